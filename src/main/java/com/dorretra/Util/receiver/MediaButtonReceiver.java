/*
 * Turns media key broadcasts into the parent receiver's action intents, so the keys go through the
 * same handling as those actions.
 */
package com.dorretra.Util.receiver;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.dorretra.UI.Service.NotificationClickReceiver;

/**
 * The headset's and the system's media keys, handled as the notification's buttons are: play/pause
 * ("stop"), next and previous ("last").
 */
public class MediaButtonReceiver extends NotificationClickReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Only key-down is acted on, so each press, which also sends a key-up, triggers once. A
        // broadcast without a key event is ignored.
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) return;
        // The headset hook, play, pause and play/pause keys all map to the one toggle action. Any
        // other key code matches no case and does nothing.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                super.onReceive(context, new Intent("stop"));
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                super.onReceive(context, new Intent("next"));
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                super.onReceive(context, new Intent("last"));
                break;
        }
    }
}
