/*
 * Shows an inquiry screen for one car. It reads the car detail and the seller from intent extras,
 * shows a message of interest and the price, and on submit opens a chat with the seller. The
 * screen closes at once with a toast if either extra is missing or cannot be cast. Submitting
 * needs a non-empty app mobile, or the login screen opens instead. When that is present, tongji
 * first sends a request whose result is ignored, and then tijiao checks the seller's contact data,
 * looks the seller up among chat friends and starts ChatActivity with the car's id, title and
 * picture.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.domain.User;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarDetailModel;
import com.bradadex.model.CarSells;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class YuYuePifaActivity extends BaseActivity implements View.OnClickListener {
	private CarSells carsell = null;
	private CarDetailModel cardetailmodel = null;
	private LinearLayout houtui_layout;
	private TextView jiage;
	private RelativeLayout tijiao_layoutwuliu;
	private TextView neirong;
	private String brandFullName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pifajialayout);
		findviews();
	}

	private void findviews() {
		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
		jiage = (TextView) findViewById(R.id.jiage);
		tijiao_layoutwuliu = (RelativeLayout) findViewById(R.id.tijiao_layoutwuliu);
		neirong = (TextView) findViewById(R.id.neirong);
		houtui_layout.setOnClickListener(this);
		tijiao_layoutwuliu.setOnClickListener(this);
		brandFullName = getIntent().getStringExtra("brandFullName");
		// Without a brand name a generic message of interest is shown; otherwise the name is
		// placed inside the message.
		if (TextUtils.isEmpty(brandFullName)) {
			brandFullName="提示 : 我对这个车感兴趣,请尽快联系我";
		}else {
			brandFullName="提示 我对: "+brandFullName+"感兴趣,请尽快回电。";
		}
		neirong.setText(brandFullName);
		// A failed cast is swallowed so that the null check below handles missing and wrong-typed
		// extras alike.
		try {
			carsell = (CarSells) getIntent().getSerializableExtra("carsell");
			cardetailmodel = (CarDetailModel) getIntent().getSerializableExtra(
					"cardetailmodel");
		} catch (Exception e) {
		}
		if (carsell == null || cardetailmodel == null) {
			Toast.makeText(context, "数据初始化异常,请退出后再试", Toast.LENGTH_SHORT)
					.show();
			finish();
			return;
		}
		// The price gets the 万 suffix only when it is non-empty and neither 面议 nor 0; in all those
		// other cases 面议 is shown.
		if (!TextUtils.isEmpty(cardetailmodel.getPrice())&&!cardetailmodel.getPrice().equals("面议")&&!cardetailmodel.getPrice().equals("0")) {
			jiage.setText(cardetailmodel.getPrice()+"万");
		}else {
			jiage.setText("面议");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.houtui_layout:
			finish();
			break;
		case R.id.tijiao_layoutwuliu:
			// An empty app mobile sends the user to the login screen instead of submitting.
			if (BradaDexApplication.appmobile.equals("")) {
				Intent i = new Intent();
				i.setClass(this, ToolLogin.class);
				startActivity(i);
			} else {
				tongji();
				tijiao();
			}
			break;

		default:
			break;
		}
	}

	private void tijiao() {
		Intent intent1 = new Intent(this, ChatActivity.class);
		Bundle bundle = new Bundle();
			if (carsell == null) {
				Toast.makeText(context, "请先选择销售人员", Toast.LENGTH_SHORT)
						.show();
			} else {
				// A seller is reachable with either a mobile or a non-empty chat id. The friend
				// lookup uses the mobile when present and falls back to the chat id only when the
				// mobile is empty.
				if (carsell.getMobile() == null && TextUtils.isEmpty(carsell.getHuanxinid())) {
					Toast.makeText(context, "该车商暂时没有开通此功能", Toast.LENGTH_SHORT)
							.show();
				} else {
					// Blocks opening a chat with the current user's own mobile number.
					if (carsell.getMobile() != null && carsell.getMobile().equals(BradaDexApplication.getInstance().appmobile)) {
						Toast.makeText(context, "不能和自己聊天", Toast.LENGTH_SHORT).show();
					} else {
						User user = null;
						if (!TextUtils.isEmpty(carsell.getMobile())) {
							Map<String, User> friend_list = HuanXinContractFriends.getfiends();
							if (friend_list != null && friend_list.size() > 0
									&& friend_list.containsKey(carsell.getMobile())) {
								user = friend_list.get(carsell.getMobile());
							}
						}else {
							Map<String, User> friend_listid = HuanXinContractFriends.getfiendsbyid();
							if (friend_listid != null && friend_listid.size() > 0
									&& friend_listid.containsKey(""+carsell.getHuanxinid())) {
								user = friend_listid.get(carsell.getHuanxinid());
							}
						}
						
							// The photo key is written twice: the seller photo here is overwritten
							// by the car's first small picture a few lines below, so ChatActivity
							// receives the car image under photo.
							bundle.putString("userId", carsell.getHuanxinid()+"");
							bundle.putString("username", carsell.getName());
							bundle.putString("photo", carsell.getPhoto());
							bundle.putString("cheliang", carsell.getPhoto());
							bundle.putString("usermobile", carsell.getMobile());
							bundle.putString("pifajia", "面议");
							String carID=cardetailmodel.getCarId()+"";
							String title=cardetailmodel.getYear()+" "+cardetailmodel.getBrandFullName();
							title=StringUtil.stringFilter(StringUtil.ToDBC(title));
							String photo=cardetailmodel.getFirstSmallPic();
							bundle.putString("carID", carID);
							bundle.putString("title", title);
							bundle.putString("photo", photo);
							// haoyou is 1 when the seller was found in the friend lists and 2
							// otherwise.
							if (user != null) {
								intent1.putExtra("haoyou", 1);
							} else {
								intent1.putExtra("haoyou", 2);
							}
							intent1.putExtras(bundle);
							startActivity(intent1);
						// Finishing after the chat starts means going back skips this screen.
						finish();

					}
				}
			}

		
	}
	/**
	 * Sends a GET to the save endpoint with the car id, credentials, an empty price and type 11.
	 * All three callbacks are empty, so its outcome never affects the chat flow that follows.
	 */
	private void tongji() {
		Map<String, String> params = new HashMap<>();
		params.put("carId", cardetailmodel.getCarId()+"");
		params.put("apptoken",
				BradaDexApplication.apptoken);
		params.put("appmobile",
				BradaDexApplication.appmobile);
		params.put("price", "");
		params.put("type", "11");
		CustomerHttpClient.execute(context, HxServiceUrl.SAVEREQUIRE,
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String response) {
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String message) {

					}
				}, false);
		

	}
}
