/*
 * Binds wallet transaction rows. The name comes from the transaction description and pay channel
 * through MonthlyFormatUtils, followed by the creation time and an amount whose sign and colour
 * depend on the transactDesc code.
 */
package com.pelnetro.netlinks.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.utils.MonthlyFormatUtils;
import com.pelnetro.netlinks.utils.StringUtils;
import com.pelnetro.netlinks.utils.ToastUtils;
import com.pelnetro.netlinks.entity.pay.WalletMoneyDetail;

import java.util.List;

public class WalletMoneyDetailAdapter extends BaseQuickAdapter<WalletMoneyDetail,BaseViewHolder> {

   public WalletMoneyDetailAdapter(List<WalletMoneyDetail> data) {
       super(R.layout.item_park_share_money_record,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletMoneyDetail item) {
       TextView tv_name    = helper.getView(R.id.tv_name);
       TextView tv_time    = helper.getView(R.id.tv_time);
       TextView tv_change  = helper.getView(R.id.tv_change);
        // The record is read again by adapter position instead of using the item parameter.
        WalletMoneyDetail wmd = getItem(helper.getAdapterPosition());
        //名称
        tv_name.setText(MonthlyFormatUtils.getTransactDescText(wmd.getTransactDesc())+" ( "+MonthlyFormatUtils.getPayChannelName(wmd.getPayChannel())+" )");
        //时间
        tv_time.setText(wmd.getCreateTime());
        //变化
        String money = StringUtils.formatMoney(wmd.getTransactMoney());
        // Codes 0 and 1 show "+" in green. Codes 2 to 8, 11 and 12 show red. Any other code, such
        // as 9 or 10, shows the formatted amount with no prefix in green.
        switch (wmd.getTransactDesc()){
            case 0:
            case 1:
                tv_change.setText("+"+money);
                tv_change.setTextColor(ToastUtils.getColor(R.color.share_green));
                break;

            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 11:
            case 12:
                // An amount of zero or more gets a "-" prefix, so code 3 with amount 5 shows "-"
                // followed by the formatted 5. A negative amount gets a space prefix instead.
                if(wmd.getTransactMoney() >= 0){
                    tv_change.setText("-"+money);
                }else{
                    tv_change.setText(" "+money);
                }
                tv_change.setTextColor(ToastUtils.getColor(R.color.share_red));
                break;
            default:
                tv_change.setText(""+money);
                tv_change.setTextColor(ToastUtils.getColor(R.color.share_green));
                break;
        }
    }
}
