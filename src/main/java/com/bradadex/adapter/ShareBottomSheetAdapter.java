/*
 * Maps each share-channel code string to one icon and one label in a row. Codes "1" through "11"
 * each pick a drawable and a text. Any other string matches no branch and leaves the recycled
 * views showing whatever they last held.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.ui.R;

import java.util.List;

public class ShareBottomSheetAdapter extends BaseRecyclerAdapter<String> {

    public ShareBottomSheetAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, String type) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_icon);
        TextView textView = (TextView) holder.getView(R.id.tv_share_name);

        // Writing "1".equals(type) keeps a null type from throwing; null simply matches no branch.
        if ("1".equals(type)) {
            imageView.setImageResource(R.drawable.share_friendcircle);
            textView.setText("朋友圈");
        } else if ("2".equals(type)) {
            imageView.setImageResource(R.drawable.share_weixin);
            textView.setText("微信好友");
        } else if ("3".equals(type)) {
            imageView.setImageResource(R.drawable.icon_wechat_mini);
            textView.setText("微信好友");
        } else if ("4".equals(type)) {
            imageView.setImageResource(R.drawable.share_xinlang);
            textView.setText("新浪微博");
        } else if ("5".equals(type)) {
            imageView.setImageResource(R.drawable.share_qq);
            textView.setText("QQ空间");
        } else if ("6".equals(type)) {
            imageView.setImageResource(R.drawable.duotuimages);
            textView.setText("微信多图分享");
        } else if ("7".equals(type)) {
            imageView.setImageResource(R.drawable.icon_share_hx_friend);
            textView.setText("华夏好友");
        } else if ("8".equals(type)) {
            imageView.setImageResource(R.drawable.cheyouquan);
            textView.setText("车友圈");
        } else if ("9".equals(type)) {
            imageView.setImageResource(R.drawable.icon_share_price);
            textView.setText("报价单");
        } else if ("10".equals(type)) {
            imageView.setImageResource(R.drawable.icon_dy);
            textView.setText("抖音");
        } else if ("11".equals(type)) {
            imageView.setImageResource(R.drawable.icon_ks);
            textView.setText("快手");
        }
    }

    /**
     * Every code shares one layout, so viewType is ignored.
     */
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_share_list;
    }
}
