/*
 * Generic paged request: a page number plus a parameter object of any type, which BaseApi
 * serializes together into one JSON body.
 */
package com.beldetor.business.aution.dto.common;

import java.io.Serializable;

public class CWParamsPageRequest<T> implements Serializable {
    private int pageNo;
    private T param;

    public int getPageNo() {
        return pageNo;
    }
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
    public T getParam() {
        return param;
    }
    public void setParam(T param) {
        this.param = param;
    }
}
