/*
 * Shows a full-screen popup with four choices. Each choice is reported to the caller as a code
 * from 30 to 33, in row order wuwan, shiwan, ershiwan, wushiwan. The constructor inflates the
 * layout, wires every row as a click target and shows the check image only on the row that matches
 * the incoming code. Tapping a row moves the check image to that row, passes its code to
 * BianjiListener.bianji and dismisses the window. The back row and the yinying area dismiss
 * without reporting anything, and showPopupWindow toggles the same instance between shown and
 * dismissed.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.hx.ui.R;
import com.bradadex.listener.BianjiListener;

/**
 * 车身划痕险额度选择弹窗，选中项通过 BianjiListener 回传（30~33）
 */
public class GuahengChooseWindow extends PopupWindow implements View.OnClickListener {
	private View conentView;
	/**
	 * Receiver of the chosen code. It may be null, and then a choice only closes the window.
	 */
	BianjiListener listener;
	private RelativeLayout fanhuilayout;
	private LinearLayout yinying;
	//---5万
	private RelativeLayout wuwanlayout;
	private ImageView wuwanimg;
	//---10万
	private RelativeLayout shiwanlayout;
	private ImageView shiwanimg;
	//---20万
	private RelativeLayout ershiwanlayout;
	private ImageView ershiwanimg;
	
	//---50万
	private RelativeLayout wushiwanlayout;
	private ImageView wushiwanimg;
	
	public GuahengChooseWindow(Activity context, BianjiListener listener,int cha) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the root's layout parameters are not applied; the
		// MATCH_PARENT size set below governs instead.
		conentView = inflater.inflate(R.layout.cheshengguahengxian, null);
		this.listener = listener;
		this.setContentView(conentView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		// A focusable popup takes key input, so the back key dismisses it rather than reaching the
		// activity; outside touches also dismiss it.
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();
		setAnimationStyle(R.style.AnimationPreview);
		fanhuilayout = (RelativeLayout) conentView.findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		yinying = (LinearLayout) conentView.findViewById(R.id.yinying);
		yinying.setOnClickListener(this);
		
		wuwanlayout = (RelativeLayout) conentView.findViewById(R.id.wuwanlayout);
		wuwanlayout.setOnClickListener(this);
		wuwanimg = (ImageView) conentView.findViewById(R.id.wuwanimg);
		
		shiwanlayout = (RelativeLayout) conentView.findViewById(R.id.shiwanlayout);
		shiwanlayout.setOnClickListener(this);
		shiwanimg = (ImageView) conentView.findViewById(R.id.shiwanimg);
		
		ershiwanlayout = (RelativeLayout) conentView.findViewById(R.id.ershiwanlayout);
		ershiwanlayout.setOnClickListener(this);
		ershiwanimg = (ImageView) conentView.findViewById(R.id.ershiwanimg);
		
		wushiwanlayout = (RelativeLayout) conentView.findViewById(R.id.wushiwanlayout);
		wushiwanlayout.setOnClickListener(this);
		wushiwanimg = (ImageView) conentView.findViewById(R.id.wushiwanimg);
		
		
		// A cha other than 30 to 33 matches no branch and leaves all four check images at the
		// visibility the layout declares. For example, cha 31 shows only shiwanimg.
		if(cha==30){
			wuwanimg.setVisibility(View.VISIBLE);
			shiwanimg.setVisibility(View.GONE);
			ershiwanimg.setVisibility(View.GONE);
			wushiwanimg.setVisibility(View.GONE);
		}else if(cha==31){
			wuwanimg.setVisibility(View.GONE);
			shiwanimg.setVisibility(View.VISIBLE);
			ershiwanimg.setVisibility(View.GONE);
			wushiwanimg.setVisibility(View.GONE);
		}else if(cha==32){
			wuwanimg.setVisibility(View.GONE);
			shiwanimg.setVisibility(View.GONE);
			ershiwanimg.setVisibility(View.VISIBLE);
			wushiwanimg.setVisibility(View.GONE);
		}else if(cha==33){
			wuwanimg.setVisibility(View.GONE);
			shiwanimg.setVisibility(View.GONE);
			ershiwanimg.setVisibility(View.GONE);
			wushiwanimg.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The first call anchors the popup below parent with no offset. Calling it again while it is
	 * showing dismisses it instead of showing it twice.
	 */
	public void showPopupWindow(View parent) {
		if (!this.isShowing()) {
			this.showAsDropDown(parent, 0, 0);
		} else {
			this.dismiss();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			dismiss();
			break;
		case R.id.yinying:
			dismiss();
			break;
		// Updating the check images before dismissing matters only if this same instance is shown
		// again, because it then opens with the last choice marked. The listener runs while the
		// window is still showing.
		case R.id.wuwanlayout:
			wuwanimg.setVisibility(View.VISIBLE);
			shiwanimg.setVisibility(View.GONE);
			ershiwanimg.setVisibility(View.GONE);
			wushiwanimg.setVisibility(View.GONE);
			if(listener!=null){
				listener.bianji(30);
			}
			dismiss();
			break;
		case R.id.shiwanlayout:
			wuwanimg.setVisibility(View.GONE);
			shiwanimg.setVisibility(View.VISIBLE);
			ershiwanimg.setVisibility(View.GONE);
			wushiwanimg.setVisibility(View.GONE);
			if(listener!=null){
				listener.bianji(31);
			}
			dismiss();
			break;
		case R.id.ershiwanlayout:
			wuwanimg.setVisibility(View.GONE);
			shiwanimg.setVisibility(View.GONE);
			ershiwanimg.setVisibility(View.VISIBLE);
			wushiwanimg.setVisibility(View.GONE);
			if(listener!=null){
				listener.bianji(32);
			}
			dismiss();
			break;
			
		case R.id.wushiwanlayout:
			wuwanimg.setVisibility(View.GONE);
			shiwanimg.setVisibility(View.GONE);
			ershiwanimg.setVisibility(View.GONE);
			wushiwanimg.setVisibility(View.VISIBLE);
			if(listener!=null){
				listener.bianji(33);
			}
			dismiss();
			break;
		// Taps from any other view are ignored.
		default:
			break;
		}
	}

}
