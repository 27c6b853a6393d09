package com.bradadex.view;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarAssessResultBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 车辆评估弹框
 */
public class AssessBottomDialog implements View.OnClickListener {

    /**
     * Bottom sheet that collects brand, registration month, area and mileage. Submit sends an
     * assessment request and a consignment upload.
     */
    private BottomSheetDialog entrustDialog;
    private Context context;
    private ClickCallback clickCallback;

    public AssessBottomDialog(Context context) {
        this.context = context;
        entrustDialog = new BottomSheetDialog(context);
        entrustDialog.setCancelable(true);
        // The back key closes the sheet, but a tap outside does not.
        entrustDialog.setCanceledOnTouchOutside(false);

        View dialogView = LayoutInflater.from(context).inflate(R.layout.bottom_dialog_assess, null);
        initLayout(dialogView);
        entrustDialog.setContentView(dialogView);
        // Clears the sheet container's background so the layout's own shape shows. If this fails,
        // only the default background remains.
        try {
            ((ViewGroup) dialogView.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private LinearLayout ll_agree_assess;
    private TextView tv_brand,tv_time,tv_area;
    private EditText et_mile;
    private ImageView iv_agree;
    private TextView tv_submit;
    /**
     * Agreement starts checked. While it is unchecked, submit does nothing and shows no message.
     */
    private boolean isAgree = true;

    private void initLayout(View view) {

        LinearLayout ll_close = (LinearLayout) view.findViewById(R.id.ll_close);
        LinearLayout ll_brand = (LinearLayout) view.findViewById(R.id.ll_brand);
        LinearLayout ll_time = (LinearLayout) view.findViewById(R.id.ll_time);
        LinearLayout ll_area = (LinearLayout) view.findViewById(R.id.ll_area);
        ll_agree_assess = (LinearLayout) view.findViewById(R.id.ll_agree_assess);
        tv_brand = (TextView) view.findViewById(R.id.tv_brand);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_area = (TextView) view.findViewById(R.id.tv_area);
        et_mile = (EditText) view.findViewById(R.id.et_mile);
        iv_agree = (ImageView) view.findViewById(R.id.iv_agree);
        tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        ll_close.setOnClickListener(this);
        ll_agree_assess.setOnClickListener(this);
        ll_brand.setOnClickListener(this);
        ll_time.setOnClickListener(this);
        ll_area.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    /**
     * Calling show while showing, or dismiss while hidden, does nothing.
     */
    public void show() {
        if (entrustDialog != null && !entrustDialog.isShowing()) {
            entrustDialog.show();
        }
    }

    public void dismiss() {
        if (entrustDialog != null && entrustDialog.isShowing()) {
            entrustDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_close) {
            dismiss();
        } else if (view.getId() == R.id.ll_brand) {
            if (clickCallback != null) {
                clickCallback.selectBrand();
            }
        } else if (view.getId() == R.id.ll_time) {
            // A new picker is made on every tap.
            DateTimePickDialog dateTimePickDialog = new DateTimePickDialog(context, false, true);
            dateTimePickDialog.setSelectTimeListener(new DateTimePickDialog.SelectTimeListener()
            {
                @Override
                public void select(int year, int month, int day, int hour, int minute) {
                    // Example: year 2018 and month 5 give "2018年5月". The same string is both shown
                    // and sent as usedate and upBrandDate.
                    usedate = year + "年" + month + "月";
                    tv_time.setText(usedate);
                }
            });
            dateTimePickDialog.dateTimePicKDialog(true);
        } else if (view.getId() == R.id.ll_area) {
            if (clickCallback != null) {
                clickCallback.selectArea();
            }
        } else if (view.getId() == R.id.ll_agree_assess) {
            isAgree = !isAgree;
            if (isAgree) {
                iv_agree.setImageResource(R.drawable.danxuankuangxuanzhong);
                tv_submit.setBackgroundResource(R.drawable.shape_gradient_ffae00_fd690f_corner_10px);
            } else {
                iv_agree.setImageResource(R.drawable.danxuankuangmoren);
                tv_submit.setBackgroundResource(R.drawable.shape_solid_eeeeee_corner_10px);
            }
        } else if (view.getId() == R.id.tv_submit) {
            // Checks run in order: brand, month, area, mileage. The first missing value shows a
            // toast and stops. Brand is judged by pid alone.
            if (!isAgree) {
                return;
            }
            if (TextUtils.isEmpty(pid)) {
                Toast.makeText(context, "请选择品牌型号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(usedate)) {
                Toast.makeText(context, "请选择上牌年月", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(areaCode)) {
                Toast.makeText(context, "请选择车辆属地", Toast.LENGTH_SHORT).show();
                return;
            }
            String mile = et_mile.getText().toString();
            if (TextUtils.isEmpty(mile)) {
                Toast.makeText(context, "请输入行驶里程", Toast.LENGTH_SHORT).show();
                return;
            }

            // Both requests are sent independently. Only the assessment result is used, and the
            // consignment response is ignored.
            this.getAssesResult(firstbrand, secondbrand, pid, carType, usedate, areaCode, mile);
            this.consignmentCar(areaCode,carType,firstbrand,secondbrand,mile,usedate,"14");
        }

    }

    private void consignmentCar(String areaCode, String carType, String firstBrand, String secondBrand, String mileage, String upBrandDate, String carFrom) {
        // Any exception while building or sending this request is dropped silently.
        try {

            //上送评估数据
            Map<String, String> map = new HashMap<String, String>();
            map.put("areaCode", areaCode);
            map.put("carType", carType);
            map.put("firstBrand", firstBrand);
            map.put("secondBrand", secondBrand);
            map.put("mileage", mileage);
            map.put("upBrandDate", upBrandDate);
            map.put("carFrom", carFrom);
            CustomerHttpClient.execute(context, HxServiceUrl.consignmentCar, map,
                    CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void executeSuccess() {

                        }

                        @Override
                        public void execute(String httpResult) {
                        }

                        @Override
                        public void executeFailure(String httpResult) {
                        }
                    }, false);
        } catch (Exception e) {
        }
    }

    private void getAssesResult(String firstbrand, String secondbrand, String pid, String carType, String usedate, String areaCode, String mile) {
        HashMap<String, String> map = new HashMap<>();
        map.put("firstbrand", firstbrand);//车系
        map.put("secondbrand", secondbrand);//车型
        map.put("pid", pid);//品牌
        map.put("carType", carType);
        map.put("usedate", usedate);//上牌日期
        map.put("areaCode", areaCode);//属地
        // Mileage is left out of the request when empty.
        if (!TextUtils.isEmpty(mile)) {
            map.put("mile", mile);
        }
        map.put("type", "4");
        map.put("user", "YOUR_API_USER");
        map.put("token", "YOUR_API_TOKEN");
        map.put("mobile", BradaDexApplication.appmobile);

        CustomerHttpClient.execute(context, HxServiceUrl.GET_CAR_PINGGU_SERVICE, map,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void execute(String httpResult) {
                        if (TextUtils.isEmpty(httpResult)) {
                            return;
                        }
                        final String result = httpResult;
                        // Parsing and the dismiss happen on the UI thread, because they touch the
                        // dialog.
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {

                                CarAssessResultBean carAssessResultBean = JsonUtil.jsonToBean(result, CarAssessResultBean.class);
                                if (carAssessResultBean == null) {
                                    return;
                                }
                                // The price is read from the second data entry of the first
                                // pgPrice group. With fewer than two entries nothing happens and
                                // the dialog stays open.
                                if (carAssessResultBean.getPgPrice() != null && carAssessResultBean.getPgPrice().size() > 0
                                        && carAssessResultBean.getPgPrice().get(0).getData() != null
                                        && carAssessResultBean.getPgPrice().get(0).getData().size() > 1) {
                                    String price = carAssessResultBean.getPgPrice().get(0).getData().get(1).getPrice();
                                    // The dialog is dismissed before the price is handed to the
                                    // callback, and only when the price is non-empty and a
                                    // callback is set.
                                    if (!TextUtils.isEmpty(price) && clickCallback != null) {
                                        dismiss();
                                        clickCallback.getPriceResult(price);
                                    }
                                }
                            }
                        });

                    }

                    @Override
                    public void executeFailure(String httpResult) {
                    }
                }, false);
    }

    private String firstbrand;
    private String secondbrand;
    private String pid;
    private String carType;
    private String usedate;
    private String mile;
    private String areaCode;

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * Fields are stored even when the text view is null. Submit reads pid, firstbrand, secondbrand
     * and carType from here.
     */
    public void setBrand(String brand, String firstbrand, String secondbrand, String pid, String carType) {
        if (tv_brand != null) {
            tv_brand.setText(brand);
        }
        this.firstbrand = firstbrand;
        this.secondbrand = secondbrand;
        this.pid = pid;
        this.carType = carType;
    }

    /**
     * areaCode from here is what submit checks and sends.
     */
    public void setArea(String areaname, String areaCode) {
        if (tv_area != null) {
            tv_area.setText(areaname);
        }
        this.areaCode = areaCode;
    }

    /**
     * The host handles brand and area choice and passes results back through setBrand and setArea.
     * getPriceResult gets the price after the dialog closes.
     */
    public interface ClickCallback {
        void selectBrand();

        void selectArea();

        void getPriceResult(String price);
    }
}
