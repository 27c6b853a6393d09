/*
 * Combines the same four header strings as HisCarCircleHeadVO with two lists and an int total.
 * TopiclistBean entries carry a long createTime, an int type and six strings.
 * wholesaleExpressListBean entries carry a list of picture strings and a description. All access
 * goes through plain getters and setters, so returned lists are the stored references and
 * primitives read zero until set.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class HisCarCircleVO implements Serializable {
    private List<TopiclistBean> topiclist;
    private List<wholesaleExpressListBean> wholesaleExpressCarList;
    private String backgroundpic;
    private String companyname;
    private String name;
    private String photo;
    /**
     * Defaults to 0 when never set. Nothing here ties it to the size of topiclist or
     * wholesaleExpressCarList, so it can differ from either list's size.
     */
    private int total;

    public List<TopiclistBean> getTopiclist() {
        return topiclist;
    }
    public void setTopiclist(List<TopiclistBean> topiclist) {
        this.topiclist = topiclist;
    }
    public List<wholesaleExpressListBean> getWholesaleExpressCarList() {
        return wholesaleExpressCarList;
    }
    public void setWholesaleExpressCarList(List<wholesaleExpressListBean> wholesaleExpressCarList) {
        this.wholesaleExpressCarList = wholesaleExpressCarList;
    }
    public String getBackgroundpic() {
        return backgroundpic;
    }
    public void setBackgroundpic(String backgroundpic) {
        this.backgroundpic = backgroundpic;
    }
    public String getCompanyname() {
        return companyname;
    }
    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public int getTotal() {
        return total;
    }
    public void setTotal(int total) {
        this.total = total;
    }
    public static class TopiclistBean implements Serializable {
        /**
         * A long that reads 0 until set; this class does not fix its unit.
         */
        private long createTime;
        /**
         * A single string, unlike wholesaleExpressListBean.pics, which is a List<String>. It is
         * stored and returned whole, never split.
         */
        private String pics;
        private String id;
        private String title;
        private String url;
        private String cfxcarid;
        private String content;
        /**
         * Defaults to 0 when never set; this class gives no meaning to particular values.
         */
        private int type;

        public long getCreateTime() {
            return createTime;
        }
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
        public String getPics() {
            return pics;
        }
        public void setPics(String pics) {
            this.pics = pics;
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
        public String getUrl() {
            return url;
        }
        public void setUrl(String url) {
            this.url = url;
        }
        public String getCfxcarid() {
            return cfxcarid;
        }
        public void setCfxcarid(String cfxcarid) {
            this.cfxcarid = cfxcarid;
        }
        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
        public int getType() {
            return type;
        }
        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Element type of wholesaleExpressCarList.
     */
    public static class wholesaleExpressListBean implements Serializable {
        /**
         * Each picture is its own list element. An entry with no pictures may hold either an empty
         * list or null, so readers need to handle both.
         */
        private List<String> pics;
        private String description;

        public List<String> getPics() {
            return pics;
        }
        public void setPics(List<String> pics) {
            this.pics = pics;
        }
        public String getDescription() {
            return description;
        }
        public void setDescription(String description) {
            this.description = description;
        }
    }
}
