/*
 * Binds BaseTextBean records into RecyclerView rows inflated from item_history_list, with
 * BaseQuickAdapter driving the calls. convert takes the holder's adapter position and hands it
 * with the item to setItemValues. That method fills the title, a timestamp formatted by
 * getDateToString, and a Glide image from getPath. It then uses the position and the size of the
 * stored list to decide which of the two separator views to hide.
 */
package com.lanrilia.media.ui.main.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.lanrilia.media.bean.BaseTextBean;
import com.lanrilia.media.global.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HistoryListAdapter extends BaseQuickAdapter<BaseTextBean, BaseViewHolder> {

    /**
     * One option set reused for every image: transparent placeholder, fallback drawable on error,
     * no animation, centre crop, and the memory cache left enabled.
     */
    RequestOptions options = new RequestOptions().skipMemoryCache(false).dontAnimate()
            .placeholder(R.color.alpha_color).error(R.drawable.icon_default_more).dontAnimate().centerCrop();
    private Activity activity;
    /**
     * Must be non-null when rows are bound, because the edge-row checks call size() on it.
     */
    private final List<BaseTextBean> dataList;

    public HistoryListAdapter(@LayoutRes int layoutResId, @Nullable List<BaseTextBean> data, Activity activity) {
        super(R.layout.item_history_list, data);
        this.activity = activity;
        this.dataList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseTextBean item) {
        // When no adapter position is known this returns -1. With a non-empty list, that falls to
        // the last branch, so both lines stay visible.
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

        TextView tv_title = holder.getView(R.id.tv_item_main_history_title);
        tv_title.setText(model.getTitle());

        TextView tv_date = holder.getView(R.id.tv_item_main_history_date);
        // The time value is treated as epoch milliseconds and shown in the device's default time
        // zone and locale.
        tv_date.setText(getDateToString(model.getTime(),"yyyy-MM-dd HH:mm:ss"));

        ImageView iv = holder.getView(R.id.iv_item_history);

        // The half-size thumbnail request appears first. If getPath cannot be loaded, the error
        // drawable replaces it.
        Glide.with(MyApplication.context).load(model.getPath()).thumbnail(0.5f).apply(options).into(iv);

        View topLine = holder.getView(R.id.view_item_history_top);
        View bottomLine = holder.getView(R.id.view_item_history_bottom);

        // The first row hides its top line, the last hides its bottom line, and a single-row list
        // hides both. For example, in a list of four, rows 1 and 2 show both lines. Both views are
        // set in each branch so that recycled rows do not carry over an earlier state.
        if (position == 0 && position == dataList.size() - 1) {
            topLine.setVisibility(View.INVISIBLE);
            bottomLine.setVisibility(View.INVISIBLE);
        }else if (position == 0) {
            topLine.setVisibility(View.INVISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
        }else if (position == dataList.size() - 1) {
            bottomLine.setVisibility(View.INVISIBLE);
            topLine.setVisibility(View.VISIBLE);
        }else {
            bottomLine.setVisibility(View.VISIBLE);
            topLine.setVisibility(View.VISIBLE);
        }

    }

    protected int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    @SuppressLint("SimpleDateFormat")
    public String getDateToString(long milSecond, String pattern) {
        Date date = new Date(milSecond);
        // A fresh formatter per call avoids sharing SimpleDateFormat state across calls. For the
        // pattern above, the output is always 19 characters long.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }
}
