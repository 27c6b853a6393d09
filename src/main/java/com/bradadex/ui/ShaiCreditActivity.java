/*
 * Shows a user's credit picture and lets them save it to the device or share it. findviews reads
 * shareKey, companyname, name, photo and creditScore from the intent. It loads the picture from
 * HxServiceUrl.creditpic plus shareKey and maps the numeric score to a text level kept in xinyong.
 * The two share buttons build their text from these fields and link to HxServiceUrl.owncredit plus
 * shareKey. The save button runs SaveImage to download the same picture into the Download folder,
 * and MobclickAgent is told of each resume and pause.
 */
package com.bradadex.ui;

import com.bradadex.httpservice.HttpHelper;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.util.ShareUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

public class ShaiCreditActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout fanhuilayout, xiazaibendi, sharhaoyou, sharefriends;
	private SimpleDraweeView creditpic;
	private String shareKey = "";
	private String name = "";
	private String xinyong;
	private String photo = "";
	private String companyname = "";
	private String creditScore="";
	private ShareUtil shareUtil;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shaixinyonglayout);

		findviews();
		shareUtil = new ShareUtil(ShaiCreditActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void findviews() {
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		creditpic = (SimpleDraweeView) findViewById(R.id.creditpic);
		xiazaibendi = (RelativeLayout) findViewById(R.id.xiazaibendi);
		xiazaibendi.setOnClickListener(this);
		sharhaoyou = (RelativeLayout) findViewById(R.id.sharhaoyou);
		sharhaoyou.setOnClickListener(this);
		sharefriends = (RelativeLayout) findViewById(R.id.sharefriends);
		sharefriends.setOnClickListener(this);
		shareKey = this.getIntent().getStringExtra("shareKey");
		companyname = this.getIntent().getStringExtra("companyname");
		// A missing companyname becomes empty so the share title does not begin with the text
		// "null".
		if (companyname == null) {
			companyname = "";
		}
		Uri imguri = Uri.parse(HxServiceUrl.creditpic + shareKey);
		creditpic.setImageURI(imguri);
		name = this.getIntent().getStringExtra("name");
		photo = this.getIntent().getStringExtra("photo");
		creditScore=this.getIntent().getStringExtra("creditScore");
		// 信用分数
		int creditscore = Integer.parseInt(creditScore);
		if (creditscore <= 300) {
			xinyong = "信用较差";
		} else if (creditscore > 300 && creditscore <= 500) {
			xinyong = "信用一般";
		} else if (creditscore > 500 && creditscore <= 600) {
			xinyong = "信用中等";
		} else if (creditscore > 600 && creditscore <= 700) {
			xinyong = "信用良好";
		} else if (creditscore > 700 && creditscore <= 800) {
			xinyong = "信用优秀";
		} else if (creditscore > 800 && creditscore <= 1000) {
			xinyong = "信用极好";
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.xiazaibendi:
			// The click only posts a runnable to handler, and that runnable starts SaveImage.
			handler.post(new Runnable() {
				@Override
				public void run() {
					new SaveImage().execute();
				}
			});

			break;
		case R.id.sharhaoyou:
			// The friend share takes a title, description, image url and link; the moment share
			// below has no separate title and puts the score sentence first.
			shareUtil.weChatFriendShare(companyname + "_" + name + "的华夏信用", "#晒二手车信用#我的华夏信用分是" + creditScore + "分，" + xinyong + "。",
					photo, HxServiceUrl.owncredit + shareKey);

			break;
		case R.id.sharefriends:
			shareUtil.weChatMomentWebShare("#晒二手车信用#我的华夏信用分是" + creditScore + "分，" + xinyong + "。",
					HxServiceUrl.owncredit + shareKey, photo);

			break;
		default:
			break;
		}

	}

	/**
	 * Downloads the credit picture in the background and returns a message string that
	 * onPostExecute shows as a toast.
	 */
	private class SaveImage extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... arg0) {
			String result = "";
			try {
				String root = Environment.getExternalStorageDirectory().toString();
				File myDir = new File(root + "/Download");
				if (!myDir.exists()) {
					myDir.mkdirs();
				}
				// The name starts with the current time in milliseconds, so each save creates a
				// new file rather than overwriting an earlier one.
				File myfile = new File(root + "/Download/" + new Date().getTime() + "hxxingyong.jpg");
				URL u = new URL(HxServiceUrl.creditpic + shareKey);
				HttpURLConnection huc = (HttpURLConnection) u.openConnection();
				InputStream is = null;
				FileOutputStream fos = null;
				// saved becomes true only after the whole body is copied and the file stream is
				// closed; otherwise the finally block closes the output stream and deletes the
				// partial file.
				boolean saved = false;
				try {
					huc.setRequestMethod("GET");
					huc.setConnectTimeout(20000);// 20秒超时
					if (huc.getResponseCode() == 200) {
						is = huc.getInputStream();
					}
					// Copies the response body in 4 KB chunks until read returns -1.
					byte[] bs = new byte[1024 * 4];
					int len = 0;
					fos = new FileOutputStream(myfile);
					while ((len = is.read(bs)) != -1) {
						fos.write(bs, 0, len);
					}
					fos.close();
					saved = true;
				} finally {
					if (!saved) {
						HttpHelper.closeQuietly(fos);
						myfile.delete();
					}
					// The input stream and the connection are released whether or not the copy
					// worked.
					HttpHelper.closeQuietly(is);
					huc.disconnect();
				}
				result = "图片保存成功";
				Uri uri = Uri.fromFile(myfile);
				// Asks the media scanner to index the new file so other apps listing media can
				// find it.
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
				sendBroadcast(intent);
			} catch (Exception e) {
				// Any exception, including one from the cleanup in finally, ends up here, and the
				// toast shows its message after the failure text.
				result = "保存失败！" + e.getLocalizedMessage();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			Toast.makeText(ShaiCreditActivity.this, result, Toast.LENGTH_SHORT).show();
		}

	}
}
