/*
 * Aggregates several independent sections into one object: single AifindCarBean,
 * BulletFrameMapBean and VipExpireMapBean objects, five lists of differently typed entries, and a
 * message string. Every nested type is a static Serializable holder with only getters and setters,
 * so nothing is computed or validated and each field is null until set. Four entry types repeat
 * the string fields click, noticeid, messageid, loginSate and vipSate but share no supertype, so
 * code reading those fields must handle each type separately. Getters return the stored
 * references, so callers can edit lists in place.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class HomeDataBean implements Serializable {
    /**
     * A single object rather than a list. Its carList holds HomeDataBean.CarListBean entries,
     * which have only image, price and title.
     */
    private AifindCarBean aifindCar;
    /**
     * Entries of CarTypeFindListBean, each with its own parameter list of name/value pairs.
     */
    private List<CarTypeFindListBean> carTypeFindList;
    /**
     * A single object that stays null until set, so readers need a null check before reading its
     * four activity strings.
     */
    private BulletFrameMapBean bulletFrameMap;
    /**
     * Its entries hold RecommendedListBean.ParameterBean elements, a different type from the
     * ParameterBean used by carTypeFindList entries.
     */
    private List<RecommendedListBean> recommendedList;
    /**
     * carSeviceList and userServiceList hold two distinct types with the same eight string fields.
     * A list of one type cannot be passed to the other list's setter.
     */
    private List<CarSeviceListBean> carSeviceList;
    private List<UserServiceListBean> userServiceList;
    /**
     * A single object holding two strings; like every other section here, it is null until set.
     */
    private VipExpireMapBean vipExpireMap;
    /**
     * Each entry carries only a brandName string.
     */
    private List<RecommBrandListBean> recommBrandList;
    private String message;

    /**
     * Like every getter in this class and its nested types, this returns the stored reference
     * without copying it.
     */
    public AifindCarBean getAifindCar() {
        return aifindCar;
    }
    public void setAifindCar(AifindCarBean aifindCar) {
        this.aifindCar = aifindCar;
    }
    public List<CarTypeFindListBean> getCarTypeFindList() {
        return carTypeFindList;
    }
    public void setCarTypeFindList(List<CarTypeFindListBean> carTypeFindList) {
        this.carTypeFindList = carTypeFindList;
    }
    public BulletFrameMapBean getBulletFrameMap() {
        return bulletFrameMap;
    }
    public void setBulletFrameMap(BulletFrameMapBean bulletFrameMap) {
        this.bulletFrameMap = bulletFrameMap;
    }
    public List<RecommendedListBean> getRecommendedList() {
        return recommendedList;
    }
    public void setRecommendedList(List<RecommendedListBean> recommendedList) {
        this.recommendedList = recommendedList;
    }
    public List<CarSeviceListBean> getCarSeviceList() {
        return carSeviceList;
    }
    public void setCarSeviceList(List<CarSeviceListBean> carSeviceList) {
        this.carSeviceList = carSeviceList;
    }
    public List<UserServiceListBean> getUserServiceList() {
        return userServiceList;
    }
    public void setUserServiceList(List<UserServiceListBean> userServiceList) {
        this.userServiceList = userServiceList;
    }
    public VipExpireMapBean getVipExpireMap() {
        return vipExpireMap;
    }
    public void setVipExpireMap(VipExpireMapBean vipExpireMap) {
        this.vipExpireMap = vipExpireMap;
    }
    public List<RecommBrandListBean> getRecommBrandList() {
        return recommBrandList;
    }
    public void setRecommBrandList(List<RecommBrandListBean> recommBrandList) {
        this.recommBrandList = recommBrandList;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    /**
     * Combines the five shared string fields with an icon and a carList. It is the only type in
     * this class whose list holds HomeDataBean.CarListBean.
     */
    public static class AifindCarBean implements Serializable {
        private String noticeid;
        private String loginSate;
        private String vipSate;
        private String click;
        private String messageid;
        /**
         * Qualified as HomeDataBean.CarListBean. The bare name CarListBean would resolve to the
         * same class here, and it is a different type from HomeCarTypeBean.CarListBean.
         */
        private List<HomeDataBean.CarListBean> carList;
        private String icon;

        public String getNoticeid() {
            return noticeid;
        }
        public void setNoticeid(String noticeid) {
            this.noticeid = noticeid;
        }
        public String getLoginSate() {
            return loginSate;
        }
        public void setLoginSate(String loginSate) {
            this.loginSate = loginSate;
        }
        public String getVipSate() {
            return vipSate;
        }
        public void setVipSate(String vipSate) {
            this.vipSate = vipSate;
        }
        public String getClick() {
            return click;
        }
        public void setClick(String click) {
            this.click = click;
        }
        public String getMessageid() {
            return messageid;
        }
        public void setMessageid(String messageid) {
            this.messageid = messageid;
        }
        public List<HomeDataBean.CarListBean> getCarList() {
            return carList;
        }
        public void setCarList(List<HomeDataBean.CarListBean> carList) {
            this.carList = carList;
        }
        public String getIcon() {
            return icon;
        }
        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Declares no fields. It is the superclass of SpecialListBean, which inherits Serializable
     * through it.
     */
    public static class BannerListBean implements Serializable {
    }

    public static class BulletFrameMapBean implements Serializable {
        private String activityType;
        private String activityPic;
        private String activityClick;
        private String activityUrl;

        public String getActivityType() {
            return activityType;
        }
        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }
        public String getActivityPic() {
            return activityPic;
        }
        public void setActivityPic(String activityPic) {
            this.activityPic = activityPic;
        }
        public String getActivityClick() {
            return activityClick;
        }
        public void setActivityClick(String activityClick) {
            this.activityClick = activityClick;
        }
        public String getActivityUrl() {
            return activityUrl;
        }
        public void setActivityUrl(String activityUrl) {
            this.activityUrl = activityUrl;
        }
    }

    /**
     * Three strings: image, price and title. Price stays text, so a value like "3.8" comes back as
     * the same string and is never parsed here.
     */
    public static class CarListBean implements Serializable {
        private String image;
        private String price;
        private String title;

        public String getImage() {
            return image;
        }
        public void setImage(String image) {
            this.image = image;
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
     * Has the same eight string fields as UserServiceListBean, declared in a different order.
     * Neither class extends the other.
     */
    public static class CarSeviceListBean implements Serializable {
        private String title;
        private String click;
        /**
         * A separate string kept beside icon; setting one does not change the other.
         */
        private String iconNew;
        private String noticeid;
        private String icon;
        private String loginSate;
        private String messageid;
        private String vipSate;

        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getClick() {
            return click;
        }
        public void setClick(String click) {
            this.click = click;
        }
        public String getIconNew() {
            return iconNew;
        }
        public void setIconNew(String iconNew) {
            this.iconNew = iconNew;
        }
        public String getNoticeid() {
            return noticeid;
        }
        public void setNoticeid(String noticeid) {
            this.noticeid = noticeid;
        }
        public String getIcon() {
            return icon;
        }
        public void setIcon(String icon) {
            this.icon = icon;
        }
        public String getLoginSate() {
            return loginSate;
        }
        public void setLoginSate(String loginSate) {
            this.loginSate = loginSate;
        }
        public String getMessageid() {
            return messageid;
        }
        public void setMessageid(String messageid) {
            this.messageid = messageid;
        }
        public String getVipSate() {
            return vipSate;
        }
        public void setVipSate(String vipSate) {
            this.vipSate = vipSate;
        }
    }

    /**
     * The widest entry type here, with eleven fields: the five shared strings, a parameter list,
     * and carIcon, des, title, mark and url.
     */
    public static class CarTypeFindListBean implements Serializable {
        /**
         * Null until set. Both an empty list and null are possible, and this class never converts
         * one into the other.
         */
        private List<ParameterBean> parameter;
        private String carIcon;
        private String des;
        private String title;
        private String noticeid;
        private String click;
        private String loginSate;
        private String mark;
        private String messageid;
        private String url;
        private String vipSate;

        public List<ParameterBean> getParameter() {
            return parameter;
        }
        public void setParameter(List<ParameterBean> parameter) {
            this.parameter = parameter;
        }
        public String getCarIcon() {
            return carIcon;
        }
        public void setCarIcon(String carIcon) {
            this.carIcon = carIcon;
        }
        public String getDes() {
            return des;
        }
        public void setDes(String des) {
            this.des = des;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getNoticeid() {
            return noticeid;
        }
        public void setNoticeid(String noticeid) {
            this.noticeid = noticeid;
        }
        public String getClick() {
            return click;
        }
        public void setClick(String click) {
            this.click = click;
        }
        public String getLoginSate() {
            return loginSate;
        }
        public void setLoginSate(String loginSate) {
            this.loginSate = loginSate;
        }
        public String getMark() {
            return mark;
        }
        public void setMark(String mark) {
            this.mark = mark;
        }
        public String getMessageid() {
            return messageid;
        }
        public void setMessageid(String messageid) {
            this.messageid = messageid;
        }
        public String getUrl() {
            return url;
        }
        public void setUrl(String url) {
            this.url = url;
        }
        public String getVipSate() {
            return vipSate;
        }
        public void setVipSate(String vipSate) {
            this.vipSate = vipSate;
        }
        /**
         * A name/value pair of strings. Nothing checks that names are unique within a list, so
         * duplicates are kept as separate entries.
         */
        public static class ParameterBean implements Serializable {
            private String value;
            private String parameterName;

            public String getValue() {
                return value;
            }
            public void setValue(String value) {
                this.value = value;
            }
            public String getParameterName() {
                return parameterName;
            }
            public void setParameterName(String parameterName) {
                this.parameterName = parameterName;
            }
        }
    }

    public static class RecommBrandListBean implements Serializable {
        private String brandName;

        public String getBrandName() {
            return brandName;
        }
        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }
    }

    /**
     * Uses clickType instead of click and lacks loginSate, vipSate, noticeid and messageid, so it
     * does not carry the shared field set of the other entry types.
     */
    public static class RecommendedListBean implements Serializable {
        private List<ParameterBean> parameter;
        private String url;
        private String styleType;
        private String title;
        private String clickType;
        private String mark;

        public List<ParameterBean> getParameter() {
            return parameter;
        }
        public void setParameter(List<ParameterBean> parameter) {
            this.parameter = parameter;
        }
        public String getUrl() {
            return url;
        }
        public void setUrl(String url) {
            this.url = url;
        }
        public String getStyleType() {
            return styleType;
        }
        public void setStyleType(String styleType) {
            this.styleType = styleType;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getClickType() {
            return clickType;
        }
        public void setClickType(String clickType) {
            this.clickType = clickType;
        }
        public String getMark() {
            return mark;
        }
        public void setMark(String mark) {
            this.mark = mark;
        }
        /**
         * Has the same two string fields as CarTypeFindListBean.ParameterBean but is a separate
         * class. Within RecommendedListBean, the bare name ParameterBean means this one.
         */
        public static class ParameterBean implements Serializable {
            private String parameterName;
            private String value;

            public String getParameterName() {
                return parameterName;
            }
            public void setParameterName(String parameterName) {
                this.parameterName = parameterName;
            }
            public String getValue() {
                return value;
            }
            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * Adds nothing to BannerListBean, so an instance carries no state and is Serializable only
     * through its superclass.
     */
    public static class SpecialListBean extends BannerListBean {
    }

    /**
     * Carries the five shared strings plus title, icon and iconNew, the same set as
     * CarSeviceListBean.
     */
    public static class UserServiceListBean implements Serializable {
        private String title;
        private String click;
        private String iconNew;
        private String icon;
        private String loginSate;
        private String messageid;
        private String noticeid;
        private String vipSate;

        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getClick() {
            return click;
        }
        public void setClick(String click) {
            this.click = click;
        }
        public String getIconNew() {
            return iconNew;
        }
        public void setIconNew(String iconNew) {
            this.iconNew = iconNew;
        }
        public String getIcon() {
            return icon;
        }
        public void setIcon(String icon) {
            this.icon = icon;
        }
        public String getLoginSate() {
            return loginSate;
        }
        public void setLoginSate(String loginSate) {
            this.loginSate = loginSate;
        }
        public String getMessageid() {
            return messageid;
        }
        public void setMessageid(String messageid) {
            this.messageid = messageid;
        }
        public String getNoticeid() {
            return noticeid;
        }
        public void setNoticeid(String noticeid) {
            this.noticeid = noticeid;
        }
        public String getVipSate() {
            return vipSate;
        }
        public void setVipSate(String vipSate) {
            this.vipSate = vipSate;
        }
    }

    /**
     * Two strings, both null until set; nothing here requires them to be set together.
     */
    public static class VipExpireMapBean implements Serializable {
        private String vipExpireRemind;
        private String vipExpireRemindTit1e;

        public String getVipExpireRemind() {
            return vipExpireRemind;
        }
        public void setVipExpireRemind(String vipExpireRemind) {
            this.vipExpireRemind = vipExpireRemind;
        }
        public String getVipExpireRemindTit1e() {
            return vipExpireRemindTit1e;
        }
        public void setVipExpireRemindTit1e(String vipExpireRemindTit1e) {
            this.vipExpireRemindTit1e = vipExpireRemindTit1e;
        }
    }
}
