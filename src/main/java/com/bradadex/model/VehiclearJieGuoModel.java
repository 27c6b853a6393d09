/*
 * Bean that gathers several strings around a VIN (archives, engine, record, pay state, plate
 * number, message), a nested OrderBean, and a list of RecommendCarBean items. All of these are set
 * and read through plain accessors.
 */
package com.bradadex.model;

import java.util.List;

public class VehiclearJieGuoModel {
	/**
	 * No field has an initializer, so order and recomendcars are null until set; check them before
	 * dereferencing.
	 */
	private String vin;
	private String archives;
	private String carEngine;
	private String record;
	private String payState;

	public OrderBean getOrder() {
		return order;
	}

	public void setOrder(OrderBean order) {
		this.order = order;
	}

	public List<RecommendCarBean> getRecomendcars() {
		return recomendcars;
	}

	/**
	 * The list reference is stored as given, not copied, so later changes the caller makes to it
	 * show through getRecomendcars.
	 */
	public void setRecomendcars(List<RecommendCarBean> recomendcars) {
		this.recomendcars = recomendcars;
	}

	private OrderBean order;
	private List<RecommendCarBean> recomendcars;

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getCarEngine() {
		return carEngine;
	}

	public void setCarEngine(String carEngine) {
		this.carEngine = carEngine;
	}

	public String getRecord() {
		return record;
	}

	public void setRecord(String record) {
		this.record = record;
	}

	public String getPayState() {
		return payState;
	}

	public void setPayState(String payState) {
		this.payState = payState;
	}

	public String getArchives() {
		return archives;
	}

	public void setArchives(String archives) {
		this.archives = archives;
	}


	private String plateNum;

	public String getPlateNum() {
		return plateNum;
	}

	public void setPlateNum(String plateNum) {
		this.plateNum = plateNum;
	}

	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Static nested class, so an OrderBean can be created without an enclosing instance. It holds
	 * only a state string and an order info string.
	 */
	public static class OrderBean {

		private String state;
		private String orderInfo;

		public String getState() {
			return state;
		}

		public void setState(String state) {
			this.state = state;
		}

		public String getOrderInfo() {
			return orderInfo;
		}

		public void setOrderInfo(String orderInfo) {
			this.orderInfo = orderInfo;
		}
	}
}
