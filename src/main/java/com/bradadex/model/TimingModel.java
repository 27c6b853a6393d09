/*
 * Describes one timing entry: an id, a timingType, car and station ids, a time, start and end
 * dates, a weekDay and an array of station names. Every value is text except stationName, and the
 * bean does no parsing, so checks such as startDate coming before endDate are left to callers.
 */
package com.bradadex.model;

import java.io.Serializable;

public class TimingModel implements Serializable {
    private String id;
    private String timingType;
    private String carIds;
    private String time;
    private String endDate;
    /**
     * stationIds is one string while stationName is an array; the class does not keep their counts
     * or order in step.
     */
    private String stationIds;
    /**
     * The getter and setter pass the array itself, not a copy, so writing into the returned array
     * changes this object.
     */
    private String[] stationName;
    private String weekDay;
    private String startDate;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getTimingType() {
        return timingType;
    }
    public void setTimingType(String timingType) {
        this.timingType = timingType;
    }
    public String getCarIds() {
        return carIds;
    }
    public void setCarIds(String carIds) {
        this.carIds = carIds;
    }
    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public String getEndDate() {
        return endDate;
    }
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
    public String getStationIds() {
        return stationIds;
    }
    public void setStationIds(String stationIds) {
        this.stationIds = stationIds;
    }
    public String[] getStationName() {
        return stationName;
    }
    public void setStationName(String[] stationName) {
        this.stationName = stationName;
    }
    public String getWeekDay() {
        return weekDay;
    }
    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }
    public String getStartDate() {
        return startDate;
    }
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
