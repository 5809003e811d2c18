/*
 * Shows the video from the "file" extra in a NiceVideoPlayer, lets the user pick one of eight
 * playback speeds, and on the share tap writes a re-timed copy and hands it on. Each speed tap
 * goes through chooseSpeed, which updates the button highlight, the stored speedValue and the live
 * preview together, so the speed being previewed is the speed clickShare encodes. clickShare runs
 * VideoProcessor on a new thread, with the audio re-timed as well. Only on success does it open
 * SaveVideoActivity with the output path and finish; the progress dialog is cancelled either way.
 */
package com.lanrilia.media.ui.main.activity.clip;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hw.videoprocessor.VideoProcessor;
import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.media.R;
import com.lanrilia.media.utils.StatusBarUtil;
import com.lanrilia.media.utils.core.VideoEditor;
import com.lanrilia.media.widget.DialogUtil;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

/**
 * Previews the video at the chosen speed and writes a sped-up or slowed copy, then opens
 * SaveVideoActivity with it.
 */
public class VideoSpeedActivity extends BaseActivity {
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;
    @BindView(R.id.tv_video_speed_0_2x)
    TextView tvSpeed0_2;
    @BindView(R.id.tv_video_speed_0_5x)
    TextView tvSpeed0_5;
    @BindView(R.id.tv_video_speed_1x)
    TextView tvSpeed1;
    @BindView(R.id.tv_video_speed_2x)
    TextView tvSpeed2;
    @BindView(R.id.tv_video_speed_4x)
    TextView tvSpeed4;
    @BindView(R.id.tv_video_speed_6x)
    TextView tvSpeed6;
    @BindView(R.id.tv_video_speed_8x)
    TextView tvSpeed8;
    @BindView(R.id.tv_video_speed_10x)
    TextView tvSpeed10;

    /**
     * Set from the "file" extra in initView, which must run before ClipPreview or VideoProcessor
     * read it.
     */
    private String playUrl = "";
    /**
     * Starts at 1.0, so a share with no speed tapped writes a copy at normal speed.
     */
    private float speedValue = 1.0f;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_speed;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.main_top);
        playUrl = getIntent().getStringExtra("file");
        initPlayer();
    }

    private void initPlayer() {
        ClipPreview.start(this, mNiceVideoPlayer, playUrl, "");
    }

    /** Highlights the chosen button, greys the others and previews the speed at once. */
    private void chooseSpeed(TextView chosen, float speed) {
        // Every button is listed so that exactly one ends up orange; a new speed button must be
        // added here too, or it keeps its old background.
        TextView[] all = {tvSpeed0_2, tvSpeed0_5, tvSpeed1, tvSpeed2, tvSpeed4, tvSpeed6, tvSpeed8, tvSpeed10};
        for (TextView tv : all) {
            tv.setBackgroundResource(tv == chosen ? R.drawable.bg_confirm_orange : R.drawable.bg_confirm_gray);
        }
        speedValue = speed;
        mNiceVideoPlayer.setSpeed(speedValue);
    }

    @OnClick(R.id.tv_video_speed_0_2x)
    public void clickSpeed0_2x() {
        chooseSpeed(tvSpeed0_2, 0.2f);
    }

    @OnClick(R.id.tv_video_speed_0_5x)
    public void clickSpeed0_5x() {
        chooseSpeed(tvSpeed0_5, 0.5f);
    }

    @OnClick(R.id.tv_video_speed_1x)
    public void clickSpeed1x() {
        chooseSpeed(tvSpeed1, 1f);
    }

    @OnClick(R.id.tv_video_speed_2x)
    public void clickSpeed2x() {
        // From this id on, the values step by 0.2: 1.2, 1.4, 1.6, 1.8 and 2.0 on the 10x id.
        chooseSpeed(tvSpeed2, 1.2f);
    }

    @OnClick(R.id.tv_video_speed_4x)
    public void clickSpeed4x() {
        chooseSpeed(tvSpeed4, 1.4f);
    }

    @OnClick(R.id.tv_video_speed_6x)
    public void clickSpeed6x() {
        chooseSpeed(tvSpeed6, 1.6f);
    }

    @OnClick(R.id.tv_video_speed_8x)
    public void clickSpeed8x() {
        chooseSpeed(tvSpeed8, 1.8f);
    }

    @OnClick(R.id.tv_video_speed_10x)
    public void clickSpeed10x() {
        chooseSpeed(tvSpeed10, 2f);
    }

    @OnClick(R.id.iv_share)
    public void clickShare() {
        final Dialog dialogProgress = DialogUtil.showProgress(this);
        dialogProgress.show();
        final String savePath = VideoEditor.getSavePath();
        // Copied before the thread starts, so a speed tapped while encoding cannot change this
        // run.
        final float speed = speedValue;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays true only if process() returns without throwing; any exception skips the
                // hand-off to SaveVideoActivity.
                boolean res = true;
                try {
                    VideoProcessor.processor(getApplicationContext())
                            .input(playUrl)
                            .output(savePath)
                            .speed(speed)
                            .changeAudioSpeed(true)
                            .process();
                } catch (Exception e) {
                    res = false;
                    e.printStackTrace();
                }
                if (res) {
                    Intent intent = new Intent(VideoSpeedActivity.this, SaveVideoActivity.class);
                    intent.putExtra("file", savePath);
                    startActivity(intent);
                    finish();
                }
                // Runs on both paths, so a failed encode just closes the progress dialog and
                // leaves the user on this screen.
                dialogProgress.cancel();
            }
        }).start();
    }

    @OnClick(R.id.iv_error_close)
    public void clickBack() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback whenever another screen, such as SaveVideoActivity, covers this one.
        mNiceVideoPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy, while the activity is still intact.
        mNiceVideoPlayer.release();
        super.onDestroy();
    }
}
