/*
 * Shows the user's subscription list in a RecyclerView and fetches it again from the server on
 * every resume. getData sends an empty CarFilter request. Its callback reads the subscription
 * limits, the total count and the searchList entries from the JSON reply, and posts each view
 * change back through handler or runOnUiThread. The adapter reports edits through bianji, which
 * clears the list and fetches it again. A one-time hand tip stays visible until it is tapped, and
 * its dismissal is saved in the mysubsguide preferences.
 */
package com.bradadex.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.MsgRemindAdapter;
import com.bradadex.listener.DingyueListener;
import com.bradadex.model.CarFilter;
import com.bradadex.model.CarXuqiu;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.NewCarPublish;
import com.bradadex.ui.VipTroduceDetailActivity;
import com.bradadex.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 我的订阅
 */
public class MyubscriptionFragment extends BaseFragment implements DingyueListener {
RecyclerView RecyclerViewMysubscription;
    RelativeLayout nodata;

private MsgRemindAdapter msgRemindAdapter;

    TextView add_dingyuetongkuan, miaosu;
    ImageView ivMostArrow;
    RelativeLayout rl_most_layout;
    RelativeLayout topLayout;
    ImageView ivDingyue;
    RelativeLayout rlFindNewcarpublicLayout;// 查看我的订阅车
    TextView tvFindccar;
    ImageView tips3;//我的订阅 小手示意

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_newsubscrib, container, false);
        // The inflated layout is passed to the base class as its container argument, and this
        // fragment returns whatever the base class returns.
        return super.onCreateView(inflater, rootView, savedInstanceState);
    }

    @Override
    public void onResume() {
        // Requesting before super.onResume means the fetch starts every time the fragment resumes,
        // not only on first display.
        getData();
        super.onResume();
        MobclickAgent.onResume(activity);
    }

    private void initData() {
        msgRemindAdapter = new MsgRemindAdapter(activity);
        msgRemindAdapter.register(this);
        RecyclerViewMysubscription.setAdapter(msgRemindAdapter);
        // The tip shows while the "first" flag is false, which is its default, so it appears until
        // the user taps it once.
        SharedPreferences sp = activity.getSharedPreferences("mysubsguide", Context.MODE_PRIVATE);
        boolean value = sp.getBoolean("first",false);
        if(!value){
            tips3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView(View rootView) {

        topLayout = (RelativeLayout) rootView.findViewById(R.id.topLayout);
        ivDingyue = (ImageView) rootView.findViewById(R.id.iv_dingyue);
        ivMostArrow = (ImageView) rootView.findViewById(R.id.iv_most_arrow);
        rl_most_layout = (RelativeLayout) rootView.findViewById(R.id.rl_most_layout);
        // Click targets register this fragment, and onClick dispatches on the view id after the
        // base class's own handling.
        rl_most_layout.setOnClickListener(this);

        RecyclerViewMysubscription =  (RecyclerView) rootView.findViewById(R.id.RecyclerView_mysubscription);
        tvFindccar = (TextView) rootView.findViewById(R.id.tv_findccar);
        rlFindNewcarpublicLayout = (RelativeLayout) rootView.findViewById(R.id.rl_find_newcarpublic_layout);
        rlFindNewcarpublicLayout.setOnClickListener(this);

        nodata = (RelativeLayout) rootView.findViewById(R.id.nodata);
        add_dingyuetongkuan = (TextView) rootView.findViewById(R.id.add_dingyuetongkuan);
        miaosu = (TextView) rootView.findViewById(R.id.miaosu);
        tips3 = (ImageView) rootView.findViewById(R.id.tips3);
        tips3.setOnClickListener(this);

        RecyclerViewMysubscription.setLayoutManager(new LinearLayoutManager(activity));

        initData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_most_layout://批发车
                // Records the event under 301, the same value passed below as the type extra.
                BaseActivity2.census(301);
                Intent intent10 = new Intent();
                intent10.setClass(activity, VipTroduceDetailActivity.class);
                intent10.putExtra("tag", "批发车");
                intent10.putExtra("position", 0);
                intent10.putExtra("type", 301);
                startActivity(intent10);
                break;
            case R.id.rl_find_newcarpublic_layout://查看我的订阅车
                Intent NewCarPublishintent = new Intent(activity, NewCarPublish.class);
                NewCarPublishintent.putExtra("title", "我订阅的车");
                startActivity(NewCarPublishintent);
                break;
            case R.id.tips3:
                tips3.setVisibility(View.GONE);
                SharedPreferences sp = activity.getSharedPreferences("mysubsguide", Context.MODE_PRIVATE);
                // commit writes the flag synchronously, so initData sees true the next time the
                // view is created and keeps the tip hidden.
                sp.edit().putBoolean("first", true).commit();
                break;
        }
    }
    /**
     * Defaults shown in the limit text until the server returns novipcount and vipcount.
     */
    String novipcount="5";
    String vipcount="10";
	/**
	 * Bound to the thread that creates the fragment; the network callback posts its view updates
	 * through it.
	 */
	protected Handler handler = new Handler();
    @Override
    protected void getData() {
    	try{
    	final String url = "http://www.bradadex.com/mobile/getAppsearch.json";
        // An empty filter is sent, and the url passed as the last argument names the request.
        CarFilter car=new CarFilter();
    	CarService.filterData1(car, new CustomerHttpClient.HttpConnectionCallback() {
    		@Override
    		public String fail(String result) {
    			// On failure the callback returns null and the views stay as they were.
    			return null;
    		}
			
			@Override
			public void execute(String result) {
				final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
				//处理返回的值
				if (jsonobject!=null) {
					if (jsonobject.has("novipcount")) {
						 // Concatenating "" with a Gson JsonElement gives its JSON text. A number
						 // 5 becomes "5", while a JSON string "5" keeps its quotes in the label.
						 novipcount=""+jsonobject.get("novipcount");
					}
					if (jsonobject.has("vipcount")) {
						 vipcount=""+jsonobject.get("vipcount");
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							miaosu.setText("非会员最多可订阅"+novipcount+"条，个人会员可订阅"+vipcount+"条");
						}
					});
					if (jsonobject.has("allcount")) {
						// Uses the same conversion: an allcount of 0 gives "0" and hides the link
						// to the subscribed cars, while any other value shows it with a fixed
						// label.
						final String count =""+ jsonobject.get("allcount");
						handler.post(new Runnable() {
							
							@Override
							public void run() {
								if (TextUtils.isEmpty(count)||count.equals("0")) {
									rlFindNewcarpublicLayout.setVisibility(View.GONE);
								}else{
									rlFindNewcarpublicLayout.setVisibility(View.VISIBLE);
									String temp="查看我订阅的所有车源";
									tvFindccar.setText(temp);
								}
							}
						});
					}
					
					// 订阅列表
					if (jsonobject.has("searchList")) {
                        String carlist1=jsonobject.get("searchList").toString();
                        final List<CarXuqiu> carList = (List<CarXuqiu>)JsonUtil.jsonToList(carlist1,
                                new TypeToken<List<CarXuqiu>>() {
                                }.getType());
                        // The adapter is filled on the UI thread through the activity held by
                        // BaseFragment.
                        BaseFragment.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                msgRemindAdapter.addlist(carList);
                            }
                        });
                        // A null or empty list shows the nodata placeholder; otherwise the
                        // placeholder is hidden. If searchList is missing, neither the list nor
                        // the placeholder changes.
                        if(carList!=null&&carList.size()>0){
                        	handler.post(new Runnable() {
								@Override
								public void run() {
									nodata.setVisibility(View.GONE);
								}
							});
                        }else{
                        	handler.post(new Runnable() {
								@Override
								public void run() {
									nodata.setVisibility(View.VISIBLE);
								}
							});
                        }
					}
				}
			}
		},url);
    }catch(Exception e){
    }
    }


    @Override
    public void bianji(int position) {
        // Only position 0 triggers a reload: the adapter is emptied first and then refilled by a
        // fresh getData call.
        if(position==0){
            if (null != msgRemindAdapter) {
                msgRemindAdapter.clear();
                getData();
            }
        }
    }
}
