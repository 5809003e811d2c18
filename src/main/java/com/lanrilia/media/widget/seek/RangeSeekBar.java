/*
 * Draws two handles bounding a selected range, dims the parts outside it and lets a drag move
 * whichever handle the press was nearer to. Positions are kept as whole percents of a track inset
 * by one handle width at each end. The listener hears the press, each move that changes a percent,
 * and the release.
 */
package com.lanrilia.media.widget.seek;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two handles over a track; their positions are whole percents (0..100) of the track.
 */
public class RangeSeekBar extends View {

    public interface OnRangeChangeListener {
        void onRangeChange(RangeSeekBar rangeSeekBar, int progress, int leftPercent, int rightPercent);

        void onKeyDown(int progress);

        void onKeyUp(int progress, int leftPercent, int rightPercent);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mHandleWidth;
    private int mLeftPercent = 0;
    private int mRightPercent = 100;
    private boolean mDragLeft;
    private OnRangeChangeListener mListener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandleWidth = 12 * getResources().getDisplayMetrics().density;
    }

    public void setOnRangeChangeListener(OnRangeChangeListener listener) {
        mListener = listener;
    }

    private float track() {
        return getWidth() - 2 * mHandleWidth;
    }

    /**
     * E.g. width 224 px at density 1 gives a handle width of 12 and a track of 200, so 25 percent
     * sits at x 62.
     */
    private float xOf(int percent) {
        return mHandleWidth + track() * percent / 100f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = xOf(mLeftPercent);
        float right = xOf(mRightPercent);
        float h = getHeight();
        mPaint.setColor(Color.parseColor("#99000000"));
        canvas.drawRect(0, 0, left, h, mPaint);
        canvas.drawRect(right, 0, getWidth(), h, mPaint);
        mPaint.setColor(Color.parseColor("#FFA200"));
        float line = mHandleWidth / 4;
        canvas.drawRect(left, 0, right, line, mPaint);
        canvas.drawRect(left, h - line, right, h, mPaint);
        // The left handle is drawn left of its position and the right handle to the right of its
        // position, so the inset keeps both fully inside the view.
        canvas.drawRect(left - mHandleWidth, 0, left, h, mPaint);
        canvas.drawRect(right, 0, right + mHandleWidth, h, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout, or when the view is narrower than two handles, touches are declined.
        if (!isEnabled() || track() <= 0) {
            return false;
        }
        // Touch x is mapped back by the inverse of xOf, then rounded and clamped to 0..100.
        int percent = Math.round((event.getX() - mHandleWidth) / track() * 100);
        percent = Math.max(0, Math.min(100, percent));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer handle is dragged, and ties go to the left one; when both handles
                // meet, a press to their right picks the right handle so the pair can still be
                // pulled apart.
                mDragLeft = Math.abs(percent - mLeftPercent) <= Math.abs(percent - mRightPercent)
                        && !(mLeftPercent == mRightPercent && percent > mRightPercent);
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mListener != null) {
                    mListener.onKeyDown(mDragLeft ? mLeftPercent : mRightPercent);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragLeft) {
                    // Each handle is held at the other's position so they never cross; an
                    // unchanged percent returns without redrawing or calling back.
                    percent = Math.min(percent, mRightPercent);
                    if (percent == mLeftPercent) {
                        return true;
                    }
                    mLeftPercent = percent;
                } else {
                    percent = Math.max(percent, mLeftPercent);
                    if (percent == mRightPercent) {
                        return true;
                    }
                    mRightPercent = percent;
                }
                invalidate();
                if (mListener != null) {
                    // progress is the moved handle's new percent.
                    mListener.onRangeChange(this, percent, mLeftPercent, mRightPercent);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    // Reports the dragged handle's last percent together with both ends.
                    mListener.onKeyUp(mDragLeft ? mLeftPercent : mRightPercent, mLeftPercent, mRightPercent);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
