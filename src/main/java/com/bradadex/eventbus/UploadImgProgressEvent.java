/*
 * Value holding one image upload's file path, list position, progress and result text; all four
 * are set in the constructor and read through getters.
 */
package com.bradadex.eventbus;

/**
 * 图片上传的进度/结果 (放在 EventBusSkip 的 data 里: 43 进度, 44 结果, 45 失败)
 */
public class UploadImgProgressEvent {

	private String filepath;
	private int position;
	private int progress;
	private String result;

	public UploadImgProgressEvent(String filepath, int position, int progress, String result) {
		this.filepath = filepath;
		this.position = position;
		this.progress = progress;
		this.result = result;
	}

	public String getFilepath() {
		return filepath;
	}

	public int getPosition() {
		return position;
	}

	public int getProgress() {
		return progress;
	}

	public String getResult() {
		return result;
	}
}
