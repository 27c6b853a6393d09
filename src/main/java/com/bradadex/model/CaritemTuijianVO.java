/*
 * Wraps one list of CarDetailVO.SubscribeCondisionBean entries under the name samepricelist; the
 * list reference is stored as given and is null until set.
 */
package com.bradadex.model;

import java.util.List;

public class CaritemTuijianVO {

	private List<CarDetailVO.SubscribeCondisionBean> samepricelist;

	public List<CarDetailVO.SubscribeCondisionBean> getSamepricelist() {
		return samepricelist;
	}

	public void setSamepricelist(List<CarDetailVO.SubscribeCondisionBean> samepricelist) {
		this.samepricelist = samepricelist;
	}

	
}
