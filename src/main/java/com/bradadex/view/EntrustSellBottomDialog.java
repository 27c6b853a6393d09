/*
 * Bottom sheet form for requesting car consignment: the user picks brand, registration month and
 * area, types mileage and an optional price, then submits. Brand and area are chosen outside this
 * class. Taps call ClickCallback, and the host reports the choice back through setBrand and
 * setArea, which store the codes sent later. The month comes from a DateTimePickDialog. Submitting
 * checks the required fields in order and sends them as a GET request. A "success" message
 * notifies the host, and the sheet is dismissed from the request's success and failure callbacks.
 */
package com.bradadex.view;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EntrustSellBottomDialog implements View.OnClickListener{

    private Context context;
    private BottomSheetDialog entrustDialog;

    private TextView tv_brand;//车型
    private TextView tv_time;//上牌年月
    private TextView tv_area;//车辆属地
    private EditText et_mile;//行驶里程
    private EditText et_price;//期望卖价

    private String carType;
    private String firstBrand;
    private String secondBrand;
    private String areaCode;
    private String time;

    public EntrustSellBottomDialog(Context context) {
        this.context=context;
        entrustDialog=new BottomSheetDialog(context);
        // Back press can close the sheet but a touch outside cannot, so a stray tap does not
        // discard a half-filled form.
        entrustDialog.setCancelable(true);
        entrustDialog.setCanceledOnTouchOutside(false);
        View view= LayoutInflater.from(context).inflate(R.layout.bottom_dialog_entrust_sell,null);
        initLayout(view);
        entrustDialog.setContentView(view);

        try {
            // 去掉BottomSheetDialog默认背景
            ViewGroup parent = (ViewGroup) view.getParent();
            // The content view only has the sheet container as parent after setContentView, so
            // this must follow it. If it fails, the exception is printed and the default
            // background stays.
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every looked-up id must exist in the inflated layout, since the click listeners are set on
     * the results without null checks. The five clickable views all route to onClick.
     */
    private void initLayout(View view) {
        LinearLayout ll_close=(LinearLayout) view.findViewById(R.id.ll_close);
        LinearLayout ll_brand=(LinearLayout) view.findViewById(R.id.ll_brand);
        LinearLayout ll_time=(LinearLayout) view.findViewById(R.id.ll_time);
        LinearLayout ll_area=(LinearLayout) view.findViewById(R.id.ll_area);

        tv_brand=(TextView) view.findViewById(R.id.tv_brand);
        tv_time=(TextView) view.findViewById(R.id.tv_time);
        tv_area=(TextView) view.findViewById(R.id.tv_area);
        et_mile=(EditText) view.findViewById(R.id.et_mile);
        et_price=(EditText) view.findViewById(R.id.et_price);
        TextView tv_entrust=(TextView)view.findViewById(R.id.tv_entrust);

        ll_close.setOnClickListener(this);
        ll_brand.setOnClickListener(this);
        ll_time.setOnClickListener(this);
        ll_area.setOnClickListener(this);
        tv_entrust.setOnClickListener(this);
    }

    public void show(){
        // The isShowing guards make repeated show or dismiss calls do nothing.
        if(entrustDialog!=null&&!entrustDialog.isShowing()){
            entrustDialog.show();
        }
    }

    public void dismiss(){
        if(entrustDialog!=null&&entrustDialog.isShowing()){
            entrustDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.ll_close){
            dismiss();
        }else if(v.getId()==R.id.ll_brand){
            if(clickCallback!=null){
                clickCallback.selectBrand();
            }
        }else if(v.getId()==R.id.ll_time){
            // The listener keeps only year and month, built as year + "年" + month + "月". That
            // string is both displayed and sent as upBrandDate; hour, minute and day are dropped.
            DateTimePickDialog dateTimePickDialog = new DateTimePickDialog(context,false,true);
            dateTimePickDialog.setSelectTimeListener(new DateTimePickDialog.SelectTimeListener() {
                @Override
                public void select(int year, int month, int day, int hour, int minute) {
                    time=year+"年"+month+"月";
                    tv_time.setText(time);
                }
            });
            dateTimePickDialog.dateTimePicKDialog(true);
        }else if(v.getId()==R.id.ll_area){
            if(clickCallback!=null){
                clickCallback.selectArea();
            }
        }else if(v.getId()==R.id.tv_entrust){
            // Checks run in the order brand, month, area, mileage, and stop at the first missing
            // one with a toast. Mileage is not trimmed, so whitespace counts as entered. Price is
            // optional and sent exactly as typed.
            String mile=et_mile.getText().toString();
            if(TextUtils.isEmpty(carType)){
                Toast.makeText(context,"请选择品牌型号",Toast.LENGTH_SHORT).show();
                return;
            }
            if(TextUtils.isEmpty(time)){
                Toast.makeText(context,"请选择上牌年月",Toast.LENGTH_SHORT).show();
                return;
            }
            if(TextUtils.isEmpty(areaCode)){
                Toast.makeText(context,"请选择车辆属地",Toast.LENGTH_SHORT).show();
                return;
            }
            if(TextUtils.isEmpty(mile)){
                Toast.makeText(context,"请输入行驶里程",Toast.LENGTH_SHORT).show();
                return;
            }
            String price=et_price.getText().toString();

            // carFrom is always "15" for requests made from this sheet.
            consignmentCar(areaCode, carType, firstBrand, secondBrand, mile, time, price, "15");
        }
    }

    private void consignmentCar(String areaCode, String carType, String firstBrand, String secondBrand, String mile,
                                String time, String price, String from){
        // Builds the parameter map using the server's field names and sends it through
        // CustomerHttpClient as GET with the final flag false. Any exception while starting the
        // request is swallowed.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("areaCode", areaCode);
            map.put("carType", carType);
            map.put("firstBrand", firstBrand);
            map.put("secondBrand", secondBrand);
            map.put("mileage", mile);
            map.put("upBrandDate", time);
            map.put("price", price);
            map.put("carFrom", from);
            CustomerHttpClient.execute(context, HxServiceUrl.consignmentCar, map,
                    CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(String result) {
                            // An empty response is ignored. Otherwise the JSON is parsed on the UI
                            // thread, because the outcome may show a toast or call the host. A
                            // response without "message" does nothing, "success" notifies the
                            // host, and any other message is toasted as is.
                            if (TextUtils.isEmpty(result)) {
                                return;
                            }

                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject obj = new JSONObject(result);
                                        if(obj.has("message")){
                                            String message=obj.getString("message");
                                            if("success".equals(message)){
                                                if(clickCallback!=null){
                                                    clickCallback.entrustSellSuccess();
                                                }
                                            }else{
                                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        }

                        @Override
                        public void executeSuccess() {
                            // dismiss is posted to the UI thread in both the success and the
                            // failure callback; dismiss itself skips a sheet that is not showing.
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismiss();
                                }
                            });
                        }

                        @Override
                        public void executeFailure(String e) {
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismiss();
                                }
                            });
                        }
                    }, false);
        } catch (Exception e) {
        }
    }

    /**
     * Implemented by the host. selectBrand and selectArea ask it to open its own pickers and then
     * call setBrand or setArea. entrustSellSuccess is called after the server answers "success".
     */
    public interface ClickCallback{
        void selectBrand();
        void selectArea();
        void entrustSellSuccess();
    }

    /**
     * Optional: every call site checks for null, so without a callback the brand and area taps do
     * nothing and success goes unreported.
     */
    private ClickCallback clickCallback;
    public void setClickCallback(ClickCallback clickCallback){
        this.clickCallback=clickCallback;
    }

    /**
     * brandStr is only displayed. carType, firstBrand and secondBrand are what the request sends,
     * and carType must be non-empty for submit to pass its first check.
     */
    public void setBrand(String brandStr,String carType,String firstBrand,String secondBrand){
        if(tv_brand!=null){
            tv_brand.setText(brandStr);
        }
        this.carType=carType;
        this.firstBrand=firstBrand;
        this.secondBrand=secondBrand;
    }

    /**
     * cityName is only displayed, while areaCode is what the submit check requires and the request
     * sends.
     */
    public void setArea(String cityName,String areaCode){
        if(tv_area!=null){
            tv_area.setText(cityName);
        }
        this.areaCode=areaCode;
    }
}
