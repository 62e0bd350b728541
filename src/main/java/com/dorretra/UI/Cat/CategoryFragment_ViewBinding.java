/*
 * Connects a CategoryFragment to the views of its inflated layout. It looks up the title, list,
 * refresh layout, no-network text and empty-state container and stores each one in a field on the
 * fragment. It also attaches debounced click handlers that forward taps on the no-network text,
 * the about image and the search image to the fragment's methods. The three clicked views are kept
 * here so that unbind can detach their listeners after clearing the fragment's fields.
 */
package com.dorretra.UI.Cat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.haitun.fm.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards is the marker that bindings were already
   * cleared.
   */
  public CategoryFragment target;

  /**
   * The clickable views are remembered only so unbind can remove their listeners.
   */
  public View noNetView;

  public View imageAboutView;

  public View imageSearchView;

  /**
   * Each ButterKnife lookup fails if the id is absent from source or has another type, and its
   * description string names the field or method in the failure message.
   */
  @UiThread
  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    // The no_net view is looked up once and serves as both the fragment's field and the target of
    // ToNetClick.
    view = Utils.findRequiredView(source, R.id.no_net, "field 'no_net' and method 'ToNetClick'");
    target.no_net = Utils.castView(view, R.id.no_net, "field 'no_net'", TextView.class);
    noNetView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so ToNetClick is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ToNetClick();
      }
    });
    target.noView = Utils.findRequiredViewAsType(source, R.id.noView, "field 'noView'", LinearLayout.class);
    // image_about has no field on this fragment; the view is found only to wire the Image_about
    // handler.
    view = Utils.findRequiredView(source, R.id.image_about, "method 'Image_about'");
    imageAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Image_about();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_search, "method 'Image_search'");
    imageSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Image_search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // A second unbind call throws here instead of failing on the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.no_net = null;
    target.noView = null;

    // Removing the listeners breaks the link from each view to the anonymous handlers that
    // reference the fragment.
    noNetView.setOnClickListener(null);
    noNetView = null;
    imageAboutView.setOnClickListener(null);
    imageAboutView = null;
    imageSearchView.setOnClickListener(null);
    imageSearchView = null;
  }
}
