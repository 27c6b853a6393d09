/*
 * Shows a paged list of wholesale car listings from the server and lets the user narrow it by
 * area, brand, price and car age through slide-in chooser panels. Each chooser view reports a pick
 * through one of the listener callbacks, which queues a Message for MyHandler; the handler updates
 * the tab label and the filter fields, and for area, all brands, price and age it resets currPage
 * to 1 and calls getCarData. getCarData sends the filter fields as query parameters, replaces or
 * extends the adapter's items, and on every finish calls search to rebuild the row of removable
 * filter chips. Button visibility outside the fragment is driven by ACTION_SHOW broadcasts, while
 * ACTION broadcasts come back through myReceiver to reopen panels or confirm multi-select choices.
 * Row buttons post EventBusSkip events that Onevent turns into the share dialog, a phone lookup or
 * a VIP prompt.
 */
package com.bradadex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.WholeSaleExpressCarListAdapter;
import com.bradadex.adapter.WholesalePicListAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.fragment.dialogfragment.ShareDialogFragment;
import com.bradadex.listener.ChooseListener;
import com.bradadex.listener.PifaKuaicheListener;
import com.bradadex.listener.ShaixuanListener;
import com.bradadex.model.CarFilter;
import com.bradadex.model.CarSerial;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.NewHistorySave;
import com.bradadex.model.PidaKuaicheVO;
import com.bradadex.model.SellCarModel;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.model.WeizhangCity;
import com.bradadex.model.WeizhangProvince;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemParam;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.CarAgeView;
import com.bradadex.ui.CarBrandLastView;
import com.bradadex.ui.CarBrandSecondView;
import com.bradadex.ui.CarBrandView;
import com.bradadex.ui.CarPriceView;
import com.bradadex.ui.CitychooseViewDuoxuan;
import com.bradadex.ui.CitychooseViewSecond;
import com.bradadex.ui.FilterConditionActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.ViewPagerActivityFor4SDian;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ShareUtil;
import com.bradadex.view.MultiImageView;
import com.bradadex.view.MyHorizontalScrollView;
import com.bradadex.view.Util;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PifaKuaicheFragment extends BaseFragment implements XRecyclerView.LoadingListener, ShaixuanListener, ChooseListener, View.OnClickListener, PifaKuaicheListener {

    /**
     * Bundle keys shared by newInstance and onCreate; their values become brandName1 and
     * brandName2, so a fragment built through newInstance starts its first request already
     * filtered by brand.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * Action that myReceiver is registered for in initView; the receiver reads the string extra
     * "show" from such an intent to decide which chooser panel to reopen or which multi-select
     * choice to confirm.
     */
    private static final String ACTION = "com.bradadex.SENDBROADCAST";
    /**
     * Action of every broadcast this fragment sends from showbutton, showbutton1, showbutton2,
     * showbuttonchengshi, hidebutton, addone and the brand tab click. Only boolean extras are put
     * on it: "show" plus at most one flag such as show1, show2, showcity, quxiao or duoxuanerji.
     * Nothing in this fragment receives it.
     */
    private static final String ACTION_SHOW = "com.bradadex.showbutton";


    /**
     * Adapter that xRecyclerView actually displays. getCarData replaces its items on page 1 and
     * appends on later pages, and each row is bound by initAdapter2.
     */
    private BaseAdapter adapter;
    //区域选择布局
    LinearLayout city_choose_layout1;
    /**
     * Panel for the first city level, filled by citychooseview; city_choose_layout1 on the line
     * above holds the second level that REFRESH_CITY1 slides in.
     */
    RelativeLayout city_choose_layout;

    //品牌选择布局
    RelativeLayout brand_choose_layout;
    //二级品牌选择布局
    LinearLayout brand_choose_secind_layout;
    //最终品牌选择
    LinearLayout brand_choose_last_layout;

    //价格选择布局
    RelativeLayout price_choose_layout;
    //车龄布局
    RelativeLayout carage_choose_layout;
    //城市
    CitychooseViewDuoxuan citychooseview = new CitychooseViewDuoxuan();
    /**
     * Second-level city chooser shown in city_choose_layout1 after doItemcity receives a name
     * outside its short list; its picks come back through doItemcity2.
     */
    CitychooseViewSecond citychooseviewsecond = new CitychooseViewSecond();
    CarBrandView carbrandview = new CarBrandView();
    /**
     * First-level brand last tapped, stored by doItembrand_first. myReceiver's "second" action
     * returns without reopening the second-level panel while this is still null.
     */
    private CarSerial carserial_fanhui = null;
    /**
     * Second-level brand list; MyHandler reads its checked maps, parent_carserial and secondid
     * when a brand choice is confirmed or finished.
     */
    CarBrandSecondView carsecondbrandview = new CarBrandSecondView();//车系列表
    CarBrandLastView carbrandlastview = new CarBrandLastView();//详细车型列表
    CarPriceView carpriceview = new CarPriceView();
    CarAgeView carageview = new CarAgeView();
    /**
     * Message codes for MyHandler. Only their distinctness matters, but myReceiver sends two of
     * them as literals, 777771 for REFRESH_BRANDCHECKBOX and 777772 for REFRESH_BRANDCHECKBOXCITY,
     * so changing a value here means changing those literals too.
     */
    private static final int REFRESH_BRANDLAST = 5555551;
    /**
     * Each isshow flag tracks whether its panel is open, so a second tap on the same tab in
     * onClick closes it. Tab clicks, myReceiver and the handler cases clear the flags of the
     * panels they hide.
     */
    protected boolean isshowprice = false;
    private final static int REFRESH_PRICE = 333333;
    protected boolean isshowcarage = false;
    private final static int REFRESH_AGE = 444444;
    protected boolean isshowcity = false;
    private final static int REFRESH_CITY = 666666;

    private final static int REFRESH_CITY1 = 666661;
    private final static int REFRESH_BRANDALL = 777777;
    private final static int REFRESH_BRANDCHECKBOX = 777771;
    private final static int REFRESH_BRAND1 = 123456;
    private final static int REFRESH_BRAND_TT = 881888;
    private final static int REFRESH_BRAND_FINISH = 882888;
    private final static int REFRESH_BRANDFRIST = 555555;
    private final static int REFRESH_BRANDSECOND = 999999;
    /**
     * 区域选择 多选
     */
    private final static int REFRESH_BRANDCHECKBOXCITY = 777772;
    /**
     * Single handler through which every chooser callback is applied; it also runs the 300 ms
     * delayed broadcasts of showbutton and addone and the 2 s delayed brand load of getjson.
     * sendMessage only queues, so when a callback runs on the handler's own thread, the code after
     * the send finishes before the matching case runs.
     */
    MyHandler handler = new MyHandler();

    /**
     * Slide animations loaded in initView: translate opens a panel, translateout closes one, and
     * translate1 brings in the second and last brand levels and the second city level.
     */
    Animation translate = null;
    Animation translateout = null;
    Animation translate1 = null;

    /**
     * Applies each chooser result on the handler's thread. Cases that change a request filter
     * (area, all brands, price, age) reset currPage to 1 and call getCarData; the brand selection
     * cases only update the tab label, duoxuanpinpai and carfilter and leave the list as it is.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Built only by REFRESH_BRANDCHECKBOX as the checked names joined by " or "; the
            // leading space keeps the string non-empty, so the trim further down always has
            // something to cut.
            String condition = " ";
            switch (msg.what) {
                case REFRESH_CITY1:
                    SystemParam city1 = (SystemParam) msg.obj;
                    citychooseviewsecond.setdata1(city1);
                    showbuttonchengshi();
                    city_choose_layout1.setVisibility(View.VISIBLE);
                    city_choose_layout1.startAnimation(translate1);
                    break;
                // A final area pick. A null msg.obj returns before any field or panel changes, so
                // the previous area stays in force.
                case REFRESH_CITY:

                    city = (SystemParam) msg.obj;
                    if (city == null) {
                        return;
                    }
                    tv_diqu.setText(city.getName().toString().trim());
                    PifaKuaicheFragment.this.areaName = city.getName().toString().trim();
                    PifaKuaicheFragment.this.areaCode = city.getCode();
                    // A single pick replaces any multi-select state in the first-level city
                    // chooser, and both city panels close.
                    citychooseview.deletechoose();
                    city_choose_layout.setVisibility(View.INVISIBLE);
                    city_choose_layout1.setVisibility(View.INVISIBLE);

                    // The code is read again from the message; code "100000" empties both areaCode
                    // and areaName, so getCarData sends an empty areaCode and search adds no area
                    // chip, while tv_diqu keeps the name set above.
                    areaCode = ((SystemParam) msg.obj).getCode();
                    if (areaCode.equals("100000")) {
                        areaCode = "";
                        areaName = "";
                    }


                    // Page 1 makes getCarData's reply replace the list rather than append to it.
                    currPage = 1;
                    getCarData();


                    break;
                // The all-brands choice clears both brand names, closes the first two brand
                // panels, resets the label and reloads from page 1.
                case REFRESH_BRANDALL:
                    isshowbrand = false;
                    brand_choose_layout.setVisibility(View.INVISIBLE);
                    brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                    tv_pingpai.setText("品牌");
                    brandName1 = "";
                    brandName2 = "";
                    currPage = 1;
                    getCarData();

                    break;
                // Confirms a multi-select brand choice, queued by myReceiver on "tijiao" or
                // "tijiaoerji". Those branches set choosetemp right after queuing, and on the same
                // looper the assignment is done before this case runs. No reload happens here; the
                // result lives in carfilter, duoxuanpinpai and the tab label.
                case REFRESH_BRANDCHECKBOX:


                    // duoxuanpinpai and easyC start empty, so a confirmation with nothing checked
                    // ends with duoxuanpinpai empty and the label back to 品牌.
                    duoxuanpinpai = "";
                    String easyC = "";
                    // choosetemp 1 reads the first-level view's maps and 2 the second-level view's
                    // maps; any other value skips both blocks and only closes the panels.
                    if (choosetemp == 1) {
                        if (carfilter == null) {
                            carfilter = new CarFilter();
                        }
                        carfilter.setChooseduoxuanjibie(1);

                        try {
                            //拼接选中的serialId

                            Iterator iterator = carbrandview.isCheckMapid.entrySet().iterator();
                            // Keys whose value is true are joined with a trailing comma and the
                            // last comma cut, so checked ids 12 and 18 give "12,18," and then
                            // "12,18", in the map's iteration order. With nothing checked the
                            // string stays empty and the earlier serialId in carfilter is kept. An
                            // exception is swallowed so the label update below still runs.
                            String serilaid = "";
                            while (iterator.hasNext()) {
                                Map.Entry m = (Map.Entry) iterator.next();
                                if ((Boolean) m.getValue() == true) {
                                    serilaid += (String) m.getKey() + ",";

                                }
                            }
                            if (!TextUtils.isEmpty(serilaid) && serilaid.length() > 1) {
                                carfilter.setSerialId(serilaid.substring(0, serilaid.length() - 1));

                            }
                        } catch (Exception e) {
                        }
                        // isCheckMap is keyed by name; the first true entry in iteration order
                        // becomes easyC for the label, and every true entry goes into
                        // duoxuanpinpai with a trailing comma, e.g. "A,B,".
                        for (Map.Entry<String, Boolean> entry : carbrandview.isCheckMap.entrySet()) {
                            if (entry.getValue()) {
                                if (easyC.equals("")) {
                                    easyC = entry.getKey();
                                }
                                condition += entry.getKey() + " or ";
                                duoxuanpinpai += entry.getKey() + ",";
                            }
                        }

                    } else if (choosetemp == 2) {
                        if (carfilter == null) {
                            carfilter = new CarFilter();
                        }
                        carfilter.setChooseduoxuanjibie(2);

                        // For a second-level choice the parent first-level brand is stored too, so
                        // carfilter holds the level-one id and title alongside the checked
                        // second-level ids.
                        if (carsecondbrandview.parent_carserial != null) {
                            carfilter.setYijiserialid(carsecondbrandview.parent_carserial.getId());
                            carfilter.setYijiserialtitle(carsecondbrandview.parent_carserial.getTitle());
                        }
                        try {
                            //拼接选中的serialId

                            Iterator iterator = carsecondbrandview.isCheckMapid.entrySet().iterator();
                            String serilaid = "";
                            while (iterator.hasNext()) {
                                Map.Entry m = (Map.Entry) iterator.next();
                                if ((Boolean) m.getValue() == true) {
                                    serilaid += (String) m.getKey() + ",";

                                }
                            }
                            if (!TextUtils.isEmpty(serilaid) && serilaid.length() > 1) {
                                carfilter.setSerialId(serilaid.substring(0, serilaid.length() - 1));

                            }
                        } catch (Exception e) {
                        }

                        for (Map.Entry<String, Boolean> entry : carsecondbrandview.isCheckMap.entrySet()) {
                            if (entry.getValue()) {
                                if (easyC.equals("")) {
                                    easyC = entry.getKey();
                                }
                                condition += entry.getKey() + " or ";
                                duoxuanpinpai += entry.getKey() + ",";
                            }
                        }

                    }

                    // Cuts the last three characters: " A or B or " becomes " A or B ". With
                    // nothing checked condition is just " ", substring gets a negative end and
                    // throws, and the empty catch lets the case continue.
                    if (condition != null && !condition.equals("")) {
                        try {
                            condition = condition.substring(0, condition.length() - 3);

                        } catch (Exception e) {

                        }
                    }

                    // Closes the brand panels and shows easyC, the first checked name, or 品牌 when
                    // none was checked.
                    isshowbrand = false;
                    brand_choose_layout.setVisibility(View.INVISIBLE);
                    brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                    if (TextUtils.isEmpty(easyC)) {
                        tv_pingpai.setText("品牌");
                    } else {
                        tv_pingpai.setText(easyC);
                    }


                    break;
                // Turns the price chooser's label into pfPrice, a "min-max" string sent to the
                // server. A label containing 万以下 always maps to "0-3", one containing 万以上 to
                // "100-999", 不限 to empty, and anything else just loses 万, so "5-10万" becomes
                // "5-10".
                case REFRESH_PRICE:

                    String pricestr = (String) msg.obj;
                    // Any label other than 不限 is shown unchanged on the price tab.
                    if (pricestr.equals("不限")) {
                        tv_jiage.setText("价格");
                        isshowprice = false;
                        pfPrice = "";

                    } else {
                        tv_jiage.setText(pricestr);
                    }
                    // The panel closes for every price, including 不限.
                    isshowprice = false;
                    price_choose_layout.setVisibility(View.INVISIBLE);
                    if (pricestr.contains("万以下")) {
                        pfPrice = "0-3";
                    } else if (pricestr.contains("万以上")) {
                        pricestr = pricestr.replace("万以上", "");
                        pfPrice = "100-999";
                    } else if (pricestr.equals("不限")) {
                        pfPrice = "";
                    } else {
                        pfPrice = pricestr.replace("万", "");
                    }

                    currPage = 1;
                    getCarData();
                    break;
                // Converts the age chooser's label into carAge. 全部 clears it; a label with 内
                // becomes a range from zero, so "3年内" gives "0-3"; other labels drop every 年, so
                // "1-3年" gives "1-3". A label ending in 年年 first loses its last character, and
                // that shortened text is what the tab shows.
                case REFRESH_AGE:
                    String brandstra = (String) msg.obj;
                    if (brandstra.equals("全部")) {
                        tv_cheling.setText("车龄");
                        carAge = "";
                    } else {
                        if (brandstra.endsWith("年年")) {
                            brandstra = brandstra.substring(0, brandstra.length() - 1);
                            carAge = brandstra.replaceAll("年", "");
                        } else if (brandstra.contains("内")) {
                            carAge = "0-" + brandstra.replaceAll("年内", "");
                        } else {
                            carAge = brandstra.replaceAll("年", "");
                        }
                        tv_cheling.setText(brandstra);
                    }
                    isshowcarage = false;
                    carage_choose_layout.setVisibility(View.INVISIBLE);
                    currPage = 1;
                    getCarData();
                    break;
                // Opens the last brand level. msg.obj is "serialname-serialid-carid" from
                // doItembrand_last and arg1 the tapped position; the view starts loading its data,
                // the buttons are broadcast, and then the panel slides in.
                case REFRESH_BRANDLAST:
                    String info = (String) msg.obj;
                    carbrandlastview.setCarSerial(info, msg.arg1);
                    carbrandlastview.getData();
                    showbutton2();
                    brand_choose_last_layout.setVisibility(View.VISIBLE);
                    brand_choose_last_layout.startAnimation(translate1);
                    break;
                // A first-level brand was tapped: the second-level list gets that brand and
                // position, showbutton1 broadcasts its buttons, and the panel slides in over the
                // first level, which is left visible underneath.
                case REFRESH_BRANDFRIST:
                    CarSerial carfrist = (CarSerial) msg.obj;
                    int position = msg.arg1;
                    carsecondbrandview.setCarSerial(carfrist, position);
                    showbutton1();
                    brand_choose_secind_layout.setVisibility(View.VISIBLE);
                    brand_choose_secind_layout.startAnimation(translate1);
                    break;
                // Applies a second-level pick sent by dpItembrand(String). All three brand panels
                // close and the label shows the text before the first comma, so "A,B" shows "A"
                // and an empty item shows 品牌. A null item throws inside the try after the panels
                // are closed, leaving the label unchanged.
                case REFRESH_BRAND1:
                    try {
                        carbrandview.adapter.notifyDataSetChanged();
                        isshowbrand = false;
                        brand_choose_layout.setVisibility(View.INVISIBLE);
                        brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                        brand_choose_last_layout.setVisibility(View.INVISIBLE);
                        String brandstrs1 = (String) msg.obj;
                        String[] brandstr1 = brandstrs1.split(",");
                        if (brandstr1 != null) {
                            if (brandstr1.length > 0) {
                                if (TextUtils.isEmpty(brandstr1[0])) {
                                    tv_pingpai.setText("品牌");
                                } else {
                                    tv_pingpai.setText(brandstr1[0]);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                    break;

                case REFRESH_BRAND_TT:
                    // A single brand from dpItembrand(carId, brandName); all brand panels close
                    // before the label is set.
                    carbrandview.adapter.notifyDataSetChanged();
                    isshowbrand = false;
                    brand_choose_layout.setVisibility(View.INVISIBLE);
                    brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                    brand_choose_last_layout.setVisibility(View.INVISIBLE);
                    String brandstrs = (String) msg.obj;
                    // Shows the text after the first dash of "brandName-carId". An empty carId
                    // makes split drop the trailing part, and 品牌 is shown then.
                    String[] brandstr = brandstrs.split("-");
                    if (brandstr.length < 2 || TextUtils.isEmpty(brandstr[1])) {
                        tv_pingpai.setText("品牌");
                    } else {
                        tv_pingpai.setText(brandstr[1]);
                    }

                    // A single pick replaces any earlier multi-select list.
                    duoxuanpinpai = "";
                    break;
                // A last-level pick from doItembrand_finish, with msg.obj
                // "first-second-finishbrand". The -1 limit keeps trailing empty fields, so "A-B-"
                // still has an empty index 2 and shows 品牌. A dash inside any of the three values
                // shifts the fields.
                case REFRESH_BRAND_FINISH:
                    carbrandview.adapter.notifyDataSetChanged();
                    isshowbrand = false;
                    brand_choose_layout.setVisibility(View.INVISIBLE);
                    brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                    brand_choose_last_layout.setVisibility(View.INVISIBLE);
                    String brandstrsfinish = (String) msg.obj;
                    String[] brandstrfinish = brandstrsfinish.split("-", -1);

                    // A finish name ending in # loses every # and is shown after the second part,
                    // so second "B" and finish "C#" show "B C"; otherwise the finish name alone is
                    // shown.
                    if (brandstrfinish[2].endsWith("#")) {
                        String bb = brandstrfinish[2].replaceAll("#", "");
                        if (TextUtils.isEmpty(brandstrfinish[1] + " " + bb)) {
                            tv_pingpai.setText("品牌");
                        } else {
                            tv_pingpai.setText(brandstrfinish[1] + " " + bb);
                        }

                    } else {
                        if (TextUtils.isEmpty(brandstrfinish[2])) {
                            tv_pingpai.setText("品牌");
                        } else {
                            tv_pingpai.setText(brandstrfinish[2]);
                        }
                    }

                    duoxuanpinpai = "";
                    // carfilter is created on demand and takes the second-level view's secondid as
                    // serialId when one is set; toshaixuan later hands carfilter to
                    // FilterConditionActivity.
                    if (carfilter == null) {
                        carfilter = new CarFilter();
                    }

                    if (!TextUtils.isEmpty(carsecondbrandview.secondid)) {
                        carfilter.setSerialId(carsecondbrandview.secondid);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Request code for toshaixuan; onActivityResult branches mostly on the result code, and only
     * its last branch checks a request code.
     */
    public static final int REFRESH = 1;
    /**
     * One-based page sent as pageNum. Every filter change resets it to 1; onRecyclerLoadMore adds
     * one before fetching.
     */
    private int currPage = 1;
    /**
     * onClick sets it to 0 when the brand panel is closed by its tab, and rl_pingpai reopens the
     * second level directly only while it is 2 and that level is in check mode.
     */
    private int choosetemp = 1;//是判断单选还是多选 1单选，2多选

    protected boolean isshowbrand = false;
    /**
     * Filter state handed to FilterConditionActivity by toshaixuan. MyHandler writes serial ids
     * and level into it and onActivityResult replaces it with the JIEGUO result; getCarData never
     * sends it.
     */
    private CarFilter carfilter;
    String duoxuanpinpai = "";//临时存储多选的品牌
    /**
     * 搜索品牌、年限，车价
     */
    private String brandName1 = "";
    /**
     * Brand filters sent as brandName1 and brandName2. onCreate may set them to null from
     * arguments that lack the keys, and getCarData's + "" then sends the text "null".
     */
    private String brandName2 = "";
    /**
     * areaCode is what the server filters on; areaName is only used for the area chip in search,
     * so both are set and cleared together.
     */
    private String areaCode = "";
    private String areaName = "";
    /**
     * Range strings built by REFRESH_PRICE and REFRESH_AGE; empty means no filter and no chip.
     */
    private String pfPrice = "";
    private String carAge = "";
    /**
     * Chips built by search; a chip's position in horizontalScrollView is its index here, which
     * the chip click handler uses to know which filter to clear.
     */
    ArrayList<CarFilter> choosefilterlist = new ArrayList<>();
    /**
     * Listing to share, replaced by each action-71 event just before the share dialog is shown;
     * all four share branches read it.
     */
    PidaKuaicheVO shareVo = new PidaKuaicheVO();
    private LinearLayout id_gallery;
    private MyHorizontalScrollView horizontalScrollView;
    private RelativeLayout goxiaochaishi;
    private ImageView img_pingpai;
    /**
     * Taken from the host activity's intent extra "filterMobile" in initView and sent with every
     * list request; absent means an empty string.
     */
    private String filterMobile = "";
    private RelativeLayout rl_diqu;
    private RelativeLayout rl_pingpai;
    private RelativeLayout rl_jiage;
    private RelativeLayout rl_cheling;
    private TextView tv_diqu;
    private SystemParam city;
    private boolean isinit = false;
    /**
     * Holds only the items of the latest page-1 reply: later pages go to adapter alone, so
     * listAdapter's click handler, which indexes this list, sees page 1 only.
     */
    private List<PidaKuaicheVO> carList = new ArrayList<>();
    private RelativeLayout nodata;
    private XRecyclerView xRecyclerView;
    private WholeSaleExpressCarListAdapter listAdapter;
    private TextView tv_pingpai;
    private TextView tv_jiage;
    private TextView tv_cheling;
    private RelativeLayout text_layout;
    private RelativeLayout cleanalllayout;
    /**
     * Share sheet created once in initView and shown by Onevent for action 71.
     */
    private ShareDialogFragment dialogFragment;

    /**
     * Factory storing the two brand names under ARG_PARAM1 and ARG_PARAM2 in the fragment's
     * arguments, which the platform keeps when it recreates the fragment.
     */
    public static PifaKuaicheFragment newInstance(String param1, String param2) {
        PifaKuaicheFragment fragment = new PifaKuaicheFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both brand names keep their empty defaults.
        if (getArguments() != null) {
            brandName1 = getArguments().getString(ARG_PARAM1);
            brandName2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_pifakuaiche, container, false);

        // EventBus throws if the same subscriber registers twice, so the check lets this run on
        // every view creation; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The inflated layout is passed to BaseFragment as its container argument, and whatever
        // BaseFragment returns becomes this fragment's view.
        return super.onCreateView(inflater, rootView, savedInstanceState);
    }

    /**
     * Looks up every view, wires each chooser panel to this fragment, registers myReceiver and
     * sets up the list. All of it sits in one try, so the order of the steps matters: a line that
     * throws leaves every field set after it null.
     */
    @Override
    protected void initView(View rootView) {
        try {
            text_layout = rootView.findViewById(R.id.text_layout);
            cleanalllayout = rootView.findViewById(R.id.cleanalllayout);
            cleanalllayout.setOnClickListener(this);
            id_gallery = rootView.findViewById(R.id.id_gallery);
            horizontalScrollView = rootView
                    .findViewById(R.id.horizontalScrollView);
            // Tapping a chip clears only the filter it stands for, chosen by shaixuantype: 1
            // brand, 2 age, 3 price, 4 area. The list then reloads from page 1, and search
            // rebuilds the chips from the remaining fields. The local carfilter here shadows the
            // field.
            horizontalScrollView
                    .setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {
                        @Override
                        public void onClick(View v, int pos) {
                            // A null list or a pos past its end does nothing and skips the reload.
                            if (choosefilterlist != null && choosefilterlist.size() > pos) {
                                CarFilter carfilter = choosefilterlist.get(pos);
                                if (carfilter != null) {
                                    if (!TextUtils.isEmpty(carfilter.getShaixuantype()) && carfilter.getShaixuantype().equals("1")) {
                                        brandName1 = "";
                                        brandName2 = "";
                                        tv_pingpai.setText("品牌");
                                    } else if (!TextUtils.isEmpty(carfilter.getShaixuantype()) && carfilter.getShaixuantype().equals("2")) {
                                        carAge = "";
                                        tv_cheling.setText("车龄");
                                    } else if (!TextUtils.isEmpty(carfilter.getShaixuantype()) && carfilter.getShaixuantype().equals("3")) {
                                        pfPrice = "";
                                        tv_jiage.setText("价格");
                                    } else if (!TextUtils.isEmpty(carfilter.getShaixuantype()) && carfilter.getShaixuantype().equals("4")) {
                                        areaCode = "";
                                        areaName = "";
                                        tv_diqu.setText("全国");
                                    }

                                }
                                currPage = 1;
                                getCarData();
                            }
                        }
                    });


            // The loading indicator stays up until one of getCarData's finish callbacks calls
            // invisiLoading.
            visiLoading();
            shareUtil = new ShareUtil(activity);
            dialogFragment = new ShareDialogFragment();
            // The four share buttons read shareVo. Each checks it for null, takes its first
            // picture as the image, making a relative path absolute with SystemConstant.imageurl
            // and falling back to a fixed image, and links to a page keyed by the listing id and
            // the current appmobile. Exceptions are swallowed, so a failed share does nothing.
            dialogFragment.setOnDialogClickListener(new ShareDialogFragment.onDialogClickListener() {
                @Override
                public void onclick(View view) {
                    int i = view.getId();
                    if (i == R.id.weixinhaoyoulayout) {
                        try {
                            BaseActivity.census(372);
                            if (shareVo == null) {
                                showToast("数据初始化失败", 1);

                                return;
                            }
                            String fileurl = "";
                            if (shareVo.getPics() != null && shareVo.getPics().size() > 0) {
                                fileurl = shareVo.getPics().get(0);
                            }

                            // Any path without http is treated as relative: "a/b.jpg" becomes
                            // SystemConstant.imageurl + "a/b.jpg".
                            if (!TextUtils.isEmpty(fileurl) && !fileurl.contains("http")) {//相对路径加url
                                fileurl = SystemConstant.imageurl + fileurl;
                            }
                            String image = "http://www.usedcars.example/resource/web/mobile/img/appdown.jpg";
                            if (fileurl != null && !fileurl.equals("")) {
                                image = fileurl;
                            }
                            String targetUrl = SystemConstant.HTTP_SERVICE_URLSHARE + "mobile/wholesaleExpressFilterWep.htm?id=" + shareVo.getId() + "&actMobile=" + BradaDexApplication.appmobile;
                            // Parts are joined with commas, each only when present: useDate
                            // "2018", brandName1 "A", mileage "5" and pfPrice "8" give
                            // "2018,A,5万公里,快速批发价8万元". Without useDate the text starts with a
                            // comma.
                            String content = "";
                            if (!TextUtils.isEmpty(shareVo.getUseDate())) {
                                content = content + shareVo.getUseDate();
                            }
                            if (!TextUtils.isEmpty(shareVo.getBrandName1())) {
                                content = content + "," + shareVo.getBrandName1();
                            }
                            if (!TextUtils.isEmpty(shareVo.getBrandName2())) {
                                content = content + "," + shareVo.getBrandName2();
                            }
                            if (!TextUtils.isEmpty(shareVo.getMileage())) {
                                content = content + "," + shareVo.getMileage() + "万公里";
                            }
                            if (!TextUtils.isEmpty(shareVo.getPfPrice())) {
                                content = content + ",快速批发价" + shareVo.getPfPrice() + "万元";
                            }

                            String title = "示例车行批发快车道";
                            // An empty description falls back to the title.
                            String v = TextUtils.isEmpty(content) ? title : content;
                            shareUtil.weChatFriendShare(title, v, image, targetUrl);
                        } catch (Exception e) {
                        }
                    } else if (i == R.id.qqkongjianlayout) {
                        try {
                            BaseActivity.census(372);
                            if (shareVo == null) {
                                showToast("数据初始化失败", 1);

                                return;
                            }
                            String fileurl = "";
                            if (shareVo.getPics() != null && shareVo.getPics().size() > 0) {
                                fileurl = shareVo.getPics().get(0);
                            }
                            if (!TextUtils.isEmpty(fileurl) && !fileurl.contains("http")) {//相对路径加url
                                fileurl = SystemConstant.imageurl + fileurl;
                            }

                            String image = "http://www.usedcars.example/resource/web/mobile/img/appdown.jpg";
                            if (fileurl != null && !fileurl.equals("")) {
                                image = fileurl;
                            }

                            // This branch and the next start from 未知年份, so their text always has a
                            // year part, unlike the first and last branches, which start empty.
                            String content = "未知年份";
                            if (!TextUtils.isEmpty(shareVo.getUseDate())) {
                                content = "" + shareVo.getUseDate();
                            }
                            if (!TextUtils.isEmpty(shareVo.getBrandName1())) {
                                content = content + "," + shareVo.getBrandName1();
                            }
                            if (!TextUtils.isEmpty(shareVo.getBrandName2())) {
                                content = content + "," + shareVo.getBrandName2();
                            }
                            if (!TextUtils.isEmpty(shareVo.getMileage())) {
                                content = content + "," + shareVo.getMileage() + "万公里";
                            }
                            if (!TextUtils.isEmpty(shareVo.getPfPrice())) {
                                content = content + ",快速批发价" + shareVo.getPfPrice() + "万元";
                            }

                            String title = "示例车行批发快车道";
                            String targetUrl = SystemConstant.HTTP_SERVICE_URLSHARE + "mobile/wholesaleExpressFilterWep.htm?id=" + shareVo.getId() + "&actMobile=" + BradaDexApplication.appmobile;

                            // Title, image, description and link go to qZoneWebShare together with
                            // the activity.
                            shareUtil.qZoneWebShare(activity, title, image, content, targetUrl);

                        } catch (Exception e) {
                        }
                    } else if (i == R.id.weibolayout) {
                        try {
                            BaseActivity.census(372);
                            if (shareVo == null) {
                                showToast("数据初始化失败", 1);

                                return;
                            }
                            // The toast appears first; this branch sends only the description,
                            // link and image.
                            Toast.makeText(activity, "分享中请稍后。。。", Toast.LENGTH_LONG).show();
                            String content = "未知年份";
                            if (!TextUtils.isEmpty(shareVo.getUseDate())) {
                                content = "" + shareVo.getUseDate();
                            }
                            if (!TextUtils.isEmpty(shareVo.getBrandName1())) {
                                content = content + "," + shareVo.getBrandName1();
                            }
                            if (!TextUtils.isEmpty(shareVo.getBrandName2())) {
                                content = content + "," + shareVo.getBrandName2();
                            }
                            if (!TextUtils.isEmpty(shareVo.getMileage())) {
                                content = content + "," + shareVo.getMileage() + "万公里";
                            }
                            if (!TextUtils.isEmpty(shareVo.getPfPrice())) {
                                content = content + ",快速批发价" + shareVo.getPfPrice() + "万元";
                            }
                            String fileurl = "";
                            if (shareVo.getPics() != null && shareVo.getPics().size() > 0) {
                                fileurl = shareVo.getPics().get(0);
                            }

                            if (!TextUtils.isEmpty(fileurl) && !fileurl.contains("http")) {//相对路径加url
                                fileurl = SystemConstant.imageurl + fileurl;
                            }
                            String image = "http://www.usedcars.example/resource/web/mobile/img/appdown.jpg";
                            if (fileurl != null && !fileurl.equals("")) {
                                image = fileurl;
                            }
                            String targetUrl = SystemConstant.HTTP_SERVICE_URLSHARE + "mobile/wholesaleExpressFilterWep.htm?id=" + shareVo.getId() + "&actMobile=" + BradaDexApplication.appmobile;
                            shareUtil.sinaWebShare(content, targetUrl, image);
                        } catch (Exception e) {
                        }
                    } else if (i == R.id.pyquanlayout) {
                        try {
                            BaseActivity.census(372);
                            if (shareVo == null) {
                                showToast("数据初始化失败", 1);

                                return;
                            }
                            String fileurl = "";
                            if (shareVo.getPics() != null && shareVo.getPics().size() > 0) {
                                fileurl = shareVo.getPics().get(0);
                            }

                            if (!TextUtils.isEmpty(fileurl) && !fileurl.contains("http")) {//相对路径加url
                                fileurl = SystemConstant.imageurl + fileurl;
                            }
                            String image = "http://www.usedcars.example/resource/web/mobile/img/appdown.jpg";
                            if (fileurl != null && !fileurl.equals("")) {
                                image = fileurl;
                            }

                            String targetUrl = SystemConstant.HTTP_SERVICE_URLSHARE + "mobile/wholesaleExpressFilterWep.htm?id=" + shareVo.getId() + "&actMobile=" + BradaDexApplication.appmobile;

                            String title = "示例车行批发快车道";
                            String content = "";
                            if (!TextUtils.isEmpty(shareVo.getUseDate())) {
                                content = content + shareVo.getUseDate();
                            }
                            if (!TextUtils.isEmpty(shareVo.getBrandName1())) {
                                content = content + "," + shareVo.getBrandName1();
                            }
                            if (!TextUtils.isEmpty(shareVo.getBrandName2())) {
                                content = content + "," + shareVo.getBrandName2();
                            }
                            if (!TextUtils.isEmpty(shareVo.getMileage())) {
                                content = content + "," + shareVo.getMileage() + "万公里";
                            }
                            if (!TextUtils.isEmpty(shareVo.getPfPrice())) {
                                content = content + ",快速批发价" + shareVo.getPfPrice() + "万元";
                            }
                            // The last button sends title, link and image to weChatMomentWebShare.
                            shareUtil.weChatMomentWebShare(title, targetUrl, image);
                        } catch (Exception e) {
                        }
                    }
                }
            });
            // Extra read from the host activity's intent each time initView runs.
            Intent intent = activity.getIntent();
            filterMobile = intent.getStringExtra("filterMobile");
            if (TextUtils.isEmpty(filterMobile)) {
                filterMobile = "";
            }
            // Each chooser view is given its panel and this fragment as listener, so its picks
            // arrive in the callbacks below; the second brand view is also registered through
            // regiestPifaKuaiche.
            brand_choose_layout = rootView.findViewById(R.id.brand_choose_layout);
            carbrandview.init(brand_choose_layout, activity);
            carbrandview.regiestListener(this);
            // The first brand level starts in single-select mode.
            carbrandview.setDuoxuan(false);
            nodata = rootView.findViewById(R.id.nodata);
            brand_choose_secind_layout = rootView.findViewById(R.id.brand_choose_secind_layout);
            carsecondbrandview.init(brand_choose_secind_layout, activity);
            carsecondbrandview.regiestPifaKuaiche(this);
            carsecondbrandview.setIsErJi(false);
            carsecondbrandview.regiestListener(this);
            brand_choose_last_layout = rootView.findViewById(R.id.brand_choose_last_layout);
            carbrandlastview.init(brand_choose_last_layout, activity);
            carbrandlastview.regiestListener(this);
            price_choose_layout = rootView.findViewById(R.id.price_choose_layout);
            carpriceview.init(price_choose_layout, activity);
            carpriceview.regiestListener(this);

            carage_choose_layout = rootView.findViewById(R.id.carage_choose_layout);
            carageview.init(carage_choose_layout, activity);
            // This panel is found and hidden at once; nothing in this fragment shows it again.
            goxiaochaishi = rootView.findViewById(R.id.goxiaochaishi);
            goxiaochaishi.setVisibility(View.GONE);


            carageview.regiestListener(this);
            city_choose_layout = rootView.findViewById(R.id.city_choose_layout);
            citychooseview.init(city_choose_layout, activity);
            citychooseview.regiestListener(this);
            city_choose_layout1 = rootView.findViewById(R.id.city_choose_layout1);
            citychooseviewsecond.init(city_choose_layout1, activity);
            citychooseviewsecond.regiestListener(this);
            // Paired with unregisterReceiver in onDestroyView.
            IntentFilter myFilter = new IntentFilter();
            myFilter.addAction(ACTION);
            activity.registerReceiver(myReceiver, myFilter);


            rl_diqu = (RelativeLayout) rootView.findViewById(R.id.rl_diqu);
            rl_pingpai = (RelativeLayout) rootView.findViewById(R.id.rl_pingpai);
            rl_jiage = (RelativeLayout) rootView.findViewById(R.id.rl_jiage);
            rl_cheling = (RelativeLayout) rootView.findViewById(R.id.rl_cheling);
            rl_diqu.setOnClickListener(this);
            rl_pingpai.setOnClickListener(this);
            rl_jiage.setOnClickListener(this);
            rl_cheling.setOnClickListener(this);
            tv_diqu = (TextView) rootView.findViewById(R.id.tv_diqu);
            img_pingpai = (ImageView) rootView.findViewById(R.id.img_pingpai);
            tv_jiage = rootView.findViewById(R.id.tv_jiage);
            tv_cheling = rootView.findViewById(R.id.tv_cheling);
            xRecyclerView = rootView.findViewById(R.id.recycle);
            // Animations are loaded after the panels are wired; every show and hide helper and
            // several handler cases start them.
            translate = AnimationUtils.loadAnimation(activity, R.anim.translate);
            translateout = AnimationUtils.loadAnimation(activity, R.anim.translateout);
            translate1 = AnimationUtils.loadAnimation(activity, R.anim.translate1);
            tv_pingpai = rootView.findViewById(R.id.tv_pingpai);
            // listAdapter wraps carList and toggles an item's showPic on click; the recycler below
            // is given adapter instead.
            listAdapter = new WholeSaleExpressCarListAdapter(getContext(), carList);
            listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    boolean showPic = carList.get(position).isShowPic();
                    carList.get(position).setShowPic(!showPic);
                    listAdapter.notifyDataSetChanged();
                }
            });
            // Every row inflates item_wholesale_express and is bound by initAdapter2; a bind
            // exception is swallowed, leaving that row partly bound instead of stopping the list.
            // Row clicks and long clicks do nothing here; the row's own views handle taps.
            adapter = new BaseAdapter(activity) {
                @Override
                public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                    return new BaseViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_wholesale_express, parent, false), new BaseViewHolder.Callbacks2() {
                        @Override
                        public void bind(BaseViewHolder holder, Object data) {
                            try {
                                initAdapter2(holder, data);
                            } catch (Exception e) {
                            }


                        }

                        @Override
                        public void onItemClick(BaseViewHolder holder, View view, int position) {

                        }

                        @Override
                        public void onItemLongClick(BaseViewHolder holder, View view, int position) {

                        }
                    });
                }
            };
            xRecyclerView.setAdapter(adapter);
            xRecyclerView.setLoadingListener(this);
            // A vertical linear list.
            xRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        } catch (Exception e) {
        }
    }

    /**
     * Binds one listing into a row. showPic chooses between a collapsed row (one description line,
     * at most three pictures, no company block) and an expanded one; the toggles below flip
     * showPic and rebind the whole list.
     */
    private void initAdapter2(BaseViewHolder holder, Object data) {
        PidaKuaicheVO vo = (PidaKuaicheVO) data;
        TextView tvCarTitle = holder.getView(R.id.tv_car_title);
        TextView tvCarPrice = holder.getView(R.id.tv_car_price);
        TextView tvCarDescribe = holder.getView(R.id.tv_car_describe);
        MultiImageView mulituImageView = holder.getView(R.id.recycler_car_pic);
        LinearLayout llCompanyInfo = holder.getView(R.id.ll_company_info);
        SimpleDraweeView ivHeader = holder.getView(R.id.iv_company_head);
        TextView tvComInfo = holder.getView(R.id.tv_company_info);
        TextView tvPublishTime = holder.getView(R.id.tv_publish_time);
        TextView tvLookAll = holder.getView(R.id.tv_look_all);
        TextView tvCallPhone = holder.getView(R.id.tv_call_phone);
        TextView tvShare = holder.getView(R.id.tv_share);

        ImageView ivUpDown = holder.getView(R.id.iv_up_down);


        tvCarTitle.setText(vo.getTitle());

        // An empty price or a zero written as "0", "0.0" or "0.00" shows 面议; any other value is
        // shown with 万元, so "8.5" becomes "8.5万元".
        if (!TextUtils.isEmpty(vo.getPfPrice()) && !"0".equals(vo.getPfPrice()) && !"0.0".equals(vo.getPfPrice()) && !"0.00".equals(vo.getPfPrice())) {
            tvCarPrice.setText(vo.getPfPrice() + "万元");
        } else {
            tvCarPrice.setText("面议");
        }
        tvCarDescribe.setText(vo.getDescription());


        if (vo.isShowPic()) {
            ivUpDown.setImageResource(R.drawable.arrow_up_gray);
            // Expanded rows allow up to 100 description lines and all pictures; a null picture
            // list becomes an empty one.
            tvCarDescribe.setMaxLines(100);
            if (vo.getPics() == null) {
                mulituImageView.setList(new ArrayList<String>());
            } else {
                mulituImageView.setList(vo.getPics());
            }

            llCompanyInfo.setVisibility(View.VISIBLE);

        } else {
            ivUpDown.setImageResource(R.drawable.arrow_down_gray);
            tvCarDescribe.setMaxLines(1);
            // Collapsed rows take the first three pictures, so five pictures show three and two
            // show two.
            List<String> list = new ArrayList<>();
            if (vo.getPics() != null) {
                int size = vo.getPics().size();
                for (int i = 0; i < size; i++) {
                    if (i < 3) {
                        list.add(vo.getPics().get(i));
                    }
                }
            }

            mulituImageView.setList(list);
            llCompanyInfo.setVisibility(View.GONE);
        }


        // A photo path containing http is used as it is, any other path is prefixed with
        // SystemConstant.imageurl, and an empty one uses a bundled resource URI.
        String userPhoto = vo.getUserPhoto();
        if (!TextUtils.isEmpty(userPhoto)) {
            if (userPhoto.contains("http")) {
                ivHeader.setImageURI(Uri.parse(userPhoto));
            } else {
                ivHeader.setImageURI(Uri.parse(SystemConstant.imageurl + userPhoto));
            }
        } else {
            ivHeader.setImageURI(Uri.parse("res://com.hx.ui/2131232527"));
        }

        // The company line reads "name (area|company)": the name falls back to 该用户暂未设置昵称, the area
        // may be empty, and the bar with the company is left out when there is no company, so area
        // "A" alone gives "name (A)".
        StringBuffer sb = new StringBuffer();

        if (TextUtils.isEmpty(vo.getShowName())) {
            sb.append("该用户暂未设置昵称");
            sb.append(" ");
        } else {
            sb.append(vo.getShowName());
            sb.append(" ");
        }
        sb.append("(");
        sb.append(TextUtils.isEmpty(vo.getAreaName()) ? "" : vo.getAreaName());
        sb.append(!TextUtils.isEmpty(vo.getCompayName()) ? ("|" + vo.getCompayName()) : "");
        sb.append(")");
        tvComInfo.setText(sb.toString());

        // createTime is parsed as epoch milliseconds for Util.getReleaseTime; a non-numeric value
        // throws, and the bind callback's catch then leaves the listeners below unset for this
        // row.
        tvPublishTime.setText(TextUtils.isEmpty(vo.getCreateTime()) ? "未知" : Util.getReleaseTime(new Date(Long.parseLong(vo.getCreateTime()))));


        // Both the look-all text and the description's parent flip showPic on the listing object
        // itself, so the state survives rebinding; notifyDataSetChanged rebinds every row.
        tvLookAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean showPic = vo.isShowPic();
                vo.setShowPic(!showPic);
                adapter.notifyDataSetChanged();
            }
        });

        ((View) tvCarDescribe.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean showPic = vo.isShowPic();
                vo.setShowPic(!showPic);
                adapter.notifyDataSetChanged();
            }
        });

        // Share, call and company taps post EventBusSkip actions 71, 72 and 73 with the listing;
        // Onevent handles them on the main thread.
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventBusSkip(71, vo));
            }
        });

        tvCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventBusSkip(72, vo));
            }
        });

        llCompanyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventBusSkip(73, vo));
            }
        });

        // A picture tap opens ViewPagerActivityFor4SDian with the listing's big pictures and the
        // tapped index, so the index taken from the thumbnails of pics is used in bigpics.
        mulituImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position1) {
                Intent intent = new Intent(getContext(), ViewPagerActivityFor4SDian.class);
                intent.putExtra("reg", vo.getBigpics().toArray(new String[vo.getBigpics().size()]));
                intent.putExtra("position", position1);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Lays pictures out in a three-column grid; a null list leaves the recycler without an
     * adapter.
     */
    private void initRecyclerView(RecyclerView recyclerView, List<String> picUrl) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        if (picUrl != null) {
            recyclerView.setAdapter(new WholesalePicListAdapter(getContext(), picUrl));
        }
    }

    private ShareUtil shareUtil;

    /**
     * First load: the car list now and, 2 s later, the brand serial data.
     */
    @Override
    protected void getData() {
        getCarData();
        getjson();
    }

    /**
     * Requests one page of listings with the current filters. Page size is fixed at 25 and pageNum
     * is currPage; every filter field is sent, empty or not. Page 1 replaces the shown list and
     * later pages append; success and failure alike hide the loading view and rebuild the chip
     * row.
     */
    private void getCarData() {

        Map<String, String> param = new HashMap<String, String>();
        // The + "" on each filter turns a null field into the text "null" rather than leaving the
        // parameter out.
        param.put("appmobile", BradaDexApplication.appmobile);
        param.put("apptoken", BradaDexApplication.apptoken);
        param.put("pageSize", "25");
        param.put("pageNum", currPage + "");
        param.put("brandName1", brandName1 + "");
        param.put("brandName2", brandName2 + "");
        param.put("areaCode", areaCode + "");
        param.put("pfPrice", pfPrice + "");
        param.put("carAge", carAge + "");
        param.put("filterMobile", filterMobile + "");
        param.put("equipment", szImei + "");

        param.put("vip", "1");

        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/wholesaleExpressFilter.json", param, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String response) {
                if (!TextUtils.isEmpty(response)) {
                    // An empty response, or one JsonUtil cannot turn into an object, changes
                    // nothing in the list.
                    final JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(response);
                    if (jsonObject == null) {
                        return;
                    }
                    if (jsonObject.has("resultList")) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // resultList is serialised back to text with "" + and parsed into
                                // listing objects on the UI thread.
                                List<PidaKuaicheVO> list = JsonUtil.jsonToList("" + jsonObject.get("resultList"), new TypeToken<List<PidaKuaicheVO>>() {
                                }.getType());

                                // Page 1 replaces the list. If resultList parses to null, only
                                // nodata is shown and the adapter is left as it was. An empty list
                                // clears the adapter's old items.
                                if (currPage == 1) {
                                    carList.clear();
                                    if (list == null) {
                                        nodata.setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    if (list.size() == 0) {
                                        nodata.setVisibility(View.VISIBLE);
                                        adapter.removeAllData();
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        carList.addAll(list);
                                        nodata.setVisibility(View.GONE);
                                        adapter.removeAllData();
                                        adapter.addItems(carList);
                                        adapter.notifyDataSetChanged();
                                    }

                                } else {
                                    // Later pages are appended to adapter only; a null parse is
                                    // ignored, and carList is not extended, so it keeps page 1
                                    // alone.
                                    if (list != null) {
                                        adapter.adddatas(list);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                    } else {
                        // Without resultList only the empty view is shown; items already in
                        // adapter stay.
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                nodata.setVisibility(View.VISIBLE);
                            }
                        });

                    }
                    if (jsonObject.has("total")) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String totalCarNum = "" + jsonObject.get("total");
                            }
                        });
                    }
                }
            }

            // Success and failure end the same way: loading hidden, chips rebuilt by search,
            // pull-to-refresh stopped and the load-more footer hidden.
            @Override
            public void executeSuccess() {
                invisiLoading();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        search();
                        xRecyclerView.refreshComplete();
                        xRecyclerView.footerView.hide();
                    }
                });
            }

            @Override
            public void executeFailure(String error) {
                invisiLoading();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        search();
                        xRecyclerView.refreshComplete();
                        xRecyclerView.footerView.hide();
                    }
                });
            }
        });
    }

    /**
     * 显示筛选结果
     */
    private void search() {
        // Rebuilds the chip row whenever any filter is set, in the order brand, age, price, area.
        // Example: brandName1 "A", brandName2 "B" and carAge "0-3" give chips "B" and "0-3".
        // brandName2 without brandName1, or areaCode without areaName, adds no chip but still
        // shows the row.
        if (!TextUtils.isEmpty(carAge)
                || !TextUtils.isEmpty(pfPrice)
                || !TextUtils.isEmpty(areaCode)
                || !TextUtils.isEmpty(brandName1)
                || !TextUtils.isEmpty(brandName2)) {
            choosefilterlist = new ArrayList<CarFilter>();
            if (!TextUtils.isEmpty(brandName1) && !TextUtils.isEmpty(brandName2)) {
                CarFilter carfilter = new CarFilter();
                carfilter.setShaixuan(brandName2);
                carfilter.setShaixuantype("1");
                choosefilterlist.add(carfilter);
            }
            if (!TextUtils.isEmpty(brandName1) && TextUtils.isEmpty(brandName2)) {
                CarFilter carfilter = new CarFilter();
                carfilter.setShaixuan(brandName1);
                carfilter.setShaixuantype("1");
                choosefilterlist.add(carfilter);
            }
            if (!TextUtils.isEmpty(carAge)) {
                CarFilter carfilter = new CarFilter();
                carfilter.setShaixuan(carAge);
                carfilter.setShaixuantype("2");
                choosefilterlist.add(carfilter);
            }
            if (!TextUtils.isEmpty(pfPrice)) {
                CarFilter carfilter = new CarFilter();
                carfilter.setShaixuan(pfPrice);
                carfilter.setShaixuantype("3");
                choosefilterlist.add(carfilter);
            }
            if (!TextUtils.isEmpty(areaName)) {
                CarFilter carfilter = new CarFilter();
                carfilter.setShaixuan(areaName);
                carfilter.setShaixuantype("4");
                choosefilterlist.add(carfilter);
            }
            // Old chips are removed from both the scroll view and the gallery so positions restart
            // at 0 and match choosefilterlist.
            horizontalScrollView.clear();
            id_gallery.removeAllViews();
            for (int i = 0; i < choosefilterlist.size(); i++) {
                try {
                    View view = LayoutInflater.from(activity).inflate(R.layout.shaixuanlayoutitem, id_gallery, false);
                    TextView keyname = view.findViewById(R.id.keyname);
                    keyname.setText("" + choosefilterlist.get(i).getShaixuan());
                    id_gallery.addView(view);
                    horizontalScrollView.add(view, i);
                } catch (Exception e) {
                }
            }
            // text_layout holds the chip row and is hidden when no filter is set.
            text_layout.setVisibility(View.VISIBLE);
        } else {
            text_layout.setVisibility(View.GONE);
        }


    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Pairs with registerReceiver in initView.
        getActivity().unregisterReceiver(myReceiver);
        super.onDestroyView();
    }

    /**
     * Asks the server for the phone number behind a listing. With type "1" the number is dialled
     * through the DIAL intent; with any other type it is passed as "mobile" to a jump page from
     * ActivityJumpUtil. A reply without userPhone, or with a message other than success, ends in a
     * dialog offering the VIP page.
     */
    private void callphone(String id, final String type) {


        Map<String, String> param = new HashMap<String, String>();
        param.put("appmobile", BradaDexApplication.appmobile);
        param.put("apptoken", BradaDexApplication.apptoken);
        param.put("id", id);

        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/getUesrPhone.json", param, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            final JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(response);
                            if (jsonObject == null) {
                                return;
                            }
                            if (jsonObject.has("message")) {
                                // JsonElement.toString keeps the JSON quotes, so the success
                                // message is compared as quoted text, and pageinfo shown in the
                                // dialog below keeps its quotes too.
                                final String pageinfo = "" + jsonObject.get("message");
                                if (pageinfo.equals("\"success\"")) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (jsonObject.has("userPhone")) {
                                                // The number also arrives quoted; quotes and dashes
                                                // are stripped, so quoted 12-34 becomes 1234.
                                                String phone = "" + jsonObject.get("userPhone");
                                                try {
                                                    if (!TextUtils.isEmpty(phone)) {

                                                        if (type.equals("1")) {
                                                            BaseActivity.census(373);
                                                            phone = phone.replaceAll("\"", "") + "";
                                                            phone = phone.replace("-", "");
                                                            Intent intent = new Intent();
                                                            intent.setAction("android.intent.action.DIAL");
                                                            intent.setData(Uri.parse("tel:" + phone));
                                                            startActivity(intent);

                                                        } else {
                                                            phone = phone.replaceAll("\"", "") + "";
                                                            phone = phone.replace("-", "");
                                                            BaseActivity.census(375);

                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("mobile", "" + phone);
                                                            CommonJumpParams params = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[122]);
                                                            params.setBundle(bundle);
                                                            ActivityJumpUtil.commonJump(params);
                                                        }


                                                    }

                                                } catch (Exception e) {

                                                    // Any exception while building or starting the
                                                    // intent shows the SIM-card toast.
                                                    showToast("请检查是否安装电话卡", 1);

                                                }

                                            } else {
                                                // A success reply without userPhone asks the user to
                                                // open VIP; the positive button opens
                                                // MyVipReactActivity with from 403 and typepage
                                                // 1021.
                                                new AlertDialog.Builder(activity).setMessage(
                                                        "请先开通买车VIP").setPositiveButton(
                                                        "立即开通", new DialogInterface.OnClickListener() {

                                                            @Override
                                                            public void onClick(DialogInterface arg0,
                                                                                int arg1) {
                                                                Intent intent = new Intent();
                                                                intent.setClass(activity,
                                                                        MyVipReactActivity.class);
                                                                intent.putExtra("from", "403");
                                                                intent.putExtra("typepage", "1021");
                                                                startActivity(intent);
                                                            }
                                                        }).setNegativeButton("算了",
                                                        new DialogInterface.OnClickListener() {

                                                            @Override
                                                            public void onClick(DialogInterface arg0,
                                                                                int arg1) {
                                                                arg0.dismiss();
                                                            }
                                                        }).show();

                                            }
                                        }
                                    });
                                } else {
                                    // Any other message becomes the dialog text, with the same VIP
                                    // buttons.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            new AlertDialog.Builder(activity).setMessage(
                                                    pageinfo).setPositiveButton(
                                                    "立即开通", new DialogInterface.OnClickListener() {

                                                        @Override
                                                        public void onClick(DialogInterface arg0,
                                                                            int arg1) {
                                                            Intent intent = new Intent();
                                                            intent.setClass(activity,
                                                                    MyVipReactActivity.class);
                                                            intent.putExtra("from", "403");
                                                            intent.putExtra("typepage", "1021");
                                                            startActivity(intent);
                                                        }
                                                    }).setNegativeButton("算了",
                                                    new DialogInterface.OnClickListener() {

                                                        @Override
                                                        public void onClick(DialogInterface arg0,
                                                                            int arg1) {
                                                            arg0.dismiss();
                                                        }
                                                    }).show();

                                        }
                                    });
                                }
                            }
                        }
                    }

                    // Only execute does work for this request; both finish callbacks are empty.
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String error) {

                    }
                }
        );
    }

    /**
     * Receives ACTION broadcasts. Every one first hides all seven panels and clears the four
     * isshow flags, then the "show" extra decides what reopens: "all" and "quxiao" the first brand
     * level, "second" and "quxiaoerji" the second, "tijiao" and "tijiaoerji" confirm the checked
     * brands, and the city values reopen or confirm the city panel.
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isshowprice = false;
            isshowbrand = false;
            isshowcarage = false;
            isshowcity = false;
            price_choose_layout.setVisibility(View.INVISIBLE);
            brand_choose_layout.setVisibility(View.INVISIBLE);
            brand_choose_secind_layout.setVisibility(View.INVISIBLE);
            brand_choose_last_layout.setVisibility(View.INVISIBLE);
            carage_choose_layout.setVisibility(View.INVISIBLE);
            city_choose_layout.setVisibility(View.INVISIBLE);
            city_choose_layout1.setVisibility(View.INVISIBLE);
            // A missing or blank show leaves every panel closed.
            String show = intent.getStringExtra("show");
            if (!TextUtils.isEmpty(show)) {
                String tt = show.trim();
                if (tt.equals("all")  || tt == "all") {
                    brand_choose_layout.setVisibility(View.VISIBLE);
                    isshowbrand = true;
                } else if (tt.equals("shenfeng") || tt == "shenfeng") {

                } else if (tt.equals("second") || tt == "second") {
                    if (carserial_fanhui == null) {
                        return;
                    }
                    showbutton1();
                    // 全部 is inserted at the head of the second-level brand list before the level
                    // is shown again.
                    carsecondbrandview.brandall.add(0, "全部");
                    carsecondbrandview.adapter.notifyDataSetChanged();
                    brand_choose_secind_layout.setVisibility(View.VISIBLE);

                } else if (tt.equals("quxiao")  || tt == "quxiao") {
                    brand_choose_layout.setVisibility(View.VISIBLE);
                    // Cancelling multi-select at level one clears checkall and redraws the list.
                    carbrandview.checkall = false;
                    carbrandview.adapter.notifyDataSetChanged();
                } else if (tt.equals("tijiao")  || tt == "tijiao") {
                    // 777771 is REFRESH_BRANDCHECKBOX; checkall and choosetemp are set after
                    // queuing but before the message is handled.
                    handler.sendEmptyMessage(777771);
                    carbrandview.checkall = true;
                    choosetemp = 1;
                    hidebutton();

                } else if (tt.equals("quxiaoerji")  || tt == "quxiaoerji") {

                    brand_choose_secind_layout.setVisibility(View.VISIBLE);
                    carsecondbrandview.ischeck = false;
                    carsecondbrandview.adapter.notifyDataSetChanged();
                } else if (tt.equals("tijiaoerji")  || tt == "tijiaoerji") {
                    // choosetemp 2 makes REFRESH_BRANDCHECKBOX read the second-level maps.
                    handler.sendEmptyMessage(777771);
                    choosetemp = 2;
                    hidebutton();


                } else if (tt.equals("quxiaochengshi")  || tt == "quxiaochengshi") {

                } else if (tt.equals("tijiaochengshi")  || tt == "tijiaochengshi") {

                }

                // City values are handled in this second chain; their branches in the chain above
                // are empty.
                if (intent.hasExtra("show")) {
                    if (tt.equals("quxiaochengshi")  || tt == "quxiaochengshi") {
                        city_choose_layout.setVisibility(View.VISIBLE);
                        citychooseview.checkall = false;
                        if (citychooseview.adapter != null) {
                            citychooseview.adapter.notifyDataSetChanged();
                        }
                    } else if (tt.equals("tijiaochengshi") || tt == "tijiaochengshi") {
                        // 777772 is REFRESH_BRANDCHECKBOXCITY; the city list is redrawn and the
                        // second city panel stays hidden.
                        handler.sendEmptyMessage(777772);
                        if (citychooseview.adapter != null) {
                            citychooseview.adapter.notifyDataSetChanged();
                        }
                        city_choose_layout1.setVisibility(View.INVISIBLE);
                        hidebutton();


                    } else if (tt.equals("shenfeng")||tt == "shenfeng") {
                        // shenfeng reopens the first city level and marks it shown; in the brand
                        // chain the same value does nothing.
                        city_choose_layout.setVisibility(View.VISIBLE);
                        city_choose_layout1.setVisibility(View.INVISIBLE);
                        isshowcity = true;

                    }
                }
            }
        }
    };

    /**
     * Broadcasts show and show1, sent when the second brand level slides in.
     */
    public void showbutton1() {
        Intent intent = new Intent(ACTION_SHOW);
        intent.putExtra("show", true);
        intent.putExtra("show1", true);
        activity.sendBroadcast(intent);
    }

    /**
     * Filter tabs: each closes the other panels and toggles its own using the isshow flags, while
     * cleanalllayout drops every filter.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cleanalllayout:
                // Clears all filter fields and tab labels and reloads page 1; carfilter and the
                // chooser views' checked state are left as they are.
                choosefilterlist = new ArrayList<CarFilter>();
                id_gallery.removeAllViews();
                brandName1 = "";
                brandName2 = "";
                carAge = "";
                pfPrice = "";
                areaCode = "";
                areaName = "";
                currPage = 1;
                tv_pingpai.setText("品牌");
                tv_cheling.setText("车龄");
                tv_jiage.setText("价格");
                tv_diqu.setText("全国");
                getCarData();
                break;
            case R.id.rl_diqu:

                // The city tab leaves isshowcity as it is so the check below can toggle it.
                isshowprice = false;
                isshowbrand = false;
                isshowcarage = false;

                price_choose_layout.setVisibility(View.INVISIBLE);
                brand_choose_layout.setVisibility(View.INVISIBLE);
                brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                brand_choose_last_layout.setVisibility(View.INVISIBLE);
                carage_choose_layout.setVisibility(View.INVISIBLE);
                if (isshowcity) {
                    city_choose_layout.startAnimation(translateout);
                    city_choose_layout.setVisibility(View.GONE);
                    isshowcity = false;
                    hidebutton();

                } else {
                    // Opening the city panel reloads it in single-select mode; the value passed to
                    // showbutton depends on whether all cities are checked.
                    citychooseview.setdata(true);
                    citychooseview.setDuoxuan(false);
                    city_choose_layout.setVisibility(View.VISIBLE);
                    city_choose_layout.startAnimation(translate);
                    isshowcity = true;
                    if (citychooseview.checkall) {
                        showbutton(3);
                    } else {
                        showbutton(1);
                    }
                }
                break;
            case R.id.rl_pingpai:
                isshowprice = false;
                isshowcarage = false;
                isshowcity = false;

                price_choose_layout.setVisibility(View.INVISIBLE);
                carage_choose_layout.setVisibility(View.INVISIBLE);
                city_choose_layout.setVisibility(View.INVISIBLE);
                // While the second or last brand level is open, the brand tab does nothing; those
                // levels close through their own picks or myReceiver.
                if (brand_choose_secind_layout.getVisibility() == View.VISIBLE || brand_choose_last_layout.getVisibility() == View.VISIBLE) {
                    return;
                }
                // In second-level multi-select the tab reopens that level and broadcasts
                // duoxuanerji instead of toggling.
                if (choosetemp == 2 && carsecondbrandview.ischeck) {
                    brand_choose_secind_layout.setVisibility(View.VISIBLE);
                    //隐藏点掉按钮

                    Intent intent = new Intent(ACTION_SHOW);
                    intent.putExtra("show", true);
                    intent.putExtra("duoxuanerji", true);
                    activity.sendBroadcast(intent);
                    return;
                }
                if (isshowbrand) {
                    // Closing the brand panel from its tab sets choosetemp to 0, so a later
                    // REFRESH_BRANDCHECKBOX skips both map blocks until myReceiver sets it again.
                    choosetemp = 0;
                    showbrandlayout1();
                    isshowbrand = false;
                } else {
                    showbrandlayout();
                    isshowbrand = true;
                    showbutton(2);

                }
                break;
            case R.id.rl_jiage:
                isshowcity = false;
                isshowbrand = false;
                isshowcarage = false;

                carage_choose_layout.setVisibility(View.INVISIBLE);
                brand_choose_layout.setVisibility(View.INVISIBLE);
                brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                brand_choose_last_layout.setVisibility(View.INVISIBLE);
                carage_choose_layout.setVisibility(View.INVISIBLE);
                city_choose_layout.setVisibility(View.INVISIBLE);

                // showpricebrand sets isshowprice itself when opening.
                if (isshowprice) {
                    showpricebrand1();
                    isshowprice = false;

                } else {
                    showpricebrand();
                }
                break;
            case R.id.rl_cheling:
                isshowprice = false;
                isshowbrand = false;
                isshowcity = false;

                price_choose_layout.setVisibility(View.INVISIBLE);
                brand_choose_layout.setVisibility(View.INVISIBLE);
                brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                brand_choose_last_layout.setVisibility(View.INVISIBLE);
                city_choose_layout.setVisibility(View.INVISIBLE);
                // The age tab toggles like the price tab but sets its flag and buttons inline.
                if (isshowcarage) {
                    showcarage1();
                    isshowcarage = false;
                } else {
                    showcarage();
                    isshowcarage = true;
                    showbutton(1);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Fetches the first-level brand serials 2 s after the first load on the handler's thread; the
     * catch covers only the posting.
     */
    private void getjson() {
        try {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    carbrandview.getCarSerial();
                }
            }, 2000);

        } catch (Exception e) {
        }


    }

    /**
     * The closing helpers start translateout, set the panel GONE and broadcast hidebutton.
     */
    public void showpricebrand1() {
        price_choose_layout.startAnimation(translateout);
        price_choose_layout.setVisibility(View.GONE);
        hidebutton();
    }

    public void showbrandlayout1() {
        brand_choose_layout.startAnimation(translateout);
        brand_choose_layout.setVisibility(View.GONE);
        hidebutton();
    }


    /**
     * The opening helpers set the panel VISIBLE before starting translate, so the slide plays on a
     * shown view.
     */
    public void showcarage() {
        carage_choose_layout.setVisibility(View.VISIBLE);
        carage_choose_layout.startAnimation(translate);
    }

    public void showcarage1() {
        carage_choose_layout.startAnimation(translateout);
        carage_choose_layout.setVisibility(View.GONE);
        hidebutton();
    }


    public void showbrandlayout() {
        brand_choose_layout.setVisibility(View.VISIBLE);
        brand_choose_layout.startAnimation(translate);
    }

    /**
     * Broadcasts show false with no other flag.
     */
    public void hidebutton() {
        Intent intent = new Intent(ACTION_SHOW);
        intent.putExtra("show", false);
        activity.sendBroadcast(intent);
    }

    /**
     * Buttons for the second city level.
     */
    public void showbuttonchengshi() {
        Intent intent = new Intent(ACTION_SHOW);
        intent.putExtra("show", true);
        intent.putExtra("showcity", true);
        activity.sendBroadcast(intent);
    }

    /**
     * Opens the price panel, marks it shown and queues the plain buttons broadcast.
     */
    public void showpricebrand() {
        price_choose_layout.setVisibility(View.VISIBLE);
        price_choose_layout.startAnimation(translate);
        isshowprice = true;
        showbutton(1);
    }


    /**
     * Queues the buttons broadcast for the panel just opened, 300 ms later. 1 always sends show
     * true. 2 sends show false with show1 when the second brand level is in check mode, which also
     * reopens that level, or when the first level has checkall set, and show true otherwise. Any
     * other value sends nothing.
     */
    public void showbutton(final int choosetem) {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (choosetem == 1) {
                    Intent intent = new Intent(ACTION_SHOW);
                    intent.putExtra("show", true);
                    activity.sendBroadcast(intent);
                } else if (choosetem == 2) {
                    if (carsecondbrandview.ischeck) {
                        Intent intent = new Intent(ACTION_SHOW);
                        intent.putExtra("show", false);
                        intent.putExtra("show1", true);
                        activity.sendBroadcast(intent);
                        brand_choose_secind_layout.setVisibility(View.VISIBLE);
                    } else {
                        if (carbrandview.checkall) {
                            Intent intent = new Intent(ACTION_SHOW);
                            intent.putExtra("show", false);
                            intent.putExtra("show1", true);
                            activity.sendBroadcast(intent);
                        } else {
                            Intent intent = new Intent(ACTION_SHOW);
                            intent.putExtra("show", true);
                            activity.sendBroadcast(intent);
                        }
                    }
                }
            }
        }, 300);
    }

    /**
     * 筛选条件console
     */
    @Override
    public void toshaixuan() {
        // Opens FilterConditionActivity with the current carfilter, which may still be null, under
        // request code REFRESH.
        Intent intent = new Intent(activity, FilterConditionActivity.class);
        intent.putExtra("carfilter", carfilter);
        startActivityForResult(intent, REFRESH);

    }

    @Override
    public void deleteone(String value) {
    }

    /**
     * Each doItem callback queues its value for MyHandler and hides the buttons at once, so the
     * hide broadcast is sent before the queued case runs.
     */
    @Override
    public void doItemprice(String price) {
        Message msg = handler.obtainMessage(REFRESH_PRICE, price);
        handler.sendMessage(msg);
        hidebutton();
    }

    @Override
    public void doItemcarage(String age) {
        Message msg = handler.obtainMessage(REFRESH_AGE, age);
        handler.sendMessage(msg);
        hidebutton();
    }

    @Override
    public void doItemcity(SystemParam systemParam) {
        // 全国 and the four listed municipalities are final picks that go straight to REFRESH_CITY;
        // any other name opens the second city level through REFRESH_CITY1 and keeps the panel
        // state.
        if (systemParam.getName().trim().equals("全国") ||
                systemParam.getName().trim().equals("北京市") ||
                systemParam.getName().trim().equals("天津市") ||
                systemParam.getName().trim().equals("上海市") ||
                systemParam.getName().trim().equals("重庆市")) {
            isshowcity = false;
            Message msg = handler.obtainMessage(REFRESH_CITY, systemParam);
            handler.sendMessage(msg);
            //隐藏点掉按钮
            hidebutton();
            if (systemParam.getName().trim().equals("全国")) {

            } else {

            }
        } else {
            Message msg = handler.obtainMessage(REFRESH_CITY1, systemParam);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void doItembrand_first(CarSerial carSerial) {

    }

    @Override
    public void doItembrand_first(CarSerial carSerial, int position, List<CarSerial> items) {
        // carserial_fanhui lets myReceiver's "second" action reopen this level later; position
        // travels as both arg1 and arg2.
        carserial_fanhui = carSerial;
        Message msg = handler.obtainMessage(REFRESH_BRANDFRIST, position, position, carSerial);
        handler.sendMessage(msg);
    }

    @Override
    public void doItempaixu(String item) {

    }

    @Override
    public void doItemallbrand() {
        handler.sendEmptyMessage(REFRESH_BRANDALL);
        hidebutton();

    }

    /**
     * 车系
     *
     * @param item
     */
    @Override
    public void dpItembrand(String item) {
        // Records the parent brand title in the "history" preference, a comma-joined list with a
        // trailing comma. A new title is appended, dropping the oldest first once 8 entries exist,
        // so the list stays at 8 once full; a title already present is moved to the end. Example:
        // "A,B," plus C gives "A,B,C,", and "A,B,C," plus A gives "B,C,A,". The item then goes to
        // REFRESH_BRAND1.
        if (carsecondbrandview.parent_carserial != null) {
            SharedPreferences shared = activity.getSharedPreferences(
                    "history_shaixuan", Context.MODE_PRIVATE);
            String histroy = shared.getString("history", "");
            // split drops trailing empty strings, so the trailing comma adds no entry, while an
            // empty history gives one empty entry.
            String[] v = histroy.split(",");

            //是否已经存在
            boolean jiaru = true;
            for (int i = 0; i < v.length; i++) {
                if (!TextUtils.isEmpty(carsecondbrandview.parent_carserial.getTitle())) {
                    if (v[i].equals(carsecondbrandview.parent_carserial.getTitle())) {
                        jiaru = false;
                    }
                }

            }
            if (jiaru) {
                StringBuffer vv = new StringBuffer();
                // With 8 or more entries the first, oldest one is left out before the new title
                // goes on the end.
                if (v.length >= 8) {
                    vv = new StringBuffer();
                    for (int i = 1; i < v.length; i++) {
                        vv.append(v[i] + ",");
                    }
                } else {
                    vv = new StringBuffer(histroy);
                }
                if (carsecondbrandview.parent_carserial != null) {
                    vv.append(carsecondbrandview.parent_carserial.getTitle() + ",");
                    shared.edit().putString("history", vv.toString()).commit();
                }

            } else {
                StringBuffer vv = new StringBuffer();
                for (int i = 0; i < v.length; i++) {
                    if (carsecondbrandview.parent_carserial != null && !carsecondbrandview.parent_carserial.getTitle().equals(v[i])) {
                        vv.append(v[i] + ",");
                    }
                }
                if (carsecondbrandview.parent_carserial != null) {
                    vv.append(carsecondbrandview.parent_carserial.getTitle() + ",");
                    shared.edit().putString("history", vv.toString()).commit();
                }
            }
        }

        Message msg = handler.obtainMessage(REFRESH_BRAND1, item);
        handler.sendMessage(msg);
        hidebutton();
    }

    /**
     * Same history rule keyed by brandName; an empty brandName counts as already present and goes
     * through the move branch. REFRESH_BRAND_TT then gets "brandName-carId" for the label.
     */
    @Override
    public void dpItembrand(String carId, String brandName) {

        SharedPreferences shared = activity.getSharedPreferences(
                "history_shaixuan", Context.MODE_PRIVATE);
        String histroy = shared.getString("history", "");
        String[] v = histroy.split(",");

        //是否已经存在
        boolean jiaru = true;
        for (int i = 0; i < v.length; i++) {
            if (v[i].equals(brandName) || brandName == "" || "".equals(brandName)) {
                jiaru = false;
            }
        }
        if (jiaru) {
            StringBuffer vv = new StringBuffer();
            if (v.length >= 8) {
                vv = new StringBuffer();
                for (int i = 1; i < v.length; i++) {
                    vv.append(v[i] + ",");
                }
            } else {
                vv = new StringBuffer(histroy);
            }
            vv.append(brandName + ",");
            shared.edit().putString("history", vv.toString()).commit();
        } else {
            StringBuffer vv = new StringBuffer();
            for (int i = 0; i < v.length; i++) {
                if (!v[i].equals(brandName)) {
                    vv.append(v[i] + ",");
                }
            }
            vv.append(brandName + ",");
            shared.edit().putString("history", vv.toString()).commit();
        }
        Message msg = handler
                .obtainMessage(REFRESH_BRAND_TT, brandName + "-" + carId);
        handler.sendMessage(msg);
        hidebutton();
    }

    @Override
    public void doItembrand_Second(String item) {
        // The item is queued under REFRESH_BRANDSECOND and the buttons are hidden.
        Message msg = handler.obtainMessage(REFRESH_BRANDSECOND, item);
        handler.sendMessage(msg);
        hidebutton();
    }

    @Override
    public void doItembrand_last(String carserialname, String carserialid, String carid, int position) {
        // Joins the three values with dashes; REFRESH_BRANDLAST hands that text to the last brand
        // view.
        Message msg = handler.obtainMessage(REFRESH_BRANDLAST, position, position, carserialname + "-" + carserialid + "-" + carid);
        handler.sendMessage(msg);
    }

    /**
     * Same history rule keyed by first; REFRESH_BRAND_FINISH then receives
     * "first-second-finishbrand".
     */
    @Override
    public void doItembrand_finish(String first, String second, String finishbrand) {
        SharedPreferences shared = activity.getSharedPreferences(
                "history_shaixuan", Context.MODE_PRIVATE);
        String histroy = shared.getString("history", "");
        String[] v = histroy.split(",");

        //是否已经存在
        boolean jiaru = true;
        for (int i = 0; i < v.length; i++) {
            if (v[i].equals(first) || first == "" || "".equals(first)) {
                jiaru = false;
            }
        }
        if (jiaru) {
            StringBuffer vv = new StringBuffer();
            if (v.length >= 8) {
                vv = new StringBuffer();
                for (int i = 1; i < v.length; i++) {
                    vv.append(v[i] + ",");
                }
            } else {
                vv = new StringBuffer(histroy);
            }
            vv.append(first + ",");
            shared.edit().putString("history", vv.toString()).commit();
        } else {
            StringBuffer vv = new StringBuffer();
            for (int i = 0; i < v.length; i++) {
                if (!v[i].equals(first)) {
                    vv.append(v[i] + ",");
                }
            }
            vv.append(first + ",");
            shared.edit().putString("history", vv.toString()).commit();
        }
        Message msg = handler.obtainMessage(REFRESH_BRAND_FINISH, first + "-" + second + "-" + finishbrand);
        handler.sendMessage(msg);
        hidebutton();
    }

    /**
     * Maps a chooser button label to a buttons broadcast 300 ms later: 取消, 多选, 取消二级, 多选二级, 取消城市
     * and 多选城市 each add show true and one flag; any other value sends nothing.
     */
    @Override
    public void addone(String value) {
        if (value.equals("取消")) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(ACTION_SHOW);
                    intent.putExtra("show", true);
                    intent.putExtra("quxiao", true);
                    activity.sendBroadcast(intent);
                }
            }, 300);
        } else if (value.equals("多选")) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(ACTION_SHOW);
                    intent.putExtra("show", true);
                    intent.putExtra("duoxuan", true);
                    activity.sendBroadcast(intent);
                }
            }, 300);
        } else if (value.equals("取消二级")) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(ACTION_SHOW);
                    intent.putExtra("show", true);
                    intent.putExtra("quxiaoerji", true);
                    activity.sendBroadcast(intent);
                }
            }, 300);
        } else if (value.equals("多选二级")) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(ACTION_SHOW);
                    intent.putExtra("show", true);
                    intent.putExtra("duoxuanerji", true);
                    activity.sendBroadcast(intent);
                }
            }, 300);
        } else if (value.equals("取消城市")) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(ACTION_SHOW);
                    intent.putExtra("show", true);
                    intent.putExtra("quxiaochengshi", true);
                    activity.sendBroadcast(intent);
                }
            }, 300);
        } else if (value.equals("多选城市")) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(ACTION_SHOW);
                    intent.putExtra("show", true);
                    intent.putExtra("duoxuanchengshi", true);
                    activity.sendBroadcast(intent);
                }
            }, 300);
        }
    }

    @Override
    public void adduser(String value, User user) {

    }

    @Override
    public void deleteuser(String value, User user) {

    }

    @Override
    public void deletesellcar(SellCarModel model) {

    }

    @Override
    public void doItemcityWeizhang(WeizhangProvince province, WeizhangCity city) {

    }

    @Override
    public void doItemcity2(SystemParam systemParam, SystemParam systemParam2) {
        // A second-level city pick closes the city chooser and goes to REFRESH_CITY with the first
        // argument; systemParam2 is not read.
        isshowcity = false;
        Message msg = handler.obtainMessage(REFRESH_CITY, systemParam);
        handler.sendMessage(msg);
        //隐藏点掉按钮
        hidebutton();
    }


    @Override
    public void canceldelete(String value) {

    }


    @Override
    public void onRecyclerRefresh() {
        // Pull-to-refresh restarts at page 1, which replaces the list.
        currPage = 1;
        getCarData();
    }

    @Override
    public void onRecyclerLoadMore() {
        // Load-more asks for the next page, which getCarData appends.
        currPage += 1;
        getCarData();
    }

    @Override
    public void onChooseBrand(String brand_first, String brand_second) {
        // Sets both brand names directly and reloads from page 1; the label is not touched here.
        brandName1 = brand_first;
        brandName2 = brand_second;
        currPage = 1;
        getCarData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Result 9898 records the picked city as "name-code" in the "historycity" preference with
        // the same rule as the brand history: 8 entries once full and a repeat moved to the end.
        // Filter fields are not changed. This check stands alone, so the chain below still runs
        // and request code 2000 with this result also reaches the keyword branch.
        if (resultCode == 9898) {
            try {
                if (data != null) {
                    SystemParam item = (SystemParam) data.getSerializableExtra("SystemParam");
                    if (item == null) {
                        return;
                    }
                    hidebutton();
                    if (item != null) {
                        SharedPreferences shared = activity.getSharedPreferences(
                                "history_shaixuan", Context.MODE_PRIVATE);
                        String histroy = shared.getString("historycity", "");
                        String[] v = histroy.split(",");

                        //是否已经存在
                        boolean jiaru = true;
                        for (int i = 0; i < v.length; i++) {
                            if (!TextUtils.isEmpty(item.getName())) {
                                if (v[i].equals(item.getName() + "-" + item.getCode())) {
                                    jiaru = false;
                                }
                            }
                        }
                        if (jiaru) {
                            StringBuffer vv = new StringBuffer();
                            if (v.length >= 8) {
                                vv = new StringBuffer();
                                for (int i = 1; i < v.length; i++) {
                                    vv.append(v[i] + ",");
                                }
                            } else {
                                vv = new StringBuffer(histroy);
                            }
                            if (item != null) {
                                vv.append(item.getName() + "-" + item.getCode() + ",");
                                shared.edit().putString("historycity", vv.toString()).commit();
                            }

                        } else {
                            StringBuffer vv = new StringBuffer();
                            for (int i = 0; i < v.length; i++) {
                                if (item != null && !(item.getName() + "-" + item.getCode()).equals(v[i])) {
                                    vv.append(v[i] + ",");
                                }
                            }
                            if (item != null) {
                                vv.append(item.getName() + "-" + item.getCode() + ",");
                                shared.edit().putString("historycity", vv.toString()).commit();
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        // Result 100 replaces carfilter with JIEGUO and resets the three labels, then shows
        // serial, year and zidingyi where present. A null JIEGUO returns with the labels already
        // reset. Only labels and the choosers' checked state change; the list is not reloaded.
        if (resultCode == 100) {
            carfilter = new CarFilter();
            tv_pingpai.setText("品牌");
            tv_cheling.setText("车龄");
            tv_jiage.setText("价格");
            carfilter = (CarFilter) data.getSerializableExtra("JIEGUO");
            String chengshitemp = data.getStringExtra("chengshi");


            if (carfilter == null) {
                return;
            }
            // A non-empty chengshi extra clears citychooseview.checkfirst.
            if (chengshitemp != null && !chengshitemp.equals("")) {
                citychooseview.checkfirst = "";
            }
            String serial = carfilter.getSerial();

            String carnian = carfilter.getYear();
            String jiage = carfilter.getZidingyi();
            if (serial == null || serial == "" || serial.equals("")) {

            } else {
                // A serial from the filter screen replaces any brand choice made in the chooser
                // views.
                carsecondbrandview.deletechoose();
                carbrandview.deletechoose();
                duoxuanpinpai = "";
                if (TextUtils.isEmpty(serial)) {
                    tv_pingpai.setText("品牌");
                } else {
                    tv_pingpai.setText(serial);
                }
            }
            if (carnian == null || carnian == "" || carnian.equals("")) {

            } else {
                // The year value is written to the car age tab label.
                tv_cheling.setText(carnian + "年");
            }
            if (jiage == null || jiage == "" || jiage.equals("")) {

            } else {
                // zidingyi is shown on the price tab with 万 appended, so "10" shows as "10万".
                tv_jiage.setText(jiage + "万");
            }


        } else if (resultCode == 202) {
            // Result 202 only reads the SOUSUOJILU extra.
            NewHistorySave item = null;
            item = (NewHistorySave) data.getSerializableExtra("SOUSUOJILU");
        } else if (resultCode == 2222223) {
            // Result 2222223 shows the "sousuo" text as the brand label and clears the choosers'
            // brand state.
            String serial = data.getStringExtra("sousuo");
            if (TextUtils.isEmpty(serial)) {
                tv_pingpai.setText("品牌");
            } else {
                tv_pingpai.setText(serial);
            }
            carsecondbrandview.deletechoose();
            carbrandview.deletechoose();
            duoxuanpinpai = "";
        } else if (requestCode == 2000 && data != null) {
            // The last branch keys on request code 2000 and needs data. filter.getKeyword() + ""
            // turns a null keyword into the text "null", which then becomes the label.
            CarFilter filter = (CarFilter) data.getSerializableExtra("CarFilter");
            if (carfilter == null) {
                carfilter = new CarFilter();
            }
            carfilter.setKeyword(filter.getKeyword() + "");


            if (!carfilter.getKeyword().equals("")) {
                if (TextUtils.isEmpty(carfilter.getKeyword())) {
                    tv_pingpai.setText("品牌");
                } else {
                    tv_pingpai.setText(carfilter.getKeyword());
                }
                carsecondbrandview.deletechoose();
                carbrandview.deletechoose();
                duoxuanpinpai = "";
            }
        }
        // The base class sees every result after this fragment's own handling.
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Buttons for the last brand level.
     */
    public void showbutton2() {
        Intent intent = new Intent(ACTION_SHOW);
        intent.putExtra("show", true);
        intent.putExtra("show2", true);
        activity.sendBroadcast(intent);
    }


    /**
     * EventBus delivers these on the main thread. Actions 72 and 73 send a user without appmobile
     * to ToolLogin; 72 then requests the number to dial, while 73 needs vipstate "1" to reach
     * callphone type 2 and otherwise offers the VIP page. Action 71 stores the listing in shareVo
     * and shows the share dialog. Exceptions are swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Onevent(EventBusSkip event) {
        try {
            if (event.action == 12) {

            } else if (event.action == 72) {
                PidaKuaicheVO vo = (PidaKuaicheVO) event.data;
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {  //未登录
                    Intent intent = new Intent();
                    intent.setClass(activity, ToolLogin.class);
                    startActivity(intent);
                } else {
                    callphone(vo.getId() + "", "1");
                }
            } else if (event.action == 73) {
                PidaKuaicheVO vo = (PidaKuaicheVO) event.data;
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {  //未登录
                    Intent intent = new Intent();
                    intent.setClass(activity, ToolLogin.class);
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(BradaDexApplication.vipstate) && BradaDexApplication.vipstate.equals("1")) {
                    callphone(vo.getId() + "", "2");
                } else {
                    new AlertDialog.Builder(activity).setMessage(
                            "开通买车VIP才能看TA发布的更多车源哦！").setPositiveButton(
                            "立即开通", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0,
                                                    int arg1) {
                                    Intent intent = new Intent();
                                    intent.setClass(activity,
                                            MyVipReactActivity.class);
                                    intent.putExtra("from", "404");
                                    intent.putExtra("typepage", "1021");
                                    startActivity(intent);
                                }
                            }).setNegativeButton("算了",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0,
                                                    int arg1) {
                                    arg0.dismiss();
                                }
                            }).show();
                }
            } else if (event.action == 71) {
                Log.e("event", "WHOLESALE_SHARE");
                shareVo = (PidaKuaicheVO) event.data;
                // The share dialog is shown through the activity's platform fragment manager under
                // the tag ShareDialogFragment.
                dialogFragment.show(activity.getFragmentManager(), "ShareDialogFragment");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Grid adapter over photo paths: one photo uses the big item layout, several use the small
     * one, and a tap opens the photo viewer at that index.
     */
    public class MyAdapter extends android.widget.BaseAdapter {
        private LayoutInflater mInflater = null;
        private String[] bigphotos;
        /**
         * Photo count seen on the previous getView call, compared to decide whether a recycled
         * view still fits.
         */
        private int laseLength = 0;

        @Override
        public int getCount() {
            return bigphotos.length;
        }

        @Override
        public Object getItem(int arg0) {

            return bigphotos[arg0];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * The inflater comes from the fragment's activity, so the adapter must be built while that
         * field is set.
         */
        public MyAdapter(String[] bigphotos) {
            this.mInflater = LayoutInflater.from(activity);
            this.bigphotos = bigphotos;
        }

        /**
         * New views are inflated by photo count and tagged with a fresh holder; the image view is
         * looked up, and its click and image set, on every call.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;

            if (convertView == null) {
                holder = new ViewHolder();
                if (bigphotos.length == 1) {
                    convertView = mInflater.inflate(R.layout.item_grideitem_big,
                            null);
                } else {
                    convertView = mInflater.inflate(R.layout.item_grideitem_small,
                            null);
                }

                laseLength = bigphotos.length;
                convertView.setTag(holder);
            } else {
                // When the count crosses one in either direction, a new view is inflated for the
                // recycled slot and its tag cleared.
                if (laseLength == 1 && bigphotos.length > 1) {
                    convertView = mInflater.inflate(R.layout.item_grideitem_big,
                            null);
                    convertView.setTag(null);
                }
                if (laseLength > 1 && bigphotos.length == 1) {
                    convertView = mInflater.inflate(R.layout.item_grideitem_small,
                            null);
                    convertView.setTag(null);
                }

                laseLength = bigphotos.length;
                holder = (ViewHolder) convertView.getTag();
            }

            String imagpath = bigphotos[position];
            holder.id_item_image = (SimpleDraweeView) convertView.findViewById(R.id.id_item_image);
            // A tap opens the viewer with every photo and this cell's position.
            holder.id_item_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ViewPagerActivityFor4SDian.class);
                    intent.putExtra("reg", bigphotos);
                    intent.putExtra("position", position);
                    activity.startActivity(intent);
                }
            });
            // Paths containing http are loaded as they are; others, an empty path included, are
            // prefixed with SystemConstant.imageurl.
            if (!TextUtils.isEmpty(imagpath) && imagpath.contains("http")) {
                Uri uri = Uri.parse(imagpath);
                holder.id_item_image.setImageURI(uri);
            } else {
                Uri uri = Uri.parse(SystemConstant.imageurl + imagpath);
                holder.id_item_image.setImageURI(uri);
            }
            return convertView;
        }

        /**
         * Holds the image view of one grid cell.
         */
        public class ViewHolder {
            public SimpleDraweeView id_item_image;

        }
    }

}
