/*
 * Base class for list click listeners. A plain click shows a debug toast and forwards to
 * onItemClick with isLongClick false. Subclasses also implement onItemChildClick, which this class
 * never calls.
 */
package app.listeners.player;

import android.view.View;

import app.splash.AppUtils;

public abstract class RecyclerClickListener implements View.OnClickListener {
    public long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        AppUtils.showDebugToast(v.getContext(),"检测网络开始2");
        onItemClick(v, false);
    }

    public abstract void onItemClick(View v, boolean isLongClick);
    public abstract void onItemChildClick(View v, int position, boolean isLongClick);

}
