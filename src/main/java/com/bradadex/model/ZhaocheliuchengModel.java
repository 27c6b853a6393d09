/*
 * Builds a fixed, ordered list of six step texts once, in a static block that runs when the class
 * is first loaded. Each entry is its own instance holding one text, and callers read the shared
 * list and each item's text.
 */
package com.bradadex.model;

import java.util.ArrayList;

public class ZhaocheliuchengModel{

	/**
	 * Public and mutable, so entries added or removed anywhere are seen by every reader. The list
	 * order is the step order.
	 */
	public static ArrayList<ZhaocheliuchengModel> liuchengList=new ArrayList<>();
	private String liucheng="";
	static {
		ZhaocheliuchengModel model1=new ZhaocheliuchengModel();
		model1.setLiucheng("第一步：填写购车需求");
		liuchengList.add(model1);

		ZhaocheliuchengModel model2=new ZhaocheliuchengModel();
		model2.setLiucheng("第二步：支付20元定金服务费");
		liuchengList.add(model2);

		ZhaocheliuchengModel model3=new ZhaocheliuchengModel();
		model3.setLiucheng("第三步：客服审核信息");
		liuchengList.add(model3);

		ZhaocheliuchengModel model4=new ZhaocheliuchengModel();
		model4.setLiucheng("第四步：信息审核后的一周内，客服将推荐3辆车");
		liuchengList.add(model4);

		ZhaocheliuchengModel model5=new ZhaocheliuchengModel();
		model5.setLiucheng("第五步：支付180元尾款，查看完整车辆信息 ");
		liuchengList.add(model5);

		ZhaocheliuchengModel model6=new ZhaocheliuchengModel();
		model6.setLiucheng("第六步：评价，完成服务\n");
		liuchengList.add(model6);
	}

	public String getLiucheng() {
		return liucheng;
	}

	public void setLiucheng(String liucheng) {
		this.liucheng = liucheng;
	}

	/**
	 * Returns 1 for every instance, whatever text it holds.
	 */
	public int getViewtype() {
		return 1;
	}
}
