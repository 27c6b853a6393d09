/*
 * Event posted on the default EventBus, carrying an action number and optional data; subscribers
 * tell events apart by action.
 */
package com.bradadex.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * 页面之间的 EventBus 事件: action 是动作编号，data 是附带的数据。
 */
public class EventBusSkip<T> {

	public int action;
	public T data;

	public EventBusSkip(int action) {
		this.action = action;
	}

	public EventBusSkip(int action, T data) {
		this.action = action;
		this.data = data;
	}

	/** 发送只带动作编号的事件 */
	public static void postEvent(int action) {
		// The event carries no data, so data stays null.
		EventBus.getDefault().post(new EventBusSkip<Object>(action));
	}

	/** 发送本事件 */
	public void postevent() {
		// Posts this instance, with whatever data it holds.
		EventBus.getDefault().post(this);
	}
}
