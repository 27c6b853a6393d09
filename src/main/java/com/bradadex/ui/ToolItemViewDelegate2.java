/*
 * Binds the grid tool entries from adapter position 4 onward and decides what each tap opens.
 * convert first shows or hides a category header and adjusts the divider margins for positions 4
 * to 7, then sets the logo and name, then attaches a click listener whose branch is picked by the
 * captured position. Most branches send the user to ToolLogin when BradaDexApplication.appmobile
 * is empty, and otherwise record a census code and open a target screen with a selectposition
 * extra. Positions 5 and 9 also check vipstate: only "1" opens the feature directly, and any other
 * value opens VipTroduceActivity instead.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.hx.ui.R;
import com.bradadex.listener.KaitonghuiyuanListener;
import com.bradadex.model.ToolModel;
import com.bradadex.util.ItemViewDelegateRecyclerView;
import com.bradadex.util.ViewHolderRecyclerView;

public class ToolItemViewDelegate2 implements
		ItemViewDelegateRecyclerView<ToolModel> {
	private Context mContext;
	private KaitonghuiyuanListener mlistener;
	public boolean canshow;
	/**
	 * Starts as "0"; unless it is set to "1" before a tap, positions 5 and 9 lead to
	 * VipTroduceActivity.
	 */
	public String vipstate = "0";

	public ToolItemViewDelegate2(Context context, KaitonghuiyuanListener mlis) {
		this.mContext = context;
		mlistener = mlis;
	}

	@Override
	public int getItemViewLayoutId() {
		return R.layout.toolgridview_item2;
	}

	@Override
	public String viewtype(ToolModel item) {
		return "" + item.getViewType();
	}

	@Override
	public void convert(ViewHolderRecyclerView holder, ToolModel toolModel,
			final int position) {
		// Recycled holders keep the visibility and margins of their previous row, so every branch
		// sets leibielayout explicitly. Position 4 shows the header with its vertical line and
		// label and indents the divider by x48 on the left; positions 5 and 6 show the header
		// without line or label and zero both margins; position 7 does the same but moves the x48
		// inset to the right; any other position hides the header.
		if (position == 4) {
			holder.getView(R.id.leibielayout).setVisibility(View.VISIBLE);
			holder.getView(R.id.shuxian).setVisibility(View.VISIBLE);
			holder.getView(R.id.leibietext).setVisibility(View.VISIBLE);
			// The cast requires img_divider to sit inside a RelativeLayout; with any other parent
			// the layout params have another type and the cast throws ClassCastException.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.getView(R.id.img_divider).getLayoutParams();
			params.leftMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.x48);
			params.rightMargin = 0;
			// Setting the params back on the view makes the changed margins apply on the next
			// layout pass.
			holder.getView(R.id.img_divider).setLayoutParams(params);
		} else if (position == 5 || position == 6 || position == 7) {
			holder.getView(R.id.leibielayout).setVisibility(View.VISIBLE);
			holder.getView(R.id.shuxian).setVisibility(View.GONE);
			holder.getView(R.id.leibietext).setVisibility(View.GONE);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.getView(R.id.img_divider).getLayoutParams();
			params.leftMargin = 0;
			params.rightMargin = 0;
			if (position == 7){
				params.rightMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.x48);
			}
			holder.getView(R.id.img_divider).setLayoutParams(params);
		} else {
			holder.getView(R.id.leibielayout).setVisibility(View.GONE);
		}
		holder.setImageResource(R.id.iv_logo, toolModel.getLogoResouceId());
		holder.setText(R.id.tv_name, toolModel.getToolName());
		holder.setOnClickListener(R.id.toollayout, new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Positions outside 4 to 12 match no case, so tapping them does nothing.
				switch (position) {
				case 4:
					if (BradaDexApplication.appmobile.equals("")) {
						Intent intent = new Intent();
						BradaDexApplication.denglu = -1;
						intent.setClass(mContext, ToolLogin.class);
						mContext.startActivity(intent);
					} else {
						BaseActivity.census(70);
						Intent intent = new Intent(mContext, NewPagesTwoActivity.class);
						intent.putExtra("selectposition", 1);
						mContext.startActivity(intent);
					}
					break;
				case 5:
					if (BradaDexApplication.appmobile.equals("")) {
						Intent intent = new Intent();
						BradaDexApplication.denglu = -1;
						intent.setClass(mContext, ToolLogin.class);
						mContext.startActivity(intent);
					} else {
						// The null check guards the equals call; null and any value other than "1"
						// both take the VipTroduceActivity branch.
						if (vipstate != null && vipstate.equals("1")) {
							Intent intent = new Intent();
							intent.setClass(mContext, NewPagesOneActivity.class);
							intent.putExtra("selectposition", 4);
							mContext.startActivity(intent);
						} else {
							BaseActivity.census(71);
							Intent intent = new Intent();
							intent.setClass(mContext, VipTroduceActivity.class);
							// type carries the same number as the census call just made (71 here,
							// 75 in case 9), and position is 2 in both cases.
							intent.putExtra("tag", "交易仲裁");
							intent.putExtra("position", 2);
							intent.putExtra("type", 71);
							mContext.startActivity(intent);
						}
					}
					break;
				// Cases 6, 7 and 11 open their screen without checking appmobile, so they work
				// even when it is empty.
				case 6:
					BaseActivity.census(72);
					Intent intendt = new Intent(mContext,NewPagesTwoActivity.class);
					intendt.putExtra("selectposition", 3);
					mContext.startActivity(intendt);
					break;
				case 7:
					BaseActivity.census(73);
				Intent intentweizhang = new Intent();
				intentweizhang.setClass(mContext, NewPagesThreeActivity.class);
				intentweizhang.putExtra("selectposition", 1);
				mContext.startActivity(intentweizhang);
				break;
				case 8:
					if (BradaDexApplication.appmobile.equals("")) {
						Intent intent = new Intent();
						BradaDexApplication.denglu = 121;
						intent.setClass(mContext, ToolLogin.class);
						mContext.startActivity(intent);
					} else {
						BaseActivity.census(74);
						Intent zhaocheIntent = new Intent(mContext,
								ZhaochefuwuActivity.class);
						mContext.startActivity(zhaocheIntent);
					}
					break;
				case 9:
					// Here the census call comes before the appmobile check, so code 75 is
					// recorded even when the tap ends at ToolLogin; in case 5 the code is recorded
					// only on the VipTroduceActivity branch.
					BaseActivity.census(75);
					if (BradaDexApplication.appmobile.equals("")) {
						Intent intent = new Intent();
						BradaDexApplication.denglu = -1;
						intent.setClass(mContext, ToolLogin.class);
						mContext.startActivity(intent);
					} else {
						if (vipstate != null && vipstate.equals("1")) {
							Intent search = new Intent();
							search.setClass(mContext,
									SearchHxmemberActivity.class);
							mContext.startActivity(search);
						} else {
							Intent intent = new Intent();
							intent.setClass(mContext, VipTroduceActivity.class);
							intent.putExtra("tag", "信用查询");
							intent.putExtra("position", 2);
							intent.putExtra("type", 75);
							mContext.startActivity(intent);
						}
					}
					break;
				case 10:
					if (BradaDexApplication.appmobile.equals("")) {
						BradaDexApplication.denglu = 100;
						Intent intentw = new Intent();
						intentw.setClass(mContext, ToolLogin.class);
						mContext.startActivity(intentw);
					} else {
						BaseActivity.census(76);
						Intent intentdaikuan = new Intent();
						intentdaikuan.setClass(mContext, NewPagesThreeActivity.class);
						intentdaikuan.putExtra("selectposition", 2);
						mContext.startActivity(intentdaikuan);
					}
					break;
				case 11:
					BaseActivity.census(77);
					Intent intentbaoxian = new Intent();
					intentbaoxian.setClass(mContext, NewPagesThreeActivity.class);
					intentbaoxian.putExtra("selectposition", 3);
					mContext.startActivity(intentbaoxian);
					break;
				case 12:
					// Case 12 records no census code in either branch.
					if (BradaDexApplication.appmobile.equals("")) {
						Intent intent = new Intent();
						BradaDexApplication.denglu = -1;
						intent.setClass(mContext, ToolLogin.class);
						mContext.startActivity(intent);
					} else {
						Intent intent = new Intent(mContext,NewPagesTwoActivity.class);
						intent.putExtra("selectposition", 2);
						mContext.startActivity(intent);
					}
					break;
				}

			}
		});
	}
}
