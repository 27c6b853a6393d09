/*
 * Gathers several lists of item beans, a total and a message into one serializable result object.
 * chjMaplist and chjMaplist2 share the same five fields because ChjMaplistBean extends
 * ChjMaplist2Bean without adding anything. Entries of chujiaList and recommendedBrand each have
 * their own shapes. All nested classes are static, so their instances exist without an outer
 * ChuJiaVO, and each one is Serializable, either directly or through its parent.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class ChuJiaVO implements Serializable {
    private List<ChujiaListBean> chujiaList;
    private List<SubmitCarListBean> submitCarList;
    /**
     * Not derived from the size of any list; it stays 0 until setTotal is called and may differ
     * from every list held here.
     */
    private int total;
    private List<ChjMaplistBean> chjMaplist;
    /**
     * Typed with the parent class, so it can also hold ChjMaplistBean instances, whereas
     * chjMaplist, typed with the subclass, cannot hold plain ChjMaplist2Bean instances.
     */
    private List<ChuJiaVO.ChjMaplist2Bean> chjMaplist2;
    private String message;
    private List<ChuJiaVO.RecommendedBrandBean> recommendedBrand;

    public List<ChujiaListBean> getChujiaList() {
        return chujiaList;
    }
    public void setChujiaList(List<ChujiaListBean> chujiaList) {
        this.chujiaList = chujiaList;
    }
    public List<SubmitCarListBean> getSubmitCarList() {
        return submitCarList;
    }
    public void setSubmitCarList(List<SubmitCarListBean> submitCarList) {
        this.submitCarList = submitCarList;
    }
    public int getTotal() {
        return total;
    }
    public void setTotal(int total) {
        this.total = total;
    }
    public List<ChjMaplistBean> getChjMaplist() {
        return chjMaplist;
    }
    public void setChjMaplist(List<ChjMaplistBean> chjMaplist) {
        this.chjMaplist = chjMaplist;
    }
    public List<ChuJiaVO.ChjMaplist2Bean> getChjMaplist2() {
        return chjMaplist2;
    }
    public void setChjMaplist2(List<ChuJiaVO.ChjMaplist2Bean> chjMaplist2) {
        this.chjMaplist2 = chjMaplist2;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public List<ChuJiaVO.RecommendedBrandBean> getRecommendedBrand() {
        return recommendedBrand;
    }
    public void setRecommendedBrand(List<ChuJiaVO.RecommendedBrandBean> recommendedBrand) {
        this.recommendedBrand = recommendedBrand;
    }
    /**
     * Base entry shape with a title, photo, name, price and time as text; any change here also
     * changes ChjMaplistBean, and therefore the entries of both map lists.
     */
    public static class ChjMaplist2Bean implements Serializable {
        private String title;
        private String photo;
        private String name;
        private String price;
        private String time;

        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getPhoto() {
            return photo;
        }
        public void setPhoto(String photo) {
            this.photo = photo;
        }
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }
        public String getTime() {
            return time;
        }
        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Adds no fields or methods: it is a distinct type with exactly the parent's properties and
     * inherited accessors, and it also inherits Serializable from the parent.
     */
    public static class ChjMaplistBean extends ChjMaplist2Bean {
    }

    /**
     * Carries photo and carPhoto, price and carMoney, and title and newTitle as separate strings;
     * nothing here derives one from the other, so each must be set on its own.
     */
    public static class ChujiaListBean implements Serializable {
        private String carPhoto;
        private String photo;
        private String price;
        private String time;
        private String title;
        private String carMoney;
        private String carid;
        private String name;
        private String newTitle;

        public String getCarPhoto() {
            return carPhoto;
        }
        public void setCarPhoto(String carPhoto) {
            this.carPhoto = carPhoto;
        }
        public String getPhoto() {
            return photo;
        }
        public void setPhoto(String photo) {
            this.photo = photo;
        }
        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }
        public String getTime() {
            return time;
        }
        public void setTime(String time) {
            this.time = time;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getCarMoney() {
            return carMoney;
        }
        public void setCarMoney(String carMoney) {
            this.carMoney = carMoney;
        }
        public String getCarid() {
            return carid;
        }
        public void setCarid(String carid) {
            this.carid = carid;
        }
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public String getNewTitle() {
            return newTitle;
        }
        public void setNewTitle(String newTitle) {
            this.newTitle = newTitle;
        }
    }

    /**
     * One recommended entry with a selection flag, a project string and a seralId string.
     */
    public static class RecommendedBrandBean implements Serializable {
        /**
         * A primitive boolean, false on a new instance; nothing here limits how many entries in
         * recommendedBrand may be selected at once.
         */
        private boolean select;
        private String project;
        /**
         * Spelled seralId, so the accessors are getSeralId and setSeralId, and anything that maps
         * properties by name must use this spelling.
         */
        private String seralId;

        public boolean isSelect() {
            return select;
        }
        public void setSelect(boolean select) {
            this.select = select;
        }
        public String getProject() {
            return project;
        }
        public void setProject(String project) {
            this.project = project;
        }
        public String getSeralId() {
            return seralId;
        }
        public void setSeralId(String seralId) {
            this.seralId = seralId;
        }
    }
}
