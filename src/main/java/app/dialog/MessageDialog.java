/*
 * Shows an HTML message in the tips layout, with inline images fetched by HtmlImageGetter and a
 * cancel button that dismisses through TipsDismissListener.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.callback.LoadCallback;

import com.haitun.fm.R;

public class MessageDialog extends Dialog {
    public String message;
    public Context context;
    public MessageDialog(@NonNull Context context, String message) {
        super(context);
        this.message=message;
        this.context=context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips);
        TextView tips = findViewById(R.id.message);
        tips.setMovementMethod(ScrollingMovementMethod.getInstance());
        // This replaces the scrolling method set above; LinkMovementMethod extends
        // ScrollingMovementMethod, so the text still scrolls and links become clickable.
        tips.setMovementMethod(LinkMovementMethod.getInstance());
        // The context is cast to Activity, so the dialog must be built with an Activity context.
        tips.setText(Html.fromHtml(message, new HtmlImageGetter(tips, (Activity)context), null));
        findViewById(R.id.cancel).setOnClickListener(new TipsDismissListener(this));
    }


    public void setConfirmOnClickListener(LoadCallback callback) {
    }
}
