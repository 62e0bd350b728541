/*
 * Handles broadcasts from the notification buttons that ForegroundService builds. "stop" toggles
 * play and pause based on app.playerState, and "next" and "last" move through the playlist via
 * PlayerController. An int extra "type" cancels the notification with that id.
 */
package com.dorretra.UI.Service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.player.PlayerController;

import com.aliyun.player.IPlayer;
import com.dorretra.DorreTraApp;

public class NotificationClickReceiver extends BroadcastReceiver {

    public  PlayerController playerManager;
    public DorreTraApp app;

    @Override
    public void onReceive(Context context, Intent intent) {
        //此类用于接收通知栏中控件被点击的事件处理
        String action = intent.getAction();
        app =DorreTraApp.instance;
        playerManager = app.playerManager;
        int type = intent.getIntExtra("type", -1);
        // The default -1 means no notification is cancelled.
        if (type != -1) {
            if(context!=null){
                //清除通知栏
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.cancel(type);
            }
        }
        //切换播放/暂停
        if (action.equals("stop")) {
            // While playing, "stop" pauses playback. Any other value starts it.
            if(app.playerState==IPlayer.started) {
                playerManager.player.pause();
                playerManager.started = false;
            }else{
                playerManager.player.start();
                playerManager.started = true;
            }
        }

        // Each action is tested separately; only one can match, since the three strings differ.
        if (action.equals("next")) {
            playerManager.playNext();
        }

        if (action.equals("last")) {
            playerManager.playPrevious();
        }
    }
}
