package com.lanrilia.media.ui.main.activity.clip;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanrilia.media.R;

import java.io.File;

/**
 * Shows a GIF (or other picture) from the VideoCut folder, where it is saved, and shares it. The
 * file is handed to the media scanner so the local lists find it.
 */
public class SaveGifLocalActivity extends SaveFileActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_save_gif_local;
    }

    @Override
    public void initView() {
        initSaved("image/gif");
        Glide.with(this).load(Uri.fromFile(new File(playUrl))).into((ImageView) findViewById(R.id.iv_activity_save_gif));
    }
}
