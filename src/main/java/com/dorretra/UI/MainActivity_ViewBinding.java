/*
 * Connects MainActivity's view fields to views found by id in a source view, and sets them back to
 * null on unbind.
 */
package com.dorretra.UI;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorretra.MyView.CircleProgressView;
import com.haitun.fm.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.rb_home = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rb_home'", RadioButton.class);
    target.rb_category = Utils.findRequiredViewAsType(source, R.id.rb_category, "field 'rb_category'", RadioButton.class);
    target.rb_radio = Utils.findRequiredViewAsType(source, R.id.rb_radio, "field 'rb_radio'", RadioButton.class);
    target.rb_history = Utils.findRequiredViewAsType(source, R.id.rb_history, "field 'rb_history'", RadioButton.class);
    target.mCircleBar = Utils.findRequiredViewAsType(source, R.id.circleProgressView, "field 'mCircleBar'", CircleProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference before it nulls
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views so that the activity holds no references to them after
    // unbind.
    target.radioGroup = null;
    target.rb_home = null;
    target.rb_category = null;
    target.rb_radio = null;
    target.rb_history = null;
    target.mCircleBar = null;
  }
}
