package app.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.haitun.fm.R;

public class HtmlImageGetter implements Html.ImageGetter {

    public TextView textView;

    public Context context;
    public HtmlImageGetter(TextView textView, Context context) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        HtmlDrawable drawable = new HtmlDrawable();
        c.d.a.d_2 request = c.d.a.g_2.i(context).c(String.class);
        request.h = source;
        request.j = true;
        c.d.a.b_2 bitmapRequest = request.g();
        bitmapRequest.h();
        bitmapRequest.k = R.drawable.ts;
        bitmapRequest.l = R.drawable.ts;
        bitmapRequest.b(new c.d.a.s.g.h_2<Bitmap>() {
                    @Override
                    public void f(Object result, c.d.a.s.f.c_2 glideAnimation) {
                        Bitmap resource = (Bitmap) result;
                        if(resource!=null) {
                            drawable.bitmap = resource;
                            drawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                            textView.invalidate();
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
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }
}
