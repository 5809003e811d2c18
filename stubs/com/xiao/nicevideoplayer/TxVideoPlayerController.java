// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer, not served by any registry): cover image, title and length; tap to pause/resume.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

public class TxVideoPlayerController extends NiceVideoPlayerController {
    private final ImageView mImage;
    private final TextView mTitle;
    private final TextView mLength;

    public TxVideoPlayerController(Context context) {
        super(context);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        mLength = new TextView(context);
        mLength.setTextColor(Color.WHITE);
        addView(mLength, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewParent parent = getParent();
                if (parent instanceof NiceVideoPlayer) {
                    NiceVideoPlayer player = (NiceVideoPlayer) parent;
                    if (player.isPlaying()) {
                        player.pause();
                    } else {
                        player.restart();
                    }
                }
            }
        });
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setLenght(long length) {
        long s = length / 1000;
        mLength.setText(String.format(Locale.US, "%02d:%02d", s / 60, s % 60));
    }

    public ImageView imageView() {
        return mImage;
    }

    @Override
    protected void onPlaying(boolean playing) {
        mImage.setVisibility(playing ? View.GONE : View.VISIBLE);
        mLength.setVisibility(playing ? View.GONE : View.VISIBLE);
    }
}
