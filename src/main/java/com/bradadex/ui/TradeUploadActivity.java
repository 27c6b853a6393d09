/*
 * Lets the user attach three pictures, one for each slot chosen by uploadtype (0, 1 or 2), by
 * taking them with the camera or picking them on a gallery screen. Each picture is uploaded with
 * AliyunUploadUtil, and the three returned paths are then sent in one GET request. onCreate
 * requests upload credentials. A slot tap sets uploadtype and shows the picker panel.
 * onActivityResult shows the picture in that slot's view, sets isupload and calls
 * shangchuangtupian, whose success callback stores the returned path in fppic, zspic or pzpic. The
 * submit button runs tijiao only when all three are set, and a "success" reply ends the screen
 * with result 101.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.UploadFileListener;
import com.bradadex.model.AliyunAuthBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.AliyunUploadUtil;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MD5;
import com.bradadex.util.MediaUtil;
import com.bradadex.view.CommonLoadingView1;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeUploadActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout loadinglayout;
    private CommonLoadingView1 commonLoadingView;
    private RelativeLayout fanhuilayout;
    private RelativeLayout tradelayout;
    private SimpleDraweeView fapiaoimg;
    private RelativeLayout zhengshulayout;
    private SimpleDraweeView zhushuimg;
    private RelativeLayout linshipaizhaolayout;
    private SimpleDraweeView paizhaoimg;
    private RelativeLayout tijiaolayout;
    private RelativeLayout paizhaoshangchuanlayout;
    private RelativeLayout xiangcelayout, paizhaolayout, quxiaolayout1;
    //公共文件目录
    public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH + "PHOTO");
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    private static final int CAMERA_WITH_DATA = 3023;//拍照
    private int uploadtype = 0;//0,发票，1证书，2，临时牌照
    public static final int PHOTO_PICKED_WITH_DATA = 3021;
    /**
     * fppic, zspic and pzpic hold the uploaded paths for slots 0, 1 and 2. An empty value blocks
     * submit, and tijiao joins the three in this order.
     */
    private String fppic = "";
    private String zspic = "";
    private String pzpic = "";
    private AliyunUploadUtil aliyunUploadUtil;
    private AliyunAuthBean aliyunAuthBean;
    /**
     * True from the moment a picture is chosen until its upload ends. While true, tapping a
     * slot does not change uploadtype, so the callback writes the path to the slot that started
     * the upload. The upload callbacks set it back to false.
     */
    private boolean isupload = false;
    /**
     * Read from the "contractid" intent extra in initview and sent by tijiao as idNumber.
     */
    private String contractid = "";

    /**
     * Saves picName and uploadtype so that, if the screen is recreated while the camera is open,
     * the camera result can still find the file and the slot it belongs to.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("picName", picName);
        outState.putInt("uploadtype", uploadtype);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored before initview and getAuthorization run. A missing uploadtype falls back
            // to slot 0.
            picName = savedInstanceState.getString("picName", picName);
            uploadtype = savedInstanceState.getInt("uploadtype", 0);
        }
        setContentView(R.layout.tradeuploadlayout);
        initview();
        // Requested once per screen. Until the reply arrives and parses, aliyunUploadUtil stays
        // null and shangchuangtupian only clears the loading state.
        getAuthorization();
    }

    //获取阿里云的授权
    private void getAuthorization() {
        // A JSONException here is only printed, and the request is still sent with whatever was
        // put.
        JSONObject params = new JSONObject();
        try {
            params.put("appmobile", BradaDexApplication.appmobile);
            params.put("apptoken", BradaDexApplication.apptoken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomerHttpClient.postJson(HxServiceUrl.authorization,
                params.toString(), new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                // Parsing and init run on the UI thread, the same thread on which onActivityResult
                // later reads aliyunUploadUtil.
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // If the reply fails to parse, the exception is swallowed. If it
                            // parses but isSuccess is false, aliyunUploadUtil is not created. In
                            // both cases uploads are skipped.
                            aliyunAuthBean = new Gson().fromJson(result, AliyunAuthBean.class);
                            if (aliyunAuthBean.isSuccess()) {
                                aliyunUploadUtil = new AliyunUploadUtil();
                                // The helper is set up with the endpoint and the three credential
                                // values (access key id, secret and security token) from the
                                // reply's data.
                                aliyunUploadUtil.init(activity, aliyunAuthBean.getData().getEndPoint(), aliyunAuthBean.getData()
                                        .getCredentials()
                                        .getAccessKeyId(), aliyunAuthBean.getData()
                                        .getCredentials()
                                        .getAccessKeySecret(), aliyunAuthBean.getData()
                                        .getCredentials()
                                        .getSecurityToken());
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }

            @Override
            public void executeSuccess() {

            }

            // Nothing happens on failure. aliyunUploadUtil stays null, so shangchuangtupian only
            // clears the loading state.
            @Override
            public void executeFailure(String e) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Removes the overlay's children and hides it. The upload and submit callbacks repeat these
     * same two steps inline.
     */
    private void hideLoading() {
        if (loadinglayout != null) {
            loadinglayout.removeAllViews();
            loadinglayout.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the views and registers this activity as the click listener for each one. The three
     * image views get an aspect ratio of 1.5, so width is 1.5 times height. The picker buttons are
     * looked up inside paizhaoshangchuanlayout.
     */
    private void initview() {
        loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
        loadinglayout.setOnClickListener(this);
        // The first loading view carries the upload message. Submit replaces it with a new one on
        // the same layout.
        commonLoadingView = new CommonLoadingView1(this, loadinglayout, R.anim.loading_frame, "正在上传中...");
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);
        tradelayout = (RelativeLayout) findViewById(R.id.tradelayout);
        tradelayout.setOnClickListener(this);
        fapiaoimg = (SimpleDraweeView) findViewById(R.id.fapiaoimg);
        fapiaoimg.setOnClickListener(this);
        fapiaoimg.setAspectRatio(1.5f);
        zhengshulayout = (RelativeLayout) findViewById(R.id.zhengshulayout);
        zhengshulayout.setOnClickListener(this);
        zhushuimg = (SimpleDraweeView) findViewById(R.id.zhushuimg);
        zhushuimg.setOnClickListener(this);
        zhushuimg.setAspectRatio(1.5f);
        linshipaizhaolayout = (RelativeLayout) findViewById(R.id.linshipaizhaolayout);
        linshipaizhaolayout.setOnClickListener(this);
        paizhaoimg = (SimpleDraweeView) findViewById(R.id.paizhaoimg);
        paizhaoimg.setOnClickListener(this);
        paizhaoimg.setAspectRatio(1.5f);
        tijiaolayout = (RelativeLayout) findViewById(R.id.tijiaolayout);
        tijiaolayout.setOnClickListener(this);
        paizhaoshangchuanlayout = (RelativeLayout) findViewById(R.id.paizhaoshangchuanlayout);
        xiangcelayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.xiangcelayout);
        xiangcelayout.setOnClickListener(this);
        paizhaolayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.paizhaolayout);
        paizhaolayout.setOnClickListener(this);
        quxiaolayout1 = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.quxiaolayout);
        quxiaolayout1.setOnClickListener(this);
        contractid = getIntent().getStringExtra("contractid");
    }

    @Override
    public void onClick(View v) {
        // Each slot has two ids: its placeholder layout and its image view. Either one selects the
        // slot, so the slot can still be tapped again after a picture replaces the placeholder.
        switch (v.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.tradelayout:
            case R.id.fapiaoimg:
                // While an upload runs, uploadtype stays fixed and the panel is not reopened.
                if (!isupload) {
                    uploadtype = 0;
                    paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.zhengshulayout:
            case R.id.zhushuimg:
                if (!isupload) {
                    uploadtype = 1;
                    paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.linshipaizhaolayout:
            case R.id.paizhaoimg:
                if (!isupload) {
                    uploadtype = 2;
                    paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.paizhaolayout:
                // The camera is offered only when external storage is mounted; otherwise a toast
                // is shown.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    doTakePhoto();//用户点击了从照相机获取
                } else {
                    Toast.makeText(this, "没有SD卡", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.xiangcelayout:
                doPickPhotoFromGallery();//从相册中去获取
                break;
            // The view's id is quxiaolayout even though the field is named quxiaolayout1.
            // Cancelling hides the panel and leaves uploadtype unchanged.
            case R.id.quxiaolayout:
                paizhaoshangchuanlayout.setVisibility(View.GONE);
                break;
            case R.id.tijiaolayout://提交
                // The slots are checked in order 0, 1, 2. The first empty one shows its toast and
                // returns, so no request is sent.
                if (TextUtils.isEmpty(fppic)) {
                    showToast("请先上传交易发票", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(zspic)) {
                    showToast("请先上传登记证书", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(pzpic)) {
                    showToast("请先上传临时牌照", Toast.LENGTH_SHORT);
                    return;
                }
                // A new loading view with the submit message replaces the upload one. The overlay
                // is hidden again by executeSuccess or executeFailure.
                commonLoadingView = new CommonLoadingView1(this, loadinglayout, R.anim.loading_frame, "提交中...");
                if (loadinglayout != null) {
                    commonLoadingView.show();
                }
                tijiao();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the phone, token, contract id and the three uploaded paths as a GET request. A
     * "success" message ends the screen; any other message is shown as a toast.
     */
    private void tijiao() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("appmobile", BradaDexApplication.appmobile);
            params.put("apptoken", BradaDexApplication.apptoken);
            params.put("idNumber", contractid);
            // The three paths are joined with commas in slot order, for example
            // "a.jpg,b.jpg,c.jpg".
            params.put("barginfo", fppic + "," + zspic + "," + pzpic);

            // 执行get请求
            CustomerHttpClient.execute(this, HxServiceUrl.savebarginfo,
                    params, CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {

                        @Override
                        public void execute(String data) {

                            JsonObject rootobject = JsonUtil.jsonToGoogleJsonObject(data);
                            if (rootobject != null && rootobject.has("message")) {

                                // toString on a Gson string element keeps its JSON quotes, which
                                // is why the comparison is against "\"success\"". Any other
                                // message is shown with its quotes.
                                final String pageinfo = rootobject.get("message").toString();
                                if (pageinfo != null && pageinfo
                                        .equals("\"success\"")) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast("上传成功,等待审核", Toast.LENGTH_SHORT);
                                            // Result code 101 tells the calling screen that the
                                            // submit succeeded.
                                            setResult(101, new Intent());
                                            finish();
                                        }
                                    });
                                } else {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast(pageinfo, Toast.LENGTH_SHORT);
                                        }
                                    });
                                }
                            }
                        }

                        // Hides the overlay whether or not the reply had a "message" key.
                        @Override
                        public void executeSuccess() {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadinglayout != null) {
                                        loadinglayout.removeAllViews();
                                        loadinglayout.setVisibility(View.GONE);
                                    }
                                }
                            });

                        }

                        @Override
                        public void executeFailure(String data) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadinglayout != null) {
                                        loadinglayout.removeAllViews();
                                        loadinglayout.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    });
        } catch (Exception e) {
        }

    }

    /**
     * The file name comes from the time pattern "yyyy-MM-dd HH:mm:ss.jpg" with '-' and ':'
     * removed, giving "yyyyMMdd HHmmss.jpg". The space stays in the name. The name is kept in
     * picName for the camera result.
     */
    protected void doTakePhoto() {
        try {
            // Launch camera to take photo
            picName = getPhotoFileName();
            picName = picName.replace("-", "");
            picName = picName.replace(":", "");
            Intent intent = MediaUtil.takePhoto(TradeUploadActivity.this, picName);
            // A null intent from MediaUtil means no camera is launched and nothing changes.
            if (intent == null) {
                return;
            }
            startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (SecurityException e) {
            Toast.makeText(TradeUploadActivity.this, "调用相机失败,请检查权限是否开启", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(TradeUploadActivity.this, "调用相机失败,请从相册中选择图片上传", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Formats the current time with the default locale and time zone, so names are unique only to
     * the second.
     */
    public String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * Name of the last camera file. It is set in doTakePhoto, kept across recreation by
     * onSaveInstanceState, and read by the camera branch of onActivityResult.
     */
    private String picName = "";

    /**
     * Opens the app's own picker with "canchoose" set to 1. The result is read back as the
     * "fileurls" list.
     */
    protected void doPickPhotoFromGallery() {
        try {
            final Intent intent = new Intent(TradeUploadActivity.this, NewPhotoSelectActivity.class);
            intent.putExtra("canchoose", 1);
            startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelling either picker leaves the slots and isupload unchanged.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // The camera branch builds the path from PHOTO_DIR and the saved picName, not from the
        // returned intent.
        if (requestCode == CAMERA_WITH_DATA) {

            try {
                if (loadinglayout != null) {
                    commonLoadingView.show();
                }
                paizhaoshangchuanlayout.setVisibility(View.GONE);
                String filePath = "";
                try {
                    filePath = PHOTO_DIR + "/" + picName;
                    // The slot's placeholder is hidden and its image view shows the file. If
                    // uploadtype is outside 0 to 2, nothing is displayed, but the upload still
                    // runs.
                    if (uploadtype == 0) {
                        tradelayout.setVisibility(View.GONE);
                        fapiaoimg.setVisibility(View.VISIBLE);
                        Uri myUri = Uri.parse("file://" + filePath);
                        fapiaoimg.setImageURI(myUri);
                    } else if (uploadtype == 1) {
                        zhengshulayout.setVisibility(View.GONE);
                        zhushuimg.setVisibility(View.VISIBLE);
                        Uri myUri = Uri.parse("file://" + filePath);
                        zhushuimg.setImageURI(myUri);
                    } else if (uploadtype == 2) {
                        linshipaizhaolayout.setVisibility(View.GONE);
                        paizhaoimg.setVisibility(View.VISIBLE);
                        Uri myUri = Uri.parse("file://" + filePath);
                        paizhaoimg.setImageURI(myUri);
                    }

                    // Set before the upload starts so that slot taps cannot change uploadtype
                    // until a callback clears it.
                    isupload = true;

                    shangchuangtupian(filePath);
                } catch (Exception e) {
                    System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
                }
            } catch (Exception e) {
                System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
            }
        } else if (requestCode == PHOTO_PICKED_WITH_DATA) {
            try {
                if (loadinglayout != null) {
                    commonLoadingView.show();
                }
                final Bundle bundle1 = intent.getExtras();
                ArrayList<String> fileUrls1 = null;
                // "blank" acts as a marker. It stays when the list is missing or empty, and then
                // no upload happens.
                String picfile = "blank";
                fileUrls1 = bundle1.getStringArrayList("fileurls");
                if (fileUrls1 != null && fileUrls1.size() > 0) {
                    picfile = fileUrls1.get(0);
                }

                paizhaoshangchuanlayout.setVisibility(View.GONE);
                // An empty or "blank" choice only hides the loading state. isupload is not set, so
                // slots stay selectable.
                if (picfile.equals("blank") || picfile == "blank" || picfile.equals("") || picfile == "") {
                    hideLoading();
                } else {
                    try {
                        if (uploadtype == 0) {
                            tradelayout.setVisibility(View.GONE);
                            fapiaoimg.setVisibility(View.VISIBLE);
                            Uri myUri = Uri.parse("file://" + picfile);
                            fapiaoimg.setImageURI(myUri);
                        } else if (uploadtype == 1) {
                            zhengshulayout.setVisibility(View.GONE);
                            zhushuimg.setVisibility(View.VISIBLE);
                            Uri myUri = Uri.parse("file://" + picfile);
                            zhushuimg.setImageURI(myUri);
                        } else if (uploadtype == 2) {
                            linshipaizhaolayout.setVisibility(View.GONE);
                            paizhaoimg.setVisibility(View.VISIBLE);
                            Uri myUri = Uri.parse("file://" + picfile);
                            paizhaoimg.setImageURI(myUri);
                        }
                    } catch (Exception e) {

                    }

                    // As in the camera branch, the flag is set just before the upload so the slot
                    // is fixed for the callback.
                    isupload = true;
                    shangchuangtupian(picfile);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Uploads one local file under a random name. Until getAuthorization has set both the helper
     * and the auth bean, it only clears the loading state.
     */
    void shangchuangtupian(String filePath) {
        if (aliyunUploadUtil != null && aliyunAuthBean != null) {
            Random random = new Random();
            // The object name is the MD5 of the current milliseconds followed by a random number
            // from 0 to 99999, plus ".jpg". This keeps two uploads in the same millisecond from
            // sharing a name.
            String filename = MD5.md5(System.currentTimeMillis() + "" + random.nextInt(100000));
            filename = filename + ".jpg";
            // Each upload installs a new listener on the shared helper, replacing the previous
            // one.
            aliyunUploadUtil.setUploadFileListener(new UploadFileListener() {
                @Override
                public void success(final String filepath) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadinglayout != null) {
                                    loadinglayout.removeAllViews();
                                    loadinglayout.setVisibility(View.GONE);
                                }
                                isupload = false;
                                if (uploadtype == 0) {
                                    // Stores the path passed to success by the upload helper, not
                                    // the local file path.
                                    fppic = filepath;
                                } else if (uploadtype == 1) {
                                    zspic = filepath;
                                } else if (uploadtype == 2) {
                                    pzpic = filepath;
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void fail(String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the slot's stored path keeps its earlier value, so an
                            // earlier successful upload for that slot still counts at submit.
                            hideLoading();
                            isupload = false;
                        }
                    });
                }

                @Override
                public void progress(int progress) {

                }
            });
            // Uploads to the bucket and URL given in the credentials reply, under the random name,
            // from the local file.
            aliyunUploadUtil.asyncUploadImg(aliyunAuthBean.getData().getBucket(), filename, filePath, aliyunAuthBean.getData().getUrl());
        } else {
            // Without credentials nothing is uploaded. Clearing isupload lets the user pick a slot
            // again.
            hideLoading();
            isupload = false;
        }
    }
}
