/*
 * An Android screen for editing a description and up to three pictures, which it then hands back
 * to the calling screen. The text, the picture entries and the server paths arrive in the intent,
 * and each picture is shown in one of three slots. The user can remove a picture, open a viewer,
 * or add pictures from the camera or a gallery picker. Each added local picture is uploaded in the
 * background, and the returned relativePath values are collected in urlmap. tijiao returns the
 * description, list and urlmap only when the description is filled in and no upload is still
 * running; temp counts the free slots and decides which slot a new picture fills.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.httpservice.ImageFileService;
import com.bradadex.task.ImageFileAsyncTask;
import com.bradadex.util.ICallBack;
import com.bradadex.util.MediaUtil;
import com.bradadex.util.StringUtil;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FabuxXuqiuPicActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * tupian1 to tupian3 show the pictures in slots one to three; clicking tupian4 opens the
	 * camera or gallery choice.
	 */
	private SimpleDraweeView  tupian1,tupian2,tupian3,tupian4;
	/**
	 * pic1layout to pic3layout are shown only while their slot holds a picture; pic4layout is
	 * hidden whenever slot three is filled and shown again after any removal.
	 */
	private RelativeLayout fanhui_layout,pic1layout,pic2layout,pic3layout,pic4layout,quedinglayout;
	private ImageView removeimg1,removeimg2,removeimg3;
	private EditText mingzishuru1;
	private CommonLoadingView1 commonLoadingView;
	
	/**
	 * The gallery result is handled whatever its resultCode; the camera result is handled only on
	 * RESULT_OK.
	 */
	public static final int PHOTO_PICKED_WITH_DATA = 3021;
	private static final int CAMERA_WITH_DATA = 3023;
	/**
	 * The camera photo is expected in this directory under picName, and onActivityResult rebuilds
	 * its path from both.
	 */
	public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH+"PHOTO");
	/**
	 * Free slots: it starts at 3, drops by one per picture shown or added, and rises by one per
	 * removal. For example, an incoming list of one entry leaves 2, so the next picture goes into
	 * slot two.
	 */
	private int temp=3;
	/**
	 * Picture entries in slot order: either http URLs, which are only displayed, or local file
	 * paths, which are uploaded.
	 */
	private ArrayList<String> list = new ArrayList<String>();
	private boolean tupianshangchuan = false;// 图片上传
	/**
	 * Number of upload rounds whose callback has not yet run.
	 */
	private int shangchuanzhong = 0;
	
	/**
	 * Removals take the same index from urlmap as from list, so its order is treated as matching
	 * list.
	 */
	public ArrayList<String> urlmap = new ArrayList<String>();
	/**
	 * Local paths already handed to an upload task, so a later round does not send them again; a
	 * failed path is removed so it can be retried.
	 */
	private ArrayList<String> aleary = new ArrayList<String>();
	/**
	 * 照片名称
	 */
	private String picName = "";
	/**
	 * picName is saved so that, if the screen is recreated while the camera app is open,
	 * onActivityResult still builds the right photo path.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("picName", picName);
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			picName = savedInstanceState.getString("picName", picName);
		}
		setContentView(R.layout.fabupic);
		BradaDexApplication.add(this);
		findviews();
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
	
	/**
	 * Binds the views and click listeners, then fills the slots from the intent; the caller must
	 * pass the list extra, since a null list makes list.size() throw.
	 */
	private void findviews() {
		fanhui_layout = (RelativeLayout) findViewById(R.id.fanhui_layout);
		fanhui_layout.setOnClickListener(this);
		quedinglayout = (RelativeLayout) findViewById(R.id.quedinglayout);
		quedinglayout.setOnClickListener(this);
		
		mingzishuru1 = (EditText) findViewById(R.id.mingzishuru1);
		
		pic1layout = (RelativeLayout) findViewById(R.id.pic1layout);
		tupian1 = (SimpleDraweeView) findViewById(R.id.tupian1);	
		removeimg1 = (ImageView) findViewById(R.id.removeimg1);
		removeimg1.setOnClickListener(this);
		pic1layout.setOnClickListener(this);
		
		pic2layout = (RelativeLayout) findViewById(R.id.pic2layout);
		tupian2 = (SimpleDraweeView) findViewById(R.id.tupian2);	
		removeimg2 = (ImageView) findViewById(R.id.removeimg2);
		removeimg2.setOnClickListener(this);
		pic2layout.setOnClickListener(this);
		
		pic3layout = (RelativeLayout) findViewById(R.id.pic3layout);
		tupian3 = (SimpleDraweeView) findViewById(R.id.tupian3);	
		removeimg3 = (ImageView) findViewById(R.id.removeimg3);
		removeimg3.setOnClickListener(this);
		pic3layout.setOnClickListener(this);
		
		pic4layout = (RelativeLayout) findViewById(R.id.pic4layout);
		tupian4 = (SimpleDraweeView) findViewById(R.id.tupian4);	
		tupian4.setOnClickListener(this);
		
		String miaosu = getIntent().getStringExtra("miaosu");
		mingzishuru1.setText(miaosu);
		list = getIntent().getStringArrayListExtra("list");
		urlmap = getIntent().getStringArrayListExtra("urlmap");
		for (int i = 0; i < list.size(); i++) {
			String fu = list.get(i);
			if (fu != null) {
				if (fu.startsWith("http")) {
					if (i == 0) {
						pic1layout.setVisibility(View.VISIBLE);
						try {
							Uri uri = Uri.parse(fu.trim());
							tupian1.setImageURI(uri);
						} catch (Exception e) {
						}
					} else if (i == 1) {
						pic2layout.setVisibility(View.VISIBLE);
						try {
							Uri uri = Uri.parse(fu.trim());
							tupian2.setImageURI(uri);
						} catch (Exception e) {
						}
					} else if (i == 2) {
						pic3layout.setVisibility(View.VISIBLE);
						try {
							Uri uri = Uri.parse(fu.trim());
							tupian3.setImageURI(uri);
						} catch (Exception e) {
						}
						pic4layout.setVisibility(View.GONE);
					}
				} else {
					if (i == 0) {
						pic1layout.setVisibility(View.VISIBLE);
						try {
							Uri uri = Uri.parse("file://"+fu);
							tupian1.setImageURI(uri);
						} catch (Exception e) {
						}
					} else if (i == 1) {
						pic2layout.setVisibility(View.VISIBLE);
						try {
							Uri uri = Uri.parse("file://" + fu);
							tupian2.setImageURI(uri);
						} catch (Exception e) {
						}
					} else if (i == 2) {
						pic3layout.setVisibility(View.VISIBLE);
						try {
							Uri uri = Uri.parse("file://" + fu);
							tupian3.setImageURI(uri);
						} catch (Exception e) {
						}
						pic4layout.setVisibility(View.GONE);
					}
				}
			}
		}
		// For example, an incoming list of two entries leaves temp at 1, so only slot three
		// remains free.
		temp = temp - list.size();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.fanhui_layout:
			finish();
			break;
		case R.id.tupian4:
			show();
			break;
		case R.id.pic1layout:
		case R.id.pic2layout:
		case R.id.pic3layout:
			// Whichever slot is clicked, the viewer receives every entry as the array reg.
			Intent intent = new Intent(this, ViewPagerActivityFor4SDian.class);
			String[] reg = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				reg[i] = list.get(i);
			}
			intent.putExtra("reg", reg);
			startActivity(intent);
			break;
		case R.id.quedinglayout:
			tijiao();
			break;
		// Removing the first picture hides every slot, then redraws the remaining entries from
		// slot one. For example, [a, b, c] becomes [b, c], with b in slot one, c in slot two and
		// slot three hidden.
		case R.id.removeimg1:
			if (list.size() > 0) {
				list.remove(0);
				pic1layout.setVisibility(View.GONE);
				pic2layout.setVisibility(View.GONE);
				pic3layout.setVisibility(View.GONE);
				pic4layout.setVisibility(View.VISIBLE);
				temp = temp + 1;
			}
			if (urlmap.size() > 0) {
				// 删除
				urlmap.remove(0);
			}
			if (list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).startsWith("http")) {
						if (i == 0) {
							pic1layout.setVisibility(View.VISIBLE);
							try {
								Uri uri = Uri.parse(list.get(i));
								tupian1.setImageURI(uri);
							} catch (Exception e) {
							}
						} else if (i == 1) {
							pic2layout.setVisibility(View.VISIBLE);
							try {
								Uri uri = Uri.parse(list.get(i));
								tupian2.setImageURI(uri);
							} catch (Exception e) {
							}
						}
					} else {
						if (i == 0) {
							pic1layout.setVisibility(View.VISIBLE);
							try {
								Uri uri = Uri.parse("file://" + list.get(i));
								tupian1.setImageURI(uri);
							} catch (Exception e) {
							}
						} else if (i == 1) {
							pic2layout.setVisibility(View.VISIBLE);
							try {
								Uri uri = Uri.parse("file://" + list.get(i));
								tupian2.setImageURI(uri);
							} catch (Exception e) {
							}
						}
					}
				}
			}
			break;
			
		// The former third picture moves into slot two, and slot three stays hidden.
		case R.id.removeimg2:
			if (list.size() > 1) {
				list.remove(1);
				pic2layout.setVisibility(View.GONE);
				pic3layout.setVisibility(View.GONE);
				pic4layout.setVisibility(View.VISIBLE);
				temp = temp + 1;
			}
			if (urlmap.size() > 1) {
				// 删除
				urlmap.remove(1);
			}
			if (list.size() > 1) {
				if (list.get(1).startsWith("http")) {
					pic2layout.setVisibility(View.VISIBLE);
					try {
						Uri uri = Uri.parse(list.get(1));
						tupian2.setImageURI(uri);
					} catch (Exception e) {
					}
				} else {
					pic2layout.setVisibility(View.VISIBLE);
					try {
						Uri uri = Uri.parse("file://" + list.get(1));
						tupian2.setImageURI(uri);
					} catch (Exception e) {
					}
				}
			}
			break;
		// The third picture is last, so only its slot is hidden and nothing moves.
		case R.id.removeimg3:
			if (list.size() > 2) {
				list.remove(2);
				pic3layout.setVisibility(View.GONE);
				pic4layout.setVisibility(View.VISIBLE);
				temp = temp + 1;
			}
			if (urlmap.size() > 2) {
				// 删除
				urlmap.remove(2);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * An empty description or a running upload only shows a toast and keeps the screen open.
	 */
	private void tijiao() {
		// 点击确定以后
		if (mingzishuru1.getText().toString().equals("")) {
			Toast.makeText(context, "请先填写描述信息", Toast.LENGTH_SHORT).show();
		} else if (tupianshangchuan) {
			Toast.makeText(context, "图片上传中请稍后", Toast.LENGTH_SHORT).show();
		} else {

			Intent intent = new Intent();
			intent.putExtra("miaosu", mingzishuru1.getText().toString());
			intent.putStringArrayListExtra("list", list);
			intent.putStringArrayListExtra("urlmap", urlmap);
			// The caller reads the returned extras under result code 1032.
			setResult(1032, intent);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		urlmap.clear();
		super.onDestroy();
	}


	/**
	 * Choice 0 takes a photo, but only when external storage is mounted; choice 1 opens the
	 * picker. An exception while building the dialog is swallowed.
	 */
	private void show() {
		try {
			DialogHelper.createPhotoDialog(this,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							switch (which) {
							case 0:
								String status = Environment.getExternalStorageState();
								if (status.equals(Environment.MEDIA_MOUNTED)) { // 判断是否有SD卡
									doTakePhoto();
								}else{
									Toast.makeText(BaseActivity.context, "没有SD卡", Toast.LENGTH_LONG).show();
								}
								break;
							case 1:
								doPickPhotoFromGallery();
								break;
							}
						}
					}).show();
		} catch (Exception e1) {
		}
	}
	
	protected void doPickPhotoFromGallery() {
		try {
			Intent intent = new Intent(this, NewPhotoSelectActivity.class);
			// canchoose tells the picker how many free slots remain.
			intent.putExtra("canchoose", temp);
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "无法打开相册", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String userSelectPath;
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PHOTO_PICKED_WITH_DATA) {// 相册
			try {
				// If data or its extras are null, the exception is caught and only printed, so
				// nothing is added and no upload starts.
				ArrayList<String> selectedItems = data.getExtras().getStringArrayList("fileurls");
				if (selectedItems!=null) {
					for (int i = 0; i < selectedItems.size(); i++) {// 以下是拼接图片路径
						String fu = selectedItems.get(i);
						if (fu != null) {
							// The starting slot follows temp: 3 fills slots one to three by index,
							// 2 fills slots two and three, and 1 puts every item in slot three.
							// For example, with temp 2 and two picks, they land in slots two and
							// three and temp ends at 0.
							if (temp == 3) {
								if (i == 0) {
									pic1layout.setVisibility(View.VISIBLE);
									try {
										Uri uri = Uri.parse("file://" + fu);
										tupian1.setImageURI(uri);
									} catch (Exception e) {
									}
									list.add(fu);
								} else if (i == 1) {
									pic2layout.setVisibility(View.VISIBLE);
									try {
										Uri uri = Uri.parse("file://" + fu);
										tupian2.setImageURI(uri);
									} catch (Exception e) {
									}
									list.add(fu);
								} else if (i == 2) {
									pic3layout.setVisibility(View.VISIBLE);
									try {
										Uri uri = Uri.parse("file://" + fu);
										tupian3.setImageURI(uri);
									} catch (Exception e) {
									}
									pic4layout.setVisibility(View.GONE);
									list.add(fu);
								}
							} else if (temp == 2) {
								if (i == 0) {
									pic2layout.setVisibility(View.VISIBLE);
									try {
										Uri uri = Uri.parse("file://" +fu);
										tupian2.setImageURI(uri);
									} catch (Exception e) {
									}
									list.add(fu);
								} else if (i == 1) {
									pic3layout.setVisibility(View.VISIBLE);
									try {
										
										Uri uri = Uri.parse("file://" + fu);
										tupian3.setImageURI(uri);
									} catch (Exception e) {
									}
									pic4layout.setVisibility(View.GONE);
									list.add(fu);
								}
							} else if (temp == 1) {
								pic3layout.setVisibility(View.VISIBLE);
								try {
									Uri uri = Uri.parse("file://" + fu);
									tupian3.setImageURI(uri);
								} catch (Exception e) {
								}
								pic4layout.setVisibility(View.GONE);
								list.add(fu);
							}
						}
					}
					// Subtracts every selected item, including null ones that were not added.
					temp = temp - selectedItems.size();
				}
				// Runs even when selectedItems is null, starting an upload for any pending local
				// entries.
				shangchuangtupian();
			} catch (Exception e) {
				System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
			}
		} else if (requestCode == CAMERA_WITH_DATA && resultCode == RESULT_OK) {
			// The photo is put into the first free slot, chosen by temp as in the gallery branch,
			// and counts as one used slot.
			try {
				userSelectPath = PHOTO_DIR.getPath() + "/" + picName;
				if (temp == 3) {
					pic1layout.setVisibility(View.VISIBLE);
					try {
						Uri uri = Uri.parse("file://" + userSelectPath);
						tupian1.setImageURI(uri);
					} catch (Exception e) {
					}
					list.add(userSelectPath);
				} else if (temp == 2) {
					pic2layout.setVisibility(View.VISIBLE);
					try {
						Uri uri = Uri.parse("file://" + userSelectPath);
						tupian2.setImageURI(uri);
					} catch (Exception e) {
					}
					list.add(userSelectPath);
				} else if (temp == 1) {
					pic3layout.setVisibility(View.VISIBLE);
					try {
						Uri uri = Uri.parse("file://" + userSelectPath);
						tupian3.setImageURI(uri);
					} catch (Exception e) {
					}
					pic4layout.setVisibility(View.GONE);
					list.add(userSelectPath);
				}
				temp = temp - 1;
				shangchuangtupian();
			} catch (Exception e) {
				System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
			}
		}
	}
	
	/**
	 * Each call starts one upload round and adds one to shangchuanzhong; ImageFileService.flag is
	 * set while any round runs and is cleared together with tupianshangchuan by the last callback.
	 */
	void shangchuangtupian() {
		if (list.size() > 0) {
			// Stays true until the callback of the last running upload runs. While it is true,
			// tijiao refuses to return the result.
			tupianshangchuan = true;
			shangchuanzhong++;
			ImageFileService.flag = true;
			fileUpLoad(new ICallBack() {
				@Override
				public void execute(Object obj) {
					// Server paths already in urlmap are skipped, so a path is never added twice.
					ArrayList<JSONObject> result = (ArrayList<JSONObject>) obj;
					if (result != null && result.size() > 0) {
						for (JSONObject json : result) {
							if (json != null) {
								try {
									if (json.has("relativePath")) {
										// This local temp hides the temp field inside the loop.
										String temp = json.getString("relativePath");
										if (!urlmap.contains(temp)) {
											urlmap.add(temp);
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// Decrements even when the result is null or empty, so a failed round still
					// lets tijiao return later.
					shangchuanzhong--;
					if (shangchuanzhong == 0) {
						ImageFileService.flag = false;
						tupianshangchuan = false;
					}
				}

				@Override
				public void executeNew(Object obj, int temp) {

				}
			});
		}
	}
	
	/**
	 * Sends only local entries that are not empty, not "blank", not http and not already in
	 * aleary. Each is marked in aleary before the task starts, so an overlapping round skips it.
	 */
	private void fileUpLoad(final ICallBack callBack)// 图片上传
	{
		if (list.size() > 0) {

			final ArrayList<String> picturs = new ArrayList<String>();
			for (int i = 0; i < list.size(); i++) {
				String p = list.get(i);
				if (!aleary.contains(p)
						&& !StringUtil.getNull(p).equals("")
						&& !p.equals("blank")
						&& !p.startsWith("http")) {
					aleary.add(p);
					picturs.add(p);
				}
			}
			ImageFileAsyncTask task = new ImageFileAsyncTask(context,false) {
				@Override
				protected void onPostExecute(ArrayList<JSONObject> result) {
					super.onPostExecute(result);
					// A picture whose upload failed is sent again with the next upload.
					for (int i = 0; i < picturs.size(); i++) {
						// Results are read by the same index as picturs; a null result, a null
						// entry or a missing relativePath puts that path back into the unsent
						// pool.
						if (result == null || result.get(i) == null || !result.get(i).has("relativePath")) {
							aleary.remove(picturs.get(i));
						}
					}
					callBack.execute(result);
				}
			};
			// The task also runs when picturs is empty, and its callback still finishes the round.
			task.execute(picturs);
		}
	}
	
	protected void doTakePhoto() {
		try {
			// The timestamp name has its dashes and colons removed, so yyyy-MM-dd HH:mm:ss.jpg
			// becomes yyyyMMdd HHmmss.jpg with the space kept.
			picName = getPhotoFileName();
			picName = picName.replace("-", "");
			picName = picName.replace(":", "");
			Intent imageCaptureIntent = MediaUtil.takePhoto(this, picName);
			// When no capture intent is returned, the camera is not started and no result arrives.
			if (imageCaptureIntent != null) {
				startActivityForResult(imageCaptureIntent, CAMERA_WITH_DATA);
			}
		} catch (SecurityException e) {
			// A SecurityException gets a permission hint; any other failure suggests using the
			// gallery.
			Toast.makeText(this, "调用相机失败,请检查权限是否开启", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(this, "调用相机失败,请从相册中选择图片上传", Toast.LENGTH_SHORT).show();
		}
	}

	
	/**
	 * The name has one-second resolution, so two photos taken within the same second get the same
	 * name.
	 */
	public String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date) + ".jpg";
	}
}
