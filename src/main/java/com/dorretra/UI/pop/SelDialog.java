/*
 * Dialog with two choices, inner and outer. Each one closes the dialog and reports the pick to an
 * optional ConfirmOnClickListener as confirm(true) or confirm(false).
 */
package com.dorretra.UI.pop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.dorretra.R;
import com.dorretra.UI.I.ConfirmOnClickListener;

public class SelDialog extends Dialog {
    Context context;
    private ConfirmOnClickListener mConfirmOnClickListener;
    String apkUrl ;
    String ExtUrl ;

    public SelDialog(Context context,String _apkUrl,String _ExtUrl) {
        super(context);
        this.context = context;
        apkUrl  = _apkUrl;
        ExtUrl  = _ExtUrl;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_sel);
        initEvent();
    }

    private void initEvent() {
        findViewById(R.id.inner).setOnClickListener(v -> {

            // Dismisses before calling back. Without a listener, the tap only closes the dialog.
            dismiss();
            if(this.mConfirmOnClickListener!=null){
                mConfirmOnClickListener.confirm(true);
            }
        });
        findViewById(R.id.outer).setOnClickListener(v -> {
            dismiss();
            if(this.mConfirmOnClickListener!=null){
                mConfirmOnClickListener.confirm(false);
            }
        });
    }
    /**
     * The listener is read when a button is tapped, so it can be set before or after show().
     */
    public void setConfirmOnClickListener(ConfirmOnClickListener onClickListener){
        mConfirmOnClickListener = onClickListener;
    }
}
