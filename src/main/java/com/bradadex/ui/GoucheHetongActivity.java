/*
 * Shows a purchase contract loaded from the server as a read-only form, and drives the deposit
 * step that follows it. onCreate binds the views and then starts two GET requests that do not wait
 * for each other: one puts the account balance into money, the other loads the contract, the car
 * listing and the counterpart user. When the contract's memo parses, setvalues fills the form. The
 * bottom button depends on the listing's contract state: state 2 opens a signing screen, and state
 * 3 either confirms paying the deposit from the balance or opens a recharge screen. Paying calls
 * the pay endpoint and rechecks the car; once its state reads 4, it sends a chat message and opens
 * the chat.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.hxmessage.HxMessageManager;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.message.ChatActivity;
import com.bradadex.model.GoucheModel;
import com.bradadex.model.User;
import com.bradadex.model.YikouJiaModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ShareUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements OnClickListener itself, so each view that findviews registers goes through the one
 * onClick switch on view id, and each of them has a case there.
 */
public class GoucheHetongActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Counterpart parsed from the contract response's "user" object. The deposit, signing and chat
     * steps read its getHuanxinid(), name and photo from here. It stays null until that response
     * has been handled.
     */
    private User user;
    /**
     * Taken from the launching intent's "id" extra. getdata sends it to GETCONTRACT, and every
     * share link embeds it.
     */
    private String id = "";
    /**
     * Parsed from the contract's memo string, not read straight from the response. It holds the
     * values setvalues shows for the first party, the vehicle and the payment. It stays null until
     * that second parse succeeds.
     */
    private GoucheModel gouCheModel = null;
    private TextView maifangmingzi;
    private LinearLayout jiafanglayout;
    private LinearLayout yifanglayout;
    private TextView shenfengzhengjia;
    private TextView maifangmingziyi;
    private TextView shenfengzhengjiayi;
    private TextView pinpaixinghaoshuru;
    private TextView chucangriqishuru;
    private TextView shangpairiqishuru;
    private TextView fapiaojiashuru;
    private TextView gonglishushuru;
    private TextView yaoshishuru;
    private TextView zhidaojiageshuru;
    private TextView pailiangshuru;
    private TextView paifangbiaozhunshuru;
    private TextView yanseshuru;
    private TextView guohucishushuru;
    private TextView cheliangsuozaidi;
    private TextView chejiahaoma;
    private TextView fadongjihaoshuru;
    private TextView dianji2;
    private TextView jilumiaosu;
    private TextView xiangxipeizhi;
    private TextView yukuanjineshuru;
    private TextView dingjinjineshuru;
    private TextView tidangshijianshuru;
    private TextView maijiatidangshijianshuru;
    private TextView zongjiajineshuru;
    private TextView fukuanmiaosu;
    private TextView fukuanshijianshuru;
    private TextView shoukuanrenshuru;
    private TextView shoukuanzhanghaoshuru;
    private TextView kaihuhangshuru;
    private SimpleDraweeView gouzhisuiimg;
    private RelativeLayout gouzhisuiwulayout;
    private RelativeLayout zpxianshibig;
    /**
     * Raw JSON text of the response's "title", so it still has its surrounding quotes. Every place
     * that uses it strips them with replace.
     */
    private String title = "";
    private TextView suichejianmiaosu;
    private TextView baoxianshijianbegin;
    private TextView baoxianshijianend;
    private TextView qimianqingkuangshuru;
    private TextView banjinqingkuangshuru;
    private TextView neishiqingkuangshuru;
    private TextView luntaiqingkuangshuru;
    private TextView yusuanxiulipinggushuru;
    private TextView anjiediyatext;
    private TextView guohuzhuangtaishuru;
    private RelativeLayout xiayibu;
    /**
     * Intent extra. Only whether it is empty matters, because getdata sends a fixed value when it
     * is not.
     */
    private String flag = "";
    private TextView biaoti;
    private TextView xiayibutext;
    private LinearLayout newshare_common;
    private RelativeLayout weixinhaoyoulayout, pyquanlayout, qqkongjianlayout,
            weibolayout;// 分享到
    private RelativeLayout share_close;// 分享取消
    private RelativeLayout fenxiang;
    private LinearLayout ll1;
    /**
     * Account balance set by getxianjin. It stays 0 until that response succeeds, so a deposit tap
     * before then takes the recharge path.
     */
    double money = 0;
    private RelativeLayout tishi, zanbuchaxun, buzaitixing;
    private TextView diancuol;
    private SimpleDraweeView datushow;
    private RelativeLayout quxiaolayout;
    private ShareUtil shareUtil;
    private SimpleDraweeView qianming, qianming1;
    private TextView lianxidianhua, qianshushijian, qianshushijian1,
            lianxidianhua1;
    /**
     * These three hold text forms of the price, the deposit and the balance from the contract
     * response, still as quoted JSON text. They stay empty when the response lacks them.
     */
    private String CN_Money = "";
    private String CN_reserveMonty = "";
    private String CN_balance = "";
    private TextView miaosuxinxi;
    private RelativeLayout baoxianlayoutwu, baoxianlayout;
    private LinearLayout cheliangqingkuang;
    private LinearLayout kukuanfangshi;
    private boolean isinit = false;
    private RelativeLayout fanhuilayout;
    /**
     * The contract object itself. It supplies the second party's name and id number, the pay
     * state, both signatures and signing times, and the car and contract ids that the payment
     * calls use.
     */
    GoucheModel gouCheModel1 = null;
    /**
     * Car listing from the contract response. Its contract state picks what the bottom button
     * does, and its first big picture illustrates the share cards.
     */
    YikouJiaModel yikoujiaModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gouchehetong);
        // Must run before getdata, because it reads the id and flag extras that the request sends
        // and binds the views that the callbacks later fill.
        findviews();
        BradaDexApplication.add(this);
        // Neither request waits for the other, so the contract can be on screen while money is
        // still 0.
        getdata();
        getxianjin();
    }

    /**
     * Loads the logged-in account's balance into money, keyed by the app mobile number. A failure
     * or a non-success reply leaves money at 0 and shows nothing.
     */
    private void getxianjin() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("loginName", BradaDexApplication.appmobile);
        // This request sends only loginName, without the app token that the other requests in this
        // class add.
        CustomerHttpClient.execute(this, HxServiceUrl.leftmoney, map,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void execute(String httpResult) {
                        JsonObject jsonObject = JsonUtil
                                .jsonToGoogleJsonObject(httpResult);
                        if (jsonObject != null && jsonObject.has("message")) {
                            // Gson's toString returns JSON text, so a string value keeps its
                            // quotes; that is why the comparison is against the quoted success
                            // literal.
                            if (jsonObject.get("message").toString()
                                    .equals("\"success\"")) {
                                // This parse works when money is a JSON number, whose text is bare
                                // digits such as 7321.8.
                                money = Double.parseDouble(jsonObject
                                        .get("money").toString());
                            }
                        }
                    }

                    @Override
                    public void executeFailure(String errorMsg) {
                    }
                });
    }

    /**
     * Binds every view, reads the intent extras and applies fonts. Several included layouts reuse
     * the same child ids, so each child is looked up inside its own parent layout rather than from
     * the activity root.
     */
    private void findviews() {
        id = getIntent().getStringExtra("id");
        // finish() only schedules the close. This method still runs to the end, and onCreate still
        // goes on to the two requests.
        if (id == null || id.equals("")) {
            Toast.makeText(context, "数据初始化异常", Toast.LENGTH_SHORT).show();
            finish();
        }
        // ll2 is hidden on every open, whatever the layout declares.
        ll1 = (LinearLayout) findViewById(R.id.ll2);
        ll1.setVisibility(View.GONE);
        // newshare_common is the share panel. Its five buttons are bound inside it, and each is
        // routed to onClick.
        newshare_common = (LinearLayout) findViewById(R.id.newshare_common);
        weixinhaoyoulayout = (RelativeLayout) newshare_common
                .findViewById(R.id.weixinhaoyoulayout);
        weixinhaoyoulayout.setOnClickListener(this);
        pyquanlayout = (RelativeLayout) newshare_common
                .findViewById(R.id.pyquanlayout);
        pyquanlayout.setOnClickListener(this);
        weibolayout = (RelativeLayout) newshare_common
                .findViewById(R.id.weibolayout);
        weibolayout.setOnClickListener(this);
        qqkongjianlayout = (RelativeLayout) newshare_common
                .findViewById(R.id.qqkongjianlayout);
        qqkongjianlayout.setOnClickListener(this);
        share_close = (RelativeLayout) newshare_common
                .findViewById(R.id.share_close);
        share_close.setOnClickListener(this);
        flag = getIntent().getStringExtra("flag");
        biaoti = (TextView) findViewById(R.id.biaotisecond);
        fenxiang = (RelativeLayout) findViewById(R.id.fenxiang);
        fenxiang.setOnClickListener(this);
        jiafanglayout = (LinearLayout) findViewById(R.id.jiafanglayout);
        // jiafanglayout and yifanglayout contain the same child ids, so each name and id-number
        // view is scoped to its own parent. Only the second block's heading is relabelled below.
        maifangmingzi = (TextView) jiafanglayout
                .findViewById(R.id.maifangmingzi);
        shenfengzhengjia = (TextView) jiafanglayout
                .findViewById(R.id.shenfengzhengjia);
        yifanglayout = (LinearLayout) findViewById(R.id.yifanglayout);
        maifangmingziyi = (TextView) yifanglayout
                .findViewById(R.id.maifangmingzi);
        shenfengzhengjiayi = (TextView) yifanglayout
                .findViewById(R.id.shenfengzhengjia);
        jiafangmaifang = (TextView) yifanglayout
                .findViewById(R.id.jiafangmaifang);
        jiafangmaifang.setText("乙方买方");
        cheliangqingkuang = (LinearLayout) findViewById(R.id.cheliangqingkuang);
        pinpaixinghaoshuru = (TextView) cheliangqingkuang
                .findViewById(R.id.pinpaixinghaoshuru);
        chucangriqishuru = (TextView) cheliangqingkuang
                .findViewById(R.id.chucangriqishuru);
        shangpairiqishuru = (TextView) cheliangqingkuang
                .findViewById(R.id.shangpairiqishuru);
        fapiaojiashuru = (TextView) cheliangqingkuang
                .findViewById(R.id.fapiaojiashuru);
        gonglishushuru = (TextView) cheliangqingkuang
                .findViewById(R.id.gonglishushuru);
        yaoshishuru = (TextView) cheliangqingkuang
                .findViewById(R.id.yaoshishuru);
        zhidaojiageshuru = (TextView) cheliangqingkuang
                .findViewById(R.id.zhidaojiageshuru);
        pailiangshuru = (TextView) cheliangqingkuang
                .findViewById(R.id.pailiangshuru);
        paifangbiaozhunshuru = (TextView) cheliangqingkuang
                .findViewById(R.id.paifangbiaozhunshuru);
        yanseshuru = (TextView) cheliangqingkuang.findViewById(R.id.yanseshuru);
        guohucishushuru = (TextView) cheliangqingkuang
                .findViewById(R.id.guohucishushuru);
        cheliangsuozaidi = (TextView) cheliangqingkuang
                .findViewById(R.id.cheliangsuozaidi);
        chejiahaoma = (TextView) cheliangqingkuang
                .findViewById(R.id.chejiahaoma);
        fadongjihaoshuru = (TextView) cheliangqingkuang
                .findViewById(R.id.fadongjihaoshuru);
        baoxianlayoutwu = (RelativeLayout) cheliangqingkuang
                .findViewById(R.id.baoxianlayoutwu);
        baoxianlayout = (RelativeLayout) cheliangqingkuang
                .findViewById(R.id.baoxianlayout);
        baoxianshijianbegin = (TextView) cheliangqingkuang
                .findViewById(R.id.baoxianshijianbegin);
        baoxianshijianend = (TextView) cheliangqingkuang
                .findViewById(R.id.baoxianshijianend);
        suichejianmiaosu = (TextView) cheliangqingkuang
                .findViewById(R.id.suichejianmiaosu);
        gouzhisuiimg = (SimpleDraweeView) cheliangqingkuang
                .findViewById(R.id.gouzhisuiimg);
        gouzhisuiwulayout = (RelativeLayout) cheliangqingkuang
                .findViewById(R.id.gouzhisuiwulayout);
        gouzhisuiyoulayout = (RelativeLayout) cheliangqingkuang
                .findViewById(R.id.gouzhisuiyoulayout);
        // Tapping gouzhisuiyoulayout opens the zpxianshibig overlay with the same image; onClick
        // decides whether there is one to show.
        gouzhisuiyoulayout.setOnClickListener(this);
        dianji2 = (TextView) cheliangqingkuang.findViewById(R.id.dianji2);
        jilumiaosu = (TextView) cheliangqingkuang.findViewById(R.id.jilumiaosu);
        xiangxipeizhi = (TextView) cheliangqingkuang
                .findViewById(R.id.xiangxipeizhi);
        qimianqingkuangshuru = (TextView) cheliangqingkuang
                .findViewById(R.id.qimianqingkuangshuru);
        banjinqingkuangshuru = (TextView) cheliangqingkuang
                .findViewById(R.id.banjinqingkuangshuru);
        neishiqingkuangshuru = (TextView) cheliangqingkuang
                .findViewById(R.id.neishiqingkuangshuru);
        luntaiqingkuangshuru = (TextView) cheliangqingkuang
                .findViewById(R.id.luntaiqingkuangshuru);
        yusuanxiulipinggushuru = (TextView) cheliangqingkuang
                .findViewById(R.id.yusuanxiulipinggushuru);
        anjiediyatext = (TextView) cheliangqingkuang
                .findViewById(R.id.anjiediyatext);
        guohuzhuangtaishuru = (TextView) cheliangqingkuang
                .findViewById(R.id.guohuzhuangtaishuru);
        zongjiajineshuru = (TextView) cheliangqingkuang
                .findViewById(R.id.zongjiajineshuru);
        tidangshijianshuru = (TextView) cheliangqingkuang
                .findViewById(R.id.tidangshijianshuru);
        maijiatidangshijianshuru = (TextView) cheliangqingkuang
                .findViewById(R.id.maijiatidangshijianshuru);
        dingjinjineshuru = (TextView) cheliangqingkuang
                .findViewById(R.id.dingjinjineshuru);
        yukuanjineshuru = (TextView) cheliangqingkuang
                .findViewById(R.id.yukuanjineshuru);
        kukuanfangshi = (LinearLayout) findViewById(R.id.kukuanfangshi);
        fukuanmiaosu = (TextView) kukuanfangshi.findViewById(R.id.fukuanmiaosu);
        fukuanshijianshuru = (TextView) kukuanfangshi
                .findViewById(R.id.fukuanshijianshuru);
        shoukuanrenshuru = (TextView) kukuanfangshi
                .findViewById(R.id.shoukuanrenshuru);
        shoukuanzhanghaoshuru = (TextView) kukuanfangshi
                .findViewById(R.id.shoukuanzhanghaoshuru);
        kaihuhangshuru = (TextView) kukuanfangshi
                .findViewById(R.id.kaihuhangshuru);
        qianming = (SimpleDraweeView) kukuanfangshi.findViewById(R.id.qianming);
        qianshushijian = (TextView) kukuanfangshi
                .findViewById(R.id.qianshushijian);
        lianxidianhua = (TextView) kukuanfangshi
                .findViewById(R.id.lianxidianhua);
        qianming1 = (SimpleDraweeView) kukuanfangshi
                .findViewById(R.id.qianming1);
        qianshushijian1 = (TextView) kukuanfangshi
                .findViewById(R.id.qianshushijian1);
        lianxidianhua1 = (TextView) kukuanfangshi
                .findViewById(R.id.lianxidianhua1);

        xiayibu = (RelativeLayout) findViewById(R.id.xiayibu);
        xiayibu.setOnClickListener(this);
        xiayibutext = (TextView) findViewById(R.id.xiayibutext);
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);
        // tishi is the confirmation dialog shown before paying from the balance. buzaitixing goes
        // on to pay(), and zanbuchaxun only hides the dialog.
        tishi = (RelativeLayout) findViewById(R.id.tishi);
        miaosuxinxi = (TextView) tishi.findViewById(R.id.miaosuxinxi);
        diancuol = (TextView) tishi.findViewById(R.id.diancuol);
        // Relabels the dialog's dismiss text for this payment use.
        diancuol.setText("暂不支付");
        zanbuchaxun = (RelativeLayout) tishi.findViewById(R.id.zanbuchaxun);
        buzaitixing = (RelativeLayout) tishi.findViewById(R.id.buzaitixing);
        zanbuchaxun.setOnClickListener(this);
        buzaitixing.setOnClickListener(this);
        zpxianshibig = (RelativeLayout) findViewById(R.id.zpxianshibig);
        datushow = (SimpleDraweeView) zpxianshibig
                .findViewById(R.id.datushow);
        quxiaolayout = (RelativeLayout) zpxianshibig
                .findViewById(R.id.quxiaolayout);
        quxiaolayout.setOnClickListener(this);
        applyFont(context, findViewById(R.id.gouchehetong));
        setfont1(biaoti);
        setfont1(maifangmingzi);
        setfont1(shenfengzhengjia);
        setfont1(maifangmingziyi);
        setfont1(shenfengzhengjiayi);
        setfont1(fapiaojiashuru);
        setfont1(shangpairiqishuru);
        setfont1(chucangriqishuru);
        setfont1(pinpaixinghaoshuru);
        setfont1(guohucishushuru);
        setfont1(cheliangsuozaidi);
        setfont1(yanseshuru);
        setfont1(pailiangshuru);
        setfont1(paifangbiaozhunshuru);
        setfont1(zhidaojiageshuru);
        setfont1(yaoshishuru);
        setfont1(gonglishushuru);
        setfont1(jilumiaosu);
        setfont1(xiangxipeizhi);
        setfont1(baoxianshijianend);
        setfont1(suichejianmiaosu);
        setfont1(baoxianshijianbegin);
        setfont1(chejiahaoma);
        setfont1(fadongjihaoshuru);
        setfont1(luntaiqingkuangshuru);
        setfont1(yusuanxiulipinggushuru);
        setfont1(anjiediyatext);
        setfont1(neishiqingkuangshuru);
        setfont1(banjinqingkuangshuru);
        setfont1(qimianqingkuangshuru);
        setfont1(kaihuhangshuru);
        setfont1(shoukuanzhanghaoshuru);
        setfont1(shoukuanrenshuru);
        setfont1(fukuanshijianshuru);
        setfont1(yukuanjineshuru);
        setfont1(dingjinjineshuru);
        setfont1(zongjiajineshuru);
        setfont1(tidangshijianshuru);
        setfont1(maijiatidangshijianshuru);
        setfont1(guohuzhuangtaishuru);
    }

    /**
     * Copies gouCheModel1 (the contract) and gouCheModel (its memo) into the form. Most text
     * fields follow one rule: non-null, non-empty text is shown, with a unit suffix for amounts
     * and counts, and anything else becomes the placeholder ----. getdata calls this only when
     * both models are non-null.
     */
    private void setvalues() {
        // Pay state "1" hides the bottom action and shows the share entry in its place.
        if (gouCheModel1.getPayState() != null
                && gouCheModel1.getPayState().equals("1")) {// 已支付
            xiayibu.setVisibility(View.GONE);
            fenxiang.setVisibility(View.VISIBLE);
        }
        // Contract state 3 relabels the bottom button for the deposit step. onClick makes the same
        // check on the same field.
        if (yikoujiaModel != null && yikoujiaModel.getContractState() != null
                && yikoujiaModel.getContractState().equals("3")) {
            xiayibutext.setText("支付订金");
        }
        String namea = gouCheModel.getNameA();
        if (namea != null && !namea.equals("")) {
            maifangmingzi.setText(namea);
        } else {
            maifangmingzi.setText("----");
        }
        String idcardA = gouCheModel.getIdcardA();
        if (idcardA != null && !idcardA.equals("")) {
            shenfengzhengjia.setText(idcardA);
        } else {
            shenfengzhengjia.setText("----");
        }
        String nameb = gouCheModel1.getName();
        if (nameb != null && !nameb.equals("")) {
            maifangmingziyi.setText(nameb);
        } else {
            maifangmingziyi.setText("----");
        }
        String idnumberb = gouCheModel1.getIdNumber();
        if (idnumberb != null && !idnumberb.equals("")) {
            shenfengzhengjiayi.setText(idnumberb);
        } else {
            shenfengzhengjiayi.setText("----");
        }
        // A missing title leaves the layout's own text in place instead of the placeholder.
        if (title != null && !title.equals("")) {
            pinpaixinghaoshuru
                    .setText(title.replace("\"", ""));
        }
        String proddate = gouCheModel.getProdDate();
        if (proddate != null && !proddate.equals("")) {
            chucangriqishuru.setText(proddate);
        } else {
            chucangriqishuru.setText("----");
        }
        String carddate = gouCheModel.getCardDate();
        if (carddate != null && !carddate.equals("")) {
            shangpairiqishuru.setText(carddate);
        } else {
            shangpairiqishuru.setText("----");
        }
        // Prices are stored in units of ten thousand yuan, hence the 万元 suffix: "12.5" is shown as
        // 12.5万元. The payment paragraph below converts the same units to yuan.
        String fpprice = gouCheModel.getFpPrice();
        if (fpprice != null && !fpprice.equals("")) {
            fapiaojiashuru.setText(fpprice + "万元");
        } else {
            fapiaojiashuru.setText("----");
        }
        // Mileage uses the same ten-thousand scale, here with a kilometre suffix.
        String milleage = gouCheModel.getMileage();
        if (milleage != null && !milleage.equals("")) {
            gonglishushuru.setText(milleage + "万公里");
        } else {
            gonglishushuru.setText("----");
        }
        String keycount = gouCheModel.getKeyCount();
        if (keycount != null && !keycount.equals("")) {
            yaoshishuru.setText(keycount + "把");
        } else {
            yaoshishuru.setText("----");
        }
        String zdprice = gouCheModel.getZdPrice();
        if (zdprice != null && !zdprice.equals("")) {
            zhidaojiageshuru.setText(zdprice + "万元");
        } else {
            zhidaojiageshuru.setText("----");
        }
        String paiqibanak = gouCheModel.getPailiang();
        if (paiqibanak != null && !paiqibanak.equals("")) {
            pailiangshuru.setText(paiqibanak);
        } else {
            pailiangshuru.setText("----");
        }
        String paifangban = gouCheModel.getStandardstr();
        if (paifangban != null && !paifangban.equals("")) {
            paifangbiaozhunshuru.setText(paifangban);
        } else {
            paifangbiaozhunshuru.setText("----");
        }
        String color = gouCheModel.getColor();
        if (color != null && !color.equals("")) {
            yanseshuru.setText(color);
        } else {
            yanseshuru.setText("----");
        }
        String tradecount = gouCheModel.getTradeCount();
        if (tradecount != null && !tradecount.equals("")) {
            guohucishushuru.setText(tradecount + "次");
        } else {
            guohucishushuru.setText("----");
        }
        String caradress = gouCheModel.getCarAddress();
        if (caradress != null && !caradress.equals("")) {
            cheliangsuozaidi.setText(caradress);
        } else {
            cheliangsuozaidi.setText("----");
        }
        String carcode = gouCheModel.getCarCode();
        if (carcode != null && !carcode.equals("")) {
            chejiahaoma.setText(carcode);
        } else {
            chejiahaoma.setText("----");
        }
        String engine = gouCheModel.getEngine();
        if (engine != null && !engine.equals("")) {
            fadongjihaoshuru.setText(engine);
        } else {
            fadongjihaoshuru.setText("----");
        }
        // Insurance text holds its begin and end parts as "A/B". Empty text or "0" shows the
        // no-insurance layout instead.
        String insurance = gouCheModel.getInsurance();
        if (insurance != null && !insurance.equals("")
                && !insurance.equals("0")) {
            baoxianlayout.setVisibility(View.VISIBLE);
            baoxianlayoutwu.setVisibility(View.GONE);
            // Text without a slash splits into one element, so shijian[1] throws. The catch keeps
            // the begin text already set and leaves the end view unchanged.
            String[] shijian = insurance.split("/");
            try {
                baoxianshijianbegin.setText(shijian[0]);
                baoxianshijianend.setText(shijian[1]);
            } catch (Exception e) {
            }
        } else {
            baoxianlayout.setVisibility(View.GONE);
            baoxianlayoutwu.setVisibility(View.VISIBLE);
        }
        // For the manual and instructions flags, any non-empty value other than "0" counts as
        // present.
        String mainbooks = gouCheModel.getByBook();
        String yn = "";
        if (mainbooks != null && !mainbooks.equals("")
                && !mainbooks.equals("0")) {
            yn = "有保养手册";
        } else {
            yn = "无保养手册";
        }

        String signbooks = gouCheModel.getInstructions();
        String yn1 = "";
        if (signbooks != null && !signbooks.equals("")
                && !signbooks.equals("0")) {
            yn1 = "有说明书";
        } else {
            yn1 = "无说明书";
        }

        // Tools are free text. The three parts are joined with commas into one line; tools "jack"
        // with no manual or instructions gives 无保养手册,无说明书,随车工具:jack.
        String cartools = gouCheModel.getTools();
        String yn2 = "";
        if (cartools != null && !cartools.equals("")) {
            yn2 = "随车工具:" + cartools;
        } else {
            yn2 = "无随车工具";
        }
        suichejianmiaosu.setText(yn + "," + yn1 + "," + yn2);

        // A proof URL is loaded as it is. With none, the empty-state layout replaces
        // gouzhisuiyoulayout, so its enlarge tap can no longer be reached.
        String url = gouCheModel.getGzsProof();
        if (url != null && !url.equals("") && !url.equals("0")) {
            Uri uri = Uri.parse(url.trim());
            gouzhisuiimg.setImageURI(uri);
        } else {
            gouzhisuiyoulayout.setVisibility(View.GONE);
            gouzhisuiwulayout.setVisibility(View.VISIBLE);
        }

        String cardes = gouCheModel.getCarDes();
        if (cardes != null && !cardes.equals("")) {
            jilumiaosu.setText(cardes);
        } else {
            jilumiaosu.setText("----");
        }
        String detailconfi = gouCheModel.getDetailConfi();
        if (detailconfi != null && !detailconfi.equals("")) {
            xiangxipeizhi.setText(detailconfi);
        } else {
            xiangxipeizhi.setText("----");
        }
        String paintdes = gouCheModel.getPaintDes();
        if (paintdes != null && !paintdes.equals("")) {
            qimianqingkuangshuru.setText(paintdes);
        } else {
            qimianqingkuangshuru.setText("----");
        }
        String bjdes = gouCheModel.getBjDes();
        if (bjdes != null && !bjdes.equals("")) {
            banjinqingkuangshuru.setText(bjdes);
        } else {
            banjinqingkuangshuru.setText("----");
        }
        String trimdes = gouCheModel.getTrimDes();
        if (trimdes != null && !trimdes.equals("")) {
            neishiqingkuangshuru.setText(trimdes);
        } else {
            neishiqingkuangshuru.setText("----");
        }
        String tydes = gouCheModel.getTyreDes();
        if (tydes != null && !tydes.equals("")) {
            luntaiqingkuangshuru.setText(tydes);
        } else {
            luntaiqingkuangshuru.setText("----");
        }
        String xiuli = gouCheModel.getYsxlpg();
        if (xiuli != null && !xiuli.equals("")) {
            yusuanxiulipinggushuru.setText(xiuli + "元");
        } else {
            yusuanxiulipinggushuru.setText("----");
        }
        // Mortgage maps "0" and "1" to the two status texts, and anything else, including null,
        // shows ----. The local variable shadows the view field, hence this.anjiediyatext.
        String anjiediyatext = gouCheModel.getMortgage();
        if (anjiediyatext != null && !anjiediyatext.equals("")
                && anjiediyatext.equals("0")) {
            this.anjiediyatext.setText("在按揭");
        } else if (anjiediyatext != null && !anjiediyatext.equals("")
                && anjiediyatext.equals("1")) {
            this.anjiediyatext.setText("不在按揭");
        } else {
            this.anjiediyatext.setText("----");
        }

        // Any non-empty value other than "0" shows the can-transfer text. Null, empty and "0" all
        // show the cannot-transfer text.
        String guohuzhuangtai = gouCheModel.getTransfer();
        if (guohuzhuangtai != null && !guohuzhuangtai.equals("")
                && !guohuzhuangtai.equals("0")) {
            guohuzhuangtaishuru.setText("可以过户");
        } else {
            guohuzhuangtaishuru.setText("不能过户");
        }
        // A non-empty float-days value is appended after three spaces, so date D with days 3 shows
        // "D   浮动3". Without a date, the days are ignored.
        String tidangshijian = gouCheModel.getMentionDate();
        if (tidangshijian != null && !tidangshijian.equals("")) {
            String mentiondays = gouCheModel.getMentionDays();
            if (mentiondays != null && !mentiondays.equals("")) {
                tidangshijianshuru.setText(tidangshijian + "   浮动"
                        + gouCheModel.getMentionDays());
            } else {
                tidangshijianshuru.setText(tidangshijian);
            }
        } else {
            tidangshijianshuru.setText("----");
        }

        // The second date uses the same rule with its own days value.
        String lmentionDate = gouCheModel.getLmentionDate();
        if (lmentionDate != null && !lmentionDate.equals("")) {
            String lmentionDays = gouCheModel.getLmentionDays();
            if (lmentionDays != null && !lmentionDays.equals("")) {
                maijiatidangshijianshuru.setText(lmentionDate + "   浮动"
                        + gouCheModel.getLmentionDays());
            } else {
                maijiatidangshijianshuru.setText(lmentionDate);
            }
        } else {
            maijiatidangshijianshuru.setText("----");
        }

        String zhongjiajiegegeshuru = gouCheModel.getMoney();
        if (zhongjiajiegegeshuru != null && !zhongjiajiegegeshuru.equals("")) {
            zongjiajineshuru.setText(zhongjiajiegegeshuru + "万元");
        } else {
            zongjiajineshuru.setText("----");
        }
        String dingjin = gouCheModel.getReserveMoney();
        if (dingjin != null && !dingjin.equals("")) {
            dingjinjineshuru.setText(dingjin + "万元");
        } else {
            dingjinjineshuru.setText("----");
        }
        String yukuan = gouCheModel.getBalance();
        if (yukuan != null && !yukuan.equals("")) {
            yukuanjineshuru.setText(yukuan + "万元");
        } else {
            yukuanjineshuru.setText("----");
        }
        String fukuanjieshuru1 = gouCheModel.getFkDate();
        if (fukuanjieshuru1 != null && !fukuanjieshuru1.equals("")) {
            fukuanshijianshuru.setText(fukuanjieshuru1);
        } else {
            fukuanshijianshuru.setText("----");
        }
        String shoukuanrenshuru1 = gouCheModel.getSkMan();
        if (shoukuanrenshuru1 != null && !shoukuanrenshuru1.equals("")) {
            shoukuanrenshuru.setText(shoukuanrenshuru1);
        } else {
            shoukuanrenshuru.setText("----");
        }
        String shoukuanzhanghaoshuru1 = gouCheModel.getSkNumber();
        if (shoukuanzhanghaoshuru1 != null && !shoukuanzhanghaoshuru1.equals("")) {
            shoukuanzhanghaoshuru.setText(shoukuanzhanghaoshuru1);
        } else {
            shoukuanzhanghaoshuru.setText("----");
        }
        String kaihuhangshuru1 = gouCheModel.getBank();
        if (kaihuhangshuru1 != null && !kaihuhangshuru1.equals("")) {
            kaihuhangshuru.setText(kaihuhangshuru1);
        } else {
            kaihuhangshuru.setText("----");
        }
        // Builds the payment paragraph from the three amounts. Each is converted from
        // ten-thousand-yuan units to yuan and formatted with .##, which forces no integer digit
        // and keeps up to two decimals: "12.5" gives 125000, and "0.00005" gives .5. If any of the
        // three is null or not numeric, parseDouble throws, the catch skips the whole paragraph,
        // and fukuanmiaosu keeps its layout text.
        try {
            DecimalFormat df = new DecimalFormat(".##");
            double jiage = Double.parseDouble(zhongjiajiegegeshuru) * 10000;
            double dingjin1 = Double.parseDouble(dingjin) * 10000;
            double yukuan1 = Double.parseDouble(yukuan) * 10000;
            String jiegegeshuru = df.format(jiage);
            String dingjin2 = df.format(dingjin1);
            String yukuan2 = df.format(yukuan1);
            // The CN_ strings still carry their JSON quotes, and replaceAll removes them before
            // they are inserted.
            fukuanmiaosu.setText("车辆成交价人民币"
                    + (CN_Money.replaceAll("\"", ""))
                    + "(" + jiegegeshuru + "元),"
                    + "本协议签订后，乙方支付购车定金人民币"
                    + (CN_reserveMonty.replaceAll("\"", ""))
                    + "(" + dingjin2 + "元)。在交车前，乙方应将剩余车款人民币"
                    + (CN_balance.replaceAll("\"", ""))
                    + "(" + yukuan2 + "元)转入甲方指定收款账户。\n"
                    + "指定收款信息为以下内容：");
        } catch (Exception e) {
        }
        // A signature path is either an absolute http URL or a server-relative path; a relative
        // one is prefixed with SystemConstant.imageurl. Quotes are stripped from this one first.
        String qianmingimg = gouCheModel1.getSpica() == null ? null
                : gouCheModel1.getSpica().replace("\"", "");
        if (qianmingimg != null && !qianmingimg.equals("")) {
            if (qianmingimg.startsWith("http")) {
                Uri uri = Uri.parse(qianmingimg.trim());
                qianming.setImageURI(uri);
            } else {
                Uri uri = Uri.parse(SystemConstant.imageurl
                        + qianmingimg.trim());
                qianming.setImageURI(uri);
            }
        }

        // In this first signature block, the phone comes from the memo model, while the signature
        // image and signing time come from the contract model.
        lianxidianhua.setText("联系电话:" + gouCheModel.getPhone());
        // SignATime is parsed as epoch milliseconds. Missing or non-numeric text leaves the
        // seller's signing time unset.
        try {
            qianshushijian.setText("签署时间:"
                    + getstrTime(Long.parseLong(gouCheModel1.getSignATime())));
        } catch (NumberFormatException e) {
        }
        // The second signature uses the same rule of http URL or imageurl prefix, applied to the
        // text without stripping quotes.
        String qianmingimg1 = gouCheModel1.getSpicb();
        if (qianmingimg1 != null && !qianmingimg1.equals("")) {
            if (qianmingimg1.startsWith("http")) {
                Uri uri = Uri.parse(qianmingimg1.trim());
                qianming1.setImageURI(uri);
            } else {
                Uri uri = Uri.parse(SystemConstant.imageurl
                        + qianmingimg1.trim());
                qianming1.setImageURI(uri);
            }
        }
        // The second block's date and phone are filled only once SignBTime is non-empty. Without
        // it, both views are set to empty text, so no phone is shown even if one exists.
        String back = gouCheModel1.getSignBTime();
        if (back != null && !back.equals("")) {
            qianshushijian1.setText("签署时间:"
                    + getstrTime(Long.parseLong(gouCheModel1.getSignBTime())));
            String dianhua1 = gouCheModel1.getTel();
            if (dianhua1 != null && !dianhua1.equals("")) {
                lianxidianhua1.setText("联系电话:" + dianhua1);
            } else {
                lianxidianhua1.setText("");
            }
        } else {
            qianshushijian1.setText("");
            lianxidianhua1.setText("");
        }

    }

    /**
     * 将时间戳转为字符串
     */
    public static String getstrTime(long cc_time) {
        String re_StrTime = null;
        Date timestamp = new Date(cc_time);
        // Formats epoch milliseconds as year-month-day text in the device's default time zone and
        // drops the time of day. A new SimpleDateFormat is built on each call, so no instance is
        // shared between calls.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        re_StrTime = sdf.format(timestamp);
        return re_StrTime;
    }

    /**
     * Fetches the contract, the car listing and the counterpart user for id. The parsing is posted
     * to handler, and the models are filled inside that runnable before setvalues is queued, so
     * setvalues sees every field from this response.
     */
    private void getdata() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("id", id);
        // Any non-empty flag extra adds flag=carId. The extra's own value is never sent.
        if (flag != null && !flag.equals("")) {
            map.put("flag", "carId");
        }
        CustomerHttpClient.execute(context, HxServiceUrl.GETCONTRACT, map,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void execute(final String httpResult) {
                        final JsonObject jsonObject = JsonUtil
                                .jsonToGoogleJsonObject(httpResult);
                        if (jsonObject != null) {
                            // The title and the CN_ strings are written directly in the callback,
                            // before the handler post. setvalues reads them later on the handler.
                            if (jsonObject.has("title")) {
                                title = jsonObject.get("title").toString();
                            }
                            if (jsonObject.has("CN_Money"))
                                CN_Money = jsonObject.get("CN_Money") + "";
                            if (jsonObject.has("CN_balance"))
                                CN_balance = jsonObject.get("CN_balance") + "";
                            if (jsonObject.has("CN_reserveMonty"))
                                CN_reserveMonty = jsonObject.get("CN_reserveMonty")
                                        + "";
                            // Models are parsed only for a success message. Any other reply leaves
                            // the screen with its layout defaults and no notice.
                            if (jsonObject.has("message")) {
                                if (jsonObject.get("message").toString()
                                        .equals("\"success\"")) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (jsonObject.has("car")) {
                                                String car = jsonObject.get("car")
                                                        .toString();
                                                // When "car" is absent or does not parse,
                                                // yikoujiaModel stays null. Then setvalues skips the
                                                // relabel, and onClick returns from the
                                                // bottom-button case.
                                                yikoujiaModel = (YikouJiaModel) JsonUtil
                                                        .jsonToBean(car,
                                                                new TypeToken<YikouJiaModel>() {
                                                                }.getType());
                                            }
                                            if (jsonObject.has("user")) {
                                                String user1 = jsonObject
                                                        .get("user").toString();
                                                user = (User) JsonUtil
                                                        .jsonToBean(
                                                                user1,
                                                                new TypeToken<User>() {
                                                                }.getType());
                                            }
                                            // Parses "user" a second time into a local that
                                            // shadows the field. When its mobile equals the
                                            // logged-in appmobile, the bottom action is hidden.
                                            if (jsonObject.has("user")) {
                                                User user = (User) JsonUtil
                                                        .jsonToBean(jsonObject
                                                                .get("user")
                                                                .toString(),
                                                                User.class);
                                                if (user != null
                                                        && BradaDexApplication.appmobile
                                                        .equals(user
                                                                .getMobile()))
                                                    handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            xiayibu.setVisibility(View.GONE);
                                                        }
                                                    });
                                            }
                                            if (jsonObject.has("contract")) {
                                                String contract = jsonObject
                                                        .get("contract")
                                                        .toString();
                                                // The contract arrives as an object whose memo field
                                                // is itself a JSON string. That string is parsed a
                                                // second time, into gouCheModel.
                                                gouCheModel1 = (GoucheModel) JsonUtil
                                                        .jsonToBean(
                                                                contract,
                                                                GoucheModel.class);
                                                if (gouCheModel1 != null) {
                                                    String memo = gouCheModel1
                                                            .getMemo();
                                                    if (memo != null
                                                            && !memo.equals("")) {
                                                        gouCheModel = (GoucheModel) JsonUtil
                                                                .jsonToBean(
                                                                        memo,
                                                                        GoucheModel.class);
                                                        // setvalues needs both models, so it is queued only
                                                        // after the memo parses. It is skipped when the memo
                                                        // is empty or does not parse.
                                                        handler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (gouCheModel != null) {
                                                                    setvalues();
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void executeFailure(String errorMsg) {
                    }
                }, false);
    }

    /**
     * These fields are declared after the methods but are bound in findviews like the others.
     */
    private RelativeLayout gouzhisuiyoulayout;
    private TextView jiafangmaifang;

    /**
     * Dispatches taps by view id. The image, share and payment cases read models that getdata
     * fills. The try-wrapped cases silently do nothing when that data is missing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gouzhisuiyoulayout: {
                // Applies the same proof rule as setvalues: empty text or "0" means there is no
                // image, and the overlay stays hidden.
                String url = gouCheModel.getGzsProof();
                if (url != null && !url.equals("") && !url.equals("0")) {
                    zpxianshibig.setVisibility(View.VISIBLE);
                    try {
                        Uri uri = Uri.parse(url.trim());
                        datushow.setImageURI(uri);
                    } catch (Exception e) {
                    }
                }
                break;
            }
            case R.id.quxiaolayout:
                zpxianshibig.setVisibility(View.GONE);
                break;
            case R.id.fenxiang:
                // ShareUtil is created lazily on the first tap. The four share buttons sit in
                // newshare_common, which this class makes visible only here, after shareUtil
                // exists.
                if (shareUtil == null)
                    shareUtil = new ShareUtil(this);
                newshare_common.setVisibility(View.VISIBLE);
                break;
            case R.id.weixinhaoyoulayout:
                try {
                    // The friend share sends a title built from the stripped listing title, a
                    // summary naming both parties, the car's first big picture, and a web link
                    // carrying this id and the sharing account. Any exception, such as an empty
                    // picture list, is swallowed and nothing is shared.
                    String title1 = "一口价合同:" + title.replace("\"", "");
                    String gaishu = "买方：" + gouCheModel1.getName()
                            + "\n卖方:" + gouCheModel.getNameA();
                    String photopicurl = yikoujiaModel.getBigPicList().get(0);
                    String piurl = SystemConstant.HTTP_SERVICE_URLSHARE
                            + "mobile/ykjcontract.htm?id=" + id + "&actMobile="
                            + BradaDexApplication.appmobile;
                    shareUtil.weChatFriendShare(title1, gaishu, photopicurl,
                            piurl);
                } catch (Exception e) {
                }
                break;
            case R.id.pyquanlayout:
                try {
                    String title1 = "一口价合同:" + title.replace("\"", "");
                    gouCheModel.getNameA();
                    gouCheModel1.getName();
                    String picurl = yikoujiaModel.getBigPicList().get(0);
                    String url1 = SystemConstant.HTTP_SERVICE_URLSHARE
                            + "mobile/ykjcontract.htm?id=" + id + "&actMobile="
                            + BradaDexApplication.appmobile;
                    // The moment share sends only the title, the link and the picture, with no
                    // summary.
                    shareUtil.weChatMomentWebShare(title1, url1, picurl);
                } catch (Exception e) {
                }
                break;
            case R.id.qqkongjianlayout:
                try {
                    String b = gouCheModel.getNameA();
                    String j = gouCheModel1.getName();
                    String title1 = "一口价合同:" + title.replace("\"", "");
                    String url = SystemConstant.HTTP_SERVICE_URLSHARE
                            + "mobile/ykjcontract.htm?id=" + id + "&actMobile="
                            + BradaDexApplication.appmobile;
                    String c = "买方：" + j + "\n卖方:" + b;

                    String picurl = yikoujiaModel.getBigPicList().get(0);
                    // The QQ Zone call takes the activity, title, picture, summary and link, in
                    // that order.
                    shareUtil.qZoneWebShare(this, title1, picurl, c, url);
                } catch (Exception e) {
                }
                break;
            case R.id.weibolayout:
                // Weibo gets one text, with the contract link appended after two spaces.
                String title1 = "一口价合同:" + title.replace("\"", "") + "  "
                        + SystemConstant.HTTP_SERVICE_URLSHARE
                        + "mobile/ykjcontract.htm?id=" + id + "&actMobile="
                        + BradaDexApplication.appmobile;
                shareUtil.sinaWeiboShare(this, title1);
                break;
            case R.id.share_close:
                newshare_common.setVisibility(View.GONE);
                break;
            // Bottom action. Its target depends on the listing's contract state. Nothing happens
            // before the listing loads, or for any state other than 2 and 3.
            case R.id.xiayibu:
                if (yikoujiaModel == null) {
                    return;
                }
                if (yikoujiaModel.getContractState() != null
                        && yikoujiaModel.getContractState().equals("3")) {
                    // Deposit in yuan: a reserve of "0.5" gives 5000.0, shown as 确定支付5000.0元定金
                    // because a double prints with its .0.
                    double payPrice = Double.parseDouble(gouCheModel
                            .getReserveMoney()) * 10000;
                    miaosuxinxi.setText("确定支付" + payPrice + "元定金");
                    // The balance is floored to whole yuan before the comparison. Money 7321.8
                    // becomes 7321, which covers 5000.0, so the confirmation dialog opens. Money
                    // 4999.9 becomes 4999 and goes to the recharge screen instead.
                    int moneyInt1 = (int) Math.floor(money);
                    if (moneyInt1 >= payPrice) {
                        tishi.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        Intent intent = new Intent(GoucheHetongActivity.this,
                                chongzhizhifuYikoujia.class);
                        Bundle b = new Bundle();
                        b.putString("carid", gouCheModel1.getCarId() + "");
                        // total and payprice travel as the doubles' string forms, for example
                        // 4999.9 and 5000.0. The receiver gets them as text, not numbers.
                        b.putString("total", money + "");
                        b.putString("payprice", payPrice + "");
                        b.putString("typeId", gouCheModel1.getId() + "");
                        b.putString("userId", user.getHuanxinid() + "");
                        b.putString("username", user.getName() + "");
                        if (!TextUtils.isEmpty(user.getPhoto())) {
                            if (user.getPhoto().startsWith("http")) {
                                b.putString("photo", user.getPhoto() + "");
                            } else {
                                b.putString("photo", SystemConstant.imageurl
                                        + user.getPhoto() + "");
                            }
                        }
                        // idNumber is always sent as the fixed text "1" from here.
                        b.putString("idNumber", "1");
                        b.putString("brand",
                                title.replace("\"", ""));
                        intent.putExtras(b);
                        startActivity(intent);
                        // Both navigation branches finish this screen, so it is not left on the
                        // back stack beneath the next one.
                        finish();
                    }
                } else if (yikoujiaModel.getContractState() != null
                        && yikoujiaModel.getContractState().equals("2")) {
                    // State 2 opens the signing screen. dingjin is passed as the raw
                    // ten-thousand-yuan text, while state 3 passes an amount already converted to
                    // yuan.
                    Intent intent = new Intent();
                    intent.setClass(GoucheHetongActivity.this,
                            WriteHandleSellActivity.class);
                    intent.putExtra("userId", user.getHuanxinid() + "");
                    intent.putExtra("username", user.getName() + "");
                    if (!TextUtils.isEmpty(user.getPhoto())) {
                        if (user.getPhoto().startsWith("http")) {
                            intent.putExtra("photo", user.getPhoto() + "");
                        } else {
                            intent.putExtra("photo",
                                    SystemConstant.imageurl
                                            + user.getPhoto());
                        }
                    }
                    intent.putExtra("typeId", gouCheModel1.getId());
                    intent.putExtra("dingjin", gouCheModel.getReserveMoney());
                    intent.putExtra("carid", gouCheModel1.getCarId());
                    intent.putExtra("brand",
                            title.replace("\"", ""));
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.fanhuilayout:
                finish();
                break;
            // buzaitixing confirms paying from the balance, and zanbuchaxun closes the dialog
            // without paying.
            case R.id.buzaitixing:// 去支付
                pay();
                break;
            case R.id.zanbuchaxun:
                tishi.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Pays the deposit from the account balance. Without network it hands off to setNetwork and
     * sends nothing.
     */
    private void pay() {
        if (!isNetworkAvailable()) {
            setNetwork();
            return;
        }
        // Uses float here, not double: a reserve of "0.5" sends money=5000.0. payType dj is a
        // fixed value.
        float payprice1 = Float.parseFloat(gouCheModel.getReserveMoney()) * 10000;
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("id", gouCheModel1.getCarId() + "");
        map.put("payType", "dj");
        map.put("money", payprice1 + "");
        CustomerHttpClient.execute(context, HxServiceUrl.XIANXINPAY, map,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void execute(final String httpResult) {
                        JsonObject jsonObject = JsonUtil
                                .jsonToGoogleJsonObject(httpResult);
                        if (jsonObject != null) {
                            if (jsonObject.has("message")) {
                                final String pageinfo = jsonObject.get("message")
                                        .toString();
                                // On success, getdata1 rechecks the car before any message is
                                // sent. Any other message is toasted as its JSON text.
                                if (pageinfo.equals("\"success\"")) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            getdata1();
                                        }
                                    });
                                } else {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context, pageinfo,
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void executeFailure(String errorMsg) {
                    }
                }, false);
    }

    /**
     * Rechecks the car after payment and goes on only when its state is "4". A missing car, a null
     * state or any other state returns quietly, and the screen stays open.
     */
    private void getdata1() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("id", gouCheModel1.getCarId() + "");
        CustomerHttpClient.execute(context, HxServiceUrl.YKJCARINFO, map,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void execute(String httpResult) {
                        JsonObject jsonObject = JsonUtil
                                .jsonToGoogleJsonObject(httpResult);
                        if (jsonObject != null) {
                            if (jsonObject.has("message")) {
                                if (jsonObject.get("message").toString()
                                        .equals("\"success\"")) {
                                    if (jsonObject.has("car")) {
                                        YikouJiaModel model = (YikouJiaModel) JsonUtil
                                                .jsonToBean(
                                                        jsonObject.get("car")
                                                                .toString(),
                                                        new TypeToken<YikouJiaModel>() {
                                                        }.getType());
                                        if (model == null) {
                                            return;
                                        }
                                        // These returns happen before any handler post, so nothing
                                        // visible changes on those paths.
                                        if (model.getState() == null) {
                                            return;
                                        }
                                        if (!model.getState().equals("4")) {
                                            return;
                                        }
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Recomputes the yuan amount the same way pay() did,
                                                // so the message text matches the amount sent, for
                                                // example 已付定金5000.0元.
                                                float payprice1 = Float
                                                        .parseFloat(gouCheModel
                                                                .getReserveMoney()) * 10000;
                                                // This attribute map travels with the chat message:
                                                // the contract's total id, the cleaned title, and
                                                // the same content text.
                                                Map<String, String> map = new HashMap<String, String>();
                                                map.put("protocolContractCarTotalId",
                                                        gouCheModel1.getId()
                                                                + "");
                                                map.put("protocolContractCarBrand",
                                                        title.replace("\"", ""));
                                                String contentpay = "已付定金"
                                                        + payprice1 + "元";
                                                map.put("protocolContractTotalzifu",
                                                        contentpay);
                                                // Sends contentpay as the message body together with
                                                // the attribute map, addressed to
                                                // user.getHuanxinid(). That value comes from the
                                                // contract response's user.
                                                HxMessageManager
                                                        .getInstance()
                                                        .sendExtendMessage(
                                                                contentpay,
                                                                map,
                                                                user.getHuanxinid(),
                                                                0,
                                                                null);
                                                // Opens ChatActivity with the same counterpart's id,
                                                // name and head image, using the same http or
                                                // imageurl rule for the photo.
                                                Intent intent1 = new Intent();
                                                intent1.putExtra("userId",
                                                        user.getHuanxinid()
                                                                + "");
                                                intent1.putExtra(
                                                        "userName",
                                                        user.getName()
                                                                + "");
                                                if (!TextUtils
                                                        .isEmpty(user
                                                                .getPhoto())) {
                                                    if (user.getPhoto()
                                                            .startsWith(
                                                                    "http")) {
                                                        intent1.putExtra(
                                                                "toChatUserHead",
                                                                user.getPhoto()
                                                                        + "");
                                                    } else {
                                                        intent1.putExtra(
                                                                "toChatUserHead",
                                                                SystemConstant.imageurl
                                                                        + user.getPhoto());
                                                    }
                                                }
                                                intent1.setClass(
                                                        GoucheHetongActivity.this,
                                                        ChatActivity.class);
                                                // The chat screen replaces this one, because
                                                // finish() follows directly.
                                                startActivity(intent1);
                                                finish();
                                                // Called after finish(). onCreate registered this
                                                // activity with BradaDexApplication.add(this).
                                                BradaDexApplication.remove();
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void executeFailure(String errorMsg) {
                    }
                }, false);
    }
}
