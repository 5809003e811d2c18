/*
 * Binds OfficeDataBean items into RecyclerView rows, each row showing only the item's material
 * name in its title TextView. BaseQuickAdapter calls convert for every bound row, which reads the
 * holder's current adapter position and passes it with the item to setItemValues. Two helper
 * methods also pull a frame bitmap from a video with MediaMetadataRetriever and return null when
 * that fails.
 */
package com.lanrilia.media.ui.main.adapter;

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

public class WebCharListAdapter extends BaseQuickAdapter<OfficeDataBean, BaseViewHolder> {
    /**
     * Hosting activity handed in by the caller and kept for the adapter's lifetime.
     */
    private Activity activity;
    /**
     * Glide request options: a colour placeholder while loading, a default drawable on error,
     * centre-cropped, with no fade animation.
     */
    RequestOptions options = new RequestOptions()
            .skipMemoryCache(false)
            .dontAnimate()
            .placeholder(R.color.alpha_color)
            .error(R.drawable.icon_default_more)
            .dontAnimate()
            .centerCrop();

    public WebCharListAdapter(int layoutResId, @Nullable List<OfficeDataBean> data, Activity activity) {
        super(R.layout.item_web_char_list, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, OfficeDataBean item) {
        // The position is read from the holder at bind time, not tracked separately.
        setItemValues(holder, item, getPosition(holder));
    }

    /**
     * 填充item要显示的内容
     *  @param helper ViewHolder
     * @param item   item 数据对象
     * @param positon
     */
    private void setItemValues(BaseViewHolder helper, OfficeDataBean item, int positon) {
        TextView tv_item_video_college_title = helper.getView(R.id.tv_item_video_college_title);
        tv_item_video_college_title.setText(item.getMaterialName());
    }

    /**
     * 获取holder当前的adapter位置
     *
     * @param holder
     * @return
     */
    protected int getPosition(RecyclerView.ViewHolder holder) {
        // Gives RecyclerView.NO_POSITION (-1) when the holder is not currently tied to an adapter
        // item, for example while it is being removed.
        return holder.getAdapterPosition();
    }


    /**
     * 获取网络视频第一帧图片
     * @param videoUrl
     * @return
     */
    public Bitmap getNetVideoBitmap(String videoUrl) {
        Bitmap bitmap = null;
        // A new retriever per call, so calls share no state.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // setDataSource with a URL reads the stream on the caller's thread and can block.
        try {
            //根据url获取网络文件数据源
            retriever.setDataSource(videoUrl, new HashMap());
            /*获得第一帧图片*/
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
        } finally {
            try {
                // Released in finally so native resources are freed even when setDataSource or
                // getFrameAtTime throws; release errors are swallowed so they cannot hide the
                // result.
                retriever.release();
            }catch (Exception e){

            }
        }
        // Null when the URL could not be opened or no frame was decoded.
        return bitmap;
    }

    /**
     * 获取视频第一帧图片
     *
     * @param videoPath
     * @param width
     * @param height
     * @return
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private Bitmap createVideoThumbnail(String videoPath, int width, int height) {
        Bitmap bitmap = null;
        // 获取视频的缩略图
        //创建一个MediaMetadataRetriever对象
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //将MediaMetadataRetriever对象的数据源设置为要提取的文件来源
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // On API 14 and above the overload with a header map is used, here an empty one.
                retriever.setDataSource(videoPath, new HashMap());
            } else {
                // Older platforms only have the path overload.
                retriever.setDataSource(videoPath);
            }
            /*获得第一帧图片*/
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
            }
        }
        // Null on any RuntimeException from the retriever.
        return bitmap;
    }
}
