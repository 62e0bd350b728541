package app.player;

import com.aliyun.player.IPlayer;
import com.dorretra.Bean.Sql.HisBean;

import app.download.cache.Mp3CacheDownloader;
import app.model.PlayItem;

import java.util.List;
import java.util.Timer;

import org.litepal.LitePal;

/**
 * On the first rendered frame, restores where to start playing, saves history, reports the stream
 * and re-arms the preload timer.
 */
public final class PlayerRenderingStartListener implements IPlayer.OnRenderingStartListener {
    public final PlayerController controller;

    public PlayerRenderingStartListener(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onRenderingStart() {
        PlayerController ctr = controller;
        if (ctr.app.holder != null) {
            ctr.applySettings();
            ctr.player.setVolume(ctr.app.holder.getSound());
            ctr.player.setSpeed(ctr.app.holder.getSpeed());
            // A pending in-session position takes priority and is used once, then cleared.
            if(ctr.loaded){
                ctr.player.seekTo(ctr.lastPosition);
                ctr.loaded = false;
                ctr.lastPosition = 0;
            } else {
                long pt = ctr.app.holder.getPt();
                long pw = ctr.app.holder.getPw();
                // pt and pw are milliseconds trimmed from the start and the end; end is where
                // playback should stop.
                long end = ctr.duration - pw;
                // Skip the start only if at least two minutes remain: with a duration of 600000,
                // pw 30000 and pt 60000, 510000 remain.
                if ((end - pt) > 120 * 1000) {
                    try {
                        ctr.player.seekTo(pt);
                    } catch (Exception ignore) {
                    }
                }
                try {
                    HisBean his = LitePal.where("book_id=? and currentPlayPos=?", ctr.app.lastBookId, ctr.app.index + "").findFirst(HisBean.class);
                    if (his != null) {
                        long position = his.currentPlayDuration;
                        // A saved history position is used only when it lies between the skipped
                        // start and the trimmed end.
                        if (position < end && position > pt) {
                            ctr.player.seekTo(position);
                        }
                    }
                } catch (Exception ignore) {
                }
            }
        }
        ctr.saveHistory();
        // Only streamed playback is reported, and only when the chapter isn't cached yet.
        if (!ctr.localPlay) {
            try {
                String BookId = ctr.app.holder.book_id;
                PlayItem playItem;
                List<PlayItem> items = ctr.app.items;
                if (items != null) {
                    playItem = items.get(ctr.app.index);
                    String ChapterUrl = ctr.playUrl;
                    Mp3CacheDownloader cm = ctr.app.cacheManager;
                    if (!cm.isCached(playItem.play_id, BookId)) {
                        cm.reportPlay(playItem.play_id, BookId, true, ChapterUrl);
                    }
                }
            } catch (Exception ignore) {
            }
        }
        // Cancel any earlier timer so only one preload task is pending.
        if (ctr.preloadTimer != null) {
            ctr.preloadTimer.cancel();
            ctr.preloadTimer = null;
        }
        int time = 60 * 1000;
        int mins = ctr.app.helperManager.downTimer;
        if (mins != 0) {
            ctr.preloadTimer = new Timer();
            PreloadTask task = new PreloadTask(ctr);
            // downTimer is in minutes; 5 schedules the task after 300000 ms. Zero means no timer.
            ctr.preloadTimer.schedule(task, mins * time);
        }
    }
}
