/*
 * Hosts a tab bar whose tabs are fetched from the server. Each tab gets a child fragment in one
 * container, and only the selected child is shown. Once the views are bound, the tab request runs;
 * its result builds the tab list and a matching list of child fragments, kept in the same order,
 * and then shows the chosen tab. Area and search results go into static fields shared by all
 * instances, and every child is refreshed when they change. The publish buttons send users who are
 * not logged in to the login screen, and publishing a live stream first passes a server check.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.VideoTabsListAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AreaSelectResultBean;
import com.bradadex.model.VideoTabsBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.AreaSelectActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.video.LiveContentActivity;
import com.bradadex.ui.video.LivePreFragment;
import com.bradadex.ui.video.PublishVideoActivity;
import com.bradadex.ui.video.VideoListFragment;
import com.bradadex.ui.video.VideoSearchActivity;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainPageCarSourceFragment extends BaseFragment {

    /**
     * Set in onAttach, or filled in from getActivity() on the first visible hint if onAttach left
     * it null; used as the context for intents, the HTTP client and dialogs.
     */
    private Activity activity;
    public static final String ARG_PARAM1 = "param1";
    private TextView txt_title;
    private TextView searchholdettext;
    private RelativeLayout citylayout;
    /**
     * The Bundle passed to newInstance, read back in onCreate; getVideoTabs sends each of its
     * entries as a request parameter.
     */
    private Bundle type;
    private RecyclerView rv_video_tabs;
    private VideoTabsListAdapter videoTabsListAdapter;
    /**
     * Request codes that onActivityResult uses to tell an area-selection result from a search
     * result.
     */
    public static final int REQUEST_AREA_SELECT = 110;
    public static final int REQUEST_SEARCH = 120;
    /**
     * Last result from the area screen; its flag picks which name and code are used.
     */
    private AreaSelectResultBean areaSelectResultBean;
    /**
     * Static, so the value is shared by every instance; set from the search result, and cleared to
     * an empty string by the clear-search button.
     */
    public static String keyword;
    /**
     * Static like keyword; set from the area result, and set to an empty string when the flag
     * selects the whole country.
     */
    public static String areaCode;
    private ImageView iv_publish_video;
    private ImageView iv_publish_live;
    private RelativeLayout rl_clear_search;
    private RelativeLayout rl_search;
    private FrameLayout fl_contanier;
    /**
     * Holds the transaction built in initTabResult; selectItem uses its own local transaction
     * instead.
     */
    private FragmentTransaction fragmentTransaction;
    private FragmentManager mFragmentManager;
    /**
     * 1、最多播放 2、最新发布 3、我关注的
     */
    private TextView tv_most_play;
    private TextView tv_new_publish;
    private TextView tv_my_attention;
    private TextView tv_live_pre;
    private ViewGroup rootView;
    /**
     * Tabs from the last successful tab request; index i here always pairs with index i in
     * fragmentList.
     */
    private List<VideoTabsBean.CommonResultBean.DataBean> tabList = new ArrayList<>();
    /**
     * One child fragment per tab, in tab order: VideoListFragment for list type "0",
     * LivePreFragment otherwise. selectItem, hideFragments, refreshLocationKeyWord and onEvent all
     * index into it.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    @Override
    public void onAttach(Activity activity) {
        // If the superclass call throws, the exception is swallowed and activity stays unset;
        // setUserVisibleHint can fill it in later.
        try {
            super.onAttach(activity);
            this.activity = activity;
        } catch (Exception e) {

        }
    }

    /**
     * Stores the caller's Bundle as a single parcelable argument, so the whole bundle arrives
     * intact in onCreate.
     */
    public static MainPageCarSourceFragment newInstance(Bundle type) {
        MainPageCarSourceFragment fragment = new MainPageCarSourceFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    public MainPageCarSourceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Clears the saved support-library child-fragment state before super.onCreate reads it.
        // The children are then not restored, and initTabResult rebuilds them from a fresh tab
        // request instead.
        if(savedInstanceState!=null){
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If inflation throws, rootView stays null and the null is passed on to the superclass.
        try {
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_main_video_car, container, false);
        } catch (Exception e) {
        }
        // The guard stops a second registration when the view is recreated while this object is
        // still subscribed; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The inflated root goes to the superclass as its container argument, and the superclass's
        // view is what gets returned.
        return super.onCreateView(inflater, rootView, savedInstanceState);
    }

    /**
     * Makes sure the first-visible block in setUserVisibleHint runs only once, and only after
     * rootView exists.
     */
    private boolean isfirstenter = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // A hint that arrives before onCreateView leaves the flag true, so the block can still
            // run on a later visible hint.
            if (isfirstenter && rootView != null) {
                isfirstenter = false;
                if (activity == null)
                    activity = getActivity();

            }
        }
    }

    @Override
    protected void getData() {

    }


    /**
     * Views must be bound before getVideoTabs is called, because its result is applied to
     * rv_video_tabs and to the fl_contanier container.
     */
    @Override
    protected void initView(View rootView) {
        citylayout = (RelativeLayout) rootView.findViewById(R.id.citylayout);
        txt_title = (TextView) rootView.findViewById(R.id.txt_title);
        searchholdettext = (TextView) rootView.findViewById(R.id.searchholdettext);
        tv_most_play = (TextView) rootView.findViewById(R.id.tv_most_play);
        tv_new_publish = (TextView) rootView.findViewById(R.id.tv_new_publish);
        tv_my_attention = (TextView) rootView.findViewById(R.id.tv_my_attention);
        tv_live_pre = (TextView) rootView.findViewById(R.id.tv_live_pre);
        iv_publish_video = rootView.findViewById(R.id.iv_publish_video);
        iv_publish_live = rootView.findViewById(R.id.iv_publish_live);
        fl_contanier = (FrameLayout) rootView.findViewById(R.id.fl_contanier);
        rl_search  = rootView.findViewById(R.id.rl_search);
        rl_clear_search = rootView.findViewById(R.id.rl_clear_search);
        rv_video_tabs = (RecyclerView) rootView.findViewById(R.id.rv_video_tabs);
        // All clickable views share this fragment as listener, and onClick routes them by view id.
        rl_search.setOnClickListener(this);
        rl_clear_search.setOnClickListener(this);
        citylayout.setOnClickListener(this);
        tv_most_play.setOnClickListener(this);
        tv_new_publish.setOnClickListener(this);
        tv_my_attention.setOnClickListener(this);
        tv_live_pre.setOnClickListener(this);
        iv_publish_video.setOnClickListener(this);
        iv_publish_live.setOnClickListener(this);
        getVideoTabs();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search:
                startActivityForResult(new Intent(activity, VideoSearchActivity.class), REQUEST_SEARCH);
                break;
            case R.id.rl_clear_search:
                // Clears both the stored keyword and the shown text before refreshing, so the
                // children reload with no keyword.
                keyword = "";
                searchholdettext.setText("");
                refreshLocationKeyWord();
                break;
            case R.id.citylayout:
                // Opens the area picker; the chosen area comes back through onActivityResult under
                // REQUEST_AREA_SELECT.
                Intent intent = new Intent(activity, AreaSelectActivity.class);
                intent.putExtra("firstSelectModel", "2");
                intent.putExtra("secondSelectModel", "2");
                intent.putExtra("selectLevel", "2");
                startActivityForResult(intent, REQUEST_AREA_SELECT);
                break;
            case R.id.iv_publish_video:
                //上传短视频
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    startActivity(new Intent(activity, ToolLogin.class));
                    return;
                }
                startActivity(new Intent(activity, PublishVideoActivity.class));
                break;
            case R.id.iv_publish_live:
                //直播之前的校验
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    startActivity(new Intent(activity, ToolLogin.class));
                    return;
                }
                // Starting a live stream waits on the server answer in liveCheck; nothing opens
                // right away.
                liveCheck();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are acted on only with RESULT_OK and a non-null Intent; a cancelled picker or
        // search leaves the title, code and keyword as they were.
        if (requestCode == REQUEST_AREA_SELECT) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                areaSelectResultBean = (AreaSelectResultBean) data.getSerializableExtra("selectResultArea");
                if (areaSelectResultBean == null) {
                    return;
                }
                // Flag "0" shows the nationwide title with an empty code, "1" uses the first-level
                // name and code, and "2" the second-level ones. Any other flag changes nothing,
                // but the children are still refreshed.
                if ("0".equals(areaSelectResultBean.getFlag())) {
                    txt_title.setText("全国");
                    areaCode = "";
                } else if ("1".equals(areaSelectResultBean.getFlag())) {
                    txt_title.setText(areaSelectResultBean.getFirstAreaName());
                    areaCode = areaSelectResultBean.getFirstAreaCode();
                } else if ("2".equals(areaSelectResultBean.getFlag())) {
                    txt_title.setText(areaSelectResultBean.getSecondAreaName());
                    areaCode = areaSelectResultBean.getSecondAreaCode();
                }
                refreshLocationKeyWord();
            }
        } else if (requestCode == REQUEST_SEARCH) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                // The search text is stored and shown as returned; a missing extra gives null for
                // both.
                String ketkey = data.getStringExtra("searchResult");
                keyword = ketkey;
                searchholdettext.setText(ketkey);
                refreshLocationKeyWord();
            }
        }
    }

    /*查询地区和关键字更新*/
    private void refreshLocationKeyWord() {
        // Calls refreshData on every child, shown or hidden, so that hidden tabs also pick up the
        // new area and keyword.
        for (int i = 0; i < fragmentList.size(); i++) {
            if (fragmentList.get(i) instanceof VideoListFragment) {
                ((VideoListFragment) fragmentList.get(i)).refreshData();
            } else if (fragmentList.get(i) instanceof LivePreFragment) {
                ((LivePreFragment) fragmentList.get(i)).refreshData();
            }
        }
    }

    /**
     * Clears all four filter labels, then selects one: 1 most played, 2 newest, 3 followed, and
     * any other value, such as 4, the live-preview label.
     */
    private void resetVideoTag(int tag) {
        tv_most_play.setSelected(false);
        tv_new_publish.setSelected(false);
        tv_my_attention.setSelected(false);
        tv_live_pre.setSelected(false);
        if (tag == 1) {
            tv_most_play.setSelected(true);
        } else if (tag == 2) {
            tv_new_publish.setSelected(true);
        } else if (tag == 3) {
            tv_my_attention.setSelected(true);
        } else {
            tv_live_pre.setSelected(true);
        }

    }

    /**
     * Marks the tab at position as "1" and all others as "0", redraws the tab bar, then hides
     * every child and shows the one at the same index. Any exception, such as an out-of-range
     * position, is printed and the display is left as it was.
     */
    private void selectItem(int position) {
        try {
            for (int j = 0; j < tabList.size(); j++) {
                tabList.get(j).setSelection("0");
            }
            tabList.get(position).setSelection("1");
            videoTabsListAdapter.notifyDataSetChanged();
            // A new transaction is used on every call. Because it is queued after the one
            // committed in initTabResult, the hide and show apply to children that have already
            // been added.
            mFragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            hideFragments(fragmentTransaction);
            if (fragmentList.get(position) == null) {
                fragmentTransaction.add(R.id.fl_contanier, VideoListFragment.newInstance(tabList.get(position).getParamName(), tabList.get(position).getParamName(), position));
            } else {
                fragmentTransaction.show(fragmentList.get(position));
            }
            // Allows the commit even after state has been saved, at the cost that this tab switch
            // may be lost if the state is later restored.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Hides every child in the given transaction; the caller then shows one child in the same
     * transaction, so only that one stays visible.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        for (int i = 0; i < fragmentList.size(); i++) {
            fragmentTransaction.hide(fragmentList.get(i));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs on the main thread, so selectItem can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusSkip event) {
        if (event == null) {
            return;
        }
        // Action 139 switches to the first tab with list type "1" and refreshes it. initTabResult
        // builds a LivePreFragment for every list type other than "0", so the cast holds, and the
        // return stops at the first match.
        if (event.action == 139) {//跳转到正在直播
            for (int i = 0; i < tabList.size(); i++) {
                if ("1".equals(tabList.get(i).getListType())){
                    selectItem(i);
                    ((LivePreFragment)fragmentList.get(i)).refreshData();
                    return;
                }
            }
        } else if (event.action == 143) {//跳转到直播
            for (int i = 0; i < tabList.size(); i++) {
                if ("1".equals(tabList.get(i).getListType())){
                    selectItem(i);
                }
            }
        }
    }

    private void getVideoTabs() {
        // Login values are always sent. Each key of the type bundle is then read as a String,
        // falling back to "", and may overwrite them.
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        if (type != null) {
            for (String key : type.keySet()) {
                String value = type.getString(key, "");
                params.put(key, value);
            }
        }
        CustomerHttpClient.execute(activity, HxServiceUrl.VIDEO_FILTER, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                // The response is ignored once the fragment is no longer added, so no views are
                // touched after it leaves its activity.
                if (isAdded() && !isDetached() && !TextUtils.isEmpty(result)) {
                    final VideoTabsBean videoTabsBean = new Gson().fromJson(result, VideoTabsBean.class);
                    // An unparsable body, a message other than "success", or an empty data list
                    // leaves the tabs as they were; failure callbacks do nothing either.
                    if (videoTabsBean == null || videoTabsBean.getCommonResult() == null || !"success".equals(videoTabsBean.getCommonResult().getMessage()) || videoTabsBean.getCommonResult().getData() == null || videoTabsBean.getCommonResult().getData().size() == 0) {
                        return;
                    }
                    // Tab building touches views and fragment transactions, so it is posted to the
                    // UI thread.
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            initTabResult(videoTabsBean.getCommonResult().getData());
                        }
                    });
                }
            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String result) {

            }
        }, false);

    }

    /**
     * Replaces the tabs and children in one transaction: it removes the old children, adds one new
     * child per tab, commits, and then selects the default tab. Any exception is swallowed,
     * leaving whatever had been set up so far.
     */
    private void initTabResult(List<VideoTabsBean.CommonResultBean.DataBean> data) {
        try {
            tabList.clear();
            tabList.addAll(data);
            // A new horizontal layout manager and adapter are made on every call, so a repeated
            // request does not reuse views from the old tab list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            rv_video_tabs.setLayoutManager(layoutManager);
            videoTabsListAdapter = new VideoTabsListAdapter(activity, tabList);
            rv_video_tabs.setAdapter(videoTabsListAdapter);
            mFragmentManager = getChildFragmentManager();
            fragmentTransaction = mFragmentManager.beginTransaction();
            // Old children are removed in the same transaction that adds the new ones, so
            // containers from earlier results do not pile up.
            for (int i = 0; i < fragmentList.size(); i++) {
                fragmentTransaction.remove(fragmentList.get(i));
            }
            fragmentList.clear();
            //默认选中项
            int checkIndex = 0;
            for (int i = 0; i < tabList.size(); i++) {
                if ("1".equals(tabList.get(i).getSelection())) {
                    checkIndex = i;
                }
                if ("0".equals(tabList.get(i).getListType())) {
                    // The list child is given the tab's parameter name and value along with its
                    // index.
                    VideoListFragment videoListFragment = VideoListFragment.newInstance(tabList.get(i).getParamName(), tabList.get(i).getParamValue(), i);
                    fragmentList.add(videoListFragment);
                    fragmentTransaction.add(R.id.fl_contanier, videoListFragment);
                } else {
                    LivePreFragment livePreFragment = new LivePreFragment();
                    fragmentList.add(livePreFragment);
                    fragmentTransaction.add(R.id.fl_contanier, livePreFragment);
                }
            }
            fragmentTransaction.commitAllowingStateLoss();
            // commitAllowingStateLoss() is asynchronous, so the adds above are queued first. The hide and show
            // transaction in selectItem runs after them on the same manager.
            selectItem(checkIndex);
            // Tabs whose login flag is "1" open the login screen when appmobile is empty, and the
            // current tab stays selected.
            videoTabsListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if ("1".equals(tabList.get(position).getLogin()) && TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                        startActivity(new Intent(activity, ToolLogin.class));
                        return;
                    }
                    selectItem(position);
                }
            });

        } catch (Exception e) {

        }

    }


    /*直播前的校验*/
    private void liveCheck() {
        // A GET to LIVE_CHECK returns the user's studio state. The same URL with POST, in
        // submitLiveRequest, sends the application.
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(activity, HxServiceUrl.LIVE_CHECK, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                LogUtils.log("result==",result);
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing commonResult or message ends the check with no feedback, and a
                    // non-success message is shown as a toast.
                    if (jsonObject.has("commonResult")) {
                        final JSONObject commonResultObj = jsonObject.getJSONObject("commonResult");
                        if (commonResultObj.has("message")) {
                            String message = commonResultObj.getString("message");
                            if ("success".equals(message)) {
                                // The state handling builds dialogs and starts activities, so it
                                // runs on the UI thread; a missing data object or state is printed
                                // as a JSONException.
                                CommonUtils.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        try {
                                            String liveStudioState = commonResultObj.getJSONObject("data").getString("liveStudioState");
                                            // State "-1" offers to apply for live rights, and the
                                            // confirm button calls submitLiveRequest. State "1"
                                            // opens the live screen with flag "1". Any other state
                                            // shows the under-review toast.
                                            if ("-1".equals(liveStudioState)) {//未认证或者未通过认证
                                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                                builder.setTitle("您暂无开始直播权限");
                                                builder.setMessage("立即申请直播资格，申请通过后可开始直播！");
                                                builder.setPositiveButton("立即申请", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        submitLiveRequest();
                                                        dialog.dismiss();
                                                    }
                                                });

                                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                android.support.v7.app.AlertDialog dialog = builder.create();
                                                dialog.show();
                                            } else if ("1".equals(liveStudioState)) {//通过认证 ，允许直播
                                                Intent intent1 = new Intent(activity, LiveContentActivity.class);
                                                intent1.putExtra("flag","1");
                                                startActivity(intent1);
                                            }else {
                                                showToast("您的直播间正在审核中，请耐心等待!",0);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            } else {
                                showToast(message, 0);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String result) {

            }
        }, false);

    }

    /*提交直播权限请求*/
    private void submitLiveRequest() {
        // Sends the same login parameters as liveCheck, but with POST.
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(activity, HxServiceUrl.LIVE_CHECK, params, CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                LogUtils.log("result==",result);
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A success message shows a confirmation toast and any other message is shown
                    // as it is; a missing commonResult or message shows a generic failure toast.
                    if (jsonObject.has("commonResult")) {
                        JSONObject commonResultObj = jsonObject.getJSONObject("commonResult");
                        if (commonResultObj.has("message")) {
                            String message = commonResultObj.getString("message");
                            if ("success".equals(message)) {
                                showToast("提交成功", 0);
                            } else {
                                showToast(message, 0);
                            }
                        }else {
                            showToast("提交失败", 0);
                        }
                    }else {
                        showToast("提交失败", 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String result) {

            }
        }, false);
    }

    /**
     * Writes nothing to outState. Together with the cleared child state in onCreate, this means
     * the tabs and children are always rebuilt from the server.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }


    @Override
    public void onDestroyView() {
        // Paired with the registration in onCreateView, so a destroyed view no longer gets
        // EventBus events; a recreated view registers again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
