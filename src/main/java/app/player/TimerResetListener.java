/*
 * Clears all timer settings when clicked: the dialog label and both switches, the app's auto-stop
 * flag, preset and stop time, the shared timer text, any running Timer and the holder's dj fields.
 */
package app.player;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.dorretra.UI.Player.MusicActivity;

import java.util.Timer;

public final class TimerResetListener implements View.OnClickListener {
    public final MusicActivity activity;
    public final TextView label;
    public final Switch djSwitch;
    public final Switch timerSwitch;

    public TimerResetListener(MusicActivity activity, TextView label, Switch djSwitch, Switch timerSwitch) {
        this.activity = activity;
        this.label = label;
        this.djSwitch = djSwitch;
        this.timerSwitch = timerSwitch;
    }

    @Override
    public final void onClick(View v) {
        label.setText("请选择定时模式");
        djSwitch.setChecked(false);
        timerSwitch.setChecked(false);
        activity.app.autoStop = false;
        activity.app.timerPreset = 0;
        activity.app.stopTime = 0;
        MusicActivity.timerText.setText("定时");
        // The Timer is cancelled and dropped, so no scheduled task fires after the reset.
        Timer timer = activity.app.timer;
        if (timer != null) {
            timer.cancel();
            activity.app.timer = null;
        }
        // Holder fields are reset only when a holder exists; otherwise only app-level fields
        // change.
        if (activity.app.holder != null) {
            activity.app.holder.setDjPos(0);
            activity.app.holder.setDjStr("");
            activity.app.holder.setDjStart(false);
        }
    }
}
