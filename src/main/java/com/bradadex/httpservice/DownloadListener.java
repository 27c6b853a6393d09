package com.bradadex.httpservice;

/**
 * 文件下载的回调 (主线程)
 */
public interface DownloadListener {

	/** path 保存的文件，length 文件大小 */
	void onDownloadSuccess(String path, long length);

	void onDownloadFailed();

	void onDownloading(int progress);
}
