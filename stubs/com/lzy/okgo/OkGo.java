/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry serves: the members that the app calls,
 * over OkHttp. Callbacks run on the main thread.
 */
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

public class OkGo {
    static final OkGo INSTANCE = new OkGo();

    Application context;
    final OkHttpClient client = new OkHttpClient();
    final Handler delivery = new Handler(Looper.getMainLooper());

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public Handler getDelivery() {
        return delivery;
    }
}
