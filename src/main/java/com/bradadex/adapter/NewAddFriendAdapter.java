/*
 * Shows a contact list that mixes section header rows (usertype 5) with contact rows, each contact
 * having an invite or add action. getItemViewType returns the user's usertype, onCreateViewHolder
 * picks PinnedHolder for 5 and CityHolder otherwise, and onBindViewHolder shows beizhu on headers
 * and name plus an isyaoqing-based status label on contacts. Clicking the label calls yaoqing or
 * tianjiahaoyou, which send a GET with the application's mobile and token and post the outcome
 * back through handler. The adapter keeps the list object it was given, so clear, adduser and the
 * removals here change the caller's list as well.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.HuanXinContractFriends;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewAddFriendsActivity;
import com.bradadex.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewAddFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and replaced by the constructor's argument, so callers and the adapter share one
     * list.
     */
    public ArrayList<User> contactList = new ArrayList<>();

    Context context;
    private LayoutInflater layoutInflater;
    /**
     * A Handler built with no arguments posts to the looper of the thread that creates the
     * adapter, which is where the reply runnables below run.
     */
    Handler  handler =new Handler();

    public NewAddFriendAdapter(Context context, ArrayList<User> contactList) {
        this.context = context;
        this.contactList = contactList;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Empties the shared list without notifying; the caller must call notifyDataSetChanged.
     */
    public void clear() {
        contactList.clear();
    }
    /**
     * Returns the index of the first header row whose beizhu equals letter, or -1 if there is
     * none: for [header "A", contact, header "B"], "B" gives 2.
     */
    public int getLetterPosition(String letter) {
        for (int i = 0; i < contactList.size(); i++) {
            User user = contactList.get(i);
            if (user != null && user.getUsertype()==5 && user.getBeizhu().equals(letter)) {
                return i;

            }
        }
        return -1;
    }

    /**
     * Appends to the shared list without notifying.
     */
    public void adduser(User user) {
        contactList.add(user);
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry gets the default type from super, so it is laid out as a contact row, and
        // onBindViewHolder returns early for it.
        User user = contactList.get(position);
        if (user != null) {
            return  user.getUsertype();
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only type 5 inflates the header layout; every other type, including the default, gets
        // the contact layout.
        if(viewType == 5){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pinned_header, parent, false);
            return new PinnedHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newaddfrienditem, parent, false);
            return new CityHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // position is final only for capture; the click handlers use model rather than the index.
        final User model = contactList.get(position);
        if (model==null){
            return;
        }

        if(holder instanceof PinnedHolder){
            ((PinnedHolder)holder).city_tip.setText(""+model.getBeizhu());
        }else{


            ((CityHolder)holder).name.setText(""+model.getName());
            // A null or empty isyaoqing and "0" both show the invite label in grey. "1", "2" and
            // "3" each have their own text and colour, and any other value leaves the label as the
            // recycled view last had it.
            if (TextUtils.isEmpty(model.getIsyaoqing())){
                ((CityHolder) holder).zhuangtaitext.setText("邀请");
                ((CityHolder) holder).zhuangtaitext.setTextColor(Color.rgb(102,102,102));
            }else{
                if (model.getIsyaoqing().equals("0")) {
                    ((CityHolder) holder).zhuangtaitext.setText("邀请");
                    ((CityHolder) holder).zhuangtaitext.setTextColor(Color.rgb(102,102,102));
                } else if (model.getIsyaoqing().equals("1")) {
                    ((CityHolder) holder).zhuangtaitext.setText("添加好友");
                    ((CityHolder) holder).zhuangtaitext.setTextColor(Color.rgb(255,102,0));
                } else if (model.getIsyaoqing().equals("2")) {
                    ((CityHolder) holder).zhuangtaitext.setText("已邀请");
                    ((CityHolder) holder).zhuangtaitext.setTextColor(Color.BLUE);
                } else if (model.getIsyaoqing().equals("3")) {
                    ((CityHolder) holder).zhuangtaitext.setText("已添加");
                    ((CityHolder) holder).zhuangtaitext.setTextColor(Color.rgb(255,102,0));
                }
            }



            ((CityHolder) holder).zhuangtaitext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an empty state, "0" and "1" send a request; rows already invited or
                    // added ignore clicks.
                    if (TextUtils.isEmpty(model.getIsyaoqing()) || "0".equals(model.getIsyaoqing())) {
                        yaoqing(model);
                    }else if ("1".equals(model.getIsyaoqing())) {
                        tianjiahaoyou(model);
                    }

                }
            });
        }
    }

    /**
     * Sends a GET with userB set to the mobile and remark set to the name; string concatenation
     * turns a null mobile or name into "null".
     */
    private void  tianjiahaoyou(final User model) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("userB", "" +model.getMobile());
        map.put("remark","" +model.getName());
        CustomerHttpClient.execute(context,
                HxServiceUrl.TIANJIAHAOYOU, map,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void execute(String content) {
                        // Gson's toString on the message element returns its JSON form, including
                        // the quotes, which is why success is compared against "\"success\"" and
                        // failure toasts show the quoted text.
                        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(content);
                        if (null != jsonObject) {

                            if (jsonObject.has("message")) {
                                final String pageinfo = jsonObject.get("message").toString();
                                if(pageinfo.equals("\"success\"")){
                                    // Posting through handler lets the list mutation and the
                                    // notify run on the handler's thread.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Registers the new friend with HuanXinContractFriends
                                            // twice: once keyed by mobile and once keyed by the
                                            // huanxin id.
                                            HuanXinContractFriends.addfriend(""+model.getMobile() ,model);

                                            HuanXinContractFriends.addfriendbyid(""+model.getHuanxinid() ,model);
                                            Toast.makeText(context,"添加成功",Toast.LENGTH_SHORT).show();
                                            // ArrayList.remove(Object) drops the first element
                                            // equal to model, which takes the added contact out of
                                            // the list.
                                            contactList.remove(model);
                                            notifyDataSetChanged();
                                        }
                                    });

                                }else {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context,""+pageinfo,Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void executeFailure(String error) {

                    }
                }, false);
    }



    /**
     * Invites the contact by mobile. On success the contact's row is marked "2" and
     * recorded in NewAddFriendsActivity.yaoqingmap, keyed by mobile.
     */
    private void yaoqing(final User model) {

        // Unlike tianjiahaoyou, only userB is sent, with no remark.
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("userB", "" + model.getMobile());
        CustomerHttpClient.execute(context,
                HxServiceUrl.YAOQINGHAOYOU, map,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void execute(String content) {


                        // Parsed with the same Gson logic as tianjiahaoyou, so the success check
                        // also depends on the quoted JSON form.
                        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(content);
                        if (null != jsonObject) {
                            if (jsonObject.has("message")) {
                                final String pageinfo = jsonObject.get("message").toString();
                                if (pageinfo.equals("\"success\"")) {

                                    try {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(context,"您好已发出邀请请求",Toast.LENGTH_SHORT).show();
                                                // The model is marked in place, so its own row
                                                // changes even when earlier rows have changed.
                                                model.setIsyaoqing("2");
                                                NewAddFriendsActivity.yaoqingmap.put(""+model.getMobile(),""+model.getName());
                                                notifyDataSetChanged();

                                            }
                                        });
                                    }catch (Exception e){

                                    }
                                } else {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context,""+pageinfo,Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void executeFailure(String error) {
                    }
                }, false);
    }

    /**
     * Counts header rows as well as contacts, since both live in contactList.
     */
    @Override
    public int getItemCount() {
        return contactList.size();
    }

    /**
     * Contact row holding the name and the clickable status label.
     */
    class CityHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView zhuangtaitext;

        public CityHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            zhuangtaitext = (TextView) itemView.findViewById(R.id.zhuangtaitext);
        }
    }
    /**
     * Section header row whose single text shows the header user's beizhu.
     */
    class PinnedHolder extends RecyclerView.ViewHolder {
        TextView city_tip;

        public PinnedHolder(View itemView) {
            super(itemView);
            city_tip = (TextView) itemView.findViewById(R.id.city_tip);
        }
    }
}
