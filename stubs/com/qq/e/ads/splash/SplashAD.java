/* Plain stand-in for the ad SDK (com.qq.e), which is not rebuilt: no ad is ever served, so each listener takes its no-ad path. */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class SplashAD {
    final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    /**
     * Each fetch and show call only posts onNoAD here; the SDK loads a splash ad and reports it to
     * the listener.
     */
    void noAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(AdError.NO_AD));
    }

    public void fetchAndShowIn(ViewGroup container) {
        noAd();
    }

    public void fetchFullScreenAndShowIn(ViewGroup container) {
        noAd();
    }

    public void fetchAdOnly() {
        noAd();
    }

    public void fetchFullScreenAdOnly() {
        noAd();
    }

    public void showAd(ViewGroup container) {
        noAd();
    }

    public void showFullScreenAd(ViewGroup container) {
        noAd();
    }

    public void setDeveloperLogo(int logo) {
    }

    public Bitmap getZoomOutBitmap() {
        return null;
    }

    public Map<String, Object> getExt() {
        return new HashMap<>();
    }
}
