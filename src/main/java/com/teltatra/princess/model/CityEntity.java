/*
 * Mutable city name with a latitude and longitude, each with a setter. The coordinates default to
 * 0.0 when never set, which cannot be told apart from a real 0.0 position.
 */
package com.teltatra.princess.model;

/**
 * 定位/选择的城市
 */
public class CityEntity {
    private String city;
    private double lat;
    private double lng;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
