/*
 * Shows one book as two tabs, a playlist and a description, in a ViewPager linked to a TabLayout.
 * initData reads the id and name from the "Books" bundle extra, sets the title and builds both
 * fragments with that id, so the bound views must exist by then. The network callbacks set or
 * clear the shared app.offline flag. onResume compares the time since app.timestamp against an
 * idle limit and shows the splash at most once.
 */
package com.dorretra.UI.Book;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.splash.AppUtils;
import app.model.AppConfig;
import app.update.NetworkState;

import com.dorretra.UI.Base.BasePlayerActivity;
import com.dorretra.UI.Base.XsyPagerAdapter;
import com.dorretra.UI.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.haitun.fm.R;

import java.util.ArrayList;

/**
 * 书本信息界面
 */
public class BookActivity extends BasePlayerActivity {

    public String[] tabNames = {"播放列表", "资源简介",};

    public ArrayList<Fragment> fragments;
    public ArrayList<String> tabTitles;
    @BindView(R.id.tabLayout)
    public TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.play_title)
    public TextView _title;

    public String bookId;
    public String bookName;

    @OnClick(R.id.image_back)
    public void Back() {
        finish();
    }

    @OnClick(R.id._goHome)
    public void GoHome() {
        AppUtils.startActivity(this, MainActivity.class, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book;
    }

    @Override
    public void onNetConnected(NetworkState state) {

        app.offline = false;
        AppUtils.showLongToast(this, "网络恢复连接,当前网络类型" + (state != null ? state.toString() : ""));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        AppUtils.lockPortrait(this);
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();

        // When the "Books" bundle is absent, bookId and bookName stay null and both fragments get
        // a null id.
        Bundle bundle = (Bundle) AppUtils.getIntentExtra(this, "Books", null);

        if (bundle != null) {
            bookId = bundle.getString("book_id");
            bookName = bundle.getString("name");
        }

        if (bookName != null && !bookName.equals("")) {
            _title.setText(bookName);
        }

        for (String tabName : tabNames) {
            tabTitles.add(tabName);
        }


        // The order must match tabNames: position 0 is the playlist and position 1 is the
        // description.
        fragments.add(new BookFragment(bookId, this));
        fragments.add(new BookDetailFragment(bookId));


        if (mViewPager != null) {
            // A limit of 2 keeps both pages alive, so switching tabs does not recreate either
            // page's view.
            mViewPager.setOffscreenPageLimit(fragments.size());
            mViewPager.setAdapter(new XsyPagerAdapter(getSupportFragmentManager(), tabTitles, fragments));
            mTabLayout.setupWithViewPager(mViewPager);
            mViewPager.setCurrentItem(0);
        }

        try {
            initViews();
        } catch (Exception e) {

        }

    }

    @Override
    public void onNetDisconnected() {
        AppUtils.showLongToast(this, "网络连接错误,请检查当前网络");
        app.offline = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        long endTime = System.currentTimeMillis();
        long time = endTime - app.timestamp;

        // 默认二十分钟不操作启动界面回刷
        int minTime = 20 * 60 * 1000;

        AppConfig config = app.config;
        if (config != null && config.splash_time > 0) {
            // splash_time is in minutes, so 5 gives 5 * 60 * 1000 = 300000 ms; a value of zero or
            // less keeps the 20-minute default of 1200000 ms.
            minTime = config.splash_time * 60 * 1000;
        }

        // With the default limit, a resume 25 minutes after app.timestamp gives 1500000 >= 1200000
        // and takes this path.
        if (time >= minTime) {

            // Once app.splashShown is true, later resumes do not reopen the splash here.
            if (!app.splashShown) {
                AppUtils.showSplash(this);
            }

            app.splashShown = true;
        }
    }

}
