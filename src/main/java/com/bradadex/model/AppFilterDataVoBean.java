/*
 * Serializable outer class with no fields of its own. It only scopes the static nested
 * PersonalListBean, which holds four strings.
 */
package com.bradadex.model;

import java.io.Serializable;

public class AppFilterDataVoBean implements Serializable {
    /**
     * Static, so it is created without an outer instance, for example new
     * AppFilterDataVoBean.PersonalListBean().
     */
    public static class PersonalListBean implements Serializable {
        private String city;
        private String description;
        private String id;
        private String title;

        public String getCity() {
            return city;
        }
        public void setCity(String city) {
            this.city = city;
        }
        public String getDescription() {
            return description;
        }
        public void setDescription(String description) {
            this.description = description;
        }
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }
}
