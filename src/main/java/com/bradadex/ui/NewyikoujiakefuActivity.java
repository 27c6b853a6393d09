/*
 * Collects up to four search filters (brand, region, price band and a typed phone number) and
 * opens YoKouJiaKeFUListActivity with them. Brand, region and price come from picker activities
 * started for a result. onActivityResult stores the returned values in brandid, areaCode and
 * priceInterval and updates the matching labels. getdata blocks the search only when all four
 * filters are empty.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hx.ui.R;
import com.bradadex.system.SystemParam;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class NewyikoujiakefuActivity extends BaseActivity {
    @Bind(R.id.fanhuilayout)
    RelativeLayout fanhuilayout;
    @Bind(R.id.topLayout)
    RelativeLayout topLayout;
    @Bind(R.id.brand)
    TextView brand;
    @Bind(R.id.pinpaivalue)
    TextView pinpaivalue;
    @Bind(R.id.pinpailayout)
    RelativeLayout pinpailayout;
    @Bind(R.id.diqutext)
    TextView diqutext;
    @Bind(R.id.diquvalue)
    TextView diquvalue;
    @Bind(R.id.diqulayout)
    RelativeLayout diqulayout;
    @Bind(R.id.jiagevalue)
    TextView jiagevalue;
    @Bind(R.id.jiagelayout)
    RelativeLayout jiagelayout;
    @Bind(R.id.chexing_text)
    TextView chexingText;
    @Bind(R.id.shoujihaoshuru)
    EditText shoujihaoshuru;
    @Bind(R.id.chexing)
    RelativeLayout chexing;
    @Bind(R.id.ll_layout)
    LinearLayout llLayout;
    @Bind(R.id.rl_sousuolayout)
    RelativeLayout rlSousuolayout;
    @Bind(R.id.newshaixuan)
    RelativeLayout newshaixuan;
    @Bind(R.id.tv_kaishisousuo)
    TextView tvkaishisousuo;
    /**
     * Labels handed to NewPriceActivity. The list is filled on the first price tap and reused
     * after that.
     */
    private ArrayList<String> jiagelist = new ArrayList<>();
    /**
     * City code from the province picker. It stays null until a city is returned.
     */
    private String areaCode;
    /**
     * Brand id from the brand picker. It may be null, and a brand result without an id sets it
     * back to null.
     */
    private String brandid;
    /**
     * Starts as "" so getdata treats an untouched price as no filter. After a pick it holds a
     * "low-high" string, or "" for 不限.
     */
    private String priceInterval = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newyikoujiakefu);
        // Must follow setContentView, because binding looks up the views in the inflated layout
        // and throws if a required id is missing.
        ButterKnife.bind(this);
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

    @OnClick({
            R.id.fanhuilayout, R.id.topLayout, R.id.brand, R.id.pinpaivalue, R.id.pinpailayout,
            R.id.diqutext, R.id.diquvalue, R.id.diqulayout,
            R.id.jiagevalue, R.id.jiagelayout,
            R.id.chexing_text, R.id.shoujihaoshuru, R.id.chexing,
            R.id.ll_layout, R.id.rl_sousuolayout,
            R.id.tv_kaishisousuo, R.id.newshaixuan
    })
    public void onViewClicked(View view) {
        // Ids with no case, such as topLayout, chexing, llLayout and newshaixuan, reach default
        // and are ignored.
        switch (view.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.brand:
            case R.id.pinpaivalue:
            case R.id.pinpailayout:
                //选择品牌
                Intent intentpinpai = new Intent(NewyikoujiakefuActivity.this, CarSerialActivity.class);
                // select_level -1 is passed on as is. The result branch that reads brandName and
                // brandid expects result code 10001.
                intentpinpai.putExtra("select_level", -1);
                startActivityForResult(intentpinpai, 500);
                break;
            case R.id.diqulayout:
            case R.id.diqutext:
            case R.id.diquvalue:
                Intent intentww = new Intent(NewyikoujiakefuActivity.this, ProvinceActivity.class);
                // The tuoyun extra 2 goes to ProvinceActivity unchanged. Only a result with code
                // 90001 that carries city and province is read back.
                intentww.putExtra("tuoyun", 2);
                startActivityForResult(intentww, 1001);
                break;
            case R.id.jiagevalue:
            case R.id.jiagelayout:
                Intent priceintent = new Intent(NewyikoujiakefuActivity.this, NewPriceActivity.class);
                // The size check fills the list only once, so repeated taps do not add a second
                // set of nine labels.
                if (jiagelist.size() <= 0) {
                    jiagelist.add("不限");
                    jiagelist.add("3万以下");
                    jiagelist.add("3-5万");
                    jiagelist.add("5-10万");
                    jiagelist.add("10-15万");
                    jiagelist.add("15-20万");
                    jiagelist.add("20-50万");
                    jiagelist.add("50-100万");
                    jiagelist.add("100万以上");
                }
                priceintent.putStringArrayListExtra("list", jiagelist);
                startActivityForResult(priceintent, 1);
                break;
            case R.id.rl_sousuolayout:
            case R.id.tv_kaishisousuo:
                //筛选按钮点击事件
                getdata();
                break;
            default:
                break;
        }
    }

    private void getdata() {//跳转
        String phoneNumber = shoujihaoshuru.getText().toString().trim();
        // The search is refused only when all four filters are empty, so a typed phone number
        // alone is enough. trim above makes a field of spaces count as empty.
        if (TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(areaCode) && TextUtils.isEmpty(brandid) && TextUtils.isEmpty(priceInterval)) {
            Toast.makeText(context, "筛选条件不能全部为空", Toast.LENGTH_SHORT).show();
        } else {
            // Unset filters still go into the bundle: null for areaCode or brandid, and "" for
            // price. The list screen therefore always receives all four keys.
            Intent intent = new Intent(NewyikoujiakefuActivity.this, YoKouJiaKeFUListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("price", priceInterval);//最低最高价格组成的价格区间
            bundle.putString("areaCode", areaCode);
            bundle.putString("brandid", brandid);//品牌ID
            bundle.putString("phoneNumber", phoneNumber);//手机号
            intent.putExtras(bundle);
            startActivity(intent);
        }


    }

    /**
     * Branches on resultCode alone and ignores requestCode (500, 1001 or 1). A null data intent
     * skips every branch and keeps the previous filters.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == 6666) {//代表筛选价格返回
                priceInterval = data.getStringExtra("priceInterval");
                // TextUtils.isEmpty treats a null extra and "" alike, so both are shown as 不限.
                if (TextUtils.isEmpty(priceInterval)) {
                    priceInterval = "不限";
                }
                // The readable label is shown before the conversion below, so jiagevalue keeps the
                // text while priceInterval changes to the numeric form.
                jiagevalue.setText(priceInterval);
                // Maps a label to "low-high" counted in 万 with no unit. 3万以下 starts at 0 and
                // 100万以上 is capped at 1000.
                if (!priceInterval.equals("不限")) {
                    if (priceInterval.equals("3万以下")) {
                        priceInterval = "0-3";
                    } else if (priceInterval.equals("3-5万")) {
                        priceInterval = "3-5";
                    } else if (priceInterval.equals("5-10万")) {
                        priceInterval = "5-10";
                    } else if (priceInterval.equals("10-15万")) {
                        priceInterval = "10-15";
                    } else if (priceInterval.equals("15-20万")) {
                        priceInterval = "15-20";
                    } else if (priceInterval.equals("20-50万")) {
                        priceInterval = "20-50";
                    } else if (priceInterval.equals("50-100万")) {
                        priceInterval = "50-100";
                    } else if (priceInterval.equals("100万以上")) {
                        priceInterval = "100-1000";
                    } else if (!priceInterval.equals("")) {
                        if (priceInterval.contains("万以上")) {
                            priceInterval = priceInterval.replace("万以上", "");
                            priceInterval = priceInterval + "-1000";
                        } else if (priceInterval.contains("万以下")) {
                            priceInterval = priceInterval.replace("万以下", "");
                            priceInterval = "0" + "-" + priceInterval;
                        }
                        priceInterval = priceInterval.replace("万", "");
                    } else {
                        priceInterval = "";
                    }
                } else {
                    // 不限 clears the filter to "", the same value getdata treats as unset.
                    priceInterval = "";
                }
            } else if (resultCode == 10001) {
                //品牌选择返回

                String brandStr = data.getStringExtra("brandName");
                // brandid is overwritten even when brandName is empty, but the label changes only
                // when a name is present.
                brandid = data.getStringExtra("brandid");
                if (!TextUtils.isEmpty(brandStr)) {
                    pinpaivalue.setText(brandStr);
                }

            } else if (resultCode == 90001) {
                if (data == null) {
                    return;
                }
                SystemParam city = (SystemParam) data.getSerializableExtra("city");
                SystemParam prov = (SystemParam) data.getSerializableExtra("province");

                // If either extra is missing, getName throws before setText finishes. The catch
                // then leaves the region label and areaCode at their previous values.
                try {
                    diquvalue.setText(prov.getName() + " " + city.getName());
                    // Only the city supplies the code; the province contributes just its name to
                    // the label.
                    areaCode = city.getCode();
                } catch (Exception e) {
                }

            }
        }
    }
}
