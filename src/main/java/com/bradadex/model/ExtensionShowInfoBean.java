/*
 * Wraps a success flag and a DataBean, which in turn holds one RecommendPackageMsgVoBean and one
 * WeiDianMyPageMsgVoBean. Reading a nested value takes a chain such as
 * getData().getRecommendPackageMsgVo().getHotWord(), and each link returns null when that level
 * was never set, so callers check each step. The success flag and the data are set independently;
 * nothing stops data being present while success is false.
 */
package com.bradadex.model;

import java.io.Serializable;

public class ExtensionShowInfoBean implements Serializable {
    private DataBean data;
    /**
     * Primitive boolean read through isSuccess; it starts false, so an instance built with no
     * setters reports failure.
     */
    private boolean success;

    public DataBean getData() {
        return data;
    }
    public void setData(DataBean data) {
        this.data = data;
    }
    public boolean isSuccess() {
        return success;
    }
    public void setSuccess(boolean success) {
        this.success = success;
    }
    public static class DataBean implements Serializable {
        /**
         * Declared with the fully qualified nested name while the next field uses the short name;
         * both refer to nested types of DataBean and resolve the same way.
         */
        private ExtensionShowInfoBean.DataBean.RecommendPackageMsgVoBean recommendPackageMsgVo;
        private WeiDianMyPageMsgVoBean weiDianMyPageMsgVo;

        public ExtensionShowInfoBean.DataBean.RecommendPackageMsgVoBean getRecommendPackageMsgVo() {
            return recommendPackageMsgVo;
        }
        public void setRecommendPackageMsgVo(ExtensionShowInfoBean.DataBean.RecommendPackageMsgVoBean recommendPackageMsgVo) {
            this.recommendPackageMsgVo = recommendPackageMsgVo;
        }
        public WeiDianMyPageMsgVoBean getWeiDianMyPageMsgVo() {
            return weiDianMyPageMsgVo;
        }
        public void setWeiDianMyPageMsgVo(WeiDianMyPageMsgVoBean weiDianMyPageMsgVo) {
            this.weiDianMyPageMsgVo = weiDianMyPageMsgVo;
        }
        /**
         * Holds hot word, content, jump and title strings plus a pop flag for one recommendation
         * message.
         */
        public static class RecommendPackageMsgVoBean implements Serializable {
            private String hotWord;
            private String recPackageMsgContent;
            /**
             * recPackageMsgJump is stored as plain text with no check that it forms a usable
             * target.
             */
            private String recPackageMsgJump;
            private String recPackageMsgTitle;
            /**
             * The boolean getter is isRecPackageMsgIsPop, so JavaBeans introspection names the
             * property recPackageMsgIsPop; it defaults to false.
             */
            private boolean recPackageMsgIsPop;

            public String getHotWord() {
                return hotWord;
            }
            public void setHotWord(String hotWord) {
                this.hotWord = hotWord;
            }
            public String getRecPackageMsgContent() {
                return recPackageMsgContent;
            }
            public void setRecPackageMsgContent(String recPackageMsgContent) {
                this.recPackageMsgContent = recPackageMsgContent;
            }
            public String getRecPackageMsgJump() {
                return recPackageMsgJump;
            }
            public void setRecPackageMsgJump(String recPackageMsgJump) {
                this.recPackageMsgJump = recPackageMsgJump;
            }
            public String getRecPackageMsgTitle() {
                return recPackageMsgTitle;
            }
            public void setRecPackageMsgTitle(String recPackageMsgTitle) {
                this.recPackageMsgTitle = recPackageMsgTitle;
            }
            public boolean isRecPackageMsgIsPop() {
                return recPackageMsgIsPop;
            }
            public void setRecPackageMsgIsPop(boolean recPackageMsgIsPop) {
                this.recPackageMsgIsPop = recPackageMsgIsPop;
            }
        }

        /**
         * Holds a title with noticeId, messageId and clickType strings; the ids are text, so a
         * value such as "007" keeps its leading zeros.
         */
        public static class WeiDianMyPageMsgVoBean implements Serializable {
            private String title;
            private String noticeId;
            private String messageId;
            private String clickType;

            public String getTitle() {
                return title;
            }
            public void setTitle(String title) {
                this.title = title;
            }
            public String getNoticeId() {
                return noticeId;
            }
            public void setNoticeId(String noticeId) {
                this.noticeId = noticeId;
            }
            public String getMessageId() {
                return messageId;
            }
            public void setMessageId(String messageId) {
                this.messageId = messageId;
            }
            public String getClickType() {
                return clickType;
            }
            public void setClickType(String clickType) {
                this.clickType = clickType;
            }
        }
    }
}
