/*
 * Stand-in for OkGo's FileCallback (com.lzy.okgo), which no registry serves: writes the reply to a
 * file in a folder (by default OkDownload's folder), reporting progress on the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    final String folder;
    final String fileName;

    public FileCallback() {
        this(null, null);
    }

    public FileCallback(String destFileDir, String destFileName) {
        folder = destFileDir;
        fileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String dir = folder != null ? folder : OkDownload.getInstance().getFolder();
        if (dir == null) dir = OkGo.getInstance().getContext().getCacheDir().getPath();
        String name = fileName;
        if (name == null || name.isEmpty()) {
            // This stub names the file only from the last segment of the URL path. OkGo's
            // FileCallback first looks for a name in the reply's Content-Disposition header.
            String path = response.request().url().encodedPath();
            name = path.substring(path.lastIndexOf('/') + 1);
        }
        File folderFile = new File(dir);
        folderFile.mkdirs();
        File file = new File(folderFile, name);
        ResponseBody body = response.body();
        final Progress progress = new Progress();
        progress.filePath = file.getPath();
        progress.totalSize = body.contentLength();
        progress.status = Progress.LOADING;
        long start = System.currentTimeMillis();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long lastReport = 0;
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                progress.currentSize += n;
                long now = System.currentTimeMillis();
                if (now - lastReport >= 100) {
                    lastReport = now;
                    report(progress, start);
                }
            }
        }
        progress.status = Progress.FINISH;
        report(progress, start);
        return file;
    }

    void report(Progress p, long start) {
        final Progress copy = new Progress();
        copy.filePath = p.filePath;
        copy.currentSize = p.currentSize;
        copy.totalSize = p.totalSize;
        copy.status = p.status;
        copy.fraction = p.totalSize > 0 ? (float) p.currentSize / p.totalSize : 0;
        long ms = Math.max(1, System.currentTimeMillis() - start);
        copy.speed = p.currentSize * 1000 / ms;
        OkGo.getInstance().getDelivery().post(() -> downloadProgress(copy));
    }
}
