package app.player;

import android.content.res.Resources;

import com.aliyun.player.IPlayer;
import com.haitun.fm.R;

/**
 * Swaps play and pause icons based on the player state.
 */
public final class PlayStateChangedListener implements IPlayer.OnStateChangedListener {
    public final PlayerController controller;

    public PlayStateChangedListener(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onStateChanged(int state) {
        PlayerController controller = this.controller;
        try {
            Resources r = controller.context.getResources();
            // Only state 3 shows the pause icon; states 1, 2 and 4 to 7 show play, and other
            // values leave the icons as they are.
            switch (state) {
                case 1:
                case 2:
                case 4:
                case 5:
                case 6:
                case 7:
                    controller.stateIcon.setImageDrawable(r.getDrawable(R.mipmap.play_icon));
                    controller.coverView.setImageDrawable(r.getDrawable(R.mipmap.play_play));
                    break;
                case 3:
                    controller.stateIcon.setImageDrawable(r.getDrawable(R.mipmap.pause_icon));
                    controller.coverView.setImageDrawable(r.getDrawable(R.mipmap.play_pause));
                    break;
            }
        } catch (Exception e) {
        }
        // The state is stored even when the icon update fails.
        controller.app.size = state;
    }
}
