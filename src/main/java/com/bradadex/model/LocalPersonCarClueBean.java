/*
 * Serializable holder for a message, a vipOrCluePack string and a list of PersonalCarListBean
 * entries, each with city, content and title as text. Setters store references and getters return
 * those same references.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class LocalPersonCarClueBean implements Serializable {
    /**
     * Null until set and returned by reference, so callers should treat null and an empty list as
     * separate cases.
     */
    private List<PersonalCarListBean> personalCarList;
    private String message;
    /**
     * Held as a single String, so any choice between the options it names is made by the caller
     * comparing its text.
     */
    private String vipOrCluePack;

    public List<PersonalCarListBean> getPersonalCarList() {
        return personalCarList;
    }
    public void setPersonalCarList(List<PersonalCarListBean> personalCarList) {
        this.personalCarList = personalCarList;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public String getVipOrCluePack() {
        return vipOrCluePack;
    }
    public void setVipOrCluePack(String vipOrCluePack) {
        this.vipOrCluePack = vipOrCluePack;
    }
    public static class PersonalCarListBean implements Serializable {
        private String city;
        private String content;
        private String title;

        public String getCity() {
            return city;
        }
        public void setCity(String city) {
            this.city = city;
        }
        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }
}
