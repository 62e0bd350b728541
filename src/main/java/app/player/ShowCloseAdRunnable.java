package app.player;

import android.view.View;

import com.dorretra.UI.Player.MusicActivity;

/**
 * Shows the ad close button, meant to run later on a handler.
 */
public final class ShowCloseAdRunnable implements Runnable {
    public final MusicActivity activity;

    public ShowCloseAdRunnable(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Errors are ignored, for example when the view has already been released.
        try {
            activity.close_gg.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }
}
