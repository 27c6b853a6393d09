/*
 * Shows a server-side list of contracts, 25 per page, and lets the user pay for, confirm receipt
 * of, upload documents for, open, or phone about each one. getdata fetches the page number in
 * currPage. Its callback stores the parsed page in carxiaofei, and setAdapter merges that page
 * into the adapter, clearing the adapter first when isRefresh is set. hideRefresh then ends the
 * list's loading state on the UI thread. getinfo keeps accountInfoModel and accountMoney current,
 * and the row pay button and the overlay submit button read both. contractid carries the chosen
 * row from the pay button to the submit button.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.CallPhoneListener;
import com.bradadex.model.AccountInfoModel;
import com.bradadex.model.AccountMoney;
import com.bradadex.model.GoucheModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YiqianshuFragment extends Fragment implements XRecyclerView.LoadingListener, View.OnClickListener {
	/**
	 * Holds every row shown so far across pages; carxiaofei holds only the most recently parsed
	 * page.
	 */
	private YiqianshuAdaptet adapter = null;
	private XRecyclerView list;
	private int currPage = 1;
	/**
	 * Server-reported row count, kept at 0 until a response carries "total"; onRecyclerLoadMore
	 * compares it with the adapter size to decide whether another page exists.
	 */
	private int total = 0;
	/**
	 * When true, the next setAdapter empties the adapter before adding, so a reload replaces rows
	 * instead of appending.
	 */
	boolean isRefresh = false;
	private List<GoucheModel> carxiaofei = new ArrayList<GoucheModel>();
	public Context context;
	private TextView nodatatext;
	private RelativeLayout accountchargetips;
	private RelativeLayout toumingmengban;
	private EditText jineshuru;
	private TextView zhifutext;
	private RelativeLayout tijiaolayout;
	private AccountMoney accountMoney;
	/**
	 * Set by a row's pay button to that row's strId and read by the overlay's submit button, so
	 * the overlay always pays for the last row whose pay button was tapped.
	 */
	private String contractid = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	CallPhoneListener listener;
	public void setListener(CallPhoneListener listener){
		this.listener=listener;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_jinxingzhong,
				container, false);
		// Falls back to the activity-wide context when the host has not set one; later dialogs,
		// toasts and intents all use this field.
		if (context == null) {
			context = BaseActivity.context;
		}

		list = (XRecyclerView) view.findViewById(R.id.list);
		nodatatext = (TextView) view.findViewById(R.id.nodatatext);
		nodatatext.setText("暂无数据");
		adapter = new YiqianshuAdaptet();
		LinearLayoutManager manager1 = new LinearLayoutManager(context);
		manager1.setOrientation(LinearLayoutManager.VERTICAL);
		list.setLayoutManager(manager1);
		list.setLoadingListener(this);
		list.setAdapter(adapter);
		list.setItemAnimator(new DefaultItemAnimator());
		accountchargetips = (RelativeLayout) view.findViewById(R.id.accountchargetips);
		// The overlay's backdrop and its submit button both route to this fragment's onClick,
		// which tells them apart by view id.
		toumingmengban = (RelativeLayout) accountchargetips.findViewById(R.id.toumingmengban);
		toumingmengban.setOnClickListener(this);
		jineshuru = (EditText) accountchargetips.findViewById(R.id.jineshuru);
		zhifutext = (TextView) accountchargetips.findViewById(R.id.zhifutext);
		tijiaolayout = (RelativeLayout) accountchargetips.findViewById(R.id.tijiaolayout);
		tijiaolayout.setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		// Hides the payment overlay and loads the first page only when no rows exist yet, so
		// returning to the screen keeps the current list. Account info is fetched on every resume
		// so the balance check sees fresh values.
		accountchargetips.setVisibility(View.GONE);
		if (adapter.getItemCount()<=0) {
			getdata();
		}
		getinfo();
		super.onResume();
	}

	//刷新
	public void hide() {
		// Refreshes account data, then reloads page 1 in replace mode, as a pull-to-refresh does.
		getinfo();
		accountchargetips.setVisibility(View.GONE);
		isRefresh = true;
		currPage = 1;
		if (adapter != null) {
			nodatatext.setVisibility(View.GONE);
		}
		getdata();

	}
	private AccountInfoModel accountInfoModel;
	private void getinfo() {
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("appmobile", BradaDexApplication.appmobile);
			map.put("apptoken", BradaDexApplication.apptoken);
			CustomerHttpClient.execute(context,
					HxServiceUrl.getbarguserinfo, map,
					CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(String resultString) {
							JsonObject json = JsonUtil.jsonToGoogleJsonObject(resultString);
							// Calling toString on a JSON string element keeps its quotes, so the
							// expected value is compared with quotes included. On any other
							// message, or a failure, the previous account data stays in place.
							if (json != null && json.has("message") && (""+json.get("message")).equals("\"success\"")) {
								if(json.has("bargUserInfo")){
									String info = ""+json.get("bargUserInfo");
									accountInfoModel = (AccountInfoModel) JsonUtil.jsonToBean(info, AccountInfoModel.class);
									
								}
								if(json.has("bargAccount")){
									String info = ""+json.get("bargAccount");
									accountMoney = (AccountMoney) JsonUtil.jsonToBean(info, AccountMoney.class);
								}
							}
						}
		
						@Override
						public void executeSuccess() {
						}
		
						@Override
						public void executeFailure(String fail) {
		
						}
					});
		} catch (Exception e) {
		}
		
	}
	private void hideRefresh() {
		// Runs the view work through the activity's UI thread so it is valid whichever thread
		// delivers the HTTP callback. It is called on success, on failure and when load-more
		// stops, so the loading indicator always ends.
		BaseActivity.activity.runOnUiThread(new Runnable() {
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
		isRefresh = true;
		currPage = 1;
		if (adapter != null) {
			nodatatext.setVisibility(View.GONE);
		}
		getdata();
	}

	@Override
	public void onRecyclerLoadMore() {
		isRefresh = false;
		// For example, with total 60 and 50 rows loaded (pages 1 and 2), currPage becomes 3 and
		// the last 10 rows are requested. Once 60 rows are present, or total is still 0, loading
		// stops here.
		if (total == 0 || total <= adapter.getItemCount()) {
			hideRefresh();
			return;
		}
		currPage++;
		getdata();
	}

	private void getdata() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("currPage", currPage + "");
		// type "1" and pageSize 25 are fixed, so page n covers rows 25(n-1)+1 through 25n on the
		// server side.
		map.put("type", "1");
		map.put("pageSize", 25 + "");
		CustomerHttpClient.execute(context, HxServiceUrl.contractlist, map,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {
						// setAdapter reads whatever carxiaofei holds at this moment, so it depends
						// on execute having parsed the page already. The empty text shows only
						// when both the new page and the adapter are empty.
						if (carxiaofei.size() <= 0
								&& adapter != null
								&& adapter.getItemCount() <= 0) {
							nodatatext.setVisibility(View.VISIBLE);
						} else {
							nodatatext.setVisibility(View.GONE);
						}
						
						setAdapter(carxiaofei);
						hideRefresh();
					}

					@Override
					public void executeFailure(String fail) {
						hideRefresh();
					}

					@Override
					public void execute(String resultString) {
						// Reset first, so a response that cannot be parsed yields an empty page
						// rather than re-adding the previous one.
						carxiaofei = new ArrayList<GoucheModel>();
						if (!resultString.equals("") && resultString != null) {
							JsonObject json = JsonUtil
									.jsonToGoogleJsonObject(resultString);
							if (json == null) {
								return;
							}
							if (json.has("total")) {
								total = Integer.parseInt(json.get("total")
										.toString());
							}
							if (json.has("contractList")) {
								List<GoucheModel> list = JsonUtil.jsonToList(""+json.get("contractList"), new TypeToken<List<GoucheModel>>(){}.getType());
								// This replaces the last parsed page rather than appending to it.
								// The adapter accumulates rows across pages. If a response has no
								// contractList, or it can't be parsed, the page stays empty.
								if (list != null) {
									carxiaofei = list;
								}
							}
						}
					}
				});
	}
	
	private void setAdapter(List<GoucheModel> cards) {
		if (isRefresh) {
			adapter.removeall();
		}
		// addCar skips models whose id is already present, so a page fetched twice does not
		// duplicate rows.
		for (int i = 0; i < cards.size(); i++) {
			GoucheModel car = cards.get(i);
			adapter.addCar(car);
		}
		// The list's setrefresh flag is turned on only while fewer than two rows are shown.
		if (adapter.getItemCount() < 2) {
			list.setrefresh(true);
		} else {
			list.setrefresh(false);
		}
	}
	class YiqianshuAdaptet extends RecyclerView.Adapter<ViewHolder> {
		private List<GoucheModel> list = new ArrayList<GoucheModel>();
		@Override
		public ViewHolder onCreateViewHolder(
				ViewGroup parent, int viewType) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			View itemview=inflater.inflate(R.layout.hetongqianshuitem, parent,false);
			ViewHolder viewHolder = new ViewHolder(itemview);
			return viewHolder;
		}
		@Override
		public void onBindViewHolder(final ViewHolder holder, int position) {
			
			// Names A and B come from the JSON held in memo. Without a parsable memo the method
			// returns with the row left blank.
			final GoucheModel cv = list.get(position);
			// Clears text and listeners first, because a recycled holder would otherwise keep the
			// previous row's content and click actions when one of the early returns below is
			// taken.
			holder.pinpai.setText("");
			holder.buyman.setText("");
			holder.hetongshijian.setText("");
			holder.jinemiaosu.setText("");
			holder.zhengtilayout.setOnClickListener(null);
			holder.calllayout.setOnClickListener(null);
			holder.calllayoutlayout.setOnClickListener(null);
			holder.paylayout.setOnClickListener(null);
			holder.tradesuccesslayout.setOnClickListener(null);
			holder.uplaodlayout.setOnClickListener(null);
			if (cv ==  null) {
				return;
			}
			String memo = cv.getMemo();
			if (memo == null || memo.equals("")) {
				return;
			}
			final GoucheModel model =  (GoucheModel) JsonUtil.jsonToBean(memo, GoucheModel.class);
			if (model ==  null) {
				return;
			}
			final String streetmsg = cv.getCreateTime();
			if (!TextUtils.isEmpty(streetmsg)) {
				// createTime must be epoch milliseconds written as decimal digits; for example "0"
				// formats as the epoch start in the device's time zone.
				Date date = new Date(Long.parseLong(streetmsg));
				SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String time = sdf.format(date);
				holder.hetongshijian.setText(time);
			}else {
				holder.hetongshijian.setText("");
			}
			
			final String nameA = model.getNameA();
			final String nameB = model.getNameB();
			final String tradetype = cv.getTradeType();
			final String moneystate = cv.getMoneystate();
			final String barg_state = cv.getBarg_state();
			// tradeType "0" gives the seller's view: the upload button appears only when
			// barg_state is "1". Any other tradeType gives the buyer's view, where the pay button
			// hides once moneystate is "2".
			if (!TextUtils.isEmpty(tradetype) && tradetype.equals("0")) {
				holder.buymanlayout.setVisibility(View.GONE);
				holder.sellmanlayout.setVisibility(View.VISIBLE);
				holder.jinemiaosu.setText(""+cv.getDescribe());
				if (!TextUtils.isEmpty(barg_state) && barg_state.equals("1")) {
					holder.uplaodlayout.setVisibility(View.VISIBLE);
				}else {
					holder.uplaodlayout.setVisibility(View.GONE);
				}
			}else {
				holder.buymanlayout.setVisibility(View.VISIBLE);
				holder.sellmanlayout.setVisibility(View.GONE);
				holder.jinemiaosu.setText(""+cv.getDescribe());
				if (!TextUtils.isEmpty(moneystate) && moneystate.equals("2")) {
					holder.paylayout.setVisibility(View.GONE);
				}else {
					holder.paylayout.setVisibility(View.VISIBLE);
				}
				// barg_state "3" or "4" offers the receipt confirmation. "5" hides both that and
				// the pay button, even if moneystate would have shown pay.
				if (!TextUtils.isEmpty(barg_state) && barg_state.equals("3")) {
					holder.tradesuccesslayout.setVisibility(View.VISIBLE);
				}else if (!TextUtils.isEmpty(barg_state) && barg_state.equals("4")) {
					holder.tradesuccesslayout.setVisibility(View.VISIBLE);
				}else if (!TextUtils.isEmpty(barg_state) && barg_state.equals("5")) {
					holder.tradesuccesslayout.setVisibility(View.GONE);
					holder.paylayout.setVisibility(View.GONE);
				}else {
					holder.tradesuccesslayout.setVisibility(View.GONE);
				}
			}
			holder.buyman.setText("卖方:"+nameA+"  买方:"+nameB);
			holder.pinpai.setText("品牌型号: "+ cv.getTitle());
			
			holder.calllayout.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						
						// Each side dials the other party: the seller view calls mobileB and the
						// buyer view calls mobileA. A null number is swallowed by the catch, so
						// the tap does nothing.
						if (!TextUtils.isEmpty(tradetype) && tradetype.equals("0")) {
							callPhone(cv.getMobileB().toString().trim());
						}else {
							callPhone(cv.getMobileA().toString().trim());
						}
					} catch (Exception e) {
					}
				}
			});
			holder.calllayoutlayout.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						String tradeType = cv.getTradeType();
						if (!TextUtils.isEmpty(tradeType) && tradeType.equals("0")) {
							callPhone(cv.getMobileB().toString().trim());
						}else {
							callPhone(cv.getMobileA().toString().trim());
						}
					} catch (Exception e) {
					}
				}
			});
			holder.paylayout.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Nothing happens until getinfo has produced a state. State "0" only shows a
					// notice, and state "2" is ignored. Any other state opens the overlay with
					// this row's description and remembers its id.
					if (accountInfoModel != null && !TextUtils.isEmpty(accountInfoModel.getState())) {
						if (accountInfoModel.getState().equals("0")) {//审核中
							Toast.makeText(context, "个人信息审核中",Toast.LENGTH_SHORT).show();
						}else if (!accountInfoModel.getState().equals("2")) {
							contractid = cv.getStrId();
							zhifutext.setText(cv.getDescribe()+"");
							accountchargetips.setVisibility(View.VISIBLE);
						}
					}
				}
			});
			holder.zhengtilayout.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, NewTradeDetailActivity.class);
					intent.putExtra("contractid",cv.getStrId());
					startActivity(intent);
				}
			});
			holder.uplaodlayout.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, TradeUploadActivity.class);
					intent.putExtra("contractid", cv.getStrId());
					// Request code 100; onActivityResult reacts to result code 101 regardless of
					// the request code.
					startActivityForResult(intent,100);
				}
			});
			holder.tradesuccesslayout.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DialogHelper.Confirm(context, R.string.dialog_tips, R.string.shouhuo, R.string.dialog_ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							// Reports completion through the host's listener with the marker
							// "finish" instead of an amount; without a listener the confirmation
							// has no effect.
							if (listener!=null) {
								listener.zhifu(cv.getStrId(), "finish");	
							}
						}
					}, R.string.dialog_cancle, null);
				}
			});
		}	
		@Override
		public int getItemCount() {
			return list.size();
		}
		public void remove(int position) {
			list.remove(position);
		}
		public void removeall() {
			list.clear();
		}
		public void addCar(GoucheModel cv, int position) {
			if (!isExisted(cv)) {
				list.add(0, cv);
			}
		}

		public boolean isExisted(GoucheModel car) {
			for (GoucheModel c : list) {
				// Uniqueness is by getId, compared with equals, so a model whose id is null would
				// throw here.
				if (c.getId().equals(car.getId())) {
					return true;
				}
			}
			return false;
		}

		public void addCar(GoucheModel cv) {
			if (!isExisted(cv)) {
				list.add(cv);
			}
		}
	}
	class ViewHolder extends RecyclerView.ViewHolder {
		LinearLayout zhengtilayout;
		TextView pinpai;
		TextView buyman;
		TextView hetongshijian;
		LinearLayout buymanlayout;
		RelativeLayout tradesuccesslayout;
		RelativeLayout paylayout;
		RelativeLayout calllayout;
		LinearLayout sellmanlayout;
		RelativeLayout uplaodlayout;
		RelativeLayout calllayoutlayout;
		TextView jinemiaosu;
		public ViewHolder(View view) {
			super(view);
			zhengtilayout = (LinearLayout) view.findViewById(R.id.zhengtilayout);
			pinpai = (TextView) view.findViewById(R.id.pinpai);
			buyman = (TextView) view.findViewById(R.id.buyman);
			hetongshijian = (TextView) view.findViewById(R.id.hetongshijian);
			buymanlayout = (LinearLayout) view.findViewById(R.id.buymanlayout);
			tradesuccesslayout = (RelativeLayout) view.findViewById(R.id.tradesuccesslayout);
			paylayout = (RelativeLayout) view.findViewById(R.id.paylayout);
			calllayout = (RelativeLayout) view.findViewById(R.id.calllayout);
			sellmanlayout = (LinearLayout) view.findViewById(R.id.sellmanlayout);
			uplaodlayout = (RelativeLayout) view.findViewById(R.id.uplaodlayout);
			calllayoutlayout = (RelativeLayout) view.findViewById(R.id.calllayoutlayout);
			jinemiaosu = (TextView) view.findViewById(R.id.jinemiaosu);
		}
	}
	public void callPhone(String number) {
		if (TextUtils.isEmpty(number)) {
			return;
		}
		// Dashes are stripped only from numbers starting with "400", e.g. "400-000-0000" becomes
		// "4000000000". Every "转" becomes "#", so an extension separator such as "1234转56" dials
		// "1234#56".
		if (number.startsWith("400")) {
			number = number.replace("-", "");
		}
		if (number.indexOf("转") >= 0) {
			number = number.replace("转", "#");
		}
		try {
			Intent intent = new Intent();
			// ACTION_DIAL opens the dialer with the number filled in and does not place the call
			// itself.
			intent.setAction(Intent.ACTION_DIAL);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			intent.setData(Uri.fromParts("tel", number, null));
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 101 from a started activity reloads page 1 and replaces the list.
		if (resultCode == 101) {
			isRefresh = true;
			currPage = 1;
			getdata();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toumingmengban:
			accountchargetips.setVisibility(View.GONE);
			break;
		case R.id.tijiaolayout:
			String jine = jineshuru.getText().toString();
			if (TextUtils.isEmpty(jine)) {
				Toast.makeText(context, "请先输入支付金额", Toast.LENGTH_SHORT).show();
			}else {
				try {
					// Both values are parsed as doubles; with amtUse "100.5", an entry of "80"
					// goes to the listener, while "120" shows the low-balance notice and opens the
					// recharge screen with the amount and contract id. Unparseable input reaches
					// the empty catch and does nothing.
					if (accountMoney != null && !TextUtils.isEmpty(accountMoney.getAmtUse()) && Double.parseDouble(accountMoney.getAmtUse()) >= Double.parseDouble(jine)) {
						if (listener!=null) {
							listener.zhifu(contractid, jine);
						}
					}else {
						Toast.makeText(context, "交易金账户余额不足,请先充值", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(context,NewPayAccountActivity.class);
						intent.putExtra("money", jine);
						intent.putExtra("contractid", ""+contractid);
						startActivity(intent);
						
					}
				} catch (Exception e) {
				}
			}
			break;

		default:
			break;
		}
	}
}
