/*
 * Runs a clue screen with two pages, 未处理 and 已处理, in a ViewPager, along with a filter button, a
 * time-sort toggle and a description banner. When the view is created it starts two independent
 * requests. The follow-up-state response fills the static clueFilterList. The staff-list response
 * sets ishandle and fills the static staffList, then builds the tabs on the UI thread and fetches
 * the first clue page, which is used only for its banner text. The tabs must be built after
 * ishandle is known, because each child fragment receives it when created. The filter button does
 * not filter here; it posts an EventBusSkip code chosen by the current tab.
 */
package com.bradadex.ui.clue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.fragment.ClueNoContactFragment;
import com.bradadex.fragment.DealedClueFragment;
import com.bradadex.fragment.NewClueFragment;
import com.bradadex.fragment.UntreatedClueFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.ClueListBean;
import com.bradadex.model.KeyValueBean;
import com.bradadex.model.ManageSell;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BuyClueTaocanActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyClueFragment extends Fragment implements View.OnClickListener {
    private Context context;
    private LinearLayout ll_filter, ll_undeal, ll_dealed, ll_time_filter;
    private ViewPager viewPager;
    private TextView tv_undeal, tv_dealed;
    private View view_line1, view_line2;

    /**
     * Starts as "0" and is replaced by the quote-stripped "ishandle" value from the staff-list
     * response before initTabs passes it to both child fragments; onClick only posts code 113 when
     * it equals "1".
     */
    private String ishandle = "0";

    private ArrayList<String> tabList = new ArrayList<>();
    private ArrayList<Fragment> tabFragments = new ArrayList<>();

    /**
     * Read from the fragment argument in onCreate, then reset to 0 by initTabs and updated by
     * onPageSelected; onClick uses it to pick which filter event to post.
     */
    private int currentTabPosition = 0;

    private NewClueFragment newClueFragment;

    private UntreatedClueFragment untreatedClueFragment;

    private ClueNoContactFragment noContactFragment;

    private DealedClueFragment dealedFragment;

    private boolean isHasNoContactClue = false;

    private TextView tv_seven_days;

    private TextView tv_time_filter;

    /**
     * Starts true, and each tap on ll_time_filter flips it: true highlights tv_seven_days and
     * sends sort type "personLocal", while false highlights tv_time_filter and sends "".
     */
    private boolean isSevenDays = true;

    private TextView tv_clue_des;

    /**
     * Stores param1 under ARG_PARAM1, and onCreate copies it into currentTabPosition, using 0 when
     * the argument is absent.
     */
    public static MyClueFragment newInstance(int param1) {
        MyClueFragment fragment = new MyClueFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the staff-list request and for building the Intents in onClick.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            currentTabPosition = getArguments().getInt(ARG_PARAM1, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_clue, container, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * Binds the views and routes the clicks of the filter, banner, both tab headers and the time
     * toggle to this fragment's onClick. The pager gets no adapter here; that waits for the
     * staff-list callback.
     */
    private void initViews(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        ll_filter = (LinearLayout) view.findViewById(R.id.ll_filter);
        ll_filter.setOnClickListener(this);

        tv_clue_des = (TextView) view.findViewById(R.id.tv_clue_des);
        tv_clue_des.setOnClickListener(this);

        ll_undeal = (LinearLayout) view.findViewById(R.id.ll_undeal);
        ll_dealed = (LinearLayout) view.findViewById(R.id.ll_dealed);
        tv_undeal = (TextView) view.findViewById(R.id.tv_undeal);
        tv_dealed = (TextView) view.findViewById(R.id.tv_dealed);
        view_line1 = view.findViewById(R.id.view_line1);
        view_line2 = view.findViewById(R.id.view_line2);

        ll_undeal.setOnClickListener(this);
        ll_dealed.setOnClickListener(this);

        ll_time_filter = (LinearLayout) view.findViewById(R.id.ll_time_filter);
        tv_seven_days = (TextView) view.findViewById(R.id.tv_seven_days);
        tv_time_filter = (TextView) view.findViewById(R.id.tv_time_filter);
        ll_time_filter.setOnClickListener(this);

        //先获取需要展示的筛选条件 然后拿到结果 请求列表
        getStaffList();
        // Not awaited: its result only fills clueFilterList and touches no view, so the tabs may
        // be built before or after it arrives.
        getFilterData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_filter: //筛选
                // Tab 0 posts 1141. Tab 1 posts 113 only when isHasNoContactClue is true and
                // ishandle is "1". Otherwise it posts 114, so tab 1 with isHasNoContactClue false
                // goes to the else branch and posts 114.
                if(currentTabPosition == 0) {
                    EventBus.getDefault().post(new EventBusSkip<>(1141));
                } else if (isHasNoContactClue && currentTabPosition == 1) {
                    //未联系
                    if("1".equals(ishandle)){
                        EventBus.getDefault().post(new EventBusSkip<>(113));
                    }
                } else {
                    EventBus.getDefault().post(new EventBusSkip<>(114));
                }
                break;
            case R.id.ll_undeal: //未处理
                // The header taps only move the pager; the colours, underline and
                // currentTabPosition are updated by the page-change listener set in initTabs.
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_dealed: //已处理
                viewPager.setCurrentItem(1);
                break;
            case R.id.ll_time_filter: //时间筛选
                // Flips first, so the branch below styles the new state: from the initial true,
                // the first tap selects the tv_time_filter look and sort type "".
                isSevenDays = !isSevenDays;
                if (isSevenDays) {
                    tv_seven_days.setBackgroundResource(R.drawable.shadow_corner_58);
                    tv_seven_days.setTextColor(Color.parseColor("#666666"));
                    tv_time_filter.setTextColor(Color.parseColor("#999999"));
                    tv_time_filter.setBackground(null);
                    // untreatedClueFragment exists only after initTabs, so a tap before the staff
                    // list returns changes the highlight but passes no sort type.
                    if (untreatedClueFragment != null) {
                        untreatedClueFragment.setSortType("personLocal");
                    }
                } else {
                    tv_time_filter.setBackgroundResource(R.drawable.shadow_corner_58);
                    tv_time_filter.setTextColor(Color.parseColor("#666666"));
                    tv_seven_days.setTextColor(Color.parseColor("#999999"));
                    tv_seven_days.setBackground(null);
                    if (untreatedClueFragment != null) {
                        untreatedClueFragment.setSortType("");
                    }
                }
                break;
            case R.id.tv_clue_des:
                // With BradaDexApplication.isrn set, opens MyVipReactActivity with extra typepage
                // "1002"; otherwise opens BuyClueTaocanActivity.
                if(BradaDexApplication.isrn){
                    Intent intent = new Intent(context, MyVipReactActivity.class);
                    intent.putExtra("typepage", "1002");
                    startActivity(intent);
                }else{
                    startActivity(new Intent(context, BuyClueTaocanActivity.class));
                }
                break;
        }
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Requests page 1 of 25 clues from CLUE_LIST2 with from "1001", but reads only the response's
     * desc. A blank desc hides the banner, text shows it, and an empty response leaves it as it
     * was. Exceptions and failure callbacks are ignored.
     */
    private void getClueList() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("appmobile", "" + BradaDexApplication.appmobile);
            map.put("apptoken", "" + BradaDexApplication.apptoken);
            map.put("currPage", "1");
            map.put("pageSize", "25");
            map.put("from", "1001");
            CustomerHttpClient.execute(getContext(), HxServiceUrl.CLUE_LIST2, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(String result) {
                    // Parsing happens inside the Runnable because its outcome changes tv_clue_des,
                    // which must be touched on the UI thread.
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(result)) {
                                return;
                            }
                            Gson gson = new Gson();
                            ClueListBean listBean = gson.fromJson(result, ClueListBean.class);
                            if (listBean != null) {
                                if (TextUtils.isEmpty(listBean.getDesc())) {
                                    tv_clue_des.setVisibility(View.GONE);
                                } else {
                                    tv_clue_des.setVisibility(View.VISIBLE);
                                    tv_clue_des.setText(listBean.getDesc());
                                }
                            }
                        }
                    });
                }

                @Override
                public void executeFailure(String error) {

                }

                @Override
                public void executeSuccess() {

                }
            }, false);
        } catch (Exception e) {

        }
    }

    /**
     * Public static, so both lists outlive this fragment. Each is rebuilt with a leading "全部"
     * entry: a KeyValueBean with value "" here, and a ManageSell with only its name set in
     * staffList.
     */
    public static List<KeyValueBean> clueFilterList = new ArrayList<>();
    public static List<ManageSell> staffList = new ArrayList<>();

    /**
     * Page i is tabFragments[i] titled tabList[i], and the count comes from tabList. initTabs adds
     * to both lists in step, keeping them the same length and aligned.
     */
    class ContentPagerAdapter extends FragmentPagerAdapter {
        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabList.get(position);

        }
    }

    /**
     * Called from both staff-list callbacks, possibly after the fragment has left its host; the
     * guards stop getChildFragmentManager and the view work when it is no longer added. Each call
     * clears the lists and creates fresh child fragments with the current ishandle.
     */
    private void initTabs() {
        if (!isAdded()) return;
        if (isDetached()) return;

            //未处理 已处理
        tabList.clear();
        tabFragments.clear();
        tabList.add("未处理");
        //未处理
        untreatedClueFragment = UntreatedClueFragment.newInstance(ishandle);
        tabFragments.add(untreatedClueFragment);
        //已处理
        tabList.add("已处理");
        dealedFragment = DealedClueFragment.newInstance(ishandle);
        tabFragments.add(dealedFragment);

        ContentPagerAdapter contentPagerAdapter = new ContentPagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(contentPagerAdapter);

        // With only two pages, a limit of 2 keeps both alive, so switching tabs does not recreate
        // them and untreatedClueFragment stays the instance that onClick sends sort types to.
        viewPager.setOffscreenPageLimit(2);

        // The selected header turns orange and bold and shows its underline, while the other turns
        // grey and normal. The time toggle is visible only on page 0, since the sort type applies
        // only to the untreated list.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTabPosition = position;
                if (position == 0) {
                    tv_undeal.setTextColor(Color.parseColor("#ff6600"));
                    tv_undeal.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tv_dealed.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    view_line1.setVisibility(View.VISIBLE);
                    view_line2.setVisibility(View.INVISIBLE);
                    tv_dealed.setTextColor(Color.parseColor("#333333"));
                    ll_time_filter.setVisibility(View.VISIBLE);
                } else {
                    tv_dealed.setTextColor(Color.parseColor("#ff6600"));
                    tv_dealed.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tv_undeal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    view_line1.setVisibility(View.INVISIBLE);
                    view_line2.setVisibility(View.VISIBLE);
                    tv_undeal.setTextColor(Color.parseColor("#333333"));
                    ll_time_filter.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Overrides whatever tab index came from newInstance, so the screen always opens on 未处理.
        currentTabPosition = 0;
        viewPager.setCurrentItem(currentTabPosition);
    }

    //获取跟进状态筛选条件
    private void getFilterData() {
        // Only a non-empty body reaches initResultData, which runs on the callback's thread; that
        // is acceptable here because it touches no view. Failures leave clueFilterList unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", "" + BradaDexApplication.appmobile);
        map.put("apptoken", "" + BradaDexApplication.apptoken);
        CustomerHttpClient.execute(getContext(), HxServiceUrl.sellkeygenjinstate, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String json) {
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                initResultData(json);
            }

            @Override
            public void executeFailure(String error) {

            }

            @Override
            public void executeSuccess() {

            }
        }, false);
    }

    /**
     * Expects {"message":"success","newresultmap":{...}} and turns each key/value into a
     * KeyValueBean after the "全部" entry. For example, {"1":"A","2":"B"} gives [全部→"", 1→A, 2→B],
     * in the key order of the JSONObject. Any other message leaves the list untouched.
     */
    private void initResultData(String result) {
        try {
            JSONObject jo = new JSONObject(result);
            if (jo.has("message")) {
                String message = jo.getString("message");
                if ("success".equals(message)) {
                    if (jo.has("newresultmap")) {
                        JSONObject jsonObject = jo.getJSONObject("newresultmap");
                        if (jsonObject == null) {
                            return;
                        }
                        Iterator<String> keys = jsonObject.keys();
                        try {
                            // Clearing comes before the loop, so an exception inside the loop
                            // leaves "全部" plus the entries read up to that point.
                            clueFilterList.clear();
                            clueFilterList.add(new KeyValueBean("全部", ""));
                            while (keys != null && keys.hasNext()) {
                                String key = keys.next();
                                String value = jsonObject.getString(key);
                                KeyValueBean bean = new KeyValueBean();
                                bean.setKey(key);
                                bean.setValue(value);
                                clueFilterList.add(bean);
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //获取配置信息 员工列表
    private void getStaffList() {
        // The outcome of this request decides when the tabs appear, because both callbacks end by
        // calling initTabs.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("appmobile", "" + BradaDexApplication.appmobile);
            map.put("apptoken", "" + BradaDexApplication.apptoken);
            CustomerHttpClient.execute(context, HxServiceUrl.stafflist, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(String json) {
                    JsonObject jo = JsonUtil.jsonToGoogleJsonObject(json);
                    if (jo != null) {
                        if (jo.has("message")) {
                            // "" + JsonElement gives its JSON text, so a string keeps its quotes,
                            // which is why the comparison is against "\"success\"". For the same
                            // reason the next lines strip quotes from ishandle: "1" becomes \"1\"
                            // and then 1, while a numeric 1 stays 1.
                            String message = "" + jo.get("message");
                            if (message.equals("\"" + "success" + "\"")) {
                                if (jo.has("ishandle")) {
                                    ishandle = "" + jo.get("ishandle");
                                    ishandle = ishandle.replaceAll("\"", "");
                                }
                                if (jo.has("appuserlist")) {
                                    try {
                                        ArrayList<ManageSell> list = (ArrayList<ManageSell>) JsonUtil.jsonToList("" + jo.get("appuserlist"), new TypeToken<ArrayList<ManageSell>>() {}.getType());
                                        // staffList is replaced only when the list parses;
                                        // otherwise it keeps its previous contents, including
                                        // those from an earlier instance.
                                        if (list != null) {
                                            staffList.clear();
                                            ManageSell manageSell = new ManageSell();
                                            manageSell.setName("全部");
                                            staffList.add(manageSell);
                                            staffList.addAll(list);
                                        }
                                    } catch (Exception e){

                                    }
                                }

                            }
                        }
                    }
                    // Reached whatever the body held, including null JSON or a non-success
                    // message, so the tabs are always built, using ishandle "0" if it was not set,
                    // and the banner request follows.
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            //初始化标题
                            initTabs();
                            //获取线索
                            getClueList();
                        }
                    });
                }

                @Override
                public void executeFailure(String error) {
                    // On failure the tabs are still built, but getClueList is skipped, so the
                    // banner keeps its layout state.
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            //初始化标题
                            initTabs();
                        }
                    });
                }

                @Override
                public void executeSuccess() {

                }
            }, false);
        } catch (Exception e) {

        }
    }
}
