/*
 * Shows a full-screen popup of photo actions from common_photoedit and turns taps into either a
 * dismissal or a string code sent to an ItemCaozuo. The constructor wires each clickable
 * RelativeLayout to the shared onClick switch. It adds a touch listener on the root that dismisses
 * on a release above pop_layout, then sets the content and full-screen size. Option taps report
 * their code but leave the popup open.
 */
package com.bradadex.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.hx.Interface.ItemCaozuo;
import com.hx.ui.R;

public class PicEditorPopWindow extends PopupWindow implements
        OnClickListener {

	private View view;
	private RelativeLayout mengban,fengmianlayout,editlayout,deletelayout,canclelayout;
	private Context context;
	private ItemCaozuo itemCaozuo;

	/**
	 * May be set or replaced at any time, since onClick reads it per tap; while it is null, the
	 * three option layouts do nothing.
	 */
	public void setItemCaozuo(ItemCaozuo itemCaozuo) {
		this.itemCaozuo = itemCaozuo;
	}

	public PicEditorPopWindow(Context context) {
		this.context=context;
		view = LayoutInflater.from(context).inflate(
				R.layout.common_photoedit, null);
		mengban=(RelativeLayout)view.findViewById(R.id.mengban);
		mengban.setOnClickListener(this);
		fengmianlayout=(RelativeLayout)view.findViewById(R.id.fengmianlayout);
		fengmianlayout.setOnClickListener(this);
		editlayout=(RelativeLayout)view.findViewById(R.id.editlayout);
		editlayout.setOnClickListener(this);
		deletelayout=(RelativeLayout)view.findViewById(R.id.deletelayout);
		deletelayout.setOnClickListener(this);
		canclelayout=(RelativeLayout)view.findViewById(R.id.canclelayout);
		canclelayout.setOnClickListener(this);
		this.setOutsideTouchable(true);

		// view添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		view.setOnTouchListener(new OnTouchListener() {

			// Returning true claims every touch that reaches the root, so the ACTION_UP of that
			// gesture is delivered here.
			public boolean onTouch(View v, MotionEvent motionEvent) {

				// y is relative to the full-screen root, so a release above the top edge of
				// pop_layout dismisses. For example, with a 1920 px root and a 600 px panel, a
				// release at y below 1320 closes it.
				int height = view.findViewById(R.id.pop_layout).getMeasuredHeight();
				int y=(int) motionEvent.getY();
				if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

					if (y < (v.getHeight() - height)) {
						dismiss();
					}
				}
				return true;
			}
		});
		this.setContentView(view);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setAnimationStyle(R.style.take_photo_anim);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mengban:
			dismiss();
			break;
		case R.id.fengmianlayout:
			if (itemCaozuo!=null) {
				itemCaozuo.showcaozuo("1");
			}
			break;
		case R.id.editlayout:
			if (itemCaozuo!=null) {
				itemCaozuo.showcaozuo("2");
			}

			break;
		case R.id.deletelayout:
			if (itemCaozuo!=null) {
				itemCaozuo.showcaozuo("3");
			}

			break;
		case R.id.canclelayout:
			dismiss();
			break;
		default:
			break;
		}
	}



}
