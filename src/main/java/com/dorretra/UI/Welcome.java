/*
 * Loads the same versioned JSON config as the ad splash screen, but shows no ad. On success it
 * caches the config and runs a one-second countdown to MainActivity. Failures rotate through
 * StoragePaths.baseUrls using hostIndex and retryCount, shared by fetchConfig and nextHost, until
 * the cached config is used. Regaining the network starts another fetch.
 */
package com.dorretra.UI;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import app.model.AppConfig;
import app.splash.AppUtils;
import app.update.ApiResponse;
import app.update.JsonCallback;
import app.update.NetworkState;
import app.update.StoragePaths;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import com.dorretra.DorreTraApp;
import com.dorretra.UI.Base.BaseActivity;
import com.haitun.fm.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class Welcome extends BaseActivity {

    public DorreTraApp     app;
    public Disposable    countDownDisposable;
    /**
     * Index into StoragePaths.baseUrls for the next request; retryCount counts full passes through
     * that list.
     */
    public         int           hostIndex = 0;
    public         int           retryCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.welcome;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        AppUtils.setStatusBarColor(this, Color.TRANSPARENT);
        AppUtils.lockPortrait(this);
        app = DorreTraApp.instance;
        boolean enabled = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo        netInfo = cm.getActiveNetworkInfo();
            // Counts as online only when the active network reports both connected and state
            // CONNECTED.
            if (netInfo != null && netInfo.isConnected() && netInfo.getState() == NetworkInfo.State.CONNECTED) {
                enabled = true;
            }
        }
        if (enabled) {

            fetchConfig();
        } else {
            onNetDisconnected();
            loadCachedConfig();
        }
    }

    public final void fetchConfig() {
        // URL is base + "/json/" + version name + ".json", for example baseUrls[0] +
        // "/json/1.2.0.json" for version 1.2.0.
        String url = StoragePaths.baseUrls[hostIndex];
        url += ("/json/" + AppUtils.getVersionName(Welcome.this) + ".json");
        GetRequest<ApiResponse<String>> req = new GetRequest<ApiResponse<String>>(url);
        req.execute(new JsonCallback<ApiResponse<String>>() {

            @Override
            public void onSuccess(Response<ApiResponse<String>> result) {
                // Any code other than 200 goes straight to the next host.
                if (result.body().code == 200) {
                    try {
                        app.config = AppUtils.decodeConfig(result.body().data);
                        // A null config is not cached; the ad.show read that follows then throws
                        // and moves on to the next host.
                        if(app.config!=null){
                            app.sdkHelper.put("CACHE_CONFIG", app.config, 24 * 60 * 60);
                        }
                        // This screen shows no ad, so the countdown starts with ads on or off; a
                        // config without ad settings throws here and moves on to the next host.
                        Objects.requireNonNull(app.config.ad.show);
                        startCountdown(1);
                    } catch (Exception e) {
                        nextHost();
                    }
                } else {
                    nextHost();
                }
            }

            @Override
            public void onError(Response<ApiResponse<String>> response) {
                super.onError(response);
                // Request errors move on to the next host in the same way as a bad response code.
                nextHost();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Wraps to host 0 and counts a pass; after more than 3 passes it uses the cache, so each host
     * is requested 4 times.
     */
    public void nextHost() {
        if (hostIndex < StoragePaths.baseUrls.length - 1) {
            hostIndex++;
        } else {
            hostIndex = 0;
            retryCount++;
        }
        if (retryCount > 3) {
            loadCachedConfig();
        } else {
            fetchConfig();
        }
    }

    /**
     * A missing entry or a value of another type (a ClassCastException) shows the config error and
     * leaves the screen in place.
     */
    public final void loadCachedConfig() {
        try {
            AppConfig config = (AppConfig) app.sdkHelper.get("CACHE_CONFIG");
            if (config == null) {
                AppUtils.showConfigError(Welcome.this);
            } else {
                app.config = config;
                startCountdown(1);
            }
        } catch (Exception e) {

            AppUtils.showConfigError(Welcome.this);
        }
    }

    /**
     * 倒计时结束后进入主页
     */
    public final void startCountdown(final int seconds) {
        Observable source = Observable.interval(1L, TimeUnit.SECONDS).take(seconds);
        // Turns tick index n into seconds - n; with seconds = 1, the single tick 0 is shown as 1.
        Function mapper = new Function() {
            @Override
            public Object apply(Object o) {
                Long aLong = (Long) o;
                return seconds - aLong;
            }
        };
        source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                countDownDisposable = d;
            }

            @Override
            public void onNext(Object o) {
                Log.i("Welcome", "count down : aLong=" + (Long) o);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                Log.i("Welcome", "----------倒计时结束------------");
                // Runs after the last tick, so MainActivity opens about `seconds` seconds after
                // the start.
                startActivity(new Intent(Welcome.this, MainActivity.class));
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a countdown still running, so it cannot open MainActivity after this screen is
        // destroyed.
        if (countDownDisposable != null) countDownDisposable.dispose();
    }

    @Override
    public void onNetConnected(NetworkState networkState) {
        app.offline = false;
        AppUtils.showLongToast(this,"网络恢复连接,当前网络类型" + (networkState != null ? networkState.toString() : ""));
        // Restarts from the current hostIndex and retryCount, which are not reset here.
        fetchConfig();
    }

    @Override
    public void onNetDisconnected() {
        AppUtils.showLongToast(this, "网络连接错误,请检查当前网络");
        app.offline = true;
    }
}
