/*
 * Second step of a company verification flow. The user picks or photographs a business licence,
 * which is uploaded through the host activity's static upload helper and then sent to a parsing
 * endpoint whose reply fills in the licence number and company name. A separate three-column grid
 * holds storefront pictures edited in UploadImgActivity, with a literal "blank" entry marking the
 * add tile. On the next-step click, the licence fields and a comma-joined list of picture URLs go
 * to the host through BusinessLicenseInfoListener, which onAttach takes from the context. Uploads
 * only work once CompanyAuthenticateActivity has stored its authorization results.
 */
package com.bradadex.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.CompanyPicsUploadListAdapter;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.fragment.BaseFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.UploadFileListener;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewPhotoSelectActivity;
import com.bradadex.ui.UploadImgActivity;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.MD5;
import com.bradadex.util.MediaUtil;
import com.bradadex.view.SelectPicBottomDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 营业执照信息
 * 交互：Activity
 */
public class CompanyAuthenticate2Fragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * Set in onAttach only when the context implements the interface and cleared in onDetach;
	 * without it the next-step click validates the input but passes nothing on.
	 */
	private BusinessLicenseInfoListener mListener;
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH + "PHOTO");
	//选择公司照片相关
	private String clickFlag = "";
	private final static int SELECT_PHOTO = 10086;
	/**
	 * Used both as the camera permission request code and as the camera activity request code; the
	 * two are told apart by which callback receives them.
	 */
	private final static int TAKE_PHOTO = 10010;
	private final static int UPLOAD_IMG = 12306;
	/**
	 * Timestamp name built in doTakePhoto and handed to MediaUtil.takePhoto.
	 */
	private String picName = "";
	/**
	 * Shared by the grid adapter and UploadImgActivity; holds picture paths plus the "blank" add
	 * tile, which is skipped when URLs are joined.
	 */
	private ArrayList<String> uploadPicList = new ArrayList<>();
	private CompanyPicsUploadListAdapter picsUploadListAdapter;
	private SelectPicBottomDialog selectPicBottomDialog;

	private TextView tv_name;
	private TextView tv_id;
	private SimpleDraweeView iv_license;
	private TextView tv_next_step;
	private RecyclerView rv_pics;
	private FrameLayout fl_national_emblem;

	private String mParam1;
	private String mParam2;

	/**
	 * licenseId and companyName are written by getPicAnalysis and cleared when parsing fails;
	 * licensePic is set on a successful upload, and the next step needs both licenseId and
	 * licensePic.
	 */
	private String licenseId = "";
	private String companyName = "";
	private String licensePic = "";
	private String companyPics = "";
	/**
	 * Saved in onAttach, which runs before onCreateView, so initPicList can already use it.
	 */
	private Context context;

	public CompanyAuthenticate2Fragment() {
		// Required empty public constructor
	}


	/**
	 * Stores both parameters in the arguments bundle so they come back in onCreate when the
	 * fragment is recreated.
	 */
	public static CompanyAuthenticate2Fragment newInstance(String param1, String param2) {
		CompanyAuthenticate2Fragment fragment = new CompanyAuthenticate2Fragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_company_authenticate2, container, false);
		initViews(view);
		return view;
	}

	/**
	 * List and dialog setup run here because they need rv_pics and the context saved in onAttach.
	 */
	private void initViews(View view) {
		iv_license = view.findViewById(R.id.iv_license);
		tv_name = view.findViewById(R.id.tv_name);
		tv_id = view.findViewById(R.id.tv_id);
		tv_next_step = view.findViewById(R.id.tv_next_step);
		rv_pics = view.findViewById(R.id.rv_pics);
		fl_national_emblem = view.findViewById(R.id.fl_national_emblem);
		iv_license.setOnClickListener(this);
		tv_next_step.setOnClickListener(this);
		initPicList();
		initSelectPicDialog();
	}

	private void initPicList() {
		GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
		rv_pics.setLayoutManager(layoutManager);
		uploadPicList.clear();
		// The grid starts with only the add tile.
		uploadPicList.add("blank");
		picsUploadListAdapter = new CompanyPicsUploadListAdapter(context, uploadPicList);
		rv_pics.setAdapter(picsUploadListAdapter);
		picsUploadListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				if (uploadPicList.size() == 0){ return;}
				// Only the add tile reacts to a tap; tapping a picture tile does nothing here.
				if ("blank".equals(uploadPicList.get(position))) {//添加照片
					Intent intent = new Intent();
					intent.setClass(activity, UploadImgActivity.class);
					intent.putExtra("totalcount", 5);//总数量
					// The whole list, blank included, goes to the editor, and onActivityResult
					// replaces it when UPLOAD_IMG returns with result code 1200.
					intent.putStringArrayListExtra("address", uploadPicList);
					startActivityForResult(intent, UPLOAD_IMG);
				}
			}
		});

		picsUploadListAdapter.setImageClickListener(new CompanyPicsUploadListAdapter.ImageClickListener() {
			@Override
			public void deleteImg(int pos) {
				// pos is used directly as an index into uploadPicList.
				uploadPicList.remove(pos);
				picsUploadListAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Bottom sheet opened by tapping the licence image; gallery goes straight to the picker, while
	 * camera goes through the permission check first.
	 */
	private void initSelectPicDialog(){
		selectPicBottomDialog = new SelectPicBottomDialog(getContext());
		selectPicBottomDialog.setSelectCallBack(new SelectPicBottomDialog.SelectCallBack() {
			@Override
			public void gallery() {
				doPickPhotoFromGallery();
			}
			@Override
			public void takePhoto() {
				getCameraPermission();
			}
		});
	}

	/**
	 * On API 23 and later, a missing camera permission is requested and the answer arrives in
	 * onRequestPermissionsResult under TAKE_PHOTO; otherwise the camera opens at once.
	 */
	private void getCameraPermission() {
		//拍照权限
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int hasCameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
			if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[]{Manifest.permission.CAMERA}, TAKE_PHOTO);
			} else {
				doTakePhoto();
			}
		} else {
			doTakePhoto();
		}
	}

	/**
	 * android 6.0授权回调
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == TAKE_PHOTO){
			// Only a grant of the single requested permission opens the camera; a denial ends the
			// attempt silently.
			if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				try {
					doTakePhoto();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
		if (context instanceof BusinessLicenseInfoListener) {
			mListener = (BusinessLicenseInfoListener) context;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_license:
				if (selectPicBottomDialog != null){
					selectPicBottomDialog.show();
				}
				break;
			case R.id.tv_next_step:
				// The parsed licence number and the uploaded licence URL are both required;
				// companyName is not checked.
				if (TextUtils.isEmpty(licenseId) || TextUtils.isEmpty(licensePic)) {
					showToast("请上传营业执照",Toast.LENGTH_SHORT);
					return;
				}
				int count = uploadPicList.size();
				StringBuffer buffer = new StringBuffer();
				// Each non-blank entry is prefixed with SystemConstant.imageurl and followed by a
				// comma, so [a.jpg, b.jpg, blank] gives imageurl+"a.jpg,"+imageurl+"b.jpg," with a
				// trailing comma.
				for (int i = 0; i < count; i++) {
					if (!"blank".equals(uploadPicList.get(i))){
						buffer.append(SystemConstant.imageurl + uploadPicList.get(i));
						buffer.append(",");
					}
				}

				companyPics = buffer.toString();
				// Empty only when the list holds nothing but blank tiles.
				if (TextUtils.isEmpty(companyPics)) {
					showToast("请上传公司门店照",Toast.LENGTH_SHORT);
					return;
				}
				if (mListener != null) {
					mListener.setBusinessLicenseInfo(companyName,licenseId,licensePic,companyPics);
				}
				break;
		}
	}

	//工具类
	protected void doPickPhotoFromGallery() {
		try {
			Intent intent = new Intent(context, NewPhotoSelectActivity.class);
			// Only the first path the picker returns is used, in onActivityResult under
			// SELECT_PHOTO.
			intent.putExtra("canchoose", 1);//是否可以多选
			startActivityForResult(intent, SELECT_PHOTO);
		} catch (Exception e) {
		}
	}

	protected void doTakePhoto() {
		try {
			picName = getPhotoFileName();
			// Strips dashes, colons and spaces, so a name shaped like yyyy-MM-dd HH:mm:ss.jpg
			// becomes yyyyMMddHHmmss.jpg.
			picName = picName.replace("-", "");
			picName = picName.replace(":", "");
			picName = picName.replace(" ", "");
			Intent intent = MediaUtil.takePhoto(getContext(), picName);
			// A null intent ends the attempt without any message.
			if (intent==null)return;
			startActivityForResult(intent, TAKE_PHOTO);
		}catch (SecurityException se){
			Toast.makeText(getContext(),
					"调用相机失败,请检查权限是否开启", Toast.LENGTH_SHORT)
					.show();
		}catch (Exception e) {
			Toast.makeText(getContext(),
					"调用相机失败,请从相册中选择图片上传", Toast.LENGTH_SHORT)
					.show();
		}
	}

	public String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date) + ".jpg";
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result except cancel is handled, so both RESULT_OK and the 1200 code from
		// UploadImgActivity get through.
		if (resultCode != Activity.RESULT_CANCELED) {
			try {
				if (requestCode == TAKE_PHOTO) {//拍照
					Toast.makeText(activity,
							"上传中请稍后", Toast.LENGTH_SHORT).show();
					// The file path is rebuilt from MediaUtil's directory and MediaUtil.picName,
					// not from this fragment's picName field.
					uploadPic(MediaUtil.PHOTO_DIR.getPath() + "/"
							+ MediaUtil.picName);
				} else if (requestCode == SELECT_PHOTO) {//选单张照片
					Toast.makeText(context,
							"上传中请稍后", Toast.LENGTH_SHORT).show();
					// If the data intent or its extras are null this throws, and the catch below
					// reports it as an upload failure.
					ArrayList<String> resultList = data.getExtras()
							.getStringArrayList("fileurls");
					// Defaults to "blank" so an empty or missing result returns before uploading.
					String selectedItems = "blank";
					if (resultList != null && resultList.size() > 0) {
						selectedItems = resultList.get(0);
					}
					if (selectedItems.equals("blank"))return;
					if ("blank" == selectedItems || selectedItems=="blank"){
						return;
					}
					if (!TextUtils.isEmpty(selectedItems)){
						uploadPic(selectedItems);
					}
				} else if (requestCode == UPLOAD_IMG && resultCode == 1200 && data != null) {
					ArrayList<String> list = data
							.getStringArrayListExtra("address");
					if (list != null && list.size() != 0){
						uploadPicList.clear();
						uploadPicList.addAll(list);
						// Re-appends the add tile after the list is replaced while it holds five
						// or fewer paths; for example, 3 returned paths give 4 tiles.
						if (uploadPicList.size() <= 5){
							uploadPicList.add("blank");
						}
						picsUploadListAdapter.notifyDataSetChanged();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				dismissProgress();
				showToast("图片上传失败",Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * Uploads a local file under a new random name and reports the result through the listener set
	 * on the shared static helper.
	 */
	void uploadPic(final String selectedItems) {
		showProgress(getClass().getSimpleName());
		// Both statics are set only after the activity's authorization request succeeds; until
		// then every upload fails here at once.
		if (CompanyAuthenticateActivity.aliyunUploadUtil == null || CompanyAuthenticateActivity.aliyunAuthBean == null) {
			dismissProgress();
			showToast("图片上传失败",Toast.LENGTH_SHORT);
			return;
		}
		Random random = new Random();
		// Current millis followed by a random number from 0 to 99999, passed through MD5.md5 to
		// make the object name.
		String randomStr = System.currentTimeMillis() + "" + random.nextInt(100000);
		String fileName = MD5.md5(randomStr) + ".jpg";
		CompanyAuthenticateActivity.aliyunUploadUtil.setUploadFileListener(new UploadFileListener() {
			@Override
			public void success(final String url) {
				try {
					// The view updates are posted with runOnUIThread.
					CommonUtils.runOnUIThread(new Runnable() {
						@Override
						public void run() {
							if (!TextUtils.isEmpty(url)){
								fl_national_emblem.setVisibility(View.GONE);
								licensePic = url;
								//营业执照解析
								getPicAnalysis(url);
								// The preview shows the local file rather than the uploaded URL.
								iv_license.setImageURI(Uri.parse("file:///"
										+ selectedItems));
							}else {
								Toast.makeText(activity,
										"图片上传失败", Toast.LENGTH_SHORT).show();
								dismissProgress();
							}

						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void fail(String errorMsg) {
				CommonUtils.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(activity,
								"图片上传失败", Toast.LENGTH_SHORT).show();
						dismissProgress();
					}
				});
			}

			@Override
			public void progress(int progress) {

			}
		});

		// Bucket and endpoint URL both come from the authorization reply.
		CompanyAuthenticateActivity.aliyunUploadUtil.asyncUploadImg(CompanyAuthenticateActivity.aliyunAuthBean.getData().getBucket(), fileName, selectedItems,CompanyAuthenticateActivity.aliyunAuthBean.getData().getUrl());

	}

	/**
	 * Sends the uploaded URL with type "yyzz" by GET; a "success" message copies regNum and
	 * companyName into fields and views when they are present. Any other message, an empty reply
	 * or bad JSON clears both fields, which blocks the next step; a reply with no message leaves
	 * them as they were.
	 */
	private void getPicAnalysis(String url) {
		Map<String, String> map = new HashMap<>();
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("type", "yyzz");
		map.put("idcodePica", url);
		CustomerHttpClient.execute(getContext(), HxServiceUrl.getPicAnalysis, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(final String result) {
				// Closed before the reply is handled, so the parse errors below only show a toast.
				dismissProgress();
				CommonUtils.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						if (TextUtils.isEmpty(result)){
							showToast("解析失败",Toast.LENGTH_SHORT);
							licenseId = "";
							companyName = "";
							return;
						}
						try {
							JSONObject jsonObject = new JSONObject(result);
							if (jsonObject.has("message")){
								String message = jsonObject.getString("message");
								if ("success".equals(message)){
									if (jsonObject.has("regNum")){
										licenseId = jsonObject.getString("regNum");
										tv_id.setText(licenseId);
									}
									if (jsonObject.has("companyName")){
										companyName = jsonObject.getString("companyName");
										tv_name.setText(companyName);
									}
								}else {
									licenseId = "";
									companyName = "";
									showToast(message,Toast.LENGTH_SHORT);
								}
							}
						} catch (JSONException e) {
							showToast("解析失败",Toast.LENGTH_SHORT);
							licenseId = "";
							companyName = "";
							e.printStackTrace();
						}
					}
				});

			}

			@Override
			public void executeSuccess() {
			}

			@Override
			public void executeFailure(String msg) {
				// A failure only closes the progress dialog; the fields keep their earlier values
				// and no message is shown.
				dismissProgress();
			}
		},false);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}


	/**
	 * Implemented by CompanyAuthenticateActivity, which stores the four values and moves on to the
	 * address step.
	 */
	public interface BusinessLicenseInfoListener {
		void setBusinessLicenseInfo(String name,String id,String url,String companyPics);
	}

	/**
	 * Left empty; all setup happens in onCreateView and initViews.
	 */
	@Override
	protected void getData() {

	}

	@Override
	protected void initView(View view) {

	}
}
