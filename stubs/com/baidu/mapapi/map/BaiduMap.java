// Stand-in for the Baidu map SDK class com.baidu.mapapi.map.BaiduMap (the map of a MapView).
// Plain stand-in: the Baidu map SDK is native and its map service is not rebuilt. This map keeps
// the overlays, centre and zoom the code sets, projects points with a flat scale around the centre,
// shows an info window's view in the MapView and hands taps to the click listeners. It draws no
// map, markers or own-location dot.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private final MapView mView;
    private final List<Overlay> mOverlays = new ArrayList<Overlay>();
    private LatLng mCenter = new LatLng(0, 0);
    private float mZoom = 12;
    private InfoWindow mInfoWindow;
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnMapClickListener mOnMapClickListener;

    BaiduMap(MapView view) {
        mView = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            mCenter = update.target;
        }
        if (update.zoom != null) {
            mZoom = update.zoom;
        }
    }

    /** No animation here: the status is set at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        mOverlays.add(overlay);
        return overlay;
    }

    public void clear() {
        mOverlays.clear();
        hideInfoWindow();
    }

    /** No tiles are drawn, so the map type changes nothing. */
    public void setMapType(int mapType) {
    }

    /** The own-location dot is not drawn. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        hideInfoWindow();
        mInfoWindow = infoWindow;
        Point p = getProjection().toScreenLocation(infoWindow.position);
        View view = infoWindow.view;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.setTranslationX(p.x - view.getMeasuredWidth() / 2f);
        view.setTranslationY(p.y + infoWindow.yOffset - view.getMeasuredHeight());
        mView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void hideInfoWindow() {
        if (mInfoWindow != null) {
            mView.removeView(mInfoWindow.view);
            mInfoWindow = null;
        }
    }

    /** A tap at (x, y) in the MapView: the nearest marker within 40 px, else the map itself. */
    void onTap(float x, float y) {
        Projection projection = getProjection();
        if (mOnMarkerClickListener != null) {
            for (int i = mOverlays.size() - 1; i >= 0; i--) {
                if (!(mOverlays.get(i) instanceof Marker)) {
                    continue;
                }
                Marker marker = (Marker) mOverlays.get(i);
                Point p = projection.toScreenLocation(marker.getPosition());
                if (Math.hypot(p.x - x, p.y - y) <= 40 && mOnMarkerClickListener.onMarkerClick(marker)) {
                    return;
                }
            }
        }
        if (mOnMapClickListener != null) {
            mOnMapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
        }
    }

    public Projection getProjection() {
        return new Projection(mCenter, mZoom, mView.getWidth(), mView.getHeight());
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi poi);
    }
}
