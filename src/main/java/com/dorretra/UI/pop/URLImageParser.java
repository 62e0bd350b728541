/*
 * Html.ImageGetter that lets an HTML TextView show remote images. getDrawable returns an empty
 * URLDrawable at once, and Glide fetches the bitmap. The load callback then stores the bitmap,
 * sizes the drawable and sets the text again so the layout makes room for it.
 */
package com.dorretra.UI.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.dorretra.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class URLImageParser implements Html.ImageGetter {
    Context c;
    TextView container;
    public URLImageParser(TextView t, Context c) {
        this.c = c;
        this.container = t;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Zero bounds until loaded, so the image takes no space. If the load fails, it stays
        // empty.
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
                            container.invalidate();
                            // invalidate alone only redraws. Assigning the text again makes the
                            // TextView measure again, so the new bounds take effect.
                            container.setText(container.getText());
                        }
                    }
                });
        return urlDrawable;
    }
    /**
     * draw does nothing until bitmap is set, then paints it at the top-left of the canvas.
     */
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
