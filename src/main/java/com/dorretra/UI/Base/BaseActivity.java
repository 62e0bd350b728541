package com.dorretra.UI.Base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.update.NetworkState;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorretra.DorreTraApp;

/**
 * A screen: its layout from getLayoutId, bound by ButterKnife, then initData. It is told when the
 * network comes back or goes away while it lives, and it notes when the user leaves the app.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate; onDestroy calls unbind on it, so it must be set before the screen can
     * be destroyed.
     */
    public Unbinder unbinder;
    public final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // the state at registration is not news
            if (isInitialStickyBroadcast()) return;
            // The current active network is read rather than the intent's extras. A missing
            // ConnectivityManager counts as disconnected.
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                // Connected types other than wifi and mobile, such as ethernet, are reported as
                // OTHER.
                onNetConnected(info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkState.WIFI
                        : info.getType() == ConnectivityManager.TYPE_MOBILE ? NetworkState.MOBILE : NetworkState.OTHER);
            } else {
                onNetDisconnected();
            }
        }
    };

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void onNetConnected(NetworkState networkState);

    public abstract void onNetDisconnected();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife binds it, and binding comes before initData, so
        // initData sees its views.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initData(savedInstanceState);
        // Registration comes last, so no network callback reaches a screen before initData. The
        // state delivered at registration is skipped above.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Leaving a screen notes the time; a screen that resumes long after shows the splash again. */
    @Override
    public void onPause() {
        super.onPause();
        // Both fields live on the app singleton, so whichever screen pauses last sets them.
        DorreTraApp.instance.timestamp = System.currentTimeMillis();
        DorreTraApp.instance.splashShown = false;
    }

    @Override
    public void onDestroy() {
        // This pairs with the registration in onCreate. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(networkReceiver);
        unbinder.unbind();
        super.onDestroy();
    }
}
