package com.pelnetro.netlinks.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.MapView;

public class MapUtils {

    /**
     * Hides the map's built-in overlay control (the logo image or the zoom buttons) that sits at
     * the given child index of the map view. Any other child, such as the map surface, stays.
     */
    public static void setupMapView(MapView mapView, int childIndex) {
        View child = mapView.getChildAt(childIndex);
        if (child instanceof ImageView || child instanceof ZoomControls) {
            child.setVisibility(View.INVISIBLE);
        }
    }
}
