/*
 * Lets the user edit a record's price range, age range and brand list, then sends the changes to
 * the server. onCreate seeds price, year and brands from the launching intent. Taps on the row
 * views open picker activities. onActivityResult turns each picker's answer into display text plus
 * a numeric range string stored in price or year, or appends a picked brand to brandslist.
 * savesearch reads id, price, year and brandslist to build the request. On a success message it
 * opens the detail screen for id and closes this one.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 需求编辑
 */
public class XuqiuEditorActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.fanhuilayout)
    RelativeLayout fanhuilayout;
    @Bind(R.id.tv_save)
    ImageView tvSave;
    @Bind(R.id.rl_save_layout)
    RelativeLayout rlSaveLayout;
    @Bind(R.id.topLayout)
    RelativeLayout topLayout;
    @Bind(R.id.goucheyusuan_title)
    TextView goucheyusuanTitle;
    @Bind(R.id.imageView3)
    ImageView imageView3;
    @Bind(R.id.goucheyusuan_values)
    TextView goucheyusuanValues;
    @Bind(R.id.goucheyusuan_layout)
    RelativeLayout goucheyusuanLayout;
    @Bind(R.id.cheliangnianxian_title)
    TextView cheliangnianxianTitle;
    @Bind(R.id.cheliangnianxian_value)
    TextView cheliangnianxianValue;
    @Bind(R.id.cheliangnianxian_layout)
    RelativeLayout cheliangnianxianLayout;
    @Bind(R.id.yixiangpinpai_title)
    TextView yixiangpinpaiTitle;
    @Bind(R.id.yixiangpinpai_layout)
    RelativeLayout yixiangpinpaiLayout;
    @Bind(R.id.recycleview_xuqiu_editor)
    XRecyclerView recycleviewXuqiuEditor;
    @Bind(R.id.imageView4)
    ImageView imageView4;
    @Bind(R.id.addbrandvalue)
    TextView addbrandvalue;
    @Bind(R.id.iv_nianxian)
    ImageView ivNianxian;
    /**
     * Option lists for the two pickers, filled on first use and reused on later taps.
     */
    private ArrayList<String> nianfenlist = new ArrayList<String>();//年份
    private ArrayList<String> jiagelist = new ArrayList<String>();//价格
    CommonAdapterRecyclerView adapter;
    private int id;
    /**
     * Hold the range strings sent as money and year. After a picker returns they carry the numeric
     * form, such as 3-5, while the intent may seed them in label form. They are null when the
     * intent lacks the extra, and every later isEmpty check accepts null.
     */
    private String price = "";
    private String year = "";
    private String[] brands;
    /**
     * Brands shown in the list and joined into the brands parameter on save.
     */
    private ArrayList<String> brandslist = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuqiu_editor);
        ButterKnife.bind(this);
        // Layout manager that always reports vertical scrolling as allowed.
        recycleviewXuqiuEditor.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        // Each row shows one brand string and wires its delete button to remove that string
        // through the adapter.
        adapter = new CommonAdapterRecyclerView<String>(this, R.layout.xuqiu_editor_item, brandslist) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, final String s, int position) {
                holder.setText(R.id.yixiang_brand, s);
                holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        remove(s);
                    }
                });
            }
        };
        recycleviewXuqiuEditor.setrefresh(true);
        recycleviewXuqiuEditor.setAdapter(adapter);


        // id defaults to -1 when the extra is absent, and that -1 is still sent as the id
        // parameter on save.
        id = getIntent().getIntExtra("id", -1);
        price = getIntent().getStringExtra("price");
        year = getIntent().getStringExtra("year");
        // The value rows keep their layout text unless the intent supplied a non-empty value.
        if (!TextUtils.isEmpty(price)) {
            goucheyusuanValues.setText(price);
        }

        if (!TextUtils.isEmpty(year)) {
            cheliangnianxianValue.setText(year);
        }
        // Brands arrive as a string array. A null array leaves the list empty, and then the
        // adapter is not touched.
        brands = getIntent().getStringArrayExtra("brands");
        if (brands != null) {
            for (int i = 0; i < brands.length; i++) {
                brandslist.add(brands[i]);
            }
        }
        if (brandslist.size() > 0) {
            adapter.addlist(brandslist);
            adapter.notifyDataSetChanged();
        }
    }

    private void remove(String s) {
        adapter.remove(s);
    }


    /**
     * One handler for every bound view, dispatched by id. Ids with no case, such as topLayout and
     * the recycler view, match nothing and do nothing.
     */
    @OnClick({R.id.iv_back, R.id.fanhuilayout, R.id.tv_save, R.id.rl_save_layout, R.id.topLayout, R.id.goucheyusuan_title, R.id.imageView3,
            R.id.goucheyusuan_values, R.id.goucheyusuan_layout, R.id.cheliangnianxian_title, R.id.cheliangnianxian_value,
            R.id.cheliangnianxian_layout, R.id.yixiangpinpai_title, R.id.yixiangpinpai_layout, R.id.recycleview_xuqiu_editor,
            R.id.imageView4, R.id.addbrandvalue, R.id.iv_nianxian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.tv_save:
            case R.id.rl_save_layout:
                savesearch();
                break;
            case R.id.imageView3:
            case R.id.goucheyusuan_values:
            case R.id.goucheyusuan_layout:
            case R.id.goucheyusuan_title:
                // Price picker: receives the labels under list and is started with request code 1.
                // Its answer is read in onActivityResult when resultCode is 6666, not by request
                // code.
                Intent priceintent = new Intent(XuqiuEditorActivity.this, NewPriceActivity.class);
                // Filled only when empty, so repeated taps do not append the labels again.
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
            case R.id.cheliangnianxian_title:
            case R.id.cheliangnianxian_value:
            case R.id.cheliangnianxian_layout:
            case R.id.iv_nianxian:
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
                // The age picker shares request code 1 with the price picker; onActivityResult
                // tells the two apart by resultCode 5555.
                Intent carageintent = new Intent(XuqiuEditorActivity.this, NewCarAgeActivity.class);
                carageintent.putStringArrayListExtra("list", nianfenlist);
                startActivityForResult(carageintent, 1);
                break;
            case R.id.yixiangpinpai_title:
            case R.id.yixiangpinpai_layout:
            case R.id.imageView4:
            case R.id.addbrandvalue:
                // The brand picker uses request code 500, which onActivityResult checks before
                // looking at resultCode.
                Intent intentpinpai = new Intent(XuqiuEditorActivity.this, CarBrandSelectActivity.class);
                startActivityForResult(intentpinpai, 500);
                break;
        }
    }

    /**
     * Builds GET parameters from the current fields and handles the reply by posting the toast and
     * navigation to the UI thread.
     */
    private void savesearch() {
        Map<String, String> params = new HashMap<String, String>();
        // String concatenation turns the static values into strings, so a null becomes the text
        // null.
        params.put("appmobile", "" + BradaDexApplication.appmobile);
        params.put("apptoken", "" + BradaDexApplication.apptoken);
        params.put("id", "" + id);

        String tempbrand = "";
        // Joins the brands with commas, then drops the trailing comma: [A, B] gives A,B, and then
        // A,B. An empty list leaves the string empty, so no brands parameter is sent.
        for (int i = 0; i < brandslist.size(); i++) {
            tempbrand = tempbrand + brandslist.get(i) + ",";
        }
        if (!TextUtils.isEmpty(tempbrand)) {
            if (tempbrand.length() > 1) {
                tempbrand = tempbrand.substring(0, tempbrand.length() - 1);
            }
        }
        if (!TextUtils.isEmpty(tempbrand)) {
            params.put("brands", tempbrand);
        }

        if (!TextUtils.isEmpty(price)) {
            // Strips 万 from a value still in label form from the intent, so 3-5万 becomes 3-5.
            // Picker results are already numeric and pass through unchanged. The field itself is
            // overwritten.
            price = price.replaceAll("万", "");
            params.put("money", price);
        }
        if (!TextUtils.isEmpty(year)) {
            // Same for 年, so a label-form 3年 seeded by the intent is sent as 3.
            year = year.replaceAll("年", "");
            params.put("year", year);
        }
        CustomerHttpClient.execute(XuqiuEditorActivity.this, HxServiceUrl.SAVEXIANSUO, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                if (jsonObject != null && jsonObject.has("message")) {
                    // get returns a JsonElement whose string form keeps the JSON quotes, hence the
                    // comparison with a quoted success. The error toast also shows the message
                    // with its quotes.
                    final String pageinfo = "" + jsonObject.get("message");
                    if(pageinfo.equals("\"success\"")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(XuqiuEditorActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                // On success the detail screen for the same id is started before
                                // this activity finishes.
                                Intent i=new Intent(XuqiuEditorActivity.this,XianSuoDetailActivity.class);
                                i.putExtra("id",id);
                                startActivity(i);
                                BradaDexApplication.remove();
                                finish();
                            }
                        });
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(XuqiuEditorActivity.this, "" + pageinfo, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }


            // Left empty, so this screen reacts to a reply only through execute.
            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String message) {

            }
        }, false);
    }

    /**
     * Dispatches on request code 500 for brands, and otherwise on resultCode: 5555 for age, 6666
     * for price. A null data intent changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 500) {
                String brandStr = data.getStringExtra("serial");
                int number = 0;
                if (!TextUtils.isEmpty(brandStr)) {
                    // Counts the entries that do not match and returns at the first match, so a
                    // brand already in the list is ignored. Reaching the check below means every
                    // entry was counted.
                    for (int i = 0; i < brandslist.size(); i++) {
                        if (brandStr.equals(brandslist.get(i))) {
                            return;
                        } else {
                            number = number + 1;
                        }
                    }
                    if (number == brandslist.size()) {
                        // Example: with list [A] and result B, number ends at 1, which equals the
                        // size, so B is appended.
                        adapter.addData(brandStr);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else if (resultCode == 5555) {
                year = data.getStringExtra("year");
                // An empty or missing year becomes 不限 so the row shows it. 不限 then maps to an
                // empty year, which savesearch leaves out.
                if (TextUtils.isEmpty(year)) {
                    year = "不限";
                }
                // The row shows the picker's label, and the field then gets the numeric range: 3年内
                // becomes 0-3, and 10年以上 becomes 10-100.
                cheliangnianxianValue.setText(year);
                if (!year.equals("不限")) {
                    if (year.equals("1年内")) {
                        year = "0-1";
                    } else if (year.equals("2年内")) {
                        year = "0-2";
                    } else if (year.equals("3年内")) {
                        year = "0-3";
                    } else if (year.equals("4年内")) {
                        year = "0-4";
                    } else if (year.equals("5年内")) {
                        year = "0-5";
                    } else if (year.equals("1-3年")) {
                        year = "1-3";
                    } else if (year.equals("3-5年")) {
                        year = "3-5";
                    } else if (year.equals("5-8年")) {
                        year = "5-8";
                    } else if (year.equals("8-10年")) {
                        year = "8-10";
                    } else if (year.equals("10年以上")) {
                        year = "10-100";
                    } else if (year.endsWith("年")) {
                        year = year.substring(0, year.length() - 1);
                    }
                } else {
                    year = "";
                }
            } else if (resultCode == 6666) {
                // Same pattern for price: an empty value shows 不限, and 不限 maps to an empty price,
                // which savesearch leaves out.
                price = data.getStringExtra("priceInterval");
                if (TextUtils.isEmpty(price)) {
                    price = "不限";
                }
                goucheyusuanValues.setText(price);
                if (!price.equals("不限")) {
                    // Fixed labels map to numeric ranges: 3万以下 becomes 1-3, and 100万以上 becomes
                    // 100-1000.
                    if (price.equals("3万以下")) {
                        price = "1-3";
                    } else if (price.equals("3-5万")) {
                        price = "3-5";
                    } else if (price.equals("5-10万")) {
                        price = "5-10";
                    } else if (price.equals("10-15万")) {
                        price = "10-15";
                    } else if (price.equals("15-20万")) {
                        price = "15-20";
                    } else if (price.equals("20-50万")) {
                        price = "20-50";
                    } else if (price.equals("50-100万")) {
                        price = "50-100";
                    } else if (price.equals("100万以上")) {
                        price = "100-1000";
                    } else if (!price.equals("")) {
                        if (price.contains("万以上")) {
                            price = price.replace("万以上", "");
                            price = price + "-1000";
                        } else if (price.contains("万以下")) {
                            price = price.replace("万以下", "");
                            price = "0-" + price;
                        }
                        price = price.replaceAll("万", "");
                    } else {
                        price = "";
                    }
                } else {
                    price = "";
                }
            }
        }
    }

}
