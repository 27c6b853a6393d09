/*
 * Wraps one ArrayList of HotcarModel that starts empty; the setter stores the given list itself,
 * so null is accepted and later returned.
 */
package com.bradadex.model;

import java.util.ArrayList;

public class MainPagerVo4 {
    ArrayList<HotcarModel> hotcarList = new ArrayList<HotcarModel>();

    public ArrayList<HotcarModel> getHotcarList() {
        return hotcarList;
    }

    public void setHotcarList(ArrayList<HotcarModel> hotcarList) {
        this.hotcarList = hotcarList;
    }

}
