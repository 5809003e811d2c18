/*
 * Lets the user choose a time range of the video from the "file" extra and turns it into a GIF.
 * The range is kept in mStartTime and mEndTime, in milliseconds. It can be set by dragging the
 * VideoRangeSlider, whose percentages are scaled by mTotalTime, or with a minute/second/tenth
 * picker dialog that rejects a bad range. showRange pushes both values back to the slider and the
 * labels. save passes the range to VideoEditor.gifVideo and, on success, opens
 * SaveGifLocalActivity with the GIF path.
 */
package com.lanrilia.media.ui.main.activity.clip;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.media.R;
import com.lanrilia.media.utils.StatusBarUtil;
import com.lanrilia.media.utils.TimeUtil;
import com.lanrilia.media.utils.ToastUtil;
import com.lanrilia.media.utils.core.VideoEditor;
import com.lanrilia.media.widget.DialogUtil;
import com.lanrilia.media.widget.NumberPickerView;
import com.lanrilia.media.widget.seek.RangeSeekBar;
import com.lanrilia.media.widget.seek.VideoRangeSlider;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

/**
 * Lets the user choose a range of the video (slider, or start and end picked by number), makes a
 * GIF of it and opens SaveGifLocalActivity with the GIF.
 */
public class VideoGifActivity extends BaseActivity implements RangeSeekBar.OnRangeChangeListener {
    private NiceVideoPlayer mNiceVideoPlayer;
    private VideoRangeSlider mVideoRangeSlider;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private String playUrl = "";
    /**
     * The whole length read from the slider once its data source is set; it is the upper limit for
     * the end time.
     */
    private long mTotalTime;
    private long mStartTime;
    private long mEndTime;
    private Dialog dialogProgress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_gif;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.main_top);
        playUrl = getIntent().getStringExtra("file");
        initPlayer();
        tvStartTime = findViewById(R.id.tv_activity_video_gif_start_time);
        tvEndTime = findViewById(R.id.tv_activity_video_gif_end_time);
        mVideoRangeSlider = findViewById(R.id.video_range_slider);
        mVideoRangeSlider.setOnRangeSeekBarChangeListener(this);
        // The data source must be set before getTotalTime is read. The initial range is the whole
        // video: start 0, end equal to the total.
        mVideoRangeSlider.setDataSource(playUrl);
        mTotalTime = mVideoRangeSlider.getTotalTime();
        mEndTime = mTotalTime;
        showRange();
        findViewById(R.id.ll_activity_video_gif_start_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(true);
            }
        });
        findViewById(R.id.ll_activity_video_gif_end_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(false);
            }
        });
        findViewById(R.id.iv_error_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void initPlayer() {
        mNiceVideoPlayer = findViewById(R.id.nice_video_player);
        ClipPreview.start(this, mNiceVideoPlayer, playUrl, "");
    }

    /**
     * Called after every change, so the slider handles, the duration and both labels always match
     * the two fields.
     */
    private void showRange() {
        mVideoRangeSlider.setStartTime(mStartTime);
        mVideoRangeSlider.setEndTime(mEndTime);
        mVideoRangeSlider.setDuration(mEndTime - mStartTime);
        tvStartTime.setText(TimeUtil.format(mStartTime));
        tvEndTime.setText(TimeUtil.format(mEndTime));
    }

    /** Minutes, seconds and tenths, as in the editor's picker; start must stay before end. */
    private void pickTime(final boolean start) {
        final Dialog dialogTime = DialogUtil.showPickerView(this);
        dialogTime.show();
        final NumberPickerView pickerM = dialogTime.findViewById(R.id.picker_hour);
        final NumberPickerView pickerS = dialogTime.findViewById(R.id.picker_minute);
        final NumberPickerView pickerD = dialogTime.findViewById(R.id.picker_half_day);
        // Splits milliseconds into the three pickers. For example, 83450 ms gives 83450/60000 = 1
        // minute, 83450/1000 % 60 = 23 seconds and 83450/100 % 10 = 4 tenths.
        long current = start ? mStartTime : mEndTime;
        setData(pickerM, 59, (int) (current / 60000));
        setData(pickerS, 59, (int) (current / 1000 % 60));
        setData(pickerD, 9, (int) (current / 100 % 10));
        dialogTime.findViewById(R.id.tv_dialog_main_first_like_tip_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTime.cancel();
            }
        });
        dialogTime.findViewById(R.id.tv_dialog_main_first_like_tip_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTime.cancel();
                // Rebuilds milliseconds from the pickers: 1*60000 + 23*1000 + 4*100 = 83400, so
                // anything below a tenth of a second is dropped.
                long time = Integer.parseInt(pickerM.getContentByCurrValue()) * 60 * 1000
                        + Integer.parseInt(pickerS.getContentByCurrValue()) * 1000
                        + Integer.parseInt(pickerD.getContentByCurrValue()) * 100;
                // A start must lie before the current end. An end must lie after the start and not
                // beyond the total. For example, start 10000 against end 5000 shows the toast and
                // keeps both values; the dialog is already closed.
                if (start ? time >= mEndTime : (time <= mStartTime || time > mTotalTime)) {
                    ToastUtil.showShort(getResources().getString(R.string.more_than_video_time_reback));
                    return;
                }
                if (start) {
                    mStartTime = time;
                } else {
                    mEndTime = time;
                }
                showRange();
            }
        });
    }

    /**
     * Sets each picker's range to 0..max and selects the current value.
     */
    private void setData(NumberPickerView pickerView, int max, int value) {
        pickerView.setMinValue(0);
        pickerView.setMaxValue(max);
        pickerView.setValue(value);
    }

    private void save() {
        dialogProgress = DialogUtil.showProgress(this);
        dialogProgress.show();
        final String savePath = VideoEditor.getSaveGifPath();
        // The range is passed in milliseconds; a failure only closes the dialog, and the range is
        // kept so the user can try again.
        VideoEditor.gifVideo(playUrl, savePath, mStartTime, mEndTime, new VideoEditor.OnEditListener() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialogProgress.cancel();
                        Intent intent = new Intent(VideoGifActivity.this, SaveGifLocalActivity.class);
                        intent.putExtra("file", savePath);
                        startActivity(intent);
                        finish();
                    }
                });
            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialogProgress.cancel();
                    }
                });
            }

            @Override
            public void onProgress(float percent) {

            }
        });
    }

    @Override
    public void onRangeChange(RangeSeekBar rangeSeekBar, int progress, int leftPercent, int rightPercent) {
        // Percentages become milliseconds. For example, with a total of 60000, left 25 and right
        // 75 give 15000 and 45000, truncated to whole milliseconds.
        mStartTime = (long) (mTotalTime * (leftPercent / 100f));
        mEndTime = (long) (mTotalTime * (rightPercent / 100f));
        showRange();
    }

    /**
     * Only onRangeChange drives the range; the key-down and key-up events are not used.
     */
    @Override
    public void onKeyDown(int progress) {

    }

    @Override
    public void onKeyUp(int progress, int leftPercent, int rightPercent) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the preview when the screen is left and releases the player on destroy.
        mNiceVideoPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        mNiceVideoPlayer.release();
        super.onDestroy();
    }
}
