package app.dialog;

import android.text.format.Formatter;

import app.splash.AppUtils;

import java.io.File;

public class DownloadProgressCallback extends c.h.a.d.c_2 {
    public final DownloadDialog dialog;
    public DownloadProgressCallback(DownloadDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void d(c.h.a.l.c.e_2<File, ? extends c.h.a.l.c.e_2> request) {
    }

    @Override
    public void b(c.h.a.k.e_2<File> response) {
        File file = response.a;
        AppUtils.installApk(dialog.context, file);
    }

    @Override
    public void c(c.h.a.k.d_2 progress) {
        String currentSize = Formatter.formatFileSize(dialog.context, progress.currentSize);//当前下载了多少字节
        String totalSize = Formatter.formatFileSize(dialog.context, progress.totalSize);    //总字节长度，单位字节
        String speed = Formatter.formatFileSize(dialog.context, progress
                .speed);             //当前的下载速度
        dialog.statusText.setText(dialog.percentFormat.format
                (progress.fraction));
        dialog.progressBar.setMax(10000);
        dialog.progressBar.setProgress((int) (progress.fraction
                * 10000));
        switch (progress.status) {
            case 0:
                dialog.statusText.setText("");
                break;
            case 1:
                dialog.statusText.setText("等待");
                break;
            case 2:
                dialog.statusText.setText(dialog.percentFormat.format(progress.fraction));
                break;
            case 3:
                dialog.statusText.setText("继续");
                break;
            case 5:
                dialog.statusText.setText("安装应用");
                break;
            case 4:
                dialog.statusText.setText("出错");
                break;
        }
    }
}
