/*
 * Shows local files as item_file rows of a RecyclerView, each with a Glide preview of the file and
 * its name, path and size. For every bound row the base adapter calls convert, which reads the
 * holder's adapter position and passes it with the item to setItemValues. The type string fixed at
 * construction chooses which of three option sets is used, and so which error icon the preview
 * falls back to.
 */
package com.lanrilia.media.ui.main.adapter;

import android.app.Activity;
import android.net.Uri;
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
import com.lanrilia.media.utils.FileUtils;

import java.io.File;
import java.util.List;

public class FileAdapter extends BaseQuickAdapter<FileItem, BaseViewHolder> {
    /**
     * Keeps the memory cache on, shows alpha_color while loading and the voice icon if the load
     * fails, and center-crops; used when type is "voice".
     */
    RequestOptions options = new RequestOptions().skipMemoryCache(false).dontAnimate()
            .placeholder(R.color.alpha_color).error(R.drawable.icon_defalut_voice)
            .dontAnimate().centerCrop();
    /**
     * Same settings with the video error icon; used for every type other than "voice" or "gif".
     */
    RequestOptions videoOptions = new RequestOptions().skipMemoryCache(false).dontAnimate()
            .placeholder(R.color.alpha_color).error(R.drawable.icon_defalut_video).dontAnimate()
            .centerCrop();
    RequestOptions gifOptions = new RequestOptions().skipMemoryCache(false).dontAnimate()
            .placeholder(R.color.alpha_color).error(R.drawable.icon_defalut_gif).dontAnimate()
            .centerCrop();
    private Activity activity;
    /**
     * Compared with equals on each bind, so it must not be null.
     */
    private String type;

    public FileAdapter(@LayoutRes int layoutResId, @Nullable List<FileItem> data, Activity activity, String type) {
        super(R.layout.item_file, data);
        this.activity = activity;
        this.type = type;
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
        TextView tv_video_item_title = holder.getView(R.id.iv_item_file_title);
        TextView tv_video_item_desc = holder.getView(R.id.iv_item_file_path);
        TextView tv_video_item_file_size = holder.getView(R.id.iv_item_file_size);

        if (type.equals("voice")) {
            Glide.with(MyApplication.context)
                    .load(Uri.fromFile(new File(model.getPath()))).thumbnail(0.5f).apply(options)
                    .into(iv);
        } else if (type.equals("gif")) {
            Glide.with(MyApplication.context)
                    .load(Uri.fromFile(new File(model.getPath()))).thumbnail(0.5f).apply(gifOptions)
                    .into(iv);
        } else {
            Glide.with(MyApplication.context)
                    .load(Uri.fromFile(new File(model.getPath()))).thumbnail(0.5f)
                    .apply(videoOptions).into(iv);
        }

        // All three texts are set on every bind so that a recycled row never keeps the previous
        // file's values.
        tv_video_item_file_size.setText(FileUtils.getFileSize(model.getPath()));
        tv_video_item_desc.setText(model.getPath());
        tv_video_item_title.setText(model.getName());

    }

    protected int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

}
