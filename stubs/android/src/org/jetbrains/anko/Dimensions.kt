// Stand-in for Anko's dimension helpers that lets the app's code run; not the vendor's code.
package org.jetbrains.anko

import android.content.Context

fun Context.dip(value: Int): Int = Math.round(value * resources.displayMetrics.density)
