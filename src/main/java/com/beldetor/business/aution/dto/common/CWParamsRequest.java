/*
 * Generic wrapper carrying one parameter object of any type, without the page number of
 * CWParamsPageRequest.
 */
package com.beldetor.business.aution.dto.common;

import java.io.Serializable;

public class CWParamsRequest<T> implements Serializable {
    private T param;

    public T getParam() {
        return param;
    }
    public void setParam(T param) {
        this.param = param;
    }
}
