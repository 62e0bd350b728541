/*
 * Draws a circular progress indicator: a light grey full disc, with a teal filled arc on top whose
 * angle is progress / maxProgress of 360 degrees, starting at twelve o'clock and going clockwise.
 * setProgress redraws from the UI thread, and setProgressNotInUiThread posts the redraw so it can
 * be called from any thread.
 */
package com.dorretra.MyView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/***
 * 圆形进度条
 */

public class CircleProgressView extends View {
 
     public int maxProgress = 100;   // 最大进度
     public int progress = 0;        // 当前进度
     public final RectF arcBounds = new RectF();
     public final Paint paint = new Paint();
 
     public CircleProgressView(Context context, AttributeSet attrs) {
         super(context, attrs);
     }
     public int getMaxProgress() {
         return maxProgress;
     }
     @Override
     public void onDraw(Canvas canvas) {
         super.onDraw(canvas);
 
         int width = getWidth();
         int height = getHeight();
         // For a view that is not square, the shorter side is used, so the circle sits in the
         // top-left square instead of stretching into an oval.
         if (width != height) {
            int min = Math.min(width, height);
            width = min;
            height = min;
        }

        // 绘制背景圆
         paint.setAntiAlias(true);
         paint.setColor(Color.rgb(233, 233, 233));
         canvas.drawColor(Color.TRANSPARENT);
         paint.setStrokeWidth(6);  // 设置描边的宽度，单位是 像素
         paint.setStyle(Paint.Style.FILL_AND_STROKE);
         // 定义的圆弧的形状和大小的界限
         arcBounds.left = 3;
         arcBounds.top = 3;
         arcBounds.right = width - 3;
         arcBounds.bottom = height -3 ;
         canvas.drawArc(arcBounds, -90, 360, false, paint);
         // 绘制进度圆弧
         paint.setColor(Color.rgb(32,192,163));
           // 根据进度计算圆弧所对应的角度
         float sweepAngle = (float) progress / maxProgress* 360;
         canvas.drawArc(arcBounds, -90, sweepAngle, false, paint);
     }
 
     public void setMaxProgress(int maxProgress) {
         this.maxProgress = maxProgress;
     }
     //在UIthread中修改的progress，外部在其他非UIthread中的线程中不能对progress进行修改
     public void setProgress(int progress) {
         this.progress = progress;
         // 让View的内容无效化，使View重绘
         invalidate();
     }
     //postInvalidate() 的作用是可以在非UI线程中刷新View。
     public void setProgressNotInUiThread(int progress){
         this.progress = progress;
         this.postInvalidate();
     }
}
