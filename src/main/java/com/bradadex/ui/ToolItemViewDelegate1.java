/*
 * Binds one grid tool entry and decides what its tap opens. convert fills the name and logo from
 * the ToolModel, then puts a click listener on toollayout whose action depends only on the adapter
 * position captured when the row was bound. For positions 0 to 3, an empty
 * BradaDexApplication.appmobile sends the user to ToolLogin; otherwise a census code is recorded
 * and NewPagesOneActivity opens with selectposition equal to that position. Any other position is
 * bound normally but does nothing on tap.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hx.ui.R;
import com.bradadex.model.ToolModel;
import com.bradadex.util.ItemViewDelegateRecyclerView;
import com.bradadex.util.ViewHolderRecyclerView;

public class ToolItemViewDelegate1 implements
		ItemViewDelegateRecyclerView<ToolModel> {
	/**
	 * Used both to build every Intent in the click listener and to start it.
	 */
	private Context mContext;
	public String vipstate = "0";
	public String canaccess = "";

	public ToolItemViewDelegate1(Context context) {
		this.mContext = context;
	}

	@Override
	public int getItemViewLayoutId() {
		return R.layout.toolgridview_item1;
	}

	@Override
	public String viewtype(ToolModel item) {
		// Concatenating with an empty string turns the view type into text, so a type of 1 yields
		// "1".
		return "" + item.getViewType();
	}

	@Override
	public void convert(ViewHolderRecyclerView holder, ToolModel toolModel,
			final int position) {
		holder.setText(R.id.tv_name, toolModel.getToolName());
		holder.setImageResource(R.id.iv_logo, toolModel.getLogoResouceId());
		holder.setOnClickListener(R.id.toollayout, new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// position is the final parameter captured at bind time, so a tap follows the
				// position the row had when convert last ran, not where it sits now.
				switch (position) {
				case 0:
					// Case 0 opens ToolLogin without touching BradaDexApplication.denglu, so
					// whatever value an earlier path left there stays; cases 1 to 3 each write
					// their own value first.
					if (BradaDexApplication.appmobile.equals("")) {
						Intent intent = new Intent();
						intent.setClass(mContext, ToolLogin.class);
						mContext.startActivity(intent);
					} else {
						// The census code differs per case (66 to 69 for positions 0 to 3), while
						// selectposition simply repeats the position.
						BaseActivity.census(66);
						Intent intent = new Intent();
						intent.setClass(mContext, NewPagesOneActivity.class);
						intent.putExtra("selectposition", 0);
						mContext.startActivity(intent);
					}
					break;
				case 1:
					if (BradaDexApplication.appmobile.equals("")) {
						Intent intent = new Intent();
							BradaDexApplication.denglu=122;
						intent.setClass(mContext, ToolLogin.class);
						mContext.startActivity(intent);
					} else {
						BaseActivity.census(67);
						Intent intent = new Intent();
						intent.setClass(mContext, NewPagesOneActivity.class);
						intent.putExtra("selectposition", 1);
						mContext.startActivity(intent);
					}
					break;
				case 2:
					if (BradaDexApplication.appmobile.equals("")) {
						Intent intent = new Intent();
						BradaDexApplication.denglu = -1;
						intent.setClass(mContext, ToolLogin.class);
						mContext.startActivity(intent);
					} else {
						BaseActivity.census(68);
						Intent intent = new Intent();
						intent.setClass(mContext, NewPagesOneActivity.class);
						intent.putExtra("selectposition", 2);
						mContext.startActivity(intent);
					}
					break;
				case 3:
					if (BradaDexApplication.appmobile.equals("")) {
						BradaDexApplication.denglu = 1;
						Intent intent = new Intent();
						intent.setClass(mContext, ToolLogin.class);
						mContext.startActivity(intent);
					} else {
						BaseActivity.census(69);
						Intent intent = new Intent();
						intent.setClass(mContext, NewPagesOneActivity.class);
						intent.putExtra("selectposition", 3);
						mContext.startActivity(intent);
					}

					break;

				}

			}
		});
	}
}
