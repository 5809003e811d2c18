/*
 * Runs a video editing screen: a NiceVideoPlayer previews the file passed in the "file" extra,
 * while dialogs set a trim range, a split point, a playback speed, a flip and a rotation, and a
 * button toggles the volume between 100 and 0. Each change shows on the preview at once and is
 * stored in fields. Confirming a speed, rotate or trim dialog appends that name to lastOperate,
 * and clickLast and clickNext move entries between lastOperate and nextOperate as an undo and redo
 * history. clickSave renders the stored settings through VideoEditor, and through VideoProcessor
 * when the speed is not 1, chaining the steps through separate paths and handing the last file to
 * SaveVideoActivity. Split mode instead cuts the file in two at durationCenter and hands both
 * pieces on.
 */
package com.lanrilia.media.ui.main.activity.clip;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hw.videoprocessor.VideoProcessor;
import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.media.R;
import com.lanrilia.media.global.MyApplication;
import com.lanrilia.media.utils.StatusBarUtil;
import com.lanrilia.media.utils.TimeUtil;
import com.lanrilia.media.utils.ToastUtil;
import com.lanrilia.media.utils.core.VideoEditor;
import com.lanrilia.media.widget.DialogUtil;
import com.lanrilia.media.widget.NumberPickerView;
import com.lanrilia.media.widget.seek.RangeSeekBar;
import com.lanrilia.media.widget.seek.VideoRangeDoubleSlider;
import com.lanrilia.media.widget.seek.VideoRangeSlider;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is also the listener of the main range slider, registered in initView, so its
 * onRangeChange below sets the committed trim range mStartTime..mEndTime.
 */
public class VideoClipActivity extends BaseActivity implements RangeSeekBar.OnRangeChangeListener{

    private static final int MSG_UPDATE_PROGRESS = 1;

    @BindView(R.id.video_range_slider)
    VideoRangeSlider mVideoRangeSlider;
    @BindView(R.id.iv_activity_video_voice_close)
    ImageView ivVoice;
    @BindView(R.id.tv_activity_video_voice_close)
    TextView tvVoice;

    @BindView(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;

    /**
     * Video length in milliseconds. It is read from the main slider once that slider's data source
     * is set in initView, and every percent-to-time conversion in this class scales it.
     */
    private long mTotalTime;
    /**
     * Pending start of the range inside the clip dialog. It becomes mStartTime only when the
     * dialog is confirmed in clip mode; closing the dialog leaves mStartTime as it was.
     */
    private long mDialogStartTime;
    /**
     * Committed trim range in milliseconds, used by clickSave. It starts as 0 to mTotalTime and
     * changes through the main slider or a confirmed clip dialog.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * Pending end of the dialog range, the counterpart of mDialogStartTime.
     */
    private long mDialogEndTime;
    /**
     * Tells the shared time picker in clickStartTime whether its confirmed value replaces the end
     * (true) or the start (false). Each time row sets it before opening the picker.
     */
    private boolean mPickEndTime;
    /**
     * Rotation in degrees chosen in the rotate dialog. Only 0, 90, 180 and 270 are ever assigned.
     */
    private int rotationoDegree;
    private String savePath;
    /**
     * Only 100 or 0 are assigned, both by clickCloseVoice, and the save chain branches on which
     * one it holds.
     */
    private int volume = 100;

    private boolean needPlayStart;
    private String playUrl = "";
    /**
     * Holds "speed", "rotate" and "clip" in the order they were confirmed. Each confirm removes
     * the first earlier entry with the same name before appending the new one.
     */
    private List<String> lastOperate = new ArrayList<>();//点击上一步的操作
    /**
     * Entries undone by clickLast, with the newest undo at index 0. clickNext takes entries from
     * index 0, and clickSave resets the settings named here before rendering.
     */
    private List<String> nextOperate = new ArrayList<>();//点击下一步的操作
    private List<String> thisOperate = new ArrayList<>();//正在进行的操作
    /**
     * Speed factor that is applied to the preview as soon as it is chosen, and to the saved file
     * when it differs from 1.
     */
    private float speedValue = 1.0f;
    /**
     * isRotateX and isRotateY are never both true, because each flip row clears the other flag,
     * and the rotate, reset and cancel actions clear both.
     */
    private boolean isRotateX;//横向翻转
    private boolean isRotateY;//竖向翻转
    private boolean isDialogClip = true;//点击的裁剪还是分段裁剪，true表示裁剪，false表示分段裁剪

    //进度条
    private Dialog dialogProgress;

    /**
     * Length of the committed range at the moment the clip dialog opens.
     */
    private long durationDialog;//传给滑动裁剪
    /**
     * Split point in milliseconds for split mode. It is set to the middle of the range and moved
     * in 100 ms steps by the dialog's arrows.
     */
    private long durationCenter;//点击分割线的时候用的

    /**
     * Glide options for the controller's cover image: no memory cache, no fade, the transparent
     * colour as placeholder, and centre crop.
     */
    RequestOptions options = new RequestOptions()
            .skipMemoryCache(true)
            .dontAnimate()
            .placeholder(R.color.alpha_color)
            .centerCrop();

    /**
     * Leaves the editor without rendering anything.
     */
    @OnClick(R.id.iv_activity_video_main_back)
    public void clickBack() {
        finish();
    }

    /**
     * Toggles the preview between full volume and mute. After muting, the label shows the open
     * string and the open-voice icon is swapped for the closed one; after unmuting, both are
     * switched back.
     */
    @OnClick(R.id.ll_activity_video_voice_close)
    public void clickCloseVoice() {
        if (volume == 100) {
            volume = 0;
            tvVoice.setText(getResources().getString(R.string.open));
            ivVoice.setImageResource(R.drawable.icon_video_voice_close);
        } else {
            volume = 100;
            tvVoice.setText(getResources().getString(R.string.close));
            ivVoice.setImageResource(R.drawable.icon_video_voice_open);
        }
        mNiceVideoPlayer.setVolume(volume);
    }

    /**
     * Renders the committed edits to a new file. The first step trims mStartTime..mEndTime with
     * rotation and volume into testPath0. With speedValue 1, volume 100 sends testPath0 through
     * closeVoice into testPath1, while volume 0 shares testPath0 as it is. Any other speed first
     * writes testPath1 with VideoProcessor, and then the same volume choice either writes
     * testPath2 or shares testPath1. A failure at any step only closes the progress dialog and
     * leaves the screen open.
     */
    @OnClick(R.id.tv_activity_video_clip_save)
    public void clickSave() {//点击保存的步骤
        //开启进度条
        if (dialogProgress == null) {
            // The progress dialog is created once and reused on later saves.
            dialogProgress = DialogUtil.showProgress(this);
        }
        dialogProgress.show();

        // Settings whose entry was undone are reset so they are left out of the render. For
        // example, undoing a 1.4 speed before saving sets speedValue back to 1, so the speed step
        // is skipped. The reset is kept in the fields after the save.
        for (int i=0;i<nextOperate.size();i++) {
            if (nextOperate.get(i).equals("speed")) {
                speedValue = 1;
            } else if (nextOperate.get(i).equals("rotate")) {
                isRotateX = false;
                isRotateY = false;
                rotationoDegree = 0;
            }
        }

        // One path for each possible step of the chain: the trim writes testPath0, the first speed
        // or volume step writes testPath1, and the volume step that follows a speed change writes
        // testPath2.
        final String testPath0 = VideoEditor.getSavePath();
        final String testPath1 = VideoEditor.getSavePath();
        final String testPath2 = VideoEditor.getSavePath();
        // A flip needs cropAllVideo, which takes both flip flags as well as the degree. Without a
        // flip the else branch uses cropAllDegreeVideo, which takes only the degree.
        if (isRotateX || isRotateY) {//首先先执行旋转
            VideoEditor.cropAllVideo(playUrl, testPath0, mStartTime, mEndTime, rotationoDegree, isRotateX, isRotateY, volume, new VideoEditor.OnEditListener() {
                @Override
                public void onSuccess() {
                    // The following step is started from inside runOnUiThread, so the progress
                    // dialog and the next VideoEditor call are handled on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This compares a float exactly with 1. The 1x option, the cancel
                            // button and the undo reset in clickSave all assign exactly 1, so
                            // after any of them this branch is taken.
                            if (speedValue == 1) {
                                if (volume == 100) {
                                    // At volume 100, testPath0 goes through closeVoice with that
                                    // volume into testPath1, and testPath1 is the file shared on
                                    // success.
                                    VideoEditor.closeVoice(testPath0, testPath1, mStartTime, mEndTime, volume, new VideoEditor.OnEditListener() {
                                        @Override
                                        public void onSuccess() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (dialogProgress != null) {
                                                        dialogProgress.cancel();
                                                    }
                                                    // The closeVoice output is handed on, and clickShare
                                                    // finishes this activity.
                                                    clickShare(testPath1);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailure() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    //关闭进度条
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
                                } else {
                                    //关闭进度条
                                    if (dialogProgress != null) {
                                        dialogProgress.cancel();
                                    }
                                    // Muted: the trimmed file is shared directly. The crop step
                                    // was already given volume 0.
                                    clickShare(testPath0);
                                }
                            } else {
                                //进行变速
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // flag stays true only if process() returns without
                                        // throwing. A thrown exception ends the chain here, and no
                                        // file is shared.
                                        boolean flag = true;
                                        try {
                                            VideoProcessor.processor(getApplicationContext())
                                                    .input(testPath0)
                                                    .output(testPath1)
                                                    .speed(speedValue)
                                                    .changeAudioSpeed(true)
                                                    .process();
                                        } catch (Exception e) {
                                            flag = false;
                                            dialogProgress.cancel();
                                        }

                                        if (flag) {
                                            //去除音频
                                            if (volume == 100) {
                                                // At volume 100, the sped-up file goes through
                                                // closeVoice into testPath2, which is the file
                                                // shared on success.
                                                VideoEditor.closeVoice(testPath1, testPath2, mStartTime, mEndTime, volume, new VideoEditor.OnEditListener() {
                                                    @Override
                                                    public void onSuccess() {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (dialogProgress != null) {
                                                                    dialogProgress.cancel();
                                                                }
                                                                clickShare(testPath2);
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onFailure() {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                //关闭进度条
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
                                            } else {
                                                //关闭进度条
                                                if (dialogProgress != null) {
                                                    dialogProgress.cancel();
                                                }
                                                // Muted: the sped-up testPath1 is shared as it is.
                                                clickShare(testPath1);
                                            }
                                        }
                                    }
                                }).start();
                            }
                        }
                    });
                }

                @Override
                public void onFailure() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //关闭进度条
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
        } else {//如果只是旋转角度，进行旋转，去除音频和变速操作
            // Same chain as the flip branch above, except that the first step is
            // cropAllDegreeVideo, which takes the degree but no flip flags.
            VideoEditor.cropAllDegreeVideo(playUrl, testPath0, mStartTime, mEndTime, rotationoDegree, volume, new VideoEditor.OnEditListener() {
                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // From here on, the steps match the flip branch. Speed 1 shares either
                            // testPath0 or its closeVoice output, and any other speed goes through
                            // VideoProcessor first.
                            if (speedValue == 1) {
                                if (volume == 100) {
                                    VideoEditor.closeVoice(testPath0, testPath1, mStartTime, mEndTime, volume, new VideoEditor.OnEditListener() {
                                        @Override
                                        public void onSuccess() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (dialogProgress != null) {
                                                        dialogProgress.cancel();
                                                    }
                                                    clickShare(testPath1);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailure() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    //关闭进度条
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
                                } else {
                                    //关闭进度条
                                    if (dialogProgress != null) {
                                        dialogProgress.cancel();
                                    }
                                    // Muted with speed 1: the trimmed testPath0 is the result.
                                    clickShare(testPath0);
                                }
                            } else {
                                //进行变速
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        boolean flag = true;
                                        try {
                                            VideoProcessor.processor(getApplicationContext())
                                                    .input(testPath0)
                                                    .output(testPath1)
                                                    .speed(speedValue)
                                                    .changeAudioSpeed(true)
                                                    .process();
                                        } catch (Exception e) {
                                            flag = false;
                                            dialogProgress.cancel();
                                        }

                                        if (flag) {
                                            //去除音频
                                            if (volume == 100) {
                                                // At volume 100, the sped-up file is passed through
                                                // closeVoice into testPath2.
                                                VideoEditor.closeVoice(testPath1, testPath2, mStartTime, mEndTime, volume, new VideoEditor.OnEditListener() {
                                                    @Override
                                                    public void onSuccess() {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (dialogProgress != null) {
                                                                    dialogProgress.cancel();
                                                                }
                                                                clickShare(testPath2);
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onFailure() {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                //关闭进度条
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
                                            } else {
                                                //关闭进度条
                                                if (dialogProgress != null) {
                                                    dialogProgress.cancel();
                                                }
                                                // Muted: the sped-up testPath1 is shared.
                                                clickShare(testPath1);
                                            }
                                        }
                                    }
                                }).start();
                            }
                        }
                    });
                }

                @Override
                public void onFailure() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //关闭进度条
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
    }

    /**
     * 点击上一步
     */
    @OnClick(R.id.ll_activity_video_last)
    public void clickLast() {
        // Undo works from the end of lastOperate; an empty history only shows a toast.
        if (lastOperate.size() == 0) {
            ToastUtil.showShort(getResources().getString(R.string.no_more));
        } else {
            // Undoing speed resets the preview to 1 but keeps speedValue, so clickNext can reapply
            // it. The entry moves to the front of nextOperate.
            if (lastOperate.get(lastOperate.size()-1).equals("speed")) {
                mNiceVideoPlayer.setSpeed(1);
                nextOperate.add(0, lastOperate.get(lastOperate.size()-1));
                lastOperate.remove(lastOperate.size()-1);
            } else if (lastOperate.get(lastOperate.size()-1).equals("rotate")) {
                // Undoing rotate clears all three view rotations, while the flip flags and the
                // degree keep their values so that a redo can restore them.
                mNiceVideoPlayer.setRotationX(0);
                mNiceVideoPlayer.setRotationY(0);
                mNiceVideoPlayer.setRotation(0);
                nextOperate.add(0, lastOperate.get(lastOperate.size()-1));
                lastOperate.remove(lastOperate.size()-1);
            } else {
                // A "clip" entry has nothing to reset on the player: it is dropped, and the edit
                // before it is undone instead.
                lastOperate.remove(lastOperate.size()-1);
                // The recursion ends because each call removes one entry. If "clip" was the only
                // entry, the next call finds the list empty and shows the toast.
                clickLast();
            }
        }
    }

    /**
     * 点击下一步
     */
    @OnClick(R.id.ll_activity_video_next)
    public void clickNext() {
        // Redo takes the most recently undone entry from the front of nextOperate and reapplies
        // the values still held in the fields to the preview.
        if (nextOperate.size() == 0) {
            ToastUtil.showShort(getResources().getString(R.string.no_next_more));
        } else {
            if (nextOperate.get(0).equals("speed")) {
                // speedValue still holds the factor that was confirmed before the undo.
                mNiceVideoPlayer.setSpeed(speedValue);
                lastOperate.add("speed");
                nextOperate.remove(0);
            } else if (nextOperate.get(0).equals("rotate")) {
                // Redo maps each flip flag to a 180 degree turn about the view's X or Y axis, and
                // then applies rotationoDegree as the plain rotation.
                if (isRotateX) {
                    mNiceVideoPlayer.setRotationX(180);
                } else {
                    mNiceVideoPlayer.setRotationX(0);
                }
                if (isRotateY) {
                    mNiceVideoPlayer.setRotationY(180);
                } else {
                    mNiceVideoPlayer.setRotationY(0);
                }
                mNiceVideoPlayer.setRotation(rotationoDegree);
                lastOperate.add("rotate");
                nextOperate.remove(0);
            } else {
                // Any other entry only shows the toast and stays at the front of the list.
                ToastUtil.showShort(getResources().getString(R.string.no_next_more));
            }
        }
    }

    /**
     * Opens the trim dialog, which has two modes sharing one pending range. Clip mode edits
     * mDialogStartTime..mDialogEndTime with a slider or the time picker. Split mode shows a second
     * slider and arrows that move durationCenter. Confirm either commits the range to the main
     * slider or runs startDoubleClipVideo. Close discards the pending values, which are reloaded
     * from the committed range the next time the dialog opens.
     */
    @OnClick(R.id.ll_activity_video_clip)
    public void clickClip() {
        final Dialog dialogClip = DialogUtil.showMainClipDialog(this);
        // Each opening starts in clip mode, whatever mode was used last time.
        isDialogClip = true;
        dialogClip.show();
        ImageView closeView = dialogClip.findViewById(R.id.tv_dialog_main_first_like_tip_cancel);
        ImageView confirmView = dialogClip.findViewById(R.id.tv_dialog_main_first_like_tip_confirm);
        LinearLayout llClip = dialogClip.findViewById(R.id.ll_dialog_main_clip);
        ImageView ivClip = dialogClip.findViewById(R.id.iv_dialog_main_clip);
        TextView tvClip = dialogClip.findViewById(R.id.tv_dialog_main_clip);
        LinearLayout llClipDouble = dialogClip.findViewById(R.id.ll_dialog_main_clip_double);
        ImageView ivClipDouble = dialogClip.findViewById(R.id.iv_dialog_main_clip_double);
        TextView tvClipDouble = dialogClip.findViewById(R.id.tv_dialog_main_clip_double);
        VideoRangeSlider mVideoDialogRangeSlider = dialogClip.findViewById(R.id.video_range_slider);
        VideoRangeDoubleSlider mVideoDialogDoubleRangeSlider = dialogClip.findViewById(R.id.video_range_slider_double);
        LinearLayout llActivityVideoGifStartTime = dialogClip.findViewById(R.id.ll_activity_video_gif_start_time);
        LinearLayout llActivityVideoGifEndTime = dialogClip.findViewById(R.id.ll_activity_video_gif_end_time);
        LinearLayout llDoubleLittleBottom = dialogClip.findViewById(R.id.ll_dialog_main_clip_double_little_bottom);
        LinearLayout llClipTime = dialogClip.findViewById(R.id.ll_dialog_main_clip_time);
        ImageView ivDoubleClipLeft = dialogClip.findViewById(R.id.iv_dialog_main_clip_double_little_bottom_left);
        ImageView ivDoubleClipRight = dialogClip.findViewById(R.id.iv_dialog_main_clip_double_little_bottom_right);
        TextView tvClipDoubleLittleBottom = dialogClip.findViewById(R.id.tv_dialog_main_clip_double_little_bottom);
        TextView tvActivityVideoGifStartTime = dialogClip.findViewById(R.id.tv_activity_video_gif_start_time);
        TextView tvActivityVideoGifEndTime = dialogClip.findViewById(R.id.tv_activity_video_gif_end_time);
        //默认是裁剪
        llActivityVideoGifStartTime.setOnClickListener(new View.OnClickListener() {//设置起始时间
            @Override
            public void onClick(View view) {
                // Sets the flag first, so the picker's confirm replaces the start.
                mPickEndTime = false;
                clickStartTime(tvActivityVideoGifStartTime, mVideoDialogRangeSlider);
            }
        });
        llActivityVideoGifEndTime.setOnClickListener(new View.OnClickListener() {//设置结束时间
            @Override
            public void onClick(View view) {
                // The same picker as the start-time row; mPickEndTime makes it set the end time.
                mPickEndTime = true;
                clickStartTime(tvActivityVideoGifEndTime, mVideoDialogRangeSlider);
            }
        });
        // The clip-mode slider reports handle positions as percentages from 0 to 100 of
        // mTotalTime. For example, with 60000 ms and handles at 25 and 75, the pending range is
        // 15000 to 45000 ms. Both dialog sliders are updated, so switching modes shows the same
        // range.
        mVideoDialogRangeSlider.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeChangeListener() {
            @Override
            public void onRangeChange(RangeSeekBar rangeSeekBar, int progress, int leftPercent, int rightPercent) {
                mDialogStartTime = (long) (mTotalTime * (leftPercent / 100f));
                mDialogEndTime = (long) (mTotalTime * (rightPercent / 100f));
                long duration = mDialogEndTime - mDialogStartTime;
                mVideoDialogRangeSlider.setStartTime(mDialogStartTime);
                mVideoDialogRangeSlider.setEndTime(mDialogEndTime);
                mVideoDialogRangeSlider.setDuration(duration);

                mVideoDialogDoubleRangeSlider.setStartTime(mDialogStartTime);
                mVideoDialogDoubleRangeSlider.setEndTime(mDialogEndTime);
                mVideoDialogDoubleRangeSlider.setDuration(duration);
            }

            @Override
            public void onKeyDown(int progress) {

            }

            @Override
            public void onKeyUp(int progress, int leftPercent, int rightPercent) {

            }
        });
        // Both dialog sliders load the same file as the preview player.
        mVideoDialogRangeSlider.setDataSource(playUrl);

        // The split-mode slider uses the same mapping and mirroring as the clip slider, and it
        // also recentres the split point below.
        mVideoDialogDoubleRangeSlider.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeChangeListener() {
            @Override
            public void onRangeChange(RangeSeekBar rangeSeekBar, int progress, int leftPercent, int rightPercent) {
                mDialogStartTime = (long) (mTotalTime * (leftPercent / 100f));
                mDialogEndTime = (long) (mTotalTime * (rightPercent / 100f));

                long duration = mDialogEndTime - mDialogStartTime;
                mVideoDialogRangeSlider.setStartTime(mDialogStartTime);
                mVideoDialogRangeSlider.setEndTime(mDialogEndTime);
                mVideoDialogRangeSlider.setDuration(duration);

                mVideoDialogDoubleRangeSlider.setStartTime(mDialogStartTime);
                mVideoDialogDoubleRangeSlider.setEndTime(mDialogEndTime);
                mVideoDialogDoubleRangeSlider.setDuration(duration);

                // Moving either handle resets the split point to the middle of the new range. For
                // example, a range of 10000..50000 ms gives 30000.
                durationCenter = mDialogStartTime + (mDialogEndTime - mDialogStartTime) / 2;
            }

            @Override
            public void onKeyDown(int progress) {

            }

            @Override
            public void onKeyUp(int progress, int leftPercent, int rightPercent) {

            }
        });
        mVideoDialogDoubleRangeSlider.setDataSource(playUrl);

        // The sliders start on the committed range, not on the last pending one, so a dialog that
        // was closed earlier leaves no trace.
        durationDialog = mEndTime - mStartTime;

        mVideoDialogRangeSlider.setStartTime(mStartTime);
        mVideoDialogRangeSlider.setEndTime(mEndTime);
        mVideoDialogRangeSlider.setDuration(durationDialog);

        mVideoDialogDoubleRangeSlider.setStartTime(mStartTime);
        mVideoDialogDoubleRangeSlider.setEndTime(mEndTime);
        mVideoDialogDoubleRangeSlider.setDuration(durationDialog);

        // The pending values start equal to the committed ones, so confirming without moving
        // anything commits the same range again.
        mDialogStartTime = mStartTime;
        mDialogEndTime = mEndTime;

        // The split point starts at the middle of the committed range. For example, a full 60000 ms
        // video gives 30000 ms.
        durationCenter = mDialogStartTime + (mDialogEndTime - mDialogStartTime) / 2;

        tvClipDoubleLittleBottom.setText(TimeUtil.format(durationCenter));

        ivDoubleClipLeft.setOnClickListener(new View.OnClickListener() {//分段变短
            @Override
            public void onClick(View view) {
                // Each left tap moves the split 100 ms earlier, but only while it is above 100 ms,
                // so it stays above 0. For example, 250 becomes 150, then 50, and further taps do
                // nothing.
                if (durationCenter > 100) {
                    durationCenter = durationCenter - 100;
                    tvClipDoubleLittleBottom.setText(TimeUtil.format(durationCenter));
                }
            }
        });
        ivDoubleClipRight.setOnClickListener(new View.OnClickListener() {//分段变长
            @Override
            public void onClick(View view) {
                // Each right tap moves the split 100 ms later while the result stays below the
                // slider's total time. With a total of 60000, 59850 becomes 59950, and the next
                // tap is refused because 60050 is not below 60000.
                if (durationCenter + 100 < mVideoDialogDoubleRangeSlider.getTotalTime()) {
                    durationCenter = durationCenter + 100;
                    tvClipDoubleLittleBottom.setText(TimeUtil.format(durationCenter));
                }
            }
        });

        // Clip mode shows the range slider and the two time rows, hides the split controls, and
        // highlights its own tab.
        llClip.setOnClickListener(new View.OnClickListener() {//点击进行裁剪
            @Override
            public void onClick(View view) {
                isDialogClip = true;
                mVideoDialogRangeSlider.setVisibility(View.VISIBLE);
                mVideoDialogDoubleRangeSlider.setVisibility(View.GONE);
                llClipTime.setVisibility(View.VISIBLE);
                llDoubleLittleBottom.setVisibility(View.GONE);
                ivClip.setImageResource(R.drawable.icon_dialog_clip_press);
                tvClip.setTextColor(Color.parseColor("#FFA200"));
                ivClipDouble.setImageResource(R.drawable.icon_dialog_clip_double_normal);
                tvClipDouble.setTextColor(Color.parseColor("#D2D3DC"));
            }
        });
        // Split mode shows the split slider and arrows, hides the time rows, and highlights its
        // own tab.
        llClipDouble.setOnClickListener(new View.OnClickListener() {//点击进行分割裁剪
            @Override
            public void onClick(View view) {
                isDialogClip = false;
                mVideoDialogRangeSlider.setVisibility(View.GONE);
                mVideoDialogDoubleRangeSlider.setVisibility(View.VISIBLE);
                llClipTime.setVisibility(View.GONE);
                llDoubleLittleBottom.setVisibility(View.VISIBLE);
                ivClip.setImageResource(R.drawable.icon_dialog_clip_normal);
                tvClip.setTextColor(Color.parseColor("#D2D3DC"));
                ivClipDouble.setImageResource(R.drawable.icon_dialog_clip_double_press);
                tvClipDouble.setTextColor(Color.parseColor("#FFA200"));
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogClip != null) {
                    dialogClip.cancel();
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the chosen mode's result is applied.
                if (dialogClip != null) {
                    dialogClip.cancel();
                }

                // isDialogClip is reset to clip mode each time the dialog opens.
                if (isDialogClip) {
                    // Committing copies the pending range into the committed fields and redraws
                    // the main slider with it.
                    mStartTime = mDialogStartTime;
                    mEndTime = mDialogEndTime;
                    long duration = mEndTime - mStartTime;
                    mVideoRangeSlider.setStartTime(mStartTime);
                    mVideoRangeSlider.setEndTime(mEndTime);
                    mVideoRangeSlider.setDuration(duration);

                    // Only one earlier "clip" entry is removed before appending, so the trim sits
                    // at the end of the history as the latest edit.
                    for (int i=0;i<lastOperate.size();i++) {
                        if (lastOperate.get(i).equals("clip")) {
                            lastOperate.remove(i);
                            break;
                        }
                    }
                    lastOperate.add("clip");//记录上一步的操作

                } else {//点击进行分段裁剪
                    // Split mode leaves the committed range unchanged and cuts the whole file at
                    // durationCenter.
                    startDoubleClipVideo();
                }

            }
        });
    }

    /**
     * Cuts playUrl into two files: 0 to durationCenter, then durationCenter to the main slider's
     * total time. The second cut starts only after the first succeeds. Each output path is read
     * from VideoEditor.getFinalSavePath() right after its own cut, so the first is stored before
     * the second cut runs. A new progress dialog replaces dialogProgress here.
     */
    public void startDoubleClipVideo() {
        dialogProgress = DialogUtil.showProgress(this);
        dialogProgress.show();

        // First cut, from the beginning of the file to the split point.
        VideoEditor.cropVideo(playUrl, 0, durationCenter, new VideoEditor.OnEditListener() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPathOnce = VideoEditor.getFinalSavePath();
                        // Tells the user the first piece is done while the second cut is still to
                        // run.
                        Toast.makeText(VideoClipActivity.this, getResources().getString(R.string.clip_video_one_success_next_more), Toast.LENGTH_SHORT).show();
                        // Second cut, from the split point to the main slider's total time.
                        VideoEditor.cropVideo(playUrl, durationCenter, mVideoRangeSlider.getTotalTime(), new VideoEditor.OnEditListener() {
                            @Override
                            public void onSuccess() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dialogProgress != null) {
                                            dialogProgress.cancel();
                                        }
                                        mPathSecond = VideoEditor.getFinalSavePath();
                                        // Both pieces go to clickShare in turn, and each call
                                        // starts SaveVideoActivity with its own file.
                                        clickShare(mPathOnce);
                                        clickShare(mPathSecond);

                                    }
                                });
                            }

                            @Override
                            public void onFailure() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //关闭进度条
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
                });
            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //关闭进度条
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

    @Override
    protected void onPause() {
        super.onPause();
        if (mNiceVideoPlayer != null) {
            mNiceVideoPlayer.pause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mNiceVideoPlayer != null) {
            mNiceVideoPlayer.restart();
        }
    }

    /**
     * Output paths of the two split pieces, set in startDoubleClipVideo.
     */
    private String mPathOnce;
    private String mPathSecond;

    /**
     * Opens SaveVideoActivity with the given path in the "file" extra and finishes this screen, so
     * going back does not return to the editor.
     */
    public void clickShare(String filePath) {
        Intent intent = new Intent(VideoClipActivity.this, SaveVideoActivity.class);
        intent.putExtra("file", filePath);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the speed dialog. Each option highlights itself, greys the other seven, stores its
     * factor in speedValue and applies it to the preview at once. Confirm records "speed" in the
     * history, and cancel sets the factor and the preview back to 1.
     */
    @OnClick(R.id.ll_activity_video_speed)
    public void clickSpeed() {
        final Dialog dialogSpeed = DialogUtil.showMainSpeedDialog(this);
        dialogSpeed.show();
        TextView tvSpeed0_2 = dialogSpeed.findViewById(R.id.tv_video_speed_0_2x);
        TextView tvSpeed0_5 = dialogSpeed.findViewById(R.id.tv_video_speed_0_5x);
        TextView tvSpeed1 = dialogSpeed.findViewById(R.id.tv_video_speed_1x);
        TextView tvSpeed2 = dialogSpeed.findViewById(R.id.tv_video_speed_2x);
        TextView tvSpeed4 = dialogSpeed.findViewById(R.id.tv_video_speed_4x);
        final TextView tvSpeed6 = dialogSpeed.findViewById(R.id.tv_video_speed_6x);
        TextView tvSpeed8 = dialogSpeed.findViewById(R.id.tv_video_speed_8x);
        TextView tvSpeed10 = dialogSpeed.findViewById(R.id.tv_video_speed_10x);

        ImageView confirmView = dialogSpeed.findViewById(R.id.iv_confirm);
        ImageView cancelView = dialogSpeed.findViewById(R.id.iv_error_close);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speedValue = 1;
                mNiceVideoPlayer.setSpeed(speedValue);
                if (dialogSpeed != null) {
                    dialogSpeed.cancel();
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogSpeed != null) {
                    dialogSpeed.cancel();
                }

                // Moves "speed" to the end of the history: the first earlier entry is removed
                // before the new one is added.
                for (int i=0;i<lastOperate.size();i++) {
                    if (lastOperate.get(i).equals("speed")) {
                        lastOperate.remove(i);
                        break;
                    }
                }
                lastOperate.add("speed");
            }
        });

        // The eight option listeners differ only in which view turns orange and which factor they
        // assign.
        tvSpeed0_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSpeed0_2.setBackgroundResource(R.drawable.bg_confirm_orange);
                tvSpeed0_5.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed1.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed2.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed4.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed6.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed8.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed10.setBackgroundResource(R.drawable.bg_confirm_gray);

                speedValue = 0.2f;
                mNiceVideoPlayer.setSpeed(speedValue);
            }
        });
        tvSpeed0_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSpeed0_2.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed0_5.setBackgroundResource(R.drawable.bg_confirm_orange);
                tvSpeed1.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed2.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed4.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed6.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed8.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed10.setBackgroundResource(R.drawable.bg_confirm_gray);

                speedValue = 0.5f;
                mNiceVideoPlayer.setSpeed(speedValue);
            }
        });
        tvSpeed1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSpeed0_2.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed0_5.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed1.setBackgroundResource(R.drawable.bg_confirm_orange);
                tvSpeed2.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed4.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed6.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed8.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed10.setBackgroundResource(R.drawable.bg_confirm_gray);

                speedValue = 1;
                mNiceVideoPlayer.setSpeed(speedValue);
            }
        });
        tvSpeed2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSpeed0_2.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed0_5.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed1.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed2.setBackgroundResource(R.drawable.bg_confirm_orange);
                tvSpeed4.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed6.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed8.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed10.setBackgroundResource(R.drawable.bg_confirm_gray);

                speedValue = 1.2f;
                mNiceVideoPlayer.setSpeed(speedValue);
            }
        });
        tvSpeed4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSpeed0_2.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed0_5.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed1.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed2.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed4.setBackgroundResource(R.drawable.bg_confirm_orange);
                tvSpeed6.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed8.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed10.setBackgroundResource(R.drawable.bg_confirm_gray);

                speedValue = 1.4f;
                mNiceVideoPlayer.setSpeed(speedValue);
            }
        });
        tvSpeed6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSpeed0_2.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed0_5.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed1.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed2.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed4.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed6.setBackgroundResource(R.drawable.bg_confirm_orange);
                tvSpeed8.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed10.setBackgroundResource(R.drawable.bg_confirm_gray);

                speedValue = 1.6f;
                mNiceVideoPlayer.setSpeed(speedValue);
            }
        });
        tvSpeed8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSpeed0_2.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed0_5.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed1.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed2.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed4.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed6.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed8.setBackgroundResource(R.drawable.bg_confirm_orange);
                tvSpeed10.setBackgroundResource(R.drawable.bg_confirm_gray);

                speedValue = 1.8f;
                mNiceVideoPlayer.setSpeed(speedValue);
            }
        });
        tvSpeed10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSpeed0_2.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed0_5.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed1.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed2.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed4.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed6.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed8.setBackgroundResource(R.drawable.bg_confirm_gray);
                tvSpeed10.setBackgroundResource(R.drawable.bg_confirm_orange);

                speedValue = 2;
                mNiceVideoPlayer.setSpeed(speedValue);
            }
        });
    }

    /**
     * Opens the rotate dialog. The two flip rows are exclusive toggles, the rotate row steps
     * rotationoDegree by 90 and clears both flips, and reset clears everything; every change shows
     * on the preview at once. Confirm records "rotate" in the history, and cancel sets the flags,
     * the degree and the view rotations back to 0.
     */
    @OnClick(R.id.ll_activity_video_rotate)
    public void clickRotate() {
        final Dialog dialogRotate = DialogUtil.showMainRotateDialog(this);
        dialogRotate.show();

        LinearLayout llRotateCrossing = dialogRotate.findViewById(R.id.ll_video_rotate_land);
        LinearLayout llRotateVertical = dialogRotate.findViewById(R.id.ll_video_rotate_vertical);
        LinearLayout llRotateRun = dialogRotate.findViewById(R.id.ll_video_rotate_run);
        LinearLayout llRotateInit = dialogRotate.findViewById(R.id.ll_video_rotate_reset);

        // Toggles isRotateX and clears isRotateY. The preview shows this as a 180 degree turn, and
        // rotationoDegree keeps its value for the save step.
        llRotateCrossing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNiceVideoPlayer.setRotationX(0);
                mNiceVideoPlayer.setRotationY(0);
                isRotateY = false;
                if (!isRotateX) {
                    mNiceVideoPlayer.setRotation(180);
                    isRotateX = true;
                } else {
                    mNiceVideoPlayer.setRotation(0);
                    isRotateX = false;
                }
            }
        });
        // Same toggle for isRotateY, shown as a 270 degree turn. It clears isRotateX.
        llRotateVertical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNiceVideoPlayer.setRotationX(0);
                mNiceVideoPlayer.setRotationY(0);
                isRotateX = false;
                if (!isRotateY) {
                    mNiceVideoPlayer.setRotation(270);
                    isRotateY = true;
                } else {
                    mNiceVideoPlayer.setRotation(0);
                    isRotateY = false;
                }
            }
        });
        llRotateRun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isRotateX = false;
                isRotateY = false;
                // This cycles 0, 90, 180, 270 and back to 0. Any other value would be left
                // unchanged, but only these four are ever assigned. It also clears both
                // flips, so the save step then uses the degree-only crop.
                if (rotationoDegree == 0) {
                    rotationoDegree = 90;
                } else if (rotationoDegree == 90) {
                    rotationoDegree = 180;
                } else if (rotationoDegree == 180) {
                    rotationoDegree = 270;
                } else if (rotationoDegree == 270) {
                    rotationoDegree = 0;
                }
                // Setting the view rotation replaces any turn the flip rows applied, since those
                // rows also use setRotation.
                mNiceVideoPlayer.setRotation(rotationoDegree);
            }
        });
        llRotateInit.setOnClickListener(new View.OnClickListener() {
            // Reset puts the flags, the degree and all view rotations back to 0 without closing
            // the dialog or touching the history.
            @Override
            public void onClick(View view) {
                isRotateX = false;
                isRotateY = false;
                rotationoDegree = 0;
                mNiceVideoPlayer.setRotationX(0);
                mNiceVideoPlayer.setRotationY(0);
                mNiceVideoPlayer.setRotation(0);
            }
        });

        ImageView confirmView = dialogRotate.findViewById(R.id.iv_confirm);
        ImageView cancelView = dialogRotate.findViewById(R.id.iv_error_close);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel discards every rotation setting, including ones confirmed in earlier
                // openings, and adds nothing to the history.
                isRotateX = false;
                isRotateY = false;
                rotationoDegree = 0;
                mNiceVideoPlayer.setRotationX(0);
                mNiceVideoPlayer.setRotationY(0);
                mNiceVideoPlayer.setRotation(0);
                if (dialogRotate != null) {
                    dialogRotate.cancel();
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogRotate != null) {
                    dialogRotate.cancel();
                }

                // Moves "rotate" to the end of the history in the same way as the speed confirm.
                for (int i=0;i<lastOperate.size();i++) {
                    if (lastOperate.get(i).equals("rotate")) {
                        lastOperate.remove(i);
                        break;
                    }
                }
                lastOperate.add("rotate");
            }
        });
    }

    /**
     * Hands the original file to VideoCompressActivity, without the edits chosen here. This screen
     * stays open underneath it.
     */
    @OnClick(R.id.ll_activity_video_compress)
    public void clickCompress() {
        Intent intent = new Intent(this, VideoCompressActivity.class);
        intent.putExtra("file", playUrl);
        startActivity(intent);
    }

    /**
     * Also passes the original file, this time to VideoEffectActivity, and keeps this screen open
     * underneath.
     */
    @OnClick(R.id.ll_activity_video_effect)
    public void clickEffect() {
        Intent intent = new Intent(this, VideoEffectActivity.class);
        intent.putExtra("file", playUrl);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_clip;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The order matters: the player is set up first, then the main slider loads the same file.
        // getTotalTime is read only after setDataSource, and mEndTime copies it so the initial
        // committed range is the whole video.
        StatusBarUtil.setStatusBarMode(this, true, R.color.main_top);

        playUrl = getIntent().getStringExtra("file");
        initPlayer();

        mVideoRangeSlider.setOnRangeSeekBarChangeListener(this);
        mVideoRangeSlider.setDataSource(playUrl);
        mTotalTime = mVideoRangeSlider.getTotalTime();
        mEndTime = mTotalTime;
    }

    private void initPlayer() {
        //放置视频播放位置
        try {
            // Every step up to start() is in one try block. An exception at any step skips the
            // rest of the player setup and is dropped, so initView still goes on to the slider.
            mNiceVideoPlayer = findViewById(R.id.nice_video_player);
            mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK); // IjkPlayer or MediaPlayer
            mNiceVideoPlayer.setUp(playUrl, null);
            TxVideoPlayerController controller = new TxVideoPlayerController(this);
            controller.setTitle("");
            controller.setLenght(98000);
            // The cover image is loaded with a colour resource and the options above, so it shows
            // a plain fill rather than a frame.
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


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Maps the main slider's handle percentages onto mTotalTime. For example, with 80000 ms and
     * handles at 10 and 60, the committed range becomes 8000 to 48000 ms, and the slider is told
     * the 40000 ms duration.
     */
    @Override
    public void onRangeChange(RangeSeekBar rangeSeekBar, int progress, int leftPercent, int rightPercent) {
        mStartTime = (long) (mTotalTime * (leftPercent / 100f));
        mEndTime = (long) (mTotalTime * (rightPercent / 100f));

        long duration = mEndTime - mStartTime;
        mVideoRangeSlider.setStartTime(mStartTime);
        mVideoRangeSlider.setEndTime(mEndTime);
        mVideoRangeSlider.setDuration(duration);
    }

    @Override
    public void onKeyDown(int progress) {

    }

    @Override
    public void onKeyUp(int progress, int leftPercent, int rightPercent) {
        // Only records that a handle was released; the range itself is already set by
        // onRangeChange.
        needPlayStart = true;

    }

    @Override
    protected void onDestroy() {
        // Releases the player before the base class tears down the activity.
        if (mNiceVideoPlayer != null) {
            mNiceVideoPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Shows the three-column time picker for one bound of the clip dialog's pending range. The
     * text view and slider passed in belong to that dialog, and mPickEndTime, which the caller
     * sets first, decides which bound the confirmed value replaces.
     */
    public void clickStartTime(TextView timeView, VideoRangeSlider dialogRangeSlider) {
        final Dialog dialogStartTime = DialogUtil.showPickerView(this);
        dialogStartTime.show();
        ImageView closeView = dialogStartTime.findViewById(R.id.tv_dialog_main_first_like_tip_cancel);
        TextView confirmView = dialogStartTime.findViewById(R.id.tv_dialog_main_first_like_tip_confirm);

        final NumberPickerView mPickerViewStartH = dialogStartTime.findViewById(R.id.picker_hour);
        final NumberPickerView mPickerViewStartM = dialogStartTime.findViewById(R.id.picker_minute);
        final NumberPickerView mPickerViewStartD = dialogStartTime.findViewById(R.id.picker_half_day);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogStartTime != null) {
                    dialogStartTime.cancel();
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogStartTime != null) {
                    dialogStartTime.cancel();
                }

                // Each column's displayed text is parsed as a whole number below.
                String mPickerH = mPickerViewStartH.getContentByCurrValue();
                String mPickerM = mPickerViewStartM.getContentByCurrValue();
                String mPickerD = mPickerViewStartD.getContentByCurrValue();
                // The first column counts minutes, the second seconds and the third tenths of a
                // second: 1, 30 and 5 give 60000 + 30000 + 500 = 90500 ms. With the column ranges
                // set in initTime, the largest value is 59*60000 + 59*1000 + 9*100 = 3599900, well
                // inside the int range.
                long time = Integer.parseInt(mPickerH) * 60 * 1000 + Integer.parseInt(mPickerM) * 1000 + Integer.parseInt(mPickerD) * 100;

                // A start is checked against the current dialog end, an end against the start and the
                // video's length. The dialog has already been cancelled above, so a rejected value
                // just shows the toast and leaves the times as they were.
                if (mPickEndTime ? time <= mDialogStartTime || time > mTotalTime : time >= mDialogEndTime) {
                    ToastUtil.showShort(getResources().getString(R.string.more_than_video_time_reback));
                    return;
                }
                // With a pending range of 10000..50000, a start of 60000 is refused, an end of
                // 5000 is refused, and an end of 30000 becomes the new end.
                if (mPickEndTime) {
                    mDialogEndTime = time;
                } else {
                    mDialogStartTime = time;
                }

                // The dialog slider is redrawn from both bounds, and the row's text shows the
                // bound that changed.
                long duration = mDialogEndTime - mDialogStartTime;
                dialogRangeSlider.setStartTime(mDialogStartTime);
                dialogRangeSlider.setEndTime(mDialogEndTime);
                dialogRangeSlider.setDuration(duration);

                timeView.setText(TimeUtil.format(mPickEndTime ? mDialogEndTime : mDialogStartTime));
            }
        });

        // The column ranges are set after the listeners: 0 to 59 for the first two columns and 0
        // to 9 for the third. Each column starts at 0, not at the current bound.
        initTime(mPickerViewStartH, mPickerViewStartM, mPickerViewStartD);
    }

    private void initTime(final NumberPickerView mPickerViewH,
                          final NumberPickerView mPickerViewMi,
                          final NumberPickerView mPickerViewD){
        int min=0,max=59,def=0;
        setData(mPickerViewH,min,max,def);
        setData(mPickerViewMi,min,max,def);
        setData(mPickerViewD,0,9,0);
    }

    /**
     * Sets the same ranges and starting values as initTime.
     */
    private void initEndTime(final NumberPickerView mPickerViewH,
                          final NumberPickerView mPickerViewMi,
                          final NumberPickerView mPickerViewD){
        int min=0,max=59,def=0;
        setData(mPickerViewH,min,max,def);
        setData(mPickerViewMi,min,max,def);
        setData(mPickerViewD,0,9,0);
    }

    /**
     * Applies the minimum, then the maximum, then the starting value to one picker column.
     */
    private void setData(NumberPickerView pickerView, int min, int max, int def){
        pickerView.setMinValue(min);
        pickerView.setMaxValue(max);
        pickerView.setValue(def);
    }
}
