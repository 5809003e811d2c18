package com.lanrilia.media.ui.main.activity.clip;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.media.R;
import com.lanrilia.media.utils.StatusBarUtil;

import java.io.File;

/**
 * What the save screens share: the saved file (extra "file"), where it is saved, back and share. The file is
 * handed to the media scanner so the local lists find it, and shared by the scanner's Uri.
 */
public abstract class SaveFileActivity extends BaseActivity {
    protected String playUrl = "";
    private Uri shareUri;

    @Override
    public void initPresenter() {

    }

    /** Shows the saved file's place and wires back and share, sharing it as the given type. */
    protected void initSaved(final String mimeType) {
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
                intent.setType(mimeType);
                intent.putExtra(Intent.EXTRA_STREAM, shareUri != null ? shareUri : Uri.fromFile(new File(playUrl)));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "分享"));
            }
        });
    }
}
