/*
 * Decides which screen opens for a parking record and supplies small display helpers for it.
 * Routing depends on whether the park is shared, whether pay is open for it, the record status,
 * whether the account is a family account, and a mode in which 1 always takes the plain screen.
 */
package com.pelnetro.netlinks.module.park;

import android.content.Context;
import android.widget.TextView;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.entity.park.ParkRecord;
import com.pelnetro.netlinks.mvp.ui.activity.monthlycard.UnPayMonthCardActivity;
import com.pelnetro.netlinks.mvp.ui.activity.parkrecord.ParkRecordDetailsForWaitLeaveActivity;
import com.pelnetro.netlinks.mvp.ui.activity.parkrecord.ParkRecordSubmitOrderActivity;
import com.pelnetro.netlinks.mvp.ui.activity.parkrecord.ParkRecordSubmitOrderWithoutLicenseActivity;
import com.pelnetro.netlinks.utils.AccountUtils;
import com.pelnetro.netlinks.utils.StringUtils;
import com.pelnetro.netlinks.utils.ToastUtils;

public class ParkRecordHelper {

    /**
     * 是否为进行中的订单
     *
     * @param record 停车记录
     * @return 是否为进行中的订单
     */
    public static boolean isParkingInProgress(ParkRecord record) {
        //停车状态为0或2，且预约状态不为1
        return (record.getParkStatus() == 0 || record.getParkStatus() == 2) &&
                !(record.getAppointParkStatus() == 1);
    }

    /**
     * 打开订单详情
     *
     * @param context 上下文
     * @param record  停车记录
     * @param mode    模式
     */
    public static void openRecordDetail(Context context, ParkRecord record, int mode) {
        // Records whose share type is not a shared one go to routeRecord.
        if (!ShareTypeUtils.isShareType(record.getShareType())) { //不共享停车场
            routeRecord(context, record, mode);
        } else if (OpenPayChecker.isOpenPay(record.getIsOpenPay())) { //共享停车场且已开通支付
            record.getShareType();
        }
    }

    private static void routeRecord(Context context, ParkRecord record, int mode) {
        // With pay open, the record status picks the screen; without it, UnPayMonthCardActivity
        // opens instead.
        if (OpenPayChecker.isOpenPay(record.getIsOpenPay())) {
            //如果开通了
            switch (record.getRecordStatus()) {
                // Statuses 1, 2 and 4 open a submit-order screen; family accounts outside mode 1
                // get the without-license variant, which also receives the mode.
                case 1:
                case 2:
                case 4:
                    if (AccountUtils.isFamilyAccount(context) && mode != 1) {
                        ParkRecordSubmitOrderWithoutLicenseActivity.start(context, record, mode);
                    } else {
                        ParkRecordSubmitOrderActivity.start(context, record);
                    }
                    break;
                // Every other status opens the wait-leave details.
                default:
                    if (AccountUtils.isFamilyAccount(context) && mode != 1) {
                        ParkRecordDetailsForWaitLeaveActivity.startWithMode(context, record, mode);
                        // This break keeps a family account from falling through to the plain
                        // start below, which would open a second screen.
                        break;
                    }
                    ParkRecordDetailsForWaitLeaveActivity.start(context, record);
            }
        } else {
            //如果没有开通
            if (record.getParkType() == 1 || record.getParklevel() == 2) {
                // Park type 1 or park level 2 passes 2 as the last argument; for example, type 0
                // with level 2 still gives 2.
                UnPayMonthCardActivity.start(
                        context,
                        record.getParkName(),
                        record.getPayWeixinPublic(),
                        2);
            } else {
                // Every other combination passes 1.
                UnPayMonthCardActivity.start(
                        context,
                        record.getParkName(),
                        record.getPayWeixinPublic(),
                        1);
            }
        }
    }

    /**
     * 设置格式化的停车费用
     *
     * @param hasWelfare 是否需要格式化
     * @param mode       模式
     * @param chareFee   停车费用
     * @param chareFeeTv 停车费用显示
     */
    public static void setFeeText(boolean hasWelfare, int mode, String chareFee, TextView chareFeeTv) {
        // The fee is formatted only when hasWelfare is true and mode is not 1; for example,
        // hasWelfare with mode 1 shows chareFee unchanged.
        if (hasWelfare && mode != 1) {
            chareFeeTv.setText(StringUtils.formatFee(chareFee));
        } else {
            chareFeeTv.setText(chareFee);
        }
    }

    public static String getAttentionText(int recordStatus) {
        // Status 4 gets the arrears wording, and every other status gets the general one.
        if (recordStatus == 4)
            return ToastUtils.getString(R.string.park_over_attention_arrears);
        return ToastUtils.getString(R.string.park_over_attention);
    }


}
