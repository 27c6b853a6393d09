/*
 * Renders a listing card from message attributes: a headline, a second info line, a thumbnail, a
 * price and a marker showing whether a video is attached. No avatars are set and status updates do
 * nothing, so the card reflects only the attribute values read at setup.
 */
package com.bradadex.message.chatrow;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.hx.ui.R;
import com.hyphenate.chat.EMMessage;

public class ChatRowSubscribe extends EaseChatRow {

    private TextView tvCarTitle;
    private TextView tvCarPirce;
    private TextView tvCarInfo;

    /**
     * Visible only when the message carries a non-empty videoUrl.
     */
    private ImageView iv_has_video;

    private SimpleDraweeView ivCarPic;


    public ChatRowSubscribe(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.row_received_dingyue : R.layout.row_received_dingyue, this);
    }

    @Override
    protected void onFindViewById() {

        tvCarTitle = (TextView) findViewById(R.id.car_list_item_title);
        tvCarInfo = (TextView) findViewById(R.id.car_list_item_publishaddress);
        tvCarPirce = (TextView) findViewById(R.id.car_list_item_price);
        iv_has_video = (ImageView) findViewById(R.id.iv_has_video);
        ivCarPic = (SimpleDraweeView) findViewById(R.id.iv_car_pic);

    }

    @Override
    protected void onViewUpdate(EMMessage msg) {

    }

    @Override
    protected void onSetUpView() {

        // The content attribute fills the title view and title fills the info view.
        String content = message.getStringAttribute("content", "");
        String title = message.getStringAttribute("title", "");
        String pic = message.getStringAttribute("pic", "");
        String money = message.getStringAttribute("money", "");
        String carid = message.getStringAttribute("carid", "");
        String videoUrl = message.getStringAttribute("videoUrl", "");
        if (TextUtils.isEmpty(videoUrl)) {
            iv_has_video.setVisibility(View.GONE);
        } else {
            iv_has_video.setVisibility(View.VISIBLE);
        }

        // Any exception from parsing or loading the picture is swallowed, so the text fields below
        // are still set; an empty pic leaves the image view unchanged.
        try {
            if (!TextUtils.isEmpty(pic)) {
                Uri uri = Uri.parse(pic);
                ivCarPic.setImageURI(uri);
            }
        } catch (Exception e) {

        }
        tvCarTitle.setText(content);
        tvCarInfo.setText(title);
        // For example "12.5" displays as "12.5万", while an empty value or the literal 面议 both
        // display 面议, so the unit is never appended to that word.
        if (!TextUtils.isEmpty(money)&&!money.equals("面议")) {
            tvCarPirce.setText(money + "万");
        }else{
            tvCarPirce.setText("面议");
        }
    }


}
