/*
 * Full-screen popup form that collects a deal price, an optional phone number and a show or hide
 * choice, then hands them to a ClickListener. Two rows act as a radio pair setting isShow. The
 * done button validates the input and calls done without dismissing. The second button depends on
 * type: "1" calls xiajiaCheLiang and dismisses, "2" becomes a cancel that only dismisses, and any
 * other value leaves it with no handler. The listener is read at click time, so setClickListener
 * may be called after construction.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;

import java.math.BigDecimal;

/**
 * 车辆下架弹窗
 */
public class XiaJiaPopwindow extends PopupWindow {
	private Context context;
	private View mMenuView;
	/**
	 * True until the no-show row is tapped, and passed to done.
	 */
	private boolean isShow = true;
	
	public XiaJiaPopwindow(final Context context, String type, String dealInfo) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.dialog_xiajia_layout, null);
		
		final AppCompatEditText et_done_price = (AppCompatEditText) mMenuView.findViewById(R.id.et_done_price);
		final AppCompatEditText et_phone = (AppCompatEditText) mMenuView.findViewById(R.id.et_phone);
		TextView tvXiajia = (TextView) mMenuView.findViewById(R.id.tv_xiajia);
		TextView tvDone = (TextView) mMenuView.findViewById(R.id.tv_done);
		RelativeLayout rlContent = (RelativeLayout) mMenuView.findViewById(R.id.rl_content);
		RelativeLayout rlClose = (RelativeLayout) mMenuView.findViewById(R.id.rl_close);
		LinearLayout llShow = (LinearLayout) mMenuView.findViewById(R.id.ll_show);
		LinearLayout llNoShow = (LinearLayout) mMenuView.findViewById(R.id.ll_no_show);
		
		final ImageView iv_show = (ImageView) mMenuView.findViewById(R.id.iv_show);
		final ImageView iv_no_show = (ImageView) mMenuView.findViewById(R.id.iv_no_show);
		final TextView tv_show = (TextView) mMenuView.findViewById(R.id.tv_show);
		final TextView tv_no_show = (TextView) mMenuView.findViewById(R.id.tv_no_show);
		
		TextView tvDealInfo = (TextView) mMenuView.findViewById(R.id.tv_dealInfo);
		
		// The selected row gets the chose_pre icon and #ff6600 text, and the other row the plain
		// icon and #999999.
		llShow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				isShow = true;
				iv_show.setImageResource(R.drawable.turnover_icon_chose_pre);
				iv_no_show.setImageResource(R.drawable.turnover_icon_chose);
				
				tv_show.setTextColor(Color.parseColor("#ff6600"));
				tv_no_show.setTextColor(Color.parseColor("#999999"));
			}
		});
		
		llNoShow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				isShow = false;
				iv_no_show.setImageResource(R.drawable.turnover_icon_chose_pre);
				iv_show.setImageResource(R.drawable.turnover_icon_chose);
				
				tv_no_show.setTextColor(Color.parseColor("#ff6600"));
				tv_show.setTextColor(Color.parseColor("#999999"));
			}
		});
		
		if("1".equals(type)){
			tvXiajia.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (clickListener != null) {
						clickListener.xiajiaCheLiang();
					}
					dismiss();
				}
			});
		}else if("2".equals(type)){
			// The button text becomes "取消" (cancel).
			tvXiajia.setText("取消");
			tvXiajia.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismiss();
				}
			});
		}
		
		tvDealInfo.setText(dealInfo);
		
		tvDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String price = et_done_price.getText().toString();
				// An empty field or any value equal to zero, such as "00" or "0.0", is refused.
				if (TextUtils.isEmpty(price) || isZeroPrice(price)) {
					Toast.makeText(context, "成交价必须大于0", Toast.LENGTH_SHORT).show();
					return;
				}else {
					String phone = et_phone.getText().toString();
					// The phone is optional, and when present only its length is checked:
					// "12345678901" passes, while "1234" is refused.
					if (!TextUtils.isEmpty(phone)){
						if (phone.length()!=11){
							Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
							return;
						}
					}
					// The popup stays open after done; dismissing it is left to the listener.
					if (clickListener != null) {
						clickListener.done(price,isShow,phone);
					}
				}
			}
		});
		
		rlClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setAnimationStyle(R.style.anim_popup_dir);
		// Focus lets the edit fields receive keyboard input.
		this.setFocusable(true);
		// ARGB with alpha 0xb0 (176 of 255) black dims the screen behind the form.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
	}
	
	/**
	 * 下架
	 */
	private ClickListener clickListener;
	
	public ClickListener getClickListener() {
		return clickListener;
	}
	
	public void setClickListener(ClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	/**
	 * Trims the text first, so " 0 " counts as zero. Text that BigDecimal cannot parse, such as
	 * "abc", returns false and passes this check, as do negative values, whose signum is -1.
	 */
	private static boolean isZeroPrice(String price) {
		try {
			return new BigDecimal(price.trim()).signum() == 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
	public interface ClickListener {
		void done(String price, boolean isShow, String phone);
		
		void xiajiaCheLiang();
	}
}
