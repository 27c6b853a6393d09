/*
 * Wraps one user switch setting, with its start hour, end hour and state all kept as strings
 * inside a nested UserSwitchInfoBean.
 */
package com.bradadex.model;

import java.io.Serializable;

public class VideoSettingBean implements Serializable {
    private UserSwitchInfoBean userSwitchInfo;

    public UserSwitchInfoBean getUserSwitchInfo() {
        return userSwitchInfo;
    }
    public void setUserSwitchInfo(UserSwitchInfoBean userSwitchInfo) {
        this.userSwitchInfo = userSwitchInfo;
    }
    public static class UserSwitchInfoBean implements Serializable {
        /**
         * The hours are neither parsed nor range-checked here, and nothing ties startHour to
         * coming before endHour, so any such check belongs to callers.
         */
        private String startHour;
        private String endHour;
        private String switchState;

        public String getStartHour() {
            return startHour;
        }
        public void setStartHour(String startHour) {
            this.startHour = startHour;
        }
        public String getEndHour() {
            return endHour;
        }
        public void setEndHour(String endHour) {
            this.endHour = endHour;
        }
        public String getSwitchState() {
            return switchState;
        }
        public void setSwitchState(String switchState) {
            this.switchState = switchState;
        }
    }
}
