/*
 * Lets the user pick and crop a video, then uploads it with a cover image through a short-video
 * upload client that authenticates with temporary STS credentials fetched from the app server.
 * When the view is created, two independent GET requests start: one for recording and cropping
 * settings (canshumodel) and one for credentials (shipinupmodel). Tapping the record entry calls
 * tOVideo, which builds crop parameters and launches the crop screen. setVideoResult then hands in
 * the chosen file path and runs Upshipin, which decodes a frame with Fresco, writes it as the
 * cover file, and calls startUpload on the UI thread. Upload callbacks drive the progress, retry
 * and failure views, refresh expired tokens through initvideoconfig, and can push the new video id
 * to updateCarInfo. The host sets state through the public setters, and those that touch views
 * need onCreateView to have run first.
 */
package com.bradadex.ui;

import com.bradadex.httpservice.HttpHelper;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.aliyun.demo.crop.AliyunVideoCropActivity;
import com.aliyun.demo.crop.LuZhiCanShuModel;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.hx.ui.R;
import com.bradadex.model.ShipinUpModel;
import com.bradadex.model.Shipingmodel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.ImageLoadUtil;
import com.bradadex.util.JsonUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each upload callback and HTTP callback posts its view changes back to the UI thread through
 * activity, so that field must be set before any request starts.
 */
public class NewVideoUploadFragment extends Fragment implements View.OnClickListener {
    /**
     * Created once in initshipinshangchuan. startUpload uses it for each upload, and
     * initvideoconfig uses it for token refresh.
     */
    private VODSVideoUploadClient vodsVideoUploadClient;
    /**
     * videoaddress is the local path of the current video. videoid starts empty, is set when an
     * upload succeeds or by setvideoinfo, and is cleared by the delete button.
     */
    private String videoaddress, videoid = "", videosize;
    private RelativeLayout shipinfabulin, shipinzhanshi;
    private SimpleDraweeView cheliangshipinbofang;
    /**
     * Stays null until the credentials response parses. startUpload checks it and requests
     * credentials again if it is still null.
     */
    private ShipinUpModel shipinupmodel;
    /**
     * Set true only by the upload client's token-expiry callback. While it is true,
     * initvideoconfig refreshes the running client instead of only storing the model, and
     * showTokenRefreshFailed reports errors. It goes back to false after a successful refresh.
     */
    private boolean onSTSTokenExpried;
    private String videoCover;
    private Activity activity;
    private ImageView videoplay;
    private LinearLayout ll_upload_progress;
    private ProgressBar pb_upload;
    private TextView tv_upload_progress;
    /**
     * "1" allows recording. An empty value blocks recording with a fixed message, and any other
     * text is itself shown as the refusal toast.
     */
    private String videoState = "1";
    private static final String ARG_PARAM1 = "param1";
    /**
     * Read from the fragment arguments. "1" hides the description and title views, switches to the
     * car video config, and raises the default maximum duration to 300 seconds.
     */
    private String fromFlag;
    private RelativeLayout videotitlelayout;
    private TextView failReason;
    /**
     * Null until the config response arrives. tOVideo then falls back to built-in defaults.
     */
    private LuZhiCanShuModel canshumodel;
    private ImageView videodelete;
    private LinearLayout ll_upload_again;
    private View view;
    private String carId;
    /**
     * When set to "1", a successful upload sends the new video id together with carId to
     * updateCarInfo.
     */
    private String flag = "0";
    private FrameLayout fl_video_des;

    /**
     * The argument stored under ARG_PARAM1 is read back into fromFlag in onCreate.
     */
    public static NewVideoUploadFragment newInstance(String param1) {
        NewVideoUploadFragment fragment = new NewVideoUploadFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromFlag = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so callbacks can reach the activity. onCreateView falls back to getActivity() when
        // this is still null.
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any exception during setup is swallowed, and whatever view was inflated, possibly null,
        // is returned.
        try {
            super.onCreateView(inflater, container, savedInstanceState);
            view = inflater.inflate(R.layout.newvideouploadlayout, container, false);
            if (activity == null) {
                activity = getActivity();
            }
            videotitlelayout = (RelativeLayout) view.findViewById(R.id.videotitlelayout);
            shipinfabulin = (RelativeLayout) view.findViewById(R.id.shipinfabulin);
            shipinfabulin.setOnClickListener(this);
            shipinzhanshi = (RelativeLayout) view.findViewById(R.id.shipinzhanshi);
            shipinzhanshi.setOnClickListener(this);
            cheliangshipinbofang = (SimpleDraweeView) view.findViewById(R.id.cheliangshipinbofang);
            videoplay = (ImageView) view.findViewById(R.id.videoplay);
            ll_upload_progress = (LinearLayout) view.findViewById(R.id.ll_upload_progress);
            pb_upload = (ProgressBar) view.findViewById(R.id.pb_upload);
            tv_upload_progress = (TextView) view.findViewById(R.id.tv_upload_progress);
            ll_upload_again = (LinearLayout) view.findViewById(R.id.ll_upload_again);
            ll_upload_again.setOnClickListener(this);
            videodelete = (ImageView) view.findViewById(R.id.videodelete);
            videodelete.setOnClickListener(this);
            failReason = (TextView) view.findViewById(R.id.failReason);
            fl_video_des = (FrameLayout) view.findViewById(R.id.fl_video_des);
            fl_video_des.setOnClickListener(this);
            // The config and credential requests run independently with no ordering, so either
            // model may still be null when the user first taps a button.
            getLuZhiCanShu();
            initshipinshangchuan();
            if ("1".equals(fromFlag)) {
                fl_video_des.setVisibility(View.GONE);
                videotitlelayout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }
        return view;
    }

    /**
     * Fetches the crop and recording settings. An empty response or a failure leaves canshumodel
     * unchanged, so tOVideo uses defaults.
     */
    private void getLuZhiCanShu() {
        HashMap<String, String> params = new HashMap<>();
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL
                        + "mobile/getConfigInfo.json", params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void execute(final String response) {
                        if (!TextUtils.isEmpty(response)) {
                            canshumodel = (LuZhiCanShuModel) JsonUtil.jsonToBean(response, LuZhiCanShuModel.class);
                            // For fromFlag "1" the car config replaces the general one. tOVideo
                            // only reads getVideoConfig(), so it then uses the car settings
                            // without further checks.
                            if ("1".equals(fromFlag)) {
                                LuZhiCanShuModel.VideoConfigBean carVideoConfig = canshumodel.getCarVideoConfig();
                                canshumodel.setVideoConfig(carVideoConfig);
                            }
                        }
                    }

                    @Override
                    public void executeFailure(String error) {
                    }
                });
    }

    private void initshipinshangchuan() {
        //准备上传客户端
        vodsVideoUploadClient = new VODSVideoUploadClientImpl(activity.getApplicationContext());
        vodsVideoUploadClient.init();
        initvideoconfig();
    }

    /**
     * Called at startup, from startUpload when credentials are missing, and from the token-expiry
     * callback. The response holds a "res" string that is parsed a second time into ShipinUpModel.
     */
    private void initvideoconfig() {
        HashMap<String, String> params = new HashMap<>();
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL
                        + "mobile/getSTSAssumeRole.json", params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void execute(final String response) {
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        try {
                            Shipingmodel mShipingmodel = (Shipingmodel) JsonUtil
                                    .jsonToBean(response, Shipingmodel.class);
                            shipinupmodel = (ShipinUpModel) JsonUtil.jsonToBean(mShipingmodel
                                    .getRes(), ShipinUpModel.class);
                            // On the first load the model is only stored for startUpload to use.
                            // Only during an expiry refresh are the new key id, secret, token and
                            // expiration pushed into the client that is already uploading.
                            if (onSTSTokenExpried) {
                                vodsVideoUploadClient.refreshSTSToken(shipinupmodel
                                                .getCredentials().getAccessKeyId(),
                                        shipinupmodel.getCredentials()
                                                .getAccessKeySecret(), shipinupmodel
                                                .getCredentials().getSecurityToken(),
                                        shipinupmodel.getCredentials().getExpiration());
                                onSTSTokenExpried = false;
                            }
                        } catch (Exception e) {
                            // A parse error and an HTTP failure both go to showTokenRefreshFailed,
                            // which stays silent unless a token refresh was in progress.
                            showTokenRefreshFailed();
                        }
                    }

                    @Override
                    public void executeFailure(String error) {
                        showTokenRefreshFailed();
                    }
                });

    }

    private void showTokenRefreshFailed() {
        // Initial credential failures are not reported here. startUpload's null check shows the
        // error when the user actually uploads.
        if (!onSTSTokenExpried) {
            return;
        }
        // Posted to the UI thread because this is called from HTTP callbacks. It swaps the play
        // and progress views for the retry button.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(activity, "获取参数失败,请点击重新上传视频", Toast.LENGTH_SHORT).show();
                videoplay.setVisibility(View.GONE);
                ll_upload_progress.setVisibility(View.GONE);
                ll_upload_again.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_video_des:
                fl_video_des.setVisibility(View.GONE);
                break;
            case R.id.ll_upload_again:
                // Retry reruns the whole Upshipin path, cover extraction included, but only while
                // a video path is still held. After delete it shows a toast instead.
                if (!TextUtils.isEmpty(videoaddress)) {
                    Upshipin();
                } else {
                    Toast.makeText(activity, "该视频资源暂时不能上传,请重新拍摄", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.shipinfabulin://录制视频
                // Example: videoState "" blocks with the fixed text, "1" goes on to tOVideo, and
                // any other string such as a server message is shown as the toast.
                if (TextUtils.isEmpty(videoState)) {
                    Toast.makeText(activity, "抱歉您暂时不能发视频", Toast.LENGTH_LONG).show();
                } else {
                    if (!TextUtils.isEmpty(videoState)
                            && !("1".equals(videoState))) {
                        Toast.makeText(activity, videoState, Toast.LENGTH_LONG).show();
                    } else {
                        tOVideo();
                    }
                }
                break;
            case R.id.shipinzhanshi://预览视频
                // The cover passed on is whatever videoCover holds: the image URL from a
                // successful upload or the value given to one of the setters.
                Intent intent = new Intent(activity, VideoPlayAct.class);
                intent.putExtra("PLAY_PARAM_URL", videoaddress);
                intent.putExtra("CoverUri", videoCover);
                intent.putExtra("videoSize", videosize);
                startActivity(intent);
                break;
            // Resets the view to the record entry and clears videoid and videoaddress, so
            // getVideoId returns "" and retry refuses to upload.
            case R.id.videodelete:
                shipinzhanshi.setVisibility(View.GONE);
                videodelete.setVisibility(View.GONE);
                shipinfabulin.setVisibility(View.VISIBLE);
                failReason.setText("");
                videoid = "";
                videoaddress = "";
                break;
            default:
                break;
        }
    }

    /**
     * 去裁剪视频
     */
    private void tOVideo() {

        // There are three paths. With config loaded, each field is parsed and falls back to a
        // default when it is null. If any step throws, such as Integer.parseInt on non-numeric
        // text or a null getVideoConfig(), a fixed default builder is used that also sets the back
        // camera and flash off. With no config at all, defaults are used with minimum and maximum
        // durations of 0.
        if (canshumodel != null) {
            try {
                int resolutionMode
                        = 3;
                if (canshumodel.getVideoConfig().getResolutionMode() != null) {
                    resolutionMode = Integer.parseInt(canshumodel.getVideoConfig().getResolutionMode());
                }

                int ratioMode
                        = 2;
                if (canshumodel.getVideoConfig().getAndroidRatioMode() != null) {
                    ratioMode = Integer.parseInt(canshumodel.getVideoConfig().getAndroidRatioMode());
                }

                int beautyLevel
                        = 80;
                if (canshumodel.getVideoConfig().getBeautyLevel() != null) {
                    beautyLevel = Integer.parseInt(canshumodel.getVideoConfig().getBeautyLevel());
                }

                boolean beautyStatus = true;
                // Only the exact string "on" enables beauty. Any other non-null value turns it
                // off, and null keeps it on.
                if (canshumodel.getVideoConfig().getBeautyStatus() != null) {
                    if (canshumodel.getVideoConfig().getBeautyStatus().equals("on")) {
                        beautyStatus = true;
                    } else {
                        beautyStatus = false;
                    }
                }

                // Configured durations are in seconds and are converted to milliseconds in the
                // builder. Example: minDurationEt "5" gives setMinDuration(5000).
                int minDuration = 10;
                if (canshumodel.getVideoConfig().getMinDurationEt() != null) {
                    minDuration = Integer.parseInt(canshumodel.getVideoConfig().getMinDurationEt());
                }
                int maxDuration = 60;
                // The order matters. The default is 60 seconds, or 300 for fromFlag "1", and a
                // configured maxDurationEt overrides both. Example: fromFlag "1" with no config
                // value gives 300 * 1000 = 300000 ms.
                if ("1".equals(fromFlag)) {
                    maxDuration = 300;
                }
                if (canshumodel.getVideoConfig().getMaxDurationEt() != null) {
                    maxDuration = Integer.parseInt(canshumodel.getVideoConfig().getMaxDurationEt());
                }

                VideoQuality videoQualityEnum = VideoQuality.HD;
                // Codes "0" to "5" map in order to SSD, HD, SD, LD, PD and EPD. An unknown code
                // keeps HD.
                if (canshumodel.getVideoConfig().getVideoQuality() != null) {
                    if (canshumodel.getVideoConfig().getVideoQuality().equals("0")) {//    视频质量，
                        videoQualityEnum = VideoQuality.SSD;
                    } else if (canshumodel.getVideoConfig().getVideoQuality().equals("1")) {
                        videoQualityEnum = VideoQuality.HD;
                    } else if (canshumodel.getVideoConfig().getVideoQuality().equals("2")) {
                        videoQualityEnum = VideoQuality.SD;
                    } else if (canshumodel.getVideoConfig().getVideoQuality().equals("3")) {
                        videoQualityEnum = VideoQuality.LD;
                    } else if (canshumodel.getVideoConfig().getVideoQuality().equals("4")) {
                        videoQualityEnum = VideoQuality.PD;
                    } else if (canshumodel.getVideoConfig().getVideoQuality().equals("5")) {
                        videoQualityEnum = VideoQuality.EPD;
                    }
                }

                int gop = 250;
                if (canshumodel.getVideoConfig().getGopEt() != null) {
                    gop = Integer.parseInt(canshumodel.getVideoConfig().getGopEt());
                }

                VideoCodecs videoCodecsEnum = VideoCodecs.H264_HARDWARE;
                // Codes "0", "1" and "2" select hardware, OpenH264 or FFmpeg encoding. An unknown
                // code keeps hardware encoding.
                if (canshumodel.getVideoConfig().getMVideoCodec() != null) {
                    if (canshumodel.getVideoConfig().getMVideoCodec().equals("0")) {
                        videoCodecsEnum = VideoCodecs.H264_HARDWARE;
                    } else if (canshumodel.getVideoConfig().getMVideoCodec().equals("1")) {
                        videoCodecsEnum = VideoCodecs.H264_SOFT_OPENH264;
                    } else if (canshumodel.getVideoConfig().getMVideoCodec().equals("2")) {
                        videoCodecsEnum = VideoCodecs.H264_SOFT_FFMPEG;
                    }
                }

                int frameRate = 30;
                if (canshumodel.getVideoConfig().getFrameRate() != null) {
                    frameRate = Integer.parseInt(canshumodel.getVideoConfig().getFrameRate());
                }

                // Stays 0 unless the config supplies mBitrate.
                int videoBitrate
                        = 0;
                if (canshumodel.getVideoConfig().getMBitrate() != null) {
                    videoBitrate = Integer.parseInt(canshumodel.getVideoConfig().getMBitrate());
                }

                // Recording is turned off and clipping is on, so the user picks an existing video
                // and trims it. The minimum crop length equals the minimum duration.
                AliyunSnapVideoParam mSvideoParam = new AliyunSnapVideoParam.Builder()
                        //录制界面的分辨率
                        .setResolutionMode(resolutionMode)
                        //录制界面以及生成的视频的比例
                        .setRatioMode(ratioMode)
                        //拍摄方式
                        .setRecordMode(2)
                        //美颜等级
                        .setBeautyLevel(beautyLevel)
                        //是否开启美颜
                        .setBeautyStatus(beautyStatus)
                        //是否使用视频录制界面的录制功能
                        .setNeedRecord(false)
                        //是否是GPU裁剪
                        .setCropUseGPU(false)
                        //是否需要裁剪
                        .setNeedClip(true)
                        //最小裁切时长
                        .setMinCropDuration(minDuration * 1000)
                        //设置最小拍摄时长
                        .setMinDuration(minDuration * 1000)
                        //设置最大拍摄时长
                        .setMaxDuration(maxDuration * 1000)
                        //视频质量
                        .setVideoQuality(videoQualityEnum)
                        //gop
                        .setGop(gop)
                        //视频编码
                        .setVideoCodec(videoCodecsEnum)
                        //帧率
                        .setFrameRate(frameRate)
                        //裁切模式
                        .setCropMode(VideoDisplayMode.FILL)
                        //视频码率
                        .setVideoBitrate(videoBitrate)
                        //排序模式
                        .setSortMode(0)
                        .build();
                // The crop screen gets the request code, the parameters and the raw config model.
                AliyunVideoCropActivity.startCropForResult(activity, REQUEST_CROP, mSvideoParam, canshumodel);
            } catch (Exception ex) {
                //录制界面的分辨率
                int resolutionMode
                        = 3;
                //录制界面以及生成的视频的比例
                int ratioMode
                        = 2;
                // Reached after any exception in the block above. Settings parsed before the
                // failure are discarded and every value is reset to its fixed default.
                AliyunSnapVideoParam mSvideoParam = new AliyunSnapVideoParam.Builder()
                        .setResolutionMode(resolutionMode)//分辨率
                        .setRatioMode(ratioMode)//录制界面以及生成的视频的比例
                        .setRecordMode(2)//拍摄方式
                        .setBeautyLevel(80)//美颜等级
                        .setNeedRecord(false)//是否使用视频录制界面的录制功能
                        .setCropUseGPU(false)//是否是GPU裁剪
                        .setCameraType(CameraType.BACK)
                        .setFlashType(FlashType.OFF)
                        .setNeedClip(true)//是否需要裁剪
                        //最小裁切时长
                        .setMinCropDuration(10 * 1000)
                        .setMinDuration(10 * 1000)//设置最小拍摄时长
                        .setMaxDuration(60 * 1000)//设置最大拍摄时长
                        .setVideoQuality(VideoQuality.HD)//视频质量
                        .setGop(250)//关键帧间距
                        .setVideoCodec(VideoCodecs.H264_HARDWARE)//视频编码方式
                        .setFrameRate(30)//帧率
                        .setCropMode(VideoDisplayMode.FILL)//裁切模式
                        .setVideoBitrate(0)//视频码率
                        .setSortMode(0)//排序模式
                        .build();
                AliyunVideoCropActivity.startCropForResult(activity, REQUEST_CROP, mSvideoParam, canshumodel);
            }
        } else {
            //录制界面的分辨率
            int resolutionMode
                    = 3;
            //录制界面以及生成的视频的比例
            int ratioMode
                    = 2;
            // Used when the config request has not answered or failed. Minimum and maximum
            // durations are passed as 0 here, while the minimum crop length stays at 10 seconds.
            AliyunSnapVideoParam mSvideoParam = new AliyunSnapVideoParam.Builder()
                    .setResolutionMode(resolutionMode)//分辨率
                    .setRatioMode(ratioMode)//录制界面以及生成的视频的比例
                    .setRecordMode(2)//拍摄方式
                    .setBeautyLevel(80)//美颜等级
                    .setBeautyStatus(true)//是否开启美颜
                    .setNeedRecord(false)//是否使用视频录制界面的录制功能
                    .setCropUseGPU(false)//是否是GPU裁剪
                    .setNeedClip(true)//是否需要裁剪

                    //最小裁切时长
                    .setMinCropDuration(10 * 1000)

                    .setMinDuration(0)//设置最小拍摄时长
                    .setMaxDuration(0)//设置最大拍摄时长
                    .setVideoQuality(VideoQuality.HD)//视频质量
                    .setGop(250)//关键帧间距
                    .setVideoCodec(VideoCodecs.H264_HARDWARE)//视频编码方式
                    .setFrameRate(30)//帧率
                    .setCropMode(VideoDisplayMode.FILL)//裁切模式
                    .setVideoBitrate(0)//视频码率
                    .setSortMode(0)//排序模式
                    .build();
            AliyunVideoCropActivity.startCropForResult(activity, REQUEST_CROP, mSvideoParam, canshumodel);
        }
    }

    /**
     * 视频录制的返回
     */
    public void setVideoResult(String videoaddress) {
        // The path is stored before Upshipin runs because that method and startUpload read it from
        // the field.
        this.videoaddress = videoaddress;
        Upshipin();
    }

    /**
     * 上传视频
     */
    private void Upshipin() {
        // Switches to the preview layout and shows the local file in the drawee. A decoded bitmap
        // of the same file is fetched separately to serve as the upload cover.
        fl_video_des.setVisibility(View.GONE);
        shipinzhanshi.setVisibility(View.VISIBLE);
        videodelete.setVisibility(View.VISIBLE);
        cheliangshipinbofang.setImageURI(Uri.parse("file://" + videoaddress));
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse("file://" + videoaddress))
                .setProgressiveRenderingEnabled(true)
                .build();
        DataSource<CloseableReference<CloseableImage>>
                dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
        // The subscriber runs on the caller-thread executor, so saveToSD runs on whatever thread
        // delivers the result. The upload starts on the UI thread once the cover is written (or
        // could not be made).
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                // Exceptions from saveToSD are swallowed so the upload still starts. The cover
                // file may then be stale or missing.
                try {
                    // 这里是子线程，不要去调用ui操作
                    saveToSD(bitmap);
                } catch (final Exception e) {
                }
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        startUpload();
                    }
                });
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                // A failed decode still starts the upload, reusing whatever file already sits at
                // the cover path.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        startUpload();
                    }
                });
            }
        }, CallerThreadExecutor.getInstance());
    }

    private void startUpload() {
        // The cover path is rebuilt here exactly as saveToSD builds it, so the file that method
        // wrote is the one uploaded.
        String videoCover = BradaDexApplication.downloadPath;
        File file1 = new File(videoCover + "/hxcar/shipinfengmian");
        if (!file1.exists()) {
            file1.mkdirs();
        }
        String fileName = videoCover + "/hxcar/shipinfengmian/videocover.jpg";
        // Missing credentials mean the startup request has not succeeded. A new request is made
        // and the retry button is shown so the user can try again once it answers.
        if (shipinupmodel == null) {
            Toast.makeText(activity, "获取参数失败,请点击重新上传视频", Toast.LENGTH_SHORT).show();
            initvideoconfig();
            videoplay.setVisibility(View.GONE);
            ll_upload_progress.setVisibility(View.GONE);
            ll_upload_again.setVisibility(View.VISIBLE);
        } else {
            //自定义客户端配置
            VodHttpClientConfig config = new VodHttpClientConfig.Builder()
                    .setMaxRetryCount(2)
                    .setConnectionTimeout(15 * 1000)
                    .setSocketTimeout(15 * 1000)
                    .build();
            SvideoInfo svideoInfo = new SvideoInfo();
            // The title is the video's file name. Example: "/storage/clips/a.mp4" gives "a.mp4".
            svideoInfo.setTitle(new File(videoaddress).getName());
            svideoInfo.setDesc("");
            svideoInfo.setCateId(1000014320);
            // The session carries the cover and video paths plus all four credential parts and the
            // request id from the same credentials response, with transcoding enabled.
            VodSessionCreateInfo vodSessionCreateInfo = new VodSessionCreateInfo.Builder()
                    .setImagePath(fileName).setVideoPath(videoaddress)
                    .setAccessKeyId(shipinupmodel.getCredentials().getAccessKeyId())
                    .setAccessKeySecret(shipinupmodel.getCredentials().getAccessKeySecret())
                    .setSecurityToken(shipinupmodel.getCredentials().getSecurityToken())
                    .setExpriedTime(shipinupmodel.getCredentials().getExpiration())
                    .setRequestID(shipinupmodel.getRequestId())
                    .setIsTranscode(true)
                    .setSvideoInfo(svideoInfo)
                    .setVodHttpClientConfig(config)
                    .build();
            vodsVideoUploadClient.uploadWithVideoAndImg(vodSessionCreateInfo, new VODSVideoUploadCallback() {
                @Override
                public void onUploadSucceed(final String videoId, String imageUrl) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            ll_upload_progress.setVisibility(View.GONE);
                            ll_upload_again.setVisibility(View.GONE);
                            videoplay.setVisibility(View.VISIBLE);
                            failReason.setText("");
                            shipinfabulin.setVisibility(View.GONE);
                            // Only when the host set flag "1" is the server record updated, using
                            // the carId from setCarId.
                            if ("1".equals(flag)) {
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("videoId", videoId);
                                updateCarInfo(params, carId);
                            }
                        }
                    });
                    NewVideoUploadFragment.this.videoid = videoId;
                    NewVideoUploadFragment.this.videoCover = imageUrl;
                }

                @Override
                public void onUploadFailed(final String code, final String message) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            videoplay.setVisibility(View.GONE);
                            ll_upload_progress.setVisibility(View.GONE);
                            ll_upload_again.setVisibility(View.VISIBLE);
                            failReason.setText(code + " " + message);
                        }
                    });
                }

                @Override
                public void onUploadProgress(long uploadedSize, long totalSize) {
                    // The multiplication happens before the division so whole percents survive
                    // integer math. Example: 3,500,000 of 10,000,000 bytes gives 350,000,000 /
                    // 10,000,000 = 35.
                    final long progress = uploadedSize * 100 / totalSize;
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            videoplay.setVisibility(View.GONE);
                            ll_upload_again.setVisibility(View.GONE);
                            ll_upload_progress.setVisibility(View.VISIBLE);
                            tv_upload_progress.setText("正在上传" + progress + "%");
                            pb_upload.setProgress((int) progress);
                            failReason.setText("");
                        }
                    });
                }

                @Override
                public void onSTSTokenExpried() {
                    onSTSTokenExpried = true;
                    initvideoconfig();
                }

                // Retry notices from the client are not shown to the user.
                @Override
                public void onUploadRetry(String code, String message) {
                }

                @Override
                public void onUploadRetryResume() {
                }
            });
        }
    }

    /**
     * Adds the car id and the app's login values to the caller's map, which then holds the request
     * parameters.
     */
    private void updateCarInfo(final Map<String, String> params, String id) {
        params.put("id", id);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(getContext(),
                SystemConstant.HTTP_SERVICE_URL + "mobile/updateCarInfo.json",
                params,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void execute(final String response) {
                        // Skips the result once the fragment is detached, since the toasts use
                        // getContext().
                        if (!isAdded()) {
                            return;
                        }
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.isEmpty(response)) {
                                    Toast.makeText(getContext(), "修改失败", Toast.LENGTH_SHORT).show();
                                } else {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        // Only a "message" field equal to "success" counts as
                                        // saved. A missing or other value shows the failure toast,
                                        // and unparsable JSON is only logged.
                                        if (jsonObject.has("message") && "success".equals(jsonObject.getString("message"))) {
                                            Toast.makeText(getContext(), "修改成功", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(getContext(), "修改失败", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String error) {

                    }
                }, false);
    }

    /**
     * 保存到本地
     */
    private void saveToSD(Bitmap bitmap) throws IOException {
        // Writes the cover only while external storage is mounted. Otherwise nothing is written
        // and startUpload uses whatever file already exists.
        try {
            if (Environment.getExternalStorageState()
                    .equals(Environment.MEDIA_MOUNTED)) {
                String videoCover = BradaDexApplication.downloadPath;
                File file1 = new File(videoCover + "/hxcar/shipinfengmian");
                if (!file1.exists()) {
                    file1.mkdirs();
                }
                // One fixed file name is shared by all uploads, so each new cover overwrites the
                // previous one.
                String fileName = videoCover + "/hxcar/shipinfengmian/videocover.jpg";
                File file = new File(fileName);
                FileOutputStream out = null;
                try {
                    // The stream is opened before the null check, so a null bitmap truncates the
                    // existing cover file to empty.
                    out = new FileOutputStream(file);
                    if ((bitmap != null) & true) {
                        // Compressed as JPEG at quality 80.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                        out.flush();
                        out.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every path, so the stream is closed even when compression throws.
                    HttpHelper.closeQuietly(out);
                }


            }
        } catch (Exception e) {

        }
    }

    /**
     * Request code passed to the crop screen for its result.
     */
    private static final int REQUEST_CROP = 2002;

    public String getVideoId() {
        // Returns "" until an upload succeeds or setvideoinfo supplies an id, and again after
        // delete.
        return videoid;
    }

    /**
     * 刚进入界面的时候
     */
    public void setvideoinfo(String videoaddress, String videoid, String videoCover, String videosize) {
        // Restores an existing video and must be called after onCreateView because it touches
        // views. The preview and delete button appear only when both the id and the path are
        // non-empty.
        this.videoaddress = videoaddress;
        this.videoid = videoid;
        this.videoCover = videoCover;
        this.videosize = videosize;
        if (!TextUtils.isEmpty(videoid) && !TextUtils.isEmpty(videoaddress)) {
            fl_video_des.setVisibility(View.GONE);
            shipinzhanshi.setVisibility(View.VISIBLE);
            videodelete.setVisibility(View.VISIBLE);

            shipinfabulin.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(videoCover)) {
            // The cover is shown whenever it is non-empty, even if the id or the path is missing.
            cheliangshipinbofang.setImageURI(Uri.parse(videoCover));
        }
    }

    /**
     * 刚进入界面的时候 从视频剪辑界面返回
     */
    public void setvideoinfoFromEditVideo(String videoaddress, String videoCover) {
        // Unlike setvideoinfo this leaves videoid and videosize unchanged and keeps the delete
        // button hidden, so the user cannot clear this video here.
        this.videoaddress = videoaddress;
        this.videoCover = videoCover;
        if (!TextUtils.isEmpty(videoaddress)) {
            fl_video_des.setVisibility(View.GONE);
            shipinzhanshi.setVisibility(View.VISIBLE);
            videodelete.setVisibility(View.GONE);

            shipinfabulin.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(videoCover)) {
            cheliangshipinbofang.setImageURI(Uri.parse(videoCover));
            // The cover is set both directly and through ImageLoadUtil.
            ImageLoadUtil.loadPic(videoCover, cheliangshipinbofang);
        }
    }

    public void setVideoState(String videoState) {
        // Checked only when the record entry is tapped, so it can change at any time before that.
        this.videoState = videoState;
    }

    /**
     * 上传页视频编辑返回
     */
    public void setVideoEditInfo(String videoaddress, String videoCover, String videosize) {
        // Stores the edited path, cover and size but keeps videoid. The delete button is shown so
        // the user can discard the edit.
        this.videoaddress = videoaddress;
        this.videoCover = videoCover;
        this.videosize = videosize;
        if (!TextUtils.isEmpty(videoaddress)) {
            shipinzhanshi.setVisibility(View.VISIBLE);
            fl_video_des.setVisibility(View.GONE);
            videodelete.setVisibility(View.VISIBLE);
            shipinfabulin.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(videoCover)) {
            cheliangshipinbofang.setImageURI(Uri.parse(videoCover));
        }

    }

    public void setCarId(String carId) {
        // Used only when flag is "1" and an upload succeeds.
        this.carId = carId;
    }

    public void setFlag(String flag) {
        // Read inside the upload success callback, so it must be set before the upload finishes.
        this.flag = flag;
    }

}
