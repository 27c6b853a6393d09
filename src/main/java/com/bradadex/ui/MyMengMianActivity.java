/*
 * Shows a full-screen, swipeable viewer of storefront photos and lets the user delete photos or
 * add up to five from the gallery or camera. The photo paths arrive as the "reg" string-array
 * extra, and each entry gets one SimpleDraweeView in pageViews that the ViewPager shows through
 * GuidePageAdapter. Deleting and merging upload results both edit the shared static list
 * GongsiRenzhengActivity.urlmap, then rebuild reg, pageViews and a fresh adapter. Picked or
 * captured files go into newpiclist, and shangchuan stays true until the upload callback runs,
 * blocking new picks and the back key. The long-press popup and quick-tap close come from the
 * press-duration check in the page touch listener.
 */
package com.bradadex.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.httpservice.ImageFileService;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.ICallBack;
import com.bradadex.util.MediaUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMengMianActivity extends BaseActivity {

	/**
	 * Camera photos are read back from this directory by appending picName, so it must match the
	 * folder MediaUtil.takePhoto writes to.
	 */
	public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH + "PHOTO");
	public static final int PHOTO_PICKED_WITH_DATA = 3021;
	private static final int CAMERA_WITH_DATA = 3023;
	private ViewPager viewPager;
	/**
	 * Paths of the photos being shown, with index i matching page i; it starts empty so length
	 * checks never see null.
	 */
	private String[] reg = new String[0];
	private TextView yema;
	GuidePageAdapter guidepageadapter;
	/**
	 * One view per entry of reg, in the same order, and rebuilt whenever reg is rebuilt.
	 */
	private ArrayList<View> pageViews;
	private LinearLayout bottomlayout;
	private PopupWindow mPopupWindow;
	public static int screenHeight;
	public static int screenWidth;
	private int mScreenWidth;
	private int mScreenHeight;
	private int mPopupWindowWidth;
	private int mPopupWindowHeight;
	private RelativeLayout shanchulayout;
	private RelativeLayout xiangcelayout;
	private RelativeLayout paizhaolayout;
	/**
	 * Index of the page last shown; the delete button removes this index from urlmap, which relies
	 * on the pager order matching urlmap order.
	 */
	private int currentpage = 0;
	private String renzheng = "";
	private int window_width, window_height;// 屏幕宽高
	/**
	 * True while picked photos are being uploaded; it blocks the gallery, camera and back key
	 * until the upload callback clears it.
	 */
	private boolean shangchuan = false;
	private int state_height;// 状态栏的高度
	private ViewTreeObserver viewTreeObserver;
	long currentTimeMillisdown = 0;
	long currentTimeMillisnow = 0;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// picName is kept because the camera app may run while this activity is destroyed, and
		// onActivityResult needs the name to find the captured file.
		outState.putString("picName", picName);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// The saved name replaces the empty default only when the activity is being recreated.
			picName = savedInstanceState.getString("picName", picName);
		}
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.gallery_car_pictures_ios4);

		
		bottomlayout = (LinearLayout) this.findViewById(R.id.bottomlayout);
		renzheng = getIntent().getStringExtra("renzheng");
		yema = (TextView) findViewById(R.id.yema);
		if (renzheng != null && !renzheng.equals("")) {
			// 是门面照认证
			bottomlayout.setVisibility(View.GONE);
		}
		shanchulayout = (RelativeLayout) findViewById(R.id.shanchulayout);
		shanchulayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// The size check stops remove from throwing when currentpage is past the end
					// of urlmap.
					if (GongsiRenzhengActivity.urlmap.size() > currentpage) {
						GongsiRenzhengActivity.urlmap.remove(currentpage);
					}
					if (GongsiRenzhengActivity.urlmap.size() > 0) {
						reg = new String[GongsiRenzhengActivity.urlmap.size()];
						for (int i = 0; i < GongsiRenzhengActivity.urlmap.size(); i++) {
							reg[i] = GongsiRenzhengActivity.urlmap.get(i);
						}
					} else {
						// Deleting the last photo closes the viewer instead of showing an empty
						// pager.
						finish();
						return;
					}
					
					if (reg != null) {
						pageViews = new ArrayList<View>();
						for (int i = 0; i < reg.length; i++) {
							SimpleDraweeView imageview = new SimpleDraweeView(MyMengMianActivity.this);
							imageview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
							pageViews.add(imageview);
						}
						// A new adapter is set rather than only notified, so the pager drops every
						// page built for the old list.
						guidepageadapter = new GuidePageAdapter();
						viewPager.setAdapter(guidepageadapter);
						guidepageadapter.notifyDataSetChanged();
						showPicture(0);
					}
				} catch (Exception e) {
				}

			}
		});
		xiangcelayout = (RelativeLayout) findViewById(R.id.xiangcelayout);
		xiangcelayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (reg != null) {
					if (shangchuan) {
						Toast.makeText(MyMengMianActivity.this, "图片上传中请稍后", Toast.LENGTH_SHORT).show();
					} else {
						// Five is the cap; with 3 photos the gallery can still be opened and will
						// be allowed 2 more.
						if (reg.length >= 5) {
							Toast.makeText(MyMengMianActivity.this, "最多只能上传5张照片", Toast.LENGTH_SHORT).show();
						} else {
							doPickPhotoFromGallery1();
						}
					}
				}
			}
		});
		paizhaolayout = (RelativeLayout) findViewById(R.id.paizhaolayout);
		paizhaolayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (shangchuan) {
					Toast.makeText(MyMengMianActivity.this, "图片上传中请稍后", Toast.LENGTH_SHORT).show();
				} else {
					if (reg.length >= 5) {
						Toast.makeText(context, "门面照最多只能上传5张", Toast.LENGTH_SHORT).show();
					} else {
						// 调用系统摄像头拍照
						if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
							doTakePhoto();
						} else {
							Toast.makeText(context, "没有SD卡", Toast.LENGTH_LONG).show();
						}
					}
				}
			}
		});
		reg = getIntent().getStringArrayExtra("reg");
		if (reg == null) {
			reg = new String[0];
		}
		screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();

		WindowManager wm = getWindowManager();
		window_width = wm.getDefaultDisplay().getWidth();// 屏幕宽度
		window_height = wm.getDefaultDisplay().getHeight();// 屏幕高度

		pageViews = new ArrayList<View>();
		for (int i = 0; i < reg.length; i++) {
			SimpleDraweeView imageview = new SimpleDraweeView(MyMengMianActivity.this);
			imageview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			pageViews.add(imageview);
		}
		yema.setText("1" + "/" + reg.length);
		viewPager = (ViewPager) findViewById(R.id.guidePages);
		guidepageadapter = new GuidePageAdapter();
		viewPager.setAdapter(guidepageadapter);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());
		showPicture(0);
	}

	/**
	 * Loads photo i into its page view and updates the "current/total" counter; out-of-range
	 * indexes, including any index when the list is empty, do nothing.
	 */
	private void showPicture(int i) {
		// 没有图片时无可显示
		if (i < 0 || i >= pageViews.size()) {
			return;
		}
		currentpage = i;
		yema.setText((i + 1) + "/" + reg.length);
		SimpleDraweeView iv = (SimpleDraweeView) pageViews.get(i);
		if (reg[i].startsWith("http")) {
			iv.setImageURI(Uri.parse(reg[i]));
		} else {
			if (reg[i].contains("newimg")) {
				iv.setImageURI(Uri.parse(SystemConstant.imageurl + reg[i]));
			} else {
				iv.setImageURI(Uri.parse("file://" + reg[i]));
			}

		}

	}

	/**
	 * Camera file name for the photo in progress, set by doTakePhoto and read in onActivityResult.
	 */
	private String picName="";

	/**
	 * 浮动窗口 保存查看图片
	 */
	private void getPopupWindowInstance() {
		// A second call while a popup exists closes it and leaves the same instance in
		// mPopupWindow.
		if (null != mPopupWindow) {
			mPopupWindow.dismiss();
			return;
		}

		View popupWindow = LayoutInflater.from(this).inflate(R.layout.tupianbaocunpopup_window, null);

		TextView tv_baocun = (TextView) popupWindow.findViewById(R.id.baocun);
		tv_baocun.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
		mScreenHeight = getWindowManager().getDefaultDisplay().getHeight();
		// Size comes from screen width only; on a 1080-pixel-wide screen this is 810 by 303
		// pixels, since 1080 * 9 / 32 truncates 303.75.
		mPopupWindow = new PopupWindow(popupWindow, mScreenWidth * 3 / 4, mScreenWidth * 9 / 32);

		((TextView) popupWindow.findViewById(R.id.quxiao)).setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(android.view.View v) {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				// Undoes the 0.3 dimming the long press applied before showing the popup.
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
				mPopupWindow.dismiss();

			}
		});
		

	}





	/**
	 * Serves pageViews to the ViewPager by index and attaches the press-duration touch handling to
	 * each page as it is added.
	 */
	private class GuidePageAdapter extends PagerAdapter {
		public void clear() {
			pageViews.clear();
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			// If the list shrank below the position being destroyed, the view just before it is
			// removed instead, avoiding an index past the end.
			if (pageViews.size() <= arg1) {
				((ViewPager) arg0).removeView(pageViews.get(arg1 - 1));
			} else {
				((ViewPager) arg0).removeView(pageViews.get(arg1));
			}
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(pageViews.get(arg1));
			pageViews.get(arg1).setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {

					// Press time from DOWN to UP decides: under 100 ms closes the viewer, over
					// 1000 ms opens the popup, anything in between does nothing. DOWN is claimed
					// so UP arrives; the pager still intercepts swipes.
					switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						currentTimeMillisdown = System.currentTimeMillis();
						return true;
					case MotionEvent.ACTION_UP:
						currentTimeMillisnow = System.currentTimeMillis();
						if (currentTimeMillisnow - currentTimeMillisdown < 100) {
							// 快速点击关闭页面
							MyMengMianActivity.this.finish();
						} else if (currentTimeMillisnow - currentTimeMillisdown > 1 * 1000) {
							// 按住超过1秒视为长按
							// 弹出保存图片浮窗口
							WindowManager.LayoutParams lp = getWindow().getAttributes();
							lp.alpha = 0.3f;
							getWindow().setAttributes(lp);
							getPopupWindowInstance();
							mPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
						}
						// Both times are reset so a later UP without a matching DOWN does not
						// reuse an old press time.
						currentTimeMillisdown = 0;
						currentTimeMillisnow = 0;
						break;
					default:
						break;
					}

					// DOWN returns true above; UP and other events return false.
					return false;
				}
			});
			return pageViews.get(arg1);
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public void startUpdate(View arg0) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes the pager treat every page as gone on
			// notifyDataSetChanged and recreate it from pageViews.
			return POSITION_NONE;

		}

	}

	private class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Keeps the counter, currentpage and the shown image in step with swipes.
			showPicture(arg0);
		}
	}

	/**
	 * Builds a file name from the current time, stores it in picName and starts the camera through
	 * MediaUtil with request code CAMERA_WITH_DATA; a null intent means nothing is started.
	 */
	protected void doTakePhoto() {
		try {
			// 启动相机拍照，文件名去掉日期中的 - 和 :
			picName = getPhotoFileName();
			// Removing "-" and ":" leaves eight date digits, a space, six time digits and ".jpg".
			picName=picName.replace("-","");
			picName=picName.replace(":","");
			Intent intent = MediaUtil.takePhoto(this, picName);
			if (intent == null)
				return;
			startActivityForResult(intent, CAMERA_WITH_DATA);
		} catch (SecurityException e) {
			// 没有相机权限
			Toast.makeText(this, "调用相机失败,请检查权限是否开启", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(this, "调用相机失败,请从相册中选择图片上传", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Uses the current time in "yyyy-MM-dd HH:mm:ss" form, so two shots in the same second get the
	 * same name.
	 */
	public String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date) + ".jpg";
	}

	protected void doPickPhotoFromGallery1() {
		try {
		int count = 0;
		if (reg != null) {
			count = reg.length;
		}
			Intent selectIntent = new Intent(this, NewPhotoSelectActivity.class);
			// Tells the picker how many more photos fit under the five-photo cap.
			selectIntent.putExtra("canchoose", 5-count);
			startActivityForResult(selectIntent, PHOTO_PICKED_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "无法打开相册", Toast.LENGTH_LONG).show();
		}
	}
	ArrayList<String> newpiclist = new ArrayList<String>();
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker or camera leaves everything unchanged.
		if (resultCode != RESULT_CANCELED) {
			if (requestCode == PHOTO_PICKED_WITH_DATA) {
				try {
					
					Bundle bundle = data.getExtras();
					// The picker returns its chosen file paths under "fileurls"; an empty or
					// missing list starts no upload.
					newpiclist = bundle.getStringArrayList("fileurls");
					if (newpiclist != null && newpiclist.size() > 0) {
						shangchuan = true;
						shangchuangtupian();
					}

				} catch (Exception e) {
					System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
				}
			} else if (requestCode == CAMERA_WITH_DATA) {// 获取照相结束
				try {
					newpiclist = new ArrayList<String>();
					// The camera does not return a path here, so it is rebuilt from PHOTO_DIR and
					// the saved picName.
					String imgpath = PHOTO_DIR.getPath() +"/"+ picName;
					newpiclist.add(imgpath);
					shangchuan = true;
					shangchuangtupian();

				} catch (Exception e) {
					System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
				}

			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sets ImageFileService.flag and hands newpiclist to fileUpLoad with a callback that clears
	 * the flags and merges the returned paths.
	 */
	void shangchuangtupian() {
		ImageFileService.flag = true;
		fileUpLoad(new ICallBack() {

			@Override
			public void executeNew(Object result, int resultCode) {

			}

			@Override
			public void execute(Object result) {
				ImageFileService.flag = false;
				ArrayList<JSONObject> list = (ArrayList<JSONObject>) result;
				shangchuan = false;
				if (list != null && list.size() > 0) {
					for (JSONObject obj : list) {
						if (obj != null) {
							try {
								String url = "";
								if (obj.has("relativePath")) {
									url = obj.getString("relativePath");
									// The contains check keeps a path already in urlmap from being
									// added twice.
									if (!GongsiRenzhengActivity.urlmap.contains(url)) {
										GongsiRenzhengActivity.urlmap.add(url);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					}
					reg = new String[GongsiRenzhengActivity.urlmap.size()];
					for (int i = 0; i < GongsiRenzhengActivity.urlmap.size(); i++) {
						// Relative server paths get SystemConstant.imageurl prefixed so every
						// entry in reg is a full URL.
						if (GongsiRenzhengActivity.urlmap.get(i).startsWith("http")) {
							reg[i] = GongsiRenzhengActivity.urlmap.get(i);
						} else {
							reg[i] = SystemConstant.imageurl + GongsiRenzhengActivity.urlmap.get(i);
						}
					}
					if (reg != null) {
						pageViews = new ArrayList<View>();
						for (int i = 0; i < reg.length; i++) {
							SimpleDraweeView imageview = new SimpleDraweeView(MyMengMianActivity.this);
							imageview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
							pageViews.add(imageview);
						}
						guidepageadapter = new GuidePageAdapter();
						viewPager.setAdapter(guidepageadapter);
						showPicture(0);
					}
				}
			}
		});
	}

	private void fileUpLoad(final ICallBack callBack) {
		if (this.newpiclist.size() > 0) {
			ArrayList<String> inFilelist = new ArrayList<String>();
			for (int i = 0; i < newpiclist.size(); i++) {
				inFilelist.add(newpiclist.get(i));
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only the first key event counts, so holding back does not act again on repeats.
			if (event.getRepeatCount() == 0) {
				if (shangchuan) {
					Toast.makeText(this, "图片上传中", Toast.LENGTH_SHORT).show();
				} else {
					finish();
				}
			}
		}
		return false;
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


}
