/*
 * Models one car's detail view as a Serializable tree. A CarBean holds the car's own data, several
 * small sections (thread, integrity, position, stock, click, exposure) are each a separate nested
 * bean, and share and url are plain strings. The top level only stores references, and each getter
 * hands back the stored object, so editing a returned section edits this bean. All nested types
 * are static, so they can be built and serialized on their own, and every section starts null
 * until its setter runs.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MyCarDetailBean implements Serializable {
    /**
     * The qualified type MyCarDetailBean.CarBean is the same nested class declared below.
     */
    private MyCarDetailBean.CarBean car;
    private ThreadBean thread;
    private IntegrityBean integrity;
    private PositionBean position;
    /**
     * Typed as StockBean, which adds nothing to PositionBean. It carries the same key, value, desc
     * and remark fields as position but stays a distinct declared type.
     */
    private StockBean stock;
    /**
     * click and exposure use different section classes with different fields, so code reading them
     * cannot treat them alike: ExposureBean has no desc.
     */
    private ClickBean click;
    private ExposureBean exposure;
    /**
     * share and url are plain strings; nothing here builds or checks them.
     */
    private String share;
    private String url;

    public MyCarDetailBean.CarBean getCar() {
        return car;
    }
    public void setCar(MyCarDetailBean.CarBean car) {
        this.car = car;
    }
    public ThreadBean getThread() {
        return thread;
    }
    public void setThread(ThreadBean thread) {
        this.thread = thread;
    }
    public IntegrityBean getIntegrity() {
        return integrity;
    }
    public void setIntegrity(IntegrityBean integrity) {
        this.integrity = integrity;
    }
    public PositionBean getPosition() {
        return position;
    }
    public void setPosition(PositionBean position) {
        this.position = position;
    }
    public StockBean getStock() {
        return stock;
    }
    public void setStock(StockBean stock) {
        this.stock = stock;
    }
    public ClickBean getClick() {
        return click;
    }
    public void setClick(ClickBean click) {
        this.click = click;
    }
    public ExposureBean getExposure() {
        return exposure;
    }
    public void setExposure(ExposureBean exposure) {
        this.exposure = exposure;
    }
    public String getShare() {
        return share;
    }
    public void setShare(String share) {
        this.share = share;
    }
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    /**
     * Stores the car's descriptive data almost entirely as strings. Values such as price, journey,
     * discharge and year need parsing before any arithmetic or comparison, and the caller must
     * handle an empty or null string.
     */
    public static class CarBean implements Serializable {
        private String year;
        private String brandFullName;
        private String price;
        private String color;
        /**
         * firstSmallPic is a single string, separate from bigPicList; nothing here keeps it in
         * step with the list's entries.
         */
        private String firstSmallPic;
        private String journey;
        private String carAuto;
        private String discharge;
        private String shortAreaName;
        private String type;
        private String carId;
        /**
         * Inspection and insurance dates are split into separate year and month strings. A caller
         * wanting a full date must combine inspectionYear with inspectionMonth and insuranceYear
         * with insuranceMonth, and either half may be null on its own.
         */
        private String inspectionYear;
        private String insuranceYear;
        private String license;
        private String morgage;
        private String oilWear;
        private String transfer;
        /**
         * Declared as the concrete ArrayList, so setBigPicList accepts only an ArrayList or a
         * subclass of it, not any List. The same list object is stored and returned, so callers
         * share it.
         */
        private ArrayList<String> bigPicList;
        private String describle;
        private String inspectionMonth;
        private String insuranceMonth;

        public String getYear() {
            return year;
        }
        public void setYear(String year) {
            this.year = year;
        }
        public String getBrandFullName() {
            return brandFullName;
        }
        public void setBrandFullName(String brandFullName) {
            this.brandFullName = brandFullName;
        }
        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }
        public String getColor() {
            return color;
        }
        public void setColor(String color) {
            this.color = color;
        }
        public String getFirstSmallPic() {
            return firstSmallPic;
        }
        public void setFirstSmallPic(String firstSmallPic) {
            this.firstSmallPic = firstSmallPic;
        }
        public String getJourney() {
            return journey;
        }
        public void setJourney(String journey) {
            this.journey = journey;
        }
        public String getCarAuto() {
            return carAuto;
        }
        public void setCarAuto(String carAuto) {
            this.carAuto = carAuto;
        }
        public String getDischarge() {
            return discharge;
        }
        public void setDischarge(String discharge) {
            this.discharge = discharge;
        }
        public String getShortAreaName() {
            return shortAreaName;
        }
        public void setShortAreaName(String shortAreaName) {
            this.shortAreaName = shortAreaName;
        }
        public String getType() {
            return type;
        }
        public void setType(String type) {
            this.type = type;
        }
        public String getCarId() {
            return carId;
        }
        public void setCarId(String carId) {
            this.carId = carId;
        }
        public String getInspectionYear() {
            return inspectionYear;
        }
        public void setInspectionYear(String inspectionYear) {
            this.inspectionYear = inspectionYear;
        }
        public String getInsuranceYear() {
            return insuranceYear;
        }
        public void setInsuranceYear(String insuranceYear) {
            this.insuranceYear = insuranceYear;
        }
        public String getLicense() {
            return license;
        }
        public void setLicense(String license) {
            this.license = license;
        }
        public String getMorgage() {
            return morgage;
        }
        public void setMorgage(String morgage) {
            this.morgage = morgage;
        }
        public String getOilWear() {
            return oilWear;
        }
        public void setOilWear(String oilWear) {
            this.oilWear = oilWear;
        }
        public String getTransfer() {
            return transfer;
        }
        public void setTransfer(String transfer) {
            this.transfer = transfer;
        }
        public ArrayList<String> getBigPicList() {
            return bigPicList;
        }
        public void setBigPicList(ArrayList<String> bigPicList) {
            this.bigPicList = bigPicList;
        }
        public String getDescrible() {
            return describle;
        }
        public void setDescrible(String describle) {
            this.describle = describle;
        }
        public String getInspectionMonth() {
            return inspectionMonth;
        }
        public void setInspectionMonth(String inspectionMonth) {
            this.inspectionMonth = inspectionMonth;
        }
        public String getInsuranceMonth() {
            return insuranceMonth;
        }
        public void setInsuranceMonth(String insuranceMonth) {
            this.insuranceMonth = insuranceMonth;
        }
    }

    /**
     * Same key, value and desc shape as the position section but without remark, and not related
     * to PositionBean by type.
     */
    public static class ClickBean implements Serializable {
        private String key;
        private String value;
        private String desc;

        public String getKey() {
            return key;
        }
        public void setKey(String key) {
            this.key = key;
        }
        public String getValue() {
            return value;
        }
        public void setValue(String value) {
            this.value = value;
        }
        public String getDesc() {
            return desc;
        }
        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Only a key and a value; it has no desc or remark field.
     */
    public static class ExposureBean implements Serializable {
        private String value;
        private String key;

        public String getValue() {
            return value;
        }
        public void setValue(String value) {
            this.value = value;
        }
        public String getKey() {
            return key;
        }
        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * The only section with typed values. An unset section reads as fraction 0 with carvin,
     * carvideo and carphoto all false, because those are the primitive defaults.
     */
    public static class IntegrityBean implements Serializable {
        /**
         * An int, so it defaults to 0 and cannot be null, unlike the string fields elsewhere in
         * this bean.
         */
        private int fraction;
        private boolean carvin;
        private boolean carvideo;
        private boolean carphoto;

        public int getFraction() {
            return fraction;
        }
        public void setFraction(int fraction) {
            this.fraction = fraction;
        }
        public boolean isCarvin() {
            return carvin;
        }
        public void setCarvin(boolean carvin) {
            this.carvin = carvin;
        }
        public boolean isCarvideo() {
            return carvideo;
        }
        public void setCarvideo(boolean carvideo) {
            this.carvideo = carvideo;
        }
        public boolean isCarphoto() {
            return carphoto;
        }
        public void setCarphoto(boolean carphoto) {
            this.carphoto = carphoto;
        }
    }

    /**
     * Serializable on its own, being static and holding only two strings, icon and content.
     */
    public static class MarketingSituationBean implements Serializable {
        private String icon;
        private String content;

        public String getIcon() {
            return icon;
        }
        public void setIcon(String icon) {
            this.icon = icon;
        }
        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Pairs a picture string with pfprice; pfprice is text, so price arithmetic needs parsing
     * first.
     */
    public static class PfCarListBean implements Serializable {
        private String pic;
        private String pfprice;

        public String getPic() {
            return pic;
        }
        public void setPic(String pic) {
            this.pic = pic;
        }
        public String getPfprice() {
            return pfprice;
        }
        public void setPfprice(String pfprice) {
            this.pfprice = pfprice;
        }
    }

    /**
     * Four-string section of key, value, desc and remark. StockBean inherits all of it, so a
     * change here also changes the stock section's shape.
     */
    public static class PositionBean implements Serializable {
        private String key;
        private String value;
        private String desc;
        private String remark;

        public String getKey() {
            return key;
        }
        public void setKey(String key) {
            this.key = key;
        }
        public String getValue() {
            return value;
        }
        public void setValue(String value) {
            this.value = value;
        }
        public String getDesc() {
            return desc;
        }
        public void setDesc(String desc) {
            this.desc = desc;
        }
        public String getRemark() {
            return remark;
        }
        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * Declares no members of its own: it inherits key, value, desc, remark and Serializable from
     * PositionBean. A StockBean can be passed wherever a PositionBean is expected, though not the
     * other way round.
     */
    public static class StockBean extends PositionBean {
    }

    /**
     * Holds a single title string, null until setTitle runs; being static, it needs no outer
     * instance.
     */
    public static class SubscribeCondisionBean implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Has the same four fields as PositionBean but is a separate class. A ThreadBean cannot be
     * used where a PositionBean or StockBean is expected, and changes to PositionBean do not reach
     * it.
     */
    public static class ThreadBean implements Serializable {
        private String remark;
        private String key;
        private String value;
        private String desc;

        public String getRemark() {
            return remark;
        }
        public void setRemark(String remark) {
            this.remark = remark;
        }
        public String getKey() {
            return key;
        }
        public void setKey(String key) {
            this.key = key;
        }
        public String getValue() {
            return value;
        }
        public void setValue(String value) {
            this.value = value;
        }
        public String getDesc() {
            return desc;
        }
        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
