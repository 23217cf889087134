package com.pelnetro.netlinks.module.card;

import com.pelnetro.netlinks.widget.PayView;

/**
 * PayView registers itself here when created; nothing in the app asks for the registered view, so
 * nothing is kept.
 */
public class PayViewManager {

    public static void register(PayView payView) {
    }
}
