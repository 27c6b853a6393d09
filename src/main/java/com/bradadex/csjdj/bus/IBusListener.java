/*
 * Implementers receive events from the bus through the single onBusEvent callback.
 */
package com.bradadex.csjdj.bus;

/**
 * EventBus 事件监听接口
 */
public interface IBusListener {
    void onBusEvent(BusEvent event);
}
