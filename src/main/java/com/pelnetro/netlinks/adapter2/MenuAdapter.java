/*
 * Adapts UrbanMngMenu entries to the project's BaseRecyclerAdapter, using one item_menu layout for
 * every view type and filling an icon, a title and a subtitle.
 */
package com.pelnetro.netlinks.adapter2;

import android.content.Context;
import android.widget.ImageView;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.entity.urbanmng.UrbanMngMenu;
import com.pelnetro.netlinks.widget.recycleview.BaseRecyclerAdapter;
import com.pelnetro.netlinks.widget.recycleview.RecyclerViewHolder;

import java.util.List;

/**
 * Menu grid entry: icon, title and subtitle.
 */
public class MenuAdapter extends BaseRecyclerAdapter<UrbanMngMenu> {

    public MenuAdapter(Context context, List<UrbanMngMenu> list) {
        super(context, list);
    }

    /**
     * Called for each bound row; getIcon must hold a drawable resource id, because it is passed to
     * setImageResource.
     */
    @Override
    public void convert(RecyclerViewHolder holder, UrbanMngMenu item, int position) {
        ((ImageView) holder.getView(R.id.iv_icon)).setImageResource(item.getIcon());
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_subtitle, item.getSubtitle());
    }

    @Override
    public int getLayoutId(int viewType) {
        // viewType is ignored, so every entry shares this single layout.
        return R.layout.item_menu;
    }
}
