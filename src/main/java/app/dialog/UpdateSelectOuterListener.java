/*
 * Handles the outer choice in ConfirmDialog: dismisses the dialog, then reports false through
 * onLoadingChanged if a callback was set, where the inner listener reports true.
 */
package app.dialog;

import android.view.View;

public final class UpdateSelectOuterListener implements View.OnClickListener {
    public final ConfirmDialog dialog;
    public UpdateSelectOuterListener(ConfirmDialog dialog){
        this.dialog=dialog;
    }
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        if (dialog.confirmCallback != null) {
            dialog.confirmCallback.onLoadingChanged(false);
        }
    }
}
