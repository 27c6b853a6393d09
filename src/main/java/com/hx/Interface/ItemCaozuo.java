package com.hx.Interface;

/**
 * 图片编辑弹窗的操作: "1" 设为封面, "2" 编辑, "3" 删除
 */
public interface ItemCaozuo {
	void showcaozuo(String type);
}
