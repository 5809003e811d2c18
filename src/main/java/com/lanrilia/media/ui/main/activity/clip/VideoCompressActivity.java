/*
 * Plays a video passed in as the "file" intent extra and lets the user pick compression settings
 * on three seek bars before re-encoding it with VideoProcessor. initView reads the path,
 * precomputes three size strings and starts the preview player. Seek bars 2 and 3 write the
 * bitrate and frameRate fields that clickShare later reads. All three bars rewrite the
 * estimated-size label from those precomputed strings. clickShare encodes on a worker thread and,
 * on success, opens SaveVideoActivity with the output path.
 */
package com.lanrilia.media.ui.main.activity.clip;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hw.videoprocessor.VideoProcessor;
import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.media.R;
import com.lanrilia.media.global.MyApplication;
import com.lanrilia.media.utils.FileUtils;
import com.lanrilia.media.utils.StatusBarUtil;
import com.lanrilia.media.utils.core.VideoEditor;
import com.lanrilia.media.widget.DialogUtil;
import com.lanrilia.media.widget.seek.BubbleSeekBar;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

public class VideoCompressActivity extends BaseActivity {
    /**
     * Scaled by 1,000,000 in clickShare, so the default 4 is passed as 4,000,000; it matches the
     * 20–39 band of seek bar 2.
     */
    private int bitrate = 4;
    /**
     * Default 30 matches the 40–59 band of seek bar 3, so an untouched bar encodes at the value
     * its initial position implies.
     */
    private int frameRate = 30;
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;
    @BindView(R.id.tv_activity_compress_origin_size)
    TextView tvOriginSize;
    @BindView(R.id.tv_activity_compress_change_size)
    TextView tvChangeSize;
    /**
     * Source path used for the size strings, the preview player and the processor input.
     */
    private String playUrl = "";
    @BindView(R.id.seek_bar_1)
    BubbleSeekBar bubbleSeekBar1;
    @BindView(R.id.seek_bar_2)
    BubbleSeekBar bubbleSeekBar2;
    @BindView(R.id.seek_bar_3)
    BubbleSeekBar bubbleSeekBar3;
    /**
     * Both strings come from FileUtils once in initView and are only displayed; the label switches
     * between them and the original size.
     */
    private String fileHalfSize;
    private String fileThreeSize;

    @Override
    public int getLayoutId() {
        return R.layout.activity_compress_video;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.main_top);
        // If max is 100 this is about 66.7, which falls in the 60–79 band, matching the
        // fileHalfSize label set below.
        bubbleSeekBar1.setProgress(bubbleSeekBar1.getMax() / 3.0F * 2.0F);
        // If max is 100 this gives 20, the 20–39 band that corresponds to bitrate 4.
        bubbleSeekBar2.setProgress(bubbleSeekBar2.getMax() / 5.0F);
        // If max is 100 this gives 50, the 40–59 band that corresponds to frame rate 30.
        bubbleSeekBar3.setProgress(bubbleSeekBar3.getMax() / 4.0F * 2.0F);
        playUrl = getIntent().getStringExtra("file");
        String fileSize = FileUtils.getFileSize(playUrl);
        fileHalfSize = FileUtils.getFileHalfSize(playUrl);
        fileThreeSize = FileUtils.getFileThreeSize(playUrl);
        tvOriginSize.setText(getResources().getString(R.string.orgin_file_size) + fileSize);
        tvChangeSize.setText(getResources().getString(R.string.orgin_change_file_size) + fileHalfSize);
        initPlayer();

        bubbleSeekBar1.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // Fires when a change settles. Below 40 shows fileThreeSize, 40–79 shows
                // fileHalfSize, and 80–100 shows the original size. Values above 100 leave the
                // label as it was. This bar changes no encoding field.
                if (progress < 20) {
                    tvChangeSize.setText(getResources().getString(R.string.orgin_change_file_size) + fileThreeSize);
                } else if (progress >= 20 && progress < 40) {
                    tvChangeSize.setText(getResources().getString(R.string.orgin_change_file_size) + fileThreeSize);
                } else if (progress >= 40 && progress < 60) {
                    tvChangeSize.setText(getResources().getString(R.string.orgin_change_file_size) + fileHalfSize);
                } else if (progress >= 60 && progress < 80) {
                    tvChangeSize.setText(getResources().getString(R.string.orgin_change_file_size) + fileHalfSize);
                } else if (progress >= 80 && progress <= 100) {
                    tvChangeSize.setText(getResources().getString(R.string.orgin_change_file_size) + fileSize);
                }
            }
        });
        bubbleSeekBar2.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // Maps progress bands to 1, 4, 8, 12 or 15; for example, progress 65 gives 12, so
                // 12,000,000 is passed to the processor. Progress above 100 keeps the previous
                // value.
                if (progress < 20) {
                    bitrate = 1;
                } else if (progress >= 20 && progress < 40) {
                    bitrate = 4;

                } else if (progress >= 40 && progress < 60) {
                    bitrate = 8;
                } else if (progress >= 60 && progress < 80) {
                    bitrate = 12;
                } else if (progress >= 80 && progress <= 100) {
                    bitrate = 15;
                }

                // Same label bands as seek bar 1, so whichever bar settled last decides the shown
                // estimate.
                if (progress < 20) {
                    tvChangeSize.setText(getResources().getString(R.string.orgin_change_file_size) + fileThreeSize);
                } else if (progress >= 20 && progress < 40) {
                    tvChangeSize.setText(getResources().getString(R.string.orgin_change_file_size) + fileThreeSize);
                } else if (progress >= 40 && progress < 60) {
                    tvChangeSize.setText(getResources().getString(R.string.orgin_change_file_size) + fileHalfSize);
                } else if (progress >= 60 && progress < 80) {
                    tvChangeSize.setText(getResources().getString(R.string.orgin_change_file_size) + fileHalfSize);
                } else if (progress >= 80 && progress <= 100) {
                    tvChangeSize.setText(getResources().getString(R.string.orgin_change_file_size) + fileSize);
                }
            }
        });


        bubbleSeekBar3.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

                // Maps progress bands to 18, 25, 30, 50 or 60; for example, progress 10 gives 18.
                // Progress above 100 keeps the previous value.
                if (progress < 20) {
                    frameRate = 18;
                } else if (progress >= 20 && progress < 40) {
                    frameRate = 25;

                } else if (progress >= 40 && progress < 60) {
                    frameRate = 30;
                } else if (progress >= 60 && progress < 80) {
                    frameRate = 50;
                } else if (progress >= 80 && progress <= 100) {
                    frameRate = 60;
                }

                if (progress < 20) {
                    tvChangeSize.setText(getResources().getString(R.string.orgin_change_file_size) + fileThreeSize);
                } else if (progress >= 20 && progress < 40) {
                    tvChangeSize.setText(getResources().getString(R.string.orgin_change_file_size) + fileThreeSize);
                } else if (progress >= 40 && progress < 60) {
                    tvChangeSize.setText(getResources().getString(R.string.orgin_change_file_size) + fileHalfSize);
                } else if (progress >= 60 && progress < 80) {
                    tvChangeSize.setText(getResources().getString(R.string.orgin_change_file_size) + fileHalfSize);
                } else if (progress >= 80 && progress <= 100) {
                    tvChangeSize.setText(getResources().getString(R.string.orgin_change_file_size) + fileSize);
                }
            }
        });
    }


    private void initPlayer() {
        try {
            // Looks up the same view id the field is already bound to.
            mNiceVideoPlayer = findViewById(R.id.nice_video_player);
            mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK);
            // Passes no request headers, only the path.
            mNiceVideoPlayer.setUp(playUrl, null);
            TxVideoPlayerController controller = new TxVideoPlayerController(this);
            controller.setTitle("");
            // A fixed length is given to the controller whatever the real video duration is.
            controller.setLenght(98000L);
            // A colour resource is loaded as the cover image through options. options is a field
            // initializer, so it is already set when initView runs.
            Glide.with(MyApplication.context)
                    .load(R.color.alpha_color)
                    .thumbnail(0.5f)
                    .apply(options)
                    .into(controller.imageView());
            mNiceVideoPlayer.setController(controller);
            mNiceVideoPlayer.start();
        } catch (Exception e) {
        }

    }

    /**
     * Skips the memory cache and animation, uses the colour as placeholder and centre-crops.
     */
    RequestOptions options = new RequestOptions()
            .skipMemoryCache(true)
            .dontAnimate()
            .placeholder(R.color.alpha_color)
            .centerCrop();


    /**
     * Assigned on the UI thread before the worker starts. The worker reads it for both the output
     * and the intent extra.
     */
    private String saveCompressPath;

    @OnClick(R.id.iv_share)
    public void clickShare() {
        // Shown before the thread starts so it covers the whole encode.
        Dialog dialogProgress = DialogUtil.showProgress(VideoCompressActivity.this);
        dialogProgress.show();
        saveCompressPath = VideoEditor.getSaveCompressPath();
        // The encode runs off the UI thread because process() is called synchronously inside run.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays true unless the processor throws; failure only prints the stack trace and
                // leaves this screen open.
                boolean res = true;
                try {
                    VideoProcessor.processor(getApplicationContext())
                            .input(playUrl)
                            .output(saveCompressPath)
                            .bitrate(bitrate * 1000000)
                            .frameRate(frameRate)  // frame rate of video
                            .changeAudioSpeed(true)
                            .process();
                } catch (Exception e) {
                    res = false;
                    e.printStackTrace();
                }
                if (res) {
                    // Started from the worker thread, with the compressed file path under the same
                    // "file" key this screen reads.
                    Intent intent = new Intent(VideoCompressActivity.this, SaveVideoActivity.class);
                    intent.putExtra("file", saveCompressPath);
                    startActivity(intent);
                    finish();
                }
                // Reached on both success and failure, so the dialog is dismissed either way.
                if (dialogProgress != null) {
                    dialogProgress.cancel();
                }
            }
        }).start();

    }


    @OnClick(R.id.iv_error_close)
    public void clickBack() {
        // Closes without encoding; no output is written.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the screen leaves the foreground.
        if (mNiceVideoPlayer != null) {
            mNiceVideoPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the superclass tears the activity down.
        mNiceVideoPlayer.release();
        super.onDestroy();
    }
}
