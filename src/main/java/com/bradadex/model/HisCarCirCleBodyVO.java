/*
 * Wraps a single list of HisCarCircleVO.TopiclistBean items, which stays null until set and is
 * stored and returned by reference.
 */
package com.bradadex.model;

import java.util.List;

public class HisCarCirCleBodyVO {
	private List<HisCarCircleVO.TopiclistBean> topiclist;

	public List<HisCarCircleVO.TopiclistBean> getTopiclist() {
		return topiclist;
	}

	public void setTopiclist(List<HisCarCircleVO.TopiclistBean> topiclist) {
		this.topiclist = topiclist;
	}
}
