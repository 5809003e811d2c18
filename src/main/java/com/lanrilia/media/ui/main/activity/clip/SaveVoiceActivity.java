package com.lanrilia.media.ui.main.activity.clip;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.media.R;
import com.lanrilia.media.utils.StatusBarUtil;

import java.io.File;

/**
 * Shows a finished audio file: tap the icon to play or pause it, see where it is saved, share
 * it. The file is handed to the media scanner so the local lists find it.
 */
public class SaveVoiceActivity extends BaseActivity {
    private String playUrl = "";
    private Uri shareUri;
    private MediaPlayer mMediaPlayer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_save_voice;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.main_top);
        playUrl = getIntent().getStringExtra("file");
        ((TextView) findViewById(R.id.tv_activity_save_path)).setText("已保存到：" + playUrl);
        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{playUrl}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        shareUri = uri;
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
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("audio/*");
                intent.putExtra(Intent.EXTRA_STREAM, shareUri != null ? shareUri : Uri.fromFile(new File(playUrl)));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "分享"));
            }
        });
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
