/*
 * Plays the current episode from the shared app state through one player instance, using either a
 * cached local file or a stream URL fetched from the server with an encrypted request. playNext,
 * playPrevious and handleCompletion move app.index, reset app.startTime, save history and set
 * app.reloadEpisode, then call startPlaybackService. That method stops the old stream and calls
 * playCurrent. playCurrent picks the source and passes it to startPlayback, which configures
 * buffering, caching and headers before prepare and start. The UI fields (seek bar, labels,
 * progress view) must be assigned before updateProgress runs; otherwise its swallowed exception
 * leaves them unchanged.
 */
package app.player;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.dorretra.DorreTraApp;
import com.dorretra.Bean.Sql.CacheMp3Bean;
import com.dorretra.Bean.Sql.PlayerRecord;
import com.dorretra.Bean.Sql.SetBean;
import com.dorretra.MyView.CircleProgressView;
import com.dorretra.UI.Player.MusicActivity;
import com.dorretra.UI.Service.ForegroundService;

import java.io.File;
import java.util.Locale;
import java.util.Timer;

import org.litepal.LitePal;

import app.model.AppConfig;
import app.model.PlayUrlData;
import app.splash.AppUtils;
import app.update.ApiResponse;
import app.update.JsonCallback;
import app.update.StoragePaths;
import app.update.crypto.CryptoUtil;
import app.dialog.MessageDialog;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 * Drives one AliPlayer for the current episode of app.holder. It reads and writes playback state
 * (index, startTime, reloadEpisode, paused) that lives on the shared app instance.
 */
public class PlayerController {
    public Context context;
    public AliPlayer player;
    public DorreTraApp app;
    public boolean loaded;
    public boolean started;
    /**
     * Track length in milliseconds, used as the divisor in updateProgress. Zero keeps progress at
     * 0.
     */
    public int duration;
    /**
     * Time of the last accepted next or previous action. Both methods share it, so one 2000 ms
     * window covers either direction.
     */
    public long lastClickTime = 0;
    public TextView positionText, durationText;
    public SeekBar seekBar;
    public Timer preloadTimer;
    public String playUrl;
    public long lastPosition;
    /**
     * Cleared at the start of each playCurrent and set only when a cached file that still exists
     * is played.
     */
    public boolean localPlay;

    public ImageView stateIcon;
    public ImageView coverView;
    public MusicActivity activity;
    public CircleProgressView progressView;

    /**
     * Only the public half is used in this class, to encrypt the request body in fetchPlayUrl.
     */
    public static final CryptoUtil.KeyPair keyPair = new CryptoUtil.KeyPair(AppUtils.decodeKey(StoragePaths.publicKey),
            AppUtils.decodeKey("YOUR_PRIVATE_KEY"));
    /**
     * Registers completion, error, prepared, rendering, info, seek and state callbacks on the new
     * player. Each listener except the shared seek one wraps this controller, so those listeners
     * can read and change its fields.
     */
    public PlayerController(Context context) {
        this.context = context;
        app = DorreTraApp.instance;
        player = AliPlayerFactory.createAliPlayer(context, "DisableAnalytics");
        player.setOnCompletionListener(new PlayerCompletionListener(this));
        player.setOnErrorListener(new PlayErrorListener(this));
        player.setOnPreparedListener(new PlayPreparedListener(this));
        player.setOnRenderingStartListener(new PlayerRenderingStartListener(this));
        player.setOnInfoListener(new PlayerInfoListener(this));
        player.setOnSeekCompleteListener(SeekCompleteListener.INSTANCE);
        player.setOnStateChangedListener(new PlayStateChangedListener(this));
    }

    public final void playCurrent() {
        // With no book loaded there is nothing to play, and localPlay keeps its previous value.
        if (app.holder == null) return;

        try {
            localPlay = false;
            String bookId = app.holder.book_id;
            // An index outside app.items throws here, and the catch at the end drops the whole
            // call without a message.
            String playId = app.items.get(app.index).play_id;

            // The play record for this book and episode is upserted before any source is chosen.
            // It is therefore stored even when the device is offline or playback later fails.
            PlayerRecord record = new PlayerRecord();
            record.book_id = bookId;
            record.play_id = playId;
            record.saveOrUpdate("book_id=? and play_id=?", bookId, playId);

            CacheMp3Bean cache = LitePal.where("book_id=? and play_id=?", bookId, playId).findFirst(CacheMp3Bean.class);
            // A cache row alone is not enough: the file must still exist on disk. Otherwise the
            // episode is fetched again when online, or a network toast is shown when offline.
            if (cache != null) {
                String localPath = StoragePaths.cacheDir + cache.fileName;
                File file = new File(localPath);

                if (file.exists()) {
                    localPlay = true;
                    startPlayback(localPath, false);
                } else if (!app.offline) {
                    fetchPlayUrl(bookId, playId);
                } else {
                    AppUtils.showToast(context, "网络不可用！");
                }
            } else if (!app.offline) {
                fetchPlayUrl(bookId, playId);
            } else {
                AppUtils.showToast(context, "网络不可用！");
            }
        } catch (Exception ignored) {}
    }

    /**
     * Serves both cached file paths and streamed URLs. started is set right after start is
     * requested, without waiting for the prepared callback.
     */
    public void startPlayback(String audioUrl, boolean isStream) {
        UrlSource source = new UrlSource();
        StringBuffer sb = new StringBuffer();

        // 将超出 0~255 范围的字符按 UTF-8 字节进行百分号编码
        for (int i = 0; i < audioUrl.length(); i++) {
            char c = audioUrl.charAt(i);
            // Characters up to 255, including ASCII and Latin-1, pass through unchanged. For
            // example, '中' (U+4E2D) becomes the UTF-8 bytes E4 B8 AD, giving %E4%B8%AD.
            if (c >= 0 && c <= 255) {
                sb.append(c);
            } else {
                byte[] b = new byte[0];
                try {
                    b = Character.toString(c).getBytes("UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (int j = 0; j < b.length; j++) {
                    int k = b[j];
                    // Java bytes are signed, so 0xE4 reads as -28, and adding 256 gives 228, whose
                    // hex is E4. Every UTF-8 byte of a character above 255 is 0x80 or more, so the
                    // hex always has two digits.
                    if (k < 0) {
                        k += 256;
                    }
                    sb.append("%" + Integer.toHexString(k).toUpperCase());
                }
            }
        }

        audioUrl = sb.toString();
        Log.d("InitPlayer", audioUrl);

        if (isStream) {
            source.setUri(audioUrl);
        } else {
            source.setUri(audioUrl);
        }

        try {
            // A failure while reading or applying these settings is swallowed, and playback
            // continues with whatever config the player already had.
            PlayerConfig config = player.getConfig();
            config.mMaxBufferDuration = 7200000;
            config.mNetworkTimeout = 600;
            config.mNetworkRetryCount = 2;

            AppConfig helper = app.config;
            if (helper != null) {
                config.mReferrer = helper.getReferer();
                // For example, a ua of "App" with version name 1.2 and version code 12 gives
                // "App/1.2(12)".
                config.mUserAgent = helper.getUa() + "/" + AppUtils.getVersionName(context) + "(" + AppUtils.getVersionCode(context) + ")";
                Log.d("InitPlayerConfig:", config.mReferrer);
                Log.d("InitPlayerConfig:", config.mUserAgent);
            }

            player.setConfig(config);
        } catch (Exception ignored) {}

        CacheConfig c = new CacheConfig();
        c.mEnable = true;
        // These reads are outside the try above, so a null config or a non-numeric size
        // string throws to the caller.
        c.mMaxDurationS = Integer.valueOf(app.config.cache_size);
        c.mDir = StoragePaths.cacheDir;
        c.mMaxSizeMB = Integer.valueOf(app.config.error_file_size);
        player.setCacheConfig(c);

        player.setDataSource(source);
        player.prepare();
        player.start();
        started = true;
    }

    public void updateProgress() {
        try {
            long position = 0;
            if (duration != 0) {
                // Scales the position in ms to seek bar units: startTime 30000, max 100 and
                // duration 120000 give 25. A zero duration leaves the bar at 0 instead of dividing
                // by zero.
                position = app.startTime * seekBar.getMax() / duration;
            }
            seekBar.setProgress((int) position);
            progressView.setProgressNotInUiThread((int) position);
            positionText.setText(formatTime((int) app.startTime));
            durationText.setText(formatTime((int) duration));
        } catch (Exception ignored) {}
    }

    /*** 控制方法 ***/
    public void playNext() {
        try {
            // Actions within 2000 ms of the last accepted one are refused with a toast.
            // handleCompletion also calls playNext, so an episode ending inside that window does
            // not advance.
            if (System.currentTimeMillis() - lastClickTime < 2000) {
                AppUtils.showToast(context, "点击过快！");
                return;
            }

            lastClickTime = System.currentTimeMillis();

            // At the last index only a toast is shown, and index, startTime and reloadEpisode stay
            // as they were.
            if (app.index < app.items.size() - 1) {
                app.index++;
                app.startTime = 0;
                // reloadEpisode must be set before startPlaybackService, which does nothing while it is
                // false.
                app.reloadEpisode = true;
                player.redraw();
                saveHistory();
                startPlaybackService();
            } else {
                AppUtils.showToast(context, "已是最后一集");
            }
        } catch (Exception ignored) {}
    }

    public void playPrevious() {
        try {
            if (System.currentTimeMillis() - lastClickTime < 2000) {
                AppUtils.showToast(context, "点击过快！");
                return;
            }

            lastClickTime = System.currentTimeMillis();

            // Here history is saved before reloadEpisode is set and the player is not redrawn. The
            // flag must still be set before startPlaybackService, or that call does nothing.
            if (app.index > 0) {
                app.index--;
                app.startTime = 0;
                saveHistory();
                app.reloadEpisode = true;
                startPlaybackService();
            } else {
                AppUtils.showToast(context, "已是第一集");
            }
        } catch (Exception ignored) {}
    }

    // 服务器通讯方法
    public void fetchPlayUrl(String bookId, String playId) {
        // Without config there is no API URL, so the request is skipped without a message.
        if (app.config == null) return;

        try {
            // The body is a JSON object with road, book_id, play_id and app_version. It is
            // encrypted with the public key and sent as the form field param.
            String json = "{\"road\":\"play\",\"book_id\":\"" + bookId + "\",\"play_id\":\"" + playId + "\",\"app_version\":\"" +
                    AppUtils.getVersionName(context) + "\"}";
            byte[] data = json.getBytes();
            String encryptedData = CryptoUtil.encrypt(data, keyPair.publicKey);
            String apiUrl = app.config.api_url;

            PostRequest<ApiResponse<PlayUrlData>> request = new PostRequest<>(apiUrl);
            request.headers(AppUtils.buildHeaders(app.config, context));
            request.params("param", encryptedData, new boolean[0]);
            request.execute(new JsonCallback<ApiResponse<PlayUrlData>>() {
                @Override
                public void onSuccess(Response<ApiResponse<PlayUrlData>> resp) {
                    ApiResponse<PlayUrlData> result = resp.body();

                    // Only code 200 starts playback; the returned URL is kept in playUrl and
                    // streamed. Any other code shows the server message in a dialog on activity,
                    // and a failure there, such as a null activity, is ignored.
                    if (result.code == 200) {
                        playUrl = result.data.url;
                        Log.d("onSuccess", "onSuccess: " + playUrl);
                        startPlayback(playUrl, true);
                    } else {
                        String msg = result.message;
                        try {
                            new MessageDialog(activity, msg).show();
                        } catch (Exception ignored) {}
                    }
                }

                @Override
                public void onError(Response<ApiResponse<PlayUrlData>> response) {
                    super.onError(response);
                    AppUtils.showToast(context, "网络连接错误,请检查当前网络");
                }
            });
        } catch (Exception e) {
            AppUtils.showToast(context, "网络连接错误,请检查当前网络!");
        }
    }

    public void applySettings() {
        try {
            // Settings are looked up by app.lastBookId. With no row the holder keeps its values,
            // and a null holder throws into the ignored catch.
            SetBean s = LitePal.where("book_id=?", app.lastBookId).findFirst(SetBean.class);

            if (s != null) {
                app.holder.setSpeed(s.speed);
                app.holder.setSound(s.sound);
                app.holder.setPt(s.pt);
                app.holder.setPw(s.pw);
            }
        } catch (Exception ignored) {}
    }

    public final void saveHistory() {
        if (app.holder == null) return;

        // The name stays null when the index is out of range, and history is still saved with that
        // null name.
        String name = null;
        try {
            name = app.items.get(app.index).name;
        } catch (Exception ignored) {}

        AppUtils.saveHistory(app.lastBookId, app.holder.name, app.holder.teller, app.holder.pic, app.holder.time,
                app.holder.count, app.holder.click, app.holder.type, app.holder.status, app.holder.synopsis,
                app.index, app.startTime, name);
    }

    public void handleCompletion() {
        if (app.holder == null) return;

        // 按剩余集数倒计时，归零时暂停播放
        if (app.holder.isDjStart) {
            // Trace with DjPos 2: the ending episode sets it to 1 and plays the next one. That
            // episode's end sets 0 and plays another, and the one after that pauses. So DjPos
            // counts the episodes still to start, and the label comes from stopLabels at the new
            // count.
            int pos = app.holder.DjPos;
            if (pos == 0) {
                player.pause();
                started = false;
                app.paused = true;
                // Pausing clears the countdown fully (position 0, empty label, isDjStart off), so
                // later completions advance normally again.
                app.holder.setDjPos(0);
                app.holder.setDjStr("");
                app.holder.setDjStart(false);
            } else {
                app.holder.setDjPos(pos - 1);
                app.holder.setDjStr(app.stopLabels[pos - 1]);
                playNext();
            }
        } else {
            playNext();
        }
    }

    /**
     * Acts only when reloadEpisode is set. It stops the old stream, resets the UI, loads the current
     * episode and makes sure the foreground service is running.
     */
    public void startPlaybackService() {
        if (app.reloadEpisode) {
            try {
                // The stop and UI reset sit in their own try, so a null activity or a failed stop
                // does not keep the new episode from loading.
                player.stop();
                activity.seekBar.setProgress(0);
                activity.seekBeg.setText(formatTime(0));
            } catch (Exception ignored) {}

            try {
                playCurrent();
                Intent intent = new Intent(context, ForegroundService.class);

                // From Android O on, startForegroundService is used here and startService before
                // it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            } catch (Exception ignored) {}
        }
    }

    public String formatTime(int milliseconds) {
        try {
            int seconds = milliseconds / 1000;

            // 3725000 ms is 3725 s, which gives 01:02:05. 125000 ms gives 02:05, because hours
            // appear only from 3600 s up.
            if (seconds >= 3600) {
                int hours = seconds / 3600;
                int minutes = (seconds / 60) % 60;
                seconds = seconds % 60;
                return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
            } else {
                int minutes = seconds / 60;
                seconds = seconds % 60;
                return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
