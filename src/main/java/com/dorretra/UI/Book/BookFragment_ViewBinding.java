/*
 * Connects a BookFragment to the views of its layout. The constructor looks up each required view
 * by id and stores it in the fragment's fields. It also routes clicks on four views to the
 * fragment's ToHis, Sort, collectSql and ToXj methods. Those four views are kept in this object's
 * own fields, which is what lets unbind detach their listeners later. Construction must come
 * first, and unbind may run only once, because a second call finds target already cleared.
 */
package com.dorretra.UI.Book;

import android.view.View;
import android.widget.ImageView;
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

public class BookFragment_ViewBinding implements Unbinder {
  public BookFragment target;

  /**
   * Holds the play_his view only so unbind can remove its click listener; the other three View
   * fields below serve the same purpose for their views.
   */
  public View playHisView;

  public View infoSortView;

  public View collectView;

  public View xjView;

  @UiThread
  public BookFragment_ViewBinding(final BookFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.img_gg = Utils.findRequiredViewAsType(source, R.id.img_gg_book, "field 'img_gg'", ImageView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic_head_img, "field 'pic'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.info_name = Utils.findRequiredViewAsType(source, R.id.info_name, "field 'info_name'", TextView.class);
    target.info_by = Utils.findRequiredViewAsType(source, R.id.info_by, "field 'info_by'", TextView.class);
    target.info_type = Utils.findRequiredViewAsType(source, R.id.info_type, "field 'info_type'", TextView.class);
    target.info_zt = Utils.findRequiredViewAsType(source, R.id.info_zt, "field 'info_zt'", TextView.class);
    target.info_rq = Utils.findRequiredViewAsType(source, R.id.info_rq, "field 'info_rq'", TextView.class);
    // The view is looked up once and then used both as a typed field and as a click source; the
    // description names both, so a lookup failure reports the field and the method.
    view = Utils.findRequiredView(source, R.id.play_his, "field 'play_his' and method 'ToHis'");
    target.play_his = Utils.castView(view, R.id.play_his, "field 'play_his'", LinearLayout.class);
    playHisView = view;
    // The debouncing listener drops a click that arrives before the re-enable posted to the main
    // thread after the previous click has run, so a doubled tap calls ToHis once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ToHis();
      }
    });
    target.play_his_name = Utils.findRequiredViewAsType(source, R.id.play_his_name, "field 'play_his_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_sort, "field 'info_sort' and method 'Sort'");
    target.info_sort = Utils.castView(view, R.id.info_sort, "field 'info_sort'", TextView.class);
    infoSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Sort();
      }
    });
    view = Utils.findRequiredView(source, R.id._collect, "field '_collect' and method 'collectSql'");
    target._collect = Utils.castView(view, R.id._collect, "field '_collect'", TextView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collectSql();
      }
    });
    // _xj is only a click target: no fragment field receives it, so unbind has nothing to clear on
    // the fragment for it.
    view = Utils.findRequiredView(source, R.id._xj, "method 'ToXj'");
    xjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ToXj();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields means the fragment holds no reference to the old views
    // after unbinding.
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.img_gg = null;
    target.pic = null;
    target.status = null;
    target.info_name = null;
    target.info_by = null;
    target.info_type = null;
    target.info_zt = null;
    target.info_rq = null;
    target.play_his = null;
    target.play_his_name = null;
    target.info_sort = null;
    target._collect = null;

    // Each anonymous listener captures the fragment, so clearing them also drops the views'
    // references back to it.
    playHisView.setOnClickListener(null);
    playHisView = null;
    infoSortView.setOnClickListener(null);
    infoSortView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    xjView.setOnClickListener(null);
    xjView = null;
  }
}
