/*
 * Shows a paged, pull-to-refresh list of contracts fetched from the contractlist service (type 0,
 * 25 per page), and lets the user phone a counterparty or open a contract screen from each row.
 * onResume and the XRecyclerView callbacks set currPage and call getdata. getdata's callback
 * parses total and contractList, and setAdapter then clears the rows on refresh and appends into
 * listmodel, the list the inner adapter reads. hideRefresh stops the spinners and redraws after
 * each success or failure callback. Row clicks pick the target activity and a "type" extra from
 * coop, tradeType, whether party C's name is set, which party's mobile is the signed-in one, and
 * which sign times are set.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.CallPhoneListener;
import com.bradadex.model.GoucheModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.XRecyclerView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements LoadingListener so the list's pull-down and scroll-to-end gestures arrive as
 * onRecyclerRefresh and onRecyclerLoadMore.
 */
public class JinxinzhongFragment extends Fragment implements XRecyclerView.LoadingListener {
	private XRecyclerView list;
	private Activity activity;
	private JinxinzhongAdapter adapter = null;
	/**
	 * One-based page number sent to the server; refresh resets it to 1 and load-more adds 1.
	 */
	private int currPage = 1;
	/**
	 * Row count from the last reply's "total". Load-more asks for another page only while this is
	 * nonzero and above the rows held. It keeps its old value when a reply's total can't be
	 * parsed.
	 */
	private int total = 0;
	/**
	 * Set by the delayed refresh so setAdapter drops old rows before adding page 1. Load-more and
	 * hideRefresh clear it.
	 */
	boolean isRefresh = false;
	/**
	 * Public, so it may be set before the view is made; used for the HTTP call and for dialing.
	 */
	public Context context;
	/**
	 * Holds only the page parsed from the latest reply; execute replaces it with an empty list
	 * before parsing each reply.
	 */
	private List<GoucheModel> carxiaofei = new ArrayList<GoucheModel>();
	/**
	 * Every row shown, in display order. The adapter both reads and changes it, and removeall
	 * swaps in a new list rather than clearing this one.
	 */
	private List<GoucheModel> listmodel = new ArrayList<GoucheModel>();

	private TextView nodatatext;
	/**
	 * Optional; it receives the two-number choice for contracts with a party C, and while it is
	 * null those taps do nothing.
	 */
	CallPhoneListener listener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void setListener(CallPhoneListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View v = inflater.inflate(R.layout.fragment_jinxingzhong, container, false);
		// Fetches getContext only when no context was supplied earlier, so one set from outside is
		// kept.
		if (context == null) {
			context = getContext();
		}
		list = (XRecyclerView) v.findViewById(R.id.list);
		nodatatext = (TextView) v.findViewById(R.id.nodatatext);
		
		adapter = new JinxinzhongAdapter();
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		list.setLayoutManager(mLayoutManager);
		list.setLoadingListener(this);
		list.setAdapter(adapter);
		list.setItemAnimator(new DefaultItemAnimator());
		return v;
	}

	@Override
	public void onAttach(Activity activity) {
		// Kept for runOnUiThread in hideRefresh and as the source class context for every contract
		// intent.
		this.activity = activity;
		super.onAttach(activity);
	}

	@Override
	public void onResume() {
		// Loads only when no rows are held, so coming back to this fragment keeps the loaded rows
		// instead of fetching again.
		if (adapter.getItemCount() <= 0) {
			getdata();
		}
		super.onResume();
	}

	/**
	 * Posts to the main thread so the list is touched there whichever thread calls this.
	 * notifyDataSetChanged here is the only redraw, since the adapter's add and remove methods
	 * never notify.
	 */
	private void hideRefresh() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				isRefresh = false;
				list.refreshComplete();
				list.footerView.hide();
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onRecyclerRefresh() {
		// Both state changes happen inside the delayed runnable, so isRefresh and the reset to
		// page 1 take effect only when the request is sent. new Handler() posts to the looper of
		// the thread that calls this.
		new Handler().postDelayed(new Runnable() {// 500毫秒后执行Runnable中的run方法
					@Override
					public void run() {
						isRefresh = true;
						currPage = 1;
						if (adapter != null) {
							// Hides the empty-state text while reloading; executeSuccess shows it
							// again if nothing comes back.
							nodatatext.setVisibility(View.GONE);
						}
						getdata();
					}
				}, 500);
	}

	@Override
	public void onRecyclerLoadMore() {
		isRefresh = false;
		// Example: with total 60 and 50 rows held, currPage goes from 2 to 3 and is requested.
		// With 60 rows held, or total still 0, no request is made and only the footer is hidden.
		if(total != 0 && total > adapter.getItemCount()){
			currPage = currPage+1;
			getdata();
		}
		else{
			hideRefresh();
		}
	}

	/**
	 * Builds a GET query from the signed-in mobile and token, the current page, a fixed type "0"
	 * and page size 25. execute parses the reply, executeSuccess applies it to the views, and
	 * executeFailure only stops the spinners.
	 */
	private void getdata() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("currPage", "" + currPage);
		map.put("type", "0");
		map.put("pageSize", "" + 25);
		CustomerHttpClient.execute(context, HxServiceUrl.contractlist, map, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						// Reset first, so a page from an earlier reply is never appended twice. An
						// empty or unparsable reply leaves this empty.
						carxiaofei = new ArrayList<GoucheModel>();
						if (result != null && !result.equals("")) {
							JsonObject object = JsonUtil.jsonToGoogleJsonObject(result);
							if (object == null) {
								// For a reply that isn't a JSON object, it returns with carxiaofei
								// empty and total unchanged.
								return;
							}
							if (object.has("total")) {
								// Concatenation uses the JsonElement's JSON text. A number such as
								// 60 parses, but a quoted string keeps its quotes and fails
								// parseInt, leaving total as it was.
								String texttotal = "" + object.get("total");
								try {
									total = Integer.parseInt(texttotal);
								} catch (Exception e) {
								}
							}
							if (object.has("contractList")) {
								// The array is turned back into JSON text and parsed again as a
								// list. The TypeToken supplies GoucheModel as the element type at
								// runtime.
								String contractlist = "" +object.get("contractList");
								Type type = new TypeToken<List<GoucheModel>>() {
								}.getType();
								List<GoucheModel> lists = JsonUtil.jsonToList(
										contractlist, type);
								// Only the latest page is kept here; setAdapter appends it to the
								// rows already shown. If a reply has no contractList, or it can't
								// be parsed, the page stays empty and nothing is added.
								if (lists != null) {
									carxiaofei = lists;
								}
							}
						}
					}

					@Override
					public void executeSuccess() {
						// Checked before setAdapter runs, so it looks at the rows held before this
						// page is applied. An empty later page while rows are showing keeps the
						// text hidden.
						if (carxiaofei.size() <= 0 && adapter != null && adapter.getItemCount() <=0) {
							nodatatext.setVisibility(View.VISIBLE);
						} else {
							nodatatext.setVisibility(View.GONE);
						}
						// setAdapter changes listmodel first; hideRefresh then posts the redraw
						// that shows the change.
						setAdapter(carxiaofei);
						hideRefresh();
					}

					@Override
					public void executeFailure(String error) {
						hideRefresh();
					}
				});
	}

	/**
	 * Clears on refresh, then appends each row whose id isn't already held. For example, a page of
	 * 25 with 3 ids already present adds 22. The setrefresh flag is then true only for 0 or 1
	 * rows.
	 */
	private void setAdapter(List<GoucheModel> list) {
		if (isRefresh) {
			adapter.removeall();
		}
		for (int i = 0; i < list.size(); i++) {
			GoucheModel car = list.get(i);
			adapter.addCar(car);
		}
		if (adapter.getItemCount() < 2) {
			this.list.setrefresh(true);
		} else {
			this.list.setrefresh(false);
		}
	}

	/**
	 * Reads the outer listmodel directly, so setAdapter and these helpers share one list. None of
	 * its changing methods notify the RecyclerView.
	 */
	class JinxinzhongAdapter extends RecyclerView.Adapter<ViewHolder> {

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.hetongjinxingzhongitem, parent, false);
			ViewHolder vh = new ViewHolder(view);
			return vh;
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, final int position) {
			// Every field and both click listeners are cleared first because holders are recycled.
			// Otherwise a row whose memo fails to parse would show, and open, the previous row's
			// contract.
			final GoucheModel cv = listmodel.get(position);
			holder.pinpai.setText("");
			holder.buyman.setText("");
			holder.hetongleixing.setText("");
			holder.tubiao.setBackgroundResource(0);
			holder.hetongzhuangtai.setText("");
			holder.hetongshijian.setText("");
			holder.contractlayout.setOnClickListener(null);
			holder.zhengtilayout.setOnClickListener(null);
			if (cv != null) {
				String memo = cv.getMemo();
				// A row is filled only when memo holds JSON that parses into a GoucheModel; else
				// it stays blank. The names A, B and C come from that parsed memo, not from cv.
				if (null != memo && !memo.equals("")) {
					final GoucheModel gouCheModel = (GoucheModel) JsonUtil.jsonToBean(memo, GoucheModel.class);
					if (gouCheModel != null) {
						holder.pinpai.setText("品牌型号: " + cv.getTitle());
						final String nameA = gouCheModel.getNameA();
						final String nameB = gouCheModel.getNameB();
						final String nameC = gouCheModel.getNameC();
						// For coop "1", all three names are shown whether or not C is empty. For
						// "2", C is shown only when nameC is set. Any other coop, empty included,
						// is shown as a two-party sale with seller and buyer.
						if (!TextUtils.isEmpty(cv.getCoop()) && cv.getCoop().equals("1")) {
							holder.buyman.setText("卖方甲方:" + nameA + "   合车乙方:" + nameB+ "   合车丙方:" + nameC );
							holder.hetongleixing.setText("二手车辆合车合同");
							holder.tubiao.setBackgroundResource(R.drawable.contract_icon_pact);
							// 合车合同
						} else if (!TextUtils.isEmpty(cv.getCoop()) && cv.getCoop().equals("2")){
							if(TextUtils.isEmpty(nameC)){
								holder.buyman.setText("合车甲方:" + nameA + "   合车乙方:" + nameB );
							}else{
								holder.buyman.setText("合车甲方:" + nameA + "   合车乙方:" + nameB + "   合车丙方:" + nameC);
							}
							holder.hetongleixing.setText("二手车辆合车合同");
							holder.tubiao.setBackgroundResource(R.drawable.contract_icon_pact);
						} else {
							holder.buyman.setText("卖方:" + nameA + "  买方:" + nameB);
							holder.hetongleixing.setText("二手车辆买卖合同");
							holder.tubiao.setBackgroundResource(R.drawable.contract_icon_buy);
						}
						holder.hetongzhuangtai.setText("" + cv.getContractstate());
						String createTime = cv.getCreateTime();
						if (!TextUtils.isEmpty(createTime)) {
							// createTime is read as epoch milliseconds and formatted in the
							// device's default time zone. A non-numeric value throws
							// NumberFormatException, which nothing here catches.
							Date data = new Date(Long.parseLong(createTime));
							SimpleDateFormat format = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss");
							String time = format.format(data);
							holder.hetongshijian.setText(time);
						} else {
							holder.hetongshijian.setText("");
						}
						// Picks the numbers to dial. The whole body is in one try block, so a null
						// mobile that throws on equals or toString just ends the tap with nothing
						// dialed.
						holder.contractlayout.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								try {
									String tradeType = cv.getTradeType();
									// With tradeType "0", coop 1 and coop 2 behave alike: when
									// nameC is set the listener is offered B and C, else B is
									// dialed directly.
									if (!TextUtils.isEmpty(cv.getCoop()) && cv.getCoop().equals("1")) {
										if (!TextUtils.isEmpty(tradeType)&& tradeType.equals("0")) {
											if(!TextUtils.isEmpty(nameC)){
												if(listener != null){
													listener.call("乙方: ", cv.getMobileB(), "丙方: ", cv.getMobileC());
												}
											}else{
												callPhone(cv.getMobileB().toString().trim());
											}
										} else {
											// Otherwise the signed-in mobile decides. As B, the
											// user is offered A and C, or A alone is dialed when
											// there is no C. As C, the user is offered A and B.
											// Matching neither does nothing.
											if(cv.getMobileB().equals(BradaDexApplication.appmobile)){
												if(!TextUtils.isEmpty(nameC)){
													if(listener != null){
														listener.call("甲方: ", cv.getMobileA(), "丙方: ", cv.getMobileC());
													}
												}else{
													callPhone(cv.getMobileA().toString().trim());
												}
											}else if(cv.getMobileC().equals(BradaDexApplication.appmobile)){
												if(listener != null){
													listener.call("甲方: ", cv.getMobileA(), "乙方: ", cv.getMobileB());
												}
											}
										}
										// 合车合同
									} else if(!TextUtils.isEmpty(cv.getCoop()) && cv.getCoop().equals("2")){
										if (!TextUtils.isEmpty(tradeType)&& tradeType.equals("0")) {
											if(!TextUtils.isEmpty(nameC)){
												if(listener != null){
													listener.call("乙方: ", cv.getMobileB(), "丙方: ", cv.getMobileC());
												}
											}else{
												callPhone(cv.getMobileB().toString().trim());
											}
										} else {
											if(cv.getMobileB().equals(BradaDexApplication.appmobile)){
												if(!TextUtils.isEmpty(nameC)){
													if(listener != null){
														listener.call("甲方: ", cv.getMobileA(), "丙方: ", cv.getMobileC());
													}
												}else{
													callPhone(cv.getMobileA().toString().trim());
												}
											}else if(cv.getMobileC().equals(BradaDexApplication.appmobile)){
												if(listener != null){
													listener.call("甲方: ", cv.getMobileA(), "乙方: ", cv.getMobileB());
												}
											}
										}
									}else{
										// For a plain sale, tradeType "0" dials party B, and any
										// other tradeType dials party A.
										if (!TextUtils.isEmpty(tradeType)&& tradeType.equals("0")) {
											callPhone(cv.getMobileB().toString().trim());
										} else {
											callPhone(cv.getMobileA().toString().trim());
										}
									}
								} catch (Exception e) {
								}
							}
						});
						
						// Opens a contract screen. Coop "1" uses HecheHetongActivityDianzi except
						// when fully signed, coop "2" always uses NewHecheHetongActivityDianzi,
						// and any other coop uses GoucheHetongActivityDianzi. The type extra is 1
						// or 2 by signing progress, 3 or 4 for user B, 5 or 6 for user C, and 8
						// when all have signed.
						holder.zhengtilayout.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								String tradeType = cv.getTradeType();
								if (context == null) {
									context = getContext();
								}
								if (!TextUtils.isEmpty(cv.getCoop()) && cv.getCoop().equals("1")) {
									if (!TextUtils.isEmpty(tradeType)&& tradeType.equals("0")) {
										if(!TextUtils.isEmpty(nameC)){
											// 三方
											if(TextUtils.isEmpty(cv.getSignBTime()) && TextUtils.isEmpty(cv.getSignCTime())){
												Intent intent = new Intent();
												intent.setClass(activity, HecheHetongActivityDianzi.class);
												intent.putExtra("id", cv.getStrId());
												intent.putExtra("type", "1");
												intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												startActivity(intent);
											}else if(!TextUtils.isEmpty(cv.getSignBTime()) && !TextUtils.isEmpty(cv.getSignCTime()) && !TextUtils.isEmpty(cv.getSignATime())){
												// 全部签名
												Intent intent = new Intent();
												intent.setClass(activity,NewHecheHetongActivityDianzi.class);
												intent.putExtra("id",cv.getStrId());
												intent.putExtra("type", "8");
												intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												startActivity(intent);
											} else{
												Intent intent = new Intent();
												intent.setClass(activity, HecheHetongActivityDianzi.class);
												intent.putExtra("id", cv.getStrId());
												intent.putExtra("type", "2");
												intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												startActivity(intent);
											}
										}else{
											// 两方
											if(TextUtils.isEmpty(cv.getSignBTime())){
												// 签B
												Intent intent = new Intent();
												intent.setClass(activity, HecheHetongActivityDianzi.class);
												intent.putExtra("id", cv.getStrId());
												intent.putExtra("type", "1");
												intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												startActivity(intent);
											}else if(!TextUtils.isEmpty(cv.getSignBTime()) && !TextUtils.isEmpty(cv.getSignATime())){
												Intent intent = new Intent();
												intent.setClass(activity,NewHecheHetongActivityDianzi.class);
												intent.putExtra("id",cv.getStrId());
												intent.putExtra("type", "8");
												intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												startActivity(intent);
											}else{
												Intent intent = new Intent();
												intent.setClass(activity, HecheHetongActivityDianzi.class);
												intent.putExtra("id", cv.getStrId());
												intent.putExtra("type", "2");
												intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												startActivity(intent);
											}
										}
									} else {
										// The B check and the C check are separate try blocks
										// rather than an else-if, so a NullPointerException from a
										// null mobileB still lets the C check run. A user matching
										// neither opens nothing.
										try {
											if(cv.getMobileB().equals(BradaDexApplication.appmobile)){
												// Type 3 while B hasn't signed and 8 once all three
												// have. Otherwise it is 4, for example when B has
												// signed and A or C hasn't.
												if (TextUtils.isEmpty(cv.getSignBTime())) {
													Intent intent = new Intent();
													intent.setClass(activity,HecheHetongActivityDianzi.class);
													intent.putExtra("id",cv.getStrId());
													intent.putExtra("type", "3");
													intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
													startActivity(intent);
												} else if(!TextUtils.isEmpty(cv.getSignBTime()) && !TextUtils.isEmpty(cv.getSignCTime()) && !TextUtils.isEmpty(cv.getSignATime())){
													// 全部签名
													Intent intent = new Intent();
													intent.setClass(activity,NewHecheHetongActivityDianzi.class);
													intent.putExtra("id",cv.getStrId());
													intent.putExtra("type", "8");
													intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
													startActivity(intent);
												} else {
													Intent intent = new Intent();
													intent.setClass(activity,HecheHetongActivityDianzi.class);
													intent.putExtra("id",cv.getStrId());
													intent.putExtra("type", "4");
													intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
													startActivity(intent);
												}
											}
										} catch (Exception e) {
										}
										try {
											// Mirrors the B case for party C: type 5 while C
											// hasn't signed, 8 once all three have, 6 otherwise.
											// TextUtils keeps a null mobileC from throwing.
											if(!TextUtils.isEmpty(cv.getMobileC()) && cv.getMobileC().equals(BradaDexApplication.appmobile)){
												if (TextUtils.isEmpty(cv.getSignCTime())) {
													Intent intent = new Intent();
													intent.setClass(activity,HecheHetongActivityDianzi.class);
													intent.putExtra("id",cv.getStrId());
													intent.putExtra("type", "5");
													intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
													startActivity(intent);
												} else if(!TextUtils.isEmpty(cv.getSignBTime()) && !TextUtils.isEmpty(cv.getSignCTime()) && !TextUtils.isEmpty(cv.getSignATime())){
													// 全部签名
													Intent intent = new Intent();
													intent.setClass(activity,NewHecheHetongActivityDianzi.class);
													intent.putExtra("id",cv.getStrId());
													intent.putExtra("type", "8");
													intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
													startActivity(intent);
												} else {
													Intent intent = new Intent();
													intent.setClass(activity,HecheHetongActivityDianzi.class);
													intent.putExtra("id",cv.getStrId());
													intent.putExtra("type", "6");
													intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
													startActivity(intent);
												}
											}
										} catch (Exception e) {
										}
									}
									// 合车合同
								}else if(!TextUtils.isEmpty(cv.getCoop()) && cv.getCoop().equals("2")){
									// Same decision tree as coop "1", except every branch opens
									// NewHecheHetongActivityDianzi, types 1 and 2 included.
									if (!TextUtils.isEmpty(tradeType)&& tradeType.equals("0")) {
										if(!TextUtils.isEmpty(nameC)){
											// 三方
											if(TextUtils.isEmpty(cv.getSignBTime()) && TextUtils.isEmpty(cv.getSignCTime())){
												Intent intent = new Intent();
												intent.setClass(activity, NewHecheHetongActivityDianzi.class);
												intent.putExtra("id", cv.getStrId());
												intent.putExtra("type", "1");
												intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												startActivity(intent);
											}else if(!TextUtils.isEmpty(cv.getSignBTime()) && !TextUtils.isEmpty(cv.getSignCTime()) && !TextUtils.isEmpty(cv.getSignATime())){
												// 全部签名
												Intent intent = new Intent();
												intent.setClass(activity,NewHecheHetongActivityDianzi.class);
												intent.putExtra("id",cv.getStrId());
												intent.putExtra("type", "8");
												intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												startActivity(intent);
											} else{
												Intent intent = new Intent();
												intent.setClass(activity, NewHecheHetongActivityDianzi.class);
												intent.putExtra("id", cv.getStrId());
												intent.putExtra("type", "2");
												intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												startActivity(intent);
											}
										}else{
											// 两方
											if(TextUtils.isEmpty(cv.getSignBTime())){
												// 签B
												Intent intent = new Intent();
												intent.setClass(activity, NewHecheHetongActivityDianzi.class);
												intent.putExtra("id", cv.getStrId());
												intent.putExtra("type", "1");
												intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												startActivity(intent);
											}else if(!TextUtils.isEmpty(cv.getSignBTime()) && !TextUtils.isEmpty(cv.getSignATime())){
												Intent intent = new Intent();
												intent.setClass(activity,NewHecheHetongActivityDianzi.class);
												intent.putExtra("id",cv.getStrId());
												intent.putExtra("type", "8");
												intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												startActivity(intent);
											}else{
												Intent intent = new Intent();
												intent.setClass(activity, NewHecheHetongActivityDianzi.class);
												intent.putExtra("id", cv.getStrId());
												intent.putExtra("type", "2");
												intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												startActivity(intent);
											}
										}
									} else {
										try {
											if(cv.getMobileB().equals(BradaDexApplication.appmobile)){
												if (TextUtils.isEmpty(cv.getSignBTime())) {
													Intent intent = new Intent();
													intent.setClass(activity,NewHecheHetongActivityDianzi.class);
													intent.putExtra("id",cv.getStrId());
													intent.putExtra("type", "3");
													intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
													startActivity(intent);
												} else if(!TextUtils.isEmpty(cv.getSignBTime()) && !TextUtils.isEmpty(cv.getSignCTime()) && !TextUtils.isEmpty(cv.getSignATime())){
													// 全部签名
													Intent intent = new Intent();
													intent.setClass(activity,NewHecheHetongActivityDianzi.class);
													intent.putExtra("id",cv.getStrId());
													intent.putExtra("type", "8");
													intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
													startActivity(intent);
												} else {
													Intent intent = new Intent();
													intent.setClass(activity,NewHecheHetongActivityDianzi.class);
													intent.putExtra("id",cv.getStrId());
													intent.putExtra("type", "4");
													intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
													startActivity(intent);
												}
											}
										} catch (Exception e) {
										}
										try {
											if(!TextUtils.isEmpty(cv.getMobileC()) && cv.getMobileC().equals(BradaDexApplication.appmobile)){
												if (TextUtils.isEmpty(cv.getSignCTime())) {
													Intent intent = new Intent();
													intent.setClass(activity,NewHecheHetongActivityDianzi.class);
													intent.putExtra("id",cv.getStrId());
													intent.putExtra("type", "5");
													intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
													startActivity(intent);
												} else if(!TextUtils.isEmpty(cv.getSignBTime()) && !TextUtils.isEmpty(cv.getSignCTime()) && !TextUtils.isEmpty(cv.getSignATime())){
													// 全部签名
													Intent intent = new Intent();
													intent.setClass(activity,NewHecheHetongActivityDianzi.class);
													intent.putExtra("id",cv.getStrId());
													intent.putExtra("type", "8");
													intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
													startActivity(intent);
												} else {
													Intent intent = new Intent();
													intent.setClass(activity,NewHecheHetongActivityDianzi.class);
													intent.putExtra("id",cv.getStrId());
													intent.putExtra("type", "6");
													intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
													startActivity(intent);
												}
											}
										} catch (Exception e) {
										}
									}
								}
								else{
									// tradeType "0" also passes type 1 and party A's name and ID
									// card number, read from the parsed memo rather than from cv.
									// Other trade types pass only the two ids.
									if (!TextUtils.isEmpty(tradeType)
											&& tradeType.equals("0")) {
										{
											Intent intent = new Intent();
											intent.setClass(activity,
													GoucheHetongActivityDianzi.class);
											intent.putExtra("id", cv.getStrId());
											// "id" carries getStrId and "carid" carries getId.
											intent.putExtra("carid", cv.getId());
											intent.putExtra("type", "1");
											intent.putExtra("name", gouCheModel.getNameA());
											intent.putExtra("idcode", gouCheModel.getIdcardA());
											intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											startActivity(intent);
										}
									} else {
										Intent intent = new Intent();
										intent.setClass(activity,
												GoucheHetongActivityDianzi.class);
										intent.putExtra("id", cv.getStrId());
										intent.putExtra("carid", cv.getId());
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(intent);
									}
								}
							}
						});
					}
				}
			}
		}

		@Override
		public int getItemCount() {
			return listmodel.size();
		}

		/**
		 * Removes by index without notifying, so the caller must trigger a redraw; an index out of
		 * range throws.
		 */
		public void remove(int position) {
			listmodel.remove(position);
		}

		public void removeall() {
			// Assigns a fresh list to the outer listmodel field, so any other reference to the old
			// list still sees the old rows.
			listmodel = new ArrayList<GoucheModel>();
		}

		/**
		 * Inserts at the top instead of appending, and skips the row when its id is already held.
		 */
		public void addCar(GoucheModel course, int position) {
			if (!isExisted(course)) {
				listmodel.add(0, course);
			}
		}

		/**
		 * Linear scan by id, so adding a page of 25 to n held rows costs about 25n comparisons. A
		 * held row with a null id throws NullPointerException.
		 */
		public boolean isExisted(GoucheModel car) {
			for (GoucheModel carModel : listmodel) {
				if (carModel.getId().equals(car.getId())) {
					return true;
				}
			}
			return false;
		}

		public void addCar(GoucheModel course) {
			if (!isExisted(course)) {
				listmodel.add(course);
			}
		}
	}

	/**
	 * Looks each row's views up once when the row is inflated, so binding doesn't search the
	 * layout again.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		TextView pinpai;
		TextView buyman;
		TextView hetongleixing;
		ImageView tubiao;
		TextView hetongzhuangtai;
		TextView hetongshijian;
		LinearLayout zhengtilayout;
		RelativeLayout contractlayout;

		public ViewHolder(View view) {
			super(view);
			zhengtilayout = (LinearLayout) view.findViewById(R.id.zhengtilayout);
			pinpai = (TextView) view.findViewById(R.id.pinpai);
			buyman = (TextView) view.findViewById(R.id.buyman);
			hetongleixing = (TextView) view.findViewById(R.id.hetongleixing);
			tubiao = (ImageView) view.findViewById(R.id.tubiao);
			hetongzhuangtai = (TextView) view.findViewById(R.id.hetongzhuangtai);
			hetongshijian = (TextView) view.findViewById(R.id.hetongshijian);
			contractlayout = (RelativeLayout) view.findViewById(R.id.contractlayout);
		}
	}

	/**
	 * Opens the dialer with the number filled in; the user places the call. Empty or null input
	 * does nothing, and a null context or a missing dialer is absorbed by the catch.
	 */
	public void callPhone(String phone) {
		if (TextUtils.isEmpty(phone)) {
			return;
		}
		// Dashes are removed only from numbers starting with 400: "400-123-4567" becomes
		// "4001234567", while other numbers keep theirs.
		if (phone.startsWith("400")) {
			phone = phone.replace("-", "");
		}
		if (phone.indexOf("转") >= 0) {
			// "转" marks an extension and becomes "#", so "0101234转88" becomes "0101234#88".
			// Uri.fromParts encodes the whole number as the scheme-specific part, so the "#" stays
			// in the number instead of being read as a fragment.
			phone = phone.replace("转", "#");
		}
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_DIAL); // android.intent.action.DIAL
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			intent.setData(Uri.fromParts("tel", phone, null));
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}
}
