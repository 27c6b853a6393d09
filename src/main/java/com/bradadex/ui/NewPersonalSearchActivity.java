/*
 * Searches other users by name or phone and lets the user pick one, or invite one, from the
 * results. The search field's text is copied, trimmed, into temp by mTextWatcher; pressing Enter
 * passes temp to searchname. searchname sends a GET request whose callback hands the raw response
 * to result. result parses it into RealUser rows and gives them to the adapter on the UI thread.
 * The "invite" intent extra, read once, sets the field's hint and whether each row shows an invite
 * control; a row's controls either return the chosen user to the caller or start a chat
 * invitation.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.hxmessage.HxMessageManager;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.message.ChatActivity;
import com.bradadex.model.RealUser;
import com.bradadex.model.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class NewPersonalSearchActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout quxiaolayout;
	private EditText sousuoshuru;
	private ListView sousuojieguo;
	private ListAdapter adapter;
	/**
	 * Latest trimmed search text. The Enter handler reads this copy instead of the field, so it
	 * must stay in step through mTextWatcher.
	 */
	private String temp = "";
	/**
	 * Set from the launching intent in findviews and read again by the adapter's getView for every
	 * row it draws.
	 */
	private boolean invite = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personalsearch);
		findviews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟页面统计
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Must run after setContentView, because every findViewById here looks up views in that
	 * layout.
	 */
	private void findviews() {
		quxiaolayout = (RelativeLayout) findViewById(R.id.quxiaolayout);
		quxiaolayout.setOnClickListener(this);
		sousuoshuru = (EditText) findViewById(R.id.sousuoshuru);
		sousuojieguo = (ListView) findViewById(R.id.sousuojieguo);
		invite = getIntent().getBooleanExtra("invite", false);
		if (invite) {
			sousuoshuru.setHint("请输入乙方的姓名或乙方登录的手机号码");
		} else {
			sousuoshuru.setHint("请输入卖家的姓名或卖家登录的手机号码");
		}
		adapter = new ListAdapter(NewPersonalSearchActivity.context);
		sousuojieguo.setAdapter(adapter);
		sousuoshuru.setFocusable(true);
		sousuoshuru.setFocusableInTouchMode(true);
		sousuoshuru.requestFocus();
		// 延迟弹出软键盘
		final Timer timer = new Timer();
		// Asks for the soft keyboard 500 ms later, from the Timer's own thread. Cancelling inside
		// run ends that thread after its single task.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) sousuoshuru
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(sousuoshuru, 0);
				timer.cancel();
			}
		}, 500);
		sousuoshuru
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// 回车键触发搜索
						if (event != null && event.getKeyCode() == 66) {
							// temp is already trimmed, so input of only spaces, for example "   ",
							// becomes "" and shows the empty-query toast instead of searching.
							if (null == temp || temp.equals("")) {
								Toast.makeText(
										NewPersonalSearchActivity.context,
										"搜索条件不能为空,请输入", Toast.LENGTH_LONG).show();
							} else {
								searchname(temp);
							}
						}
						return false;
					}
				});
		sousuoshuru.addTextChangedListener(mTextWatcher);
		sousuojieguo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item is checked as a RealUser before the cast. Its mobile is the only value
				// passed on to the detail screen.
				Object itemAtPosition = adapter.getItem(position);
				if (null != itemAtPosition
						&& itemAtPosition instanceof RealUser) {
					RealUser mUser = (RealUser) itemAtPosition;
					Intent intent = new Intent();
					intent.setClass(NewPersonalSearchActivity.this,
							HxmemberDetailActivity.class);
					intent.putExtra("mobile", mUser.getMobile());
					startActivity(intent);
				}
			}

		});
	}

	@Override
	public void onClick(View v) {
		// Only the cancel layout is registered with this listener, and tapping it closes the
		// screen.
		switch (v.getId()) {
		case R.id.quxiaolayout:
			finish();
			break;

		default:
			break;
		}
	}

	TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			// Runs after every edit, so temp always matches the field minus leading and trailing
			// whitespace.
			temp = s.toString().trim();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	};

	/**
	 * Replaced with a new list on each response rather than cleared, so the adapter's earlier
	 * reference is not changed in place.
	 */
	List<RealUser> userslist = new ArrayList<RealUser>();

	private void searchname(String name) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);// String 登录人手机号
		params.put("apptoken", BradaDexApplication.apptoken);// String 登录唯一标识
		params.put("name", name);
		// Both login values travel with the query. Only the execute callback is given a body, and
		// it forwards the response text to result.
		CustomerHttpClient.execute(
				NewPersonalSearchActivity.context,
				HxServiceUrl.CREDITSEARCH,
				params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String error) {
					}

					@Override
					public void execute(String result) {
						NewPersonalSearchActivity.this.result(result);
					}
				}, false);
	}

	/**
	 * Holds the current result rows. Its list is swapped whole by setlist, never edited.
	 */
	private class ListAdapter extends BaseAdapter {

		private List<RealUser> listpaixu = new ArrayList<RealUser>();
		private LayoutInflater inflater;

		@Override
		public long getItemId(int position) {
			return position;
		}

		public ListAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		/**
		 * Stores the given reference without copying it. The caller must then call
		 * notifyDataSetChanged, as result does.
		 */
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates a row and caches its child views in a ViewHolder only when no recycled view
			// is offered. Otherwise it reuses the holder from the view's tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.personalsearchitem,
						null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.personaltouxiang = (SimpleDraweeView) convertView
						.findViewById(R.id.personaltouxiang);
				holder.gongsi = (TextView) convertView.findViewById(R.id.gongsi);
				holder.invitelayout = (RelativeLayout) convertView
						.findViewById(R.id.invitelayout);
				holder.waicenglayout = (RelativeLayout) convertView
						.findViewById(R.id.waicenglayout);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final RealUser paixu = listpaixu.get(position);
			if (null != paixu) {
				// In invite mode the row's invite control is made visible.
				if (invite) {
					holder.invitelayout.setVisibility(View.VISIBLE);
				}
				// Returns the chosen user to the calling screen with result code 404 and closes.
				// nameB, mobileB and idcardB are added only when non-empty, so the caller must
				// allow for missing extras.
				holder.waicenglayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						if (!TextUtils.isEmpty(paixu.getName())) {
							intent.putExtra("nameB", "" + paixu.getName());
						}
						if (!TextUtils.isEmpty(paixu.getMobile())) {
							intent.putExtra("mobileB", "" + paixu.getMobile());
						}
						if (!TextUtils.isEmpty(paixu.getNumber())) {
							intent.putExtra("idcardB", "" + paixu.getNumber());
						}
						setResult(404, intent);
						finish();
					}
				});
				// Uses the row's own RealUser, captured as final, so each row invites the user it
				// shows.
				holder.invitelayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						invite(paixu);
					}
				});
				// Shows the name with the mobile in parentheses; for example, name "Wang" and
				// mobile "123" give "Wang (123)".
				holder.name.setText(paixu.getName() + " ("
						+ paixu.getMobile() + ")");
				// An empty or null company name shows a fixed notice in place of the company line.
				if (TextUtils.isEmpty(paixu.getCompanyName())) {
					holder.gongsi.setText("该用户未绑定华夏账号");
				} else {
					holder.gongsi.setText(paixu.getCompanyName());
				}
				String photo = paixu.getPhoto();
				// A null photo gives a null Uri, which clears any image left from a recycled row.
				Uri uri = photo == null ? null : Uri.parse(photo);
				holder.personaltouxiang.setImageURI(uri);
			}
			return convertView;
		}

		private class ViewHolder {
			SimpleDraweeView personaltouxiang;
			TextView name;
			TextView gongsi;
			RelativeLayout invitelayout;
			RelativeLayout waicenglayout;
		}

	}

	/**
	 * Checks the response keys in order: resList, then resUser, then message. Anything else shows
	 * the not-found toast. If the JSON cannot be parsed into an object, nothing happens.
	 */
	private void result(final String result) {
		userslist = new ArrayList<RealUser>();
		JsonObject jsobject = JsonUtil.jsonToGoogleJsonObject(result);
		JsonObject responseObject = jsobject;
		if (null != responseObject) {
			if (responseObject.has("resList")) {
				userslist = (List<RealUser>) JsonUtil.jsonToList(
						responseObject.get("resList").toString(),
						new TypeToken<List<RealUser>>() {
						}.getType());
			} else if (responseObject.has("resUser")) {
				// A single-user response is wrapped in a one-element list so the adapter handles
				// both shapes the same way.
				RealUser user = (RealUser) JsonUtil.jsonToBean(responseObject
						.get("resUser").toString(), RealUser.class);
				userslist.add(user);
			} else if (responseObject.has("message")) {
				// toString on the element keeps the JSON quotes, but the substring check is not
				// affected by them. Any other message gives the not-found toast.
				String message = responseObject.get("message").toString();
				if (message.contains("黑名单")) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(NewPersonalSearchActivity.context,
									"该用户为黑名单用户", Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					handler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(NewPersonalSearchActivity.context,
									"抱歉搜索不到该用户", Toast.LENGTH_SHORT).show();
						}
					});
				}
			} else {
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(NewPersonalSearchActivity.context,
								"抱歉搜索不到该用户", Toast.LENGTH_SHORT).show();
					}
				});
			}
			// The list goes to the adapter only when it has rows, so a response with no users
			// leaves the previous results on screen.
			if (userslist.size() > 0) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						adapter.setlist(userslist);
						adapter.notifyDataSetChanged();
					}
				});
			}
		}
	}

	/**
	 * Posts the chat work to handler and then sends the SMS request at once from the calling
	 * thread. The request can therefore start before the chat screen opens.
	 */
	private void invite(final RealUser paixu) {
		try {
			handler.post(new Runnable() {
				@Override
				public void run() {
					// 发送消息 sendTextMessage
					HxMessageManager.getInstance().sendTextMessage(
							"我向你发起了拟定合同邀请,请到“工具”-“电子合同服务”中拟定合同",
							paixu.getHuanxinid(), 0, null);
					Intent intent = new Intent(NewPersonalSearchActivity.this,
							ChatActivity.class);
					Bundle bundle = new Bundle();
					Map friends = HuanXinContractFriends.getfiends();
					if (friends != null && friends.size() > 0
							&& friends.containsKey(paixu.getMobile())) {
						User paixu1 = (User) friends.get(paixu.getMobile());
					}

					// ChatActivity gets the target's chat id, name and photo under these keys.
					bundle.putString("userId", paixu.getHuanxinid());// 环信ID
					bundle.putString("userName", paixu.getName());// 名字
					bundle.putString("toChatUserHead", paixu.getPhoto());// 头像
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
		} catch (Exception e) {
		}
		// Sends the invited user's phone to the contactsms endpoint. The response is not used.
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);// String 登录人手机号
		params.put("apptoken", BradaDexApplication.apptoken);// String 登录唯一标识
		params.put("phone", "" + paixu.getMobile());// String 对方手机号
		CustomerHttpClient.execute(this, HxServiceUrl.contactsms,
				params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String error) {
					}

					@Override
					public void execute(String result) {
					}
				});
	}
}
