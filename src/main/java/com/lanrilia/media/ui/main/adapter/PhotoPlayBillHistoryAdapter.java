/*
 * Shows each BaseTextBean as a titled image cell inflated from item_play_bill_history.
 * BaseQuickAdapter calls convert per row, and convert sends the item and its adapter position to
 * setItemValues. That method sets getTitle on the title view and loads getPath into the image view
 * through Glide with the shared options. Two helpers pull one frame from a video source with
 * MediaMetadataRetriever and return null when any step throws.
 */
package com.lanrilia.media.ui.main.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrilia.media.R;
import com.lanrilia.media.bean.BaseTextBean;
import com.lanrilia.media.global.MyApplication;

import java.util.HashMap;
import java.util.List;

public class PhotoPlayBillHistoryAdapter extends BaseQuickAdapter<BaseTextBean, BaseViewHolder> {
    /**
     * Common to all rows: transparent placeholder, error drawable on failure, no animation, centre
     * crop, and Glide's memory cache enabled.
     */
    RequestOptions options = new RequestOptions().skipMemoryCache(false).dontAnimate()
            .placeholder(R.color.alpha_color).error(R.drawable.icon_default_more).dontAnimate().centerCrop();
    private Activity activity;

    public PhotoPlayBillHistoryAdapter(@LayoutRes int layoutResId, @Nullable List<BaseTextBean> data, Activity activity) {
        super(R.layout.item_play_bill_history, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseTextBean item) {
        int position = getPosition(helper);
        setItemValues(helper, item, position);
    }

    /**
     * 保存获取的值
     *
     * @param holder        holder
     * @param model         数据
     * @param position      位置
     */
    private void setItemValues(BaseViewHolder holder, BaseTextBean model, int position) {

        ImageView iv = holder.getView(R.id.iv_item_word_video);
        TextView name = holder.getView(R.id.tv_item_video_college_title);

        // A null title shows as empty text.
        name.setText(model.getTitle());

        // The half-resolution thumbnail is displayed first. A path Glide cannot load ends with the
        // error drawable.
        Glide.with(MyApplication.context).load(model.getPath()).thumbnail(0.5f).apply(options).into(iv);

    }

    protected int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    /**
     * 获取网络视频缩略图
     */
    public Bitmap getNetVideoBitmap(String url) {
        Bitmap bitmap = null;
        // A new retriever is created each call and is always freed in finally.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The header-map overload with an empty map adds no request headers. Any exception
            // leaves bitmap null.
            retriever.setDataSource(url, new HashMap());
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
        } finally {
            try {
                // Exceptions from release are discarded so that an already-read frame is still
                // returned.
                retriever.release();
            } catch (Exception e) {
            }
        }
        return bitmap;
    }

    /**
     * 创建视频缩略图
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private Bitmap createVideoThumbnail(String url, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // API 14 introduced the header-map overload, so older devices use the URL-only call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                retriever.setDataSource(url, new HashMap());
            } else {
                retriever.setDataSource(url);
            }
            // Catching Exception here means any failure, checked or unchecked, yields null.
            bitmap = retriever.getFrameAtTime();
        } catch (Exception ex) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {

            }
        }
        // The decoded frame, or null when the source could not be opened or read.
        return bitmap;
    }

}
