/*
 * Returns the settings panel to its defaults: the normal-speed radio is checked, volume is set to
 * 1.0 on the activity, the player and the holder, and both skip offsets go to 0, with their labels
 * and seek bars matching. It ends by deleting the saved SetBean rows for the current book.
 */
package app.player;

import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorretra.Bean.Sql.SetBean;
import com.dorretra.UI.Player.MusicActivity;
import com.haitun.fm.R;

import org.litepal.LitePal;

public final class ResetClickListener implements View.OnClickListener {
    public final MusicActivity activity;
    public final RadioButton normalSpeedRadio;
    public final TextView soundText;
    public final TextView skipHeadLabel;
    public final TextView skipTailLabel;

    public ResetClickListener(MusicActivity activity, RadioButton normalSpeedRadio, TextView soundText, TextView skipHeadLabel, TextView skipTailLabel) {
        this.activity = activity;
        this.normalSpeedRadio = normalSpeedRadio;
        this.soundText = soundText;
        this.skipHeadLabel = skipHeadLabel;
        this.skipTailLabel = skipTailLabel;
    }

    @Override
    public final void onClick(View view) {
        // No speed is set directly in this listener. Checking the radio only fires the change
        // listener of its group, if the group has one.
        normalSpeedRadio.setChecked(true);
        if (activity.app.holder != null) activity.app.holder.setSound(1.0f);
        activity.volume = 1.0f;
        // The player volume is reset even when there is no holder, so the activity and player fall
        // back to 1.0 either way.
        activity.player.player.setVolume(1.0f);
        soundText.setText("1.0");

        skipHeadLabel.setText("跳过片头 " + activity.formatTime(0));
        skipTailLabel.setText("跳过片尾 " + activity.formatTime(0));
        if (activity.app.holder != null) {
            activity.app.holder.setPt(0);
            activity.app.holder.setPw(0);
            ((SeekBar) activity.setPopupView.findViewById(R.id.seekBar_pt)).setProgress((int) activity.app.holder.getPt());
            ((SeekBar) activity.setPopupView.findViewById(R.id.seekBar_pw)).setProgress((int) activity.app.holder.getPw());
        }

        // Rows are matched where book_id equals app.lastBookId. This runs even when the holder is
        // null.
        LitePal.deleteAll(SetBean.class, "book_id=?", activity.app.lastBookId);
    }
}
