/*
 * Describes one option with a title, money, a level, a selection flag, a list of DeBean entries
 * and several type values. The type fields differ in shape: type is one TypeBean, type3 is a list
 * of TypeBean, and type1 and type2 are plain strings. Both nested classes implement Serializable,
 * so the whole bean, lists included, can be serialized when the assigned List implementations are
 * serializable.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class TaoCanVO implements Serializable {
    /**
     * The setter keeps the caller's list, so items added to it afterwards appear in this bean's
     * des; null stays null.
     */
    private List<DeBean> des;
    /**
     * Primitive int defaulting to 0, so an unset level looks the same as level 0.
     */
    private int level;
    private List<TypeBean> type3;
    /**
     * Kept as text, so adding or comparing amounts means parsing first; compared as strings,
     * "99.5" is greater than "100".
     */
    private String money;
    /**
     * Because the primitive boolean is named isselect, its JavaBeans getter becomes isIsselect; it
     * starts false.
     */
    private boolean isselect;
    private String title;
    /**
     * Held by reference, since setType does not copy the bean; later edits to the passed TypeBean
     * show through getType.
     */
    private TypeBean type;
    private String type1;
    private String type2;

    public List<DeBean> getDes() {
        return des;
    }
    public void setDes(List<DeBean> des) {
        this.des = des;
    }
    public int getLevel() {
        return level;
    }
    public void setLevel(int level) {
        this.level = level;
    }
    public List<TypeBean> getType3() {
        return type3;
    }
    public void setType3(List<TypeBean> type3) {
        this.type3 = type3;
    }
    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public boolean isIsselect() {
        return isselect;
    }
    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public TypeBean getType() {
        return type;
    }
    public void setType(TypeBean type) {
        this.type = type;
    }
    public String getType1() {
        return type1;
    }
    public void setType1(String type1) {
        this.type1 = type1;
    }
    public String getType2() {
        return type2;
    }
    public void setType2(String type2) {
        this.type2 = type2;
    }
    /**
     * Each description entry has its own type and type1 strings, independent of the outer class's
     * fields with the same names.
     */
    public static class DeBean implements Serializable {
        private String type1;
        private String url;
        private String title;
        private String type;
        private String content;
        private String icon;

        public String getType1() {
            return type1;
        }
        public void setType1(String type1) {
            this.type1 = type1;
        }
        public String getUrl() {
            return url;
        }
        public void setUrl(String url) {
            this.url = url;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getType() {
            return type;
        }
        public void setType(String type) {
            this.type = type;
        }
        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
        public String getIcon() {
            return icon;
        }
        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Each TypeBean carries its own money string next to the outer money; nothing here keeps the
     * two consistent or sums them.
     */
    public static class TypeBean implements Serializable {
        private String money;
        private String type;
        private String bubble;
        private String content;
        private String title;
        private String xj;

        public String getMoney() {
            return money;
        }
        public void setMoney(String money) {
            this.money = money;
        }
        public String getType() {
            return type;
        }
        public void setType(String type) {
            this.type = type;
        }
        public String getBubble() {
            return bubble;
        }
        public void setBubble(String bubble) {
            this.bubble = bubble;
        }
        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getXj() {
            return xj;
        }
        public void setXj(String xj) {
            this.xj = xj;
        }
    }
}
