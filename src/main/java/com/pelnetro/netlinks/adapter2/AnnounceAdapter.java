/*
 * Feeds announcement titles into a RollShowView with item_urban_mng_announce rows. Each bind lets
 * the base RollAdapter run first, then sets the title of the item at that position.
 */
package com.pelnetro.netlinks.adapter2;

import android.widget.TextView;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.entity.urbanmng.UrbanAnnounceItem;
import com.pelnetro.netlinks.widget.urbanmng.RollShowView;

import java.util.List;

public class AnnounceAdapter extends RollShowView.RollAdapter<UrbanAnnounceItem> {

    public AnnounceAdapter(List<? extends UrbanAnnounceItem> items) {
        super(items);
    }

    @Override
    public void onBindItem(RollShowView.RollViewHolder holder, int position) {
        // The base binding runs before the title is set, so the title written below is the last
        // thing set on the row.
        super.onBindItem(holder, position);

        ((TextView)holder.itemView.findViewById(R.id.tv_title)).setText(getList().get(position).getTitle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_urban_mng_announce;
    }
}
