package app.player;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.dorretra.UI.Player.MusicActivity;

/**
 * Makes two switches exclusive: turning this one on turns the other off. Turning it off leaves the
 * other as it is.
 */
public final class SwitchExclusiveListener implements CompoundButton.OnCheckedChangeListener {
    public final Switch otherSwitch;

    public SwitchExclusiveListener(Switch otherSwitch) {
        this.otherSwitch = otherSwitch;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MusicActivity activity = MusicActivity.instance;
        if (isChecked) {
            otherSwitch.setChecked(false);
        }
    }
}
