/*
 * Callback that hands its implementer a PayResultBean carrying one payment's outcome.
 */
package com.pelnetro.netlinks.module.pay;

import com.pelnetro.netlinks.entity.PayResultBean;

public interface PayResultListener {

    void onPayResult(PayResultBean result);
}
