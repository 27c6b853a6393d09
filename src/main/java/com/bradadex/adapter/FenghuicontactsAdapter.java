/*
 * Backs a ListView of contacts held in contactList, which add and clearList edit without
 * notifying, so the caller must call notifyDataSetChanged afterwards. getView inflates a row only
 * when no recycled view is given and keeps its views in a ContastsViewHolder stored as the tag. It
 * then fills in the name, company, a main business summary, avatar, VIP badge and credit. Tapping
 * the row starts a jump through ActivityJumpUtil.commonJump with the user's mobile number in the
 * bundle.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.User;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.ActivityJumpUtil;

import java.util.ArrayList;

public class FenghuicontactsAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater layoutInflater;
    /**
     * Public and read directly by getCount and getView, so outside edits show up on the next
     * refresh.
     */
    public ArrayList<User> contactList = new ArrayList<User>();

    public FenghuicontactsAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void add(User user) {
        contactList.add(user);
    }

    public void clearList() {
        contactList.clear();
    }

    public int getCount() {
        return contactList.size();
    }
    /**
     * Returns null for every position, so callers read users from contactList instead.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final ContastsViewHolder holder;
        // The holder pattern: findViewById runs once per inflated row, and reused rows fetch their
        // views from the tag.
        if (convertView == null) {
            holder = new ContastsViewHolder();
            convertView = layoutInflater.inflate(R.layout.fenghuicontacts_item, null);
            holder.friend_total = (RelativeLayout) convertView.findViewById(R.id.friend_total);
            holder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.avatar);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.hxvip = (ImageView) convertView.findViewById(R.id.hxvip);
            holder.xiyongzhinum = (TextView) convertView.findViewById(R.id.xiyongzhinum);
            holder.company = (TextView) convertView.findViewById(R.id.company);
            holder.flowlayout = (TextView) convertView.findViewById(R.id.flowlayout);
            convertView.setTag(holder);

        } else {
            holder = (ContastsViewHolder) convertView.getTag();
        }
        final User user = contactList.get(position);
        String name = user.getName();
        String mobile = user.getMobile();
        String company = user.getCompanyName();
        String isVip = user.getVipState();
        String credit= user.getCredit();
        // A contact with no name is shown by mobile number.
        if(TextUtils.isEmpty(name)){
            name = mobile;
        }
        if(TextUtils.isEmpty(company)){
            holder.company.setText("该用户未绑定公司");
        }else{
            holder.company.setText(company);
        }
        String mainsalebrand = user.getMainsalebrand();
        String mainsaleprice = user.getMainsaleprice();
        // Builds the summary from brand and price, adding the 万 unit suffix only if the price
        // lacks it: brand "A" with price "30" gives "A,30万", price alone gives "30万", and brand
        // alone stays unchanged.
        if(!TextUtils.isEmpty(mainsaleprice)){
            if(!mainsaleprice.contains("万")){
                mainsaleprice = mainsaleprice+"万";
            }
            if(TextUtils.isEmpty(mainsalebrand)){
                mainsalebrand = mainsaleprice;
            }else{
                mainsalebrand = mainsalebrand+","+mainsaleprice;
            }
        }
        // With neither brand nor price, the label falls back to "--".
        if(TextUtils.isEmpty(mainsalebrand)){
            holder.flowlayout.setText("主营: --");
        }else{
            holder.flowlayout.setText("主营: "+mainsalebrand);
        }
        // Photos starting with "http" are trimmed and used directly, other non-empty photos are
        // prefixed with SystemConstant.imageurl, and an empty photo uses a fixed resource URI. Any
        // exception is swallowed, so the avatar is left as it was.
        try {
            if (!TextUtils.isEmpty(user.getPhoto()) && user.getPhoto().startsWith("http")) {
                Uri uri = Uri.parse(user.getPhoto().trim());
                holder.avatar.setImageURI(uri);
            } else if (!TextUtils.isEmpty(user.getPhoto())) {
                if (user.getPhoto().startsWith("http")) {
                    Uri uri = Uri.parse(user.getPhoto().trim());
                    holder.avatar.setImageURI(uri);
                } else {
                    Uri uri = Uri.parse(SystemConstant.imageurl + user.getPhoto().trim());
                    holder.avatar.setImageURI(uri);
                }
            } else {
                Uri uri = Uri.parse("res://com.hx.ui/2131232527");
                holder.avatar.setImageURI(uri);
            }
        } catch (Exception e) {

        }

        holder.name.setText(name);
        // The badge shows only when the VIP state is exactly "1".
        if (!TextUtils.isEmpty(isVip)&&isVip.equals("1")) {
            holder.hxvip.setVisibility(View.VISIBLE);
        } else {
            holder.hxvip.setVisibility(View.GONE);
        }
        holder.xiyongzhinum.setText(""+credit);
        // The listener is set on every bind, so it always captures the user currently shown in
        // this recycled row.
        holder.friend_total.setOnClickListener(new View.OnClickListener() {
            public void onClick(
                    View v) {
                Bundle data = new Bundle();
                data.putString("mobile", "" + user.getMobile());
                CommonJumpParams params=new CommonJumpParams(context, ActivityJumpUtil.jumpTypeArray[122]);
                params.setBundle(data);
                ActivityJumpUtil.commonJump(params);
            }
        });
        return convertView;
    }

    public class ContastsViewHolder {
        RelativeLayout friend_total;
        SimpleDraweeView avatar;
        ImageView hxvip;
        TextView name,xiyongzhinum,company,flowlayout,header;
    }
}
