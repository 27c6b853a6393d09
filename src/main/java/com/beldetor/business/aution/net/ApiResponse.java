/*
 * Subclass of http.ApiResponse whose two list accessors both delegate to getList. The
 * array-or-page rules and empty-list fallbacks are therefore identical.
 */
package com.beldetor.business.aution.net;

import java.util.List;

/**
 * 拍卖接口的返回，同 http.ApiResponse；getDataList / parseList 即 getList
 */
public class ApiResponse extends com.beldetor.business.aution.http.ApiResponse {

    public <T> List<T> getDataList(Class<T> clazz) {
        return getList(clazz);
    }

    public <T> List<T> parseList(Class<T> clazz) {
        return getList(clazz);
    }
}
