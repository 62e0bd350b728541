package app.player;

import android.widget.Switch;
import android.widget.TextView;

import com.contrarywind.listener.OnItemSelectedListener;
import com.dorretra.UI.Player.MusicActivity;

import java.util.List;

/**
 * When the wheel picker settles on a position, stores it as the sleep-timer preset, shows the
 * matching entry of items in the label, and sets the first switch on and the second switch off.
 */
public final class TimerModeSelectListener implements OnItemSelectedListener {
    public final MusicActivity activity;
    public final TextView label;
    public final List items;
    public final Switch firstSwitch;
    public final Switch secondSwitch;

    public TimerModeSelectListener(MusicActivity activity, TextView label, List items, Switch firstSwitch, Switch secondSwitch) {
        this.activity = activity;
        this.label = label;
        this.items = items;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
    }

    @Override
    public final void onItemSelected(int position) {
        // The same index is read later as timerPreset by the sleep-timer click handler, where 0 to
        // 10 pick the durations, so items and that mapping share one order. position must be a
        // valid index into items.
        activity.app.timerPreset = position;
        label.setText((CharSequence) items.get(position));
        firstSwitch.setChecked(true);
        secondSwitch.setChecked(false);
    }
}
