package com.pelnetro.netlinks.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.entity.monthly.MonthlyStateBean;

/**
 * Texts of monthly-card orders and wallet records.
 */
public class MonthlyFormatUtils {

    /**
     * The label and colour of a monthly order's status: 0 unpaid, 1 in effect, 2 expired, 3 not yet
     * in effect, 4 refunding, 5 cancelled, 6 refunded.
     */
    public static MonthlyStateBean getMonthlyState(int status) {
        switch (status) {
            case 0:
                return new MonthlyStateBean("待支付", R.color.core_state_unpaid);
            case 1:
                return new MonthlyStateBean("已生效", R.color.core_state_active);
            case 2:
                return new MonthlyStateBean("已过期", R.color.core_state_closed);
            case 3:
                return new MonthlyStateBean("待生效", R.color.core_state_pending);
            case 4:
                return new MonthlyStateBean("退款中", R.color.core_state_unpaid);
            case 5:
                return new MonthlyStateBean("已取消", R.color.core_state_closed);
            case 6:
                return new MonthlyStateBean("已退款", R.color.core_state_closed);
            default:
                return new MonthlyStateBean("未知状态", R.color.core_state_closed);
        }
    }

    /**
     * A rule time "HH:mm-HH:mm" as "HH:mm - HH:mm", with "次日" before an end time that falls on
     * the next day; "00:00-23:59" is "全天".
     */
    public static String formatRuleTime(String ruleTime) {
        if (ruleTime.equals("00:00-23:59")) {
            return "全天";
        }
        String[] parts = ruleTime.split("-");
        if (parts[1].compareTo(parts[0]) <= 0) {
            return parts[0] + " - 次日" + parts[1];
        }
        return parts[0] + " - " + parts[1];
    }

    /**
     * Pay channels as PayView numbers them: 1 wallet, 2 WeChat, 3 Alipay, 8 Agricultural Bank.
     */
    public static String getPayChannelName(int payChannel) {
        switch (payChannel) {
            case 1:
                return "钱包支付";
            case 2:
                return "微信支付";
            case 3:
                return "支付宝支付";
            case 8:
                return "农业银行支付";
            default:
                return "其他支付";
        }
    }

    /**
     * What a wallet record was for. Codes 0 and 1 add money, 2-8, 11 and 12 take it, 9 and 10
     * give it back.
     */
    public static String getTransactDescText(int transactDesc) {
        switch (transactDesc) {
            case 0:
                return "钱包充值";
            case 1:
                return "共享车位收益";
            case 2:
                return "停车缴费";
            case 3:
                return "月卡缴费";
            case 4:
                return "预约停车费";
            case 5:
                return "余额提现";
            case 6:
                return "共享停车费";
            case 7:
                return "超时占位费";
            case 8:
                return "服务费";
            case 9:
                return "停车费退款";
            case 10:
                return "月卡退款";
            case 11:
                return "欠费补缴";
            case 12:
                return "违约金";
            default:
                return "其他";
        }
    }

    /**
     * Adds one numbered line per remark item to the container. Items are separated by ';', '；'
     * or line breaks; empty items are skipped.
     */
    public static void addRemarkViews(Context context, LinearLayout container, String remark) {
        if (StringUtils.isEmpty(remark)) {
            return;
        }
        int index = 1;
        for (String item : remark.split("[;；\\n]")) {
            String text = item.trim();
            if (text.isEmpty()) {
                continue;
            }
            TextView textView = new TextView(context);
            textView.setText(index + ". " + text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(ContextCompat.getColor(context, R.color.core_remark_text));
            textView.setPadding(0, ToastUtils.dp2px(4), 0, ToastUtils.dp2px(4));
            container.addView(textView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            index++;
        }
    }
}
