package com.dorretra.Helper;

import android.content.Context;
import android.text.format.Formatter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import java.text.NumberFormat;

public class UpdateStateUtil {
    public Context context;
    String ProgressNONE;
    ProgressBar _progress;
    TextView _status;
    NumberFormat numberFormat;

    /**
     * Each construction sets the shared OkDownload pool to 3 core threads and restores every saved
     * task. getInstance does the same, because it builds a new object on every call.
     */
    public UpdateStateUtil(Context c,ProgressBar progress, TextView status,String progressnone) {
        OkDownload.getInstance().getThreadPool().setCorePoolSize(3);
        OkDownload.restore(DownloadManager.getInstance().getAll());


        numberFormat = NumberFormat.getPercentInstance();
        // With two fraction digits, 0.1234 formats as "12.34%".
        numberFormat.setMinimumFractionDigits(2);
        context = c;

        _progress = progress;
        _status = status;
        ProgressNONE = progressnone;
    }

    public static UpdateStateUtil getInstance(Context c,ProgressBar progress,  TextView status,String progressnone) {
        return new UpdateStateUtil(c,progress, status,progressnone);
    }

    public void RefreshUi(Progress progress) {
        String currentSize = Formatter.formatFileSize(context, progress.currentSize);
        String totalSize = Formatter.formatFileSize(context, progress.totalSize);
        String speed = Formatter.formatFileSize(context, progress.speed);
        _status.setText(numberFormat.format(progress.fraction));
        // A max of 10000 keeps two decimals of the percent: fraction 0.1234 sets progress 1234.
        _progress.setMax(10000);
        _progress.setProgress((int) (progress.fraction * 10000));

        // The percent text set above stays for any status not listed here; the listed statuses
        // replace it.
        switch (progress.status) {
            case Progress.NORMAL:
                _status.setText(ProgressNONE);
                break;
            case Progress.WAITING:
                _status.setText("等待");
                break;
            case Progress.PAUSE:
                _status.setText("继续");
                break;
            case Progress.LOADING:
                _status.setText( numberFormat.format(progress.fraction));
                break;
            case Progress.FINISH:
                _status.setText("安装应用");
                 break;
            case Progress.ERROR:
                _status.setText("出错");
                break;
        }
    }



}
