/*
 * Shows a full-screen popup of five selectable rows and reports the chosen row to a BianjiListener
 * as an integer code from 23 to 27. The constructor inflates the shoufuedushezhi layout and sizes
 * the window. It sends clicks from every row and from the two close areas to this class's onClick.
 * It also marks the row whose code equals the shoufuedu argument by showing only that row's check
 * image. showPopupWindow toggles the window below an anchor view. A row click moves the check
 * mark, passes that row's code to listener.bianji when a listener is set, and dismisses; yinying
 * and fanhuilayout only dismiss.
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

public class ShoufueduChooseWindow extends PopupWindow implements
		View.OnClickListener {
	private View conentView;
	/**
	 * May be null; every call in onClick is guarded, so without a listener a row click still moves
	 * the mark and dismisses.
	 */
	BianjiListener listener;
	private LinearLayout yinying;
	private RelativeLayout fanhuilayout;

	/**
	 * Each layout/img pair forms one row: the layout receives the click and the img is its check
	 * mark. The branches below always show one mark and hide the other four.
	 */
	private RelativeLayout wuwanlayout;
	private ImageView wuwanimg;
	private RelativeLayout shiwanlayout;
	private ImageView shiwanimg;
	private RelativeLayout ershiwanlayout;
	private ImageView ershiwanimg;
	private RelativeLayout wushiwanlayout;
	private ImageView wushiwanimg;
	private RelativeLayout yibaiwanlayout;
	private ImageView yibaiwanimg;
	

	public ShoufueduChooseWindow(final Activity context,
			BianjiListener listener, int shoufuedu) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the root's layout params are not applied; the width and
		// height set below size the window instead.
		conentView = inflater.inflate(R.layout.shoufuedushezhi, null);
		
			this.listener = listener;

		setContentView(conentView);
		// 设置弹出窗体的大小
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);
		// Focusable lets the window take key input such as back; outside touchable lets touches
		// outside its bounds reach it.
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimationPreview);
		
		fanhuilayout = (RelativeLayout) conentView
				.findViewById(R.id.fanhuilayout);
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
		yibaiwanlayout = (RelativeLayout) conentView.findViewById(R.id.yibaiwanlayout);
		yibaiwanlayout.setOnClickListener(this);
		yibaiwanimg = (ImageView) conentView.findViewById(R.id.yibaiwanimg);
		
		
		// Marks the preset row: 23 to 27 map in order to wuwan, shiwan, ershiwan, wushiwan and
		// yibaiwan. Example: shoufuedu 25 shows only ershiwanimg. Any other value matches no
		// branch, so every mark keeps the visibility given in the layout.
		if(shoufuedu==23){
			wuwanimg.setVisibility(View.VISIBLE);
			shiwanimg.setVisibility(View.GONE);
			ershiwanimg.setVisibility(View.GONE);
			wushiwanimg.setVisibility(View.GONE);
			yibaiwanimg.setVisibility(View.GONE);
		}else if(shoufuedu==24){
			wuwanimg.setVisibility(View.GONE);
			shiwanimg.setVisibility(View.VISIBLE);
			ershiwanimg.setVisibility(View.GONE);
			wushiwanimg.setVisibility(View.GONE);
			yibaiwanimg.setVisibility(View.GONE);
		}else if(shoufuedu==25){
			wuwanimg.setVisibility(View.GONE);
			shiwanimg.setVisibility(View.GONE);
			ershiwanimg.setVisibility(View.VISIBLE);
			wushiwanimg.setVisibility(View.GONE);
			yibaiwanimg.setVisibility(View.GONE);
		}else if(shoufuedu==26){
			wuwanimg.setVisibility(View.GONE);
			shiwanimg.setVisibility(View.GONE);
			ershiwanimg.setVisibility(View.GONE);
			wushiwanimg.setVisibility(View.VISIBLE);
			yibaiwanimg.setVisibility(View.GONE);
		}else if(shoufuedu==27){
			wuwanimg.setVisibility(View.GONE);
			shiwanimg.setVisibility(View.GONE);
			ershiwanimg.setVisibility(View.GONE);
			wushiwanimg.setVisibility(View.GONE);
			yibaiwanimg.setVisibility(View.VISIBLE);
		}
		
		

	}

	/**
	 * 显示popupWindow
	 * 
	 * @param view
	 */
	public void showPopupWindow(View view) {
		// Toggles: called while hidden, it shows the window under view with zero offsets; called
		// again while showing, it dismisses.
		if (!this.isShowing()) {
			// 以下拉方式显示popupwindow
			this.showAsDropDown(view, 0, 0);
		} else {
			this.dismiss();
		}
	}


	@Override
	public void onClick(View v) {
		// yinying and fanhuilayout close without notifying the listener; each row case repeats the
		// constructor's pattern for its code, so a reshown window already marks the last choice.
		switch (v.getId()) {
		case R.id.yinying:// 点击外面
			dismiss();
			break;
		case R.id.fanhuilayout:// 返回 退出 界面
			dismiss();
			break;

		case R.id.wuwanlayout:
			wuwanimg.setVisibility(View.VISIBLE);;
			shiwanimg.setVisibility(View.GONE);
			ershiwanimg.setVisibility(View.GONE);
			wushiwanimg.setVisibility(View.GONE);
			yibaiwanimg.setVisibility(View.GONE);
			// The reported code is the same value the constructor accepts, so passing it into a
			// new window marks the same row again.
			if (listener != null) {
				listener.bianji(23);
			}
			// Dismissing comes after the listener call, so bianji runs while the window is still
			// showing.
			dismiss();
			break;
		case R.id.shiwanlayout:
			wuwanimg.setVisibility(View.GONE);
			shiwanimg.setVisibility(View.VISIBLE);;
			ershiwanimg.setVisibility(View.GONE);
			wushiwanimg.setVisibility(View.GONE);
			yibaiwanimg.setVisibility(View.GONE);
			if (listener != null) {
				listener.bianji(24);
			}
			dismiss();
			break;
		case R.id.ershiwanlayout:
			wuwanimg.setVisibility(View.GONE);
			shiwanimg.setVisibility(View.GONE);
			ershiwanimg.setVisibility(View.VISIBLE);;
			wushiwanimg.setVisibility(View.GONE);
			yibaiwanimg.setVisibility(View.GONE);
			if (listener != null) {
				listener.bianji(25);
			}
			dismiss();
			break;
		case R.id.wushiwanlayout:
			wuwanimg.setVisibility(View.GONE);
			shiwanimg.setVisibility(View.GONE);
			ershiwanimg.setVisibility(View.GONE);
			wushiwanimg.setVisibility(View.VISIBLE);;
			yibaiwanimg.setVisibility(View.GONE);
			if (listener != null) {
				listener.bianji(26);
			}
			dismiss();
			break;
		case R.id.yibaiwanlayout:
			wuwanimg.setVisibility(View.GONE);
			shiwanimg.setVisibility(View.GONE);
			ershiwanimg.setVisibility(View.GONE);
			wushiwanimg.setVisibility(View.GONE);
			yibaiwanimg.setVisibility(View.VISIBLE);;
			if (listener != null) {
				listener.bianji(27);
			}
			dismiss();
			break;
		}
	}

}
