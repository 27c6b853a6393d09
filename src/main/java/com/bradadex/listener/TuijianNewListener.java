/*
 * One callback that receives a string, a TuijianModel list and a position.
 */
package com.bradadex.listener;

import com.bradadex.model.TuijianModel;

import java.util.List;

public interface TuijianNewListener {
	
	void tuijian(String isvipzhishang,List<TuijianModel> models,int position);
}
