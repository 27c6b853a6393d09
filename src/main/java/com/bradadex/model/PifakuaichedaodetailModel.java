/*
 * Holds a detail view made of one wholesaleExpress record and a list of recommendation records
 * stored in recomendcars. Both records are static nested Serializable classes with only string
 * fields, so the whole graph can be serialized when the list is. Nothing here links the two parts:
 * the list is set and read independently of wholesaleExpress, and each stays null until its setter
 * runs.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class PifakuaichedaodetailModel implements Serializable {
    private WholesaleExpressBean wholesaleExpress;
    /**
     * Holds RecommendListBean entries; the list is stored as given, so null and an empty list are
     * distinct states for callers to handle.
     */
    private List<PifakuaichedaodetailModel.RecommendListBean> recomendcars;

    /**
     * Returns the held record itself, so getWholesaleExpress().getPfPrice() throws
     * NullPointerException when no record was set.
     */
    public WholesaleExpressBean getWholesaleExpress() {
        return wholesaleExpress;
    }
    public void setWholesaleExpress(WholesaleExpressBean wholesaleExpress) {
        this.wholesaleExpress = wholesaleExpress;
    }
    public List<PifakuaichedaodetailModel.RecommendListBean> getRecomendcars() {
        return recomendcars;
    }
    public void setRecomendcars(List<PifakuaichedaodetailModel.RecommendListBean> recomendcars) {
        this.recomendcars = recomendcars;
    }
    /**
     * One recommended entry with areaName, firstSmallPic, money, id and title as strings; money is
     * text, so numeric comparison needs parsing.
     */
    public static class RecommendListBean implements Serializable {
        private String areaName;
        private String firstSmallPic;
        private String money;
        private String id;
        private String title;

        public String getAreaName() {
            return areaName;
        }
        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
        public String getFirstSmallPic() {
            return firstSmallPic;
        }
        public void setFirstSmallPic(String firstSmallPic) {
            this.firstSmallPic = firstSmallPic;
        }
        public String getMoney() {
            return money;
        }
        public void setMoney(String money) {
            this.money = money;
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

    /**
     * Static nested record for the main item; it shares field names such as brandName1,
     * brandName2, mileage and pfPrice with PidaKuaicheVO, but nothing here copies data between
     * them.
     */
    public static class WholesaleExpressBean implements Serializable {
        private String id;
        private String useDate;
        private String brandName1;
        private String brandName2;
        private String mileage;
        private String pfPrice;
        /**
         * carPhoto is a single string, not a list, so this record carries one photo reference.
         */
        private String carPhoto;
        private String areaName;
        private String createTime;
        private String description;
        private String userPhoto;
        /**
         * showPhone is text, not a boolean, so a caller tests it by comparing strings, and null
         * means it was never set.
         */
        private String showPhone;

        /**
         * id is a string, so two ids match only by equals on the text, not by numeric value: "07"
         * and "7" differ.
         */
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getUseDate() {
            return useDate;
        }
        public void setUseDate(String useDate) {
            this.useDate = useDate;
        }
        public String getBrandName1() {
            return brandName1;
        }
        public void setBrandName1(String brandName1) {
            this.brandName1 = brandName1;
        }
        public String getBrandName2() {
            return brandName2;
        }
        public void setBrandName2(String brandName2) {
            this.brandName2 = brandName2;
        }
        public String getMileage() {
            return mileage;
        }
        public void setMileage(String mileage) {
            this.mileage = mileage;
        }
        public String getPfPrice() {
            return pfPrice;
        }
        public void setPfPrice(String pfPrice) {
            this.pfPrice = pfPrice;
        }
        public String getCarPhoto() {
            return carPhoto;
        }
        public void setCarPhoto(String carPhoto) {
            this.carPhoto = carPhoto;
        }
        public String getAreaName() {
            return areaName;
        }
        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
        public String getCreateTime() {
            return createTime;
        }
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
        public String getDescription() {
            return description;
        }
        public void setDescription(String description) {
            this.description = description;
        }
        public String getUserPhoto() {
            return userPhoto;
        }
        public void setUserPhoto(String userPhoto) {
            this.userPhoto = userPhoto;
        }
        public String getShowPhone() {
            return showPhone;
        }
        public void setShowPhone(String showPhone) {
            this.showPhone = showPhone;
        }
    }
}
