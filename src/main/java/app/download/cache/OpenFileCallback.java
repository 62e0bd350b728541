package app.download.cache;

import android.content.Context;

import java.io.File;

import app.splash.AppUtils;

/**
 * Opens the downloaded file once the download succeeds.
 */
public class OpenFileCallback extends c.h.a.d.c_2 {

    public final Context context;

    public OpenFileCallback(Context context) {
        this.context = context;
    }

    @Override
    public void b(c.h.a.k.e_2<File> response) {
        File file = response.a;
        AppUtils.openFile(context, file);
    }

}
