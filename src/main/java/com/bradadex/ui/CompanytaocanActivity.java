/*
 * Shows the company-user VIP packages, lets the user pick one package and a payment method, and
 * starts the payment. onCreate binds the views, builds a horizontal package list and asks the
 * server for the user's service manager. Each onResume reloads the package list, the photo, the
 * company name and the membership end date. Tapping a package marks it selected, stores it in
 * taoCanVO and rebinds the list, and the selected item's bind writes the price and header texts.
 * The pay button sends that price through either the Alipay flow, whose result returns on
 * mHandler, or a server-built order that is handed to a payment plugin activity.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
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
import com.bradadex.util.JsonUtil;
import com.bradadex.util.LogUtils;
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

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 企业用户
 */
public class CompanytaocanActivity extends BaseActivity2
{

    /**
     * Holds the package list. Each item's click listener reads and updates the flags in this data.
     */
    BaseAdapter adapter;
    /**
     * The currently selected package. resultHandler sets it to the first package before it hands
     * the list to the adapter, so bind can read its benefit list; item clicks replace it later.
     */
    private TaoCanVO taoCanVO;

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
    @Bind(R.id.zhifubaochoose)
    ImageView zhifubaochoose;
    @Bind(R.id.yinlianchoose)
    ImageView yinlianchoose;
    @Bind(R.id.tv_gold_vip)
    TextView tv_gold_vip;

    /**
     * ButterKnife.bind must come before initView, because initView sets the adapter on recycle,
     * which bind fills. getdatainfo needs kefubiaoti, which initView looks up. The package list is
     * fetched in onResume, which also runs after the first onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companyvip);
        ButterKnife.bind(this);

        initView();
        getdatainfo();
    }

    /**
     * Fetches the user's info to learn the assigned service manager. Only a response whose message
     * is success and that has a manager field changes any state. Failures, empty callbacks and
     * thrown exceptions are ignored and leave manager null, and a null manager keeps the call
     * dialog closed.
     */
    private void getdatainfo()
    {
        try
        {

            Map<String, String> headers = new HashMap<String, String>();
            headers.put("appmobile", BradaDexApplication.appmobile);
            headers.put("apptoken", BradaDexApplication.apptoken);
            CustomerHttpClient.execute(this, HxServiceUrl.GETAPPUSERINFO,
                    headers, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback()
                    {
                        @Override
                        public void execute(String responseBody)
                        {
                            final JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(responseBody);
                            if (jsonObject != null)
                            {
                                if (jsonObject.has("message"))
                                {
                                    // toString on a Gson element keeps the JSON quotes, so the
                                    // comparison includes them. A message of success prints as the
                                    // seven characters "success", quotes included.
                                    String message = jsonObject.get("message").toString();
                                    if (message.equals("\"success\""))
                                    {
                                        if (jsonObject.has("manager"))
                                        {
                                            String json2 = jsonObject.get("manager").toString();
                                            manager = (Manger) JsonUtil.jsonToBean(json2, Manger.class);
                                            // The title update goes through handler instead of
                                            // being set directly in the callback.
                                            handler.post(new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    kefubiaoti.setText("您好,我是您的专属客服:" + manager.getRealName());
                                                }
                                            });
                                        }
                                    }

                                }
                            }
                        }

                        @Override
                        public void executeFailure(String errorMessage)
                        {

                        }

                        @Override
                        public void executeSuccess()
                        {

                        }
                    });
        } catch (Exception e)
        {

        }


    }

    /**
     * Reloads on every resume. Returning from the web page or from the payment plugin therefore
     * resets the selection to the first package and the price to that package's money.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        getdata();
    }

    private RelativeLayout kefudialog;
    private TextView kefubiaoti;

    private void initView()
    {
        kefudialog = (RelativeLayout) findViewById(R.id.kefudialog);
        kefudialog.setOnClickListener(this);
        kefubiaoti = (TextView) findViewById(R.id.kefubiaoti);
        visiLoading();
        // Item clicks and long clicks through Callbacks2 do nothing. Selection is handled by a
        // listener that bind attaches to each item's fl_parent.
        adapter = new BaseAdapter(this)
        {

            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType)
            {
                return new BaseViewHolder(LayoutInflater.from(CompanytaocanActivity.this).inflate(R.layout.item_companytaocan, parent, false), new BaseViewHolder.Callbacks2()
                {
                    @Override
                    public void onItemClick(BaseViewHolder vh, View view, int position)
                    {

                    }

                    @Override
                    public void onItemLongClick(BaseViewHolder vh, View view, int position)
                    {

                    }

                    @Override
                    public void bind(BaseViewHolder vh, Object item)
                    {
                        // Items that are not TaoCanVO are left unbound.
                        if (item instanceof TaoCanVO)
                        {
                            TaoCanVO taoCanVO = (TaoCanVO) item;
                            ImageView vip_icon = (ImageView) vh.getView(R.id.vip_icon);
                            TextView tv_taocanname = (TextView) vh.getView(R.id.tv_taocanname);
                            TextView tv_money = (TextView) vh.getView(R.id.tv_money);
                            tv_taocanname.setText(taoCanVO.getTitle() + "");
                            tv_money.setText(taoCanVO.getMoney() + "元");
                            // Levels 0 through 9 each pick their own badge drawable. Any other
                            // level leaves the badge background unchanged.
                            if (taoCanVO.getLevel() == 0)
                            {
                                vip_icon.setBackgroundResource(R.drawable.company_vip0_icon);
                            } else if (taoCanVO.getLevel() == 1)
                            {
                                vip_icon.setBackgroundResource(R.drawable.company_vip1_icon);
                            } else if (taoCanVO.getLevel() == 2)
                            {
                                vip_icon.setBackgroundResource(R.drawable.company_vip2_icon);
                            } else if (taoCanVO.getLevel() == 3)
                            {
                                vip_icon.setBackgroundResource(R.drawable.company_vip3_icon);
                            } else if (taoCanVO.getLevel() == 4)
                            {
                                vip_icon.setBackgroundResource(R.drawable.company_vip4_icon);
                            } else if (taoCanVO.getLevel() == 5)
                            {
                                vip_icon.setBackgroundResource(R.drawable.company_vip5_icon);
                            } else if (taoCanVO.getLevel() == 6)
                            {
                                vip_icon.setBackgroundResource(R.drawable.company_vip6_icon);
                            } else if (taoCanVO.getLevel() == 7)
                            {
                                vip_icon.setBackgroundResource(R.drawable.company_vip7_icon);
                            } else if (taoCanVO.getLevel() == 8)
                            {
                                vip_icon.setBackgroundResource(R.drawable.company_vip8_icon);
                            } else if (taoCanVO.getLevel() == 9)
                            {
                                vip_icon.setBackgroundResource(R.drawable.company_vip9_icon);
                            }
                            // The benefit list always shows the currently selected package
                            ll_taocanparent.removeAllViews();
                            // The benefit panel is rebuilt on the bind of every item, not just the
                            // selected one. Each bind clears the panel and refills it from the
                            // field, so the panel ends up the same whichever item binds last.
                            TaoCanVO selected = CompanytaocanActivity.this.taoCanVO;
                            // The field is set before setData, so it is not null when bind runs. A
                            // null des list leaves the panel empty.
                            if (selected.getDes() != null)
                            {
                                for (int i = 0; i < selected.getDes().size(); i++)
                                {
                                    // The panel is passed as parent with attachToRoot false, so
                                    // the row gets the panel's layout params. The addView at the
                                    // end of the loop attaches it.
                                    View inflate = LayoutInflater.from(CompanytaocanActivity.this).inflate(R.layout.item_huiyuantehui, ll_taocanparent, false);
                                    TextView textdescribe = (TextView) inflate.findViewById(R.id.tv_describe);
                                    TextView textcontent = (TextView) inflate.findViewById(R.id.tv_content);
                                    SimpleDraweeView img_1 = (SimpleDraweeView) inflate.findViewById(R.id.img_1);
                                    ImageView vip_springsale = (ImageView) inflate.findViewById(R.id.vip_springsale);
                                    RelativeLayout totallayout = (RelativeLayout) inflate.findViewById(R.id.totallayout);
                                    SimpleDraweeView choujiang = (SimpleDraweeView) inflate.findViewById(R.id.choujiang);
                                    // A non-empty type1 is loaded as an animated image into
                                    // choujiang; an empty one hides that view. setOldController
                                    // hands over the view's current controller so Fresco can reuse
                                    // it.
                                    if (!TextUtils.isEmpty(selected.getDes().get(i).getType1()))
                                    {
                                        Uri uri = Uri.parse(selected.getDes().get(i).getType1());
                                        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setUri(uri).setOldController(choujiang.getController()).setAutoPlayAnimations(true).build();
                                        choujiang.setController(controller);
                                        choujiang.setVisibility(View.VISIBLE);
                                    } else
                                    {
                                        choujiang.setVisibility(View.GONE);
                                    }

                                    // Only entries that have a url get a click handler that opens
                                    // WebViewActivity with the entry's title and url. The + ""
                                    // turns a null title into the text null.
                                    if (!TextUtils.isEmpty(selected.getDes().get(i).getUrl()))
                                    {
                                        final String url = selected.getDes().get(i).getUrl();
                                        final String biaoti = selected.getDes().get(i).getTitle();
                                        totallayout.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                Intent intent = new Intent(CompanytaocanActivity.this, WebViewActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("title", biaoti + "");
                                                bundle.putString("url", url + "");
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            }
                                        });
                                    }


                                    // Any non-empty type shows the vip_springsale badge. The value
                                    // of type is not used otherwise.
                                    if (!TextUtils.isEmpty(selected.getDes().get(i).getType()))
                                    {
                                        vip_springsale.setVisibility(View.VISIBLE);
                                    } else
                                    {
                                        vip_springsale.setVisibility(View.GONE);
                                    }
                                    textdescribe.setText(selected.getDes().get(i).getTitle() + "");
                                    textcontent.setText(selected.getDes().get(i).getContent() + "");

                                    // When an entry has no icon, img_1 gets no image.
                                    if (!TextUtils.isEmpty(selected.getDes().get(i).getIcon()))
                                    {
                                        img_1.setImageURI(Uri.parse(selected.getDes().get(i).getIcon()));
                                    }
                                    ll_taocanparent.addView(inflate);
                                }
                            }


                            FrameLayout framelayout = (FrameLayout) vh.getView(R.id.fl_parent);
                            // The selected item's bind and each list load write tv_gold_vip,
                            // tvMoney and price. price is what both payment paths send as the
                            // amount, so it stays "" until a package list has loaded.
                            if (taoCanVO.isIsselect())
                            {
                                // Here taoCanVO is the item being bound, which hides the field of
                                // the same name. For example, after the second package is tapped,
                                // the first item binds as unselected and only the second one
                                // writes its money into tvMoney and price.
                                tv_gold_vip.setText(taoCanVO.getTitle()+"-帮你快速卖车");
                                framelayout.setBackground(getResources().getDrawable(R.drawable.bg_viptaocan_unselected));
                                tv_taocanname.setTextColor(Color.parseColor("#ff6600"));
                                tv_money.setTextColor(Color.parseColor("#ff6600"));
                                tvMoney.setText(taoCanVO.getMoney() + "元");
                                price = taoCanVO.getMoney() + "";
                            } else
                            {
                                framelayout.setBackground(getResources().getDrawable(R.drawable.bg_viptaocan_preseleted));
                                tv_taocanname.setTextColor(Color.parseColor("#333333"));
                                tv_money.setTextColor(Color.parseColor("#333333"));
                            }


                            // clicked keeps this item for the listener, so the click acts on the
                            // package that was shown when the listener was attached.
                            final TaoCanVO clicked = taoCanVO;
                            framelayout.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    // Clearing every item's flag before setting the tapped one
                                    // leaves exactly one item selected. notifyDataSetChanged then
                                    // rebinds all items, and the selected item's bind updates
                                    // tv_gold_vip, tvMoney and price.
                                    for (int i = 0; i < adapter.getData().size(); i++)
                                    {
                                        ((TaoCanVO) adapter.getData().get(i)).setIsselect(false);
                                    }
                                    clicked.setIsselect(true);
                                    CompanytaocanActivity.this.taoCanVO = clicked;
                                    adapter.notifyDataSetChanged();
                                }
                            });


                        }
                    }
                });
            }
        };
        // The adapter starts empty and shows nothing until resultHandler calls setData.
        recycle.setAdapter(adapter);
        recycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Loads the packages with the session headers. The success callback and the failure callback
     * both hide the loading view, so it does not stay up after a failed request.
     */
    private void getdata()
    {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("appmobile", BradaDexApplication.appmobile);
        headers.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/getviptypeNew.json",
                headers, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback()
                {
                    @Override
                    public void execute(String responseBody)
                    {
                        resultHandler(responseBody);
                    }

                    @Override
                    public void executeSuccess()
                    {
                        invisiLoading();
                    }

                    @Override
                    public void executeFailure(String errorMessage)
                    {
                        invisiLoading();
                    }
                }, false);
    }

    /**
     * Posts its work to the UI thread because it writes views. An empty body or a body that does
     * not parse as JSON changes nothing.
     */
    private void resultHandler(final String string)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (!TextUtils.isEmpty(string))
                {
                    JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(string);
                    if (jsonObject == null)
                    {
                        return;
                    }

                    if (jsonObject.has("vipListNew"))
                    {

                        // vipListNew is read as JSON text that holds escaped JSON. toString keeps
                        // the outer quotes, so substring drops them and replaceAll removes every
                        // backslash. For example, "[{\"title\":\"A\"}]" becomes [{"title":"A"}]
                        // before it is parsed as a list.
                        String vipList = jsonObject.get("vipListNew") + "";
                        LogUtils.log("vipListNew");
                        String s = vipList.substring(1, vipList.length() - 1).replaceAll("\\\\", "");
                        List<TaoCanVO> vipLists = JsonUtil.jsonToList(s, new TypeToken<List<TaoCanVO>>()
                        {
                        }.getType());

                        // An empty list or one that fails to parse leaves the previous selection,
                        // price and adapter data as they were. Otherwise the first package is
                        // preselected and copied into the header texts and price before setData
                        // runs.
                        if (vipLists != null && vipLists.size() > 0)
                        {
                            vipLists.get(0).setIsselect(true);
                            taoCanVO = vipLists.get(0);
                            tv_gold_vip.setText(taoCanVO.getTitle() + "-帮你快速卖车");
                            tvMoney.setText(taoCanVO.getMoney() + "元");
                            price = taoCanVO.getMoney() + "";
                            adapter.setData(vipLists);
                        }
                    }
                    try
                    {
                        // endTime must be a bare millisecond count, because Long.parseLong rejects
                        // a quoted or non-numeric value. The exception is swallowed, and the
                        // expiry text keeps whatever it showed before.
                        if (jsonObject.has("endTime"))
                        {
                            String endTime = jsonObject.get("endTime") + "";
                            Date date = new Date(Long.parseLong(endTime));
                            // The date is formatted in the device's default time zone.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            String endTimes = format.format(date);
                            time.setText("会员到期时间:" + endTimes);
                        }
                    } catch (Exception e)
                    {

                    }


                    if (jsonObject.has("photo"))
                    {
                        // The quotes that toString keeps are stripped before the text is parsed as
                        // a URI. The same is done for company below.
                        String photos = jsonObject.get("photo") + "";
                        Uri uri = Uri.parse(photos.replaceAll("\"", ""));
                        touxiang.setImageURI(uri);
                    }
                    if (jsonObject.has("company"))
                    {
                        String company = jsonObject.get("company") + "";
                        name.setText(company.replaceAll("\"", ""));
                    }


                }
            }
        });
    }

    /**
     * Selects the payment path. It starts true, so tv_pay uses dozhifubaoPay until
     * yinlianpaylayout is tapped.
     */
    boolean iszhifubao = true;
    String money = "";
    /**
     * The amount that both payment paths send. It is written only by resultHandler and by the
     * selected item's bind.
     */
    private String price = "";
    /**
     * Handed to the payment plugin as its Broadcast extra.
     */
    private static final String BROADCAST_PAY_END = "com.merchant.demo.broadcast";
    /**
     * Stays null until getdatainfo succeeds. While it is null, the customer service dialog does
     * not open and no number is dialed.
     */
    private Manger manager;


    /**
     * Every id listed here must also have a case below, or a tap on that view does nothing. tv_pay
     * picks its payment path from iszhifubao at tap time.
     */
    @OnClick({R.id.fanhuilayout, R.id.zhifubaopaylayout, R.id.yinlianpaylayout, R.id.tv_pay,
            R.id.kefucalllayout, R.id.calllayout, R.id.logistics_close2})
    public void onViewClicked(View view)
    {
        switch(view.getId())
        {
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.zhifubaopaylayout:
                iszhifubao = true;
                zhifubaochoose.setImageResource(R.drawable.btn_pre_choose);
                yinlianchoose.setImageResource(R.drawable.btn_nor_choose);
                break;
            case R.id.yinlianpaylayout:
                iszhifubao = false;
                zhifubaochoose.setImageResource(R.drawable.btn_nor_choose);
                yinlianchoose.setImageResource(R.drawable.btn_pre_choose);
                break;
            case R.id.tv_pay:
                if (iszhifubao)
                {
                    dozhifubaoPay();
                } else
                {
                    doYinglianPay();
                }
                break;
            case R.id.calllayout:
                // census(411) runs before the manager check, so it runs even when no call follows.
                // callPhone then also calls census(23).
                census(411);
                kefudialog.setVisibility(View.GONE);
                if (manager != null)
                {
                    callPhone(manager.getMobile());
                }
                break;
            case R.id.kefucalllayout:
                if (manager != null)
                {
                    kefudialog.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.logistics_close2:
                kefudialog.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * 拨打电话
     *
     * @param phone
     */
    public void callPhone(String phone)
    {
        // census(23) is inside the try block, so an exception it throws also ends in the toast
        // below.
        try
        {
            census(23);
            // A null or empty phone does nothing. Dashes are removed first, so 12-34 becomes 1234.
            // ACTION_DIAL only opens the dialer with the number filled in. If startActivity
            // throws, for example when no app handles the intent, the toast below is shown.
            if (!TextUtils.isEmpty(phone))
            {

                phone = phone.replace("-", "");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        } catch (Exception e)
        {

            showToast("请检查是否安装电话卡", Toast.LENGTH_LONG);
        }


    }

    /**
     * Sends params as a UTF-8 form body on the calling thread, so the caller must not be the main
     * thread. It returns the body only for status 200 and returns null for any other status.
     * Network errors propagate to the caller.
     */
    private String httpComm(String url, ArrayList<NameValuePair> params) throws UnsupportedEncodingException, IOException, ClientProtocolException
    {
        String result = null;
        int v_requestCode = 200;

        HttpPost httpPost = new HttpPost(url);
        httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

        // A new client is created for each call. The finally block shuts it down even when execute
        // throws, which releases its connections.
        HttpClient httpClient = new DefaultHttpClient();
        try
        {
            HttpResponse response = httpClient.execute(httpPost);

            StatusLine status = response.getStatusLine();
            int requestCode = status.getStatusCode();

            if (requestCode == v_requestCode)
            {
                HttpEntity entity = response.getEntity();
                result = EntityUtils.toString(entity);
            } else
            {
                Log.e("test", "通讯发生异常，响应码[" + requestCode + "]");
            }
        } finally
        {
            httpClient.getConnectionManager().shutdown();
        }

        return result;
    }

    private void doYinglianPay()
    {
        // The toast runs on the UI thread before the task starts. doInBackground runs off the main
        // thread, which httpComm needs, and onPostExecute runs back on the UI thread.
        Toast.makeText(this, "正在下单，请稍等...", Toast.LENGTH_LONG).show();

        new AsyncTask<Void, Void, String>()
        {

            @Override
            protected String doInBackground(Void... params)
            {
                String shengfuurl = HxServiceUrl.yinlian;
                ArrayList<NameValuePair> list = new ArrayList<>();
                // The price is taken from the last selection. It is "" if no package list has
                // loaded yet.
                list.add(new BasicNameValuePair("money", price));
                list.add(new BasicNameValuePair("appmobile", BradaDexApplication.appmobile));
                list.add(new BasicNameValuePair("apptoken", BradaDexApplication.apptoken));
                list.add(new BasicNameValuePair("childtype", "vip"));
                list.add(new BasicNameValuePair("rechargetype", "2"));

                String result = null;
                try
                {
                    result = httpComm(shengfuurl, list);
                } catch (Exception e)
                {
                    Log.e("test", "下单失败，通讯发生异常", e);
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result)
            {
                super.onPostExecute(result);
                Log.i("test", "resultresult：" + result);
                if (result == null)
                {
                    Log.e("test", "下单失败！");
                    return;
                }

                JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);

                // Only a success message that comes with retXml goes on to the plugin. Every other
                // response ends without telling the user.
                if (jsonObject != null)
                {
                    if (jsonObject.has("message"))
                    {
                        String message = jsonObject.get("message").toString();
                        if (message.equals("\"success\""))
                        {
                            if (jsonObject.has("retXml"))
                            {
                                String json2 = jsonObject.get("retXml").toString();
                                AppUser appUser = (AppUser) JsonUtil.jsonToBean(json2, AppUser.class);
                                // The request JSON is built by plain concatenation, with the keys
                                // in a fixed order and the values not escaped. If appUser is null,
                                // the plugin is not started.
                                if (appUser == null)
                                {
                                    Log.e("test", "下单失败！");
                                    return;
                                }
                                // With field values v, m, o, a, t, i and s the result is
                                // {"Version":"v","MerchantId":"m","MerchOrderId":"o","Amount":"a","TradeTime":"t","OrderId":"i","Sign":"s"}.
                                String tn = "{";
                                if (appUser != null)
                                {
                                    tn += "\"Version\":\"" + appUser.getVersion() + "\",";
                                    tn += "\"MerchantId\":\"" + appUser.getMerchantId() + "\",";
                                    tn += "\"MerchOrderId\":\"" + appUser.getMerchOrderId() + "\",";
                                    tn += "\"Amount\":\"" + appUser.getAmount() + "\",";
                                    tn += "\"TradeTime\":\"" + appUser.getTradeTime() + "\",";
                                    tn += "\"OrderId\":\"" + appUser.getOrderId() + "\",";
                                    tn += "\"Sign\":\"" + appUser.getSign() + "\"}";
                                }
                                // The plugin receives the request JSON, the broadcast action and
                                // the environment flag. finish then closes this screen, which
                                // handles no result from the plugin.
                                Intent intent = new Intent(CompanytaocanActivity.this, PayecoPluginLoadingActivity.class);
                                intent.putExtra("upPay.Req", tn);
                                intent.putExtra("Broadcast", BROADCAST_PAY_END);
                                intent.putExtra("Environment", "01");
                                startActivity(intent);
                                finish();
                            }

                        }
                    }
                }
            }
        }.execute();
    }

    /**
     * 支付宝
     */
    private void dozhifubaoPay()
    {
        // The amount and the order fields travel as request headers on a GET request, not in a
        // body. price is "" if no package list has loaded yet.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("appmobile", BradaDexApplication.appmobile);
        headers.put("apptoken", BradaDexApplication.apptoken);
        headers.put("money", "" + price);
        headers.put("childtype", "vip");
        headers.put("rechargetype", "2");
        CustomerHttpClient.execute(this, HxServiceUrl.newchongzhi,
                headers, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback()
                {
                    @Override
                    public void execute(String responseBody)
                    {
                        // Only a JSON body that has data reaches alipay, after surrounding
                        // whitespace is trimmed. Parse errors are printed and then dropped.
                        if (responseBody != null)
                        {
                            try
                            {
                                JSONObject object = new JSONObject(responseBody);

                                if (object.has("data"))
                                {
                                    String paydata = object.getString("data");
                                    paydata = paydata.trim();
                                    alipay(paydata);
                                }
                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void executeFailure(String errorMessage)
                    {

                    }

                    @Override
                    public void executeSuccess()
                    {

                    }
                }, true);
    }

    /**
     * 调用支付宝支付
     *
     * @param orderinfo
     */
    private void alipay(final String orderinfo)
    {
        // PayTask.pay blocks until the payment finishes. The raw result string therefore goes back
        // to mHandler as an SDK_PAY_FLAG message, and the UI work happens on that handler's
        // thread. The true argument asks the SDK to show its own loading view.
        final Runnable payRunnable = new Runnable()
        {

            @Override
            public void run()
            {
                PayTask alipay = new PayTask(CompanytaocanActivity.this);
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

    //支付宝集成
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * The field is initialized while the activity is constructed on the main thread, so this
     * Handler uses the main looper and handleMessage runs there.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg)
        {
            switch(msg.what)
            {
                case SDK_PAY_FLAG:
                {
                    // PayResult splits the raw SDK string into its status and its result text.
                    // Only the status decides the branch below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功

                    if (TextUtils.equals(resultStatus, "9000"))
                    {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(CompanytaocanActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Only status 9000 opens VipRechargeSuccessActivity with type 1 and closes
                        // this screen. With 8000 or any other status, the screen stays open and
                        // shows a toast.
                        Intent intent = new Intent(CompanytaocanActivity.this, VipRechargeSuccessActivity.class);
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        finish();
                    } else
                    {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000"))
                        {
                            Toast.makeText(CompanytaocanActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else
                        {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(CompanytaocanActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG:
                {
                    Toast.makeText(CompanytaocanActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };
}
