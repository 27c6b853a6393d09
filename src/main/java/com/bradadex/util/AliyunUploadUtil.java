/*
 * Sends files, content Uris and byte arrays to OSS object storage and reports results through one
 * shared UploadFileListener. init must run first: it keeps the Context for failure toasts and
 * builds the client from temporary STS credentials. Each async method builds a PutObjectRequest
 * and starts it with asyncPutObject. On success it passes the listener a URL made of a host prefix
 * and the object name; on failure it calls fail and then posts toasts for the client and service
 * exceptions on the UI thread. syncUploadImg instead blocks and returns the URL, or an empty
 * string on failure.
 */
package com.bradadex.util;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bradadex.listener.UploadFileListener;

public class AliyunUploadUtil {
    /**
     * Every async method checks this before starting a request; while it is null the request just
     * built is discarded, and the listener hears neither success nor fail.
     */
    private OSS oss;
    /**
     * Handed to the client in init and kept for the failure toasts, which run later on the UI
     * thread.
     */
    private Context context;
    /**
     * One listener serves every upload; callbacks read this field when they fire, so the listener
     * current at completion gets the result, not the one set when the upload started.
     */
    private UploadFileListener uploadFileListener;

    /**
     * Each call builds a fresh client from the given STS credentials, so uploads started
     * afterwards use them; call it again with new credentials when they are renewed.
     */
    public void init(Context context, String endpoint, String accessKeyId, String accessKeySecret, String secrityToken){
        this.context=context;
        OSSStsTokenCredentialProvider credentialProvider=new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, secrityToken);
        ClientConfiguration conf = new ClientConfiguration();
        // Both timeouts take milliseconds, so 30 * 1000 gives 30 seconds.
        conf.setConnectionTimeout(30 * 1000); // 连接超时
        conf.setSocketTimeout(30 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        // Two retries allow up to three attempts before onFailure is reached.
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = new OSSClient(context, endpoint, credentialProvider,conf);
    }

    /**
     * Uploads a local file path and reports the fixed download host followed by objectName; bucket
     * and path go into the request unchecked.
     */
    public void asyncUploadFile(String bucket, final String objectName, String UplocalFile){
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucket, objectName, UplocalFile);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            // Progress is ignored here, as in every upload method except asyncUploadImgByByte.
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });
        if(oss!=null)
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The URL comes from objectName alone, not from the result or the bucket, so
                    // objectName must be the full key under that host; "docs/a.pdf" is appended
                    // verbatim.
                    final String download = "https://files.upload.example/" + objectName;
                      if(uploadFileListener!=null){
                          uploadFileListener.success(download);
                      }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // The listener gets the same fixed message first, whatever failed; the
                    // exception details reach the user only through the toasts below.
                    if(uploadFileListener!=null){
                        uploadFileListener.fail("上传失败");
                    }
                    // The try covers only posting the toasts; the code inside each Runnable runs
                    // later on the UI thread, outside this catch.
                    try{
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        CommonUtils.runOnUIThread(new Runnable() {
                            // Toast needs a thread with a Looper, so the message is posted through
                            // CommonUtils.runOnUIThread rather than shown directly from the SDK
                            // callback.
                            @Override
                            public void run() {
                                // Appending "" turns a null message into the text "null", so
                                // makeText never receives a null string.
                                Toast.makeText(context, clientExcepion.getMessage()+"", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                    // This check is independent of the one above, so two toasts are queued when
                    // both exceptions are set.
                    if (serviceException != null) {
                        // 服务异常
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, serviceException.toString(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }}catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

    }

    /**
     * Same flow as the path version, but the request reads its content from a Uri, so content
     * reachable only through a content Uri can be sent; the success URL is built the same way.
     */
    public void asyncUploadFileByUri(String bucket, final String objectName, Uri uri){
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucket, objectName, uri);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });
        if(oss!=null)
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    final String download = "https://files.upload.example/"+objectName;
                    // Logs the URL at error level before the listener is told.
                    Log.e("pdfurl=",download);
                    if(uploadFileListener!=null){
                        uploadFileListener.success(download);
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // Failure handling matches asyncUploadFile: the fixed message goes to the
                    // listener, then one toast is posted per non-null exception.
                    if(uploadFileListener!=null){
                        uploadFileListener.fail("上传失败");
                    }
                    try{
                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, clientExcepion.getMessage()+"", Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                        if (serviceException != null) {
                            // 服务异常
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, serviceException.toString(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }}catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

    }

    /**
     * Overload of asyncUploadFile whose success URL is urlHost + objectName with no separator
     * added, so urlHost needs its own trailing slash: "h/" with "img/1.png" gives "h/img/1.png".
     */
    public void asyncUploadFile(String bucket, final String objectName, String UplocalFile, final String urlHost){
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucket, objectName, UplocalFile);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });
        if(oss!=null)
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    final String download = urlHost + objectName;
                    if(uploadFileListener!=null){
                        uploadFileListener.success(download);
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    if(uploadFileListener!=null){
                        uploadFileListener.fail("上传失败");
                    }
                    try{
                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, clientExcepion.getMessage()+"", Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                        if (serviceException != null) {
                            // 服务异常
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, serviceException.toString(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }}catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

    }

    /**
     * Uploads a local file with the stored Content-Type set to image/jpeg for every file, and
     * reports url + objectName joined the same way as urlHost above.
     */
    public void asyncUploadImg(String bucket, final String objectName, String UplocalFile, final String url){
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucket, objectName, UplocalFile);
        ObjectMetadata meta = new ObjectMetadata();
        meta.setContentType("image/jpeg");
        // Metadata is attached before the request is started, since asyncPutObject sends the
        // request as it stands.
        put.setMetadata(meta);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });
        if(oss!=null)
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // Logs the URL at error level, then passes the same string to the listener.
                    Log.e("uploadResult=",url+objectName);
                    if(uploadFileListener!=null){
                        uploadFileListener.success(url + objectName);
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    if(uploadFileListener!=null){
                        uploadFileListener.fail("上传失败");
                    }
                    try{
                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, clientExcepion.getMessage()+"", Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                        if (serviceException != null) {
                            // 服务异常
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, serviceException.toString(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }}catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

    }

    /**
     * Uploads an in-memory byte array as image/jpeg; it is the only upload here that forwards
     * progress, and it reports url + objectName on success.
     */
    public void asyncUploadImgByByte(String bucket, final String objectName, byte[] bytes, final String url){
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucket, objectName, bytes);
        ObjectMetadata meta = new ObjectMetadata();
        meta.setContentType("image/jpeg");
        put.setMetadata(meta);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if(uploadFileListener!=null){
                    // Multiplying before dividing keeps whole percentages in long arithmetic: 512
                    // of 2048 bytes gives 512 * 100 / 2048 = 25; truncation means 100 appears only
                    // once currentSize reaches totalSize.
                    uploadFileListener.progress((int) (currentSize * 100 / totalSize));
                }
            }
        });
        if(oss!=null)
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.e("uploadResult=",url+objectName);
                    if(uploadFileListener!=null){
                        uploadFileListener.success(url + objectName);
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    if(uploadFileListener!=null){
                        uploadFileListener.fail("上传失败");
                    }
                    try{
                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, clientExcepion.getMessage()+"", Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                        if (serviceException != null) {
                            // 服务异常
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, serviceException.toString(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }}catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

    }

    /**
     * Blocks until the put finishes and bypasses the listener: returns url + objectName on success
     * or an empty string when anything throws, so callers check for an empty result.
     */
    public String syncUploadImg(String bucket, final String objectName, String UplocalFile, final String url){
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucket, objectName, UplocalFile);
        ObjectMetadata meta = new ObjectMetadata();
        meta.setContentType("image/jpeg");
        put.setMetadata(meta);
        // 同步上传
        try {
            // putObject throws ClientException or ServiceException on failure; both land in the
            // catch below.
            PutObjectResult putResult = oss.putObject(put);
            Log.d("Put", "UploadSuccess");
            // ETag and status code are only logged; the returned URL never depends on them.
            Log.d("ETag", putResult.getETag());
            Log.d("getStatusCode", "" + putResult.getStatusCode());
            return url + objectName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public UploadFileListener getUploadFileListener() {
        return uploadFileListener;
    }

    /**
     * A null listener silences success, fail and progress, while failure toasts still appear.
     */
    public void setUploadFileListener(UploadFileListener uploadFileListener) {
        this.uploadFileListener = uploadFileListener;
    }

}
