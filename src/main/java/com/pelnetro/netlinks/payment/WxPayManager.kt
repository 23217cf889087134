/*
 * Process-wide holder for a single pay-result listener and a single WeChat API instance. Setting
 * either value replaces the previous one. deliverResult wraps the outcome in a PayResultBean for
 * the current listener and drops it when no listener is set.
 */
package com.pelnetro.netlinks.payment

import com.pelnetro.netlinks.entity.PayResultBean
import com.pelnetro.netlinks.module.pay.PayResultListener
import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * 支付结果管理器（单例），保存支付结果监听器并分发支付结果。
 */
object WxPayManager {

    private var payResultListener: PayResultListener? = null
    private var wxApi: IWXAPI? = null

    /**
     * 设置支付结果监听器
     * @param listener 支付结果监听器
     */
    fun setPayResultListener(listener: PayResultListener?) {
        payResultListener = listener
    }

    fun getWxApi(): IWXAPI? = wxApi

    fun setWxApi(api: IWXAPI?) {
        wxApi = api
    }

    /**
     * 分发支付结果
     * @param success 是否支付成功
     * @param errStr 错误描述
     */
    fun deliverResult(success: Boolean, errStr: String) {
        payResultListener?.onPayResult(PayResultBean(success, errStr))
    }
}
