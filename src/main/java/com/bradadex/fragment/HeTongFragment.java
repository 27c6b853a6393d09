/*
 * Hosts a contract screen that embeds one child fragment and serves as its CallPhoneListener, so
 * the child can ask it to show a two-number call panel or to collect a payment password. initview
 * binds the loading overlay and the call panel, then setDefaultFragment adds the child into
 * id_content. zhifu opens a password dialog; the entry, hashed with MD5, is sent with the session
 * credentials to the confirmsuccess endpoint when money is "finish", or to the xianjinpay endpoint
 * with the amount otherwise. Replies become toasts posted through BaseActivity.activity, and the
 * overlay is cleared when each request ends, on success or failure.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.CallPhoneListener;
import com.bradadex.pay.InputPwdUtil;
import com.bradadex.pay.InputPwdView;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.JinxinzhongFragment;
import com.bradadex.ui.YiqianshuFragment;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MD5;
import com.bradadex.util.SPUtils;
import com.bradadex.view.CommonLoadingView1;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class HeTongFragment extends Fragment implements View.OnClickListener,
        CallPhoneListener {
    private Activity activity;
    private RelativeLayout callphonelayout;
    private RelativeLayout cancellayout;// 空白及取消区
    private RelativeLayout phone1layout;
    private TextView phone1;
    private RelativeLayout phone2layout;
    private TextView phone2;
    JinxinzhongFragment jinxingzhongfragment;
    YiqianshuFragment yiqianshufragment;
    private int type = 1;
    /**
     * Numbers received through call(); the phone1 and phone2 rows dial these stored values, not
     * the label text shown in the rows.
     */
    String mobile1 = "";
    String mobile2 = "";
    int choosetrade = 0;
    private LinearLayout loadinglayout;
    private CommonLoadingView1 commonLoadingView;
    /**
     * One dialog holder per branch of zhifu, so each request's reply handler hides the dialog that
     * started it.
     */
    private InputPwdUtil myInputPwdUtil;
    private InputPwdUtil myInputPwdUtil1;
    public HeTongFragment() {

    }

    /**
     * When the system recreates the fragment it uses the no-argument constructor, so choosetrade
     * is 0 in that case.
     */
    public HeTongFragment(int choosetrade) {

        this.choosetrade = choosetrade;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_dianzi_hetong,
                container, false);
        // The call panel and overlay views bound here have to exist before the child fragment
        // added next calls back into call() or zhifu().
        initview(view);
        setDefaultFragment();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            MobclickAgent.onResume(getActivity());
        } catch (Exception e) {

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            MobclickAgent.onPause(getActivity());
        } catch (Exception e) {

        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;

    }

    private boolean isVisibleToUsers = false;

    /**
     * Latches to true only: a later false hint does not reset it, and the value matters only when
     * initview reads it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            isVisibleToUsers = true;
        }
    }

    private void initview(View view) {
        // onAttach normally sets the field first; getActivity() covers the case where it is still
        // null.
        if (activity == null) {
            activity = getActivity();
        }
        // Records the function name only if the page was marked visible before its view was built.
        if (isVisibleToUsers) {
            try {
                SPUtils.setfunctions(activity, "电子合同");
            } catch (Exception e) {

            }
        }


        loadinglayout = (LinearLayout) view.findViewById(R.id.loadinglayout);
        loadinglayout.setOnClickListener(this);

        // One overlay serves both payment requests: show() is called when a request starts, and
        // the callbacks remove its children and hide it.
        commonLoadingView = new CommonLoadingView1(activity, loadinglayout, R.anim.loading_frame, "正在提交...");

        callphonelayout = (RelativeLayout) view
                .findViewById(R.id.callphonelayout);
        cancellayout = (RelativeLayout) view.findViewById(R.id.cancellayout);
        cancellayout.setOnClickListener(this);

        phone1layout = (RelativeLayout) view.findViewById(R.id.phone1layout);
        phone1 = (TextView) view.findViewById(R.id.phone1);
        phone1layout.setOnClickListener(this);

        phone2layout = (RelativeLayout) view.findViewById(R.id.phone2layout);
        phone2 = (TextView) view.findViewById(R.id.phone2);
        phone2layout.setOnClickListener(this);

    }

    private void setDefaultFragment() {
        // The child fragment manager ties the child's lifecycle to this fragment and places it in
        // this fragment's own id_content container.
        FragmentTransaction fragmentTransaction = getChildFragmentManager()
                .beginTransaction();
        jinxingzhongfragment = new JinxinzhongFragment();
        jinxingzhongfragment.setListener(this);
        fragmentTransaction.add(R.id.id_content, jinxingzhongfragment);
        fragmentTransaction.commit();

    }

    @Override
    public void call(String phone1lay, String phone1number,
                     String phone2lay, String phone2number) {
        // The panel appears only when both numbers are non-empty; otherwise nothing changes and
        // the previously stored numbers remain.
        if (!TextUtils.isEmpty(phone1number) && !TextUtils.isEmpty(phone2number)) {
            mobile1 = phone1number;
            mobile2 = phone2number;
            callphonelayout.setVisibility(View.VISIBLE);
            // Each label is prefixed to its number for display, e.g. label "A:" with number
            // "12345" shows "A:12345".
            phone1.setText(phone1lay + phone1number);
            phone2.setText(phone2lay + phone2number);
        }


    }

    @Override
    public void zhifu(final String id, final String money) {
        // "finish" in money is a marker rather than an amount: it selects the trade-confirmation
        // request, and any other value is sent as the payment amount.
        if (money.equals("finish")) {
            myInputPwdUtil1 = new InputPwdUtil(activity, "请输入支付密码");
            myInputPwdUtil1.getMyInputDialogBuilder().setAnimStyle(R.style.dialog_anim);
            myInputPwdUtil1.setListener(new InputPwdView.InputPwdListener() {
                @Override
                public void hide() {
                    myInputPwdUtil1.hide();
                }

                @Override
                public void finishPwd(String pwd) {
                    finishtrade(id, pwd);
                }
            });
            myInputPwdUtil1.show("请输入支付密码");
        } else {
            myInputPwdUtil = new InputPwdUtil(activity, "请输入支付密码");
            myInputPwdUtil.getMyInputDialogBuilder().setAnimStyle(R.style.dialog_anim);
            myInputPwdUtil.setListener(new InputPwdView.InputPwdListener() {
                @Override
                public void hide() {
                    myInputPwdUtil.hide();
                }

                @Override
                public void finishPwd(String pwd) {
                    tijiao(pwd, id, money);
                }
            });

            myInputPwdUtil.show("请输入支付密码");
        }

    }

    /**
     * Sends the id and the password's MD5 digest to confirmsuccess; the plain password entered in
     * the dialog is not put into the request.
     */
    private void finishtrade(final String id, String bargtoken) {
        if (loadinglayout != null) {
            commonLoadingView.show();
        }
        Map<String, String> parmas = new HashMap<String, String>();
        parmas.put("appmobile", BradaDexApplication.appmobile);
        parmas.put("apptoken", BradaDexApplication.apptoken);
        parmas.put("bargtoken", MD5.md5(bargtoken));
        parmas.put("idNumber", id);


        CustomerHttpClient.execute(activity, HxServiceUrl.confirmsuccess, parmas, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void execute(String response) {

                JsonObject json = JsonUtil.jsonToGoogleJsonObject(response);
                // A reply that does not parse or lacks a message field produces no toast and
                // leaves the password dialog open; the overlay is handled separately in
                // executeSuccess and executeFailure.
                if (json != null && json.has("message")) {
                    final String pageinfo = json.get("message")
                            .toString();
                    // get("message").toString() returns the JSON text with its quotes, so success
                    // is compared against "\"success\""; other messages reach the toast with their
                    // quotes as well.
                    if (pageinfo.equals("\"success\"")) {
                        // The UI work is posted to the main thread through BaseActivity.activity
                        // rather than this fragment's activity field.
                        BaseActivity.activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Toast.makeText(activity, "交易完成", Toast.LENGTH_SHORT).show();
                                if (yiqianshufragment != null) {
                                    yiqianshufragment.hide();
                                }
								// Both outcomes close the confirmation dialog, so a rejected
								// password means zhifu has to be triggered again to retry.
								myInputPwdUtil1.hide();
                            }
                        });


                    } else {
                        BaseActivity.activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Toast.makeText(activity, pageinfo + "", Toast.LENGTH_SHORT).show();
                                if (yiqianshufragment != null) {
                                    yiqianshufragment.hide();
                                }
                                myInputPwdUtil1.hide();

                            }
                        });

                    }

                }
            }

            @Override
            public void executeSuccess() {
                BaseActivity.activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Removing the overlay's children and hiding it undoes
                        // commonLoadingView.show(); executeFailure repeats the same steps.
                        if (loadinglayout != null) {
                            loadinglayout.removeAllViews();
                            loadinglayout.setVisibility(View.GONE);
                        }

                    }
                });

            }

            @Override
            public void executeFailure(String error) {
                BaseActivity.activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (loadinglayout != null) {
                            loadinglayout.removeAllViews();
                            loadinglayout.setVisibility(View.GONE);
                        }
                    }
                });

            }
        }, false);

    }


    /**
     * Same flow as finishtrade but against xianjinpay, adding the amount; yiqianshufragment is
     * hidden after either outcome when it has been set.
     */
    private void tijiao(final String bargtoken, String id, String money) {
        if (loadinglayout != null) {
            commonLoadingView.show();
        }
        Map<String, String> parmas = new HashMap<String, String>();
        parmas.put("appmobile", BradaDexApplication.appmobile);
        parmas.put("apptoken", BradaDexApplication.apptoken);
        parmas.put("bargtoken", MD5.md5(bargtoken));
        parmas.put("money", money);
        parmas.put("idNumber", id);

        CustomerHttpClient.execute(activity, HxServiceUrl.xianjinpay, parmas, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void execute(String response) {
                JsonObject json = JsonUtil.jsonToGoogleJsonObject(response);
                if (json != null && json.has("message")) {
                    final String pageinfo = json.get("message")
                            .toString();
                    if (pageinfo.equals("\"success\"")) {
                        BaseActivity.activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
								// The dialog is closed on success and on failure alike, so
								// retrying a payment needs a new zhifu call.
								myInputPwdUtil.hide();
                                if (yiqianshufragment != null) {
                                    yiqianshufragment.hide();
                                }
								Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                            }
                        });


                    } else {
                        BaseActivity.activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
								myInputPwdUtil.hide();
                                if (yiqianshufragment != null) {
                                    yiqianshufragment.hide();
                                }
                                Toast.makeText(activity, pageinfo + "", Toast.LENGTH_SHORT).show();

                            }
                        });

                    }
                }
            }

            @Override
            public void executeSuccess() {
                BaseActivity.activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (loadinglayout != null) {
                            loadinglayout.removeAllViews();
                            loadinglayout.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void executeFailure(String error) {
                BaseActivity.activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (loadinglayout != null) {
                            loadinglayout.removeAllViews();
                            loadinglayout.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }, false);

    }

    @Override
    public void onClick(View v) {
        getChildFragmentManager().beginTransaction();
        switch (v.getId()) {
            // Tapping the blank or cancel area hides the call panel without dialing anything.
            case R.id.cancellayout:
                callphonelayout.setVisibility(View.GONE);
                break;
            case R.id.phone1layout:
                callPhone(mobile1);
                break;
            case R.id.phone2layout:
                callPhone(mobile2);
                break;

            default:
                break;
        }

    }


    public void callPhone(String phoneNumber){
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        // Dashes are stripped only from numbers starting with 400, e.g. "400-123-4567" becomes
        // "4001234567"; other numbers keep their dashes.
        if (phoneNumber.startsWith("400")) {
            phoneNumber = phoneNumber.replace("-","");
        }
        String tempNumber;
        // The extension marker 转 becomes #, e.g. "010-1234转56" becomes "010-1234#56", leaving the
        // dash because the number does not start with 400.
        if (phoneNumber.indexOf("转") >= 0) {
            tempNumber = phoneNumber.replace("转","#");
        } else {
            tempNumber = phoneNumber;
        }

        try {
            Intent callIntent = new Intent();
            // ACTION_DIAL opens the dialer with the number filled in and needs no call permission;
            // the user still has to place the call.
            callIntent.setAction(Intent.ACTION_DIAL);
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // Uri.fromParts encodes the number, so a # taken from an extension stays part of the
            // number instead of starting a URI fragment.
            callIntent.setData(Uri.fromParts("tel", tempNumber, null));
            activity.startActivity(callIntent);
        }catch (Exception e){

        }
    }

}
