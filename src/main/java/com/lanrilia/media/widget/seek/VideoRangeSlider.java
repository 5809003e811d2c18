/*
 * Builds its own views in code: a 56 dp strip with frame thumbnails under a RangeSeekBar, and a
 * row of three equal-width labels. setDataSource reads the video length, resets the labels to the
 * whole length and fetches evenly spaced frames on a worker thread. The label setters only change
 * text through TimeUtil.format, and the seek bar's listener is passed straight through, so nothing
 * here links the handles' percents to the labels.
 */
package com.lanrilia.media.widget.seek;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrilia.media.utils.TimeUtil;

/**
 * A strip of frames from the video with a RangeSeekBar on it, and the start, length and end of
 * the chosen range below. Times are milliseconds.
 */
public class VideoRangeSlider extends LinearLayout {
    private static final int FRAMES = 8;
    private final LinearLayout mFrames;
    private final RangeSeekBar mRangeSeekBar;
    private final TextView mStartText;
    private final TextView mDurationText;
    private final TextView mEndText;
    private long mTotalTime;

    public VideoRangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        FrameLayout strip = new FrameLayout(context);
        mFrames = new LinearLayout(context);
        strip.addView(mFrames, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mRangeSeekBar = new RangeSeekBar(context);
        // Added after the frames so it draws over them and receives touches first.
        strip.addView(mRangeSeekBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (56 * density)));
        LinearLayout texts = new LinearLayout(context);
        mStartText = text(context, texts, Gravity.START);
        mDurationText = text(context, texts, Gravity.CENTER);
        mEndText = text(context, texts, Gravity.END);
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView text(Context context, LinearLayout parent, int gravity) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(gravity);
        // Zero width with weight 1 splits the row into three equal columns.
        parent.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return tv;
    }

    public void setOnRangeSeekBarChangeListener(RangeSeekBar.OnRangeChangeListener listener) {
        mRangeSeekBar.setOnRangeChangeListener(listener);
    }

    /** Reads the length at once; the frame pictures follow from a worker thread. */
    public void setDataSource(final String path) {
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing length or a failing source leaves the length at 0, so the labels read
            // "00:00.0".
            mTotalTime = duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            mTotalTime = 0;
        }
        setStartTime(0);
        setEndTime(mTotalTime);
        setDuration(mTotalTime);
        // Old thumbnails are dropped and eight empty, equal-width image views are added, so the
        // slots are laid out before any picture arrives.
        mFrames.removeAllViews();
        final ImageView[] images = new ImageView[FRAMES];
        for (int i = 0; i < FRAMES; i++) {
            images[i] = new ImageView(getContext());
            images[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            mFrames.addView(images[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < FRAMES; i++) {
                        // Takes the centre of each of eight equal slices, in microseconds; e.g. a
                        // 16000 ms video gives 1 s for the first frame and 15 s for the last.
                        long us = mTotalTime * 1000 * (2 * i + 1) / (2 * FRAMES);
                        // OPTION_CLOSEST_SYNC takes the nearest key frame, which decodes faster
                        // than an exact frame.
                        final Bitmap frame = retriever.getFrameAtTime(us, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        final ImageView image = images[i];
                        if (frame != null) {
                            // The bitmap is handed to the UI thread with post, since views must
                            // only be changed there; a null frame leaves its slot empty.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    image.setImageBitmap(frame);
                                }
                            });
                        }
                    }
                    // The retriever is released only after the last frame, because the worker
                    // keeps using it after setDataSource has returned.
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }).start();
    }

    /**
     * The length read by the last setDataSource, or 0 when it could not be read.
     */
    public long getTotalTime() {
        return mTotalTime;
    }

    public void setStartTime(long startTime) {
        mStartText.setText(TimeUtil.format(startTime));
    }

    public void setEndTime(long endTime) {
        mEndText.setText(TimeUtil.format(endTime));
    }

    public void setDuration(long duration) {
        mDurationText.setText(TimeUtil.format(duration));
    }
}
