/*
 * Gives a FragmentPagerAdapter its pages and tab titles from two parallel lists, which it keeps by
 * reference. The page count comes from the fragment list alone, so titles needs at least as many
 * entries, or getPageTitle throws IndexOutOfBoundsException for the extra positions.
 */
package com.dorretra.UI.Base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of fragments with their tab titles, in the same order.
 */
public class XsyPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<String> titles;
    public final ArrayList<Fragment> fragments;

    public XsyPagerAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
