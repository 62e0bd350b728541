/*
 * Base click handler that drops item clicks coming within one second of the last accepted one, and
 * passes accepted taps to the abstract handlers as non-long clicks.
 */
package com.dorretra.UI.Base;

import android.view.View;

import com.dorretra.UI.I.IRItemOnClickListener;
import com.dorretra.Util.XsyToast;

public abstract class BaseClickInterface implements IRItemOnClickListener, View.OnClickListener {
    /**
     * Starts at 0, so the first click always passes.
     */
    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    @Override
    public void onItemOnClickBefore(View v, int position) {
        long curClickTime = System.currentTimeMillis();
        // Example: a click accepted at 5000 ms and a tap at 5800 ms gives 800 < 1000, so only a
        // toast shows and lastClickTime stays 5000. A tap at 6000 ms then passes.
        if ((curClickTime - lastClickTime) < FAST_CLICK_DELAY_TIME) {
            XsyToast.shortMsg(v.getContext(),"点击过快！");
            return;
        }
        lastClickTime = curClickTime;
        onItemOnClick(v,position,false);
    }
    @Override
    public void onClick(View v) {
        XsyToast.shortMsg(v.getContext(),"检测网络开始2");
        onClick(v,false);
    }
    public abstract void onItemOnClick(View v, int position,boolean isLongClick);
    public abstract void onClick(View v,boolean isLongClick);
}
