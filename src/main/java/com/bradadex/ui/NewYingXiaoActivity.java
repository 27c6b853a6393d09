/*
 * Shows a marketing summary screen: a collapsible credit-score chart, a company name, a summary
 * line and a non-scrolling list of action rows grouped under section headers. onCreate binds the
 * views and the adapter in initview, then getdata sends one GET request carrying the stored mobile
 * and token. The response callback writes the chart data into static fields of CreditScoreView. It
 * also records section positions in map, builds the row list, and posts every view change through
 * handler. Tapping a row's button opens a screen chosen by that row's num code.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.model.YingXiaoModel;
import com.bradadex.model.YingXiaoOutModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.mine.CompanyAuthenticateActivity;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CreditScoreView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class NewYingXiaoActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout creditscoreView;
	private TextView zongjie;
	/**
	 * zhanshilayout shows creditscoreView, shouqilayout hides it, and fanhuilayout closes the
	 * screen; all three route to onClick below.
	 */
	private RelativeLayout zhanshilayout,shouqilayout,fanhuilayout;
	private TextView companyname;
	private RecyclerView rv_tools;
	private CommonAdapterRecyclerView adapter;
	private CreditScoreView creditScoreView;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yingxiaolayout);
		
		// initview must run first because getdata's callback writes into companyname, zongjie,
		// creditScoreView and adapter, which initview assigns; any exception here is swallowed and
		// leaves the screen partly set up.
		try{
			initview();
			getdata();
			
		}catch(Exception e){
			
		}
		
	}
	// positions at which a new section header is shown
	private HashMap<Integer,Boolean>map = new HashMap<Integer,Boolean>();
	
	/**
	 * Page start and end are reported to the Umeng analytics agent in matching onResume and
	 * onPause calls.
	 */
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	};
	
	private void initview() {
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		companyname = (TextView) findViewById(R.id.companyname);
		zhanshilayout = (RelativeLayout) findViewById(R.id.zhanshilayout);
		zhanshilayout.setOnClickListener(this);
		shouqilayout = (RelativeLayout) findViewById(R.id.shouqilayout);
		shouqilayout.setOnClickListener(this);
		zongjie = (TextView) findViewById(R.id.zongjie);
		creditscoreView = (LinearLayout)findViewById(R.id.creditscoreView);
		creditScoreView = (CreditScoreView)findViewById(R.id.creditScoreView);
		rv_tools = (RecyclerView)findViewById(R.id.rv_tools);
		// canScrollVertically returns false, so the RecyclerView never scrolls by itself.
		rv_tools.setLayoutManager(new LinearLayoutManager(this) {
			public boolean canScrollVertically() {
				return false;
			}
		});
		// The adapter starts with an empty list; rows only arrive through the getdata callback.
		adapter = new CommonAdapterRecyclerView<YingXiaoModel>(NewYingXiaoActivity.this, R.layout.yingxiaoitem, new ArrayList<YingXiaoModel>()) {
			@Override
			protected void convert(ViewHolderRecyclerView holder, final YingXiaoModel lastNewCarModel,int location) {
				try{
					// A row shows its section header when it is the first row or when its position
					// is a key in map, which holds running totals of group sizes. Sizes 2 and 3
					// give keys 2 and 5, so rows 0 and 2 show headers, and row 2 carries the
					// second group's theme when each group's size matches its detail count.
					if(location == 0||map.containsKey(location)){
						holder.getView(R.id.miaosulayout).setVisibility(View.VISIBLE);
						holder.setText(R.id.details_title,""+lastNewCarModel.getTheme());
					}else{
						holder.getView(R.id.miaosulayout).setVisibility(View.GONE);
					}
					// Prefixing with "" turns a null field into the text "null" instead of
					// throwing.
					holder.setText(R.id.title,""+lastNewCarModel.getTitle());
					holder.setText(R.id.describe,""+lastNewCarModel.getDetail());
					holder.setText(R.id.zhuangtaitext,""+lastNewCarModel.getAnnue());
					holder.getView(R.id.btnlayout).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// num selects the destination, and a null or empty num or any code
							// other than 1 to 10 does nothing. Codes 1, 2 and 7 open the same car
							// list, and codes 5 and 6 both open NewTuiguangActivity.
							String num = lastNewCarModel.getNum();
							if (!TextUtils.isEmpty(num)) {
								if (num.equals("1")) {
									Intent inten = new Intent(NewYingXiaoActivity.this,MyCarListActivity.class);
									startActivity(inten);
								} else if (num.equals("2")) {
									Intent inten = new Intent(NewYingXiaoActivity.this,MyCarListActivity.class);
									startActivity(inten);
								} else if (num.equals("3")) {
									// The census call with 719 is made before launch, and the same
									// code is passed on as the "from" extra.
									BaseActivity2.census(719);
									Intent service_in = new Intent(NewYingXiaoActivity.this,TouFangGuangGaoActivity.class);// 投放广告
									service_in.putExtra("type", "1");
									service_in.putExtra("from","719");
									startActivity(service_in);
								} else if (num.equals("4")) {
									Intent service_in = new Intent(NewYingXiaoActivity.this,MyVipReactActivity.class);
									service_in.putExtra("typepage","1037");
									startActivity(service_in);
								} else if (num.equals("5")) {
									Intent inten = new Intent(NewYingXiaoActivity.this,NewTuiguangActivity.class);
									startActivity(inten);
								} else if (num.equals("6")) {
									Intent intent = new Intent();
									intent.setClass(NewYingXiaoActivity.this,NewTuiguangActivity.class);
									startActivity(intent);
								} else if (num.equals("7")) {
									Intent inten = new Intent(NewYingXiaoActivity.this,MyCarListActivity.class);
									startActivity(inten);
								} else if (num.equals("8")) {//公司认证
									Intent service_in = new Intent(NewYingXiaoActivity.this, CompanyAuthenticateActivity.class);
									service_in.putExtra("renzheng","1");
									startActivity(service_in);
								}else if (num.equals("9")) {
									// Code 9 logs census 443 and also passes 443 as the int extra
									// "jumptype".
									census(443);
									Intent inten = new Intent();
									inten.putExtra("jumptype",443);
									inten.setClass(NewYingXiaoActivity.this, MyVipReactActivity.class);
									inten.putExtra("typepage","1026");
									startActivity(inten);
								}else if (num.equals("10")) {
									Intent inten = new Intent(NewYingXiaoActivity.this,NewFabuCarActivity.class);
									startActivity(inten);
								}
							}
						}
					});
				}catch(Exception e){
					
				}
			}
		};
		rv_tools.setAdapter(adapter);
	}
	private void getdata() {
		try{
			Map<String, String> params = new HashMap<String, String>(); 
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			// Only execute handles the reply; the success and failure hooks have empty bodies.
			CustomerHttpClient.execute(context,
					SystemConstant.HTTP_SERVICE_URL+"mobile/yingxiaoshuju.json", params,
					CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {
						public void execute(String text) {
							if (!TextUtils.isEmpty(text)) {
								JsonObject listJsonObg = JsonUtil.jsonToGoogleJsonObject(text);
								if(listJsonObg!=null){
									if(listJsonObg.has("company")){
										// The string form of a JSON string element keeps its
										// quotes, so "\"abc\"" becomes abc once every double quote
										// is removed, including any inside the value.
										String company = (listJsonObg.get("company") + "").replaceAll("\"", "");
										String finalCompany = company;
										handler.post(new Runnable() {
											@Override
											public void run() {
												companyname.setText(finalCompany);
											}
										});
									}
									if(listJsonObg.has("zj")){
										String zj = (listJsonObg.get("zj") + "").replaceAll("\"", "");
										handler.post(new Runnable() {
											@Override
											public void run() {
												zongjie.setText("总结: " + zj);
											}
										});
									}
									if(listJsonObg.has("xmname")){
										String xmnames = listJsonObg.get("xmname") + "";
										JSONArray xmNames = JsonUtil.jsonToJsonArray(xmnames);
										// Names, values and grade labels are each copied into a
										// fresh array of length 5; with fewer entries, the
										// remaining slots stay null or 0.
										String[] xmname = new String[5];
										for(int i = 0;i < xmNames.length();i++){
											try {
												Object obj = xmNames.get(i);
												xmname[i] = obj.toString();
											} catch (JSONException e) {
												e.printStackTrace();
											}
										}
										// The chart inputs are static fields on CreditScoreView,
										// so every instance shares them.
										CreditScoreView.titles = xmname;
									}
									if(listJsonObg.has("xmshuzhi")){
										String xmshuzhis = listJsonObg.get("xmshuzhi") + "";
										JSONArray xmshuzhis1 = JsonUtil.jsonToJsonArray(xmshuzhis);
										float[] xmshuzhi = new float[5];
										for(int i = 0;i < xmshuzhis1.length();i++){
											try {
												Object obj = xmshuzhis1.get(i);
												xmshuzhi[i] = Float.parseFloat(obj.toString());
											} catch (JSONException e) {
												e.printStackTrace();
											}
										}
										CreditScoreView.data = xmshuzhi;
									}
									if(listJsonObg.has("xmvalue")){
										String xmnames = listJsonObg.get("xmvalue") + "";
										JSONArray xmNames = JsonUtil.jsonToJsonArray(xmnames);
										String[] xmanem = new String[5];
										for(int i = 0;i < xmNames.length();i++){
											try {
												Object obj = xmNames.get(i);
												xmanem[i] = obj.toString();
											} catch (JSONException e) {
												e.printStackTrace();
											}
										}
										CreditScoreView.dengjis = xmanem;
									}
									if (listJsonObg.has("zongshuzhi")) {
										String maxValues = (listJsonObg.get("zongshuzhi") + "").replaceAll("\"", "");
										// zongshuzhi becomes the chart's maximum, and level
										// becomes its score text.
										CreditScoreView.maxValue = Float.parseFloat(maxValues);
									}
									if (listJsonObg.has("level")) {
										String score = (listJsonObg.get("level") + "").replaceAll("\"", "");
										CreditScoreView.score = score;
									}
									// The redraw is posted only after every static chart field
									// above has been assigned.
									handler.post(new Runnable() {
										@Override
										public void run() {
											creditScoreView.invalidate();
										}
									});
									if(listJsonObg.has("wzxx")){
										// wzxx is a list of groups, each with a title, a size and
										// an array of detail entries that become flat rows.
										List<YingXiaoOutModel> outModels = (List<YingXiaoOutModel>) JsonUtil.jsonToList(listJsonObg.get("wzxx").toString(), new TypeToken<List<YingXiaoOutModel>>(){}.getType());
										int a = 0;
										final List<YingXiaoModel> newRows = new ArrayList<YingXiaoModel>();
										for(int k = 0;k < outModels.size();k++){
											// a accumulates the group sizes; each running total is
											// put in map as the position where the next group's
											// header appears.
											int aa = Integer.parseInt(outModels.get(k).getSize());
											a = a+aa;
											map.put(a, true);
											for(int j = 0 ;j < outModels.get(k).getDetail().length;j++){
												YingXiaoModel model = new YingXiaoModel();
												model.setTheme(outModels.get(k).getTitle());
												model.setDetail(outModels.get(k).getDetail()[j].getDetail());
												model.setTitle(outModels.get(k).getDetail()[j].getTitle());
												model.setNum(outModels.get(k).getDetail()[j].getNum());
												model.setAnnue(outModels.get(k).getDetail()[j].getAnnue());
												// Rows are collected here, then appended to whatever
												// the adapter already holds on the main thread just
												// before the single refresh.
												newRows.add(model);
											}
										}
										handler.post(new Runnable() {
											@Override
											public void run() {
												for (YingXiaoModel row : newRows) {
													adapter.addData(row);
												}
												adapter.notifyDataSetChanged();
											}
										});
									}
								}
							}
						}
						public void executeSuccess() {
						}
						public void executeFailure(String error) {
						}
					});
		}catch(Exception e){
			
		}
	}
	/**
	 * Any id other than the three layouts registered in initview falls through without action.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;

		case R.id.zhanshilayout:
			creditscoreView.setVisibility(View.VISIBLE);
			break;
		case R.id.shouqilayout:
			creditscoreView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

}
