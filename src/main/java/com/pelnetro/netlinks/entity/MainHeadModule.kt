/*
 * Immutable data holder pairing a name with image, flag and link values.
 */
package com.pelnetro.netlinks.entity

data class MainHeadModule(val name: String, val drawableId: Int, val drawableUrl: String, val flagname: String, val linkurl: String, val flagDraw: Int)
