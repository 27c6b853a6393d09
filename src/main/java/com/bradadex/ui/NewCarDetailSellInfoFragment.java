/*
 * Shows a dealer's cars requested from mobile/hisgarage.json with state "0" as a one-column list,
 * 25 cars per page, and writes car counts into three pairs of labels handed in by the host.
 * onCreateView binds the adapter to list and requests page 1. Each response is read in the HTTP
 * callback, while label updates and appended rows are posted to the UI thread. loadmore moves
 * currentpage forward and requests again only while no load is running and fewer rows are shown
 * than total. endFailedLoad undoes that step when the paged request fails.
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

public class NewCarDetailSellInfoFragment extends Fragment implements OnClickListener {

	XRecyclerView carlist;
	private ArrayList<CarModel> list = new ArrayList<CarModel>();
	/**
	 * The page number sent as currPage, starting at 1. loadmore raises it before its request, and
	 * endFailedLoad lowers it again if that request fails.
	 */
	private int currentpage =1;//当前页
	/**
	 * Set from carlistsize. loadmore stops once the adapter holds this many rows, and because the
	 * value stays 0 until the first response arrives, loadmore does nothing before then.
	 */
	int total =0;//总数据 
	CommonAdapterRecyclerView adapter;
	private UserModel usermodel = new UserModel();//车商数据
	/**
	 * True only from loadmore until its request ends, either through the success branch or through
	 * endFailedLoad. The page-1 request from onCreateView runs with it false.
	 */
	private boolean isloading = false;
	private TextView zaishoutext,zaishoucheyuantext;//在售车源
	private TextView guoqitext,guoqicheyuantext;//过期车源
	private TextView pifatext,pifacheyuantext;//批发车源
	/**
	 * Read when a row is tapped, not when it is bound. "0" picks one statistic prefix and any
	 * other value picks the other.
	 */
	private String viewType = "0";//页面类型

	public NewCarDetailSellInfoFragment() {
		
	}
	
	/**
	 * The label views belong to the host. Any pair left null, as with the no-arg constructor, is
	 * skipped when counts arrive.
	 */
	public NewCarDetailSellInfoFragment(UserModel model,TextView zaishoutext,TextView zaishoucheyuantext,TextView guoqitext,TextView guoqicheyuantext,TextView pifatext,TextView pifacheyuantext ) {
		this.usermodel = model;
		this.zaishoutext = zaishoutext;
		this.zaishoucheyuantext = zaishoucheyuantext;
		this.guoqitext = guoqitext;
		this.guoqicheyuantext = guoqicheyuantext;
		this.pifatext = pifatext;
		this.pifacheyuantext = pifacheyuantext;
	}
	
	

	public String getViewType() {
		return viewType;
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
		// Vertical scrolling is turned off on the list itself, so pages after the first arrive
		// only when loadmore is called.
		carlist.setLayoutManager(new ScrollGridLayoutManager(BaseActivity.activity, 1){
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		// The adapter wraps list, so addData in the response handler grows the same rows the list
		// shows.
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
							// Positions under 10 get a leading zero. Position 3 gives "020503" and
							// position 12 gives "020512". From position 100 on, the suffix has
							// three digits.
							if(position<10){
								bundle.putString("statistic", "0205"+"0"+position);
							}else{
								bundle.putString("statistic", "0205"+position);
							}
						}else{
							if(position<10){
								bundle.putString("statistic", "0208"+"0"+position);
							}else{
								bundle.putString("statistic", "0208"+position);
							}
						}
						CommonJumpParams commonJumpParams = new CommonJumpParams(BaseActivity.activity, ActivityJumpUtil.jumpTypeArray[123]);
						commonJumpParams.setBundle(bundle);
						ActivityJumpUtil.commonJump(commonJumpParams);
					}
				});

				// A null picture clears the image, so a row without one does not keep whatever
				// image its recycled holder last showed.
				try {
					Uri uri = googleSmallPic == null ? null : Uri.parse(googleSmallPic);
					((SimpleDraweeView)viewHolder.getView(R.id.car_list_item_img)).setImageURI(uri);
				} catch (Exception e) {
				}

				try {
					// Each field sits in its own try, so an exception skips only that view and
					// binding goes on with the rest.
					String name = toolModel.getTitle();
					((TextView)viewHolder.getView(R.id.brandtitle)).setText("" + name);
				} catch (Exception e) {
				}

				try {

					// Example: area "A" with journey "5" gives "A/5万公里". With no area, journey "5"
					// gives "5万公里". With neither, the text is "--".
					String locaiton = "--";
					if(!TextUtils.isEmpty(toolModel.getAreaName())){
						locaiton = toolModel.getAreaName();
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
					// Shows "--" without a time. Otherwise it shows the time followed by "更新".
					if (TextUtils.isEmpty(toolModel.getXjTime())) {
						((TextView)viewHolder.getView(R.id.publishtime)).setText("--");
					} else {
						((TextView)viewHolder.getView(R.id.publishtime)).setText(toolModel.getXjTime() + "更新");
					}
				} catch (Exception e) {
				}

				try {
					// An empty value, "0" and "面议" all display "面议". Any other value gets "万"
					// appended, so "12.5" shows "12.5万".
					if (!TextUtils.isEmpty(toolModel.getMoney()) && !toolModel.getMoney().equals("0") && !toolModel.getMoney().equals("面议")) {
						((TextView)viewHolder.getView(R.id.price)).setText(String.valueOf(toolModel.getMoney() + "万"));
					} else {
						((TextView)viewHolder.getView(R.id.price)).setText("面议");
					}
				} catch (Exception e) {

				}

				// The video marker is set both ways on every bind, so a recycled row never keeps
				// another car's marker.
				if (TextUtils.isEmpty(toolModel.getVideoUrl())) {
					viewHolder.getView(R.id.iv_has_video).setVisibility(View.GONE);
				} else {
					viewHolder.getView(R.id.iv_has_video).setVisibility(View.VISIBLE);
				}
			}
		};

		carlist.setAdapter(adapter);

		// Page 1 goes out with isloading false, so if it fails currentpage stays at 1.
		getcarlist();
		return view;
	}

	@Override
	public void onClick(View v) {
	}

	protected void getcarlist() {

		Map<String, String> parames = new HashMap<String, String>();
		parames.put("currPage", String.valueOf(currentpage));
		// With a null usermodel the request is sent without id and appmobile.
		if (usermodel != null) {
			parames.put("id", "" + usermodel.getId());
			parames.put("appmobile", usermodel.getMobliePhone());
		}
		parames.put("pageSize", "25");
		parames.put("state", "0");

		CustomerHttpClient.execute(BaseActivity.activity, SystemConstant.HTTP_SERVICE_URL + "mobile/hisgarage.json", parames, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

			@Override
			public void execute(String result) {
				try {

					JsonObject json = JsonUtil.jsonToGoogleJsonObject(result);

					if (json != null) {

						// The element's text form is parsed. If it does not parse as an integer,
						// total keeps its previous value, and the labels show that value.
						if(json.has("carlistsize")){
							String carlistsize = json.get("carlistsize")+"";
							try {
								total =Integer.parseInt(carlistsize);
							} catch (Exception e) {
							}
							// The label updates are posted with runOnUiThread so the views are
							// touched on the UI thread, whatever thread the callback runs on.
							BaseActivity.activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if(zaishoutext!=null&&zaishoucheyuantext!=null){
										zaishoutext.setText("在售车源("+total+"辆)");
										zaishoucheyuantext.setText("在售车源("+total+"辆)");
									}
								}
							});
						}
						if(json.has("carlistsize2")){
							// carlistsize2 and carlistsize3 only fill their labels, and only total
							// limits paging.
							final String pageinfo = json.get("carlistsize2")+"";
							BaseActivity.activity.runOnUiThread(new Runnable(){
								@Override
								public void run() {
									if(guoqitext!=null&&guoqicheyuantext!=null){
										guoqitext.setText("过期车源("+pageinfo+"辆)");
										guoqicheyuantext.setText("过期车源("+pageinfo+"辆)");
									}
								}
							});
						}
						if(json.has("carlistsize3")){
							final String pageinfo = json.get("carlistsize3")+"";
							BaseActivity.activity.runOnUiThread(new Runnable(){
								@Override
								public void run() {
									if(pifatext!=null&&pifacheyuantext!=null){
										pifatext.setText("批发车源("+pageinfo+"辆)");
										pifacheyuantext.setText("批发车源("+pageinfo+"辆)");
									}
								}
							});
						}

						// A response without carlist counts as a failed page, so a pending
						// loadmore step is rolled back.
						if (json.has("carlist")) {
							Type type = new TypeToken<List<CarModel>>() {
							}.getType();
							final ArrayList carList = (ArrayList) JsonUtil.jsonToList(json.get("carlist").toString(), type);

							BaseActivity.activity.runOnUiThread(new Runnable(){
								@Override
								public void run() {
									if (carList != null) {
										// New rows are appended after the existing ones, so the
										// rows from earlier pages keep their positions.
										for(int i=0;i<carList.size();i++){
											adapter.addData(carList.get(i));
										}
										adapter.notifyDataSetChanged();
										// isloading is cleared when a parsed list arrives; a
										// failed response clears it through endFailedLoad().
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
	}

	/**
	 * Rolls back the page step that loadmore took, so the next loadmore asks for the same page
	 * again. When isloading is false, as on the page-1 request, nothing changes.
	 */
	private void endFailedLoad() {
		if (isloading) {
			currentpage--;
			isloading = false;
		}
	}
	
	public void loadmore(){
		// Example: with total 60, after page 1 the adapter shows 25 rows and page 2 is requested.
		// At 50 rows page 3 is requested. At 60 rows the check fails and no request is sent.
		if(!isloading&&adapter!=null&&adapter.getItemCount()<total){
			isloading = true;
			currentpage = currentpage+1;
			getcarlist();
		}
	}
}
