/*
 * Maps each speed radio button to a playback rate and applies it to the controller's player and,
 * when present, to the holder. The rates are 0.5, 0.75, 1.0, 1.25, 1.5, 1.75, 2.0 and 2.5 for
 * bsBtn1 through bsBtn8. RadioGroup also calls this listener when a button is checked from code
 * with setChecked, not only when tapped.
 */
package app.player;

import android.widget.RadioGroup;

import com.dorretra.UI.Player.MusicActivity;
import com.haitun.fm.R;

public final class SpeedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final MusicActivity activity;

    public SpeedChangeListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both the live player and the holder, when there is one, are updated so the rate holds
        // right away and is kept for saving. Unknown ids change nothing.
        switch (checkedId) {
            // Steps go up by 0.25 from 0.5 to 2.0, and the last button jumps to 2.5; bsBtn3 is
            // normal speed.
            case R.id.bsBtn1:
                // activity.player is used with no null check, so it must exist before any radio in
                // the group changes.
                activity.player.player.setSpeed(0.5f);
                if (activity.app.holder != null) activity.app.holder.setSpeed(0.5f);  // 立即更新倍速
                break;
            case R.id.bsBtn2:
                activity.player.player.setSpeed(0.75f);
                if (activity.app.holder != null) activity.app.holder.setSpeed(0.75f);  // 立即更新倍速
                break;
            case R.id.bsBtn3:
                activity.player.player.setSpeed(1.0f);
                if (activity.app.holder != null) activity.app.holder.setSpeed(1.0f);  // 立即更新倍速
                break;
            case R.id.bsBtn4:
                activity.player.player.setSpeed(1.25f);
                if (activity.app.holder != null) activity.app.holder.setSpeed(1.25f);  // 立即更新倍速
                break;
            case R.id.bsBtn5:
                activity.player.player.setSpeed(1.5f);
                if (activity.app.holder != null) activity.app.holder.setSpeed(1.5f);  // 立即更新倍速
                break;
            case R.id.bsBtn6:
                activity.player.player.setSpeed(1.75f);
                if (activity.app.holder != null) activity.app.holder.setSpeed(1.75f);  // 立即更新倍速
                break;
            case R.id.bsBtn7:
                activity.player.player.setSpeed(2.0f);
                if (activity.app.holder != null) activity.app.holder.setSpeed(2.0f);  // 立即更新倍速
                break;
            case R.id.bsBtn8:
                activity.player.player.setSpeed(2.5f);
                if (activity.app.holder != null) activity.app.holder.setSpeed(2.5f);  // 立即更新倍速
                break;
        }
    }
}
