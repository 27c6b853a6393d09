/*
 * Groups the parts of one clue detail into a single serializable object: customer data in
 * CustomerInfoBean, counted analysis rows in ClueAnalysisBean, and three lists of follow records,
 * cars and shop cars, alongside several loose strings. Each nested class is static and has only
 * private fields with a getter and setter each, so it can be built and filled on its own. Nothing
 * here validates, copies or derives a value, and every reference field starts null. Serializing
 * the outer object also writes every nested bean it reaches, so each of them must implement
 * Serializable.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class ClueDetailBean implements Serializable {
    /**
     * This is a single nested object, not a list, and it is null until setCustomerInfo is called.
     */
    private CustomerInfoBean customerInfo;
    private ClueAnalysisBean clueAnalysis;
    /**
     * Null until set, and an empty list is a different state from an unset one, so a reader has to
     * tell the two apart.
     */
    private List<ClueDetailBean.FollowRecordBean> followRecord;
    private List<ClueDetailBean.AllCarBean> allCar;
    private String message;
    /**
     * Its elements are OurShopCarBean, a different type from the AllCarBean elements of allCar,
     * even though both carry carTitle, pic and money.
     */
    private List<ClueDetailBean.OurShopCarBean> ourShopCar;
    private String userRequire;
    private String vipGrade;
    /**
     * Stored and returned exactly as given, because this class defines no mapping of its values.
     */
    private String callstate;
    private String day;
    /**
     * A plain String with no parsing or check; like day, it comes back exactly as it was set.
     */
    private String patter;

    public CustomerInfoBean getCustomerInfo() {
        return customerInfo;
    }
    public void setCustomerInfo(CustomerInfoBean customerInfo) {
        this.customerInfo = customerInfo;
    }
    public ClueAnalysisBean getClueAnalysis() {
        return clueAnalysis;
    }
    public void setClueAnalysis(ClueAnalysisBean clueAnalysis) {
        this.clueAnalysis = clueAnalysis;
    }
    public List<ClueDetailBean.FollowRecordBean> getFollowRecord() {
        return followRecord;
    }
    /**
     * Stores the given reference, so changes the caller later makes to that list show up through
     * getFollowRecord.
     */
    public void setFollowRecord(List<ClueDetailBean.FollowRecordBean> followRecord) {
        this.followRecord = followRecord;
    }
    public List<ClueDetailBean.AllCarBean> getAllCar() {
        return allCar;
    }
    public void setAllCar(List<ClueDetailBean.AllCarBean> allCar) {
        this.allCar = allCar;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public List<ClueDetailBean.OurShopCarBean> getOurShopCar() {
        return ourShopCar;
    }
    public void setOurShopCar(List<ClueDetailBean.OurShopCarBean> ourShopCar) {
        this.ourShopCar = ourShopCar;
    }
    public String getUserRequire() {
        return userRequire;
    }
    public void setUserRequire(String userRequire) {
        this.userRequire = userRequire;
    }
    public String getVipGrade() {
        return vipGrade;
    }
    public void setVipGrade(String vipGrade) {
        this.vipGrade = vipGrade;
    }
    public String getCallstate() {
        return callstate;
    }
    public void setCallstate(String callstate) {
        this.callstate = callstate;
    }
    public String getDay() {
        return day;
    }
    public void setDay(String day) {
        this.day = day;
    }
    public String getPatter() {
        return patter;
    }
    public void setPatter(String patter) {
        this.patter = patter;
    }
    /**
     * One entry of the allCar list. money is a String, so any arithmetic needs the caller to parse
     * it first.
     */
    public static class AllCarBean implements Serializable {
        private String des;
        private String pic;
        private String carTitle;
        private String money;

        public String getDes() {
            return des;
        }
        public void setDes(String des) {
            this.des = des;
        }
        public String getPic() {
            return pic;
        }
        public void setPic(String pic) {
            this.pic = pic;
        }
        public String getCarTitle() {
            return carTitle;
        }
        public void setCarTitle(String carTitle) {
            this.carTitle = carTitle;
        }
        public String getMoney() {
            return money;
        }
        public void setMoney(String money) {
            this.money = money;
        }
    }

    /**
     * Pairs a total clueNum, held as a String, with per-title rows in list.
     */
    public static class ClueAnalysisBean implements Serializable {
        private String clueNum;
        /**
         * Null until set, and each element is the ListBean type nested under this class.
         */
        private List<ClueDetailBean.ClueAnalysisBean.ListBean> list;

        public String getClueNum() {
            return clueNum;
        }
        public void setClueNum(String clueNum) {
            this.clueNum = clueNum;
        }
        public List<ClueDetailBean.ClueAnalysisBean.ListBean> getList() {
            return list;
        }
        public void setList(List<ClueDetailBean.ClueAnalysisBean.ListBean> list) {
            this.list = list;
        }
        /**
         * One row of the analysis list. Unlike the outer clueNum, both counts here are int.
         */
        public static class ListBean implements Serializable {
            /**
             * A primitive int defaults to 0, so a row whose value was never set reads the same as
             * one set to 0.
             */
            private int clueNum;
            private String title;
            private int count;

            public int getClueNum() {
                return clueNum;
            }
            public void setClueNum(int clueNum) {
                this.clueNum = clueNum;
            }
            public String getTitle() {
                return title;
            }
            public void setTitle(String title) {
                this.title = title;
            }
            public int getCount() {
                return count;
            }
            public void setCount(int count) {
                this.count = count;
            }
        }
    }

    /**
     * Customer fields for the detail view. All are Strings, and none is checked for format,
     * including mobile.
     */
    public static class CustomerInfoBean implements Serializable {
        private String clstate;
        private String name;
        private String mobile;
        private String address;
        private String saleName;
        private String intention;

        public String getClstate() {
            return clstate;
        }
        public void setClstate(String clstate) {
            this.clstate = clstate;
        }
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public String getMobile() {
            return mobile;
        }
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
        public String getAddress() {
            return address;
        }
        public void setAddress(String address) {
            this.address = address;
        }
        public String getSaleName() {
            return saleName;
        }
        public void setSaleName(String saleName) {
            this.saleName = saleName;
        }
        public String getIntention() {
            return intention;
        }
        public void setIntention(String intention) {
            this.intention = intention;
        }
    }

    /**
     * One entry of followRecord. createTime is a String, so sorting on it is by text unless a
     * caller parses it.
     */
    public static class FollowRecordBean implements Serializable {
        private String createTime;
        private String followType;
        private String remark;
        private String type;

        public String getCreateTime() {
            return createTime;
        }
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
        public String getFollowType() {
            return followType;
        }
        public void setFollowType(String followType) {
            this.followType = followType;
        }
        public String getRemark() {
            return remark;
        }
        public void setRemark(String remark) {
            this.remark = remark;
        }
        public String getType() {
            return type;
        }
        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * One entry of ourShopCar. It shares pic, carTitle and money with AllCarBean, adds from, id
     * and createTime, and has no des. The two share no supertype, so code that handles both lists
     * must treat them separately.
     */
    public static class OurShopCarBean implements Serializable {
        private String from;
        private String id;
        private String pic;
        private String carTitle;
        private String createTime;
        private String money;

        public String getFrom() {
            return from;
        }
        public void setFrom(String from) {
            this.from = from;
        }
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getPic() {
            return pic;
        }
        public void setPic(String pic) {
            this.pic = pic;
        }
        public String getCarTitle() {
            return carTitle;
        }
        public void setCarTitle(String carTitle) {
            this.carTitle = carTitle;
        }
        public String getCreateTime() {
            return createTime;
        }
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
        public String getMoney() {
            return money;
        }
        public void setMoney(String money) {
            this.money = money;
        }
    }
}
