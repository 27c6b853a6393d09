/*
 * Member search screen. On creation it passes a label to SPUtils.setfunctions, focuses the input
 * and opens the keyboard after half a second, while a TextWatcher keeps temp equal to the trimmed
 * input. Pressing Enter sends temp, along with the app's mobile and token, to the credit search
 * URL. result then parses the reply and does one of three things: fills the list with users, opens
 * the detail screen for a single user or a blacklist hit, or shows a toast saying no user was
 * found. Tapping a list row opens the same detail screen with that row's mobile.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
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
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.RealUser;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SearchHxmemberActivity extends BaseActivity implements View.OnClickListener {

    private EditText sousuoshuru;
    private ListView sousuojieguo;
    private ListAdapter adapter;
    /**
     * Trimmed copy of the input, updated after every change. The Enter handler reads this copy,
     * not the EditText.
     */
    private String temp = "";
    private RelativeLayout cancel_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchhxmember);
        findviews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so Umeng analytics can track the time spent on this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void findviews() {
        // Any exception from setfunctions is swallowed, so the screen is still built.
        try {
            SPUtils.setfunctions(this, "信用查询");
        } catch (Exception e) {

        }
        cancel_layout = (RelativeLayout) findViewById(R.id.cancel_layout);
        cancel_layout.setOnClickListener(this);
        sousuoshuru = (EditText) findViewById(R.id.sousuoshuru);
        sousuojieguo = (ListView) findViewById(R.id.sousuojieguo);
        // context is inherited from BaseActivity.
        adapter = new ListAdapter(context);
        sousuojieguo.setAdapter(adapter);
        sousuoshuru.setFocusable(true);
        sousuoshuru.setFocusableInTouchMode(true);
        sousuoshuru.requestFocus();
        // The keyboard request runs once, 500 ms later, on the Timer's thread. The timer then
        // cancels itself so its thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) sousuoshuru.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(sousuoshuru, 0);
                timer.cancel();
            }

        }, 500);
        sousuoshuru.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a key event with the ENTER code starts a search; editor actions that arrive
                // with a null event are ignored. Returning false leaves the default handling in
                // place.
                if (null != event && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (temp != null && !temp.equals("")) {
                        searchname(temp);

                    } else {
                        Toast.makeText(BaseActivity.context, "搜索条件不能为空,请输入", Toast.LENGTH_LONG).show();
                    }
                }

                return false;
            }
        });
        sousuoshuru.addTextChangedListener(mTextWatcher);
        sousuojieguo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The row is read from the adapter's current list.
                RealUser user = (RealUser) adapter.getItem(position);

                if (user != null) {
                    Intent intent = new Intent();
                    intent.setClass(SearchHxmemberActivity.this, HxmemberDetailActivity.class);
                    intent.putExtra("mobile", user.getMobile());
                    startActivity(intent);
                }
            }
        });
    }

    private void searchname(String temp) {
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("appmobile", BradaDexApplication.appmobile);
        parms.put("apptoken", BradaDexApplication.apptoken);
        parms.put("name", temp);
        // Only execute is handled; empty success and failure callbacks mean a failed request shows
        // nothing.
        CustomerHttpClient.execute(context, HxServiceUrl.CREDITSEARCH, parms, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void execute(String res) {
                        result(res);
                    }

                    @Override
                    public void executeFailure(String res) {
                    }
                }, false);
    }

    /**
     * Replaced on every result. The adapter is given a reference to this same list, not a copy.
     */
    List<RealUser> userslist = new ArrayList<RealUser>();
    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            temp = s.toString().trim();
        }
    };

    private class ListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        /**
         * Starts empty, so getCount is 0 before any search. setlist swaps in the caller's list by
         * reference.
         */
        private List<RealUser> listpaixu = new ArrayList<RealUser>();

        public void setlist(List<RealUser> listpaixu) {
            this.listpaixu = listpaixu;
        }

        public ListAdapter(Context context) {
            inflater = LayoutInflater.from(context);

        }

        public int getCount() {
            return listpaixu.size();
        }

        public Object getItem(int position) {
            return listpaixu.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled: a new row is inflated only when convertView is null, and the
         * ViewHolder kept in its tag avoids repeated findViewById calls.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.searhuiyuanitem, null);
                holder = new ViewHolder();
                holder.nichen = (TextView) convertView.findViewById(R.id.nichen);
                holder.touxiang = (SimpleDraweeView) convertView.findViewById(R.id.touxiang);
                holder.gongsi = (TextView) convertView.findViewById(R.id.gongsi);
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }
            RealUser user = listpaixu.get(position);
            if (null != user) {
                holder.nichen.setText(user.getName());
                // A null or empty company name shows a fixed notice instead.
                if (user.getCompanyName() != null && !user.getCompanyName().equals("")) {
                    holder.gongsi.setText(user.getCompanyName());
                } else {
                    holder.gongsi.setText("该用户未绑定华夏账号");
                }
                // A null photo is passed on as a null Uri rather than being parsed.
                Uri uri = user.getPhoto() == null ? null : Uri.parse(user.getPhoto());
                holder.touxiang.setImageURI(uri);
            }

            return convertView;
        }

        private class ViewHolder {
            SimpleDraweeView touxiang;
            TextView nichen;
            TextView gongsi;

        }
    }

    /**
     * The outcome is chosen by the first key found, in the order resList, resUser, message,
     * otherwise. For example, a reply with only resUser opens that user's detail screen. A message
     * containing 黑名单 opens the detail screen with that literal word in place of a mobile number.
     */
    private void result(String res) {

        userslist = new ArrayList<RealUser>();
        JsonObject aJsonObject;
        aJsonObject = JsonUtil.jsonToGoogleJsonObject(res);
        if (null != aJsonObject) {
            if (aJsonObject.has("resList")) {

                // resList is turned back into text and parsed into RealUser objects; the TypeToken
                // carries the generic list type that Gson needs.
                userslist = (List<RealUser>) JsonUtil.jsonToList(aJsonObject.get("resList").toString(),
                        new TypeToken<List<RealUser>>() {
                        }.getType());
            } else if (aJsonObject.has("resUser")) {
                final RealUser user = (RealUser) JsonUtil.jsonToBean(aJsonObject.get("resUser").toString(),
                        RealUser.class);
                // handler is inherited from BaseActivity, and startActivity runs on that handler's
                // thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.setClass(SearchHxmemberActivity.this, HxmemberDetailActivity.class);
                        intent.putExtra("mobile", user.getMobile());
                        startActivity(intent);
                    }
                });


            } else if (aJsonObject.has("message")) {
                // toString keeps the JSON quotes, which has no effect on the contains check.
                String mess = aJsonObject.get("message").toString();
                if (mess.contains("黑名单")) {
                    Intent intent = new Intent();
                    intent.setClass(SearchHxmemberActivity.this, HxmemberDetailActivity.class);
                    intent.putExtra("mobile", "黑名单");
                    startActivity(intent);
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(BaseActivity.context, "抱歉搜索不到该用户", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(BaseActivity.context, "抱歉搜索不到该用户", Toast.LENGTH_SHORT).show();
                    }
                });

            }

        }

        // Only a non-empty list reaches the adapter. For a single user, a message or an empty
        // resList, the previously shown rows stay on screen.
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

    @Override
    public void onClick(View v) {
        // cancel_layout is the only id this listener handles; it closes the screen.
        switch (v.getId()) {
            case R.id.cancel_layout:
                this.finish();
                break;
        }
    }
}
