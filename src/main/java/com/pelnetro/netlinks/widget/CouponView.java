/*
 * Vertical list of plain text lines, rebuilt from scratch by each showCoupons or showEmpty call.
 * Both end in addLine, which creates one padded TextView per line.
 */
package com.pelnetro.netlinks.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.entity.CouponValidateExtra;
import com.pelnetro.netlinks.entity.park.ParkingCoupon;

import java.util.List;

/**
 * Lists the user's parking coupons, one line each.
 */
public class CouponView extends LinearLayout {

    public CouponView(Context context) {
        this(context, null);
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void showCoupons(List<ParkingCoupon> coupons, CouponValidateExtra extra) {
        // An empty list shows the single empty-message line instead; a null list throws here.
        if (coupons.isEmpty()) {
            showEmpty();
            return;
        }
        // Old lines are dropped first, so calling again replaces the list rather than appending to
        // it.
        removeAllViews();
        for (ParkingCoupon coupon : coupons) {
            // Name, amount and end time are the three format arguments of the item string
            // resource, in that order.
            addLine(getContext().getString(R.string.views_coupon_item,
                    coupon.getCouponName(), coupon.getCouponMoney(), coupon.getEndTime()));
        }
    }

    public void showEmpty() {
        removeAllViews();
        addLine(getContext().getString(R.string.views_coupon_empty));
    }

    private void addLine(String text) {
        TextView line = new TextView(getContext());
        // The dimension resolves to whole pixels and is used on all four sides of every line.
        int padding = getResources().getDimensionPixelSize(R.dimen.views_coupon_padding);
        line.setPadding(padding, padding, padding, padding);
        line.setText(text);
        addView(line);
    }
}
