// Stand-in for the Baidu location SDK class com.baidu.location.BDLocation: a position fix with
// its address parts.
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private float radius;
    private String province;
    private String city;
    private String street;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Always 0 here, since nothing sets the radius; the SDK reports the fix's accuracy in metres.
     */
    public float getRadius() {
        return radius;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getStreet() {
        return street;
    }

    public void setAddress(String province, String city, String street) {
        this.province = province;
        this.city = city;
        this.street = street;
    }
}
