/*
 * Binds BookActivity's tab layout, pager and title by id, and wires the back and home buttons to
 * its Back and GoHome methods. It keeps those two button views so unbind can detach their
 * listeners. Every lookup is required, so the constructor fails if the inflated layout lacks any
 * of these ids. unbind clears each bound field and may run only once; a second call throws.
 */
package com.dorretra.UI.Book;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.haitun.fm.R;

public class BookActivity_ViewBinding implements Unbinder {
    public BookActivity target;

    public View goHomeView;
    public View backView;

    @UiThread
    public BookActivity_ViewBinding(final BookActivity target, View source) {
        this.target = target;

        View view;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target._title = Utils.findRequiredViewAsType(source, R.id.play_title, "field '_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image_back, "method 'Back'");
        backView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap on back does not call Back twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Back();
            }
        });
        view = Utils.findRequiredView(source, R.id._goHome, "method 'GoHome'");
        goHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.GoHome();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is nulled first, so a repeated unbind hits the exception above instead of
        // clearing the fields again.
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target._title = null;

        backView.setOnClickListener(null);
        backView = null;
        goHomeView.setOnClickListener(null);
        goHomeView = null;
    }
}
