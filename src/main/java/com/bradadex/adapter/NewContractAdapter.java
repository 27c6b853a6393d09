/*
 * Feeds a contacts RecyclerView in which each User's usertype picks both the row layout and what a
 * tap does. Type 5 rows are letter section headers that show the beizhu text, and
 * getLetterPosition finds them so the list can jump to a letter. Every other type uses the contact
 * row, which shows an avatar and a name built from beizhu, name and mobile. The list is changed
 * through addlist, adduser and clear. None of these notifies the RecyclerView, so the caller has
 * to refresh it.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.message.ChatActivity;
import com.bradadex.model.CommonJumpParams;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.CarFriendCircleActivity;
import com.bradadex.ui.NewAddFriendsActivity;
import com.bradadex.ui.NewFinsActivity;
import com.bradadex.ui.QunliaoActivity;
import com.bradadex.util.ActivityJumpUtil;

import java.util.ArrayList;

public class NewContractAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Context context;
    private LayoutInflater layoutInflater;
    public ArrayList<User> contactList = new ArrayList<>();

    public NewContractAdapter(Context c){
        context = c;
        layoutInflater = LayoutInflater.from(context);

    }

    /**
     * Keeps the caller's list itself, not a copy, so later clear() and adduser() calls change that
     * same list.
     */
    public void addlist(ArrayList<User> arrayList){
        contactList = arrayList;
    }

    public void clear() {
        contactList.clear();
    }

    /**
     * Returns the index of the first header row (usertype 5) whose beizhu equals letter, or -1 if
     * none does. Contact rows are skipped even when their beizhu matches.
     */
    public int getLetterPosition(String letter) {
        for (int i = 0; i < contactList.size(); i++) {
            User model = contactList.get(i);
            if(model!=null){
                if(model.getUsertype()==5){
                    if(model.getBeizhu().equals(letter))
                        return i;
                }

            }
        }
        return -1;
    }

    public void adduser(User user){
        contactList.add(user);
    }

    /**
     * The usertype doubles as the view type. A null entry falls back to the default type, so it
     * gets a contact-row holder that onBindViewHolder leaves unbound.
     */
    @Override
    public int getItemViewType(int position) {
        User model = contactList.get(position);
        if (model != null) {
            return model.getUsertype();
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==5){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pinned_header, parent, false);
            return new PinnedHolder(v);
        }else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.newcontractitem, parent, false);
            return new CityHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        User model = contactList.get(i);
        // Null entries stay as blank rows of whatever holder they were given.
        if (model == null) return;
        if (holder instanceof PinnedHolder) {
            ((PinnedHolder) holder).city_tip.setText(""+model.getBeizhu());
        } else{
            // Any exception while setting the avatar clears it, so the placeholder shows instead of
            // the recycled view's image.
            try {
                Uri uri = Uri.parse(model.getPhoto());
                ((CityHolder)holder).avatar.setImageURI(uri);
            } catch (Exception e) {
                ((CityHolder)holder).avatar.setImageURI((Uri) null);
            }
            // The primary text falls back from beizhu to name to mobile and takes the first
            // non-empty one.
            String showmobile = "";
            if(!TextUtils.isEmpty(model.getBeizhu())){
                showmobile = model.getBeizhu();
            }else if(!TextUtils.isEmpty(model.getName())){
                showmobile = model.getName();
            }else{
                showmobile = model.getMobile();
            }

            // With no beizhu, the fallback text is shown alone. With both set, it shows
            // name(beizhu), so name Li and beizhu Boss give Li(Boss). Only one copy is shown when
            // the two are equal.
            if(TextUtils.isEmpty(model.getBeizhu())){
                ((CityHolder)holder).name.setText(showmobile);
            }else if(!TextUtils.isEmpty(model.getName())){
                if(model.getName().equals(showmobile)){
                    ((CityHolder)holder).name.setText(showmobile);
                }else{
                    ((CityHolder)holder).name.setText(model.getName() + "(" + showmobile+")");
                }
            }else{
                ((CityHolder)holder).name.setText(showmobile);
            }

            ((CityHolder)holder).totallayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Types 1 to 4 and 6 open fixed screens, and type 1 records click statistic 55
                    // before opening its screen.
                    if(model.getUsertype()==1){
                        new BaseActivity().census(55); //app点击量统计
                        //进入车友圈
                        Intent intent = new Intent(context,CarFriendCircleActivity.class);

                        context.startActivity(intent);
                    }else if(model.getUsertype()==2){
                        Intent intent1 = new Intent();
                        intent1.setClass(context, NewAddFriendsActivity.class);
                        context.startActivity(intent1);
                    }else if(model.getUsertype()==3){
                        Intent intent2 = new Intent(context, QunliaoActivity.class);
                        context.startActivity(intent2);
                    }else if(model.getUsertype()==4){
                        Intent intent3 = new Intent(context, NewFinsActivity.class);
                        intent3.putExtra("position",0);
                        intent3.putExtra("findPersonPosition",1);
                        context.startActivity(intent3);
                    }else if(model.getUsertype()==6){
                        // Type 6 opens a chat with the fixed admin account.
                        Intent i = new Intent(context,ChatActivity.class);
                        i.putExtra("userName","客服小助手");
                        i.putExtra("userId","admin");
                        context.startActivity(i);
                    }else{
                        // Any other type is treated as an individual contact, and its mobile goes
                        // into a bundle for the shared jump helper. A null mobile is sent as the
                        // text null because of the string concatenation.
                        Bundle bundle = new Bundle();
                        bundle.putString("mobile","" + model.getMobile());
                        CommonJumpParams commonJumpParams = new CommonJumpParams(context, ActivityJumpUtil.jumpTypeArray[122]);
                        commonJumpParams.setBundle(bundle);
                        ActivityJumpUtil.commonJump(commonJumpParams);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return contactList.size();
    }

    class PinnedHolder extends RecyclerView.ViewHolder {
        TextView city_tip;

        public PinnedHolder(View itemView) {
            super(itemView);
            city_tip = (TextView) itemView.findViewById(R.id.city_tip);
        }
    }

    /**
     * A contact row, where totallayout is the click target for the whole row.
     */
    class CityHolder extends RecyclerView.ViewHolder {
        TextView name;
        SimpleDraweeView avatar;
        RelativeLayout totallayout;

        public CityHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.avatar);
            totallayout = (RelativeLayout) itemView.findViewById(R.id.totallayout);
        }
    }

}
