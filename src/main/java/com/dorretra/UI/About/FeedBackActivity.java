/*
 * Sends user feedback as a POST to the URL from the remote config. The form carries the message,
 * contact email, app version and a device description, with headers built from the config. The
 * submit handler returns silently when there is no config and shows the config error if building
 * or starting the request throws. The screen closes only after a successful response. Like the
 * other screens, it tracks connectivity in app.offline and may show the splash on resume.
 */
package com.dorretra.UI.About;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.splash.AppUtils;
import app.model.AppConfig;
import app.core.update.DeviceInfo;
import app.update.JsonCallback;
import app.update.NetworkState;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import com.dorretra.DorreTraApp;
import com.dorretra.UI.Base.BaseActivity;
import com.haitun.fm.R;

public class FeedBackActivity extends BaseActivity {
    public DorreTraApp app;
    @BindView(R.id.play_title)
    public TextView play_title;
    @BindView(R.id.msg)
    public EditText msg;
    @BindView(R.id.email)
    public EditText email;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initData(Bundle bundle) {
        AppUtils.setupWindow(this);
        play_title.setText("意见反馈");
        app = DorreTraApp.instance;
    }

    @OnClick({R.id.tj})
    public void Tj() {
        AppConfig config = app.config;
        if (config == null) return;
        try {
            String feedbackUrl = config.getFeedback_url();
            // A null getText() is sent as an empty string. The info value joins model, OS version
            // and operator into one string.
            PostRequest<Void> request = new PostRequest<Void>(feedbackUrl)
                    .headers(AppUtils.buildHeaders(app.config, this))
                    .params("msg", (null == msg.getText()) ? "" : msg.getText().toString())
                    .params("email", (null == email.getText()) ? "" : email.getText().toString())
                    .params("version", AppUtils.getVersionName(this))
                    .params("info", "品牌型号:" + DeviceInfo.getInstance().getModel() +
                            "/OS:" + DeviceInfo.getInstance().getOsVersion() +
                            "/运营商：" + DeviceInfo.getInstance().getOperator(this));
            // Callback methods run later; the screen closes only in onSuccess, not when the
            // request is sent.
            request.execute(new JsonCallback<Void>() {
                @Override
                public void onSuccess(Response<Void> voidCacheResponse) {
                    //关闭界面
                    finish();
                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onError(Response<Void> voidCacheResponse) {
                    // Errors go to JsonCallback's own handling, and the screen stays open with the
                    // entered text still in place.
                    super.onError(voidCacheResponse);
                }

                @Override
                public void onCacheSuccess(Response<Void> voidCacheResponse) {
                    // Only logs; a cached response does not close the screen.
                    Log.e("Cache", "onSuccess: -------------------2");
                }
            });

        } catch (Exception e) {
            // Catches exceptions thrown while building or starting the request, not failures
            // reported later to the callback.
            AppUtils.showConfigError(this);
        }
    }

    @OnClick({R.id.image_back})
    public void ImageBack() {
        finish();
    }

    @Override
    public void onNetConnected(NetworkState networkType) {
        app.offline = false;
        AppUtils.showToast(this, "网络恢复连接,当前网络类型" + networkType.toString());
    }

    @Override
    public void onNetDisconnected() {
        AppUtils.showToast(this, "网络连接错误,请检查当前网络");
        // Same offline flag as the other screens.
        app.offline = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        long elapsed = System.currentTimeMillis() - app.timestamp;
        int max;
        AppConfig config = app.config;
        if (config != null && config.splash_time > 0) {
            int timing = config.splash_time;
            // A splash_time of 5 gives 300000 ms. With no config, or a splash_time of 0 or less,
            // the wait is 1200000 ms.
            max = timing * 60 * 1000;
        } else {
            max = 20 * 60 * 1000;
        }
        //间隔时间达到后显示启动页
        if (elapsed >= max) {
            if (!app.splashShown) {
                AppUtils.showSplash(this);
            }
            app.splashShown = true;
        }
    }
}
