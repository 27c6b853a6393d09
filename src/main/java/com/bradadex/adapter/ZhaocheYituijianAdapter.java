/*
 * Backs a ListView with CarfindResultModel entries, each shown in a zhaoche_yituijian_item row.
 * Rows are reused by storing a PipeiViewHolder as the convertView tag. Each row shows the brand,
 * price, registration year, location, owner, phone and details. A divider is shown under every row
 * except the last. The call button opens the dialer with the owner's number. The tv_4s button
 * appears only when a VIN or VIN image exists; it opens ToolLogin when
 * BradaDexApplication.appmobile is empty, and otherwise jumps through ActivityJumpUtil with those
 * values. addcar and clear change the list without calling notifyDataSetChanged.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.CarfindResultModel;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.ToolLogin;
import com.bradadex.util.ActivityJumpUtil;

import java.util.ArrayList;

public class ZhaocheYituijianAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * The only data source; getView reads entries from it by position.
     */
    private ArrayList<CarfindResultModel> list = new ArrayList<>();

    public ZhaocheYituijianAdapter(Context context) {
        this.mContext = context;
    }

    public void addcar(CarfindResultModel car) {
        list.add(car);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Entries are not exposed through getItem; getView reads the list directly instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        PipeiViewHolder holder = null;
        // A new row is inflated only when no recycled view is offered. Its looked-up views are
        // stored as the tag so that reuse skips findViewById.
        if (view == null) {
            view = View.inflate(mContext, R.layout.zhaoche_yituijian_item, null);
            holder = new PipeiViewHolder();
            holder.zuiwaicenglayout =(LinearLayout) view.findViewById(R.id.zuiwaicenglayout);
            holder.tv_pinpaixinghao= (TextView) view.findViewById(R.id.tv_pinpaixinghao);
            holder.tv_price= (TextView) view.findViewById(R.id.tv_price);
            holder.tv_call = (TextView) view.findViewById(R.id.tv_call);
            holder.tv_4s = (TextView) view.findViewById(R.id.tv_4s);
            holder.tv_shangpaishijian = (TextView) view.findViewById(R.id.tv_shangpaishijian);
            holder.tv_qiqu = (TextView) view.findViewById(R.id.tv_qiqu);
            holder.tv_chezhu = (TextView) view.findViewById(R.id.tv_chezhu);
            holder.tv_moble = (TextView) view.findViewById(R.id.tv_moble);
            holder.tv_xiangqing = (TextView) view.findViewById(R.id.tv_xiangqing);
            holder.iv_hengxian = (ImageView) view.findViewById(R.id.iv_hengxian);
            view.setTag(holder);
        } else {
            holder = (PipeiViewHolder) view.getTag();
        }

        // Both branches set visibility because a recycled row may carry the previous row's state.
        // With 3 entries, only position 2 hides the divider.
        if (position == list.size() - 1) {
            holder.iv_hengxian.setVisibility(View.GONE);
        } else {
            holder.iv_hengxian.setVisibility(View.VISIBLE);
        }
        final CarfindResultModel carModel = list.get(position);

        if(carModel!=null){
            // Prefixing with an empty string turns the getter's value into text for setText.
            holder.tv_pinpaixinghao.setText(""+carModel.getBrands());
            holder.tv_moble.setText("联系方式："+carModel.getTel_phone());
            holder.tv_chezhu.setText("车主："+carModel.getCarname());
            holder.tv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //tel_phone
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+carModel.getTel_phone()));
                    // ACTION_DIAL only pre-fills the dialer. FLAG_ACTIVITY_NEW_TASK allows
                    // starting it from a context that is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
            // The button is hidden only when both the VIN and the VIN image are empty, e.g. vin ""
            // and vinImage null gives GONE.
            if(TextUtils.isEmpty(carModel.getVin())&&TextUtils.isEmpty(carModel.getVinImage())){
                holder.tv_4s.setVisibility(View.GONE);
            }else{
                holder.tv_4s.setVisibility(View.VISIBLE);
            }
            // The listener is attached even while the button is hidden, so it reacts only once a
            // later bind makes the button visible.
            holder.tv_4s.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty appmobile sends the user to ToolLogin instead of the jump below.
                    if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
                        Intent intent=new Intent();
                        intent.setClass(mContext, ToolLogin.class);
                        mContext.startActivity(intent);
                    }else{
                        Bundle bundle=new Bundle();
                        // Only non-empty values are put into the bundle, so the target may receive
                        // one key, both keys, or neither.
                        if(!TextUtils.isEmpty(carModel.getVin())){
                            bundle.putString("vin",""+carModel.getVin());
                        }
                        if(!TextUtils.isEmpty(carModel.getVinImage())){
                            bundle.putString("vinImage",""+carModel.getVinImage());
                        }
                        // The jump target is chosen by fixed index 127 in
                        // ActivityJumpUtil.jumpTypeArray, and the bundle is attached before
                        // commonJump.
                        CommonJumpParams params=new CommonJumpParams(mContext, ActivityJumpUtil.jumpTypeArray[127]);
                        params.setBundle(bundle);
                        ActivityJumpUtil.commonJump(params);
                    }
                }
            });
            // Price is shown with a ￥ prefix and the 万 unit, e.g. "8" becomes "￥8万".
            holder.tv_price.setText("￥"+carModel.getCarmoney()+"万");
            holder.tv_shangpaishijian.setText("上牌时间："+carModel.getCaryear());
            holder.tv_qiqu.setText("车辆所在地："+carModel.getAreas());
            holder.tv_xiangqing.setText("车辆详情："+carModel.getCardeil());
        }
        return view;
    }

    /**
     * Cached row views, created once per inflated row and retrieved through the view tag.
     */
    class PipeiViewHolder {
        LinearLayout zuiwaicenglayout;
        TextView tv_pinpaixinghao,tv_price,tv_call,tv_4s,tv_shangpaishijian,tv_qiqu,tv_chezhu,tv_moble,tv_xiangqing;
        ImageView iv_hengxian;
    }

    public void clear(){
        // Empties the list without notifying the ListView.
        if(list!=null){
            list.clear();
        }
    }
}
