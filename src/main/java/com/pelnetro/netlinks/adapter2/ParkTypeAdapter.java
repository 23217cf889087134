/*
 * A chip list where at most one park operation type can be picked. The adapter is its own item
 * click listener. onItem updates selectedPosition, tells the outside OnTypeSelectListener the
 * chosen type, or null when the choice is cleared, and redraws only the affected rows. convert
 * styles the row whose adapter position equals selectedPosition in blue and every other row in
 * grey.
 */
package com.pelnetro.netlinks.adapter2;

import android.content.Context;
import android.widget.TextView;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.utils.ToastUtils;
import com.pelnetro.netlinks.entity.urbanmng.CountJoinParkOperationTypeItem;
import com.pelnetro.netlinks.widget.recycleview.BaseRecyclerAdapter;
import com.pelnetro.netlinks.widget.recycleview.RecyclerViewHolder;

import java.util.List;

public class ParkTypeAdapter extends BaseRecyclerAdapter<CountJoinParkOperationTypeItem> implements BaseRecyclerAdapter.OnItemClickListener {
    /**
     * -1 means nothing is selected. onItem puts the field back to -1 when the selected chip is
     * tapped again.
     */
    private int selectedPosition = -1;
    private OnTypeSelectListener listener;

    public ParkTypeAdapter(Context context, List<CountJoinParkOperationTypeItem> list) {
        super(context, list);
        // Registering itself sends taps to onItem without the caller having to set it up.
        setOnItemClickListener(this);
    }

    @Override
    public void convert(RecyclerViewHolder holder, CountJoinParkOperationTypeItem itemShow, int position) {
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        tv_title.setText(itemShow.getOperationName());
        //选中状态
        if (selectedPosition == holder.getAdapterPosition()) {
            tv_title.setTextColor(ToastUtils.getColor(R.color.share_blue));
            holder.itemView.setBackgroundResource(R.drawable.border_circle_bg_blue);
        } else {
            tv_title.setTextColor(ToastUtils.getColor(R.color.text_secondary));
            holder.itemView.setBackgroundResource(R.drawable.border_circle_bg_gray);
        }
    }

    @Override
    public void onItem(int position) {
        // If position 2 is selected and 2 is tapped again, the choice is cleared, the listener
        // gets null and only row 2 is redrawn. If 2 is selected and 5 is tapped, the listener gets
        // row 5's operation type and rows 2 and 5 are redrawn. Starting from -1, the old row is
        // skipped.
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

    /**
     * The parameter is an Integer so that null can mean no type is chosen.
     */
    public interface OnTypeSelectListener {
        void onSelected(Integer operationType);
    }

    public void setOnTypeSelectListener(OnTypeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * This sets the field without any notify or listener call. Rows already on screen keep their
     * old style until they are rebound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_urban_mng_park_type;
    }
}
