/*
 * Permission result listener that shows a toast asking the user to agree when a request is denied,
 * and does nothing when it is granted.
 */
package app.download.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import app.splash.AppUtils;
import com.github.dfqin.grantor.PermissionListener;

// 权限请求被拒绝的处理
public class PermissionDeniedHandler implements PermissionListener {
    public final Context context;

    public PermissionDeniedHandler(Context context) {
        this.context = context;
    }

    @Override
    public void permissionDenied(@NonNull String[] permissions) {
        AppUtils.showToast(context, "请先同意权限");
    }

    @Override
    public void permissionGranted(@NonNull String[] permissions) {
    }
}
