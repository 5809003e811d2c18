package com.lanrilia.media.ui.main.activity.clip;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.lanrilia.media.R;

import java.io.File;

/**
 * Shows a finished audio file: tap the icon to play or pause it, see where it is saved, share
 * it. The file is handed to the media scanner so the local lists find it.
 */
public class SaveVoiceActivity extends SaveFileActivity {
    private MediaPlayer mMediaPlayer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_save_voice;
    }

    @Override
    public void initView() {
        initSaved("audio/*");
        findViewById(R.id.iv_activity_save_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMediaPlayer == null) {
                    mMediaPlayer = MediaPlayer.create(SaveVoiceActivity.this, Uri.fromFile(new File(playUrl)));
                    if (mMediaPlayer != null) {
                        mMediaPlayer.start();
                    }
                } else if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                } else {
                    mMediaPlayer.start();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        super.onDestroy();
    }
}
