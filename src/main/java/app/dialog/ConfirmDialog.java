/*
 * Shows a two-button choice dialog from the update_sel layout; the inner and outer buttons each
 * dismiss it and report true or false through the stored LoadCallback.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.callback.LoadCallback;

import com.haitun.fm.R;

public class ConfirmDialog extends Dialog {

    /**
     * Set through setConfirmOnClickListener and read by the button listeners at click time; while
     * null, the buttons only dismiss.
     */
    public LoadCallback confirmCallback;
  public ConfirmDialog(@NonNull Context context,String title,String message) {
        super(context);
    }

  @Override
    public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.update_sel);
    findViewById(R.id.inner).setOnClickListener(new UpdateSelectInnerListener(this));
    findViewById(R.id.outer).setOnClickListener(new UpdateSelectOuterListener(this));
  }
  public void setConfirmOnClickListener(LoadCallback callback) {
    confirmCallback = callback;
  }
}
