/*
 * Handles the play button on player screens. It first records in the shared app object whether the
 * episode must be reloaded. It then opens the music screen only when a holder exists and the item
 * list is non-empty. Otherwise a toast shows which piece is missing.
 */
package app.listeners.player;

import android.view.View;

import app.splash.AppUtils;

import com.aliyun.player.IPlayer;
import com.dorretra.DorreTraApp;
import com.dorretra.UI.Base.BasePlayerActivity;
import com.dorretra.UI.Player.MusicActivity;

public final class PlayButtonClickListener implements View.OnClickListener {
    public final BasePlayerActivity playerActivity;

    public PlayButtonClickListener(BasePlayerActivity basePlayerActivity) {
        playerActivity = basePlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        DorreTraApp app = playerActivity.app;
        // reloadEpisode is true only when the player is idle or its state is -1.
        if (app.playerState != IPlayer.idle && app.playerState != -1) {
            app.reloadEpisode = false;
        } else {
            app.reloadEpisode = true;
        }
        // Both holder and a non-empty items list are required before the playback service starts,
        // and the service starts before the music screen opens.
        if (app.holder != null && app.items != null && app.items.size() > 0) {
            playerActivity.player.startPlaybackService();
            // defaultPlayState is a static counter raised by one on each successful open.
            DorreTraApp.defaultPlayState = DorreTraApp.defaultPlayState + 1;
            AppUtils.startActivity(playerActivity, MusicActivity.class, false);
        } else if (app.holder == null) {
            AppUtils.showToast(playerActivity, "加载错误！请重新选集播放");
        } else {
            AppUtils.showToast(playerActivity, "加载播放数据错误！请重试");
        }
    }
}
