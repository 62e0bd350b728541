package app.player;

import android.view.View;

import com.dorretra.UI.Player.MusicActivity;

/**
 * Closes the settings popup, then saves the settings.
 */
public final class DismissDialogAndRefreshClickListener implements View.OnClickListener {
    public final MusicActivity activity;

    public DismissDialogAndRefreshClickListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicActivity activity = this.activity;
        // Dismiss runs before the save, matching the other settings close handler.
        activity.setPopup.dismiss();
        activity.saveSetting();
    }
}
