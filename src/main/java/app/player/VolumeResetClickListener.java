package app.player;

import android.view.View;
import android.widget.TextView;

import com.dorretra.UI.Player.MusicActivity;

import app.model.PlayBook;

/**
 * Resets volume to 1.0 in the holder, the activity's volume, the player and the label. The player
 * and label are updated even when there is no holder.
 */
public final class VolumeResetClickListener implements View.OnClickListener {
    public final MusicActivity activity;
    public final TextView volumeText;

    public VolumeResetClickListener(MusicActivity activity, TextView volumeText) {
        this.activity = activity;
        this.volumeText = volumeText;
    }

    @Override
    public final void onClick(View v) {
        PlayBook holder = activity.app.holder;
        if (holder != null) holder.setSound(1.0f);
        activity.volume = 1.0f;

        activity.player.player.setVolume(1.0f);
        volumeText.setText("1.0");
    }
}
