/*
 * Connects a CatPlateActivity to its layout. The recycler, refresh layout, title and sort label
 * are stored in the activity's fields, clicks on _sort call SortData and clicks on image_back call
 * Back. unbind nulls those fields and detaches both listeners, and may run only once.
 */
package com.dorretra.UI.Cat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.haitun.fm.R;

public class CatPlateActivity_ViewBinding implements Unbinder {
  public CatPlateActivity target;

  /**
   * sortView and backView are kept only so unbind can remove their click listeners.
   */
  public View sortView;

  public View backView;

  @UiThread
  public CatPlateActivity_ViewBinding(final CatPlateActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target._title = Utils.findRequiredViewAsType(source, R.id._title, "field '_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id._sort, "field '_sort' and method 'SortData'");
    target._sort = Utils.castView(view, R.id._sort, "field '_sort'", TextView.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SortData();
      }
    });
    // image_back has no field on the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'Back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CatPlateActivity target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
    target._title = null;
    target._sort = null;

    // The listeners capture the activity, so clearing them drops the views' references to it.
    sortView.setOnClickListener(null);
    sortView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
