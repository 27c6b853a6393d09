/*
 * RecyclerView adapter over a Vector of MatchUser dealers whose order is the display order. addCar
 * appends, and the two-argument addCar puts a dealer at the top unless one with the same mobile is
 * already present. Neither add notifies, so the caller must call notifyDataSetChanged for new rows
 * to appear. Each row shows avatar, name, VIP badge, credit texts, company and main brand. It
 * offers three taps: dial the mobile, open a profile by one of two routes, or open the
 * jump-type-122 screen from the avatar.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.MatchUser;
import com.bradadex.ui.NewOtherBulterActivity;
import com.bradadex.util.ActivityJumpUtil;

import java.util.Vector;

public class BendituijianAdapter extends RecyclerView.Adapter<BendituijianAdapter.ViewHolderCheshang> {

    /**
     * Index 0 is the top row. Duplicate checks exist only on the prepend path.
     */
    private Vector<MatchUser> mModels = new Vector<MatchUser>();
    /**
     * Needed for startActivity and CommonJumpParams in the click listeners.
     */
    Context context;

    public BendituijianAdapter(Context context) {
        this.context = context;
    }

    /**
     * 添加车商
     *
     * @param model
     */
    public void addCar(MatchUser model) {
        // Appends with no duplicate check and no notification.
        mModels.add(model);
    }

    /**
     * 添加车商到列表头部，已存在则忽略
     *
     * @param model
     */
    public void addCar(MatchUser model, int sort) {

        // The duplicate check compares mobile strings only. When a match exists, the stored entry
        // is kept and the new one is dropped.
        if (!isExisted(model)) {
            mModels.add(0, model);
        }

    }

    /**
     * 判断是否已经存在
     *
     * @param model 对象
     * @return 是否存在
     */
    public boolean isExisted(MatchUser model) {
        // A linear scan over all entries. equals is called on each stored mobile, so stored
        // entries need a non-null mobile. A null mobile in the argument simply matches nothing.
        for (MatchUser mg : mModels) {
            if (mg.getMobile().equals(model.getMobile())) {

                return true;
            }
        }
        return false;
    }

    public void clearAll() {
        mModels.clear();
        mModels = new Vector<MatchUser>();
        // Notifies so the RecyclerView removes every row at once.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    @Override
    public void onBindViewHolder(ViewHolderCheshang holder, int position) {
        final MatchUser model = mModels.get(position);
        // A null entry is tolerated and nothing is bound for it.
        if (model != null) {

            String photo = model.getPersonalphoto();
            // A null URI clears the avatar so a recycled row does not show a previous dealer's
            // photo.
            if (!TextUtils.isEmpty(photo)) {
                Uri uri = Uri.parse(photo);
                holder.pinpailogo.setImageURI(uri);
            } else {
                holder.pinpailogo.setImageURI((Uri) null);
            }

            String nichen = model.getPersonalname();
            // Concatenation with "" shows the text "null" for a null name, and the same applies to
            // the company below.
            holder.nichen.setText("" + nichen);

            String vipState = model.getPersonalvip();
            // The badge shows only for exactly "1", and both branches run so recycled rows are
            // reset.
            if (!TextUtils.isEmpty(vipState) && vipState.equals("1")) {
                holder.vipimg.setVisibility(View.VISIBLE);
            } else {
                holder.vipimg.setVisibility(View.GONE);
            }

            String xinyong = model.getPersonalcredit();

            // The personal credit is shown raw with no "--" fallback; null shows as empty.
            holder.xinyongtext.setText(xinyong == null ? "" : xinyong);

            String company = model.getCompany();
            holder.companyname.setText("" + company);


            String zhuyinpinpaitext = model.getMainsalebrand();
            // Both the main brand and the credit value keep their label and show "--" when the
            // field is empty or null.
            if(TextUtils.isEmpty(zhuyinpinpaitext)){
                holder.zhuyinpinpai.setText("主营: --");
            }else {
                holder.zhuyinpinpai.setText("主营: " + zhuyinpinpaitext);
            }

            String yinyuzhitext = model.getCredit();
            if(TextUtils.isEmpty(yinyuzhitext)){
                holder.yinyuzhi.setText("信誉值: --");
            }else {
                holder.yinyuzhi.setText("信誉值: " + yinyuzhitext);

            }

            holder.callphone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mobile = model.getMobile();
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));

                }
            });
            holder.waichenglayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The route depends on getCfxuser. When it is empty, this opens the same
                    // jump-type-122 screen as the avatar, passing the mobile. Otherwise it starts
                    // NewOtherBulterActivity with company, name, VIP, photo, credit and mobile
                    // extras. Each extra is concatenated with "", so null values arrive as the
                    // text "null".
                    if (TextUtils.isEmpty(model.getCfxuser())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("mobile", model.getMobile() + "");
                        CommonJumpParams params = new CommonJumpParams(context, ActivityJumpUtil.jumpTypeArray[122]);
                        params.setBundle(bundle);
                        ActivityJumpUtil.commonJump(params);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(context, NewOtherBulterActivity.class);
                        intent.putExtra("company", model.getCompany() + "");
                        intent.putExtra("name", model.getUsername() + "");
                        intent.putExtra("vipState", model.getPersonalvip() + "");
                        intent.putExtra("photo", model.getPersonalphoto() + "");
                        intent.putExtra("credit", model.getPersonalcredit() + "");
                        intent.putExtra("mobile", model.getMobile() + "");
                        context.startActivity(intent);
                    }
                }
            });
            holder.pinpailogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle=new Bundle();
                    bundle.putString("mobile",model.getMobile()+"");
                    CommonJumpParams params=new CommonJumpParams(context, ActivityJumpUtil.jumpTypeArray[122]);
                    params.setBundle(bundle);
                    ActivityJumpUtil.commonJump(params);
                }
            });

        }
    }

    @Override
    public ViewHolderCheshang onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // and leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bendituijianitem, parent, false);
        ViewHolderCheshang holder = new ViewHolderCheshang(view);

        return holder;
    }

    /**
     * Looks up the row's views once per inflated row so binding does not repeat findViewById.
     */
    public class ViewHolderCheshang extends RecyclerView.ViewHolder {
        private SimpleDraweeView pinpailogo;
        private TextView nichen, xinyongtext, companyname,  zhuyinpinpai,yinyuzhi;
        private ImageView vipimg;
        private RelativeLayout callphone, waichenglayout;


        public ViewHolderCheshang(View view) {
            super(view);
            pinpailogo = (SimpleDraweeView) view.findViewById(R.id.pinpailogo);
            nichen = (TextView) view.findViewById(R.id.nichen);
            vipimg = (ImageView) view.findViewById(R.id.vipimg);
            xinyongtext = (TextView) view.findViewById(R.id.xinyongtext);
            companyname = (TextView) view.findViewById(R.id.companyname);
            zhuyinpinpai = (TextView) view.findViewById(R.id.zhuyinpinpai);
            yinyuzhi=(TextView)view.findViewById(R.id.yinyuzhi);
            callphone = (RelativeLayout) view.findViewById(R.id.callphone);
            waichenglayout = (RelativeLayout) view.findViewById(R.id.waichenglayout);

        }
    }

}
