/*
 * Carries four display values for a show on an order detail: city name, cover path, stadium name
 * and start time, each behind a plain getter and setter with no checks.
 */
package com.teltatra.princess.model;

public class OrderDetailShowEntity {
    private String cityName;
    private String coverPath;
    private String stadiumName;
    /**
     * A primitive long that reads 0 if it was never set.
     */
    private long startTime;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getStadiumName() {
        return stadiumName;
    }

    public void setStadiumName(String stadiumName) {
        this.stadiumName = stadiumName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
