package com.dorretra.Helper;

import android.util.Log;

import com.dorretra.Util.ApkUtil;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

/**
 * Forwards progress to UpdateStateUtil and installs the file once the download finishes.
 */
public class UpdateStateListener extends DownloadListener {

    UpdateStateUtil updateState;

    public UpdateStateListener(Object tag,UpdateStateUtil updateStateUtil) {
        super(tag);
        updateState = updateStateUtil;

    }

    @Override
    public void onStart(Progress progress) {


    }

    @Override
    public void onProgress(Progress progress) {
        updateState.RefreshUi(progress);
    }

    @Override
    public void onError(Progress progress) {
        Throwable throwable = progress.exception;
        if (throwable != null) throwable.printStackTrace();
    }

    @Override
    public void onFinish(File file, Progress progress) {

        // progress.extra1 must be set; calling toString on null throws before the install below
        // runs.
        Log.i("--id：", progress.extra1.toString() + "==" + ApkUtil.getPackageName(updateState.context,file.getAbsolutePath()));

        ApkUtil.installApkFile(updateState.context,file );
    }

    @Override
    public void onRemove(Progress progress) {


    }
}
