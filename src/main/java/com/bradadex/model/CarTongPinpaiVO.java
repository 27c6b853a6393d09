/*
 * Wraps one list of CarDetailVO.SamebrandlistBean entries; the setter keeps the caller's list
 * reference and the getter hands it back, so it is null until set.
 */
package com.bradadex.model;

import java.util.List;

/**
 * 
 * @desc	 ：同品牌车辆
 */
public class CarTongPinpaiVO {

	private List<CarDetailVO.SamebrandlistBean> samebrandlist;

	public List<CarDetailVO.SamebrandlistBean> getSamebrandlist() {
		return samebrandlist;
	}

	public void setSamebrandlist(List<CarDetailVO.SamebrandlistBean> samebrandlist) {
		this.samebrandlist = samebrandlist;
	}

	
	
}
