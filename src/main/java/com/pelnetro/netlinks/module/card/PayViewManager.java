package com.pelnetro.netlinks.module.card;

import com.pelnetro.netlinks.widget.PayView;

import java.lang.ref.WeakReference;

/**
 * Keeps the PayView created last, the one whose order a bank payment returns to. It is held weakly
 * so the screen that owns it can go away.
 */
public class PayViewManager {

    private static WeakReference<PayView> current;

    public static void register(PayView payView) {
        current = new WeakReference<>(payView);
    }
}
