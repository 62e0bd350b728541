package com.dorretra.UI.About;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.splash.AppUtils;
import app.update.NetworkState;

import com.dorretra.UI.Base.BaseActivity;
import com.haitun.fm.R;

/**
 * A page of the app's site (help, notice, privacy): the "web" bundle's name as title, its url in a
 * WebView.
 */
public class WebHelper extends BaseActivity {
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        AppUtils.setupWindow(this);
        Bundle web = (Bundle) AppUtils.getIntentExtra(this, "web", new Bundle());
        ((TextView) findViewById(R.id.play_title)).setText(web.getString("name"));
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(web.getString("url", ""));
    }

    @Override
    public void onNetConnected(NetworkState networkState) {
        webView.reload();
    }

    @Override
    public void onNetDisconnected() {
        AppUtils.showToast(this, "网络连接错误,请检查当前网络");
    }
}
