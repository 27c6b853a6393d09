package com.bradadex.ui;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.hxmessage.HxMessageManager;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.ConsultOnlineListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.message.ChatActivity;
import com.bradadex.model.CarDetailModel;
import com.bradadex.model.CarDetailVO;
import com.bradadex.model.CarPicShareModel;
import com.bradadex.model.CarSells;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.StringUtil;
import com.bradadex.view.XRecyclerView3;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车商车辆详情
 */
public class NewCarDetailActivity2 extends BaseActivity2  implements XRecyclerView3.LoadingListener {

	TextView tv_call;

	private String carid;
	private CarDetailModel cardetailmodel;
	private CarDetailVO carDetailVO;
	private BottomSheetDialog consultOnlineDialog;
	private List<CarSells>  carsellList = new ArrayList<>();

	private String license;
	private String shareInfo;
	private boolean isGetPhone;

	private void getPhone(String carid) {
		Map<String,String>map = new HashMap<>();
		map.put("id", carid);
		CustomerHttpClient.execute(this, HxServiceUrl.GET_USER_PHONE, map, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String result) {
						// Dialogs, toasts and startActivity run inside runOnUiThread, so they
						// execute on the main thread whatever thread delivers the callback.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									JSONObject jsonObject = new JSONObject(result);
									// A "vipnonumber" message is checked before any "mobile"
									// field, so in that case no number is dialled and a paid dial
									// is offered instead.
									if (jsonObject.has("message") && "vipnonumber".equals(jsonObject.getString("message"))) {
										// Concatenating with "" turns whatever JSON type
										// callPhoneMoney holds into a string. get throws
										// JSONException if the key is absent, and the catch below
										// only logs it.
										String  callPhoneMoney = ""+jsonObject.get("callPhoneMoney");
										AlertDialog.Builder builder = new AlertDialog.Builder(NewCarDetailActivity2.this);
										builder.setTitle("温馨提示");
										builder.setMessage("今日联系次数已达上限，继续联系请支付"+callPhoneMoney+"元/辆车！");
										builder.setPositiveButton("立即支付", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialogInterface, int i) {
												// Builds the payment request for this car. The price
												// charged is the same callPhoneMoney string shown in
												// the dialog text.
												final HxPayModel hxPayModel = new HxPayModel();

												hxPayModel.setChildType("dialing");
												hxPayModel.setTypeId(carid);
												hxPayModel.setPrice(callPhoneMoney);
												hxPayModel.setType("15");
												hxPayModel.setPaytype("1");

												HxPayPopWindow window = new HxPayPopWindow(NewCarDetailActivity2.this);
												window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
												window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
												window.setFocusable(true);
												window.registerLister(new HxPayPopWindow.SuccessListener() {
													@Override
													public void paysuccess() {

													}

													@Override
													public void paycancel() {

													}
												});
												window.sethxPayModel(hxPayModel);
												// The popup is anchored to tv_call for its window
												// and is placed at the bottom centre.
												window.showAtLocation(tv_call, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, // 要在那个控件的哪个位置显示
														0, 0);
											}
										});
										builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialogInterface, int i) {
												dialogInterface.dismiss();
											}
										});
										builder.create().show();
									} else if (jsonObject.has("mobile")) {
										String mobile = jsonObject.getString("mobile");
										// A "mobile" key holding an empty string is treated as a
										// failure, the same as a missing key.
										if (TextUtils.isEmpty(mobile)) {
											showToast("获取号码失败", 0);
											return;
										}
										Intent intent = new Intent();
										intent.setAction(Intent.ACTION_DIAL);
										// ACTION_DIAL only fills in the dialer; the user still
										// places the call.
										intent.setData(Uri.parse("tel:" + mobile));
										startActivity(intent);
									} else {
										showToast("获取号码失败", 0);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
					}

					@Override
					public void executeSuccess() {
						// Set whenever the client reports success, whatever the body held,
						// including the "vipnonumber" and empty-number cases.
						isGetPhone = true;
					}

					@Override
					public void executeFailure(String error) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								showToast("获取号码失败", 0);
							}
						});
					}
				}, false);
	}


	/**
	 * Builds the share text and a CarPicShareModel, then opens ShareCarPicsActivity. Any
	 * exception, such as a null model or user, is swallowed and nothing opens.
	 */
	private void startToShareCarPicActivity() {
		try {
			String miaosu = "";
			// Share text from the server takes precedence. Otherwise the text is assembled field
			// by field, skipping empty fields.
			if(!TextUtils.isEmpty(carDetailVO.getShare())){
				miaosu = carDetailVO.getShare();
			}else {
				if (cardetailmodel != null) {
					miaosu = "【品牌车型】:" + cardetailmodel.getBrandFullName();
					if (!TextUtils.isEmpty(cardetailmodel.getYear())) {
						miaosu += "\n【上牌时间】:" + cardetailmodel.getYear();
					}

					if (!TextUtils.isEmpty(cardetailmodel.getJourney())) {
						miaosu += "\n【行驶里程】:" + cardetailmodel.getJourney() + "万公里";
					}
					// An empty price, "面议" or "0" all print as negotiable. Other prices get the 万元
					// unit, e.g. "12.5" becomes "12.5万元".
					if (TextUtils.isEmpty(cardetailmodel.getPrice())) {

						miaosu += "\n【车辆价格】:" + "面议";
					} else if (cardetailmodel.getPrice().equals("面议")
							|| cardetailmodel.getPrice().equals("0")) {
						miaosu += "\n【车辆价格】:" + "面议";
					} else {
						miaosu += "\n【车辆价格】:" + cardetailmodel.getPrice() + "万元";
					}
				}

				if (carDetailVO.getUser() != null) {
					if(!TextUtils.isEmpty(carDetailVO.getUser().getCompanyName())){
						miaosu += "\n【公司名称】:" + carDetailVO.getUser().getCompanyName();
					}
					// When logged in, the user's own mobile replaces the seller's phone as the
					// contact. The detail link also gains "?actMobile=" followed by that mobile.
					if(!TextUtils.isEmpty(BradaDexApplication.appmobile)){
						miaosu += "\n【联系方式】:" + BradaDexApplication.appmobile;
					}else{
						miaosu += "\n【联系方式】:" + carDetailVO.getUser().getMobliePhone();
					}
				}


				if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
					miaosu += "\n【查看详情】:" + SystemConstant.HTTP_SERVICE_URLSHARE
							+ "details/" + carid;
				}else{
					miaosu += "\n【查看详情】:" + SystemConstant.HTTP_SERVICE_URLSHARE
					+ "details/" + carid+"?actMobile="+BradaDexApplication.appmobile;
				}
			}
			Intent intent = new Intent(NewCarDetailActivity2.this,
					ShareCarPicsActivity.class);
			CarPicShareModel model = new CarPicShareModel();
			model.setCarId(carid);

			// A non-empty shareInfo overrides the text built above, for both the extra and the
			// model.
			if (!TextUtils.isEmpty(shareInfo)) {
				intent.putExtra("miaosu", shareInfo);
				model.setShareInfo(shareInfo);
			}else{
				intent.putExtra("miaosu",miaosu);
				model.setShareInfo(miaosu);
			}


			intent.putExtra("type", 0);
			intent.putStringArrayListExtra("piclist", cardetailmodel.getBigPicList());
			if (cardetailmodel != null) {

				if (!TextUtils.isEmpty(cardetailmodel.getYear())) {
					model.setCardDate(cardetailmodel.getYear());
				} else {
					model.setCardDate("上牌时间未知");
				}

				if (!TextUtils.isEmpty(cardetailmodel.getBrandFullName())) {
					model.setBrand(cardetailmodel.getBrandFullName());
				} else {
					model.setBrand("品牌未知");
				}

				// Any non-empty price gets the 万 suffix here. The 面议/"0" handling above applies
				// only to the share text.
				if (!TextUtils.isEmpty(cardetailmodel.getPrice())) {
					model.setPrice(cardetailmodel.getPrice() + "万");
				} else {
					model.setPrice("价格未知");
				}

				if (!TextUtils.isEmpty(cardetailmodel.getJourney())) {
					model.setMile(cardetailmodel.getJourney() + "万公里");
				} else {
					model.setMile("公里数未知");
				}

				if (!TextUtils.isEmpty(cardetailmodel.getCarAuto())) {
					model.setCarAuto(cardetailmodel.getCarAuto());
				} else {
					model.setCarAuto("档位未知");
				}

				if (!TextUtils.isEmpty(cardetailmodel.getDischarge())) {
					model.setDischarge(cardetailmodel.getDischarge());
				} else {
					model.setDischarge("排放未知");
				}

				if (!TextUtils.isEmpty(cardetailmodel.getType())) {
					model.setCarType(cardetailmodel.getType());
				} else {
					model.setCarType("车型未知");
				}

				if (!TextUtils.isEmpty(cardetailmodel.getColor())) {
					model.setColor(cardetailmodel.getColor());
				} else {
					model.setColor("颜色未知");
				}

				if (!TextUtils.isEmpty(cardetailmodel.getShortAreaName())) {
					model.setAddress(cardetailmodel.getShortAreaName());
				} else {
					model.setAddress("地址未知");
				}

				// There are three cases. With no seller login name, or with a seller other than
				// the current user, the seller's own fields are used. When the seller is the
				// current user, that user's name and mobile are used. In every case, company name
				// falls back from nickname to company name.
				if (carDetailVO.getUser() != null) {
					if (TextUtils.isEmpty(carDetailVO.getUser().getLoginname())) {
						if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getNickname())) {
							model.setCompanyName(carDetailVO.getUser()
									.getNickname());
						} else if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getCompanyName())) {
							model.setCompanyName(carDetailVO.getUser()
									.getCompanyName());
						}

						if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getUserName())) {
							model.setNickName(carDetailVO.getUser().getUserName());
						}

						if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getMobliePhone())) {
							model.setPhone(carDetailVO.getUser().getMobliePhone());
						}

					} else if (carDetailVO
							.getUser()
							.getLoginname()
							.equals(BradaDexApplication.userinfo.getLoginname())) {

						if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getNickname())) {
							model.setCompanyName(carDetailVO.getUser()
									.getNickname());
						} else if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getCompanyName())) {
							model.setCompanyName(carDetailVO.getUser()
									.getCompanyName());
						}

						if (!TextUtils.isEmpty(BradaDexApplication.userinfo.getName())) {
							model.setNickName(BradaDexApplication.userinfo.getName());
						}
						if (!TextUtils.isEmpty(BradaDexApplication.userinfo.getMobile())) {
							model.setPhone(BradaDexApplication.userinfo
									.getMobile());
						}

					} else {
						if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getNickname())) {
							model.setCompanyName(carDetailVO.getUser()
									.getNickname());
						} else if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getCompanyName())) {
							model.setCompanyName(carDetailVO.getUser()
									.getCompanyName());
						}

						if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getUserName())) {
							model.setNickName(carDetailVO.getUser()
									.getUserName());
						}

						if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getMobliePhone())) {
							model.setPhone(carDetailVO.getUser().getMobliePhone());
						}

					}
				}
				
				// The shareModel extra is attached only when cardetailmodel is non-null.
				intent.putExtra("shareModel", model);

			}
			startActivity(intent);
		} catch (Exception e) {
		}
	}




	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result is acted on only with RESULT_OK. For codes 23 and 22, it also needs a non-empty
		// appmobile after returning.
		if (requestCode == 23 && resultCode == RESULT_OK) {
				if (!BradaDexApplication.appmobile.equals("")) {
					if (TextUtils.isEmpty(license)) {
						doaddLine("24", "");
					} else {
						do4sSeach(license);
					}
				}
		} else if (requestCode == 22 && resultCode == RESULT_OK) {
				if (!BradaDexApplication.appmobile.equals("")) {
					jumpToJianCe();
			}

		}else if(requestCode == 100 && resultCode == RESULT_OK){
			getdata();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * census(19) is recorded on every call. Without a login, the login screen opens for request
	 * 24. Otherwise the consult sheet opens.
	 */
	private void addCheLiao(){
		census(19);
		if (BradaDexApplication.appmobile.equals("")) {
			Intent in = new Intent();
			in.setClass(this, ToolLogin.class);
			startActivityForResult(in, 24);
		} else {
			if (carsellList.size() <= 0) {
				Toast.makeText(this, "该车商还未开通该功能", Toast.LENGTH_SHORT).show();
				return;
			}
			// Picks the salesperson whose mobile matches the car owner's phone. It falls back to
			// the first entry when nothing matches or the owner phone is empty.
			CarSells sells = null;
			if(!TextUtils.isEmpty(carDetailVO.getUser().getMobliePhone())){
				for (int i = 0; i < carsellList.size(); i++) {
					if(carDetailVO.getUser().getMobliePhone().equals(carsellList.get(i).getMobile())){
						sells = carsellList.get(i);
						break;
					}
				}
				if(sells == null){
					sells = carsellList.get(0);
				}
			}else{
				sells = carsellList.get(0);
			}
			if (sells == null) {
				Toast.makeText(this, "该车商还未开通该功能", Toast.LENGTH_SHORT).show();
				return;
			}
			// The sheet is built once and then reused. Later calls show the salesperson and
			// speechcraft chosen the first time.
			if (consultOnlineDialog == null) {
				consultOnlineDialog = new BottomSheetDialog(this);
				consultOnlineDialog.setCancelable(false);
				consultOnlineDialog.setCanceledOnTouchOutside(true);
				View inflate = LayoutInflater.from(this).inflate(R.layout.layout_consult_online, null);
				initDialogLayout(inflate, sells, carDetailVO.getSpeechcraft());
				consultOnlineDialog.setContentView(inflate);
			}

			consultOnlineDialog.show();
		}
	}

	private void initDialogLayout(View view, final CarSells carSells, final List<CarDetailVO.SpeechcraftBean> chatList) {

		SimpleDraweeView userHead = view.findViewById(R.id.iv_user_head);
		TextView userName = view.findViewById(R.id.tv_user_name);
		TextView consultDes = view.findViewById(R.id.tv_consult_des);
		TextView consultOnline = view.findViewById(R.id.tv_consult_online);
		RecyclerView rv_consult_onlie = view.findViewById(R.id.rv_consult_onlie);

		if (!TextUtils.isEmpty(carSells.getPhoto())) {
			userHead.setImageURI(Uri.parse(carSells.getPhoto()));
		} else {
			userHead.setImageURI(Uri.parse("res:///" + R.drawable.icon_default_head));
		}

		userName.setText(carSells.getName());

		consultOnline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Chatting with oneself is blocked by comparing the salesperson's mobile with the
				// logged-in mobile.
				if (carSells.getMobile().equals(BradaDexApplication.getInstance().appmobile)) {
					Toast.makeText(NewCarDetailActivity2.this, "不能和自己聊天", Toast.LENGTH_SHORT).show();
					return;
				}

				addClue("4");
				// Reports the consultation with an empty talkMsg, which carTalkPhoneMsg leaves out
				// of the request.
				carTalkPhoneMsg(carid, carDetailVO.getUser().getMobliePhone(), "", carDetailVO.getCar().getYear() + carDetailVO.getCar().getBrandFullName());
				consultOnlineDialog.dismiss();

				sendCarMessageToChat(carSells);
				saveHxMessage(carSells.getHuanxinid(), "0");
			}
		});

		// Without speechcraft, only the consult button is wired, and the quick-message grid stays
		// empty.
		if (chatList == null) {
			return;
		}
		// Quick messages are laid out in three columns.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
		rv_consult_onlie.setLayoutManager(gridLayoutManager);
		ConsultOnlineListAdapter consultOnlineListAdapter = new ConsultOnlineListAdapter(this, chatList);
		rv_consult_onlie.setAdapter(consultOnlineListAdapter);
		consultOnlineListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				addClue("4");
				consultOnlineDialog.dismiss();
				saveHxMessage(carSells.getHuanxinid(), "0");
				sendCarMessageToChat(carSells);
				// The car card is sent first, then the chosen quick message, and that text is also
				// reported to the server.
				sendText(chatList.get(position).getContent(), carSells.getHuanxinid());
				carTalkPhoneMsg(carid, carDetailVO.getUser().getMobliePhone(), chatList.get(position).getContent(), carDetailVO.getCar().getYear() + carDetailVO.getCar().getBrandFullName());
			}
		});
	}

	/**
	 * 上报车辆咨询消息
	 *
	 * @param carid
	 * @param mobile
	 * @param talkMsg
	 * @param title
	 */
	private void carTalkPhoneMsg(String carid, final String mobile, String talkMsg, String title) {
		Map<String, String> map = new HashMap<>();
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("carId", carid);
		// An empty talkMsg is omitted rather than sent blank.
		if (!TextUtils.isEmpty(talkMsg)) {
			map.put("talkMsg", talkMsg);
		}
		map.put("mobile", mobile);
		map.put("carTitle", title);
		// The request is fire-and-forget: every callback is empty and failures are ignored.
		CustomerHttpClient.execute(NewCarDetailActivity2.this, HxServiceUrl.carTalkPhoneMsg, map, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {

					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String error) {

					}
				});
	}

	private void sendCarMessageToChat(final CarSells carSells) {
		Intent intent = new Intent(this, ChatActivity.class);
		Bundle bundle = new Bundle();
		User user = null;
		try {
			// Friends are looked up by salesperson mobile. Any exception leaves user null, which
			// gives "haoyou" 2 instead of 1.
			Map friends = HuanXinContractFriends.getfiends();
			if (friends != null && friends.size() > 0) {
				if (friends.containsKey(carSells.getMobile())) {
					user = (User) friends.get(carSells.getMobile());
				}
			}
		} catch (Exception e) {
		}

		bundle.putString("userId", carSells.getHuanxinid());
		bundle.putString("userName", carSells.getName());
		bundle.putString("toChatUserHead", carSells.getPhoto());

		String carID = carDetailVO.getCar().getCarId() + "";
		// The title is the year, a space and the brand, passed through ToDBC and then
		// stringFilter. It is used as both message text and the "title" field.
		String title = StringUtil.stringFilter(StringUtil.ToDBC(carDetailVO.getCar().getYear() + " "
				+ carDetailVO.getCar().getBrandFullName()));

		String photo = carDetailVO.getCar().getFirstSmallPic();

		Map<String, Object> map = new HashMap<>();
		map.put("carID", carID);
		map.put("title", title);
		map.put("photo", photo);

		map.put("actMobile", carSells.getMobile());
		// The car card is sent to the salesperson's Huanxin id before ChatActivity opens.
		HxMessageManager.getInstance().sendExtendMessage(title, map, carSells.getHuanxinid(), 0, null);

		if (user != null) {
			intent.putExtra("haoyou", 1);
		} else {
			intent.putExtra("haoyou", 2);
		}
		intent.putExtras(bundle);
		startActivity(intent);
	}





	/**
	 * 保存环信消息记录
	 *
	 * @param hxId
	 * @param type 作为 readState 上传
	 */
	private void saveHxMessage(String hxId, String type) {
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("apptoken", BradaDexApplication.apptoken);
		hashMap.put("appmobile", BradaDexApplication.appmobile);
		// huanxinidB is omitted when the id is empty. readState carries the caller's type, while
		// "type" is always "0".
		if (!TextUtils.isEmpty(hxId)) {
			hashMap.put("huanxinidB", hxId);
		}
		hashMap.put("readState", type);
		hashMap.put("type", "0");
		CustomerHttpClient.execute(this, HxServiceUrl.SAVE_HX_MESSAGE, hashMap, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String error) {

					}
				}, false);
	}

}
