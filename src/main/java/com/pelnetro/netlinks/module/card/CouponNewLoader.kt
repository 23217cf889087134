/*
 * Does the same job as CouponLoader but drives a CouponViewNew. The coupons are requested by user
 * id, and the observer keeps the view and the validation extra. On success both go to showCoupons;
 * on failure the base observer handles the error and then the view shows its empty state.
 */
package com.pelnetro.netlinks.module.card

import com.pelnetro.netlinks.api.CouponApi
import com.pelnetro.netlinks.entity.CouponValidateExtra
import com.pelnetro.netlinks.entity.park.ParkingCoupon
import com.pelnetro.netlinks.module.http.BaseObserver
import com.pelnetro.netlinks.module.http.HttpHelper
import com.pelnetro.netlinks.module.http.RxSchedulers
import com.pelnetro.netlinks.widget.CouponViewNew

/**
 * 优惠券加载器（CouponViewNew 版本）
 *
 * 与CouponLoader逻辑相同，但View为CouponViewNew。
 */
object CouponNewLoader {

    /**
     * 加载优惠券列表
     * 成功时调用couponView.showCoupons()展示优惠券，
     * 失败时调用couponView.showEmpty()展示空状态
     */
    fun load(couponView: CouponViewNew, userId: String, extra: CouponValidateExtra) {
        // The validation extra is never sent to the server; it is held only so showCoupons can use
        // it alongside the returned coupons.
        HttpHelper.getRetrofit().create(CouponApi::class.java)
            .getCoupons(userId)
            .compose(RxSchedulers.io_main())
            .subscribe(CouponNewObserver(couponView, extra))
    }

    // ── 回调 ──

    private class CouponNewObserver(
        private val view: CouponViewNew,
        private val extra: CouponValidateExtra
    ) : BaseObserver<List<ParkingCoupon>>() {
        override fun onHandleSuccess(coupons: List<ParkingCoupon>) {
            view.showCoupons(coupons, extra)
        }

        /**
         * Every error code ends in the empty state; the code and message are used only by the base
         * handling.
         */
        override fun onHandleError(code: Int, message: String) {
            super.onHandleError(code, message)
            view.showEmpty()
        }
    }
}
