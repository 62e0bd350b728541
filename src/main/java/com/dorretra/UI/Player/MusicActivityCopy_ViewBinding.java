/*
 * Connects a MusicActivityCopy instance to the views of a layout through Butterknife. The
 * constructor looks up each required view by resource id, stores it in the activity's fields, and
 * attaches debounced click listeners that call the activity's handler methods. Views that carry
 * only a click handler are kept in this object's own fields so their listeners can be removed
 * later. unbind reverses this work once: it nulls the activity's view fields, detaches each
 * listener and drops the target, after which a second call throws.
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

import com.haitun.fm.R;

public class MusicActivityCopy_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks that the bindings were already
   * released.
   */
  public MusicActivityCopy target;

  /**
   * Same view object as target.play_btn, held here so unbind can still reach it to clear its
   * listener after the activity field is nulled.
   */
  public View playBtnView;

  public View backView;

  public View prevView;

  public View nextView;

  public View btn1View;

  public View btn2View;

  public View btn3View;

  public View btn4View;

  /**
   * Must run on the UI thread after source contains every id below. Each lookup throws if an id is
   * absent from source or, for typed lookups, if the view has a different class. The quoted string
   * names the field or method in that error message.
   */
  @UiThread
  public MusicActivityCopy_ViewBinding(final MusicActivityCopy target, View source) {
    this.target = target;

    View view;
    target.gg_title = Utils.findRequiredViewAsType(source, R.id.gg_title, "field 'gg_title'", TextView.class);
    target._title = Utils.findRequiredViewAsType(source, R.id._title, "field '_title'", TextView.class);
    target._jj = Utils.findRequiredViewAsType(source, R.id._jj, "field '_jj'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.img_gg = Utils.findRequiredViewAsType(source, R.id.img_gg, "field 'img_gg'", ImageView.class);
    target.close_gg = Utils.findRequiredViewAsType(source, R.id.close_gg, "field 'close_gg'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.seekBeg = Utils.findRequiredViewAsType(source, R.id.seekBeg, "field 'seekBeg'", TextView.class);
    target.seekEnd = Utils.findRequiredViewAsType(source, R.id.seekEnd, "field 'seekEnd'", TextView.class);
    // play_btn is bound both to a field and to a click handler, so it is found untyped first, then
    // cast for the field, then given the listener.
    view = Utils.findRequiredView(source, R.id.play_btn, "field 'play_btn' and method 'Play'");
    target.play_btn = Utils.castView(view, R.id.play_btn, "field 'play_btn'", ImageView.class);
    playBtnView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind replaces the listener with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Play();
      }
    });
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.express_2_ad_container, "field 'mAdContainer'", RelativeLayout.class);
    target.btn_i1 = Utils.findRequiredViewAsType(source, R.id.btn_i1, "field 'btn_i1'", ImageView.class);
    target.btn_t1 = Utils.findRequiredViewAsType(source, R.id.btn_t1, "field 'btn_t1'", TextView.class);
    // From here on, views are held only in this object's fields, not on the activity, because
    // their only binding is a click handler.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'image_back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.image_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_pre, "method 'Pre'");
    prevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Pre();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_next, "method 'Next'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Next();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn1, "method 'Btn1'");
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Btn1();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "method 'Btn2'");
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Btn2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "method 'Btn3'");
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Btn3();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4, "method 'Btn4'");
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Btn4();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicActivityCopy target = this.target;
    // Guards against a second call, which would otherwise reach the already-nulled view fields
    // below and throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call sees the bindings as released.
    this.target = null;

    target.gg_title = null;
    target._title = null;
    target._jj = null;
    target.pic = null;
    target.img_gg = null;
    target.close_gg = null;
    target.seekBar = null;
    target.seekBeg = null;
    target.seekEnd = null;
    target.play_btn = null;
    target.mAdContainer = null;
    target.btn_i1 = null;
    target.btn_t1 = null;

    // Removing each listener drops the activity reference it captured, so the view no longer keeps
    // the activity reachable.
    playBtnView.setOnClickListener(null);
    playBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    prevView.setOnClickListener(null);
    prevView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btn4View.setOnClickListener(null);
    btn4View = null;
  }
}
