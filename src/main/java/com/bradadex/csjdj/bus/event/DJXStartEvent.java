/*
 * Bus event that carries whether a startup succeeded, in the public isSuccess flag.
 */
package com.bradadex.csjdj.bus.event;

import com.bradadex.csjdj.bus.BusEvent;

/**
 * 启动结果通知
 */
public class DJXStartEvent extends BusEvent {
    public boolean isSuccess;

    public DJXStartEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
