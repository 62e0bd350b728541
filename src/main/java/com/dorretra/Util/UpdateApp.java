/*
 * Drives the in-app update and notice flow from the server config held by DorreTraApp. CheckUpdate
 * compares the config's app code with the installed version code. A newer server build schedules
 * the update dialog through popupHandler; otherwise a notice is fetched, unless the user dismissed
 * it today. After a storage permission check, the update dialog leads to a choice between
 * downloading the APK in the app and opening an external link. The notice fetched by QueryNotice
 * is kept in the notice field and shown from its onFinish callback, while cancel paths and failed
 * fetches hand over to the download helper's permission request.
 */
package com.dorretra.Util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dorretra.DorreTraApp;
import com.dorretra.Bean.Config;
import com.dorretra.Bean.Notice;
import com.dorretra.Bean.Sql.NoticeShow;
import com.dorretra.Helper.OkgoHelper;
import com.dorretra.R;
import com.dorretra.UI.I.ConfirmOnClickListener;
import com.dorretra.UI.pop.DownLoadDialog;
import com.dorretra.UI.pop.NoticeDialog;
import com.dorretra.UI.pop.SelDialog;
import com.dorretra.UI.pop.TipDialog;
import com.dorretra.UI.pop.ToastDialog;
import com.dorretra.UI.pop.UpdateDialog;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import org.litepal.LitePal;

public class UpdateApp {
    /**
     * 当前上下文
     */
    Context context;
    /**
     * 服务器的版本信息更新
     */
    private String updateMsg;
    /**
     * The application singleton; its config drives the version and URL checks, and its
     * downLoadHelper is asked for permissions on cancel and error paths.
     */
    private final DorreTraApp app;

    /**
     * Set by the notice request's success callback and read by showNotice; while it stays null, no
     * notice dialog is shown.
     */
    Notice notice = null;

    public UpdateApp(Context context) {
        this.context = context;
        app=DorreTraApp.getInstance();
        updateMsg = context.getResources().getString(R.string.new_apk_download);
    }

    /**
     * 检测版本状态
     */
    public void CheckUpdate() {

        int locVersion = ApkUtil.getVersionCode(context);
        if(app.config != null){
            //强制更新状态
            if(app.config.getApp_code() > locVersion){
                // popupHandler acts only on message 0; the notice check is skipped while an update
                // is pending.
                popupHandler.sendEmptyMessageDelayed(0, 2000);
                return;
            }
        }
        try {
            // A NoticeShow row for today with isShow false, written by showNotice's Cancel,
            // suppresses the notice for the rest of the day, and no row means it was not dismissed
            // today; database errors are ignored and nothing is shown.
            NoticeShow show = LitePal.where("DateTime=?", TimeUtils.getCurrentDate("yyyy-MM-dd")).findFirst(NoticeShow.class);
            if (show != null) {
                if(show.isShow)QueryNotice(locVersion);
            } else {
                QueryNotice(locVersion);
            }

        }catch (Exception e){

        }
    }

    public void QueryNotice(int Version){
        try {
            Config config = app.config;
            // With FIRST_CACHE_THEN_REQUEST, a cached body is delivered through onCacheSuccess,
            // which reuses onSuccess, before the network reply; a later onSuccess can replace the
            // cached notice.
            OkGo.<CashResponse<Notice>>get(config.notice_url)
                    .headers(OkgoHelper.getHeaders(config, context))
                    .params("aversion", ApkUtil.getVersion(context))
                    .cacheKey("QueryNotice")
                    .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                    .execute(new JsonCallback<CashResponse<Notice>>() {
                        @Override
                        public void onSuccess(Response<CashResponse<Notice>> response) {
                            if (response.body().code==200) {
                                notice = response.body().data;

                            } else {

                                // A non-200 code leaves notice as it was and moves on to the
                                // download helper's permission request.
                                app.downLoadHelper.requestPermission(context);

                            }
                        }

                        @Override
                        public void onCacheSuccess(Response<CashResponse<Notice>> response) {
                            super.onCacheSuccess(response);
                            Log.e("Cache", "onSuccess: -------------------2");
                            onSuccess(response);
                        }

                        @Override
                        public void onError(Response<CashResponse<Notice>> response) {
                            super.onError(response);
                            app.downLoadHelper.requestPermission(context);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // showNotice runs once the request ends, whether it succeeded or
                            // failed, using whatever notice was last stored.
                            showNotice();
                        }
                    });

        }catch (Exception e){

        }
    }

    public void showNotice() {
        if(notice!=null){
            NoticeDialog dialog = new NoticeDialog(context, notice);
            dialog.setCancelable(false);
            dialog.show();
            dialog.setConfirmOnClickListener(new ConfirmOnClickListener() {
                @Override
                public void confirm(boolean isDownload) {

                }

                @Override
                public void Reset(int position) {

                }

                @Override
                public void Cancel() {
                    //取消了后不再显示改天
                    app.downLoadHelper.requestPermission(context);
                    String currentDate=TimeUtils.getCurrentDate("yyyy-MM-dd");
                    NoticeShow show=new NoticeShow();
                    show.DateTime=currentDate;
                    show.isShow=false;
                    // saveOrUpdate keyed on DateTime updates today's row if one exists, so
                    // repeated dismissals keep a single row per date.
                    show.saveOrUpdate("DateTime=?",currentDate);

                }
            });
        }

    }

    /**
     * 检测版本指令,更新是提示对话框
     */
    public void CheckNewVersion() {
        ToastDialog dialog = new ToastDialog(context);
        dialog.setCancelable(false);
        dialog.show();

        int locVersion = ApkUtil.getVersionCode(context);

        // Both branches give feedback: the waiting dialog is closed after 2 s as the update dialog
        // appears, or closed at once with a tip that the app is current.
        if(app.config != null && app.config.getApp_code() > locVersion){
            new Handler().postDelayed(()->{
                dialog.dismiss();
            },2000);
            popupHandler.sendEmptyMessageDelayed(0, 2000);
        } else{
            dialog.dismiss();
            TipDialog tipDialog=new TipDialog(context,"已是最新版!");
            tipDialog.setCancelable(false);
            tipDialog.show();
        }

    }

    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs UpdateApp, which must have one; it reads app.config only when the message
     * arrives.
     */
    public Handler popupHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                showNoticeDialog(app.config.update_des,
                        app.config.update_title,
                        app.config.apk_url,
                        app.config.out_url);
            }
        }
    };

    /**
     * 弹出更新提示升级对话框
     */
    private void showNoticeDialog(String update_des, String update_title, String apk_url, String out_url) {

        UpdateDialog dialog = new UpdateDialog(context,update_title,update_des);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setConfirmOnClickListener(new ConfirmOnClickListener() {
            @Override
            public void confirm(boolean isDownload) {
                // Storage permission is required before either choice; when it is still missing,
                // the cast needs context to be an Activity.
                if (PermissionsUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //有权限，处理业务逻辑
                    showSelDialog(apk_url, out_url);
                } else {
                    //申请权限
                    PermissionsUtil.requestPermission((Activity) context, new PermissionListener() {
                                @Override
                                public void permissionGranted(String[] permissions) {
                                    //用户授予了权限，处理业务逻辑
                                    showSelDialog(apk_url, out_url);
                                }

                                @Override
                                public void permissionDenied(String[] permissions) {
                                    //用户拒绝了权限
                                    XsyToast.longMsg(context,"请先同意权限");
                                }
                            },
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }

            @Override
            public void Reset(int position) {

            }

            @Override
            public void Cancel() {
                // Declining the update still triggers the download helper's permission request.
                app.downLoadHelper.requestPermission(context);
            }
        });

    }

    public void showSelDialog(String apk_url, String out_url){

        SelDialog dialog = new SelDialog(context,apk_url,out_url);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setConfirmOnClickListener(new ConfirmOnClickListener() {
            @Override
            public void confirm(boolean isDownload) {
                if(isDownload){
                    // Downloads apk_url inside the app through DownLoadDialog.
                    DownLoadDialog dialog = new DownLoadDialog(context,apk_url, 10131,"版本更新");
                    dialog.setCancelable(false);
                    dialog.show();
                }else{
                    try{
                        Uri uri;
                        Intent intent;
                        // Otherwise out_url is handed to any app that handles ACTION_VIEW; if
                        // startActivity throws, its message is shown as a short toast.
                        uri = Uri.parse(out_url);
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                    }catch (Exception e){
                        XsyToast.shortMsg(context, e.getMessage());
                    }
                }
            }

            @Override
            public void Reset(int position) {

            }

            @Override
            public void Cancel() {

            }
        });
    }

}
