/*
 * Maps each dealer-auction call to a server path and posts its request through BaseApi.post. All
 * calls take the http ApiCallback except getFocusHistoryList, which takes the net ApiCallback.
 * That selects the other post overload, where network errors arrive through onFailure instead of
 * onError. Every call returns at once; its callback runs later on the main thread.
 */
package com.beldetor.business.aution.api;

import android.content.Context;

import com.beldetor.business.aution.dto.common.CWParamsPageRequest;
import com.beldetor.business.aution.dto.user.CWAuctionItemDealDelayedRequest;
import com.beldetor.business.aution.dto.user.CWAuctionItemDealSucceedRequest;
import com.beldetor.business.aution.http.ApiCallback;

/**
 * 拍卖车辆接口：车商的关注/出价/中标/定制车辆列表，浏览记录，确认提车和延时提车
 */
public class AuctionApi extends BaseApi {

    /**
     * BaseApi uses this context on every request to read the server address and the institution
     * id.
     */
    public AuctionApi(Context context) {
        super(context);
    }

    /** 关注的车 */
    public void getFollowCarList(CWParamsPageRequest<?> request, ApiCallback callback) {
        post("auction/dealer/followCarList", request, callback);
    }

    /** 出价的车 */
    public void getBidCarList(CWParamsPageRequest<?> request, ApiCallback callback) {
        post("auction/dealer/bidCarList", request, callback);
    }

    /** 中标的车、成交的车 */
    public void getWinCarList(CWParamsPageRequest<?> request, ApiCallback callback) {
        post("auction/dealer/winCarList", request, callback);
    }

    /** 私人定制的车辆列表 */
    public void getPersonalTailorCarList(CWParamsPageRequest<?> request, ApiCallback callback) {
        post("auction/dealer/personalTailorCarList", request, callback);
    }

    /** 浏览过的车 */
    public void getFocusHistoryList(CWParamsPageRequest<?> request, com.beldetor.business.aution.net.ApiCallback<?> callback) {
        post("auction/dealer/focusHistoryList", request, callback);
    }

    /** 确认提车 */
    public void submitDealSucceed(CWAuctionItemDealSucceedRequest request, ApiCallback callback) {
        post("auction/deal/succeed", request, callback);
    }

    /** 延时提车 */
    public void submitDealDelayed(CWAuctionItemDealDelayedRequest request, ApiCallback callback) {
        post("auction/deal/delayed", request, callback);
    }
}
