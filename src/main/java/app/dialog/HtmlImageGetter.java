/*
 * Supplies drawables for images in HTML text shown in a TextView. Each image is returned at once
 * as an empty drawable and loaded with Glide in the background. When the bitmap arrives, the
 * drawable is sized to it and the TextView's text is set again so the layout makes room for the
 * image.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.haitun.fm.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class HtmlImageGetter implements Html.ImageGetter {

    public TextView textView;

    public Context context;
    public HtmlImageGetter(TextView textView, Context context) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Returned before Glide finishes, so it starts with no bitmap and empty bounds and draws
        // nothing.
        HtmlDrawable drawable = new HtmlDrawable();
        Glide.with(context).load(source).asBitmap().centerCrop()
                .placeholder(R.drawable.ts).error(R.drawable.ts)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if(resource!=null) {
                            drawable.bitmap = resource;
                            drawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                            textView.invalidate();
                            // Setting the same text again makes the TextView lay out its spans
                            // anew with the new bounds; invalidate alone would only redraw.
                            textView.setText(textView.getText());
                        }
                    }
                });
        return drawable;
    }
    public class HtmlDrawable extends BitmapDrawable {
        public Bitmap bitmap;
        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                // Drawn at the drawable's top-left corner at the bitmap's own size.
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }
}
