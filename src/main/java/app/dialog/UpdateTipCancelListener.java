/*
 * Cancel button of TextDialog: dismisses it, then calls onLoad on its callback when one is set,
 * unlike the ignore button, which only dismisses.
 */
package app.dialog;

import android.view.View;

public final class UpdateTipCancelListener implements View.OnClickListener {
    public final TextDialog dialog;
    public UpdateTipCancelListener(TextDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        if (dialog.confirmCallback != null) {
            dialog.confirmCallback.onLoad();
        }
    }
}
