package app.player;

import android.view.View;

import com.dorretra.UI.Player.MusicActivity;

/**
 * Closes the settings popup, then persists the settings.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final MusicActivity activity;

    public DismissClickListener(MusicActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(View v) {
        MusicActivity activity = this.activity;
        activity.setPopup.dismiss();
        activity.saveSetting();
    }
}
