/*
 * Binds parks for quick parking: name, operation type name, address and distance. The distance is
 * formatted by DistanceFormatter and not shown raw.
 */
package com.pelnetro.netlinks.adapter2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.module.park.DistanceFormatter;
import com.pelnetro.netlinks.entity.urbanmng.ListJoinParkItem;

import java.util.List;

public class OneKeyParkAdapter extends BaseQuickAdapter<ListJoinParkItem, BaseViewHolder> {
    public OneKeyParkAdapter(List<ListJoinParkItem> data) {
        super(R.layout.item_urban_mng_one_key_park, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListJoinParkItem item) {
        helper.setText(R.id.tv_parkname, item.getParkName());
        helper.setText(R.id.tv_park_type, item.getOperationName());
        helper.setText(R.id.tv_addr, item.getAddress());
        // The raw distance goes through DistanceFormatter.formatDistance before display.
        helper.setText(R.id.tv_distance, DistanceFormatter.formatDistance(item.getDistance()));
    }
}
