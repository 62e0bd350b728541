package app.player;

import android.view.View;

import com.dorretra.UI.Player.MusicActivity;

/**
 * Closes the settings popup, then persists the settings.
 */
public final class CloseSettingsClickListener implements View.OnClickListener {
    public final MusicActivity activity;

    public CloseSettingsClickListener(MusicActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(View v) {
        // setPopup is still set here; its dismiss listener clears it only after closing.
        activity.setPopup.dismiss();
        activity.saveSetting();
    }
}
