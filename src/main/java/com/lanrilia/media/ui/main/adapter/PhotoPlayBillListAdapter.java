/*
 * Renders each OfficeDataBean as a titled image cell inflated from item_play_bill_list.
 * BaseQuickAdapter invokes convert for every row, which gives the item and its adapter position to
 * setItemValues. That method puts getMaterialName in the title view and loads getMaterialContent
 * as the picture through Glide with the shared options. Two helpers grab a single frame from a
 * video source via MediaMetadataRetriever and return null when any step throws.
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
import com.lanrilia.media.bean.OfficeDataBean;
import com.lanrilia.media.global.MyApplication;

import java.util.HashMap;
import java.util.List;

public class PhotoPlayBillListAdapter extends BaseQuickAdapter<OfficeDataBean, BaseViewHolder> {
    /**
     * One set of image options for all rows: transparent placeholder, error drawable, no
     * animation, centre crop, and the memory cache left on.
     */
    RequestOptions options = new RequestOptions().skipMemoryCache(false).dontAnimate()
            .placeholder(R.color.alpha_color).error(R.drawable.icon_default_more).dontAnimate().centerCrop();
    private Activity activity;

    public PhotoPlayBillListAdapter(@LayoutRes int layoutResId, @Nullable List<OfficeDataBean> data, Activity activity) {
        super(R.layout.item_play_bill_list, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, OfficeDataBean item) {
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
    private void setItemValues(BaseViewHolder holder, OfficeDataBean model, int position) {

        ImageView iv = holder.getView(R.id.iv_item_word_video);
        TextView name = holder.getView(R.id.tv_item_video_college_title);

        // A null material name leaves the title view empty.
        name.setText(model.getMaterialName());

        // getMaterialContent is used as the image source, so it must point at a decodable image.
        // Otherwise the half-size thumbnail attempt is followed by the error drawable from
        // options.
        Glide.with(MyApplication.context).load(model.getMaterialContent()).thumbnail(0.5f).apply(options).into(iv);

    }

    protected int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    /**
     * 获取网络视频缩略图
     */
    public Bitmap getNetVideoBitmap(String url) {
        Bitmap bitmap = null;
        // Each call builds its own retriever and releases it in finally, so no native resource
        // outlives the call.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The empty header map sends no extra headers. An exception from opening the source or
            // reading the frame keeps the result null.
            retriever.setDataSource(url, new HashMap());
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
        } finally {
            try {
                // Errors from release are swallowed, so the frame read earlier is still returned.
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
            // The header-map setter needs API 14 or later, and earlier devices pass just the URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                retriever.setDataSource(url, new HashMap());
            } else {
                retriever.setDataSource(url);
            }
            // The platform picks a representative frame when no time is given. A RuntimeException
            // skips this assignment.
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException ex) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {

            }
        }
        // Returns the frame, or null when the source or the decode failed.
        return bitmap;
    }

}
