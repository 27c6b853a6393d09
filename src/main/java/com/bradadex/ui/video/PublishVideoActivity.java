/*
 * Screen for publishing a car video, or editing one already published, built around an upload
 * fragment placed in videolayout. onCreate binds views, adds or reuses that fragment and, when the
 * intent carries edit "1", fetches the video's details and fills the form from them. Clicks arrive
 * through onViewClicked: some toggle isNew, others open date, area or brand pickers whose results
 * land in shared fields via the date dialog callback or onActivityResult. The publish button
 * checks those fields in a fixed order and sends them with publishVideo or updateCarVideo, whose
 * callbacks finish the screen on a "success" message.
 */
package com.bradadex.ui.video;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AreaSelectResultBean;
import com.bradadex.model.BrandSelectResultBean;
import com.bradadex.model.VideoDetailBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.AreaSelectActivity;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.CarBrandSelectActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewVideoUploadFragment;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.DateUtil;
import com.bradadex.util.ICallBack;
import com.bradadex.util.LogUtils;
import com.bradadex.view.DialogHelper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields are package-private and unannotated because PublishVideoActivity$$ViewBinder
 * assigns them directly; they stay null until bind runs.
 */
public class PublishVideoActivity extends BaseActivity2 {
    RelativeLayout rlBack;
    EditText etVideoDes;
    FrameLayout  videolayout;
    ImageView    ivNewCar;
    RelativeLayout weishangpailayout;
    ImageView ivSecondCar;
    RelativeLayout yishangpailayout;
    TextView tvPlateTime;
    RelativeLayout rlPlateTime;
    TextView tvAddr;
    RelativeLayout rlAddr;
    TextView tvBrand;
    RelativeLayout rlBrand;
    EditText etCarPrice;
    TextView tvPublishVideo;
    RelativeLayout rl_car_type;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult; 2002
     * is matched there as a literal instead.
     */
    public static final int REQUEST_FILTER_BRAND = 10086;//車輛品牌型號
    public static final int REQUEST_AREA_SELECT  = 10010;//所在地区
    /**
     * Sent as the isNew parameter; the two paired rows and the edit-mode detail load are the only
     * writers.
     */
    private String     isNew     = "0";//1=未上牌,0=已上牌，
    /**
     * Starts empty so the publish check rejects the form until the date dialog or the detail load
     * fills it.
     */
    private String     useDate   = "";//上牌日期
    /**
     * Starts as an empty string so that, until a brand is picked, publishVideo and updateCarVideo
     * include brandStr in the request.
     */
    private String     carSerial = "";//車輛品牌型號
    private String     brandStr;//品牌车系名称
    private String     carType   = "";
    /**
     * Unset until an area is picked or the detail loads; the publish check treats null and empty
     * alike through TextUtils.isEmpty.
     */
    private String     areaCode;//愛車所在地区的地区代碼
    private String     price;//  車輛價格
    private String videoId;//  视频id
    private String videoDes;//  视频描述
    /**
     * Set only by getVideoDetail; a non-empty value locks plate time, area and brand, both through
     * early returns in onViewClicked and by the detail callback removing their listeners.
     */
    private String carId;//  车身ID
    private boolean isEdit = false;//是否是编辑模式
    /**
     * Assigned in initViews, which runs before initData, so the detail callback and the publish
     * step can reach it.
     */
    private NewVideoUploadFragment newVideoUploadFragment;//拍摄上传fragment


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, whose required lookups would otherwise
        // fail, and initViews must precede initData so the fragment field is set before any detail
        // response arrives.
        setContentView(R.layout.activity_publish_video);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    private void initData() {
        // Only the exact string "1" turns on edit mode; a missing or other value leaves the screen
        // in publish mode.
        String edit = getIntent().getStringExtra("edit");
        if ("1".equals(edit)) {
            isEdit = true;
            tvPublishVideo.setText("确认修改");
        }
        if (isEdit) {//编辑模式，需要先获取视频信息，然后填充到控件上，需要控制拍摄上传入口
            // The progress indicator shown here is dismissed by getVideoDetail's success and
            // failure callbacks.
            showProgress("");
            videoId = getIntent().getStringExtra("videoId");
            getVideoDetail(videoId);
        }
    }

    /**
     * Adds the upload fragment into videolayout, created with the argument "1", unless one was
     * already restored there; the restored one is then reused.
     */
    private void initViews() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The cast assumes videolayout only holds a NewVideoUploadFragment; any other fragment
        // there would throw a ClassCastException.
        newVideoUploadFragment = (NewVideoUploadFragment) supportFragmentManager.findFragmentById(R.id.videolayout);
        if (newVideoUploadFragment != null) {
            return;
        }
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        newVideoUploadFragment = NewVideoUploadFragment.newInstance("1");
        transaction.add(R.id.videolayout, newVideoUploadFragment);
        // commit schedules the transaction rather than running it at once, so the fragment is
        // attached after onCreate returns, though the field already refers to it.
        transaction.commit();
    }


    // 点击事件在 PublishVideoActivity$$ViewBinder 中绑定
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // The two rows act as a pair of radio buttons: each swaps the two image resources and
            // writes isNew, "1" for weishangpailayout and "0" for yishangpailayout.
            case R.id.weishangpailayout:
                ivSecondCar.setImageResource(R.drawable.danxuankuangmoren);
                ivNewCar.setImageResource(R.drawable.danxuankuangxuanzhong);
                isNew = "1";
                break;
            case R.id.yishangpailayout:
                ivSecondCar.setImageResource(R.drawable.danxuankuangxuanzhong);
                ivNewCar.setImageResource(R.drawable.danxuankuangmoren);
                isNew = "0";
                break;
            case R.id.rl_plate_time:
                // With a car id from the loaded detail, the plate date, area and brand can't be
                // changed, so these three cases return without opening anything.
                if (!TextUtils.isEmpty(carId)){
                    return;
                }
                showCarYears();
                break;
            case R.id.rl_addr:
                if (!TextUtils.isEmpty(carId)){
                    return;
                }
                intent = new Intent(this, AreaSelectActivity.class);
                // These extras configure AreaSelectActivity; its answer comes back through
                // onActivityResult under REQUEST_AREA_SELECT as an AreaSelectResultBean.
                intent.putExtra("firstSelectModel", "2");
                intent.putExtra("secondSelectModel", "2");
                intent.putExtra("selectLevel", "2");
                startActivityForResult(intent, REQUEST_AREA_SELECT);
                break;
            case R.id.rl_brand:
                if (!TextUtils.isEmpty(carId)){
                    return;
                }
                intent = new Intent(this, CarBrandSelectActivity.class);
                intent.putExtra("firstSelectModel", "2");
                intent.putExtra("secondSelectModel", "2");
                // Asks CarBrandSelectActivity for a selection; onActivityResult reads the returned
                // BrandSelectResultBean under REQUEST_FILTER_BRAND.
                intent.putExtra("selectLevel", "4");
                intent.putExtra("firstNotLimit", "2");
                intent.putExtra("secondNotLimit", "2");
                intent.putExtra("lastNotLimit", "2");
                intent.putExtra("zidingyi", true);
                startActivityForResult(intent, REQUEST_FILTER_BRAND);
                break;
            case R.id.tv_publish_video:
                // Checks run in this order and stop at the first missing value with a toast: plate
                // date, area code, brand name, then price; the description is optional and never
                // checked.
                if (TextUtils.isEmpty(useDate)) {
                    showToast("请选择上牌时间", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(areaCode)) {
                    showToast("请选择所在地区", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(brandStr)) {
                    showToast("请选择车辆品牌型号", Toast.LENGTH_SHORT);
                    return;
                }
                // The price is read from the text box only at this moment, so edits made after a
                // failed check are picked up on the next click.
                price = etCarPrice.getText().toString();
                if (TextUtils.isEmpty(price)) {
                    showToast("请输入车辆价格", Toast.LENGTH_SHORT);
                    return;
                }
                // Edit mode sends the videoId taken from the intent without asking the fragment,
                // while publish mode takes the id from the fragment's upload and refuses to
                // continue without one.
                if (isEdit) {//编辑模式
                    videoDes = etVideoDes.getText().toString();
                    updateCarVideo(isNew, useDate, carSerial, carType, brandStr, price, videoDes, videoId);
                } else {//发布模式

                    //视频
                    if (null != newVideoUploadFragment) {
                        // Overwrites any earlier value, so a null or empty id from the fragment is
                        // caught by the check below.
                        videoId = newVideoUploadFragment.getVideoId();
                    }
                    if (TextUtils.isEmpty(videoId)) {
                        showToast("请先上传视频", Toast.LENGTH_SHORT);
                        return;
                    }
                    videoDes = etVideoDes.getText().toString();
                    publishVideo(isNew, useDate, carSerial, carType, brandStr,  price, videoDes, videoId);
                }


                break;
        }
    }

    /**
     * Opens DialogHelper's date dialog seeded with the current year and curMonth, then narrows the
     * picker's spinners once the dialog is shown.
     */
    private void showCarYears() {
        // Any exception, such as a ClassCastException when the picker's internal layout differs
        // from the path walked below, is swallowed and silently stops the remaining steps.
        try {
            Calendar c = Calendar.getInstance();
            int curYear = c.get(Calendar.YEAR);// 当前年
            int curMonth = c.get(Calendar.MONTH) - 1;
            Dialog dialog = DialogHelper.onCreateDialog(this, 0,
                    new ICallBack() {

                        @Override
                        public void execute(Object tag) {
                            // The callback delivers the year at index 0 and the month at index 1;
                            // a null tag leaves the previous date untouched.
                            int[] yearAndMonth = (int[]) tag;
                            if (yearAndMonth != null) {
                                String year = yearAndMonth[0] + "";
                                String month = yearAndMonth[1] + "";

                                // The label and useDate get the same text, the year followed by 年
                                // and the month followed by 月, so the server receives this
                                // formatted string rather than separate numbers.
                                String date = year + "年" + month + "月";
                                tvPlateTime.setText(date);
                                useDate = date;
                            }

                        }

                        @Override
                        public void executeNew(Object tag2, int position) {
                        }

                    }, curYear, curMonth);
            dialog.show();

            // The lookup needs the dialog's window, so it only works after show() has built the
            // decor view.
            DatePicker datePicker = DateUtil.findDatePicker((ViewGroup) dialog.getWindow().getDecorView());

            if (datePicker != null) {

                // Walks a fixed path of first children into the DatePicker and takes the child at
                // index 1, then below at index 0; each is measured with a spec of 0, which Android
                // reads as unspecified, and its layout width is pinned to the measured width.
                ViewGroup mSpinners = (ViewGroup) ((ViewGroup) ((ViewGroup) datePicker.getChildAt(0))
                        .getChildAt(0)).getChildAt(1);
                if (mSpinners != null) {
                    mSpinners.measure(0, 0);
                    mSpinners.getLayoutParams().width = mSpinners.getMeasuredWidth();
                }

                ViewGroup mSpinners1 = (ViewGroup) ((ViewGroup) ((ViewGroup) datePicker.getChildAt(0))
                        .getChildAt(0))
                        .getChildAt(0);
                if (mSpinners1 != null) {
                    mSpinners1.measure(0, 0);
                    mSpinners1.getLayoutParams().width = mSpinners1.getMeasuredWidth();
                }
            }


        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The brand and area branches each require their request code, RESULT_OK and non-null
        // data; any other result is ignored.
        if (requestCode == REQUEST_FILTER_BRAND && resultCode == RESULT_OK && data!=null){
            BrandSelectResultBean result = (BrandSelectResultBean) data.getSerializableExtra("selectResultBrand");
            if (result == null) {
                return;
            }
            brandStr = result.getShowbrandNames();
            // The ids are turned into strings by prefixing an empty string; carSerial takes the
            // second-level id and carType the last-level id.
            carSerial = "" + result.getSecondBrandId();
            carType = "" + result.getLastBrandId();
            tvBrand.setText(brandStr);


        }else if (requestCode == 2002) {//用于接收录制完成回调
            // Result type 4001 reads crop_path and 4002 reads output_path; any other type passes
            // an empty path to the fragment.
            if (resultCode == RESULT_OK && null != data) {
                String videoResult = "";
                int result_type = data.getIntExtra("result_type", 0);
                if (result_type == 4001) {
                    videoResult = data.getStringExtra("crop_path");
                } else if (result_type == 4002) {
                    videoResult = data.getStringExtra("output_path");
                }
                if (null != newVideoUploadFragment) {
                    newVideoUploadFragment.setVideoResult(videoResult);
                }
            }
        }else if (requestCode == REQUEST_AREA_SELECT && resultCode == RESULT_OK && data != null) {
            AreaSelectResultBean result = (AreaSelectResultBean) data.getSerializableExtra("selectResultArea");
            if (result == null) {
                return;
            }
            // The flag picks which level's name and code are kept: "0" shows 全国 with an empty
            // code, "1" the first level, "2" the second and "3" the last; any other flag changes
            // nothing.
            String flag = result.getFlag();
            if ("0".equals(flag)) {
                tvAddr.setText("全国");
                areaCode = "";
            } else if ("1".equals(flag)) {
                tvAddr.setText(result.getFirstAreaName());
                areaCode = result.getFirstAreaCode();
            } else if ("2".equals(flag)) {
                tvAddr.setText(result.getSecondAreaName());
                areaCode = result.getSecondAreaCode();
            } else if ("3".equals(flag)) {
                tvAddr.setText(result.getLastAreaName());
                areaCode = result.getLastAreaCode();

            }

        }
    }

    /**
     * 获取视频详情
     *
     * @param videoId
     */
    private void getVideoDetail(String videoId) {
        // The account fields come from static values on BradaDexApplication and go with every
        // request in this class.
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("id", videoId);

        CustomerHttpClient.execute(this, HxServiceUrl.VIDEO_DETAIL, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                // An empty body, a null bean, a missing commonResult or a message other than
                // "success" each return without any message, leaving the form unfilled.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                Gson gson = new Gson();
                final VideoDetailBean videoDetailBean = gson.fromJson(result, VideoDetailBean.class);
                if (null == videoDetailBean) {
                    return;
                }
                if (videoDetailBean.getCommonResult()==null){
                    return;
                }
                String message = videoDetailBean.getCommonResult().getMessage();
                if (!"success".equals(message)) {
                    return;
                }
                // Views are only touched inside this runnable, handed to
                // CommonUtils.runOnUIThread.
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // With no car id the car-type row is shown and the form stays
                            // editable; with one, price editing and the three picker rows are
                            // disabled and rl_car_type is hidden.
                            carId = videoDetailBean.getCommonResult().getCarVideoModel().getCarId();
                            if (TextUtils.isEmpty(carId)) {
                                rl_car_type.setVisibility(View.VISIBLE);
                            } else {
                                etCarPrice.setEnabled(false);
                                etCarPrice.setFocusable(false);
                                rl_car_type.setVisibility(View.GONE);
                                rlPlateTime.setOnClickListener(null);
                                rlPlateTime.setClickable(false);
                                rlAddr.setOnClickListener(null);
                                rlAddr.setClickable(false);
                                rlBrand.setClickable(false);
                                rlBrand.setOnClickListener(null);
                            }
                            //基本赋值
                            carSerial = videoDetailBean.getCommonResult().getCarVideoModel().getCarSerial();
                            carType = videoDetailBean.getCommonResult().getCarVideoModel().getCarType();
                            areaCode = videoDetailBean.getCommonResult().getCarVideoModel().getAreaCode();
                            videoDes = videoDetailBean.getCommonResult().getCarVideoModel().getDes();
                            etVideoDes.setText(videoDes);
                            // isNew from the server drives both the field and the images; any
                            // value other than "1" shows the yishangpailayout state.
                            isNew = videoDetailBean.getCommonResult().getCarVideoModel().getIsNew();
                            //根据新车还是二手车设置不通的图标
                            if ("1".equals(isNew)) {//未上牌
                                ivSecondCar.setImageResource(R.drawable.danxuankuangmoren);
                                ivNewCar.setImageResource(R.drawable.danxuankuangxuanzhong);
                            } else {//已上牌
                                ivSecondCar.setImageResource(R.drawable.danxuankuangxuanzhong);
                                ivNewCar.setImageResource(R.drawable.danxuankuangmoren);
                            }

                            useDate = videoDetailBean.getCommonResult().getCarVideoModel().getUseDate();
                            tvPlateTime.setText(useDate);
                            tvAddr.setText(videoDetailBean.getCommonResult().getCarVideoModel().getAreaName());
                            brandStr = videoDetailBean.getCommonResult().getCarVideoModel().getBrandAndType();
                            tvBrand.setText(brandStr);
                            price = videoDetailBean.getCommonResult().getCarVideoModel().getMoney();
                            etCarPrice.setText(price);
                            // The video url and cover go to the fragment so it shows the existing
                            // video; the whole block sits in one try, so an exception, for example
                            // from a null model, leaves the remaining fields unfilled.
                            String videoUrl = videoDetailBean.getCommonResult().getCarVideoModel().getVideoUrl();
                            String coverPhoto = videoDetailBean.getCommonResult().getCarVideoModel().getCoverPhoto();
                            //需要填充到控件里面
                            newVideoUploadFragment.setvideoinfoFromEditVideo( videoUrl,  coverPhoto);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });

            }


            @Override
            public void executeSuccess() {
                // Both outcomes close the progress opened in initData.
                disMissProgress();
            }

            @Override
            public void executeFailure(String msgerro) {
                disMissProgress();
            }
        }, false);
    }
    /**
     * Builds the publish request from its arguments, except areaCode, which is read from the
     * field.
     */
    private void publishVideo(String isNew, String useDate, String carSerial, String carType, String brandStr,
                              String money, String describe, String videoId) {
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("isNew", isNew);
        map.put("useDate", useDate);
        map.put("carType", carType);
        map.put("carSerial", carSerial);
        map.put("money", money);

        // describe is sent only when non-empty, and brandStr only when carSerial is empty, so a
        // picked brand travels as ids: carSerial "" adds brandStr, while carSerial "37" leaves it
        // out.
        if (!TextUtils.isEmpty(describe)) {

            map.put("describe", describe);


        }
        map.put("videoId", videoId);
        if (TextUtils.isEmpty(carSerial)) {
            map.put("brandStr", brandStr);
        }
        map.put("areaCode", areaCode);

        // The response body is handled in execute; executeSuccess and executeFailure do nothing
        // here.
        CustomerHttpClient.execute(this, HxServiceUrl.VIDEO_PUBLISH, map, CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                LogUtils.log("result==", result);
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only commonResult.message equal to "success" counts as success; any other
                    // message is shown as a toast, and a missing commonResult or message shows a
                    // fixed failure text, while malformed JSON is only printed.
                    if (jsonObject.has("commonResult")) {
                        JSONObject jsonObjectResult = jsonObject.getJSONObject("commonResult");
                        if (jsonObjectResult.has("message")) {
                            String message = jsonObjectResult.getString("message");
                            if ("success".equals(message)) {
                                if (jsonObjectResult.has("data")) {
                                    JSONObject jsonObjectData = jsonObjectResult.getJSONObject("data");
                                    // On success the toast shows data.des when present, otherwise
                                    // a fixed text.
                                    if (jsonObjectData.has("des")) {
                                        String des = jsonObjectData.getString("des");
                                        showToast(des, Toast.LENGTH_SHORT);
                                    } else {
                                        showToast("发布成功", Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    showToast("发布成功", Toast.LENGTH_SHORT);
                                }
                                // Navigation runs on the UI thread: VideoCenterActivity is
                                // started, RESULT_OK is set for the caller, and this screen is
                                // finished.
                                CommonUtils.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        startActivity(new Intent(PublishVideoActivity.this, VideoCenterActivity.class));
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                });

                            } else {
                                showToast(message, Toast.LENGTH_SHORT);
                            }

                        } else {
                            showToast("添加失败", Toast.LENGTH_SHORT);
                        }

                    } else {
                        showToast("添加失败", Toast.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String msgerro) {
            }
        }, false);


    }
    /**
     * Mirrors publishVideo but sends the edited video's id under "id" instead of "videoId" and
     * posts to HxServiceUrl.updateCarVideo.
     */
    private void updateCarVideo(String isNew, String useDate, String carSerial, String carType, String brandStr,
                              String money, String describe, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("isNew", isNew);
        map.put("useDate", useDate);
        map.put("carType", carType);
        map.put("carSerial", carSerial);
        map.put("money", money);

        if (!TextUtils.isEmpty(describe)) {

            map.put("describe", describe);


        }
        map.put("id", id);
        if (TextUtils.isEmpty(carSerial)) {
            map.put("brandStr", brandStr);
        }
        map.put("areaCode", areaCode);

        CustomerHttpClient.execute(this, HxServiceUrl.updateCarVideo, map, CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                LogUtils.log("result==", result);
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("commonResult")) {
                        JSONObject jsonObjectResult = jsonObject.getJSONObject("commonResult");
                        if (jsonObjectResult.has("message")) {
                            String message = jsonObjectResult.getString("message");
                            // On success it shows a toast, sets RESULT_OK and finishes without
                            // opening VideoCenterActivity; the failure handling matches
                            // publishVideo.
                            if ("success".equals(message)) {

                                showToast("视频编辑成功", Toast.LENGTH_SHORT);

                                CommonUtils.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                });

                            } else {
                                showToast(message, Toast.LENGTH_SHORT);
                            }

                        } else {
                            showToast("编辑失败", Toast.LENGTH_SHORT);
                        }

                    } else {
                        showToast("编辑失败", Toast.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String msgerro) {
            }
        }, false);


    }

}
