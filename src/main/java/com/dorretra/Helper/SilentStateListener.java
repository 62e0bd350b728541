package com.dorretra.Helper;

import android.content.Context;

import com.dorretra.Util.ApkUtil;
import com.dorretra.Util.XsyToast;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

/**
 * Callbacks for the download registered under the given tag. A finished file goes straight to
 * ApkUtil.installApkFile, and errors are only printed.
 */
public class SilentStateListener extends DownloadListener {
    Context context;

    public SilentStateListener(Object tag,Context context) {
        super(tag);
        this.context = context;
    }

    @Override
    public void onStart(Progress progress) {
        XsyToast.shortMsg(context,"开始下载");
    }

    @Override
    public void onProgress(Progress progress) {

    }

    @Override
    public void onError(Progress progress) {
        Throwable throwable = progress.exception;
        if (throwable != null) throwable.printStackTrace();
    }

    @Override
    public void onFinish(File file, Progress progress) {

        ApkUtil.installApkFile(context,file);
    }

    @Override
    public void onRemove(Progress progress) {

    }
}
