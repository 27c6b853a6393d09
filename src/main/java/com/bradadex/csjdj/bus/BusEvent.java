package com.bradadex.csjdj.bus;

/**
 * EventBus 事件的基类，具体事件见 bus.event 包
 */
public class BusEvent {
}
