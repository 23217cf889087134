/*
 * Lets at most one operation type be picked, from chips that also show how many parks each type
 * has. Taps go to this adapter's own onItem, which toggles selectedPosition, reports the operation
 * type or null to OnTypeSelectListener, and redraws only the changed rows. The selection starts at
 * none and only taps change it.
 */
package com.pelnetro.netlinks.adapter2;

import android.content.Context;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.entity.urbanmng.CountJoinParkOperationTypeItem;
import com.pelnetro.netlinks.widget.recycleview.BaseRecyclerAdapter;
import com.pelnetro.netlinks.widget.recycleview.RecyclerViewHolder;

import java.util.List;

public class ParkTypeCountAdapter extends BaseRecyclerAdapter<CountJoinParkOperationTypeItem> implements BaseRecyclerAdapter.OnItemClickListener {
    private int selectedPosition = -1;
    private OnTypeSelectListener listener;
    public ParkTypeCountAdapter(Context context, List<CountJoinParkOperationTypeItem> list) {
        super(context, list);
        setOnItemClickListener(this);
    }
    @Override
    public void convert(RecyclerViewHolder holder, CountJoinParkOperationTypeItem itemShow, int position) {
        holder.setText(R.id.tv_title, itemShow.getOperationName());
        // The count is followed by 个, so 3 shows "3个".
        holder.setText(R.id.tv_count, itemShow.getOpenrationNum() + "个");
        //选中状态
        if (selectedPosition == holder.getAdapterPosition()) {
            holder.itemView.setBackgroundResource(R.drawable.border_corner_bg_blue);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.border_corner_bg_gray);
        }
    }

    @Override
    public void onItem(int position) {
        // Tapping the selected row again clears the choice and reports null. Tapping another row
        // reports that row's type, redraws the old row when there was one, and then redraws the
        // new row.
        int oldPosition = selectedPosition;
        selectedPosition = position;
        if (oldPosition == selectedPosition) {
            selectedPosition = -1;
            if (listener != null) {
                listener.onSelected(null);
            }
            notifyItemChanged(position);
        } else {
            if (listener != null) {
                listener.onSelected(data.get(position).getOperationType());
            }
            if(oldPosition>=0){
                notifyItemChanged(oldPosition);
            }
            notifyItemChanged(position);
        }
    }

    public interface OnTypeSelectListener {
        void onSelected(Integer operationType);
    }

    public void setOnTypeSelectListener(OnTypeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_urban_mng_park_type_count;
    }
}
