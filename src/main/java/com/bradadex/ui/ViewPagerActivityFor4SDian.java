/*
 * Full-screen, zoomable gallery for an array of image paths passed in the intent under "reg". It
 * opens at the index given under "position" and shows an optional VIN caption from "vin".
 * DraweePagerAdapter builds a PhotoDraweeView for each page and resolves each path as an http URL,
 * a local file path containing "storage/", or a relative path appended to SystemConstant.imageurl.
 * onPageSelected keeps imgurl, the counter text and the save button in step with the shown page,
 * and SaveImage downloads imgurl into a bradadex folder on external storage. imgurl is the state
 * that the adapter, the page listener and the save task share.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.hx.ui.R;
import com.bradadex.system.SystemConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import me.relex.photodraweeview.CircleIndicator;
import me.relex.photodraweeview.MultiTouchViewPager;
import me.relex.photodraweeview.PhotoDraweeView;

@SuppressLint("ClickableViewAccessibility")
public class ViewPagerActivityFor4SDian extends BaseActivity implements ViewPager.OnPageChangeListener{
	/**
	 * Page counter in the form current/total, for example "2/5".
	 */
	private TextView text;
	private String[]picurl;
	/**
	 * Path of the page being shown, read by the adapter's button logic and by the save task.
	 */
	private String imgurl="";
	private RelativeLayout btnbaocun;
	private RelativeLayout vinmalayout;
	private TextView vinma;
	/**
	 * Start page taken from the intent, 0 when the extra is absent.
	 */
	private int position = 0;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_page_activity);
		RelativeLayout fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		text = (TextView) findViewById(R.id.text);
		vinmalayout = (RelativeLayout) findViewById(R.id.vinmalayout);
		vinma = (TextView) findViewById(R.id.vinma);
		String vins = getIntent().getStringExtra("vin");
		// The VIN row stays hidden unless a non-empty "vin" extra is given.
		if(!TextUtils.isEmpty(vins)){
			vinma.setText(vins);
			vinmalayout.setVisibility(View.VISIBLE);
		}
		fanhuilayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btnbaocun =(RelativeLayout) findViewById(R.id.baocunlayout);
		btnbaocun.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new SaveImage().execute();
			}
		});
		picurl = getIntent().getStringArrayExtra("reg");
		position = getIntent().getIntExtra("position", 0);
		// finish() does not leave onCreate, so the steps below still run, which is why picurl is
		// checked again.
		if(picurl!=null&&picurl.length>0){
		}else{
			finish();
		}
		
		try {
			if(picurl!=null&&picurl.length>0){
				// imgurl and the counter start at the first image; onPageSelected replaces them
				// when a page is selected.
				imgurl = picurl[0];
				text.setText("1/"+picurl.length);
			}
		} catch (Exception e) {
		}
		CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
		MultiTouchViewPager viewPager = (MultiTouchViewPager) findViewById(R.id.view_pager);
		viewPager.setAdapter(new DraweePagerAdapter());
		viewPager.setOnPageChangeListener(this);
		viewPager.setCurrentItem(position);
		indicator.setViewPager(viewPager);
		// With exactly one image the dot indicator is hidden.
		if(picurl!=null&&picurl.length==1){
			indicator.setVisibility(View.GONE);
		}else{
			indicator.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onPageScrollStateChanged(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		try {
			imgurl = picurl[position];
			text.setText((position + 1) + "/" + picurl.length);
			// Paths containing "storage/" are local files and need no saving, so the button is
			// hidden for them. For example, "/storage/x/a.jpg" hides it, while "img/a.jpg" shows
			// it.
			if(imgurl.contains("storage/")){
				btnbaocun.setVisibility(View.GONE);
			}else{
				btnbaocun.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	public class DraweePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// One page per path.
			return picurl.length;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Pairs with instantiateItem, which adds the view and returns that same view as the
			// page key.
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			try {
				final PhotoDraweeView photoDraweeView = new PhotoDraweeView(
						container.getContext());
				PipelineDraweeControllerBuilder controller = Fresco
						.newDraweeControllerBuilder();

				// The http check comes first, so a URL that also contains "storage/" still loads
				// as a URL. For example, "img/a.jpg" becomes SystemConstant.imageurl +
				// "img/a.jpg".
				if (picurl[position].contains("http")) {
					controller.setUri(Uri.parse(picurl[position]));
				} else {
					if(picurl[position].contains("storage/")){
						controller.setUri(Uri.fromFile(new File(picurl[position])));
					}else{
						controller.setUri(Uri.parse(SystemConstant.imageurl + picurl[position]));
					}
				}
				// Neighbouring pages are built ahead of time, so this follows the shown page
				// (imgurl) rather than the page being built.
				if(imgurl.contains("storage/")){
					btnbaocun.setVisibility(View.GONE);
				}else{
					btnbaocun.setVisibility(View.VISIBLE);
				}

				// Passes the view's current controller so that Fresco can reuse it.
				controller.setOldController(photoDraweeView.getController());
				controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
					@Override
					public void onFinalImageSet(String id,
							@Nullable ImageInfo imageInfo,
							@Nullable Animatable anim) {
						super.onFinalImageSet(id, imageInfo, anim);
						// Null image info gives no size to apply.
						if (imageInfo == null) {
							return;
						}
						// Gives the view the decoded image's width and height so that zooming and
						// fitting use the real size.
						photoDraweeView.update(imageInfo.getWidth(),
								imageInfo.getHeight());
					}

					@Override
					public void onFailure(String id, Throwable throwable) {
						// Loading failures show the fallback drawable in place of the image.
						photoDraweeView.setImageResource(R.drawable.default_image_carcircle);
						super.onFailure(id, throwable);
					}
				});
				photoDraweeView.setController(controller.build());
				try {
					// A failure to add the view is only logged, and the view is still returned.
					container.addView(photoDraweeView, ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return photoDraweeView;
			} catch (Exception e) {
			}
			// Any failure while building the page returns null as the page object.
			return null;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are keyed by their own view, matching what instantiateItem returns.
			return view == object;
		}
	}

	/**
	 * Downloads imgurl in the background and reports "1" on success, or a failure text, as its
	 * result string.
	 */
	private class SaveImage extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... args) {
			String result = "";
			try {
				String root = Environment.getExternalStorageDirectory().toString();
				File myDir = new File(root + "/bradadex");
				if (!myDir.exists()) {
					myDir.mkdirs();
				}
				// Keeps the extension from the last dot, so "a/b.jpg" gives ".jpg"; a path without
				// a dot makes substring(-1) throw, which ends in the catch below.
				int star = imgurl.lastIndexOf(".");
				String shouzhui = imgurl.substring(star);
				Date dt = new Date();

				// The file is named after the current time in milliseconds plus that extension.
				File file = new File(root + "/bradadex/" + dt.getTime() + shouzhui);
				// Relative paths get the same server prefix that the adapter uses.
				URL url = new URL(imgurl.contains("http") ? imgurl : SystemConstant.imageurl + imgurl);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				// 设置超时时间为20秒
				conn.setConnectTimeout(20 * 1000);
				// 设置请求方式
				conn.setRequestMethod("GET");
				// 返回值，若成功，则返回200
				InputStream inStream = null;
				FileOutputStream outStream = null;
				try {
					// The input stream is opened only for a 200 response.
					if (conn.getResponseCode() == 200) {
						inStream = conn.getInputStream();
					}
					byte[] buffer = new byte[1024 * 4];
					int len;
					outStream = new FileOutputStream(file);
					while ((len = inStream.read(buffer)) != -1) {
						outStream.write(buffer, 0, len);
					}
				} finally {
					// The streams and the connection are closed whether the copy finishes or
					// throws.
					if (outStream != null) {
						outStream.close();
					}
					if (inStream != null) {
						inStream.close();
					}
					conn.disconnect();
				}
				// Reached only if nothing above threw.
				result = "1";
				// Asks the media scanner to index the new file so that it appears in the gallery.
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				Uri uri1 = Uri.fromFile(file);
				intent.setData(uri1);
				sendBroadcast(intent);
			} catch (Exception e) {
				// Any exception becomes a failure text followed by its message, which
				// onPostExecute shows.
				result = "保存失败！" + e.getLocalizedMessage();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Only "1" counts as success; any other result, including an empty one, is shown as
			// its own toast text.
			if (!TextUtils.isEmpty(result) && result.equals("1")) {
				handler.post(new Runnable() {
					public void run() {
						Toast.makeText(context,
								"已保存至相册", Toast.LENGTH_SHORT)
								.show();
					}
				});
			} else {
				Toast.makeText(context, "" + result, Toast.LENGTH_SHORT).show();
			}
		}
	}

	
}
