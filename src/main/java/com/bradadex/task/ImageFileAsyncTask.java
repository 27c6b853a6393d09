/*
 * Uploads files one after another on the background thread, with an optional progress dialog shown
 * in onPreExecute and closed in onPostExecute. For each item it parses an optional position
 * suffix, calls ImageFileService.upload, stores the parsed JSON or null, and posts each non-null
 * raw response to the listener on the UI thread. The listener is read inside the loop, so set it
 * before execute or early items may be missed.
 */
package com.bradadex.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.bradadex.httpservice.ImageFileService;
import com.bradadex.listener.CarPicListener;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 依次上传图片。每项是文件路径，或 "路径=位置"；每张的结果交给 listener (结果, 位置)，
 * 全部结果 (失败的为 null) 交给 onPostExecute。
 */
public class ImageFileAsyncTask extends AsyncTask<ArrayList<String>, Integer, ArrayList<JSONObject>> {

	private final Context context;
	private final boolean showDialog;
	private ProgressDialog dialog;
	private CarPicListener listener;

	public ImageFileAsyncTask(Context context) {
		this(context, true);
	}

	public ImageFileAsyncTask(Context context, boolean showDialog) {
		this.context = context;
		this.showDialog = showDialog;
	}

	public void setlistener(CarPicListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		if (showDialog && context != null) {
			dialog = ProgressDialog.show(context, null, "正在上传图片...");
		}
	}

	@Override
	protected ArrayList<JSONObject> doInBackground(ArrayList<String>... params) {
		ArrayList<JSONObject> results = new ArrayList<JSONObject>();
		// Null or missing input uploads nothing and returns an empty list.
		if (params == null || params.length == 0 || params[0] == null) {
			return results;
		}
		ArrayList<String> paths = params[0];
		for (int i = 0; i < paths.size(); i++) {
			String path = paths.get(i);
			int position = i;
			// Only the last '=' splits, and only past index 0: "/a/b.jpg=3" gives path "/a/b.jpg"
			// and position 3, while "/a/x=y.jpg" fails parsing and is uploaded whole at its list
			// index, because path is reassigned only after parsing succeeds.
			int split = path.lastIndexOf('=');
			if (split > 0) {
				try {
					position = Integer.parseInt(path.substring(split + 1));
					path = path.substring(0, split);
				} catch (NumberFormatException e) {
				}
			}
			String response = ImageFileService.upload(path, null);
			// A failed upload keeps a null slot, so results stay aligned with the input order.
			results.add(response == null ? null : JsonUtil.jsonToJsonObject(response));
			if (listener != null && response != null) {
				// Copied into finals for the Runnable; the callback runs later on the UI thread,
				// possibly after the loop has started the next upload.
				final String pic = response;
				final int picPosition = position;
				CommonUtils.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						listener.piclistener(pic, picPosition);
					}
				});
			}
		}
		return results;
	}

	@Override
	protected void onPostExecute(ArrayList<JSONObject> result) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
