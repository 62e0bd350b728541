package app.download.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import app.splash.AppUtils;

// 权限请求被拒绝的处理
public class PermissionDeniedHandler implements c.f.a.a.c_2 {
    public final Context context;

    public PermissionDeniedHandler(Context context) {
        this.context = context;
    }

    @Override
    public void b(@NonNull String[] permissions) {
        AppUtils.showToast(context, "请先同意权限");
    }

    @Override
    public void a(@NonNull String[] permissions) {
    }
}
