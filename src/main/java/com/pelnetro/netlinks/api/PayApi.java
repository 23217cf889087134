/*
 * Retrofit endpoints for the wallet and for paying an order: the balance and paged records, then
 * one POST per payment channel, each taking the same PayOrderReq body and returning that channel's
 * order data.
 */
package com.pelnetro.netlinks.api;

import com.pelnetro.netlinks.entity._req.PayOrderReq;
import com.pelnetro.netlinks.entity.pay.AliPayOrder;
import com.pelnetro.netlinks.entity.pay.WXPayOrder;
import com.pelnetro.netlinks.entity.pay.WalletMoney;
import com.pelnetro.netlinks.entity.pay.WalletMoneyDetail;
import com.pelnetro.netlinks.module.http.HttpResult;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PayApi {
    @GET("wallet/money")
    Observable<HttpResult<WalletMoney>> getWalletMoney(@Query("userId") String userId);

    @GET("wallet/records")
    Observable<HttpResult<ArrayList<WalletMoneyDetail>>> getWalletRecords(@Query("userId") String userId, @Query("moneyType") int moneyType,
                                                                         @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Returns no data, so only the wrapper's outcome tells the caller whether the payment went
     * through.
     */
    @POST("pay/wallet")
    Observable<HttpResult<Void>> payByWallet(@Body PayOrderReq req);

    @POST("pay/wechat")
    Observable<HttpResult<WXPayOrder>> getWxPayOrder(@Body PayOrderReq req);

    @POST("pay/alipay")
    Observable<HttpResult<AliPayOrder>> getAliPayOrder(@Body PayOrderReq req);

    /**
     * This channel answers with a plain string inside the wrapper.
     */
    @POST("pay/abc")
    Observable<HttpResult<String>> getAbcPayToken(@Body PayOrderReq req);
}
