/*
 * Binds point detail rows with the rule text and the points earned. The point value is put between
 * "+" and "积分", so a point of 5 shows "+5积分".
 */
package com.pelnetro.netlinks.adapter2;

import android.content.Context;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.entity.urbanmng.QueryCiTongPointItem;
import com.pelnetro.netlinks.widget.recycleview.BaseRecyclerAdapter;
import com.pelnetro.netlinks.widget.recycleview.RecyclerViewHolder;

import java.util.List;

public class CitongScoreDetailAdapter extends BaseRecyclerAdapter<QueryCiTongPointItem> {
    public CitongScoreDetailAdapter(Context context, List<QueryCiTongPointItem> list) {
        super(context, list);
    }
    @Override
    public void convert(RecyclerViewHolder holder, QueryCiTongPointItem itemShow, int position) {
        holder.setText(R.id.tv_title,itemShow.getRuleItem());
        holder.setText(R.id.tv_score_value,"+"+itemShow.getPoint()+"积分");
    }
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_urban_mng_citong_score_detail;
    }
}
