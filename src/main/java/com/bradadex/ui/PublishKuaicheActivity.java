/*
 * Runs the form for publishing a car for quick wholesale: photos, brand and model, plate year,
 * location, mileage, price and description. Pickers are opened with startActivityForResult, and
 * onActivityResult copies their answers into the string fields that submit later sends. Photo
 * entries live in locallist, and urlmap keeps, index for index, the server path of each photo that
 * has been uploaded. piclistener receives per-photo upload results, rewrites those two structures
 * and refreshes the upload summary on the main thread. submit checks the fields in a fixed order
 * and sends one GET request, closing the screen when the reply's message contains "success".
 */
package com.bradadex.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.fragment.dialogfragment.YearPickDialogFragment;
import com.bradadex.listener.CarPicListener;
import com.bradadex.model.CarFilter;
import com.bradadex.model.SystemParamDuoxuan;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:发布快车
 *
 */

public class PublishKuaicheActivity extends BaseActivity2 implements CarPicListener {
    public static final int PHOTO_PICKED_WITH_DATA = 3021;
    /**
     * View fields are filled by the generated binder during onCreate and are null before that
     * call.
     */
    SimpleDraweeView alreadyuplaod;
    RelativeLayout blanklayout;
    TextView describecar;
    RelativeLayout tixinglayout;
    RelativeLayout carphotolayout;
    TextView shangpaitime;
    RelativeLayout shangpaitimelayout;
    TextView carxinghao;
    RelativeLayout carseriallayout;
    EditText lichengshuru;
    Dialog alertDialog;
    /**
     * Created in initView on the creating thread; piclistener posts its text updates through it.
     */
    Handler handle;
    TextView tvAdress;
    RelativeLayout rlAdress;
    EditText pifaprice;
    RelativeLayout pifalayout;
    TextView shurunumber;
    EditText cardescribe;
    RelativeLayout tijiao;
    RelativeLayout xiangcelayout;
    RelativeLayout paizhaolayout;
    RelativeLayout quxiaolayout;
    RelativeLayout paizhaoshangchuanlayout;
    /**
     * Read by the photo-row click; when true, the upload screen is not opened and a short toast is
     * shown instead.
     */
    private boolean tupianshangchuan = false;
    /**
     * Each entry is a local file path, a full http URL, a server-relative path, or one of these
     * with "faild" appended after a failed upload.
     */
    private ArrayList<String> locallist = new ArrayList<String>();
    /**
     * Slot i holds the server path of the photo at locallist index i, or null while that photo has
     * no server path; it has 16 slots.
     */
    private String[] urlmap = new String[16];
    private String brandStr = "";
    private String carPhoto = "";
    private String brandName1 = "";
    private String brandName2 = "";//二级品牌名称
    private String description = "";//描述
    private String mileage = "";//里程
    private String pfPrice = "";//批发价
    /**
     * Stays empty until a city is picked, and is reset to empty when the picker returns no city
     * list.
     */
    private String areaCode = "";//区域城市code码
    private String useDate = "";//注册日期
    /**
     * Holds the integer model id as text; it is sent as the carType request value.
     */
    private String carType = "";//车型ID

    /**
     * setContentView must come before ButterKnife.bind, since bind looks up views in that layout,
     * and initView uses the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publishkuaiche);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Shows a fixed image from this URI at a 1.75 width-to-height ratio until photos come back
        // from the upload screen.
        Uri uri1 = Uri.parse("res://com.hx.ui/2131232162");
        alreadyuplaod.setAspectRatio(1.75f);
        alreadyuplaod.setImageURI(uri1);
        // what 1 shows alertDialog and what 2 calls submit; other codes are ignored.
        handle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    alertDialog.show();
                }
                if (msg.what == 2) {
                    submit();
                }
            }
        };
        cardescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start,
                                      int before, int count) {
                // Shows the current length over a 1000-character cap, e.g. typing "abc" gives
                // "3/1000".
                shurunumber.setText(sequence.toString().length()
                        + "/1000");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Builds the photo list, then validates each field in a fixed order and stops at the first
     * empty one with a toast, so no request is made until every check passes.
     */
    public void submit() {
        String carPhotoCopy = "";
        for (int i = 0; i < locallist.size(); i++) {
            if (!locallist.get(i).contains("http")) {
                carPhotoCopy = carPhotoCopy + SystemConstant.imageurl + locallist.get(i) + ",";
            } else {
                carPhotoCopy = carPhotoCopy + locallist.get(i) + ",";
            }
        }
        // Removes the trailing comma that the loop adds after the last entry.
        if (carPhotoCopy.length() > 1) {
            carPhotoCopy = carPhotoCopy.substring(0, carPhotoCopy.length() - 1);
        }
        carPhoto = carPhotoCopy;
        // An empty locallist leaves carPhotoCopy as "", which is how the no-photo case is caught.
        if (TextUtils.isEmpty(carPhotoCopy)) {
            showToast("至少上传一张图片", Toast.LENGTH_LONG);
            return;
        }
        if (TextUtils.isEmpty(brandName1) || TextUtils.isEmpty(brandName2) || TextUtils.isEmpty(carType)) {
            showToast("品牌型号不能为空", Toast.LENGTH_LONG);
            return;
        }
        // The plate date is reread from the label here, so a value shown there counts even if
        // useDate was never set by the picker.
        useDate = shangpaitime.getText().toString();
        if (TextUtils.isEmpty(useDate)) {
            showToast("上牌时间不能为空", Toast.LENGTH_LONG);
            return;
        }
        if (TextUtils.isEmpty(areaCode)) {
            showToast("请选择车辆所在地", Toast.LENGTH_LONG);
            return;
        }
        mileage = lichengshuru.getText().toString();
        if (TextUtils.isEmpty(mileage)) {
            showToast("里程不能为空", Toast.LENGTH_LONG);
            return;
        }
        pfPrice = pifaprice.getText().toString();
        if (TextUtils.isEmpty(pfPrice)) {
            showToast("快速批发价不能为空", Toast.LENGTH_LONG);
            return;
        }
        description = cardescribe.getText().toString();
        if (TextUtils.isEmpty(description)) {
            showToast("描述不能为空", Toast.LENGTH_LONG);
            return;
        }
        // The progress indicator is dismissed in executeSuccess or executeFailure, not in execute.
        showProgress(getClass().getSimpleName());
        Map<String, String> param = new HashMap<String, String>();
        param.put("appmobile", BradaDexApplication.appmobile);
        param.put("apptoken", BradaDexApplication.apptoken);
        param.put("carPhoto", carPhoto);//图片路径
        param.put("brandName1", brandName1);//一级品牌名称
        param.put("brandName2", brandName2);//二级品牌名称
        param.put("description", description);//描述
        param.put("mileage", mileage);//里程
        param.put("pfPrice", pfPrice);//批发价
        param.put("areaCode", areaCode);//区域城市code码
        param.put("useDate", useDate);//注册日期
        param.put("carType", carType);//车型ID

        String url = SystemConstant.HTTP_SERVICE_URL + "mobile/savaWholesaleExpress.json";
        // All form values travel as parameters of a GET request.
        CustomerHttpClient.execute(this, url, param, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                // An empty reply or one without "message" leaves the screen open with no message
                // shown.
                if (!TextUtils.isEmpty(result)) {
                    JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                    if (jsonObject.has("message")) {
                        // toString on a Gson string element keeps its quotes, so the test uses
                        // contains rather than equals.
                        String message = jsonObject.get("message").toString();
                        if (message.contains("success")) {
                            showToast("发车成功", Toast.LENGTH_LONG);
                            // The screen is finished before event 12 is posted on the event bus.
                            finish();
                            EventBusSkip.postEvent(12);
                        }
                    }
                }
            }

            @Override
            public void executeSuccess() {
                disMissProgress();
            }

            @Override
            public void executeFailure(String exceptionMessage) {
                disMissProgress();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Single click target for every view wired in the binder; it branches on the id of the tapped
     * view.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.carphotolayout:
                //判断图片是否正在等待上传
                if (tupianshangchuan == true) {
                    Toast.makeText(this, "正在上传，请稍后...", Toast.LENGTH_SHORT).show();
                } else {
                    intent = new Intent();
                    intent.setClass(this, UploadImgActivity.class);
                    // Passes the current list so the upload screen starts from the photos already
                    // chosen; the screen answers with result code 1200.
                    intent.putExtra("totalcount", 9);
                    intent.putStringArrayListExtra("address", locallist);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.shangpaitimelayout:
                // The picked year goes both to the label and to useDate; submit later rereads the
                // label.
                new YearPickDialogFragment(new YearPickDialogFragment.OnDatePickListener() {
                    @Override
                    public void onDatePick(String value) {
                        shangpaitime.setText(value);
                        useDate = value;
                    }
                }, this).show(getFragmentManager(), "YearPickDialogFragment");
                break;
            case R.id.carseriallayout:
                intent = new Intent(this, CarSerialActivity.class);
                // The model picker answers with result code 10001, carrying the names and model
                // id.
                intent.putExtra("select_level", 3);
                intent.putExtra("select_type", 0);
                intent.putExtra("show_all", false);
                startActivityForResult(intent, 5000);
                break;
            case R.id.rl_adress:
                intent = new Intent(this, NewPrivonceActivity.class);
                // Starts the province picker from an empty filter; it answers with result code
                // 8888.
                intent.putExtra("carfilter", new CarFilter());
                intent.putExtra("showall", true);
                intent.putExtra("showcheck", false);
                startActivityForResult(intent, 1);
                break;
            // The publish button and the submit row both run the same validation and request.
            case R.id.fabulayout:
            case R.id.tijiao:
                submit();
                break;
            case R.id.quxiaolayout:
                paizhaoshangchuanlayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_CANCELED) {
            switch (resultCode) {
                case 1200:
                    //来自图片上传返回的结果
                    if (data != null) {
                        ArrayList<String> uploadimageList = data.getStringArrayListExtra("address");
                        // The returned list replaces locallist outright, so photos removed on the
                        // upload screen are dropped here too.
                        locallist = uploadimageList;
                        if (locallist != null && locallist.size() > 0) {
                            Uri uri1 = null;
                            if (locallist.get(0).startsWith("http")) {
                                uri1 = Uri.parse(locallist.get(0));
                            } else if (locallist.get(0).contains("newimg")) {
                                uri1 = Uri.parse(SystemConstant.imageurl + locallist.get(0));
                            } else {
                                uri1 = Uri.parse("file://" + locallist.get(0));
                            }
                            alreadyuplaod.setAspectRatio(1.75f);
                            alreadyuplaod.setImageURI(uri1);
                            //初始化图片地址数据
                            urlmap = new String[16];
                            for (int i = 0; i < locallist.size(); i++) {
                                String url = locallist.get(i);
                                if (!TextUtils.isEmpty(url)) {
                                    if (url.startsWith("http")) {
                                        try {
                                            // An index past 15 throws inside this try, and that
                                            // slot is skipped.
                                            urlmap[i] = url.replace(SystemConstant.imageurl, "").trim();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (url.contains("newimg")) {
                                        try {
                                            urlmap[i] = url;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            // The blank placeholder is hidden and the summary row shown, with the
                            // count, e.g. three photos give "已上传3张 >".
                            blanklayout.setVisibility(View.GONE);
                            tixinglayout.setVisibility(View.VISIBLE);
                            describecar.setText("已上传" + locallist.size() + "张 >");
                        } else {
                            // A null or empty reply resets to an empty list, so later size checks
                            // and submit see no photos.
                            locallist = new ArrayList<String>();
                            blanklayout.setVisibility(View.GONE);
                            tixinglayout.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 10001://车型返回页面
                    if (data != null) {
                        brandStr = data.getStringExtra("serial");
                        // Prefixing "" turns a missing extra into the text "null", which passes
                        // submit's empty check.
                        brandName1 = "" + data.getStringExtra("brandName1");
                        brandName2 = "" + data.getStringExtra("brandName2");
                        // A missing id gives 0, so carType becomes "0".
                        carType = "" + data.getIntExtra("carType_ID", 0);
                        carxinghao.setText(brandStr);
                    }
                    break;
                case 8888:
                    ArrayList<SystemParamDuoxuan> citylist = data.getParcelableArrayListExtra("citylist");
                    String provincename = data.getStringExtra("provincename");
                    if (TextUtils.isEmpty(provincename)) {
                        provincename = "";
                    }
                    // A null city list means no single city was chosen; areaCode is cleared so
                    // submit asks for a location again.
                    if (citylist == null) {
                        showToast("地区不能为全国", Toast.LENGTH_LONG);
                        areaCode = "";
                    } else {
                        // Only the first city is used, with its code sent and the province name
                        // prefixed to its name for display.
                        String code = citylist.get(0).getCode();
                        areaCode = code;
                        String cityname = citylist.get(0).getName();
                        String areaName = provincename + cityname;
                        tvAdress.setText(areaName);
                    }
                    break;
            }
        }
    }

    @Override
    public void piclistener(String path, int index) {
        JSONObject jsonObject = JsonUtil.jsonToJsonObject(path);
        // The index is turned into text and parsed back below; a bad index only throws inside the
        // inner try, which is swallowed.
        String indextemp = "" + index;
        try {
            if (jsonObject != null) {
                if (jsonObject.has("relativePath")) {
                    String relativePath = jsonObject.getString("relativePath");
                    if (!TextUtils.isEmpty(relativePath)) {
                        if (!TextUtils.isEmpty(indextemp)) {
                            try {
                                //将路径转换成服务器返回的数据
                                urlmap[Integer.parseInt(indextemp)] = relativePath;
                                locallist.remove(Integer.parseInt(indextemp));
                                locallist.add(Integer.parseInt(indextemp), relativePath);
                            } catch (Exception e) {

                            }
                        }
                    }
                }
            }
            //表示没有拿到或者上传失败
            if ("-1".equals(path)) {
                String urlvalue = locallist.get(index);
                locallist.remove(index);
                if (urlvalue.endsWith("faild")) {
                    locallist.add(index, urlvalue);
                } else {
                    //已标记失败的不再重复追加标记
                    locallist.add(index, urlvalue + "faild");
                }
            }
            // Posted through the handler so the label is updated on the thread that created it.
            handle.post(new Runnable() {
                @Override
                public void run() {
                    int faild = 0;
                    for (int i = 0; i < locallist.size(); i++) {
                        if (locallist.get(i).contains("faild")) {
                            faild++;
                        }
                    }
                    int count = 0;
                    // Counts filled urlmap slots whose index still exists in locallist, so slots
                    // left from a longer earlier list are not counted.
                    for (int i = 0; i < urlmap.length; i++) {
                        if (!TextUtils.isEmpty(urlmap[i])) {
                            if (i < locallist.size()) {
                                count++;
                            }
                        }
                    }
                    // E.g. three photos with slots 0 and 2 filled and photo 1 failed give
                    // "共3张,已经上传2张(失败1张)".
                    describecar.setText("共" + locallist.size()
                            + "张,已经上传" + count + "张(失败"
                            + faild + "张)");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
