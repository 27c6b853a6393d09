// Stand-in for the Aliyun VOD short-video upload client
// com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl.
// Working replacement: Aliyun's video service can't be reached, so the video and its cover image
// are stored on this machine, in the app's files dir under vod/<videoId>/ (videoId is a new random
// id). The answer, later on the main thread, is the videoId and the stored cover's local file URL.
// The local store needs no credentials, so a token never expires.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {
    private final Context context;

    public VODSVideoUploadClientImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void init() {
    }

    @Override
    public void uploadWithVideoAndImg(final VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        // The files are copied in a message posted to the main looper, not on a background thread
        // as the Aliyun uploader works.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String videoId = UUID.randomUUID().toString().replace("-", "");
                File dir = new File(context.getFilesDir(), "vod/" + videoId);
                File video = new File(info.getVideoPath() == null ? "" : info.getVideoPath());
                File image = new File(info.getImagePath() == null ? "" : info.getImagePath());
                if (!video.isFile()) {
                    callback.onUploadFailed("FileNotExist", "video file not found: " + info.getVideoPath());
                    return;
                }
                if (!image.isFile()) {
                    callback.onUploadFailed("FileNotExist", "cover image not found: " + info.getImagePath());
                    return;
                }
                File storedImage = new File(dir, "cover" + extension(image));
                try {
                    copy(video, new File(dir, "video" + extension(video)));
                    copy(image, storedImage);
                } catch (IOException e) {
                    deleteAll(dir);
                    callback.onUploadFailed("UploadFailed", e.getMessage());
                    return;
                }
                long total = video.length() + image.length();
                // Progress comes once, after both copies, as the summed size of video and cover,
                // not step by step during the upload as with the Aliyun client.
                if (total > 0) {
                    callback.onUploadProgress(total, total);
                }
                callback.onUploadSucceed(videoId, Uri.fromFile(storedImage).toString());
            }
        });
    }

    @Override
    public void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expriedTime) {
    }

    private static String extension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    private static void copy(File from, File to) throws IOException {
        to.getParentFile().mkdirs();
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    private static void deleteAll(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        dir.delete();
    }
}
