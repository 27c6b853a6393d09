/*
 * Adds no behavior: it only passes the context and the dialog flag on to ImageFileAsyncTask.
 */
package com.bradadex.task;

import android.content.Context;

/**
 * 在界面里上传图片 (同 ImageFileAsyncTask)
 */
public class ImageFileAsyncTask1 extends ImageFileAsyncTask {

	public ImageFileAsyncTask1(Context context, boolean showDialog) {
		super(context, showDialog);
	}
}
