/*
 * Converts a Float in dp to whole pixels through ToastUtils.dp2px.
 */
package com.pelnetro.netlinks.utils

val Float.dp2px: Int
    get() = ToastUtils.dp2px(this)
