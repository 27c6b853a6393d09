// Stand-in for the Aliyun OSS SDK class com.alibaba.sdk.android.oss.OSSClient.
// Working replacement: the Aliyun storage service can't be reached, so an object is stored on this
// machine, in the app's files dir under oss/<bucket>/<object key> (a file path, a content Uri or
// bytes). The answer carries the stored content's MD5 as ETag. asyncPutObject answers later on the
// main thread, so the caller's code after the call runs first, as with the real service.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class OSSClient implements OSS {
    private final Context context;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
            ClientConfiguration configuration) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void asyncPutObject(final PutObjectRequest request,
            final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PutObjectResult result;
                try {
                    result = putObject(request);
                } catch (ClientException e) {
                    callback.onFailure(request, e, null);
                    return;
                }
                callback.onSuccess(request, result);
            }
        });
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException {
        File target = new File(context.getFilesDir(), "oss/" + request.getBucketName() + "/" + request.getObjectKey());
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        long size = 0;
        InputStream in = null;
        OutputStream out = null;
        try {
            in = open(request);
            target.getParentFile().mkdirs();
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                md5.update(buffer, 0, n);
                size += n;
            }
        } catch (IOException e) {
            target.delete();
            throw new ClientException("Upload of " + request.getObjectKey() + " failed: " + e.getMessage(), e);
        } finally {
            close(in);
            close(out);
        }
        if (request.getProgressCallback() != null && size > 0) {
            request.getProgressCallback().onProgress(request, size, size);
        }
        StringBuilder eTag = new StringBuilder();
        for (byte b : md5.digest()) {
            eTag.append(String.format("%02X", b));
        }
        return new PutObjectResult(eTag.toString(), 200);
    }

    private InputStream open(PutObjectRequest request) throws IOException {
        if (request.getUploadData() != null) {
            return new ByteArrayInputStream(request.getUploadData());
        }
        if (request.getUploadUri() != null) {
            InputStream in = context.getContentResolver().openInputStream(request.getUploadUri());
            if (in == null) {
                throw new IOException("cannot read " + request.getUploadUri());
            }
            return in;
        }
        if (request.getUploadFilePath() == null) {
            throw new IOException("nothing to upload");
        }
        return new FileInputStream(request.getUploadFilePath());
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
