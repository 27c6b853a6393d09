/*
 * Groups records into titled lists: boostList holds BoostListBean entries, each with a title and a
 * root list of RootBean records, and recommendObj reuses FindCarModel.RecommendObjBeanBean.
 * Everything is a plain getter or setter with no checks, so any list or object may be null and
 * lists are kept by reference. RootBean repeats FindCarModel field names such as photoAddress,
 * filteDateRow1, filteDateRow2, pfprice and price, but it is a separate class with no link to
 * FindCarModel, so values move between them only field by field.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class FindCarSupplementCarBean implements Serializable {
    private List<BoostListBean> boostList;
    /**
     * Typed with FindCarModel's nested class, so any change to RecommendObjBeanBean's fields
     * changes this bean's shape too.
     */
    private FindCarModel.RecommendObjBeanBean recommendObj;

    public List<BoostListBean> getBoostList() {
        return boostList;
    }
    public void setBoostList(List<BoostListBean> boostList) {
        this.boostList = boostList;
    }
    public FindCarModel.RecommendObjBeanBean getRecommendObj() {
        return recommendObj;
    }
    public void setRecommendObj(FindCarModel.RecommendObjBeanBean recommendObj) {
        this.recommendObj = recommendObj;
    }
    public static class BoostListBean implements Serializable {
        private String title;
        /**
         * With two levels of nesting, reaching one record takes
         * getBoostList().get(i).getRoot().get(j), with a null check on each list along the way.
         */
        private List<RootBean> root;

        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public List<RootBean> getRoot() {
            return root;
        }
        public void setRoot(List<RootBean> root) {
            this.root = root;
        }
        public static class RootBean implements Serializable {
            private String creditDes;
            private String photoAddress;
            private String filteDateRow1;
            private String filteDateRow2;
            private String id;
            /**
             * pfprice and price are separate Strings, and no relation between them is enforced
             * here.
             */
            private String pfprice;
            private String price;

            public String getCreditDes() {
                return creditDes;
            }
            public void setCreditDes(String creditDes) {
                this.creditDes = creditDes;
            }
            public String getPhotoAddress() {
                return photoAddress;
            }
            public void setPhotoAddress(String photoAddress) {
                this.photoAddress = photoAddress;
            }
            public String getFilteDateRow1() {
                return filteDateRow1;
            }
            public void setFilteDateRow1(String filteDateRow1) {
                this.filteDateRow1 = filteDateRow1;
            }
            public String getFilteDateRow2() {
                return filteDateRow2;
            }
            public void setFilteDateRow2(String filteDateRow2) {
                this.filteDateRow2 = filteDateRow2;
            }
            public String getId() {
                return id;
            }
            public void setId(String id) {
                this.id = id;
            }
            public String getPfprice() {
                return pfprice;
            }
            public void setPfprice(String pfprice) {
                this.pfprice = pfprice;
            }
            public String getPrice() {
                return price;
            }
            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
