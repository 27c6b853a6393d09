/*
 * Holds a message and a list of store entries. Each entry is a Serializable set of String fields
 * that can be sorted by its letter field through Comparable. Sorting a list of entries, for
 * example with Collections.sort, puts entries that have a letter in ascending string order. Any
 * entry whose letter is null or empty goes to the end.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class AreaBean implements Serializable {
    private String message;
    private List<AreaBean.CxjStoreListBean> cxjStoreList;

    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public List<AreaBean.CxjStoreListBean> getCxjStoreList() {
        return cxjStoreList;
    }
    public void setCxjStoreList(List<AreaBean.CxjStoreListBean> cxjStoreList) {
        this.cxjStoreList = cxjStoreList;
    }
    /**
     * Static nested type, so entries can be created and serialized without an outer AreaBean
     * instance.
     */
    public static class CxjStoreListBean implements Serializable, Comparable<CxjStoreListBean> {
        private String province;
        private String city;
        private String letter;
        private String address;
        private String area;
        private String juli;
        private String store_name;
        private String tel;

        /** 按首字母排序, 没有字母的排在最后 */
        @Override
        public int compareTo(CxjStoreListBean other) {
            // Null is read as the empty string, so a missing letter on either side never throws,
            // and null and "" sort the same.
            String a = letter == null ? "" : letter;
            String b = other.letter == null ? "" : other.letter;
            // When exactly one side is empty, the empty one sorts after. For example, "" against
            // "B" returns 1, and "B" against "" returns -1.
            if (a.isEmpty() != b.isEmpty()) {
                return a.isEmpty() ? 1 : -1;
            }
            // When both letters are empty or both are non-empty, this is plain String.compareTo,
            // which is case-sensitive, so "Z" sorts before "a". Two empty letters compare as 0 and
            // keep their order under a stable sort.
            return a.compareTo(b);
        }

        public String getProvince() {
            return province;
        }
        public void setProvince(String province) {
            this.province = province;
        }
        public String getCity() {
            return city;
        }
        public void setCity(String city) {
            this.city = city;
        }
        public String getLetter() {
            return letter;
        }
        public void setLetter(String letter) {
            this.letter = letter;
        }
        public String getAddress() {
            return address;
        }
        public void setAddress(String address) {
            this.address = address;
        }
        public String getArea() {
            return area;
        }
        public void setArea(String area) {
            this.area = area;
        }
        public String getJuli() {
            return juli;
        }
        public void setJuli(String juli) {
            this.juli = juli;
        }
        public String getStore_name() {
            return store_name;
        }
        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }
        public String getTel() {
            return tel;
        }
        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
