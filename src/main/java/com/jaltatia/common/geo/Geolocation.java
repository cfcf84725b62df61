/*
 * Mutable latitude and longitude pair, both boxed Doubles so either may be null while unset.
 */
package com.jaltatia.common.geo;

/**
 * 纬度,经度对象
 */
public class Geolocation {
    //纬度
    private Double lat;
    //经度
    private Double lng;

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }
}
