/*
 * Holds a message and a list of SubmitCarListBean items, and is Serializable; serializing it
 * succeeds only if every list element is serializable too.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class ConsultCarListBean implements Serializable {

    private String message;
    /**
     * Null until setSubmitCarList is called; the list is stored as passed, not copied.
     */
    private List<SubmitCarListBean> submitCarList;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<SubmitCarListBean> getSubmitCarList() {
        return submitCarList;
    }

    public void setSubmitCarList(List<SubmitCarListBean> submitCarList) {
        this.submitCarList = submitCarList;
    }
}
