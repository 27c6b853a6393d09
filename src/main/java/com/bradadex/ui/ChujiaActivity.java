/*
 * Shows a car's asking price and its bid records, and lets the user submit a bid and then open a
 * chat with the seller. onCreate calls findviews, which reads the seller and car from the intent
 * and closes the page if either is missing. getvalue then fetches the user's own profile, and
 * result1 stores the VIP flag before calling getitems, whose response result turns into two lists.
 * A submit click runs tongji, optionally addLine, then either the login screen (continued in
 * onActivityResult) or tijiao. The shared vipstate field decides how prices are masked and whether
 * tapping a row opens the VIP page.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.db.UserTalkdb;
import com.easemob.chatuidemo.domain.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.model.CarDetailModel;
import com.bradadex.model.CarSells;
import com.bradadex.model.ChuJiaVO;
import com.bradadex.model.RealUser;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChujiaActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout llChujia;
	private LinearLayout llNodata;
	private RecyclerView recycle_chujia;
	private RecyclerView recycle_xaingsi;

	private LinearLayout llParent;
	private LinearLayout houtui_layout;
	private ImageView check;
	private TextView jiage;
	private LinearLayout llparentleisi;
	/**
	 * Seller to chat with, taken from the intent extra "carsell"; tijiao uses its mobile and
	 * Huanxin id to pick the chat target.
	 */
	private CarSells carsell = null;
	private RelativeLayout chujiaguo;
	/**
	 * Car from the intent extra "cardetailmodel"; it supplies the car id for every request, the
	 * price label and the chat title.
	 */
	private CarDetailModel cardetailmodel = null;
	private EditText tuoyunshuliangshuru;
	private RelativeLayout tijiao_layoutwuliu;
	/**
	 * Intent extra; it becomes null when absent. "1" means submitting only records the price
	 * (tongji then shows a toast and finishes); "15" is sent to the server as request type 15,
	 * anything else as type 3.
	 */
	private String type = "";
	/**
	 * Becomes "1" only after result1 sees a VIP profile; until then rows are rendered as for a
	 * non-member.
	 */
	private String vipstate = "0";
	/**
	 * Checkbox state toggled by ll_parent; while true, a valid submit also calls addLine. It
	 * starts as true, matching the selected icon.
	 */
	private boolean ischeck = true;
	/**
	 * Intent extra where 0 means absent; a nonzero value replaces the default 242 in the VIP
	 * page's "type" extra.
	 */
	private int uptype = 0;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chujialayout);

		findviews();
		// findviews 在参数缺失时已结束页面
		if (isFinishing()) {
			return;
		}
		getvalue();
	}

	private void getvalue() {
	
		// A profile lookup runs only for a logged-in user (non-empty appmobile), and the bid lists
		// load only after it. userB is the user's own mobile, so the lookup returns their own
		// record.
		if(!BradaDexApplication.appmobile.equals("")){
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken",BradaDexApplication.apptoken);
			params.put("userB", BradaDexApplication.appmobile);
			CustomerHttpClient.execute(context, "http://www.carmarket.example/mobile/getcontacts.json", params,CustomerHttpClient.HttpMethod.GET,  new CustomerHttpClient.HttpResultCallback() {
				
				@Override
				public void execute(final String result) {
					// The parsing and view work in result1 run on the UI thread.
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							result1(result);
						}
					});
					
				}

				@Override
				public void executeSuccess() {
					
				}

				@Override
				public void executeFailure(String message) {
					
				}
			}, false);
		}
	}

	/**
	 * Reads the "appUser" object, maps it to User and sets vipstate from its VIP state. If the key
	 * is missing or mapping fails, getitems is never called and the lists stay empty.
	 */
	private void result1(final String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null && jsonobject.has("appUser")) {
			// toString on the JsonElement gives its JSON text, which jsonToBean parses again into
			// a User.
			String pageinfo = jsonobject.get("appUser").toString();
			User userself;
			userself = (User) JsonUtil.jsonToBean(pageinfo, User.class);
			if (userself != null) {
				if(userself.getVipState()!=null&&userself.getVipState().equals("1")){
					vipstate="1";
				}else{
					vipstate="0";
				}
				// Already on the UI thread here; this queues getitems as a separate message.
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						getitems();
					}
				});
			}
		}
	}

	private void findviews() {
		llChujia=(LinearLayout) findViewById(R.id.ll_chujia);
		llNodata=(LinearLayout) findViewById(R.id.ll_nodata);
		recycle_chujia=(RecyclerView) findViewById(R.id.recycle_chujia);
		recycle_xaingsi=(RecyclerView) findViewById(R.id.recycle_xaingsi);
		llParent = (LinearLayout) findViewById(R.id.ll_parent);
		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
		check = (ImageView) findViewById(R.id.check);
		jiage = (TextView) findViewById(R.id.jiage);
		llparentleisi = (LinearLayout) findViewById(R.id.ll_parent_leisi);
		tuoyunshuliangshuru = (EditText) findViewById(R.id.tuoyunshuliangshuru);
		tijiao_layoutwuliu = (RelativeLayout) findViewById(R.id.tijiao_layoutwuliu);

		llParent.setOnClickListener(this);
		houtui_layout.setOnClickListener(this);
		tijiao_layoutwuliu.setOnClickListener(this);
		// A failing cast of an extra is swallowed, and the field stays null; the null check below
		// turns that into a toast and finish().
		try {
			uptype = getIntent().getIntExtra("uptype", 0);
			type = getIntent().getStringExtra("type");
			carsell = (CarSells) getIntent().getSerializableExtra("carsell");
			cardetailmodel = (CarDetailModel) getIntent().getSerializableExtra(
					"cardetailmodel");
		} catch (Exception e) {
		}
		if (carsell == null || cardetailmodel == null) {
			Toast.makeText(context, "数据初始化异常,请退出后再试", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// An empty price, "面议" or "0" shows "面议"; any other value gets the 万 unit, e.g. "12.5"
		// shows "12.5万".
		if (TextUtils.isEmpty(cardetailmodel.getPrice())||cardetailmodel.getPrice().equals("面议") || cardetailmodel.getPrice().equals("0")) {
			jiage.setText("面议");
		} else {
			jiage.setText(cardetailmodel.getPrice() + "万");
		}
		chujiaguo= (RelativeLayout) findViewById(R.id.chujiaguo);
		
	}

	private void getitems() {
		Map<String, String> params = new HashMap<String, String>();
		// The bid list is requested by car id only; no login parameters are sent.
		params.put("id", ""+cardetailmodel.getCarId());
		CustomerHttpClient.execute(context, "http://www.carmarket.example/mobile/chujialist.json", params,CustomerHttpClient.HttpMethod.GET,  new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(String result) {
				// Gson maps the JSON on the callback's thread, and only the finished ChuJiaVO is
				// handed to the UI thread. An empty response leaves the lists unchanged.
				if (!TextUtils.isEmpty(result)) {
					Gson gson =new Gson();
					final ChuJiaVO vo = gson.fromJson(result, ChuJiaVO.class);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							result(vo);
							
						}
					});
					
					
				}

			}

			@Override
			public void executeSuccess() {
			
			}

			@Override
			public void executeFailure(String message) {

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
	 * Builds two adapters over the same row layout: adapter renders ChjMaplist into recycle_chujia
	 * and adapter2 renders ChjMaplist2 into recycle_xaingsi, each section hidden when its list is
	 * empty.
	 */
	private void result(final ChuJiaVO vo) {

		BaseAdapter adapter=new BaseAdapter(activity) {
			
			@Override
			public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
				BaseViewHolder viewHolder = new BaseViewHolder(
						LayoutInflater.from(activity).inflate(
								R.layout.item_chujiajilu, parent, false), new BaseViewHolder.Callbacks2() {
							
							@Override
							public void bind(BaseViewHolder holder, Object data) {
								 SimpleDraweeView ivhead=(SimpleDraweeView) holder.getView(R.id.iv_userhead);
								 TextView tvName=(TextView) holder.getView(R.id.tv_name);
								 TextView tvInfo=(TextView) holder.getView(R.id.tv_info);
								 TextView tvTime=(TextView) holder.getView(R.id.tv_time);
								 
								try {
									// Data of any other type leaves the row's views unchanged, so
									// a recycled row keeps its previous content.
									if(data instanceof ChuJiaVO.ChjMaplistBean){
										
										ChuJiaVO.ChjMaplistBean bean= (ChuJiaVO.ChjMaplistBean) data;
										if(!TextUtils.isEmpty(bean.getPhoto())){
											Uri uri = Uri.parse(""+ bean.getPhoto());
											ivhead.setImageURI(uri);
										}else{
											Uri uri = Uri.parse("res://com.hx.ui/"+ R.drawable.icon_messagehead);
											ivhead.setImageURI(uri);
										}						
										
										
										// The price is turned into text by concatenation, e.g.
										// 12.5 becomes "12.5", and a non-member then sees ".5". A
										// value with no dot makes index [1] throw, which the catch
										// below handles.
										String price=bean.getPrice()+"";
										if(!vipstate.equals("1")){
											// 非会员只显示小数部分
											price="."+price.split("\\.")[1];
										}
										// The highlight range follows the fixed text: "向" is 1
										// char and " 出价" is 3, so the price starts at title length
										// + 4. With title "AB" and price ".5", the span covers
										// indexes 6 to 8.
										SpannableString sb = new SpannableString("向"+bean.getTitle()+" 出价"+price+"万元"); 
										// An empty title blanks the whole line, even though the
										// text was already built.
										if(!TextUtils.isEmpty(bean.getTitle())){
											
											sb.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6600")), bean.getTitle().length()+4, bean.getTitle().length()+4 +String.valueOf(price).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
											tvInfo.setText(sb);
										}else{
											tvInfo.setText("");
										}
										 
									
										tvName.setText(""+bean.getName());
										SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
										// getTime is read as epoch milliseconds and shown as a
										// date in the device's default time zone, e.g. 0 gives
										// 1970-01-01 in UTC.
										Date date=new Date(bean.getTime());
										String time=simpleDateFormat.format(date);
										tvTime.setText(""+time);
									}
								} catch (Exception e) {
									// Any failure above clears only the time; fields set before
									// the failure keep their values.
									tvTime.setText("");
								}
								
							}
							
							@Override
							public void onItemLongClick(BaseViewHolder holder, View view,
									int position) {
								
							}
							
							@Override
							public void onItemClick(BaseViewHolder holder, View view, int position) {
								// Only non-members react to a tap: they are sent to the VIP intro
								// page, and census receives the same code that goes into the
								// "type" extra (uptype, or 242 when uptype is 0).
								if(!vipstate.equals("1")){
									Intent intent1 = new Intent();
									if (uptype != 0) {
										census(uptype);
										intent1.putExtra("type", uptype);
									} else {
										census(242);
										intent1.putExtra("type", 242);
									}
									intent1.setClass(ChujiaActivity.this,VipTroduceDetailActivity.class);
									intent1.putExtra("tag", "出价记录");
									intent1.putExtra("position", 1);
									startActivity(intent1);
								}
							}
						});
				return viewHolder;
			}
		};
		// Same as adapter except that it accepts ChjMaplist2Bean items and uses a different
		// default avatar.
		BaseAdapter adapter2=new BaseAdapter(activity) {
			
			@Override
			public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
				BaseViewHolder viewHolder = new BaseViewHolder(
						LayoutInflater.from(activity).inflate(
								R.layout.item_chujiajilu, parent, false), new BaseViewHolder.Callbacks2() {
							
							@Override
							public void bind(BaseViewHolder holder, Object data) {
								 SimpleDraweeView ivhead=(SimpleDraweeView) holder.getView(R.id.iv_userhead);
								 TextView tvName=(TextView) holder.getView(R.id.tv_name);
								 TextView tvInfo=(TextView) holder.getView(R.id.tv_info);
								 TextView tvTime=(TextView) holder.getView(R.id.tv_time);
								 
								try {
									if(data instanceof ChuJiaVO.ChjMaplist2Bean){
										ChuJiaVO.ChjMaplist2Bean bean= (ChuJiaVO.ChjMaplist2Bean) data;
										if(!TextUtils.isEmpty(bean.getPhoto())){
											Uri uri = Uri.parse(""+ bean.getPhoto());
											ivhead.setImageURI(uri);
										}else{
											Uri uri = Uri.parse("res://com.hx.ui/"+ R.drawable.chujia_touxiang);
											ivhead.setImageURI(uri);
										}						
										
										
										String price=bean.getPrice()+"";
										if(!vipstate.equals("1")){
											// 非会员只显示小数部分
											price="."+price.split("\\.")[1];
										}
										SpannableString sb = new SpannableString("向"+bean.getTitle()+" 出价"+price+"万元"); 
										if(!TextUtils.isEmpty(bean.getTitle())){
											
											sb.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6600")), bean.getTitle().length()+4, bean.getTitle().length()+4 +String.valueOf(price).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
											tvInfo.setText(sb);
										}else{
											tvInfo.setText("");
										}
										 
									
										tvName.setText(""+bean.getName());
										SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
										Date date=new Date(bean.getTime());
										String time=simpleDateFormat.format(date);
										tvTime.setText(""+time);
									}
								} catch (Exception e) {
									tvTime.setText("");
								}
								
							}
							
							@Override
							public void onItemLongClick(BaseViewHolder holder, View view,
									int position) {
								
							}
							
							@Override
							public void onItemClick(BaseViewHolder holder, View view, int position) {
								if(!vipstate.equals("1")){
									Intent intent1 = new Intent();
									intent1.setClass(ChujiaActivity.this,VipTroduceDetailActivity.class);
									intent1.putExtra("tag", "出价记录");
									intent1.putExtra("position", 1);
									if (uptype != 0) {
										census(uptype);
										intent1.putExtra("type", uptype);
									} else {
										census(242);
										intent1.putExtra("type", 242);
									}
									startActivity(intent1);
								}
							}
						});
				return viewHolder;
			}
		};
		recycle_chujia.setAdapter(adapter);
		recycle_chujia.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL, false));
		LinearLayoutManager linearLayoutManager= new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL, false);
		recycle_xaingsi.setLayoutManager(linearLayoutManager);
		recycle_xaingsi.setAdapter(adapter2);
		// An empty or missing first list hides both the list block and the no-data block.
		if (vo.getChjMaplist()!=null&&vo.getChjMaplist().size()>0) {
			llChujia.setVisibility(View.VISIBLE);
			llNodata.setVisibility(View.GONE);
			
			adapter.setData(vo.getChjMaplist());
		} else {
			llChujia.setVisibility(View.GONE);
			llNodata.setVisibility(View.GONE);
		}

		// The second section appears only when ChjMaplist2 has entries.
		if (vo.getChjMaplist2()!=null&&vo.getChjMaplist2().size()>0) {
			llparentleisi.setVisibility(View.VISIBLE);
			adapter2.setData(vo.getChjMaplist2());
		} else {
			llparentleisi.setVisibility(View.GONE);
		}
	}

	/**
	 * Checks the seller, collects the chat extras, stores the seller as a local contact if needed,
	 * opens ChatActivity and closes this page. Any exception, including an unparsable price,
	 * aborts silently with no toast.
	 */
	private void tijiao() {
		try {
			Intent intent1 = new Intent(ChujiaActivity.this,ChatActivity.class);
			Bundle bundle = new Bundle();
			String priceq = tuoyunshuliangshuru.getText().toString();

			if (carsell == null) {
				Toast.makeText(context, "请先选择销售人员", Toast.LENGTH_SHORT).show();
			} else if (carsell.getMobile()==null&&TextUtils.isEmpty(carsell.getHuanxinid())) {
				Toast.makeText(context, "该车商暂时没有开通此功能", Toast.LENGTH_SHORT).show();
			} else if (carsell.getMobile()!=null&&carsell.getMobile().equals(BradaDexApplication.getInstance().appmobile)) {
				Toast.makeText(context, "不能和自己聊天", Toast.LENGTH_SHORT).show();
			} else {
				User user=null;
				
				// The friend lookup uses the Huanxin-id map when the seller has no mobile and the
				// mobile map otherwise; a hit sets "haoyou" to 1, a miss to 2.
				if(TextUtils.isEmpty(carsell.getMobile())){
					Map<String, User> friend_listid=HuanXinContractFriends.getfiendsbyid();
					if (friend_listid != null&&friend_listid.size()>0&&friend_listid.containsKey(""+carsell.getHuanxinid())) {
						user = friend_listid.get(carsell.getHuanxinid());
					}
				}else{
					Map<String, User> friend_list=HuanXinContractFriends.getfiends();
					if (friend_list != null&&friend_list.size()>0&&friend_list.containsKey(carsell.getMobile())) {
						user = friend_list.get(carsell.getMobile());
					}
				}
				bundle.putString("userId", carsell.getHuanxinid() + "");
				bundle.putString("username", carsell.getName());
				bundle.putString("photo", carsell.getPhoto());
		        // "cheliang" gets the seller's photo, while the "photo" key set just above is
		        // later overwritten with the car's first picture, because putString replaces an
		        // existing key.
		        bundle.putString("cheliang",  carsell.getPhoto());
				bundle.putString("usermobile", carsell.getMobile());

				if (priceq != null && !priceq.equals("")) {
					double temp1 = Double.parseDouble(priceq);

					// For example, 150000 becomes 15.0, while 12.5 is kept as 12.5.
					if (temp1 > 10000) {
						// 按元填写时换算成万元
						temp1 = temp1 / 10000;
					}
					// The double-to-text conversion always adds a decimal, so an input of "15" is
					// sent as "15.0".
					bundle.putString("chujia", temp1 + "");

				} else {
					bundle.putString("chujia", "面议");
				}

				try {
					// 聊天对象不在本地联系人中时保存进去
					UserTalkdb talkdb = new UserTalkdb(context);
					Map<String, User> li = talkdb.getContactList();
					boolean iscontain = false;
					if (li != null && li.containsKey(carsell.getHuanxinid())) {
						iscontain = true;
					}
					if (!iscontain) {
						BradaDexApplication.getInstance().hxSDKHelper.setContactList_friendtalk(null);
						User user1 = new User();
						user1.setHuanxinid(carsell.getHuanxinid());
						user1.setUsername(carsell.getName());
						talkdb.saveContact(user1);
					}
				} catch (Exception e) {
				}

				String title;
				String carID = cardetailmodel.getCarId() + "";
				 title = cardetailmodel.getYear()+" "+cardetailmodel.getBrandFullName();
				
				 title=StringUtil.stringFilter(StringUtil.ToDBC(title));
				String photo = cardetailmodel.getFirstSmallPic();
				bundle.putString("carID", carID);
				bundle.putString("title", title);
				bundle.putString("photo", photo);

				if (user != null) {
					intent1.putExtra("haoyou",1);
				}else{
					intent1.putExtra("haoyou",2);
				}
				intent1.putExtras(bundle);
				startActivity(intent1);
				// Closing this page means pressing back in the chat skips the bid form.
				finish();
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.houtui_layout:
			finish();
			break;
		// Flips ischeck and swaps the icon; the selected icon means addLine will run on submit.
		case R.id.ll_parent:
			if(ischeck){
				ischeck=false;
				check.setImageResource(R.drawable.danxuankuangmoren);
			}else{
				ischeck=true;
				check.setImageResource(R.drawable.danxuankuangxuanzhong);
			}
			break;
		
		case R.id.tijiao_layoutwuliu:
			 String jia=tuoyunshuliangshuru.getText().toString();
			 // Rejects only empty input and the exact text "0", so "0.0" passes. tongji is sent
			 // before the login check, so it also runs with an empty mobile.
			 if (jia!=null&&!jia.equals("")&&!jia.equals("0")) {
				 tongji(jia);
				 if(ischeck){
					 addLine();
				 }
				 // Not logged in: the login screen opens with request code 100 and denglu set to
				 // -2; onActivityResult finishes the submit afterwards.
				 if (BradaDexApplication.appmobile.equals("")) {
						Intent i = new Intent();
						BradaDexApplication.denglu = -2;
						i.setClass(this, ToolLogin.class);
						startActivityForResult(i, 100);
						return;
					}
					// For type "1" nothing more happens here, because tongji's callback shows the
					// toast and closes the page.
					if (type != null && !type.equals("")){
						
						if (type != null
								&& type.equals("1")) {
						}else{
							tijiao();
						}
					}else{
						tijiao();
					}
			}else{
				Toast.makeText(context, "请先填写正确的价格", Toast.LENGTH_SHORT).show();
			}
			break;

		}
	}

	/**
	 * Sends a reservation for this car with the login parameters. The reply is checked for a
	 * "success" message, but no action follows either way.
	 */
	private void addLine() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("carId", ""+cardetailmodel.getCarId());
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("appmobile",BradaDexApplication.appmobile);
		CustomerHttpClient.execute(context, "http://www.carmarket.example/require/saveReserve.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

			@Override
			public void execute(String result) {
				if (!TextUtils.isEmpty(result)) {

					JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
					if (jsonobject != null && jsonobject.has("message")) {
						String message =""+ jsonobject.get("message");
						// The JsonElement text keeps its quotes, which is why the comparison
						// includes them.
						if (message != null && message.equals("\"success\"")) {
							
						}
					}
				}
			}

			@Override
			public void executeSuccess() {
				
			}

			@Override
			public void executeFailure(String message) {
				
			}
		}, false);
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked, so any OK result continues the submit: type "1" sends tongji
		// again with the current input, and other types open the chat.
		if (resultCode == RESULT_OK) {
			if (type != null && type.equals("1")) {
				String jia=tuoyunshuliangshuru.getText().toString();
				tongji(jia);
			}else{
				 tijiao();
			}
		}
	}

	/**
	 * Records the entered price for this car on the server; the request type is "15" only when the
	 * page type is "15", otherwise "3".
	 */
	private void tongji(String jia) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("carId", ""+cardetailmodel.getCarId());
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("mobile", BradaDexApplication.appmobile);
		params.put("price", jia);
		if ("15".equals(type)) {
			params.put("type", "15");
		}else{
			params.put("type", "3");
		}
		CustomerHttpClient.execute(context, "http://www.carmarket.example/mobile/saverequire.json", params,CustomerHttpClient.HttpMethod.GET,  new CustomerHttpClient.HttpResultCallback() {

			@Override
			public void execute(String result) {
				// The reply body is not inspected; for type "1" any reply shows the success toast
				// and closes the page through handler.
				if (type != null
						&& type.equals("1")) {
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
							finish();
						}
					});
				}
			}

			@Override
			public void executeSuccess() {
				
			}

			@Override
			public void executeFailure(String message) {
				
			}
		}, false);
	}
	/**
	 * ListView adapter over RealUser rows that reuses inflated rows through a tag-held ViewHolder;
	 * setlist swaps in the caller's list without copying it.
	 */
	private class ItemAdapter extends android.widget.BaseAdapter {
		private LayoutInflater inflater;
		private List<RealUser> listpaixu = new ArrayList<RealUser>();

		public ItemAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void setlist(List<RealUser> list) {
			this.listpaixu = list;
		}

		@Override
		public int getCount() {
			return listpaixu.size();
		}

		@Override
		public Object getItem(int position) {
			return listpaixu.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.chujiaitem, null);
				holder = new ViewHolder();

				holder.nichen = (TextView) convertView
						.findViewById(R.id.nichen);
				holder.touxiang = (SimpleDraweeView) convertView
						.findViewById(R.id.touxiang);
				holder.gongsi = (TextView) convertView.findViewById(R.id.gongsi);
				holder.chujiajine = (TextView) convertView
						.findViewById(R.id.chujiajine);
				holder.hxvip = (ImageView) convertView.findViewById(R.id.hxvip);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			RealUser paixu = listpaixu.get(position);

			if (paixu != null) {
				Uri uri = Uri.parse((paixu.getPhoto() == null ? "" : paixu
						.getPhoto()));
				holder.touxiang.setImageURI(uri);

				holder.nichen.setText(paixu.getName());
				
				// VIP users get a red name and a visible badge; everyone else gets black text and
				// no badge, which also resets recycled rows.
				if (paixu.getVipState() != null&& paixu.getVipState().equals("1")) {
					holder.nichen.setTextColor(Color.argb(255, 241, 0, 0));
					holder.hxvip.setVisibility(View.VISIBLE);
				} else {
					holder.nichen.setTextColor(Color.argb(255, 0, 0, 0));
					holder.hxvip.setVisibility(View.GONE);
				}

				holder.chujiajine.setText(paixu.getPrice() + "万");
				// 创建一个 SimpleDateFormat 对象，并指定转换的格式
				// 将时间戳转为字符串
				java.util.Date d1 = new java.util.Date(Long.parseLong(paixu
						.getTime()));
				SimpleDateFormat formatter1 = new SimpleDateFormat(
						"yyyy-MM-dd");
				String time1 = formatter1.format(d1);
				holder.gongsi.setText(time1);
			}
			return convertView;
		}

		private class ViewHolder {
			TextView nichen; // 昵称
			SimpleDraweeView touxiang; // 头像
			TextView gongsi;
			TextView chujiajine; // 出价额
			ImageView hxvip;
		}
	}

	/**
	 * 设置listView高度
	 * 
	 * @param listview
	 */
	public static void setListViewHeight(ListView listview) {

		// Measures each row unconstrained (measure(0,0)) and adds the dividers between rows, e.g.
		// 3 rows of 50px with a 2px divider give 150 + 2*2 = 154.
		int totalHeight = 0;
		ListAdapter adapter = listview.getAdapter();
		if (adapter != null) {
			for (int i = 0, len = adapter.getCount(); i < len; i++) {
				View listItem = adapter.getView(i, null, listview);
				if (listItem != null) {
					listItem.measure(0, 0);
					totalHeight += listItem.getMeasuredHeight();
				}
			}
			ViewGroup.LayoutParams params = listview.getLayoutParams();
			params.height = totalHeight
					+ (listview.getDividerHeight() * (listview.getCount() - 1));
			listview.setLayoutParams(params);
		}
	}
}
