/*
 * Stand-in for the audio player SDK's AliPlayer (com.aliyun.player), which no registry serves:
 * the members that the app calls, over android.media.MediaPlayer. It reports each state change
 * (IPlayer's codes), the first start after a prepare as rendering start, the position every
 * 500 ms while playing, buffering, completion and errors. start() and seekTo() made before the
 * media is prepared wait for it. The referrer and user agent of PlayerConfig go out as headers.
 */
package com.aliyun.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

import java.util.HashMap;
import java.util.Map;

public class AliPlayer {
    final Context context;
    final Handler handler = new Handler(Looper.getMainLooper());
    MediaPlayer media;
    /**
     * This stub reads only mReferrer and mUserAgent from the config, as request headers. Its
     * buffer, timeout and retry fields have no effect here, while the SDK's player applies them.
     */
    PlayerConfig config = new PlayerConfig();
    CacheConfig cacheConfig;
    String uri;
    int state = IPlayer.idle;
    boolean prepared, startWhenPrepared, renderingReported;
    long pendingSeek = -1;
    float speed = 1f, volume = 1f;

    IPlayer.OnCompletionListener onCompletion;
    IPlayer.OnErrorListener onError;
    IPlayer.OnPreparedListener onPrepared;
    IPlayer.OnRenderingStartListener onRenderingStart;
    IPlayer.OnInfoListener onInfo;
    IPlayer.OnSeekCompleteListener onSeekComplete;
    IPlayer.OnStateChangedListener onStateChanged;

    final Runnable positionTicker = new Runnable() {
        @Override
        public void run() {
            if (state != IPlayer.started) return;
            info(InfoCode.CurrentPosition, media.getCurrentPosition());
            handler.postDelayed(this, 500);
        }
    };

    AliPlayer(Context context) {
        this.context = context;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener l) { onCompletion = l; }

    public void setOnErrorListener(IPlayer.OnErrorListener l) { onError = l; }

    public void setOnPreparedListener(IPlayer.OnPreparedListener l) { onPrepared = l; }

    public void setOnRenderingStartListener(IPlayer.OnRenderingStartListener l) { onRenderingStart = l; }

    public void setOnInfoListener(IPlayer.OnInfoListener l) { onInfo = l; }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener l) { onSeekComplete = l; }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener l) { onStateChanged = l; }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    /**
     * The cache config is kept but never read, so this stub caches nothing. The SDK's player
     * caches played media when caching is enabled.
     */
    public void setCacheConfig(CacheConfig cacheConfig) {
        this.cacheConfig = cacheConfig;
    }

    public void setDataSource(UrlSource source) {
        uri = source.getUri();
    }

    public MediaInfo getMediaInfo() {
        MediaInfo info = new MediaInfo();
        info.duration = prepared ? media.getDuration() : 0;
        return info;
    }

    public void prepare() {
        release();
        media = new MediaPlayer();
        media.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        final MediaPlayer mp = media;
        mp.setOnPreparedListener(p -> {
            if (p != media) return;
            prepared = true;
            changeState(IPlayer.prepared);
            if (onPrepared != null) onPrepared.onPrepared();
            if (pendingSeek >= 0) seekTo(pendingSeek);
            if (startWhenPrepared) start();
        });
        mp.setOnCompletionListener(p -> {
            if (p != media || state == IPlayer.error) return;
            handler.removeCallbacks(positionTicker);
            changeState(IPlayer.completion);
            if (onCompletion != null) onCompletion.onCompletion();
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (p == media) fail("MediaPlayer error " + what + "/" + extra);
            return true;
        });
        mp.setOnBufferingUpdateListener((p, percent) -> {
            if (p == media && prepared) info(InfoCode.BufferedPosition, (long) mp.getDuration() * percent / 100);
        });
        mp.setOnSeekCompleteListener(p -> {
            if (p == media && onSeekComplete != null) onSeekComplete.onSeekComplete();
        });
        try {
            if (uri.startsWith("http://") || uri.startsWith("https://")) {
                Map<String, String> headers = new HashMap<>();
                if (config.mReferrer != null) headers.put("Referer", config.mReferrer);
                if (config.mUserAgent != null) headers.put("User-Agent", config.mUserAgent);
                mp.setDataSource(context, Uri.parse(uri), headers);
            } else {
                mp.setDataSource(uri);
            }
            changeState(IPlayer.initalized);
            mp.prepareAsync();
        } catch (Exception e) {
            fail(String.valueOf(e));
        }
    }

    public void start() {
        if (!prepared) {
            startWhenPrepared = true;
            return;
        }
        startWhenPrepared = false;
        media.start();
        applySpeed();
        changeState(IPlayer.started);
        if (!renderingReported) {
            renderingReported = true;
            if (onRenderingStart != null) onRenderingStart.onRenderingStart();
        }
        handler.removeCallbacks(positionTicker);
        handler.post(positionTicker);
    }

    public void pause() {
        startWhenPrepared = false;
        if (prepared && state == IPlayer.started) {
            media.pause();
            handler.removeCallbacks(positionTicker);
            changeState(IPlayer.paused);
        }
    }

    public void stop() {
        boolean had = media != null;
        release();
        if (had) changeState(IPlayer.stopped);
    }

    /** Nothing to draw for audio. */
    public void redraw() {
    }

    public void seekTo(long position) {
        if (!prepared) {
            pendingSeek = position;
            return;
        }
        pendingSeek = -1;
        media.seekTo((int) position);
    }

    /** 0 to 2; the platform player plays at most at full volume. */
    public void setVolume(float volume) {
        this.volume = volume;
        if (media != null) media.setVolume(Math.min(1f, volume), Math.min(1f, volume));
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (state == IPlayer.started) applySpeed();
    }

    void applySpeed() {
        try {
            media.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        } catch (Exception ignored) {
            // a platform player that can't change speed plays at 1x
        }
        media.setVolume(Math.min(1f, volume), Math.min(1f, volume));
    }

    void release() {
        handler.removeCallbacks(positionTicker);
        if (media != null) {
            MediaPlayer old = media;
            media = null;
            old.release();
        }
        prepared = false;
        startWhenPrepared = false;
        renderingReported = false;
        pendingSeek = -1;
    }

    void info(InfoCode code, long value) {
        if (onInfo == null) return;
        InfoBean bean = new InfoBean();
        bean.code = code;
        bean.extraValue = value;
        onInfo.onInfo(bean);
    }

    void fail(String message) {
        handler.removeCallbacks(positionTicker);
        changeState(IPlayer.error);
        if (onError != null) onError.onError(new ErrorInfo(message));
    }

    void changeState(int newState) {
        state = newState;
        if (onStateChanged != null) onStateChanged.onStateChanged(newState);
    }
}
