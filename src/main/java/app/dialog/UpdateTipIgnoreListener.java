/*
 * Ignore button of TextDialog; it dismisses the dialog without touching its callback.
 */
package app.dialog;

import android.view.View;

public final class UpdateTipIgnoreListener implements View.OnClickListener {
    public final TextDialog dialog;
    public UpdateTipIgnoreListener(TextDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
