/*
 * A TextView whose text is painted with a five-colour linear gradient that sweeps across it.
 * onSizeChanged builds the gradient and the matrix once the view has a size. Each onDraw then
 * moves the gradient diagonally by a tenth of the size and schedules the next frame 100 ms later,
 * so the sweep continues as long as the view keeps drawing.
 */
package com.dorretra.MyView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带光泽的梯度色标题
 */
@SuppressLint("AppCompatCustomView")
public class ShineTextView extends TextView {
    public int viewWidth =0;
    public int viewHeight=0;
    public int offsetX=0;
    public int offsetY=0;
    public LinearGradient shader;
    public Paint paint;
    public Matrix matrix;
    public ShineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (matrix != null) {
            // Example: a 200 by 50 view moves 20 and 5 px per frame. Once the offsets pass 400 and
            // 100, they reset to −200 and −50.
            offsetX += viewWidth/10;
            offsetY += viewHeight/10;
            if(offsetX>viewWidth*2&&offsetY>viewHeight*2){
                offsetX=-viewWidth;
                offsetY=-viewHeight;
            }
            matrix.setTranslate(offsetX, offsetY);
            shader.setLocalMatrix(matrix);
            postInvalidateDelayed(100);//刷新
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Once both sides are nonzero, later size changes keep the first gradient and step sizes.
        if (viewWidth == 0 || viewHeight == 0) {
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
            if (viewWidth > 0 || viewHeight > 0) {
                paint = this.getPaint();
                
                // 辐射渐变：中心坐标xy，半径，颜色数组，坐标位置数组，Shader.TileMode.CLAMP：辐射范围之外的区域以最外围的颜色填充
                new RadialGradient(50, 50, 30, new int[] {
                        Color.RED, Color.GREEN, Color.YELLOW, Color.CYAN, Color.BLUE }, new float[] {
                        0, 0.25f, 0.5f, 0.75f, 1 }, Shader.TileMode.CLAMP);
                // 线性渐变：起点坐标xy，终点坐标xy，颜色，位置，显示方式
                 shader = new LinearGradient(-viewWidth, 0, 0, 0, new int[] {
                        Color.RED, Color.GREEN, Color.YELLOW, Color.CYAN, Color.BLUE }, new float[] {
                        0, 0.25f, 0.5f, 0.75f, 1 }, Shader.TileMode.CLAMP);
                // At offset 0 the gradient lies entirely left of the text, so CLAMP paints the
                // text in its last colour until the translation moves the colour bands over it.
                paint.setShader(shader);
                paint.setColor(Color.parseColor("#ffffffff"));
                paint.setShadowLayer(3,2,2, 0xffff00ff);//设置外阴影
                 // The matrix is created last, and onDraw does nothing while it is null.
                 matrix = new Matrix();
            }
        }
    }
}
