package app.player;

import android.view.View;

import com.dorretra.UI.Player.MusicActivity;

/**
 * Closes the settings popup, then saves the settings.
 */
public final class DismissMenuAndRefreshClickListener implements View.OnClickListener {
    public final MusicActivity activity;

    public DismissMenuAndRefreshClickListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicActivity activity = this.activity;
        // setPopup must be non-null here; the dismiss listener clears it only after closing.
        activity.setPopup.dismiss();
        activity.saveSetting();
    }
}
