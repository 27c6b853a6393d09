// Stand-in for the Baidu map SDK class com.baidu.mapapi.map.MapStatusUpdate: a change of the
// map's centre and/or zoom (null = unchanged), made by MapStatusUpdateFactory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    final LatLng target;
    final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
