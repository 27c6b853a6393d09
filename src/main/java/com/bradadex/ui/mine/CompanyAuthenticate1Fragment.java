/*
 * Runs the first step of company verification: the user supplies the front and back of an ID card,
 * either from the gallery screen or the camera. Each image is uploaded through the upload utility
 * and auth data held statically on CompanyAuthenticateActivity. A front image's returned URL is
 * then sent to a server analysis call that fills in the ID number and name. The clickFlag field
 * links a tap on a card side to the later upload callback. The next-step button checks the
 * collected values and passes them to a host that implements OnIdentityInfoListener, which
 * onAttach must have captured first.
 */
package com.bradadex.ui.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.fragment.BaseFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.UploadFileListener;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewPhotoSelectActivity;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.MD5;
import com.bradadex.util.MediaUtil;
import com.bradadex.view.SelectPicBottomDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * 企业认证第一部分
 */
public class CompanyAuthenticate1Fragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnIdentityInfoListener mListener;
    /**
     * TAKE_PHOTO serves as both the camera permission request code and the camera activity request
     * code; onRequestPermissionsResult and onActivityResult each receive their own kind of result.
     * SELECT_PHOTO is used only for the gallery screen.
     */
    private static final int SELECT_PHOTO = 10086;
    private static final int TAKE_PHOTO = 10010;
    public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH + "PHOTO");
    private SelectPicBottomDialog selectPicBottomDialog;
    private SimpleDraweeView iv_front_pic;
    private SimpleDraweeView iv_back_pic;
    /**
     * "0" means the front side and "1" the back. It is set in onClick before the dialog opens and
     * read only when an upload succeeds, so the side tapped last decides where that upload's URL
     * is stored. Any other value, including the initial empty string, counts as the back side.
     */
    private String clickFlag = "";
    private String picName = "";
    private TextView tv_id;
    private TextView tv_name;
    /**
     * identityId and name are filled only by a successful front-image analysis, and the next-step
     * check requires both to be non-empty.
     */
    private String identityId = "";
    private String name = "";
    private TextView tv_next_step;
    /**
     * Assigned in onAttach; the permission check and the gallery intent use it, so they only work
     * after attach.
     */
    private Context context;
    /**
     * These hold the remote URLs returned by the upload, not local file paths; they are the values
     * passed to the listener.
     */
    private String identityPicFront = "";
    private String identityPicBack = "";

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void getData() {

    }

    public CompanyAuthenticate1Fragment() {
        // Required empty public constructor
    }

    /**
     * The two strings travel in the arguments bundle, which onCreate reads, rather than in
     * constructor parameters.
     */
    public static CompanyAuthenticate1Fragment newInstance(String param1, String param2) {
        CompanyAuthenticate1Fragment fragment = new CompanyAuthenticate1Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initViews runs on every view creation, so the click listeners and the picture dialog are
        // rebuilt each time.
        View view = inflater.inflate(R.layout.fragment_company_authenticate1, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        iv_front_pic = view.findViewById(R.id.iv_front_pic);
        iv_back_pic = view.findViewById(R.id.iv_back_pic);
        tv_name = view.findViewById(R.id.tv_name);
        tv_id = view.findViewById(R.id.tv_id);
        tv_next_step = view.findViewById(R.id.tv_next_step);
        iv_front_pic.setOnClickListener(this);
        iv_back_pic.setOnClickListener(this);
        tv_next_step.setOnClickListener(this);
        initSelectPicDialog();
    }

    /**
     * 初始化选择图片弹框
     */
    private void initSelectPicDialog() {
        // The dialog sends a gallery choice straight to the picker, while a camera choice goes
        // through the permission check first.
        selectPicBottomDialog = new SelectPicBottomDialog(getContext());
        selectPicBottomDialog.setSelectCallBack(new SelectPicBottomDialog.SelectCallBack() {
            @Override
            public void gallery() {
                doPickPhotoFromGallery();
            }

            @Override
            public void takePhoto() {
                getCameraPermission();
            }
        });
    }

    /**
     * 获取相机权限
     */
    private void getCameraPermission() {
        // Runtime permissions exist only from API 23 (Android 6.0); on older versions the camera
        // opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When the permission is missing, an explanation dialog appears first. Only the
            // positive button requests the permission, and its answer arrives in
            // onRequestPermissionsResult under TAKE_PHOTO; the negative button just closes the
            // dialog.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("权限申请");
                builder.setMessage("获取相机权限，调用相机拍摄图片");
                builder.setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, TAKE_PHOTO);
                    }
                });
                builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog1 = builder.create();
                alertDialog1.show();
                return;
            } else {
                doTakePhoto();
            }
        } else {
            doTakePhoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == TAKE_PHOTO) { // 判断请求码
            // Only the first result is checked because CAMERA is the only permission requested. A
            // denial, or an empty result from an interrupted request, sends the user to the
            // settings screen instead.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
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
     * 跳转到设置
     */
    public void gotoSetting() {
        // Tries to open the app-details settings page for the given package name; if starting that
        // activity throws, it falls back to the general application settings list.
        Intent localIntent = new Intent();
        try {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", "com.hx.ui", null));
            startActivity(localIntent);
        } catch (Exception e) {
            startActivity(new Intent("android.settings.APPLICATION_SETTINGS"));
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The listener is set only when the host context implements the interface; otherwise the
        // next-step button does nothing after validation passes.
        if (context instanceof OnIdentityInfoListener) {
            mListener = (OnIdentityInfoListener) context;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_front_pic) {//身份证正面
            clickFlag = "0";
            if (selectPicBottomDialog != null) {
                selectPicBottomDialog.show();
            }
        } else if (id == R.id.iv_back_pic) {//身份证背面
            clickFlag = "1";
            if (selectPicBottomDialog != null) {
                selectPicBottomDialog.show();
            }
        } else if (id == R.id.tv_next_step) {
            //下一步
            if (TextUtils.isEmpty(identityId) || TextUtils.isEmpty(name)) {
                // The front side counts as done only when the analysis has filled both ID and
                // name, not when identityPicFront is set, so a front upload whose analysis failed
                // still stops here. The back side is checked by its uploaded URL.
                showToast("请上传身份证人像面", 0);
                return;
            }
            if (TextUtils.isEmpty(identityPicBack)) {
                showToast("请上传身份证国徽面", 0);
                return;
            }
            if (mListener != null) {
                mListener.setIdentityInfo(identityId, name, identityPicFront, identityPicBack);
            }
        }
    }

    protected void doPickPhotoFromGallery() {
        try {
            Intent intent = new Intent(context, NewPhotoSelectActivity.class);
            // Limits the picker to one image; onActivityResult reads only index 0 of the returned
            // list.
            int canchoose = 1;
            intent.putExtra("canchoose", canchoose);//可添加图片数量
            startActivityForResult(intent, SELECT_PHOTO);
        } catch (Exception e) {
        }
    }

    protected void doTakePhoto() {
        // 直接拍照
        try {
            // The timestamp "yyyy-MM-dd HH:mm:ss.jpg" loses its dashes, colons and space, leaving
            // fourteen digits followed by ".jpg".
            picName = getPhotoFileName();
            picName = picName.replace("-", "");
            picName = picName.replace(":", "");
            picName = picName.replace(" ", "");
            Intent intent = MediaUtil.takePhoto(getContext(), picName);
            // A null intent from MediaUtil ends the call with no activity started and no message
            // shown.
            if (intent == null) {
            } else {
                startActivityForResult(intent, TAKE_PHOTO);
            }
        } catch (SecurityException e) {
            Toast.makeText(getContext(), "调用相机失败,请检查权限是否开启",
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(getContext(), "调用相机失败,请从相册中选择图片上传",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 使用系统当前日期加以调整作为照片的名称
     */
    @SuppressLint("SimpleDateFormat")
    public String getPhotoFileName() {
        // The name has one-second resolution, so two photos taken within the same second get the
        // same name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_CANCELED is filtered out, so any other result code goes on to the
        // request-code checks.
        super.onActivityResult(requestCode, resultCode, data);
        // 取消时不处理
        if (resultCode == Activity.RESULT_CANCELED)
            return;
        try {
            // 拍照的返回
            if (requestCode == TAKE_PHOTO) {
                Toast.makeText(activity, "上传中请稍后",
                        Toast.LENGTH_SHORT).show();
                // The path is built from MediaUtil's static directory and static picName, not from
                // this fragment's picName field.
                String imgPath = MediaUtil.PHOTO_DIR.getPath() + "/"
                        + MediaUtil.picName;
                uploadPic(imgPath);
            }
            if (requestCode == SELECT_PHOTO) {// 相册选择照片的返回
                Toast.makeText(context, "上传中请稍后", Toast.LENGTH_SHORT).show();
                // If data or its extras are missing, the catch below tells the user and nothing is
                // uploaded.
                ArrayList<String> selectedItems = data.getExtras()
                        .getStringArrayList("fileurls");
                // "blank" marks "nothing selected". A null or empty list keeps it, and then
                // nothing is uploaded, although the "uploading" toast has already been shown.
                String selectedItem = "blank";
                if ((selectedItems != null) && (selectedItems.size() > 0)) {
                    selectedItem = selectedItems.get(0);
                }
                if (!selectedItem.equals("blank") && selectedItem != "blank"
                        && !TextUtils.isEmpty(selectedItem)) {
                    uploadPic(selectedItem);
                }
            }
        } catch (Exception e) {
            // Also dismisses the progress indicator, even though uploadPic may never have shown
            // it, for example when data was null.
            e.printStackTrace();
            dismissProgress();
            showToast("图片上传失败", Toast.LENGTH_SHORT);
        }
    }


    void uploadPic(final String selectedItems) {
        // Progress is shown before the null checks. If either static upload object is missing, the
        // progress indicator is hidden again and the method returns without any message.
        showProgress(getClass().getSimpleName());
        if (CompanyAuthenticateActivity.aliyunUploadUtil == null) {
            dismissProgress();
            return;
        }
        if (CompanyAuthenticateActivity.aliyunAuthBean == null) {
            dismissProgress();
            return;
        }
        // The object name is the MD5 of the millisecond time concatenated as text with a random
        // value from 0 to 99999. For example, time 1000 and i 42 hash the string "100042", not the
        // sum 1042, and ".jpg" is appended.
        Random random = new Random();
        long currentTimeMillis = System.currentTimeMillis();
        int i = random.nextInt(100000);
        String fileName = MD5.md5(currentTimeMillis + "" + i) + ".jpg";
        // The listener on the shared utility is replaced on every upload. It keeps selectedItems
        // so the local file can be shown, and it reads clickFlag when the callback runs, not when
        // the upload starts.
        CompanyAuthenticateActivity.aliyunUploadUtil.setUploadFileListener(new UploadFileListener() {
            @Override
            public void success(final String url) {
                try {
                    // All view and field updates happen inside runOnUIThread, whatever thread
                    // reports the upload result.
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(url)) {
                                // For the front side, the progress indicator stays visible until
                                // the analysis request finishes; for the back side it is hidden
                                // here because there is no further step.
                                if ("0".equals(clickFlag)) {
                                    iv_front_pic.setImageURI(Uri.parse("file:///" + selectedItems));
                                    identityPicFront = url;
                                    getPicAnalysis(identityPicFront);
                                } else {
                                    dismissProgress();
                                    identityPicBack = url;
                                    iv_back_pic.setImageURI(Uri.parse("file:///" + selectedItems));
                                }
                            } else {
                                Toast.makeText(activity, "图片上传失败", Toast.LENGTH_SHORT).show();
                                dismissProgress();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void progress(int percent) {

            }

            @Override
            public void fail(String message) {
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "图片上传失败", Toast.LENGTH_SHORT).show();
                        dismissProgress();
                    }
                });
            }
        });
        // The bucket and target URL both come from the shared auth bean, which the null check
        // above has confirmed exists.
        CompanyAuthenticateActivity.aliyunUploadUtil.asyncUploadImg(CompanyAuthenticateActivity.aliyunAuthBean.getData().getBucket(), fileName, selectedItems, CompanyAuthenticateActivity.aliyunAuthBean.getData().getUrl());
    }

    private void getPicAnalysis(String picPath) {
        // Sends the application-wide mobile number and token as credentials, together with the
        // type "idcard" and the uploaded front-image URL.
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("type", "idcard");
        map.put("idcodePica", picPath);
        CustomerHttpClient.execute(getContext(), HxServiceUrl.getPicAnalysis, map,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String result) {
                        // The progress indicator is hidden before the response is parsed, so
                        // parsing errors appear only as a toast.
                        dismissProgress();
                        final String finalResult = result;
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.isEmpty(finalResult)) {
                                    showToast("解析失败", 0);
                                    return;
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(finalResult);
                                    // Only message "success" copies the nums and name fields; any
                                    // other message is shown as a toast. A missing "message" key
                                    // changes nothing, and a missing "nums" or "name" key keeps
                                    // the earlier value.
                                    if (jsonObject.has("message")) {
                                        String message = jsonObject.getString("message");
                                        if ("success".equals(message)) {
                                            if (jsonObject.has("nums")) {
                                                identityId = jsonObject.getString("nums");
                                                tv_id.setText(identityId);
                                            }
                                            if (jsonObject.has("name")) {
                                                name = jsonObject.getString("name");
                                                tv_name.setText(name);
                                            }
                                        } else {
                                            showToast(message, 0);
                                        }
                                    }
                                } catch (Exception e) {
                                    showToast("解析失败", 0);
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {

                    }

                    // On failure only the progress indicator is hidden; no toast appears, and the
                    // ID and name keep their earlier values.
                    @Override
                    public void executeFailure(String msg) {
                        dismissProgress();
                    }
                }, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is cleared on detach so the fragment no longer refers to the host, and a
        // later next-step tap skips the call.
        mListener = null;
    }

    /**
     * The host activity implements this interface to receive the ID number, the name and both
     * uploaded image URLs once validation passes.
     */
    public interface OnIdentityInfoListener {
        void setIdentityInfo(String identityId, String name, String identityPicFront, String identityPicBack);
    }
}
