/*
 * Binds parking records to item_park_record_new rows. convert sets the vehicle type and title text
 * from the share type through ShareTypeUtils, then the plate number and the park name, and finally
 * calls bindRecordState and bindInTime. When a count map is supplied, the park name goes through
 * ParkRecordHelper.setFeeText together with that plate's count and the appointment flag.
 * isAppointEnabled is read once from AccountUtils when the adapter is built, so a later change
 * only takes effect in a new adapter.
 */
package com.pelnetro.netlinks.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.utils.AccountUtils;
import com.pelnetro.netlinks.utils.ToastUtils;
import com.pelnetro.netlinks.entity.park.ParkRecord;
import com.pelnetro.netlinks.module.park.ParkRecordHelper;
import com.pelnetro.netlinks.module.park.ShareTypeUtils;

import java.util.List;
import java.util.Map;

/**
 * 备注 : 停车记录适配器（新）
 */

public class ParkRecordAdapter extends BaseQuickAdapter<ParkRecord,BaseViewHolder> {
    /**
     * Maps a plate number to a count and may be null. When it is null, the park name is shown as
     * plain text.
     */
    private Map<String, Integer> plateCountMap;
    private boolean isAppointEnabled = false;
    public ParkRecordAdapter(List<ParkRecord> data, Map<String, Integer> plateCountMap) {
        super(R.layout.item_park_record_new,data);
        this.plateCountMap = plateCountMap;
        this.isAppointEnabled = AccountUtils.isAppointEnabled(mContext);
    }
    @Override
    protected void convert(BaseViewHolder helper, ParkRecord item) {
        TextView tv_state = helper.getView(R.id.tv_state);//停车状态
        TextView tv_title = helper.getView(R.id.tv_title);//详情
        TextView tv_type = helper.getView(R.id.tv_type);//车辆类型
        TextView tv_park_name = helper.getView(R.id.tv_park_name);//小区名称
        TextView tv_drive_in_time = helper.getView(R.id.tv_drive_in_time);//入场时间
        TextView tv_carno = helper.getView(R.id.tv_carno);//车牌号码
        int shareType = item.getShareType();
        ShareTypeUtils.setTypeText(tv_type, shareType);
        ShareTypeUtils.setTitleText(tv_title, shareType);
        tv_carno.setText(item.getPlateNum());

        if(plateCountMap != null) {
            Integer count = plateCountMap.get(item.getPlateNum());
            // A plate that is not in the map counts as 0, so setFeeText always gets an int and
            // never a null Integer.
            int plateCount = count == null ? 0 : count;
            ParkRecordHelper.setFeeText(isAppointEnabled, plateCount, item.getParkName(), tv_park_name);
        }else {
            tv_park_name.setText(item.getParkName());
        }
        // 停车状态
        bindRecordState(tv_state, item);
        // 绑定入场时间
        bindInTime(tv_drive_in_time, item);

    }
    /**
     * For an appointment share whose appointParkStatus is 1, the whole parent of the time view is
     * hidden, not just the text. Otherwise the time is set and the parent is shown again, which a
     * recycled row that was hidden before needs.
     */
    private void bindInTime(TextView textView, ParkRecord record){
        if (ShareTypeUtils.isAppointShare(record.getShareType())&&record.getAppointParkStatus() ==1) {
            ToastUtils.getParentView(textView).setVisibility(View.GONE);
        } else {
            textView.setText(record.getInTime());
            ToastUtils.getParentView(textView).setVisibility(View.VISIBLE);
        }
    }
    /**
     * There are three outcomes. A finished record with recordStatus 4 shows 欠费 in blue. Any other
     * finished record shows 已完成 in hint grey with the plain arrow. A record still in progress
     * shows 未完成 in blue. Each branch sets the text, colour and drawable, so a recycled row keeps
     * no styling from its last record.
     */
    private void bindRecordState(TextView textView, ParkRecord record){
        if (!ParkRecordHelper.isParkingInProgress(record)) {
            if(record.getRecordStatus() == 4){
                textView.setText("欠费");
                textView.setTextColor(ToastUtils.getColor(R.color.share_blue));
                ToastUtils.setTextDrawable(textView, -1,R.drawable.arrow_right_blue);
            }else {
                textView.setText("已完成");
                textView.setTextColor(ToastUtils.getColor(R.color.text_hint));
                ToastUtils.setTextDrawable(textView,-1,R.drawable.arrow_right);
            }
        } else {
            textView.setText("未完成");
            textView.setTextColor(ToastUtils.getColor(R.color.share_blue));
            ToastUtils.setTextDrawable(textView, -1, R.drawable.arrow_right_blue);
        }
    }
}
