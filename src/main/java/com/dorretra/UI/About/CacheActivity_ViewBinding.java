/*
 * Connects a CacheActivity to its layout. The constructor assigns five TextViews to the activity's
 * fields, then finds five clickable views and gives each a debouncing listener that calls the
 * matching clear or back handler. unbind reverses this once, nulling the activity fields and
 * detaching every listener; a second call throws.
 */
package com.dorretra.UI.About;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haitun.fm.R;

public class CacheActivity_ViewBinding implements Unbinder {
  public CacheActivity target;

  public View view2131296624;

  public View view2131296649;

  public View view2131296650;

  public View view2131296646;

  public View view2131296511;

  @UiThread
  public CacheActivity_ViewBinding(final CacheActivity target, View source) {
    this.target = target;

    View view;
    // All five assignments must succeed for the size rows to be written. A missing id makes
    // findRequiredViewAsType throw here rather than later, when a row is set.
    target.play_title = Utils.findRequiredViewAsType(source, R.id.play_title, "field 'play_title'", TextView.class);
    target.cache_content = Utils.findRequiredViewAsType(source, R.id.cache_content, "field 'cache_content'", TextView.class);
    target.player_content = Utils.findRequiredViewAsType(source, R.id.player_content, "field 'player_content'", TextView.class);
    target.ResContent = Utils.findRequiredViewAsType(source, R.id.ResContent, "field 'ResContent'", TextView.class);
    target.allCacheSize = Utils.findRequiredViewAsType(source, R.id.allCacheSize, "field 'allCacheSize'", TextView.class);
    // The handler name in the quoted string appears only in the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.playerSet, "method 'ClearSet'");
    view2131296624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClearSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.removeNetCache, "method 'ClearNet'");
    view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClearNet();
      }
    });
    view = Utils.findRequiredView(source, R.id.removePlayerRes, "method 'ClearRes'");
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClearRes();
      }
    });
    // Debouncing keeps a fast double tap from running ClearAllCache twice in a row.
    view = Utils.findRequiredView(source, R.id.removeAllCache, "method 'ClearAllCache'");
    view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClearAllCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back, "method 'ImageBack'");
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ImageBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheActivity target = this.target;
    // The first call nulls target, so this check makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.play_title = null;
    target.cache_content = null;
    target.player_content = null;
    target.ResContent = null;
    target.allCacheSize = null;

    // Detaching each listener drops the anonymous class's hold on target.
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
  }
}
