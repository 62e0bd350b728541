/*
 * Lowers playback volume by 0.25 per click while the current volume is above 0.5, storing the new
 * value in the holder and applying it to the player, then shows the value.
 */
package app.player;

import android.view.View;
import android.widget.TextView;

import com.dorretra.UI.Player.MusicActivity;

public final class VolumeDownListener implements View.OnClickListener {
    public final MusicActivity activity;
    public final TextView volumeText;

    public VolumeDownListener(MusicActivity activity, TextView volumeText) {
        this.activity = activity;
        this.volumeText = volumeText;
    }

    @Override
    public final void onClick(View v) {
        // If volume and the stored sound are both 0.75, one click gives 0.5, after which further
        // clicks change nothing; the text is refreshed either way.
        if (activity.volume > 0.5) {
            if (activity.app.holder != null) {
                // The new value comes from the holder's stored sound, not from volume.
                activity.volume = activity.app.holder.getSound() - 0.25f;
                activity.app.holder.setSound(activity.volume);
                activity.player.player.setVolume(activity.volume);
            }
        }
        volumeText.setText("" + activity.volume);
    }
}
