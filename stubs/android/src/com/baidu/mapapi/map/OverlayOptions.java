// Stand-in for the Baidu Map SDK that lets the app's code run; not the vendor's code.
package com.baidu.mapapi.map;

/**
 * The description of an overlay; BaiduMap.addOverlay turns it into the overlay.
 */
public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
