/*
 * Downloads a file from url as soon as the dialog opens, after checking or requesting storage
 * write permission, and passes the finished file to ApkUtil to install. onCreate binds the
 * progress bar and status label, wires the cancel button, then starts the OkGo request. Each
 * progress callback goes to RefreshUi2. The request is tagged with context, which the cancel
 * button uses to abort it. TaskReset separately wipes and restarts an OkDownload task.
 */
package com.dorretra.UI.pop;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorretra.Helper.LogDownloadListener;
import com.dorretra.Helper.UpdateStateListener;
import com.dorretra.Helper.UpdateStateUtil;
import com.dorretra.R;
import com.dorretra.Util.ApkUtil;
import com.dorretra.Util.XsyToast;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.IOUtils;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.text.NumberFormat;
import java.util.Random;

public class DownLoadDialog extends Dialog {
    Context context;
    ProgressBar _progress;
    TextView _status;
    UpdateStateUtil updateState;
    DownloadTask task = null;
    String url;
    int id;
    NumberFormat numberFormat;
    String Tag;
    public DownLoadDialog(Context context,String url,int id,String Tag) {
        super(context);
        this.context = context;
        this.url = url;
        this.id = id;
        // Percent format with at least two decimals, so a fraction of 0.4567 prints as 45.67%,
        // with locale-dependent symbols.
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
        this.Tag = Tag;

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download);
        // Views must be bound before the download starts, because RefreshUi2 writes to them on the
        // first progress update.
        initView();
        initEvent();
        DownLoadApk2();
    }

    private void initView() {
        _progress = findViewById(R.id._progress);
        _status = findViewById(R.id._status);
    }

    private void DownLoadApk(UpdateStateUtil updateStateUtil) {
        if (PermissionsUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (task == null && !"".equals(url)) {
                GetRequest<File> request = OkGo.get(url);
                task = OkDownload.request(url, request)
                        .priority(new Random().nextInt(100))
                        .extra1(id)
                        .save()
                        .register(new UpdateStateListener(Tag,updateStateUtil))
                        .register(new LogDownloadListener());


            }
            switch (task.progress.status) {
                case Progress.NONE:
                    task.start();
                    break;
                case Progress.PAUSE:
                    task.start();
                    break;
                case Progress.ERROR:
                    break;
                case Progress.LOADING:
                    task.pause();
                    return;
                default:
                    return;
            }
            TaskReset(task,updateStateUtil);
        } else {
            PermissionsUtil.requestPermission(((Activity)context), new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissions) {
                    DownLoadApk(updateStateUtil);
                }

                @Override
                public void permissionDenied(String[] permissions) {
                    XsyToast.longMsg(context,"请先同意权限");
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }
    /**
     * Without the permission, this asks for it and calls itself again once it is granted. A denial
     * only shows a toast and leaves the dialog open with no download. context must be an Activity
     * for the cast.
     */
    private void DownLoadApk2(){
        if (PermissionsUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // An empty url sends no request, and the bar stays at its initial state.
            if ( !"".equals(url)) {
                OkGo.<File>get(url)
                        .tag(context)

                        .execute(new FileCallback() {
                            @Override
                            public void onStart(Request<File, ? extends Request> request) {
                                 super.onStart(request);


                            } @Override
                            public void downloadProgress(Progress progress) {
                                super.downloadProgress(progress);
                                RefreshUi2(progress);

                            }
                            @Override
                            public void onSuccess(Response<File> response) {
                                // The body is the saved File, handed straight to ApkUtil for
                                // installation.
                                File file = response.body();
                                ApkUtil.installApkFile(context,file);
                            }
                        });


            }


        } else {
            PermissionsUtil.requestPermission(((Activity)context), new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissions) {
                    DownLoadApk2();
                }

                @Override
                public void permissionDenied(String[] permissions) {
                    XsyToast.longMsg(context,"请先同意权限");
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

    }

    private void initEvent() {
        findViewById(R.id.cancel).setOnClickListener(v -> {
            // Dismisses, then cancels every OkGo request tagged with this context, including the
            // one from DownLoadApk2. If an OkDownload task exists, it is removed and the field is
            // cleared.
            dismiss();
            OkGo.getInstance().cancelTag(context);
            if(task!=null){
                task.remove();
                task = null;
            }
        });
    }
    /**
     * Restarts a task from zero. It deletes the partial file and resets status, size, fraction and
     * speed. It then stores the cleared Progress through DownloadManager so the saved record
     * matches, refreshes the given UI if there is one, and starts the task. Nothing happens when
     * task or its filePath is null. Example: a task paused at fraction 0.6 ends with no file on
     * disk, currentSize 0, fraction 0 and status NONE, then begins again.
     */
    public static void TaskReset(DownloadTask task,UpdateStateUtil updateStateUtil){
        if (task!=null &&task.progress.filePath!=null) {
            IOUtils.delFileOrFolder(task.progress.filePath);
            task.progress.status = Progress.NONE;
            task.progress.currentSize = 0;
            task.progress.fraction = 0;
            task.progress.speed = 0;
            DownloadManager.getInstance().replace(task.progress);
            if(updateStateUtil!=null)
                updateStateUtil.RefreshUi(task.progress);
            task.start();
        }
    }
    /**
     * Maps fraction onto a 10000-step bar for two-decimal precision: fraction 0.4567 gives
     * progress 4567 of 10000 and the label 45.67%. The switch then overrides the label by status,
     * so the percent stays only while LOADING. NONE clears the label, and the other states show a
     * fixed word.
     */
    public void RefreshUi2(Progress progress) {
        String currentSize = Formatter.formatFileSize(context, progress.currentSize);
        String totalSize = Formatter.formatFileSize(context, progress.totalSize);
        String speed = Formatter.formatFileSize(context, progress.speed);
        _status.setText(numberFormat.format(progress.fraction));
        _progress.setMax(10000);
        _progress.setProgress((int) (progress.fraction * 10000));
        switch (progress.status) {
            case Progress.NONE:
                _status.setText("");
                break;
            case Progress.LOADING:
                _status.setText(numberFormat.format(progress.fraction));
                break;
            case Progress.ERROR:
                _status.setText("出错");
                break;
            case Progress.WAITING:
                _status.setText("等待");
                break;
            case Progress.FINISH:
                _status.setText("安装应用");
                break;
            case Progress.PAUSE:
                _status.setText("继续");
                break;

        }
    }

}
