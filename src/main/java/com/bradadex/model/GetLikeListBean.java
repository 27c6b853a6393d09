/*
 * Carries a two-level list of selectable entries plus a message string, with plain getters and
 * setters and no logic. Each inner list is one group of ResultListBean items, and each item has an
 * id, a title and a select flag.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class GetLikeListBean implements Serializable {
    /**
     * A list of lists, where each inner list is one group. The getter returns this same reference,
     * so changes a caller makes to the list show up in the bean.
     */
    private List<List<ResultListBean>> resultList;
    private String message;

    public List<List<ResultListBean>> getResultList() {
        return resultList;
    }
    public void setResultList(List<List<ResultListBean>> resultList) {
        this.resultList = resultList;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public static class ResultListBean implements Serializable {
        /**
         * Primitive, so it reads false until setSelect is called, while id and title start null.
         */
        private boolean select;
        private String id;
        private String title;

        public boolean isSelect() {
            return select;
        }
        public void setSelect(boolean select) {
            this.select = select;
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
    }
}
