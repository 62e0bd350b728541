/*
 * Builds the home page as a tab bar over a ViewPager, with one IndexDataFragment for each category
 * title. initView creates the titles and fragments, and lazyLoad then attaches them to the pager
 * through the child fragment manager. The about and search icons open their activities.
 */
package com.dorretra.UI.Index;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.splash.AppUtils;

import com.dorretra.UI.About.AboutActivity;
import com.dorretra.UI.Base.HomeBaseFragment;
import com.dorretra.UI.Base.XsyPagerAdapter;
import com.dorretra.UI.Search.SearchActivity;
import com.google.android.material.tabs.TabLayout;
import com.haitun.fm.R;

import java.util.ArrayList;

public class IndexFragment extends HomeBaseFragment {

    @BindView(R.id.tabLayout)
    public TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;


    /**
     * Each title is used both as the tab label and as the category that IndexDataFragment matches
     * in buildIndexUrl.
     */
    public String[] tabTitles = new String[]{"最近更新", "最新连载", "热门评书", "热门有声"};
    public ArrayList<Fragment> fragmentList = new ArrayList<>();
    public ArrayList<String> titleList = new ArrayList<>();

    @OnClick(R.id.image_about)
    public void Image_about() {
        AppUtils.startActivity(getActivity(), AboutActivity.class, false);
    }

    @OnClick(R.id.image_search)
    public void Image_search() {
        AppUtils.startActivity(getActivity(), SearchActivity.class, false);
    }

    public IndexFragment() {
        super();
    }

    @Override
    public int getLayoutId() {
        return R.layout.index;
    }

    @Override
    public void initView(View view) {
        for (String title : tabTitles) {
            titleList.add(title);
        }
        for (String name : tabTitles) {
            IndexDataFragment fragment = new IndexDataFragment(name, this);
            fragmentList.add(fragment);
        }
    }

    @Override
    public void lazyLoad() {
        if (mViewPager != null) {
            // The offscreen limit equals the tab count, so every tab's fragment is kept alive and
            // its data stays loaded when the user switches tabs.
            mViewPager.setOffscreenPageLimit(fragmentList.size());
            mViewPager.setAdapter(new XsyPagerAdapter(getChildFragmentManager(), titleList, fragmentList));
            mTabLayout.setupWithViewPager(mViewPager);
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
