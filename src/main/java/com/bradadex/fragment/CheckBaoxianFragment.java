/*
 * Lets the user type a 17-character VIN on a custom on-screen keyboard, query the server for that
 * vehicle's insurance claim records, and then either view the result or pay for it. Tapping the
 * submit area runs tijiao, which fills a dialog with the record count and price and stores
 * insuranceId and hashistory. Confirming the dialog runs submit, which sends that stored
 * insuranceId to a pay endpoint and opens a web page or a payment screen, depending on the reply.
 * Every server reply is handled off the UI thread and posted back through activity.runOnUiThread.
 * onResume separately reloads a banner image and the listed price through getinfo.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewCashPayActivity;
import com.bradadex.ui.WebViewActivity;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.KeyboardUtil;
import com.bradadex.view.CommonLoadingView1;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * A fragment that handles every tappable view in the single onClick switch below. The shared
 * fields link the two requests: tijiao writes insuranceId and hashistory, and the dialog's confirm
 * button reads them.
 */
public class CheckBaoxianFragment extends Fragment implements
        View.OnClickListener {
    private ImageView pop_close;
    private Activity activity;
    private TextView shurunumber;
    private EditText vinmashuru;
    private TextView payprice;
    private RelativeLayout submitlayout;
    private RelativeLayout insurancedialog, toumingmengban;
    private SimpleDraweeView vipcharge;
    private LinearLayout loadinglayout;
    private CommonLoadingView1 commonLoadingView;
    private TextView dialogtitle;
    private TextView number;
    private TextView jiage;
    private RelativeLayout commonquerylayout;
    /**
     * Starts true. A "success" query sets it to true and a "false" query sets it to false. When it
     * is false, the dialog's confirm button only closes the dialog instead of calling submit.
     */
    private boolean hashistory = true;
    KeyboardView keyboardView;
    private TextView chakantext;
    /**
     * The VIN passed to the one-argument constructor. initview copies it into the input field when
     * it is non-empty. With the no-argument constructor it stays empty, so the field starts blank.
     */
    String vin = "";
    public CheckBaoxianFragment(String vin) {
        this.vin = vin;
    }

    public CheckBaoxianFragment() {

    }
    /**
     * Empty until tijiao gets a "success" reply that carries insuranceId. submit and the payment
     * intent send whatever value it holds at that time.
     */
    private String insuranceId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = null;
        // Any exception from inflating or wiring is swallowed. If inflate throws, the method
        // returns null and the fragment has no UI. If initview throws partway, the view is
        // returned with only the listeners set before the failure.
        try {
            view = inflater.inflate(R.layout.newinsurancelayout, container,
                    false);
            initview(view);
        } catch (Exception e) {
        }
        return view;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Finds all views, sets up the custom VIN keyboard and input counter, pre-fills the VIN, and
     * registers this fragment as click listener for the submit area, the dialog close button, the
     * dialog's backdrop and the dialog's confirm button.
     */
    private void initview(View view) {
        if(view == null){
            return ;
        }
        // onAttach normally sets this already. The fallback covers a call that reaches here with
        // it unset, because the lines below use activity directly.
        if(activity == null){
            activity = getActivity();
        }
        loadinglayout=(LinearLayout) view.findViewById(R.id.loadinglayout);
        loadinglayout.setOnClickListener(this);
        // Builds the overlay that onClick shows before each request, with a submitting message.
        commonLoadingView = new CommonLoadingView1(activity, loadinglayout, R.anim.loading_frame,"正在提交...");
        vipcharge=view.findViewById(R.id.vipcharge);
        vipcharge.setOnClickListener(this);
        vinmashuru=view.findViewById(R.id.vinmashuru);
        keyboardView = view.findViewById(R.id.keyboard_view);
        // Tells the window to keep the system soft keyboard hidden. The reflective call below
        // stops the field itself from opening it on focus.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Keep the system keyboard from showing; the custom keyboard view is used instead
        try {
            // setShowSoftInputOnFocus(false) is looked up and invoked by reflection. The field
            // still takes focus and a cursor without raising the system input method. Any failure
            // here only prints a stack trace, and setup continues.
            Class<?> cls = vinmashuru.getClass();
            Method setShowSoftInputOnFocus;
            setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(vinmashuru, false);

        } catch (SecurityException e) {
            e.printStackTrace();
        }catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each touch builds a new KeyboardUtil bound to this field and shows the custom keyboard.
        // Returning false lets the EditText still handle the touch, so it gets focus and moves the
        // cursor.
        vinmashuru.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtil keyboardUtil = new KeyboardUtil(activity, activity, vinmashuru, keyboardView);
                keyboardUtil.showKeyboard();
                return false;
            }
        });
        vinmashuru.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String name = s.toString();
                    // The counter shows the current length, and "0/17" once the field is cleared.
                    if (!TextUtils.isEmpty(name) && name.length() > 0) {
                        shurunumber.setText(name.length() + "/" + "17");
                    } else {
                        shurunumber.setText("0/17");
                    }
                    // The custom keyboard hides as soon as the text reaches exactly 17 characters,
                    // for example when the 17th character is typed. Length alone is checked, so a
                    // text longer than 17 does not hide it here.
                    if (!TextUtils.isEmpty(name) && name.length() == 17) {
                        keyboardView.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                }
            }
        });

        vinmashuru.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the field hides the custom keyboard, so it never stays open over other
                // parts of the screen.
                if (!vinmashuru.hasFocus()) {
                    keyboardView.setVisibility(View.INVISIBLE);
                }
            }
        });
        // This must be found before the pre-fill below. setText fires the watcher, which writes to
        // this counter. The line after setText then sets the same counter value again.
        shurunumber=view.findViewById(R.id.shurunumber);
        // With a constructor VIN of 17 characters, the counter shows "17/17". The watcher also
        // hides the custom keyboard.
        if(!TextUtils.isEmpty(vin)){
            vinmashuru.setText(""+vin);
            shurunumber.setText(""+vin.length()+"/17");
        }
        payprice=view.findViewById(R.id.payprice);
        submitlayout=view.findViewById(R.id.submitlayout);
        submitlayout.setOnClickListener(this);
        insurancedialog=view.findViewById(R.id.insurancedialog);
        // The dialog's child views are looked up inside insurancedialog, not the whole layout, so
        // the IDs only need to be unique inside the dialog.
        toumingmengban=insurancedialog.findViewById(R.id.toumingmengban);
        toumingmengban.setOnClickListener(this);
        pop_close=insurancedialog.findViewById(R.id.pop_close);
        pop_close.setOnClickListener(this);
        dialogtitle=insurancedialog.findViewById(R.id.dialogtitle);
        number=insurancedialog.findViewById(R.id.number);
        jiage=insurancedialog.findViewById(R.id.jiage);
        commonquerylayout=insurancedialog.findViewById(R.id.commonquerylayout);
        commonquerylayout.setOnClickListener(this);
        chakantext = insurancedialog.findViewById(R.id.chakantext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This local vin is the current text of the field, not the constructor field. An empty
            // text shows the "enter VIN first" toast. Any length other than 17, for example 16,
            // shows the 17-character toast. In both cases no request is sent.
            case R.id.submitlayout://查询
                String vin=vinmashuru.getText().toString();
                if(TextUtils.isEmpty(vin)){
                    Toast.makeText(activity,"请先输入VIN码",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(vin.length()!=17){
                    Toast.makeText(activity,"请先输入17位VIN码",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The overlay is shown only when its layout was found. tijiao's callbacks hide it
                // again.
                if(loadinglayout!=null){
                    commonLoadingView.show();
                }
                tijiao(vin);

                break;
            case R.id.pop_close://关闭弹出框
                // The close button and the backdrop both just hide the dialog. They leave
                // insuranceId and hashistory as they are, so confirming a later dialog still uses
                // them.
                insurancedialog.setVisibility(View.GONE);
                break;
            case R.id.toumingmengban://关闭弹出框
                insurancedialog.setVisibility(View.GONE);
                break;
            case R.id.commonquerylayout://点击提交

                // After a "false" query there are no records to buy, so confirming only dismisses
                // the dialog.
                if(!hashistory){
                    insurancedialog.setVisibility(View.GONE);
                    return ;
                }

                if(loadinglayout!=null){
                    commonLoadingView.show();
                }
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the insuranceId from the last successful query to the pay endpoint. Branches on the
     * reply: "success" with details opens the details URL in WebViewActivity. Any other success
     * value with money opens NewCashPayActivity. Otherwise the reply's msg or a generic failure
     * message is shown as a toast.
     */
    private void submit() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("id", ""+insuranceId);
        map.put("from", "android");
        CustomerHttpClient.execute(activity, HxServiceUrl.appPayInsurance,
                map, CustomerHttpClient.HttpMethod.GET,new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String response) {
                        final JsonObject jsonobject =JsonUtil.jsonToGoogleJsonObject(response);
                        if (jsonobject != null && jsonobject.has("success")) {
                            String success = "" + jsonobject.get("success");
                            // get returns a JsonElement whose text keeps the JSON quotes. For
                            // {"success":"success"}, the string is "\"success\"", so the
                            // comparison includes the quotes.
                            if (success.equals("\"success\"")) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(jsonobject.has("details")){
                                            // This posts a second runnable from code already on
                                            // the UI thread. The intent therefore starts one
                                            // message later, not inline.
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    String details=""+jsonobject.get("details");
                                                    // replaceAll removes every double quote in the text,
                                                    // not only the enclosing pair. A URL containing an
                                                    // escaped quote would lose that quote too.
                                                    details=details.replaceAll("\"","");
                                                    Intent intent=new Intent(activity, WebViewActivity.class);
                                                    Bundle bundle=new Bundle();
                                                    bundle.putString("title","保险详情页");
                                                    bundle.putString("url",details);
                                                    bundle.putString("shareTitle", "示例出险记录查询结果！");
                                                    bundle.putString("shareContent", "出险记录查询结果");
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                }
                                            });

                                        }else{
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(activity, "提交失败请联系示例客服", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    }
                                });
                            } else {//返回其他
                                // A non-success reply that has money is treated as "payment
                                // required". The payment screen gets the cost, details, the
                                // insuranceId as typeId, and the class names of the screens to go
                                // to on failure and on success.
                                if(jsonobject.has("money")){
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(jsonobject.has("details")){
                                                String details=""+jsonobject.get("details");
                                                details=details.replaceAll("\"","");
                                                String cost=""+jsonobject.get("money");
                                                Intent intent=new Intent(activity, NewCashPayActivity.class);
                                                if(!TextUtils.isEmpty(cost)){
                                                    // The money value is stripped of quotes the same
                                                    // way, so a JSON "9.9" is passed on as 9.9.
                                                    intent.putExtra("cost", cost.replaceAll("\"", ""));
                                                }
                                                intent.putExtra("details", ""+details);
                                                intent.putExtra("typeId", ""+insuranceId);
                                                intent.putExtra("childType", "insurance");
                                                intent.putExtra("type", "1");
                                                intent.putExtra("losttargetname", "com.bradadex.ui.NewInsuranceHistoryActivity");
                                                intent.putExtra("targetname", "com.bradadex.ui.JavaJsBridgeActivity");
                                                startActivity(intent);
                                            }else{
                                                Toast.makeText(activity, "提交失败请联系示例客服", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }else{
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(jsonobject.has("msg")){
                                                // For a string primitive, getAsString gives the text
                                                // without quotes. Any other JSON value falls back to
                                                // its JSON text.
                                                Toast.makeText(activity, jsonobject.get("msg").isJsonPrimitive() ? jsonobject.get("msg").getAsString() : ""+jsonobject.get("msg"), Toast.LENGTH_SHORT).show();
                                            }else{
                                                Toast.makeText(activity, "提交失败请联系示例客服", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            }
                        }


                    }
                    @Override
                    public void executeSuccess() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadinglayout != null) {
                                    loadinglayout.setVisibility(View.GONE);
                                    if (commonLoadingView != null) {
                                        commonLoadingView.hide();
                                    }
                                }
                            }
                        });

                    }

                    @Override
                    public void executeFailure(String ex) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadinglayout != null) {
                                    loadinglayout.setVisibility(View.GONE);
                                    if (commonLoadingView != null) {
                                        commonLoadingView.hide();
                                    }
                                }
                            }
                        });

                    }
                });

    }


    /**
     * Queries the policy endpoint for the given VIN and fills the result dialog. A "success" reply
     * sets hashistory and may set insuranceId. A "false" reply shows zero records. Any other
     * reply, or one with no success key, shows a toast. A reply that cannot be parsed into a JSON
     * object shows nothing.
     */
    private void tijiao(String vin) {
        HashMap<String,String> map=new HashMap<>();
        map.put("apptoken",BradaDexApplication.apptoken);
        map.put("appmobile",BradaDexApplication.appmobile);
        map.put("vin",vin);
        map.put("from", "android");
        CustomerHttpClient.execute(activity, HxServiceUrl.appInsurancePolicy,
                map, CustomerHttpClient.HttpMethod.GET,new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String response) {
                        final JsonObject jsonobject =JsonUtil.jsonToGoogleJsonObject(response);
                        if (jsonobject != null) {
                            if (jsonobject.has("success")) {
                                String success = "" + jsonobject.get("success");
                                if (success.equals("\"success\"")) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (jsonobject.has("insuranceId")) {
                                                // Stored without quotes, so submit and the payment
                                                // intent send the bare id. For example, "\"123\""
                                                // becomes 123.
                                                insuranceId = "" + jsonobject.get("insuranceId");
                                                insuranceId = insuranceId.replaceAll("\"", "");
                                            }
                                            if (jsonobject.has("size")) {
                                                // The size value goes into the dialog's record-count
                                                // view and price into its price view, both without
                                                // quotes. A missing key leaves that view with its
                                                // previous text.
                                                String wholesell = "" + jsonobject.get("size");
                                                wholesell = wholesell.replaceAll("\"", "");
                                                number.setText(wholesell);
                                            }
                                            if (jsonobject.has("price")) {
                                                String price = "" + jsonobject.get("price");
                                                price = price.replaceAll("\"", "");
                                                jiage.setText(price);
                                            }
                                            // These lines restore what an earlier "false" result
                                            // may have changed: the hidden price view, the button
                                            // text, and the hashistory flag.
                                            hashistory = true;
                                            jiage.setVisibility(View.VISIBLE);
                                            insurancedialog.setVisibility(View.VISIBLE);
                                            chakantext.setText("付费查看");
                                        }
                                    });
                                } else if (success.equals("\"false\"")) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // No records: the dialog shows a zero count, hides the
                                            // price, and sets hashistory false so that the button
                                            // only closes the dialog.
                                            hashistory = false;
                                            insurancedialog.setVisibility(View.VISIBLE);
                                            number.setText("0条");
                                            jiage.setVisibility(View.GONE);
                                            chakantext.setText("确定");
                                        }
                                    });
                                } else {
                                    if (jsonobject.has("msg")) {
                                        // msg is computed on the callback thread and captured by
                                        // the runnable, so the UI thread only shows it.
                                        String msg = jsonobject.get("msg").isJsonPrimitive() ? jsonobject.get("msg").getAsString() : "" + jsonobject.get("msg");
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(activity, "" + msg, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    } else {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(activity, "查询失败,请联系客服", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }
                            } else {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(activity, "查询失败,请联系客服", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void executeFailure(String ex) {
                        // tijiao's callbacks hide the overlay by removing the layout's children
                        // and setting it GONE. submit's callbacks call commonLoadingView.hide
                        // instead.
                        activity.runOnUiThread(new Runnable() {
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
                    public void executeSuccess() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadinglayout != null) {
                                    loadinglayout.removeAllViews();
                                    loadinglayout.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(loadinglayout!=null){
            loadinglayout.setVisibility(View.GONE);
            loadinglayout.removeAllViews();
            if(commonLoadingView!=null){
                commonLoadingView.hide();
            }
        }
        getinfo();
    }

    /**
     * Fetches the banner image URL and the listed price for this screen. Only the image and price
     * keys are read, each applied independently, so a reply with just one of them updates just
     * that view.
     */
    private void getinfo() {
        HashMap<String, String> map=new HashMap<String, String>();
        map.put("apptoken",BradaDexApplication.apptoken);
        map.put("appmobile",BradaDexApplication.appmobile);
        try{
            // Falls back in order: the cached host, then getActivity, then the static
            // BaseActivity.activity. The request and the UI posts then have some activity to use.
            if(activity == null){
                activity = getActivity();
            }
            if(activity == null){
                activity = BaseActivity.activity;
            }
            CustomerHttpClient.execute(activity, HxServiceUrl.appInsurance,
                    map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(String response) {
                            final JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(response);
                            if (jsonObject != null) {
                                try {
                                    if (jsonObject.has("image")) {
                                        String image = "" + jsonObject.get("image");
                                        // The same fallback runs again inside the callback,
                                        // because the reply can arrive after the cached reference
                                        // was last set.
                                        if(activity == null){
                                            activity = BaseActivity.activity;
                                        }
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The string is quote-stripped before parsing into a
                                                // Uri. The SimpleDraweeView then loads it as the
                                                // banner.
                                                if (!TextUtils.isEmpty(image)) {
                                                    Uri uri = Uri.parse(image.replaceAll("\"", ""));
                                                    vipcharge.setImageURI(uri);
                                                }
                                            }
                                        });

                                    }
                                    if (jsonObject.has("price")) {
                                        String price = "" + jsonObject.get("price");
                                        if(activity == null){
                                            activity = BaseActivity.activity;
                                        }
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The price shown under the submit area is the
                                                // reply's price with every double quote removed.
                                                payprice.setText(price.replaceAll("\"", ""));
                                            }
                                        });
                                    }

                                } catch (Exception e) {
                                }
                            }
                        }

                        // Both outcome callbacks are empty: getinfo shows no overlay, so there is
                        // nothing to hide.
                        @Override
                        public void executeFailure(String ex) {
                        }

                        @Override
                        public void executeSuccess() {
                        }
                    }, false);
        }catch (Exception e){

        }
    }

}
