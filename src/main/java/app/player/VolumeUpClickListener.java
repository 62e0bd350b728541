/*
 * Raises the volume by 0.25 per tap while it stays below 2, applying the new value to both the
 * holder and the player.
 */
package app.player;

import android.view.View;
import android.widget.TextView;

import com.dorretra.UI.Player.MusicActivity;

public final class VolumeUpClickListener implements View.OnClickListener {
    public final MusicActivity activity;
    public final TextView volumeText;

    public VolumeUpClickListener(MusicActivity activity, TextView volumeText) {
        this.activity = activity;
        this.volumeText = volumeText;
    }

    @Override
    public final void onClick(View view) {
        // Example: at 1.75 the check passes and the volume becomes 2.0; on the next tap the check
        // fails, so 2.0 is the cap. Without a holder nothing changes, but the label is still
        // refreshed.
        if (activity.volume < 2) {
            if (activity.app.holder != null) {
                activity.volume = activity.app.holder.getSound() + 0.25f;
                activity.app.holder.setSound(activity.volume);
                activity.player.player.setVolume(activity.volume);
            }
        }
        volumeText.setText(activity.volume + "");
    }
}
