/*
 * Adapter base where a subclass gives a layout per view type and fills each row in convert. Rows
 * are inflated here and wrapped in a RecyclerViewHolder. The list is kept by reference, so changes
 * the caller makes show once it notifies the adapter.
 */
package com.pelnetro.netlinks.widget.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list the caller may keep changing; a row click reports its adapter position.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected List<T> data;
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        // A null list becomes a new empty one, so getItemCount and getDataList never meet null.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public abstract int getLayoutId(int viewType);

    public abstract void convert(RecyclerViewHolder holder, T item, int position);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(itemView);
        // The listener is read at click time, so it can be set after rows exist.
        itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is looked up at click time, not bind time, so it stays current
                // after inserts or removals; it can be NO_POSITION (-1) while a layout is pending.
                onItemClickListener.onItem(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // position is below data.size(), the count reported by getItemCount.
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<T> getDataList() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItem(int position);
    }
}
