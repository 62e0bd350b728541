/*
 * Clears the activity's sortPopup field whenever that popup closes, whichever path closed it, so
 * the field is null once the popup is gone.
 */
package app.listeners.cat;

import android.widget.PopupWindow;

import com.dorretra.UI.Cat.CatPlateActivity;

public final class CatPopupDismissListener implements PopupWindow.OnDismissListener {
    public final CatPlateActivity catPlateActivity;

    public CatPopupDismissListener(CatPlateActivity catPlateActivity) {
        this.catPlateActivity = catPlateActivity;
    }

    @Override
    public final void onDismiss() {
        this.catPlateActivity.sortPopup = null;
    }
}
