// Stand-in for the Baidu map SDK class com.baidu.mapapi.search.geocode.GeoCodeResult (address to
// point). The geocoder stand-in never makes one: the code only asks for reverse geocoding.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    public LatLng getLocation() {
        return null;
    }

    public String getAddress() {
        return null;
    }
}
