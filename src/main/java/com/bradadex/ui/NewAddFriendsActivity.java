/*
 * Lists device contacts whose mobile numbers are not yet friends and asks the server which of them
 * are registered. Rows are shown grouped under letter headers, with a side bar for jumping between
 * groups. Reading contacts needs READ_CONTACTS; without it a dialog offers the system request, and
 * a grant starts the same getvalues path. getvalues normalizes numbers into phone_names and posts
 * them, and result builds User rows from the reply. setUserHearder gives each row a header and
 * records one placeholder per header in charmap, merged in before sorting.
 */
package com.bradadex.ui;

import android.Manifest;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.NewAddFriendAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.WaveSideBarView;
import com.hyphenate.util.HanziToPinyin;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NewAddFriendsActivity extends BaseActivity {

    private RecyclerView recycler_view;
    WaveSideBarView mSideBarView;
    /**
     * Only these four columns are read from each phone data row; the display name and number are
     * the ones used.
     */
    private static final String[] PHONES_PROJECTION = new String[] { Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_ID, Phone.CONTACT_ID };
    private RelativeLayout fanhuilayout;
    private NewAddFriendAdapter adapter;
    /**
     * Numbers already among friends, loaded in onCreate before contacts are read, so getvalues can
     * skip them.
     */
    private HashMap<String, User> friendslist = new HashMap<String, User>();

    /**
     * Maps each number to its contact name; the key set is both the list sent to the server and
     * the lookup key into its reply.
     */
    private HashMap<String, String> phone_names = new HashMap<String, String>();

    ArrayList contactList = new ArrayList<>();
    /**
     * Static, so it outlives this screen; a number found here gets invitation state "2" whatever
     * the server says.
     */
    public static HashMap<String,String> yaoqingmap = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newaddfriendslayout);
        recycler_view = (RecyclerView)findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        mSideBarView = (WaveSideBarView)findViewById(R.id.side_view);
        fanhuilayout = (RelativeLayout)findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSideBarView.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // 列表尚未加载时不处理
                if (adapter == null) {
                    return;
                }
                // A position of -1 is treated as no group for that letter, and then nothing
                // scrolls.
                int position = adapter.getLetterPosition(letter);
                if (position != -1) {
                    recycler_view.scrollToPosition(position);
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) recycler_view.getLayoutManager();
                    // An offset of 0 puts the header row at the top edge, rather than just
                    // bringing it into view.
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        // Must run before getvalues, which reads this map to drop existing friends.
        friendslist = HuanXinContractFriends.getfiends();
        if (  ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)== PackageManager.PERMISSION_GRANTED){
            getvalues();
        }else {
            AlertDialog.Builder builder  = new AlertDialog.Builder(this);
            builder.setTitle("权限申请");
            builder.setMessage("获取读取通讯录权限，获取联系人信息，添加通讯录好友为华夏好友");
            // The request code 100 used here is the one onRequestPermissionsResult matches.
            builder.setPositiveButton("去授权" , new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 调起系统授权界面
                    ActivityCompat.requestPermissions(
                            NewAddFriendsActivity.this, new String[]{Manifest.permission.READ_CONTACTS},
                            100);
                }
            });
            // Declining leaves the list empty, because getvalues is never called.
            builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }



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
     * 得到手机通讯录联系人信息
     */
    private void getvalues() {
        Cursor phoneCursor = null;
        try {
            ContentResolver resolver = getContentResolver();
            // 获得所有的联系人

            phoneCursor = resolver.query(Phone.CONTENT_URI,
                    PHONES_PROJECTION, null, null, null);
            // 循环遍历
            if (phoneCursor != null) {
                while (phoneCursor.moveToNext()) {
                    // 得到联系人名称
                    String contactName = phoneCursor.getString(phoneCursor.getColumnIndex(Phone.DISPLAY_NAME));
                    // 得到手机号码
                    String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(Phone.NUMBER));
                    // Rows without a number are skipped before any trimming.
                    if (phoneNumber == null) {
                        continue;
                    }
                    phoneNumber = phoneNumber.trim();
                    // 去掉+86前缀和号码中的横线
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        phoneNumber = phoneNumber.toString().trim();
                        // For example, "+86138-1234-5678" loses the prefix and the dashes and
                        // becomes "13812345678" before isMobile checks it.
                        if (phoneNumber.startsWith("+86")) {
                            phoneNumber = phoneNumber.substring(3,
                                    phoneNumber.length());
                        }
                        phoneNumber = phoneNumber.replaceAll("-", "");
                    }
                    if (isMobile(phoneNumber)) {
                        // The first name seen for a number is kept; later duplicates and numbers
                        // of existing friends are ignored.
                        if ((!phone_names.containsKey(phoneNumber)) && (!friendslist.containsKey(phoneNumber))) {
                            // 如果不存在这个手机号码则添加
                            phone_names.put(phoneNumber, contactName);
                        }
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            if (phoneCursor != null) {
                phoneCursor.close();
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        String mobiles = "";
        try {
            Iterator<String> it = phone_names.keySet().iterator();
            while (it.hasNext()) {
                // Builds a string like "a,b,", and the next step drops the trailing comma; with no
                // numbers it stays "" and is still posted.
                mobiles = mobiles + it.next() + ",";
            }
            if (!TextUtils.isEmpty(mobiles)) {
                mobiles = mobiles.substring(0, mobiles.length() - 1);
            }
        } catch (Exception e) {
        }
        params.put("mobiles", mobiles);
        CustomerHttpClient.execute(context,
                HxServiceUrl.GETTONGXUNLUYANZHENG, params,
                CustomerHttpClient.HttpMethod.POST,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(final String result) {
                         // The raw reply text is handed to result.
                         result(result);
                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(final String result) {
                    }

                }, false);

    }
    private void result(String result){
        try {
            JsonObject json = JsonUtil.jsonToGoogleJsonObject(result);
            if (json != null) {
                if (json.has("message")) {
                    // toString keeps the JSON quotes, hence the comparison with "\"success\"".
                    String message = json.get("message").toString();
                    if (message.equals("\"success\"")) {
                        // resMap is turned back into text and parsed again; it maps each
                        // registered number to the value that decides its invitation state.
                        String resMapstr = json.has("resMap") ? (""+ json.get("resMap")) : "";
                        JsonObject resMap = JsonUtil.jsonToGoogleJsonObject(resMapstr);
                        if (resMap != null) {
                            Iterator<String> it = phone_names.keySet().iterator();
                            while (it.hasNext()) {
                                String key = it.next();
                                // Only numbers present in resMap become rows; the others are
                                // dropped.
                                if (resMap.has(key)) {
                                    User user = new User();
                                    String value = "" +  resMap.get(key);
                                    // 如果在yaoqingmap中存在该号码
                                    if (yaoqingmap.containsKey(key)) {
                                        user.setIsyaoqing("2");
                                    }else {
                                        // Unless yaoqingmap already gave "2", an empty value or
                                        // "0" gives state "0", and anything else gives "1".
                                        if (!TextUtils.isEmpty(value) && !value.equals("0")) {
                                            user.setIsyaoqing("1");
                                        } else {
                                            user.setIsyaoqing("0");
                                        }
                                    }
                                    user.setUsername(""+ phone_names.get(key));
                                    user.setName(""+ phone_names.get(key));
                                    user.setMobile(""+key);
                                    // Must come after setName, since the header is derived from
                                    // the name.
                                    setUserHearder(user);
                                    contactList.add(user);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        try {
            // Header placeholders are put at the front before sorting. Collections.sort is stable,
            // so each placeholder stays ahead of the contacts sharing its header. With headers "#"
            // and "A", "#" sorts first by character code, giving #, its contacts, then A and its
            // contacts.
            for (User user : charmap.values()) {
                contactList.add(0,user);
            }
            // The sort and the adapter creation are posted to the UI thread, since setting the
            // adapter touches the RecyclerView.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Collections.sort(contactList, new Comparator<User>() {
                        @Override
                        public int compare(User o1  , User o2) {
                            return o1.getHeader().compareTo(o2.getHeader());
                        }
                    });
                    adapter = new NewAddFriendAdapter(context,contactList);
                    recycler_view.setAdapter(adapter);
                }
            });
        } catch (Exception e) {
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                // Only the first grant result is checked, matching the single permission
                // requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 从通讯录获取数据
                    getvalues();
                }
                break;
        }
    }




    /**
     * Maps each header to one placeholder User; setUserHearder fills it across all calls for one
     * load.
     */
    HashMap<String, User> charmap= new HashMap<>();

    /**
     * 设置hearder属性，方便通讯中对联系人按header进行排序
     * @param user
     */
    protected void setUserHearder(User user) {
        // The header source is chosen in order: beizhu, then name, then mobile, then "#"; a row
        // built in result has only name and mobile set.
        String headerName = null;
        try {
            if (!TextUtils.isEmpty(user.getBeizhu())) {
                headerName = user.getBeizhu();
            } else if (!TextUtils.isEmpty(user.getName())) {
                headerName = user.getName();
            } else {
                headerName = user.getMobile();
            }
            if (TextUtils.isEmpty(headerName)) {
                headerName = "#";
            }
            // A leading digit, as with a name saved as a number, maps straight to "#".
            if (Character.isDigit(headerName.charAt(0))) {
                user.setHeader("#");
            } else {
                // Converts the first character, takes the first letter of the first target and
                // upper-cases it; a result outside a to z falls back to "#".
                user.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase());
                char header = user.getHeader().toLowerCase().charAt(0);
                if (header < 'a' || header > 'z') {
                    user.setHeader("#");
                }
            }
        } catch (Exception e) {
            // Any exception during conversion, such as an empty result list, also gives "#".
            user.setHeader("#");
        }
        // Only the first row with a given header creates its placeholder; later rows with that
        // header reuse it.
        if (!charmap.containsKey("" + user.getHeader())) {
            User user2 = new User("" + user.getHeader(), "", 5);
            user2.setHeader("" + user.getHeader());
            charmap.put(user.getHeader(), user2);
        }
    }

}
