/*
 * Builds and publishes a want-to-buy post for a used car. Each criterion row opens a picker
 * activity. onActivityResult turns the returned label into display text plus a compact value (a
 * range such as "0-3" or a colour code) kept in the string fields. PublishTopic checks that all
 * six criteria are set, posts them to the savetopic service and, on success, shows a dialog. From
 * that dialog the user can share through ShareBottomSheetDialog, which leads into shareTopic and
 * sendMiniApps, or close it to move to CarFriendCircleActivity. A CarFilter passed in the starting
 * intent can prefill the criteria before any picker is used.
 */
package com.bradadex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.BrandSelectResultBean;
import com.bradadex.model.CarFilter;
import com.bradadex.model.SystemParamDuoxuan;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.ImageUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ShareUtil;
import com.bradadex.view.ShareBottomSheetDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/*
 * 发布求购页面
 */
public class PublishNeedBuyActivity extends BaseActivity2 implements View.OnClickListener {


    /**
     * Request code used only for the brand picker. onActivityResult checks it together with
     * RESULT_OK. Every other picker is started with request code 1 and is told apart by the result
     * code it returns.
     */
    private static final int REQUEST_FILTER_BRAND = 1101;
    private RelativeLayout fanhuilayout;//返回
    private RelativeLayout fabulayout;//发布
    private TextView tv_type;//品牌
    private RelativeLayout rl_type;
    private TextView tv_price;//价格信息
    private RelativeLayout rl_price;
    private TextView tv_years;//年份
    private RelativeLayout rl_years, rl_adress;
    private TextView tv_adress;//地址
    private TextView tv_distance; //里程
    private RelativeLayout rl_distacne, rl_color;
    private TextView tv_color; //颜色
    /**
     * Region names joined with "/" (a trailing "/" is left when built from the picker), or empty
     * when the region is unrestricted. PublishTopic sends this text as area_code.
     */
    private String diqutitle = "";
    /**
     * Region codes joined with ",", or the literal "不限". PublishTopic only checks that it is
     * non-empty.
     */
    private String diquid = "";
    /**
     * Display form of the region. It is rebuilt in the region result branch from the province name
     * and the chosen city names.
     */
    private String mDiquTitle = "";
    private EditText ed_codition; //选填
    /**
     * Holds the compact mileage range after conversion, e.g. "0-3" for "3万公里内", or "不限". Empty
     * means not yet chosen.
     */
    private String mileage = "";//回传的里程
    /**
     * Holds the compact age range after conversion, e.g. "1-3", or "不限". Empty means not yet
     * chosen.
     */
    private String year = "";//回传的年份
    /**
     * Keeps the unconverted age label that is shown in tv_years.
     */
    private String mYear = "";
    /**
     * Colour name as shown, or "不限". This name, not the code, is what gets published.
     */
    private String yanse = "";//回传的颜色
    /**
     * Numeric colour code chosen from the name in onActivityResult. Any name outside the known set
     * maps to "0".
     */
    private String color = "";
    /**
     * Brand and model text. It is the first field PublishTopic requires.
     */
    private String brandStr = ""; //回传的选择的品牌型号
    /**
     * Series id from the brand picker, sent as carSerial.
     */
    private String car_serial = "";// 选择的车系
    /**
     * Type id from the brand picker. PublishTopic replaces only a null value with "0"; an empty
     * string is sent as is.
     */
    private String car_type = "";// 选择的车的类型
    /**
     * Holds the compact price range in units of 万, e.g. "5-10", or "不限".
     */
    private String priceInterval = "";//回传的价格
    /**
     * The four option lists are filled on the first click of their row and reused afterwards. The
     * size check prevents adding duplicate entries when a row is clicked again.
     */
    private ArrayList<String> lichenglist = new ArrayList<>();
    private ArrayList<String> nianfenlist = new ArrayList<>();
    private ArrayList<String> yanselist = new ArrayList<>();
    private ArrayList<String> jiagelist = new ArrayList<>();
    /**
     * Optional prefill filter read from the starting intent. It stays null when the extra is
     * absent.
     */
    private CarFilter carFilter;
    /**
     * Created fresh inside the share callback just before shareTopic runs. shareTopic depends on
     * it being set by then.
     */
    private ShareUtil shareUtil;

    /**
     * Text placed directly before the link in the Weibo share, and used as the summary in the
     * QZone share.
     */
    private String shareContent = "上好车APP，找二手车兄弟";//微博要分享的内容

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_need_buy);
        BradaDexApplication.add(this);
        // Binding runs inside a try block, so an exception thrown while wiring views or prefilling
        // does not escape onCreate.
        try {
            initView();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause to be called as a pair.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Finds each row view and registers this activity as its click listener, so onClick can
     * dispatch on view id. Prefilling from the intent runs last, because initData writes into the
     * TextViews found here.
     */
    private void initView() {
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fabulayout = (RelativeLayout) findViewById(R.id.fabulayout);
        fanhuilayout.setOnClickListener(this);
        fabulayout.setOnClickListener(this);
        rl_type = (RelativeLayout) findViewById(R.id.rl_type);
        rl_type.setOnClickListener(this);
        tv_type = (TextView) findViewById(R.id.tv_type);
        rl_price = (RelativeLayout) findViewById(R.id.rl_price);
        rl_price.setOnClickListener(this);
        tv_price = (TextView) findViewById(R.id.tv_price);
        rl_years = (RelativeLayout) findViewById(R.id.rl_years);
        rl_years.setOnClickListener(this);
        tv_years = (TextView) findViewById(R.id.tv_years);

        rl_adress = (RelativeLayout) findViewById(R.id.rl_adress);
        rl_adress.setOnClickListener(this);
        tv_adress = (TextView) findViewById(R.id.tv_adress);
        rl_distacne = (RelativeLayout) findViewById(R.id.rl_distacne);
        rl_distacne.setOnClickListener(this);
        tv_distance = (TextView) findViewById(R.id.tv_distance);
        rl_color = (RelativeLayout) findViewById(R.id.rl_color);
        rl_color.setOnClickListener(this);
        tv_color = (TextView) findViewById(R.id.tv_color);
        ed_codition = (EditText) findViewById(R.id.ed_codition);
        // Any editor action on the optional text hides the keyboard. Returning false lets the
        // default handling of the action continue.
        ed_codition.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                hideSoftKeyboard();
                return false;
            }
        });
        if (getIntent() != null) {
            carFilter = (CarFilter) getIntent().getSerializableExtra("carFilter");
            if (carFilter != null) {
                initData(carFilter);
            }
        }
    }

    /**
     * 用传入的筛选条件预填求购条件
     *
     * @param carFilter 传入的筛选条件
     */
    private void initData(CarFilter carFilter) {
        // Prefill from the filter happens only when both the id list and the name list are
        // present. Ids are split on "," and names on "/". With a single name, the first id and
        // that name are stored. With several names, e.g. ids "11,12" and names "A/B", the view
        // shows "A,B" while diquid becomes "11,12" and diqutitle "A/B".
        if (!TextUtils.isEmpty(carFilter.getDuoxuancity()) && !TextUtils.isEmpty(carFilter.getDuoxuancityname())) {
            String[] diquids = carFilter.getDuoxuancity().split(",");
            String[] diqunames = carFilter.getDuoxuancityname().split("/");
            if (diquids != null && diqunames != null) {
                if (diqunames.length == 1) {
                    tv_adress.setText(diqunames[0]);
                    diquid = diquids[0];
                    diqutitle = diqunames[0];
                } else {
                    String showString = carFilter.getDuoxuancityname().replaceAll("/", ",");
                    String cookie = carFilter.getDuoxuancity();
                    // The display is set only when the comma-joined names are longer than one
                    // character.
                    if (!TextUtils.isEmpty(showString) && showString.length() > 1) {
                        tv_adress.setText(showString.substring(0, showString.length()));
                    }
                    diquid = cookie;
                    diqutitle = carFilter.getDuoxuancityname();
                }
            }
        }
        // The filter's price is assumed to be in compact form already. It is stored unchanged, and
        // the display adds the 万 unit, e.g. "5-10" shows "5-10万".
        if (!TextUtils.isEmpty(carFilter.getPriceInterval())) {
            tv_price.setText(carFilter.getPriceInterval() + "万");
            priceInterval = carFilter.getPriceInterval();
        }
        // The year and mileage values are copied unchanged, with a unit suffix added only to the
        // displayed text.
        if (!TextUtils.isEmpty(carFilter.getYear())) {
            year = carFilter.getYear();
            tv_years.setText(carFilter.getYear() + "年");
        }
        if (!TextUtils.isEmpty(carFilter.getMileage())) {

            tv_distance.setText(carFilter.getMileage() + "万公里");
            mileage = carFilter.getMileage();
        }
        // The colour is prefilled only when the filter has a colour name. The code and the name
        // are then copied together, so color and yanse stay paired.
        if (!TextUtils.isEmpty(carFilter.getColorName())) {
            tv_color.setText(carFilter.getColorName());
            color = carFilter.getColor();
            yanse = carFilter.getColorName();
        }
    }


    @Override
    public void onClick(View v) {
        // Routes each row click to its picker. Every picker returns through onActivityResult.
        switch (v.getId()) {
            case R.id.fanhuilayout:
                PublishNeedBuyActivity.this.finish();
                break;
            case R.id.rl_type:
                // Opens the brand picker. Its result arrives with RESULT_OK and a
                // selectResultBrand extra under REQUEST_FILTER_BRAND.
                Intent intent3 = new Intent(PublishNeedBuyActivity.this, CarBrandSelectActivity.class);
                intent3.putExtra("firstSelectModel", "2");
                intent3.putExtra("secondSelectModel", "2");
                startActivityForResult(intent3, REQUEST_FILTER_BRAND);
                break;
            case R.id.rl_price:
                Intent intent4 = new Intent(PublishNeedBuyActivity.this, NewPriceActivity.class);
                // These labels must match the exact strings that the result code 6666 branch
                // converts, e.g. "3-5万" becomes "3-5".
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
                intent4.putStringArrayListExtra("list", jiagelist);
                startActivityForResult(intent4, 1);
                break;
            case R.id.rl_years:
                // The age labels must match the strings converted in the result code 5555 branch,
                // e.g. "10年以上" becomes "10-100".
                if (nianfenlist.size() <= 0) {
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
                Intent intent5 = new Intent(PublishNeedBuyActivity.this, NewCarAgeActivity.class);
                intent5.putStringArrayListExtra("list", nianfenlist);
                startActivityForResult(intent5, 1);
                break;
            case R.id.rl_adress:
                // Opens the region picker with multi-select and an unrestricted option. Its answer
                // comes back with result code 8888, carrying a citylist extra and a provincename
                // extra.
                Intent intent = new Intent(PublishNeedBuyActivity.this, NewPrivonceActivity.class);
                intent.putExtra("showall", true);
                intent.putExtra("isMultSelect", true);
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_distacne:
                Intent intent2 = new Intent(PublishNeedBuyActivity.this, NewMileageActivity.class);
                // The mileage labels must match the strings converted in the result code 4444
                // branch.
                if (lichenglist.size() <= 0) {
                    lichenglist.add("不限");
                    lichenglist.add("1万公里内");
                    lichenglist.add("3万公里内");
                    lichenglist.add("5万公里内");
                    lichenglist.add("8万公里内");
                    lichenglist.add("10万公里内");
                    lichenglist.add("1-3万公里");
                    lichenglist.add("3-5万公里");
                    lichenglist.add("5-8万公里");
                    lichenglist.add("8-10万公里");
                    lichenglist.add("10万公里以上");
                }
                intent2.putStringArrayListExtra("list", lichenglist);
                startActivityForResult(intent2, 1);
                break;
            case R.id.rl_color:
                Intent intent6 = new Intent(PublishNeedBuyActivity.this, NewYanseActivity.class);
                // The colour labels must match the names mapped to codes in the result code 3333
                // branch. "不限" falls through to code "0".
                if (yanselist.size() <= 0) {
                    yanselist.add("不限");
                    yanselist.add("黑色");
                    yanselist.add("白色");
                    yanselist.add("银灰");
                    yanselist.add("深灰");
                    yanselist.add("蓝色");
                    yanselist.add("绿色");
                    yanselist.add("香槟");
                    yanselist.add("黄色");
                    yanselist.add("红色");
                }
                intent6.putStringArrayListExtra("list", yanselist);
                startActivityForResult(intent6, 1);
                break;
            case R.id.fabulayout:
                PublishTopic();
                break;
        }
    }


    /**
     * 发布车友圈二手车求购
     */
    private void PublishTopic() {
        // Checks run in a fixed order: brand, price, year, region, mileage, colour. The first
        // empty one shows its toast and stops the publish. The free-text conditions are optional
        // and are not checked.
        if (TextUtils.isEmpty(brandStr)) {
            showToast("请选择品牌型号", 1);
            return;
        }
        if (TextUtils.isEmpty(priceInterval)) {
            showToast("请选择价格", 1);
            return;
        }
        if (TextUtils.isEmpty(year)) {
            showToast("请选择年份", 1);
            return;
        }
        if (TextUtils.isEmpty(diquid)) {
            showToast("请选择地区", 1);
            return;
        }
        if (TextUtils.isEmpty(mileage)) {
            showToast("请选择里程数", 1);
            return;
        }
        if (TextUtils.isEmpty(color)) {
            showToast("请选择车身颜色", 1);
            return;
        }
        final Map<String, String> params = new HashMap<String, String>();
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        // Every post made here is sent with type "2".
        params.put("type", "2");
        params.put("carSerial", car_serial);
        params.put("brandStr", brandStr);
        // An unrestricted price is sent as "不限". Otherwise the unit is appended, e.g. "5-10"
        // becomes "5-10万元".
        params.put("money", (priceInterval.equals("不限") ? priceInterval : priceInterval + "万元") + "");
        // The age gets the 年 unit unless it is unrestricted, e.g. "0-3" becomes "0-3年".
        params.put("carage", (year.equals("不限") ? year : year + "年") + "");
        // Strips the trailing "/" left by the region result loop, e.g. "A/B/" becomes "A/B". The
        // field itself is changed, so a second publish attempt sends the same text.
        if (!TextUtils.isEmpty(diqutitle)) {
            if (diqutitle.endsWith("/")) {
                //去掉最后一个字符
                diqutitle = diqutitle.substring(0, diqutitle.length() - 1);
            }
        }
        // When the region is unrestricted, diqutitle is empty, so it is replaced with "不限" before
        // being sent.
        if (diquid.equals("不限")) {
            diqutitle = "不限";
        }
        params.put("area_code", diqutitle + "");
        // The colour name is sent, not the code. An unrestricted colour is sent as "车身颜色不限".
        params.put("color", (yanse.equals("不限") ? "车身颜色不限" : yanse) + "");
        // The mileage gets the unit unless it is unrestricted, e.g. "0-3" becomes "0-3万里".
        params.put("journey", (mileage.equals("不限") ? mileage : mileage + "万里") + "");
        params.put("other", ed_codition.getText().toString());
        if (car_type == null) {
            car_type = "0";
        }
        params.put("car_type", car_type);
        // The progress indicator is dismissed in executeSuccess or executeFailure.
        showProgress(getClass().getSimpleName());
        CustomerHttpClient.execute(PublishNeedBuyActivity.this,
                HxServiceUrl.savetopic, params, CustomerHttpClient.HttpMethod.POST,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String resultStr) {
                        // The success check compares against "\"success\"" because the
                        // JsonElement's text form keeps the JSON quotes. topicid must be a JSON
                        // number: a number 42 prints as "42" and parses, while a quoted value
                        // would fail parseInt.
                        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(resultStr);
                        if (jsonObject != null) {
                            if (jsonObject.has("message")) {
                                final String message = jsonObject.get("message") + "";
                                if (message.equals("\"success\"")) {
                                    final int topicid = Integer.parseInt(String.valueOf(jsonObject.get("topicid")));
                                    // The dialog is built inside runOnUiThread, so it is created
                                    // on the main thread whichever thread delivers this callback.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(
                                                    PublishNeedBuyActivity.this);
                                            builder.setTitle("发布成功");
                                            builder.setMessage("将求购信息快速分享给好友，让好友帮忙找车");
                                            builder.setPositiveButton("立即分享",
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                DialogInterface dialogInterface,
                                                                int i) {
                                                            dialogInterface.dismiss();
                                                            // The channel codes must match the ones shareTopic
                                                            // tests: "3" for the mini program, "1" for Moments,
                                                            // "4" for Weibo and "5" for QZone.
                                                            List<String> list = new ArrayList<String>();
                                                            list.add("3");//小程序
                                                            list.add("1");//朋友圈
                                                            list.add("4");//新浪微博
                                                            list.add("5");//qq空间
                                                            ShareBottomSheetDialog shareBottomSheetDialog = new ShareBottomSheetDialog(PublishNeedBuyActivity.this, list) {
                                                                @Override
                                                                public void share(String shareChannel) {
                                                                    // shareUtil is created here, before shareTopic runs,
                                                                    // because the Moments, Weibo and QZone branches call
                                                                    // it.
                                                                    shareUtil = new ShareUtil(PublishNeedBuyActivity.this);
                                                                    shareTopic(shareChannel, topicid, "求购分享");
                                                                }
                                                            };
                                                            shareBottomSheetDialog.show();
                                                        }
                                                    });
                                            builder.setNegativeButton("关闭",
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                DialogInterface dialogInterface,
                                                                int i) {
                                                            // Closing the dialog posts EventBusSkip(95) to the
                                                            // default bus. It then opens CarFriendCircleActivity
                                                            // with position 2 and finishes this screen, so
                                                            // pressing back does not return to the finished
                                                            // form.
                                                            EventBus.getDefault().post(new EventBusSkip<>(95));
                                                            dialogInterface.dismiss();
                                                            Intent intent = new Intent();
                                                            intent.setClass(PublishNeedBuyActivity.this, CarFriendCircleActivity.class);
                                                            intent.putExtra("position", 2);
                                                            startActivity(intent);
                                                            finish();
                                                        }
                                                    });
                                            builder.create().show();
                                        }
                                    });

                                    PublishNeedBuyActivity.this.handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    });

                                } else {
                                    // A message other than success is shown through the handler.
                                    // Because it came from the JsonElement's text form, it still
                                    // carries its surrounding quote characters.
                                    PublishNeedBuyActivity.this.handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast(message, 1);
                                        }
                                    });
                                }
                            } else {
                                // A response without a message field, or one that cannot be parsed
                                // into a JsonObject, shows a generic failure toast.
                                showToast("发布失败", 1);
                            }
                        } else {
                            showToast("发布失败", 1);
                        }
                    }

                    @Override
                    public void executeSuccess() {
                        // Both completion paths dismiss the progress indicator opened before the
                        // request.
                        disMissProgress();
                    }

                    @Override
                    public void executeFailure(String message) {
                        disMissProgress();
                    }
                });
    }

    /**
     * 分享
     */
    private void shareTopic(final String shareChannel, final int topicid, final String title) {
        // Chooses the share target by channel code. The web channels share a topic-detail link
        // built from HTTP_SERVICE_URLSHARE and the topic id. A code that none of the branches test
        // does nothing. Each branch runs in its own try block, so a failing share is caught
        // instead of leaving the method.
        if ("1".equals(shareChannel)) {
            try {
                String url = SystemConstant.HTTP_SERVICE_URLSHARE + "mobile/topic/topicdetailhtm.htm?&currPage=1&pageSize=25&id=" + topicid;
                shareUtil.weChatMomentWebShare(title, url, "http://www.usedcars.example/resource/web/mobile/img/appdown.jpg");
            } catch (Exception e) {
            }
        } else if ("3".equals(shareChannel)) {
            // 微信小程序
            sendMiniApps(topicid + "", title);
        } else if ("4".equals(shareChannel)) {
            try {
                // For Weibo, the text and the link are joined into one string with no separator,
                // and that string is passed as the share content.
                String url = shareContent + SystemConstant.HTTP_SERVICE_URLSHARE + "mobile/topic/topicdetailhtm.htm?&currPage=1&pageSize=25&id=" + topicid;
                shareUtil.sinaWeiboShare(this, url);
            } catch (Exception e) {
            }
        } else if ("5".equals(shareChannel)) {
            try {
                String url = SystemConstant.HTTP_SERVICE_URLSHARE + "mobile/topic/topicdetailhtm.htm?&currPage=1&pageSize=25&id=" + topicid;
                // QZone receives the title, a thumbnail image address, shareContent as the
                // summary, and the topic link.
                shareUtil.qZoneWebShare(PublishNeedBuyActivity.this, title, "http://www.usedcars.example/resource/web/mobile/img/appdown.jpg", shareContent, url);
            } catch (Exception e) {
            }
        }
    }


    /**
     * 分享小程序
     */
    private void sendMiniApps(final String topicid, final String title) {
        // The message is built and sent on a separate thread, so loading the thumbnail bitmap and
        // calling sendReq stay off the UI thread. The topic id is used twice: in the fallback web
        // link and in the mini program page path.
        final String url = SystemConstant.HTTP_SERVICE_URLSHARE + "mobile/topic/topicdetailhtm.htm?&currPage=1&pageSize=25&id=" + topicid;
        new Thread() {
            @Override
            public void run() {
                try {
                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                    miniProgramObj.webpageUrl = url; // 兼容低版本的网页链接
                    miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                    miniProgramObj.path = "pages/askbuyDetail/askbuyDetail?id=" + topicid; // 小程序页面路径
                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                    msg.title = title;                    // 小程序消息title
                    try {
                        // The fallback in the catch block makes the same call again, with the same
                        // image address.
                        msg.setThumbImage(ImageUtil.getBitmapurl("http://www.usedcars.example/resource/web/mobile/img/appdown.jpg"));
                    } catch (Exception e) {
                        msg.setThumbImage(ImageUtil.getBitmapurl("http://www.usedcars.example/resource/web/mobile/img/appdown.jpg"));
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // Gives each request a distinct transaction tag made from "webpage" and the
                    // current time.
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;  // 分享到会话
                    // The send goes through the WeChat API object held by BradaDexApplication. Any
                    // exception on this thread is caught and ignored.
                    BradaDexApplication.mWxApi.sendReq(req);
                } catch (Exception e) {
                }
            }
        }.start();
    }

    /**
     * Appends the current time in milliseconds to the type. For example, "webpage" at millisecond
     * 1000 gives "webpage1000", and a null type gives just "1000".
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches are chosen mainly by result code, because most pickers share request code 1.
        // Only the brand branch also checks requestCode and RESULT_OK. The region branch clears
        // all three region fields first, so a new selection replaces the old one instead of
        // appending to it.
        if (resultCode == 8888) {
            diqutitle = "";
            diquid = "";
            mDiquTitle = "";
            ArrayList<SystemParamDuoxuan> citylist = data.getParcelableArrayListExtra("citylist");
            String provincename = data.getStringExtra("provincename");
            // A null city list means the user chose no restriction. diquid is then set to "不限",
            // which passes the region check in PublishTopic.
            if (citylist == null) {
                tv_adress.setText("不限");
                diquid = "不限";
                diqutitle = "";
                mDiquTitle = "";
            } else {
                // Builds the joined strings with trailing separators. Cities A (code 11) and B
                // (code 12) give diqutitle "A/B/" and diquid "11,12,", and the view shows "A/B".
                // mDiquTitle is overwritten on each pass, so with a province P it ends as "P B",
                // the last city only.
                for (int i = 0; i < citylist.size(); i++) {
                    diqutitle += citylist.get(i).getName() + "/";
                    diquid += citylist.get(i).getCode() + ",";
                    if (!TextUtils.isEmpty(provincename)) {
                        mDiquTitle = provincename + " " + citylist.get(i).getName();
                    } else {
                        mDiquTitle = diqutitle.substring(0, diqutitle.length() - 1);
                    }
                }
                if (!TextUtils.isEmpty(diqutitle)) {
                    tv_adress.setText(diqutitle.substring(0, diqutitle.length() - 1));
                }
            }
        } else if (resultCode == 4444) {
            // An empty mileage becomes "不限". The label is displayed before conversion. Listed
            // labels map directly, e.g. "8-10万公里" becomes "8-10". "10万公里以上" goes through the "以上"
            // branch and becomes "10-100". The final replace removes any remaining "万公里", e.g. an
            // unlisted "6万公里" becomes "6".
            mileage = data.getStringExtra("mileage");
            if (TextUtils.isEmpty(mileage)) {
                mileage = "不限";
            }
            tv_distance.setText(mileage);
            if (!mileage.equals("不限")) {
                if (mileage.equals("1万公里内")) {
                    mileage = "0-1";
                } else if (mileage.equals("3万公里内")) {
                    mileage = "0-3";
                } else if (mileage.equals("5万公里内")) {
                    mileage = "0-5";
                } else if (mileage.equals("8万公里内")) {
                    mileage = "0-8";
                } else if (mileage.equals("10万公里内")) {
                    mileage = "0-10";
                } else if (mileage.equals("1-3万公里")) {
                    mileage = "1-3";
                } else if (mileage.equals("3-5万公里")) {
                    mileage = "3-5";
                } else if (mileage.equals("5-8万公里")) {
                    mileage = "5-8";
                } else if (mileage.equals("8-10万公里")) {
                    mileage = "8-10";
                } else if (mileage.equals("")) {
                } else if (mileage.contains("万公里以上")) {
                    mileage = mileage.replace("万公里以上", "");
                    mileage = mileage + "-100";
                } else if (mileage.contains("万公里以下")) {
                    mileage = mileage.replace("万公里以下", "");
                    mileage = "0-" + mileage;
                }
                mileage = mileage.replace("万公里", "");
            }
        } else if (resultCode == 5555) {
            // An empty year becomes "不限", and the display keeps the label. Listed labels map to
            // ranges, e.g. "3年内" becomes "0-3" and "10年以上" becomes "10-100". Any other label
            // ending in 年 just loses that character, e.g. "7年" becomes "7".
            year = data.getStringExtra("year");
            if (TextUtils.isEmpty(year)) {
                year = "不限";
            }
            mYear = year;
            tv_years.setText(mYear);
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
            }
        } else if (resultCode == 3333) {
            // The colour name always maps to a code, and any name outside the listed set,
            // including "不限", gives "0". color is therefore never empty after this branch, so the
            // colour check in PublishTopic passes.
            yanse = data.getStringExtra("yanse");
            if (TextUtils.isEmpty(yanse)) {
                yanse = "不限";
            }
            tv_color.setText(yanse);
            if (yanse.equals("黑色")) {
                color = "1";
            } else if (yanse.equals("白色")) {
                color = "4";
            } else if (yanse.equals("银灰")) {
                color = "7";
            } else if (yanse.equals("深灰")) {
                color = "8";
            } else if (yanse.equals("蓝色")) {
                color = "3";
            } else if (yanse.equals("绿色")) {
                color = "5";
            } else if (yanse.equals("香槟")) {
                color = "11";
            } else if (yanse.equals("黄色")) {
                color = "6";
            } else if (yanse.equals("红色")) {
                color = "2";
            } else {
                color = "0";
            }
        } else if (requestCode == REQUEST_FILTER_BRAND && resultCode == RESULT_OK && data != null) {
            // A missing result bean returns early, leaving the previous brand fields and the label
            // unchanged.
            BrandSelectResultBean brandSelectResultBean = (BrandSelectResultBean) data.getSerializableExtra("selectResultBrand");
            if (brandSelectResultBean == null) {
                return;
            }
            // The shown brand names become both the published text and the label. The series id
            // and the last-level id fill car_serial and car_type.
            brandStr = brandSelectResultBean.getShowbrandNames() + "";
            tv_type.setText(brandSelectResultBean.getShowbrandNames() + "");
            car_serial = brandSelectResultBean.getSecondBrandId();
            car_type = brandSelectResultBean.getLastBrandId();
        } else if (resultCode == 10088 && data != null) {
            // This result sets only the brand text, so car_serial and car_type keep whatever
            // values they held before.
            brandStr = data.getStringExtra("pingpai").toString();
            tv_type.setText(brandStr);
        } else if (resultCode == 10001 && data != null) {
            brandStr = data.getStringExtra("serial");
            // Missing ids default to 0 and are stored as the string "0".
            car_serial = data.getIntExtra("parSerial_ID", 0) + "";
            car_type = data.getIntExtra("carType_ID", 0) + "";
            tv_type.setText(brandStr);
        } else if (resultCode == 6666) {
            // An empty price becomes "不限", and the display keeps the label. Listed labels map
            // directly, e.g. "3万以下" becomes "0-3" and "100万以上" becomes "100-1000". Other "万以上" or
            // "万以下" labels become open ranges, e.g. "200万以上" becomes "200-1000". The final replace
            // removes any remaining 万.
            priceInterval = data.getStringExtra("priceInterval");
            if (TextUtils.isEmpty(priceInterval)) {
                priceInterval = "不限";
            }
            tv_price.setText(priceInterval);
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
                } else if (priceInterval.equals("")) {
                } else if (priceInterval.contains("万以上")) {
                    priceInterval = priceInterval.replace("万以上", "");
                    priceInterval = priceInterval + "-1000";
                } else if (priceInterval.contains("万以下")) {
                    priceInterval = priceInterval.replace("万以下", "");
                    priceInterval = "0-" + priceInterval;
                }
                priceInterval = priceInterval.replace("万", "");
            }
        }
        // The superclass is called after every branch except the early return for a missing brand
        // bean.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
