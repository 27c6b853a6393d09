/*
 * Shows one chat group's members in a grid and lets the user switch two per-group notification
 * settings, share a group link to WeChat friends or Moments, leave the group, or open related
 * screens. onCreate wires the views in findviews and then starts two HTTP requests. getdata
 * fetches the member list, which result parses into ItemAdapter. getnumber fetches trade figures,
 * which resultnumber writes into four text views. Both callbacks post their view changes through
 * handler. findviews must run first, because it reads groupid from the Intent and creates the
 * adapter and views that the callbacks, toggles, share links and exit dialog all use.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.domain.User;
import com.easemob.exceptions.EaseMobException;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for every plain view on the screen, dispatching by view id in
 * onClick, and as the ShareSDK result listener for both share buttons.
 */
public class GroupMembersActivity extends BaseActivity implements OnClickListener, PlatformActionListener {
	private NoScrollGridView gridview;
	private ItemAdapter adapter;
	/**
	 * Only read in result: while false, the grid shows at most the first eight members; while
	 * true, it shows the whole parsed list.
	 */
	private boolean check = false;

	private RelativeLayout checkall;
	private RelativeLayout share_close;

	private CommonLoadingView1 commonLoadingView;
	private LinearLayout loadinglayout;
	private ImageView img_bg;
	private RelativeLayout rl_pifacheyuan;
	private TextView tv_pifacheyuan;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.groupmembers);
		// getdata sends groupid, which findviews reads from the Intent, so this order must be
		// kept.
		findviews();
		getdata();
		getnumber();
	}

	ImageView filter_button_miandarao;
	ImageView filter_button_qunxiaoxi;
	/**
	 * temp tracks whether groupid is stored in the "history" entry of the groupsetting1
	 * preferences; temp1 tracks whether groupid is in the chat options' no-notify group list.
	 */
	boolean temp = false, temp1 = false;
	/**
	 * Working copy of the no-notify group ids, read in findviews, changed by the miandarao toggle
	 * and written back to the chat options.
	 */
	List<String> groups;
	private LinearLayout ll1;

	private void findviews() {
		ll1 = (LinearLayout) findViewById(R.id.ll2);
		ll1.setVisibility(View.GONE);
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		// The loading animation fills loadinglayout until result removes its children and hides
		// it.
		commonLoadingView = new CommonLoadingView1(this, loadinglayout, R.anim.loading_frame, "正在加载...");
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
		img_bg = (ImageView) findViewById(R.id.img_bg);
		img_bg.setOnClickListener(this);

		rl_pifacheyuan = (RelativeLayout) findViewById(R.id.rl_pifacheyuan);
		rl_pifacheyuan.setOnClickListener(this);

		tv_pifacheyuan = (TextView) findViewById(R.id.tv_pifacheyuan);
		// The "" prefix turns a missing extra into the text "null" instead of passing null to
		// setText.
		tv_pifacheyuan.setText("" + getIntent().getStringExtra("total"));

		ShareSDK.initSDK(context);
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		chengiaolianshu = (TextView) findViewById(R.id.chengiaolianshu);
		chengjiaojine = (TextView) findViewById(R.id.chengjiaojine);
		lishichengiaolianshu = (TextView) findViewById(R.id.lishichengiaolianshu);
		lishichengjiaojine = (TextView) findViewById(R.id.lishichengjiaojine);
		cheliangxiangqingye = (TextView) findViewById(R.id.cheliangxiangqingye);
		lishichengjiao = (TextView) findViewById(R.id.lishichengjiao);

		fenxiang = (RelativeLayout) findViewById(R.id.fenxiang);
		fenxiang.setOnClickListener(this);

		benquncheyuanlayout = (RelativeLayout) findViewById(R.id.benquncheyuanlayout);
		benquncheyuan = (TextView) findViewById(R.id.benquncheyuan);
		benquncheyuanlayout.setOnClickListener(this);
		lianmenglayout = (RelativeLayout) findViewById(R.id.lianmenglayout);
		lianmeng = (TextView) findViewById(R.id.lianmeng);
		lianmenglayout.setOnClickListener(this);
		groupcarcount = getIntent().getStringExtra("groupcarcount");
		allcount = getIntent().getStringExtra("allcount");
		// A null or empty count from the Intent shows as "0".
		if (!TextUtils.isEmpty(groupcarcount)) {
			benquncheyuan.setText(groupcarcount);
		} else {
			benquncheyuan.setText("0");
		}
		if (!TextUtils.isEmpty(allcount)) {
			lianmeng.setText(allcount);
		} else {
			lianmeng.setText("0");
		}

		newshare_common = (LinearLayout) findViewById(R.id.newshare_common);

		weixinhaoyoulayout = (RelativeLayout) newshare_common.findViewById(R.id.weixinhaoyoulayout);
		weixinhaoyoulayout.setOnClickListener(this);
		pyquanlayout = (RelativeLayout) newshare_common.findViewById(R.id.pyquanlayout);
		pyquanlayout.setOnClickListener(this);
		weibolayout = (RelativeLayout) newshare_common.findViewById(R.id.weibolayout);
		weibolayout.setOnClickListener(this);
		// Only the two WeChat targets stay visible in the share panel; onClick has no case for the
		// weibo or qq layouts.
		weibolayout.setVisibility(View.GONE);
		qqkongjianlayout = (RelativeLayout) newshare_common.findViewById(R.id.qqkongjianlayout);
		qqkongjianlayout.setOnClickListener(this);
		qqkongjianlayout.setVisibility(View.GONE);
		share_close = (RelativeLayout) newshare_common.findViewById(R.id.share_close);
		share_close.setOnClickListener(this);

		biaoti = (TextView) findViewById(R.id.biaotisecond);

		xiayibu = (RelativeLayout) findViewById(R.id.xiayibu);

		checkall = (RelativeLayout) findViewById(R.id.check_all);
		checkall.setOnClickListener(this);

		xiayibu.setOnClickListener(this);
		fanhuilayout.setOnClickListener(this);
		groupid = getIntent().getStringExtra("groupid");
		gridview = (NoScrollGridView) findViewById(R.id.gridview);
		adapter = new ItemAdapter(context);
		gridview.setAdapter(adapter);

		// A missing or empty group id ends the activity.
		if (groupid == null || groupid.equals("")) {
			finish();
		}

		group = EMGroupManager.getInstance().getGroup(groupid);
		groups = EMChatManager.getInstance().getChatOptions().getReceiveNoNotifyGroup();

		// A null list becomes an empty one, so the loops here and the add in the toggle need no
		// null checks.
		if (groups == null) {
			groups = new ArrayList<String>();
		}
		for (int i = 0; i < groups.size(); i++) {
			if (groups.get(i).equals(groupid)) {
				temp1 = true;
				break;
			}
		}
		filter_button_qunxiaoxi = (ImageView) findViewById(R.id.filter_button_qunxiaoxi);
		try {
			// The history value holds comma-terminated group ids such as "g1,g2,"; split drops
			// trailing empty strings, so that gives [g1, g2], while an empty value gives [""]. Any
			// exception is swallowed and leaves temp false, with the icon's default background.
			SharedPreferences sp1 = getSharedPreferences("groupsetting1", MODE_PRIVATE);
			String save_Str1 = sp1.getString("history", "");
			final String[] hisArrays1 = save_Str1.split(",");
			for (int i = 0; i < hisArrays1.length; i++) {

				if (hisArrays1[i].equals(groupid)) {
					filter_button_qunxiaoxi.setBackgroundResource(R.drawable.filter_open);
					temp = true;
				}

			}
		} catch (Exception e1) {

		}

		filter_button_miandarao = (ImageView) findViewById(R.id.filter_button_miandarao);
		if (temp1) {
			filter_button_miandarao.setBackgroundResource(R.drawable.filter_open);

		} else {
			filter_button_miandarao.setBackgroundResource(R.drawable.filter_close);

		}

		// Toggles the no-notify setting for this group: on adds the id, off removes it, and each
		// pushes the list to the same three chat-option setters.
		filter_button_miandarao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!temp1) {

					// Besides listing the group, this branch also turns off vibration, sound and
					// notifications in the chat options as a whole.
					groups.add(groupid);
					for (int i = 0; i < groups.size(); i++) {
						Log.i("temp1zzzzz", groups.get(i) + "===");
					}
					EMChatManager.getInstance().getChatOptions().setReceiveNotNoifyGroup(groups);
					EMChatManager.getInstance().getChatOptions().setGroupsOfNotificationDisabled(groups);
					EMChatManager.getInstance().getChatOptions().setUsersOfNotificationDisabled(groups);
					EMChatManager.getInstance().getChatOptions().setNoticedByVibrate(false);
					EMChatManager.getInstance().getChatOptions().setNoticeBySound(false);
					EMChatManager.getInstance().getChatOptions().setNotificationEnable(false);
					EMChatManager.getInstance().getChatOptions().setNotifyBySoundAndVibrate(false);

					filter_button_miandarao.setBackgroundResource(R.drawable.filter_open);
					temp1 = !temp1;
				} else {
					filter_button_miandarao.setBackgroundResource(R.drawable.filter_close);
					// Equivalent to temp1 = !temp1; it was true here, so it becomes false.
					temp1 = !temp1 ? true : false;

					// The icon and flag change at once, while the list removal and the writes back
					// to the chat options run later on handler's thread.
					handler.post(new Runnable() {

						@Override
						public void run() {

							for (int i = 0; i < groups.size(); i++) {
								if (groups.get(i).equals(groupid)) {
									groups.remove(i);
								}
							}
							for (int i = 0; i < groups.size(); i++) {
								Log.i("temp1zzzzz", groups.get(i) + "===");
							}
							EMChatManager.getInstance().getChatOptions().setReceiveNotNoifyGroup(groups);
							EMChatManager.getInstance().getChatOptions().setGroupsOfNotificationDisabled(groups);
							EMChatManager.getInstance().getChatOptions().setUsersOfNotificationDisabled(groups);

						}
					});

				}

			}
		});

		// Toggles blocking of group messages, kept in two places: the groupsetting1 history string
		// and the SDK's block list.
		filter_button_qunxiaoxi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!temp) {
					// temp ? false : true flips temp; in this branch it goes from false to true.
					temp = temp ? false : true;
					filter_button_qunxiaoxi.setBackgroundResource(R.drawable.filter_open);

					handler.post(new Runnable() {

						@Override
						public void run() {
							try {
								SharedPreferences sp = getSharedPreferences("groupsetting1", MODE_PRIVATE);
								String save_Str = sp.getString("history", "");
								StringBuffer sb = new StringBuffer();

								final String[] hisArrays = save_Str.split(",");
								// If the id is already stored, the runnable returns early, without
								// rewriting the preference or calling blockGroupMessage.
								for (int i = 0; i < hisArrays.length; i++) {
									if (hisArrays[i].equals(groupid)) {
										return;
									}
								}

								// Rebuilds the value with each old entry followed by a comma and
								// appends groupid; for example "g1," becomes "g1,g2,", and an
								// empty value becomes ",g2,".
								for (int i = 0; i < hisArrays.length; i++) {
									sb.append(hisArrays[i] + ",");
								}
								sb.append(groupid + ",");
								// The preference is committed before the SDK call, so if
								// blockGroupMessage throws EaseMobException, only a stack trace is
								// printed and the stored id remains.
								sp.edit().putString("history", sb.toString()).commit();
								EMGroupManager.getInstance().blockGroupMessage(groupid);
							} catch (EaseMobException e) {
								e.printStackTrace();
							}
						}
					});

				} else {
					temp = temp ? false : true;
					filter_button_qunxiaoxi.setBackgroundResource(R.drawable.filter_close);

					handler.post(new Runnable() {

						@Override
						public void run() {
							try {
								SharedPreferences sp = getSharedPreferences("groupsetting1", MODE_PRIVATE);
								String save_Str = sp.getString("history", "");
								StringBuffer sb = new StringBuffer();

								final String[] hisArrays = save_Str.split(",");
								// Keeps every entry except groupid; for example "g1,g2," with
								// groupid g2 is rewritten as "g1,".
								for (int i = 0; i < hisArrays.length; i++) {
									if (!hisArrays[i].equals(groupid)) {
										sb.append(hisArrays[i] + ",");
									}
								}

								sp.edit().putString("history", sb.toString()).commit();
								EMGroupManager.getInstance().unblockGroupMessage(groupid);
							} catch (EaseMobException e) {
								e.printStackTrace();
							}
						}
					});

				}
			}
		});

		// Tapping a member opens a profile screen for that member's mobile number; getItem returns
		// null past the end of the list, and such taps are ignored.
		gridview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				User user = (User) adapter.getItem(position);
				if (user != null) {
					String mobile = user.getMobile();
					Intent intent22 = new Intent(GroupMembersActivity.this,
							NewPersonInfoActivity2.class);
					// A null mobile is sent as the text "null".
					intent22.putExtra("mobile", "" + mobile);
					startActivity(intent22);
				}
			}
		});

	}

	/**
	 * Requests the statistics with flag "group" and the app's stored credentials. Only the
	 * raw-result callback does anything; the success and failure callbacks are empty, so a failed
	 * request leaves the figures unchanged.
	 */
	private void getnumber() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("flag", "group");

		CustomerHttpClient.execute(context, HxServiceUrl.SHUJUTONGJI, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {
						resultnumber(result);

					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String message) {

					}
				}, false);
	}

	private EMGroup group;
	private String groupid;
	private String groupcarcount = "";
	private String allcount = "";
	/**
	 * Without a network it only calls setNetwork, so result never runs and the loading view stays
	 * visible.
	 */
	private void getdata() {
		if (!(isNetworkAvailable())) {
			setNetwork();
		} else {
			Map<String, String> params = new HashMap<String, String>();

			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			params.put("groupId", groupid);

			CustomerHttpClient.execute(context, HxServiceUrl.GETGROUPNUMBERS, params, CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {

						@Override
						public void execute(String result) {
							GroupMembersActivity.this.result(result);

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
	 * Backs the member grid with a list of User. setlist replaces the whole list, and callers then
	 * call notifyDataSetChanged.
	 */
	public class ItemAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private List<User> source = new ArrayList<User>();

		public ItemAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		/**
		 * Stores the caller's list reference; result passes either a new list of the first eight
		 * members or the parsed list itself.
		 */
		private void setlist(List<User> carList) {
			this.source = carList;
		}

		@Override
		public int getCount() {

			return source.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null instead of throwing for a position past the end, which the item click
			// listener checks for.
			return position >= getCount() ? null : source.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A new cell is inflated once and its child views are cached in a ViewHolder tag;
			// recycled cells reuse that holder.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.groupitem, null);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.imageview = (SimpleDraweeView) convertView.findViewById(R.id.imageview);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			User model = source.get(position);
			if (model != null) {
				holder.name.setText(model.getName());
				try {
					// A null photo makes trim() throw. The catch then clears the picture, so a
					// recycled cell does not keep the one it showed before.
					Uri uri = Uri.parse("http://autotrade.example/upload" + model.getPhoto().trim());
					holder.imageview.setImageURI(uri);
				} catch (Exception e) {
					holder.imageview.setImageURI((Uri) null);
				}
			}
			return convertView;
		}

		/**
		 * Caches a cell's name and picture views so getView skips findViewById on reused cells.
		 */
		public class ViewHolder {
			public TextView name;
			private SimpleDraweeView imageview;
		}
	}

	private TextView chengiaolianshu;
	private TextView chengjiaojine;
	private TextView lishichengiaolianshu;
	private TextView lishichengjiaojine;
	private TextView cheliangxiangqingye;
	private TextView lishichengjiao;

	private TextView biaoti;
	private RelativeLayout xiayibu;

	// 结果
	private void resultnumber(String result) {
		// Fills the four figures only when "message" is "success"; any other response is ignored.
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null && jsonobject.has("message")) {
			// toString on a Gson string element keeps its JSON quotes, so the comparison includes
			// them; the four values read below keep them too, so a string "12" shows with quotes
			// while a number 12 shows as 12.
			if (jsonobject.get("message").toString().equals("\"success\"")) {

				// Despite the variable names, these hold the monthCarNum and monthMoney fields.
				final String todayCarNum = jsonobject.get("monthCarNum").toString();
				final String todayMoney = jsonobject.get("monthMoney").toString();
				final String allCarNum = jsonobject.get("allCarNum").toString();
				final String allMoney = jsonobject.get("allMoney").toString();
				handler.post(new Runnable() {

					@Override
					public void run() {
						chengiaolianshu.setText(todayCarNum);
						chengjiaojine.setText(todayMoney);
						lishichengiaolianshu.setText(allCarNum);
						lishichengjiaojine.setText(allMoney);

					}
				});

			}
		}
	}

	/**
	 * Always hides the loading view first, even when parsing fails. A response without "message"
	 * or "membList", or with a list that does not parse, hides the grid; otherwise the grid is
	 * shown with the parsed members.
	 */
	private void result(String result) {

		handler.post(new Runnable() {

			@Override
			public void run() {
				if (loadinglayout != null) {
					loadinglayout.removeAllViews();
					loadinglayout.setVisibility(View.GONE);
				}
			}
		});
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			if (jsonobject.has("message")) {

				if (jsonobject.has("membList")) {
					// toString on the array element yields its JSON text, which jsonToList turns
					// back into typed User objects.
					String membList = jsonobject.get("membList").toString();

					final List<User> carList = (List<User>) JsonUtil.jsonToList(membList, new TypeToken<List<User>>() {
					}.getType());
					if (carList == null) {
						handler.post(new Runnable() {

							@Override
							public void run() {
								gridview.setVisibility(View.GONE);

							}
						});
					} else {
						handler.post(new Runnable() {

							@Override
							public void run() {
								if (check) {
									gridview.setVisibility(View.VISIBLE);

									adapter.setlist(carList);
									adapter.notifyDataSetChanged();

								} else {
									// With check false, eleven members become a list of the first
									// eight, while eight or fewer are shown as they are.
									if (carList.size() > 8) {
										List<User> list1 = new ArrayList<User>();
										for (int i = 0; i < 8; i++) {
											list1.add(carList.get(i));
										}
										gridview.setVisibility(View.VISIBLE);
										adapter.setlist(list1);
										adapter.notifyDataSetChanged();
									}else{
										gridview.setVisibility(View.VISIBLE);
										adapter.setlist(carList);
										adapter.notifyDataSetChanged();
									}
								}

							}
						});
					}
				} else {
					handler.post(new Runnable() {

						@Override
						public void run() {
							gridview.setVisibility(View.GONE);

						}
					});
				}

			} else {
				handler.post(new Runnable() {

					@Override
					public void run() {
						gridview.setVisibility(View.GONE);

					}
				});
			}
		}
	}

	/**
	 * Sets the grid's height so all rows show without scrolling, assuming four columns. It
	 * measures the first ceil(count/4) cells at their natural size, because measure(0, 0) passes
	 * unspecified specs, and adds the top padding once per row, then subtracts 1. For example, 10
	 * items make 3 rows; with 100px cells and 5px padding the height is 300 + 15 - 1 = 314.
	 */
	public static void setListViewHeight(GridView listview) {
		int totalHeight = 0;
		ListAdapter adapter = listview.getAdapter();
		if (adapter != null) {
			for (int i = 0, len = (int) Math.ceil(adapter.getCount() / 4.0); i < len; i++) {// listAdapter.getCount()返回数据项的数目
				View listItem = adapter.getView(i, null, listview);
				if (listItem != null) {

					listItem.measure(0, 0); // 计算子项View 的宽高
					totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
				}
			}
			ViewGroup.LayoutParams params = listview.getLayoutParams();
			params.height = (int) (totalHeight
					+ listview.getListPaddingTop() * Math.ceil(adapter.getCount() / 4.0) - 1);
			// params.height最后得到整个ListView完整显示需要的高度
			listview.setLayoutParams(params);
		}
	}

	private RelativeLayout benquncheyuanlayout;
	private RelativeLayout lianmenglayout;
	private LinearLayout newshare_common;
	private RelativeLayout weixinhaoyoulayout;
	private RelativeLayout pyquanlayout;
	private RelativeLayout weibolayout;
	private RelativeLayout qqkongjianlayout;
	private TextView benquncheyuan;
	private TextView lianmeng;
	private RelativeLayout fanhuilayout;
	private RelativeLayout fenxiang;
	/**
	 * Ensures the share button runs ShareSDK.initSDK at most once for this activity, on top of the
	 * call in findviews.
	 */
	private boolean isinit = false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.benquncheyuanlayout:
			Intent i = new Intent(GroupMembersActivity.this,
					LianmengActivity.class);
			// A null groupid is passed on as the text "null".
			i.putExtra("groupid", "" + groupid);
			startActivity(i);
			break;
		case R.id.rl_pifacheyuan:
			startActivity(new Intent(GroupMembersActivity.this,
					PiFaActivity.class));
			break;
		case R.id.lianmenglayout:
			Intent i1 = new Intent(GroupMembersActivity.this,
					PiFaZhengheAct.class);
			i1.putExtra("fromother", true);
			startActivity(i1);
			break;
		case R.id.share_close:
			newshare_common.setVisibility(View.GONE);
			break;
		case R.id.xiayibu:
			// Opens the confirmation dialog for leaving the group.
			alert();
			break;
		case R.id.check_all:
			Intent intent = new Intent(GroupMembersActivity.this,
					GroupNumbersActivity.class);
			intent.putExtra("groupid", groupid);
			startActivity(intent);
			break;
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.fenxiang:// 分享
			if (!isinit) {
				ShareSDK.initSDK(GroupMembersActivity.this);
				isinit = true;
			}
			newshare_common.setVisibility(View.VISIBLE);
			break;
		case R.id.img_bg:

			newshare_common.setVisibility(View.GONE);
			break;
		case R.id.weixinhaoyoulayout:
			// Shares a link to this group to WeChat friends. The title falls back to an empty
			// string when the SDK has no local copy of the group, and the link ends with the group
			// id.
			Platform plat = ShareSDK.getPlatform(GroupMembersActivity.this, Wechat.NAME);

			plat.setPlatformActionListener(GroupMembersActivity.this);

			Wechat.ShareParams sp = new Wechat.ShareParams();
			sp.title = group != null ? group.getGroupName() : "";
			sp.text = "二手车企业家一口价群成员";
			sp.shareType = 4;
			sp.imageUrl = "http://static.autotrade.example/resource/web/mobile_index/image/downloadlogo.png";
			sp.url = SystemConstant.HTTP_SERVICE_URLSHARE + "mobile/ykjgroup.htm?groupid=" + groupid;
			if (sp != null) {
				plat.share(sp);
			}
			break;
		case R.id.pyquanlayout:
			// Same share as for WeChat friends, sent to Moments, with the platform looked up
			// through context.
			Platform plat1 = ShareSDK.getPlatform(context, WechatMoments.NAME);
			plat1.setPlatformActionListener(GroupMembersActivity.this);// 设置分享事件回调
			// 执行图文分享
			WechatMoments.ShareParams sp1 = new WechatMoments.ShareParams();
			sp1.title = group != null ? group.getGroupName() : "";
			sp1.text = "二手车企业家一口价群成员";
			sp1.shareType = 4;
			sp1.imageUrl = "http://static.autotrade.example/resource/web/mobile_index/image/downloadlogo.png";
			sp1.url = SystemConstant.HTTP_SERVICE_URLSHARE + "mobile/ykjgroup.htm?groupid=" + groupid;
			plat1.share(sp1);
			break;

		}
	}

	/**
	 * Asks for confirmation before leaving the group. The confirm button calls exitFromGroup on a
	 * new thread, then posts setResult and finish to handler. On EaseMobException, only the stack
	 * trace is printed and the screen stays open. The second button has no listener.
	 */
	private void alert() {

		DialogHelper.Confirm(context, R.string.dialog_error_grouptitle, R.string.dialog_tuichu,
				R.string.dialog_group_btnupdate, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 退群
						new Thread(new Runnable() {

							@Override
							public void run() {
								try {
									EMGroupManager.getInstance().exitFromGroup(groupid);
									handler.post(new Runnable() {

										@Override
										public void run() {
											// Result code 2200 tells the calling activity that the
											// user left the group.
											setResult(2200);
											finish();
										}
									});
								} catch (EaseMobException e) {
									e.printStackTrace();
								}

							}
						}).start();

					}
				}, R.string.dialog_downfailed_btnnext, null);
	}

	/**
	 * Share results are not handled: cancel, complete and error callbacks are all empty.
	 */
	@Override
	public void onCancel(Platform plat, int action) {

	}

	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
	}

	@Override
	public void onError(Platform plat, int action, Throwable throwable) {

	}

}
