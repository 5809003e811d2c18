/*
 * Binds a list of FileItem to RecyclerView rows of the item_effect layout through
 * BaseQuickAdapter. For each bound row, convert reads the adapter position, and setItemValues uses
 * it to choose which of two panels is shown and which effect picture fills the card. The item
 * itself supplies the name and the checked state that picks the card's border background.
 */
package com.lanrilia.media.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrilia.media.R;
import com.lanrilia.media.bean.FileItem;
import com.lanrilia.media.global.MyApplication;

import java.util.List;

public class EffectAdapter extends BaseQuickAdapter<FileItem, BaseViewHolder> {

    /**
     * Shared by all rows: icon_logo is both the failure image and the default card picture, a
     * transparent colour shows while loading, and pictures are centre-cropped with no fade.
     */
    RequestOptions options = new RequestOptions()
            .skipMemoryCache(false)
            .dontAnimate()
            .placeholder(R.color.alpha_color)
            .error(R.drawable.icon_logo)
            .dontAnimate()
            .centerCrop();
    private Activity activity;

    public EffectAdapter(int layoutResId, @Nullable List<FileItem> data, Activity activity) {
        super(R.layout.item_effect, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, FileItem item) {
        //判断当前位置
        int itemPos = getPosition(helper);

        //公共部分：设置item的值
        setItemValues(helper, item, itemPos);
    }

    /**
     * 设置数据
     */
    private void setItemValues(BaseViewHolder holder, FileItem item, int itemPos) {
        RelativeLayout rl_item_effect_no_data = holder.getView(R.id.rl_item_effect_no_data);
        RelativeLayout rl_item_effect_data = holder.getView(R.id.rl_item_effect_data);
        ImageView iv_item_file_card_bg = holder.getView(R.id.iv_item_file_card_bg);

        // Position 0 shows only the no-data panel; every other position, NO_POSITION (-1)
        // included, shows only the data panel. Both branches set both panels because a recycled
        // row keeps the visibility of the row it showed before.
        if (itemPos == 0) {

            rl_item_effect_no_data.setVisibility(View.VISIBLE);
            rl_item_effect_data.setVisibility(View.GONE);

        } else {
            rl_item_effect_no_data.setVisibility(View.GONE);
            rl_item_effect_data.setVisibility(View.VISIBLE);
        }

        // Loads the logo first as the default; for positions 1 to 6 the switch below starts a
        // second load into the same view, which replaces this request, so position 0 and positions
        // above 6 keep the logo.
        Glide.with(MyApplication.context).load(R.drawable.icon_logo).thumbnail(0.5f).apply(options).into(iv_item_file_card_bg);

        // Set on every bind, checked or not, so a recycled row never keeps the yellow border of an
        // earlier checked item.
        if (item.isChecked()) {
            rl_item_effect_data.setBackgroundResource(R.drawable.bg_confirm_black_yellow_line);
        } else {
            rl_item_effect_data.setBackgroundResource(R.drawable.bg_confirm_black);
        }

        // Example: position 3 loads effect_3, while position 9 reaches default and keeps the logo
        // from the load above.
        switch (itemPos) {
            case 0:
                break;


            case 1:
                Glide.with(MyApplication.context).load(R.drawable.effect_1).thumbnail(0.5f).apply(options).into(iv_item_file_card_bg);

                break;

            case 2:
                Glide.with(MyApplication.context).load(R.drawable.effect_2).thumbnail(0.5f).apply(options).into(iv_item_file_card_bg);

                break;

            case 3:
                Glide.with(MyApplication.context).load(R.drawable.effect_3).thumbnail(0.5f).apply(options).into(iv_item_file_card_bg);

                break;

            case 4:
                Glide.with(MyApplication.context).load(R.drawable.effect_4).thumbnail(0.5f).apply(options).into(iv_item_file_card_bg);

                break;

            case 5:
                Glide.with(MyApplication.context).load(R.drawable.effect_5).thumbnail(0.5f).apply(options).into(iv_item_file_card_bg);

                break;

            case 6:
                Glide.with(MyApplication.context).load(R.drawable.effect_6).thumbnail(0.5f).apply(options).into(iv_item_file_card_bg);

                break;


            default:
                break;
        }

        //标题
        holder.setText(R.id.iv_item_effect_name, item.getName());
    }

    protected int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }


}
