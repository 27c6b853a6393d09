/*
 * Shows a full-screen popup holding one advert image loaded from url, with a close icon and a
 * dimmed backdrop. Tapping the image builds CommonJumpParams from jumpType, clickType and
 * commonId, passes them to ActivityJumpUtil.commonJump, and then dismisses the popup. The close
 * icon only dismisses.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.ImageLoadUtil;

public class HomeAdPopwindow extends PopupWindow {
	private ImageView ivClose;
	private SimpleDraweeView iv_activity_icon;
	private final View mMenuView;
	public HomeAdPopwindow(final Context context, final String jumpType, String url, final String clickType, final String commonId) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_home_ad, null);
		ivClose = mMenuView.findViewById(R.id.iv_close);
		iv_activity_icon = mMenuView.findViewById(R.id.iv_activity_icon);
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// The image is requested at the pixel width of the x868 dimension resource, so its size
		// follows the density of the screen.
		ImageLoadUtil.loadPicWithWidth(url,iv_activity_icon,context.getResources().getDimensionPixelSize(R.dimen.x868));
		iv_activity_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonJumpParams params = new CommonJumpParams(context,jumpType);
				params.setClickType(clickType);
				params.setCommonId(commonId);
				ActivityJumpUtil.commonJump(params);
				// Dismissing after the jump is dispatched keeps the popup from staying over the
				// screen the user lands on.
				dismiss();
			}
		});
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setAnimationStyle(R.style.anim_popup_dir);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		// Focusable so the popup takes key events while it is shown.
		this.setFocusable(true);
	}
}
