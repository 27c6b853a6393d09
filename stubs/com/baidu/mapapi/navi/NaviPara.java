// Stand-in for the Baidu map SDK class com.baidu.mapapi.navi.NaviPara (older navigation request).
package com.baidu.mapapi.navi;

import com.baidu.mapapi.model.LatLng;

public class NaviPara {
    public LatLng startPoint;
    public LatLng endPoint;
    public String startName;
    public String endName;
}
