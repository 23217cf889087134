/*
 * Backs a row of seven toggleable weekday circles in a RecyclerView. The adapter owns the DayItem
 * list. Binding paints each circle blue when its item is selected and in the hint color otherwise.
 * A tap flips the tapped item and rebinds only that row, so several days can be selected at once.
 * Callers read the resulting selection through getDays.
 */
package com.pelnetro.netlinks.widget.weekselect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class WeekSelectAdapter extends RecyclerView.Adapter {

    /**
     * Seven items in display order; binding and the click handler both index into it by adapter
     * position.
     */
    private List<DayItem> days;
    private Context context;

    public WeekSelectAdapter(Context context) {
        this.context = context;
        days = new ArrayList<>();
        initDays();
    }

    private void initDays() {
        // Only the first item starts selected, and the order added here is the order shown.
        days.add(new DayItem(true, "日"));
        days.add(new DayItem(false, "一"));
        days.add(new DayItem(false, "二"));
        days.add(new DayItem(false, "三"));
        days.add(new DayItem(false, "四"));
        days.add(new DayItem(false, "五"));
        days.add(new DayItem(false, "六"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_week_select, parent, false);

        return new WeekViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DayItem dayItem = days.get(position);
        ((WeekViewHolder) holder).bind(dayItem);
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    private class WeekViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView dayText;

        public WeekViewHolder(View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.tv_week);
            dayText.setOnClickListener(this);
        }

        public void bind(DayItem dayItem) {
            dayText.setText(dayItem.getText());
            // The text color and the background both follow the flag, so a rebind after a toggle
            // fully repaints the circle.
            if (dayItem.isSelected()) {
                dayText.setTextColor(ToastUtils.getColor(R.color.share_blue));
                dayText.setBackgroundResource(R.drawable.shape_blue_circle_hollow);
            } else {
                dayText.setTextColor(ToastUtils.getColor(R.color.text_hint));
                dayText.setBackgroundResource(R.drawable.shape_hint_circle_hollow);
            }
        }

        @Override
        public void onClick(View v) {
            if (v == dayText) {
                int pos = getAdapterPosition();
                DayItem dayItem = days.get(pos);
                // Toggles instead of setting the flag, so a second tap deselects the day, and no
                // other day changes.
                dayItem.setSelected(!dayItem.isSelected());
                notifyItemChanged(pos);
            }
        }
    }

    /**
     * Returns the adapter's own list, so edits made through it change what is shown but are
     * redrawn only after a notify call.
     */
    public List<DayItem> getDays() {
        return days;
    }
}
