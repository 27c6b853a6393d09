/*
 * Hosts two tab fragments in R.id.id_content, NewMyShareFragment tagged "share" and
 * NewMyLookFragment tagged "look". After the first add, tabs switch by hiding and showing, so each
 * fragment keeps its views. onCreate registers the activity with BradaDexApplication, wires the
 * views, requests the user's info into user1, then sets up the share tab as the default. The
 * "newadd" button checks user1's verify state to choose between the publish screen, a toast and
 * getCertifiedUrl. user1 is null until a successful user-info response has been parsed, and a tap
 * while it is null goes to getCertifiedUrl.
 */
package com.bradadex.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class NewMyShareActivity extends BaseActivity implements View.OnClickListener{
	
	private RelativeLayout fanhuilayout;
	private RelativeLayout newadd;
	private RelativeLayout myfenxianglayout;
	private TextView myfenxiangtext;
	private ImageView myshareimg;
	private RelativeLayout mylooklayout;
	private TextView mylooktext;
	private ImageView lookimg;
	
	private NewMyShareFragment newMyShareFragment;
	NewMyLookFragment newMyLookFragment;
    /**
     * Filled only from a response whose message is success and that contains "appUser"; otherwise
     * it stays null.
     */
    private User user1 = null;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newmyfenxianglayout);
		BradaDexApplication.add(this);
		initview();
        getinfo();
		setDefaultFragment();
		
	}

    @Override
	public void onResume() {
		super.onResume();
		try {
			MobclickAgent.onResume(this);
		} catch (Exception e) {
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			MobclickAgent.onPause(this);
		} catch (Exception e) {
		}
	}

    private void getinfo() {
        String appmobile = BradaDexApplication.appmobile;
        String apptoken = BradaDexApplication.apptoken;
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", appmobile);
        params.put("apptoken", apptoken);
        String url = HxServiceUrl.GETAPPUSERINFO;
        CustomerHttpClient.execute(this, url, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String response) {
                try {
                    JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(response);
                    if (jsonObject != null) {
                        if (jsonObject.has("message")
                                && jsonObject.get("message")
                                .toString().equals("\"success\"")) {

                            if (jsonObject.has("appUser")) {
                                String string = jsonObject.get("appUser").toString();
                                user1 = (User) JsonUtil.jsonToBean(string, User.class);
                            }

                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void executeFailure(String error) {
            }

            @Override
            public void executeSuccess() {
            }
        });

    }
	
	private void setDefaultFragment() {
		FragmentManager fm = getFragmentManager();
		// Looks up fragments by tag so that ones the FragmentManager restored after recreation are
		// reused rather than added twice.
		newMyShareFragment = (NewMyShareFragment) fm.findFragmentByTag("share");
		newMyLookFragment = (NewMyLookFragment) fm.findFragmentByTag("look");
		if (newMyShareFragment != null) {
			if (newMyLookFragment != null && !newMyLookFragment.isHidden()) {
				// Re-runs the look-tab click so the tab colours match the restored visible
				// fragment.
				onClick(mylooklayout);
			}
			return;
		}
		FragmentTransaction transaction = fm.beginTransaction();
		// On a fresh start only the share fragment is added; the look fragment is created on its
		// first tab click.
		newMyShareFragment = new NewMyShareFragment(this,this);		
		transaction.add(R.id.id_content, newMyShareFragment, "share");
		transaction.commit();
	}
	
	private void initview() {
		fanhuilayout = (RelativeLayout)findViewById(R.id.fanhuilayout);
		newadd = (RelativeLayout)findViewById(R.id.newadd);
		fanhuilayout.setOnClickListener(this);
		newadd.setOnClickListener(this);
		myfenxianglayout = (RelativeLayout)findViewById(R.id.myfenxianglayout);;
		myfenxianglayout.setOnClickListener(this);
		myfenxiangtext = (TextView)findViewById(R.id.myfenxiangtext);
		myshareimg = (ImageView)findViewById(R.id.myshareimg);
		mylooklayout = (RelativeLayout)findViewById(R.id.mylooklayout);;
		mylooklayout.setOnClickListener(this);
		mylooktext = (TextView)findViewById(R.id.mylooktext);
		lookimg = (ImageView)findViewById(R.id.lookimg);
	}

	@Override
	public void onClick(View v) {
		FragmentManager fm = getFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.newadd:
            // Null user, null, empty or "-1" state call getCertifiedUrl instead of the publish
            // screen; "0" (under review) stops with a toast, and "1" goes straight through.
            if (user1 != null && user1.getVerifyState() == null) {
                getCertifiedUrl();
                return;
            } else if (user1 == null) {
                getCertifiedUrl();
                return;
            } else if (user1 != null && user1.getVerifyState() != null
                    && !user1.getVerifyState().equals("1")) {//身份未验证或未审核通过
                String verifyState1 = user1.getVerifyState();
                if (verifyState1 != null && !verifyState1.equals("")) {
                    if (verifyState1.equals("-1")) {
                        getCertifiedUrl();
                        return;
                    }else if (verifyState1.equals("0")) {//个人认证在审核中
                        Toast.makeText(NewMyShareActivity.this, "个人认证正在审核中", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    getCertifiedUrl();
                    return;
                }
            }
            // Reached for state "1" and also for any other non-empty state besides "-1" and "0",
            // because that inner check ends without returning.
            Intent intent = new Intent(this, NewFabuShareActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
            break;
		case R.id.myfenxianglayout:
			// The selected tab gets orange text and its indicator image; the other tab goes grey
			// and its image is hidden.
			myfenxiangtext.setTextColor(Color.rgb(255,102,0));
			myshareimg.setVisibility(View.VISIBLE);
			mylooktext.setTextColor(Color.rgb(102, 102, 102));
			lookimg.setVisibility(View.GONE);
			if(newMyShareFragment == null){
				newMyShareFragment = new NewMyShareFragment(this,this);
			}
			if(!newMyShareFragment.isAdded()){//判断fragment是否添加
				try {
					fm = getFragmentManager();
					transaction = fm.beginTransaction();
					// The first add also hides the other fragment in the same transaction, so only
					// one tab's content is visible.
					transaction.add(R.id.id_content, newMyShareFragment, "share");
					if(newMyLookFragment != null){
						transaction.hide(newMyLookFragment);
					}
					transaction.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				if(newMyLookFragment != null){
					transaction.hide(newMyLookFragment);
				}
				transaction.show(newMyShareFragment);
				transaction.commit();
			}
			break;
		case R.id.mylooklayout:
			mylooktext.setTextColor(Color.rgb(255,102,0));
			lookimg.setVisibility(View.VISIBLE);
			myfenxiangtext.setTextColor(Color.rgb(102, 102, 102));
			myshareimg.setVisibility(View.GONE);
			if(newMyLookFragment == null){
				// Built with this activity so the fragment has its context before it is attached.
				newMyLookFragment = new NewMyLookFragment(this,this);
			}
			if(!newMyLookFragment.isAdded()){//判断fragment是否添加
				try {
					fm = getFragmentManager();
					transaction = fm.beginTransaction();
					transaction.add(R.id.id_content, newMyLookFragment, "look");
					if(newMyShareFragment != null){
						transaction.hide(newMyShareFragment);
					}
					transaction.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				// Once both fragments are added, switching only hides one and shows the other,
				// keeping the look list's loaded pages.
				if(newMyShareFragment != null){
					transaction.hide(newMyShareFragment);
				}
				transaction.show(newMyLookFragment);
				transaction.commit();
			}
			break;
		default:
			break;
		}		
	}
}
