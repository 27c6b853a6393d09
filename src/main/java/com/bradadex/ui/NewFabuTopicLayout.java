/*
 * Composes and posts a new topic with a title, a body and up to nine pictures chosen in
 * UploadImgActivity (request code 100, result code 1200). `locallist` holds the chosen entries and
 * `urlmap` holds, at the same index, the server-relative path of each picture that already has
 * one. Publishing validates both text fields. If any local picture still lacks a path, it starts
 * an upload through `toservicepic` and returns, so the user has to tap publish again. During the
 * upload, `piclistener` fills `urlmap` per position, and `tupianshangchuan` blocks the picker and
 * publishing until the task's callback clears it. `tijiao` joins the filled slots with commas and
 * posts them with the stored credentials.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.httpservice.ImageFileService;
import com.bradadex.listener.CarPicListener;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.task.ImageFileAsyncTask;
import com.bradadex.util.ICallBack;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NewFabuTopicLayout extends BaseActivity implements View.OnClickListener,CarPicListener{

	private RelativeLayout fanhuilayout;
	private EditText biaotishuru;
	private EditText neirongshuru;
	private RelativeLayout carphotolayout;
	/**
	 * Entries from the picker can be http URLs, paths containing "newimg", local file paths,
	 * "blank" placeholders or local paths suffixed "faild" after a failed upload; `piclistener`
	 * replaces an uploaded entry with the path the server returned.
	 */
	private ArrayList<String> locallist = new ArrayList<String>();

	private RelativeLayout fabulayout;
	private CommonLoadingView1 commonLoadingView1;
	private RelativeLayout blanklayout;
	private RelativeLayout tixinglayout;
	private SimpleDraweeView alreadyuplaod;
	private TextView describecar;
	/**
	 * Set true in `toservicepic` and reset only by the upload task's completion callback.
	 */
	private boolean tupianshangchuan = false;
	/**
	 * Indexed like `locallist`; it starts with 9 slots, but `onActivityResult` and `fileUpLoad`
	 * replace it with a 16-slot array.
	 */
	private String[] urlmap = new String[9];
	private LinearLayout loadinglayout1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fabuhuatilayout);
		initview();
	}

	private void initview() {
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		fabulayout = (RelativeLayout) findViewById(R.id.fabulayout);
		fabulayout.setOnClickListener(this);
		alreadyuplaod = (SimpleDraweeView) findViewById(R.id.alreadyuplaod);
		describecar = (TextView) findViewById(R.id.describecar);
		carphotolayout = (RelativeLayout) findViewById(R.id.carphotolayout);
		carphotolayout.setOnClickListener(this);
		
		blanklayout = (RelativeLayout) findViewById(R.id.blanklayout);
		tixinglayout = (RelativeLayout) findViewById(R.id.tixinglayout);

		biaotishuru = (EditText) findViewById(R.id.biaotishuru);
		neirongshuru = (EditText) findViewById(R.id.neirongshuru);

		loadinglayout1 = (LinearLayout) findViewById(R.id.loadinglayout1);
		commonLoadingView1 = new CommonLoadingView1(this, loadinglayout1, R.anim.loading_frame, "提交中,请稍候");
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.carphotolayout:
			// The picker is not reopened while uploading, because upload results are written back
			// by list position.
			if(tupianshangchuan){
				Toast.makeText(this, "正在上传，请稍后...", Toast.LENGTH_SHORT).show();
			}else{
				Intent photoshowintent = new Intent();
				photoshowintent.setClass(this, UploadImgActivity.class);
				photoshowintent.putStringArrayListExtra("address", locallist);
				photoshowintent.putExtra("totalcount", 9);
				startActivityForResult(photoshowintent, 100);
			}
			break;
		case R.id.fabulayout:
			if(tupianshangchuan){
				Toast.makeText(this, "图片上传中请稍后", Toast.LENGTH_LONG).show();
			}else{
				String biaoti = biaotishuru.getText().toString();
				if (TextUtils.isEmpty(biaoti)) {
					Toast.makeText(this, "请先输入标题", Toast.LENGTH_SHORT).show();
					return;
				}
				String neirong = neirongshuru.getText().toString();
				if (TextUtils.isEmpty(neirong)) {
					Toast.makeText(this, "请先输入内容", Toast.LENGTH_SHORT).show();
					return;
				}			
				// Submission does not continue after starting the upload; the post is made on a
				// later tap once every local entry has a slot in `urlmap`.
				if (youdaishangchuan()) {
					toservicepic();
					Toast.makeText(this, "图片上传中请稍后", Toast.LENGTH_LONG).show();
					return;
				}
				tijiao();
			}
			break;
		}
	}

	private boolean youdaishangchuan() {
		for (int i = 0; i < locallist.size(); i++) {
			String pic = locallist.get(i);
			// An entry needs uploading when it is a real picture and its slot is empty or beyond
			// the array. For example, ["/sd/a.jpg", "blank"] with an empty `urlmap` returns true
			// because of index 0.
			if (!TextUtils.isEmpty(pic) && !pic.equals("blank") && (i >= urlmap.length || TextUtils.isEmpty(urlmap[i]))) {
				return true;
			}
		}
		return false;
	}

	private void tijiao() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Example: slots ["p1", null, "p2"] build "p1,p2," and the trailing comma is cut to give
		// "p1,p2"; with no pictures the value stays "".
		String picUrls = "";
		for (int i = 0; i < urlmap.length; i++) {
			if (!TextUtils.isEmpty(urlmap[i])) {
				picUrls = picUrls + urlmap[i] + ",";
			}
		}
		if (picUrls.length() > 1) {
			picUrls = picUrls.substring(0, picUrls.length() - 1);
		}
		params.put("pics", picUrls);
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		
		String title = toUtf8(biaotishuru.getText().toString());
		String comment = toUtf8(neirongshuru.getText().toString());
		
		params.put("title", title);
		params.put("comment", comment);
		// The loading view is hidden again in both `executeSuccess` and `executeFailure`.
		if (loadinglayout1 != null) {
			commonLoadingView1.show();
		}
		CustomerHttpClient.execute(NewFabuTopicLayout.this, HxServiceUrl.savetopic, params, CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(String response) {
				JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
				if (jsonobject != null) {
					if (jsonobject.has("message")) {
						// The Gson element's `toString` keeps JSON quotes on string values, so
						// success is matched against the quoted text, and other messages are shown
						// with their quotes.
						final String pageinfo = "" + jsonobject.get("message");
						if (pageinfo.equals("\"success\"")) {
							// Toasts and navigation are posted through `handler` rather than run
							// directly inside the HTTP callback.
							handler.post(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(NewFabuTopicLayout.this, "发布成功", Toast.LENGTH_SHORT).show();
									Intent i = new Intent();
									i.setClass(NewFabuTopicLayout.this,NewMyTopicActivity.class);
									BradaDexApplication.remove();
									startActivity(i);
									finish();
								}
							});
						} else {
							handler.post(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(NewFabuTopicLayout.this, ""+pageinfo, Toast.LENGTH_SHORT).show();									
								}
							});
						}

					}
				}
			}

			@Override
			public void executeSuccess() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (loadinglayout1 != null) {
							commonLoadingView1.hide();
						}
					}
				});
			}

			@Override
			public void executeFailure(String message) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (loadinglayout1 != null) {
							commonLoadingView1.hide();
						}
					}
				});
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves the earlier list, preview and slots unchanged.
		if (resultCode == RESULT_CANCELED) {

		} else if (resultCode == 1200) {
			if (data != null) {
				locallist = data.getStringArrayListExtra("address");
				if (locallist != null && locallist.size() > 0) {
					Uri uri;
					// Only the first entry is previewed: an http URL is used as is, a "newimg"
					// path is prefixed with `SystemConstant.imageurl`, and anything else is
					// treated as a local file.
					if (locallist.get(0).startsWith("http")) {
						uri = Uri.parse(locallist.get(0));
					} else if (locallist.get(0).contains("newimg")) {
						uri = Uri.parse(SystemConstant.imageurl + locallist.get(0));
					} else {
						uri = Uri.parse("file://" + locallist.get(0));
					}
					// 875/500 gives a width-to-height ratio of 1.75.
					alreadyuplaod.setAspectRatio(875.0f/500.0f);																	
					alreadyuplaod.setImageURI(uri);
					// The slots are rebuilt from scratch so that pictures removed in the picker
					// lose their paths. For example, `SystemConstant.imageurl` + "/x.jpg" is
					// stored as "/x.jpg", while local files keep an empty slot until they are
					// uploaded.
					urlmap = new String[16];
					for (int i = 0; i < locallist.size(); i++) {
						String pic = locallist.get(i);
						if(!TextUtils.isEmpty(pic)){
							if(pic.startsWith("http")){
								try {
									urlmap[i] = pic.replace(SystemConstant.imageurl, "").trim();							
								} catch (Exception e) {
									e.printStackTrace();
								}
							}else if(pic.contains("newimg")){
								try {
									urlmap[i] = pic;							
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
					blanklayout.setVisibility(View.GONE);
					tixinglayout.setVisibility(View.VISIBLE);
					describecar.setText("已上传" + locallist.size() + "张 >");
				} else {
					// A null or empty result resets to an empty list, so the later size checks and
					// loops stay valid.
					locallist = new ArrayList<String>();
					blanklayout.setVisibility(View.GONE);
					tixinglayout.setVisibility(View.VISIBLE);
				}
			}

		}
	}
	ImageFileAsyncTask task;
	void toservicepic() {
		// With no pictures, no task starts and the uploading flag stays false.
		if (locallist.size() > 0) {
			tupianshangchuan = true;
			ImageFileService.flag = true;
			fileUpLoad(new ICallBack() {
				@Override
				public void execute(Object obj) {
					// AsyncTask runs `onPostExecute` on the UI thread, so this clears the flag
					// there; it does not submit the topic itself.
					tupianshangchuan = false;
				}
				@Override
				public void executeNew(Object obj, int temp) {
				}
			});
		}
	}
	
	/**
	 * Each file to upload is queued as "path=index" so piclistener can map its result back to that
	 * position, without the "faild" marker of an earlier failure. http and "newimg" entries keep
	 * their slot and are not uploaded again, and "blank" entries are skipped.
	 */
	private void fileUpLoad(final ICallBack callBack){
		ArrayList<String> picturs = new ArrayList<String>();
		urlmap = new String[16];
		for(int i = 0;i<locallist.size();i++){
			String pic = locallist.get(i);
			if(TextUtils.isEmpty(pic)){
				return ;
			}else if(pic.startsWith("http")){
				urlmap[i] = pic.replace(SystemConstant.imageurl, "").trim();
			}else if(pic.contains("newimg")){
				urlmap[i] = pic;
			}else if(!pic.equals("blank")){
				String path = pic.endsWith("faild") ? pic.substring(0, pic.length() - "faild".length()) : pic;
				// Example: "/sd/a.jpgfaild" at index 2 is queued as "/sd/a.jpg=2".
				picturs.add(path+"="+i);
			}
		}
		 task = new ImageFileAsyncTask(context,false){
			@Override
			protected void onPostExecute(ArrayList<JSONObject> result) {
				super.onPostExecute(result);
				callBack.execute(result);
			}
		 };
		 // The task reports each file's result to `piclistener` together with its position.
		 task.setlistener(this);
		 task.execute(picturs);
	}
	
	@Override
	public void piclistener(String pic,int temPosition) {
		 // `pic` is the server response for one file, or "-1" when that file failed.
		 JSONObject json = JsonUtil.jsonToJsonObject(pic);
		 final String position = temPosition+"";
		  try {
            if(json!=null&&json.has("relativePath")){
                String temp = json.getString("relativePath");
                if(!TextUtils.isEmpty(temp)&&!TextUtils.isEmpty(position)){
                        try {
                        	// The returned path fills the slot and also replaces the list entry;
                        	// any parse or index exception here is caught and ignored.
                        	urlmap[Integer.parseInt(position)] = temp;							
							locallist.remove(Integer.parseInt(position));
							locallist.add(Integer.parseInt(position), temp);
						} catch (Exception e) {
							
						}       
                }
            }
            // A failed entry gets the "faild" suffix only once, so a repeated failure does not
            // stack it. `fileUpLoad` strips the suffix before a retry.
            if("-1".equals(pic)){//失败
                String tem = locallist.get(temPosition);
                locallist.remove(temPosition);
                if(tem.endsWith("faild")){
                    locallist.add(temPosition, tem);
                }else{
                    locallist.add(temPosition, tem+"faild");
                }  
            }
            // Failed pictures are entries containing "faild", and uploaded pictures are filled
            // slots whose index is inside the list. For example, with 3 pictures, slots 0 and 2
            // filled and entry 1 failed, the label shows 3 in total, 2 uploaded and 1 failed.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int tempfail = 0;
                    for(int i = 0;i<locallist.size();i++){
                     if(locallist.get(i).contains("faild")){
                         tempfail++;
                     }   
                    }
                    int tempsuccess = 0;
                    for(int i = 0;i<urlmap.length;i++){
                        if(!TextUtils.isEmpty(urlmap[i])){
                            if(i<locallist.size()){
                                tempsuccess++;
                            }                            
                        }
                        
                    }
                    describecar.setText("共"+locallist.size()+"张,已经上传"+tempsuccess+"张(失败"+tempfail+"张)");
                }
            });
          
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}
}
