package app.player;

import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * Keeps otherSwitch off whenever the watched switch turns on.
 */
public final class ExclusiveSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Switch otherSwitch;

    public ExclusiveSwitchListener(Switch otherSwitch) {
        this.otherSwitch = otherSwitch;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning the watched switch off leaves otherSwitch as it is.
        if (isChecked) {
            otherSwitch.setChecked(false);
        }
    }
}
