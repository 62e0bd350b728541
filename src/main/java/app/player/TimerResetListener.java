package app.player;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.dorretra.UI.Player.MusicActivity;

import java.util.Timer;

/**
 * Clears every sleep-timer setting: the labels, both switches, the app's auto-stop state, the
 * running timer and the holder's saved values.
 */
public final class TimerResetListener implements View.OnClickListener {
    public final MusicActivity activity;
    public final TextView label;
    public final Switch timerSwitch;
    public final Switch fadeSwitch;

    public TimerResetListener(MusicActivity activity, TextView label, Switch timerSwitch, Switch fadeSwitch) {
        this.activity = activity;
        this.label = label;
        this.timerSwitch = timerSwitch;
        this.fadeSwitch = fadeSwitch;
    }

    @Override
    public final void onClick(View v) {
        MusicActivity instance = activity;
        TextView label = this.label;
        Switch timerSwitch = this.timerSwitch;
        Switch fadeSwitch = this.fadeSwitch;
        label.setText("请选择定时模式");
        timerSwitch.setChecked(false);
        fadeSwitch.setChecked(false);
        instance.app.autoStop = false;
        instance.app.progress = 0;
        instance.app.stopTime = 0;
        MusicActivity.timerText.setText("定时");
        // Cancel before clearing the field so the old timer can't still fire.
        Timer timer = instance.app.timer;
        if (timer != null) {
            timer.cancel();
            instance.app.timer = null;
        }
        if (instance.app.holder != null) {
            instance.app.holder.setDjPos(0);
            instance.app.holder.setDjStr("");
            instance.app.holder.setDjStart(false);
        }
    }
}
