/*
 * Draws a horizontal track with a filled part, a round thumb and a bubble above the thumb showing
 * the rounded progress, and maps touches along the track to a progress from 0 to mMax. setProgress
 * reports with fromUser false. Touches report every press and move through onProgressChanged, and
 * the release through getProgressOnActionUp and then getProgressOnFinally.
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
 * A seek bar from 0 to 100 whose thumb carries a bubble with the current value.
 */
public class BubbleSeekBar extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private float mMax = 100;
    private float mProgress;
    private OnProgressChangedListener mListener;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * mDensity);
    }

    public float getMax() {
        return mMax;
    }

    /**
     * Clamps to 0..mMax and sends both the change and the final callback at once, since no drag is
     * in progress.
     */
    public void setProgress(float progress) {
        mProgress = Math.max(0, Math.min(mMax, progress));
        invalidate();
        if (mListener != null) {
            mListener.onProgressChanged(this, Math.round(mProgress), mProgress, false);
            mListener.getProgressOnFinally(this, Math.round(mProgress), mProgress, false);
        }
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec; height defaults to 48 dp unless the spec limits it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (48 * mDensity), heightMeasureSpec));
    }

    private float radius() {
        return 8 * mDensity;
    }

    /**
     * The track runs from one radius in from each edge so that the thumb stays whole; e.g. width
     * 316 px at density 1 gives radius 8 and a track of 300, so progress 50 puts the thumb at 158.
     */
    private float thumbX() {
        return radius() + (getWidth() - 2 * radius()) * mProgress / mMax;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() * 3 / 4f;
        float x = thumbX();
        mPaint.setStrokeWidth(3 * mDensity);
        mPaint.setColor(Color.parseColor("#D2D3DC"));
        canvas.drawLine(radius(), y, getWidth() - radius(), y, mPaint);
        mPaint.setColor(Color.parseColor("#FFA200"));
        canvas.drawLine(radius(), y, x, y, mPaint);
        canvas.drawCircle(x, y, radius(), mPaint);
        // The bubble sits at a quarter of the height with 1.4 times the thumb radius, and the text
        // baseline drops a third of the text size so the text sits near the bubble's centre.
        canvas.drawCircle(x, getHeight() / 4f, radius() * 1.4f, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawText(String.valueOf(Math.round(mProgress)), x, getHeight() / 4f + mPaint.getTextSize() / 3, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float width = getWidth() - 2 * radius();
        if (width > 0) {
            // Every event, including the release, takes its progress from the touch x; the width
            // check avoids dividing by zero before layout.
            mProgress = Math.max(0, Math.min(mMax, (event.getX() - radius()) / width * mMax));
        }
        int progress = Math.round(mProgress);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops scrolling parents from taking over the drag; DOWN falls through to MOVE so
                // the press itself is reported too.
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
                invalidate();
                if (mListener != null) {
                    mListener.onProgressChanged(this, progress, mProgress, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                invalidate();
                if (mListener != null) {
                    mListener.getProgressOnActionUp(this, progress, mProgress);
                    mListener.getProgressOnFinally(this, progress, mProgress, true);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
