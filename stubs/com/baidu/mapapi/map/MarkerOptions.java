// Stand-in for the Baidu map SDK class com.baidu.mapapi.map.MarkerOptions: a marker to add. No
// marker is drawn, so only its position counts.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private LatLng mPosition;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (mPosition == null) {
            throw new IllegalArgumentException("marker's position can not be null");
        }
        return new Marker(mPosition);
    }
}
