/*
 * Mirrors a three-level nested result: the outer bean holds one CommonResultBean, which holds a
 * message and a list of CarListBean entries. Reaching an entry means calling getCommonResult, then
 * getCarList, then get on the list, and any of those levels may be null if it was never set. Every
 * nested class is static and Serializable, so serializing the outer bean writes the whole tree.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class VideoCarListBean implements Serializable {
    private CommonResultBean commonResult;

    public CommonResultBean getCommonResult() {
        return commonResult;
    }
    public void setCommonResult(CommonResultBean commonResult) {
        this.commonResult = commonResult;
    }
    public static class CommonResultBean implements Serializable {
        private String message;
        private List<VideoCarListBean.CommonResultBean.CarListBean> carList;

        public String getMessage() {
            return message;
        }
        public void setMessage(String message) {
            this.message = message;
        }
        public List<VideoCarListBean.CommonResultBean.CarListBean> getCarList() {
            return carList;
        }
        public void setCarList(List<VideoCarListBean.CommonResultBean.CarListBean> carList) {
            this.carList = carList;
        }
        public static class CarListBean implements Serializable {
            private String des;
            /**
             * pfprice and price are separate text fields, and nothing here relates one to the
             * other.
             */
            private String pfprice;
            private String price;
            /**
             * A primitive int, so an unset value reads 0 and cannot be told apart from a real
             * zero; the other fields are Strings and read null when unset.
             */
            private int second;
            private String imgUrl;
            private String title;

            public String getDes() {
                return des;
            }
            public void setDes(String des) {
                this.des = des;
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
            public int getSecond() {
                return second;
            }
            public void setSecond(int second) {
                this.second = second;
            }
            public String getImgUrl() {
                return imgUrl;
            }
            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
            public String getTitle() {
                return title;
            }
            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
