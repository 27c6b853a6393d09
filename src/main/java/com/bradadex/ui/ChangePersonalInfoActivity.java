/*
 * Shows the signed-in user's profile (avatar, mobile, name, signature, linked account, company and
 * membership) as loaded from the server, and lets the user replace the avatar with a gallery pick
 * or a camera shot. Each onResume calls getdata unless an avatar change is in progress; getdata
 * parses the reply into user1 and myUserInfo and posts setvalues to fill the views. Tapping the
 * avatar sets shangchuan, so returning from the picker or camera does not reload and overwrite the
 * local preview. onActivityResult previews the chosen file, then savehead uploads it through
 * fileUpLoad and sends the resulting server path in a save request.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.liao.GifView;
import com.easemob.chatuidemo.domain.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.httpservice.ImageFileService;
import com.bradadex.model.MyUserInfo;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.task.ImageFileAsyncTask;
import com.bradadex.util.ICallBack;
import com.bradadex.util.ImageUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.LoadingDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick switch serves every row and both avatar popups, because findviews registers this
 * activity as their listener.
 */
public class ChangePersonalInfoActivity extends BaseActivity implements View.OnClickListener {
	private SimpleDraweeView touxiangbg;//头像
	private RelativeLayout touxianglayout;
	private RelativeLayout fanhuilayout;
	private TextView shoujihaoma;//手机号码
	private RelativeLayout xingminglayout;
	private TextView yirenzheng;//认证
	private TextView xingming;
	private RelativeLayout gerenqianminglayout;
	private TextView qianmingtext;//签名名称
	private RelativeLayout guanlianlayout;
	private TextView guanliantext;//关联账号
	private RelativeLayout gongsilayout;
	private TextView yirenzheng1;//认证
	private TextView gongsitext;//公司名称
	private RelativeLayout xiayibu;
	private ImageView renzhengtubiao;
	private RelativeLayout shoujilayout;
	private RelativeLayout paizhaoshangchuanlayout;
	private TextView biaotitupian;//标题
	private RelativeLayout xiangcelayout;
	private RelativeLayout paizhaolayout;//拍照
	private RelativeLayout quxiaolayout;//取消
	private RelativeLayout genghuanlayout;//更换头像
	private TextView biaoti;
	private RelativeLayout quxiaolayout1;//取消
	private RelativeLayout paizhaogenggailayout;
	private SimpleDraweeView yuantu;
	private RelativeLayout huiyuanlayout;
	private TextView kaitongtext;
	private ImageView renzhengtubiao1;
	private TextView biaotibianji;
	
	private User user1 ;
	/**
	 * Avatar address as the server returned it, or the full URL after a tap or an upload. When it
	 * is empty, an avatar tap opens the source chooser instead of the preview popup.
	 */
	private String touxiangpic = "";
	
	/**
	 * Request codes that onActivityResult uses to tell a gallery result from a camera result;
	 * PHOTO_DIR is where doTakePhoto asks the camera to write.
	 */
	public static final int PHOTO_PICKED_WITH_DATA = 3021;
	private static final int CAMERA_WITH_DATA = 3023;
	public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH + "PHOTO");
	
	/**
	 * True while an avatar change is under way, so onResume skips getdata; it is cleared by either
	 * cancel button and once the upload result arrives.
	 */
	private boolean shangchuan = false;
	private MyUserInfo myUserInfo;
	/**
	 * Overwritten in findviews by the "vipstate" intent extra, so it is null when the caller sent
	 * none.
	 */
	private String vipstate="0";// 会员状态0没开通，1开通了
	private GifView gf2;
	private ArrayList<String> aleary = new ArrayList<String>();

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changegerenziliaonew);
		findviews();
	}

	/**
	 * Views inside the two popups are looked up within their own layouts, and each tappable row
	 * gets this activity as its click listener.
	 */
	private void findviews() {
		gf2 = (GifView) findViewById(R.id.gif22);
		gf2.setGifImage(R.drawable.myself);
		gf2.setGifImageType(GifView.GifImageType.COVER);
		// 返回
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		touxianglayout = (RelativeLayout) findViewById(R.id.touxianglayout);
		touxiangbg = (SimpleDraweeView) findViewById(R.id.touxiangbg);
		touxianglayout.setOnClickListener(this);
		shoujilayout = (RelativeLayout) findViewById(R.id.shoujilayout);
		shoujihaoma = (TextView)findViewById(R.id.shoujihaoma);
		shoujilayout.setOnClickListener(this);
		xingminglayout = (RelativeLayout) findViewById(R.id.xingminglayout);
		yirenzheng = (TextView) findViewById(R.id.yirenzheng);
		renzhengtubiao = (ImageView) findViewById(R.id.renzhengtubiao);
		xingming = (TextView)findViewById(R.id.xingming);
		xingminglayout.setOnClickListener(this);
		gerenqianminglayout = (RelativeLayout) findViewById(R.id.gerenqianminglayout);
		qianmingtext = (TextView) findViewById(R.id.qianmingtext);
		gerenqianminglayout.setOnClickListener(this);
		guanlianlayout = (RelativeLayout) findViewById(R.id.guanlianlayout);
		guanliantext = (TextView) findViewById(R.id.guanliantext);
		guanlianlayout.setOnClickListener(this);
		gongsilayout = (RelativeLayout) findViewById(R.id.gongsilayout);
		yirenzheng1 = (TextView) findViewById(R.id.yirenzheng1);
		renzhengtubiao1 = (ImageView) findViewById(R.id.renzhengtubiao1);
		gongsitext = (TextView) findViewById(R.id.gongsitext);
		gongsilayout.setOnClickListener(this);
		xiayibu = (RelativeLayout) findViewById(R.id.xiayibu);
		xiayibu.setOnClickListener(this);
		paizhaoshangchuanlayout = (RelativeLayout) findViewById(R.id.paizhaoshangchuanlayout);
		biaotitupian = (TextView) paizhaoshangchuanlayout.findViewById(R.id.biaotitupian);
		xiangcelayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.xiangcelayout);
		paizhaolayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.paizhaolayout);
		quxiaolayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.quxiaolayout);
		xiangcelayout.setOnClickListener(this);
		paizhaolayout.setOnClickListener(this);
		quxiaolayout.setOnClickListener(this);
		
		paizhaogenggailayout = (RelativeLayout) findViewById(R.id.paizhaogenggailayout);
		biaotibianji = (TextView)paizhaogenggailayout.findViewById(R.id.biaotibianji);
		yuantu = (SimpleDraweeView) paizhaogenggailayout.findViewById(R.id.yuantu);
		genghuanlayout = (RelativeLayout) paizhaogenggailayout.findViewById(R.id.genghuanlayout);
		quxiaolayout1 = (RelativeLayout) paizhaogenggailayout.findViewById(R.id.quxiaolayout1);
		genghuanlayout.setOnClickListener(this);
		quxiaolayout1.setOnClickListener(this);
		huiyuanlayout = (RelativeLayout) findViewById(R.id.huiyuanlayout);
		kaitongtext = (TextView) findViewById(R.id.kaitongtext);
		huiyuanlayout.setOnClickListener(this);
		vipstate= getIntent().getStringExtra("vipstate");
		// Only the exact string "1" shows the membership as opened; null or any other value shows
		// it as not opened.
		if (vipstate!=null&&vipstate.equals("1")) {
			kaitongtext.setText("已开通");
		} else {
			kaitongtext.setText("未开通");
		}
		
		applyFont(context,findViewById(R.id.ziliaoxiugai));
		setfont1(shoujihaoma);
		setfont1(xingming);
		setfont1(yirenzheng);
		setfont1(qianmingtext);
		setfont1(guanliantext);
		setfont1(yirenzheng1);
		setfont1(gongsitext);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs on return from the picker or camera, and a reload there would replace
		// the local preview with the old server avatar.
		if (!shangchuan) {
			getdata();
		}
	}

	/**
	 * Shows the GIF loader and sends a GET with appmobile and apptoken; the callback's execute
	 * receives the raw response body. Every view change in the callback goes through handler.post,
	 * so it runs on that handler's thread rather than the thread that delivers the response.
	 */
	private void getdata() {
		gf2.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(ChangePersonalInfoActivity.this,
								   "http://203.0.113.10/mobile/getappuserinfo.json", 
								   params,
								   CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

			@Override
			public void executeSuccess() {
			}

			@Override
			public void executeFailure(String message) {
			}

			@Override
			public void execute(String token) {
				JsonObject jsonobject = JsonUtil
						.jsonToGoogleJsonObject(token);
				if (jsonobject != null && jsonobject.has("message")) {
					// Gson's toString on a string element keeps the JSON quotes, so the check
					// compares against a quoted literal.
					if (jsonobject.get("message").toString()
							.equals("\"success\"")) {
						handler.post(new Runnable() {
							
							@Override
							public void run() {
								gf2.setVisibility(View.GONE);
							}
						});
						// Each missing key leaves the earlier user1 or myUserInfo in place, so a
						// partial reply can mix fresh and stale data.
						if (jsonobject.has("appUser")) {
							String data = jsonobject.get("appUser").toString();
							user1 = (User) JsonUtil.jsonToBean(data, User.class);
						}
						if (jsonobject.has("user")) {
							String userinfo = jsonobject.get("user").toString();
							myUserInfo = (MyUserInfo) JsonUtil.jsonToBean(
									userinfo, MyUserInfo.class);
						}
						// Posted only after both objects are parsed, so setvalues sees them
						// together.
						handler.post(new Runnable() {

							@Override
							public void run() {
								setvalues();
							}
						});
					} else {
						// A well-formed reply whose message is not success only hides the loader;
						// the load-failed toast appears only when the body does not parse or has
						// no message.
						handler.post(new Runnable() {
							
							@Override
							public void run() {
								gf2.setVisibility(View.GONE);
							}
						});
					}
				} else {
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							gf2.setVisibility(View.GONE);
							Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		});

	}

	/**
	 * Reloads after the toast so the avatar view drops the local preview and shows the photo the
	 * server still holds.
	 */
	private void onSaveHeadFailed() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, "头像保存失败", Toast.LENGTH_SHORT).show();
				getdata();
			}
		});
	}

	private void setvalues() {
		// Does nothing until user1 is loaded. An empty name, mobile or photo keeps whatever the
		// layout already shows, while signature, link and verification always get a text.
		if (user1 != null) {
			
			// 头像
			touxiangpic = user1.getPhoto();
			if (touxiangpic != null && !touxiangpic.equals("")) {
				// A bad avatar string is swallowed here and the previous image stays.
				try {
                    Uri uri = Uri.parse(touxiangpic.trim());
                    touxiangbg.setImageURI(uri);
                } catch (Exception e) {
                }
			}
			// 姓名
			String name = user1.getName();
			if (name != null && !name.equals("")) {
				xingming.setText(name);
			}
			// 手机号码
			String mobile = user1.getMobile();
			if (mobile != null && !mobile.equals("")) {
				shoujihaoma.setText(mobile);
			}
			// 个性签名
			String signature = user1.getSignature();
			if (signature != null && !signature.equals("")) {
				qianmingtext.setText(signature);
			} else {
				qianmingtext.setText("今天心情不错");
			}
			// 关联账号
			String bind = user1.getBind();
			String loginname = user1.getLoginname();
			// bind "1" means linked: the login name shows and the company row appears. "0" means
			// pending review. null or any other value means not linked, and the company row is
			// hidden in both of these cases.
			if (bind != null) {
				if (bind.equals("1")) {
					guanliantext.setText(loginname);
					gongsilayout.setVisibility(View.VISIBLE);
				} else if (bind.equals("0")) {
					guanliantext.setText("待审核账号:" + loginname);
					gongsilayout.setVisibility(View.GONE);
				} else {
					guanliantext.setText("尚未关联华夏账号");
					gongsilayout.setVisibility(View.GONE);
				}
			} else {
				guanliantext.setText("尚未关联华夏账号");
				gongsilayout.setVisibility(View.GONE);
			}
			// 个人认证
			String verifystate = user1.getVerifyState();
			// "-1" failed, "0" under review, "1" verified; any other non-empty value leaves the
			// label as it was, and null or empty shows not verified.
			if (verifystate != null && !verifystate.equals("")) {
				if (verifystate.equals("-1")) {
					yirenzheng.setText("认证失败");
				} else if (verifystate.equals("0")) {
					yirenzheng.setText("审核中");
				} else if (verifystate.equals("1")) {
					yirenzheng.setText("认证成功");
				}
			} else {
				yirenzheng.setText("尚未认证");
			}
			// 公司名称
			if (myUserInfo != null) {
				gongsitext.setText(myUserInfo.getCompanyName());
			}
			// 公司认证
			if (myUserInfo != null) {
				String verstate = myUserInfo.getVerifyState();
				if (verstate != null && !verstate.equals("")) {
					if (verstate.equals("-1")) {
						yirenzheng1.setText("认证失败");
					} else if (verstate.equals("0")) {
						yirenzheng1.setText("审核中");
					} else if (verstate.equals("1")) {
						yirenzheng1.setText("认证成功");
					}
				} else {
					yirenzheng1.setText("尚未认证");
				}
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			// 销毁页面
			finish();
			break;
		case R.id.touxianglayout:
			// Set before any popup opens, so the onResume that follows the picker or camera does
			// not reload.
			shangchuan = true;
			if (touxiangpic != null && !touxiangpic.equals("")) {
				biaotibianji.setText("个人头像");
				try {
		            // A relative server path gets the upload host prefixed, and the field itself
		            // is updated so later taps reuse the full URL; a value already containing
		            // "http:" or "https:" is left alone.
		            if(!touxiangpic.contains("http:") && !touxiangpic.contains("https:")){
		               touxiangpic =  "http://img.photohost.example/upload"+ touxiangpic;
		            }
                    Uri uri = Uri.parse(touxiangpic);
                    yuantu.setImageURI(uri);
                } catch (Exception e) {
                }
				// With an avatar present, the preview popup opens and offers a change button;
				// without one, the source chooser opens directly.
				paizhaogenggailayout.setVisibility(View.VISIBLE);
			} else {
				 paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.xingminglayout:
			// 资料尚未加载完成
			if (user1 == null) {
				break;
			}
			String verifystate = user1.getVerifyState();
			// "-1" reopens personal verification with renzheng "2", and empty or null starts it
			// with renzheng "1". "0" only shows a toast, "1" opens the success screen, and any
			// other value does nothing.
			if (verifystate != null && !verifystate.equals("")) {
				if (verifystate.equals("-1")) {
					Intent intent = new Intent(ChangePersonalInfoActivity.this,
							ShenfengRenzhengActivity.class);
					intent.putExtra("renzheng", "2");
					startActivity(intent);
				} else if (verifystate.equals("0")) {
					Toast.makeText(context, "个人认证正在审核中", Toast.LENGTH_SHORT).show();
				} else if (verifystate.equals("1")) {
					Intent intent = new Intent(ChangePersonalInfoActivity.this,
							PersonalSuccessActivity.class);
					startActivity(intent); 	
				}
			} else {
				Intent intent = new Intent(ChangePersonalInfoActivity.this,
						ShenfengRenzhengActivity.class);
				intent.putExtra("renzheng", "1");
				startActivity(intent);
			}
			break;
		case R.id.huiyuanlayout:
			Intent member = new Intent(ChangePersonalInfoActivity.this,
					HxMemberActivity.class);
			startActivity(member);
			// This screen closes after opening the membership screen, so back does not return
			// here.
			finish();
			break;
		case R.id.gerenqianminglayout:
			Intent intent2 = new Intent(ChangePersonalInfoActivity.this,
					PersonGenggaishoujiActivity.class);
			startActivity(intent2);
			break;
		case R.id.guanlianlayout:
			// 资料尚未加载完成
			if (user1 == null) {
				break;
			}
			String bind = user1.getBind();
			String loginname = user1.getLoginname();
			// Same bind states as setvalues: "1" opens company info, "0" shows a toast, and
			// anything else, including null, opens account linking.
			if (bind != null) {
				if (bind.equals("1")) {
					Intent intent1 = new Intent(ChangePersonalInfoActivity.this,
							ChangeCompanyInfoActivity.class);
					startActivity(intent1);
				} else if (bind.equals("0")) {
					Toast.makeText(context, "账号审核中", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent3 = new Intent(ChangePersonalInfoActivity.this,GuanlianZhanghaoActivity.class);
					startActivity(intent3);
				}
			} else {
				Intent intent3 = new Intent(ChangePersonalInfoActivity.this,GuanlianZhanghaoActivity.class);
				startActivity(intent3);
			}

			break;
		case R.id.gongsilayout:
			// Nothing happens before myUserInfo is loaded; the verify-state mapping matches the
			// personal one but targets the company screens.
			if (myUserInfo != null) {
				String verstate = myUserInfo.getVerifyState();
				if (verstate != null && !verstate.equals("")) {
					if (verstate.equals("-1")) {
						Intent intent = new Intent(ChangePersonalInfoActivity.this,
								GongsiRenzhengActivity.class);
						intent.putExtra("renzheng", "2");
						startActivity(intent);
					} else if (verstate.equals("0")) {
						Toast.makeText(context, "公司认证正在审核中", Toast.LENGTH_SHORT).show();
					} else if (verstate.equals("1")) {
						Intent intent = new Intent(ChangePersonalInfoActivity.this,
								CompanySuccessActivity.class);
						startActivity(intent); 	
						}
				} else {
					Intent intent = new Intent(ChangePersonalInfoActivity.this,
							GongsiRenzhengActivity.class);
					intent.putExtra("renzheng", "1");
					startActivity(intent);
				}
			}
			break;
		case R.id.xiangcelayout:
			doPickPhotoFromGallery();
			break;
		case R.id.paizhaolayout:
			// The camera path is offered only when external storage reports MEDIA_MOUNTED;
			// otherwise a toast says there is no SD card.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				doTakePhoto();
			} else {
				Toast.makeText(context, "没有SD卡", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.quxiaolayout:
			// Clearing the flag lets the next onResume reload the profile; both popups are hidden
			// whichever one was open.
			shangchuan = false;
			paizhaogenggailayout.setVisibility(View.GONE);
			paizhaoshangchuanlayout.setVisibility(View.GONE);
			break;
		case R.id.quxiaolayout1:
			shangchuan = false;
			paizhaogenggailayout.setVisibility(View.GONE);
			paizhaoshangchuanlayout.setVisibility(View.GONE);
			break;
		case R.id.genghuanlayout:
		    // Swaps the preview popup for the source chooser; shangchuan stays true because the
		    // change flow continues.
		    paizhaogenggailayout.setVisibility(View.GONE);
			paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the in-app picker with canchoose 1; its answer returns to onActivityResult under
	 * PHOTO_PICKED_WITH_DATA as the "fileurls" list.
	 */
	protected void doPickPhotoFromGallery() {
		try {
			Intent intent = new Intent(ChangePersonalInfoActivity.this,NewPhotoSelectActivity.class);
			intent.putExtra("canchoose", 1);
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "无法打开相册", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Name of the last camera file, kept so onActivityResult can rebuild its path, because the
	 * camera result is read from the file rather than from the returned intent.
	 */
	private String picName = "";

	protected void doTakePhoto() {
		try {
			// The directory must exist before the camera can write into it; the boolean that
			// mkdirs returns is not checked.
			PHOTO_DIR.mkdirs();// 创建照片的存储目录
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// "android.media.action.IMAGE_CAPTURE"
			picName = getPhotoFileName();
			// Removing '-' and ':' turns "yyyy-MM-dd HH:mm:ss.jpg" into "yyyyMMdd HHmmss.jpg"; the
			// space stays in the file name.
			picName = picName.replace("-", "");
			picName = picName.replace(":", "");
			File file = new File(PHOTO_DIR, picName);// 给新照的照片文件命名
			Uri contentUri = Uri.fromFile(file);
			// EXTRA_OUTPUT makes the camera write the full image to this file URI, which the
			// CAMERA_WITH_DATA branch then reads back.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
			intent.putExtra("android.intent.extra.videoQuality", 1);
			startActivityForResult(intent, CAMERA_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "doTakePhoto：e=" + e, Toast.LENGTH_LONG).show();
		}
	}

	// 用当前时间给取得的图片命名
	public String getPhotoFileName() {
		// Uses the default time zone at one-second resolution, so two shots in the same second get
		// the same name and the second overwrites the first.
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date) + ".jpg";
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String selectedItems = "";
		ArrayList<String> selectedData = null;
		if (resultCode == RESULT_CANCELED) {

		} else {
			if (requestCode == PHOTO_PICKED_WITH_DATA) {
				try {
					// Only the first path in "fileurls" is used. "blank" returns right after the
					// chooser is hidden, and an empty path does nothing further.
					selectedData =data.getExtras().getStringArrayList("fileurls");
					if (selectedData != null && selectedData.size() > 0) {
			            selectedItems = selectedData.get(0);// 存放的图片路径
			            paizhaoshangchuanlayout.setVisibility(View.GONE);
			            if(selectedItems.equals("blank") || selectedItems == "blank"){
			                return;
			            }
			            if(selectedItems.equals("") || selectedItems == ""){
			            }else{
				        	// The bitmap is decoded only so savehead can read its size; the
				        	// preview itself loads from the file URI.
				        	Bitmap bitmap = ImageUtil.getBitmap(selectedItems);
				            Uri uri = Uri.parse("file://" + selectedItems);
			                touxiangbg.setImageURI(uri);
				            savehead(selectedItems,bitmap);
			            }
			        }
				} catch (Exception e) {
					System.out.println("CAMERA_WITH_DATA:e="+e.getMessage());
				}
			} else if (requestCode == CAMERA_WITH_DATA) {
				try {
					// The path is rebuilt from PHOTO_DIR and the picName stored by doTakePhoto.
					final String userSelectPath = PHOTO_DIR.getPath() + "/"+ picName;
					Bitmap bitmap = ImageUtil.getBitmap(userSelectPath);
		            Uri uri = Uri.parse("file://" + userSelectPath);
	                 touxiangbg.setImageURI(uri);
					paizhaoshangchuanlayout.setVisibility(View.GONE);
		            savehead(userSelectPath,bitmap);
				} catch (Exception e) {
					System.out.println("CAMERA_WITH_DATA:e="+e.getMessage());
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Runs in two stages: the file upload, then a save request with the server path and a crop box
	 * covering the whole image. For example, a 1080×1920 bitmap sends x1=0, y1=0, w=1080 and
	 * h=1920; a null bitmap falls back to 80×80.
	 */
	private void savehead(final String picurl,final Bitmap bitmap) {
		final Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		new LoadingDialog(context);
		fileUpLoad(new ICallBack() {
			@Override
			public void execute(Object obj) {
				@SuppressWarnings("unchecked")
				ArrayList<JSONObject> result = (ArrayList<JSONObject>) obj;
				String picUrls = "";
				// If several result entries carry "path", the last one wins; entries without it,
				// or that throw JSONException, are skipped.
				if (result != null && result.size() > 0) {
					for (JSONObject json : result) {
						if (json != null) {
							try {
								if (json.has("path")) {
									picUrls = json.getString("path");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}
				// Without a server path, the flow ends here: the flag is cleared, a toast shows,
				// and no save request is sent.
				if (picUrls.equals("")) {
					shangchuan = false;
					Toast.makeText(context, "头像上传失败", Toast.LENGTH_SHORT).show();
					return;
				}
				int width = 80;
				int height = 80;
				if (bitmap != null) {
					width = bitmap.getWidth();
					height = bitmap.getHeight();
				}
				
				params.put("filePath", picUrls);
				params.put("x1", "0");
				params.put("y1", "0");
				params.put("w", width + "");
				params.put("h", height + "");
				String temp = "http://img.photohost.example/upload"
						+ picUrls;
				// The field takes the new URL before the server confirms the save; if the save
				// fails, onSaveHeadFailed reloads the profile to restore the stored value.
				touxiangpic=temp;
				// Cleared before the save request, so an onResume during the request already
				// reloads the profile.
				shangchuan = false;
				CustomerHttpClient.execute(ChangePersonalInfoActivity.this,
						"http://203.0.113.10/mobile/saveapphead.json",
						params, CustomerHttpClient.HttpMethod.GET,
						new CustomerHttpClient.HttpResultCallback() {

							@Override
							public void execute(String result) {
								JsonObject resp = JsonUtil.jsonToGoogleJsonObject(result);
								// A reply that does not parse, has no message, or whose message is
								// not success shows the failure toast and reloads.
								if (resp == null || !resp.has("message")
										|| !resp.get("message").toString().equals("\"success\"")) {
									onSaveHeadFailed();
								}
							}

							@Override
							public void executeSuccess() {
							}

							@Override
							public void executeFailure(String message) {
							}
						}, false);
			}

			@Override
			public void executeNew(Object obj , int temp) {}
		}, picurl);
	}
	
	/**
	 * Wraps the single path in a one-item list for ImageFileAsyncTask, and onPostExecute passes
	 * the task's result list, which may be null, straight to the callback.
	 */
	private void fileUpLoad(final ICallBack callBack, String selectedItems) {
		final ArrayList<String> picturs = new ArrayList<String>();
		picturs.add(selectedItems);
		ImageFileAsyncTask task = new ImageFileAsyncTask(context,false) {
			@Override
			protected void onPostExecute(ArrayList<JSONObject> result) {
				super.onPostExecute(result);
				callBack.execute(result);
			}
		};
		task.execute(picturs);
	}
	void shangchuangtupian(String selectedItems) {
		// ImageFileService.flag is set for this upload and cleared in the callback; unlike
		// savehead, this method reads "relativePath" and only updates touxiangpic, with no save
		// request.
		ImageFileService.flag = true;
		ICallBack callback = new ICallBack() {


			@Override
			public void execute(Object obj) {
				@SuppressWarnings("unchecked")
				ArrayList<JSONObject> result = (ArrayList<JSONObject>) obj;
				if (result != null && result.size() > 0) {
					for (JSONObject json : result) {
						if (json != null) {
							try {
								if (json.has("relativePath")) {
									String temp = "http://img.photohost.example/upload"
											+ json.getString("relativePath");
									touxiangpic = temp;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}
				// Reset on every callback, including a null or empty result, so the flag does not
				// stay set after the task returns.
				ImageFileService.flag = false;
			}

			@Override
			public void executeNew(Object obj , int temp) {}
		};
		fileUpLoad(callback, selectedItems);
		
	}
}
