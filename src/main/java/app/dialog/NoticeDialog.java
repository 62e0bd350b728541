/*
 * Shows a Notice's title, date and HTML message in the notice_tip layout, with images in the
 * message loaded later by the nested HtmlImageGetter. The cancel button goes through
 * NoticeCancelListener, which dismisses the dialog and then calls confirmCallback.
 * setConfirmOnClickListener must therefore be called before the user taps for the callback to
 * fire.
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
import app.model.Notice;

import com.haitun.fm.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class NoticeDialog extends Dialog {
    /**
     * Read by NoticeCancelListener at click time; null means the cancel button only dismisses.
     */
    public LoadCallback confirmCallback;
    public Notice notice;
    public Context context;
    public NoticeDialog(@NonNull Context context, Notice notice){
        super(context);
        this.context=context;
        this.notice=notice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_tip);
        TextView title = findViewById(R.id.title);
        TextView date = findViewById(R.id.date);
        TextView des = findViewById(R.id.des);
        // With a null notice all three text views keep their layout contents.
        if(notice!=null) {
            title.setText(notice.title);
            date.setText(notice.date);
            try {
                // A null message fails the second clause, and an empty one fails the first, so
                // either leaves the description as laid out.
                if (!"".equals(notice.message) && notice.message != null) {
                    //如果是HTML，消息使用imageGetter获取时
                    des.setMovementMethod(ScrollingMovementMethod.getInstance());
                    des.setMovementMethod(LinkMovementMethod.getInstance());
                    // Any exception from parsing or from the Activity cast is caught and dropped,
                    // leaving the description unset.
                    des.setText(Html.fromHtml(notice.message, new HtmlImageGetter(des, (Activity)context), null));
                }
            }catch (Exception e){

            }
        }
        findViewById(R.id.cancel).setOnClickListener(new NoticeCancelListener(this));
    }

    public void setConfirmOnClickListener(LoadCallback callback) {
        confirmCallback = callback;
    }
    /**
     * Same lazy image scheme as the standalone HtmlImageGetter: an empty ImageDrawable is returned
     * at once and Glide fills it in later.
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
                                // Setting the text again forces the spans to be measured with the
                                // bitmap's bounds.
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
                    // Nothing is drawn until the bitmap has arrived.
                    canvas.drawBitmap(bitmap, 0, 0, getPaint());
                }
            }
        }
    }
}
