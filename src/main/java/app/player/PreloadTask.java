package app.player;

import java.util.TimerTask;

import app.model.DownloadKey;

/**
 * One-shot task that queues the next cache_js episodes for download and then cancels its own
 * timer.
 */
public class PreloadTask extends TimerTask {
    public PreloadTask(PlayerController controller) {player = controller;}
    public final PlayerController player;

    @Override
    public void run() {
        // 将当前集之后的 cache_js 集加入预缓存队列
        if (player.app.config != null) {
            int cacheJs = player.app.config.cache_js;
            int index = player.app.index;
            int end = index + cacheJs;

            // Indices past the list end throw and are skipped; processQueue runs at end or at the
            // last episode, whichever comes first.
            for (int i = index + 1; i <= end; i++) {
                try {
                    DownloadKey key = new DownloadKey();
                    key.groupId = player.app.lastBookId;
                    key.itemId = player.app.items.get(i).play_id;
                    player.app.cacheManager.playQueue.add(key);
                    if (i == end || i == player.app.items.size() - 1) {player.app.cacheManager.processQueue();}
                } catch (Exception ignored) {}
            }
        }

        // Clearing the field lets the next preload schedule a fresh timer.
        if (player.preloadTimer != null) {
            player.preloadTimer.cancel();
            player.preloadTimer = null;
        }
    }
}
