/*
 * Resets both intro and outro skip times to zero from the settings popup. Both labels show
 * formatTime(0) in every case. When a holder exists, its pt and pw are set to 0 and the two seek
 * bars in activity.setPopupView are moved to match. Without a holder only the labels change.
 */
package app.player;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorretra.UI.Player.MusicActivity;
import com.haitun.fm.R;

import app.model.PlayBook;

public final class SkipClickListener implements View.OnClickListener {
    public final MusicActivity activity;
    public final TextView headText;
    public final TextView skipTailLabel;

    public SkipClickListener(MusicActivity activity, TextView headText, TextView skipTailLabel) {
        this.activity = activity;
        this.headText = headText;
        this.skipTailLabel = skipTailLabel;
    }

    @Override
    public final void onClick(View v) {
        headText.setText("跳过片头 " + activity.formatTime(0));
        skipTailLabel.setText("跳过片尾 " + activity.formatTime(0));
        PlayBook holder = activity.app.holder;
        if (holder != null) {
            holder.setPt(0L);
            activity.app.holder.setPw(0L);

            // The seek bars are found in setPopupView, so the popup view must already be inflated.
            // Otherwise findViewById fails before the bars are reset.
            SeekBar skipSeek = activity.setPopupView.findViewById(R.id.seekBar_pt);
            skipSeek.setProgress((int) activity.app.holder.getPt());

            SeekBar tailSeek = activity.setPopupView.findViewById(R.id.seekBar_pw);
            tailSeek.setProgress((int) activity.app.holder.getPw());
        }
    }
}
