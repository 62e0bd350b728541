/*
 * Plays a book's episodes through one AliPlayer instance. It uses a locally cached file when one
 * exists, otherwise it asks the server for a stream URL, and it pushes playback progress into
 * views and an activity that the setters attach. Control runs from startPlay to CheckPlayUrl,
 * which either plays the local file or calls RequestPlay, whose success callback calls InitPlayer.
 * The listeners registered once in the constructor handle everything after that: on first render
 * they apply per-book settings, seek, save history and schedule prefetching; on position updates
 * they move the progress views and skip the tail; on completion they advance to the next episode.
 * Shared state lives on the app singleton (current book, episode list, index, position) and in
 * fields here such as maxDuration, playUrl and isFileExitAndCacheSucess.
 */
package com.dorretra.UI.Player;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.dorretra.DorreTraApp;
import com.dorretra.Bean.DownList;
import com.dorretra.Bean.HisPlayer;
import com.dorretra.Bean.Play;
import com.dorretra.Bean.Sql.CacheMp3Bean;
import com.dorretra.Bean.Sql.HisBean;
import com.dorretra.Bean.Sql.PlayerRecord;
import com.dorretra.Bean.Sql.SetBean;
import com.dorretra.Helper.OkgoHelper;
import com.dorretra.MyView.CircleProgressView;
import com.dorretra.R;
import com.dorretra.UI.I.IXsyAudioPlayer;
import com.dorretra.UI.Service.ForegroundService;
import com.dorretra.Util.ApkUtil;
import com.dorretra.Util.CashResponse;
import com.dorretra.Util.Consts;
import com.dorretra.Util.Encoder;
import com.dorretra.Util.JsonCallback;
import com.dorretra.Util.TimeUtils;
import com.dorretra.Util.XsyToast;
import com.dorretra.Util.secure.Base64;
import com.dorretra.Util.secure.RSA;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

import org.litepal.LitePal;

//阿里音频播放器
public class XsyAudioPlayer implements IXsyAudioPlayer {
    //音频的最大时间
    private int maxDuration;
    /**
     * Holds the single pending prefetch timer; startDownTimer cancels any earlier one first, so
     * this class never stacks timers.
     */
    public Timer downlTimer;
    /**
     * Reset to false for each episode in CheckPlayUrl, then set true when a local file is played
     * or the player reports CacheSuccess; while true, rendering skips CacheCurrentPlay and the
     * buffered bar shows full.
     */
    public boolean isFileExitAndCacheSucess;
    /**
     * URL returned by the last successful RequestPlay; the rendering listener hands it to the
     * download helper for caching.
     */
    public String playUrl;
    /**
     * The view fields stay null until their setters run; every use is wrapped in try so playback
     * continues without them.
     */
    SeekBar seekBar;
    CircleProgressView circleProgressView;
    ImageView playIcon;
    ImageView play_btn;
    TextView seekBeg;
    TextView seekEnd;
    private AliPlayer aliyunVodPlayer;
    /**
     * isSeek and seekProgress form a one-shot seek request that initCurBookPlayerConfig consumes
     * on the next first render.
     */
    private boolean isSeek; //是否执行跳转播放
    private long seekProgress; //跳转游标位置
    Context context;
    private DorreTraApp app;
    MusicActivity musicActivity;
    /**
     * Shared by PlayPre and PlayNext, so the two-second throttle applies across both buttons
     * together.
     */
    private long lastClickTime = 0;


    /**
     * Creates the player and registers its listeners exactly once; the app singleton must already
     * exist because every method reads its state.
     */
    public XsyAudioPlayer(Context context) {
        app = DorreTraApp.getInstance();
        this.context = context;
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(context, "DisableAnalytics");
        initPlayerEvents();
    }

    public AliPlayer getAliyunVodPlayer() {
        return aliyunVodPlayer;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    @Override
    public void RequestPlay(String book_id, String play_id) {
        try {
            String json = "{\"road\":\"play\",\"book_id\":\"" + book_id + "\",\"play_id\":\"" + play_id + "\",\"app_version\":\"" + ApkUtil.getVersion(context) + "\"}";
            byte[] params = json.getBytes();
            // Only the public half of keyPair is used; the Base64 ciphertext is sent as the form
            // field "param".
            String pd = RSA.encryptBase64(params, keyPair.getPublicKey());
            OkGo.<CashResponse<Play>>post(app.config.api_url)
                    .headers(OkgoHelper.getHeaders(app.config, context))
                    .params("param", pd)
                    .execute(new JsonCallback<CashResponse<Play>>() {
                        @Override
                        public void onSuccess(Response<CashResponse<Play>> response) {
                            // Any code other than 200 shows the server's message in the activity
                            // if one is attached; a missing activity is swallowed by the inner
                            // catch.
                            if (response.body().code == 200) {
                                playUrl = response.body().data.url;
                                InitPlayer(playUrl, true);
                            } else {
                                String msg = response.body().message;
                                try {
                                    musicActivity.ShowError(msg);
                                } catch (Exception ex) {
                                }
                                Log.e("========", msg);
                            }
                        }

                        @Override
                        public void onError(Response<CashResponse<Play>> response) {
                            super.onError(response);
                            XsyToast.longMsg(XsyAudioPlayer.this.context, "网络连接错误,请检查当前网络");
                        }
                    });
        } catch (Exception ex) {
            // Failures while building or encrypting the request are reported with the same network
            // error toast as a failed post.
            XsyToast.longMsg(context, "网络连接错误,请检查当前网络!");
        }
    }

    //批量离线下载。
    private void InitDownloadConfig() {
        // Queues the cache_js episodes that follow the current one. With currentPlayPos 3 and
        // cache_js 2, indexes 4 and 5 are queued and the task starts at 5. With only 5 episodes,
        // index 4 is queued and started as the list end, and index 5 throws and is skipped.
        int maxPosition = app.currentPlayPos + app.config.cache_js;
        int i = app.currentPlayPos;
        while (++i <= maxPosition) {
            // An index past the end of the list throws inside get, so the catch simply skips it.
            try {
                DownList list = new DownList();
                list.book_id = app.cur_play_book_id;
                list.play_id = app.cur_play_data.get(i).play_id;
                app.downLoadHelper.addDownList(list);
                // The task is started after the last index in the range, or the last episode of
                // the list, is queued.
                if (i == maxPosition || i == app.cur_play_data.size() - 1) {
                    app.downLoadHelper.BeginDlTask();
                }
            } catch (Exception ex) {
            }
        }
    }

    //初始化播放设置
    public void SetValueBySql() {
        // Copies the stored speed, volume, head length (pt) and tail length (pw) for the current
        // book into bookDetail; with no saved row, bookDetail keeps its current values.
        try {
            SetBean setBean = LitePal.
                    where("book_id=?", app.cur_play_book_id).
                    findFirst(SetBean.class);
            if (setBean != null) {
                app.bookDetail.setSpeed(setBean.speed);
                app.bookDetail.setSound(setBean.sound);
                app.bookDetail.setPt(setBean.pt);
                app.bookDetail.setPw(setBean.pw);
                System.out.println("pt=" + setBean.pt + " pw=" + setBean.pw);
            }
        } catch (Exception ex) {
            System.out.println("pt?" + ex.getMessage());
        }
    }


    @Override
    public void startPlay() {
        // Does nothing unless app.reload is set, which is why PlayPre and PlayNext set it before
        // calling here.
        if (app.reload) {
            try {
                aliyunVodPlayer.stop();
                musicActivity.seekBar.setProgress(0);
                musicActivity.seekBeg.setText(updateCurrentTimeText(0));
            } catch (Exception ex) {
            }
            try {
                CheckPlayUrl();
                // Clearing the flag makes startForegroundService send a fresh start intent, which
                // it skips while the flag is true.
                ForegroundService.serviceIsLive = false;
                startForegroundService(context);
            } catch (Exception ex) {
            }
        }
    }

    //定时下载
    //离线批量下载。
    private void startDownTimer() { //计时器启动。
        // Cancelling the previous timer makes each episode change restart the countdown instead of
        // adding another one.
        if (downlTimer != null) {
            downlTimer.cancel();
            downlTimer = null;
        }
        int downTimer = app.config.downTimer;
        // A configured value of 0 disables timed prefetching entirely.
        if (downTimer == 0) {
            return;
        }
        // Converts minutes to milliseconds, e.g. 5 becomes 300,000.
        downTimer = downTimer * 60 * 1000;
        downlTimer = new Timer();
        downlTimer.schedule(new java.util.TimerTask() {

            @Override
            public void run() {
                // Runs once on the Timer's own background thread, then clears the field so the
                // next render can schedule a new timer.
                InitDownloadConfig();
                if (downlTimer != null) {
                    downlTimer.cancel();
                    downlTimer = null;
                }
            }
        }, downTimer);
    }

    //校验播放地址
    private void CheckPlayUrl() {
        // Chooses the source for the episode at app.currentPlayPos: a cached file if its row and
        // file both exist, otherwise a server request when the network is up, otherwise a toast.
        try {
            isFileExitAndCacheSucess = false;//标识初始化。
            String book_id = app.bookDetail.book_id;
            String play_id = app.cur_play_data.get(app.currentPlayPos).play_id;
            //存储播放记录
            StorePlayRecord(book_id, play_id);
            CacheMp3Bean mp3Bean = LitePal.where("book_id=? and play_id=?", book_id, play_id).findFirst(CacheMp3Bean.class);
            if (mp3Bean != null) {
                String mp3Path = Consts.CACHE_MP3_PATH + mp3Bean.fileName;
                File audioFile = new File(mp3Path);
                if (audioFile.exists()) {
                    isFileExitAndCacheSucess = true;
                    // A local file is passed with net=false, and the flag set just above stops the
                    // render listener from caching it again.
                    InitPlayer(mp3Path, false);
                    System.out.println("本地播放：mp3Path=" + mp3Path + "文件" + audioFile.getAbsolutePath());
                } else {//文件不存在
                    System.out.println("文件不存在：mp3Path=" + mp3Path);
                    if (!app.isNetDisconnected) {
                        RequestPlay(book_id, play_id);
                    } else {
                        XsyToast.longMsg(context, "网络不可用！");
                    }
                }
            } else {
                if (!app.isNetDisconnected) {
                    RequestPlay(book_id, play_id);
                    System.out.println("网络播放");
                } else {
                    XsyToast.longMsg(context, "网络不可用！");
                }
            }
        } catch (Exception ex) {
        }
    }

    // 初始化播放项设置
    @Override
    public void InitPlayer(String playUrl, boolean net) {
        // 通过本地文件路径或者在线播放地址进行初始化
        UrlSource urlSource = new UrlSource();

        // Both sources go through Encoder.Encode with UTF-8 before becoming the player's URI.
        if (net) {
            urlSource.setUri(Encoder.Encode(playUrl, "UTF-8"));
        } else {//本地播放
            urlSource.setUri(Encoder.Encode(playUrl, "UTF-8"));
        }

        //设置配置
        InitPlayerConfig();
        //按播放器缓存
        InitCacheConfig();
        // Player and cache settings are rebuilt from app.config on every call, so config changes
        // take effect with the next episode; start follows prepare directly, and the listeners do
        // the work that needs media info.
        aliyunVodPlayer.setDataSource(urlSource);
        aliyunVodPlayer.prepare();
        aliyunVodPlayer.start();
    }

    private void CacheCurrentPlay(String playId, String bookId, String playUrl) {
        // Delegates caching of the streamed episode to the shared download helper.
        app.downLoadHelper.CacheCurrentPlay(playId, bookId, playUrl);
    }

    //上一首
    @Override
    public void PlayPre() {
        // Throttles presses to one per 2000 ms. A press at 10,000 after one at 9,000 gives 1,000 <
        // 2,000, so it shows a toast and lastClickTime stays 9,000.
        try {
            long currentClickTime = System.currentTimeMillis();
            // 判断上次点击事件距离现在是否达到指定差值
            if (currentClickTime - lastClickTime < FAST_CLICK_DELAY_TIME) {
                // 小于指定差值，认定为过快
                XsyToast.shortMsg(context, "点击过快！");
                return;
            } else {
                lastClickTime = currentClickTime;
                // Stops at index 0; the position is never decremented below the first episode.
                if (app.currentPlayPos > 0) {
                    app.currentPlayPos--;
                    // The position is reset to 0 before StorePlayHisSql, so history records the
                    // start of the newly chosen episode.
                    app.setCurrentPlayDuration(0);
                    StorePlayHisSql();
                    // reload must be true before startPlay, or startPlay does nothing.
                    app.reload = true;
                    startPlay();
                } else {
                    XsyToast.longMsg(context, "已是第一集");
                }
            }
        } catch (Exception ex) {
        }
    }

    //下一首
    @Override
    public void PlayNext() {
        try {
            long currentClickTime = System.currentTimeMillis();
            // 判断上次点击事件距离现在是否达到指定差值
            if (currentClickTime - lastClickTime < FAST_CLICK_DELAY_TIME) {
                // 小于指定差值，认定为过快
                XsyToast.shortMsg(context, "点击过快！");
                return;
            } else {
                lastClickTime = currentClickTime;
                // The upper bound is the list's last index, so the index never passes size - 1.
                if (app.currentPlayPos < (app.cur_play_data.size() - 1)) {
                    app.currentPlayPos++;
                    app.setCurrentPlayDuration(0);
                    app.reload = true;
                    aliyunVodPlayer.redraw();
                    StorePlayHisSql();
                    startPlay();
                } else {
                    XsyToast.longMsg(context, "已是最后一集");
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void startForegroundService(Context context) {
        // Starts the service only while it is not flagged live; from API 26 the foreground variant
        // is used, as Android requires for services started this way.
        if (!ForegroundService.serviceIsLive) {
            try {
                Intent intentService = new Intent(context, ForegroundService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intentService);
                } else {
                    context.startService(intentService);
                }
            } catch (Exception ex) {
            }
        }
    }

    //初始化播放器设置
    private void InitPlayerConfig() {
        try {
            //获取AliPlayer实例对应的config实例。
            PlayerConfig config = aliyunVodPlayer.getConfig();
            //设置最大缓冲区时长2个小时
            config.mMaxBufferDuration = 2 * 60 * 60 * 1000;
            //设置http超时时间
            config.mNetworkTimeout = 10 * 60;
            //重试次数
            config.mNetworkRetryCount = 2;
            // Referrer and user agent are set only when config exists; the agent takes the form
            // ua/version(agent).
            if (app.config != null) {
                config.mReferrer = app.config.getReferer();
                config.mUserAgent = app.config.getUa() + "/" + ApkUtil.getVersion(context) + "(" + ApkUtil.getUserAgent(context) + ")";
            }
            //将修改过的config配置再设置给aliplayer实例
            aliyunVodPlayer.setConfig(config);
        } catch (Exception ex) {
        }
    }


    //初始化缓存设置
    private void InitCacheConfig() {
        //按照播放器缓存配置。
        CacheConfig cacheConfig = new CacheConfig();
        //开启缓存功能
        cacheConfig.mEnable = true;
        //缓存目录的位置
        cacheConfig.mDir = Consts.CACHE_MP3_PATH;
        //能够缓存的单个文件最大时长。超过此长度则不缓存
        cacheConfig.mMaxDurationS = Integer.valueOf(app.config.cache_size);
        //缓存占用的最大空间(MB)
        cacheConfig.mMaxSizeMB = Integer.valueOf(app.config.error_file_size);
        //设置缓存配置给到alisdk
        aliyunVodPlayer.setCacheConfig(cacheConfig);
    }


    //加载播放页
    public void LoadMusicUI() {
        try {
            // Scales the stored position to the seek bar's range. With max 100, 90,000 of 600,000
            // gives 15. If maxDuration is still 0, the long division throws, and the catch leaves
            // the views unchanged.
            long start = app.currentPlayDuration;
            long totalLength = maxDuration;
            long progress = seekBar.getMax() * start / totalLength;
            seekBar.setProgress((int) progress);
            circleProgressView.setProgressNotInUiThread((int) progress);
            seekBeg.setText(updateCurrentTimeText((int) app.currentPlayDuration));
            seekEnd.setText(updateCurrentTimeText((int) maxDuration));
            System.out.println(seekBar.getMax() + "当前进度:" + app.currentPlayDuration);

        } catch (Exception e) {
            System.out.println("==========");
        }

    }


    /**
     * The activity is optional; every call on it is wrapped in try.
     */
    public void setMusicActivity(MusicActivity activity) {
        musicActivity = activity;
    }

    public void setPlayIcon(ImageView playIcon) {
        this.playIcon = playIcon;
    }

    public void setCircleProgressView(CircleProgressView circleProgressView) {
        this.circleProgressView = circleProgressView;
    }

    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    public void setSeekBeg(TextView seekBeg) {
        this.seekBeg = seekBeg;
    }

    public void setSeekEnd(TextView seekEnd) {
        this.seekEnd = seekEnd;
    }

    public void setPlay_btn(ImageView play_btn) {
        this.play_btn = play_btn;
    }

    /**
     * Set together with setSeekProgress before a reload so the next first render seeks there
     * instead of applying head skip or history resume.
     */
    public void setSeek(boolean seek) {
        isSeek = seek;
    }

    public void setSeekProgress(long seekProgress) {
        this.seekProgress = seekProgress;
    }

    /**
     * Called on completion. While isDjStart is set, DjPos counts down one episode per completion.
     * Starting at 2, it becomes 1 with label mDjs[1] and advances, then 0 with mDjs[0] and
     * advances, and the next completion pauses and clears the state.
     */
    public void checkDjPlayer() {
        if (app.bookDetail.isDjStart) {
            int pos = app.bookDetail.DjPos;
            if (pos == 0) {
                aliyunVodPlayer.pause();
                app.bookDetail.setDjPos(0);
                app.bookDetail.setDjStr("");
                app.bookDetail.setDjStart(false);
            } else {
                app.bookDetail.setDjPos(--pos);
                app.bookDetail.setDjStr(app.mDjs[pos]);
                PlayNext();
            }
        } else {
            PlayNext();
        }
    }

    private void initPlayerEvents() {
        //播放完成后。
        aliyunVodPlayer.setOnCompletionListener(() -> {
            System.out.println("播放完成事件");
            checkDjPlayer();
            try {
                musicActivity.loadPlayer();
            } catch (Exception ex) {
            }
        });

        //出错事件
        aliyunVodPlayer.setOnErrorListener(errorInfo -> {
            System.out.println("出错事件");
            try {
                musicActivity.ShowError("暂时无法播放，请稍后再试！");
            } catch (Exception ex) {
            }
        });

        //准备成功事件
        aliyunVodPlayer.setOnPreparedListener(() -> {
            // Every later progress calculation scales against this duration, and it stays 0 until
            // the first prepare succeeds.
            maxDuration = (int) aliyunVodPlayer.getMediaInfo().getDuration();
            try {
                seekEnd.setText(updateCurrentTimeText((int) maxDuration));
                // The circle takes values scaled by seekBar.getMax(), so both views agree when the
                // seek bar's max is also 100.
                circleProgressView.setMaxProgress(100);
            } catch (Exception ex) {
            }
        });

        //视频大小发生变化事件
        aliyunVodPlayer.setOnVideoSizeChangedListener((i, i1) -> {

        });

        //首帧显示时触发
        aliyunVodPlayer.setOnRenderingStartListener(() -> {
            // Runs at first render. It applies per-book volume, speed and seek, saves history,
            // caches a streamed episode and restarts the prefetch timer.
            try {
                musicActivity.loadGg();
            } catch (Exception ex) {
            }
            initCurBookPlayerConfig();
            //存储播放历史对象
            StorePlayHisSql();
            //缓存当前播放项。
            if (!isFileExitAndCacheSucess) {
                try {
                    String book_id = app.bookDetail.book_id;
                    String play_id = app.cur_play_data.get(app.currentPlayPos).play_id;
                    CacheCurrentPlay(play_id, book_id, playUrl);
                } catch (Exception ex) {
                }
            }
            startDownTimer(); // 启动下载。
        });

        //信息变化事件回调
        aliyunVodPlayer.setOnInfoListener(infoBean -> {
            //缓冲百分比事件回调
            if (infoBean.getCode() == InfoCode.BufferedPosition) {
                // Scales the buffered position like progress: buffered 300,000 of 600,000 with max
                // 100 sets secondary progress to 50.
                try {
                    long totalLength = maxDuration;
                    long progress1 = seekBar.getMax() * infoBean.getExtraValue() / totalLength;
                    if (isFileExitAndCacheSucess) { //文件已缓存成功。
                        seekBar.setSecondaryProgress(seekBar.getMax());
                    } else {
                        //文件未缓存成功。
                        seekBar.setSecondaryProgress((int) progress1);
                    }
                } catch (Exception ex) {
                }
            }
            //播放位置百分比事件回调
            if (infoBean.getCode() == InfoCode.CurrentPosition) {
                try {
                    // 3 matches the state-change case that shows pause icons, so position events
                    // keep the icons in the playing look.
                    app.playState = 3;
                    try {
                        playIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.pause_icon));
                        play_btn.setImageDrawable(context.getResources().getDrawable(R.mipmap.play_pause));
                    } catch (Exception ex) {
                    }
                    long currentpos = infoBean.getExtraValue();
                    long totalLength = maxDuration;
                    long progress1 = seekBar.getMax() * currentpos / totalLength;
                    seekBar.setProgress((int) progress1);
                    //片尾跳过
                    if (app.bookDetail.getPw() != 0) {
                        long headDuration = app.bookDetail.getPt(); //片头时长
                        long footDuration = app.bookDetail.getPw();//片尾时长
                        //取总时长
                        long dd = totalLength;
                        long kk = dd - footDuration;
                        if (((kk - headDuration) > (60 * 1000 * 2)) && (currentpos >= kk)) {
                            aliyunVodPlayer.pause();
                            PlayNext();
                            try {
                                musicActivity.loadPlayer();
                            } catch (Exception ex) {
                            }
                        }
                    }
                    circleProgressView.setProgressNotInUiThread((int) progress1);
                    seekBeg.setText(updateCurrentTimeText((int) currentpos));
                    seekEnd.setText(updateCurrentTimeText((int) totalLength));
                    // The stored position feeds StorePlayHisSql and LoadMusicUI.
                    app.currentPlayDuration = currentpos;
                } catch (Exception ex) {
                }
            }

            //循环播放开始事件
            if (infoBean.getCode() == InfoCode.LoopingStart) {
            }
            // Once the player reports its cache complete, later buffer updates show full and the
            // next render skips handing the URL to the download helper.
            if (infoBean.getCode() == InfoCode.CacheSuccess) {
                isFileExitAndCacheSucess = true;
                System.out.println("缓存成功");
            } else if (infoBean.getCode() == InfoCode.CacheError) {
                System.out.println("CacheError" + infoBean.getExtraMsg());
            }
        });

        //拖动结束事件
        aliyunVodPlayer.setOnSeekCompleteListener(() -> {
            System.out.println("拖动结束事件");
        });

        //播放器状态改变事件
        aliyunVodPlayer.setOnStateChangedListener(i -> {
            // State 3 shows pause icons and states 1, 2 and 4 to 7 show play icons; any other
            // state leaves the icons as they are, though all states are recorded below.
            switch (i) {
                case 1:
                case 2:
                case 4:
                case 5:
                case 6:
                case 7:
                    try {
                        playIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.play_icon));
                        play_btn.setImageDrawable(context.getResources().getDrawable(R.mipmap.play_play));
                    } catch (Exception ex) {
                    }
                    break;
                case 3:
                    try {
                        playIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.pause_icon));
                        play_btn.setImageDrawable(context.getResources().getDrawable(R.mipmap.play_pause));
                    } catch (Exception ex) {
                    }
                    break;
            }
            app.playState = i;
            System.out.println("播放器状态改变事件" + i);
        });
    }

    //存储播放历史
    private void StorePlayRecord(String book_id, String play_id) {
        // saveOrUpdate keyed on book and episode keeps one row per pair, so replaying an episode
        // updates it instead of duplicating.
        PlayerRecord record = new PlayerRecord();
        record.book_id = book_id;
        record.play_id = play_id;
        record.saveOrUpdate("book_id=? and play_id=?", book_id, play_id);
    }


    private void StorePlayHisSql() {
        // Keeps one history row per book, keyed by book_id, overwritten with the current episode
        // index, position and time; currentPlayName stays unset if the index is out of range.
        HisBean his = new HisBean();
        his.book_id = app.cur_play_book_id;
        his.name = app.bookDetail.name;
        his.teller = app.bookDetail.teller;
        his.pic = app.bookDetail.pic;
        his.time = app.bookDetail.time;
        his.count = app.bookDetail.count;
        his.click = app.bookDetail.click;
        his.type = app.bookDetail.type;
        his.status = app.bookDetail.status;
        his.synopsis = app.bookDetail.synopsis;
        his.currentPlayPos = app.currentPlayPos;
        his.currentPlayDuration = app.currentPlayDuration;
        try {
            his.currentPlayName = app.cur_play_data.get(app.currentPlayPos).name;
        } catch (Exception ex) {
        }
        his.addTime = new Date();
        his.saveOrUpdate("book_id=?", app.cur_play_book_id);
    }

    //存储播放历史
    private void StorePlayHis() {
        // Keeps an alternative history list in app.mCache under "AUDIO_HISTORY": it appends and
        // deduplicates with HisPlayer.singleElement, or starts a new list when none exists or it
        // is empty.
        try {
            //播放器历史操作类
            HisPlayer hisPlayer = new HisPlayer();
            hisPlayer.book_id = app.cur_play_book_id;
            hisPlayer.name = app.bookDetail.name;
            hisPlayer.teller = app.bookDetail.teller;
            hisPlayer.pic = app.bookDetail.pic;
            hisPlayer.time = app.bookDetail.time;
            hisPlayer.count = app.bookDetail.count;
            hisPlayer.click = app.bookDetail.click;
            hisPlayer.type = app.bookDetail.type;
            hisPlayer.status = app.bookDetail.status;
            hisPlayer.synopsis = app.bookDetail.synopsis;
            hisPlayer.currentPlayPos = app.currentPlayPos;
            hisPlayer.currentPlayDuration = app.currentPlayDuration;
            hisPlayer.addTime = TimeUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss");

            //读出缓存
            ArrayList<HisPlayer> playerList = (ArrayList<HisPlayer>) app.mCache.getAsObject("AUDIO_HISTORY");
            if (playerList != null && playerList.size() > 0) {//添加播放记录
                playerList.add(hisPlayer);
                //去掉重复的集合
                playerList = (ArrayList<HisPlayer>) HisPlayer.singleElement(playerList);
                app.mCache.put("AUDIO_HISTORY", playerList);
            } else {
                playerList = new ArrayList<>();
                playerList.add(hisPlayer);
                app.mCache.put("AUDIO_HISTORY", playerList);
            }
        } catch (Exception ex) {
            // Any failure, including a cached object of another type, is shown as a toast with the
            // exception message.
            XsyToast.longMsg(app.getApplicationContext(), ex.getMessage());
        }

    }


    //初始化当前书的播放器配置
    private void initCurBookPlayerConfig() {
        //设置音量大小，范围是0 - 1，0是静音，1为原始音量
        SetValueBySql();
        // Settings are loaded from the database just above, so volume and speed reflect the book's
        // saved values.
        aliyunVodPlayer.setVolume(app.bookDetail.getSound());
        //设置倍速，不能为0
        aliyunVodPlayer.setSpeed(app.bookDetail.getSpeed());
        System.out.println("===========");

        // An explicit seek request takes priority over head skip and history resume, and it is
        // cleared so it applies only once.
        if (isSeek) {
            System.out.println(isSeek + "????????");
            //跳转到指定位置
            aliyunVodPlayer.seekTo(seekProgress);
            isSeek = false;
            setSeekProgress(0);
        } else {
            //片头跳过
            long headDuration = app.bookDetail.getPt(); //片头时长
            long footDuration = app.bookDetail.getPw();//片尾时长
            //取总时长
            long dd = maxDuration;
            long kk = dd - footDuration;

            System.out.println("ll==" + headDuration + "kk==" + kk);
            // Head skip applies only when the span between head end and tail start exceeds 120,000
            // ms. With maxDuration 1,800,000, pw 60,000 and pt 30,000 it seeks to 30,000.
            if (((kk - headDuration) > (120 * 1000))) {
                try {
                    aliyunVodPlayer.seekTo(headDuration);
                    System.out.println("his0=");
                } catch (Exception ex) {
                }
            }

            HisBean his = null;
            try {
                // Looks up history by book and the current episode index, passed as a string.
                his = LitePal.where("book_id=? and currentPlayPos=?",
                        app.cur_play_book_id, app.currentPlayPos + "").findFirst(HisBean.class);
                if (his != null) {
                    // Resumes only when the saved position lies before the tail cutoff and after
                    // the head. With kk 1,740,000 and pt 30,000, a saved 500,000 is sought after
                    // the head-skip seek.
                    if (his.currentPlayDuration < kk) {
                        if (his.currentPlayDuration > headDuration) {
                            aliyunVodPlayer.seekTo(his.currentPlayDuration);
                            System.out.println("his1=");
                        }
                        System.out.println("his2=");
                    }

                    System.out.println("his=" + his.name + "-" + his.currentPlayDuration + "==app==" + app.currentPlayPos);
                }
                System.out.println("his=" + (his != null));
            } catch (Exception ex) {
                System.out.println("his=" + ex.getMessage());
            }
        }
    }

    //获取进度条文本内容
    public String updateCurrentTimeText(int totalDuration) {
        // Converts milliseconds to mm:ss below an hour and hh:mm:ss from an hour on: 125,000 gives
        // 02:05 and 3,725,000 gives 01:02:05. It returns null if formatting throws.
        String currentTimeText = "";
        try {
            int totalSecond = totalDuration / 1000;
            String time;
            if (totalSecond >= 3600) {
                int lastSecond = totalSecond % 60;
                int totalMinute = totalSecond / 60;
                int lastMinute = totalMinute % 60;
                int hour = totalMinute / 60;
                time = String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, lastMinute, lastSecond);
            } else {
                int lastSecond = totalSecond % 60;
                int totalMinute = totalSecond / 60;
                time = String.format(Locale.getDefault(), "%02d:%02d", totalMinute, lastSecond);
            }
            currentTimeText = time;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return currentTimeText;
    }

    /**
     * Minimum gap in milliseconds between accepted previous/next presses.
     */
    private static final int FAST_CLICK_DELAY_TIME = 2000;
    /**
     * Only the public key is used in this class, to encrypt RequestPlay parameters.
     */
    private static final RSA.RsaKeyPair keyPair = new RSA.RsaKeyPair(
            Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuTx7ONxN0Ghy55NdLbjSC7yz9Pv1f7XvSCQcjd1P+Pkd2Y6tzpEcyfzEvPgVPp/Co0/YR9zRQYrd/kPg0VXcU4Zn2L5gCI3OiJXdE/kSHEPot+0NVUG1hKnoKrF5ZpL4qKm06L1n/YuF8+6eaWiHEZF/fiZsRgAOJkqJEo9KF+dngDnw5lCdUjzceFvC86OuZwIG0vPIviju3NudeIp3qAzu4A5arZ6otA052cf6u5vJhUmAI/TSssmLiqfhy/NDucPGy2wBXN1YsjF8utVgHnfpiCh5oiVOcLrhvW3rD6Jdh1BohtbycnyJ9SPOgcl9Sms2O4bg8zAM/FsiuGyJ3wIDAQAB"),
            Base64.decode("RSA_PRIVATE_KEY_PLACEHOLDER"));


}
