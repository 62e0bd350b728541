/*
 * Shows the mes string as HTML in a scrollable text view with clickable links, loading any images
 * through URLImageParser. The cancel button only dismisses the dialog.
 */
package com.dorretra.UI.pop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.dorretra.R;
import com.dorretra.UI.I.ConfirmOnClickListener;

public class TipDialog extends Dialog {
    Context context;
    private ConfirmOnClickListener       mConfirmOnClickListener;

    String mes;
    /**
     * mes is rendered in onCreate, so it is read when the dialog is first shown, not at
     * construction.
     */
    public TipDialog(Context context,String mes) {
        super(context);
        this.context = context;
        this.mes     = mes;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips);
        initView();
        initEvent();

    }
    public void setConfirmOnClickListener(ConfirmOnClickListener onClickListener) {

        mConfirmOnClickListener = onClickListener;
    }
     private void initView() {
         TextView message = findViewById(R.id.message);
         message.setMovementMethod(ScrollingMovementMethod.getInstance());
         // The last call wins. LinkMovementMethod also scrolls, since it is a subclass of
         // ScrollingMovementMethod.
         message.setMovementMethod(LinkMovementMethod.getInstance());
         // context must be an Activity for this cast. The parser updates message as each image
         // arrives.
         message.setText(Html.fromHtml(mes,new URLImageParser(message, (Activity) context), null));
    }

    private void initEvent() {
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
