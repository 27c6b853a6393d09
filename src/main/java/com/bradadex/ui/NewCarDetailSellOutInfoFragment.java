/*
 * Shows a dealer's cars requested from mobile/hisgarage.json with state "1" as a one-column list,
 * 25 cars per page, and writes their count into one pair of labels handed in by the host.
 * onCreateView binds the adapter to list and requests page 1, and each response appends the parsed
 * cars on the UI thread. The count comes from carlistsize2 and also sets total, which limits
 * loadmore. loadmore advances currentpage only while no load is running, and endFailedLoad undoes
 * that step when the request fails.
 */
package com.bradadex.ui;

import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.model.CarModel;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.UserModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ScrollGridLayoutManager;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.XRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCarDetailSellOutInfoFragment extends Fragment implements OnClickListener {

	XRecyclerView carlist;
	/**
	 * Left null by the no-arg constructor. getcarlist reads it without a null check.
	 */
	private UserModel usermodel;
	private ArrayList<CarModel> list = new ArrayList<CarModel>();
	private int currentpage =1;//当前页
	/**
	 * Set from carlistsize2. It stays 0 until a response arrives, so loadmore does nothing before
	 * then.
	 */
	int total =0;//总数据
	CommonAdapterRecyclerView adapter;
	private TextView guoqitext,guoqicheyuantext;//过期车源
	/**
	 * Set by loadmore and cleared either after a parsed page is appended or by endFailedLoad.
	 */
	private boolean isloading = false;
	/**
	 * Read at tap time: "0" selects one statistic prefix and any other value selects the other.
	 */
	private String viewType = "0";//页面类型

	public NewCarDetailSellOutInfoFragment() {
		
	}

	/**
	 * Either label may be null. The count update is skipped unless both are set.
	 */
	public NewCarDetailSellOutInfoFragment(UserModel model,TextView guoqitext, TextView guoqicheyuantext) {
		this.usermodel = model;
		this.guoqitext = guoqitext;
		this.guoqicheyuantext = guoqicheyuantext;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 刚开始将fragment没有提供界面，都会调用这个方法
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_carsellinfo, container, false);
		carlist = (XRecyclerView) view.findViewById(R.id.carlist);
		carlist.setrefresh(true);
		// The list does not scroll vertically on its own, and further pages come only through
		// loadmore.
		carlist.setLayoutManager(new ScrollGridLayoutManager(BaseActivity.activity, 1){
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		// Bound to list, which addData grows as pages arrive.
		adapter = new CommonAdapterRecyclerView<CarModel>(BaseActivity.activity, R.layout.newcarsellitem, list) {

			@Override
			protected void convert(ViewHolderRecyclerView viewHolder,
                                final CarModel toolModel, final int position) {

				final String googleSmallPic = toolModel.getFirstSmallPic();

				viewHolder.getView(R.id.zuiwaichenglayout).setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putString("carid", ""+toolModel.getId());
						//统计码：前缀 + 两位位置
						if("0".equals(viewType)){
							// Two-digit position suffix: position 7 gives "020707" and position 15
							// gives "020715".
							if(position<10){
								bundle.putString("statistic", "0207"+"0"+position);
							}else{
								bundle.putString("statistic", "0207"+position);
							}
						}else{
							if(position<10){
								bundle.putString("statistic", "0210"+"0"+position);
							}else{
								bundle.putString("statistic", "0210"+position);
							}
						}
						// Uses the fragment's host activity rather than BaseActivity.activity for
						// the jump.
						CommonJumpParams commonJumpParams = new CommonJumpParams(getActivity(), ActivityJumpUtil.jumpTypeArray[123]);
						commonJumpParams.setBundle(bundle);
						ActivityJumpUtil.commonJump(commonJumpParams);
					}
				});

				try {
					Uri uri2 = googleSmallPic == null ? null : Uri.parse(googleSmallPic);
					((SimpleDraweeView)viewHolder.getView(R.id.car_list_item_img)).setImageURI(uri2);
				} catch (Exception e) {
				}

				// Each field is wrapped on its own, so one failing getter leaves only that view
				// untouched.
				try {
					String name = toolModel.getTitle();
					((TextView)viewHolder.getView(R.id.brandtitle)).setText(""+name);
				} catch (Exception e) {
				}
				try {
					// Forced visible on each bind, so a recycled holder never keeps it hidden.
					viewHolder.getView(R.id.fl_parent).setVisibility(View.VISIBLE);
					// Uses the short area name. Example: "B" with journey "3" gives "B/3万公里", and
					// an empty area with an empty journey gives "--".
					String locaiton = "--";
					if(!TextUtils.isEmpty(toolModel.getShortAreaName())){
						locaiton = toolModel.getShortAreaName();
					}
					if(!TextUtils.isEmpty(toolModel.getJourney())){
						if(locaiton.equals("--")){
							locaiton = toolModel.getJourney()+"万公里";
						}else{
							locaiton = locaiton+"/"+toolModel.getJourney()+"万公里";
						}

					}
					((TextView)viewHolder.getView(R.id.location)).setText(locaiton);
				} catch (Exception e) {
				}

				try {
					if (TextUtils.isEmpty(toolModel.getXjTime())) {
						((TextView)viewHolder.getView(R.id.publishtime)).setText("--");
					} else {
						((TextView)viewHolder.getView(R.id.publishtime)).setText(toolModel.getXjTime() + "更新");
					}
				} catch (Exception e) {
				}

				try {
					// "0", "面议" or an empty value show "面议". Otherwise "8" shows "8万".
					if (!TextUtils.isEmpty(toolModel.getMoney()) && !toolModel.getMoney().equals("0") && !toolModel.getMoney().equals("面议")) {
						((TextView)viewHolder.getView(R.id.price)).setText(String.valueOf(toolModel.getMoney() + "万"));
					} else {
						((TextView)viewHolder.getView(R.id.price)).setText("面议");
					}
				} catch (Exception e) {

				}

				if (TextUtils.isEmpty(toolModel.getVideoUrl())) {
					viewHolder.getView(R.id.iv_has_video).setVisibility(View.GONE);
				} else {
					viewHolder.getView(R.id.iv_has_video).setVisibility(View.VISIBLE);
				}
			}
		};

		carlist.setAdapter(adapter);

		getcarlist();
		return view;
	}

	@Override
	public void onClick(View v) {
	}



	protected void getcarlist() {
		// Any exception while building or sending the request, such as a null usermodel, is
		// swallowed here and no request is sent.
		try{
			Map<String, String> parames = new HashMap<String, String>();
			parames.put("currPage", String.valueOf(currentpage));
			parames.put("id", "" + usermodel.getId());
			parames.put("pageSize", "25");
			// Asks for state "1", where the other list fragment asks for state "0".
			parames.put("state", "1");
			parames.put("appmobile", usermodel.getMobliePhone());

			CustomerHttpClient.execute(BaseActivity.activity, SystemConstant.HTTP_SERVICE_URL + "mobile/hisgarage.json", parames, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

				@Override
				public void execute(String result) {
					try {

						JsonObject json = JsonUtil.jsonToGoogleJsonObject(result);

						if (json != null) {
							// Here a single key sets both total and the label text. An unparsable
							// value leaves total, and so the label, at its previous number.
							if(json.has("carlistsize2")){
								final String pageinfo = json.get("carlistsize2")+"";
								try {
									total =Integer.parseInt(pageinfo);
								} catch (Exception e) {
								}
								BaseActivity.activity.runOnUiThread(new Runnable(){
									@Override
									public void run() {
										if(guoqitext!=null&&guoqicheyuantext!=null){
											guoqitext.setText("过期车源("+total+"辆)");
											guoqicheyuantext.setText("过期车源("+total+"辆)");
										}
									}
								});
							}

							// A missing carlist is treated as a failed page.
							if (json.has("carlist")) {
								Type type = new TypeToken<List<CarModel>>() {
								}.getType();
								final ArrayList carList = (ArrayList) JsonUtil.jsonToList("" + json.get("carlist"), type);

								BaseActivity.activity.runOnUiThread(new Runnable(){
									@Override
									public void run() {
										// A null parse result ends the load the same way as a
										// failed request.
										if (carList != null) {
											for(int i=0;i<carList.size();i++){
												adapter.addData(carList.get(i));
											}
											adapter.notifyDataSetChanged();
											// A parsed list clears isloading; a failed response
											// clears it through endFailedLoad().
											isloading = false;
										} else {
											endFailedLoad();
										}
									}
								});
							} else {
								endFailedLoad();
							}
						} else {
							endFailedLoad();
						}
					} catch (Exception e) {
						endFailedLoad();
					}
				}

				@Override
				public void executeSuccess() {
				}

				@Override
				public void executeFailure(String result) {
					endFailedLoad();
				}
			});
		}catch(Exception e){

		}

	}

	/**
	 * Returns currentpage to the page last loaded, so a retry asks for the same page. Page 1 is
	 * never lowered, because onCreateView requests it with isloading false.
	 */
	private void endFailedLoad() {
		if (isloading) {
			currentpage--;
			isloading = false;
		}
	}
	
	public void loadmore(){
		// Example: with total 30, the first page shows 25 rows, so page 2 is requested. Once 30
		// rows are shown, no further request is made.
		if(!isloading&&adapter!=null&&adapter.getItemCount()<total){
			isloading = true;
			currentpage = currentpage+1;
			getcarlist();
		}
	}
}
