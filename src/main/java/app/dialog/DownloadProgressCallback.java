/*
 * Receives OkGo download events for a DownloadDialog: each progress update fills the dialog's bar
 * and status text, and the finished file is handed to AppUtils.installApk with the dialog's
 * context.
 */
package app.dialog;

import android.text.format.Formatter;

import app.splash.AppUtils;

import java.io.File;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.callback.FileCallback;

public class DownloadProgressCallback extends FileCallback {
    public final DownloadDialog dialog;
    public DownloadProgressCallback(DownloadDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void onStart(Request<File, ? extends Request> request) {
    }

    @Override
    public void onSuccess(Response<File> response) {
        File file = response.body();
        AppUtils.installApk(dialog.context, file);
    }

    @Override
    public void downloadProgress(Progress progress) {
        String currentSize = Formatter.formatFileSize(dialog.context, progress.currentSize);//当前下载了多少字节
        String totalSize = Formatter.formatFileSize(dialog.context, progress.totalSize);    //总字节长度，单位字节
        String speed = Formatter.formatFileSize(dialog.context, progress
                .speed);             //当前的下载速度
        // The percent text is written first and then overwritten below for any status the switch
        // names; a fraction of 0.4567 shows 45.67%.
        dialog.statusText.setText(dialog.percentFormat.format
                (progress.fraction));
        // A max of 10000 gives the bar steps of a hundredth of a percent: fraction 0.4567 becomes
        // progress 4567, matching the two-decimal text.
        dialog.progressBar.setMax(10000);
        dialog.progressBar.setProgress((int) (progress.fraction
                * 10000));
        // A status the switch does not list keeps the percent text set above.
        switch (progress.status) {
            case Progress.NONE:
                dialog.statusText.setText("");
                break;
            case Progress.WAITING:
                dialog.statusText.setText("等待");
                break;
            case Progress.LOADING:
                dialog.statusText.setText(dialog.percentFormat.format(progress.fraction));
                break;
            case Progress.PAUSE:
                dialog.statusText.setText("继续");
                break;
            case Progress.FINISH:
                dialog.statusText.setText("安装应用");
                break;
            case Progress.ERROR:
                dialog.statusText.setText("出错");
                break;
        }
    }
}
