/*
 * Click handler for MessageDialog's cancel button; it dismisses the dialog and does nothing else.
 */
package app.dialog;

import android.view.View;

public class TipsDismissListener implements View.OnClickListener {
    public final MessageDialog dialog;
    public TipsDismissListener(MessageDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
