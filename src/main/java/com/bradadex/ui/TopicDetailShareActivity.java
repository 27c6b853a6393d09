/*
 * Shows one shared topic as a scrolling list: a head row with seller and price summary, a body row
 * with car details and the paid-view price, pages of comments, and finally a list of hot topics.
 * onResume resets to page 1 and calls getdata and getxianjin. getdata's reply rebuilds or extends
 * the shared data list, and getItemViewType picks a holder layout for each row from the class of
 * its entry. The balance that getxianjin stores in money decides whether tapping the body row
 * shows a confirm dialog before toservice runs. A share panel, opened by the share button, sends
 * the topic title and a link built from the car record's id.
 */
package com.bradadex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarShareBodyVO;
import com.bradadex.model.CarShareCommentVO;
import com.bradadex.model.CarShareHeadVO;
import com.bradadex.model.CarmanageVO;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.TopicVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.DensityUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ShareUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.MyGridView;
import com.bradadex.view.XRecyclerView2;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主题详情
 */

public class TopicDetailShareActivity extends BaseActivity implements XRecyclerView2.LoadingListener {
    private LinearLayout ll1;
    /**
     * Topic id read from the launching intent's "id" extra and sent as the "id" parameter of every
     * getdata request.
     */
    private String id = "";
    /**
     * Comment page to request next. onResume and pull refresh reset it to 1, and load-more
     * increments it. A page-1 reply rebuilds data, and later pages append to it.
     */
    private int currentPage = 1;

    /**
     * Total comment count from the last reply. Load-more compares it with the loaded rows to
     * choose between fetching another page and appending the hot topic list. A missing or
     * unparsable total keeps the previous value.
     */
    private int total = 0;

    /**
     * Row list shared with the adapter through setData. It holds the head row, the body row and
     * the comment rows, followed by the hot topics once every comment page is in. Because the
     * entries are of mixed types, the list is raw.
     */
    @SuppressWarnings("rawtypes")
    private ArrayList data;
    /**
     * View-type codes returned by getItemViewType and compared in getViewHolder; the four only
     * need to differ from one another.
     */
    private final int CARSHAREHEAD = 18;
    private final int CARSHAREBODY = 19;
    private final int CARSHARECOMMENT = 20;
    private final int HOTTOPICLIST = 21;
    private LinearLayout loadinglayout;
    private CommonLoadingView commonLoadingView;
    private boolean isinit = false;
    /**
     * Topic and car record from the last successful getdata reply. The share actions and row
     * callbacks read them, so they are null until the first reply arrives.
     */
    private TopicVO topicVO;
    private CarmanageVO carmanageVO;

    /**
     * setContentView must come before ButterKnife.bind so the binder can find its required views.
     * Loading starts in onResume, which runs after onCreate, not here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail_share);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Paired with MobclickAgent.onResume in onResume, so each visible stretch of the screen is
     * reported.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(TopicDetailShareActivity.this);
    }

    /**
     * Account balance from getxianjin. It stays 0 until a balance reply succeeds. It is compared
     * with the body row's price and passed to the payment screen as "total".
     */
    private double money = 0;

    /**
     * Fetches the balance for the logged-in mobile number. Only a reply whose message is the JSON
     * string success updates money; failures and other replies leave the old value.
     */
    private void getxianjin() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("loginName", BradaDexApplication.appmobile);
        CustomerHttpClient.execute(TopicDetailShareActivity.this, HxServiceUrl.leftmoney, paramsMap,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void execute(String result) {
                        // Replies can arrive after the screen has been closed; both checks drop
                        // them so a finished activity's state is not touched.
                        if (isDestroyed()) {
                            return;
                        }
                        if (isFinishing()) {
                            return;
                        }
                        JsonObject json = JsonUtil.jsonToGoogleJsonObject(result);
                        if (null != json && json.has("message")) {
                            String responseStatus = json.get("message").toString();
                            // Gson's toString keeps the quotes of a JSON string, so the message is
                            // compared with its quoted form.
                            if ((!"".equals(responseStatus)) && responseStatus.equals("\"success\"")) {
                                // money is parsed from the element's text; a JSON number such as
                                // 12.5 prints as "12.5" and parses back to 12.5.
                                money = Double.parseDouble(json.get("money").toString());

                            }
                        }
                    }

                    @Override
                    public void executeFailure(String error) {

                    }

                });

    }

    /**
     * Id of the car record, copied from carmanageVO on each successful getdata reply and sent as
     * the id of toservice.
     */
    private String carShareID = "";
    /**
     * True when the last getdata reply had moneyState equal to 1. The body row then shows the sale
     * price instead of the paid-view offer.
     */
    private boolean payState = false;

    /**
     * Asks the server about the car record in carShareID with the given flag. A success reply
     * shows a toast and reloads through getdata. With flag 2 and an id in the reply, it opens the
     * payment screen instead. Any other message is shown as a toast.
     */
    private void toservice(final int i, final View view) {

        Map<String, String> params = new HashMap<String, String>();
        // Without a network it only calls setNetwork; no request is sent.
        if (!isNetworkAvailable()) {
            setNetwork();
            return;
        }
        params.put("id", carShareID + "");
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        // flag is sent as decimal text; both callers in the body row pass 2.
        params.put("flag", i + "");
        final TextView tvMoney = (TextView) view.findViewById(R.id.tv_money);

        CustomerHttpClient.execute(context, SystemConstant.HTTP_SERVICE_URL + "mobile/carmanageactive.json", params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void execute(String response) {
                        if (isDestroyed()) {
                            return;
                        }
                        if (isFinishing()) {
                            return;
                        }
                        // Empty replies, and replies without a message field, are ignored.
                        if (!TextUtils.isEmpty(response)) {
                            JsonObject json = JsonUtil.jsonToGoogleJsonObject(response);
                            if (null != json && json.has("message")) {
                                final String pageinfo = json.get("message") + "";
                                // On success the page is reloaded, so getdata picks up the new
                                // moneyState and the body row is redrawn from it.
                                if (null != pageinfo && (!"".equals(pageinfo)) && pageinfo.equals("\"success\"")) {// 支付成功
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                                            getdata();
                                        }
                                    });
                                } else if (i == 2 && json.has("id")) {// 跳转至支付页面
                                    // The order id is sent as typeId, the balance as total and the
                                    // record's money as payprice, all as strings. For example, a
                                    // balance of 8.0 and a record price of 5 give total "8.0" and
                                    // payprice "5.0".
                                    String orderId = json.get("id") + "";
                                    double price = Double.parseDouble(carmanageVO.getMoney() + "");
                                    Intent intent = new Intent(TopicDetailShareActivity.this, NewzhifuBulterActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("total", money + "");
                                    bundle.putString("payprice", price + "");
                                    bundle.putString("typeId", orderId + "");
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    // Any other reply shows the raw message text, quotes included,
                                    // as a toast.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context, pageinfo + "", Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                }

                            }

                        }

                    }

                    @Override
                    public void executeFailure(String error) {

                    }
                });
    }

    /**
     * Hot topics from the latest reply that carried hottopiclist. Load-more appends this list
     * once, after the last comment page.
     */
    List<TopicVO> datas;

    /**
     * Loads one page of comments for the topic in id, together with the topic, car record, pay
     * state and hot topics. execute turns the reply into a head row and a body row and merges them
     * with the comments into data. executeSuccess and executeFailure both hide the loading view,
     * end the refresh and redraw the list.
     */
    private void getdata() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        // currPage follows currentPage, and the page size is fixed at 25 comments.
        params.put("currPage", currentPage + "");
        params.put("pageSize", "25");

        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/topic/topicdetail.json", params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    // Finishes the loading state on the UI thread: it removes the loading
                    // animation, hides its layout, ends the pull refresh and redraws the list.
                    @Override
                    public void executeSuccess() {
                        if (isDestroyed()) {
                            return;
                        }
                        if (isFinishing()) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // All of the steps inside depend on loadinglayout having been
                                // found; if it is null, the refresh is not completed here either.
                                if (loadinglayout != null) {
                                    loadinglayout.removeAllViews();
                                    loadinglayout.setVisibility(View.GONE);
                                    if (null != xRecyclerView) {
                                        xRecyclerView.refreshComplete();

                                    }
                                    if (null != adapter) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });

                    }

                    // Comment list of the current reply. It is kept in this callback object, so
                    // each getdata call starts with it null.
                    private ArrayList<CarShareCommentVO> commentVOList;

                    @Override
                    public void execute(String result) {
                        if (isDestroyed()) {
                            return;
                        }
                        if (isFinishing()) {
                            return;
                        }
                        JsonObject json = JsonUtil.jsonToGoogleJsonObject(result);
                        if (null != json && json.has("message")) {
                            String responseStatus = json.get("message") + "";
                            if (json.has("message")) {
                                if ((!"".equals(responseStatus)) && responseStatus.equals("\"success\"")) {
                                    // Each section is optional; a missing section keeps the value
                                    // from an earlier reply.
                                    if (json.has("carmanage")) {
                                        carmanageVO = (CarmanageVO) JsonUtil.jsonToBean(json.get("carmanage").toString(),
                                                new TypeToken<CarmanageVO>() {
                                                }.getType());
                                    }
                                    if (null != json && json.has("moneyState")) {
                                        // Only a bare JSON 1 matches. A quoted "1" prints with its
                                        // quotes, so it counts as false.
                                        if (("" + json.get("moneyState")).equals("1")) {
                                            payState = true;
                                        } else {
                                            payState = false;
                                        }
                                    }
                                    if (json.has("topic")) {

                                        topicVO = (TopicVO) JsonUtil.jsonToBean(json.get("topic").toString(),
                                                new TypeToken<TopicVO>() {
                                                }.getType());

                                    }

                                    if (json.has("hottopiclist")) {

                                        datas = (ArrayList<TopicVO>) JsonUtil.jsonToList(
                                                json.get("hottopiclist").toString(),
                                                new TypeToken<ArrayList<TopicVO>>() {
                                                }.getType());

                                    }
                                    if (json.has("commentlist")) {
                                        commentVOList = (ArrayList<CarShareCommentVO>) JsonUtil.jsonToList(
                                                json.get("commentlist").toString(),
                                                new TypeToken<ArrayList<CarShareCommentVO>>() {
                                                }.getType());
                                    }
                                    if (json.has("total")) {
                                        try {
                                            // total is read again from the raw reply text through
                                            // JsonUtil. Any parse failure is swallowed and keeps
                                            // the previous total.
                                            total = Integer.parseInt(JsonUtil.getJsonValue(result, "total")  + "");
                                        } catch (Exception e) {
                                        }
                                    }

                                    // Copies the fields the head row shows into a fresh
                                    // CarShareHeadVO. Each value is concatenated with an empty
                                    // string, so a null field becomes the text "null", which the
                                    // head bind checks for.
                                    CarShareHeadVO carShareHeadVO = new CarShareHeadVO();
                                    // A reply without carmanage still needs an object for the
                                    // reads below, so an empty record is created, and its getters
                                    // then give "null" strings.
                                    if (carmanageVO == null) {
                                        carmanageVO = new CarmanageVO();
                                    }
                                    carShareHeadVO.setCompany(carmanageVO.getCompany() + "");
                                    carShareHeadVO.setCreatetime(topicVO.getCreateTime() + "");
                                    // The head row's money is set only when the reply carries it.
                                    if (json.has("money")) {
                                        carShareHeadVO.setMoney(json.get("money") + "");
                                    }
                                    carShareHeadVO.setSaleAdress(topicVO.getAreaCode() + "");
                                    carShareHeadVO.setType(carmanageVO.getSale_type() + "");
                                    carShareHeadVO.setTitle(topicVO.getTitle() + "");
                                    carShareHeadVO.setName(carmanageVO.getName() + "");
                                    carShareHeadVO.setMoblie(topicVO.getAppmobile() + "");
                                    carShareHeadVO.setPhoto(carmanageVO.getPhoto() + "");
                                    carShareHeadVO.setCredit(carmanageVO.getCredit() + "");
                                    // Updates the id that toservice sends for this record.
                                    carShareID = carmanageVO.getId() + "";
                                    carShareHeadVO.setVip(carmanageVO.getVipState() + "");
                                    carShareHeadVO.setBrand(carmanageVO.getBrand()+ "");
                                    carShareHeadVO.setCompany(carmanageVO.getCompany()+ "");
                                    // The body row combines the topic's money, which is shown on
                                    // its price cell, with car details from the record.
                                    CarShareBodyVO carShareBodyVO = new CarShareBodyVO();
                                    carShareBodyVO.setMoney(topicVO.getMoney());
                                    carShareBodyVO.setCar_type(carmanageVO.getCar_auto()+ "");
                                    carShareBodyVO.setColor(carmanageVO.getColor()+ "");
                                    carShareBodyVO.setCompletion_date(carmanageVO.getCompletion_date()+ "");
                                    carShareBodyVO.setJourney(carmanageVO.getJourney()+ "");
                                    carShareBodyVO.setProduce_date(carmanageVO.getProduce_date()+ "");
                                    carShareBodyVO.setTransfer(carmanageVO.getTransfer()+ "");
                                    carShareBodyVO.setUsedate(carmanageVO.getUsedate()+ "");
                                    carShareBodyVO.setSale_type(carmanageVO.getSale_type());
                                    carShareBodyVO.setKeyNum(carmanageVO.getKey_num()+ "");

                                    // Page 1 rebuilds the list: head, body, then the first
                                    // comments. It also clears isaddTuijian, so the hot list can
                                    // be appended again once paging ends. Later pages only append
                                    // comments; for example, page 2 adds up to 25 rows after the
                                    // page-1 ones.
                                    if (currentPage == 1) {
                                        data.clear();
                                        isaddTuijian = false;
                                        data.add(carShareHeadVO);
                                        data.add(carShareBodyVO);
                                        // addAll needs a non-null list, so the reply is expected
                                        // to carry commentlist.
                                        data.addAll(data.size(), commentVOList);
                                    } else {
                                        data.addAll(data.size(), commentVOList);
                                    }
                                    // setData is posted to the UI thread, like the other view
                                    // updates in these callbacks.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            adapter.setData(data);

                                        }
                                    });
                                }
                            }
                        }
                    }

                    // On failure the error text is shown, and the loading and refresh state are
                    // closed just as on success; data keeps its rows.
                    @Override
                    public void executeFailure(final String error) {
                        if (isDestroyed()) {
                            return;
                        }
                        if (isFinishing()) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, error + "", Toast.LENGTH_SHORT).show();
                                if (loadinglayout != null) {
                                    loadinglayout.removeAllViews();
                                    loadinglayout.setVisibility(View.GONE);
                                    if (null != xRecyclerView) {
                                        xRecyclerView.refreshComplete();

                                    }
                                    if (null != adapter) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                    }

                });
    }

    /**
     * Creates the row list, starts the loading animation and builds the adapter, whose holder type
     * follows each entry's class. The loading listener is set on the recycler, so pull refresh and
     * load-more reach onRecyclerRefresh and onRecyclerLoadMore.
     */
    @SuppressWarnings("unchecked")
    private void initView() {
        data = new ArrayList();
        ll1 = (LinearLayout) findViewById(R.id.ll2);
        ll1.setVisibility(View.GONE);
        // id is null if the intent lacks the extra, and it is sent that way.
        id = getIntent().getStringExtra("id");
        loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
        // The loading animation stays in loadinglayout until the first getdata result removes its
        // views.
        commonLoadingView = new CommonLoadingView(this, loadinglayout, R.anim.frame, "正在加载...");
        if (loadinglayout != null) {
            commonLoadingView.show();
        }
        xRecyclerView = (XRecyclerView2) findViewById(R.id.xrecycle);
        xRecyclerView.setrefresh(true);
        newshare_common = (LinearLayout) findViewById(R.id.newshare_common);
        xRecyclerView.setLoadingListener(this);
        adapter = new BaseAdapter(this) {

            // Inflates a layout per view type and attaches callbacks for clicks and binding. Any
            // type other than head, body or comment gets the hot topic layout.
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder firstholder = null;

                if (viewType == CARSHAREHEAD) {
                    firstholder = new BaseViewHolder(
                            LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_carshare_head,
                                    xRecyclerView, false), new BaseViewHolder.Callbacks() {

                        @Override
                        public void onItemClick(View view, int position) {
                            // Head row clicks: tv_watch opens HisCarShareActivity with the car
                            // record as a Serializable extra. touxiang opens the jump target at
                            // index 122 of jumpTypeArray, passing the record's mobile.
                            switch (view.getId()) {
                                case R.id.tv_watch:

                                    Intent mainIntent = new Intent();
                                    mainIntent.setClass(TopicDetailShareActivity.this, HisCarShareActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("carmanageVO", carmanageVO);
                                    mainIntent.putExtras(bundle);
                                    startActivity(mainIntent);
                                    break;
                                case R.id.touxiang:
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("mobile", carmanageVO.getMobile() + "");
                                    CommonJumpParams jumpParams = new CommonJumpParams(TopicDetailShareActivity.this,
                                            ActivityJumpUtil.jumpTypeArray[122]);
                                    jumpParams.setBundle(bundle1);
                                    ActivityJumpUtil.commonJump(jumpParams);
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void bind(BaseViewHolder holder, Object data) {
                            // Every step sits in one try, so the first failing field ends the bind
                            // and leaves the remaining views as they were.
                            if (data instanceof CarShareHeadVO) {
                                try {
                                    CarShareHeadVO carShareHeadVO = (CarShareHeadVO) data;
                                    holder.setText(R.id.tv_title, carShareHeadVO.getTitle() + "");
                                    // createtime holds epoch milliseconds as text; Long.valueOf
                                    // turns it into a Date, which is shown as yyyy-MM-dd.
                                    holder.setText(R.id.createtime,
                                            new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.valueOf(carShareHeadVO.getCreatetime()) )));
                                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getView(R.id.touxiang);
                                    // Photo values that start with http are used as they are; any
                                    // other value is appended to SystemConstant.imageurl.
                                    if (carShareHeadVO.getPhoto().startsWith("http")) {
                                        simpleDraweeView.setImageURI(Uri.parse(carShareHeadVO.getPhoto()));
                                    } else {
                                        simpleDraweeView.setImageURI(
                                            Uri.parse(SystemConstant.imageurl + carShareHeadVO.getPhoto()));
                                    }

                                    holder.setText(R.id.nichen, carShareHeadVO.getName()  + "");
                                    // The head VO holds the text "null" when the record had no
                                    // company, and the view is hidden in that case. The same check
                                    // repeats below with an added null test.
                                    if (carShareHeadVO.getCompany() .equals("null")) {
                                        holder.getView(R.id.companyname).setVisibility(View.GONE);
                                    } else {
                                        holder.getView(R.id.companyname).setVisibility(View.VISIBLE);
                                    }
                                    holder.setText(R.id.companyname, carShareHeadVO.getCompany());
                                    // Credit is parsed as a double and truncated to an int; for
                                    // example, "87.9" shows as 87.
                                    holder.setText(R.id.xinyongvalue, (int) (Double.parseDouble(carShareHeadVO.getCredit()) )  + "");

                                    ImageView vip = (ImageView) holder.getView(R.id.vip);
                                    // Only the vip value "1" shows the badge.
                                    if (carShareHeadVO.getVip() .equals("1")) {
                                        vip.setVisibility(View.VISIBLE);
                                    } else {
                                        vip.setVisibility(View.GONE);
                                    }
                                    TextView companyname = (TextView) holder.getView(R.id.companyname);
                                    if (carShareHeadVO.getCompany() == null || "null".equals(carShareHeadVO.getCompany())) {
                                        companyname.setVisibility(View.GONE);
                                    } else {
                                        companyname.setVisibility(View.VISIBLE);
                                        companyname.setText(carShareHeadVO.getCompany());
                                    }
                                    // The price text is parsed again, so "5" shows as "5.0".
                                    holder.setText(R.id.tv_money, Double.parseDouble(carShareHeadVO.getMoney())  + "");
                                    holder.setText(R.id.tv_brand, "品牌型号：" + carShareHeadVO.getBrand());
                                    holder.setText(R.id.tv_adress, "出售地区：" + carShareHeadVO.getSaleAdress());
                                } catch (Exception e) {

                                }
                            }
                        }

                    });

                } else if (viewType == CARSHAREBODY) {
                    firstholder = new BaseViewHolder(
                            LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_carshare_body,
                                    xRecyclerView, false), new BaseViewHolder.Callbacks() {

                        @Override
                        public void onItemClick(final View view, int position) {
                            // Click positions here run one ahead of the data index, so position -
                            // 1 reaches the row's entry.
                            CarShareBodyVO carShareBodyVO = (CarShareBodyVO) adapter.getData().get(position - 1);
                            switch (view.getId()) {
                                case R.id.ll_parent:
                                    // With no mobile number (not logged in), the click opens the
                                    // login screen instead of sending a request.
                                    if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                                        final Intent mainIntent = new Intent();
                                        mainIntent.setClass(TopicDetailShareActivity.this, ToolLogin.class);
                                        startActivity(mainIntent);
                                    } else {
                                        // needMoney stays 0 when the body row has no price, so any
                                        // non-negative balance passes the check below.
                                        double needMoney = 0;
                                        if (carShareBodyVO.getMoney() != null && (!(carShareBodyVO.getMoney()) .equals("null"))) {
                                            needMoney = Double.parseDouble(carShareBodyVO.getMoney());
                                        }
                                        // With enough balance the user confirms first, and
                                        // toservice(2) runs only on OK. For example, a balance of
                                        // 10 and a price of 5 show the dialog. A balance of 3 and
                                        // a price of 5 call toservice(2) at once, and its reply
                                        // opens the payment screen when it carries an id.
                                        if (money >= needMoney) {
                                            DialogHelper.Confirm(TopicDetailShareActivity.this, R.string.dialog_tips,
                                                    R.string.checkmoney, R.string.dialog_ok,
                                                    new DialogInterface.OnClickListener() {

                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            toservice(2, view);

                                                        }
                                                    }, R.string.dialog_cancle, null);
                                        } else {

                                            toservice(2, view);
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void bind(BaseViewHolder holder, Object data) {
                            if (data instanceof CarShareBodyVO) {
                                try {
                                    CarShareBodyVO carShareBodyVO = (CarShareBodyVO) data;
                                    MyGridView myGridView = (MyGridView) holder.getView(R.id.id_gridView);
                                    // Nine cells in the order of the grid adapter's hints, so any
                                    // entry added or moved here must match hints there. Missing
                                    // values show as "--".
                                    List<String> contents = new ArrayList<>();
                                    contents.add(("" + carShareBodyVO.getProduce_date())
                                        .equals("null") ? "--" : carShareBodyVO.getProduce_date()  + "");
                                    contents.add(("" + carShareBodyVO.getUsedate())
                                        .equals("null") ? "--" : carShareBodyVO.getUsedate()  + "");
                                    contents.add(("" + carShareBodyVO.getCompletion_date())
                                        .equals("null") ? "--" : carShareBodyVO.getCompletion_date()  + "");
                                    contents.add(("" + carShareBodyVO.getJourney())
                                        .equals("null") ? "--" : carShareBodyVO.getJourney() + "万公里");
                                    // Gearbox codes "1", "2" and "3" map to the three labels;
                                    // anything else shows "--".
                                    contents.add((carShareBodyVO.getCar_type()) .equals("1") ? "自动"
                                            : (carShareBodyVO.getCar_type()) .equals("2") ? "手动"
                                                    : (carShareBodyVO.getCar_type()) .equals("3") ? "手自一体" : "--");
                                    // colorIndex and colorNum are parallel arrays: a code found at
                                    // position i shows colorNum[i]. For example, "4" sits at
                                    // position 1 and gives the second label. An unmatched code
                                    // leaves stringColor empty, and the cell shows "--".
                                    String[] colorIndex = new String[]{"1", "4", "7", "8", "2", "6", "9", "3", "5", "10"};
                                    String[] colorNum = new String[]{"黑色", "白色", "银灰", "灰色", "红色", "黄色", "橙色", "蓝色",
                                        "绿色", "其他"};
                                    String stringColor = "";
                                    for (int i = 0; i < colorIndex.length; i++) {
                                        if (carShareBodyVO.getColor() .equals(colorIndex[i])) {
                                            stringColor = colorNum[i];
                                        }
                                    }
                                    contents.add(stringColor.equals("") ? "--" : stringColor);
                                    contents.add(("" + carShareBodyVO.getTransfer())
                                        .equals("null") ? "--" :  carShareBodyVO.getTransfer()+"次" );
                                    contents.add( ("" + carShareBodyVO.getKeyNum())
                                        .equals("null") ? "--" : carShareBodyVO.getKeyNum()+"把" );
                                    contents.add( ("" + carShareBodyVO.getSale_type())
                                        .equals("null") ? "--" : carShareBodyVO.getSale_type()+"" );
                                    myGridView.setAdapter(new MyGrideViewAdapter(contents));

                                    // When payState is set, the cell shows the record's sale price
                                    // in 万元 and stops taking clicks. Otherwise it shows the
                                    // paid-view offer, or the free-view text when the row has no
                                    // price.
                                    if (payState) {
                                        holder.setText(R.id.tv_money, carmanageVO.getSale_price() + "万元");
                                        holder.getView(R.id.tv_money).setClickable(false);
                                    } else {
                                        holder.setText(R.id.tv_money,
                                                ("" + carShareBodyVO.getMoney())
                                                    .equals("null") ? "免费查看"
                                                            : carShareBodyVO.getMoney() + "元偷看成交价");
                                        holder.getView(R.id.tv_money).setClickable(true);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }

                    });

                } else if (viewType == CARSHARECOMMENT) {
                    firstholder = new BaseViewHolder(LayoutInflater.from(getApplicationContext())
                        .inflate(R.layout.item_carshare_comment, xRecyclerView, false), new BaseViewHolder.Callbacks() {

                            @Override
                            public void onItemClick(View view, int position) {
                                switch (view.getId()) {
                                    case R.id.touxiang:
                                        // As in the body row, position - 1 maps the click to the
                                        // data index.
                                        CarShareCommentVO carShareCommentVO = (CarShareCommentVO) adapter.getData().get(position - 1);
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putString("mobile", carShareCommentVO.getAppmobile() + "");
                                        CommonJumpParams jumpParams = new CommonJumpParams(TopicDetailShareActivity.this,
                                                ActivityJumpUtil.jumpTypeArray[122]);
                                        jumpParams.setBundle(bundle1);
                                        ActivityJumpUtil.commonJump(jumpParams);
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void bind(BaseViewHolder holder, Object data) {
                                if (data instanceof CarShareCommentVO) {
                                    try {
                                        CarShareCommentVO carShareCommentVO = (CarShareCommentVO) data;

                                        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getView(R.id.touxiang);
                                        if (carShareCommentVO.getPhoto().startsWith("http")) {
                                            simpleDraweeView.setImageURI(Uri.parse(carShareCommentVO.getPhoto()));
                                        } else {
                                            simpleDraweeView.setImageURI(
                                                    Uri.parse(SystemConstant.imageurl + carShareCommentVO.getPhoto()));
                                        }

                                        holder.setText(R.id.nichen, carShareCommentVO.getName()  +"");
                                        // An empty or null company shows a fixed text instead of
                                        // the name.
                                        if (TextUtils.isEmpty(carShareCommentVO.getCompany())) {
                                            holder.setText(R.id.companyname, "暂未设置公司名称");
                                        } else {
                                            holder.setText(R.id.companyname, carShareCommentVO.getCompany()  +"");
                                        }
                                        holder.setText(R.id.tv_content, carShareCommentVO.getComment()  +"");

                                        // vipstate is numeric here; only 1 shows the badge.
                                        if (carShareCommentVO.getVipstate() == 1) {
                                            holder.getView(R.id.vip).setVisibility(View.VISIBLE);
                                        } else {
                                            holder.getView(R.id.vip).setVisibility(View.GONE);
                                        }
                                        holder.setText(R.id.xinyongvalue,carShareCommentVO.getCredit()  +"");
                                        // getCreateTime is used directly as epoch milliseconds
                                        // here, unlike the head row, which parses text.
                                        holder.setText(R.id.tv_create_time,
                                                new SimpleDateFormat("yyyy-MM-dd").format(new Date(carShareCommentVO.getCreateTime())));
                                        TextView tv2 = (TextView) holder.getView(R.id.yilou);
                                    } catch (Exception e) {

                                    }
                                }
                            }

                        });

                } else {

                    // Hot topic rows ignore item clicks; initTuijian gives the whole card its own
                    // listener.
                    firstholder = new BaseViewHolder(
                            LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_hot_topic, xRecyclerView,
                                    false), new BaseViewHolder.Callbacks() {

                                @Override
                                public void onItemClick(View view, int position) {

                                }

                                @Override
                                public void bind(BaseViewHolder holder, Object data) {
                                    if (data instanceof TopicVO) {
                                        final TopicVO dat = (TopicVO) data;

                                        try {
                                            initTuijian(dat, holder);
                                        } catch (Exception e) {

                                        }

                                    }
                                }

                            });

                }

                // The same three child ids are registered on every holder type. Each callback's
                // switch ignores the ids it does not handle.
                firstholder.setItemChildViewClickListener(R.id.ll_parent, R.id.tv_watch, R.id.touxiang);

                return firstholder;
            }

            // Chooses the layout from the runtime class of each entry; TopicVO entries from the
            // hot list fall through to HOTTOPICLIST.
            @Override
            public int getItemViewType(int position) {
                if (adapter.getData().get(position) instanceof CarShareHeadVO) {
                    return CARSHAREHEAD;
                } else if (adapter.getData().get(position) instanceof CarShareBodyVO) {
                    return CARSHAREBODY;
                } else if (adapter.getData().get(position) instanceof CarShareCommentVO) {
                    return CARSHARECOMMENT;
                } else {
                    return HOTTOPICLIST;
                }
            }
        };

        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    }

    /**
     * Single handler for every view the ViewBinder wires. Besides the share targets, it closes the
     * screen and opens or hides the share panel.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.weixinhaoyoulayout:
                // The share cases read topicVO, carmanageVO and shareUtil inside try blocks. If
                // any of them is still null, nothing is shared and no error is shown.
                try{
                    String title =topicVO. getTitle()+"";
                    String linkurl = SystemConstant.HTTP_SERVICE_URLSHARE + "mobile/cfxdetail.htm?&currPage=1&pageSize=25&id=" + carmanageVO.getId();
                    shareUtil.weChatFriendShare(title,"去华夏，找同样热爱二手车的朋友","http://www.carapp.example/resource/web/mobile/img/appdown.jpg",linkurl);
                }catch (Exception e){

                }
                break;
            case R.id.pyquanlayout:
                try{
                    String title = topicVO.getTitle()+"";
                    String linkurl = SystemConstant.HTTP_SERVICE_URLSHARE + "mobile/cfxdetail.htm?&currPage=1&pageSize=25&id=" + carmanageVO.getId();
                    shareUtil.weChatMomentWebShare(title,linkurl,"http://www.carapp.example/resource/web/mobile/img/appdown.jpg");
                }catch (Exception e){

                }
                break;
            case R.id.qqkongjianlayout:
                try{
                    String title =topicVO. getTitle()+"";
                    String linkurl = SystemConstant.HTTP_SERVICE_URLSHARE + "mobile/cfxdetail.htm?&currPage=1&pageSize=25&id=" + carmanageVO.getId();
                    shareUtil.qZoneWebShare(this,title,"http://www.carapp.example/resource/web/mobile/img/appdown.jpg","去华夏，找同样热爱二手车的朋友",linkurl);
                }catch (Exception e){

                }
                break;
            case R.id.weibolayout:
                try{
                    String title = "去华夏，找同样热爱二手车的朋友";
                    String linkurl = SystemConstant.HTTP_SERVICE_URLSHARE + "mobile/topic/cfxdetail.htm?&currPage=1&pageSize=25&id=" + carmanageVO.getId();
                    // sinaWeiboShare gets a single text: the fixed title followed directly by the
                    // link, whose path here includes topic/.
                    shareUtil.sinaWeiboShare(this,title+linkurl);
                }catch (Exception e){

                }
                break;
            case R.id.sharelayout:
                // shareUtil is created only when the share panel opens, so the share buttons
                // depend on this case having run first.
                if (shareUtil == null) {
                    shareUtil = new ShareUtil(TopicDetailShareActivity.this);
                }
                newshare_common.setVisibility(View.VISIBLE);
                break;

            // share_close and img_bg only hide the panel; shareUtil is kept for the next opening.
            case R.id.share_close:
                newshare_common.setVisibility(View.GONE);
                break;
            case R.id.img_bg:
                newshare_common.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }


    /**
     * Runs on every return to the screen. It restarts at page 1 so the list is rebuilt, and it
     * refreshes the balance used by the body row's price check.
     */
    @Override
    protected void onResume() {
        currentPage = 1;
        getdata();
        getxianjin();
        MobclickAgent.onResume(TopicDetailShareActivity.this);
        super.onResume();
    }


    /**
     * Clears the fields bound by the generated ViewBinder before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Filled in by the generated ViewBinder, which needs these fields to be non-private. initView
     * also sets xRecyclerView again through findViewById.
     */
    RelativeLayout fanhuilayout;
    RelativeLayout sharelayout;
    XRecyclerView2 xRecyclerView;
    private BaseAdapter adapter;
    private LinearLayout newshare_common;
    private ShareUtil shareUtil;

    /**
     * Pull refresh reloads from page 1, which rebuilds data and lets the hot list be appended
     * again.
     */
    @Override
    public void onRecyclerRefresh() {
        currentPage = 1;
        getdata();
    }

    /**
     * Called at the bottom of the list. It fetches the next page while comments remain; otherwise
     * it appends the hot topics and stops the footer. Any exception here is swallowed.
     */
    @Override
    public void onRecyclerLoadMore() {
        try {
            if (null == adapter) {
                return;
            }
            // The 2 subtracted matches the head and body rows that come before the comments. For
            // example, total 40 with 27 items gives 25 < 40, so page 2 is requested.
            if (adapter.getItemCount() - 2 < total) {
                currentPage++;
                getdata();
            } else {
                // The hot list is appended at most once per page-1 load. A page-1 reply clears
                // the rows and the flag.
                if (!isaddTuijian) {
                    adapter.addData(BaseAdapter.AddType.LASE, datas);
                    isaddTuijian = true;
                }
                hideRefresh();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Ends the refresh, hides the load-more footer and redraws the list, all on the UI thread.
     */
    private void hideRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                xRecyclerView.refreshComplete();
                xRecyclerView.footerView.hide();
                adapter.notifyDataSetChanged();

            }
        });

    }

    /**
     * Guards the single append of datas in onRecyclerLoadMore.
     */
    private boolean isaddTuijian = false;

    //初始化推荐列表
    private void initTuijian(final TopicVO dat, BaseViewHolder holder) {
        // Fills one hot topic card: its picture, its title with a state badge, either the paid
        // price or the click count, and a click that opens the topic.
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tv_join_number = (TextView) holder.getView(R.id.tv_join_number);
        TextView btn_watch = (TextView) holder.getView(R.id.btn_watch);
        if (null != dat.getFirstpic()) {
            if (!TextUtils.isEmpty(dat.getFirstpic())) {
                String picurl = "";
                // Only the first of the comma-separated pictures is used, and its .jpg name
                // becomes the 600x400 thumbnail name. For example, "/a/b.jpg,/a/c.jpg" gives
                // "/a/b_small_600_400.jpg", which is appended to the upload base address.
                String firstpic = dat.getFirstpic().split(",")[0];
                picurl = firstpic.replaceAll(".jpg", "_small_600_400.jpg");
                ((SimpleDraweeView) holder.getView(R.id.img_photo)).setImageURI(Uri.parse("http://carapp.example/upload" +
                                picurl));
            } else {
                holder.setImageResource(R.id.img_photo, R.drawable.no_photo);
            }
        } else {
            holder.setImageResource(R.id.img_photo, R.drawable.no_photo);
        }
        String title = dat.getTitle()  +"";
        holder.getView(R.id.img_photo).setVisibility(View.VISIBLE);
        // State "0" shows the plain title, "1" adds the NEW icon, and any other state adds the HOT
        // icon.
        if (dat.getState() .equals("0")) {
            tvTitle.setText(title);
        } else if (dat.getState() .equals("1")) {// NEW
            try {
                // The title is HTML-escaped so its own markup shows as text, and an img tag whose
                // src is the drawable's resource id is then appended. The ImageGetter turns that
                // id back into a drawable. If anything fails, the plain title is shown.
                tvTitle.setText(Html.fromHtml(String.format(TextUtils.htmlEncode(title) + "<img src='%1$s'>", R.drawable.topics_icon_new),
                        new Html.ImageGetter() {
                            @Override
                            public Drawable getDrawable(String source) {
                                // source is the resource id that String.format wrote above, so it
                                // parses back to an int.
                                int id = Integer.valueOf(source);
                                Drawable d = null;
                                int width = DensityUtils.dp2px(TopicDetailShareActivity.this, 30);
                                int height = DensityUtils.dp2px(TopicDetailShareActivity.this, 15);
                                d = getResources().getDrawable(id);
                                // The icon is sized 30dp by 15dp, with its top 5 px above the
                                // line.
                                d.setBounds(0, -5, width, height);
                                return d;
                            }
                        }, null));
            } catch (Exception e) {
                tvTitle.setText(title);
            }
        } else {// HOT
            try {
                tvTitle.setText(Html.fromHtml(String.format(TextUtils.htmlEncode(title) + "<img src='%1$s'>", R.drawable.topics_icon_hot),
                        new Html.ImageGetter() {
                            @Override
                            public Drawable getDrawable(String source) {
                                int id = Integer.valueOf(source);
                                Drawable d = null;
                                int width = DensityUtils.dp2px(TopicDetailShareActivity.this, 30);
                                int height = DensityUtils.dp2px(TopicDetailShareActivity.this, 15);
                                d = getResources().getDrawable(id);
                                d.setBounds(0, -5, width, height);
                                return d;
                            }
                        }, null));
            } catch (Exception e) {
                tvTitle.setText(title);
            }
        }
        // Type "1" topics show a price button; every other type shows the participant count.
        if (dat.getType() != null && dat.getType() .equals("1")) {
            tv_join_number.setVisibility(View.GONE);
            btn_watch.setVisibility(View.VISIBLE);
            btn_watch.setText(dat.getMoney() + "元偷偷看");
        } else {
            tv_join_number.setText(dat.getClick() + "人参与");
            btn_watch.setVisibility(View.GONE);
            tv_join_number.setVisibility(View.VISIBLE);
        }

        // img_photo
        if (dat.getType() != null) {
            // Types "1" to "3" replace the picture set above with a fixed local image; other types
            // keep it.
            if (dat.getType() .equals("1")) {
                holder.setImageResource(R.id.img_photo, R.drawable.topics_photo1);
            } else {
                if (dat.getType() .equals("2")) {
                    holder.setImageResource(R.id.img_photo, R.drawable.topics_photo2);
                } else {
                    if (dat.getType() .equals("3")) {
                        holder.setImageResource(R.id.img_photo, R.drawable.topics_photo3);
                    }
                }
            }
        }
        // The whole card opens the topic. Without a login it goes to the login screen. Type "1"
        // topics open another instance of this screen, and other types open
        // TopicDetailNewActivity, each with the topic id.
        holder.getView(R.id.fl_parent).setOnClickListener(v -> {

            if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                Intent mainIntent = new Intent();
                mainIntent.setClass(TopicDetailShareActivity.this, ToolLogin.class);
                TopicDetailShareActivity.this.startActivity(mainIntent);
            } else {
                if (dat.getType() != null && dat.getType() .equals("1")) {
                    Intent intent = new Intent(TopicDetailShareActivity.this,
                            TopicDetailShareActivity.class);
                    intent.putExtra("id", dat.getId() + "");
                    TopicDetailShareActivity.this.startActivity(intent);
                } else {
                    Intent intent = new Intent(TopicDetailShareActivity.this,
                            TopicDetailNewActivity.class);
                    intent.putExtra("id", dat.getId() + "");
                    TopicDetailShareActivity.this.startActivity(intent);
                }
            }

        });
    }

    /**
     * Grid adapter for the body row's detail cells; each cell shows the value from datas under the
     * hint at the same position.
     */
    @SuppressWarnings("rawtypes")
    class MyGrideViewAdapter extends android.widget.BaseAdapter {
        private List datas;
        /**
         * Labels for the nine cells. Their order must match the list built in the body bind, and
         * datas may hold at most this many entries.
         */
        private String[] hints = new String[]{"出厂时间", "上牌时间", "出售日期", "公里数", "变速器", "颜色", "过户次数", "钥匙",
                "销售类型"};

        public MyGrideViewAdapter(List datas) {
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView and its tagged ViewHolder when one is given, so the two TextViews are
         * looked up only when a cell is inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(TopicDetailShareActivity.this).inflate(R.layout.item_car_detail_body,
                        null, false);
                viewHolder.tvDetail = (TextView) convertView.findViewById(R.id.tv_detail);
                viewHolder.tvHint = (TextView) convertView.findViewById(R.id.tv_hint);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvDetail.setText(datas.get(position) + "");
            viewHolder.tvHint.setText(hints[position]);
            return convertView;
        }

        /**
         * Holds the two text views of one cell and is stored as the cell view's tag.
         */
        public class ViewHolder {
            public TextView tvDetail;
            public TextView tvHint;
        }
    }
}
