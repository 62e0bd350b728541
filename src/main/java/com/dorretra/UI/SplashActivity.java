/*
 * Runs a startup screen that loads a JSON app config, keeps a cached copy, and then either shows a
 * SplashAD splash ad or waits one second and opens MainActivity. With a network connection,
 * loadSplashConfig tries the hosts in StoragePaths.baseUrls in turn, and switchToNextHost moves it
 * along using the shared hostIndex and retryCount. Without a connection, loadCachedConfig is used
 * instead. Ad callbacks such as dismissal, no ad and zoom out end in jumpToNextPage, which
 * navigates only while the resumed flag kept by onResume and onPause allows it. In load-only mode
 * a panel of buttons runs the fetch, show and refresh steps separately.
 */
package com.dorretra.UI;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.AppConfig;
import app.splash.AppUtils;
import app.splash.ZoomAnimatorListener;
import app.splash.ZoomConfig;
import app.update.ApiResponse;
import app.update.JsonCallback;
import app.update.NetworkState;
import app.update.StoragePaths;
import app.listeners.CountdownMapper;
import app.listeners.SplashFinishTask;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import com.dorretra.Api.util.SplashZoomOutLayout;
import com.dorretra.DorreTraApp;
import com.dorretra.UI.Base.BaseActivity;
import com.haitun.fm.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.util.AdError;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the ad listener for its own SplashAD, so the ad SDK's callbacks come back to the
 * methods below.
 */
public class SplashActivity extends BaseActivity implements SplashADZoomOutListener, View.OnClickListener {
    public         ViewGroup     container;
    public         SplashAD      splashAD;
    public         ViewGroup     zoomOutLayout;
    /**
     * Read from the Serializable extra "fetch_delay"; when that extra is missing it is null, and
     * createSplashAd then passes 0.
     */
    public         Integer       fetchDelay;
    public         String        targetClassName = new String();
    public         Disposable    countDownDisposable;
    public         DorreTraApp     app;
    public         Intent        intent;
    /**
     * Set true by onResume and false by onPause, and also set true by jumpToNextPage when it is
     * called while paused; jumpToNextPage navigates only when this is already true.
     */
    public         boolean       resumed = false;
    public         boolean       needStartDemoList = true;
    public         boolean       loadAdOnly = false;
    public         LinearLayout  loadAdOnlyPanel;
    public         Button        closeButton;
    public         Button        displayButton;
    public         Button        refreshButton;
    public         TextView      statusText;
    /**
     * Chooses what onNoAD does in load-only mode: before Display is tapped a failure is only shown
     * as text, and after it the screen finishes after a delay.
     */
    public         boolean       adDisplayRequested = false;
    public         TextView      skipView;
    public         boolean       fullScreen = false;
    /**
     * Static, so it is shared by every instance; onDestroy removes all of its pending callbacks,
     * not only this screen's.
     */
    public static  Handler       mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Minimum time in milliseconds, counted from adRequestTime, that the screen stays up when the
     * ad fails.
     */
    public         int           minSplashTimeWhenNoAD = 2000;
    public         long          adRequestTime = 0;
    public         boolean       needLogo = true;
    public         ImageView     splashHolder;
    public         boolean       zoomedOut = false;
    public         boolean       supportZoomOut = true;
    public         boolean       zoomOutInAnother = false;
    /**
     * True once initData has requested the ad from the in-memory config; a fresh config then
     * starts neither a second ad request nor a countdown.
     */
    public         boolean       configAdShown = false;
    /**
     * Index into StoragePaths.baseUrls for the next config request; retryCount counts full passes
     * through that list.
     */
    public         int           hostIndex = 0;
    public         int           retryCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        AppUtils.setStatusBarColor(this, Color.TRANSPARENT);
        AppUtils.lockPortrait(this);

        container = this.findViewById(R.id.splash_container);

        intent = getIntent();
        // Without this extra skipView stays null, and onADTick and the ad request both accept
        // that.
        if(intent.getBooleanExtra("custom_skip_btn", false)) {
            skipView = findViewById(R.id.skip_view);
            skipView.setVisibility(View.VISIBLE);
        }
        splashHolder = findViewById(R.id.splash_holder);
        needLogo = intent.getBooleanExtra("need_logo", true);
        needStartDemoList = intent.getBooleanExtra("need_start_demo_list", true);
        loadAdOnly = intent.getBooleanExtra("load_ad_only", false);
        supportZoomOut = intent.getBooleanExtra("support_zoom_out", false);
        zoomOutInAnother = intent.getBooleanExtra("zoom_out_in_another", false);
        fullScreen = intent.getBooleanExtra("is_full_screen", false);
        // The cast fails only if the extra holds something other than an Integer; a missing extra
        // gives null.
        fetchDelay = (Integer) intent.getSerializableExtra("fetch_delay");
        loadAdOnlyPanel = findViewById(R.id.splash_load_ad_only);
        closeButton = findViewById(R.id.splash_load_ad_close);
        closeButton.setOnClickListener(this);
        displayButton = findViewById(R.id.splash_load_ad_display);
        displayButton.setOnClickListener(this);
        refreshButton = findViewById(R.id.splash_load_ad_refresh);
        refreshButton.setOnClickListener(this);
        statusText = findViewById(R.id.splash_load_ad_status);
        ImageView appLogo = findViewById(R.id.app_logo);
        // In load-only mode Display stays disabled until onADLoaded reports a loaded ad.
        if (loadAdOnly) {
            loadAdOnlyPanel.setVisibility(View.VISIBLE);
            statusText.setText(R.string.splash_loading);
            displayButton.setEnabled(false);
        }
        if (!needLogo) {
            appLogo.setVisibility(View.GONE);
        }

        app = DorreTraApp.instance;

        boolean enabled = false;
        // The ad is requested before any network fetch only when a "clazz" target is given and the
        // config already in memory says ad.show is "1". Without "clazz" the ad waits for the
        // fetched config.
        String clazz = intent.getStringExtra("clazz");
        if (clazz == null){
            configAdShown = false;
        }else if (app.config != null && app.config.ad != null
                && app.config.ad.show.equals("1")) {
            requestPermissionsAndShowAd();
            configAdShown = true;
        }
        // Counts as online only when there is an active network that reports both connected and
        // state CONNECTED.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected() && netInfo.getState() == NetworkInfo.State.CONNECTED) {
                enabled = true;
            }
        }
        if (enabled) {

            loadSplashConfig();

        } else {

            // Offline: shows the warning and sets app.offline, then falls back to the cached
            // config.
            onNetDisconnected();
            loadCachedConfig();
        }
    }

    public final void loadSplashConfig() {
        // Builds base URL + "/json/" + version name + ".json"; for example, version 1.2.0 on host
        // index 0 requests baseUrls[0] + "/json/1.2.0.json".
        String url = StoragePaths.baseUrls[hostIndex];
        url += ("/json/" + AppUtils.getVersionName(SplashActivity.this) + ".json");
        GetRequest<ApiResponse<String>> req = new GetRequest<ApiResponse<String>>(url);
        req.execute(new JsonCallback<ApiResponse<String>>() {

            @Override
            public void onSuccess(Response<ApiResponse<String>> result) {
                // Only body code 200 is accepted. Any other code, a decode exception, or a config
                // without ad data (a NullPointerException at ad.show) moves on to the next host.
                if (result.body().code == 200) {
                    try {
                        app.config = AppUtils.decodeConfig(result.body().data);
                        // Stores the fresh config under "CACHE_CONFIG" with a lifetime argument of
                        // 24 * 60 * 60 = 86400, and loadCachedConfig reads it back from there.
                        app.sdkHelper.put("CACHE_CONFIG", app.config, 24 * 60 * 60);
                        // When the ad was already requested from the in-memory config, this branch
                        // does nothing and the ad's own callbacks leave the screen.
                        if (!configAdShown) {
                            if (app.config.ad.show.equals("1")) {
                                requestPermissionsAndShowAd();
                            } else {
                                // Ads are off, so a one-second countdown opens MainActivity.
                                startCountdown(1);
                            }

                        }

                    } catch (Exception e) {
                        switchToNextHost();
                    }
                } else {

                    switchToNextHost();
                }
            }

            @Override
            public void onError(Response<ApiResponse<String>> response) {
                super.onError(response);
                // Transport or parse errors take the same host-switch path as a bad response code.
                switchToNextHost();
            }

            @Override
            public void onFinish() {
            }
        });
    }


   /**
    * Moves to the next host, and on wrapping back to index 0 counts one full pass. Once more than
    * 3 passes are done it uses the cache, so each host is tried 4 times in all. With 2 hosts that
    * is 8 requests: 0,1,0,1,0,1,0,1.
    */
   public void switchToNextHost() {

        if (hostIndex < StoragePaths.baseUrls.length - 1) {
            hostIndex++;
        } else {
            hostIndex = 0;
            retryCount++;
        }
        if (retryCount > 3) {
            loadCachedConfig();
        } else {
            loadSplashConfig();
        }
    }

    /**
     * A missing entry, or one that is not an AppConfig (ClassCastException), shows the config
     * error and starts no countdown; nor does a cached config when the ad was already requested,
     * whose own end leaves this screen.
     */
    public final void loadCachedConfig() {

        try {

            AppConfig config = (AppConfig) app.sdkHelper.get("CACHE_CONFIG");

            if (config == null) {

                AppUtils.showConfigError(SplashActivity.this);

            } else {

                app.config = config;
                if (!configAdShown) startCountdown(1);
            }

        } catch (Exception e) {

            AppUtils.showConfigError(SplashActivity.this);
        }
    }

    /**
     * From API 23 on, it asks only for those of the four permissions not yet granted, under
     * request code 1024, and onRequestPermissionsResult continues from there. Below API 23 it
     * fetches at once.
     */
    public final void requestPermissionsAndShowAd() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<String>();
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (permissions.size() == 0) {
                // Nothing is missing, so the ad is fetched without any prompt.
                fetchSplashAD(this, container,  skipView, getPosId(), this);
            } else {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 1024);
            }
        } else {
            fetchSplashAD(this, container,  skipView, getPosId(), this);
        }
    }

    public final void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer, String posId, SplashADListener adListener) {
        // Recorded so that onNoAD can measure how long the screen has already been up.
        adRequestTime = System.currentTimeMillis();
        splashAD = createSplashAd(activity, posId, adListener, fetchDelay);
        // Load-only mode only fetches; the ad is shown later through the Display button. Otherwise
        // it is fetched and shown straight into the container.
        if (loadAdOnly) {
            if (fullScreen) {
                splashAD.fetchFullScreenAdOnly();
            } else {
                splashAD.fetchAdOnly();
            }
        } else {
            if (fullScreen) {
                splashAD.fetchFullScreenAndShowIn(adContainer);
            } else {
                splashAD.fetchAndShowIn(adContainer);
            }
        }
    }

    public final String getPosId() {
        String posId = getIntent().getStringExtra("pos_id");
        // A missing or empty "pos_id" extra falls back to the fixed literal.
        if (TextUtils.isEmpty(posId)) {
            posId = "YOUR_SPLASH_POS_ID";
        }
        return posId;
    }

    @Override
    public boolean isSupportZoomOut() {
        return supportZoomOut;
    }

    public SplashAD createSplashAd(Activity activity, String posId, SplashADListener adListener, Integer fetchDelay) {
        // A null fetchDelay is passed as 0.
        SplashAD splashAD = new SplashAD(activity, posId, adListener, fetchDelay == null ? 0 : fetchDelay);
        if (fullScreen) {
            // The developer logo is set only for full-screen ads, and is 0 when the
            // "developer_logo" extra is absent.
            splashAD.setDeveloperLogo(getIntent().getIntExtra("developer_logo", 0));
        }
        return splashAD;
    }


    /**
     * 倒计时结束后进入主页
     */
    public final void startCountdown(final int seconds) {
        // interval emits a tick every second, and take(seconds) keeps only the first `seconds`
        // ticks; with seconds = 1 there is one tick after about one second, then onComplete opens
        // MainActivity. The Disposable is kept so that onDestroy can cancel a countdown still
        // running.
        Observable.interval(1L, TimeUnit.SECONDS).take(seconds).map(new CountdownMapper(seconds))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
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
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        });
    }

    /**
     * Navigates only if the screen is resumed. Otherwise it just sets resumed, and because onPause
     * clears that flag, the next onResume sees it set and calls this again to do the jump. This
     * defers navigation that ad callbacks request while the screen is in the background.
     */
    public final void jumpToNextPage() {
        if (resumed) {
            // This screen finishes, after any result is set below, even when needStartDemoList is
            // false and nothing else is started.
            if (needStartDemoList) {
                targetClassName = intent.getStringExtra("clazz");
                // No "clazz" extra means MainActivity. A class that cannot be found only prints
                // the stack trace, and this screen still finishes.
                if (targetClassName == null || targetClassName.length() == 0) {
                    app.splashShown = true;
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                } else {
                    try {
                        startActivity(new Intent(SplashActivity.this, Class.forName(targetClassName)));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Only when the ad zoomed out and the zoom is to continue in another screen does this
            // show the zoom-out bitmap, record the position and size, and set RESULT_OK.
            if (zoomedOut && zoomOutInAnother) {
                Bitmap bitmap = splashAD.getZoomOutBitmap();
                if (bitmap != null) {
                    // splashHolder is found again if it is null, so the bitmap is still applied.
                    if (splashHolder != null) {
                        splashHolder.setImageBitmap(bitmap);
                        splashHolder.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        splashHolder = findViewById(R.id.splash_holder);
                        splashHolder.setImageBitmap(bitmap);
                        splashHolder.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }
                // 记录开屏视图位置和窗口尺寸，供另一个界面继续缩放
                ZoomConfig zoomConfig = ZoomConfig.ZoomConfigHolder.instance;
                // The container's first child is taken as the ad view that the SDK placed there.
                View splashView = container.getChildAt(0);
                View decorView = getWindow().getDecorView();
                splashView.getLocationOnScreen(zoomConfig.location);
                // offsetX and offsetY hold the window's full width and height, which onZoomOut
                // uses when the content view has no size yet.
                zoomConfig.offsetX = decorView.getWidth();
                zoomConfig.offsetY = decorView.getHeight();
                setResult(Activity.RESULT_OK);
            }
            finish();
        } else {
            // 首次调用只记录状态，再次调用时才跳转
            resumed = true;
        }
    }

    /**
     * Removes the floating zoom-out layout, if onZoomOut made one, before leaving.
     */
    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        if (zoomOutLayout != null) {
            AppUtils.removeFromParent(zoomOutLayout);
        }
        jumpToNextPage();
    }

    @Override
    public void onNoAD(AdError adError) {
        String msg = String.format("LoadSplashADFail, eCode=%d, errorMsg=%s",
                adError.getErrorCode(), adError
                        .getErrorMsg());
        // In load-only mode before Display is tapped, the error is only shown, so Refresh can try
        // again.
        if (loadAdOnly && !adDisplayRequested) {
            statusText.setText(msg);
        } else {
            // Keeps the screen up for at least minSplashTimeWhenNoAD. For example, a failure 500
            // ms after the request gives a 1500 ms delay, and a failure after 3000 ms gives 0.
            long alreadyDelayMills = System.currentTimeMillis() - adRequestTime;
            long shouldDelayMills = alreadyDelayMills > minSplashTimeWhenNoAD ? 0 : minSplashTimeWhenNoAD
                    - alreadyDelayMills;
            SplashFinishTask splashFinishTask = new SplashFinishTask(this);
            // Posted on the shared main handler, so onDestroy's removeCallbacksAndMessages cancels
            // it if the screen is destroyed first.
            mainHandler.postDelayed(splashFinishTask, shouldDelayMills);
        }
    }

    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
    }

    @Override
    public void onADClicked() {
        // getExt may be null, and then an empty string is logged.
        Log.i("AD_DEMO", "SplashADClicked clickUrl: "
                + (splashAD.getExt() != null ? splashAD.getExt().get("clickUrl") : ""));
    }

    @Override
    public void onADTick(long l) {
        if (skipView != null) {
            // l is in milliseconds and is rounded to whole seconds; for example, 2600 shows 3.
            skipView.setText(String.format("点击跳过 %d", Math.round(l / 1000f)));
        }
    }

    @Override
    public void onADExposure() {
        Log.i("AD_DEMO", "SplashADExposure");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        if (loadAdOnly) {
            displayButton.setEnabled(true);
            // expireTimestamp is compared with elapsedRealtime, so it is on that clock. For
            // example, 125000 ms ahead gives 125 s, shown as 2 minutes 5 seconds.
            long expireSec = (expireTimestamp - SystemClock.elapsedRealtime()) / 1000;
            long minute = expireSec / 60;
            long second = expireSec - minute * 60;
            statusText.setText("加载成功,广告将在:" + minute + "分" + second + "秒后过期，请在此之前展示(showAd)");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a running countdown, so it cannot open MainActivity after this screen is gone.
        if (countDownDisposable != null) countDownDisposable.dispose();
        if(mainHandler!=null){
            // Passing null removes every pending callback and message on the static handler.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the flag is still false, so nothing happens. It is true here only
        // when jumpToNextPage set it while paused, and then the deferred jump runs.
        if (resumed) {
            jumpToNextPage();
        }
        resumed = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 1024 the ad is fetched unless any result is PERMISSION_DENIED. An empty
        // grantResults, as when the request is interrupted, leaves allGranted true and also
        // fetches.
        if (requestCode == 1024) {
            boolean allGranted = true;
            for(int result:grantResults) {
                if (result != PackageManager.PERMISSION_DENIED) {
                    continue;
                }

                allGranted = false;
                break;
            }

            if (allGranted) {
                fetchSplashAD(this, container,  skipView, getPosId(), this);
                return;
            }
        }
        // A denial, or any other request code, ends this screen and opens the system app-details
        // settings for this package.
        Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        settingsIntent.setData(Uri.parse("package:" + getPackageName()));
        finish();
        startActivity(settingsIntent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so that an ad callback arriving in the background only sets the flag, and
        // onResume performs the jump.
        resumed = false;
    }

    @Override
    public void onZoomOut() {
        this.zoomedOut = true;
        // With zoom in another screen, the jump leaves now and passes the bitmap and position
        // through ZoomConfig.
        if (zoomOutInAnother) {
            jumpToNextPage();
        } else {
            // 将开屏视图移到内容区，并以动画缩小到悬浮位置
            ZoomConfig zoomConfig = ZoomConfig.ZoomConfigHolder.instance;
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            View splashView = container.getChildAt(0);
            ZoomConfig.ZoomCallback callback = new ZoomConfig.ZoomCallback() {
                @Override
                public void showSplash(int time) {
                }

                @Override
                public void showSplashAnimationEnd() {
                }
            };
            SplashZoomOutLayout zoomLayout;
            if (splashView != null && content != null) {
                Context context = content.getContext();
                int[] startPosition = new int[2];
                splashView.getLocationOnScreen(startPosition);
                int splashWidth = splashView.getWidth();
                int splashHeight = splashView.getHeight();
                int contentWidth = content.getWidth();
                int contentHeight = content.getHeight();
                // Before layout the content size is 0, so the window size recorded in ZoomConfig
                // is used instead.
                int parentWidth = contentWidth == 0 ? zoomConfig.offsetX : contentWidth;
                int parentHeight = contentHeight == 0 ? zoomConfig.offsetY : contentHeight;
                int zoomWidth = zoomConfig.width;
                // The scale factors map the ad view onto the zoom box; for example, a
                // 1080-pixel-wide view with zoom width 300 gives scaleX of about 0.278.
                float scaleX = (float) zoomWidth / splashWidth;
                int zoomHeight = zoomConfig.height;
                float scaleY = (float) zoomHeight / splashHeight;
                // Step 0 puts the box at the left margin; any other step puts it at the right. For
                // example, 1080 - 20 - 300 = 760 when marginSmall is 20 and the zoom width is 300.
                float targetX = zoomConfig.step == 0 ? zoomConfig.marginSmall
                        : parentWidth - zoomConfig.marginSmall - zoomWidth;
                // The box sits above the bottom edge, separated by marginLarge.
                float targetY = parentHeight - zoomConfig.marginLarge - zoomHeight;
                // A view can have only one parent, so it is detached from the container before
                // being added to the content view at its current size.
                AppUtils.removeFromParent(splashView);
                content.addView(splashView, new FrameLayout.LayoutParams(splashWidth, splashHeight));
                zoomLayout = new SplashZoomOutLayout(context, zoomConfig.marginSmall);
                // A top-left pivot makes the scaled view's corner land exactly on targetX and
                // targetY.
                splashView.setPivotX(0.0F);
                splashView.setPivotY(0.0F);
                // OvershootInterpolator with tension 0 gives no overshoot past the target.
                splashView.animate().scaleX(scaleX).scaleY(scaleY).x(targetX).y(targetY)
                        .setInterpolator(new OvershootInterpolator(0.0F))
                        .setDuration(zoomConfig.durationMs)
                        .setListener(new ZoomAnimatorListener(zoomConfig, callback, splashView, content, targetX,
                                startPosition, targetY, zoomLayout));
            } else {
                // A null layout here makes onADDismissed skip the removal step.
                zoomLayout = null;
            }
            zoomOutLayout = zoomLayout;
            // Hides the rest of the splash screen so that only the floating ad remains.
            findViewById(R.id.splash_main).setVisibility(View.GONE);
        }
    }

    @Override
    public void onZoomOutPlayFinish() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are both consumed, with one exception: Back while the load-only panel is
        // visible goes to the default handling. For example, Home always returns true, and Back
        // with the panel hidden returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            if (keyCode != KeyEvent.KEYCODE_BACK || loadAdOnlyPanel.getVisibility() != View.VISIBLE) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.splash_load_ad_close: {
                finish();
                break;
            }
            // Display is enabled only after onADLoaded, so splashAD exists here. Setting
            // adDisplayRequested makes a later onNoAD finish the screen instead of only showing
            // text.
            case R.id.splash_load_ad_display: {
                loadAdOnlyPanel.setVisibility(View.GONE);
                adDisplayRequested = true;
                if (fullScreen) {
                    splashAD.showFullScreenAd(container);
                } else {
                    splashAD.showAd(container);
                }
                break;
            }
            case R.id.splash_load_ad_refresh: {
                // Reload in load-only mode: Display stays disabled until onADLoaded enables it
                // again. Before the config's fetch has made the ad there is nothing to reload yet.
                if (splashAD == null) break;
                adDisplayRequested = false;
                if (fullScreen) {
                    splashAD.fetchFullScreenAdOnly();
                } else {
                    splashAD.fetchAdOnly();
                }
                statusText.setText(R.string.splash_loading);
                displayButton.setEnabled(false);
                break;
            }
        }
    }

    @Override
    public void onNetConnected(NetworkState networkState) {
    }

    @Override
    public void onNetDisconnected() {
        // app.offline records the lost connection on the shared application object.
        AppUtils.showLongToast(this,"网络连接错误,请检查当前网络");
        app.offline = true;

    }
}
