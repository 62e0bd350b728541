/*
 * Runnable that clears Glide's disk cache for the given context, so that CacheCleaner can do it
 * off the main thread.
 */
package app.download.cache;

import android.content.Context;

import com.bumptech.glide.Glide;

// 在子线程中执行的缓存清理任务
public class ClearGlideCacheTask implements Runnable {
    public final Context context;

    public ClearGlideCacheTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Glide.get(context).clearDiskCache();
    }
}
