/*
 * A serializable response with a message and a nested ResUserBean holding loginname, realName and
 * name. Callers read the user through getResUser(), which is null until it is set.
 */
package com.bradadex.model;

import java.io.Serializable;

public class SearchStaffInfoBean implements Serializable {
    private ResUserBean resUser;
    private String message;

    public ResUserBean getResUser() {
        return resUser;
    }
    public void setResUser(ResUserBean resUser) {
        this.resUser = resUser;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    /**
     * Static nested, serialized with the outer bean; realName and name are separate fields, so
     * setting one leaves the other null.
     */
    public static class ResUserBean implements Serializable {
        private String loginname;
        private String realName;
        private String name;

        public String getLoginname() {
            return loginname;
        }
        public void setLoginname(String loginname) {
            this.loginname = loginname;
        }
        public String getRealName() {
            return realName;
        }
        public void setRealName(String realName) {
            this.realName = realName;
        }
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
    }
}
