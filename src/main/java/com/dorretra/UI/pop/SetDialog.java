/*
 * Settings dialog with four reset buttons and a confirm button. Each reset button passes its own
 * view id to the listener's Reset and leaves the dialog open. The confirm button closes the dialog
 * and calls confirm with IsCheck.
 */
package com.dorretra.UI.pop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.dorretra.R;
import com.dorretra.UI.I.ConfirmOnClickListener;

public class SetDialog extends Dialog {
    /**
     * Passed to confirm when set_success is tapped. No code in this class assigns it, so it is
     * false unless set from outside.
     */
    boolean IsCheck;
    private ConfirmOnClickListener mConfirmOnClickListener;

    public SetDialog(Context context) {
        super(context);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_set);
        initView();
        initEvent();

    }
    public void setConfirmOnClickListener(ConfirmOnClickListener onClickListener) {

        mConfirmOnClickListener = onClickListener;
    }
    private void initView() {

    }

    private void initEvent() {
        // Reset taps leave the dialog open, so several can be pressed in turn. The id tells the
        // listener which one was pressed.
        findViewById(R.id.jump_reset).setOnClickListener(v -> {
            if (this.mConfirmOnClickListener != null) {
                mConfirmOnClickListener.Reset(R.id.jump_reset);
            }
        });
        findViewById(R.id.audio_reset).setOnClickListener(v -> {
            if (this.mConfirmOnClickListener != null) {
                mConfirmOnClickListener.Reset(R.id.audio_reset);
            }
        });
        findViewById(R.id.bs_reset).setOnClickListener(v -> {
            if (this.mConfirmOnClickListener != null) {
                mConfirmOnClickListener.Reset(R.id.bs_reset);
            }
        });
        findViewById(R.id.set_reset).setOnClickListener(v -> {
            if (this.mConfirmOnClickListener != null) {
                mConfirmOnClickListener.Reset(R.id.set_reset);
            }
        });
        findViewById(R.id.set_success).setOnClickListener(v -> {
            // Unlike the reset buttons, this one dismisses before calling confirm.
            dismiss();
            if (this.mConfirmOnClickListener != null) {
                mConfirmOnClickListener.confirm(IsCheck);
            }
        });
    }
}
