/*
 * Attaches HisFragment to its inflated layout by finding each required view by id. Five views go
 * into the fragment's fields, and five clickable ones get debouncing listeners that call Edit,
 * Image_search, qx, wc and del. The clickable views are kept here so unbind() can detach them.
 * unbind() clears both the fragment's view fields and these references, and only the first call
 * succeeds: a repeat throws IllegalStateException.
 */
package com.dorretra.UI.His;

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

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.haitun.fm.R;

public class HisFragment_ViewBinding implements Unbinder {
  public HisFragment target;

  public View imageAboutView;

  public View imageSearchView;

  public View checkQxView;

  public View checkWcView;

  public View checkScView;

  @UiThread
  public HisFragment_ViewBinding(final HisFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws, naming the quoted field in the message.
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    // image_about serves as both field and click target, so one lookup feeds the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.image_about, "field 'image_about' and method 'Edit'");
    target.image_about = Utils.castView(view, R.id.image_about, "field 'image_about'", ImageButton.class);
    imageAboutView = view;
    // A click arriving before the previous one has been handled is ignored, so rapid taps call
    // Edit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Edit();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target._op = Utils.findRequiredViewAsType(source, R.id._op, "field '_op'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_search, "method 'Image_search'");
    imageSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Image_search();
      }
    });
    view = Utils.findRequiredView(source, R.id._check_qx, "method 'qx'");
    checkQxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qx();
      }
    });
    view = Utils.findRequiredView(source, R.id._check_wc, "method 'wc'");
    checkWcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wc();
      }
    });
    view = Utils.findRequiredView(source, R.id._check_sc, "method 'del'");
    checkScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.del();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HisFragment target = this.target;
    // Guards against a second unbind after the target has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.image_about = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target._op = null;

    // The listeners capture the fragment, so they are removed before the view references are
    // dropped.
    imageAboutView.setOnClickListener(null);
    imageAboutView = null;
    imageSearchView.setOnClickListener(null);
    imageSearchView = null;
    checkQxView.setOnClickListener(null);
    checkQxView = null;
    checkWcView.setOnClickListener(null);
    checkWcView = null;
    checkScView.setOnClickListener(null);
    checkScView = null;
  }
}
