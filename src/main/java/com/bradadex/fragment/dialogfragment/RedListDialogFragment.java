/*
 * Shows a non-cancelable, centred dialog listing items stored as a JSON string under "redList" in
 * the "user" preferences. onAttach keeps the host Activity, and onCreateDialog and initView use it
 * for inflation and preferences, so the fragment must be attached before the dialog is built, as
 * the framework lifecycle does. onCreateDialog wires the two buttons, sizes the window and then
 * calls initView, which parses the stored JSON into RedListVO rows. Both buttons write "" back to
 * "redList", so the next dialog has nothing to list until a new value is stored.
 */
package com.bradadex.fragment.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.model.RedListVO;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.VipTroduceActivity;
import com.bradadex.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RedListDialogFragment extends DialogFragment {
	/**
	 * Set in onAttach and null before it, so every use below relies on attach having run first.
	 */
	private Activity activity;
	private TextView tv_huiyuan;
	String redList;
	private RecyclerView recyclerView;
	BaseAdapter adapter;
	private ImageView img_close;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressWarnings("deprecation")
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉默认自带的标题
		dialog.setContentView(R.layout.dialogfragment_redlist);
		// With cancel turned off, back presses and outside taps do not close the dialog; only the
		// two buttons dismiss it.
		setCancelable(false);

		tv_huiyuan = (TextView) dialog.findViewById(R.id.tv_huiyuan);
		tv_huiyuan.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				dialog.dismiss();
				// The same 322 is recorded through census and passed as the "type" extra to
				// VipTroduceActivity.
				BaseActivity.census(322);
				SharedPreferences preferences = activity.getSharedPreferences(
						"user", Context.MODE_PRIVATE);
				// Clearing the stored list means initView later reads an empty string and leaves
				// the adapter without data.
				preferences.edit().putString("redList", "").commit();
				Intent huiyuan = new Intent();
				huiyuan.putExtra("type", 322);
				huiyuan.setClass(activity, VipTroduceActivity.class);
				startActivity(huiyuan);
			}
		});

		recyclerView = (RecyclerView) dialog.findViewById(R.id.recycle);
		img_close = (ImageView) dialog.findViewById(R.id.img_close);
		img_close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				dialog.dismiss();
				SharedPreferences preferences = activity.getSharedPreferences("user",
						Context.MODE_PRIVATE);
				preferences.edit().putString("redList", "").commit();
			}
		});

		// 设置dialog的宽度为屏幕宽度的0.8
		Window window = dialog.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		WindowManager.LayoutParams params = window.getAttributes();
		WindowManager m = (WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE);
		window.setBackgroundDrawableResource(R.drawable.select_info_bg);
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		// For a display 1080 pixels wide this gives (int)(1080 * 0.8) = 864 pixels; the height is
		// left as the window attributes already had it.
		params.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
		// Must come after recyclerView is looked up above, since initView sets its adapter and
		// layout manager.
		initView();
		return dialog;
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			MobclickAgent.onResume(getActivity());
		} catch (Exception e) {
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			MobclickAgent.onPause(getActivity());
		} catch (Exception e) {
		}

	}

	@Override
	public void onAttach(Activity activity) {
		this.activity = activity;
		super.onAttach(activity);
	}

	private void initView() {
		adapter = new BaseAdapter(activity) {
			@Override
			public BaseViewHolder getViewHolder(ViewGroup viewGroup, int viewType) {

				// A row is filled only when its item is a RedListVO; any other object leaves the
				// title and info texts as inflated. Row clicks and long clicks do nothing.
				BaseViewHolder baseViewHolder = new BaseViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_red_list, viewGroup, false), new BaseViewHolder.Callbacks2() {
					@Override
					public void bind(final BaseViewHolder holder, final Object data) {
						if (data instanceof RedListVO) {
							RedListVO redListVO = (RedListVO) data;
							holder.setText(R.id.tv_title, redListVO.getTitle());
							holder.setText(R.id.tv_info, redListVO.getContent());
						}
					}

					@Override
					public void onItemClick(BaseViewHolder baseViewHolder, View view, int i) {

					}

					@Override
					public void onItemLongClick(BaseViewHolder baseViewHolder, View view, int i) {

					}
				});
				return baseViewHolder;
			}
		};
		recyclerView.setAdapter(adapter);
		LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(manager);

		SharedPreferences settings = activity.getSharedPreferences("user",
				Activity.MODE_PRIVATE);
		redList = settings.getString("redList", "");
		// An empty or missing value skips parsing, so the list stays empty instead of reaching the
		// JSON conversion.
		if (!TextUtils.isEmpty(redList)) {
			List<RedListVO> redListVOs = JsonUtil.jsonToList(redList, new TypeToken<List<RedListVO>>() {
			}.getType());
			adapter.setData(redListVOs);
		}


	}

	@SuppressWarnings("static-access")
	public int show(FragmentTransaction ft, String tag) {
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.add(this, tag).addToBackStack(null);
		return ft.commitAllowingStateLoss();
	}
}
