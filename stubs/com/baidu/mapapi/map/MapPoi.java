// Stand-in for the Baidu map SDK class com.baidu.mapapi.map.MapPoi: a place marked on the map's
// base layer. This stand-in draws no base layer, so it never makes one.
package com.baidu.mapapi.map;

public class MapPoi {
}
