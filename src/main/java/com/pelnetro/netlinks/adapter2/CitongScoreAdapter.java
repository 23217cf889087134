/*
 * Lists point-earning rules. Each row shows an icon resource, a title and a reward text built as
 * "+" + point + "积分". A row whose nested item is null shows "+0积分" instead of reading a point.
 */
package com.pelnetro.netlinks.adapter2;

import android.content.Context;
import android.widget.ImageView;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.entity.urbanmng.UrbanCitongScore;
import com.pelnetro.netlinks.widget.recycleview.BaseRecyclerAdapter;
import com.pelnetro.netlinks.widget.recycleview.RecyclerViewHolder;

import java.util.List;

public class CitongScoreAdapter extends BaseRecyclerAdapter<UrbanCitongScore> {
    public CitongScoreAdapter(Context context, List<UrbanCitongScore> list) {
        super(context, list);
    }

    @Override
    public void convert(RecyclerViewHolder holder, UrbanCitongScore itemShow, int position) {
        ((ImageView) holder.itemView.findViewById(R.id.iv_icon)).setImageResource(itemShow.getIcon());
        holder.setText(R.id.tv_title,itemShow.getTitle());
        // Checking for null here keeps getPoint from being called on a missing nested item.
        if (itemShow.getItem() != null) {
            holder.setText(R.id.tv_score_value, "+" + itemShow.getItem().getPoint() + "积分");
        } else {
            holder.setText(R.id.tv_score_value, "+0积分");
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_urban_mng_citong_score;
    }
}
