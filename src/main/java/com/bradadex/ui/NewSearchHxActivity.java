/*
 * Searches users by name or mobile number, lists the matches, and on a tap either messages a known
 * contact or first sends a friend request. A TextWatcher keeps temp as the trimmed input, and
 * Enter passes it to searchname, whose response result() turns into userslist for the ListAdapter.
 * A row tap stores the User in userchoose and calls judge, which checks the two friend maps in
 * HuanXinContractFriends. Known contacts go straight to sendmessage; others go through
 * tianjiahaoyou and result_code, which add the user to both maps before calling sendmessage.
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
import com.easemob.chatuidemo.domain.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 用户搜索
 *
 */
public class NewSearchHxActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout quxiaolayout;
    private EditText sousuoshuru;
    private ListView sousuojieguo;
    /**
     * Trimmed copy of the search field, kept current by mTextWatcher; the Enter handler reads this
     * copy rather than reading the field.
     */
    private String temp = "";
    private ListAdapter adapter;
    /**
     * The row tapped most recently; judge, sendmessage and the result_code success path all read
     * this field instead of taking a parameter, so they act on the latest tap.
     */
    User userchoose;
    /**
     * Friend flag written by judge: 1 when the chosen user is already in either friend map, 0
     * otherwise.
     */
    private int code = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalsearch);
        findviews();
    }

    private void findviews() {
        quxiaolayout = (RelativeLayout) findViewById(R.id.quxiaolayout);

        quxiaolayout.setOnClickListener(this);
        sousuoshuru = (EditText) findViewById(R.id.sousuoshuru);

        sousuojieguo = (ListView) findViewById(R.id.sousuojieguo);
        sousuoshuru.setHint("请输入卖家的姓名或卖家登录的手机号码");
        adapter = new ListAdapter(context);

        sousuojieguo.setAdapter(adapter);

        sousuoshuru.setFocusable(true);
        sousuoshuru.setFocusableInTouchMode(true);
        sousuoshuru.requestFocus();

        // Shows the keyboard after a 500 ms delay instead of at once; the task cancels its own
        // Timer, so the timer does no further work after this single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) sousuoshuru.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(sousuoshuru, 0);
                timer.cancel();
            }
        }, 500);
        sousuoshuru.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (event != null) {
                    // Only the key code is checked here, with no action check, so an Enter key
                    // event reaches the search branch whether it is a down or an up event.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        // Because temp is trimmed, input made only of spaces counts as empty and
                        // gets the empty-search toast.
                        if (temp !=null && !temp.equals("")) {
                            //开始搜索

                            searchname(temp);
                        } else {
                            Toast.makeText(context, "搜索条件不能为空,请输入", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                return false;
            }
        });
        sousuoshuru.addTextChangedListener(mTextWatcher);
        sousuojieguo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // getItem returns the User at that position; a null entry, which result() can add
                // from a resUser it cannot parse, is ignored.
                userchoose = (User) adapter.getItem(position);
                if(userchoose == null){
                    return;
                }
                judge();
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

            // Trimming here means input such as "  13800 " is searched as "13800".
            temp = s.toString().trim();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quxiaolayout:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Row adapter over listpaixu; setlist only swaps the list reference, so callers must call
     * notifyDataSetChanged afterwards, as result() does.
     */
    private class ListAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        /**
         * Starts as an empty list, so getCount returns 0 before any search completes.
         */
        private List<User> listpaixu = new ArrayList<User>();
        private ViewHolder holder;

        public void setlist(List<User> list) {
            listpaixu = list;
        }

        public ListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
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
        public View getView(final int position, View convertView, ViewGroup paret) {

            // Holder pattern: a new row inflates newsearchhxitem and caches its child views in a
            // ViewHolder stored as the row's tag, and a recycled row reads them back from that
            // tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.newsearchhxitem, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.personaltouxiang = (SimpleDraweeView) convertView.findViewById(R.id.personaltouxiang);
                holder.gongsi = (TextView) convertView.findViewById(R.id.gongsi);
                holder.invitelayout = (RelativeLayout) convertView.findViewById(R.id.invitelayout);
                holder.waicenglayout = (RelativeLayout) convertView.findViewById(R.id.waicenglayout);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            User user = listpaixu.get(position);
            if (user != null) {
                // Each row shows the name followed by the mobile in parentheses, so name A with
                // mobile 139 shows "A (139)".
                holder.name.setText(user.getName() + " (" + user.getMobile() + ")");
                // A null or empty company name shows a fixed notice instead of leaving the line
                // blank.
                if(TextUtils.isEmpty(user.getCompanyName())){
                    holder.gongsi.setText("该用户未绑定明途账号");
                }else{
                    holder.gongsi.setText(user.getCompanyName());
                }
                // A null photo becomes a null Uri, which clears any image left behind on a
                // recycled row.
                Uri uri = user.getPhoto() == null ? null : Uri.parse(user.getPhoto());
                holder.personaltouxiang.setImageURI(uri);
            }

            return convertView;
        }

        private class ViewHolder {
            TextView name;
            SimpleDraweeView personaltouxiang;
            TextView gongsi;
            RelativeLayout invitelayout;
            RelativeLayout waicenglayout;

        }
    }

    /**
     * Latest search result; result() replaces it on each response before handing it to the
     * adapter.
     */
    List<User> userslist = new ArrayList<User>();

    /**
     * Sends the search text as name, with the stored appmobile and apptoken, to CREDITSEARCH; only
     * the body callback does any work, passing the raw text on to result().
     */
    private void searchname(final String s) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("name", s);

        CustomerHttpClient.execute(context, HxServiceUrl.CREDITSEARCH, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void execute(String result) {
                NewSearchHxActivity.this.result(result);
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
     * Checks keys in a fixed order: resList first, then resUser, then message. A resList array
     * fills the list, a single resUser becomes a one-item list, and a message or an object with
     * none of these keys produces a toast.
     */
    private void result(String s) {
        // Reset before parsing, so a reply that only carries a message leaves userslist empty.
        userslist = new ArrayList<User>();
        JsonObject obj = JsonUtil.jsonToGoogleJsonObject(s);
        if (obj != null) {
            if (obj.has("resList")) {
                userslist = (List<User>) JsonUtil.jsonToList(obj.get("resList").toString(), new TypeToken<List<User>>() {
                }.getType());
            } else if (obj.has("resUser")) {
                User user = (User) JsonUtil.jsonToBean(obj.get("resUser").toString(), User.class);
                userslist.add(user);
            } else if (obj.has("message")) {
                String msg = obj.get("message").toString();
                // Only a substring match is needed: any message containing the blacklist word gets
                // the blacklist toast, and every other message gets the not-found toast.
                if (msg.contains("黑名单")) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            Toast.makeText(context, "该用户为黑名单用户", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    handler.post(new Runnable() {

                        @Override
                        public void run() {

                            Toast.makeText(context, "抱歉搜索不到该用户", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                handler.post(new Runnable() {

                    @Override
                    public void run() {

                        Toast.makeText(context, "抱歉搜索不到该用户", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // The adapter is updated only when at least one user came back, so an empty reply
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
     * Picks between messaging and adding a friend for userchoose. code is a field, so it is set
     * back to 0 before each decision; otherwise a friend found on an earlier tap would make later
     * taps skip the friend request.
     */
    private void judge() {
        if(userchoose == null){
            return;
        }
        // code ends as 1 if the mobile map holds the chosen user's mobile or the id map holds the
        // chosen user's chat id, and 0 otherwise.
        code = 0;
        //先按手机号从好友中判断
        HashMap<String, User> fiends = HuanXinContractFriends.getfiends();
        // The mobile lookup runs first and the chat-id lookup second, and either one alone can set
        // code. An exception from a lookup is caught and ignored, so the other lookup still runs.
        if (fiends != null) {
            try {
                if (fiends.containsKey(userchoose.getMobile())) {
                    code = 1;
                }
            } catch (Exception e) {

            }
        }
        //再从环信好友中进行判断
        HashMap<String, User> friendsbyid = HuanXinContractFriends.getfiendsbyid();
        if (friendsbyid != null) {
            try {
                if (friendsbyid.containsKey(userchoose.getHuanxinid())) {
                    code = 1;
                }
            } catch (Exception e) {

            }
        }
        // Non-friends take the network path and reach sendmessage only after result_code sees
        // success; friends reach it directly.
        if (code == 0) {//不是好友，先加好友
            tianjiahaoyou(userchoose.getName(), userchoose.getMobile());
        } else {//已是好友
            //发送消息
            sendmessage();

        }

    }


    /**
     * Wrapped in runOnUiThread so it can start an activity and finish this one whichever thread
     * calls it; an empty chat id stops it before any message is sent.
     */
    private void sendmessage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(userchoose == null || TextUtils.isEmpty(userchoose.getHuanxinid())){
                    return;
                }
                // The extension map marks the message as a contract invite with flag "1", a title,
                // and the photo from BradaDexApplication.cheyouPhoto; the same title text is also
                // passed as two other text arguments of sendExtendMessage.
                Map map = new HashMap<>();
                map.put("contractinvite", "1");
                map.put("title", "二手车辆买卖合同模板");
                map.put("contractinvitephoto", "" + BradaDexApplication.cheyouPhoto);
                HxMessageManager.getInstance().sendExtendMessage("二手车辆买卖合同模板", map, "" + userchoose.getHuanxinid(),
                        BradaDexApplication.userName, "二手车辆买卖合同模板", 0, null);
                Intent intent = new Intent(NewSearchHxActivity.this, ChatActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("userId", "" + userchoose.getHuanxinid());
                // The chat title falls back to the mobile when the name is empty; for a null
                // photo, "" + null stores the text "null".
                bundle.putString("userName", "" + (TextUtils.isEmpty(userchoose.getName()) ? userchoose.getMobile() : userchoose.getName()));
                bundle.putString("toChatUserHead", "" + userchoose.getPhoto());
                intent.putExtras(bundle);

                // BradaDexApplication.remove runs before the chat opens, and finish then closes
                // the search so Back does not return to it.
                BradaDexApplication.remove();
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Sends the friend request with the chosen user's mobile as userB and the name as remark; the
     * response text goes to result_code.
     */
    private void tianjiahaoyou(final String name, String mobile) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("userB", mobile);
        params.put("remark", name);
        CustomerHttpClient.execute(this, HxServiceUrl.TIANJIAHAOYOU, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void execute(String result) {

                result_code(result);
            }

            @Override
            public void executeSuccess() {



            }

            @Override
            public void executeFailure(String error) {

            }
        }, false);

    }

    private void result_code(String s) {
        JsonObject obj = JsonUtil.jsonToGoogleJsonObject(s);
        if (obj != null && obj.has("message")) {
            final String pageinfo = obj.get("message").toString();
            // Same quoted comparison as in the friend search: the message must be success
            // including its JSON quotes.
            if (pageinfo.equals("\"success\"")) {
                //存到好友列表中

                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // userchoose is read when the posted task runs, so if the choice is null
                        // by then the map updates and the message are skipped.
                        if(userchoose == null){
                            return;
                        }
                        // Adding the user under both keys lets the next judge call for this user
                        // find a match and go straight to sendmessage.
                        HuanXinContractFriends.addfriend("" + userchoose.getMobile(), userchoose);
                        HuanXinContractFriends.addfriendbyid("" + userchoose.getHuanxinid(), userchoose);
                        sendmessage();
                    }
                });

            } else {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // On failure the toast shows the server's message with its JSON quotes
                        // still attached.
                        Toast.makeText(NewSearchHxActivity.this, "" + pageinfo, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

    }

}
