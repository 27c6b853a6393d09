/*
 * Shows a car's large pictures in a full-screen gallery. onCreate reads the CarDetailModel passed
 * under "cardetailmodel", fills an ImageExtAdapter with its big picture list, and records the
 * screen size in ImageUtil and in static fields. onTouch implements two-finger pinch scaling:
 * pointer-down measures the starting distance, each move resizes the selected gallery view from
 * the change in distance, and pointer-up ends the gesture. The gesture state lives in fields
 * shared across touch events, and GalleryChangeListener resets it when a picture is selected.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.hx.ui.R;
import com.bradadex.adapter.AsyncImageLoader;
import com.bradadex.adapter.ImageAdapter;
import com.bradadex.adapter.ImageExtAdapter;
import com.bradadex.model.CarDetailModel;
import com.bradadex.util.ImageUtil;
import com.bradadex.view.MyGalleryExt;
import com.bradadex.view.MyImageViewExt;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

public class MyGalleryExtActivity extends Activity implements
		View.OnTouchListener, AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory {

	private MyGalleryExt gallery;
	private Button btn_back;
	private AsyncImageLoader imageloader;
	private ImageExtAdapter adapter;
	private CarDetailModel cardetailmodel;

	/**
	 * Gesture state kept between onTouch calls; beforeLenght is the baseline distance each move is
	 * compared against.
	 */
	float beforeLenght = 0.0f; // 两触点距离
	float afterLenght = 0.0f; // 两触点距离
	boolean isScale = false;
	/**
	 * Multiplies the 480 by 854 base size given to the selected view.
	 */
	float currentScale = 1.0f; // 当前的缩放比例

	/**
	 * Public statics, set at the end of onCreate.
	 */
	public static int screenHeight; // 屏幕高度
	public static int screenWidth; // 屏幕宽度

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.gallery_car_pictures_ios);

		gallery = (MyGalleryExt) findViewById(R.id.small_gallery);
		gallery.setAdapter(new ImageAdapter(this));
		btn_back = (Button) findViewById(R.id.btnback);

		registerForContextMenu(gallery);

		imageloader = new AsyncImageLoader(true);

		// If the intent carries no model, the gallery keeps the adapter set here, with no list
		// added.
		gallery = (MyGalleryExt) findViewById(R.id.small_gallery);
		gallery.setVerticalFadingEdgeEnabled(false);
		gallery.setHorizontalFadingEdgeEnabled(false);
		gallery.setAdapter(new ImageExtAdapter(this));

		cardetailmodel = (CarDetailModel) getIntent().getSerializableExtra(
				"cardetailmodel");

		adapter = new ImageExtAdapter(this);
		if (cardetailmodel != null) {
			adapter.addList(cardetailmodel.getBigPicList());
			gallery.setAdapter(adapter);
		}

		// 获取屏幕宽高
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Stored in ImageUtil's static fields for other code that sizes images.
		ImageUtil.displaywidth = dm.widthPixels;
		ImageUtil.displayheight = dm.heightPixels;

		// Button返回事件
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyGalleryExtActivity.this.finish();
			}

		});

		screenWidth = this.getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		screenHeight = this.getWindow().getWindowManager().getDefaultDisplay()
				.getHeight();
	}

	/**
	 * postion indexes getBigPicList, so cardetailmodel must be non-null and postion within the
	 * list.
	 */
	private void showPicture(MyImageViewExt v, int postion) {

		final MyImageViewExt fv = v;
		final ProgressDialog progressDialog = ProgressDialog.show(this, "提示...",
				"加载中...", true, false);

		Drawable d = imageloader.loadDrawable(cardetailmodel.getBigPicList()
				.get(postion), new AsyncImageLoader.ImageCallback() {

			public void imageLoaded(Drawable drawable, String imageUrl) {
				if (fv != null) {
					fv.setImageDrawable(drawable);
				}

				progressDialog.dismiss();
			}

		});
		// A drawable returned at once closes the dialog here; otherwise it stays up until
		// imageLoaded dismisses it.
		if (d != null) {
			progressDialog.dismiss();
		}

	}

	public boolean onTouch(View v, MotionEvent event) {
		// ACTION_MASK strips the pointer index, so pointer-down and pointer-up match for any
		// finger.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		// 多点触碰
		case MotionEvent.ACTION_POINTER_DOWN:
			beforeLenght = spacing(event);
			// A distance of 5 px or less does not start scaling, so nearly coincident pointers are
			// ignored.
			if (beforeLenght > 5f) {
				isScale = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (isScale) {
				afterLenght = spacing(event);
				if (afterLenght < 5f)
					break;
				// Example: baseline 200 and new distance 627 give a gap of 427, so scaleRate is
				// 427/854 = 0.5 and currentScale goes from 1.0 to 1.5. The selected view is then
				// laid out at 720 by 1281.
				float gapLenght = afterLenght - beforeLenght;
				if (gapLenght == 0) {
					break;
				} else if (Math.abs(gapLenght) > 5f) {
					float scaleRate = gapLenght / 854f; // 此处控制放缩程度
					Animation myAnimation_Scale = new ScaleAnimation(currentScale,
							currentScale + scaleRate, currentScale, currentScale
									+ scaleRate, Animation.RELATIVE_TO_SELF,  
		                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f); 
					myAnimation_Scale.setDuration(100);
					myAnimation_Scale.setFillAfter(true);
					myAnimation_Scale.setFillEnabled(true);

					currentScale = currentScale + scaleRate;
					gallery
							.getSelectedView()
							.setLayoutParams(
									new Gallery.LayoutParams(
											(int) (480 * currentScale),
											(int) (854 * currentScale)));
					// Moving the baseline makes each step incremental; gaps of 5 or less keep the
					// old baseline, so small moves add up until they pass the threshold.
					beforeLenght = afterLenght;
				}
				// While scaling, move events are consumed.
				return true;
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			isScale = false;
			break;
		default:
			break;
		}
		return false;
	}

	// 计算两点距离
	private float spacing(MotionEvent event) {
		// Uses pointers 0 and 1, so two pointers must be down. onTouch calls this only on
		// pointer-down or while isScale is set, and pointer-up clears isScale.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	public void onItemSelected(AdapterView<?> adapter, View view, int pos,
			long l) {}

	public void onNothingSelected(AdapterView<?> adapter) {
	}

	public View makeView() {
		// ViewSwitcher factory: each view fills its parent and fits its image centred.
		MyImageViewExt i = new MyImageViewExt(this); 
		i.setScaleType(ImageView.ScaleType.FIT_CENTER); 
		i.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT)); 
        return i; 
	}

	private class GalleryChangeListener implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// A newly selected picture starts at scale 1.0 with no gesture in progress.
			currentScale = 1.0f;
			isScale = false;
			beforeLenght = 0.0f;
			afterLenght = 0.0f;
		}

		public void onNothingSelected(AdapterView<?> parent) {

		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the matching calls in onPause.
		XGPushManager.onActivityStarted(this);
		StatService.onResume(this);
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		XGPushManager.onActivityStoped(this);
		StatService.onPause(this);
	}
}
