/*
 * Runs identity-card verification: the user supplies a photo of each side of the card, and each is
 * uploaded to a storage bucket. The front image's URL is then sent for recognition, which fills in
 * name and number, and finally all four values are submitted. onCreate requests temporary upload
 * credentials, and until that reply succeeds uploadPic returns without doing anything. Tapping a
 * card image sets clickFlag and opens a camera-or-gallery dialog. The chosen file comes back
 * through onActivityResult to uploadPic, which reads clickFlag when the upload finishes to decide
 * which side the URL belongs to.
 */
package com.bradadex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.UploadFileListener;
import com.bradadex.model.AliyunAuthBean;
import com.bradadex.model.VerifyPersonModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.AliyunUploadUtil;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.LogUtils;
import com.bradadex.util.MD5;
import com.bradadex.util.MediaUtil;
import com.bradadex.view.SelectPicBottomDialog;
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

public class ShenfengRenzhengActivity extends BaseActivity2 implements View.OnClickListener {

    private RelativeLayout fanhuilayout;
    private SimpleDraweeView iv_front_pic,iv_back_pic;
    private TextView tv_name,tv_id,tv_submit;
    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell the camera
     * result from the gallery result.
     */
    private static final int TAKE_PHOTO = 10010;// 拍照
    private static final int SELECT_PHOTO = 10086;// 选择
    /**
     * Marks which card side the next upload fills: "0" for front, "1" for back, "" before any tap.
     * uploadPic reads it only when the upload completes, so a tap on the other image during an
     * upload changes where the result lands.
     */
    private String clickFlag = "";
    public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH
            + "PHOTO");

    /**
     * Its value goes to MediaUtil.takePhoto. onActivityResult builds the photo path from
     * MediaUtil.picName, not from this field.
     */
    private String picName = "";

    /**
     * identityId and name are set only from the recognition reply in getPicAnalysis. They are
     * cleared whenever a new front photo finishes uploading, so submit cannot pair a new front
     * image with an old name and number.
     */
    private String identityId = "";//身份证号码
    private String name = "";//姓名
    private String identityPicFront = "";//身份证正面
    private String identityPicBack = "";//身份证反面
    private SelectPicBottomDialog selectPicBottomDialog;


    /**
     * Built only after getAuthorization gets a successful reply. Until then it stays null, and
     * uploadPic returns early.
     */
    private AliyunUploadUtil aliyunUploadUtil;
    private AliyunAuthBean aliyunAuthBean;
    private String renzheng = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shenfenrenzhenglayout);
        findviews();
        initSelectPicDialog();
        // The credentials are fetched once per screen. A picture picked before the reply arrives
        // is dropped by uploadPic's null check, with no message.
        getAuthorization();
    }

    private void findviews() {
        renzheng = getIntent().getStringExtra("renzheng");
        if (TextUtils.isEmpty(renzheng)) renzheng = "1";
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);
        iv_front_pic = findViewById(R.id.iv_front_pic);
        iv_back_pic = findViewById(R.id.iv_back_pic);
        tv_name = findViewById(R.id.tv_name);
        tv_id= findViewById(R.id.tv_id);
        tv_submit= findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        iv_front_pic.setOnClickListener(this);
        iv_back_pic.setOnClickListener(this);

    }

    private void initSelectPicDialog() {
        selectPicBottomDialog = new SelectPicBottomDialog(this);
        selectPicBottomDialog.setSelectCallBack(new SelectPicBottomDialog.SelectCallBack() {
            @Override
            public void takePhoto() {

                // Taking a photo goes through the camera permission check first, while the gallery
                // path below needs none.
                getCameraPermission();
            }

            @Override
            public void gallery() {
                doPickPhotoFromGallery();
            }
        });
    }

    /**
     * 获取拍照权限
     */
    private void getCameraPermission() {

        // Runtime permissions apply from API 23 onward. On older versions the camera opens
        // directly, and on newer ones an explanation dialog comes before the system request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {

                android.support.v7.app.AlertDialog.Builder mDialog = new android.support.v7.app.AlertDialog.Builder(activity);
                mDialog.setTitle("权限申请");
                mDialog.setMessage("获取相机权限，调用相机拍摄图片");
                mDialog.setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The same code, 12123, is matched in onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(ShenfengRenzhengActivity.this, new String[]{android.Manifest.permission.CAMERA}, 12123);
                    }
                });

                mDialog.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Refusing only closes the dialog: no photo is taken and the permission is
                        // not requested.
                        dialog.dismiss();
                    }
                });

                mDialog.create().show();
            } else {
                doTakePhoto();
            }
        }
        else {
            doTakePhoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        if (requestCode == 12123) {
            // A denial, or an empty result array from an interrupted request, sends the user to
            // the settings page instead of opening the camera.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    //点击授权之后的点击事件，完成想要完成的操作
                    doTakePhoto();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                gotoSetting();
            }
        }
    }

    /**
     * 系统权限申请
     */
    public void gotoSetting() {
        Intent intent = new Intent();
        try {
            // Opens the app details page for the literal package name "com.hx.ui". If that fails
            // to start, it falls back to the general application settings list.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", "com.hx.ui", null));
            startActivity(intent);
        } catch (Exception e) {
            startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhuilayout:
                finish();
              break;
            case R.id.iv_front_pic://上传身份证人像面
                // The flag is set before the dialog opens and read later, when the upload
                // completes.
                clickFlag = "0";
                if (selectPicBottomDialog!=null)selectPicBottomDialog.show();
                break;
            case R.id.iv_back_pic:
                clickFlag = "1";
                if (selectPicBottomDialog!=null)selectPicBottomDialog.show();
                break;
            case R.id.tv_submit:
                // Name and number come only from recognising the front photo. An empty value means
                // the front was not uploaded, or not recognised yet, so the message asks for the
                // front side.
                if (TextUtils.isEmpty(identityId)||TextUtils.isEmpty(name)){
                    showToast("请上传身份证人像面",0);
                    return;
                }
                if (TextUtils.isEmpty(identityPicBack)){
                    showToast("请上传身份证国徽面",0);
                    return;
                }else {
                    tijiao();
                }
                break;
        }
    }

    VerifyPersonModel verifyPerson;

    /**
     * 身份证认证提交
     */
    private void tijiao() {
        // Sent as GET parameters: the recognised name and number together with both uploaded image
        // URLs.
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("name", name);
        map.put("idcode", identityId);
        map.put("idcodePica", identityPicFront);
        map.put("idcodePicb", identityPicBack);
        CustomerHttpClient.execute(ShenfengRenzhengActivity.this,
                HxServiceUrl.VERIFYPERSON, map, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void execute(final String result) {

                        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                        // When JsonUtil returns null, the reply is dropped with no message.
                        if (jsonObject == null) return;

                        // get(...).toString() yields JSON text, so a string value keeps its
                        // quotes. A message of success arrives as "\"success\"", and any other
                        // message is shown in the toast with its quotes.
                        final String pageinfo = jsonObject.has("message")?jsonObject.get("message").toString():"";
                        if ("\"success\"".equals(pageinfo)){
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ShenfengRenzhengActivity.this,"提交成功，等待审核",Toast.LENGTH_SHORT).show();
                                    // On success this calls BradaDexApplication.remove(), returns
                                    // RESULT_OK to the caller and closes, all posted 50 ms later
                                    // on the base class's handler.
                                    BradaDexApplication.remove();
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            },50);
                        }else if (!TextUtils.isEmpty(pageinfo)){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    Toast.makeText(ShenfengRenzhengActivity.this, pageinfo, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                    }

                    @Override
                    public void executeFailure(final String error) {

                            }
                });
    }

    /**
     * 从相册获取照片 上传图片
     */
    protected void doPickPhotoFromGallery() {
        try {
            Intent intent = new Intent(ShenfengRenzhengActivity.this, NewPhotoSelectActivity.class);
            intent.putExtra("canchoose", 1);
            // The result arrives in onActivityResult under SELECT_PHOTO, with the chosen paths in
            // a "fileurls" string list.
            startActivityForResult(intent, SELECT_PHOTO);
        } catch (Exception e) {

        }

    }

    /**
     * 拍照上传图片
     */
    protected void doTakePhoto() {

        try {
            // The name comes from the current time with '-', ':' and spaces removed, so
            // "yyyy-MM-dd HH:mm:ss.jpg" becomes a 14-digit "yyyyMMddHHmmss.jpg". Two photos taken
            // in the same second get the same name.
            picName = getPhotoFileName();
            picName = picName.replace("-", "");
            picName = picName.replace(":", "");
            picName = picName.replace(" ", "");

            Intent intent;
            intent = MediaUtil.takePhoto(ShenfengRenzhengActivity.this, picName);
            // No camera activity starts when MediaUtil.takePhoto returns null.
            if (intent != null) {
                startActivityForResult(intent, TAKE_PHOTO);
            }

        } catch (SecurityException e) {
            Toast.makeText(this, "调用相机失败,请检查权限是否开启", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "调用相机失败,请从相册中选择图片上传", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 用当前时间给取得的图片命名
     */
    public String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);


        //图片结果回调
        if (resultCode != RESULT_CANCELED) {
            try {
                // 拍照返回
                if (requestCode == TAKE_PHOTO) {
                    Toast.makeText(activity, "上传中请稍后", Toast.LENGTH_SHORT).show();
                    // The camera's output path is built from MediaUtil's directory and
                    // MediaUtil.picName.
                    String uploadImgUrl = MediaUtil.PHOTO_DIR + "/" + MediaUtil.picName;
                    uploadPic(uploadImgUrl);

                }
                // 是从相册选择回来
                else if (requestCode == SELECT_PHOTO) {
                    Toast.makeText(this, "上传中请稍后", Toast.LENGTH_SHORT).show();
                    Bundle bundle;
                    ArrayList<String> arrayList = new ArrayList<String>();
                    // Only the first path in "fileurls" is used. With no extras the list stays
                    // empty and fileurl keeps the "blank" marker, so nothing uploads. A null list
                    // or null data throws, and the catch below swallows it quietly.
                    if (data.getExtras() != null) {
                        bundle = data.getExtras();
                        arrayList = bundle.getStringArrayList("fileurls");

                    }
                    //获取fileurl 为图片的上传地址
                    String fileurl = "blank";
                    if (arrayList.size() > 0) {
                        fileurl = arrayList.get(0);
                    }


                    // Uploads only when a real path replaced the "blank" marker and that path is
                    // not empty.
                    if (!fileurl.equals("blank") && fileurl != "blank" && !TextUtils.isEmpty(fileurl)) {
                        uploadPic(fileurl);

                    }

                }
            } catch (Exception e) {

            }
        }

    }


    private void getAuthorization() {
        JSONObject object=new JSONObject();
        try {
            object.put("appmobile",BradaDexApplication.appmobile);
            object.put("apptoken",BradaDexApplication.apptoken);
        }catch (JSONException e){
            e.printStackTrace();
        }

        CustomerHttpClient.postJson(HxServiceUrl.authorization, object.toString(), new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(String result) {
                final String result1 = result;

                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
            // Parsing and setup run through CommonUtils.runOnUIThread. An unsuccessful reply, or
            // any exception from parsing or missing data, leaves aliyunUploadUtil null.
            aliyunAuthBean = new Gson().fromJson(result1,  AliyunAuthBean.class);
            if (aliyunAuthBean.isSuccess()) {

                aliyunUploadUtil = new AliyunUploadUtil();
                aliyunUploadUtil.init(
                        activity,
                        aliyunAuthBean.getData().getEndPoint(),
                        aliyunAuthBean.getData().getCredentials().getAccessKeyId(),
                        aliyunAuthBean.getData().getCredentials().getAccessKeySecret(),
                        aliyunAuthBean.getData().getCredentials().getSecurityToken());
            }
        } catch (Exception e) {

        }


                    }
                });


            }

            @Override
            public void executeFailure(String error) {

            }
        });
    }

/**
 * Uploads the local file at selectedItems and then records the returned URL for the side named by
 * clickFlag. It does nothing until both credential objects exist.
 */
void uploadPic(final String selectedItems) {


        if (aliyunUploadUtil == null) return;
        if (aliyunAuthBean == null) return;
                //调用阿里云网上传
                showProgress(this.getClass().getSimpleName());

        // The object name is the MD5 of the current millis followed by a random number from 0 to
        // 99999, plus ".jpg". For example, millis 1000 and i 42 hash the string "100042".
        Random random = new Random();
        int i = random.nextInt(100000);

        final String md5Img = MD5.md5("" + System.currentTimeMillis() + i);
        final String finalUrl = md5Img + ".jpg";
        // Each upload sets a new listener on the shared utility, replacing the previous one.
        aliyunUploadUtil.setUploadFileListener(new UploadFileListener() {
            @Override
            public void success(final String url) {

                try {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty URL counts as a failed upload.
                            if (!TextUtils.isEmpty(url)) {
                                String picUrls = url;
                                LogUtils.log("picUrls=", "" + picUrls);

                                // For the front side, the old name and number are cleared on
                                // screen and in the fields, and recognition is started. The
                                // progress indicator stays up until getPicAnalysis replies.
                                if ("0".equals(clickFlag)){
                                    iv_front_pic.setImageURI(Uri.parse("file:///"+selectedItems));
                                    identityPicFront = picUrls;
                                    identityId = "";
                                    name = "";
                                    tv_id.setText("");
                                    tv_name.setText("");
                                    getPicAnalysis(identityPicFront);
                                }else{
                                    // For the back side nothing else follows, so the progress
                                    // indicator is dismissed here.
                                    disMissProgress();
                                    identityPicBack = picUrls;
                                    iv_back_pic.setImageURI(Uri.parse("file:///"+selectedItems));
                                }

                            } else {
                                Toast.makeText(activity, "图片上传失败", Toast.LENGTH_SHORT).show();
                                disMissProgress();
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "图片上传失败", Toast.LENGTH_SHORT).show();
                        disMissProgress();
                    }
                });
            }

            @Override
            public void progress(int arg1) {
            }
        });
        // Uploads the local path to the bucket from the credentials under the generated name, and
        // passes along the URL from the same reply.
        aliyunUploadUtil.asyncUploadImg(aliyunAuthBean.getData().getBucket(),
                finalUrl, selectedItems, aliyunAuthBean.getData().getUrl());


    }

    /**图片解析
     */
    private void getPicAnalysis(String identityPic) {

        Map<String,String> params=new HashMap<String,String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken",BradaDexApplication.apptoken);
        params.put("type","idcard");
        params.put("idcodePica",identityPic);

        CustomerHttpClient.execute(ShenfengRenzhengActivity.this, HxServiceUrl.getPicAnalysis, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(final String result) {
        disMissProgress();
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {



                        // An empty reply shows "解析失败" and leaves name and number empty, so submit
                        // stays blocked.
                        if (TextUtils.isEmpty(result)) {

                            showToast("解析失败",0);
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (null != jsonObject && jsonObject.has("message")) {
                                String message = jsonObject.getString("message");

                                // Here getString returns the plain value, so "success" is compared
                                // without the quotes that tijiao has to match.
                                if ("success".equals(message)) {

                                    // A field missing from the reply stays empty, since name and
                                    // number are cleared when a new front upload finishes.
                                    if (jsonObject.has("nums")){
                                        identityId = jsonObject.getString("nums");
                                        tv_id.setText(identityId);
                                    }
                                    if (jsonObject.has("name")){
                                        name = jsonObject.getString("name");
                                        tv_name.setText(name);
                                    }

                                }else {
                                    // Any message other than success is shown as the toast text.
                                    showToast(message,0);
                                }
                            }
                        } catch (Exception e) {
                            showToast("解析失败",0);
                            e.printStackTrace();
                        }

                    }
                });
            }

            @Override
            public void executeFailure(String error) {

        // On failure only the progress indicator closes. Name and number stay cleared, so submit
        // keeps asking for the front side.
        disMissProgress();

            }
        },false);
    }



}
