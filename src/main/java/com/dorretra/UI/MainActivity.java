/*
 * Hosts the main screen: a bottom radio group switches between four fragments, and a circle view
 * acts as the mini player. initData puts the home fragment in the container, registers all four
 * fragments under their radio button ids, and hands tab changes to TabCheckListener. At startup it
 * posts an update prompt or fetches today's notice, and it registers a home-key receiver that
 * onDestroy unregisters. Pressing back twice saves listening history and ends the process, while
 * onResume posts a refresh event and may show the splash after a long absence. State is shared
 * through the app instance and static AppUtils fields.
 */
package com.dorretra.UI;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import app.listeners.TabCheckListener;
import app.keys.RefreshEvent;
import app.model.AppConfig;
import app.splash.AppUtils;
import app.update.HomeKeyWatcher;
import app.update.NetworkState;
import app.update.UpdateChecker;

import com.dorretra.DorreTraApp;
import com.dorretra.Bean.Sql.NoticeShow;
import com.dorretra.MyView.CircleProgressView;
import com.dorretra.UI.Base.BasePlayerActivity;
import com.dorretra.UI.Cat.CategoryFragment;
import com.dorretra.UI.Collect.CollectSqlFragment;
import com.dorretra.UI.His.HisFragment;
import com.dorretra.UI.Index.IndexFragment;
import com.haitun.fm.R;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class MainActivity extends BasePlayerActivity {
    @BindView(R.id.radio_group)
    public RadioGroup radioGroup;
    @BindView(R.id.rb_home)
    public RadioButton rb_home;
    @BindView(R.id.rb_category)
    public RadioButton rb_category;
    @BindView(R.id.rb_radio)
    public RadioButton rb_radio;
    @BindView(R.id.rb_history)
    public RadioButton rb_history;
    /**
     * Keyed by radio button id, so a checked id maps straight to its fragment; only the home
     * fragment is added to the container here.
     */
    public SparseArray<Fragment> fragments;
    /**
     * Milliseconds of the last back press; starting at 0 means the first press always shows the
     * toast.
     */
    public long lastBackPressTime;
    public HomeKeyWatcher homeKeyWatcher;
    public IndexFragment indexFragment;
    @BindView(R.id.circleProgressView)
    public CircleProgressView mCircleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xdemo;
    }

    public MainActivity() {
        // The capacity of 3 is only an initial size; the array grows when initData puts four
        // entries.
        fragments = new SparseArray<>(3);
        lastBackPressTime = 0;
    }

    @Override
    public void onNetConnected(NetworkState networkType) {
        // Clears the shared offline flag that onNetDisconnected sets.
        app.offline = false;
        AppUtils.showToast(this, "网络恢复连接,当前网络类型" + networkType.toString());
    }

    @Override
    public void initData(Bundle extras) {
        AppUtils.setupWindow(this);
        AppUtils.fragmentManager = getSupportFragmentManager();
        indexFragment = new IndexFragment();
        // Home is recorded as both the selected and the current tab before any tab change happens.
        AppUtils.selectedIndex = R.id.rb_home;
        AppUtils.fragmentManager.beginTransaction()
                .add(R.id.container,  indexFragment)
                .show(indexFragment)
                .commit();
        AppUtils.currentIndex = AppUtils.selectedIndex;
        fragments.put(R.id.rb_home, indexFragment);
        fragments.put(R.id.rb_category, new CategoryFragment());
        fragments.put(R.id.rb_radio, new CollectSqlFragment());
        fragments.put(R.id.rb_history, new HisFragment());
        // The listener receives this activity, which gives it access to the fragments array.
        radioGroup.setOnCheckedChangeListener(new TabCheckListener(this));
        UpdateChecker checker = new UpdateChecker(this);
        int versionCode = AppUtils.getVersionCode(checker.context);
        AppConfig config = checker.app.config;
        // The update prompt wins only when the config's app_code exceeds the installed version,
        // e.g. 12 against 11 posts message 0 after 2000 ms; a null config or an equal code goes to
        // the notice branch instead.
        if (config != null && config.getApp_code() > versionCode) {
            checker.handler.sendEmptyMessageDelayed(0, 2000L);
        } else {
            // A failed query or notice fetch is ignored so that startup continues.
            try {
                // Show today's notice unless it was already marked as hidden
                NoticeShow notice = LitePal.where("DateTime=?", AppUtils.formatDate("yyyy-MM-dd")).findFirst(NoticeShow.class);
                if (notice != null) {
                    if (notice.isShow) {
                        checker.fetchNotice();
                    }
                } else {
                    checker.fetchNotice();
                }
            } catch (Exception e) {
            }
        }
        this.homeKeyWatcher = new HomeKeyWatcher(this);
        // Both callbacks are empty, so home presses cause no action on this screen.
        this.homeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {

            }

            @Override
            public void onHomeLongPressed() {

            }
        });
        HomeKeyWatcher.InnerReceiver receiver = homeKeyWatcher.receiver;
        // The receiver is registered only when the watcher created one; onDestroy checks the same
        // field before unregistering.
        if (receiver != null) {
            homeKeyWatcher.context.registerReceiver(receiver, homeKeyWatcher.filter);
        }
        // The mini player: the circle shows the episode's progress and opens the player.
        initViews();
    }


    @Override
    public boolean onKeyDown(int key, KeyEvent event) {
        // True only for a BACK key with ACTION_DOWN.
        if (!(key != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN)) {
            // Presses at 10000 ms and 11500 ms differ by 1500, which is not over 2000, so the
            // second exits; a press at 12500 would instead show the toast again and reset the
            // timer.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                try {
                    // History is saved only when a book is held; an out-of-range app.index throws,
                    // skips the save, and exit still follows.
                    if (app.holder != null) {

                        String name = app.items.get(app.index).name;

                        AppUtils.saveHistory(
                                app.lastBookId,
                                app.holder.name,
                                app.holder.teller,
                                app.holder.pic,
                                app.holder.time,
                                app.holder.count,
                                app.holder.click,
                                app.holder.type,
                                app.holder.status,
                                app.holder.synopsis,
                                app.index,
                                app.startTime,
                                name);
                    }
                } catch (Exception e) {
                }
                // System.exit ends the whole process after the activity finishes.
                finish();
                System.exit(0);
            }
            // Consuming the event stops the default back handling, so the first press only shows
            // the toast.
            return true;
        }
        return super.onKeyDown(key, event);
    }

    @Override
    public void onNetDisconnected() {
        app.offline = true;
        AppUtils.showToast(this, "网络连接错误,请检查当前网络");

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The home-key receiver registered in initData goes with this screen.
        if (homeKeyWatcher.receiver != null) homeKeyWatcher.context.unregisterReceiver(homeKeyWatcher.receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribers receive a music refresh on every resume.
        EventBus.getDefault().post(new RefreshEvent("music"));

        // Time since app.timestamp is compared with 20 minutes (1,200,000 ms) unless a positive
        // splash_time overrides it, e.g. 5 gives 300,000 ms; zero or negative keeps the default.
        long elapsed = System.currentTimeMillis() - app.timestamp;
        int interval = 20*60*1000;
        if (   app.config != null) {
            int time = app.config.splash_time;
            if (time > 0) {
                interval = time * 60 * 1000;
            }
        }
        // The splash shows only when splashShown is false, and splashShown is then set true, so later
        // resumes past the threshold do not show it again.
        if (elapsed >= interval) {
            if (!app.splashShown) {
                AppUtils.showSplash(this);
            }
            app.splashShown = true;
        }
    }

}
