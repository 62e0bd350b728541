/*
 * Applies the timer popup's choices when confirmed. With the timer switch on, it sets app.stopTime
 * from the chosen preset and starts the app's countdown; with it off, it clears all timer state
 * and resets the label. The dj switch is checked next and can override the timer. The popup is
 * dismissed last, so timerPopup must be non-null.
 */
package app.player;

import android.view.View;
import android.widget.Switch;

import com.dorretra.UI.Player.MusicActivity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Timer;

public final class SleepTimerListener implements View.OnClickListener {
    public final MusicActivity activity;
    public final Switch timerSwitch;
    public final Switch djSwitch;
    public final List djList;

    public SleepTimerListener(MusicActivity activity, Switch timerSwitch, Switch djSwitch, List djList) {
        this.activity = activity;
        this.timerSwitch = timerSwitch;
        this.djSwitch = djSwitch;
        this.djList = djList;
    }

    @Override
    public final void onClick(View view) {
        long thisTime;
        if (timerSwitch.isChecked()) {
            activity.app.autoStop = true;
            // Preset indexes 0 to 10 map to 5, 10, 20, 30, 45, 60, 90, 120, 150, 180 and 240
            // minutes. Any other value leaves stopTime unchanged and starts no countdown, even
            // though autoStop is already true.
            int status = activity.app.timerPreset;
            thisTime = System.currentTimeMillis();
            // Presets under 45 minutes count down as mm:ss; 45 minutes and longer use HH:mm:ss,
            // which shows hours.
            SimpleDateFormat minFor = new SimpleDateFormat("mm:ss");
            SimpleDateFormat hourFor = new SimpleDateFormat("HH:mm:ss");
            // Any running timer is cancelled first, so an earlier countdown cannot keep firing
            // alongside the new one.
            if (activity.app.timer != null) {
                activity.app.timer.cancel();
            }
            switch (status) {
                case 0:
                    activity.app.stopTime = thisTime + 5 * 60 * 1000;
                    activity.app.startCountdown(minFor);
                    break;
                case 1:
                    activity.app.stopTime = thisTime + 10 * 60 * 1000;
                    activity.app.startCountdown(minFor);
                    break;
                case 2:
                    // Example: preset 2 gives now + 20*60*1000 = now + 1,200,000 ms.
                    activity.app.stopTime = thisTime + 20 * 60 * 1000;
                    activity.app.startCountdown(minFor);
                    break;
                case 3:
                    activity.app.stopTime = thisTime + 30 * 60 * 1000;
                    activity.app.startCountdown(minFor);
                    break;
                case 4:
                    activity.app.stopTime = thisTime + 45 * 60 * 1000;
                    activity.app.startCountdown(hourFor);
                    break;
                case 5:
                    activity.app.stopTime = thisTime + 60 * 60 * 1000;
                    activity.app.startCountdown(hourFor);
                    break;
                case 6:
                    activity.app.stopTime = thisTime + 90 * 60 * 1000;
                    activity.app.startCountdown(hourFor);
                    break;
                case 7:
                    activity.app.stopTime = thisTime + 120 * 60 * 1000;
                    activity.app.startCountdown(hourFor);
                    break;
                case 8:
                    activity.app.stopTime = thisTime + 150 * 60 * 1000;
                    activity.app.startCountdown(hourFor);
                    break;
                case 9:
                    activity.app.stopTime = thisTime + 180 * 60 * 1000;
                    activity.app.startCountdown(hourFor);
                    break;
                case 10:
                    // The longest preset is 240*60*1000 = 14,400,000, which still fits in an int
                    // before it is added to the long time.
                    activity.app.stopTime = thisTime + 240 * 60 * 1000;
                    activity.app.startCountdown(hourFor);
                    break;
            }
        } else {
            activity.app.autoStop = false;
            // Turning the timer off resets the preset to index 0, the 5-minute choice.
            activity.app.timerPreset = 0;
            activity.app.stopTime = 0;
            MusicActivity.timerText.setText("定时");
            if (activity.app.timer != null) {
                activity.app.timer.cancel();
                activity.app.timer = null;
            }
        }
        // This block runs after the timer block. With both switches on and a holder present, the
        // dj choice wins: the timer just started is cancelled and autoStop goes back to false.
        if (djSwitch.isChecked()) {
            if (activity.app.holder != null) {
                activity.app.holder.setDjStart(true);
                // holder.DjPos must be a valid index into djList, and the entry there must be a
                // String.
                activity.app.holder.setDjStr((String) djList.get(activity.app.holder.DjPos));
                MusicActivity.timerText.setText(activity.app.holder.DjStr);
                activity.app.autoStop = false;
                activity.app.timerPreset = 0;
                activity.app.stopTime = 0;
                if (activity.app.timer != null) {
                    activity.app.timer.cancel();
                    activity.app.timer = null;
                }
            }
        } else {
            // With the dj switch off, the holder's dj state is reset to position 0, an empty label
            // and not started.
            if (activity.app.holder != null) {
                activity.app.holder.setDjPos(0);
                activity.app.holder.setDjStr("");
                activity.app.holder.setDjStart(false);
            }
        }
        activity.timerPopup.dismiss();
    }
}
