/*
 * Downloads a file from a URL with OkGo and shows its progress in a dialog. onCreate wires the
 * views, then starts the download at once if write-storage permission is held, and otherwise asks
 * for it through PermissionsUtil. DownloadProgressCallback later writes into progressBar,
 * statusText and percentFormat, so these fields must be set before the request runs.
 */
package app.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.haitun.fm.R;

import java.io.File;
import java.text.NumberFormat;
import com.lzy.okgo.request.GetRequest;
import com.github.dfqin.grantor.PermissionsUtil;

public class DownloadDialog extends Dialog {
    public String downloadUrl;
    /**
     * Shared with DownloadProgressCallback, which formats each progress fraction with it, so 0.5
     * shows as 50.00%.
     */
    public NumberFormat percentFormat;
    public ProgressBar progressBar;
    public TextView statusText;
    public Context context;

    public DownloadDialog(@NonNull Context context, String url, int resId,
                          String apkPath) {
        super(context);
        this.context = context;
        downloadUrl = url;
        percentFormat = NumberFormat.getPercentInstance();
        percentFormat.setMinimumFractionDigits(2);// 百分比格式，后面不足2位的用0补齐
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download);
        progressBar = findViewById(R.id._progress);
        statusText = findViewById(R.id._status);
        findViewById(R.id.cancel).setOnClickListener(new DownloadCancelListener(this));

        if (PermissionsUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            download();
            //下载
        } else {
            // The context is cast to Activity here, so the dialog must be built with an Activity
            // context whenever permission is missing.
            PermissionsUtil.requestPermission((Activity) context, new DownloadPermissionCallback
                            (DownloadDialog.this)
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }
    private void download(){
        // An empty URL skips the request without any message; the tag ties the request to the
        // dialog's context.
        if (!"".equals(downloadUrl)) {
            GetRequest<File> request = new GetRequest<File>(downloadUrl).tag(context);
            request.execute(new DownloadProgressCallback(DownloadDialog.this));
        }
    }
}
