/*
 * Search screen where the user types or picks a keyword, which is handed back to whoever opened
 * the screen before it closes. Typing fetches suggestions into sousuojieguo and hides the scroll
 * view holding search history, guess-you-like brand labels, a VIP clue banner and a horizontal
 * local car clue list; clearing the input swaps them back. When the intent's "from" extra is
 * "vip", a picked term goes back through setResult with a "keyword" extra; otherwise EventBusSkip
 * event 16 is posted, then event 98 carrying the term. Typed searches and tapped suggestions are
 * saved to a comma-joined history string in SharedPreferences, which setRequiresDate reads back
 * newest first. Network callbacks make their view changes through runOnUiThread.
 */
package com.bradadex.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.SearchCarClueListAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.FlowListener;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.GuessYouLikeBean;
import com.bradadex.model.LocalPersonCarClueBean;
import com.bradadex.model.UserModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.SouSuoFlowLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewSousuoActivity extends BaseActivity implements FlowListener,View.OnClickListener{

	/**
	 * Suggestion list; it is visible only while the input holds non-empty trimmed text and getdata
	 * has answered.
	 */
	RecyclerView sousuojieguo;
	EditText sousuoshuru;
	/**
	 * Latest input text; the text watcher stores it trimmed, while the Enter handler stores it
	 * untrimmed.
	 */
	String shurutemp = "";
	private List<GuessYouLikeBean.ResultListBean> likeList = new ArrayList<>();
	private LinearLayout historylayout;
	/**
	 * History terms newest first, rebuilt by setRequiresDate and read by index in addcount.
	 */
	private ArrayList<String> baocun = new ArrayList<>();
	private RelativeLayout deletelayout;
	private RelativeLayout quxiaolayout;
	private int filterCommand = 0;
	private String areaCode = "";
	/**
	 * Only the value "vip" selects the setResult path; any other value, including null, selects
	 * the event path.
	 */
	private String from;
	private SouSuoFlowLayout sousuoflowlayout;
	private SouSuoFlowLayout flow_guess_like;
	private LinearLayout ll_car_clue;
	private LinearLayout ll_all_clue;
	private RecyclerView rv_car_clue;
	private SearchCarClueListAdapter carClueListAdapter;
	private List<LocalPersonCarClueBean.PersonalCarListBean> carClueList = new ArrayList<>();
	/**
	 * Last parsed local car response; the ll_all_clue click reads getVipOrCluePack from it and
	 * takes the fallback page while it is null.
	 */
	private LocalPersonCarClueBean carClueBean;
	private String clueIds;
	private String keyword = "";
	private SimpleDraweeView iv_vip_clue;
	/**
	 * Passed to commonJump when the banner is tapped; it stays empty until a guess-you-like
	 * response supplies a notice.
	 */
	private String vipClueNotice = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.newsousuolayout);
			initview();
			// areaCode must be set before getLocalPersonalCar runs, and that request sends it only
			// when it is non-empty.
			if (MainTabActivity.locationModel != null) {
				areaCode = MainTabActivity.locationModel.getCode();
			}
			keyword = getIntent().getStringExtra("keyword");
			if (!TextUtils.isEmpty(keyword)) {
				// setText fires the text watcher at once, so an incoming keyword triggers getdata;
				// this happens after initview so that scrollview and adapterjieguo already exist.
				sousuoshuru.setText(keyword);
				sousuoshuru.setSelection(keyword.length());
			}
			census(209);
			getGuessYourLike();
			getLocalPersonalCar();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getGuessYourLike() {
		try {
			// 猜你喜欢 热门品牌
			Map<String, String> params = new HashMap<String, String>();
			// Signed-in users are identified by appmobile plus apptoken; anyone else is identified
			// by the device token szImei.
			if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
				params.put("devicetoken", szImei);
			} else {
				params.put("appmobile", BradaDexApplication.appmobile);
				params.put("apptoken", BradaDexApplication.apptoken);
			}
			CustomerHttpClient.execute(NewSousuoActivity.this, HxServiceUrl.GUESS_YOUR_LIKE, params,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(final String result) {
							if (TextUtils.isEmpty(result)) {
								return;
							}
							final GuessYouLikeBean bean = new Gson().fromJson(result, GuessYouLikeBean.class);
							// The response is parsed first, and nothing is posted to the UI once
							// the activity is destroyed.
							if (NewSousuoActivity.this.isDestroyed()) {
								return;
							}
							if (bean == null) {
								return;
							}
							// Any message other than "success" leaves the banner and brand labels
							// untouched.
							if (!"success".equals(bean.getMessage())) {
								return;
							}
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// The banner shows only when the response carries a picture
									// URL; otherwise it is removed from layout and vipClueNotice
									// keeps its old value.
									if(bean.getSellCarClueMap() != null && !TextUtils.isEmpty(bean.getSellCarClueMap().getPic())){
										iv_vip_clue.setVisibility(View.VISIBLE);
										iv_vip_clue.setImageURI(Uri.parse(bean.getSellCarClueMap().getPic()));
										vipClueNotice = bean.getSellCarClueMap().getNotice();
									}else{
										iv_vip_clue.setVisibility(View.GONE);
									}
									// 热门品牌
									if (bean.getRecommendedBrand() != null && bean.getRecommendedBrand().size() != 0) {
										for (int i = 0; i < bean.getRecommendedBrand().size(); i++) {
											final int index = i;
											// One grey (type 0) label per recommended brand, added
											// in response order; unlike suggestions, brand taps
											// are not saved to history.
											TextView textView = buildLabel(bean.getRecommendedBrand().get(i).getProject(),0);
											textView.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													if("vip".equals(from)){
														Intent intent = new Intent();
														intent.putExtra("keyword", bean.getRecommendedBrand().get(index).getProject());
														setResult(RESULT_OK, intent);
													}else{
														EventBusSkip.postEvent(16);
														new EventBusSkip<String>(98, bean.getRecommendedBrand().get(index).getProject()).postevent();
														finish();
													}

													finish();
												}
											});
											flow_guess_like.addView(textView);
										}
									}
								}
							});

						}
						@Override
						public void executeFailure(String error) {
						}

						@Override
						public void executeSuccess() { }
					}, false);
		} catch (Exception e) {
		}
	}

	/**
	 * 获取本地个人车源
	 */
	private void getLocalPersonalCar() {
		try {
			Map<String, String> params = new HashMap<>();
			if (!TextUtils.isEmpty(areaCode)) {
				params.put("areaCode", areaCode);
			}
			CustomerHttpClient.execute(NewSousuoActivity.this, HxServiceUrl.localPersonalCar, params,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(final String result) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// All checks run inside the UI runnable, and every failure
									// path hides the car clue section.
									if (NewSousuoActivity.this.isDestroyed()) {
										return;
									}
									if (TextUtils.isEmpty(result)) {
										ll_car_clue.setVisibility(View.GONE);
										return;
									}
									Gson gson = new Gson();
									carClueBean = gson.fromJson(result, LocalPersonCarClueBean.class);
									if (carClueBean == null) {
										ll_car_clue.setVisibility(View.GONE);
										return;
									}
									if (!"success".equals(carClueBean.getMessage())) {
										ll_car_clue.setVisibility(View.GONE);
										return;
									}
									// An empty or missing list also hides the section; a non-empty
									// list leaves its visibility as laid out.
									if (carClueBean.getPersonalCarList() == null || carClueBean.getPersonalCarList().size() <= 0) {
										ll_car_clue.setVisibility(View.GONE);
									}
								}
							});
						}
						@Override
						public void executeFailure(String error) { }
						@Override
						public void executeSuccess() { }
					}, false);
		} catch (Exception e) {
		}
	}

	private void initview() {
		from = getIntent().getStringExtra("from");
		sousuoflowlayout = (SouSuoFlowLayout) findViewById(R.id.sousuoflowlayout);
		// Registers this activity as the FlowListener; addcount ignores the flag value it
		// receives.
		sousuoflowlayout.setListener(this, 1);
		sousuoflowlayout.setMaxcount(2);
		flow_guess_like = (SouSuoFlowLayout) findViewById(R.id.flow_guess_like);
		flow_guess_like.setListener(this, 2);
		historylayout = (LinearLayout) findViewById(R.id.historylayout);
		ll_car_clue = (LinearLayout) findViewById(R.id.ll_car_clue);
		ll_all_clue = (LinearLayout) findViewById(R.id.ll_all_clue);
		rv_car_clue = (RecyclerView) findViewById(R.id.rv_car_clue);

		ll_all_clue.setOnClickListener(this);

		sousuojieguo = (RecyclerView) findViewById(R.id.sousuojieguo);
		// Starts with no items; getdata fills it and the watcher empties it.
		adapterjieguo = new CommonAdapterRecyclerView<String>(this, R.layout.sousuo_tuijian_item, new ArrayList<String>()) {

			@Override
			protected void convert(ViewHolderRecyclerView viewHolder, final String brand, int position) {
				viewHolder.setText(R.id.name, brand);
				View view = viewHolder.getView(R.id.waicenglayout);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Saving before leaving moves the tapped suggestion to the newest end of
						// history, so it is listed first the next time the screen opens.
						baocun(brand);
						if("vip".equals(from)){
							Intent intent = new Intent();
							intent.putExtra("keyword", brand);
							setResult(RESULT_OK, intent);
							finish();
						}else{
							EventBusSkip.postEvent(16);
							new EventBusSkip<String>(98, brand).postevent();
							finish();

						}
					}
				});
			}

		};
		sousuojieguo.setLayoutManager(new LinearLayoutManager(this));
		sousuojieguo.setAdapter(adapterjieguo);
		sousuoshuru = (EditText) findViewById(R.id.sousuoshuru);
		sousuoshuru.addTextChangedListener(mTextWatcher);
		sousuoshuru.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only an Enter key-down is handled; editor actions delivered without a KeyEvent
				// return false and fall through to default handling.
				if (event == null) {
					return false;
				}
				if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_ENTER) {
					if (event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
						shurutemp = sousuoshuru.getText().toString();
						// Empty input is consumed with no effect; because the text is not trimmed
						// here, input of only spaces passes this check and is saved and sent as
						// typed.
						if (TextUtils.isEmpty(shurutemp)) {
							return true;
						}
						baocun(shurutemp);
						if("vip".equals(from)){
							Intent intent = new Intent();
							intent.putExtra("keyword", shurutemp);
							setResult(RESULT_OK, intent);
							finish();
						}else{
							EventBusSkip.postEvent(16);
							new EventBusSkip<String>(98, shurutemp).postevent();
							finish();
						}

						return true;
					}
				}
				return false;
			}
		});
		
		
		scrollview = (NestedScrollView) findViewById(R.id.scrollviewsousuo);
		
		try {
			// View.setOnScrollChangeListener exists only from API 23, so on older devices
			// scrolling leaves the keyboard open.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			    scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
			    	
		            @Override
		            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		                // Any scroll of the history area, however small, hides the soft keyboard.
		                InputMethodManager imm = (InputMethodManager) NewSousuoActivity.this.getSystemService(INPUT_METHOD_SERVICE);
		                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
		            }
		        });
			}
		} catch (Exception e) {
		}


		quxiaolayout = (RelativeLayout) findViewById(R.id.quxiaolayout);
		quxiaolayout.setOnClickListener(this);
		deletelayout = (RelativeLayout) findViewById(R.id.deletelayout);
		deletelayout.setOnClickListener(this);
		iv_vip_clue = (SimpleDraweeView) findViewById(R.id.iv_vip_clue);
		iv_vip_clue.setOnClickListener(this);
		initPersonCarClueList();
		// Runs last, because it needs historylayout and sousuoflowlayout already bound.
		setRequiresDate();
	}
	private void initPersonCarClueList() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false);
		rv_car_clue.setLayoutManager(linearLayoutManager);
		carClueListAdapter = new SearchCarClueListAdapter(this,carClueList);
		rv_car_clue.setAdapter(carClueListAdapter);
		carClueListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Users who are not signed in are sent to the login screen instead of the VIP
				// page.
				if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
					Intent intent = new Intent(NewSousuoActivity.this, ToolLogin.class);
					startActivity(intent);
					return;
				}
				Intent intent = new Intent();
				intent.setClass(context, MyVipReactActivity.class);
				intent.putExtra("typepage", "1022");
				intent.putExtra("ids", clueIds);
				// The whole map travels as one Serializable extra under "paramsMap"; the same
				// target opens whichever item is tapped.
				HashMap customMap = new HashMap<>();
				customMap.put("statisticsVipType","10026");
				intent.putExtra("paramsMap",customMap);
				intent.putExtra("ids", clueIds);
				startActivity(intent);
			}
		});
	}

	TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void afterTextChanged(Editable editable) {
            // 获取EditText的文字
            shurutemp = editable.toString().trim();
            if(!TextUtils.isEmpty(shurutemp)){
            	// Every non-empty change sends its own request, without any delay or
            	// deduplication.
            	getdata(shurutemp);
            }else{
            	// The inverse of getdata's success path: show the history scroll view, then empty
            	// and hide the suggestion list.
            	scrollview.setVisibility(View.VISIBLE);
            	adapterjieguo.clear();
        		adapterjieguo.notifyDataSetChanged();
            	sousuojieguo.setVisibility(View.GONE);
            }
        }
    };
    private NestedScrollView scrollview;
    
	private void baocun(String str) {
		try {
			SharedPreferences sp = getSharedPreferences("history_strs", Context.MODE_PRIVATE);
			String history = sp.getString("history", "");
			// Stored text keeps a leading empty element: from "" the split gives [""], and saving
			// "bmw" writes ",bmw,". Saving "audi" then gives ",bmw,audi,", and saving "bmw" again
			// gives ",audi,bmw,". A term containing a comma is read back as separate entries.
			String[] strings = history.split(",");
			// Only the first match is dropped, and -1 means nothing is skipped.
			int position = -1;
			for (int i = 0; i < strings.length; i++) {
				if (strings[i].equals(str)) {
					position = i;
					break;
				}
			}
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < strings.length; i++) {
				if (i != position) {
					sb.append(strings[i] + ",");
				}
			}
			// The saved term always goes at the end, which marks it as newest; nothing limits how
			// many terms accumulate.
			sb.append(str + ",");
			// commit writes synchronously, so the history is stored before finish is called.
			sp.edit().putString("history", sb.toString()).commit();
		} catch (Exception e) {
		}
	}

	protected void getdata(String shurutemp) {
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("keyword", String.valueOf(shurutemp));
			CustomerHttpClient.execute(NewSousuoActivity.this, HxServiceUrl.GET_CAE_GUANJIANZI, params,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

						@Override
						public void execute(final String result) {
							if (TextUtils.isEmpty(result)) {
								return;
							}
							JsonObject json = JsonUtil.jsonToGoogleJsonObject(result);
							if (json != null) {
								final ArrayList<String> data = new ArrayList<String>();
								
								// A missing or non-array "resList", or an empty response, leaves
								// the current suggestions on screen.
								if (json.has("resList") && json.get("resList").isJsonArray()) {
									// Reads each element of the array as one suggestion, so
									// ["a","b"] gives a and b. An empty array gives no items.
									for (JsonElement element : json.getAsJsonArray("resList")) {
										// Nested objects and arrays are skipped, and numbers or
										// booleans are added as their string form.
										if (element.isJsonPrimitive()) {
											data.add(element.getAsString());
										}
									}
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// Shows the suggestions and hides the history scroll
											// view, the inverse of the watcher's empty branch.
											sousuojieguo.setVisibility(View.VISIBLE);
											adapterjieguo.clear();
											 adapterjieguo.addlist(data);
											adapterjieguo.notifyDataSetChanged();
											 scrollview.setVisibility(View.GONE);
										}
									});
								}
							}
						}
						@Override
						public void executeFailure(String error) {
						}
						@Override
						public void executeSuccess() {
						}
					}, false);
		} catch (Exception e) {
		}
		
	}
    

	private CommonAdapterRecyclerView adapterjieguo;

	private void setRequiresDate() {
		try {
			SharedPreferences sp = getSharedPreferences("history_strs", Context.MODE_PRIVATE);
			String history = sp.getString("history", "");
			String[] strings = history.split(",");
			baocun = new ArrayList<String>();
			// The loop walks backwards and stops before index 0, dropping the leading empty
			// element: ",bmw,audi," gives [audi, bmw]. An empty history splits to [""] and yields
			// nothing.
			for (int i = strings.length - 1; i > 0; i--) {
				baocun.add(strings[i]);
			}

			// With no saved terms the whole history section is hidden.
			if (baocun.size() <= 0) {
				historylayout.setVisibility(View.GONE);
			}
			for (final String temp : baocun) {
				// History labels use type 1 (orange), and clicking one does not reorder the saved
				// history.
				TextView textView = buildLabel(temp,1);
				// In vip mode the keyword goes back through setResult; otherwise events are posted.
				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if("vip".equals(from)){
							Intent intent = new Intent();
							intent.putExtra("keyword", temp);
							setResult(RESULT_OK, intent);
							finish();
							return;
						}
						EventBusSkip.postEvent(16);
						new EventBusSkip<String>(98, temp).postevent();
						finish();
					}

				});
				sousuoflowlayout.addView(textView);
			}
		} catch (Exception e) {
		}
	}
	public TextView buildLabel(String content,int type) {
		try {
			TextView labelView = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_search_textview, null)
					.findViewById(R.id.tv_text);
			ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// setMargins takes pixels, so the 28 right and 25 bottom gaps vary in size with screen
			// density.
			lp.setMargins(0, 0, 28, 25);
			labelView.setLayoutParams(lp);
			labelView.setText(content);
			if (type == 0) {
				labelView.setTextColor(Color.parseColor("#555555"));
			} else {
				labelView.setTextColor(Color.parseColor("#ff6600"));
			}
			return labelView;
		} catch (Exception e) {
			// If inflation fails, a plain TextView with no text or margins is returned, so callers
			// still get a view to add.
			return new TextView(NewSousuoActivity.this);
		}

	}

	public float dpToPx(float value) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// Scales by the display density; at density 2.0, a value of 10 gives 20.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, displayMetrics);
	}
	@Override
	public void addcount(int count, int flag) {
		try {
			// Adds grey labels for the first count history terms, which are the newest. An index
			// past the end of baocun throws, and the catch keeps the labels added so far.
			for (int i = 0; i < count; i++) {
				final String souSuoTuijian = baocun.get(i);
				TextView textView = buildLabel(souSuoTuijian,0);
				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if("vip".equals(from)){
							Intent intent = new Intent();
							intent.putExtra("keyword", souSuoTuijian);
							setResult(RESULT_OK, intent);
							finish();
						}else{
							EventBusSkip.postEvent(16);
							new EventBusSkip<String>(98, souSuoTuijian).postevent();
							finish();
						}

					}

				});
				sousuoflowlayout.addView(textView);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.quxiaolayout:
			// Cancelling still reports RESULT_OK, but with no "keyword" extra.
			setResult(RESULT_OK, new Intent());
			finish();
			break;

       case R.id.deletelayout:
			
			try {
				new AlertDialog.Builder(this).setTitle("确认").setMessage("确定清空搜索记录么？")
						.setPositiveButton("是", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int i) {
								SharedPreferences sp = getSharedPreferences("history_strs", Context.MODE_PRIVATE);
								// clear() empties every key in the "history_strs" file, not only
								// "history".
								sp.edit().clear().commit();
								Toast.makeText(NewSousuoActivity.this, "清除成功", Toast.LENGTH_SHORT).show();
								// Labels already added stay inside the hidden section, and nothing
								// in this activity shows the section again until it is recreated.
								historylayout.setVisibility(View.GONE);
								baocun = new ArrayList<String>();
							}
						})
						.setNegativeButton("否", null)
						.show();
			} catch (Exception e) {
			}
			
			break;
		case R.id.iv_vip_clue:
			if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
				Intent intent = new Intent(this, ToolLogin.class);
				startActivity(intent);
				return;
			}
			// If no notice came back from the guess-you-like request, the jump uses an empty
			// string.
			CommonJumpParams commonJumpParams = new CommonJumpParams(this,vipClueNotice);
			ActivityJumpUtil.commonJump(commonJumpParams);

			break;
		case R.id.ll_all_clue:
			// 全部本地车源
			if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
				Intent intent = new Intent(this, ToolLogin.class);
				startActivity(intent);
				return;
			}
			// A value of "1" opens page 1022 with the clue ids; any other value, or no response
			// yet, opens page 1028 on tab "1".
			if (carClueBean != null && "1".equals(carClueBean.getVipOrCluePack())) {
				Intent intent = new Intent();
				intent.setClass(context, MyVipReactActivity.class);
				intent.putExtra("typepage", "1022");
				intent.putExtra("ids", clueIds);
				startActivity(intent);
			}else{
				Intent intent = new Intent(activity, MyVipReactActivity.class);
				intent.putExtra("selectTab","1");
				intent.putExtra("typepage","1028");
				startActivity(intent);
			}

			break;
			default:break;

		}

	}

	private void getBussness(final String usercompany, final String loginName) {
		try {
			Map<String, String> params = new HashMap<String, String>();
			// The company is looked up by the usercompany id alone; loginName is only forwarded to
			// the next screen.
			params.put("id", usercompany);
			CustomerHttpClient.execute(NewSousuoActivity.this, SystemConstant.HTTP_SERVICE_URL + "mobile/getcompanyinfo.json", params,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(final String result) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (!TextUtils.isEmpty(result)) {
										final Intent intent = new Intent();
										JsonObject json = JsonUtil.jsonToGoogleJsonObject(result);
										if (json == null) {
											return;
										}
										// Only the presence of the "business" key matters; its
										// value is never read.
										if (json.has("business")) {
											intent.putExtra("business", "1");
										} else {
											intent.putExtra("business", "0");
										}
										// Without a "user" key no screen is started.
										if (json.has("user")) {
											final UserModel usermodel = (UserModel) JsonUtil.jsonToBean(
													json.get("user").toString(), UserModel.class);
											// A JSON null prints as "null", so this check treats
											// an explicit null store the same as a missing one.
											if (json.has("store") && !TextUtils.isEmpty(""+json.get("store")) && !("" + json.get("store")).equals("null")) {
												// Already on the UI thread, where runOnUiThread runs
												// the action immediately.
												runOnUiThread(new Runnable() {
													public void run() {
														intent.setClass(NewSousuoActivity.this,
																ShangjiaMendianActivity.class);
														intent.putExtra("loginName", "" + loginName);
														Bundle bundle = new Bundle();
														bundle.putSerializable("usermodel", usermodel);
														intent.putExtras(bundle);
														startActivity(intent);
													}
												});
											} else {
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														intent.setClass(NewSousuoActivity.this,
																NewCarCompanyInfoActivity.class);
														intent.putExtra("usermodel", usermodel);
														intent.putExtra("loginName", loginName);
														startActivity(intent);
													}
												});
											}
										}
									}
								}
							});
						}
						@Override
						public void executeFailure(String error) {}
						@Override
						public void executeSuccess() {}
					});
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Back reports RESULT_OK with no "keyword" extra; super then also applies the default
			// back handling.
			setResult(RESULT_OK, new Intent());
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng session tracking needs onResume and onPause called in pairs.
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
}
