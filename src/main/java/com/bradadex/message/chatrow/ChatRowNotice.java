/*
 * Renders an announcement message in one of three layouts, chosen by the "template" attribute.
 * Text-only is "0", small picture is "1" and large picture is "2". onSetUpView makes only the
 * chosen container visible and fills its title, body and picture. It then sets the detail-link
 * text, which defaults to 查看详情 when the "clickDes" attribute is empty.
 */
package com.bradadex.message.chatrow;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.video.common.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.hx.ui.R;
import com.bradadex.util.ImageLoadUtil;
import com.hyphenate.chat.EMMessage;

public class ChatRowNotice extends EaseChatRow {
  private LinearLayout ll_text_content,ll_small_pic,ll_big_pic;
  private TextView tv_text_title,tv_text_des,tv_small_pic_title,tv_small_pic_des,tv_big_pic_title,tv_big_pic_des,
          tv_detail_text;
  private SimpleDraweeView iv_small_pic,iv_big_pic;

  /**
   * No avatar arguments are taken, and onSetUpView never calls setUserAvatar.
   */
  public ChatRowNotice(Context context, EMMessage message, int position,
                       BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

  @Override
  protected void onInflateView() {
    // Both branches inflate row_received_gonggao, so sent and received announcements look the
    // same.
    inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.row_received_gonggao
            : R.layout.row_received_gonggao, this);
  }

  @Override
  protected void onFindViewById() {
    ll_text_content = (LinearLayout) findViewById(R.id.ll_text_content);
    ll_small_pic = (LinearLayout) findViewById(R.id.ll_small_pic);
    ll_big_pic = (LinearLayout) findViewById(R.id.ll_big_pic);
    tv_text_title = (TextView) findViewById(R.id.tv_text_title);
    tv_text_des = (TextView) findViewById(R.id.tv_text_des);

    tv_small_pic_title = (TextView) findViewById(R.id.tv_small_pic_title);
    tv_small_pic_des = (TextView) findViewById(R.id.tv_small_pic_des);

    tv_big_pic_title = (TextView) findViewById(R.id.tv_big_pic_title);
    tv_big_pic_des = (TextView) findViewById(R.id.tv_big_pic_des);

    tv_detail_text = (TextView) findViewById(R.id.tv_detail_text);

    iv_small_pic=(SimpleDraweeView)findViewById(R.id.iv_small_pic);
    iv_big_pic=(SimpleDraweeView)findViewById(R.id.iv_big_pic);
  }

  @Override
  protected void onViewUpdate(EMMessage msg) {
  }

  @Override
  protected void onSetUpView() {
    String title = message.getStringAttribute("gonggaotitle", "");
    String content = message.getStringAttribute("gonggaoneirong", "");

    String template = message.getStringAttribute("template", ""); //0 文字类型 1 带小图类型 2 带大图类型
    String clickDes = message.getStringAttribute("clickDes", ""); //文字
    String pic = message.getStringAttribute("pic", ""); //图片链接

    // An empty or missing clickDes falls back to the default label, and an empty template falls
    // back to the text-only layout.
    if(TextUtils.isEmpty(clickDes)){
      clickDes ="查看详情";
    }
    if(TextUtils.isEmpty(template)){
      template ="0" ;
    }
// A template other than "0", "1" or "2" changes no container visibility and sets no title or body,
// though the detail text is still written.
if("0".equals(template)){
  ll_text_content.setVisibility(VISIBLE);
  ll_small_pic.setVisibility(GONE);
  ll_big_pic.setVisibility(GONE);

  tv_text_title.setText(title);
  tv_text_des.setText(content);
}else if("1".equals(template)){
  ll_text_content.setVisibility(GONE);
  ll_small_pic.setVisibility(VISIBLE);
  ll_big_pic.setVisibility(GONE);

  tv_small_pic_title.setText(title);
  tv_small_pic_des.setText(content);
  // The small picture is set straight from its URI, while the large one goes through ImageLoadUtil
  // with a target width.
  if(!TextUtils.isEmpty(pic)){
    iv_small_pic.setImageURI(Uri.parse(pic));
  }

}else if("2".equals(template)){

  ll_text_content.setVisibility(GONE);
  ll_small_pic.setVisibility(GONE);
  ll_big_pic.setVisibility(VISIBLE);

  tv_big_pic_title.setText(title);
  tv_big_pic_des.setText(content);
  if(!TextUtils.isEmpty(pic)){
    // The target width is the screen width minus the x216 dimension in pixels; for example, a 1080
    // px screen with x216 resolving to 200 px loads the picture at 880 px.
    int screenWidth=ScreenUtils.getWidth(context)- context.getResources().getDimensionPixelSize(R.dimen.x216);
    ImageLoadUtil.loadPicWithWidth(pic,iv_big_pic,screenWidth);
  }

}
    // This is set for every template, so the detail label appears even when the template value
    // matches no layout.
    tv_detail_text.setText(clickDes);
  }

}
