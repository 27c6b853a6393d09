// Stand-in for the Baidu map SDK class com.baidu.mapapi.map.BitmapDescriptor: a marker icon.
// Nothing is drawn, so no image is decoded or kept.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    BitmapDescriptor() {
    }

    public void recycle() {
    }
}
