/*
 * Wraps one list of CarDetailVO.SamepricelistBean entries; the setter keeps the caller's list
 * reference and the getter returns it, null until set.
 */
package com.bradadex.model;

import java.util.List;

/**
 * 
 * @desc	 :同价位车辆
 */
public class CarTongjiaweiVO {

	private List<CarDetailVO.SamepricelistBean> samepricelist;

	public List<CarDetailVO.SamepricelistBean> getSamepricelist() {
		return samepricelist;
	}

	public void setSamepricelist(List<CarDetailVO.SamepricelistBean> samepricelist) {
		this.samepricelist = samepricelist;
	}
	
}
