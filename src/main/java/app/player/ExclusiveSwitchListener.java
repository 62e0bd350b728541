package app.player;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.dorretra.UI.Player.MusicActivity;

/**
 * Keeps exclusiveSwitch off whenever the watched switch turns on.
 */
public final class ExclusiveSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Switch exclusiveSwitch;

    public ExclusiveSwitchListener(Switch exclusiveSwitch) {
        this.exclusiveSwitch = exclusiveSwitch;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Switch exclusiveSwitch = this.exclusiveSwitch;
        MusicActivity instance = MusicActivity.instance;
        // Turning the watched switch off leaves exclusiveSwitch as it is.
        if (isChecked) {
            exclusiveSwitch.setChecked(false);
        }
    }
}
