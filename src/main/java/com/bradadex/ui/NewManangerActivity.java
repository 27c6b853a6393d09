/*
 * Shows the company staff list, fetched from the server on every resume, with rows grouped under
 * initial-letter header rows and a side bar that jumps to a letter. The network callback parses
 * the reply into `list`, and `setvalues` then runs on the UI thread. It builds `contactList` with
 * one header row (view type 5) per initial, sorts it by header and hands it to
 * `NewManagerAdapter`. A row's delete button stores `actMobile` and opens `commondialog`;
 * confirming calls `delete`. That call may answer with a staff list for `deletestaffdialog`, whose
 * confirm resends the request with the chosen mobile. When started with `fromxiansuo`, a row tap
 * picks that staff member instead of opening details: it is returned to the caller if `fromfabu`
 * is set, otherwise the record whose id came in the intent is assigned to them.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.ManageSell;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.ItemSlideHelper;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.WaveSideBarView;
import com.hyphenate.util.HanziToPinyin;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewManangerActivity extends BaseActivity implements View.OnClickListener{
	WaveSideBarView side_view;
	private RecyclerView rv_tools;
	private NewManagerAdapter adapter;
	private RelativeLayout fanhuilayout;
	private RelativeLayout searchlayout,mengbandelete;
	private RelativeLayout commondialog,cancellayout,tuichulayout,querylayout,quxiaolayout;
	private TextView tv_neirong;
	/**
	 * Set from the reply's "ishandle" only on a successful list fetch; "1" shows the add-member
	 * button `searchlayout`, any other value hides it.
	 */
	private String ishandle = "0";
	/**
	 * Holds the raw JSON text of the reply's "jobmap" element, unparsed, and is passed as-is to
	 * the staff info screen.
	 */
	private String jobmap = "";//职位
	/**
	 * Mobile of the row whose delete button was tapped last; `delete` sends it and compares it
	 * with the logged-in mobile to decide whether to close the screen.
	 */
	private String actMobile="";
	private CommonAdapterRecyclerView<ManageSell> mAdapter;
	List<ManageSell> list;
	ListView deletelist;
	private String ids = "";
	/**
	 * The "id" intent extra; `doDistribute` sends it as "ids".
	 */
	private String xiansuoid="";
	/**
	 * When true, a row tap selects a staff member instead of opening their page, and edit/delete
	 * buttons are made invisible.
	 */
	private boolean fromxiansuo = false;
	/**
	 * Only consulted when `fromxiansuo` is true: selects "return the choice to the caller" instead
	 * of "assign via the server".
	 */
	private boolean fromfabu = false;
	private LinearLayout deletestaffdialog;
	/**
	 * Replaced by a new list on each `setvalues`; the adapter holds this same reference after
	 * `addlist`.
	 */
	public ArrayList<ManageSell> contactList = new ArrayList<ManageSell>();
	/**
	 * The list entry whose admin flag is "1"; `setvalues` puts it under its own section at the
	 * top.
	 */
	public ManageSell adminSell = new ManageSell();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newmanagerlayout);
		census(207);
		// The second overlay, used when the delete request answers with a staff list; its confirm
		// sends the mobile picked there.
		deletestaffdialog=(LinearLayout) findViewById(R.id.deletestaffdialog);
		deletelist=(ListView) deletestaffdialog.findViewById(R.id.gengxinlist);
		
		mengbandelete=(RelativeLayout) deletestaffdialog.findViewById(R.id.mengbandelete);
    	mengbandelete.setOnClickListener(this);
		cancellayout=(RelativeLayout) deletestaffdialog.findViewById(R.id.cancellayout);
		cancellayout.setOnClickListener(this);
		querylayout=(RelativeLayout) deletestaffdialog.findViewById(R.id.querylayout);
		querylayout.setOnClickListener(this);
		xiansuoid=getIntent().getStringExtra("id");
		fromxiansuo = getIntent().getBooleanExtra("fromxiansuo", false);
		fromfabu = getIntent().getBooleanExtra("fromfabu", false);
		ids = getIntent().getStringExtra("ids");
		fanhuilayout=(RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		searchlayout=(RelativeLayout) findViewById(R.id.searchlayout);
		searchlayout.setOnClickListener(this);
		side_view = (WaveSideBarView) findViewById(R.id.side_view);
		rv_tools = (RecyclerView)findViewById(R.id.rv_tools);
		rv_tools.setLayoutManager(new LinearLayoutManager(this));
		adapter = new NewManagerAdapter(this);
		rv_tools.setAdapter(adapter);
		// `getLetterPosition` returns the index of that letter's header row or -1;
		// `scrollToPositionWithOffset(position, 0)` pins the header to the top, which plain
		// `scrollToPosition` does not guarantee.
		side_view.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {

			@Override
			public void onLetterChange(String letter) {
				int position = adapter.getLetterPosition(letter);
				if (position != -1) {
					rv_tools.scrollToPosition(position);
					LinearLayoutManager mLayoutManager = (LinearLayoutManager) rv_tools.getLayoutManager();
					mLayoutManager.scrollToPositionWithOffset(position, 0);
				}
			}
		});

		// Confirmation overlay; its text is set by a row's delete button before it is shown.
		commondialog=(RelativeLayout) findViewById(R.id.commondialog);
		commondialog.setOnClickListener(this);
		tv_neirong=(TextView) commondialog.findViewById(R.id.tv_neirong);
		tuichulayout=(RelativeLayout) commondialog.findViewById(R.id.tuichulayout);
		tuichulayout.setOnClickListener(this);
		quxiaolayout=(RelativeLayout) commondialog.findViewById(R.id.quxiaolayout);
		quxiaolayout.setOnClickListener(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		 MobclickAgent.onResume(this);
		 // Reloading here refreshes the list each time the user returns, for example from the
		 // staff info screen.
		 getvalues();
	}
	/**
	 * Fetches the staff list with the stored credentials; the callback may run off the main
	 * thread, so every view change is posted to the UI thread.
	 */
	private void getvalues() {
		Map<String,String> params=new HashMap<String,String>();
		params.put("appmobile", ""+BradaDexApplication.appmobile);
		params.put("apptoken", ""+BradaDexApplication.apptoken);
		CustomerHttpClient.execute(this, HxServiceUrl.stafflist, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			public void execute(String response) {
				JsonObject Jsonroot=JsonUtil.jsonToGoogleJsonObject(response);
				if(Jsonroot==null) return;
				if(Jsonroot.has("jobmap")){
					// Gson's `toString` of the element is stored, so a string value keeps its JSON
					// quotes.
					jobmap="" + Jsonroot.get("jobmap");
				}
				if(Jsonroot.has("message")){
					final String pageinfo=""+Jsonroot.get("message");
					// Gson renders a string element with quotes, so success is the text "success"
					// wrapped in double quotes, not the bare word.
					if(pageinfo.equals("\"success\"")){
						if(Jsonroot.has("ishandle")){
							// Quotes are stripped, e.g. "\"1\"" becomes "1", so the comparison
							// below sees the bare flag.
							ishandle=(""+Jsonroot.get("ishandle")).replaceAll("\"", "");
						}
						if(!TextUtils.isEmpty(ishandle) && ishandle.equals("1")){
							handler.post(new Runnable() {
								@Override
								public void run() {
									searchlayout.setVisibility(View.VISIBLE);
								}
							});
						}else{
							handler.post(new Runnable() {
								@Override
								public void run() {
									searchlayout.setVisibility(View.GONE);
								}
							});
						}
						if(Jsonroot.has("appuserlist")){
							String userlist=""+Jsonroot.get("appuserlist");
							// If parsing yields null, the previous `list` stays and nothing is
							// redrawn.
							list= (ArrayList<ManageSell>) JsonUtil.jsonToList(userlist, new TypeToken<ArrayList<ManageSell>>() {}.getType());
							if(list!=null){
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										setvalues();
									}
								});
							}
						}
					}else{
						// Non-success replies show the message text, still in its JSON quotes.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(NewManangerActivity.this, pageinfo, Toast.LENGTH_SHORT).show();
							}
						});
						
					}
				}
			}
			@Override
			public void executeSuccess() {
			}
			@Override
			public void executeFailure(String error) {
			}
		}, false);
	}
	/**
	 * One header row per distinct initial, keyed by that initial; filled by `setUserHearder` and
	 * rebuilt on each `setvalues`.
	 */
	HashMap<String, ManageSell> charmap = new HashMap<String,ManageSell>();
	/**
	 * Example: users "Li", "8mobile", an admin, and "Liu" give headers L, #, L. Header rows for L
	 * and # are inserted at the front. The stable sort leaves each header row ahead of the users
	 * sharing its header, and "#" sorts before letters. The result is #-header, 8mobile, L-header,
	 * Li, Liu, with the admin section then placed above all.
	 */
	private void setvalues() {
		try {
			contactList = new ArrayList<ManageSell>();
			charmap = new HashMap<String,ManageSell>();
			if(list!=null){
				for (int i = 0; i <list.size() ; i++) {
					ManageSell model = list.get(i);
					if("1".equals(model.getAdmin())){
						adminSell=model;
					}else {
						setUserHearder(model);
						contactList.add(model);
					}
				}
			}
			// Header rows go in at index 0 so they precede their users before sorting;
			// `Collections.sort` is stable, so that order survives within equal headers.
			for (ManageSell model: charmap.values()) {
				contactList.add(0, model);
			}
			Collections.sort(contactList, new Comparator<ManageSell>() {
						@Override
						public int compare(ManageSell o1, ManageSell o2) {
							return o1.getHeader().compareTo(o2.getHeader());
						}
					});
			// The admin section header and the admin are inserted after sorting, so they are never
			// compared by header and always sit at indexes 0 and 1.
			if (!TextUtils.isEmpty(adminSell.getAdmin())&&adminSell.getAdmin().equals("1")){
				ManageSell  model= new ManageSell("管理员",5);
				contactList.add(0, model);
				contactList.add(1, adminSell);
			}
		}catch (Exception e){}
		// `addlist` only swaps the reference, so the full redraw call is required.
		adapter.addlist(contactList);
		adapter.notifyDataSetChanged();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancellayout:
			deletestaffdialog.setVisibility(View.GONE);
			break;
		case R.id.querylayout:
			// `DeleteAdapter.choosemobile` holds the mobile chosen in the second dialog.
			delete(DeleteAdapter.choosemobile);
			break;
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.searchlayout:
			Intent intent = new Intent(this, NewAddCompanyMemberActivity.class);
			// Request code 11110 is matched in `onActivityResult` to reload the list.
			startActivityForResult(intent, 11110);
			break;
		case R.id.tuichulayout:
			// "1" is the value `delete` treats as "no staffMobile", so the first request carries
			// only `actMobile`.
			delete("1");
			break;
		case R.id.quxiaolayout:
			commondialog.setVisibility(View.GONE);
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// `onResume` also calls `getvalues` after this returns, so an OK result triggers two
		// fetches.
		if(requestCode == 11110 && resultCode == Activity.RESULT_OK){
			getvalues();
		}
	}
    /**
     * Sends the removal request with type "1" for the staff in `actMobile`. If the reply has
     * "appUserList", that list fills `deletestaffdialog` and the first dialog closes. Otherwise a
     * "success" message finishes the deletion.
     */
    private void delete(String mobile) {
        Map<String,String> params=new HashMap<String,String>();
        params.put("appmobile", ""+BradaDexApplication.appmobile);
        params.put("apptoken", ""+BradaDexApplication.apptoken);
        params.put("type", "1");
        params.put("actMobile", ""+actMobile);
        // An empty mobile or the value "1" leaves out staffMobile entirely.
        if(!TextUtils.isEmpty(mobile) && !mobile.equals("1"))
        params.put("staffMobile", ""+mobile);
        CustomerHttpClient.execute(this, HxServiceUrl.staffsaveordelete, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            public void execute(String response) {
                JsonObject Jsonroot=JsonUtil.jsonToGoogleJsonObject(response);
                if(Jsonroot==null) return;
                if(Jsonroot.has("appUserList")){
                    String appinfo=""+Jsonroot.get("appUserList");
                    final ArrayList<ManageSell> manageSelllist=(ArrayList<ManageSell>) JsonUtil.jsonToList(appinfo, new TypeToken<ArrayList<ManageSell>>() {}.getType());
                    runOnUiThread(new Runnable() {
						@Override
						public void run() {
							DeleteAdapter deleteAdapter=new DeleteAdapter(NewManangerActivity.this,manageSelllist);
							deletelist.setAdapter(deleteAdapter);
							deleteAdapter.notifyDataSetChanged();
							deletestaffdialog.setVisibility(View.VISIBLE);
							commondialog.setVisibility(View.GONE);
						}
					});
                }else{
                    if(Jsonroot.has("message")){
                        final String pageinfo=""+Jsonroot.get("message");
                        if(pageinfo.equals("\"success\"")){
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(NewManangerActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
									// Deleting one's own mobile closes this screen; otherwise both
									// dialogs close and the list reloads.
									if(actMobile.equals(BradaDexApplication.appmobile)){
										finish();
									}else{
										commondialog.setVisibility(View.GONE);
										deletestaffdialog.setVisibility(View.GONE);
										getvalues();
									}
								}
							});
                        }else{
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(NewManangerActivity.this, pageinfo, Toast.LENGTH_SHORT).show();
								}
							});
                        }
                    }
                }
            }
            @Override
            public void executeSuccess() {
            }
            @Override
            public void executeFailure(String error) {
            }
        }, false);
    }
	/**
	 * The header is the uppercased first letter of the pinyin of the name's first character, e.g.
	 * a name starting with 王 gives "W". A Latin name such as "anna" gives "A". Names starting with
	 * a digit, an empty name (replaced by "#"), or any result outside a–z give "#", and so does
	 * any exception along the way.
	 */
	protected void setUserHearder(ManageSell user) {
		try {
			String headerName = user.getUsername();
			if (TextUtils.isEmpty(headerName))
				headerName = "#";
			if (Character.isDigit(headerName.charAt(0))) {
				user.setHeader("#");
			} else {
				user.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase());
				char header = user.getHeader().toLowerCase().charAt(0);
				if (header < 'a' || header > 'z') {
					user.setHeader("#");
				}
			}
		}catch (Exception e){
			user.setHeader("#");
		}
		// Registers a header row the first time an initial is seen, so each initial gets exactly
		// one header row.
		if (!charmap.containsKey(user.getHeader()+"")){
			ManageSell map = new ManageSell(user.getHeader()+"",5);
			map.setHeader(user.getHeader()+"");
			charmap.put(user.getHeader(), map);
		}
	}
	/**
	 * Assigns the record `xiansuoid` to the staff member with this mobile. On success it posts an
	 * `EventBusSkip` event to the default bus, shows a toast, and returns RESULT_OK to the caller
	 * before finishing.
	 */
	private void doDistribute(final String mobile) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile + "");
		params.put("apptoken", BradaDexApplication.apptoken + "");
		params.put("ids", xiansuoid + "");
		params.put("salemobile", mobile);
		CustomerHttpClient.execute(NewManangerActivity.this,
				HxServiceUrl.ASSIGN_CLUE, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String response) {
						JsonObject Jsonroot = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (Jsonroot == null)
							return;
						if (Jsonroot.has("message")) {
							final String pageinfo = ""
									+ Jsonroot.get("message");
							if (pageinfo.equals("\"success\"")) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										EventBus.getDefault().post(new EventBusSkip<>(151));
										Toast.makeText(NewManangerActivity.this, "分配成功",
												Toast.LENGTH_SHORT).show();
										setResult(Activity.RESULT_OK);
										finish();
									}
								});
							} else {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(NewManangerActivity.this,
												pageinfo, Toast.LENGTH_SHORT)
												.show();
									}
								});

							}
						}
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(final String error) {

					}
				}, false);

	}
	/**
	 * Binds two view types: 5 inflates a header row (`PinnedHolder`), any other value a staff row
	 * (`StaffHolder`). As `ItemSlideHelper.Callback` it lets staff rows be swiped sideways to
	 * reveal their buttons.
	 */
	public class NewManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemSlideHelper.Callback{
		Context context;
		private LayoutInflater layoutInflater;
		public ArrayList<ManageSell> contactList;
		private RecyclerView mRecyclerView;
		public NewManagerAdapter(Context context) {
			contactList = new ArrayList<ManageSell>();
			this.context = context;
			layoutInflater = LayoutInflater.from(context);
		}
		/**
		 * Keeps the given list without copying; the caller must notify the adapter afterwards.
		 */
		public void addlist(ArrayList<ManageSell> list){
			this.contactList=list;
		}
		public void clear() {
			contactList.clear();
		}
		/**
		 * Linear scan for the first header row whose beizhu equals the letter; -1 when no staff
		 * has that initial.
		 */
		public int getLetterPosition(String letter) {
			for (int i = 0; i < contactList.size(); i++) {
				ManageSell user = contactList.get(i);
				if (user != null){
					if(user.getViewType()==5 && user.getBeizhu().equals(letter)){
						return i;
					}
				}
			}
			return -1;
		}
		/**
		 * 添加联系人
		 * @param user
		 */
		public void adduser(ManageSell user) {
			contactList.add(user);
		}

		@Override
		public int getItemViewType(int position) {
			ManageSell user = contactList.get(position);
				if (user != null) {
					return user.getViewType();
				}
			return super.getItemViewType(position);
		}
		@Override
		public int getItemCount() {
			return contactList.size();
		}
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			if (viewType == 5) {
				View inflate = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.item_pinned_header, parent, false);
				return new PinnedHolder(inflate);
			}else {
				View view = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.item_staff_manage_list, parent, false);
				return new StaffHolder(view);
			}
		}
	@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			final ManageSell model = contactList.get(position);
			if (null == model ){
				return;
			}
			// Header rows show only their beizhu text.
			if (holder instanceof PinnedHolder){
				((PinnedHolder) holder).city_tip.setText(""+model.getBeizhu());
			}else {
				try {
					// Parse or load failures are swallowed so the rest of the row still binds.
					Uri uri = Uri.parse(model.getPhoto());
					((StaffHolder)holder).touxiang.setImageURI(uri);
				}catch (Exception e){}
				// Display name prefers beizhu, then name, then mobile. If beizhu is set and
				// differs from the name, both show, e.g. name "Li Lei" with beizhu "Boss" gives
				// "Li Lei(Boss)".
				String name = "";
				if(!TextUtils.isEmpty(model.getBeizhu())){
					name = model.getBeizhu();
				}else if(!TextUtils.isEmpty(model.getName())){
					name = model.getName();
				}else{
					name = model.getMobile();
				}
				if(TextUtils.isEmpty(model.getBeizhu())){
					((StaffHolder)holder).name.setText(name);
				}else{
					if(!TextUtils.isEmpty(model.getName())){
						if(model.getName().equals(name)){
							((StaffHolder)holder).name.setText(name);
						}else{
							((StaffHolder)holder).name.setText(model.getName() + "("+name+")");
						}
					}else{
						((StaffHolder)holder).name.setText(name);
					}
				}
				// Role is the second comma-separated field of post, e.g. "3,Sales" gives "Sales".
				// A post without a second field, like "3", shows "未设置", and an empty post shows
				// nothing.
				String juese = "";
				try {
					String post = model.getPost();
					if(!TextUtils.isEmpty(post)){
						String[] split = post.split(",");
						if(split!=null && split.length >= 2){
							juese = split[1];
						}
						if(TextUtils.isEmpty(juese)){
							juese = "未设置";
						}
					}
				} catch (Exception e) {
				}
				((StaffHolder)holder).juese.setText(""+juese);
				((StaffHolder)holder).mobile.setText(""+model.getMobile());
				((StaffHolder)holder).deletelayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						tv_neirong.setText("确定删除该员工吗?");
						actMobile=model.getMobile();
						commondialog.setVisibility(View.VISIBLE);
					}
				});
				((StaffHolder)holder).editlayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,NewManagerInfoActivity.class);
						if(model != null){
							intent.putExtra("photo", model.getPhoto());
							intent.putExtra("name", ""+model.getUsername());
							intent.putExtra("mobile", model.getMobile());
							intent.putExtra("post", model.getPost());
							intent.putExtra("mainsalebrand", model.getMainsalebrand());
							intent.putExtra("mainsaleprice", model.getMainsaleprice());
							intent.putExtra("signature", model.getSignature());
							intent.putExtra("wechatId", model.getWechatId());
							intent.putExtra("jobmap", jobmap);
						}
						context.startActivity(intent);
					}
				});
				((StaffHolder)holder).totallayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!fromxiansuo){
							Bundle bundle = new Bundle();
							bundle.putString("mobile", ""+model.getMobile());
							CommonJumpParams commonJumpParams = new CommonJumpParams(NewManangerActivity.this, ActivityJumpUtil.jumpTypeArray[122]);
							commonJumpParams.setBundle(bundle);
							ActivityJumpUtil.commonJump(commonJumpParams);
						}else{
							if(fromfabu){
								// The incoming intent is reused as result data, so the caller
								// receives its own extras plus salePhone and saleUser.
								Intent intent = getIntent();
								intent.putExtra("salePhone", model.getMobile());
								intent.putExtra("saleUser", model.getName());
								setResult(Activity.RESULT_OK,intent);
								finish();
							}else{
								doDistribute(model.getMobile());
							}
						}
					}
				});
				// Admin rows hide delete; every other row sets it visible again because holders
				// are recycled.
				try {
					if(!TextUtils.isEmpty(model.getAdmin()) && model.getAdmin().equals("1")){
						((StaffHolder)holder).deletelayout.setVisibility(View.GONE);
					}else{
						((StaffHolder)holder).deletelayout.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
				}
				// Pick mode overrides the admin rule; INVISIBLE keeps the buttons' space in the
				// row.
				if(fromxiansuo){
					((StaffHolder)holder).editlayout.setVisibility(View.INVISIBLE);
					((StaffHolder)holder).deletelayout.setVisibility(View.INVISIBLE);
				}
				// Both branches set visibility so a recycled holder never keeps another row's
				// WeChat line.
				if(TextUtils.isEmpty(model.getWechatId())){
					((StaffHolder)holder).iv_wechat.setVisibility(View.GONE);
					((StaffHolder)holder).tv_wechat.setVisibility(View.GONE);
				}else{
					((StaffHolder)holder).iv_wechat.setVisibility(View.VISIBLE);
					((StaffHolder)holder).tv_wechat.setVisibility(View.VISIBLE);
					((StaffHolder)holder).tv_wechat.setText(model.getWechatId());
				}
			}
		}
		@Override
		public void onAttachedToRecyclerView(RecyclerView recyclerView) {
			super.onAttachedToRecyclerView(recyclerView);
			// The view is kept so the slide callbacks below can map touches to rows.
			mRecyclerView = recyclerView;
			recyclerView.addOnItemTouchListener(new ItemSlideHelper(recyclerView.getContext(), this));
		}
		class StaffHolder extends RecyclerView.ViewHolder {
			TextView name, juese,mobile,tv_wechat;
			SimpleDraweeView touxiang;
			RelativeLayout totallayout;
			LinearLayout editlayout,deletelayout;
			ImageView iv_wechat;

			public StaffHolder(View itemView) {
				super(itemView);
				name=(TextView) itemView.findViewById(R.id.name);
				touxiang=(SimpleDraweeView) itemView.findViewById(R.id.touxiang);
				juese=(TextView) itemView.findViewById(R.id.juese);
				totallayout=(RelativeLayout) itemView.findViewById(R.id.totallayout);
				mobile=(TextView) itemView.findViewById(R.id.mobile);
				editlayout=(LinearLayout) itemView.findViewById(R.id.editlayout);
				deletelayout=(LinearLayout) itemView.findViewById(R.id.deletelayout);
				tv_wechat=(TextView) itemView.findViewById(R.id.tv_wechat);
				iv_wechat=(ImageView) itemView.findViewById(R.id.iv_wechat);
			}
		}
 @Override
 public int getHorizontalRange(RecyclerView.ViewHolder holder) {
  // The slide distance is the sum of the declared widths of the item root's second and third
  // children. These must be fixed sizes, since wrap_content or match_parent are negative
  // constants. Roots that are not a `LinearLayout` return 0 and cannot slide.
  if (holder.itemView instanceof LinearLayout) {
   ViewGroup vg = (ViewGroup) holder.itemView;
   return vg.getChildAt(1).getLayoutParams().width+vg.getChildAt(2).getLayoutParams().width;
  }
  return 0;
 }

 @Override
 public RecyclerView.ViewHolder getChildViewHolder(View childView) {
  return mRecyclerView.getChildViewHolder(childView);
 }

 @Override
 public View findTargetView(float x, float y) {
  return mRecyclerView.findChildViewUnder(x, y);
 }
}
}
