/*
 * On any player error, shows a fixed "try again later" dialog over the controller's activity. The
 * error details go unused, and any exception thrown while showing the dialog is swallowed.
 */
package app.player;

import app.dialog.MessageDialog;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;

public final class PlayErrorListener implements IPlayer.OnErrorListener {
    public final PlayerController panel;

    public PlayErrorListener(PlayerController panel) {
        this.panel = panel;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        try {
            new MessageDialog(panel.activity, "暂时无法播放，请稍后再试！").show();
        } catch (Exception e) {

        }
    }
}
