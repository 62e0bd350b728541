/*
 * Keeps the play/pause imagery in step with the player. On each state change it swaps both the
 * small state icon and the cover image, then records the raw state on the shared app object. Any
 * exception during the icon swap is ignored.
 */
package app.player;

import android.content.res.Resources;

import com.aliyun.player.IPlayer;
import com.haitun.fm.R;

public final class PlayStateChangedListener implements IPlayer.OnStateChangedListener {
    public final PlayerController controller;

    public PlayStateChangedListener(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onStateChanged(int state) {
        try {
            Resources r = controller.context.getResources();
            // Only the started state shows the pause icon; the other states show play, and idle
            // or unknown values leave the icons as they are.
            switch (state) {
                case IPlayer.initalized:
                case IPlayer.prepared:
                case IPlayer.paused:
                case IPlayer.stopped:
                case IPlayer.completion:
                case IPlayer.error:
                    controller.stateIcon.setImageDrawable(r.getDrawable(R.mipmap.play_icon));
                    controller.coverView.setImageDrawable(r.getDrawable(R.mipmap.play_play));
                    break;
                case IPlayer.started:
                    controller.stateIcon.setImageDrawable(r.getDrawable(R.mipmap.pause_icon));
                    controller.coverView.setImageDrawable(r.getDrawable(R.mipmap.play_pause));
                    break;
            }
        } catch (Exception e) {
        }
        // This sits after the try, so app.playerState takes the new value even when looking up
        // resources or views threw. Idle and unknown states are stored too.
        controller.app.playerState = state;
    }
}
