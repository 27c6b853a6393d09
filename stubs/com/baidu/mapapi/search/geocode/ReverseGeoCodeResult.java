// Stand-in for the Baidu map SDK class com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
// (point to address).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    private final LatLng location;
    private final AddressComponent addressDetail;

    ReverseGeoCodeResult(LatLng location, AddressComponent addressDetail) {
        this.location = location;
        this.addressDetail = addressDetail;
    }

    public LatLng getLocation() {
        return location;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    /**
     * The stub builds this by joining its province, city and street fields, which its geocoder
     * leaves empty, so it gives an empty string; Baidu's returns the address text its service
     * sent.
     */
    public String getAddress() {
        return addressDetail.province + addressDetail.city + addressDetail.street;
    }

    public static class AddressComponent {
        public String province = "";
        public String city = "";
        public String street = "";
    }
}
