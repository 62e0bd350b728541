/*
 * Closes the sort popup on any touch on the view this listener is set on.
 */
package app.listeners.cat;

import android.view.MotionEvent;
import android.view.View;

import com.dorretra.UI.Cat.CatPlateActivity;

public final class CatPopupTouchListener implements View.OnTouchListener {
    public final CatPlateActivity catPlateActivity;

    public CatPopupTouchListener(CatPlateActivity catPlateActivity) {
        this.catPlateActivity = catPlateActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent s) {
        this.catPlateActivity.sortPopup.dismiss();
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
