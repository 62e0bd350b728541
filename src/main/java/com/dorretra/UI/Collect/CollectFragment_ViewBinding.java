/*
 * Binds CollectFragment's title, edit button, list, refresh layout and _op bar into the fragment's
 * fields. It routes debounced clicks from image_about to Edit and image_search to Image_search.
 * The three _check_ buttons go to qx, wc and del. Each clicked view is kept so unbind can drop its
 * listener. unbind also nulls the fragment's bound fields, which is why loadCollectList checks
 * recyclerView for null. A second unbind throws.
 */
package com.dorretra.UI.Collect;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.i.a.a.b.i;

import com.haitun.fm.R;

public class CollectFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  public CollectFragment target;

  public View imageAboutView;

  public View imageSearchView;

  /**
   * Holds _check_qx, whose handler qx selects every listed book.
   */
  public View selectAllView;

  /**
   * Holds _check_wc, whose handler wc leaves edit mode without deleting.
   */
  public View finishView;

  /**
   * Holds _check_sc, whose handler del removes the selected books and saves the list.
   */
  public View deleteView;

  @UiThread
  public CollectFragment_ViewBinding(final CollectFragment target, View source) {
    this.target = target;

    View view;
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    // image_about is both a field, for its icon, and the click target that toggles edit mode.
    view = Utils.findRequiredView(source, R.id.image_about, "field 'image_about' and method 'Edit'");
    target.image_about = Utils.castView(view, R.id.image_about, "field 'image_about'", ImageButton.class);
    imageAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Edit();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", i.class);
    target._op = Utils.findRequiredViewAsType(source, R.id._op, "field '_op'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_search, "method 'Image_search'");
    imageSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Image_search();
      }
    });
    view = Utils.findRequiredView(source, R.id._check_qx, "method 'qx'");
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qx();
      }
    });
    view = Utils.findRequiredView(source, R.id._check_wc, "method 'wc'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wc();
      }
    });
    // The delete button has no field on the fragment; only its handler is wired.
    view = Utils.findRequiredView(source, R.id._check_sc, "method 'del'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.del();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectFragment target = this.target;
    // Guards against a second call, which would otherwise fail on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.image_about = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target._op = null;

    // Each listener is removed before the view reference is dropped, so the views stop pointing at
    // handlers that reference the fragment.
    imageAboutView.setOnClickListener(null);
    imageAboutView = null;
    imageSearchView.setOnClickListener(null);
    imageSearchView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
