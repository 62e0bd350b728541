/*
 * On playback completion, lets the controller handle it first, then notifies the activity;
 * failures in the activity callback, such as a null activity, are swallowed.
 */
package app.player;

import com.aliyun.player.IPlayer;

public final class PlayerCompletionListener implements IPlayer.OnCompletionListener {
    public final PlayerController controller;

    public PlayerCompletionListener(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onCompletion() {
        controller.handleCompletion();
        try {
            controller.activity.onPlaybackFinished();
        } catch (Exception ignore) {
        }
    }
}
