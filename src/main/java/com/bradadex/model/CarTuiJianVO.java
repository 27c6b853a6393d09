/*
 * Holds the String wholesaleExpressDes next to a list of CarDetailVO.RecomendcarsBean entries,
 * each with a plain getter and setter. Both start as null, and the list setter keeps the caller's
 * list reference rather than copying it.
 */
package com.bradadex.model;

import java.util.List;

/**
 * 
 * @desc ：推荐车辆
 */
public class CarTuiJianVO {

	private String wholesaleExpressDes;
	
	
	private List<CarDetailVO.RecomendcarsBean> recomendcars;

	public String getWholesaleExpressDes() {
		return wholesaleExpressDes;
	}

	public void setWholesaleExpressDes(String wholesaleExpressDes) {
		this.wholesaleExpressDes = wholesaleExpressDes;
	}

	public List<CarDetailVO.RecomendcarsBean> getRecomendcars() {
		return recomendcars;
	}

	public void setRecomendcars(List<CarDetailVO.RecomendcarsBean> recomendcars) {
		this.recomendcars = recomendcars;
	}
}
