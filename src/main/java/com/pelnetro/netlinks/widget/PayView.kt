/*
 * Presents a vertical radio list of payment methods and runs the payment for whichever one is
 * checked. The constructor builds four styled buttons: wallet, WeChat, Alipay, and a bank option
 * that starts hidden at the top. It then selects the wallet and registers the view with
 * PayViewManager. pay() stores the order request and takes one of three paths: it calls the wallet
 * endpoint directly, or it fetches a signed order from the server and hands it to the WeChat or
 * Alipay SDK, or it delegates to BankPayHelper. checkOrderStatus() later reuses the stored request
 * to query the server, but only for the bank channel.
 */
package com.pelnetro.netlinks.widget

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import com.pelnetro.netlinks.R
import com.pelnetro.netlinks.api.MonthlyService
import com.pelnetro.netlinks.api.PayApi
import com.pelnetro.netlinks.utils.LogUtils
import com.pelnetro.netlinks.utils.ToastUtils
import com.pelnetro.netlinks.entity.PayResultBean
import com.pelnetro.netlinks.entity._req.PayOrderReq
import com.pelnetro.netlinks.entity.monthly.QueryOrderRes
import com.pelnetro.netlinks.entity.pay.AliPayOrder
import com.pelnetro.netlinks.entity.pay.WXPayOrder
import com.pelnetro.netlinks.module.card.PayViewManager
import com.pelnetro.netlinks.module.pay.PayResultListener
import com.pelnetro.netlinks.module.http.BaseObserver
import com.pelnetro.netlinks.module.http.HttpHelper
import com.pelnetro.netlinks.module.http.RxSchedulers
import com.pelnetro.netlinks.module.park.BankPayHelper
import com.pelnetro.netlinks.module.park.UploadHelper
import com.pelnetro.netlinks.payment.WxPayManager

import com.alipay.sdk.app.PayTask
import org.jetbrains.anko.dip

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class PayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RadioGroup(context, attrs) {
    private val wechatPayButton: RadioButton
    private val alipayPayButton: RadioButton
    val mWalletPay: RadioButton
    /**
     * 获取银行支付按钮
     */
    val abcBankPay: RadioButton
    /**
     * Set by pay(); checkOrderStatus() does nothing while it is still null.
     */
    var orderReq: PayOrderReq? = null

    /**
     * 获取支付渠道
     * [1] 余额支付 ;[2] 微信支付 ; [3] 支付宝;
     */
    val payChannel: Int
        get() {
            val checkedId = checkedRadioButtonId
            // The hidden bank button yields 8, which the doc above leaves out; checkOrderStatus()
            // relies on that value. If no button matches, for example when nothing is checked, the
            // result is 0.
            return when (checkedId) {
                mWalletPay.id -> 1
                wechatPayButton.id -> 2
                alipayPayButton.id -> 3
                abcBankPay.id -> 8
                else -> 0
            }
        }

    init {
        orientation = VERTICAL
        setBackgroundResource(R.color.white)
        mWalletPay = createPayButton(R.drawable.payment_wallet, "钱包支付")
        addView(mWalletPay)
        wechatPayButton = createPayButton(R.drawable.payment_wetchat, "微信支付")
        addView(wechatPayButton)
        alipayPayButton = createPayButton(R.drawable.payment_alipay, "支付宝支付")
        addView(alipayPayButton)
        // -1 tells createPayButton to load no payment icon, so this button shows only its label
        // and check mark.
        abcBankPay = createPayButton(-1, "农业银行支付")
        // Inserted at index 0, above the wallet, but kept GONE until a caller makes it visible.
        addView(abcBankPay, 0)
        abcBankPay.visibility = View.GONE

        // The wallet is the default selection, so pay() has a branch to take from the start.
        check(mWalletPay.id)
        PayViewManager.register(this)
    }

    private fun createPayButton(icon: Int, label: String): RadioButton {
        val button = RadioButton(context)
        button.layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT)

        // The plain background is cleared here and replaced further down with the theme's
        // selectable background, both only on Jelly Bean and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            button.background = null
        }
        // Removing the radio circle leaves the selector drawable on the right as the only check
        // mark.
        button.buttonDrawable = null

        /* Payment icon */
        var payImg: Drawable? = null
        if (icon != -1) {
            payImg = ContextCompat.getDrawable(button.context, icon)
            // The icon is sized 18 by 15 dp converted to pixels; setCompoundDrawables, unlike its
            // WithIntrinsicBounds variant, draws with exactly the bounds set here.
            val dw = ToastUtils.dp2px(18.0f)
            val dh = ToastUtils.dp2px(15.0f)
            if (payImg != null) {
                payImg.setBounds(0, 0, dw, dh)
            }
        }

        /* Checkbox */
        val checkbox = ContextCompat.getDrawable(button.context, R.drawable.selector_cb_blue)
        if (checkbox != null) {
            // The check mark is sized the same way, keeping its own minimum width and height.
            checkbox.setBounds(0, 0, checkbox.minimumWidth, checkbox.minimumHeight)
        }
        button.setCompoundDrawables(payImg, null, checkbox, null)
        button.compoundDrawablePadding = button.context.dip(5)

        val resources = button.context.resources
        val spacingMid = resources.getDimensionPixelSize(R.dimen.spacing_medium)
        val padding = button.context.dip(12)
        button.setPadding(spacingMid, padding, spacingMid, padding)

        button.text = label
        button.setTextColor(ContextCompat.getColor(button.context, R.color.text_primary))
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

        // Set correct button background
        val attrs = intArrayOf(android.R.attr.selectableItemBackground)
        val typedValue = TypedValue()
        button.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        val ta = button.context.theme.obtainStyledAttributes(typedValue.resourceId, attrs)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            button.background = ta.getDrawable(0)
        }
        // The TypedArray must be recycled once its drawable has been read.
        ta.recycle()
        return button
    }

    fun pay(activity: Activity, orderReq: PayOrderReq, listener: PayResultListener) {
        this.orderReq = orderReq
        // There is no else branch: with nothing checked, the request is stored but no call is made
        // and the listener never hears back.
        when (checkedRadioButtonId) {
            mWalletPay.id -> {
                /* Wallet */
                UploadHelper.uploadInfo(19, "钱包支付", context)
                HttpHelper.getRetrofit()
                        .create(PayApi::class.java)
                        .payByWallet(orderReq)
                        .compose(RxSchedulers.io_main())
                        .subscribe(object : BaseObserver<Void>(context) {
                            override fun onHandleSuccess(o: Void?) {
                                // Wallet success carries a fixed message; failures pass the
                                // server's message through unchanged.
                                listener.onPayResult(PayResultBean(true, "支付成功"))
                            }

                            override fun onHandleError(code: Int, msg: String) {
                                listener.onPayResult(PayResultBean(false, msg))
                            }
                        })
            }
            wechatPayButton.id -> {
                /* WeChat */
                UploadHelper.uploadInfo(17, "微信支付", context)
                // WeChat and Alipay take two steps: the server first returns a signed order, and
                // then the SDK completes the payment on the device.
                HttpHelper.getRetrofit()
                        .create(PayApi::class.java)
                        .getWxPayOrder(orderReq)
                        .compose(RxSchedulers.io_main())
                        .subscribe(object : BaseObserver<WXPayOrder>(context, false) {
                            override fun onHandleSuccess(data: WXPayOrder) {
                                payWithWechat(data, listener)
                            }
                        })
            }
            alipayPayButton.id -> {
                /* Alipay */
                UploadHelper.uploadInfo(18, "支付宝支付", context)
                HttpHelper.getRetrofit()
                        .create(PayApi::class.java)
                        .getAliPayOrder(orderReq)
                        .compose(RxSchedulers.io_main())
                        .subscribe(object : BaseObserver<AliPayOrder>(context, false) {
                            override fun onHandleSuccess(order: AliPayOrder) {
                                payWithAlipay(activity, order, listener)
                            }
                        })
            }
            abcBankPay.id -> {
                /* 农行 */
                startAbcBankPay(listener)
            }
        }
    }

    /**
     * 查询交易结果
     */
    fun checkOrderStatus(listener: PayResultListener) {
        // Returns silently, with no callback, if pay() has not run yet.
        val orderReq = this.orderReq ?: return
        //只查询农行的订单状态
        if (payChannel != 8) {
            return
        }
        // Only the order code is sent to the query; QueryResultObserver turns the response into a
        // result.
        val orderId = orderReq.orderCode
        HttpHelper.getRetrofit()
                .create(MonthlyService::class.java)
                .queryOrder(orderId)
                .compose(RxSchedulers.io_main())
                .subscribe(QueryResultObserver(listener))
    }

    /**
     * The tag is read back in startAbcBankPay and passed to BankPayHelper.pay; a null or
     * non-String tag arrives there as null.
     */
    fun setAbcBankTag(tag: String?) {
        abcBankPay.tag = tag
    }

    private fun startAbcBankPay(listener: PayResultListener) {
        // Bank payment starts only when the view's context is a ContextThemeWrapper: the Activity
        // itself, or a themed wrapper around it. The activity is null if neither is an Activity.
        if (context is ContextThemeWrapper) {
            val tag = abcBankPay.tag as? String
            val activity = context as? Activity ?: (context as ContextThemeWrapper).baseContext as? Activity
            // The listener is handed over before pay() starts, so the helper has somewhere to
            // report the outcome.
            BankPayHelper.setListener(listener)
            BankPayHelper.pay(activity, tag)
        }
    }

    private fun payWithWechat(order: WXPayOrder, listener: PayResultListener) {
        // This method never calls the listener itself; it is left with WxPayManager for the result
        // that arrives later.
        WxPayManager.setPayResultListener(listener)
        var api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context.applicationContext, order.appid)
        // The app is registered under the appid returned with the order, and the api is then
        // shared through WxPayManager.
        api.registerApp(order.appid)
        WxPayManager.setWxApi(api)
        // Each request field is copied unchanged from the server's signed order.
        var req = com.tencent.mm.opensdk.modelpay.PayReq()
        req.appId = order.appid
        req.partnerId = order.partnerid
        req.prepayId = order.prepayid
        req.packageValue = order.packageX
        req.nonceStr = order.noncestr
        req.timeStamp = order.timestamp
        req.sign = order.sign
        // The request goes through whatever api WxPayManager holds, normally the one stored just
        // above, and is skipped if that is null.
        api = WxPayManager.getWxApi()
        api?.sendReq(req)
    }

    /**
     * 执行支付宝支付
     */
    private fun payWithAlipay(activity: Activity, order: AliPayOrder, listener: PayResultListener) {
        LogUtils.log(order.toString())
        // The order string flows through AlipayPayFunction, which runs the SDK payment, and the
        // result map then goes to PayResultConsumer.
        Observable.just(order.orderInfo)
                .flatMap(AlipayPayFunction(activity))
                .compose<Map<String, String>>(RxSchedulers.io_main())
                .subscribe(PayResultConsumer(listener))
    }

    /**
     * Wraps the SDK result map: unknown keys are ignored, and missing keys stay as empty strings.
     */
    class PayResult(rawResult: Map<String, String>) {
        private var resultStatus = ""
        var memo = ""
            private set
        private var result = ""

        init {
            for ((key, value) in rawResult) {
                when (key) {
                    "resultStatus" -> resultStatus = value
                    "memo" -> memo = value
                    "result" -> result = value
                }

            }
        }

        fun isSuccess(): Boolean {
            return "9000" == result
        }

        override fun toString(): String {
            return ("resultStatus=" + resultStatus
                    + " memo=" + memo + " result=" + result)
        }
    }

    private class AlipayPayFunction(private val activity: Activity) : Function<String, Observable<Map<String, String>>> {

        override fun apply(orderInfo: String): Observable<Map<String, String>> {
            return payAsync(orderInfo)
        }

        private fun payAsync(orderInfo: String): Observable<Map<String, String>> {
            val alipay = PayTask(activity)
            // payV2 runs the payment flow and returns only when it ends, giving back the SDK's
            // key-value result; the true flag asks the SDK to show its loading indicator.
            val result = alipay.payV2(orderInfo, true)
            return Observable.just(result)
        }
    }

    private class PayResultConsumer(private val listener: PayResultListener) : Consumer<Map<String, String>> {
        override fun accept(result: Map<String, String>) {
            handleResult(result)
        }

        private fun handleResult(result: Map<String, String>) {
            val payResult = PayResult(result)
            LogUtils.log(payResult.toString())
            // Reports success when the raw resultStatus entry is "9000" or isSuccess() holds. For
            // example, a map {resultStatus=9000} with no memo reports true with an empty memo.
            if (result["resultStatus"] == "9000" || payResult.isSuccess()) {
                listener.onPayResult(PayResultBean(true, payResult.memo))
            } else {
                listener.onPayResult(PayResultBean(false, payResult.memo))
            }
        }
    }

    /**
     * Uses BaseObserver's no-argument constructor, unlike the observers in pay(), which take the
     * context.
     */
    private class QueryResultObserver(private val listener: PayResultListener) : BaseObserver<QueryOrderRes>() {

        override fun onHandleSuccess(res: QueryOrderRes) {
            handleQueryResult(res)
        }

        private fun handleQueryResult(res: QueryOrderRes) {
            // Order state 2 counts as success; every other state reports failure with a fixed
            // message.
            if (res.orderState == 2) {
                listener.onPayResult(PayResultBean(true, "交易成功"))
            } else {
                listener.onPayResult(PayResultBean(false, "交易失败"))
            }
        }
    }
}
