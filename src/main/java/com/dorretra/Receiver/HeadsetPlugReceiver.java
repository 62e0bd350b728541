/*
 * Pauses playback when the system reports that audio output is becoming noisy, taking the player
 * from the shared app instance and marking both the player and the app as paused.
 */
package com.dorretra.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import app.player.PlayerController;

import com.dorretra.DorreTraApp;

public class HeadsetPlugReceiver extends BroadcastReceiver {
    public DorreTraApp app;
    public PlayerController player;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both fields are read again from the app singleton on each broadcast.
        app = DorreTraApp.instance;
        player = app.playerManager;
        // Pause playback when the audio output is about to switch to the speaker
        if (intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
            Log.d("HeadsetPlugReceiver", "ACTION_AUDIO_BECOMING_NOISY ");
            // Any exception while pausing, such as a null player, is swallowed, so the receiver
            // always returns normally.
            try {
                player.player.pause();
                player.started = false;
                app.paused = true;
            } catch (Exception e) {
            }
        }
    }
}
