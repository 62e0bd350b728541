/* Plain stand-in for the ad SDK (com.qq.e), which is not rebuilt: no ad is ever served, so each listener takes its no-ad path. */
package com.qq.e.ads.splash;

public interface SplashADZoomOutListener extends SplashADListener {
    void onZoomOut();

    void onZoomOutPlayFinish();

    boolean isSupportZoomOut();
}
