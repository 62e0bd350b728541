/*
 * Runs as a foreground service that keeps audio playback going and shows a custom playback
 * notification. onCreate registers the media button receiver, a call-state listener and long-term
 * audio focus. These callbacks pause or start the player and keep app.playerManager.started in
 * step, while app.paused stops them from resuming what the user paused. Each onStartCommand
 * rebuilds the notification with current titles, wires its buttons to broadcasts for
 * NotificationClickReceiver, loads the cover asynchronously and posts it under id 1000. onDestroy
 * undoes the registrations and removes the notification.
 */
package com.dorretra.UI.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import app.notification.NotificationTarget;

import com.aliyun.player.AliPlayer;
import com.dorretra.DorreTraApp;
import com.dorretra.UI.Player.MusicActivity;
import com.dorretra.Util.receiver.MediaButtonReceiver;
import com.haitun.fm.R;

public class ForegroundService extends Service implements AudioManager.OnAudioFocusChangeListener {
    public static final String TAG = ForegroundService.class.getSimpleName();
    public DorreTraApp app;
    /**
     * Used as the notification channel id on Android O and above, and passed to NotificationCompat
     * below that.
     */
    public String channelId = "音频会话";
    /**
     * Taken from app.playerManager once in onCreate; the call-state listener uses this reference.
     */
    public AliPlayer player;
    public AudioManager audioManager;

    public Notification notification;
    public RemoteViews remoteViews;
    public TelephonyManager telephonyManager;
    public PhoneStateListener phoneStateListener;

    public NotificationTarget notificationTarget;
    public ComponentName mediaButtonComponent;

    @Override
    public void onAudioFocusChange(int focusChange) {
        // A user pause wins over every focus change: the player is paused and nothing else
        // happens, so regaining focus never resumes it.
        if (app.paused) {
            this.player.pause();
            app.playerManager.started = false;
            return;
        }
        switch (focusChange) {
            // The three gain cases fall through to one branch that starts playback, using
            // app.playerManager.player when this service holds no player.
            case AudioManager.AUDIOFOCUS_GAIN: // 当其他应用申请焦点之后又释放焦点会触发此回调
                // 重新播放音频
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT://短暂获得焦点
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK://可以在小范围播放，这里直接播放音频
                if (this.player != null) {
                    this.player.start();
                    app.playerManager.started = true;
                } else {
                    app.playerManager.player.start();
                    app.playerManager.started = true;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                //长时间丢失焦点，暂停播放，避免和其他应用同时输出声音
                if (this.player != null) {
                    this.player.pause();
                    app.playerManager.started = false;
                } else {
                    app.playerManager.player.pause();
                    app.playerManager.started = false;
                }
                // A long loss also abandons focus, so no further focus callbacks arrive and
                // playback does not resume by itself; focus is requested again only in onCreate.
                audioManager.abandonAudioFocus(this);//记得取消焦点监听;
                break;

            // Transient losses pause but keep focus, so a later AUDIOFOCUS_GAIN restarts playback
            // unless app.paused is set.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: //短暂性丢失焦点
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK://短暂丢失焦点，允许降低音量
                if (this.player != null) {
                    this.player.pause();
                    app.playerManager.started = false;
                } else {
                    app.playerManager.player.pause();
                    app.playerManager.started = false;
                }
                break;

        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        Log.e(TAG, "onBind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = DorreTraApp.instance;
        this.player = app.playerManager.player;

        //播放暂停
        mediaButtonComponent = new ComponentName(getPackageName(), MediaButtonReceiver.class.getName());
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Media button events go to MediaButtonReceiver; onDestroy unregisters the same component.
        audioManager.registerMediaButtonEventReceiver(mediaButtonComponent);

        // 监听来电
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                switch (state) {
                    // When a call ends, playback resumes unless the user had paused it; ringing
                    // and an active call both pause.
                    case TelephonyManager.CALL_STATE_IDLE://空闲状态
                        if (!app.paused) {
                            player.start();
                            app.playerManager.started = true;
                        }
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        //通话中
                        player.pause();
                        app.playerManager.started = false;
                        break;
                    case TelephonyManager.CALL_STATE_RINGING://等待接电话
                        player.pause();
                        app.playerManager.started = false;
                        break;
                }
            }
        };
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        // Long-term focus is requested once per service instance, after the listeners are
        // registered.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        //电话
        if (telephonyManager != null && phoneStateListener != null) {
            // LISTEN_NONE stops call-state callbacks, so the listener no longer touches the player
            // after the service is gone.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }


        if (audioManager != null) {
            audioManager.unregisterMediaButtonEventReceiver(mediaButtonComponent);
            audioManager.abandonAudioFocus(this);//记得取消焦点监听;
        }

        // Passing true also removes the notification posted under id 1000.
        stopForeground(true);
        super.onDestroy();
    }

    /** A broadcast of the button's action to NotificationClickReceiver. */
    public PendingIntent buttonIntent(String action) {
        // The explicit class sends the broadcast to NotificationClickReceiver, which switches on
        // the action string.
        Intent intent = new Intent(action).setClass(this, NotificationClickReceiver.class);
        // The request code comes from the action's hash, giving each button its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes an existing one, and FLAG_IMMUTABLE keeps senders from
        // changing the intent.
        return PendingIntent.getBroadcast(this, action.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand" + this);
        //图片 、图标、主标题、副标题
        String title = "";
        String jj = "";
        // The title is the current holder's name and the subtitle is the name of item app.index in
        // app.items. If reading them throws, any value set before the failure is kept and the rest
        // stay empty.
        try {
            if (app.holder == null) {
                title = "";
            } else {
                title = app.holder.name;
                jj = app.items.get(app.index).name;
            }
        } catch (Exception e) {
        }


        /**
         *4.自定义notification风格
         */
        //自定义API可以自定义消息通知的结构
        remoteViews = new RemoteViews(getPackageName(), R.layout.notification);
        //设置布局中的信息
        remoteViews.setTextViewText(R.id.notification_title, title);
        remoteViews.setTextViewText(R.id.notification_jj, jj);

        /**
         * 5.对布局中的控件进行处理
         */
        //5.1 上一首歌
        remoteViews.setImageViewResource(R.id.notification_play_pre, R.drawable.n_pre);
        //5.2 下一首歌
        remoteViews.setImageViewResource(R.id.notification_play_next, R.drawable.n_next);
        //5.3 中间键
        remoteViews.setImageViewResource(R.id.notification_play_btn, R.drawable.n_play);

        //5.5 按钮发给 NotificationClickReceiver：播放/暂停、下一首、上一首
        remoteViews.setOnClickPendingIntent(R.id.notification_play_btn, buttonIntent("stop"));
        remoteViews.setOnClickPendingIntent(R.id.notification_play_next, buttonIntent("next"));
        remoteViews.setOnClickPendingIntent(R.id.notification_play_pre, buttonIntent("last"));

        //5.4通知到状态栏并更新
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Replaced by the built notification in both branches below.
        notification = new Notification();

        Intent mIntent = new Intent(this, MusicActivity.class);
        // Tapping the notification body opens MusicActivity.
        PendingIntent pi = PendingIntent.getActivity(this, 0,mIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance and a null sound keep updates silent; later starts create the channel
            // again under the same id.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "音频", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription("悦读电台");
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);

            Notification.Builder builder = new Notification.Builder(this, channelId);
            builder.setContentIntent(pi)
                    .setCustomContentView(remoteViews)
                    .setCustomBigContentView(remoteViews)
                    .setShowWhen(false)
                    .setSmallIcon(R.mipmap.ic_launcher).build();

            notification = builder.build();
        } else {
            // Below Android O, NotificationCompat ignores the channel id.
            NotificationCompat.Builder builder =new NotificationCompat.Builder(this, channelId);
            builder.setCustomBigContentView(remoteViews)
                    .setCustomContentView(remoteViews)
                    .setContentIntent(pi)
                    .setSmallIcon(R.mipmap.ic_launcher).build();
            notification = builder.build();
        }

        // Set after building, so a clear-all does not remove the notification.
        notification.flags = Notification.FLAG_NO_CLEAR;
        // Posted under id 1000, the same id used by NotificationTarget and startForeground, so
        // each call replaces the one notification.
        notificationManager.notify(1000, notification);

        // The cover is loaded only when both config and holder exist.
        if (app.config != null && app.holder != null) {
            //异步加载封面图片到通知栏
            notificationTarget = new NotificationTarget(this, remoteViews, R.id.notification_pic, notification, 1000);
            String picUrl = "http://images.example/error.jpg";
            try {
                // If building the URL throws, the fallback above is kept; a failed load shows
                // R.drawable.ts.
                picUrl = app.config.img_url + app.holder.pic;
            } catch (Exception e) {
            }
            // The cover loads asynchronously, and notificationTarget pushes it into notification
            // 1000 through remoteViews and notification.
            Glide.with(this).load(picUrl).asBitmap().centerCrop()
                    .placeholder(R.drawable.ts).error(R.drawable.ts).into(notificationTarget);
        }

        // 设置前台
        startForeground(1000, this.notification);
        // Returns Service's default start mode.
        return super.onStartCommand(intent, flags, startId);
    }
}
