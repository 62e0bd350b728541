/*
 * Click handler for the no-network area of an EmptyViewFactory view. Once the app is back online
 * it asks the page to refresh; otherwise it shows the no-network dialog again.
 */
package app.download.cache;

import android.view.View;

import app.dialog.MessageDialog;

// 无网络情况下的重试按钮点击事件
public final class NoNetRetryListener implements View.OnClickListener {
    public final EmptyViewFactory holder;

    public NoNetRetryListener(EmptyViewFactory holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (!holder.app.offline) {
            // 通知刷新
            holder.listener.onUpdate();
        } else {
            // 显示无网络提示
            new MessageDialog(holder.context, "请确保网络已开启并连接！").show();
        }
    }
}
