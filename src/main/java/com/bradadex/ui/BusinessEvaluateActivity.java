/*
 * Shows a merchant's rating page: a company header, label tags and a list of evaluations fetched
 * from the server 25 at a time. Startup reads the intent extras and requests page 1. Each
 * successful response updates totalCount and phone, then the tags, the header and the list, in
 * that order. Scrolling to the bottom requests the next page while more remain. Deleting your own
 * evaluation takes three steps: the delete tap stores deleteId and opens a dialog, an EventBus
 * event then sends the request, and success reloads from page 1.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.EvaluatePicsAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.fragment.dialogfragment.DeleteEvaluateDialogFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.EvaluateDetailBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.ViewHolderRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessEvaluateActivity extends BaseActivity2 {

	
	private RelativeLayout rlBack;
	private SimpleDraweeView ivCompany;
	private TextView tvCompanyName;
	private TextView tvXingyu;
	private TextView tvRenZheng;
	private TextView tvGongShang;
	private TextView tvCompanyScore;
	private TextView tvEvaluateNum;
	private TextView tvContactBusiness;
	private TextView tvPublishEvaluate;
	private TagFlowLayout flowlayout;
	private RecyclerView rvEvaluate;
	private RelativeLayout rlExpand;
	private SmartRefreshLayout refresh_layout;
	
	private String userId;
	private String carId;
	private String loginName;
	private int currPage = 1;//当前页数
	private int totalCount = 0;//总条数

	private CommonAdapterRecyclerView evaluateListAdapter;
	/**
	 * Row data handed to the list adapter at construction; the adapter's clear and addlist calls
	 * decide what the rows show.
	 */
	private List<EvaluateDetailBean.EvaluationListBean> evaluateList = new ArrayList<>();
	/**
	 * At most the first 6 tag strings, shown while the tag area is collapsed; tagsAllArray holds
	 * every tag for the expanded state.
	 */
	private String[] tagArray;
	/**
	 * Merchant number from the last successful response, used by the contact button; hyphens are
	 * stripped from it in place when dialing.
	 */
	private String phone;
	private String[] tagsAllArray;
	/**
	 * Whether the tag area currently shows tagsAllArray (true) or tagArray (false); flipped on
	 * each tap of the expand row.
	 */
	private boolean isExpand = false;
	/**
	 * Id of the evaluation whose delete button was tapped last; it must be set before the EventBus
	 * delete event arrives, because that event carries no id.
	 */
	private String deleteId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_evaluate);
		// Registration comes before any request so the delete event from the dialog can reach this
		// instance; onDestroy unregisters so the bus stops holding the finished activity.
		EventBus.getDefault().register(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void initViews() {
		// findViews must run first, since the list setup below uses refresh_layout and rvEvaluate.
		findViews();
		initEvaluateRecyclerview();
		if(getIntent() != null) {
			userId = getIntent().getStringExtra("userId");
			carId = getIntent().getStringExtra("carId");
			loginName = getIntent().getStringExtra("loginName");
		}
		// Page size is always the string "25", and the load-more check multiplies currPage by the
		// same 25.
		getEvaluateDetail(userId, "25", currPage + "");
	}

	private void initEvaluateRecyclerview() {
		// Only bottom load-more is used; pull-to-refresh stays off, and reloading happens after a
		// delete.
		refresh_layout.setEnableRefresh(false);
		refresh_layout.setEnableLoadMore(true);
		refresh_layout.setEnableAutoLoadMore(true);
		refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				if(totalCount == 0){
					hideRefresh();
					refresh_layout.setEnableLoadMore(false);
				}
				// More pages remain while the total exceeds the rows already requested. With
				// totalCount 60: page 1 leads to 60 > 25, so page 2 is requested; then 60 > 50, so
				// page 3; then 60 > 75 is false, so loading stops and load-more is switched off.
				if (totalCount > currPage * 25) {
					currPage += 1;
					getEvaluateDetail(userId, "25", currPage + "");
				} else {
					hideRefresh();
					refresh_layout.setEnableLoadMore(false);
				}
			}
		});
		LinearLayoutManager manager = new LinearLayoutManager(this);
		rvEvaluate.setLayoutManager(manager);
		evaluateListAdapter = new CommonAdapterRecyclerView<EvaluateDetailBean.EvaluationListBean>(this,R.layout.item_evaluate_list,evaluateList) {
			@Override
			protected void convert(ViewHolderRecyclerView holder, EvaluateDetailBean.EvaluationListBean listBean, int position) {
				SimpleDraweeView ivUserHead = (SimpleDraweeView) holder.getView(R.id.iv_user_head);
				TextView tvUserName = (TextView) holder.getView(R.id.tv_user_name);
				XLHRatingBar ratingBar = (XLHRatingBar) holder.getView(R.id.ratingbar);
				TextView tvScore = (TextView) holder.getView(R.id.tv_score);
				TextView tvPublishTime = (TextView) holder.getView(R.id.tv_publish_time);
				final TextView tvComment = (TextView) holder.getView(R.id.tv_evalute_comment);
				final TextView tvLookAll = (TextView) holder.getView(R.id.tv_look_all);
				final TextView tvDelete = (TextView) holder.getView(R.id.tv_delete);
				TextView tvCarTitle = (TextView) holder.getView(R.id.tv_car_title);
				final ImageView iv_up_down = (ImageView) holder.getView(R.id.iv_up_down);
				RecyclerView rvPics = (RecyclerView) holder.getView(R.id.rv_evaluate_pics);
				ImageView ivShamEvaluate = (ImageView) holder.getView(R.id.iv_sham_evaluate);
				View viewShamEvaluateBg = holder.getView(R.id.view_sham_evaluate_bg);
				// Every branch here sets visibility both ways because row views are recycled and
				// would otherwise keep the previous row's state.
				if("1".equals(listBean.getIsFalse())) {
					ivShamEvaluate.setVisibility(View.VISIBLE);
					viewShamEvaluateBg.setVisibility(View.VISIBLE);
				} else {
					ivShamEvaluate.setVisibility(View.GONE);
					viewShamEvaluateBg.setVisibility(View.GONE);
				}
				if(TextUtils.isEmpty(listBean.getPics())){
					rvPics.setVisibility(View.GONE);
				} else {
					rvPics.setVisibility(View.VISIBLE);
					initEvaluatePicsRecycler(rvPics,listBean.getPics());
				}
				if(!TextUtils.isEmpty(listBean.getPhoto())){
					ivUserHead.setImageURI(Uri.parse(listBean.getPhoto()));
				}else{
					ivUserHead.setImageURI(Uri.parse("res:///"+R.drawable.c2b_icon_default_photo));
				}
				ivUserHead.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Bundle bundle = new Bundle();
						bundle.putString("mobile", "" + listBean.getMobile());
						CommonJumpParams commonJumpParams = new CommonJumpParams(
								BusinessEvaluateActivity.this,
								ActivityJumpUtil.jumpTypeArray[122]);
						commonJumpParams.setBundle(bundle);
						ActivityJumpUtil.commonJump(commonJumpParams);
					}
				});
				tvUserName.setText(listBean.getName());
				ratingBar.setEnabled(false);
				ratingBar.setRating(listBean.getScore());//设置的评分
				tvScore.setText(listBean.getScore() + "分");
				// create_time is passed to the Date constructor, so it is read as epoch
				// milliseconds; it is shown as year-month-day in the device's default time zone.
				Date date=new Date(listBean.getCreate_time());
				tvPublishTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
				tvComment.setText(listBean.getComment());
				// The expanded flag lives on the bean, not the view, so a row keeps its expanded
				// or collapsed state when it scrolls away and is rebound.
				tvComment.setMaxLines(listBean.isLookAll() ? 100 : 4);
				iv_up_down.setImageResource(listBean.isLookAll() ? R.drawable.arrow_up_gray : R.drawable.arrow_down_gray);
				if(TextUtils.isEmpty(listBean.getMobile())){
					tvDelete.setVisibility(View.GONE);
				} else if(BradaDexApplication.appmobile.equals(listBean.getMobile())){
					tvDelete.setVisibility(View.VISIBLE);
					tvDelete.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							deleteId = listBean.getId();
							DeleteEvaluateDialogFragment deleteEvaluateDialogFragment = new DeleteEvaluateDialogFragment();
							deleteEvaluateDialogFragment.show(getSupportFragmentManager(), "DeleteEvaluateDialogFragment");
						}
					});
				} else {
					tvDelete.setVisibility(View.GONE);
				}
				// "Look all" and its arrow show only when the comment, once laid out,
				// has 3 or more lines.
				tvComment.post(new Runnable() {
					@Override
					public void run() {
						if(tvComment.getLineCount() < 3){
							tvLookAll.setVisibility(View.GONE);
							iv_up_down.setVisibility(View.GONE);
						} else {
							tvLookAll.setVisibility(View.VISIBLE);
							iv_up_down.setVisibility(View.VISIBLE);
						}
					}
				});
				tvLookAll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						//切换评论的展开/收起状态
						boolean b =listBean.isLookAll();
						listBean.setLookAll(!b);
						if (listBean.isLookAll()) {
							tvComment.setMaxLines(100);
							iv_up_down.setImageResource(R.drawable.arrow_up_gray);
						} else {
							tvComment.setMaxLines(4);
							iv_up_down.setImageResource(R.drawable.arrow_down_gray);
						}
					}
				});
				tvCarTitle.setText(listBean.getCarTitle());
				// The right-hand car block is hidden when the evaluation has no car id, so the
				// jump below is never started with an empty carid.
				if(TextUtils.isEmpty(listBean.getCarid())){
					holder.getView(R.id.rl_right).setVisibility(View.GONE);
				}else{
					holder.getView(R.id.rl_right).setVisibility(View.VISIBLE);
					holder.getView(R.id.rl_right).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							CommonJumpParams commonJumpParams = new CommonJumpParams(
									BusinessEvaluateActivity.this,
									"123");
							Bundle bundle = new Bundle();
							bundle.putString("carid", listBean.getCarid());
							commonJumpParams.setBundle(bundle);
							ActivityJumpUtil.commonJump(commonJumpParams);
						}
					});
				}
			}

			@Override
			public int getItemViewType(int position) {
				return super.getItemViewType(position);
			}
		};
		rvEvaluate.setAdapter(evaluateListAdapter);

	}

	private void initEvaluatePicsRecycler(RecyclerView rvDetailPics, String pics) {
		// Both scroll directions are turned off so the picture grid sizes to its content inside
		// the list row and doesn't take scroll gestures from the outer list.
		GridLayoutManager layoutManager = new GridLayoutManager(this, 3) {
			@Override
			public boolean canScrollHorizontally() {
				return false;
			}

			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		rvDetailPics.setFocusable(false);
		rvDetailPics.setNestedScrollingEnabled(false);
		rvDetailPics.setLayoutManager(layoutManager);
		final List<String> picList = new ArrayList<>();
		// Picture URLs come as one comma-separated string: "a,b,c" gives three cells and "a" gives
		// one.
		if (pics.contains(",")) {
			String[] split = pics.split(",");
			for (int i = 0; i < split.length; i++) {
				picList.add(split[i]);
			}
		} else {
			picList.add(pics);
		}
		EvaluatePicsAdapter evaluatePicsAdapter = new EvaluatePicsAdapter(this,picList);
		rvDetailPics.setAdapter(evaluatePicsAdapter);
		evaluatePicsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The viewer receives every URL of this evaluation under "reg" plus the tapped
				// index, so it can open on that picture and page through the rest.
				Intent intent = new Intent(BusinessEvaluateActivity.this, ViewPagerActivityFor4SDian.class);
				String[] mResources = new String[picList.size()];
				for (int i = 0; i < picList.size(); i++) {
					mResources[i] = picList.get(i);
				}
				intent.putExtra("reg", mResources);
				intent.putExtra("position", position);
				startActivity(intent);
			}
		});
	}

	private void initFlowLayout(final String[] tags) {
		final LayoutInflater mInflater = LayoutInflater.from(this);
		// Each tag is inflated from its own layout with the flow layout as parent but not
		// attached, so the tag adapter adds it itself.
		flowlayout.setAdapter(new TagAdapter<String>(tags) {
			@Override
			public View getView(FlowLayout parent, int position, String s) {
				TextView tv = (TextView) mInflater.inflate(R.layout.layout_flow_tag, flowlayout, false);
				tv.setText(s);
				return tv;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.rl_flowlayout_expand:
			// Expanding or collapsing rebuilds the flow layout with a new adapter over the other
			// array; the tag strings are not recomputed.
			isExpand = !isExpand;
			if(isExpand){
				initFlowLayout(tagsAllArray);
			} else {
				initFlowLayout(tagArray);
			}
			break;
		case R.id.tv_contact_business:
			if(!TextUtils.isEmpty(phone)) {
				census(517);
				// Hyphens are removed before building the tel: URI, so "010-1234" dials "0101234";
				// ACTION_DIAL only opens the dialer with the number filled in and does not place
				// the call.
				phone = phone.replace("-", "");
				Intent intentContact = new Intent();
				intentContact.setAction(Intent.ACTION_DIAL);
				Uri data = Uri.parse("tel:" + phone);
				intentContact.setData(data);
				startActivity(intentContact);
			} else {
				showToast("暂无商家联系方式",0);
			}
			break;
		case R.id.tv_publish_evaluate:
			//跳转到发表评价页面
			census(518);
			Intent intent = new Intent();
			intent.setClass(BusinessEvaluateActivity.this, PublishEvaluateActivity.class);
			intent.putExtra("loginName",loginName);
			intent.putExtra("userId",userId);
			intent.putExtra("carId",carId);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void deleteEvaluateEvent(EventBusSkip skip) {
		if (skip == null) {
			return;
		}
		// Only action 86 starts a delete, and it uses whatever deleteId was stored by the last
		// delete tap.
		if (skip.action == 86) {
			//删除评价
			deleteEvaluate(deleteId);
		}
	}

	private void getEvaluateDetail(String userId, String pageSize, String currPage) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("id", userId);
		params.put("pageSize", pageSize);
		params.put("currPage", currPage);
		CustomerHttpClient.execute(this, HxServiceUrl.EVALUATE_DETAIL, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void executeSuccess() {

			}

			@Override
			public void execute(final String result) {
				// The callback may arrive off the main thread, so all view and field updates are
				// posted to the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The loading indicator stops before any checks, so every early return
						// below still ends the spinner.
						hideRefresh();
						if(TextUtils.isEmpty(result)){
							showToast("获取数据失败",0);
							return;
						}
						EvaluateDetailBean evaluateDetailBean = new Gson().fromJson(result,EvaluateDetailBean.class);
						if(evaluateDetailBean == null){
							showToast("获取数据失败",0);
							return;
						}
						// A response that parses but whose message is not "success" is treated
						// like an empty one: nothing on screen changes.
						if(!"success".equals(evaluateDetailBean.getMessage())){
							showToast("获取数据失败",0);
							return;
						}
						// totalCount is refreshed from every page, so the next load-more decision
						// uses the server's latest count.
						totalCount = evaluateDetailBean.getEvaluationCount();
						if(evaluateDetailBean.getUser() != null){
							phone = evaluateDetailBean.getUser().getMobile();
						}
						initFlowTags(evaluateDetailBean);
						initCompanyInfo(evaluateDetailBean);
						initEvaluateList(evaluateDetailBean);
					}
				});

			}

			@Override
			public void executeFailure(String message) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The client follows a failure with execute(""), which stops the indicator
						// and shows the toast; only the page advanced for this request is undone.
						if (BusinessEvaluateActivity.this.currPage > 1) {
							BusinessEvaluateActivity.this.currPage -= 1;
						}
					}
				});
			}
		});
	}

	/**
	 * The label list is read by index, and each tag is the title followed directly by its count,
	 * e.g. title "Fast" with count 3 gives "Fast3". With 8 labels, tagArray gets the first 6 and
	 * tagsAllArray all 8; with 4 labels both arrays hold the same 4.
	 */
	private void initFlowTags(EvaluateDetailBean bean){
		if(bean.getLableMap() == null) {
			rlExpand.setVisibility(View.GONE);
			return;
		}
		int length = bean.getLableMap().size();
		if(length < 6) {
			tagArray = new String[length];
		} else {
			tagArray = new String[6];
		}
		tagsAllArray = new String[length];
		for (int i = 0; i < length; i++) {
			if(i < 6){
				tagArray[i] = bean.getLableMap().get(i).getTitle() + bean.getLableMap().get(i).getCount();
			}
			tagsAllArray[i] = bean.getLableMap().get(i).getTitle() + bean.getLableMap().get(i).getCount();

		}
		initFlowLayout(tagArray);
	}

	private void initEvaluateList(EvaluateDetailBean bean) {
		tvEvaluateNum.setText("(" +bean.getEvaluationCount() + ")" );
		// currPage decides replace versus append. Page 1 (first load, or reload after a delete)
		// empties the list before adding, while later pages append to the rows already shown.
		if (currPage == 1) {
			evaluateList.clear();
			if (bean.getEvaluationList() != null && bean.getEvaluationList().size() > 0) {
				evaluateListAdapter.clear();
				evaluateListAdapter.addlist(bean.getEvaluationList());
			}
			evaluateListAdapter.notifyDataSetChanged();
		} else {
			if (bean.getEvaluationList() != null && bean.getEvaluationList().size() > 0) {
				evaluateListAdapter.addlist(bean.getEvaluationList());
			}
			evaluateListAdapter.notifyDataSetChanged();
		}
	}

	private void initCompanyInfo(EvaluateDetailBean bean) {
		if(!TextUtils.isEmpty(bean.getUserPhoto())){
			ivCompany.setImageURI(Uri.parse(bean.getUserPhoto()));
		}
		tvCompanyName.setText(bean.getCompany());
		// A zero score is written as "0" because the "#.0" pattern has no required integer digit;
		// it would render 0.5 as ".5", and it rounds 4.56 to "4.6".
		if(bean.getEvaluateScore() == 0f || bean.getEvaluateScore() == 0){
			tvCompanyScore.setText("0");
		}else{
			DecimalFormat df=new DecimalFormat("#.0");
			tvCompanyScore.setText(df.format(bean.getEvaluateScore()));
		}


		// The credit line is hidden when empty; once hidden it stays hidden, because the non-empty
		// branch sets text without making it visible.
		if(!TextUtils.isEmpty(bean.getCredit())){
			tvXingyu.setText("信誉值："+bean.getCredit());
		}else{
			tvXingyu.setVisibility(View.GONE);
		}

		if("1".equals(bean.getBusiness())){
			tvGongShang.setVisibility(View.VISIBLE);
		}else{
			tvGongShang.setVisibility(View.GONE);
		}

		if("1".equals(bean.getVerifycompany())){
			tvRenZheng.setVisibility(View.VISIBLE);
		}else{
			tvRenZheng.setVisibility(View.GONE);
		}
	}


	/**
	 * Sends the delete for one evaluation id with the same token and mobile parameters as the
	 * detail request; the result is checked on the UI thread.
	 */
	private void deleteEvaluate(String id){
		Map<String, String> params = new HashMap<String, String>();
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("id", id);
		CustomerHttpClient.execute(this, HxServiceUrl.DELETE_EVALUATE, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void executeSuccess() {

			}

			@Override
			public void execute(final String result) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(TextUtils.isEmpty(result)){
							showToast("删除失败",0);
							return;
						}
						try {
							JSONObject obj = new JSONObject(result);
							// Success requires a "message" key equal to "success"; any other body,
							// or text that isn't JSON, shows the failure toast.
							if(obj.has("message") && "success".equals(obj.getString("message"))) {
								showToast("删除成功",0);
								// Resetting to page 1 makes the reload replace the list rather
								// than append, so the deleted row disappears.
								currPage = 1;
								//刷新页面
								getEvaluateDetail(userId, "25", currPage + "");
							} else {
								showToast("删除失败",0);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							showToast("删除失败",0);
						}
					}
				});
			}

			@Override
			public void executeFailure(String message) {

			}
		});
	}

	private void findViews() {
		refresh_layout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
		rlBack = (RelativeLayout) findViewById(R.id.rl_back);
		ivCompany = (SimpleDraweeView) findViewById(R.id.iv_company_head);
		tvCompanyName = (TextView) findViewById(R.id.tv_companyname);
		tvXingyu = (TextView) findViewById(R.id.tv_xingyu);
		tvRenZheng = (TextView) findViewById(R.id.tv_renzheng);
		tvGongShang = (TextView) findViewById(R.id.tv_gongshang);
		tvCompanyScore = (TextView) findViewById(R.id.tv_company_score);
		tvEvaluateNum = (TextView) findViewById(R.id.tv_evaluate_num);
		tvContactBusiness = (TextView) findViewById(R.id.tv_contact_business);
		tvPublishEvaluate = (TextView) findViewById(R.id.tv_publish_evaluate);
		flowlayout = (TagFlowLayout) findViewById(R.id.flowlayout);
		rlExpand = (RelativeLayout) findViewById(R.id.rl_flowlayout_expand);
		rvEvaluate = (RecyclerView) findViewById(R.id.rv_evaluate);
		// All four click targets go to this activity's onClick, which dispatches on the view id.
		rlBack.setOnClickListener(this);
		tvContactBusiness.setOnClickListener(this);
		tvPublishEvaluate.setOnClickListener(this);
		rlExpand.setOnClickListener(this);
	}

	/**
	 * The work is posted to the UI thread so this can be called from any callback; the null check
	 * covers a call made before findViews has set the layout.
	 */
	private void hideRefresh(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				invisiLoading();
				if(refresh_layout != null){
					refresh_layout.finishLoadMore();
				}
			}
		});
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}
}
