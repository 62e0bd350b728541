/*
 * A FrameLayout that the user can drag around inside its parent and that snaps sideways when
 * released. The movement range is measured from the parent after attach. All touch handling runs
 * in onInterceptTouchEvent: DOWN records the finger-to-view offset, MOVE moves the view within the
 * range, and UP snaps it to one side and swallows the gesture if it was a drag.
 */
package com.dorretra.Api.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SplashZoomOutLayout extends FrameLayout {
    /**
     * Largest allowed left and top positions. Both stay 0 until the runnable posted from
     * onAttachedToWindow fills them in.
     */
    public int maxX;
    public int maxY;

    // 距父布局边缘的间距
    public int margin = 0;

    // 滑动距离小于该值时视为点击
    public final int touchSlop;

    // 用来处理触摸事件
    public float touchOffsetX;
    public float touchOffsetY;

    // 记录滑动偏移的缓存
    public float totalDeltaX;
    public float totalDeltaY;

    public SplashZoomOutLayout(Context context,int margin) {
        super(context);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(10);
        setBackgroundDrawable(gradientDrawable);
        // The background has 10 px rounded corners, and on API 21+ clipToOutline also clips the
        // children to that rounded shape.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            setClipToOutline(true);
        }
        this.margin=margin;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 拿到父组件的width和height
        post(new Runnable() {
            @Override
            public void run() {
                View view = (View) getParent();
                if (view == null)
                    return;
                int w = view.getWidth();
                int h = view.getHeight();

                // 计算 X、Y轴移动范围
                maxY = h - getHeight() - margin;
                // Example: a parent 1080 wide, a view 300 wide and margin 20 give maxX 760, so the
                // left edge is kept within 20 to 760.
                maxX = w - getWidth() - margin;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // DOWN stores the view position minus the raw finger position and clears the drag
            // totals, so later moves keep the view at the same spot under the finger.
            case MotionEvent.ACTION_DOWN:
                // 得到偏移量的初始值
                touchOffsetX = getX() - ev.getRawX();
                touchOffsetY = getY() - ev.getRawY();
                totalDeltaX = 0;
                totalDeltaY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // 获取 x Y轴的目标位置
                float tx = ev.getRawX() + touchOffsetX;
                float ty = ev.getRawY() + touchOffsetY;

                // 计算偏移量
                totalDeltaX += Math.abs(tx - getX());
                totalDeltaY += Math.abs(ty - getY());

                // 检查x轴的边界
                if (tx < margin)
                    tx = margin;
                else if (tx > maxX)
                    tx = maxX;

                //检查y轴的边界
                if (ty < margin)
                    ty = margin;
                else if (ty > maxY)
                    ty = maxY;

                animate().x(tx).y(ty).setDuration(0).start();
                break;
            case MotionEvent.ACTION_UP:
                // Twice the target left edge is compared with maxX, so the view snaps to maxX once
                // the edge passes maxX / 2 and to margin otherwise. With maxX 600, an edge at 350
                // gives 700 and snaps right. Only x is snapped.
                float x = (ev.getRawX() + touchOffsetX) * 2;


                //吸附到较近的一侧边缘
                if (x > maxX)
                    x = maxX;
                else {
                    x = margin;
                }

                animate().x(x).setDuration(0).start();
                // The totals add the absolute step of every MOVE. Past touchSlop, returning true
                // steals the gesture, so the child gets ACTION_CANCEL instead of the release and
                // no click fires.
                if (totalDeltaX > touchSlop || totalDeltaY > touchSlop)
                    return true;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
