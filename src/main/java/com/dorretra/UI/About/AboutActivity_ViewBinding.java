/*
 * Connects an AboutActivity to its inflated layout. The constructor looks up the version TextView
 * and ten clickable views by resource id, keeps each clickable view in its own field, and gives it
 * a debouncing listener that forwards the click to the matching AboutActivity handler. unbind
 * undoes this by detaching every listener and nulling the activity's bound field and the stored
 * views. The constructor must run before any handler can fire, and unbind may run only once per
 * instance.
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

/**
 * Holds the target activity and each clicked view, so unbind can later remove exactly the
 * listeners the constructor set.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  public AboutActivity target;

  public View view2131296648;

  public View view2131296623;

  public View view2131296575;

  public View view2131296647;

  public View view2131296696;

  public View view2131296258;

  public View view2131296259;

  public View view2131296267;

  public View view2131296261;

  public View view2131296511;

  /**
   * source is the root view that holds every id looked up here. If a required id is absent,
   * Utils.findRequiredView throws, and the quoted description names the field or method in that
   * error.
   */
  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Assigned before any listener is attached, so by the time a click reaches AboutActivity its
    // version_code field is already set.
    target.version_code = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'version_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.removeGg, "method 'RemoveGG'");
    view2131296648 = view;
    // Each DebouncingOnClickListener drops a click that follows another debounced click too
    // quickly, so a double tap opens one dialog or screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RemoveGG();
      }
    });
    view = Utils.findRequiredView(source, R.id.playerHelper, "method 'playerHelper'");
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playerHelper();
      }
    });
    view = Utils.findRequiredView(source, R.id.newGg, "method 'newGg'");
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newGg();
      }
    });
    view = Utils.findRequiredView(source, R.id.removeCache, "method 'removeCache'");
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareApp, "method 'shareApp'");
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.CheckUpdate, "method 'CheckUpdate'");
    view2131296258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CheckUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.ContactMe, "method 'ContactMe'");
    view2131296259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ContactMe();
      }
    });
    view = Utils.findRequiredView(source, R.id.Privacy, "method 'Privacy'");
    view2131296267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Privacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.FeedBack, "method 'FeedBack'");
    view2131296261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.FeedBack();
      }
    });
    // The back arrow is bound last; its handler only finishes the activity.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'ImageBack'");
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ImageBack();
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because the first call already set target to
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, any repeated call stops at the check above instead of
    // calling setOnClickListener on view fields that are already null.
    this.target = null;

    // Only version_code is nulled on the activity; the clickable views were never stored on it,
    // only in this class.
    target.version_code = null;

    // Removing each listener drops the anonymous listener's reference to target, so the views no
    // longer keep the activity reachable.
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    view2131296258.setOnClickListener(null);
    view2131296258 = null;
    view2131296259.setOnClickListener(null);
    view2131296259 = null;
    view2131296267.setOnClickListener(null);
    view2131296267 = null;
    view2131296261.setOnClickListener(null);
    view2131296261 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
  }
}
