/*
 * Connects IndexDataFragment to its layout: the constructor looks up the list and refresh-layout
 * views by id in source and stores them in the fragment's fields. unbind sets both fields to null
 * again, and a second call throws IllegalStateException because the target has already been
 * cleared.
 */
package com.dorretra.UI.Index;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.haitun.fm.R;

public class IndexDataFragment_ViewBinding implements Unbinder {
  public IndexDataFragment target;

  @UiThread
  public IndexDataFragment_ViewBinding(IndexDataFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
