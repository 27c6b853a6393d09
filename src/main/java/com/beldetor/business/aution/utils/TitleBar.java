/*
 * Configures a title bar inside an activity, made up of a back icon, title text and an optional
 * right-hand text button found by fixed view ids, which the activity's layout must contain. The
 * public setters funnel into one setup routine. The default back action goes straight back or,
 * when confirmBeforeBack is true, first asks through a confirm dialog.
 */
package com.beldetor.business.aution.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.aution.R;
import com.beldetor.business.aution.view.xrefreshview.utils.StringHelper;

public class TitleBar {

	private Activity activity;

	private boolean confirmBeforeBack = false;// 返回前是否提示

	public TitleBar(Activity context) {
		activity = context;
	}

	private void setupTitleBar(final String title, boolean showBack, boolean showRight,
			String rightTitle, View.OnClickListener rightClickListener,
			View.OnClickListener backClickListener) {
		// Delegates with underlining switched off.
		setupTitleBar(title, showBack, showRight, rightTitle, false, rightClickListener, backClickListener);
	}

	private void setupTitleBar(final String title, boolean showBack, boolean showRight,
							   String rightTitle, boolean underlineText, View.OnClickListener rightClickListener, View.OnClickListener backClickListener) {
		ImageView backBtn = (ImageView) activity.findViewById(R.id.ivTitleBack);
		if (!showBack)
			backBtn.setVisibility(View.GONE);
		else
			backBtn.setVisibility(View.VISIBLE);
		// The default handler is installed only when the caller supplies no back listener.
		if(backClickListener == null)
			backBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(confirmBeforeBack){
						// The prompt wraps the title in blank lines. Cancelling leaves the screen
						// open.
						StringHelper.showConfirmDialog(activity, "\n是否取消"+title+"\n",new StringHelper.OnDialogConfirmListener(){
							@Override
							public void onConfirm() {
								activity.onBackPressed();
							}

							@Override
							public void onCancel() {
								//不执行操作
							}
						});
					}else{
						activity.onBackPressed();
					}
				}
			});
		else
			backBtn.setOnClickListener(backClickListener);
		TextView titleTV = (TextView) activity.findViewById(R.id.tvTitle);
		titleTV.setText(title);
		TextView rightBtn = (TextView) activity.findViewById(R.id.tvTitleRight);
		if (showRight) {
			rightBtn.setVisibility(View.VISIBLE);
			if (!"".equals(rightTitle))
				rightBtn.setText(rightTitle);
			else
				rightBtn.setText("");
			// Without a listener, any earlier click handler stays and no underline is applied.
			if(rightClickListener != null) {
				if(underlineText)
					StringHelper.underline(rightBtn);
				rightBtn.setOnClickListener(rightClickListener);
			}
		} else 
			rightBtn.setVisibility(View.GONE);
	}

	/**
	 * 设置标题栏右上角文字，及事件
	 * @param titleName
	 * @param showBackBtn
	 * @param rightTitle
	 * @param click
	 */
	public void setRightButton(String titleName, boolean showBackBtn, String rightTitle, View.OnClickListener click) {
		// Back uses the default handler.
		setupTitleBar(titleName, showBackBtn, true, rightTitle, click, null);
	}

	/**
	 * 设置标题栏标题和是否显示返回按钮，隐藏右侧按钮
	 * @param titleName
	 * @param showBackBtn
	 */
	public void setTitleAndBack(String titleName, boolean showBackBtn) {
		// The right button is hidden and back uses the default handler.
		setupTitleBar(titleName, showBackBtn, false, null, null, null);
	}

	/**
	 * Changes only the title text, leaving the buttons untouched.
	 */
	public void setTitle(String titleName) {
		((TextView) activity.findViewById(R.id.tvTitle)).setText(titleName);
	}
}
