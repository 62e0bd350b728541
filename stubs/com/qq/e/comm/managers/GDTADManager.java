/* Plain stand-in for the ad SDK (com.qq.e), which is not rebuilt: no ad is ever served, so each listener takes its no-ad path. */
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    static final GDTADManager INSTANCE = new GDTADManager();
    Context appContext;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /**
     * This always returns true and ignores appId.
     */
    public boolean initWith(Context context, String appId) {
        appContext = context.getApplicationContext();
        return true;
    }

    public Context getAppContext() {
        return appContext;
    }
}
