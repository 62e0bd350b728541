/*
 * Binds MusicActivity's views from an inflated layout, wires eight clickable views to its handler
 * methods, and undoes all of it in unbind. The constructor looks up each view by resource id. It
 * writes the typed views straight into the activity's fields. Each clickable view is also kept in
 * a field of this class so that unbind can detach its listener later. unbind can succeed only once
 * per instance, because it nulls target first and a second call then throws IllegalStateException.
 */
package com.dorretra.UI.Player;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorretra.R;

public class MusicActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is non-null from construction until unbind, which uses null as
   * its "already cleared" marker.
   */
  public MusicActivity target;

  /**
   * This and the other view* fields hold the clickable views only so unbind can remove their
   * listeners; none of them is written into the activity.
   */
  public View viewPlayOrPause;

  public View viewImageBack;

  public View viewPrevious;

  public View viewNext;

  public View viewToggleCollect;

  public View viewOpenSettings;

  public View viewOpenTimer;

  public View viewOpenBook;

  /**
   * findRequiredView and findRequiredViewAsType fail with an exception if the id is missing from
   * source or the view has the wrong type, and the quoted string names the field or method in that
   * message, so the layout must contain every id below.
   */
  @UiThread
  public MusicActivity_ViewBinding(final MusicActivity target, View source) {
    this.target = target;

    View view;
    target.gg_title = Utils.findRequiredViewAsType(source, R.id.gg_title, "field 'gg_title'", TextView.class);
    target._title = Utils.findRequiredViewAsType(source, R.id._title, "field '_title'", TextView.class);
    target._jj = Utils.findRequiredViewAsType(source, R.id._jj, "field '_jj'", TextView.class);
    // The field img_gg is filled from the id img_gg_player, so its name does not match its layout
    // id.
    target.img_gg = Utils.findRequiredViewAsType(source, R.id.img_gg_player, "field 'img_gg'", ImageView.class);
    target.close_gg = Utils.findRequiredViewAsType(source, R.id.close_gg, "field 'close_gg'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.seekBeg = Utils.findRequiredViewAsType(source, R.id.seekBeg, "field 'seekBeg'", TextView.class);
    target.seekEnd = Utils.findRequiredViewAsType(source, R.id.seekEnd, "field 'seekEnd'", TextView.class);
    target.play_btn = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'play_btn'", ImageView.class);
    // The playOrPause handler sits on btn_p, around the play_btn image; the view is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_p, "method 'playOrPause'");
    viewPlayOrPause = view;
    // DebouncingOnClickListener drops a second click posted in the same frame, so a double tap
    // calls playOrPause only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playOrPause();
      }
    });
    // mAdContainer comes from express_2_ad_container and is bound as a RelativeLayout, so the
    // layout must declare that exact type.
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.express_2_ad_container, "field 'mAdContainer'", RelativeLayout.class);
    target.btn_i1 = Utils.findRequiredViewAsType(source, R.id.btn_i1, "field 'btn_i1'", ImageView.class);
    target.btn_t1 = Utils.findRequiredViewAsType(source, R.id.btn_t1, "field 'btn_t1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'image_back'");
    viewImageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pre, "method 'previous'");
    viewPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previous();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_n, "method 'next'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // btn_n1 to btn_n4 map in order to toggleCollect, openSettings, openTimer and openBook, so
    // renumbering these ids in the layout changes which handler a button fires.
    view = Utils.findRequiredView(source, R.id.btn_n1, "method 'toggleCollect'");
    viewToggleCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_n2, "method 'openSettings'");
    viewOpenSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_n3, "method 'openTimer'");
    viewOpenTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTimer();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_n4, "method 'openBook'");
    viewOpenBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBook();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicActivity target = this.target;
    // Guards against a second unbind, since the fields below were already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the other fields, so a call made while this method is running also
    // hits the guard.
    this.target = null;

    // Nulling the activity's fields drops its references to the views after unbinding.
    target.gg_title = null;
    target._title = null;
    target._jj = null;
    target.img_gg = null;
    target.close_gg = null;
    target.seekBar = null;
    target.seekBeg = null;
    target.seekEnd = null;
    target.play_btn = null;
    target.mAdContainer = null;
    target.btn_i1 = null;
    target.btn_t1 = null;

    // Each anonymous listener captures target, so it is removed here to keep the views from
    // holding on to the activity.
    viewPlayOrPause.setOnClickListener(null);
    viewPlayOrPause = null;
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
    viewPrevious.setOnClickListener(null);
    viewPrevious = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewToggleCollect.setOnClickListener(null);
    viewToggleCollect = null;
    viewOpenSettings.setOnClickListener(null);
    viewOpenSettings = null;
    viewOpenTimer.setOnClickListener(null);
    viewOpenTimer = null;
    viewOpenBook.setOnClickListener(null);
    viewOpenBook = null;
  }
}
