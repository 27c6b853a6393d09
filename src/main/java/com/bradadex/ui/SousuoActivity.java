/*
 * A search screen for a keyword. While the trimmed input is non-empty, each edit fetches
 * suggestion strings from the server and lists them. When the input is empty, the list shows saved
 * history instead, newest first, followed by a clear-history row. History is one comma-joined
 * string stored under "history" in the "history_strs" preferences, kept to at most ten entries.
 * The fields list1 and sosuoflag are shared by the click handler and the adapter: sosuoflag is
 * true exactly while list1 holds history. onCreate must run setValues, which creates the adapter,
 * before getsousuohistory, because that method pushes its list into the adapter.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.model.CarFilter;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.StringUtil;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SousuoActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout fanhui;
	EditText sousuoshuru;
	ListView sousuojieguo;
	RelativeLayout cancel_layout;
	/**
	 * Last trimmed input seen by the watcher; used as the Enter-key search term and to discard
	 * suggestion replies for text that is no longer current.
	 */
	String temp = "";
	ListAdapter adapter;
	/**
	 * Rows currently displayed; each history or suggestion load assigns a new list here and hands
	 * the same reference to the adapter, so click positions index it directly.
	 */
	ArrayList<String> list1=new ArrayList<String>();
	/**
	 * True while list1 holds history, which makes its last row the clear-history entry; suggestion
	 * loads set it false.
	 */
	boolean sosuoflag=false;
	AlertDialog alertDialog;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.sousuo);
		findviews();
		setlistener();
		setValues();
		getsousuohistory();
	}
	protected void onResume() {
		super.onResume();
		XGPushManager.onActivityStarted(this);
		 //统计时长
		StatService.onResume(this);
	} 
	
	
	private void findviews() {
		sousuoshuru = (EditText) findViewById(R.id.sousuoshuru);
		sousuoshuru.setFocusable(true);
		sousuoshuru.setFocusableInTouchMode(true);
		sousuoshuru.requestFocus();
		// One-shot timer: about one second after setup it asks the input method to show the
		// keyboard for the field, then cancels itself so the timer thread ends.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) sousuoshuru
						.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(sousuoshuru, 0);
				timer.cancel();
			}
		}, 998);

		sousuojieguo = (ListView) findViewById(R.id.sousuojieguo);
		sousuojieguo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                
                // Valid because the adapter was given this same list1 reference, so list position
                // and row position match.
                String array_str = list1.get(position);
                if (array_str != "") {
                    Intent intent = new Intent(SousuoActivity.this,
                            CarMainActivity.class);
                    intent.putExtra("sousuo", array_str);
                    SharedPreferences sp = getSharedPreferences(
                            "history_strs", MODE_PRIVATE);
                    String save_Str = sp.getString("history", "");
                    // the last history row is the "clear history" entry
                    if (position == (list1.size() - 1) && sosuoflag) {
                        alertDialog = new AlertDialog.Builder(
                                SousuoActivity.this)
                                .setTitle("确认").setMessage("确定清空搜索记录么？")
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
							
											@Override
											public void onClick(DialogInterface arg0, int arg1) {
													 
													SharedPreferences sp = getSharedPreferences(
											                    "history_strs", MODE_PRIVATE);
										            // Clearing the whole preferences file removes the
										            // "history" key, so the reload reads "" and builds
										            // an empty list with no clear row.
										            sp.edit()
										                    .clear().commit();
										            getsousuohistory();
										            Toast.makeText(SousuoActivity.this, "清除成功",  Toast.LENGTH_SHORT).show();
														 
								
							}
						}).setNegativeButton("否", null).show();
                    } else {
                        // Result and finish come first; the history update below still runs
                        // because finish only schedules the activity's teardown.
                        setResult(2222223, intent);

                        finish();
                        String textStr = array_str;
                        boolean commonStr = false;

                        // Stored strings end with a comma, which split drops: "a,b," gives
                        // ["a","b"]; an empty store gives [""], length 1.
                        String[] hisArrays = save_Str.split(",");
                        for (int i = 0; i < hisArrays.length; i++) {
                            // A term already in history is neither re-added nor moved to the
                            // newest position.
                            if (hisArrays[i].equals(textStr)) {
                                commonStr = true;
                            }
                        }
                        if (commonStr) {
                        } else {
                            StringBuffer sb = null;
                            // keep at most ten entries, dropping the oldest
                            if (hisArrays.length >= 10) {
                                sb = new StringBuffer();
                                // Example: with ten stored entries a..j, this copies b..j, and the
                                // append below makes the new term the tenth entry.
                                for (int j = 1; j < hisArrays.length; j++) {
                                    sb.append(hisArrays[j] + ",");
                                }
                            } else {
                                // Fewer than ten entries: the stored text, including its trailing
                                // comma, is kept whole and the term is appended after it.
                                sb = new StringBuffer(save_Str);
                            }
                            sb.append(textStr + ",");
                            sp.edit()
                                    .putString("history", sb.toString()).commit();
                        }
                    }
                } else {
                    Toast.makeText(context, "搜索条件不能为空,请输入", Toast.LENGTH_LONG).show();
                }
            }
        });
		
		cancel_layout = (RelativeLayout) findViewById(R.id.cancel_layout);
		cancel_layout.setOnClickListener(this);

		fanhui = (RelativeLayout) findViewById(R.id.fanhui);
		fanhui.setOnClickListener(this);
	}

	@Override
	protected void setValues() {
		// The adapter starts with the current list1; later loads swap its list through setlist.
		adapter = new ListAdapter(this,list1);
		sousuojieguo.setAdapter(adapter);
	}

	public void setlistener() {
		sousuoshuru.addTextChangedListener(mTextWatcher);
		sousuoshuru
		.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only a key event whose code is ENTER is consumed; an editor action that arrives
				// with a null event returns false and is left to the default handling.
				if (event != null
						&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
							if (!"".equals(temp)) {
								   Intent intent = new Intent(SousuoActivity.this,CarMainActivity.class);
						            intent.putExtra("sousuo", temp);
						            setResult(2222223, intent);
						            
						            finish();
							} else {
								Toast.makeText(context, "搜索条件不能为空,请输入", Toast.LENGTH_LONG).show();
							}

					return true;
				} else {
					return false;
				}
			}
		});
	}

	TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {


		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			 // Trimming means whitespace-only input counts as empty and brings back the history
			 // list.
			 temp = s.toString().trim();
				 if (temp.equals("")||temp==""){
					 getsousuohistory();
				 }else{
					 getlist(temp); 
				 }
		
		}
	};

	private void getlist(String temp2) { 
		getdata(temp2);
	}

	/**
	 * When offline, setNetwork runs and no request is sent, so the list keeps its previous rows.
	 */
	protected void getdata(final String temp2) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("keyword", temp2+"");

		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			CustomerHttpClient.execute(SousuoActivity.this,
					"http://203.0.113.10/mobile/searchsuggest.json", params, CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(final String result11) {
							runOnUiThread(new Runnable() {
								public void run() {
									// Drops replies for outdated text: type "ab" then "abc"; if
									// the reply for "ab" arrives later, temp is "abc" and that
									// reply is ignored.
									if (temp2.equals(temp)) {
										resultHandler(result11);
									}
								}
							});
						}
						@Override
						public void executeFailure(String result11) {
						}

						@Override
						public void executeSuccess() {
						}
					} , false);
		}
	}

	/**
	 * A blank response leaves the list unchanged. Parsed JSON without a "resList" array yields an
	 * empty list, and each array element is read with getAsString.
	 */
	private void resultHandler(String result) {
		if (!TextUtils.isEmpty(result)) {
			JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
			final ArrayList<String> list = new ArrayList<String>();
			if (jsonobject != null) {

				if (jsonobject.has("resList") && jsonobject.get("resList").isJsonArray()) {
					JsonArray arr = jsonobject.getAsJsonArray("resList");
					for(int i=0;i<arr.size();i++){
						list.add(arr.get(i).getAsString());
					}
				}

			}
			runOnUiThread(new Runnable() {
				public void run() {
					list1 = list;
					// Leaving history mode makes every row show the fill-in arrow and none of them
					// act as the clear row.
					sosuoflag=false;
					adapter.setlist(list1); 
					adapter.notifyDataSetChanged();
				}
			}); 
		}
	}
	/**
	 * Row icons depend on the outer sosuoflag and list1, not only on the adapter's own list.
	 */
	private class ListAdapter extends BaseAdapter {
		private List<String> listpaixu;
		private LayoutInflater inflater;

		public ListAdapter(Context context,List<String> list) {
			this.inflater = LayoutInflater.from(context);
			this.listpaixu=list;
		}
		public void setlist(List<String> list) {
			this.listpaixu=list;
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
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.car_paixu_list_item2, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView
						.findViewById(R.id.alpha_paixu);
				 holder.pic = (ImageView)
				 convertView.findViewById(R.id.tupian);
				 holder.pic2 = (ImageView)
						 convertView.findViewById(R.id.tupian2);
				// Caches the layout's original background for pic, so a recycled view that last
				// showed the clear icon can be restored.
				holder.picBg = holder.pic.getBackground();
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String paixu = listpaixu.get(position);


			holder.name.setText(paixu);

			// Suggestion mode: the row shows only pic2, the fill-in arrow.
			if (!sosuoflag) {
				holder.pic.setVisibility(View.INVISIBLE);
				holder.pic2.setVisibility(View.VISIBLE); 
			}else{
				holder.pic.setVisibility(View.VISIBLE);
				 // In history mode the last row shows the clear-history icon and hides the arrow;
				 // every other history row keeps the original background.
				 if(position==(list1.size() - 1)&&sosuoflag){
					 holder.pic.setBackgroundResource(R.drawable.qingchujilu); 
					 holder.pic2.setVisibility(View.INVISIBLE); 
				 }else{
					 holder.pic.setBackgroundDrawable(holder.picBg);
					 holder.pic2.setVisibility(View.VISIBLE);
				 }
			}
			final ViewHolder holder1 = holder;
			 // Tapping the arrow copies the row text into the field, which fires the watcher and
			 // loads suggestions for that text.
			 holder.pic2.setOnClickListener(new View.OnClickListener() {
				   
				public void onClick(View arg0) {
					 sousuoshuru.setText(holder1.name.getText());

				}
			});
			return convertView;
		}

		private class ViewHolder {
			TextView name;
			ImageView pic,pic2;
			Drawable picBg;
		}

	}
	 /**
     * 点击
     */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			
			case R.id.fanhui:
				finish();
				break;
			case R.id.cancel_layout:
				query();
				break;
			}
	}
    private void query() { 
    	// Tests the untrimmed text, so input made only of spaces passes this check and is saved
    	// and searched as typed.
    	if (!sousuoshuru.getText().toString().equals("")&&sousuoshuru.getText().toString() !="") {	
    		
            String textStr = sousuoshuru.getText().toString();
            SharedPreferences sp = getSharedPreferences(
                    "history_strs", MODE_PRIVATE);
            String save_Str = sp.getString("history", "");
            boolean commonStr = false;

            String[] hisArrays = save_Str.split(",");
            for (int i = 0; i < hisArrays.length; i++) {
                // Any stored entry equal to the term marks it as a duplicate, so it is not
                // appended.
                if (hisArrays[i].equals(textStr)||textStr==""||"".equals(textStr)) {
                    commonStr = true;
                }
            }
            if (commonStr) {
            } else {
                StringBuffer sb = null;
                if (hisArrays.length >= 10) {
                    sb = new StringBuffer();
                    for (int i = 1; i < hisArrays.length; i++) {
                        sb.append(hisArrays[i] + ",");
                    }
                } else {
                    sb = new StringBuffer(save_Str);
                }
                sb.append(textStr + ",");
                sp.edit()
                        .putString("history", sb.toString()).commit();
            }
		// Returns a filter holding only the keyword, with year and mileage set to "" and country
		// set to 0, under result code 2001.
		CarFilter carfilter = new CarFilter();
        Intent intent = new Intent();
		carfilter.setKeyword(StringUtil.getNull(sousuoshuru.getText().toString()));
		carfilter.setYear("");
		carfilter.setMileage("");
		carfilter.setCountry(0);
		Bundle bundle = new Bundle();
		bundle.putSerializable("CarFilter", carfilter);
		intent.putExtras(bundle);

		setResult(2001, intent);

		finish();  
    	}else{
    		Toast.makeText(context, "搜索条件不能为空,请输入", Toast.LENGTH_LONG).show(); 
    	}
		

	}
    /**
     * History is stored oldest first and displayed newest first; the loop below reads it in
     * reverse.
     */
    private void getsousuohistory(){
    	sosuoflag=true;
    	list1 = new ArrayList<String>();
    	SharedPreferences sp = getSharedPreferences(
                "history_strs", MODE_PRIVATE);
    	String save_history = sp.getString("history", "");
		if(!"".equals(save_history)){
			// Example: "a,b,c," splits to a,b,c and is listed as c, b, a, then the clear row.
			String str[] = save_history.split(",");
			// newest entries first
			for (int i = str.length-1; i >= 0; i--) {
				list1.add(str[i]);
			}
			
		}
		// The clear row is added only when some history exists, so an empty history shows an empty
		// list.
		if (list1.size()>0) {
			list1.add("清除搜索记录");
		}
		adapter.setlist(list1); 
		adapter.notifyDataSetChanged();
    }
}
