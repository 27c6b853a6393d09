/*
 * Carries an update message and type plus a list of DailyUpdateBean entries, each pairing an id
 * with an isFree int and an updateSwitch string.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class EditCarVO implements Serializable {
    private List<EditCarVO.DailyUpdateBean> dailyUpdate;
    private String updateMessage;
    private String updateType;

    public List<EditCarVO.DailyUpdateBean> getDailyUpdate() {
        return dailyUpdate;
    }
    public void setDailyUpdate(List<EditCarVO.DailyUpdateBean> dailyUpdate) {
        this.dailyUpdate = dailyUpdate;
    }
    public String getUpdateMessage() {
        return updateMessage;
    }
    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }
    public String getUpdateType() {
        return updateType;
    }
    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }
    public static class DailyUpdateBean implements Serializable {
        private String id;
        /**
         * isFree is a primitive int, so an unset entry reads 0; nothing here gives that number any
         * further meaning.
         */
        private int isFree;
        /**
         * updateSwitch is a String rather than a boolean, so any text can be stored, and callers
         * compare it as text.
         */
        private String updateSwitch;

        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public int getIsFree() {
            return isFree;
        }
        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }
        public String getUpdateSwitch() {
            return updateSwitch;
        }
        public void setUpdateSwitch(String updateSwitch) {
            this.updateSwitch = updateSwitch;
        }
    }
}
