/*
 * Applies a pick from a wheel-style list by storing the picked position as the holder's DjPos,
 * showing the matching text in the title and switching the first switch on and the second off. The
 * stored position is the countdown that PlayerController.handleCompletion uses to decide how many
 * more episodes start before playback pauses.
 */
package app.player;

import android.widget.Switch;
import android.widget.TextView;

import com.dorretra.UI.Player.MusicActivity;

import java.util.List;

import app.model.PlayBook;
import com.contrarywind.listener.OnItemSelectedListener;

public final class DjPickListener implements OnItemSelectedListener {
    public final MusicActivity activity;
    public final TextView titleText;
    public final List items;
    public final Switch firstSwitch;
    public final Switch secondSwitch;

    public DjPickListener(MusicActivity activity, TextView titleText, List items, Switch firstSwitch, Switch secondSwitch) {
        this.activity = activity;
        this.titleText = titleText;
        this.items = items;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
    }

    @Override
    public final void onItemSelected(int position) {
        PlayBook holder = activity.app.holder;
        // Without a holder the position is not stored, but the title and both switches still
        // change.
        if (holder != null) holder.setDjPos(position);

        titleText.setText((CharSequence) items.get(position));
        firstSwitch.setChecked(true);
        secondSwitch.setChecked(false);
    }
}
