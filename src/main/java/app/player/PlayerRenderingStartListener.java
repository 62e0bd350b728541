/*
 * On the first rendered frame of a track, applies the holder's settings and picks a start
 * position, then saves history, starts caching a streamed episode and rearms the preload timer.
 * The start position comes from a pending lastPosition when loaded is set; otherwise it comes from
 * pt and any later saved history position.
 */
package app.player;

import com.aliyun.player.IPlayer;
import com.dorretra.Bean.Sql.HisBean;

import app.download.cache.Mp3CacheDownloader;
import app.model.PlayItem;

import java.util.List;
import java.util.Timer;

import org.litepal.LitePal;

public final class PlayerRenderingStartListener implements IPlayer.OnRenderingStartListener {
    public final PlayerController controller;

    public PlayerRenderingStartListener(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onRenderingStart() {
        if (controller.app.holder != null) {
            controller.applySettings();
            controller.player.setVolume(controller.app.holder.getSound());
            controller.player.setSpeed(controller.app.holder.getSpeed());
            // loaded marks a pending resume point; it is used once and then cleared, so later
            // renders don't seek back to it.
            if(controller.loaded){
                controller.player.seekTo(controller.lastPosition);
                controller.loaded = false;
                controller.lastPosition = 0;
            } else {
                long pt = controller.app.holder.getPt();
                long pw = controller.app.holder.getPw();
                long end = controller.duration - pw;
                // Seeks to pt only if more than two minutes remain before end. For example,
                // duration 300000, pw 0 and pt 200000 leave a gap of 100000, so no seek happens.
                if ((end - pt) > 120 * 1000) {
                    try {
                        controller.player.seekTo(pt);
                    } catch (Exception ignore) {
                    }
                }
                try {
                    // History is matched by book id and by the current index as a string; a saved
                    // position strictly between pt and end overrides the pt seek.
                    HisBean his = LitePal.where("book_id=? and currentPlayPos=?", controller.app.lastBookId, controller.app.index + "").findFirst(HisBean.class);
                    if (his != null) {
                        long position = his.currentPlayDuration;
                        if (position < end && position > pt) {
                            controller.player.seekTo(position);
                        }
                    }
                } catch (Exception ignore) {
                }
            }
        }
        // History is saved on every rendering start, even when holder is null.
        controller.saveHistory();
        // Streamed tracks are queued for caching once per play_id and book; a null holder or an
        // out-of-range index throws and is swallowed.
        if (!controller.localPlay) {
            try {
                String bookId = controller.app.holder.book_id;
                PlayItem playItem;
                List<PlayItem> items = controller.app.items;
                if (items != null) {
                    playItem = items.get(controller.app.index);
                    String chapterUrl = controller.playUrl;
                    Mp3CacheDownloader cm = controller.app.cacheManager;
                    if (!cm.isCached(playItem.play_id, bookId)) {
                        cm.cacheEpisode(playItem.play_id, bookId, true, chapterUrl);
                    }
                }
            } catch (Exception ignore) {
            }
        }
        // Cancels any previous preload timer, so at most one PreloadTask is pending from here.
        if (controller.preloadTimer != null) {
            controller.preloadTimer.cancel();
            controller.preloadTimer = null;
        }
        // downTimer is in minutes: 5 gives a single run after 300000 ms, and 0 leaves no timer
        // scheduled.
        int time = 60 * 1000;
        int mins = controller.app.config.downTimer;
        if (mins != 0) {
            controller.preloadTimer = new Timer();
            PreloadTask task = new PreloadTask(controller);
            controller.preloadTimer.schedule(task, mins * time);
        }
    }
}
