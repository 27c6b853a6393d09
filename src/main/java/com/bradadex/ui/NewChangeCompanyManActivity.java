/*
 * Loads the company's staff list from the server, shows it as a vertical list, and returns the
 * tapped person's name and phone to the calling screen. onCreate sets up the back button and the
 * RecyclerView, then calls getvalues. The HTTP callback in getvalues parses the response into the
 * list field and calls setadapter on the UI thread. setadapter binds rows from that same list, and
 * its click handler reads the list again by position.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.ManageSell;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.DividerItemDecoration;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MultiItemTypeAdapterRecyclerView;
import com.bradadex.util.ViewHolderRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewChangeCompanyManActivity extends BaseActivity {
	private RelativeLayout fanhuilayout;
	private RecyclerView rv_tools;
	/**
	 * Staff entries from the latest successful response; null until one arrives. Both row binding
	 * and the click handler read this field.
	 */
	List<ManageSell> list;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newchangecompanyman);
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rv_tools = (RecyclerView) findViewById(R.id.rv_tools);
		rv_tools.setLayoutManager(new LinearLayoutManager(this));
		rv_tools.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
		getvalues();
	}
	
	/**
	 * Requests the staff list with the app mobile and token as GET parameters. Appending "" turns
	 * a null static value into the text "null" rather than putting a null into the map.
	 */
	private void getvalues() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile + "");
		params.put("apptoken", BradaDexApplication.apptoken + "");
		CustomerHttpClient.execute(NewChangeCompanyManActivity.this,
				HxServiceUrl.stafflist, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String error) {
					}

					@Override
					public void execute(String result) {
						JsonObject jsonObject = JsonUtil
								.jsonToGoogleJsonObject(result);
						if (null != jsonObject) {
							if (jsonObject.has("message")) {
								// The JsonElement is turned into its JSON text, so a string value
								// keeps its quotes, which is why the comparison includes them.
								String message = jsonObject.get("message") + "";
								if (message.equals("\"success\"")) {
									if (jsonObject.has("appuserlist")) {
										String appuserlist = jsonObject.get("appuserlist") + "";
										// appuserlist is serialized back to JSON text and parsed
										// as a list of ManageSell. A response without this key, or
										// a null parse result, leaves the screen empty with no
										// message.
										list = (List<ManageSell>) JsonUtil.jsonToList(appuserlist,new TypeToken<ArrayList<ManageSell>>() {}.getType());
										if (list != null) {
											// setadapter touches views, so it is run through
											// runOnUiThread instead of directly in the callback.
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													setadapter();
												}
											});
										}
									}
								} else {
									// Any message other than success is shown as a toast, with its
									// JSON quotes still included.
									final String pageinfo = message;
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(NewChangeCompanyManActivity.this, pageinfo + "",Toast.LENGTH_SHORT).show();
										}
									});
								}
							}
						}
					}
				}, false);

	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); 
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * Builds an adapter over the list field with the yuangongitem row layout. convert fills one
	 * row per entry and the click listener closes the screen with a result.
	 */
	private void setadapter() {
		CommonAdapterRecyclerView<ManageSell> commonAdapterRecyclerView = new CommonAdapterRecyclerView<com.bradadex.model.ManageSell>(this,R.layout.yuangongitem,list) {
			@Override
			protected void convert(ViewHolderRecyclerView holder, ManageSell t,int pos) {
				// These two layouts are hidden before the null check, so every row, including one
				// for a null entry, shows neither.
				holder.getView(R.id.gongnenglayout).setVisibility(View.GONE);
				holder.getView(R.id.tishilayout).setVisibility(View.GONE);
				if (null != t) {
					holder.setText(R.id.name, t.getUsername()+"");
					String photo = t.getPhoto();
					if (TextUtils.isEmpty(photo)) {
						holder.getView(R.id.touxiang).setBackgroundResource(R.drawable.touxiang1);
					}else{
						holder.setfrescoimage(R.id.touxiang, t.getPhoto());
					}
					
					// the role name is the second comma-separated part of the post
					String post = t.getPost();
					// Example: a post of "Sales,Manager,East" gives Manager. A post of "Sales"
					// alone, or a null post, leaves juese empty, and the fixed placeholder text is
					// shown instead.
					String juese = "";
					String[] split = post == null ? null : post.split(",");
					if (split!=null) {
						if (split.length>=2) {
							juese = split[1];
						}
					}
					
					holder.setText(R.id.juese, ""+(TextUtils.isEmpty(juese)?"未设置":juese));
					holder.setText(R.id.mobile, t.getMobile()+"");
					String admin = t.getAdmin();
					// Only the exact string "1" shows the admin badge; null, empty or any other
					// value hides it. Both branches set visibility because row views are reused.
					if (!TextUtils.isEmpty(admin)&&admin.equals("1")) {
						holder.getView(R.id.adminicon).setVisibility(View.VISIBLE);
					}else{
						holder.getView(R.id.adminicon).setVisibility(View.GONE);
					}
					
					String vipState = t.getVipState();
					// Same rule for the VIP badge: only "1" shows it.
					if (!TextUtils.isEmpty(vipState)&&vipState.equals("1")) {
						holder.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
					}else{
						holder.getView(R.id.iv_vip).setVisibility(View.GONE);
					}
					holder.setText(R.id.tv_xinyongnum, t.getCredit());
				}
			}
		};
		rv_tools.setAdapter(commonAdapterRecyclerView);
		commonAdapterRecyclerView.setOnItemClickListener(new MultiItemTypeAdapterRecyclerView.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder,int position) {
				// The size check skips positions past the end of the list. A valid tap puts name
				// and mobile into extras, sets result code 12126 and finishes.
				if (list.size()>position) {
					ManageSell manageSell = list.get(position);
					if (manageSell != null) {
						Intent intent = new Intent();
						intent.putExtra("USERNAME", manageSell.getUsername()+"");
						intent.putExtra("USERPHONE", manageSell.getMobile()+"");
						setResult(12126, intent);
						finish();
					}
				}
			}
			
			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder,int position) {
				return false;
			}
		});
	}
}
