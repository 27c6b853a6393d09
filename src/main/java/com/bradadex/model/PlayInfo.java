/*
 * Holds one playback URL string, null until setPlayURL runs.
 */
package com.bradadex.model;

public class PlayInfo { // 音视频播放地址实体类
	private String PlayURL; // 视频播放地址

	public String getPlayURL() {
		return PlayURL;
	}

	public void setPlayURL(String playURL) {
		PlayURL = playURL;
	}
}
