/*
 * Binds traffic violation records to item_violations_list rows: archive number, date, area, act,
 * fine and points. Every row also shows the one plate number given to the constructor. The handled
 * label appears only when the record's handled value is not null.
 */
package com.pelnetro.netlinks.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.entity.violations.ViolationsInfo;
import com.pelnetro.netlinks.widget.recycleview.BaseRecyclerAdapter;
import com.pelnetro.netlinks.widget.recycleview.RecyclerViewHolder;

import java.util.List;

/**
 * 主要功能：违章列表适配器
 */

public class ViolationsAdapter extends BaseRecyclerAdapter<ViolationsInfo>{
    /**
     * This is set once and shown on every row, since the records themselves supply no plate here.
     */
    private String plateNumber;//车牌号码
    public ViolationsAdapter(Context context, List<ViolationsInfo> list,String plateNumber) {
        super(context, list);
        this.plateNumber = plateNumber;
    }
    @Override
    public void convert(RecyclerViewHolder holder, ViolationsInfo itemShow, int position) {
        // A null item skips all binding, so the row keeps whatever its views already show.
        if(itemShow!=null){
            holder.setText(R.id.document_number,itemShow.getArchiveno());
            holder.setText(R.id.violation_time,itemShow.getDate());
            holder.setText(R.id.violation_site,itemShow.getArea());
            holder.setText(R.id.violation_behavior,itemShow.getAct());
            holder.setText(R.id.forfeit,itemShow.getMoney());
            holder.setText(R.id.keep_the_score,itemShow.getFen());
            holder.setText(R.id.plate_number,this.plateNumber);
            // Visibility is set in both branches because a recycled row may have had the label
            // hidden or shown by its last record.
            if(itemShow.getHandled()!=null){
                holder.getView(R.id.dispose).setVisibility(View.VISIBLE);
                TextView tv = (TextView) holder.getView(R.id.dispose);
                // Only the exact string "0" counts as unhandled and shows blue 未处理. Any other
                // value, such as "1" or "", shows grey 已处理.
                if(itemShow.getHandled().equals("0")){
                    holder.setText(R.id.dispose,"未处理");
                    tv.setTextColor(Color.parseColor("#4287ff"));
                }else {
                    holder.setText(R.id.dispose,"已处理");
                    tv.setTextColor(Color.parseColor("#616161"));
                }
            }else {
                holder.getView(R.id.dispose).setVisibility(View.GONE);
            }
        }
    }
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_violations_list;
    }
}
