package com.beldetor.business.aution.event;

/**
 * 接收拍卖推送事件的监听者，通过 PublicInitDataUtils.getWatched() 注册。
 * eventNum 为事件编号(如 3 表示收到车辆推送)，event 为事件数据。
 */
public interface BusEventListener {
    void onEvent(int eventNum, Object event);
}
