/*
 * Binds SearchActivity's six @BindView fields and its two @OnClick handlers from the inflated
 * layout, and clears them on unbind. qx and del are both fields and click targets. Each is found
 * once, cast to its field type, kept in viewQx or viewDel, and given a listener that calls qx or
 * DelHis. unbind can succeed only once, because target is nulled first and a second call throws.
 */
package com.dorretra.UI.Search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorretra.R;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  public View viewQx;

  public View viewDel;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.hotSearch = Utils.findRequiredViewAsType(source, R.id.hotSearch, "field 'hotSearch'", RecyclerView.class);
    target.historySearch = Utils.findRequiredViewAsType(source, R.id.mHistorySearch, "field 'historySearch'", RecyclerView.class);
    target.t_search = Utils.findRequiredViewAsType(source, R.id.t_search, "field 't_search'", EditText.class);
    // A single lookup serves both the field and the handler; castView then checks that the view
    // really is a TextView.
    view = Utils.findRequiredView(source, R.id.qx, "field 'qx' and method 'qx'");
    target.qx = Utils.castView(view, R.id.qx, "field 'qx'", TextView.class);
    viewQx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qx();
      }
    });
    target._his = Utils.findRequiredViewAsType(source, R.id._his, "field '_his'", LinearLayout.class);
    // Same pattern as qx: the del view becomes the ImageView field and also triggers DelHis.
    view = Utils.findRequiredView(source, R.id.del, "field 'del' and method 'DelHis'");
    target.del = Utils.castView(view, R.id.del, "field 'del'", ImageView.class);
    viewDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.DelHis();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind lands here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotSearch = null;
    target.historySearch = null;
    target.t_search = null;
    target.qx = null;
    target._his = null;
    target.del = null;

    // The listeners capture target, so they are removed to keep the views from holding on to the
    // activity.
    viewQx.setOnClickListener(null);
    viewQx = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
  }
}
