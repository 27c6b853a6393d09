/*
 * Shows and edits a user's main-sales profile: brand, price, age, grade, type, level and country.
 * Each resume runs getdata, which fetches the user record and replaces user1 and myUserInfo when
 * their JSON parses. setValue then renders the rows, taking brand, age and price from user1's
 * fields and the other four from a JSON memo inside it. Tapping a row opens a picker. The brand
 * picker returns its choice through onActivityResult, which uploads it and then reloads, while the
 * other pickers are plain starts whose effect appears when onResume reloads.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AppUserVO;
import com.bradadex.model.BrandSelectResultBean;
import com.bradadex.model.GoucheModel;
import com.bradadex.model.MyUserInfo;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainBrandActivity extends BaseActivity2 {

    /**
     * Filled by MainBrandActivity$$ViewBinder during ButterKnife.bind and nulled by its unbind.
     * They are package-visible so the binder can assign them.
     */
    TextView tvTitle;
    TextView tvCarbrand;
    TextView tvCarprice;
    TextView tvCarage;
    TextView tvCarage1;
    TextView tvCarage2;
    TextView tvCarage3;
    TextView tvCarage5;
    /**
     * Start as empty objects, so setValue has a user before the first fetch. A fetch replaces
     * them, while an exception while parsing leaves the previous value.
     */
    private AppUserVO user1 = new AppUserVO();
    private MyUserInfo myUserInfo = new MyUserInfo();


    /**
     * Age choices sent to the age picker. The list is built on the first tap and kept, so later
     * taps send the same contents.
     */
    private ArrayList<String> nianfenlist = new ArrayList<>();
    /**
     * This is set only when the brand picker is opened. The resume after that picker skips
     * getdata, because onActivityResult uploads the choice and then reloads on its own, and then
     * clears it. Every other row resets it to false, so returning from those pickers reloads the
     * data.
     */
    private boolean isSelectBrand = false;  //品牌选择之后不处理onresume的数据加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainbrand);
        // bind must follow setContentView so the binder can find the layout's views, and initView
        // then uses tvTitle, which bind sets.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("主营信息");
        // The loader shown here is hidden by getdata's executeSuccess or executeFailure callback.
        visiLoading();
    }




    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first load happens here. On return from
        // a picker, onActivityResult runs before onResume, which is why the flag set on the brand
        // tap is still true when it is checked.
        if (!isSelectBrand) {
            getdata();
        }
        // Reset on every resume, so the skip covers only one return.
        isSelectBrand = false;
    }

    /**
     * Requests the user record by GET with the application's stored mobile and token, and hands
     * the reply to the callback below.
     */
    private void getdata() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(MainBrandActivity.this, HxServiceUrl.GETAPPUSERINFO, map, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        // An empty reply toasts a load failure and finishes the activity through
                        // the posted runnable.
                        if (TextUtils.isEmpty(result)) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(MainBrandActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            });

                        }
                        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                        if (null != jsonObject && jsonObject.has("message")) {

                            // Gson's toString returns the value's JSON text with its quotes, so a
                            // message of success arrives as "success" with the quote marks and is
                            // compared that way. Any other message, such as an error text, is
                            // toasted with its quotes.
                            String pageinfo = jsonObject.get("message").toString();
                            if (TextUtils.isEmpty(pageinfo) || !pageinfo.equals("\"success\"")) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(MainBrandActivity.this, "" + pageinfo, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                if (jsonObject.has("appUser")) {
                                    // Each sub-object is parsed in its own try, so an exception in
                                    // one keeps the earlier object and does not stop the other or
                                    // the render.
                                    try {
                                        String appuser = jsonObject.get("appUser").toString();
                                        //个人信息
                                        AppUserVO appUserVO = (AppUserVO) JsonUtil.jsonToBean(appuser, AppUserVO.class);
                                        user1 = appUserVO;
                                    } catch (Exception e) {

                                    }

                                }
                                if (jsonObject.has("user")) {
                                    try {
                                        String userinfo = jsonObject.get("user").toString();
                                        //个人信息
                                        MyUserInfo myUserInfo1 = (MyUserInfo) JsonUtil.jsonToBean(userinfo, MyUserInfo.class);
                                        myUserInfo = myUserInfo1;
                                    } catch (Exception e) {

                                    }

                                }
                                // setValue writes TextViews, so it runs through runOnUiThread. It
                                // renders even when neither key was present, using the objects
                                // already held.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setValue();
                                    }
                                });

                            }

                        }
                    }

                    @Override
                    public void executeSuccess() {
                        // Both outcome callbacks hide the loader that initView showed.
                        invisiLoading();
                    }

                    @Override
                    public void executeFailure(String message) {
                        invisiLoading();
                    }
                });
    }

    /**
     * Shared click target for every row the view binder wired. Each picker case sets
     * isSelectBrand, so only the brand picker suppresses the next onResume reload, and the back
     * row just finishes.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_fanhui:
                finish();
                break;
            case R.id.rl_mainbrand:  //品牌
                isSelectBrand = true;

                Intent intent7 = new Intent(MainBrandActivity.this, CarBrandSelectActivity.class);
                // The saved brand names are passed in a BrandSelectResultBean with flag "5" so the
                // picker can show them. When no brand is saved, the bean is sent without names.
                if (null != user1) {
                    BrandSelectResultBean brandSelectResultBean = new BrandSelectResultBean();
                    if (!TextUtils.isEmpty(user1.getMainsalebrand())) {
                        brandSelectResultBean.setShowbrandNames(user1.getMainsalebrand());
                    }
                    brandSelectResultBean.setFlag("5");
                    intent7.putExtra("brandSelectResultBean", brandSelectResultBean);
                }
                // 1001 is the only request this activity starts for a result, so onActivityResult
                // treats any RESULT_OK as this brand choice.
                startActivityForResult(intent7, 1001);
                break;
            case R.id.rl_mainprice://主营价格
                isSelectBrand = false;

                // Price, age and the four NewSalesTypeActivity pickers are started without a
                // result, each with tijiao true and a list of choices. Because the flag is false,
                // their rows refresh through getdata on the next onResume.
                Intent intent8 = new Intent(MainBrandActivity.this, NewPriceActivity.class);
                ArrayList<String> mainprice = new ArrayList<>();
                mainprice.add("不限");
                mainprice.add("3万以下");
                mainprice.add("3-5万");
                mainprice.add("5-10万");
                mainprice.add("10-15万");
                mainprice.add("15-20万");
                mainprice.add("20-50万");
                mainprice.add("50-100万");
                mainprice.add("100万以上");
                intent8.putExtra("tijiao", true);
                intent8.putStringArrayListExtra("list", mainprice);
                startActivity(intent8);
                break;
            case R.id.rl_mainage://主营年份
                isSelectBrand = false;

                // Filled only while empty, so repeated taps do not append the choices again.
                if (nianfenlist.size() <= 0) {
                    nianfenlist.add("不限");
                    nianfenlist.add("不限");
                    nianfenlist.add("1年内");
                    nianfenlist.add("2年内");
                    nianfenlist.add("3年内");
                    nianfenlist.add("4年内");
                    nianfenlist.add("5年内");
                    nianfenlist.add("1-3年");
                    nianfenlist.add("3-5年");
                    nianfenlist.add("5-8年");
                    nianfenlist.add("8-10年");
                    nianfenlist.add("10年以上");
                }
                Intent intent = new Intent(MainBrandActivity.this, NewCarAgeActivity.class);
                intent.putStringArrayListExtra("list", nianfenlist);
                intent.putExtra("tijiao", true);
                startActivity(intent);
                break;
            case R.id.rl_mainage1://主营档次
                isSelectBrand = false;
                // The four NewSalesTypeActivity cases differ only in title, choices and the canshu
                // key. The keys match the GoucheModel fields setValue reads from the memo:
                // mainSaleGrade, mainSaleType, mainSaleLevel and mainSaleCountry.
                Intent intent3 = new Intent(MainBrandActivity.this, NewSalesTypeActivity.class);
                ArrayList<String> mainlevellist = new ArrayList<>();
                mainlevellist.add("高端车(30万及以上)");
                mainlevellist.add("中端车(10＜X＜30)");
                mainlevellist.add("低端车(10万及以下)");
                intent3.putExtra("title", "主营档次");
                intent3.putExtra("canshu", "mainSaleGrade");
                intent3.putStringArrayListExtra("list", mainlevellist);
                startActivity(intent3);
                break;
            case R.id.rl_mainage2://主营类型(轿车 SUV 跑车 MPV 客车 面包车 皮卡 房车 货车 摩托车 工程车)
                isSelectBrand = false;
                Intent intent4 = new Intent(MainBrandActivity.this, NewSalesTypeActivity.class);
                ArrayList<String> mainTypeList = new ArrayList<>();
                mainTypeList.add("轿车");
                mainTypeList.add("SUV");
                mainTypeList.add("跑车");
                mainTypeList.add("MPV");
                mainTypeList.add("客车");
                mainTypeList.add("面包车");
                mainTypeList.add("皮卡");
                mainTypeList.add("房车");
                mainTypeList.add("货车");
                mainTypeList.add("摩托车");
                mainTypeList.add("工程车");
                intent4.putExtra("title", "主营类型");
                intent4.putExtra("canshu", "mainSaleType");
                intent4.putStringArrayListExtra("list", mainTypeList);
                startActivity(intent4);
                break;
            case R.id.rl_mainage3://主营级别(微型车   小型车   紧凑车    中型车   中大型车  豪华车)
                isSelectBrand = false;

                Intent intent1 = new Intent(MainBrandActivity.this, NewSalesTypeActivity.class);
                ArrayList<String> astrictlevellist = new ArrayList<>();
                astrictlevellist.add("微型车");
                astrictlevellist.add("小型车");
                astrictlevellist.add("紧凑车");
                astrictlevellist.add("中型车");
                astrictlevellist.add("中大型车");
                astrictlevellist.add("豪华车");
                intent1.putExtra("title", "主营级别");
                intent1.putExtra("canshu", "mainSaleLevel");
                intent1.putStringArrayListExtra("list", astrictlevellist);
                startActivity(intent1);
                break;
            case R.id.rl_mainage5://主营国别
                isSelectBrand = false;

                Intent intent2 = new Intent(MainBrandActivity.this, NewSalesTypeActivity.class);
                ArrayList<String> astrictCountryList = new ArrayList<>();
                astrictCountryList.add("国产车");
                astrictCountryList.add("德系车");
                astrictCountryList.add("日系车");
                astrictCountryList.add("美系车");
                astrictCountryList.add("韩系车");
                astrictCountryList.add("法国车");
                astrictCountryList.add("英国车");
                astrictCountryList.add("意大利车");
                astrictCountryList.add("瑞典车");
                intent2.putExtra("title", "主营国别");
                intent2.putExtra("canshu", "mainSaleCountry");
                intent2.putStringArrayListExtra("list", astrictCountryList);
                startActivity(intent2);
                break;
        }
    }





    /**
     * Renders user1 into the rows. For brand, age and price, an empty value or the text "null"
     * shows "--", so a price of "null" displays "--" while "3-5万" displays as is.
     */
    public void setValue() {
        if (null == user1) {
            return;
        }
        if (!TextUtils.isEmpty(user1.getMainsalebrand()) && !"null".equals(user1.getMainsalebrand())) {
            tvCarbrand.setText("" + user1.getMainsalebrand());
        } else {
            tvCarbrand.setText("--");
        }
        if (!TextUtils.isEmpty(user1.getMainsalecarage()) && !"null".equals(user1.getMainsalecarage())) {
            tvCarage.setText("" + user1.getMainsalecarage());
        } else {
            tvCarage.setText("--");
        }
        if (!TextUtils.isEmpty(user1.getMainsaleprice()) && !"null".equals(user1.getMainsaleprice())) {
            tvCarprice.setText("" + user1.getMainsaleprice());
        } else {
            tvCarprice.setText("--");
        }
        // The memo is a JSON string parsed into GoucheModel for the last four rows. An empty memo
        // or a null parse leaves those rows with the text they already had, unlike the "--"
        // fallback above.
        String memo = user1.getMemo();

        if (!TextUtils.isEmpty(memo)) {
            GoucheModel gouche = (GoucheModel) JsonUtil.jsonToBean(memo, GoucheModel.class);
            if (null != gouche) {
                if (!TextUtils.isEmpty(gouche.getMainSaleGrade())) {
                    tvCarage1.setText(gouche.getMainSaleGrade());
                } else {
                    tvCarage1.setText("--");
                }
                if (!TextUtils.isEmpty(gouche.getMainSaleType())) {
                    tvCarage2.setText(gouche.getMainSaleType());
                } else {
                    tvCarage2.setText("--");
                }
                if (!TextUtils.isEmpty(gouche.getMainSaleLevel())) {
                    tvCarage3.setText(gouche.getMainSaleLevel());
                } else {
                    tvCarage3.setText("--");
                }
                if (!TextUtils.isEmpty(gouche.getMainSaleCountry())) {
                    tvCarage5.setText(gouche.getMainSaleCountry());
                } else {
                    tvCarage5.setText("--");
                }
            }
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything but RESULT_OK, such as backing out of the picker with RESULT_CANCELED, leaves
        // both the row and the server untouched.
        if (resultCode == RESULT_OK) {
            BrandSelectResultBean brand = (BrandSelectResultBean) data.getSerializableExtra("selectResultBrand");
            String showbrandIds = brand.getShowbrandIds();
            String showbrandNames = brand.getShowbrandNames();
            // The names are shown at once, before the upload replies. On success, the getdata that
            // follows overwrites them with the stored value.
            tvCarbrand.setText(showbrandNames);

            upload(showbrandIds, showbrandNames);
        }
    }

    /**
     * Sends both the brand IDs and their display names. On success it calls getdata, so the rows
     * reflect what the server stored. A failure message from the server is toasted, and a transport
     * failure is toasted and reloads the stored rows.
     */
    private void upload(final String showbrandIds, final String showbrandNames) {
        // Sent by GET like getdata, with the mobile under the key mobile, the ids under
        // mainsalebrand and the names under mainsalebrandstr.
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("mainsalebrand", showbrandIds);
        map.put("mainsalebrandstr", showbrandNames);
        CustomerHttpClient.execute(MainBrandActivity.this, HxServiceUrl.updateappuser, map, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        LogUtils.log("result==", "" + result);
                        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                        if (null != jsonObject && jsonObject.has("message")) {
                            String pageinfo = jsonObject.get("message").toString();
                            // Uses the same quoted comparison as getdata, so only a message whose
                            // JSON text is "success" with quotes counts as saved.
                            if (pageinfo.equals("\"success\"")) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        getdata();
                                    }
                                });
                            } else {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(MainBrandActivity.this, pageinfo, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                        }
                    }

                    @Override
                    public void executeFailure(String message) {
                        // A transport failure still reloads, so the brand row set early in
                        // onActivityResult is replaced by the server's stored value.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MainBrandActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                                getdata();
                            }
                        });
                    }

                    // Nothing is hidden here because upload shows no loader of its own.
                    @Override
                    public void executeSuccess() {

                    }
                }, false);
    }
}
