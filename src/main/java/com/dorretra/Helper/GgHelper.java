package com.dorretra.Helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.dorretra.Util.ApkUtil;
import com.dorretra.Util.XsyToast;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;

public class GgHelper {
    Context context;

    public GgHelper(Context context) {
        this.context = context;
    }

    /**
     * Any URL containing ".apk" anywhere, including in a query string, is downloaded. Everything
     * else opens through ACTION_VIEW. A null ggUrl throws.
     */
    public void ToGg(String ggUrl) {
        if (ggUrl.indexOf(".apk") != -1) {
            XsyToast.shortMsg(context, "开始下载广告");
            SilentDownLoadAPK(context, null, ggUrl, 10133, "静默下载");
        } else {
            ToLLQ(ggUrl);
        }
    }

    /*** 必须本地有浏览器，直接转向手机默认浏览器*/
    private void ToLLQ(String url) {
        // Failures, such as no app handling ACTION_VIEW, are caught and shown as a toast.
        try {
            Uri issuesUrl = Uri.parse(url);
            Intent intent=new Intent(Intent.ACTION_VIEW, issuesUrl);
            context.startActivity(intent);
        } catch (Exception e) {
            XsyToast.shortMsg(context, e.getMessage());
        }
    }

    /**
     * 静默下载APK
     * @param id
     * @param url
     */
    private static void SilentDownLoadAPK(Context context, DownloadTask task, String url, int id, String title) {
        // Without storage permission the download waits. The permission is requested, and on grant
        // this method runs again and checks once more. An empty URL does nothing.
        if (PermissionsUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (!"".equals(url)) {
                // Tagging with the context lets these requests be cancelled by that tag.
                OkGo.<File>get(url)
                        .tag(context)
                        .execute(new FileCallback() {
                            @Override
                            public void onSuccess(Response<File> response) {
                                //文件下载完成成功的回调，下载后的文件在参数file里面
                                File file = response.body();

                                ApkUtil.installApkFile(context, file);
                            }

                        });
            }

        } else {
            // The cast needs context to be an Activity; any other Context throws here.
            PermissionsUtil.requestPermission((Activity) context, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    //用户授予了权限
                    SilentDownLoadAPK(context, task, url, id, title);
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    XsyToast.longMsg(context, "请先同意权限");
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

    }
}
