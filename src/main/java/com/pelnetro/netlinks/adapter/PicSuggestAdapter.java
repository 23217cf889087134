/*
 * Shows picked image paths as cells of item_suggest_pic, each with a delete button. The last item
 * in the list has no delete button and no listener. Every other cell's button removes its path
 * from the shared data list and refreshes the whole list.
 */
package com.pelnetro.netlinks.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.utils.ToastUtils;
import com.pelnetro.netlinks.utils.image.ImageLoader;
import com.pelnetro.netlinks.utils.image.ImageOptions;
import com.pelnetro.netlinks.widget.recycleview.BaseRecyclerAdapter;
import com.pelnetro.netlinks.widget.recycleview.RecyclerViewHolder;

import java.util.List;

/**
 * 主要功能：上传图片适配器
 */

public class PicSuggestAdapter extends BaseRecyclerAdapter<String> {
    public PicSuggestAdapter(Context context, List<String> mData) {
        super(context,mData);
    }
    @Override
    public void convert(RecyclerViewHolder holder, String path, final int position) {
        //初始化图片
        ImageView picView = (ImageView) holder.getView(R.id.squareImageView);
        // Loads with the context from ToastUtils rather than the adapter's own context, and
        // without circle cropping.
        ImageLoader.load(ToastUtils.getContext(),picView,path,new ImageOptions().setCircle(false));
        //最后一个占位不显示
        holder.getView(R.id.fl_root).setVisibility(position ==3 ?View.GONE:View.VISIBLE);
        //删除按钮
        ImageView deletePic = (ImageView) holder.getView(R.id.iv_delete);
        deletePic.setVisibility(position==getItemCount()-1?View.GONE:View.VISIBLE);
        // The listener is set to null on the last item because a recycled holder would otherwise
        // keep a delete listener from an earlier position.
        deletePic.setOnClickListener(position == getItemCount()-1 ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position here is the one captured at bind time. notifyDataSetChanged rebinds
                // every cell, so each button captures its new position after a removal.
                data.remove(position);
                notifyDataSetChanged();
            }
        });
    }
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_suggest_pic;
    }
}
