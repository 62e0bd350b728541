/*
 * Binds a FeedBackActivity to its layout: it assigns the title and the two input fields and
 * attaches debouncing listeners to the back arrow and the submit view. unbind clears all of these
 * once and throws if called again.
 */
package com.dorretra.UI.About;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haitun.fm.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  public FeedBackActivity target;

  public View view2131296772;

  public View view2131296511;

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.play_title = Utils.findRequiredViewAsType(source, R.id.play_title, "field 'play_title'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'ImageBack'");
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ImageBack();
      }
    });
    // Debouncing limits rapid taps on submit, but each accepted tap still starts a new request.
    view = Utils.findRequiredView(source, R.id.tj, "method 'Tj'");
    view2131296772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Tj();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at the check above.
    this.target = null;

    target.play_title = null;
    target.msg = null;
    target.email = null;

    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
  }
}
