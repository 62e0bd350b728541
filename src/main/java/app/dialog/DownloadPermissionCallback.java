package app.dialog;

import androidx.annotation.NonNull;

import app.splash.AppUtils;

public class DownloadPermissionCallback implements c.f.a.a.c_2 {
    public final DownloadDialog dialog;
    public DownloadPermissionCallback(DownloadDialog dialog){
        this.dialog=dialog;
    }
    @Override
    public void b(@NonNull String[] request) {
        AppUtils.showToast(dialog.context, "请先同意权限");
    }

    @Override
    public void a(@NonNull String[] request) {

    }
}
