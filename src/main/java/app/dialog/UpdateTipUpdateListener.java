/*
 * Update button of TextDialog: dismisses it and then, if a callback is set, calls
 * onLoadingChanged(true).
 */
package app.dialog;

import android.view.View;

public class UpdateTipUpdateListener implements View.OnClickListener {
    public final TextDialog dialog;
    public UpdateTipUpdateListener(TextDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.confirmCallback != null) {
            dialog.confirmCallback.onLoadingChanged(true);
        }
    }
}
