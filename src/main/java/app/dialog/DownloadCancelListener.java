/*
 * Click handler for the download dialog's cancel button; it only dismisses the dialog it was built
 * with.
 */
package app.dialog;

import android.view.View;

public final class DownloadCancelListener implements View.OnClickListener {
    public final DownloadDialog dialog;
    public DownloadCancelListener(DownloadDialog dialog){
        this.dialog=dialog;
    }
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
