package app.download.cache;

import android.content.Context;

// 在子线程中执行的缓存清理任务
public class ClearGlideCacheTask implements Runnable {
    public final Context context;

    public ClearGlideCacheTask(CacheCleaner outerInstance, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        c.d.a.g_2.f(context).d();
    }
}
