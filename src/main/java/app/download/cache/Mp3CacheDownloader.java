/*
 * Downloads audio episodes into a size-capped cache folder and records each finished file in the
 * CacheMp3Bean table. Work runs one episode at a time from playQueue: processQueue takes the head
 * and skips it if it is already recorded. Otherwise cacheEpisode asks the API for a play URL
 * through PlayUrlCallback, which calls downloadMp3. Mp3DownloadCallback then records or deletes
 * the file, and removeFromQueue restarts processQueue. The downloading and fileSizeError flags are
 * shared by every callback of one instance.
 */
package app.download.cache;

import android.Manifest;
import android.content.Context;

import androidx.annotation.NonNull;

import app.model.DownloadKey;
import app.model.PlayUrlData;
import app.splash.AppUtils;
import app.update.ApiResponse;
import app.update.crypto.CryptoUtil;
import com.dorretra.DorreTraApp;
import com.dorretra.Bean.Sql.CacheMp3Bean;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

import app.update.StoragePaths;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.callback.FileCallback;
import com.github.dfqin.grantor.PermissionsUtil;
import com.github.dfqin.grantor.PermissionListener;

public class Mp3CacheDownloader {

    /**
     * Key pair used by cacheEpisode; the shown code reads only its public key, to encrypt the
     * request parameter.
     */
    public static final CryptoUtil.KeyPair rsaKeys = new CryptoUtil.KeyPair(
            AppUtils.decodeKey(StoragePaths.publicKey),
            AppUtils.decodeKey("RSA_PRIVATE_KEY_PLACEHOLDER")
    );

    /**
     * Set per progress callback and by a failed download; read in onFinish to decide between
     * recording the file and deleting it.
     */
    public boolean fileSizeError;
    public final DorreTraApp app;
    /**
     * True from a download's start to its finish; meanwhile processQueue starts nothing.
     */
    public boolean downloading;
    /**
     * Pending episodes in order; processQueue only ever works on index 0, and removeFromQueue
     * drops entries by book and play id.
     */
    public ArrayList<DownloadKey> playQueue;
    public Context context;

    public Mp3CacheDownloader(Context mContext) {
        this.playQueue = new ArrayList<>();
        this.app = DorreTraApp.instance;
        this.context = mContext;
    }

    /**
     * Saves the response body into StoragePaths.cacheDir under the generated name and drives the
     * queue through the enclosing downloader's shared flags.
     */
    public class Mp3DownloadCallback extends FileCallback {

        private final String fileName;
        private final String bookId;
        private final String playId;

        public Mp3DownloadCallback(String fName, String bId, String pId) {
            super(StoragePaths.cacheDir, fName);
            this.fileName = fName;
            this.bookId = bId;
            this.playId = pId;
        }

        @Override
        public void downloadProgress(Progress progress) {
            String size = String.valueOf(progress.totalSize);
            // The total size is compared with the configured error_file_size as decimal strings,
            // so 1024 matches "1024"; a match flags the file so onFinish deletes it instead of
            // recording it.
            if (app.config.error_file_size.equals(size)) {
                fileSizeError = true;
            } else {
                fileSizeError = false;
            }
        }

        @Override
        public void onError(Response<File> response) {
            super.onError(response);
            fileSizeError = true;
        }

        @Override
        public void onSuccess(Response<File> response) {

        }

        @Override
        public void onStart(Request<File, ? extends Request> request) {
            downloading = true;
        }

        /**
         * Runs on success and failure alike; it always clears downloading and advances the
         * queue, so one bad download does not stall the rest.
         */
        @Override
        public void onFinish() {
            if (!fileSizeError) {
                CacheMp3Bean cacheBean = new CacheMp3Bean();
                cacheBean.book_id = bookId;
                cacheBean.play_id = playId;
                cacheBean.fileName = fileName;
                cacheBean.addTime = new Date();
                // Updates the row matching both ids or inserts a new one, so downloading an
                // episode again still leaves a single record.
                cacheBean.saveOrUpdate("book_id=? and play_id=?", bookId, playId);
            } else {
                // The path is joined without a separator, so it only points at the file when
                // cacheDir ends with one.
                String path = StoragePaths.cacheDir + fileName;
                File file = new File(path);
                if (file.exists())
                    file.delete();
            }
            downloading = false;
            // Clearing downloading first lets the processQueue call inside removeFromQueue start
            // the next entry.
            removeFromQueue(bookId, playId);
        }
    }

    public void processQueue() {
        if (playQueue != null && playQueue.size() > 0 && !downloading) {
            DownloadKey dk = playQueue.get(0);
            if (dk != null) {
                String playId = dk.itemId;
                String bookId = dk.groupId;
                // An episode already in the table is dropped without downloading, and
                // removeFromQueue calls back here for the next one.
                if (isCached(playId,bookId)) {
                    downloading = false;
                    removeFromQueue(bookId,playId);
                } else
                    cacheEpisode(playId, bookId, false, "");
            }
        }
    }

    public void cacheEpisode(String playId, String bookId, boolean isDownload, String url) {
        if (app.config == null) {
            return;
        }
        // cache_size is in megabytes; e.g. "200" gives 200 * 1024 * 1024 = 209,715,200 bytes. A
        // value that is not a number throws here, before anything is cleared.
        long limitSize = Integer.valueOf(app.config.cache_size) * 1024L * 1024;
        String cacheDir = StoragePaths.cacheDir;
        long cacheSize = AppUtils.measureFolder(cacheDir);
        // Reaching the cap clears the table rows and the files together, so no record is left
        // pointing at a deleted file.
        if (cacheSize >= limitSize) {
            try {
                LitePal.deleteAll(CacheMp3Bean.class);
                AppUtils.deleteFolder(new File(cacheDir));
            } catch (Exception e) {

            }
        }
        // With a known URL the API lookup is skipped and the file is fetched straight away.
        if (isDownload) {
            downloadMp3(playId, bookId, url);
            return;
        }
        if (app.config == null) {
            return;
        }
        try {
            // The JSON parameter is assembled by hand, RSA-encrypted with the public key and sent
            // as the form field param; the reply goes to PlayUrlCallback, which calls downloadMp3
            // on success.
            String param = "{\"road\":\"play\",\"book_id\":\"" + bookId
                    + "\",\"play_id\":\"" + playId
                    + "\",\"app_version\":\"" + AppUtils.getVersionName(context) + "\"}";
            String data = CryptoUtil.encrypt(param.getBytes(), rsaKeys.publicKey);
            PostRequest<ApiResponse<PlayUrlData>> request = new PostRequest<>(app.config.api_url);
            request.headers(AppUtils.buildHeaders(app.config, context));
            request.params("param", data, new boolean[0]);
            request.execute(new PlayUrlCallback(this, playId, bookId));
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns silently without the storage permission, so requestStoragePermission must have
     * succeeded first.
     */
    public final void downloadMp3(String playId, String bookId, String url) {
        if (app.config == null) {
            return;
        }
        if (!PermissionsUtil.hasPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        // 以时间戳、书籍ID和章节ID的MD5作为缓存文件名
        String source = System.currentTimeMillis() + bookId + playId;
        String md5;
        try {
            // Because the hashed text starts with the current time, each call gets a new name, and
            // caching an episode again never overwrites an earlier file.
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte value : digest) {
                // Masking with 0xff stops sign extension, and single digits are padded: byte 0x0a
                // gives "a" and is written as "0a", so a successful digest always yields 32 hex
                // characters.
                String part = Integer.toHexString(value & 0xff);
                if (part.length() < 2) {
                    hex.append(0);
                }
                hex.append(part);
            }
            md5 = hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // If MD5 is unavailable, the file is named just ".mp3".
            md5 = "";
        }
        String fileName = md5 + ".mp3";

        GetRequest<File> request = new GetRequest<>(url);
        request.headers("Referer", app.config.getReferer());
        request.headers("User-Agent", app.config.getUa() + "/" + AppUtils.getVersionName(context)
                + " (" + AppUtils.getSystemInfo(context) + ")");
        request.tag(fileName);
        request.execute(new Mp3DownloadCallback(fileName, bookId, playId));
    }

    public boolean isCached(String playId, String bookId) {
        // Only the book's rows are loaded, then play ids are matched in memory; the result is true
        // on the first match.
        List<CacheMp3Bean> cacheMp3Beans = LitePal.where("book_id=?", bookId).find(CacheMp3Bean.class);
        boolean cached = false;
        for (CacheMp3Bean bean : cacheMp3Beans) {
            if (bean.play_id.equals(playId)) {
                cached = true;
                break;
            }
        }
        return cached;
    }

    /**
     * Asks for external storage write permission only when it is missing. A denial shows a toast,
     * a grant does nothing further, and any exception is ignored.
     */
    public void requestStoragePermission(final Context context) {
        try {
            if (!PermissionsUtil.hasPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionsUtil.requestPermission(context, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                        AppUtils.showToast(context, "请先同意权限");
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } catch (Exception ignored) {
        }
    }

    // 从播放队列中移除
    public void removeFromQueue(String bookId, String playId) {
        Iterator<DownloadKey> iterator = playQueue.iterator();
        while (iterator.hasNext()) {
            DownloadKey dk = iterator.next();
            // Every matching entry is removed, so duplicates of one episode are cleared together.
            if (dk.groupId.equals(bookId) && dk.itemId.equals(playId)) {
                // 从列表中删除
                iterator.remove();
            }
        }
        // 继续执行下一次下载
        processQueue();
    }

}
