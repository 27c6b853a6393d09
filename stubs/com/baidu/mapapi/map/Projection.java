// Stand-in for the Baidu map SDK class com.baidu.mapapi.map.Projection: map point <-> screen
// pixel. This stand-in uses a flat scale (256 px per 360 degrees at zoom 0, doubling with each
// zoom level) around the map centre, which sits in the middle of the MapView.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final LatLng mCenter;
    private final double mPixelsPerDegree;
    private final int mCenterX;
    private final int mCenterY;

    Projection(LatLng center, float zoom, int width, int height) {
        mCenter = center;
        mPixelsPerDegree = 256 * Math.pow(2, zoom) / 360;
        mCenterX = width / 2;
        mCenterY = height / 2;
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(mCenterX + (latLng.longitude - mCenter.longitude) * mPixelsPerDegree),
                (int) Math.round(mCenterY - (latLng.latitude - mCenter.latitude) * mPixelsPerDegree));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(mCenter.latitude - (point.y - mCenterY) / mPixelsPerDegree,
                mCenter.longitude + (point.x - mCenterX) / mPixelsPerDegree);
    }
}
