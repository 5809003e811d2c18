package com.lanrilia.media.widget.seek;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The range slider of the split mode in the clip dialog.
 */
public class VideoRangeDoubleSlider extends VideoRangeSlider {

    public VideoRangeDoubleSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
