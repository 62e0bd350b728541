/*
 * The Application object sets up storage, downloads, the player, the database, analytics and ads
 * once at process start. It holds playback state as public fields for the rest of the app, reached
 * through the static instance and appContext set first in onCreate. It also runs a sleep timer:
 * startCountdown polls stopTime on a background Timer, sends the remaining time to
 * MusicActivity.timerHandler, and once the deadline passes pauses the player and cancels itself.
 * The memory callbacks release Glide caches.
 */
package com.dorretra;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import app.download.cache.Mp3CacheDownloader;
import app.player.PlayerController;
import app.model.AppConfig;
import app.model.PlayBook;
import app.model.PlayItem;
import app.core.update.AppInfo;
import app.core.update.AppInitializer;
import app.core.update.SdkHelper;
import app.core.update.ServiceBinder;
import app.update.StoragePaths;

import com.dorretra.UI.Player.MusicActivity;
import com.qq.e.comm.managers.GDTADManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.litepal.LitePal;
import org.litepal.tablemanager.callback.DatabaseListener;
import com.bumptech.glide.Glide;
import com.lzy.okserver.OkDownload;

public class DorreTraApp extends Application implements ServiceConnection {
    public static Context appContext;
    public static int defaultPlayState = 1;

    public boolean splashShown = true;
    public PlayBook holder = new PlayBook();
    public List<PlayItem> items;
    public PlayerController playerManager;
    public AppConfig config;
    public Mp3CacheDownloader cacheManager;
    public int timerPreset;

    public long timestamp;
    public int index = 0;
    public int playerState = 0;

    public String lastBookId = "";
    public static DorreTraApp instance;

    public boolean autoStop;
    public long startTime;
    public Timer timer;
    /**
     * Becomes true when the sleep timer in startCountdown pauses the player.
     */
    public boolean paused =false;
    /** Set when the current episode is to be (re)loaded; startPlaybackService acts only then. */
    public boolean reloadEpisode;

    public boolean offline = false;
    public boolean active;

    public SdkHelper sdkHelper;


    /**
     * Polls every 500 ms after a 200 ms delay, on the Timer's own thread; this is why the screen
     * is updated through Handler messages. A null df stops the messages but not the pause.
     * stopTime must already hold a future epoch-millisecond value, since 0 or a past value pauses
     * on the first tick.
     */
    public void startCountdown(DateFormat df){
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                long timeStamp= System.currentTimeMillis();
                if(stopTime<timeStamp){
                    if (MusicActivity.timerHandler != null) {
                        if(df!=null){
                            android.os.Message msg = MusicActivity.timerHandler.obtainMessage();
                            msg.what=0;
                            Bundle bundle = new Bundle();
                            bundle.putString("timer",df.format(new Date(0)));
                            bundle.putLong("time",0);
                            msg.setData(bundle);
                            MusicActivity.timerHandler.sendMessage(msg);
                        }
                    }
                    if(playerManager!=null){
                        if(playerManager.player!=null){
                            playerManager.player.pause();
                            playerManager.started = false;
                            paused =true;
                        }
                    }
                    // Cancelling the timer and clearing the field end the polling, so the pause
                    // happens once per countdown.
                    if(timer!=null){
                        timer.cancel();
                        timer = null;

                    }
                }else{
                    if (MusicActivity.timerHandler != null) {
                        if(df!=null){
                            android.os.Message msg = MusicActivity.timerHandler.obtainMessage();
                            msg.what=0;
                            // 减去东八区的时差，使格式化结果为剩余时长
                            long time = stopTime- timeStamp -28800000;
                            Bundle bundle = new Bundle();
                            // With 90 s left, time is 90000 − 28800000. A UTC+8 formatter with an
                            // hour:minute:second pattern shows this as 00:01:30. The "time" extra
                            // carries the same shifted value.
                            bundle.putString("timer",df.format(new Date(time)));
                            bundle.putLong("time",time);
                            msg.setData(bundle);
                            MusicActivity.timerHandler.sendMessage(msg);
                        }
                    }

                }
            }
        };
        timer = new Timer();
        timer.schedule(timerTask,200,500);

    }


    /**
     * Ten sleep-timer choices: entry i pauses after i + 1 episodes, with entry 0 meaning the one
     * playing now.
     */
    public String[] stopLabels = new String[]{
            "播完 当前声音 后暂停",
            "2集后暂停",
            "3集后暂停",
            "4集后暂停",
            "5集后暂停",
            "6集后暂停",
            "7集后暂停",
            "8集后暂停",
            "9集后暂停",
            "10集后暂停"
    };

    /**
     * Compared with System.currentTimeMillis() on every tick of startCountdown.
     */
    public long stopTime=0;//定时器要停止播放的时间戳

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        AppInfo.packageName="com.haitun.fm";
        String folderPath = StoragePaths.baseDir;
        String filePath = folderPath + "readme.txt";
        // Creates the base directory and an empty readme.txt if they are missing. A failed
        // createNewFile is only printed, and startup carries on.
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File f = new File(filePath);
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        new AppInitializer(this);
        new ServiceBinder(this,this);
        OkDownload.getInstance().setFolder(StoragePaths.cacheDir);
        playerManager = new PlayerController(this);
        cacheManager = new Mp3CacheDownloader(this);
        sdkHelper = SdkHelper.getInstance(this);
        // getDatabase opens or creates the database now instead of on first use. Any exception
        // during LitePal setup is logged under databaseErr, and onCreate continues to the
        // analytics and ad setup.
        try {
            LitePal.initialize(this);
            LitePal.getDatabase();
            LitePal.registerDatabaseListener(new DatabaseListener() {
                @Override
                public void onCreate() {
                }

                @Override
                public void onUpgrade(int oldVersion, int newVersion) {
                }
            });
        }catch (Exception e){
            Log.e("databaseErr", "onCreate: "+e.getMessage());
        }
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        GDTADManager.getInstance().initWith(this, "YOUR_GDT_APP_ID");
    }



    /**
     * Neither connection callback keeps the binder or reacts to it.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is hidden, the whole Glide memory cache is dropped. Every level, that one
        // included, is then also passed to Glide's trimMemory.
        if(level == TRIM_MEMORY_UI_HIDDEN){
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

}
