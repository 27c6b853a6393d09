/*
 * Maps a jump-type string to a screen and starts it. commonJump checks the CommonJumpParams,
 * resolves the class through targetOf, copies the bundle and the optional clickType and from
 * extras into the Intent, adds per-type extras, and launches through start. noticeIdJump packs its
 * arguments into params and calls commonJump; the video helpers open PublishVideoActivity
 * directly.
 */
package com.bradadex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bradadex.model.CommonJumpParams;
import com.bradadex.ui.DianziHeTongActivity;
import com.bradadex.ui.NewCarDetailActivity2;
import com.bradadex.ui.NewCheck4SActivity;
import com.bradadex.ui.NewPagesOneActivity;
import com.bradadex.ui.NewPersonInfoActivity;
import com.bradadex.ui.VipCarDetailActivity;
import com.bradadex.ui.ZhaochefuwuActivity;
import com.bradadex.ui.video.PublishVideoActivity;

/**
 * 统一的页面跳转: 按跳转类型 (服务器的 noticeId，或 jumpTypeArray 里的编号) 打开对应的界面。
 */
public class ActivityJumpUtil {

	/** 跳转类型编号，下标即类型 */
	public static final String[] jumpTypeArray = new String[200];

	static {
		// Each slot holds its own index as a string, so jumpTypeArray[14] is "14"; the 200 entries
		// cover types 0 through 199.
		for (int i = 0; i < jumpTypeArray.length; i++) {
			jumpTypeArray[i] = String.valueOf(i);
		}
	}

	public static void commonJump(CommonJumpParams params) {
		// Null params, a null context or an empty type end silently with nothing started.
		if (params == null || params.getContext() == null || TextUtils.isEmpty(params.getJumpType())) {
			return;
		}
		Context context = params.getContext();
		// Trimmed so " 14 " still matches "14" in targetOf.
		String type = params.getJumpType().trim();
		Bundle bundle = params.getBundle() == null ? new Bundle() : params.getBundle();
		Class<?> target = targetOf(type);
		// A type with no screen, such as "9", is only logged.
		if (target == null) {
			Log.e("ActivityJumpUtil", "no screen for jump type " + type);
			return;
		}
		Intent intent = new Intent(context, target);
		intent.putExtras(bundle);
		if (!TextUtils.isEmpty(params.getClickType())) {
			intent.putExtra("clickType", params.getClickType());
		}
		if ("14".equals(type)) {
			intent.putExtra("selectposition", 1); // 托运服务是第二页
		}
		// For car-detail types 123 and 129, commonId fills carid only when the caller's bundle has
		// none, so an explicit carid wins.
		if (("123".equals(type) || "129".equals(type)) && !bundle.containsKey("carid") && !TextUtils.isEmpty(params.getCommonId())) {
			intent.putExtra("carid", params.getCommonId()); // 服务器给的 messageid 即车源编号
		}
		if (!TextUtils.isEmpty(params.getFromType())) {
			intent.putExtra("from", params.getFromType());
		}
		start(context, intent);
	}

	/** 跳转类型对应的界面 */
	static Class<?> targetOf(String type) {
		// Keys compare as exact strings, so "014" does not match "14"; every type not listed
		// returns null.
		if ("8".equals(type)) {
			return ZhaochefuwuActivity.class; // 找车服务
		} else if ("14".equals(type)) {
			return NewPagesOneActivity.class; // 托运服务
		} else if ("18".equals(type)) {
			return DianziHeTongActivity.class; // 电子合同
		} else if ("122".equals(type)) {
			return NewPersonInfoActivity.class; // 商家/个人主页 (mobile)
		} else if ("123".equals(type)) {
			return NewCarDetailActivity2.class; // 车源详情 (carid)
		} else if ("127".equals(type)) {
			return NewCheck4SActivity.class; // 维保查询 (vin, carId)
		} else if ("129".equals(type)) {
			return VipCarDetailActivity.class; // 批发车源详情 (carid)
		}
		return null;
	}

	/** 按 noticeId 跳转 */
	public static void noticeIdJump(Context context, String noticeId, String clickType, Bundle bundle, String commonId) {
		CommonJumpParams params = new CommonJumpParams(context, noticeId);
		params.setClickType(clickType);
		params.setBundle(bundle);
		params.setCommonId(commonId);
		commonJump(params);
	}

	/** 发布视频: 打开发布视频界面 (在那里拍摄/选择并上传) */
	public static void goToUploadVideo(Activity activity) {
		activity.startActivity(new Intent(activity, PublishVideoActivity.class));
	}

	/** 选好视频后发布 */
	public static void uploadVideo(String videoPath, Activity activity) {
		// An empty path returns without opening anything; a non-empty one opens the same screen as
		// goToUploadVideo.
		if (TextUtils.isEmpty(videoPath)) {
			return;
		}
		goToUploadVideo(activity);
	}

	private static void start(Context context, Intent intent) {
		// A non-Activity context such as the application has no task to join, so startActivity
		// from it needs FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
