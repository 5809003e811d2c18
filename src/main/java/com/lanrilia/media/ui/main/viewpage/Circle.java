/*
 * Draws a row of dots near the bottom of the view, one per page count read from MyPagerAdapter.sum
 * when the view is created, and marks the chosen index red and 4 pixels larger. Callers call
 * choose(position) to move the mark; it stores the index and calls invalidate so onDraw paints
 * again.
 */
package com.lanrilia.media.ui.main.viewpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class Circle extends View{
    private int radius = 16;            //圆的 半径
    /**
     * Read once when the view is created, so later changes to sum do not change the dot count.
     */
    private int count = MyPagerAdapter.sum;        //需要画的圆的个数
    private int choosePosition = 0;     //被选中的位置
    private int gap = 70;               //圆直接的距离
    private Paint paint = new Paint();      //画笔

    public Circle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
    }

    public void choose(int position){
        this.choosePosition = position;
        invalidate();
    }

    public Circle(Context context) {
        this(context,null);
    }

    public Circle(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int ww = this.getWidth();               //获得 画布的宽度
        int hh = this.getHeight();              //获得 画布的高度
        // With width 1080, count 3 and gap 70: start = (1080 - 140) / 2 = 470, so dots fall at
        // 470, 540 and 610 and the middle one sits at the center; with count 1, start is half the
        // width.
        int start = (ww - (count - 1) * gap)/2;         //设置画的第一个圆的 居中显示（左边补齐位置）
        for(int i=0;i<count;i++){       //循环画圆
            if(choosePosition==i){
                paint.setColor(Color.RED);      //选中的圆的小圆点颜色选择为红色
                canvas.drawCircle(i*gap+start, hh - 50, radius+4, paint);   //选中的小圆点适当放大;
            }else {
                paint.setColor(Color.GRAY);     //未选中的小圆点颜色为灰色
                canvas.drawCircle(i*gap+start, hh - 50, radius, paint);     //未选中的圆点图正常显示
            }
        }
    }
}
