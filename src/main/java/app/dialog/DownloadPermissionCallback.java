/*
 * Receives the result of the storage permission request made by DownloadDialog; a denial shows a
 * toast through the dialog's context.
 */
package app.dialog;

import androidx.annotation.NonNull;

import app.splash.AppUtils;
import com.github.dfqin.grantor.PermissionListener;

public class DownloadPermissionCallback implements PermissionListener {
    public final DownloadDialog dialog;
    public DownloadPermissionCallback(DownloadDialog dialog){
        this.dialog=dialog;
    }
    @Override
    public void permissionDenied(@NonNull String[] request) {
        AppUtils.showToast(dialog.context, "请先同意权限");
    }

    @Override
    public void permissionGranted(@NonNull String[] request) {

    }
}
