/*
 * Holds only a whethreadcount String and a list of CarFriendCircleVO.HotlistBean, the same pair a
 * CarFriendCircleVO carries, so one can be filled from the other by copying those two fields.
 */
package com.bradadex.model;

import java.util.List;

public class CarFriendHeadVO {

    private String whethreadcount;
    /**
     * Stored by reference, so passing in a CarFriendCircleVO's hotlist makes both objects share
     * one list.
     */
    private List<CarFriendCircleVO.HotlistBean> hotlist;

    public String getWhethreadcount() {
        return whethreadcount;
    }

    public void setWhethreadcount(String whethreadcount) {
        this.whethreadcount = whethreadcount;
    }

    public List<CarFriendCircleVO.HotlistBean> getHotlist() {
        return hotlist;
    }

    public void setHotlist(List<CarFriendCircleVO.HotlistBean> hotlist) {
        this.hotlist = hotlist;
    }
}
