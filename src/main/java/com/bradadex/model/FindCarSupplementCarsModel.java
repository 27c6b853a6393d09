/*
 * Wraps a list of ListBean records two levels deep: the outer object holds one DataBean in data,
 * and that DataBean holds the list. Each ListBean carries seven String fields with no logic.
 * Reading a record takes getData().getList().get(i), and either data or list may be null because
 * nothing gives them a default.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class FindCarSupplementCarsModel implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }
    public void setData(DataBean data) {
        this.data = data;
    }
    public static class DataBean implements Serializable {
        /**
         * Typed with the fully qualified nested name; the setter keeps the caller's list rather
         * than a copy.
         */
        private List<FindCarSupplementCarsModel.DataBean.ListBean> list;

        public List<FindCarSupplementCarsModel.DataBean.ListBean> getList() {
            return list;
        }
        public void setList(List<FindCarSupplementCarsModel.DataBean.ListBean> list) {
            this.list = list;
        }
        /**
         * Has the same field names as FindCarModel2 (credit, id, image, description, money, title,
         * tradeMoney) but is a separate class, so values move between the two only by copying each
         * field.
         */
        public static class ListBean implements Serializable {
            private String credit;
            private String id;
            private String image;
            private String description;
            /**
             * money and tradeMoney are independent text, and neither is derived from the other
             * here.
             */
            private String money;
            private String title;
            private String tradeMoney;

            public String getCredit() {
                return credit;
            }
            public void setCredit(String credit) {
                this.credit = credit;
            }
            public String getId() {
                return id;
            }
            public void setId(String id) {
                this.id = id;
            }
            public String getImage() {
                return image;
            }
            public void setImage(String image) {
                this.image = image;
            }
            public String getDescription() {
                return description;
            }
            public void setDescription(String description) {
                this.description = description;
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
            public String getTradeMoney() {
                return tradeMoney;
            }
            public void setTradeMoney(String tradeMoney) {
                this.tradeMoney = tradeMoney;
            }
        }
    }
}
