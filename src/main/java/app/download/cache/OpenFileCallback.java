/*
 * OkGo file download callback that hands the finished file to AppUtils.installApk; errors and
 * progress are left to FileCallback's defaults.
 */
package app.download.cache;

import android.content.Context;

import java.io.File;

import app.splash.AppUtils;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.callback.FileCallback;

public class OpenFileCallback extends FileCallback {

    public final Context context;

    public OpenFileCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Response<File> response) {
        File file = response.body();
        AppUtils.installApk(context, file);
    }

}
