/*
 * Two scale choices that an ImageOptions stores through setScaleType.
 */
package com.pelnetro.netlinks.utils.image;

public enum ScaleMode {
    CENTER_CROP,
    FIT_CENTER
}
