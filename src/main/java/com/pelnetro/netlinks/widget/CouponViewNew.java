package com.pelnetro.netlinks.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The coupon list used by CouponNewLoader; it shows coupons like CouponView.
 */
public class CouponViewNew extends CouponView {

    public CouponViewNew(Context context) {
        super(context);
    }

    public CouponViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
