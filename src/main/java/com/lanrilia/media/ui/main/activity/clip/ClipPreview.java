/*
 * A single static helper that the clip tool screens use to start their preview. It sets the IJK
 * player type, loads the path and builds a titled controller whose cover image is filled with a
 * transparent colour. It then attaches the controller and starts playback. Any exception during
 * setup is swallowed, so a screen still opens when its preview cannot play.
 */
package com.lanrilia.media.ui.main.activity.clip;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrilia.media.R;
import com.lanrilia.media.global.MyApplication;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

/**
 * The preview player of the tool and save screens: the file in the player with its controller, playing.
 */
final class ClipPreview {
    /**
     * The cover is not kept in the memory cache, and no fade animation runs.
     */
    private static final RequestOptions OPTIONS = new RequestOptions()
            .skipMemoryCache(true)
            .dontAnimate()
            .placeholder(R.color.alpha_color)
            .centerCrop();

    static void start(Context context, NiceVideoPlayer player, String playUrl, String title) {
        try {
            player.setPlayerType(NiceVideoPlayer.TYPE_IJK);
            player.setUp(playUrl, null);
            TxVideoPlayerController controller = new TxVideoPlayerController(context);
            controller.setTitle(title);
            controller.setLenght(98000L);
            Glide.with(MyApplication.context)
                    .load(R.color.alpha_color)
                    .thumbnail(0.5f)
                    .apply(OPTIONS)
                    .into(controller.imageView());
            player.setController(controller);
            player.start();
        } catch (Exception e) {
        }
    }
}
