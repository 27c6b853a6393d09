// Stand-in for the Aliyun OSS SDK class com.alibaba.sdk.android.oss.OSSClient.
// Working replacement: the Aliyun storage service can't be reached, so an object (a file path, a
// content Uri or bytes) is stored on this machine: where the endpoint the app's server hands out is an
// http(s) address (the server stand-in), it is put there at <endpoint>/<bucket>/<object key>, from
// where the server serves it back at the address it names; else in the app's files dir under
// oss/<bucket>/<object key>. The answer carries the stored content's MD5 as ETag. asyncPutObject
// stores on its own thread and answers on the main thread.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class OSSClient implements OSS {
    private final Context context;
    private final String endpoint;

    /**
     * The Aliyun client uses the credential provider to sign requests and the configuration for
     * timeouts and retries, but this stub ignores both arguments.
     */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
            ClientConfiguration configuration) {
        this.context = context.getApplicationContext();
        this.endpoint = endpoint;
    }

    /**
     * The Aliyun SDK returns a task handle from asyncPutObject that can cancel or wait on the
     * upload, but this stub returns nothing.
     */
    @Override
    public void asyncPutObject(final PutObjectRequest request,
            final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                PutObjectResult result = null;
                ClientException failure = null;
                try {
                    result = putObject(request);
                } catch (ClientException e) {
                    failure = e;
                }
                final PutObjectResult done = result;
                final ClientException error = failure;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error != null) {
                            callback.onFailure(request, error, null);
                        } else {
                            callback.onSuccess(request, done);
                        }
                    }
                });
            }
        }, "oss-put").start();
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException {
        if (endpoint != null && endpoint.matches("(?i)^https?://.*")) {
            return putToServer(request);
        }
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
        // Progress is reported once, with the full size, after the copy ends, and not at all for
        // an empty object, whereas the Aliyun SDK reports as bytes are sent.
        if (request.getProgressCallback() != null && size > 0) {
            request.getProgressCallback().onProgress(request, size, size);
        }
        StringBuilder eTag = new StringBuilder();
        for (byte b : md5.digest()) {
            eTag.append(String.format("%02X", b));
        }
        // The status here is always 200, whereas the Aliyun SDK gives the status the service
        // answered.
        return new PutObjectResult(eTag.toString(), 200);
    }

    /** PUT to <endpoint>/<bucket>/<key> */
    private PutObjectResult putToServer(PutObjectRequest request) throws ClientException {
        String url = endpoint.replaceAll("/+$", "") + "/" + request.getBucketName() + "/" + request.getObjectKey();
        InputStream in = null;
        HttpURLConnection conn = null;
        try {
            in = open(request);
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                data.write(buffer, 0, n);
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);
            OutputStream out = conn.getOutputStream();
            out.write(data.toByteArray());
            out.close();
            int status = conn.getResponseCode();
            // A non-2xx answer is reported as a ClientException, whereas the Aliyun SDK reports a
            // refusal by the service as a ServiceException.
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status);
            }
            if (request.getProgressCallback() != null && data.size() > 0) {
                request.getProgressCallback().onProgress(request, data.size(), data.size());
            }
            StringBuilder eTag = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data.toByteArray())) {
                eTag.append(String.format("%02X", b));
            }
            return new PutObjectResult(eTag.toString(), status);
        } catch (IOException e) {
            throw new ClientException("Upload of " + request.getObjectKey() + " failed: " + e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } finally {
            close(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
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
