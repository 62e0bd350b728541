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

public class NoticeDialog extends Dialog {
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
        TextView title = (TextView) findViewById(R.id.title);
        TextView date = (TextView) findViewById(R.id.date);
        TextView des = (TextView) findViewById(R.id.des);
        if(notice!=null) {
            title.setText(notice.title);
            date.setText(notice.date);
            try {
                if (!"".equals(notice.message) && notice.message != null) {
                    //如果是HTML，消息使用imageGetter获取时
                    des.setMovementMethod(ScrollingMovementMethod.getInstance());
                    des.setMovementMethod(LinkMovementMethod.getInstance());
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
