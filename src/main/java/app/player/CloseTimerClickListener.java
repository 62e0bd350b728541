/*
 * Closes the activity's timer popup on click. timerPopup must be non-null at that moment, because
 * it is dereferenced with no check.
 */
package app.player;

import android.view.View;

import com.dorretra.UI.Player.MusicActivity;

public final class CloseTimerClickListener implements View.OnClickListener {
    public final MusicActivity activity;

    public CloseTimerClickListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.timerPopup.dismiss();
    }
}
