/*
 * Holds a set of int counters for cars, deals, sales and daily figures, each starting at zero and
 * changed only through its setter. Nothing here sums or checks the values, so negative numbers and
 * totals that disagree are stored as given.
 */
package com.bradadex.model;

public class CountInfo {

    /**
     * The explicit zeros equal Java's default for int fields, so a new object reports 0 for every
     * counter before any setter runs.
     */
    private int carDealCount=0;
    private int carSaleCount=0;
    private int manageCount=0;
    private int requireCount =0;
    private int carPfCount=0;
    private int todayDeal=0;

    public int getTodayDeal() {
        return todayDeal;
    }

    public void setTodayDeal(int todayDeal) {
        this.todayDeal = todayDeal;
    }

    public int getTodayAdd() {
        return todayAdd;
    }

    public void setTodayAdd(int todayAdd) {
        this.todayAdd = todayAdd;
    }

    /**
     * Declared below accessors that use it. Java permits this, and the zero initializer still runs
     * during construction, before any getter can be called.
     */
    private int todayAdd=0;
    private int forsaleCount=0;
    private int soldoutCount=0;

    public int getForsaleCount() {
        return forsaleCount;
    }

    public void setForsaleCount(int forsaleCount) {
        this.forsaleCount = forsaleCount;
    }

    public int getSoldoutCount() {
        return soldoutCount;
    }

    public void setSoldoutCount(int soldoutCount) {
        this.soldoutCount = soldoutCount;
    }

    public int getCarPfCount() {
        return carPfCount;
    }

    public void setCarPfCount(int carPfCount) {
        this.carPfCount = carPfCount;
    }

    public int getRequireCount() {
        return requireCount;
    }

    public void setRequireCount(int requireCount) {
        this.requireCount = requireCount;
    }

    public int getCarDealCount() {
        return carDealCount;
    }

    public void setCarDealCount(int carDealCount) {
        this.carDealCount = carDealCount;
    }

    public int getCarSaleCount() {
        return carSaleCount;
    }

    public void setCarSaleCount(int carSaleCount) {
        this.carSaleCount = carSaleCount;
    }

    public int getManageCount() {
        return manageCount;
    }

    public void setManageCount(int manageCount) {
        this.manageCount = manageCount;
    }
}
