/*
 * Once the player reports it is prepared, stores the media duration on the controller and shows it
 * formatted. It also sets the progress view's maximum to 100.
 */
package app.player;

import com.aliyun.player.IPlayer;

public final class PlayPreparedListener implements IPlayer.OnPreparedListener {
    public final PlayerController panel;

    public PlayPreparedListener(PlayerController panel) {
        this.panel = panel;
    }

    @Override
    public final void onPrepared() {
        // The (int) cast keeps only the low 32 bits of the long duration. Because this line sits
        // outside the try, a failure here is not caught.
        panel.duration = (int) panel.player.getMediaInfo().getDuration();
        try {
            panel.durationText.setText(panel.formatTime(panel.duration));
            // 滚动条
            panel.progressView.setMaxProgress(100);
        } catch (Exception e) {

        }
    }
}
