/*
 * Holds one result payload as serializable beans: scalar strings such as brandName, areaName, mile
 * and the price fields, plus lists of nested beans for price groups, per-area prices, matched
 * users, stock, yearly prices and other cars. Each accessor only stores or returns one field, so
 * values pass through unchanged and no field is derived from another. Prices appear both as
 * strings and as primitive floats, so an unset string reads as null while an unset float reads as
 * 0.0f. The list element types are static classes of this file, and the qualified and plain names
 * used for them denote the same types.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class CarAssessResultBean implements Serializable {
    /**
     * Each PgPriceBean groups a type string with its own list of PriceDataBean rows; neither level
     * is sorted or checked here.
     */
    private List<PgPriceBean> pgPrice;
    /**
     * Elements are AreaPriceBean, pairing a float price with a privName string.
     */
    private List<AreaPriceBean> pingGuAdjacentarea;
    private String brandLogo;
    /**
     * Elements are MatchUserListBean; the caller's list is kept as the same reference.
     */
    private List<MatchUserListBean> matchUserList;
    /**
     * Written with the qualified name CarAssessResultBean.StockBean; inside this class that is the
     * same type as plain StockBean.
     */
    private List<CarAssessResultBean.StockBean> areaCodeCarStock;
    private String brandName;
    private List<CarAssessResultBean.YearPriceBean> carYearPrice;
    private List<CarAssessResultBean.RecomendcarsBean> recomendcars;
    private String xinchejiage;
    private String areaName;
    /**
     * buy_price and single_price keep their underscores, and so do their accessors (getBuy_price,
     * getSingle_price), so code that finds properties by accessor name must use those exact
     * spellings.
     */
    private String buy_price;
    private String des;
    private String mile;
    private String single_price;
    /**
     * The identifier starts with _$, which Java allows; its accessors keep that prefix as
     * get_$4sDes and set_$4sDes.
     */
    private String _$4sDes;
    private String serialId;

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes groups changes
     * this bean's state too.
     */
    public List<PgPriceBean> getPgPrice() {
        return pgPrice;
    }
    /**
     * Stores the reference given; null is accepted and then makes getPgPrice() return null.
     */
    public void setPgPrice(List<PgPriceBean> pgPrice) {
        this.pgPrice = pgPrice;
    }
    public List<AreaPriceBean> getPingGuAdjacentarea() {
        return pingGuAdjacentarea;
    }
    public void setPingGuAdjacentarea(List<AreaPriceBean> pingGuAdjacentarea) {
        this.pingGuAdjacentarea = pingGuAdjacentarea;
    }
    public String getBrandLogo() {
        return brandLogo;
    }
    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }
    public List<MatchUserListBean> getMatchUserList() {
        return matchUserList;
    }
    public void setMatchUserList(List<MatchUserListBean> matchUserList) {
        this.matchUserList = matchUserList;
    }
    public List<CarAssessResultBean.StockBean> getAreaCodeCarStock() {
        return areaCodeCarStock;
    }
    public void setAreaCodeCarStock(List<CarAssessResultBean.StockBean> areaCodeCarStock) {
        this.areaCodeCarStock = areaCodeCarStock;
    }
    public String getBrandName() {
        return brandName;
    }
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
    public List<CarAssessResultBean.YearPriceBean> getCarYearPrice() {
        return carYearPrice;
    }
    public void setCarYearPrice(List<CarAssessResultBean.YearPriceBean> carYearPrice) {
        this.carYearPrice = carYearPrice;
    }
    public List<CarAssessResultBean.RecomendcarsBean> getRecomendcars() {
        return recomendcars;
    }
    public void setRecomendcars(List<CarAssessResultBean.RecomendcarsBean> recomendcars) {
        this.recomendcars = recomendcars;
    }
    public String getXinchejiage() {
        return xinchejiage;
    }
    public void setXinchejiage(String xinchejiage) {
        this.xinchejiage = xinchejiage;
    }
    public String getAreaName() {
        return areaName;
    }
    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
    public String getBuy_price() {
        return buy_price;
    }
    public void setBuy_price(String buy_price) {
        this.buy_price = buy_price;
    }
    public String getDes() {
        return des;
    }
    public void setDes(String des) {
        this.des = des;
    }
    public String getMile() {
        return mile;
    }
    public void setMile(String mile) {
        this.mile = mile;
    }
    public String getSingle_price() {
        return single_price;
    }
    public void setSingle_price(String single_price) {
        this.single_price = single_price;
    }
    public String get_$4sDes() {
        return _$4sDes;
    }
    public void set_$4sDes(String _$4sDes) {
        this._$4sDes = _$4sDes;
    }
    public String getSerialId() {
        return serialId;
    }
    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }
    /**
     * price is a float, which keeps only about seven significant decimal digits: setting
     * 123456.789f actually stores 123456.7890625.
     */
    public static class AreaPriceBean implements Serializable {
        private float price;
        private String privName;

        public float getPrice() {
            return price;
        }
        public void setPrice(float price) {
            this.price = price;
        }
        public String getPrivName() {
            return privName;
        }
        public void setPrivName(String privName) {
            this.privName = privName;
        }
    }

    /**
     * All eight fields are strings that default to null; none is parsed, so personalcredit or
     * personalvip carry whatever text was set.
     */
    public static class MatchUserListBean implements Serializable {
        private String mobile;
        private String company;
        private String personalcredit;
        private String personalphoto;
        private String personalvip;
        private String cfxuser;
        private String personalname;
        private String username;

        public String getMobile() {
            return mobile;
        }
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
        public String getCompany() {
            return company;
        }
        public void setCompany(String company) {
            this.company = company;
        }
        public String getPersonalcredit() {
            return personalcredit;
        }
        public void setPersonalcredit(String personalcredit) {
            this.personalcredit = personalcredit;
        }
        public String getPersonalphoto() {
            return personalphoto;
        }
        public void setPersonalphoto(String personalphoto) {
            this.personalphoto = personalphoto;
        }
        public String getPersonalvip() {
            return personalvip;
        }
        public void setPersonalvip(String personalvip) {
            this.personalvip = personalvip;
        }
        public String getCfxuser() {
            return cfxuser;
        }
        public void setCfxuser(String cfxuser) {
            this.cfxuser = cfxuser;
        }
        public String getPersonalname() {
            return personalname;
        }
        public void setPersonalname(String personalname) {
            this.personalname = personalname;
        }
        public String getUsername() {
            return username;
        }
        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * A labelled group: type names the group and data holds its PriceDataBean rows in list order.
     */
    public static class PgPriceBean implements Serializable {
        private List<PriceDataBean> data;
        private String type;

        public List<PriceDataBean> getData() {
            return data;
        }
        public void setData(List<PriceDataBean> data) {
            this.data = data;
        }
        public String getType() {
            return type;
        }
        public void setType(String type) {
            this.type = type;
        }
        /**
         * Nested one level deeper, inside PgPriceBean, so its full name is
         * CarAssessResultBean.PgPriceBean.DataBean.
         */
        public static class DataBean implements Serializable {
            private String price;

            public String getPrice() {
                return price;
            }
            public void setPrice(String price) {
                this.price = price;
            }
        }
    }

    /**
     * One float field; its setter accepts any float, including NaN and negative values.
     */
    public static class PingGuAdjacentareaBean implements Serializable {
        private float price;

        public float getPrice() {
            return price;
        }
        public void setPrice(float price) {
            this.price = price;
        }
    }

    /**
     * Row type for PgPriceBean.data; its price is a string, unlike the float price in
     * AreaPriceBean and YearPriceBean, so callers must parse it before comparing amounts
     * numerically.
     */
    public static class PriceDataBean implements Serializable {
        private String dsc;
        private String price;
        private String title;

        public String getDsc() {
            return dsc;
        }
        public void setDsc(String dsc) {
            this.dsc = dsc;
        }
        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Shares its simple name with CarDetailVO.RecomendcarsBean, but the two are separate,
     * unrelated types; this one has no state field and cannot be put into a list of the other.
     */
    public static class RecomendcarsBean implements Serializable {
        private String firstSmallPic;
        private String id;
        private String location;
        private String money;
        private String title;
        private String usedate;
        private String videoUrl;

        public String getFirstSmallPic() {
            return firstSmallPic;
        }
        public void setFirstSmallPic(String firstSmallPic) {
            this.firstSmallPic = firstSmallPic;
        }
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getLocation() {
            return location;
        }
        public void setLocation(String location) {
            this.location = location;
        }
        public String getMoney() {
            return money;
        }
        public void setMoney(String money) {
            this.money = money;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getUsedate() {
            return usedate;
        }
        public void setUsedate(String usedate) {
            this.usedate = usedate;
        }
        public String getVideoUrl() {
            return videoUrl;
        }
        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }

    /**
     * kcSum is a float, so whole numbers above 16,777,216 are not all representable:
     * setKcSum(16777217f) reads back as 16777216.0.
     */
    public static class StockBean implements Serializable {
        private String areaName;
        private float kcSum;

        public String getAreaName() {
            return areaName;
        }
        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
        public float getKcSum() {
            return kcSum;
        }
        public void setKcSum(float kcSum) {
            this.kcSum = kcSum;
        }
    }

    /**
     * year is a string and price a float; the order of the carYearPrice list, not any comparison
     * of year values, decides the order a reader sees.
     */
    public static class YearPriceBean implements Serializable {
        private float price;
        private String year;

        public float getPrice() {
            return price;
        }
        public void setPrice(float price) {
            this.price = price;
        }
        public String getYear() {
            return year;
        }
        public void setYear(String year) {
            this.year = year;
        }
    }
}
