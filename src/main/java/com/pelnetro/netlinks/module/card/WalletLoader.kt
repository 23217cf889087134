/*
 * Requests the logged-in user's wallet balance and writes it into the wallet-pay label of a
 * PayView. The user id is read through the view's context, and the request is skipped when that id
 * is empty. The observer builds a hint-coloured balance suffix and appends it after the wallet-pay
 * label text. No error handler is overridden, so failures get only BaseObserver's default
 * handling.
 */
package com.pelnetro.netlinks.module.card

import android.content.Context

import com.pelnetro.netlinks.R
import com.pelnetro.netlinks.api.PayApi
import com.pelnetro.netlinks.utils.AccountUtils
import com.pelnetro.netlinks.utils.StringUtils
import com.pelnetro.netlinks.utils.TextStyler
import com.pelnetro.netlinks.entity.pay.WalletMoney
import com.pelnetro.netlinks.module.http.BaseObserver
import com.pelnetro.netlinks.module.http.HttpHelper
import com.pelnetro.netlinks.module.http.RxSchedulers
import com.pelnetro.netlinks.widget.PayView

/**
 * 钱包余额加载器
 *
 * 封装请求用户钱包金额并在支付按钮上展示的逻辑链。
 */
object WalletLoader {

    /**
     * 获取用户钱包余额并展示在支付按钮上
     * @param view 支付按钮容器，可为null
     */
    fun loadWallet(view: PayView?) {
        // When view is null, a null context is passed to AccountUtils, and the empty-id check
        // below decides whether to continue.
        val userId = AccountUtils.getUserId(view?.getContext())
        if (StringUtils.isEmpty(userId)) {
            return
        }

        HttpHelper.getRetrofit().create(PayApi::class.java)
            .getWalletMoney(userId)
            .compose(RxSchedulers.io_main())
            .subscribe(WalletObserver(view, view?.getContext()))
    }

    // ── 回调 ──

    private class WalletObserver(
        private val view: PayView?,
        context: Context?
    ) : BaseObserver<WalletMoney>(context) {
        override fun onHandleSuccess(walletMoney: WalletMoney) {
            // The formatted usable amount is wrapped as "(余额：…元)" before styling; formatMoney
            // decides the number's format.
            val text = TextStyler.styleText("(余额：" + StringUtils.formatMoney(walletMoney.usableMoney) + "元)")
            val coloredText = TextStyler.styleColored(
                view?.getContext(), text, R.color.text_hint
            )
            // The label is "钱包支付" followed by the coloured balance suffix; a null view leaves both
            // the context and the target null.
            TextStyler.setStyledText(view?.mWalletPay, "钱包支付" + coloredText)
        }
    }
}
