/*
 * A RecyclerView adapter that fills each row of item_vip_introduction with the content text of an
 * OfficeDataBean. BaseQuickAdapter calls convert for each bound row, which looks up the holder's
 * adapter position and passes the row on to setItemValues. Two helpers use MediaMetadataRetriever
 * to pull a single frame from a video and return null on any failure they catch; row binding does
 * not call them.
 */
package com.lanrilia.media.ui.mine.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrilia.media.R;
import com.lanrilia.media.bean.OfficeDataBean;

import java.util.HashMap;
import java.util.List;

public class VipInfoIntroductionAdapter extends BaseQuickAdapter<OfficeDataBean, BaseViewHolder> {
    private Activity activity;
    /**
     * Glide options that keep the memory cache, turn off animation, show the alpha_color
     * placeholder while loading and fall back to a default drawable when loading fails.
     */
    RequestOptions options = new RequestOptions()
            .skipMemoryCache(false)
            .dontAnimate()
            .placeholder(R.color.alpha_color)
            .error(R.drawable.icon_default_more)
            .dontAnimate();

    public VipInfoIntroductionAdapter(int layoutResId, @Nullable List<OfficeDataBean> data, Activity context) {
        super(R.layout.item_vip_introduction, data);
        this.activity = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OfficeDataBean item) {
        setItemValues(helper, item, getPosition(helper));
    }

    /**
     * 设置内容
     */
    private void setItemValues(BaseViewHolder helper, OfficeDataBean item, int position) {
        TextView content = helper.getView(R.id.tv_item_vip_introduction_info);
        // Appending "" makes a null content display as the text "null" instead of throwing.
        content.setText(item.getContent() + "");
    }

    protected int getPosition(RecyclerView.ViewHolder holder) {
        // Can be RecyclerView.NO_POSITION (-1) when the holder is not currently bound to an
        // adapter item.
        return holder.getAdapterPosition();
    }

    /**
     * 获取网络视频
     * 本地视频就用ThumbnailUtils.createVideoThumbnail即可
     *
     * @param url 由于是网络视频，这里填url
     * @return 视频的一帧图片，失败时为null
     */
    public Bitmap getNetVideoBitmap(String url) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // The overload that takes a header map accepts a network URL; here an empty map is passed,
        // so no extra headers are sent.
        try {
            //根据url获取缩略图
            retriever.setDataSource(url, new HashMap<String, String>());
            //获取一帧图片
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
            // 读取失败时返回null
        } finally {
            // release runs in finally, so the retriever's native resources are freed whether or
            // not a frame was read; a failure while releasing is ignored so the bitmap or null can
            // still be returned.
            try {
                retriever.release();
            } catch (Exception e) {
                // 忽略释放时的异常
            }
        }

        return bitmap;
    }

    /**
     * @param videoPath 视频的路径(本地路径或者网络路径)
     * @param width     未使用
     * @param height    未使用
     * @return 视频的一帧图片，失败时为null
     */

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private Bitmap createVideoThumbnail(String videoPath, int width, int height) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            // The header-map overload of setDataSource exists only from ICE_CREAM_SANDWICH, so
            // older devices use the overload that takes only a path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                retriever.setDataSource(videoPath, new HashMap<String, String>());
            } else {
                retriever.setDataSource(videoPath);
            }
            // Only RuntimeException is caught below, which covers the IllegalArgumentException
            // that setDataSource throws for a bad path or URL.
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException ex) {
            // 读取失败时返回null
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
            }
        }

        return bitmap;
    }
}
