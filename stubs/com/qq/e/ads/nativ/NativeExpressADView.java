/* Plain stand-in for the ad SDK (com.qq.e), which is not rebuilt: no ad is ever served, so each listener takes its no-ad path. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public interface AdData {
        int getAdPatternType();
    }

    public NativeExpressADView(Context context) {
        super(context);
    }

    public AdData getBoundData() {
        // This always gives pattern type 0; render and destroy do nothing.
        return () -> 0;
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
    }

    public void render() {
    }

    public void destroy() {
    }
}
