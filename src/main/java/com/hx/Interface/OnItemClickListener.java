package com.hx.Interface;

import java.util.ArrayList;

/**
 * 图片选择: 选中的图片改变时回调
 */
public interface OnItemClickListener {
	void caozuo(ArrayList<String> selectedImages);
}
