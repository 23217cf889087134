// Stand-in for the Baidu Map SDK that lets the app's code run; not the vendor's code.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private final BitmapDescriptor icon;
    private final LatLng position;
    private final int zIndex;
    private final Bundle extraInfo;

    Marker(BitmapDescriptor icon, LatLng position, int zIndex, Bundle extraInfo) {
        this.icon = icon;
        this.position = position;
        this.zIndex = zIndex;
        this.extraInfo = extraInfo;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public int getZIndex() {
        return zIndex;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
