/*
 * Shows a dialog, sized to the screen width, for choosing between daily automatic updating and a
 * single update, with cost texts derived from carCount at 2 per car. onCreateDialog binds the
 * views and calls initLongUpdate, so daily updating is preselected. Tapping tv_long_update or
 * tv_single_update reruns initLongUpdate or initSingleUpdate, which set the longupdate flag, the
 * selection and colours of both tabs, and the texts. tv_sure hands longupdate to the optional
 * listener without dismissing, and img_close dismisses. Texts from the (info, info2) constructor
 * replace the tv_cost wording but not tv_cost_money.
 */
package com.bradadex.fragment.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.ui.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CarGengxinDialogfragment extends DialogFragment implements View.OnClickListener {
	/**
	 * recharge stays empty with this constructor, so the balance warning is hidden in both modes.
	 */
	public CarGengxinDialogfragment(int carCount) {
		this.carCount=carCount;
	}
	/**
	 * A non-empty recharge makes initLongUpdate show the warning naming that amount; single mode
	 * hides the warning regardless.
	 */
	public CarGengxinDialogfragment(int carCount,String recharge) {
		this.carCount=carCount;
		this.recharge=recharge;

	}
	/**
	 * info is shown for a single update and info2 for daily updating, in place of the texts worked
	 * out from carCount.
	 */
	public CarGengxinDialogfragment(String info, String info2) {
		this.info = info;
		this.info2 = info2;
	}
	private String info, info2;
	private Activity activity;
	private TextView tvSure;
	private ImageView imgClose;
	private TextView tv_long_update,tv_single_update,tv_cost,tv_cost_money;
	private TextView tv_no_enough_money;
	/**
	 * This default applies with the (info, info2) constructor, so tv_cost_money then shows a cost
	 * of 2.
	 */
	private int carCount=1;
	private String recharge="";
	/**
	 * True after initLongUpdate and false after initSingleUpdate; this is the value onSure
	 * reports.
	 */
	private boolean longupdate=true;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog=new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  //去掉标题
        dialog.setContentView(R.layout.dialogfragment_cargengxin);
		tvSure=(TextView) dialog.findViewById(R.id.tv_sure);
		imgClose= (ImageView) dialog.findViewById(R.id.img_close);
		tvSure.setOnClickListener(this);
		imgClose.setOnClickListener(this);
		tv_cost=(TextView) dialog.findViewById(R.id.tv_cost);
		tv_cost_money=(TextView) dialog.findViewById(R.id.tv_cost_money);
		tv_long_update= (TextView) dialog.findViewById(R.id.tv_long_update);
		tv_single_update= (TextView) dialog.findViewById(R.id.tv_single_update);
		tv_no_enough_money= (TextView) dialog.findViewById(R.id.tv_no_enough_money);
		ll_cost_money=(LinearLayout)dialog.findViewById(R.id.ll_cost_money);

		tv_long_update.setOnClickListener(this);
		tv_single_update.setOnClickListener(this);
		// Must run after every text view is found, since it writes tv_cost, tv_cost_money and
		// tv_no_enough_money.
		initLongUpdate();
		//控制dialog的宽度
		Window window = dialog.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		WindowManager.LayoutParams params = window.getAttributes();

		WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		window.setBackgroundDrawableResource(R.drawable.select_info_bg);   //更改dialog 背景样式
		//这里修改成你自己需要的尺寸就可以了
		params.width = (int) (wm.getDefaultDisplay().getWidth() * 0.8);
		params.gravity = 17;
		window.setAttributes(params);
		return dialog;
	}

	/**
	 * The time in the text is the hour and minute at the moment this runs, in the default time
	 * zone; opened at 14:05 with carCount 3, the text names 14:05 and a cost of 6. Returning to
	 * this tab later recomputes the time.
	 */
	private void initLongUpdate(){
		longupdate=true;
		tv_single_update.setSelected(false);
		tv_single_update.setTextColor(Color.parseColor("#666666"));
		tv_long_update.setSelected(true);
		tv_long_update.setTextColor(Color.parseColor("#ff6600"));
		StringBuffer stringBuffer=new StringBuffer();
		Date date=new Date();
		SimpleDateFormat formatter=new SimpleDateFormat("HH:mm");
		String time=formatter.format(date);
		StringBuffer append = stringBuffer.append("每天").append(time).append("自动更新车辆,每次消耗").append(carCount * 2).append("华币；在更新过程中，可在右上角任务管理中心手动停止更新");

		tv_cost.setText(append.toString());
		// Runs after the derived text is set, so a non-null info2 replaces it; an empty info2
		// still replaces it and leaves tv_cost blank.
		if (info2 != null) tv_cost.setText(info2);
		tv_cost_money.setText(carCount * 2 +"华币/天");
		// TextUtils.isEmpty treats both null and "" as no shortfall, so the warning is hidden in
		// either case.
		if(!TextUtils.isEmpty(recharge)){
			tv_no_enough_money.setText("华币余额不足,请充值"+recharge+"华币,才能开启自动更新");
			tv_no_enough_money.setVisibility(View.VISIBLE);
		}else{
			tv_no_enough_money.setText("");
			tv_no_enough_money.setVisibility(View.GONE);
		}
	}
	/**
	 * Hides the balance warning regardless of recharge, because the shortfall text is only shown
	 * in daily mode.
	 */
	private void initSingleUpdate(){
		longupdate=false;
		tv_single_update.setSelected(true);
		tv_single_update.setTextColor(Color.parseColor("#ff6600"));
		tv_long_update.setSelected(false);
		tv_long_update.setTextColor(Color.parseColor("#666666"));
		tv_no_enough_money.setText("");
		tv_no_enough_money.setVisibility(View.GONE);
		tv_cost.setText("本次更新将消费"+(carCount*2)+"华币");
		// The same override as info2 in initLongUpdate, with info as the single-update text.
		if (info != null) tv_cost.setText(info);
		tv_cost_money.setText((carCount*2)+"华币");
	}
	@Override
	public int show(FragmentTransaction transaction, String tag) {
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.add(this, tag).addToBackStack(null);
		return transaction.commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_close:
				dismiss();
				break;
			case R.id.tv_long_update:
				initLongUpdate();
				break;
			case R.id.tv_single_update:
				initSingleUpdate();
				break;
			// Does not dismiss; the listener gets true for daily updating and false for a single
			// update.
			case R.id.tv_sure:
				if (onSureListener != null) {
					onSureListener.onSure(longupdate);
				}
				break;
		}
	}
	private onSureListener onSureListener;
	public interface onSureListener{
		void onSure(boolean longupdate);
	}
	private LinearLayout ll_cost_money;
	public void setOnSureListener(onSureListener onSureListener) {
		this.onSureListener = onSureListener;
	}
}
