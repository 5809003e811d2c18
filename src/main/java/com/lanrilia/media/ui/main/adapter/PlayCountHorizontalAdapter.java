/*
 * Numbers OfficeDataBean rows in item_play_count with a one-based rank; no field of the item is
 * shown. convert reads the holder's adapter position, and setItemValues writes that position plus
 * one into the row's text view.
 */
package com.lanrilia.media.ui.main.adapter;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrilia.media.R;
import com.lanrilia.media.bean.OfficeDataBean;

import java.util.List;

public class PlayCountHorizontalAdapter extends BaseQuickAdapter<OfficeDataBean, BaseViewHolder> {

    private Activity activity;

    public PlayCountHorizontalAdapter(@LayoutRes int layoutResId, @Nullable List<OfficeDataBean> data, Activity activity) {
        super(R.layout.item_play_count, data);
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

        final TextView tv_position = holder.getView(R.id.tv_item_play_count);
        // position + 1 is added as integers before the empty string is appended, so position 2
        // shows "3" rather than "21".
        tv_position.setText(position + 1 + "");

    }

    protected int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

}
