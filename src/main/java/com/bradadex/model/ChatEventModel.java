/*
 * Serializable carrier of three String fields with plain getters and setters, each null until set.
 * No serialVersionUID is declared, so the runtime derives one from the class structure, and
 * changing the fields stops older serialized copies from being read back.
 */
package com.bradadex.model;

import java.io.Serializable;

/**
 * IM需求广播传递参数
 */
public class ChatEventModel implements Serializable {

	private String carId;// 车辆id
	private String payPrice;// 底价
	private String url;// 车源连接

	public String getCarId() {
		return carId;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public String getPayPrice() {
		return payPrice;
	}

	public void setPayPrice(String payPrice) {
		this.payPrice = payPrice;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
