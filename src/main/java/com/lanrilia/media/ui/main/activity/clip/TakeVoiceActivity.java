/*
 * Lets the user pick a time range of a video with a range slider while the video plays, crops the
 * video to that range with VideoEditor, then converts the cropped file to an mp3 with FFmpeg and
 * hands the mp3 path to SaveVoiceActivity. The slider callback keeps mStartTime and mEndTime
 * current, and the crop button reads them. A successful crop stores its output in savePath and
 * then calls doExtract, so savePath is only meaningful after that point. One progress dialog is
 * shown when cropping starts and stays open through extraction until an ending branch cancels it.
 */
package com.lanrilia.media.ui.main.activity.clip;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.media.R;
import com.lanrilia.media.global.MyApplication;
import com.lanrilia.media.utils.StatusBarUtil;
import com.lanrilia.media.utils.ToastUtil;
import com.lanrilia.media.utils.core.VideoEditor;
import com.lanrilia.media.utils.cover.ControllerCover;
import com.lanrilia.media.widget.DialogUtil;
import com.lanrilia.media.widget.seek.RangeSeekBar;
import com.lanrilia.media.widget.seek.VideoRangeSlider;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.mobile.ffmpeg.util.FFmpegAsyncUtils;
import com.mobile.ffmpeg.util.FFmpegExecuteCallback;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.io.File;

public class TakeVoiceActivity extends BaseActivity implements OnPlayerEventListener, RangeSeekBar.OnRangeChangeListener {


    @OnClick(R.id.iv_error_close)
    public void clickBack() {
        finish();
    }

    private static final int MSG_UPDATE_PROGRESS = 0x01;
    private Dialog dialogProgress;
    @BindView(R.id.video_range_slider)
    VideoRangeSlider mVideoRangeSlider;
    @BindView(R.id.touch_view)
    View mTouchView;


    /**
     * Total length reported by the slider for the loaded source; the start and end bounds are
     * derived from it as percentages.
     */
    private long mTotalTime;
    private long mStartTime;
    private long mEndTime;

    private String playUrl = "";
    private ReceiverGroup mReceiverGroup;
    private NiceVideoPlayer mNiceVideoPlayer;
    private boolean needPlayStart;
    RequestOptions options = new RequestOptions()
            //不使用内存缓存
            .skipMemoryCache(true)
            //图片不做动画
            .dontAnimate()
            //加载过程中的占位图
            .placeholder(R.color.alpha_color)
            .centerCrop();

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_voice;
    }


    @Override
    public void initPresenter() {
    } 

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.main_top);
        playUrl = getIntent().getStringExtra("file");
        initSlider();
    }

    /**
     * The slider must receive its data source before getTotalTime is read, or the total (and with
     * it every derived bound) would not reflect the video.
     */
    private void initSlider() {
        mReceiverGroup = new ReceiverGroup(null);
        mReceiverGroup.addReceiver("controller_cover", new ControllerCover(this));
        mVideoRangeSlider.setOnRangeSeekBarChangeListener(this);
        mVideoRangeSlider.setDataSource(playUrl);

        mTotalTime = mVideoRangeSlider.getTotalTime();
        // With mStartTime left at its default 0 and the end set to the total, pressing crop
        // without moving the slider keeps the whole video.
        mEndTime = mTotalTime;
        initPlayer();
    }

    private void initPlayer() {
        try {
            mNiceVideoPlayer = findViewById(R.id.nice_video_player);
            mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK);
            mNiceVideoPlayer.setUp(playUrl, null);
            TxVideoPlayerController controller = new TxVideoPlayerController(this);
            controller.setTitle("");
            controller.setLenght(98000);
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


    @SuppressLint("HandlerLeak")
    private Handler mUiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_PROGRESS) {
                mUiHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 100);
            }
        }
    };

    @Override
    public void onPlayerEvent(int event, Bundle bundle) {
        // start or stop the progress polling depending on the player event
        switch (event) {
            case -99006:
            case -99004:
                mUiHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
                break;
            case -99005:
            case -99016:
                mUiHandler.removeMessages(MSG_UPDATE_PROGRESS);
                break;
        }
    }

    @Override
    public void onKeyDown(int progress) {

    }

    @Override
    public void onKeyUp(int progress, int leftPercent, int rightPercent) {
        needPlayStart = true;
    }

    /**
     * Set on the UI thread once cropping succeeds; doExtract builds both its input and its output
     * path from it.
     */
    private String savePath;

    //开始截取视频
    @OnClick(R.id.iv_share)
    public void startClipVideo(View view) {
        // The dialog stays open after a successful crop. doExtract cancels it on each of its
        // ending paths: missing input, existing mp3, and FFmpeg failure, success or cancel.
        dialogProgress = DialogUtil.showProgress(this);
        dialogProgress.show();
        VideoEditor.cropVideo(playUrl, mStartTime, mEndTime, new VideoEditor.OnEditListener() {
            @Override
            public void onSuccess() {
                // The crop callbacks are posted to the UI thread before touching the toast, the
                // dialog or savePath.
                TakeVoiceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        savePath = VideoEditor.getFinalSavePath();
                        Toast.makeText(TakeVoiceActivity.this, getResources().getString(R.string.video_success_next_voice), Toast.LENGTH_SHORT).show();
                        doExtract();
                    }
                });
            }

            @Override
            public void onFailure() {
                TakeVoiceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialogProgress != null) {
                            dialogProgress.cancel();
                        }
                    }
                });
            }

            @Override
            public void onProgress(float percent) {

            }
        });
    }

    @OnClick(R.id.iv_share)
    public void clickShare() {
    }


    @Override
    public void onRangeChange(RangeSeekBar rangeSeekBar, int progress, int leftPercent, int rightPercent) {
        // Dividing by 100f keeps the fraction in floating point; integer division would turn every
        // percentage below 100 into 0. For example, a total of 60000 with left 25 and right 75
        // gives a start of 15000, an end of 45000 and a duration of 30000.
        mStartTime = (long) (mTotalTime * (leftPercent / 100f));
        mEndTime = (long) (mTotalTime * (rightPercent / 100f));

        long currentTime = mEndTime - mStartTime;

        // The slider is given the derived times back so it can show the chosen start, end and
        // length.
        mVideoRangeSlider.setStartTime(mStartTime);
        mVideoRangeSlider.setEndTime(mEndTime);
        mVideoRangeSlider.setDuration(currentTime);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops playback while the activity is in the background.
        if (mNiceVideoPlayer != null) {
            mNiceVideoPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy.
        if (mNiceVideoPlayer != null) {
            mNiceVideoPlayer.release();
        }
        super.onDestroy();
    }


    public void doExtract() {
        File file = new File(savePath);
        // If the crop reported success but left no file, the user sees the unsupported-file
        // message and no conversion is started.
        if (!file.exists()) {
            ToastUtil.showShort(getResources().getString(R.string.no_support_file));
            dialogProgress.cancel();
            return;
        }

        // The mp3 path is the cropped path with every ".mp4" replaced by ".mp3". If the path
        // contains no ".mp4", the result equals savePath, which was just shown to exist, so this
        // branch reports the file as already present.
        File mp3File = new File(savePath.replace(".mp4", ".mp3"));
        if (mp3File.exists()) {
            if (dialogProgress != null) {
                dialogProgress.cancel();
            }
            ToastUtil.showShort(getResources().getString(R.string.file_exists));
            return;
        }

        // The array holds one FFmpeg command, "-i input output". FFmpeg picks the output format
        // from the .mp3 extension.
        String[][] commands = new String[1][3];
        commands[0][0] = "-i";
        commands[0][1] = savePath;
        commands[0][2] = savePath.replace(".mp4", ".mp3");


        FFmpegAsyncUtils handler = new FFmpegAsyncUtils();
        handler.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {

            }

            @Override
            public void onFFmpegFailed(@Nullable String message) {
                ToastUtil.showShort(getResources().getString(R.string.no_support_file));
                if (dialogProgress != null) {
                    dialogProgress.cancel();
                }
            }

            @Override
            public void onFFmpegSucceed(@Nullable String message) {
                if (dialogProgress != null) {
                    dialogProgress.cancel();
                }
                ToastUtil.showShort(getResources().getString(R.string.voice_take_success));
                Intent intent = new Intent(TakeVoiceActivity.this, SaveVoiceActivity.class);
                // The mp3 path is passed under the same "file" key this activity reads its own
                // input from. finish then removes this screen, so going back from the next screen
                // skips it.
                intent.putExtra("file", savePath.replace(".mp4", ".mp3"));
                startActivity(intent);
                finish();
            }

            @Override
            public void onFFmpegProgress(@Nullable Integer percent) {

            }

            @Override
            public void onFFmpegCancel() {
                if (dialogProgress != null) {
                    dialogProgress.cancel();
                }
                ToastUtil.showShort(getResources().getString(R.string.take_voice_cancel));
            }

        });
        handler.execute(commands);
    }

}
