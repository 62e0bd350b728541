/*
 * When the settings popup it is attached to closes, sets the activity's setPopup field to null so
 * it no longer points at the dismissed window.
 */
package app.player;

import android.widget.PopupWindow;

import com.dorretra.UI.Player.MusicActivity;

public final class ClearSettingsPopupDismissListener implements PopupWindow.OnDismissListener {
    public final MusicActivity activity;

    public ClearSettingsPopupDismissListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.setPopup = null;
    }
}
