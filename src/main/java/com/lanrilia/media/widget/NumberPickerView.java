/*
 * Draws a three-row number wheel and changes its value by touch. setMinValue, setMaxValue and
 * setValue clamp the value into range, while touch steps wrap around through wrap. Drawing and
 * touch both split the height into three equal rows.
 */
package com.lanrilia.media.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel of the numbers min..max: the current value in the middle, its neighbours above and
 * below. Dragging up or down by one row, or tapping the upper or lower row, steps the value (it
 * wraps around).
 */
public class NumberPickerView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMinValue = 0;
    private int mMaxValue = 0;
    private int mValue = 0;
    private float mDownY;
    private float mLastY;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Each bound setter clamps the current value again, so a value set before the range may be
     * moved.
     */
    public void setMinValue(int minValue) {
        mMinValue = minValue;
        setValue(mValue);
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        setValue(mValue);
    }

    public void setValue(int value) {
        mValue = Math.max(mMinValue, Math.min(mMaxValue, value));
        invalidate();
    }

    /** The current number as text, e.g. "7". */
    public String getContentByCurrValue() {
        return String.valueOf(mValue);
    }

    /**
     * Maps any integer into min..max cyclically; the double modulo keeps negative offsets
     * positive, e.g. min 0, max 59 and value -1 give 59.
     */
    private int wrap(int value) {
        int count = mMaxValue - mMinValue + 1;
        return mMinValue + ((value - mMinValue) % count + count) % count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = getHeight() / 3f;
        float x = getWidth() / 2f;
        mPaint.setTextSize(row / 2);
        mPaint.setColor(Color.parseColor("#D2D3DC"));
        // Each baseline sits a sixth of a row below its row's centre, which roughly centres text
        // whose size is half a row.
        canvas.drawText(String.valueOf(wrap(mValue - 1)), x, row * 0.5f + row / 6, mPaint);
        canvas.drawText(String.valueOf(wrap(mValue + 1)), x, row * 2.5f + row / 6, mPaint);
        mPaint.setColor(Color.parseColor("#FFA200"));
        canvas.drawText(String.valueOf(mValue), x, row * 1.5f + row / 6, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float row = getHeight() / 3f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Steps once per full row dragged, so a fast move over several rows steps several
                // times, and moving down lowers the value. mLastY shifts by one row per step,
                // which carries the remainder over. The row > 0 check stops an endless loop when
                // the height is zero.
                while (row > 0 && Math.abs(event.getY() - mLastY) >= row) {
                    int step = event.getY() > mLastY ? -1 : 1;
                    mValue = wrap(mValue + step);
                    mLastY -= step * row;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A tap is less than a third of a row of movement since the press; it steps toward
                // the tapped outer row and leaves the value unchanged on the middle row.
                if (Math.abs(event.getY() - mDownY) < row / 3) {
                    if (event.getY() < row) {
                        mValue = wrap(mValue - 1);
                    } else if (event.getY() > row * 2) {
                        mValue = wrap(mValue + 1);
                    }
                    invalidate();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
