/*
 * Shows the signed-in user's replies as a paged list fetched from the server, 25 rows per request,
 * and opens a topic detail screen when a row is tapped. onAttach stores the host activity and
 * onCreateView inflates the layout; onActivityCreated then builds the adapter and starts the first
 * request, so it needs both. Pull-to-refresh and load-more only move currentPage and call getdata.
 * Each response clears the loading view, sets the red-point badge, reads the total and replaces or
 * extends the rows, with UI changes posted through runOnUiThread; executeSuccess and
 * executeFailure then end the refresh state.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.ReplayVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.TopicDetailNewActivity;
import com.bradadex.ui.TopicDetailShareActivity;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MyReplayFragment extends Fragment implements XRecyclerView.LoadingListener{
	private XRecyclerView xRecyclerView;
	private ArrayList mdatas = new ArrayList();
	private CommonAdapterRecyclerView adapter;
	private ViewGroup rootView;
	private Activity activity;
	/**
	 * One-based page number sent as currPage, shared by getdata, the response handler and both
	 * paging callbacks.
	 */
	int currentPage = 1;

	private LinearLayout loadinglayout;
	private CommonLoadingView commonLoadingView;
	
	public MyReplayFragment() {
		super();
	}

	/**
	 * The caller passes in its own red-point view; the no-argument form leaves it null so initView
	 * looks it up.
	 */
	public MyReplayFragment(TextView tv_redpoint) {
		super();
		this.tv_redpoint = tv_redpoint;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = (ViewGroup) inflater.inflate(R.layout.layout_xrecycle, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Runs before super and depends on rootView from onCreateView and on activity from
		// onAttach.
		initView();
		super.onActivityCreated(savedInstanceState);
	}
	
	private void initView() {
		xRecyclerView = (XRecyclerView) rootView.findViewById(R.id.xrecycle);
		adapter = new CommonAdapterRecyclerView(activity, R.layout.item_my_recive, new ArrayList<>()) {
			@Override
			protected void convert(ViewHolderRecyclerView holder, Object item, final int position) {
				if(item instanceof ReplayVO){
					ReplayVO replyVO=(ReplayVO)item;
					TextView tv_source=(TextView) holder.getView(R.id.tv_source);
					TextView tv_title=(TextView) holder.getView(R.id.tv_title);
					TextView tv_name=(TextView) holder.getView(R.id.tv_name);
					TextView tv_time=(TextView) holder.getView(R.id.tv_time);
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
					String time=format.format(new Date(replyVO.getCreateTime()  / 1000L));
					tv_time.setText(time);
					holder.setImageURL(R.id.img_head, replyVO.getPhoto());
					tv_title.setText(replyVO.getComment());
					tv_source.setText(replyVO.getTitle());
					tv_name.setText(replyVO.getName());
					
					holder.getView(R.id.ll_parent)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Reads the row from the adapter's current list at position minus one,
							// not from the item that was bound.
							ReplayVO replyVO=(ReplayVO) adapter.getDatas().get(position-1);
							Intent intent = new Intent();
							// Type 3 opens the share detail screen and every other type the
							// regular one; both get the topic id as a string extra "id".
							if(replyVO.getType()==3){
								intent.setClass(activity, TopicDetailShareActivity.class);
								intent.putExtra("id", "" + replyVO.getTopicId());
								startActivity(intent);
							}else{
								intent.setClass(activity, TopicDetailNewActivity.class);
								intent.putExtra("id", "" + replyVO.getTopicId());
								startActivity(intent);
							}
							
						}
					});
				}
			}
			
		};
		xRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
		xRecyclerView.setAdapter(adapter);
		xRecyclerView.setLoadingListener(this);
		loadinglayout=(LinearLayout) rootView.findViewById(R.id.loadinglayout);
		commonLoadingView=new CommonLoadingView(activity, loadinglayout, R.anim.frame, "正在加载...");
		// The animation is shown only if the layout contains a loading container.
		if(loadinglayout!=null){
			commonLoadingView.show();
		}
		nocontract=(TextView) rootView.findViewById(R.id.nocontract);
		nocontract.setText("还未有我的回复");
		// A fragment the system recreates comes through the no-argument constructor, so the
		// red point is then taken from the host screen.
		if(tv_redpoint==null){
			tv_redpoint=(TextView) activity.findViewById(R.id.tv_redpoint);
		}
		getdata();
	}
	private TextView tv_redpoint;
	private int total = 0;
	private void getdata(){
		Map<String,String> mapData=new HashMap<String,String>();
		mapData.put("currPage", ""+currentPage);
		// The page size is fixed, so load-more compares the row count with the server total
		// instead of checking for a short page.
		mapData.put("pageSize", "25");
		mapData.put("apptoken", BradaDexApplication.apptoken);
		mapData.put("appmobile", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(activity, HxServiceUrl.myreply, mapData, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(String date) {
				// The loading view is cleared on every response, even one that fails to parse.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(loadinglayout!=null){
							loadinglayout.removeAllViews();
							loadinglayout.setVisibility(View.GONE);
						}
					}
				});
				JsonObject jsonObject=JsonUtil.jsonToGoogleJsonObject(date);
				if(jsonObject!=null){
					if(jsonObject.has("total")){
						try {
							// The element's text form is parsed, so a bare number such as 60
							// works; a quoted value throws and the previous total is kept.
							total=Integer.parseInt(""+jsonObject.get("total"));
						} catch (Exception e) {
						}
					}
					//红点
					if (jsonObject.has("whethread")) {
						String whethread = jsonObject.get("whethread") + "";
						// Quotes are stripped so both the string "1" and the number 1 turn the
						// badge on; any other value leaves it as it is, and only a missing field
						// hides it.
						if (whethread.replaceAll("\"", "").equals("1")) {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									tv_redpoint.setVisibility(View.VISIBLE);
								}
							});
						}

					} else {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								tv_redpoint.setVisibility(View.GONE);
							}
						});
					}
					if (jsonObject.has("message")) {
						// A JSON string's text form keeps its quotes, hence the comparison with
						// the quoted word.
						if (("" + jsonObject.get("message")).equals("\"" + "success" + "\"")) {
							if (jsonObject.has("replylist")) {
								String replylist=""+jsonObject.get("replylist");
								final ArrayList list= (ArrayList) JsonUtil.jsonToList(replylist,new TypeToken<ArrayList<ReplayVO>>(){}.getType());
								// An empty or unparsable list leaves the current rows untouched,
								// on a refresh as well.
								if(list!=null&&list.size()>0){
									activity.runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											// The first page replaces the rows (a refresh) and
											// later pages are appended.
											if(currentPage==1){
												adapter.setData(list);
											}else{
												adapter.addlists(list);
											}
										}
									});
								}
							}
						}
					}
				}else if(currentPage>1){
					// A failed load-more asks for the same page again next time.
					currentPage--;
				}
			}

			@Override
			public void executeSuccess() {
				// Success and failure both end the refresh spinner and update the empty-state
				// text.
				hideRefresh();
			}

			@Override
			public void executeFailure(String error) {
				hideRefresh();
			}
		});
	}
	private TextView nocontract;
	/**
	 * Shows the empty-state text when the adapter has no rows, otherwise hides it, then resets the
	 * header and footer of the list.
	 */
	private void hideRefresh(){
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if(adapter.getItemCount()<=0){
					nocontract.setVisibility(View.VISIBLE);
				}else{
					nocontract.setVisibility(View.GONE);
				}
				xRecyclerView.refreshComplete();
				xRecyclerView.footerView.hide();
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onRecyclerRefresh() {
		// A refresh always restarts from page 1, whose rows replace the old ones in getdata.
		currentPage = 1;
		getdata();
	}

	@Override
	public void onRecyclerLoadMore() {
		// With total 60 the list grows from 25 to 50 to 60 rows over pages 2 and 3; at 60 no
		// request is sent and only the footer is reset. Before any total arrives, total is 0 and
		// load-more never fetches.
		if(adapter.getItemCount()<total){
			currentPage++;
			getdata();
		}else{
			hideRefresh();
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for every later callback, since the adapter, the loading view and each
		// runOnUiThread call use it.
		this.activity=activity;
	}
}
