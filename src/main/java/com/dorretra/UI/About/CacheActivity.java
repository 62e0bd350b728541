/*
 * Shows and clears three local caches: the image disk cache together with network request entries,
 * player settings kept through LitePal, and downloaded resources under StoragePaths.cacheDir.
 * initData fills every row through refreshAllSizes. Each clear button deletes its data, ignoring
 * failures, then recomputes only its own row; clearing everything also redraws the total. Sizes
 * become text through formatSize, and onResume may show the splash again based on app.timestamp.
 */
package com.dorretra.UI.About;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.download.cache.CacheCleaner;
import app.splash.AppUtils;
import app.model.AppConfig;
import app.update.NetworkState;
import app.update.StoragePaths;

import com.lzy.okgo.db.CacheManager;

import com.dorretra.DorreTraApp;
import com.dorretra.Bean.Sql.CacheMp3Bean;
import com.dorretra.Bean.Sql.PlayerRecord;
import com.dorretra.Bean.Sql.PlayerSort;
import com.dorretra.Bean.Sql.SetBean;
import com.dorretra.UI.Base.BaseActivity;
import com.haitun.fm.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.litepal.LitePal;

public class CacheActivity extends BaseActivity {
    public DorreTraApp app;
    //单位为字节
    public String[] sizeUnits = {"B", "KB", "MB", "GB", "TB"};
    @BindView(R.id.play_title)
    public TextView play_title;

    @BindView(R.id.cache_content)
    public TextView cache_content;
    @BindView(R.id.player_content)
    public TextView player_content;
    @BindView(R.id.ResContent)
    public TextView ResContent;
    @BindView(R.id.allCacheSize)
    public TextView allCacheSize;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cache;
    }

    @Override
    public void initData(Bundle bundle) {
        AppUtils.setupWindow(this);
        app = DorreTraApp.instance;
        play_title.setText("清除缓存");

        // Needs every bound TextView and app already set, so it runs last.
        refreshAllSizes();
    }

    /**
     * 刷新网络的缓存
     * 包括图片缓存
     *
     * @return 返回图片磁盘缓存的字节大小
     */
    public final long refreshNetCacheSize() {
        // CacheCleaner.instance is a shared static created lazily, either here or in ClearNet,
        // whichever runs first.
        if (CacheCleaner.instance == null) {
            CacheCleaner.instance = new CacheCleaner();
        }
        CacheCleaner cacheCleaner = CacheCleaner.instance;
        //图片缓存大小
        long cacheSize;
        // A failed measurement counts as 0 bytes, so the row still renders.
        try {
            cacheSize = cacheCleaner.getFolderSize(new File(getCacheDir() + "/image_manager_disk_cache"));
        } catch (Exception e) {
            e.printStackTrace();
            cacheSize = 0;
        }
        //网络请求缓存的条目数
        ArrayList<?> entityList = (ArrayList<?>) CacheManager.getInstance().getAll();
        long entryCount = entityList.size();
        //刷新完成网络缓存的大小
        long totalNetSize = cacheSize + entryCount;
        cache_content.setText(formatSize(totalNetSize));
        return cacheSize;
    }


    /**
     * 刷新播放器的缓存
     *
     * @return 返回播放器缓存的字节大小
     */
    public final long refreshPlayerCacheSize() {
        String sql = "setbean";
        SQLiteDatabase db = LitePal.getDatabase();
        //刷新书的缓存大小
        long bookSize = 0;
        long size = 0;
        // Each column's querySize result is added to size, so the returned value is the sum over
        // book_id, speed, sound, pt and pw of the setbean table.
        bookSize = AppUtils.querySize(db, "book_id", sql);
        size = size + bookSize;
        //书的速度大小
        long speedSize = 0;
        speedSize = AppUtils.querySize(db, "speed", sql);
        size = size + speedSize;
        //声音大小
        long soundSize = 0;
        soundSize = AppUtils.querySize(db, "sound", sql);
        size = size + soundSize;
        long ptSize = 0;
        ptSize = AppUtils.querySize(db, "pt", sql);
        size = size + ptSize;
        long pwSize = 0;
        pwSize = AppUtils.querySize(db, "pw", sql);
        size = size + pwSize;

        player_content.setText(formatSize(size));
        return size;
    }

    @Override
    public void onNetConnected(NetworkState networkType) {
        app.offline = false;
        AppUtils.showToast(this, "网络恢复连接,当前网络类型" + networkType.toString());
    }

    @Override
    public void onNetDisconnected() {
        AppUtils.showToast(this, "网络连接错误,请检查当前网络");
        app.offline = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        long elapsed = System.currentTimeMillis() - app.timestamp;
        int max;
        AppConfig config = app.config;
        if (config != null && config.splash_time > 0) {
            int timing = config.splash_time;
            // splash_time is in minutes, so 5 gives 5 * 60 * 1000 = 300000 ms. A missing config or
            // a value of 0 or less falls back to 20 minutes, 1200000 ms.
            max = timing * 60 * 1000;
        } else {
            max = 20 * 60 * 1000;
        }
        //间隔时间达到后显示启动页
        if (elapsed >= max) {
            // app.splashShown is set even when the splash was skipped, and nothing in this class
            // clears it, so this screen shows the splash at most once.
            if (!app.splashShown) {
                AppUtils.showSplash(this);
            }
            app.splashShown = true;
        }
    }

    @OnClick({R.id.image_back})
    public void ImageBack() {
        finish();
    }

    @OnClick({R.id.removeNetCache})
    public void ClearNet() {
        //删除硬盘网络缓存
        try {
            // Both clears share one try, so if clearCache throws, the request cache is not
            // cleared. The refresh below runs either way.
            if (CacheCleaner.instance == null) {
                CacheCleaner.instance = new CacheCleaner();
            }
            //清除磁盘缓存
            CacheCleaner.instance.clearCache(this);

            //清除网络请求缓存
            CacheManager.getInstance().clear();

        } catch (Exception ignored) {

        }

        //刷新界面
        refreshNetCacheSize();
    }

    @OnClick({R.id.playerSet})
    public void ClearSet() {
        //清除播放设置
        LitePal.deleteAll(SetBean.class);
        LitePal.deleteAll(PlayerSort.class);
        LitePal.deleteAll(PlayerRecord.class);

        //刷新大小
        refreshPlayerCacheSize();
    }

    /**
     * If deleting the records throws, the folder is not deleted either. The folder is measured
     * regardless, so the row shows what is left on disk.
     */
    @OnClick({R.id.removePlayerRes})
    public void ClearRes() {
        //外部资源
        try {
            //清除数据库记录
            LitePal.deleteAll(CacheMp3Bean.class);
            //清除文件
            AppUtils.deleteFolder(new File(StoragePaths.cacheDir));
        } catch (Exception ignored) {

        }
        //重新计算文件夹的大小
        long bytes = AppUtils.measureFolder(StoragePaths.cacheDir);
        ResContent.setText(formatSize(bytes));

    }

    /**
     * Each step refreshes its own row; refreshAllSizes then runs because only it updates
     * allCacheSize.
     */
    @OnClick({R.id.removeAllCache})
    public void ClearAllCache() {
        //清除所有缓存
        ClearNet();
        ClearRes();
        ClearSet();


        refreshAllSizes();
    }

    /**
     * 格式化单位
     *
     * @param size 传入的字节单位
     */
    public final String formatSize(float size) {
        short index = 0;
        //超过1024则除以进位,必须小于我设置的最后一位
        while ((size > 1024) && (index) < (sizeUnits.length - 1)) {
            size = size / (1024);
            index++;
        }
        // The default locale picks the decimal separator, and the text always starts with a space.
        Locale locale = Locale.getDefault();
        return String.format(locale, " %.2f %s", size, sizeUnits[index]);
    }

    public void refreshAllSizes() {
        //网络缓存
        long netChacheSize = refreshNetCacheSize();
        //播放缓存
        long playerCacheSize = refreshPlayerCacheSize();

        //资源文件
        long bytes = AppUtils.measureFolder(StoragePaths.cacheDir);
        ResContent.setText(formatSize(bytes));
        allCacheSize.setText(formatSize(netChacheSize + playerCacheSize + bytes));
    }
}
