/*
 * Connects IndexFragment to its layout: it looks up the tab bar and the pager by id, and sends
 * taps on the about and search icons to Image_about and Image_search. Both click listeners are
 * DebouncingOnClickListener instances, which drop rapid repeated taps. The two icon views are kept
 * in fields so that unbind can remove their listeners, and unbind throws IllegalStateException if
 * it is called twice.
 */
package com.dorretra.UI.Index;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.haitun.fm.R;

public class IndexFragment_ViewBinding implements Unbinder {
  public IndexFragment target;

  public View aboutView;

  public View searchView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.image_about, "method 'Image_about'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Image_about();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_search, "method 'Image_search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Image_search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    // Removes the listeners so the views no longer hold a reference to the fragment through the
    // anonymous classes.
    aboutView.setOnClickListener(null);
    aboutView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
