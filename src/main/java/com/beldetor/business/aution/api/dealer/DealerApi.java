/*
 * Posts a paged bid-log request to the dealer bid-log path. It uses the net ApiCallback overload
 * of BaseApi.post, so network failures arrive through onFailure.
 */
package com.beldetor.business.aution.api.dealer;

import android.content.Context;

import com.beldetor.business.aution.api.BaseApi;
import com.beldetor.business.aution.dto.common.CWParamsPageRequest;
import com.beldetor.business.aution.net.ApiCallback;

/**
 * 车商接口：拍品的出价记录
 */
public class DealerApi extends BaseApi {

    public DealerApi(Context context) {
        super(context);
    }

    /** 拍品出价记录，分页 */
    public void getBidPriceLogPage(CWParamsPageRequest<?> request, ApiCallback<?> callback) {
        post("auction/dealer/bidPriceLogPage", request, callback);
    }
}
