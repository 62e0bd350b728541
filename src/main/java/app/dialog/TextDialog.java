/*
 * Shows an update prompt with a title and HTML description in the update_tip layout, with images
 * in the description loaded after the text appears by the nested HtmlImageGetter. Three buttons
 * share confirmCallback: ignore only dismisses, cancel dismisses and calls onLoad, and update
 * dismisses and calls onLoadingChanged(true). The callback must be set before any tap for those
 * calls to happen.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.callback.LoadCallback;

import com.haitun.fm.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class TextDialog extends Dialog {
    public String title;
    public String message;
    public Context context;
    /**
     * Set through setConfirmOnClickListener and read by the listeners at click time; while null,
     * every button just dismisses.
     */
    public LoadCallback confirmCallback;
    public TextDialog(@NonNull Context context, String title, String message){
        super(context);
        this.context=context;
        this.title=title;
        this.message=message;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_tip);
        TextView t_title = findViewById(R.id.title);
        // An empty title keeps the layout's own text; a null title is not equal to the empty
        // string, so it is passed to setText.
        if(!"".equals(title)) {
            t_title.setText(title);
        }
        TextView tips = findViewById(R.id.des);
        // An empty message leaves the description as laid out.
        if(!"".equals(message)) {
            //如果是HTML，消息使用imageGetter获取时
            tips.setMovementMethod(ScrollingMovementMethod.getInstance());
            tips.setMovementMethod(LinkMovementMethod.getInstance());
            // The context is cast to Activity, so the dialog needs an Activity context whenever
            // the message is not empty.
            tips.setText(Html.fromHtml(message, new HtmlImageGetter(tips, (Activity) context), null));
        }

        findViewById(R.id._ignore).setOnClickListener(new UpdateTipIgnoreListener(this));
        findViewById(R.id.qx).setOnClickListener(new UpdateTipCancelListener(this));
        findViewById(R.id.update).setOnClickListener(new UpdateTipUpdateListener(this));
    }


    public void setConfirmOnClickListener(LoadCallback callback) {
        confirmCallback = callback;
    }
    /**
     * The same lazy image loader again: it returns an empty ImageDrawable at once and fills it
     * with the Glide bitmap when ready.
     */
    public class HtmlImageGetter implements Html.ImageGetter {

        public TextView textView;

        public Context context;
        public HtmlImageGetter(TextView textView, Context context) {
            this.context = context;
            this.textView = textView;
        }

        @Override
        public Drawable getDrawable(String source) {
            ImageDrawable drawable = new ImageDrawable();
            Glide.with(context).load(source).asBitmap().centerCrop()
                .placeholder(R.drawable.ts).error(R.drawable.ts)
                .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            if(resource!=null) {
                                drawable.bitmap = resource;
                                drawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                                textView.invalidate();
                                // Setting the same text again makes the TextView measure the image
                                // span at its new size.
                                textView.setText(textView.getText());
                            }
                        }
                    });
            return drawable;
        }
        public class ImageDrawable extends BitmapDrawable {
            public Bitmap bitmap;
            @Override
            public void draw(Canvas canvas) {
                if (bitmap != null) {
                    // Draws nothing until onResourceReady has stored the bitmap.
                    canvas.drawBitmap(bitmap, 0, 0, getPaint());
                }
            }
        }
    }
}
