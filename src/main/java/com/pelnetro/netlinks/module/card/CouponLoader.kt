/*
 * Fetches a user's parking coupons and shows them in a CouponView. load only builds the request;
 * the private observer holds the view and the validation extra. On success both go to showCoupons,
 * and on any error the base observer's handling runs before the view shows its empty state.
 */
package com.pelnetro.netlinks.module.card

import com.pelnetro.netlinks.api.CouponApi
import com.pelnetro.netlinks.entity.CouponValidateExtra
import com.pelnetro.netlinks.entity.park.ParkingCoupon
import com.pelnetro.netlinks.module.http.BaseObserver
import com.pelnetro.netlinks.module.http.HttpHelper
import com.pelnetro.netlinks.module.http.RxSchedulers
import com.pelnetro.netlinks.widget.CouponView

/**
 * 优惠券加载器
 *
 * 封装请求优惠券 + 交由CouponView展示的逻辑链。
 */
object CouponLoader {

    /**
     * 加载优惠券列表
     * 成功时调用couponView.showCoupons()展示优惠券，
     * 失败时调用couponView.showEmpty()展示空状态
     */
    fun load(couponView: CouponView, userId: String, extra: CouponValidateExtra) {
        // extra is not part of the request; it only travels in the observer so it can reach
        // showCoupons with the result.
        HttpHelper.getRetrofit().create(CouponApi::class.java)
            .getCoupons(userId)
            .compose(RxSchedulers.io_main())
            .subscribe(CouponObserver(couponView, extra))
    }

    // ── 回调 ──

    private class CouponObserver(
        private val view: CouponView,
        private val extra: CouponValidateExtra
    ) : BaseObserver<List<ParkingCoupon>>() {
        override fun onHandleSuccess(coupons: List<ParkingCoupon>) {
            view.showCoupons(coupons, extra)
        }

        override fun onHandleError(code: Int, message: String) {
            // super runs first, so the base error handling happens before the empty state replaces
            // the list.
            super.onHandleError(code, message)
            view.showEmpty()
        }
    }
}
