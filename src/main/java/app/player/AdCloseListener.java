/*
 * Hides both the ad image and its close button on the music activity when clicked, so they
 * disappear together.
 */
package app.player;

import android.view.View;

import com.dorretra.UI.Player.MusicActivity;

public final class AdCloseListener implements View.OnClickListener {
    public final MusicActivity activity;

    public AdCloseListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.img_gg.setVisibility(View.GONE);
        activity.close_gg.setVisibility(View.GONE);
    }
}
