/*
 * Lists contacts for picking one, using the same scheme as the contacts list: a User's usertype
 * selects the view type, with 5 as letter headers and every other type as an avatar-and-name row.
 * Here a row tap only reports its position to the ItemClickListener set from outside, which
 * decides what happens with the chosen contact. The constructors and setters store an activity, an
 * action string and a ShareCarInfoBean alongside the list. Only the bean and the listener have
 * getters.
 */
package com.bradadex.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.ShareCarInfoBean;
import com.easemob.chatuidemo.domain.User;

import java.util.ArrayList;

public class NewSendFriendCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Context context;
    Activity activity;
    private LayoutInflater layoutInflater;
    public ArrayList<User> contactList = new ArrayList<>();
    private String action;
    private ShareCarInfoBean shareCarInfoBean;
    private ItemClickListener itemClickListener;

    public NewSendFriendCardAdapter(Context c, Activity a){
        context = c;
        activity = a;
        layoutInflater = LayoutInflater.from(context);

    }
    public NewSendFriendCardAdapter(Context c,Activity a,String action){
        context = c;
        activity = a;
        layoutInflater = LayoutInflater.from(context);
        this.action = action;
    }

    public ShareCarInfoBean getShareCarInfoBean() {
        return shareCarInfoBean;
    }

    public void setShareCarInfoBean(ShareCarInfoBean shareCarInfoBean) {
        this.shareCarInfoBean = shareCarInfoBean;
    }

    public NewSendFriendCardAdapter.ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(NewSendFriendCardAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Holds the caller's list by reference, so clear() and adduser() act on it too. The caller has
     * to refresh the RecyclerView after any change.
     */
    public void addlist(ArrayList<User> arrayList){
        contactList = arrayList;
    }

    public void clear() {
        contactList.clear();
    }

    /**
     * Returns the index of the first usertype-5 header whose beizhu equals letter, or -1. Rows
     * that are not headers never match.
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
     * A null entry gets the default view type and a contact holder, and is then left unbound.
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        User model = contactList.get(position);
        if (model == null) return;
        if (holder instanceof PinnedHolder) {
            ((PinnedHolder) holder).city_tip.setText(""+model.getBeizhu());
        } else{
            try {
                // A null photo becomes a null Uri, which clears the avatar. A photo string that
                // makes parsing or loading throw leaves the avatar unchanged.
                Uri uri = model.getPhoto() == null ? null : Uri.parse(model.getPhoto());
                ((CityHolder)holder).avatar.setImageURI(uri);
            } catch (Exception e) {

            }
            // The text falls back from beizhu to name to mobile, and the first non-empty one wins.
            String showmobile = "";
            if(!TextUtils.isEmpty(model.getBeizhu())){
                showmobile = model.getBeizhu();
            }else if(!TextUtils.isEmpty(model.getName())){
                showmobile = model.getName();
            }else{
                showmobile = model.getMobile();
            }

            // Here the beizhu leads: beizhu Boss and name Li give Boss(Li). The name is appended
            // even when it equals the beizhu.
            if(TextUtils.isEmpty(model.getBeizhu())){
                ((CityHolder)holder).name.setText(showmobile);
            }else if(!TextUtils.isEmpty(model.getName())){
                ((CityHolder)holder).name.setText(showmobile+"(" + model.getName() + ")");
            }else{
                ((CityHolder)holder).name.setText(showmobile);
            }

            ((CityHolder)holder).totallayout.setOnClickListener(new View.OnClickListener() {
                // The listener is read at tap time, so one set after binding still gets clicks.
                // The position is the one captured at bind, and with no listener the tap does
                // nothing.
                @Override
                public void onClick(View view) {
                    if(itemClickListener!=null){
                        itemClickListener.click(position);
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

    /**
     * Receives the adapter position of a tapped contact row. Header rows have no click handler.
     */
    public interface ItemClickListener{
        public void click(int position);
    }

}
