/*
 * Groups a response made of an index string, a message and two lists, one of recharge amount
 * options and one of recommended packages. Each list element is one of the two nested static
 * classes. Both classes share the money, rechargetype, childtype and huabi fields but carry
 * different extras, and only the package class also keeps a local selected flag. No method does
 * more than read or write one field.
 */
package com.bradadex.model;

import java.util.List;

public class HuabiChargeBean {

    private String index;
    private String message;
    /**
     * Both lists stay null until their setters are called, so readers must check for null before
     * iterating. The getters hand back the stored list itself, so changes made through it change
     * this bean's list.
     */
    private List<RechargemoneylistBean> rechargemoneylist;
    private List<RecommendpackagelistBean> recommendpackagelist;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<RechargemoneylistBean> getRechargemoneylist() {
        return rechargemoneylist;
    }

    public void setRechargemoneylist(List<RechargemoneylistBean> rechargemoneylist) {
        this.rechargemoneylist = rechargemoneylist;
    }

    public List<RecommendpackagelistBean> getRecommendpackagelist() {
        return recommendpackagelist;
    }

    public void setRecommendpackagelist(List<RecommendpackagelistBean> recommendpackagelist) {
        this.recommendpackagelist = recommendpackagelist;
    }

    /**
     * Declared static so that instances can be created without an outer HuabiChargeBean, which
     * lets them be built on their own as list elements.
     */
    public static class RechargemoneylistBean {
        /**
         * Every amount, including money and huabi, is held as a string, so any arithmetic needs
         * the caller to parse it first.
         */
        private String money;
        private String rechargetype;
        private String childtype;
        private String huabi;
        private String luckDrawDes;

        public String getLuckDrawDes() {
            return luckDrawDes;
        }

        public void setLuckDrawDes(String luckDrawDes) {
            this.luckDrawDes = luckDrawDes;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getChildtype() {
            return childtype;
        }

        public void setChildtype(String childtype) {
            this.childtype = childtype;
        }

        /**
         * Declared between the accessors but otherwise an ordinary field like the others; it
         * starts null.
         */
        private String youhuiquan;

        public String getYouhuiquan() {
            return youhuiquan;
        }

        public void setYouhuiquan(String youhuiquan) {
            this.youhuiquan = youhuiquan;
        }

        public String getRechargetype() {
            return rechargetype;
        }

        public void setRechargetype(String rechargetype) {
            this.rechargetype = rechargetype;
        }

        public String getHuabi() {
            return huabi;
        }

        public void setHuabi(String huabi) {
            this.huabi = huabi;
        }
    }

    public static class RecommendpackagelistBean {
        private String money;
        private String rechargetype;
        private String childtype;
        private String huabi;
        private String title;
        private String level;
        /**
         * Starts false on every new instance and changes only through setSelect. An element built
         * without calling the setter therefore reads as not selected.
         */
        private boolean isSelect = false;

        /**
         * Because the accessors are named isSelect and setSelect, bean-style tools see a boolean
         * property called select rather than isSelect.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        /**
         * content, like title and level, exists only on the package class and not on
         * RechargemoneylistBean.
         */
        private String content;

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

        public String getChildtype() {
            return childtype;
        }

        public void setChildtype(String childtype) {
            this.childtype = childtype;
        }

        public String getRechargetype() {
            return rechargetype;
        }

        public void setRechargetype(String rechargetype) {
            this.rechargetype = rechargetype;
        }

        public String getHuabi() {
            return huabi;
        }

        public void setHuabi(String huabi) {
            this.huabi = huabi;
        }
    }
}
