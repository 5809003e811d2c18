package com.lanrilia.media.ui.main.activity.clip;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.media.R;
import com.lanrilia.media.global.MyApplication;
import com.lanrilia.media.utils.StatusBarUtil;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.io.File;

/**
 * Shows a finished video: plays it, tells where it is saved and shares it. The file is handed to
 * the media scanner so the local lists find it, and shared by its media Uri.
 */
public class SaveVideoActivity extends BaseActivity {
    private NiceVideoPlayer mNiceVideoPlayer;
    private String playUrl = "";
    private Uri shareUri;

    RequestOptions options = new RequestOptions()
            .skipMemoryCache(true)
            .dontAnimate()
            .placeholder(R.color.alpha_color)
            .centerCrop();

    @Override
    public int getLayoutId() {
        return R.layout.activity_save_video;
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
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_STREAM, shareUri != null ? shareUri : Uri.fromFile(new File(playUrl)));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "分享"));
            }
        });
        initPlayer();
    }

    private void initPlayer() {
        try {
            mNiceVideoPlayer = findViewById(R.id.nice_video_player);
            mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK);
            mNiceVideoPlayer.setUp(playUrl, null);
            TxVideoPlayerController controller = new TxVideoPlayerController(this);
            controller.setTitle(new File(playUrl).getName());
            controller.setLenght(98000L);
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
