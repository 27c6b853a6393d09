/*
 * Shows a paged step-count ranking for a chosen area and date, with a header summarising the
 * current user's own rank, steps and likes, plus like and share actions. onCreate builds the views
 * and requests page 1; getdata posts each response back to the UI thread, appending list rows and
 * filling the header only on page 1. Further pages load from the ScrollView touch listener, which
 * bumps currentpage until the adapter holds hlistsize rows. Picking a new area in onActivityResult
 * clears the list and restarts from page 1, and tozan updates a row's like state in place after
 * the server accepts it.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.model.SportModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemParam;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CircleBar;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SportsRankActivity  extends BaseActivity implements View.OnClickListener {
    private CircleBar progress;
    private SimpleDraweeView picbg;
    private ImageView zanimg;
    private RelativeLayout fanhuilayout,share_close,fanhui_layout,diqu_layout,rl_title;
    private TextView filter_buy_car_age,shangbangbank,zhuyetitle,zannumber,steps;
    private RelativeLayout weixinhaoyoulayout,pyquanlayout,weibolayout,qqkongjianlayout,yaoqinglayout;
    private RelativeLayout toplayout;
    /**
     * Header values copied from the list response with their JSON quotes stripped; they stay empty
     * strings until a response carries the matching key.
     */
    private String frimobile = "",carpic = "",title = "",mydianzan = "",mydata = "",myno = "",total = "";
    /**
     * hlistsize caps paging: once the adapter holds this many items no further page is requested;
     * the server's hlistsize value replaces the default of 25.
     */
    private int currentpage = 1,hlistsize = 25; // currentpage当前页：默认第一页
    /**
     * createTime is fixed on the first request and reused for every later page and area change;
     * area_code is sent with both the list and the like requests.
     */
    private String createTime = "", area_name = "", area_code = "";
    private LinearLayout loadinglayout,newshare_common;
    private CommonLoadingView commonLoadingView;

    private XRecyclerView Xrecycler_newcarpublic;
    CommonAdapterRecyclerView adapter1;
    private ScrollView scrollView;
    /**
     * Content height at which the last page load was triggered, so that one content height
     * triggers at most one load.
     */
    private int scrollviewheight = 0;

    /**
     * Guards ShareSDK.initSDK so it runs only on the first opening of the share panel.
     */
    private boolean isinit = false;
    private int headviewHeightzaishou = 0;
    /**
     * 45dp converted to pixels by dip2px; scrolling past it shows toplayout.
     */
    private int heighttop = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huaxiayundong);
        census(206);
        // Views and the area extras must be set up before getdata, which reads area_code and later
        // touches the adapter and loading layout.
        initview();
        dip2px(this);
        getdata(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener removes itself after the first layout pass, so rl_title's measured height
        // is read once per resume, once it has actually been measured.
        ViewTreeObserver vto2 = rl_title.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headviewHeightzaishou = rl_title.getMeasuredHeight();
                rl_title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    public void dip2px(Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: at density 3, 45 * 3 + 0.5 =
        // 135.5 gives 135.
        heighttop = (int) (45 * scale + 0.5f);
    }

    private void initview(){
        scrollView = findViewById(R.id.scrollView);
        // Date and area come from the launching intent; an empty area falls back to the values
        // held statically in MainTabActivity.
        createTime = getIntent().getStringExtra("date");
        area_name = getIntent().getStringExtra("area_name");
        area_code = getIntent().getStringExtra("area_code");
        if (TextUtils.isEmpty(area_name)) {
            area_name = MainTabActivity.sportname;
        }
        if (TextUtils.isEmpty(area_code)) {
            area_code = MainTabActivity.sportcode;
        }
        toplayout = findViewById(R.id.toplayout);
        fanhui_layout = findViewById(R.id.fanhui_layout);
        fanhui_layout.setOnClickListener(this);

        loadinglayout = findViewById(R.id.loadinglayout);
        loadinglayout.setOnClickListener(this);
        commonLoadingView = new CommonLoadingView(this, loadinglayout, R.anim.frame,
                "正在加载...");

        progress = findViewById(R.id.progress);
        picbg = findViewById(R.id.picbg);

        fanhuilayout = findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);

        diqu_layout = findViewById(R.id.diqu_layout);
        diqu_layout.setOnClickListener(this);
        filter_buy_car_age = findViewById(R.id.filter_buy_car_age);
        zhuyetitle = findViewById(R.id.zhuyetitle);
        zannumber = findViewById(R.id.zannumber);
        zanimg = findViewById(R.id.zanimg);
        steps = findViewById(R.id.steps);
        shangbangbank = findViewById(R.id.shangbangbank);
        yaoqinglayout = findViewById(R.id.yaoqinglayout);
        yaoqinglayout.setOnClickListener(this);

        rl_title = findViewById(R.id.rl_title);
        rl_title.setOnClickListener(this);

        Xrecycler_newcarpublic = findViewById(R.id.Xrecycler_newcarpublic);
        Xrecycler_newcarpublic.setrefresh(true);
        // The list never scrolls itself, so the outer ScrollView does all scrolling and its touch
        // listener drives paging.
        Xrecycler_newcarpublic.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Each row shows rank, avatar, name, company, steps and likes; tapping the like area likes
        // that person, tapping the row opens their profile by mobile number.
        adapter1 = new CommonAdapterRecyclerView<SportModel>
                (BaseActivity.activity, R.layout.huaxiayundong_item, new ArrayList<SportModel>()) {

            @Override
            protected void convert(ViewHolderRecyclerView holder, final SportModel toolModel, final int position) {
                try{
                    holder.setText(R.id.paiming, "" + toolModel.getCityNum());
                    holder.setImageURL(R.id.touxiang, "" + toolModel.getPic());
                    holder.setText(R.id.name, "" + toolModel.getUsername());
                    holder.setText(R.id.companyname, "" + toolModel.getCompany()); //公司名
                    holder.setText(R.id.steps, "" + toolModel.getData()); //步数
                    // Steps above 10000 turn orange, otherwise green: "10001" is orange, "10000"
                    // green; a non-numeric value throws, is swallowed, and keeps whatever colour
                    // the recycled view had.
                    try{
                        if (Integer.parseInt(toolModel.getData()) > 10000){
                            holder.setTextColor(R.id.steps, Color.parseColor("#ff6600")); //超过10000 将字体颜色更改为橙色
                        }else{
                            holder.setTextColor(R.id.steps, Color.parseColor("#00bd3a"));
                        }
                    }catch (Exception e){}
                    // A byme of "1" marks a person the current user has already liked; it picks
                    // the red icon here and blocks a second like below.
                    if (!TextUtils.isEmpty(toolModel.getByme()) && toolModel.getByme().equals("1")) {
                        holder.getView(R.id.iv_zan).setBackgroundResource(R.drawable.ranking_like_red);
                    } else {
                        holder.getView(R.id.iv_zan).setBackgroundResource(R.drawable.ranking_like_gray);
                    }
                    holder.setText(R.id.receivezan, "" + toolModel.getDianzan());
                    holder.getView(R.id.numberlayout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(toolModel.getByme()) && toolModel.getByme().equals("1")) {
                                Toast.makeText(SportsRankActivity.this, "您已经点过赞了,给其他人点赞去吧", Toast.LENGTH_SHORT).show();
                            } else {
                                tozan(toolModel, position);
                            }
                        }
                    });
                    holder.getView(R.id.zuiwaicenglayout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SportsRankActivity.this, NewPersonInfoActivity2.class);
                            intent.putExtra("mobile", "" + toolModel.getAppMobile());
                            startActivity(intent);
                        }
                    });
                }catch (Exception e){
                }

            }
        };
        Xrecycler_newcarpublic.setAdapter(adapter1);

        // Always returns false so the ScrollView still handles the touch itself; the work here is
        // only visibility and paging checks on ACTION_MOVE.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        int innerHeight = scrollView.getChildAt(0)
                                .getMeasuredHeight();// scrollview实际高度
                        int outerHeight = scrollView.getScrollY(); // 已划出去高度
                        int height = scrollView.getHeight(); // scrollview显示高度
                        // The visibility checks make each switch happen once per threshold
                        // crossing rather than on every move event.
                        if (outerHeight >= heighttop && toplayout.getVisibility() == View.GONE){ //toplayout == 45
                            toplayout.setVisibility(View.VISIBLE);
                        }else if (outerHeight < heighttop && toplayout.getVisibility() == View.VISIBLE){
                            toplayout.setVisibility(View.GONE);
                        }

                        // A load fires when the visible bottom is within 900 pixels of the content
                        // end: content 3000, view 1200, scrolled 900 gives 900 + 1200 + 900 =
                        // 3000, which triggers. Comparing against scrollviewheight stops repeat
                        // loads until new rows grow the content, and fewer than 5 items never
                        // pages.
                        if (innerHeight != scrollviewheight
                                && (outerHeight + height + 900) >= innerHeight && adapter1.getItemCount() >= 5) {// 还有900,滑动到底部需要加载
                            scrollviewheight = innerHeight;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // When the adapter already holds hlistsize items, nothing is
                                    // requested and only the loading indicators are cleared.
                                    if (adapter1 == null|| adapter1.getItemCount() >= hlistsize ) {
                                        hideRefresh();
                                    } else {
                                        currentpage++;
                                        getdata(false);

                                    }
                                }
                            }, 100);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // The loading animation stays up until hideRefresh runs from a request callback.
        if (loadinglayout != null){
            commonLoadingView.show();
        }

        // The four share buttons and the close button live inside the newshare_common panel, which
        // yaoqinglayout shows and share_close hides.
        newshare_common = findViewById(R.id.newshare_common);
        weixinhaoyoulayout = newshare_common.findViewById(R.id.weixinhaoyoulayout);
        weixinhaoyoulayout.setOnClickListener(this);
        pyquanlayout = newshare_common.findViewById(R.id.pyquanlayout);
        pyquanlayout.setOnClickListener(this);
        weibolayout = newshare_common.findViewById(R.id.weibolayout);
        weibolayout.setOnClickListener(this);
        qqkongjianlayout = newshare_common.findViewById(R.id.qqkongjianlayout);
        qqkongjianlayout.setOnClickListener(this);
        share_close = newshare_common.findViewById(R.id.share_close);
        share_close.setOnClickListener(this);

    }
    /**
     * Fills the header from the page-1 response fields; each step sits inside the try, so a
     * failure stops the remaining steps.
     */
    private void setvalue(){
        try{
            Uri image_uri = Uri.parse(""+carpic);
            picbg.setImageURI(image_uri);

            filter_buy_car_age.setText("" + area_name);
            zhuyetitle.setText("" + title);
            zannumber.setText("" + mydianzan);
            try{
                // A positive like count shows the red icon; zero, negative or a non-numeric count
                // shows gray or leaves the icon unchanged.
                if (Integer.parseInt(mydianzan) > 0){
                    zanimg.setBackgroundResource(R.drawable.ranking_like_red);
                }else{
                    zanimg.setBackgroundResource(R.drawable.ranking_like_gray);
                }
            }catch (Exception e){}

            steps.setText("" + mydata);
            shangbangbank.setText("" + myno);

            // Both total and mydata must parse as integers or the progress bar is left as it was;
            // the second argument to update is passed through as 3000.
            progress.setMaxstepnumber(Integer.parseInt(total));
            progress.update(Integer.parseInt(mydata),3000);
        }catch (Exception e){}
    }

    /**
     * 点赞
     */
    private void tozan(final SportModel toolModel, final int position) {
        // The liked person is identified by their mobile number, and the area code scopes the like
        // to the ranking being viewed.
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", BradaDexApplication.appmobile);
        params.put("token", BradaDexApplication.apptoken);
        params.put("point2sb", "" + toolModel.getAppMobile());
        params.put("areaCode", "" + area_code); //点赞传区域编码

        CustomerHttpClient.execute(this, "http://www.carmarket.example/mobile/hxhealthpoint.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            public void executeSuccess() {
            }

            public void executeFailure(String errorMsg) {
            }

            public void execute(String argSrc) {

                JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(argSrc);
                if (jsonobject != null) {
                    if (jsonobject.has("success")) {
                        final String pageinfo = "" + jsonobject.get("success");
                        // The element's string form keeps its JSON quotes, so a success value of
                        // "success" compares as the quoted text; any other value is shown as a
                        // toast, quotes included.
                        if (pageinfo.equals("\"success\"")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The liked row is read at index position - 1 of the adapter's
                                    // data, marked as liked and its count raised by one, so the
                                    // list updates without a reload; a non-numeric count throws
                                    // and is swallowed.
                                    try {
                                        Toast.makeText(SportsRankActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                                        ((SportModel) adapter1.getDatas().get(position - 1)).setByme("1");
                                        int zan = Integer.parseInt(((SportModel) adapter1.getDatas().get(position - 1)).getDianzan()) + 1;
                                        ((SportModel) adapter1.getDatas().get(position - 1)).setDianzan("" + zan);
                                        adapter1.notifyDataSetChanged();
                                    } catch (Exception e) {
                                    }

                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(SportsRankActivity.this, "" + pageinfo, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests one page of the ranking for createTime and area_code; with reload the list is
     * cleared and paging restarts at page 1 before the request is built.
     */
    private void getdata(final boolean reload) {
        try {
            // With no date passed in, today's date is formatted as yyyy-MM-dd, for example
            // 2000-01-31, and kept for later pages.
            if (TextUtils.isEmpty(createTime)) {
                long currentTime = System.currentTimeMillis();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date curDate = new Date(currentTime);
                createTime = formatter.format(curDate);
            }

            if (reload) {
                if (adapter1 != null)
                    adapter1.clear();
                currentpage = 1;
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("mobile", BradaDexApplication.appmobile);
            params.put("token", BradaDexApplication.apptoken);
            params.put("currPage", "" + currentpage);
            params.put("createTime", "" + createTime);
            params.put("areaCode", "" + area_code);
            // The page size sent is fixed at 25, matching the default hlistsize.
            params.put("pageSize", "" + 25); //每页数量
            CustomerHttpClient.execute(this, "http://www.carmarket.example/mobile/getDataByDate.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                public void executeSuccess() {
                    hideRefresh();
                }

                public void executeFailure(String errorMsg) {
                    hideRefresh();
                }

                public void execute(String argSrc) {

                    JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(argSrc);
                    final List<SportModel> carList;
                    if (jsonobject != null) {
                        // A response without hlist adds no rows but still updates the header
                        // fields below.
                        if (jsonobject.has("hlist")) {
                            String carlist = "" + jsonobject.get("hlist");
                            carList = JsonUtil.jsonToList(carlist, new TypeToken<List<SportModel>>() {
                            }.getType());
                        } else {
                            carList = null;
                        }
                        if (carList != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < carList.size(); i++) {
                                        adapter1.addData(carList.get(i));
                                    }
                                }
                            });
                        }
                        if (jsonobject.has("carpic")) {
                            // JsonElement's string form wraps string values in quotes, so every
                            // quote is removed to get the bare value.
                            carpic = ("" + jsonobject.get("carpic")).replaceAll("\"", "");
                        }
                        if (jsonobject.has("frimobile")) {
                            frimobile = ("" + jsonobject.get("frimobile")).replaceAll("\"", "");
                        }

                        if (jsonobject.has("title")) {
                            title = ("" + jsonobject.get("title")).replaceAll("\"", "");
                        }
                        if (jsonobject.has("mydianzan")) {
                            mydianzan = ("" + jsonobject.get("mydianzan")).replaceAll("\"", "");
                        }
                        if (jsonobject.has("mydata")) {
                            mydata = ("" + jsonobject.get("mydata")).replaceAll("\"", "");
                        }
                        if (jsonobject.has("myno")) {
                            myno = ("" + jsonobject.get("myno")).replaceAll("\"", "");
                        }
                        if (jsonobject.has("total")) {
                            total = ("" + jsonobject.get("total")).replaceAll("\"", "");
                        }

                        if (jsonobject.has("hlistsize")) {
                            try {
                                // Quotes are not stripped here, so only a bare JSON number parses;
                                // any other form leaves the previous hlistsize in place.
                                hlistsize = Integer.parseInt("" + jsonobject.get("hlistsize"));
                            } catch (Exception e) {
                            }
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The header is refreshed only for page 1, so later pages and
                                // their header fields do not overwrite it.
                                if (currentpage == 1){
                                    setvalue();
                                }
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The result code, not request code 6000, selects this branch; levels 0, 1 and 2 mean
            // the whole country, a province, or a province plus city.
            if (resultCode == 90001 && data != null) {
                int level = data.getIntExtra("arear_level", 0);
                if (level == 0) {
                    filter_buy_car_age.setText("全国");
                    area_code = "100000";
                    area_name = "全国";
                } else if (level == 1) {
                    SystemParam systemparam = (SystemParam) data.getSerializableExtra("province");
                    filter_buy_car_age.setText(systemparam.getName());
                    area_code = systemparam.getCode();
                    area_name = systemparam.getName();
                } else if (level == 2) {
                    SystemParam systemparam = (SystemParam) data.getSerializableExtra("province");
                    SystemParam systemparam1 = (SystemParam) data.getSerializableExtra("city");
                    filter_buy_car_age.setText(systemparam.getName() + " " + systemparam1.getName());
                    // For a city the request uses the city's code while the shown name joins
                    // province and city names with a space.
                    area_code =systemparam1.getCode();
                    area_name = systemparam.getName() + " " + systemparam1.getName();
                }
                // Clears the list and fetches page 1 for the new area, which also refreshes the
                // header.
                getdata(true);
            }
        } catch (Exception e) {}
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fanhuilayout:
            case R.id.fanhui_layout:
                SportsRankActivity.this.finish();
                break;
            // Opens the profile for frimobile, taken from the last list response, so it is empty
            // before any response arrives.
            case R.id.rl_title:
                Intent intent = new Intent(SportsRankActivity.this, NewPersonInfoActivity2.class);
                intent.putExtra("mobile", "" + frimobile);
                SportsRankActivity.this.startActivity(intent);
                break;
            // The result comes back through onActivityResult with result code 90001.
            case R.id.diqu_layout:
                Intent pintent = new Intent(SportsRankActivity.this, ProvinceActivity.class);
                pintent.putExtra("getareartpe", true);
                startActivityForResult(pintent, 6000);
                break;
            // ShareSDK is initialised once before the share panel is first shown, since the share
            // buttons inside it call into ShareSDK.
            case R.id.yaoqinglayout:
                if (!isinit) {
                    ShareSDK.initSDK(this);
                    isinit = true;
                }
                newshare_common.setVisibility(View.VISIBLE);
                break;
            // Each share branch builds its parameters and calls share; any exception is swallowed,
            // so a failed share shows nothing.
            case R.id.weixinhaoyoulayout:
                try {
                    Platform plat = ShareSDK.getPlatform(BaseActivity.context,
                            Wechat.NAME);
                    Wechat.ShareParams sp = new Wechat.ShareParams();
                    sp.title = "优车运动";
                    sp.text = "工作在忙，也不要忘了运动\n上优车看看我在同行中的步数排名吧";
                    sp.shareType = Platform.SHARE_WEBPAGE;
                    sp.url = SystemConstant.HTTP_SERVICE_URLSHARE + "help/hx_exercise.htm";
                    sp.imageUrl = "http://www.carmarket.example/resource/web/mobile/img/appdown.jpg";
                    plat.share(sp);
                } catch (Exception e) {
                }
                break;
            case R.id.pyquanlayout:
                try {
                    Platform plat2 = ShareSDK.getPlatform(BaseActivity.context,
                            WechatMoments.NAME);
                    WechatMoments.ShareParams sp2 = new WechatMoments.ShareParams();
                    sp2.title = "工作在忙，也不要忘了运动\n上优车看看我在同行中的步数排名吧";
                    sp2.shareType = Platform.SHARE_WEBPAGE;
                    sp2.url = SystemConstant.HTTP_SERVICE_URLSHARE + "help/hx_exercise.htm";
                    sp2.imageUrl = "http://www.carmarket.example/resource/web/mobile/img/appdown.jpg";
                    plat2.share(sp2);
                } catch (Exception e) {
                }
                break;
            case R.id.weibolayout:
                try {
                    Toast.makeText(context, "分享中请稍后。。。", Toast.LENGTH_LONG)
                            .show();
                    Platform.ShareParams spweibo = new Platform.ShareParams();
                    spweibo.setText("工作在忙，也不要忘了运动\n上优车看看我在同行中的步数排名吧  "
                            + SystemConstant.HTTP_SERVICE_URLSHARE + "help/hx_exercise.htm");
                    // Weibo gets the link inside the text, and a listener reports the outcome; the
                    // other platforms here share without one.
                    Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                    weibo.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onError(final Platform arg0, int arg1,
                                            Throwable arg2) {
                            // Only an error with no throwable shows the failure toast; an error
                            // with a throwable posts an empty task and shows nothing.
                            if (arg2 == null) { // 分享失败
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, "分享失败",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }
                        }

                        @Override
                        public void onComplete(Platform arg0, int arg1,
                                               HashMap<String, Object> arg2) {
                            // Toasts are posted with runOnUiThread so they run on the UI thread
                            // whichever thread calls back.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "分享成功",
                                            Toast.LENGTH_LONG).show();
                                }
                            });
                        }

                        @Override
                        public void onCancel(Platform arg0, int arg1) {
                        }
                    });
                    weibo.share(spweibo);

                } catch (Exception e) {
                }
                break;
            case R.id.qqkongjianlayout:
                try {
                    Platform.ShareParams spqq = new Platform.ShareParams();
                    spqq.setTitle("优车运动");
                    spqq.setTitleUrl(SystemConstant.HTTP_SERVICE_URLSHARE + "help/hx_exercise.htm");
                    spqq.setText("工作在忙，也不要忘了运动\n上优车看看我在同行中的步数排名吧");
                    spqq.setImageUrl("http://www.carmarket.example/resource/web/mobile/img/appdown.jpg");
                    spqq.setComment("我对此分享内容的评论");
                    spqq.setSite("工作在忙，也不要忘了运动\n上优车看看我在同行中的步数排名吧");
                    spqq.setSiteUrl(SystemConstant.HTTP_SERVICE_URLSHARE + "help/hx_exercise.htm");
                    // QZone is looked up by its platform name string rather than through a
                    // platform class constant.
                    Platform qzone = ShareSDK.getPlatform(BaseActivity.context, "QZone");
                    qzone.share(spqq);
                } catch (Exception e) {
                }
                break;
            case R.id.share_close:
                newshare_common.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Called from both request outcomes and when paging stops; it hides the loading layout, ends
     * the recycler's refresh and footer, and redraws the list, all on the UI thread.
     */
    private void hideRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadinglayout != null) {
                    loadinglayout.removeAllViews();
                    loadinglayout.setVisibility(View.GONE);
                }
                Xrecycler_newcarpublic.refreshComplete();
                Xrecycler_newcarpublic.footerView.hide();
                adapter1.notifyDataSetChanged();
            }
        });
    }
}
