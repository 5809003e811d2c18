package com.lanrilia.media.ui.main.activity.clip;

import com.lanrilia.media.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import java.io.File;

/**
 * Shows a finished video: plays it, tells where it is saved and shares it. The file is handed to
 * the media scanner so the local lists find it, and shared by its media Uri.
 */
public class SaveVideoActivity extends SaveFileActivity {
    private NiceVideoPlayer mNiceVideoPlayer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_save_video;
    }

    @Override
    public void initView() {
        initSaved("video/*");
        initPlayer();
    }

    private void initPlayer() {
        mNiceVideoPlayer = findViewById(R.id.nice_video_player);
        ClipPreview.start(this, mNiceVideoPlayer, playUrl, new File(playUrl).getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        mNiceVideoPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        mNiceVideoPlayer.release();
        super.onDestroy();
    }
}
