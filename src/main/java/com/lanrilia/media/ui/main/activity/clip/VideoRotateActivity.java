/*
 * Lets the user mirror the video left-right or top-bottom and turn it in 90-degree steps. Each
 * change shows at once by transforming the player view. On save, the whole video is written with
 * those settings. The three fields isRotateX, isRotateY and rotationoDegree are the only state,
 * shared by the buttons, the preview and save. save reads the duration, then calls cropAllVideo
 * when either mirror is on, or cropAllDegreeVideo when only a turn (or nothing) is set; on success
 * it opens SaveVideoActivity.
 */
package com.lanrilia.media.ui.main.activity.clip;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;

import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.media.R;
import com.lanrilia.media.utils.StatusBarUtil;
import com.lanrilia.media.utils.core.VideoEditor;
import com.lanrilia.media.widget.DialogUtil;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

/**
 * Flips (left-right, top-bottom) and turns the video in 90 degree steps, previewed on the
 * player, then writes the whole video that way and opens SaveVideoActivity with it.
 */
public class VideoRotateActivity extends BaseActivity {
    private NiceVideoPlayer mNiceVideoPlayer;
    private String playUrl = "";
    private boolean isRotateX;//横向翻转
    private boolean isRotateY;//竖向翻转
    /**
     * Always one of 0, 90, 180 or 270, because it only changes by the wrapping step below or by
     * the reset.
     */
    private int rotationoDegree;
    private Dialog dialogProgress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_rotate;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.main_top);
        playUrl = getIntent().getStringExtra("file");
        initPlayer();
        findViewById(R.id.ll_video_rotate_land).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRotateX = !isRotateX;
                preview();
            }
        });
        findViewById(R.id.ll_video_rotate_vertical).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRotateY = !isRotateY;
                preview();
            }
        });
        findViewById(R.id.ll_video_rotate_run).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps around: 270 + 90 = 360, and 360 % 360 = 0.
                rotationoDegree = (rotationoDegree + 90) % 360;
                preview();
            }
        });
        findViewById(R.id.ll_video_rotate_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears both mirrors and the turn together, and the preview follows.
                isRotateX = false;
                isRotateY = false;
                rotationoDegree = 0;
                preview();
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

    /** A mirror is a scale of -1, applied before the turn, as in the saved file. */
    private void preview() {
        // Only the view is transformed here; the file itself is untouched until save.
        mNiceVideoPlayer.setScaleX(isRotateX ? -1 : 1);
        mNiceVideoPlayer.setScaleY(isRotateY ? -1 : 1);
        mNiceVideoPlayer.setRotation(rotationoDegree);
    }

    private void save() {
        dialogProgress = DialogUtil.showProgress(this);
        dialogProgress.show();
        // If the duration cannot be read, totalTime stays 0 and is passed on as it is.
        long totalTime = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(playUrl);
            totalTime = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            retriever.release();
        } catch (Exception e) {
        }
        final String savePath = VideoEditor.getSavePath();
        VideoEditor.OnEditListener listener = new VideoEditor.OnEditListener() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialogProgress.cancel();
                        Intent intent = new Intent(VideoRotateActivity.this, SaveVideoActivity.class);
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
        };
        // Any mirror selects the editor call that takes both flip flags; otherwise the call that
        // applies only the turn is used. Both cover the range from 0 to totalTime.
        if (isRotateX || isRotateY) {
            VideoEditor.cropAllVideo(playUrl, savePath, 0, totalTime, rotationoDegree, isRotateX, isRotateY, 100, listener);
        } else {
            VideoEditor.cropAllDegreeVideo(playUrl, savePath, 0, totalTime, rotationoDegree, 100, listener);
        }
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
