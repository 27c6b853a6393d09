/*
 * Searches contacts by a typed key and lists the matching users. The text watcher keeps the
 * trimmed input in temp, and pressing Enter with non-empty text clears the list, shows the loading
 * view and starts a GET request carrying the stored mobile and token. The response body reaches
 * result, which parses the user list into the adapter or shows a "no user found" toast.
 * hideLoading then refreshes the list and removes the loading view; these UI steps are posted
 * through handler.
 */
package com.bradadex.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.FenghuicontactsAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class FenghuiSearchActivity extends BaseActivity implements View.OnClickListener {
	
	private EditText sousuoshuru;
	private RelativeLayout cancel_layout;
	/**
	 * Trimmed search text, updated after every edit by mTextWatcher; null until the first edit.
	 */
	private String temp;
	private ListView sousuojieguo;
	private LinearLayout loadinglayout;
	private CommonLoadingView1 commonLoadingView;
	private FenghuicontactsAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fenghuisearch);
		findviews();
	}
	
	private void findviews() {
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		commonLoadingView = new CommonLoadingView1(this,
				loadinglayout, R.anim.loading_frame, "正在加载...");
		adapter=new FenghuicontactsAdapter(context);
		sousuoshuru=(EditText) findViewById(R.id.sousuoshuru);
		cancel_layout=(RelativeLayout) findViewById(R.id.cancel_layout);
		cancel_layout.setOnClickListener(this);
		sousuojieguo = (ListView) findViewById(R.id.sousuojieguo);
		sousuojieguo.setAdapter(adapter);
		
		// Runs once, 500 ms after setup, to open the soft keyboard on the search box, then cancels
		// the timer so its thread ends.
		final Timer timer = new Timer();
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
        
        sousuoshuru.addTextChangedListener(mTextWatcher);
        sousuoshuru.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only a key event with KEYCODE_ENTER starts a search; an editor action that
				// arrives without a KeyEvent does nothing. Returning false leaves the editor's
				// default handling in place.
				if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					if(temp != null && !temp.equals("")){
						if(loadinglayout != null){
							commonLoadingView.show();
						}
						// The list is emptied before each search so results for an earlier key are
						// not mixed with the new ones.
						adapter.clearList();
						searchname(temp);
					}else{
						Toast.makeText(context, "搜索条件不能为空,请输入", Toast.LENGTH_LONG).show();
						}
					}
				return false;
				}
			});
	}
	
	/**
	 * The request is started from a Runnable posted to handler; only the execute callback is used,
	 * passing the raw body to result.
	 */
	private void searchname(final String key){
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> map = new HashMap<String, String>();
				map.put("appmobile", BradaDexApplication.appmobile);
				map.put("apptoken", BradaDexApplication.apptoken);
				map.put("key", key);
				CustomerHttpClient.execute(context, HxServiceUrl.GETCONTACTSBYKEY, map,
						CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

							@Override
							public void execute(String content) {
								result(content);
							}

							@Override
							public void executeSuccess() {
							}

							@Override
							public void executeFailure(String content) {
							}
							
						}, false);
			}
		});
	}

	/**
	 * A hit needs message to equal the JSON string success. Gson's toString keeps the quotes,
	 * hence the comparison with "\"success\"". For example {"message":"success","userlist":[]}
	 * gives an empty list, hides the loading view and shows the toast. Any other message, or no
	 * message key, gives the same toast. Users are appended to the adapter one by one, and
	 * hideLoading then posts the refresh.
	 */
	private void result(String content){
		JsonObject jsonObject = JsonUtil
				.jsonToGoogleJsonObject(content);
		if (jsonObject != null) {
			if (jsonObject.has("message")) {
				if (jsonObject.get("message").toString()
						.equals("\""+"success"+"\"")) {
					String lists = jsonObject.get("userlist")
							.toString();
					List<User> list = JsonUtil.jsonToList(lists,
							new TypeToken<List<User>>() {
							}.getType());
					if(list == null || list.size() == 0){
						hideLoading();
						handler.post(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(FenghuiSearchActivity.this, "未搜索到用户", Toast.LENGTH_SHORT).show();
							}
						});
						return;
					}
					for (int i = 0; i < list.size(); i++) {
						adapter.add(list.get(i));
					}
					hideLoading();
				} else {
					hideLoading();
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(FenghuiSearchActivity.this, "未搜索到用户", Toast.LENGTH_SHORT).show();
						}
					});
				}
			} else {
				hideLoading();
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(FenghuiSearchActivity.this, "未搜索到用户", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}
	
	/**
	 * Posted to handler so the adapter refresh and view changes run together after the list has
	 * been filled. removeAllViews drops the loading animation's views before the layout is hidden.
	 */
	private void hideLoading() {

		handler.post(new Runnable() {

			public void run() {
				adapter.notifyDataSetChanged();
				// 隐藏加载页面
				if (loadinglayout != null) {
					loadinglayout.removeAllViews();
					loadinglayout.setVisibility(View.GONE);
				}
			}
		});

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_layout:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Only afterTextChanged is used; it keeps temp equal to the current trimmed text, and the
	 * Enter handler reads it.
	 */
	TextWatcher mTextWatcher = new TextWatcher() {
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		public void afterTextChanged(Editable s) {
			temp = s.toString().trim();

		}
	};

}
