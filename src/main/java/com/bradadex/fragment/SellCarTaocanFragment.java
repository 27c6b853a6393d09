/*
 * Shows enterprise VIP packages for purchase and pays for the chosen one by Alipay or UnionPay.
 * Each onResume fetches the package list and the account header, and resultHandler marks the first
 * package selected and loads a horizontal list. Binding the selected row copies its money into
 * price and the footer, and tapping a row moves the selection and rebinds all rows. The pay button
 * follows iszhifubao: Alipay runs PayTask on a worker thread and reports through mHandler, while
 * UnionPay posts from an AsyncTask and launches the Payeco plugin.
 */
package com.bradadex.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AppUser;
import com.bradadex.model.Manger;
import com.bradadex.model.TaoCanVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.VipRechargeSuccessActivity;
import com.bradadex.ui.WebViewActivity;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.PayResult;
import com.payeco.android.plugin.PayecoPluginLoadingActivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 企业VIP万能会员 直升卖车套餐Fragment
 */

public class SellCarTaocanFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.touxiang)
    SimpleDraweeView touxiang;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.recycle)
    RecyclerView recycle;
    @Bind(R.id.ll_taocanparent)
    LinearLayout ll_taocanparent;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    BaseAdapter adapter;
    @Bind(R.id.zhifubaochoose)
    ImageView zhifubaochoose;
    /**
     * Holds the chosen payment channel: true for Alipay, false for UnionPay. It starts true and
     * changes only in onViewClicked, which also swaps the two check icons.
     */
    boolean iszhifubao = true;
    @Bind(R.id.yinlianchoose)
    ImageView yinlianchoose;
    @Bind(R.id.tv_gold_vip)
    TextView tv_gold_vip;
    String money = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is bound before super.onCreateView runs, and it is passed in the container
        // position; whatever the base method returns becomes the fragment's view.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_sell_car_taocan, container, false);
        ButterKnife.bind(this, view);
        return super.onCreateView(inflater, view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        initViews(view);
    }

    @Override
    protected void getData() {
        // Only the user-info request starts here; the package list is fetched separately on every
        // onResume.
        getdatainfo();
    }

    private void initViews(View view) {
        // The customer-service dialog and its title are looked up by hand rather than bound. The
        // dialog's listener is this fragment's empty onClick, so taps on the dialog area are
        // consumed and do nothing. The title text is filled in later by getdatainfo.
        kefudialog = view.findViewById(R.id.kefudialog);
        kefudialog.setOnClickListener(this);
        kefubiaoti = view.findViewById(R.id.kefubiaoti);
        // The adapter is stored in its field as it is set, because the row click handler and
        // resultHandler read and replace the list through that field.
        recycle.setAdapter(adapter = new BaseAdapter(getContext()) {
            @Override
            public BaseViewHolder getViewHolder(final ViewGroup parent, int viewType) {
                return new BaseViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_companytaocan, parent, false), new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, final Object data) {
                        // Rows whose data is not a TaoCanVO are left exactly as inflated.
                        if (data instanceof TaoCanVO) {
                            final TaoCanVO item = (TaoCanVO) data;

                            ImageView vip_icon = (ImageView) holder.getView(R.id.vip_icon);
                            TextView tv_taocanname = (TextView) holder.getView(R.id.tv_taocanname);
                            TextView tv_money = (TextView) holder.getView(R.id.tv_money);
                            tv_taocanname.setText("" + item.getTitle());
                            tv_money.setText(item.getMoney() + "元");
                            // Levels 0 through 9 each pick their own badge; any other level leaves
                            // the icon's background as it was.
                            if (item.getLevel() == 0) {
                                vip_icon.setBackgroundResource(R.drawable.company_vip0_icon);
                            } else if (item.getLevel() == 1) {
                                vip_icon.setBackgroundResource(R.drawable.company_vip1_icon);
                            } else if (item.getLevel() == 2) {
                                vip_icon.setBackgroundResource(R.drawable.company_vip2_icon);
                            } else if (item.getLevel() == 3) {
                                vip_icon.setBackgroundResource(R.drawable.company_vip3_icon);
                            } else if (item.getLevel() == 4) {
                                vip_icon.setBackgroundResource(R.drawable.company_vip4_icon);
                            } else if (item.getLevel() == 5) {
                                vip_icon.setBackgroundResource(R.drawable.company_vip5_icon);
                            } else if (item.getLevel() == 6) {
                                vip_icon.setBackgroundResource(R.drawable.company_vip6_icon);
                            } else if (item.getLevel() == 7) {
                                vip_icon.setBackgroundResource(R.drawable.company_vip7_icon);
                            } else if (item.getLevel() == 8) {
                                vip_icon.setBackgroundResource(R.drawable.company_vip8_icon);
                            } else if (item.getLevel() == 9) {
                                vip_icon.setBackgroundResource(R.drawable.company_vip9_icon);
                            }
                            // Every bind of any row clears and refills the shared benefits panel
                            // from taoCanVO, the currently selected package, not from this row's
                            // item. With three rows bound, for example, the panel is rebuilt three
                            // times, each time from the same selected package.
                            ll_taocanparent.removeAllViews();
                            if (null != taoCanVO.getDes()) {
                                for (int i = 0; i < taoCanVO.getDes().size(); i++) {
                                    View taocanitem = LayoutInflater.from(getContext())
                                            .inflate(R.layout.item_huiyuantehui, ll_taocanparent, false);
                                    TextView tv_describe = taocanitem.findViewById(R.id.tv_describe);
                                    TextView tv_content = taocanitem.findViewById(R.id.tv_content);
                                    SimpleDraweeView img_1 = taocanitem.findViewById(R.id.img_1);
                                    ImageView vip_springsale = taocanitem.findViewById(R.id.vip_springsale);
                                    RelativeLayout totallayout = taocanitem.findViewById(R.id.totallayout);
                                    //抽奖
                                    SimpleDraweeView choujiang = taocanitem.findViewById(R.id.choujiang);

                                    // A non-empty type1 is treated as an image URI and loaded into
                                    // choujiang through a Fresco controller that autoplays
                                    // animations. Passing the old controller lets Fresco reuse it
                                    // for the new request, and an empty type1 hides the view.
                                    if (!TextUtils.isEmpty(taoCanVO.getDes().get(i).getType1())) {
                                        Uri uri = Uri.parse(taoCanVO.getDes().get(i).getType1());
                                        DraweeController controller = Fresco.newDraweeControllerBuilder()
                                                .setUri(uri)
                                                .setOldController(choujiang.getController())
                                                .setAutoPlayAnimations(true)
                                                .build();
                                        choujiang.setController(controller);
                                        choujiang.setVisibility(View.VISIBLE);
                                    } else {

                                        choujiang.setVisibility(View.GONE);
                                    }
                                    // Only entries with a URL get a click handler, which opens
                                    // WebViewActivity with that entry's title and URL. Prefixing
                                    // with "" turns a null value into the text "null" rather than
                                    // a missing extra.
                                    if (!TextUtils.isEmpty(taoCanVO.getDes().get(i).getUrl())) {
                                        final String url = taoCanVO.getDes().get(i).getUrl();
                                        final String title = taoCanVO.getDes().get(i).getTitle();
                                        totallayout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(getContext(), WebViewActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("title", "" + title);
                                                bundle.putString("url", "" + url);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            }
                                        });
                                    }

                                    // type only decides whether the vip_springsale badge shows;
                                    // its content is never read.
                                    if (!TextUtils.isEmpty(taoCanVO.getDes().get(i).getType())) {
                                        vip_springsale.setVisibility(View.VISIBLE);
                                    } else {
                                        vip_springsale.setVisibility(View.GONE);
                                    }
                                    tv_describe.setText("" + taoCanVO.getDes().get(i).getTitle());
                                    tv_content.setText("" + taoCanVO.getDes().get(i).getContent());
                                    // Without an icon URI, img_1 keeps whatever the freshly
                                    // inflated layout gives it.
                                    if (!TextUtils.isEmpty(taoCanVO.getDes().get(i).getIcon())) {
                                        img_1.setImageURI(Uri.parse(taoCanVO.getDes().get(i).getIcon()));
                                    }
                                    ll_taocanparent.addView(taocanitem);
                                }
                            }

                            FrameLayout fl_parent = (FrameLayout) holder.getView(R.id.fl_parent);
                            // The selected row drives the page-wide footer: it sets tv_gold_vip,
                            // the tvMoney total and price, which both payment requests send as the
                            // amount. A selected package with money 1999, for example, gives
                            // tvMoney "1999元" and price "1999".
                            if (item.isIsselect()) {
                                tv_gold_vip.setText(item.getTitle() + "-帮你快速卖车");
                                fl_parent.setBackground(getResources().getDrawable(R.drawable.bg_viptaocan_unselected));
                                tv_taocanname.setTextColor(Color.parseColor("#ff6600"));
                                tv_money.setTextColor(Color.parseColor("#ff6600"));
                                tvMoney.setText(item.getMoney() + "元");
                                price = "" + item.getMoney();
                            } else {
                                fl_parent.setBackground(getResources().getDrawable(R.drawable.bg_viptaocan_preseleted));
                                tv_taocanname.setTextColor(Color.parseColor("#333333"));
                                tv_money.setTextColor(Color.parseColor("#333333"));
                            }
                            // Selection is exclusive. Every adapter item is cleared first, then
                            // this row's item is marked and stored as taoCanVO, and
                            // notifyDataSetChanged rebinds all rows so the colours, benefits panel
                            // and price follow the new choice. Tapping the second of three rows
                            // leaves only index 1 selected.
                            fl_parent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    for (int i = 0; i < adapter.getData().size(); i++) {
                                        ((TaoCanVO) adapter.getData().get(i)).setIsselect(false);
                                    }
                                    item.setIsselect(true);
                                    taoCanVO = item;
                                    adapter.notifyDataSetChanged();

                                }
                            });
                        }
                    }

                    @Override
                    public void onItemClick(BaseViewHolder holder, View v, int position) {

                    }

                    @Override
                    public void onItemLongClick(BaseViewHolder holder, View v, int position) {

                    }
                });
            }
        });
        // Packages scroll horizontally in a single row.
        recycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Set from the user-info response; both call buttons check it for null before using it.
     */
    private RelativeLayout kefudialog;
    private Manger manager;
    private TextView kefubiaoti;

    /**
     * Requests the account info; on a success message that carries a manager, it parses that into
     * manager and writes the manager's real name into the dialog title. Gson's toString keeps the
     * JSON quotes, which is why the message is compared with the quoted "success". Unsuccessful
     * replies leave manager null, and an exception while starting the request is swallowed.
     */
    private void getdatainfo() {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
            CustomerHttpClient.execute(getContext(), HxServiceUrl.GETAPPUSERINFO, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(String response) {
                    JsonObject jsonobj = JsonUtil.jsonToGoogleJsonObject(response);
                    if (jsonobj != null && jsonobj.has("message")
                            && jsonobj.get("message").toString().equals("\"success\"")) {
                        if (jsonobj.has("manager")) {
                            String manager = jsonobj.get("manager").toString();
                            SellCarTaocanFragment.this.manager = JsonUtil.jsonToBean(manager, Manger.class);
                            CommonUtils.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    kefubiaoti.setText("您好,我是您的专属客服:" + SellCarTaocanFragment.this.manager.getRealName());
                                }
                            });

                        }

                    }
                }

                @Override
                public void executeSuccess() {

                }

                @Override
                public void executeFailure(String error) {
                }
            });
        } catch (Exception e) {

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the package list every time the fragment resumes, which also resets the
        // selection to the first package.
        getdata();
    }

    @Override
    public void onClick(View view) {

    }

    private void getdata() {
        Map paramMap = new HashMap();
        paramMap.put("appmobile", BradaDexApplication.appmobile);
        paramMap.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(getContext(), SystemConstant.HTTP_SERVICE_URL + "mobile/getviptypeNew.json",
                paramMap, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String response) {

                        // The response may arrive after the fragment has left its activity.
                        // Returning here keeps resultHandler from touching the views or resources
                        // of a detached fragment.
                        if (!isAdded()) {
                            return;
                        }
                        resultHandler(response);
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
     * Holds the currently selected package. It is set to the first item when a list loads and to
     * the tapped item on a row click, and bind reads it to fill the benefits panel.
     */
    private TaoCanVO taoCanVO;

    /**
     * Parses the package-list response on the UI thread and fills the page. Each header part is
     * independent: a missing key just leaves its view unchanged, and an empty response changes
     * nothing.
     */
    private void resultHandler(final String response) {
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                JsonObject Jobj;
                if (!TextUtils.isEmpty(response)) {
                    Jobj = JsonUtil.jsonToGoogleJsonObject(response);
                    if (Jobj.has("vipListNew")) {
                        // vipListNew arrives as a JSON string that itself holds an escaped array,
                        // and Gson's toString returns it with outer quotes and backslash escapes.
                        // So the first and last characters are cut and every backslash is removed;
                        // for example, "[{\"level\":1}]" becomes [{"level":1}] before it is read
                        // as a list.
                        String oem = "" + Jobj.get("vipListNew");
                        int length = oem.length();
                        String oemstr = oem.substring(1, length - 1);
                        oemstr = oemstr.replaceAll("\\\\", "");
                        List<TaoCanVO> taoCanVOS = JsonUtil.jsonToList(oemstr, new TypeToken<List<TaoCanVO>>() {
                        }.getType());
                        // Only a non-empty list replaces the adapter data. The first package is
                        // marked selected before setData, so its bind puts its price into the
                        // footer.
                        if (null != taoCanVOS && taoCanVOS.size() > 0) {
                            taoCanVOS.get(0).setIsselect(true);
                            taoCanVO = taoCanVOS.get(0);
                            adapter.setData(taoCanVOS);
                        }

                    }
                    try {
                        // endTime is read as epoch milliseconds and shown as yyyy-MM-dd. A quoted
                        // or non-numeric value makes parseLong throw, and the catch leaves the
                        // time text unchanged.
                        if (Jobj.has("endTime")) {
                            String oem = "" + Jobj.get("endTime");
                            Date date = new Date(Long.parseLong(oem));
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            String format = formatter.format(date);
                            time.setText("会员到期时间:" + format);
                        }
                    } catch (Exception e) {

                    }

                    if (Jobj.has("photo")) {
                        try {
                            String photo = "" + Jobj.get("photo");
                            // Gson's toString quotes string values, so all double quotes are
                            // stripped before the text is used as the image URI; company gets the
                            // same treatment.
                            photo = photo.replaceAll("\"", "");
                            Uri uri = Uri.parse(photo);
                            if (null != touxiang) {
                                touxiang.setImageURI(uri);
                            }


                        } catch (Exception e) {

                        }

                    }
                    if (Jobj.has("company")) {
                        String company = "" + Jobj.get("company");
                        company = company.replaceAll("\"", "");
                        name.setText(company);
                    }
                }
            }


        });

    }

    /**
     * Handles the six views wired by the binder, switching on the clicked view's id.
     */
    @OnClick({R.id.calllayout, R.id.kefucalllayout, R.id.logistics_close2, R.id.tv_pay,
            R.id.zhifubaopaylayout, R.id.yinlianpaylayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The two channel rows act as a radio pair: each one sets iszhifubao and swaps the pre
            // and nor check icons.
            case R.id.yinlianpaylayout:
                iszhifubao = false;
                zhifubaochoose.setImageResource(R.drawable.btn_nor_choose);
                yinlianchoose.setImageResource(R.drawable.btn_pre_choose);
                break;
            case R.id.zhifubaopaylayout:
                iszhifubao = true;
                zhifubaochoose.setImageResource(R.drawable.btn_pre_choose);
                yinlianchoose.setImageResource(R.drawable.btn_nor_choose);
                break;
            case R.id.calllayout:
                // Dialing closes the dialog first; if no manager has loaded, nothing is dialed.
                BaseActivity2.census(411);
                kefudialog.setVisibility(View.GONE);
                if (null != SellCarTaocanFragment.this.manager) {
                    callPhone(SellCarTaocanFragment.this.manager.getMobile());
                }

                break;
            case R.id.kefucalllayout:
                // The dialog opens only after getdatainfo has loaded a manager.
                if (null != SellCarTaocanFragment.this.manager) {
                    kefudialog.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.logistics_close2:
                kefudialog.setVisibility(View.GONE);
                break;
            case R.id.tv_pay:
                // Dispatches to the most recently chosen channel. Both channels send price, which
                // holds the amount of the last selected row that was bound.
                if (iszhifubao) {
                    dozhifubaoPay();
                } else {
                    doYinglianPay();
                }

                break;
        }


    }

    /**
     * Strips hyphens and opens the dialer with a tel: URI via ACTION_DIAL, which fills in the
     * number without placing the call. An empty or null number does nothing, and exceptions such
     * as a missing dialer app are swallowed. census(23) runs even when nothing is dialed.
     */
    public void callPhone(String phonenumber) {
        try {
            BaseActivity2.census(23);
            if (!TextUtils.isEmpty(phonenumber)) {
                phonenumber = phonenumber.replace("-", "");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phonenumber));
                startActivity(intent);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Posts the pairs as a UTF-8 form body and returns the response body only for status 200; any
     * other status is logged and yields null, and network errors propagate to the caller. A new
     * DefaultHttpClient is made per call and its connection manager is shut down in finally. The
     * call blocks, so it runs from doInBackground.
     */
    private String httpComm(String uri, ArrayList<NameValuePair> para)
            throws UnsupportedEncodingException,
            ClientProtocolException, IOException {

        String contest = null;

        HttpPost httpPost = new HttpPost(uri);
        HttpResponse httpResp;
        httpPost.setEntity(new UrlEncodedFormEntity(para, "UTF-8"));
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            httpResp = client.execute(httpPost);
            int respStatus = httpResp.getStatusLine().getStatusCode();
            if (respStatus == 200) {
                String temp = EntityUtils.toString(httpResp.getEntity());
                contest = temp;
            } else {
                Log.e("test", "通讯发生异常，响应码[" + respStatus + "]");
            }
        } finally {
            client.getConnectionManager().shutdown();
        }
        return contest;
    }

    /**
     * Amount sent as text by both payment requests; it stays empty until a selected row has been
     * bound.
     */
    private String price = "";

    /**
     * 银联支付
     */
    private void doYinglianPay() {
        // The toast shows at once on the calling thread. The network post runs in doInBackground,
        // and its result is handled in onPostExecute on the main thread.
        Toast.makeText(getContext(), "正在下单，请稍等...", Toast.LENGTH_LONG).show();
        new AsyncTask<Void, Void, String>() {
            protected String doInBackground(Void... paramArrayOfParams) {
                ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("money", "" + price));
                params.add(new BasicNameValuePair("appmobile", BradaDexApplication.appmobile));
                params.add(new BasicNameValuePair("apptoken", BradaDexApplication.apptoken));
                params.add(new BasicNameValuePair("childtype", "vip"));
                // Uses the same childtype and rechargetype as the Alipay request; only the
                // endpoint and the transport differ.
                params.add(new BasicNameValuePair("rechargetype", "2"));
                String resp = null;
                try {
                    resp = httpComm(HxServiceUrl.yinlian, params);
                } catch (Exception e) {
                    Log.e("test", "下单失败，通讯发生异常", e);
                    e.printStackTrace();
                }
                return resp;
            }

            protected void onPostExecute(String res) {
                super.onPostExecute(res);
                // A null result, from a non-200 status or a thrown exception, was already logged
                // in the background and simply ends the flow here.
                if (res == null) {
                    Log.e("test", "下单失败！");
                    return;
                }
                JsonObject jsonobj = JsonUtil.jsonToGoogleJsonObject(res);
                if (jsonobj != null && jsonobj.has("message")
                        && jsonobj.get("message").toString().equals("\"success\"")) {
                    // retXml is mapped onto AppUser, and its seven fields are concatenated into a
                    // JSON object text for the plugin. For example, Version V1 and Amount 10 give
                    // {"Version":"V1",...,"Amount":"10",...}.
                    if (jsonobj.has("retXml")) {
                        AppUser yinlian = JsonUtil.jsonToBean(jsonobj.get("retXml").toString(), AppUser.class);
                        if (yinlian == null) {
                            return;
                        }
                        String sign = null;
                        String parame = "{";
                        if (yinlian != null) {
                            parame += "\"Version\":\"" + yinlian.getVersion() + "\",";
                            parame += "\"MerchantId\":\"" + yinlian.getMerchantId() + "\",";
                            parame += "\"MerchOrderId\":\"" + yinlian.getMerchOrderId() + "\",";
                            parame += "\"Amount\":\"" + yinlian.getAmount() + "\",";
                            parame += "\"TradeTime\":\"" + yinlian.getTradeTime() + "\",";
                            parame += "\"OrderId\":\"" + yinlian.getOrderId() + "\",";
                            parame += "\"Sign\":\"" + yinlian.getSign() + "\"}";
                            sign = parame;
                        } else {
                            sign = parame;
                        }
                        // Starts the Payeco plugin with the request text, the broadcast action it
                        // is given for announcing the end of payment, and environment code 01,
                        // then finishes the host activity.
                        Intent intent = new Intent(getContext(), PayecoPluginLoadingActivity.class);
                        intent.putExtra("upPay.Req", sign);
                        intent.putExtra("Broadcast", BROADCAST_PAY_END);
                        intent.putExtra("Environment", "01");
                        startActivity(intent);
                        if (null != activity) {
                            activity.finish();
                        }
                        return;
                    }
                }
                return;
            }
        }.execute(new Void[0]);
    }

    /**
     * Broadcast action name handed to the Payeco plugin in its Broadcast extra.
     */
    private static final String BROADCAST_PAY_END = "com.merchant.demo.broadcast";

    /**
     * Message codes for mHandler: SDK_PAY_FLAG carries an Alipay result string, and SDK_CHECK_FLAG
     * carries an object shown in a check toast.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * 支付宝支付
     */
    private void dozhifubaoPay() {
        // Asks the server for an Alipay order string for price, sending the same childtype and
        // rechargetype as the UnionPay path. The reply's data field is trimmed and handed to
        // alipay; a reply without data, or with bad JSON, is only printed.
        final Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("money", "" + price);
        map.put("childtype", "vip");
        map.put("rechargetype", "2");
        CustomerHttpClient.execute(getContext(), HxServiceUrl.newchongzhi, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String response) {
                if (null != response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        if (json.has("data")) {
                            String order = json.getString("data").trim();
                            alipay(order);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String error) {

            }
        }, true);
    }

    /**
     * PayTask.pay blocks until the Alipay flow finishes, so it runs on a new thread. The raw
     * result reaches mHandler as a SDK_PAY_FLAG message instead of touching views from that
     * thread. PayTask is given the host activity held in the inherited activity field.
     */
    private void alipay(final String orderinfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(orderinfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * constructs the fragment, and handleMessage runs there. The toasts and activity launches
     * below depend on that thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult splits the raw result string; only resultStatus decides which
                    // branch runs.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        // On success it opens VipRechargeSuccessActivity with type "1" and
                        // finishes the host activity, so the purchase page does not stay behind
                        // it.
                        Intent intent = new Intent(getContext(), VipRechargeSuccessActivity.class);
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        if (null != activity) {
                            activity.finish();
                        }

                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                // Shows the object carried in the message inside a toast.
                case SDK_CHECK_FLAG: {
                    Toast.makeText(getContext(), "检查结果为：" + msg.obj, Toast.LENGTH_SHORT)
                            .show();
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the nine bound view fields through the generated binder once the view is
        // destroyed; callbacks that arrive later must not rely on those fields.
        ButterKnife.unbind(this);
    }
}
