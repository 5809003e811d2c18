// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library; no served version has this API): a
// RecyclerView adapter over the caller's own list, with header rows, an empty view and item clicks.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_EMPTY = 2;

    private final int mLayoutResId;
    protected List<T> mData;
    private final List<View> headers = new ArrayList<>();
    private View emptyView;
    private OnItemClickListener onItemClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    /**
     * Each header becomes its own row here, while the library stacks all headers in one header
     * layout that counts as one row.
     */
    public void addHeaderView(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    private boolean showEmpty() {
        return emptyView != null && mData.isEmpty();
    }

    /** Header and empty rows take a whole row of a grid. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_ITEM ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // In this stub headers stay visible above the empty view, whereas the library by default
        // shows only the empty view while the data is empty.
        return headers.size() + (showEmpty() ? 1 : mData.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER + position * 3;
        }
        return showEmpty() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        } else {
            View inner = viewType == TYPE_EMPTY ? emptyView : headers.get((viewType - TYPE_HEADER) / 3);
            if (inner.getParent() instanceof ViewGroup) {
                ((ViewGroup) inner.getParent()).removeView(inner);
            }
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            frame.addView(inner);
            view = frame;
        }
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        if (getItemViewType(position) != TYPE_ITEM) {
            return;
        }
        convert(holder, mData.get(position - headers.size()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition() - headers.size();
                if (onItemClickListener != null && index >= 0 && index < mData.size()) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, index);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
