/*
 * Lets the user choose among seven entries (none plus six colour effects) in a horizontal list,
 * while the source from the "file" extra plays as a preview. The save button writes a new video
 * through VideoEditor.effectVideo using the chosen index. On success it opens SaveVideoActivity
 * with the new path and closes this screen; on failure it only closes the progress dialog. The
 * chosen index lives in effect, the checked flags live in lists, and the item click handler keeps
 * the two in step.
 */
package com.lanrilia.media.ui.main.activity.clip;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.media.R;
import com.lanrilia.media.bean.FileItem;
import com.lanrilia.media.ui.main.adapter.EffectAdapter;
import com.lanrilia.media.utils.StatusBarUtil;
import com.lanrilia.media.utils.core.VideoEditor;
import com.lanrilia.media.widget.DialogUtil;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick no effect or one of six colour effects and writes the video with it, then
 * opens SaveVideoActivity with the result.
 */
public class VideoEffectActivity extends BaseActivity {
    /**
     * The position in this array is the effect number handed to VideoEditor, with 0 meaning no
     * effect, so the order must not change.
     */
    private static final String[] NAMES = {"无", "黑白", "怀旧", "反色", "鲜艳", "明亮", "冷色"};
    private NiceVideoPlayer mNiceVideoPlayer;
    private String playUrl = "";
    private final List<FileItem> lists = new ArrayList<>();
    private EffectAdapter mAdapter;
    /**
     * Starts at 0, which matches the first item being checked in initView.
     */
    private int effect;
    private Dialog dialogProgress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_effect;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.main_top);
        playUrl = getIntent().getStringExtra("file");
        initPlayer();
        for (int i = 0; i < NAMES.length; i++) {
            FileItem item = new FileItem();
            item.setName(NAMES[i]);
            item.setChecked(i == 0);
            lists.add(item);
        }
        RecyclerView rvEffect = findViewById(R.id.rv_activity_video_effect);
        rvEffect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new EffectAdapter(R.layout.item_effect, lists, this);
        rvEffect.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                effect = position;
                // Unchecks every other entry, so exactly one item is checked at any time.
                for (int i = 0; i < lists.size(); i++) {
                    lists.get(i).setChecked(i == position);
                }
                mAdapter.notifyDataSetChanged();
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

    private void save() {
        dialogProgress = DialogUtil.showProgress(this);
        dialogProgress.show();
        // The target path is fixed before editing starts and is captured for the success callback.
        final String savePath = VideoEditor.getSavePath();
        VideoEditor.effectVideo(playUrl, savePath, effect, new VideoEditor.OnEditListener() {
            @Override
            public void onSuccess() {
                // The editor's callbacks are moved onto the UI thread before they touch the dialog
                // or start an activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialogProgress.cancel();
                        Intent intent = new Intent(VideoEffectActivity.this, SaveVideoActivity.class);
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
                        // On failure the user stays on this screen with the same choice and can
                        // save again.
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
    protected void onPause() {
        super.onPause();
        // The preview stops when the screen is left and is released only on destroy.
        mNiceVideoPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        mNiceVideoPlayer.release();
        super.onDestroy();
    }
}
