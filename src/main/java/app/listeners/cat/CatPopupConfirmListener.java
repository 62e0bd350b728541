/*
 * Confirm button of the sort popup. It sets sortId to 0 before calling reload, so reload sees
 * sortId 0, then closes the popup.
 */
package app.listeners.cat;

import android.view.View;

import com.dorretra.UI.Cat.CatPlateActivity;

public final class CatPopupConfirmListener implements View.OnClickListener {
    public final CatPlateActivity catPlateActivity;

    public CatPopupConfirmListener(CatPlateActivity catPlateActivity) {
        this.catPlateActivity = catPlateActivity;
    }

    @Override
    public final void onClick(View v) {
        catPlateActivity.sortId = 0;
        catPlateActivity.reload();
        catPlateActivity.sortPopup.dismiss();
    }
}
