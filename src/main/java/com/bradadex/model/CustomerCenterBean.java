/*
 * The outer Serializable class has no fields; its only content is the nested BannerListBean,
 * holding one url string.
 */
package com.bradadex.model;

import java.io.Serializable;

public class CustomerCenterBean implements Serializable {
    public static class BannerListBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
        public void setUrl(String url) {
            this.url = url;
        }
    }
}
