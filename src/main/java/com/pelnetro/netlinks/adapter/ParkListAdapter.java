/*
 * Binds nearby-park records to item_park_list rows, showing a booking badge only in appoint mode,
 * and opens ParkDetailActivity with the tapped park's code.
 */
package com.pelnetro.netlinks.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.entity.park.ParkMain;
import com.pelnetro.netlinks.module.park.DistanceFormatter;
import com.pelnetro.netlinks.mvp.ui.activity.park.ParkDetailActivity;

import java.util.ArrayList;

/**
 * Park row: name, address, distance and free spaces; appoint mode marks the parks as bookable. A
 * row opens the park's details.
 */
public class ParkListAdapter extends BaseQuickAdapter<ParkMain, BaseViewHolder> {

    /**
     * Fixed at construction and applied to every row bound by this adapter.
     */
    private final boolean appointMode;

    public ParkListAdapter(Context context, boolean appointMode) {
        // Starts with an empty list; rows arrive later through BaseQuickAdapter's data methods.
        super(R.layout.item_park_list, new ArrayList<>());
        this.appointMode = appointMode;
        // The item is looked up by position at tap time, so the listener sees the current data
        // after a refresh.
        setOnItemClickListener((adapter, view, position) ->
                ParkDetailActivity.start(view.getContext(), getItem(position).getParkCode()));
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkMain item) {
        helper.setText(R.id.tv_park_name, item.getParkName())
                .setText(R.id.tv_address, item.getAddress())
                .setText(R.id.tv_distance, DistanceFormatter.formatDistance(item.getDistance()))
                .setText(R.id.tv_free_space, helper.itemView.getContext().getString(R.string.views_free_space, item.getFreeSpace()));
        // GONE rather than INVISIBLE also frees the badge's space outside appoint mode.
        helper.getView(R.id.tv_appoint).setVisibility(appointMode ? View.VISIBLE : View.GONE);
    }
}
