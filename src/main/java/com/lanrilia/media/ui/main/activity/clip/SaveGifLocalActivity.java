package com.lanrilia.media.ui.main.activity.clip;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.media.R;
import com.lanrilia.media.utils.StatusBarUtil;

import java.io.File;

/**
 * Shows a GIF (or other picture) from the VideoCut folder, where it is saved, and shares it. The
 * file is handed to the media scanner so the local lists find it.
 */
public class SaveGifLocalActivity extends BaseActivity {
    private String playUrl = "";
    private Uri shareUri;

    @Override
    public int getLayoutId() {
        return R.layout.activity_save_gif_local;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.main_top);
        playUrl = getIntent().getStringExtra("file");
        ((TextView) findViewById(R.id.tv_activity_save_path)).setText("已保存到：" + playUrl);
        Glide.with(this).load(Uri.fromFile(new File(playUrl))).into((ImageView) findViewById(R.id.iv_activity_save_gif));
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
                intent.setType("image/gif");
                intent.putExtra(Intent.EXTRA_STREAM, shareUri != null ? shareUri : Uri.fromFile(new File(playUrl)));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "分享"));
            }
        });
    }
}
