/*
 * Shows a paged list of car-finder users that match a CarFilter, and sends a prepared text message
 * to the first few of them. The filter comes from the starting intent or back from
 * FilterConditionActivity. setCondition turns it into a summary and the default message text, and
 * getData turns it into query parameters for a GET request. The response is applied on the UI
 * thread by onsuccess, which replaces the list on page 1 and appends on later pages, and records
 * up to five recipients in beans. currPage is shared by refresh, load-more, the response handlers
 * and onsuccess.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hx.hxmessage.HxMessageManager;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.model.CarFilter;
import com.bradadex.model.FindCarPeopleVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.StringUtil;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the list's loading listener in initView, so pull-to-refresh and scrolling to
 * the end call onRecyclerRefresh and onRecyclerLoadMore.
 */
public class VisitFindCarManActivity extends BaseActivity2 implements XRecyclerView.LoadingListener {
    TextView tvTitle;
    TextView tvCondition;
    XRecyclerView recycle;
    TextView tvSendInfo;
    RelativeLayout llParent;
    /**
     * Assigned in initView from R.id.recycle, so it refers to the same view that recycle is bound
     * to; all the list code uses this field.
     */
    private XRecyclerView xRecyclerView;
    BaseAdapter adapter;
    /**
     * Starts as an empty filter so getters can be called; initView and onActivityResult replace
     * the whole object.
     */
    private CarFilter carFilter = new CarFilter();
    /**
     * One-based page number sent as currPage; page 1 replaces the list, and any higher page
     * appends to it.
     */
    private int currPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitfindcarman);
        // Binding must come after setContentView, and initView relies on the bound fields such as
        // tvTitle and tvCondition.
        ButterKnife.bind(this);
        // An exception in either step ends setup without a message; if initView throws, getData
        // never runs and no request is made.
        try {
            initView();
            getData();
        } catch (Exception e) {
        }

    }

    @Override
    public void onRecyclerRefresh() {
        // Resetting to page 1 makes onsuccess replace the adapter data and recompute the
        // recipients instead of appending.
        currPage = 1;
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(VisitFindCarManActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(VisitFindCarManActivity.this);
    }

    @Override
    public void onRecyclerLoadMore() {
        // The page is advanced before the request. executeFailure steps it back, so if page 3
        // fails, currPage returns to 2 and the next load-more asks for 3 again.
        currPage += 1;
        getData();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_fanhui:
                finish();
                break;
            case R.id.tv_edit:
                // Opens the filter editor with the current filter and type 20. The reply is picked
                // out by result code in onActivityResult, not by this request code 1.
                Intent intent = new Intent(VisitFindCarManActivity.this, FilterConditionActivity.class);
                intent.putExtra("carFilter", carFilter);
                intent.putExtra("type", 20);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_send:

                // With an empty list the handler shows a toast and returns, so no event is posted
                // and the screen stays open.
                if (adapter.getData().size() <= 0) {
                    showToast("暂无找车员可供选择哦", 1);
                    return;
                }
                // Nothing is sent when the message text is empty. A recipient with an empty
                // huanxinid is skipped, and the others still get the message.
                if (beans != null && !TextUtils.isEmpty(tvSendInfo.getText().toString())) {
                    for (int i = 0; i < beans.size(); i++) {
                        if (TextUtils.isEmpty(beans.get(i).getHuanxinid())) {
                            continue;
                        } else {
                            HxMessageManager.getInstance().
                                    sendTextMessage(tvSendInfo.getText().toString(), beans.get(i).getHuanxinid(), 0, null);
                        }
                    }
                }
                // The event is posted and the screen closes even when no message went out, for
                // example when the message text is empty.
                EventBusSkip.postEvent(4);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 9998 carries a new filter. The condition text is rebuilt here, and the
        // list is requested again from page 1.
        if (resultCode == 9998) {
            carFilter = (CarFilter) data.getSerializableExtra("carFilter");
            try {
                setCondition();
            } catch (Exception e) {
            }
            currPage = 1;
            getData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initView() {
        tvTitle.setText("咨询金牌找车员");
        // If no filter was passed, a fresh filter is used and setCondition is skipped, so the
        // condition and message views keep their layout text.
        carFilter = (CarFilter) getIntent().getExtras().get("carFilter");
        if (carFilter == null) {
            carFilter = new CarFilter();
        } else {
            try {
                setCondition();
            } catch (Exception e) {
            }
        }
        xRecyclerView = (XRecyclerView) findViewById(R.id.recycle);
        // Each row is inflated from item_findcarpeople, and bind fills it in; item clicks and long
        // clicks do nothing.
        adapter = new BaseAdapter(this) {
            @Override
            public BaseViewHolder getViewHolder(final ViewGroup parent, int viewType) {
                return new BaseViewHolder(LayoutInflater.from(VisitFindCarManActivity.this).inflate(R.layout.item_findcarpeople, parent, false), new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, Object obj) {
                        // Items of any other type are left unbound and show whatever the recycled
                        // row last held.
                        if (obj instanceof FindCarPeopleVO.MatchUserListBean) {
                            FindCarPeopleVO.MatchUserListBean bean = (FindCarPeopleVO.MatchUserListBean) obj;
                            if (!TextUtils.isEmpty(bean.getPersonalphoto())) {
                                Uri uris = Uri.parse("" + bean.getPersonalphoto());
                                ((SimpleDraweeView) holder.getView(R.id.touxiang)).setImageURI(uris);
                            } else {
                                Uri uris = Uri.parse("res://com.hx.ui/2131232527");
                                ((SimpleDraweeView) holder.getView(R.id.touxiang)).setImageURI(uris);
                            }
                            // String concatenation turns a null name or company into the text
                            // "null".
                            holder.setText(R.id.name, "" + bean.getPersonalname());
                            holder.setText(R.id.tv_company, "" + bean.getCompany());
                            // A brand list such as "A,B" is shown as "主营:A、B"; an empty one gets
                            // the fallback word instead.
                            holder.setText(R.id.tv_info, "主营:" + (TextUtils.isEmpty(bean.getMainsalebrand()) ? "未知" : (bean.getMainsalebrand().replaceAll(",", "、"))));
                            // The badge shows only for the exact value "1". Setting GONE in every
                            // other case matters because rows are reused.
                            if (bean.getPersonalvip() != null && bean.getPersonalvip().equals("1")) {
                                holder.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
                            } else {
                                holder.getView(R.id.iv_vip).setVisibility(View.GONE);
                            }
                            holder.setText(R.id.tv_xinyongnum, "" + bean.getCredit());
                        }
                    }

                    @Override
                    public void onItemClick(BaseViewHolder holder, View itemView, int position) {
                    }

                    @Override
                    public void onItemLongClick(BaseViewHolder holder, View itemView, int position) {
                    }
                });
            }
        };
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Builds one comma-separated summary from cities, big type, series, price, year and mileage,
     * then writes it to the condition view and into the message text. For example, city names
     * "A,B", series "X or Y" and price "5-10" give "A、B,X、Y,5-10万元".
     */
    private void setCondition() {

        String condition = "";
        String newStr1 = "";
        // With no city names, the summary starts with the nationwide word instead.
        if (TextUtils.isEmpty(carFilter.getDuoxuancityname())) {
            condition += "全国";
        } else {
            String[] split = carFilter.getDuoxuancityname().split(",");
            // Every name except the last gets a trailing "、", so "A,B,C" becomes "A、B、C". A single
            // name is appended unchanged.
            if (split.length >= 2) {
                for (int i = 0; i < split.length; i++) {
                    if (i == split.length - 1) {
                        newStr1 = split[i];
                    } else {
                        newStr1 = split[i] + "、";
                    }
                    condition += newStr1;
                }
            } else {
                condition += (split[0]    );
            }
        }

        carFilter.getBigType();
        String bigTypeName = carFilter.getBigTypeName();
        if (!TextUtils.isEmpty(bigTypeName)){
            condition+=","+bigTypeName;
        }
        if (!TextUtils.isEmpty(carFilter.getSerial())) {
            // Series names are stored joined by " or ". This splits on the separator and rejoins
            // the parts with "、".
            String[] split = carFilter.getSerial().split(" or ");
            String newStr = "";
            // The first part gets a leading "," and a trailing "、", middle parts get a trailing
            // "、", and the last gets nothing, so "X or Y or Z" adds ",X、Y、Z".
            if (split.length >= 2) {
                for (int i = 0; i < split.length; i++) {
                    if (i == 0) {
                        newStr = split[i];
                        condition += "," + newStr + "、";
                    } else {
                        if (i == split.length - 1) {
                            newStr = split[i];
                            condition += newStr;
                        } else {
                            newStr = split[i];
                            condition += newStr + "、";
                        }
                    }
                }
            } else {
                condition += "," + (split[0]);
            }
        }

        carFilter.getStandardName();
        TextUtils.isEmpty(carFilter.getGear());

        // The summary shows getPrice, while the request built in getData sends getPriceInterval.
        if (!TextUtils.isEmpty(carFilter.getPrice())) {
            condition += "," + carFilter.getPrice() + "万元";
        }
        if (!TextUtils.isEmpty(carFilter.getYear())) {
            condition += "," + (carFilter.getYear()) + "年以内";
        }
        if (!TextUtils.isEmpty(carFilter.getMileage())) {
            condition += "," + (carFilter.getMileage()) + "万公里以内";
        }


        tvCondition.setText(condition);
        // Send reads this view's text back, so rebuilding the condition after a filter change
        // overwrites the message.
        tvSendInfo.setText("我想买"+condition+"二手车,请帮我推荐下");
    }

    /**
     * Builds the query for currPage with a fixed page size of 25. Most filter values are added
     * only when present, so an empty filter sends just the paging keys.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("currPage", "" + currPage);
        params.put("pageSize", "25");
        // A key is added only when the value, after StringUtil.getNullStr, is not the empty
        // string.
        if (!("").equals(StringUtil.getNullStr(carFilter.getKeyword()))) {
            params.put("keyword", carFilter.getKeyword());
        }

        // A serial id of "0" counts as no selection; any other value is sent under the key
        // brandids.
        if (!TextUtils.isEmpty("" + carFilter.getSerialId()) && !carFilter.getSerialId().equals("0")) {
            params.put("brandids", "" + carFilter.getSerialId());
        }

        if (!TextUtils.isEmpty(carFilter.getBigType())) {
            params.put("bigType", carFilter.getBigType());
        }

        if (!("").equals(StringUtil.getNullStr(carFilter.getSerial()))) {
            params.put("serial", carFilter.getSerial());
        }

        if (!("").equals(StringUtil.getNullStr(carFilter.getPriceInterval()))) {
            params.put("priceInterval", carFilter.getPriceInterval());
        }

        if (!("").equals(StringUtil.getNullStr(carFilter.getYear()))) {
            params.put("year", carFilter.getYear());
        }

        if (!("").equals(StringUtil.getNullStr(carFilter.getMileage()))) {
            params.put("mileage", carFilter.getMileage());
        }

        if (!("").equals(StringUtil.getNullStr(carFilter.getGear()))) {
            params.put("gear", carFilter.getGear());
        }
        if (carFilter.getAreaCode() != 0) {
            params.put("areaCode", (String.valueOf(carFilter.getAreaCode())));
        }
        // A multi-city selection overwrites the single areaCode set just above. Area code 5 with
        // duoxuancity "1,2" sends areaCode=1,2.
        if (!TextUtils.isEmpty(carFilter.getDuoxuancity())) {
            params.put("areaCode", carFilter.getDuoxuancity());
            String duoxuancity = carFilter.getDuoxuancity();
            duoxuancity.split(",");
        }
        if (carFilter.getCountry() != 0) {
            params.put("country", (String.valueOf(carFilter.getCountry())));
        }
        if (carFilter.getOrder() != 0) {
            params.put("order", (String.valueOf(carFilter.getOrder())));
        }
        if (!TextUtils.isEmpty(carFilter.getColor()))
            params.put("color", carFilter.getColor());
        if (!TextUtils.isEmpty(carFilter.getStandard()))
            params.put("standard", carFilter.getStandard());
        if (!("").equals(StringUtil.getNullStr(carFilter.getParameters()))) {
            params.put("parameters", carFilter.getParameters());
        }

        // Only whether these flags are set matters; the fixed values "4s" and "1" are sent
        // whatever they hold.
        if (!TextUtils.isEmpty(carFilter.getIs4s()))
            params.put("is4s", "4s");
        if (!TextUtils.isEmpty(carFilter.getIspifa()))
            params.put("pifa", "1");
        if (!TextUtils.isEmpty(carFilter.getDayInterval()))
            params.put("dayInterval", carFilter.getDayInterval());

        CustomerHttpClient.execute(VisitFindCarManActivity.this,
                SystemConstant.HTTP_SERVICE_URL + "/tools/findCarPeople.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                // An empty response body changes nothing on screen.
                if (!TextUtils.isEmpty(result)) {
                    final FindCarPeopleVO vo = new Gson().fromJson(result, FindCarPeopleVO.class);
                    // An empty match list on page 1 clears the list and recipients, hides the list
                    // and shows llParent. The UI work goes through runOnUiThread so views are
                    // touched on the main thread.
                    if (vo.getMatchUserList() != null && vo.getMatchUserList().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onsuccess(vo.getMatchUserList());
                            }
                        });
                    } else if (currPage == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onsuccess(new ArrayList<FindCarPeopleVO.MatchUserListBean>());
                            }
                        });
                    }
                }
            }

            @Override
            public void executeSuccess() {
                // Ends the refresh and load-more indicators once the request has succeeded.
                hideRefresh();
            }

            @Override
            public void executeFailure(String error) {
                // Steps the page back only for load-more requests, so page 1 never drops to 0.
                if (currPage > 1) {
                    currPage -= 1;
                }
                hideRefresh();
            }
        });
    }

    /**
     * Message recipients for the send button. Only page-1 results fill it, so loading more pages
     * never changes who receives the message.
     */
    private List<FindCarPeopleVO.MatchUserListBean> beans = new ArrayList<>();

    private void onsuccess(List<FindCarPeopleVO.MatchUserListBean> matchUserList) {
        if (currPage == 1) {
            adapter.setData(matchUserList);
            xRecyclerView.setVisibility(View.VISIBLE);
            llParent.setVisibility(View.GONE);
            // recipients are the first five users of the current first page
            beans.clear();
            if (matchUserList.size() > 0) {
                // Copies at most five users in list order, so 12 results give the first 5 and 3
                // results give all 3.
                if (matchUserList.size() <= 5) {
                    for (int i = 0; i < matchUserList.size(); i++) {
                        beans.add(matchUserList.get(i));
                    }
                } else {
                    for (int i = 0; i < 5; i++) {
                        beans.add(matchUserList.get(i));
                    }
                }
            } else {
                xRecyclerView.setVisibility(View.GONE);
                llParent.setVisibility(View.VISIBLE);
            }
        } else {
            // Later pages are appended after the current rows, and the recipients stay as they
            // were.
            adapter.addData(BaseAdapter.AddType.LASE, matchUserList);
        }
    }

    /**
     * Called after both success and failure. It stops the pull-to-refresh header and hides the
     * load-more footer, posting to the UI thread because it may be called from the request
     * callback.
     */
    private void hideRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                xRecyclerView.refreshComplete();
                xRecyclerView.footerView.hide();
            }
        });
    }
}
