/*
 * Three callbacks: int progress, a urls string on success, and error text.
 */
package com.bradadex.listener;

/**
 * 批量上传文件的接口
 */
public interface UploadFileListener {
    void progress(int process);

    void success(String urls);

    void fail(String error);
}
