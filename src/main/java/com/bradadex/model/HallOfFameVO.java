/*
 * Holds one list of ListBean entries, each with five strings: company name, cover photo, title,
 * url and username. Nothing is parsed or validated. Getters hand back exactly what the setters
 * stored, including null when a setter was never called.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class HallOfFameVO implements Serializable {
    /**
     * Returned by reference from getList, so a caller that adds or removes entries edits this
     * object's list directly.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }
    public void setList(List<ListBean> list) {
        this.list = list;
    }
    public static class ListBean implements Serializable {
        private String companyname;
        private String coverphoto;
        private String title;
        private String url;
        private String username;

        public String getCompanyname() {
            return companyname;
        }
        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }
        public String getCoverphoto() {
            return coverphoto;
        }
        public void setCoverphoto(String coverphoto) {
            this.coverphoto = coverphoto;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getUrl() {
            return url;
        }
        public void setUrl(String url) {
            this.url = url;
        }
        public String getUsername() {
            return username;
        }
        public void setUsername(String username) {
            this.username = username;
        }
    }
}
