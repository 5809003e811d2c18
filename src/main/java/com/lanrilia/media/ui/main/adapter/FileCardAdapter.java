/*
 * Shows local files as item_file_card tiles. Each tile has a Glide preview of the file and, for
 * items with a nonzero duration, a time label. convert takes the holder's adapter position and
 * hands it with the item to setItemValues, which fills the tile on each bind.
 */
package com.lanrilia.media.ui.main.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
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
import com.lanrilia.media.bean.FileItem;
import com.lanrilia.media.global.MyApplication;
import com.lanrilia.media.utils.TimeFenMUtils;

import java.io.File;
import java.util.List;

public class FileCardAdapter extends BaseQuickAdapter<FileItem, BaseViewHolder> {
    /**
     * Memory cache kept, alpha_color while loading, the logo drawable if the file cannot be
     * decoded, center-cropped.
     */
    RequestOptions options = new RequestOptions().skipMemoryCache(false).dontAnimate()
            .placeholder(R.color.alpha_color).error(R.drawable.icon_logo).dontAnimate().centerCrop();
    private Activity activity;

    public FileCardAdapter(@LayoutRes int layoutResId, @Nullable List<FileItem> data, Activity activity) {
        super(R.layout.item_file_card, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, FileItem item) {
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
    private void setItemValues(BaseViewHolder holder, FileItem model, int position) {

        ImageView iv = holder.getView(R.id.iv_item_file_card_bg);
        TextView tv_video_item_time = holder.getView(R.id.iv_item_file_card_time);

        Glide.with(MyApplication.context)
                .load(Uri.fromFile(new File(model.getPath()))).thumbnail(0.5f).apply(options)
                .into(iv);

        // A zero duration hides the label; otherwise the label is made visible again, because
        // holders are reused and a hidden one would stay hidden. The duration is divided by 1000
        // with integer division before secToTime, so 125400 becomes 125.
        if (model.getDuration() == 0) {
            tv_video_item_time.setVisibility(View.GONE);
        }else {
            tv_video_item_time.setVisibility(View.VISIBLE);
            holder.setText(R.id.iv_item_file_card_time, TimeFenMUtils.secToTime(model.getDuration() / 1000));
        }
    }

    protected int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

}
