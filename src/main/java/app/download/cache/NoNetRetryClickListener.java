package app.download.cache;

import android.view.View;

import app.dialog.MessageDialog;

/**
 * Same behaviour as NoNetRetryListener: refreshes through the listener when the app is not
 * offline, otherwise shows the no-network message.
 */
public final class NoNetRetryClickListener implements View.OnClickListener {
    public final EmptyViewFactory holder;

    public NoNetRetryClickListener(EmptyViewFactory holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (!this.holder.app.offline) {
            this.holder.listener.onUpdate();
            return;
        }
        MessageDialog messageDialog = new MessageDialog(this.holder.context, "请确保网络已开启并连接！");
        messageDialog.show();
    }
}
