/*
 * Holds one chat message plus the display flags for its recommendation section. The flags start
 * with the count hidden, the count at "0" and the section shown, and callers change them only
 * through the setters.
 */
package com.bradadex.message.bean;

import com.hyphenate.chat.EMMessage;

public class BuyCarHelperMessage {
	private EMMessage emMessage;
	
	private boolean isShowRecommendNum=false;//是否显示推荐车源的数量，默认不显示
	
	/**
	 * Kept as text rather than a number, so callers pass strings such as "0" and no parsing
	 * happens here.
	 */
	private String recommendNum="0";//推荐车源的数量
	
	private boolean isShowRecommend=true;//是否显示推荐车源
	
	
	public EMMessage getEmMessage() {
		return emMessage;
	}

	public void setEmMessage(EMMessage emMessage) {
		this.emMessage = emMessage;
	}

	public boolean isShowRecommendNum() {
		return isShowRecommendNum;
	}

	public void setShowRecommendNum(boolean isShowRecommendNum) {
		this.isShowRecommendNum = isShowRecommendNum;
	}

	public String getRecommendNum() {
		return recommendNum;
	}

	public void setRecommendNum(String recommendNum) {
		this.recommendNum = recommendNum;
	}

	public boolean isShowRecommend() {
		return isShowRecommend;
	}

	public void setShowRecommend(boolean isShowRecommend) {
		this.isShowRecommend = isShowRecommend;
	}
	
}
