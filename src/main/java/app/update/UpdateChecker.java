package app.update;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import app.callback.LoadCallback;
import app.dialog.ConfirmDialog;
import app.dialog.DownloadDialog;
import app.dialog.MessageDialog;
import app.dialog.NoticeDialog;
import app.dialog.TextDialog;
import app.model.AppConfig;
import app.model.Notice;
import app.splash.AppUtils;

import com.dorretra.Bean.Sql.NoticeShow;
import com.dorretra.DorreTraApp;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

/**
 * The app's update and notice: a config with a newer app_code offers the update (download in the
 * app or in the browser); the server's notice shows until it is closed for the day.
 */
public class UpdateChecker {
    public final Context context;
    public final DorreTraApp app;
    public Notice notice;

    /** Message 0 shows the update dialog. */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                showUpdateDialog(app.config);
            }
        }
    };

    public UpdateChecker(Context context) {
        this.context = context;
        this.app = DorreTraApp.instance;
    }

    /** About's check: the update dialog, or a note that this is the newest version. */
    public void checkForUpdate() {
        AppConfig config = app.config;
        if (config != null && config.app_code > AppUtils.getVersionCode(context)) {
            handler.sendEmptyMessage(0);
        } else {
            MessageDialog dialog = new MessageDialog(context, "已是最新版!");
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    public void fetchNotice() {
        AppConfig config = app.config;
        if (config == null) return;
        new GetRequest<ApiResponse<Notice>>(config.notice_url)
                .headers(AppUtils.buildHeaders(config, context))
                .params("aversion", AppUtils.getVersionName(context))
                .cacheKey("QueryNotice")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<ApiResponse<Notice>>() {
                    @Override
                    public void onSuccess(Response<ApiResponse<Notice>> response) {
                        if (response.body().code == 200) {
                            notice = response.body().data;
                        } else {
                            app.cacheManager.requestStoragePermission(context);
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<ApiResponse<Notice>> response) {
                        onSuccess(response);
                    }

                    @Override
                    public void onError(Response<ApiResponse<Notice>> response) {
                        super.onError(response);
                        app.cacheManager.requestStoragePermission(context);
                    }

                    @Override
                    public void onFinish() {
                        showNotice();
                    }
                });
    }

    /** Closing the notice keeps it away for the rest of the day. */
    public void showNotice() {
        if (notice == null) return;
        NoticeDialog dialog = new NoticeDialog(context, notice);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setConfirmOnClickListener(new LoadCallback() {
            @Override
            public void onLoad() {
                app.cacheManager.requestStoragePermission(context);
                String today = AppUtils.formatDate("yyyy-MM-dd");
                NoticeShow show = new NoticeShow();
                show.DateTime = today;
                show.isShow = false;
                show.saveOrUpdate("DateTime=?", today);
            }

            @Override
            public void onLoadingChanged(boolean isRefresh) {
            }
        });
    }

    public void showUpdateDialog(AppConfig config) {
        TextDialog dialog = new TextDialog(context, config.update_title, config.update_des);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setConfirmOnClickListener(new LoadCallback() {
            @Override
            public void onLoad() {
                app.cacheManager.requestStoragePermission(context);
            }

            @Override
            public void onLoadingChanged(boolean isRefresh) {
                if (PermissionsUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showSelectDialog(config.apk_url, config.out_url);
                } else {
                    PermissionsUtil.requestPermission((Activity) context, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            showSelectDialog(config.apk_url, config.out_url);
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            AppUtils.showLongToast(context, "请先同意权限");
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });
    }

    /** In the app: the download dialog; else the browser with out_url. */
    public void showSelectDialog(String apkUrl, String outUrl) {
        ConfirmDialog dialog = new ConfirmDialog(context, "", "");
        dialog.setCancelable(true);
        dialog.show();
        dialog.setConfirmOnClickListener(new LoadCallback() {
            @Override
            public void onLoad() {
            }

            @Override
            public void onLoadingChanged(boolean inApp) {
                if (inApp) {
                    DownloadDialog download = new DownloadDialog(context, apkUrl, 10131, "版本更新");
                    download.setCancelable(false);
                    download.show();
                } else {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(outUrl)));
                    } catch (Exception e) {
                        AppUtils.showToast(context, e.getMessage());
                    }
                }
            }
        });
    }
}
