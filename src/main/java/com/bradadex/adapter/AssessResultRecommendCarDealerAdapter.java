/*
 * Binds matched dealers to rows showing avatar, name, VIP badge, personal credit (or "--") and
 * company. Tapping the avatar builds CommonJumpParams with jump type index 122 and a bundle
 * holding the dealer's mobile, then hands it to ActivityJumpUtil.commonJump. The base constructor
 * used here takes only the list, so the adapter keeps its own Context for that click handler.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.CarAssessResultBean;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.util.ActivityJumpUtil;

import java.util.List;

public class AssessResultRecommendCarDealerAdapter extends BaseRecyclerAdapter<CarAssessResultBean.MatchUserListBean> {

    /**
     * Used only inside the avatar click listener to build the jump parameters.
     */
    private Context context;

    public AssessResultRecommendCarDealerAdapter(Context context, List<CarAssessResultBean.MatchUserListBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_assess_car_dealers;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int viewType, final CarAssessResultBean.MatchUserListBean model) {
        SimpleDraweeView iv_head = holder.getView(R.id.iv_head);
        TextView tv_car_dealer_name = holder.getView(R.id.tv_car_dealer_name);
        TextView tv_reputation = holder.getView(R.id.tv_reputation);
        TextView tv_company_name = holder.getView(R.id.tv_company_name);
        ImageView iv_vip = holder.getView(R.id.iv_vip);

        String photo = model.getPersonalphoto();
        // An empty or null photo sets a null URI, which clears the image so a recycled row does
        // not keep another dealer's avatar.
        if (!TextUtils.isEmpty(photo)) {
            Uri uri = Uri.parse(photo);
            iv_head.setImageURI(uri);
        } else {
            iv_head.setImageURI((Uri) null);
        }
        // A new listener is set on each bind and replaces the earlier one. The captured final
        // model therefore always matches the dealer currently shown in this row.
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Concatenating with "" stores the text "null" when the mobile is null.
                bundle.putString("mobile", model.getMobile() + "");
                CommonJumpParams params = new CommonJumpParams(context, ActivityJumpUtil.jumpTypeArray[122]);
                params.setBundle(bundle);
                ActivityJumpUtil.commonJump(params);
            }
        });

        tv_car_dealer_name.setText(model.getPersonalname());

        String vipState = model.getPersonalvip();
        // The badge shows only for the exact string "1". Null, empty or any other value hides it.
        // The isEmpty check runs first, so equals is never called on null.
        if (!TextUtils.isEmpty(vipState) && vipState.equals("1")) {
            iv_vip.setVisibility(View.VISIBLE);
        } else {
            iv_vip.setVisibility(View.GONE);
        }
        // A null credit maps to an empty string, so the "--" placeholder appears when the
        // credit is null or empty.
        String xinyong = model.getPersonalcredit() == null ? "" : model.getPersonalcredit() + "";
        if (TextUtils.isEmpty(xinyong)) {
            tv_reputation.setText("--");
        } else {
            tv_reputation.setText(xinyong);
        }
        tv_company_name.setText(model.getCompany());

    }
}
