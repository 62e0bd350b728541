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

public class TextDialog extends Dialog {
    public String title;
    public String message;
    public Context context;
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
        TextView t_title = (TextView) findViewById(R.id.title);
        if(!"".equals(title)) {
            t_title.setText(title);
        }
        TextView tips = (TextView) findViewById(R.id.des);
        if(!"".equals(message)) {
            //如果是HTML，消息使用imageGetter获取时
            tips.setMovementMethod(ScrollingMovementMethod.getInstance());
            tips.setMovementMethod(LinkMovementMethod.getInstance());
            tips.setText(Html.fromHtml(message, new HtmlImageGetter(tips, (Activity) context), null));
        }

        findViewById(R.id._ignore).setOnClickListener(new UpdateTipIgnoreListener(this));
        findViewById(R.id.qx).setOnClickListener(new UpdateTipCancelListener(this));
        findViewById(R.id.update).setOnClickListener(new UpdateTipUpdateListener(this));
    }


    public void setConfirmOnClickListener(LoadCallback callback) {
        confirmCallback = callback;
    }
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
        public class ImageDrawable extends BitmapDrawable {
            public Bitmap bitmap;
            @Override
            public void draw(Canvas canvas) {
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, 0, 0, getPaint());
                }
            }
        }
    }
}
