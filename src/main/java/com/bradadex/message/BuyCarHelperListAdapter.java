/*
 * Renders BuyCarHelperMessage items for the chat list, reading the car details from string
 * attributes of each wrapped message. Rows flagged as hidden collapse completely. A date label
 * appears only on the first row of each calendar day below the top row. The first row of a
 * guessyoulike run carries a count badge. Tapping that badge changes flags in the shared list and
 * rebinds, which is how the activity's collapsed runs expand.
 */
package com.bradadex.message;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.BaseViewHolder;
import com.bradadex.message.bean.BuyCarHelperMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BuyCarHelperListAdapter extends BaseRecyclerAdapter<BuyCarHelperMessage> {

    /**
     * The list given to the constructor, held so that neighbouring items can be read by index and
     * their flags changed on click.
     */
    private List<BuyCarHelperMessage> messageList;

    public BuyCarHelperListAdapter(Context context, List<BuyCarHelperMessage> messageList) {
        super(context, messageList);
        this.messageList = messageList;
    }

    /**
     * An item whose showRecommend is false has its container hidden. Any other item gets a day
     * label, its car fields and, when it heads a recommendation run, a badge that expands the run.
     */
    @Override
    protected void onBindViewHolder(BaseViewHolder holder, final int position, BuyCarHelperMessage item) {
        LinearLayout llContainer = (LinearLayout) holder.getView(R.id.ll_container);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        SimpleDraweeView ivCarPic = (SimpleDraweeView) holder.getView(R.id.iv_car_pic);
        TextView tvCarTitle = (TextView) holder.getView(R.id.tv_car_title);
        TextView tvCarInfo = (TextView) holder.getView(R.id.tv_car_info);
        TextView tvCarPrice = (TextView) holder.getView(R.id.tv_car_price);
        TextView tvDes = (TextView) holder.getView(R.id.tv_des);
        RelativeLayout rlRecommend = (RelativeLayout) holder.getView(R.id.rl_recommend);
        TextView tvNum = (TextView) holder.getView(R.id.tv_num);
        if (item.isShowRecommend()) {
            llContainer.setVisibility(View.VISIBLE);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            tvTime.setText(sdf.format(new Date(item.getEmMessage().getMsgTime())));

            // Compares calendar days, not timestamps: two messages sent hours apart on the same
            // day format alike, so only the first of them shows the label.
            String currentTime = sdf.format(new Date(item.getEmMessage().getMsgTime()));
            String lastTime = "";
            if ((position - 1) >= 0) {
                lastTime = sdf.format(new Date(messageList.get(position - 1).getEmMessage().getMsgTime()));
            }

            if (currentTime.equals(lastTime)) {
                tvTime.setVisibility(View.GONE);
            } else {
                // Row 0 hides its own label even on a new day; the activity's floating tv_time
                // shows the date of the top row instead.
                if (position == 0) {
                    tvTime.setVisibility(View.GONE);
                } else {
                    tvTime.setVisibility(View.VISIBLE);
                }
            }

            // Each attribute defaults to an empty string when the message lacks it, so the
            // emptiness checks below also cover missing keys.
            String carInfo = item.getEmMessage().getStringAttribute("carInfo", "");
            String head = item.getEmMessage().getStringAttribute("head", "");
            String title = item.getEmMessage().getStringAttribute("title", "");
            String pic = item.getEmMessage().getStringAttribute("pic", "");
            String money = item.getEmMessage().getStringAttribute("money", "");
            String des = item.getEmMessage().getStringAttribute("des", "");
            String messageType = item.getEmMessage().getStringAttribute("messageType", "");

            if (!TextUtils.isEmpty(pic)) {
                Uri uri = Uri.parse(pic);
                ivCarPic.setImageURI(uri);
            } else {
                Uri uri = Uri.parse("res:///2131231902");
                ivCarPic.setImageURI(uri);
            }
            // head takes priority over title whenever head is not empty.
            if (TextUtils.isEmpty(head)) {
                tvCarTitle.setText(title);
            } else {
                tvCarTitle.setText(head);
            }
            tvCarInfo.setText(carInfo);
            // money is shown as received with the 万 suffix, so an empty value shows the suffix
            // alone.
            tvCarPrice.setText(money + "万");
            if (TextUtils.isEmpty(des)) {
                tvDes.setVisibility(View.GONE);
            } else {
                tvDes.setVisibility(View.VISIBLE);
                tvDes.setText(des);
            }

            // Set by the activity only on the head of a same-day guessyoulike run; getRecommendNum
            // holds how many consecutive guessyoulike items follow it.
            if (item.isShowRecommendNum()) {
                rlRecommend.setVisibility(View.VISIBLE);
                tvNum.setText(item.getRecommendNum() + "条");
                rlRecommend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears this badge, then reveals each following guessyoulike item,
                        // regardless of day, until the first item of another type. For example,
                        // with the head at 3, items 4 to 6 hidden and item 7 of another type, it
                        // reveals 4, 5 and 6 and stops at 7.
                        messageList.get(position).setShowRecommendNum(false);
                        for (int i = position + 1; i < messageList.size(); i++) {
                            if ("guessyoulike".equals(messageList.get(i).getEmMessage().getStringAttribute("messageType", ""))) {
                                messageList.get(i).setShowRecommend(true);
                            } else {
                                break;
                            }
                        }

                        // A full rebind makes the revealed rows and the removed badge appear
                        // together.
                        notifyDataSetChanged();
                    }
                });
            } else {
                // Both visibility states are set explicitly so a recycled holder does not keep a
                // badge from a prior item.
                rlRecommend.setVisibility(View.GONE);
            }
        } else {
            // Collapsed recommendation: its content stays hidden until the badge above it is
            // tapped.
            llContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Every item uses this single layout, whatever the viewType.
     */
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_buy_car_helper_msg_list;
    }
}
