/*
 * Displays a notice as a dialog: title, date and an HTML message whose images load in the
 * background through the inner URLImageParser. initView fills the views from the Notice given to
 * the constructor. The cancel button dismisses the dialog, then notifies the optional
 * ConfirmOnClickListener.
 */
package com.dorretra.UI.pop;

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
import android.util.Log;
import android.widget.TextView;

import com.dorretra.Bean.Notice;
import com.dorretra.R;
import com.dorretra.UI.I.ConfirmOnClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class NoticeDialog extends Dialog {
    Context context;
    Notice notice;
    private ConfirmOnClickListener mConfirmOnClickListener;

    public NoticeDialog(Context context, Notice notice) {
        super(context);
        this.context = context;
        this.notice = notice;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_tip);
        initView();
        initEvent();
    }

    private void initView() {
        TextView title = findViewById(R.id.title);
        TextView date = findViewById(R.id.date);
        TextView des = findViewById(R.id.des);
        if (notice != null) {
            title.setText(notice.title);
            date.setText(notice.date);
            // Any exception thrown while building the HTML text is caught and ignored, so des
            // keeps its layout text.
            try {
                // An empty message stops at the first test. A null one passes it, because
                // "".equals(null) is false, and is then stopped by the null check.
                if(!"".equals(notice.message) && notice.message!=null) {
                    des.setMovementMethod(ScrollingMovementMethod.getInstance());
                    // The second call replaces the first. LinkMovementMethod extends
                    // ScrollingMovementMethod, so the text both scrolls and has clickable links.
                    des.setMovementMethod(LinkMovementMethod.getInstance());
                    // Html.fromHtml calls the image getter once per img tag while parsing. context
                    // must be an Activity for this cast.
                    des.setText(Html.fromHtml(notice.message, new URLImageParser(des, (Activity) context), null));
                }
            } catch (Exception e) {

            }
        }
    }
    private void initEvent() {
        findViewById(R.id.cancel).setOnClickListener(v -> {
            // Dismisses before calling Cancel. With no listener set, the button only closes the
            // dialog.
            dismiss();
            if (this.mConfirmOnClickListener != null) {
                mConfirmOnClickListener.Cancel();
            }
        });
    }

    public void setConfirmOnClickListener(ConfirmOnClickListener onClickListener){
        mConfirmOnClickListener = onClickListener;
    }
    public class URLImageParser implements Html.ImageGetter {
        Context c;
        TextView container;
        public URLImageParser(TextView t, Context c) {
            this.c = c;
            this.container = t;
        }

        @Override
        public Drawable getDrawable(String source) {
            // Starts with zero bounds, so the image takes no space until its bitmap arrives. A
            // failed load never reaches onResourceReady and leaves it that way.
            final URLDrawable urlDrawable = new URLDrawable();
            Log.d("ChapterActivity",source);
            Glide.with(c).load(source).asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.ts)
                    .error(R.drawable.ts)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            if (resource != null) {
                                urlDrawable.bitmap = resource;
                                urlDrawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                                // invalidate alone only redraws. Setting the same text again makes
                                // the TextView lay out its spans again, so the image gets its new
                                // bounds.
                                container.invalidate();
                                container.setText(container.getText());
                            }
                        }
                    });
            return urlDrawable;
        }
        public class URLDrawable extends BitmapDrawable {
            protected Bitmap bitmap;

            @Override
            public void draw(Canvas canvas) {
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, 0, 0, getPaint());
                }
            }
        }
    }
}
