/*
 * Gathers many sections into one Serializable value object: lists of package, activity, savings
 * and welfare entries, a user record, four counter objects, image strings with matching size
 * strings, and several description strings. Each section type is a nested static class, and every
 * one implements Serializable directly or through Car4sNumMapBean, so the whole graph serializes
 * when the list objects assigned to it do too. The class only stores and returns references.
 * packageX is the one field given a starting value, so it is an empty ArrayList rather than null
 * until replaced.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VipTroduceAllVO implements Serializable {
    /**
     * Starts as an empty ArrayList, so getPackageX returns a list that can be iterated or added to
     * right after construction. Calling setPackageX(null) removes that guarantee, and callers then
     * see null.
     */
    private List<PackageBean> packageX = new ArrayList<>();
    /**
     * Unlike packageX, this and the other list fields start as null, so a reader must check for
     * null before iterating if the setter was never called.
     */
    private List<ActivityBean> activity;
    /**
     * The qualified VipTroduceAllVO.AppUserBean names the same nested type that a bare AppUserBean
     * would inside this class; the qualification changes nothing.
     */
    private VipTroduceAllVO.AppUserBean appUser;
    private String discountDes;
    private List<SavingsListBean> savingsList;
    /**
     * car4sNumMap, carNumMap and search4SMap all hold a single num string. CarNumMapBean and
     * Search4SMapBean add no members to Car4sNumMapBean, so all three have the same shape under
     * different declared types, while personNumMap adds a title.
     */
    private Car4sNumMapBean car4sNumMap;
    private CarNumMapBean carNumMap;
    private PersonNumMapBean personNumMap;
    private String savingsDes;
    private Search4SMapBean search4SMap;
    /**
     * Each image string has a companion size string: vipPageImg1 with vipPageImg1Size, and
     * vipPageImg2 with vipPageImg2Size. Both are free text here, and the size is neither parsed
     * nor checked against the image.
     */
    private String vipPageImg1;
    private String vipPageImg1Size;
    private String vipPageImg2;
    private String vipPageImg2Size;
    private String welfareDes;
    private List<WelfareListBean> welfareList;
    private String app4sDetail;

    /**
     * Returns the live list, not a copy, so adding or removing elements through it changes this
     * object.
     */
    public List<PackageBean> getPackageX() {
        return packageX;
    }
    /**
     * Replaces the list reference as given, including null; the caller's list is then shared with
     * this object.
     */
    public void setPackageX(List<PackageBean> packageX) {
        this.packageX = packageX;
    }
    public List<ActivityBean> getActivity() {
        return activity;
    }
    public void setActivity(List<ActivityBean> activity) {
        this.activity = activity;
    }
    public VipTroduceAllVO.AppUserBean getAppUser() {
        return appUser;
    }
    public void setAppUser(VipTroduceAllVO.AppUserBean appUser) {
        this.appUser = appUser;
    }
    public String getDiscountDes() {
        return discountDes;
    }
    public void setDiscountDes(String discountDes) {
        this.discountDes = discountDes;
    }
    public List<SavingsListBean> getSavingsList() {
        return savingsList;
    }
    public void setSavingsList(List<SavingsListBean> savingsList) {
        this.savingsList = savingsList;
    }
    public Car4sNumMapBean getCar4sNumMap() {
        return car4sNumMap;
    }
    public void setCar4sNumMap(Car4sNumMapBean car4sNumMap) {
        this.car4sNumMap = car4sNumMap;
    }
    public CarNumMapBean getCarNumMap() {
        return carNumMap;
    }
    public void setCarNumMap(CarNumMapBean carNumMap) {
        this.carNumMap = carNumMap;
    }
    public PersonNumMapBean getPersonNumMap() {
        return personNumMap;
    }
    public void setPersonNumMap(PersonNumMapBean personNumMap) {
        this.personNumMap = personNumMap;
    }
    public String getSavingsDes() {
        return savingsDes;
    }
    public void setSavingsDes(String savingsDes) {
        this.savingsDes = savingsDes;
    }
    public Search4SMapBean getSearch4SMap() {
        return search4SMap;
    }
    public void setSearch4SMap(Search4SMapBean search4SMap) {
        this.search4SMap = search4SMap;
    }
    public String getVipPageImg1() {
        return vipPageImg1;
    }
    public void setVipPageImg1(String vipPageImg1) {
        this.vipPageImg1 = vipPageImg1;
    }
    public String getVipPageImg1Size() {
        return vipPageImg1Size;
    }
    public void setVipPageImg1Size(String vipPageImg1Size) {
        this.vipPageImg1Size = vipPageImg1Size;
    }
    public String getVipPageImg2() {
        return vipPageImg2;
    }
    public void setVipPageImg2(String vipPageImg2) {
        this.vipPageImg2 = vipPageImg2;
    }
    public String getVipPageImg2Size() {
        return vipPageImg2Size;
    }
    public void setVipPageImg2Size(String vipPageImg2Size) {
        this.vipPageImg2Size = vipPageImg2Size;
    }
    public String getWelfareDes() {
        return welfareDes;
    }
    public void setWelfareDes(String welfareDes) {
        this.welfareDes = welfareDes;
    }
    public List<WelfareListBean> getWelfareList() {
        return welfareList;
    }
    public void setWelfareList(List<WelfareListBean> welfareList) {
        this.welfareList = welfareList;
    }
    public String getApp4sDetail() {
        return app4sDetail;
    }
    public void setApp4sDetail(String app4sDetail) {
        this.app4sDetail = app4sDetail;
    }
    /**
     * One activity entry made of money, a count string, a title and an id, all Strings that are
     * never parsed here.
     */
    public static class ActivityBean implements Serializable {
        private String money;
        /**
         * The leading underscore and dollar sign are legal in a Java identifier, and the accessors
         * keep them. Bean introspection therefore derives the property name _$4sCouponCount from
         * get_$4sCouponCount unchanged, and renaming the field or its accessors changes that name
         * for any code that maps properties by it.
         */
        private String _$4sCouponCount;
        private String title;
        private String id;

        public String getMoney() {
            return money;
        }
        public void setMoney(String money) {
            this.money = money;
        }
        public String get_$4sCouponCount() {
            return _$4sCouponCount;
        }
        public void set_$4sCouponCount(String _$4sCouponCount) {
            this._$4sCouponCount = _$4sCouponCount;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * User record with photo, state, name, real name, username and time strings. vipState and
     * vipTime are Strings, so any comparison or date handling must parse them first.
     */
    public static class AppUserBean implements Serializable {
        private String photo;
        private String vipState;
        private String name;
        private String realName;
        private String username;
        private String vipTime;

        public String getPhoto() {
            return photo;
        }
        public void setPhoto(String photo) {
            this.photo = photo;
        }
        public String getVipState() {
            return vipState;
        }
        public void setVipState(String vipState) {
            this.vipState = vipState;
        }
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public String getRealName() {
            return realName;
        }
        public void setRealName(String realName) {
            this.realName = realName;
        }
        public String getUsername() {
            return username;
        }
        public void setUsername(String username) {
            this.username = username;
        }
        public String getVipTime() {
            return vipTime;
        }
        public void setVipTime(String vipTime) {
            this.vipTime = vipTime;
        }
    }

    /**
     * Base for CarNumMapBean and Search4SMapBean. A field or member added here appears in all
     * three types, and the subclasses inherit Serializable through it.
     */
    public static class Car4sNumMapBean implements Serializable {
        private String num;

        public String getNum() {
            return num;
        }
        public void setNum(String num) {
            this.num = num;
        }
    }

    /**
     * Declares no members of its own, so it has exactly the num property of Car4sNumMapBean, and
     * any instance can be used wherever a Car4sNumMapBean is expected.
     */
    public static class CarNumMapBean extends Car4sNumMapBean {
    }

    /**
     * Element type of the packageX list. All twelve properties, including the money, price and
     * reduction values, are Strings, so arithmetic on them needs parsing, and a null or
     * non-numeric value fails at that point rather than here.
     */
    public static class PackageBean implements Serializable {
        private String currMoney;
        private String couponDes;
        private String couponMoney;
        private String des;
        private String id;
        /**
         * The field and accessor names lable and newX stand as written; code that maps properties
         * by name must use these exact spellings.
         */
        private String lable;
        private String money;
        private String newX;
        private String price;
        private String reduction;
        private String reductionDes;
        private String title;

        public String getCurrMoney() {
            return currMoney;
        }
        public void setCurrMoney(String currMoney) {
            this.currMoney = currMoney;
        }
        public String getCouponDes() {
            return couponDes;
        }
        public void setCouponDes(String couponDes) {
            this.couponDes = couponDes;
        }
        public String getCouponMoney() {
            return couponMoney;
        }
        public void setCouponMoney(String couponMoney) {
            this.couponMoney = couponMoney;
        }
        public String getDes() {
            return des;
        }
        public void setDes(String des) {
            this.des = des;
        }
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getLable() {
            return lable;
        }
        public void setLable(String lable) {
            this.lable = lable;
        }
        public String getMoney() {
            return money;
        }
        public void setMoney(String money) {
            this.money = money;
        }
        public String getNewX() {
            return newX;
        }
        public void setNewX(String newX) {
            this.newX = newX;
        }
        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }
        public String getReduction() {
            return reduction;
        }
        public void setReduction(String reduction) {
            this.reduction = reduction;
        }
        public String getReductionDes() {
            return reductionDes;
        }
        public void setReductionDes(String reductionDes) {
            this.reductionDes = reductionDes;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Holds currMoney, id and couponMoney, three names PackageBean also has. The packageX field is
     * declared with PackageBean elements, so objects of this type are not what getPackageX
     * returns.
     */
    public static class PackageXBean implements Serializable {
        private String currMoney;
        private String id;
        private String couponMoney;

        public String getCurrMoney() {
            return currMoney;
        }
        public void setCurrMoney(String currMoney) {
            this.currMoney = currMoney;
        }
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getCouponMoney() {
            return couponMoney;
        }
        public void setCouponMoney(String couponMoney) {
            this.couponMoney = couponMoney;
        }
    }

    /**
     * Like Car4sNumMapBean it holds a num string, but it is a separate class with an extra title
     * and does not extend that base, so it cannot be used where a Car4sNumMapBean is expected.
     */
    public static class PersonNumMapBean implements Serializable {
        private String title;
        private String num;

        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getNum() {
            return num;
        }
        public void setNum(String num) {
            this.num = num;
        }
    }

    /**
     * Savings entry. jump and clickType are plain Strings, and nothing here restricts them to
     * particular values, so whatever reads them decides what each value means.
     */
    public static class SavingsListBean implements Serializable {
        private String jump;
        private String clickType;
        private String content;
        private String money;
        private String noticeid;
        private String title;

        public String getJump() {
            return jump;
        }
        public void setJump(String jump) {
            this.jump = jump;
        }
        public String getClickType() {
            return clickType;
        }
        public void setClickType(String clickType) {
            this.clickType = clickType;
        }
        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
        public String getMoney() {
            return money;
        }
        public void setMoney(String money) {
            this.money = money;
        }
        public String getNoticeid() {
            return noticeid;
        }
        public void setNoticeid(String noticeid) {
            this.noticeid = noticeid;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Like CarNumMapBean, it adds no members and so carries only the inherited num string.
     */
    public static class Search4SMapBean extends Car4sNumMapBean {
    }

    /**
     * Welfare entry with two picture strings, pic and pic1, held independently; either may be null
     * without affecting the other.
     */
    public static class WelfareListBean implements Serializable {
        private String receive;
        private String content;
        private String pic;
        private String pic1;
        private String title;
        private String welfareType;

        public String getReceive() {
            return receive;
        }
        public void setReceive(String receive) {
            this.receive = receive;
        }
        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
        public String getPic() {
            return pic;
        }
        public void setPic(String pic) {
            this.pic = pic;
        }
        public String getPic1() {
            return pic1;
        }
        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getWelfareType() {
            return welfareType;
        }
        public void setWelfareType(String welfareType) {
            this.welfareType = welfareType;
        }
    }
}
