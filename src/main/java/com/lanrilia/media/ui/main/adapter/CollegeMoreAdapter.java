/*
 * Binds a list of OfficeDataBean to RecyclerView rows of the item_more_word layout through
 * BaseQuickAdapter. For each bound row the base class calls convert, which passes the holder and
 * item to setItemValues; that fills the title, the view count and a cover image that Glide loads
 * with the shared options. Two helpers read one frame of a video with MediaMetadataRetriever and
 * return it as a Bitmap, or null when the source can't be read.
 */
package com.lanrilia.media.ui.main.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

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

public class CollegeMoreAdapter extends BaseQuickAdapter<OfficeDataBean, BaseViewHolder> {

    /**
     * Shared by all rows: a transparent colour shows while loading, icon_default_more replaces a
     * failed load, the picture is centre-cropped with no fade, and decoded covers stay in the
     * memory cache for rows scrolled back into view.
     */
    RequestOptions options = new RequestOptions()
            .skipMemoryCache(false)
            .dontAnimate()
            .placeholder(R.color.alpha_color)
            .error(R.drawable.icon_default_more)
            .dontAnimate()
            .centerCrop();
    private Activity activity;

    public CollegeMoreAdapter(int layoutResId, @Nullable List<OfficeDataBean> data, Activity activity) {
        super(R.layout.item_more_word, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, OfficeDataBean item) {
        //判断当前位置
        int itemPos = getPosition(helper);

        //公共部分：设置item的值
        setItemValues(helper, item, itemPos);
    }

    /**
     * 设置数据
     */
    private void setItemValues(BaseViewHolder holder, OfficeDataBean item, int itemPos) {
        ImageView iv_item_word_video = holder.getView(R.id.iv_item_word_video);
        TextView tv_item_video_college_title = holder.getView(R.id.tv_item_video_college_title);
        TextView tv_item_video_college_user = holder.getView(R.id.tv_item_video_college_user);
        // Concatenation builds the label, so a count of 12 reads "12人观看".
        tv_item_video_college_user.setText(item.getMaterialClickVolume() + "人观看");
        tv_item_video_college_title.setText(item.getMaterialName());
        // thumbnail(0.5f) first shows a copy at half the view's size until the full cover arrives.
        Glide.with(MyApplication.context).load(item.getMaterialCover()).thumbnail(0.5f).apply(options).into(iv_item_word_video);
    }

    protected int getPosition(RecyclerView.ViewHolder holder) {
        // Returns RecyclerView.NO_POSITION (-1) while the row's place is not yet known, such as
        // after a data change and before the next layout.
        return holder.getAdapterPosition();
    }


    //获得网络视频第一帧图片
    public Bitmap getNetVideoBitmap(String videoUrl) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // Opening a network source blocks the calling thread until the retriever has read it; an
        // empty header map goes with the request.
        try {
            //根据url获取缩略图
            retriever.setDataSource(videoUrl, new HashMap<String, String>());
            //获得第一帧图片
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
            // 读取失败时返回null
        } finally {
            try {
                // Runs in finally so native resources are freed whether or not a frame was read; a
                // failure here is ignored so the bitmap is still returned.
                retriever.release();
            } catch (Exception ex) {

            }
        }
        return bitmap;
    }


    //获取视频缩略图
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private Bitmap createVideoThumbnail(String filePath, int width, int height) {
        Bitmap bitmap = null;

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // Only RuntimeException is caught, so any Error from the retriever reaches the caller; a
        // caught failure leaves bitmap null.
        try {
            // Older releases use the plain path overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                retriever.setDataSource(filePath, new HashMap<String, String>());
            } else {
                retriever.setDataSource(filePath);
            }
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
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
