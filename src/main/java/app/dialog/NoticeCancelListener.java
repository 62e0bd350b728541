/*
 * Cancel handler for NoticeDialog: dismisses it first, then runs the dialog's LoadCallback.onLoad
 * if one was set.
 */
package app.dialog;

import android.view.View;

public final class NoticeCancelListener implements View.OnClickListener {
    public final NoticeDialog dialog;
    public NoticeCancelListener(NoticeDialog dialog){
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
