// Stand-in for the Baidu map SDK class com.baidu.mapapi.map.MyLocationConfiguration: how the
// location dot is drawn, which this stand-in does not draw.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }

    public enum LocationMode {
        NORMAL
    }
}
