/*
 * Shows one car-trade contract: a four-step progress bar, the counterpart's names, a history list,
 * and the buyer or seller actions the current state allows. onCreate builds the views and shows a
 * loading overlay, and each onResume calls getdata and getinfo. getdata stores the contract in cv
 * and runs setvalue on the UI thread; setvalue picks the visible buttons by role and state and
 * calls invite to load the counterpart into userinfo. Paying goes popup, balance check, password,
 * then tijiao; confirming receipt goes confirm dialog, password, then finishtrade. After a
 * successful pay or confirm, the screen reloads and a chat message is sent to the counterpart,
 * using userinfo, gouCheModel and contractid.
 */
package com.bradadex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.hxmessage.HxMessageManager;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AccountInfoModel;
import com.bradadex.model.AccountMoney;
import com.bradadex.model.GoucheModel;
import com.bradadex.model.TradeDetailModel;
import com.bradadex.model.User;
import com.bradadex.pay.InputPwdUtil;
import com.bradadex.pay.InputPwdView;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MD5;
import com.bradadex.util.StringUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新的交易详情界面
 */
public class NewTradeDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Title-bar back button; a tap finishes the activity.
     */
    private RelativeLayout fanhuilayout;
    /**
     * Title-bar button that opens the help web page for the trade-money account.
     */
    private RelativeLayout fabucheliang;
    /**
     * Container for the action buttons; setvalue hides it whenever no action applies to the
     * current role and state.
     */
    private LinearLayout anniulayout;
    /**
     * Progress bar parts: order_success1-4 are the four step circles, and yuanzhu1-6 are the
     * connectors, two after each of the first three circles.
     */
    private ImageView order_success1, order_success2, order_success3, order_success4
            , yuanzhu1, yuanzhu2, yuanzhu3, yuanzhu4, yuanzhu5, yuanzhu6;
    /**
     * step1-4 are labels that show only while their step is not done. brandstr, sellbuyman and
     * yizhifu show the title, the buyer and seller names, and the paid amount.
     */
    private TextView step1, step2, step3, step4, brandstr,sellbuyman, yizhifu;
    /**
     * Four step captions, each given a two-line text in initview through an embedded newline.
     */
    private TextView buypaytext, selluploadtext, hxshenhetext, buyquery;
    /**
     * contractlayout calls the counterpart. shouhuolayout confirms receipt, zhifulayout opens the
     * payment popup, and uplodlayout opens the upload screen.
     */
    private RelativeLayout contractlayout, shouhuolayout, zhifulayout, uplodlayout;
    /**
     * Text in the payment popup, filled from the contract's describe field each time the popup
     * opens.
     */
    private TextView zhifutext;
    /**
     * Amount field in the payment popup. Its raw text is compared with the balance and then sent
     * as the money parameter.
     */
    private EditText jineshuru;

    /**
     * Two password dialogs: the first is built for a payment and used by tijiao's callbacks, the
     * second is built for confirming receipt and used by finishtrade's.
     */
    private InputPwdUtil myInputPwdUtil, myInputPwdUtil1;
    /**
     * accountchargetips is the payment popup. Tapping the toumingmengban mask closes it, and
     * tapping tijiaolayout submits it.
     */
    private RelativeLayout accountchargetips, toumingmengban, tijiaolayout;

    /**
     * Contract number sent as idNumber with every contract request. It starts from the launching
     * intent and is replaced by the idNumber in each getdata response.
     */
    private String contractid = "";
    /**
     * Optional record id from the launching intent. getdata sends it only when it is non-empty and
     * not the text "null".
     */
    private String id = "";
    /**
     * Parsed from the contract's memo JSON in setvalue. It gives the buyer (NameB) and seller
     * (NameA) names, and it is the first source of the title in chat messages.
     */
    GoucheModel gouCheModel;

    /* 加载动画 */
    private LinearLayout loadinglayout, loadinglayout1;
    /**
     * Full-screen loading overlay shown when the screen opens. It is cleared by setvalue after a
     * delay or by a failed getdata.
     */
    private CommonLoadingView commonLoadingView;
    /**
     * Overlay with the text for submitting. It is shown during tijiao and finishtrade and cleared
     * in their success and failure callbacks.
     */
    private CommonLoadingView1 commonLoadingView1;

    /**
     * Trade-money balance filled by getinfo. Its amtUse decides whether a payment goes to the
     * password step or to the recharge screen.
     */
    private AccountMoney accountMoney;
    /**
     * Account record filled by getinfo. Its state decides whether tapping the pay button opens the
     * popup; while it is null, the tap is ignored.
     */
    private AccountInfoModel accountInfoModel;
    /**
     * History list adapter. getdata replaces its rows only when the response holds a non-empty
     * resultlist.
     */
    CommonAdapterRecyclerView adapter;
    XRecyclerView car_list;
    /**
     * Current contract from the last successful getdata. It is null until the first response, so
     * click handlers check it before use.
     */
    private GoucheModel cv;

    /**
     * Counterpart user loaded by invite. Its chat id is the recipient in sendmessage(String), and
     * while it is null no message is sent.
     */
    User userinfo;

    /**
     * Builds the views and reads the intent. The data requests start in onResume, which follows
     * onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newtradedetaillayout);
        initview();
    }

    /**
     * Finds and wires every view, defines how history rows are drawn and clicked, reads contractid
     * and id from the intent, and shows the loading overlay.
     */
    private void initview() {
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);

        fabucheliang = (RelativeLayout) findViewById(R.id.fabucheliang);
        fabucheliang.setOnClickListener(this);

        order_success1 = (ImageView) findViewById(R.id.order_success1);
        yuanzhu1 = (ImageView) findViewById(R.id.yuanzhu1);
        yuanzhu2 = (ImageView) findViewById(R.id.yuanzhu2);
        step1 = (TextView) findViewById(R.id.step1);

        order_success2 = (ImageView) findViewById(R.id.order_success2);
        yuanzhu3 = (ImageView) findViewById(R.id.yuanzhu3);
        yuanzhu4 = (ImageView) findViewById(R.id.yuanzhu4);
        step2 = (TextView) findViewById(R.id.step2);

        order_success3 = (ImageView) findViewById(R.id.order_success3);
        yuanzhu5 = (ImageView) findViewById(R.id.yuanzhu5);
        yuanzhu6 = (ImageView) findViewById(R.id.yuanzhu6);
        step3 = (TextView) findViewById(R.id.step3);

        order_success4 = (ImageView) findViewById(R.id.order_success4);
        step4 = (TextView) findViewById(R.id.step4);

        contractlayout = (RelativeLayout) findViewById(R.id.contractlayout);
        contractlayout.setOnClickListener(this);

        yizhifu = (TextView) findViewById(R.id.yizhifu);
        brandstr =  (TextView) findViewById(R.id.brandstr);
        sellbuyman =  (TextView) findViewById(R.id.sellbuyman);
        /** 列表展示 */
        car_list = (XRecyclerView) findViewById(R.id.car_list);
        // Row binder for TradeDetailModel items. It starts with an empty list, which getdata fills
        // later.
        adapter = new CommonAdapterRecyclerView<TradeDetailModel>(
                NewTradeDetailActivity.this, R.layout.tradedetailitem, new ArrayList<TradeDetailModel>()) {
            @Override
            protected void convert(ViewHolderRecyclerView viewHolder, final TradeDetailModel hotcarModel, int position) {
                // Concatenating with an empty string turns each field into text, so a null field
                // prints as the word null.
                viewHolder.setText(R.id.title, "" + hotcarModel.getTitle());
                viewHolder.setText(R.id.miaosu, "" + hotcarModel.getContent());
                viewHolder.setText(R.id.time, "" + hotcarModel.getCreateTime());
                // Only rows whose state is "2" can show pictures. bargInfo holds up to three
                // comma-separated image addresses, for example "a,b" gives two entries, shows
                // tupian2 and leaves tupian3 invisible.
                if (!TextUtils.isEmpty(hotcarModel.getState()) && hotcarModel.getState().equals("2")) {
                    // Hidden first so an empty bargInfo leaves no picture area. The area is made
                    // visible again only after a split result exists.
                    viewHolder.getView(R.id.tupianlayout).setVisibility(View.GONE);
                    String picture = hotcarModel.getBargInfo();
                    if (!TextUtils.isEmpty(picture)) {
                        String[] picturestrs = picture.split(",");
                        if (picturestrs != null && picturestrs.length > 0) {
                            viewHolder.getView(R.id.tupianlayout).setVisibility(View.VISIBLE);
                            // INVISIBLE, not GONE, keeps the empty slots' space, so one or two
                            // pictures stay at the same positions as with three.
                            viewHolder.getView(R.id.tupian2).setVisibility(picturestrs.length > 1 ? View.VISIBLE : View.INVISIBLE);
                            viewHolder.getView(R.id.tupian3).setVisibility(picturestrs.length > 2 ? View.VISIBLE : View.INVISIBLE);
                            // Only indexes 0 to 2 are bound. A fourth or later address in bargInfo
                            // is not shown in the row, but the pager still receives it on click.
                            for (int i = 0; i < picturestrs.length; i++) {
                                if (i == 0) {
                                    viewHolder.setfrescoimage(R.id.tupian1, picturestrs[i]);
                                } else if (i == 1) {
                                    viewHolder.setfrescoimage(R.id.tupian2, picturestrs[i]);
                                } else if (i == 2) {
                                    viewHolder.setfrescoimage(R.id.tupian3, picturestrs[i]);
                                }
                            }
                        }
                    }
                    // A tap splits bargInfo again and passes the full array as "reg" to the
                    // picture pager. An empty bargInfo does nothing.
                    viewHolder.getView(R.id.tupianlayout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String picture = hotcarModel.getBargInfo();
                            if (!TextUtils.isEmpty(picture)) {
                                String[] reg = picture.split(",");
                                Intent intent = new Intent(NewTradeDetailActivity.this,
                                        ViewPagerActivityFor4SDian.class);
                                intent.putExtra("reg", reg);
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    // Rows are recycled, so the picture area must be hidden explicitly, or a row
                    // bound earlier with state "2" would keep showing old images.
                    viewHolder.getView(R.id.tupianlayout).setVisibility(View.GONE);
                }
                // A non-empty flag marks the step as reached. It swaps which radio view is visible
                // and passes style code "2" instead of "1" to the row's three text colours.
                if (!TextUtils.isEmpty(hotcarModel.getFlag())) {
                    viewHolder.getView(R.id.radiobutton1layout).setVisibility(View.GONE);
                    viewHolder.getView(R.id.radiobutton).setVisibility(View.VISIBLE);
                    viewHolder.setTextColor(R.id.title, "2");
                    viewHolder.setTextColor(R.id.miaosu, "2");
                    viewHolder.setTextColor(R.id.time, "2");
                } else {
                    viewHolder.getView(R.id.radiobutton1layout).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.radiobutton).setVisibility(View.INVISIBLE);
                    viewHolder.setTextColor(R.id.title, "1");
                    viewHolder.setTextColor(R.id.miaosu, "1");
                    viewHolder.setTextColor(R.id.time, "1");
                }
                // A row tap runs the first matching case: pay "0", then info "0", then examine
                // "0". Rows with none of these do nothing.
                viewHolder.getView(R.id.jiaoyiinfolayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A pay row reopens the payment popup with the contract description. If
                        // the state is "5" (finished) or empty, or if cv is not loaded yet, the
                        // popup does not open.
                        if (!TextUtils.isEmpty(hotcarModel.getPay()) && hotcarModel.getPay().equals("0")) {
                            String barg_state = cv != null ? cv.getBarg_state() : null;
                            if (!TextUtils.isEmpty(barg_state)) {
                                if (barg_state.equals("5")) {
                                    //交易完成，不能再支付车款
                                } else {
                                    if (cv != null) {
                                        zhifutext.setText("" + cv.getDescribe());
                                        accountchargetips.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else if (!TextUtils.isEmpty(hotcarModel.getInfo()) && hotcarModel.getInfo().equals("0")) {
                            String barg_state = cv.getBarg_state();
                            if (!TextUtils.isEmpty(barg_state)) {
                                if (barg_state.equals("3") //平台已审核
                                        || barg_state.equals("2") //待平台审核
                                        || barg_state.equals("5")//交易完成
                                        ) {
                                } else {
                                    Intent intent = new Intent(NewTradeDetailActivity.this, TradeUploadActivity.class);
                                    intent.putExtra("contractid", contractid);
                                    startActivityForResult(intent, 100);
                                }
                            }
                        } else if (!TextUtils.isEmpty(hotcarModel.getExamine()) && hotcarModel.getExamine().equals("0")) {
                            sendmessage();
                        }
                    }
                });
            }
        };
        // The list itself never scrolls vertically.
        car_list.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        car_list.setAdapter(adapter);
        car_list.setrefresh(true);
        // Not focusable, so the list does not take focus when the screen opens.
        car_list.setFocusable(false);

        shouhuolayout = (RelativeLayout) findViewById(R.id.shouhuolayout);
        shouhuolayout.setOnClickListener(this);
        zhifulayout = (RelativeLayout) findViewById(R.id.zhifulayout);//支付车款
        zhifulayout.setOnClickListener(this);
        uplodlayout = (RelativeLayout) findViewById(R.id.uplodlayout);//上传交易信息
        uplodlayout.setOnClickListener(this);
        anniulayout = (LinearLayout) findViewById(R.id.anniulayout);

        buypaytext = (TextView) findViewById(R.id.buypaytext);
        buypaytext.setText("买家\n支付车款");
        buypaytext.setOnClickListener(this);
        selluploadtext = (TextView) findViewById(R.id.selluploadtext);
        selluploadtext.setText("卖家\n上传交易信息");
        hxshenhetext = (TextView) findViewById(R.id.hxshenhetext);
        hxshenhetext.setText("星辰\n交易审核");
        buyquery = (TextView) findViewById(R.id.buyquery);
        buyquery.setText("买家\n确认收货");

        // Registering a click listener makes each overlay clickable, so taps on it are consumed
        // instead of reaching views below. onClick has no case for either overlay.
        loadinglayout1 = (LinearLayout) findViewById(R.id.loadinglayout1);
        loadinglayout1.setOnClickListener(this);
        commonLoadingView1 = new CommonLoadingView1(this, loadinglayout1,
                R.anim.loading_frame, "正在提交...");

        loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
        loadinglayout.setOnClickListener(this);
        commonLoadingView = new CommonLoadingView(this, loadinglayout,
                R.anim.frame, "正在加载...");

        //支付车款弹窗
        accountchargetips = (RelativeLayout) findViewById(R.id.accountchargetips);
        // The mask around the payment popup. A tap only hides the popup, and the typed amount
        // stays in the field.
        toumingmengban = (RelativeLayout) accountchargetips.findViewById(R.id.toumingmengban);
        toumingmengban.setOnClickListener(this);
        jineshuru = (EditText) accountchargetips.findViewById(R.id.jineshuru);
        zhifutext = (TextView) accountchargetips.findViewById(R.id.zhifutext);
        tijiaolayout = (RelativeLayout) accountchargetips.findViewById(R.id.tijiaolayout);
        tijiaolayout.setOnClickListener(this);

        // Either extra may be null here. getdata skips empty values and the literal text "null"
        // before sending.
        contractid = getIntent().getStringExtra("contractid");
        id = getIntent().getStringExtra("id");
        // The overlay stays up until setvalue's delayed hide or getdata's failure callback removes
        // it.
        if (loadinglayout != null) {
            commonLoadingView.show();
        }
    }

    /**
     * 获取交易账户信息及可用金额
     */
    private void getinfo() {
        // Any exception is swallowed, so the balance and account record keep their previous
        // values, or stay null before the first success.
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
            // A GET with the app-wide mobile and token, which returns the user's trade account and
            // balance.
            CustomerHttpClient.execute(context, HxServiceUrl.getbarguserinfo, map,
                    CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                        @Override
                        public void execute(String result) {
                            JsonObject object = JsonUtil.jsonToGoogleJsonObject(result);
                            // Adding a Gson element to an empty string gives its JSON text, quotes
                            // included, so a success message compares equal to the quoted literal.
                            if (object != null && object.has("message")
                                    && ("" + object.get("message")).equals("\"success\"")) {
                                // Stored for the pay-button check in onClick, where state "0"
                                // shows a toast and state "2" does nothing.
                                if (object.has("bargUserInfo")) {
                                    String bargUserInfo = "" + object.get("bargUserInfo");
                                    accountInfoModel = (AccountInfoModel) JsonUtil.jsonToBean(bargUserInfo, AccountInfoModel.class);
                                }
                                // Stored for the balance check in the submit handler. Without this
                                // key the next submit goes straight to the recharge screen.
                                if (object.has("bargAccount")) {
                                    String bargAccount = "" + object.get("bargAccount");//交易金额账户信息
                                    accountMoney = (AccountMoney) JsonUtil.jsonToBean(bargAccount, AccountMoney.class);
                                }
                            }
                        }

                        // A failure leaves the balance and account fields unchanged.
                        @Override
                        public void executeFailure(String error) {
                        }

                        @Override
                        public void executeSuccess() {
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * 设置界面数据
     */
    private void setvalue() {
        // Precondition: cv is non-null; getdata calls this only after parsing succeeds. When the
        // current user is party A, B's profile is loaded, and otherwise A's.
        if (cv.getMobileA().equals(BradaDexApplication.appmobile)) {
            invite(cv.getMobileB());
        } else {
            invite(cv.getMobileA());
        }
        brandstr.setText("品牌型号: "+cv.getTitle());
        String memo = cv.getMemo();
        if (!TextUtils.isEmpty(memo)) {
            // The memo is a JSON object decoded into the same model type as the contract. Only its
            // names and title are used here and in messages.
            gouCheModel = (GoucheModel) JsonUtil.jsonToBean(memo, GoucheModel.class);
            if (gouCheModel != null) {
                sellbuyman.setText("买家: "+gouCheModel.getNameB()+"   卖家: "+gouCheModel.getNameA());
            }
        }
        yizhifu.setText(cv.getPaymoney()+"元");

        // Chooses the buttons by role and state. The seller (party A) gets only upload, and only
        // in state "1". The buyer gets pay in states "0" to "3" and when the state is empty, and
        // confirm receipt in "3" and "4". Both roles get nothing in "5". A state outside "0" to
        // "5" changes no visibility.
        String barg_state = cv.getBarg_state();
        if (cv.getMobileA().equals(BradaDexApplication.appmobile)) {//本人是卖家
            if (!TextUtils.isEmpty(barg_state)) {
                if (barg_state.equals("0")) {
                    //"车款未支付";
                    zhifulayout.setVisibility(View.GONE);
                    shouhuolayout.setVisibility(View.GONE);
                    uplodlayout.setVisibility(View.GONE);
                    anniulayout.setVisibility(View.GONE);
                } else if (barg_state.equals("1")) {
                    //车款已支付
                    zhifulayout.setVisibility(View.GONE);
                    shouhuolayout.setVisibility(View.GONE);
                    uplodlayout.setVisibility(View.VISIBLE);
                    anniulayout.setVisibility(View.VISIBLE);
                } else if (barg_state.equals("2")) {
                    //待平台审核
                    zhifulayout.setVisibility(View.GONE);
                    shouhuolayout.setVisibility(View.GONE);
                    uplodlayout.setVisibility(View.GONE);
                    anniulayout.setVisibility(View.GONE);
                } else if (barg_state.equals("3")) {
                    //平台已审核
                    zhifulayout.setVisibility(View.GONE);
                    shouhuolayout.setVisibility(View.GONE);
                    uplodlayout.setVisibility(View.GONE);
                    anniulayout.setVisibility(View.GONE);
                } else if (barg_state.equals("4")) {
                    //待买家确认收货
                    zhifulayout.setVisibility(View.GONE);
                    shouhuolayout.setVisibility(View.GONE);
                    uplodlayout.setVisibility(View.GONE);
                    anniulayout.setVisibility(View.GONE);
                } else if (barg_state.equals("5")) {
                    //交易完成
                    zhifulayout.setVisibility(View.GONE);
                    shouhuolayout.setVisibility(View.GONE);
                    uplodlayout.setVisibility(View.GONE);
                    anniulayout.setVisibility(View.GONE);
                }
            } else {
                // A seller with no state gets no actions, the same as state "0".
                zhifulayout.setVisibility(View.GONE);
                shouhuolayout.setVisibility(View.GONE);
                uplodlayout.setVisibility(View.GONE);
                anniulayout.setVisibility(View.GONE);
            }
        } else { //本人是买家
            if (!TextUtils.isEmpty(barg_state)) {
                if (barg_state.equals("0")) {
                    //"车款未支付";
                    zhifulayout.setVisibility(View.VISIBLE);
                    shouhuolayout.setVisibility(View.GONE);
                    uplodlayout.setVisibility(View.GONE);
                    anniulayout.setVisibility(View.VISIBLE);
                } else if (barg_state.equals("1")) {
                    //车款已支付
                    zhifulayout.setVisibility(View.VISIBLE);
                    shouhuolayout.setVisibility(View.GONE);
                    uplodlayout.setVisibility(View.GONE);
                    anniulayout.setVisibility(View.VISIBLE);
                } else if (barg_state.equals("2")) {
                    //待平台审核
                    zhifulayout.setVisibility(View.VISIBLE);
                    shouhuolayout.setVisibility(View.GONE);
                    uplodlayout.setVisibility(View.GONE);
                    anniulayout.setVisibility(View.VISIBLE);
                } else if (barg_state.equals("3")) {
                    //平台已审核
                    zhifulayout.setVisibility(View.VISIBLE);
                    shouhuolayout.setVisibility(View.VISIBLE);
                    uplodlayout.setVisibility(View.GONE);
                    anniulayout.setVisibility(View.VISIBLE);
                } else if (barg_state.equals("4")) {
                    //待买家确认收货
                    zhifulayout.setVisibility(View.GONE);
                    shouhuolayout.setVisibility(View.VISIBLE);
                    uplodlayout.setVisibility(View.GONE);
                    anniulayout.setVisibility(View.VISIBLE);
                } else if (barg_state.equals("5")) {
                    //交易完成
                    zhifulayout.setVisibility(View.GONE);
                    shouhuolayout.setVisibility(View.GONE);
                    uplodlayout.setVisibility(View.GONE);
                    anniulayout.setVisibility(View.GONE);
                }
            } else {
                // A buyer with no state is treated like state "0": pay is shown and confirm is
                // hidden.
                zhifulayout.setVisibility(View.VISIBLE);
                shouhuolayout.setVisibility(View.GONE);
                uplodlayout.setVisibility(View.GONE);
                anniulayout.setVisibility(View.VISIBLE);
            }
        }

        /*交易进度视图*/
        if (!TextUtils.isEmpty(barg_state)) {
            if (barg_state.equals("0")) {
                //"车款未支付";
                order_success1.setBackgroundResource(R.drawable.dingdancircle);
                yuanzhu1.setBackgroundResource(R.drawable.yuanzhugreybg);
                yuanzhu2.setBackgroundResource(R.drawable.yuanzhugreybg);
                step1.setVisibility(View.VISIBLE);

                order_success2.setBackgroundResource(R.drawable.dingdancircle);
                yuanzhu3.setBackgroundResource(R.drawable.yuanzhugreybg);
                yuanzhu4.setBackgroundResource(R.drawable.yuanzhugreybg);
                step2.setVisibility(View.VISIBLE);

                order_success3.setBackgroundResource(R.drawable.dingdancircle);
                yuanzhu5.setBackgroundResource(R.drawable.yuanzhugreybg);
                yuanzhu6.setBackgroundResource(R.drawable.yuanzhugreybg);
                step3.setVisibility(View.VISIBLE);

                order_success4.setBackgroundResource(R.drawable.dingdancircle);
                step4.setVisibility(View.VISIBLE);
            } else if (barg_state.equals("1")) {
                //车款已支付
                order_success1.setBackgroundResource(R.drawable.order_success);
                yuanzhu1.setBackgroundResource(R.drawable.yuanzhubg);
                yuanzhu2.setBackgroundResource(R.drawable.yuanzhubg);
                step1.setVisibility(View.GONE);

                order_success2.setBackgroundResource(R.drawable.dingdancircle);
                yuanzhu3.setBackgroundResource(R.drawable.yuanzhugreybg);
                yuanzhu4.setBackgroundResource(R.drawable.yuanzhugreybg);
                step2.setVisibility(View.VISIBLE);

                order_success3.setBackgroundResource(R.drawable.dingdancircle);
                yuanzhu5.setBackgroundResource(R.drawable.yuanzhugreybg);
                yuanzhu6.setBackgroundResource(R.drawable.yuanzhugreybg);
                step3.setVisibility(View.VISIBLE);

                order_success4.setBackgroundResource(R.drawable.dingdancircle);
                step4.setVisibility(View.VISIBLE);
            } else if (barg_state.equals("2")) {
                //平台审核中
                order_success1.setBackgroundResource(R.drawable.order_success);
                yuanzhu1.setBackgroundResource(R.drawable.yuanzhubg);
                yuanzhu2.setBackgroundResource(R.drawable.yuanzhubg);
                step1.setVisibility(View.GONE);

                order_success2.setBackgroundResource(R.drawable.order_success);
                yuanzhu3.setBackgroundResource(R.drawable.yuanzhubg);
                yuanzhu4.setBackgroundResource(R.drawable.yuanzhubg);
                step2.setVisibility(View.GONE);

                order_success3.setBackgroundResource(R.drawable.dingdancircle);
                yuanzhu5.setBackgroundResource(R.drawable.yuanzhugreybg);
                yuanzhu6.setBackgroundResource(R.drawable.yuanzhugreybg);
                step3.setVisibility(View.VISIBLE);

                order_success4.setBackgroundResource(R.drawable.dingdancircle);
                step4.setVisibility(View.VISIBLE);
            } else if (barg_state.equals("3")||barg_state.equals("4")) {
                order_success1.setBackgroundResource(R.drawable.order_success);
                yuanzhu1.setBackgroundResource(R.drawable.yuanzhubg);
                yuanzhu2.setBackgroundResource(R.drawable.yuanzhubg);
                step1.setVisibility(View.GONE);

                order_success2.setBackgroundResource(R.drawable.order_success);
                yuanzhu3.setBackgroundResource(R.drawable.yuanzhubg);
                yuanzhu4.setBackgroundResource(R.drawable.yuanzhubg);
                step2.setVisibility(View.GONE);

                order_success3.setBackgroundResource(R.drawable.order_success);
                yuanzhu5.setBackgroundResource(R.drawable.yuanzhubg);
                yuanzhu6.setBackgroundResource(R.drawable.yuanzhubg);
                step3.setVisibility(View.GONE);

                order_success4.setBackgroundResource(R.drawable.dingdancircle);
                step4.setVisibility(View.VISIBLE);
            } else if (barg_state.equals("5")) {//交易完成
                order_success1.setBackgroundResource(R.drawable.order_success);
                yuanzhu1.setBackgroundResource(R.drawable.yuanzhubg);
                yuanzhu2.setBackgroundResource(R.drawable.yuanzhubg);
                step1.setVisibility(View.GONE);

                order_success2.setBackgroundResource(R.drawable.order_success);
                yuanzhu3.setBackgroundResource(R.drawable.yuanzhubg);
                yuanzhu4.setBackgroundResource(R.drawable.yuanzhubg);
                step2.setVisibility(View.GONE);

                order_success3.setBackgroundResource(R.drawable.order_success);
                yuanzhu5.setBackgroundResource(R.drawable.yuanzhubg);
                yuanzhu6.setBackgroundResource(R.drawable.yuanzhubg);
                step3.setVisibility(View.GONE);

                order_success4.setBackgroundResource(R.drawable.order_success);
                step4.setVisibility(View.GONE);
            }
        } else {
            order_success1.setBackgroundResource(R.drawable.dingdancircle);
            yuanzhu1.setBackgroundResource(R.drawable.yuanzhugreybg);
            yuanzhu2.setBackgroundResource(R.drawable.yuanzhugreybg);
            step1.setVisibility(View.VISIBLE);

            order_success2.setBackgroundResource(R.drawable.dingdancircle);
            yuanzhu3.setBackgroundResource(R.drawable.yuanzhugreybg);
            yuanzhu4.setBackgroundResource(R.drawable.yuanzhugreybg);
            step2.setVisibility(View.VISIBLE);

            order_success3.setBackgroundResource(R.drawable.dingdancircle);
            yuanzhu5.setBackgroundResource(R.drawable.yuanzhugreybg);
            yuanzhu6.setBackgroundResource(R.drawable.yuanzhugreybg);
            step3.setVisibility(View.VISIBLE);

            order_success4.setBackgroundResource(R.drawable.dingdancircle);
            step4.setVisibility(View.VISIBLE);
        }
        // Hides the loading overlay half a second after the views are filled. Clearing its
        // children also stops the animation views inside it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadinglayout != null) {
                    loadinglayout.removeAllViews();
                    loadinglayout.setVisibility(View.GONE);
                }
            }
        }, 500);
    }


    /**
     * Reloads the contract and the balance on every resume, so returning from the upload or
     * recharge screens shows fresh data. The first load after onCreate also happens here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getdata();
        getinfo();
    }

    /**
     * 获取数据
     */
    private void getdata() {
        // Builds a GET to the contract detail service. idNumber and id are added only when
        // present, and a response may carry either or both.
        final Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        try {
            // Skips empty values and the text "null". That text can come from the extras or from
            // earlier concatenation.
            if (!TextUtils.isEmpty(contractid) && !("null").equals(contractid) && null != contractid) {
                map.put("idNumber", contractid);
            }
            if (!TextUtils.isEmpty(id) && !("null").equals(id) && null != id) {
                map.put("id", "" + id);
            }
        } catch (Exception e) {
        }
        // Responses are handled in callbacks, and every view change in them is posted with
        // runOnUiThread.
        CustomerHttpClient.execute(NewTradeDetailActivity.this, HxServiceUrl.bargdetail, map, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                        if (jsonobject != null) {
                            // Read before the success check, so any response with idNumber updates
                            // contractid. The quotes are stripped because the element's JSON text
                            // includes them: "\"AB12\"" becomes AB12.
                            if (jsonobject.has("idNumber")) {
                                contractid = "" + jsonobject.get("idNumber");
                                contractid = contractid.replaceAll("\"", "");
                            }
                            if (jsonobject.has("message") && jsonobject.get("message").toString().equals("\"success\"")) {
                                if (jsonobject.has("contract")) {
                                    String contract = StringUtil.getNull(jsonobject.get("contract"));
                                    // Decoded through a TypeToken for GoucheModel. A result that
                                    // cannot be decoded leaves cv null, so setvalue is skipped.
                                    cv = (GoucheModel) JsonUtil.jsonToBean(contract, new TypeToken<GoucheModel>() {
                                    }.getType());
                                    if (cv != null) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                setvalue();
                                            }
                                        });
                                    }
                                }
                                if (jsonobject.has("resultlist")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Parsed on the UI thread inside the posted runnable.
                                            // A null or empty list keeps the rows already shown.
                                            List<TradeDetailModel> carlist = JsonUtil.jsonToList("" + jsonobject.get("resultlist"), new TypeToken<List<TradeDetailModel>>() {
                                            }.getType());
                                            if (carlist != null && carlist.size() > 0) {
                                                adapter.setData(carlist);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }

                    // Only removes the loading overlay. cv and the list keep whatever a previous
                    // load set.
                    @Override
                    public void executeFailure(String error) {
                        runOnUiThread(new Runnable() {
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

                    }

                }, false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the in-app web view with a fixed title and a help page under the service base
            // URL.
            case R.id.fabucheliang:
                Intent intent6 = new Intent(this, WebViewActivity.class);
                Bundle bundle6 = new Bundle();
                bundle6.putString("title", "交易金账户功能简介");
                bundle6.putString("url", SystemConstant.HTTP_SERVICE_URLYUMING + "help/py.htm");
                intent6.putExtras(bundle6);
                startActivity(intent6);
                break;
            case R.id.fanhuilayout:
                finish();
                break;
            // Calls whichever party is not the current user: if the user is party A, B's number,
            // otherwise A's. Nothing happens until cv has loaded.
            case R.id.contractlayout://联系对方
                if (cv != null) {
                    String mobileA = cv.getMobileA();
                    if (mobileA.equals(BradaDexApplication.appmobile)) {//本人是卖家
                        callPhone(cv.getMobileB());
                    } else {
                        callPhone(mobileA);
                    }
                }
                break;
            case R.id.toumingmengban: //透明蒙版
                accountchargetips.setVisibility(View.GONE);
                break;
            // Needs the account record from getinfo. State "0" shows a review-pending toast, state
            // "2" or an empty state does nothing, and any other state opens the popup with the
            // contract description.
            case R.id.zhifulayout: //支付车款
                if (accountInfoModel == null) {
                    return;
                }
                if (!TextUtils.isEmpty(accountInfoModel.getState())) {
                    if (accountInfoModel.getState().equals("0")) {
                        Toast.makeText(this, "个人信息审核中", Toast.LENGTH_SHORT).show();
                    } else if (accountInfoModel.getState().equals("2")) {

                    } else { //弹出支付车款窗口
                        if (cv != null) {
                            zhifutext.setText("" + cv.getDescribe());
                            accountchargetips.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            // Opens the upload screen with request code 100. onActivityResult acts on result code
            // 101, whatever the request code.
            case R.id.uplodlayout: //上传交易信息
                Intent intentupd = new Intent(this, TradeUploadActivity.class);
                intentupd.putExtra("contractid", contractid);
                startActivityForResult(intentupd, 100);
                break;
            case R.id.tijiaolayout://提交..
                // Captured as final so the password callback can pass the same amount to tijiao.
                final String shuru = jineshuru.getText().toString();
                if (TextUtils.isEmpty(shuru)) {
                    Toast.makeText(context, "请先输入支付金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // Both values are parsed as doubles. With amtUse "5000.00", an input of "3000"
                    // goes to the password dialog and "6000" goes to recharge. Non-numeric text in
                    // either value ends in the wrong-amount toast.
                    if (accountMoney != null && !TextUtils.isEmpty(accountMoney.getAmtUse())) {
                        if (Double.parseDouble(accountMoney.getAmtUse()) >= Double.parseDouble(shuru)) {
                            myInputPwdUtil = new InputPwdUtil(this, "请输入支付密码");
                            myInputPwdUtil.getMyInputDialogBuilder().setAnimStyle(R.style.dialog_anim);
                            myInputPwdUtil.setListener(new InputPwdView.InputPwdListener() {

                                @Override
                                public void hide() {
                                    myInputPwdUtil.hide();
                                }

                                @Override
                                public void finishPwd(String value) {
                                    // After the password is entered, the raw password and the
                                    // typed amount go to tijiao, which hashes the password before
                                    // sending.
                                    tijiao(value, shuru);
                                }
                            });
                            myInputPwdUtil.show("请输入支付密码");
                        } else {
                            Toast.makeText(this, "交易金账户余额不足,请先充值", Toast.LENGTH_SHORT).show();
                            // The recharge screen receives the typed amount and the contract
                            // number, so it can top up exactly what this payment needs.
                            Intent intents = new Intent(this, NewPayAccountActivity.class);
                            intents.putExtra("money", shuru);
                            intents.putExtra("contractid", "" + contractid);
                            startActivity(intents);
                        }
                    } else {
                        // Without balance data, for example before getinfo has answered, the
                        // payment is sent to recharge as if the balance were too low.
                        Toast.makeText(this, "交易金账户余额不足,请先充值", Toast.LENGTH_SHORT).show();
                        Intent intents = new Intent(this, NewPayAccountActivity.class);
                        intents.putExtra("money", shuru);
                        intents.putExtra("contractid", "" + contractid);
                        startActivity(intents);
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(context, "请输入正确的支付金额", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                }
                break;
            case R.id.shouhuolayout://买家确认收货
                // Two steps: a confirm dialog, then a password dialog whose result goes to
                // finishtrade. Cancel has no listener, so it only closes the dialog.
                DialogHelper.Confirm(this, R.string.dialog_tips, R.string.shouhuo, R.string.dialog_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                myInputPwdUtil1 = new InputPwdUtil(NewTradeDetailActivity.this, "请输入支付密码");
                                myInputPwdUtil1.getMyInputDialogBuilder().setAnimStyle(R.style.dialog_anim);
                                myInputPwdUtil1.setListener(new InputPwdView.InputPwdListener() {
                                    @Override
                                    public void hide() {
                                        myInputPwdUtil1.hide();
                                    }

                                    @Override
                                    public void finishPwd(String value) {
                                        finishtrade(value);
                                    }
                                });
                                myInputPwdUtil1.show("请输入支付密码");
                            }
                        }, R.string.dialog_cancle, null);
                break;
        }
    }

    /**
     * 支付车款
     *
     * @param finAmt 金额
     */
    private void tijiao(String pwd, final String finAmt) {
        // Shows the submitting overlay. It is cleared by either the success or the failure
        // callback.
        if (loadinglayout1 != null) {
            commonLoadingView1.show();
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        // Only the MD5 hash of the password is sent, as bargtoken, together with the amount text
        // exactly as typed and the contract number.
        map.put("bargtoken", MD5.md5(pwd));
        map.put("money", finAmt);
        map.put("idNumber", contractid);
        CustomerHttpClient.execute(NewTradeDetailActivity.this, HxServiceUrl.xianjinpay, map,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String result) {
                        JsonObject object = JsonUtil.jsonToGoogleJsonObject(result);
                        if (object != null && object.has("message")) {
                            // The message is kept as JSON text, so a failure toast shows the
                            // server's message with its quotes.
                            final String pageinfo = object.get("message").toString();
                            if (pageinfo.equals("\"success\"")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On success the password dialog and popup close first.
                                        // Then a chat message carries the paid amount, and both
                                        // loads run again to show the new state and balance.
                                        myInputPwdUtil.hide();
                                        accountchargetips.setVisibility(View.GONE);
                                        Toast.makeText(NewTradeDetailActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                        sendmessage(finAmt);
                                        getdata();
                                        getinfo();
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On failure both dialogs close and the server message is
                                        // shown. The typed amount stays in the popup's field.
                                        myInputPwdUtil.hide();
                                        accountchargetips.setVisibility(View.GONE);
                                        Toast.makeText(NewTradeDetailActivity.this, "" + pageinfo, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }

                    // Removes the overlay's views and hides it, as the failure callback below does
                    // too.
                    @Override
                    public void executeSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadinglayout1 != null) {
                                    loadinglayout1.removeAllViews();
                                    loadinglayout1.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadinglayout1 != null) {
                                    loadinglayout1.removeAllViews();
                                    loadinglayout1.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }, false);
    }

    /**
     * 加载个人信息
     *
     * @param mobile
     */
    private void invite(String mobile) {
        // Needs both the user's and the counterpart's mobile. If either is missing, userinfo keeps
        // its previous value, so later chat messages may have no recipient.
        if (TextUtils.isEmpty(BradaDexApplication.appmobile) || TextUtils.isEmpty(mobile)) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        // The counterpart's mobile is sent as userB. The response's appUser becomes userinfo.
        map.put("userB", mobile);
        CustomerHttpClient.execute(NewTradeDetailActivity.this, HxServiceUrl.HAOYOUSOUSUO, map,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            JsonObject object = JsonUtil.jsonToGoogleJsonObject(result);
                            if (object != null && object.has("appUser")) {
                                String appUser = object.get("appUser").toString();
                                userinfo = (User) JsonUtil.jsonToBean(appUser, User.class);
                            }
                        }
                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String error) {

                    }

                }, false);
    }

    /**
     * 发送环信
     */
    private void sendmessage() {
        // Used after an upload result and from an examine row. It shows a toast and sends a fixed
        // text to the "admin" chat account without checking the send's outcome.
        showToast("客服已收到您的提醒，将尽快处理！", 0);
        HxMessageManager.getInstance().sendTextMessage("我已提交交易信息，请尽快审核", "admin", 0, null);
    }

    /*支付车款或确认收货后发送环信消息*/
    private void sendmessage(String finAmt) {
        // Sends nothing while the counterpart is unknown. This happens if invite has not answered
        // yet or was skipped.
        if (userinfo == null) {
            return;
        }
        String contracttitle = "";
        // Title source, in order: memo model, then contract, then an empty string.
        String title = gouCheModel != null ? gouCheModel.getTitle() : (cv != null ? cv.getTitle() : "");
        // "0" is the receipt marker passed by finishtrade and selects the receipt text. Any other
        // value is the paid amount, for example "3000" puts 3000 yuan into the payment text.
        if (finAmt.equals("0")) {
            contracttitle = "我已确认收到" + title + "请查收车款>>";
        } else {
            contracttitle = "我支付给你" + title + "车款" + finAmt + "元，点击立即查看>>";
        }
        try {
            // Fills the cached chat photo from the app-wide user record if it is still empty. Any
            // exception here is ignored, so the message is still sent.
            if (TextUtils.isEmpty(BradaDexApplication.cheyouPhoto) && BradaDexApplication.userinfo != null) {
                BradaDexApplication.cheyouPhoto = BradaDexApplication.userinfo.getPhoto();
            }
        } catch (Exception e) {
        }
        // Extra fields: the contract number, type "3", the same title text, and the photo. A null
        // photo becomes the text "null".
        Map<String, String> extMap = new HashMap<String, String>();
        extMap.put("electroniccontractssignid", contractid);
        extMap.put("contractinvite", "3");
        extMap.put("contracttitle", contracttitle);
        extMap.put("contractinvitephoto", "" + BradaDexApplication.cheyouPhoto);
        // Sends the message to the counterpart's chat id from userinfo.
        HxMessageManager.getInstance().sendExtendMessage(contracttitle, extMap, userinfo.getHuanxinid(), 0, null);
    }

    /**
     * 交易完成
     *
     * @param pwd 支付密码
     */
    private void finishtrade(String pwd) {
        // Completes the trade, using the same overlay and password hashing as tijiao but without
        // an amount, against the confirm-success service.
        if (loadinglayout1 != null) {
            commonLoadingView1.show();
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("bargtoken", MD5.md5(pwd));
        map.put("idNumber", contractid);
        CustomerHttpClient.execute(NewTradeDetailActivity.this, HxServiceUrl.confirmsuccess, map,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String result) {
                        JsonObject object = JsonUtil.jsonToGoogleJsonObject(result);
                        if (object != null && object.has("message")) {
                            final String pageinfo = object.get("message").toString();
                            // On success a toast shows, the password dialog closes, both loads
                            // start again, and the receipt message is sent with the "0" marker.
                            if (pageinfo.equals("\"success\"")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(NewTradeDetailActivity.this, "交易完成", Toast.LENGTH_SHORT).show();
                                        if (myInputPwdUtil1 != null) {
                                            myInputPwdUtil1.hide();
                                        }
                                        getdata();
                                        getinfo();
                                        sendmessage("0");
                                    }
                                });
                            } else {
                                // On failure the server message, quotes included, is shown, and
                                // the password dialog closes. The contract state is not reloaded.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(NewTradeDetailActivity.this, "" + pageinfo, Toast.LENGTH_SHORT).show();
                                        if (myInputPwdUtil1 != null) {
                                            myInputPwdUtil1.hide();
                                        }
                                    }
                                });
                            }
                        }
                    }

                    // Hides the submitting overlay, as the failure callback below does too.
                    @Override
                    public void executeSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadinglayout1 != null) {
                                    loadinglayout1.removeAllViews();
                                    loadinglayout1.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadinglayout1 != null) {
                                    loadinglayout1.removeAllViews();
                                    loadinglayout1.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 from the upload screen triggers this. It reloads the contract and
        // balance and sends the reminder to the "admin" account.
        if (resultCode == 101) {
            //提交后的回调
            getdata();
            getinfo();
            sendmessage();
        }
    }
}
