/*
 * Gives its subclasses shared screen behaviour: a light status bar, a full-window loading overlay,
 * toasts, a tagged progress dialog, login and VIP checks, and usage reporting. onCreate adds the
 * overlay to the window's decor view, and after that visiLoading and invisiLoading may be called
 * from any thread because both post their work to the UI thread. The static activity field follows
 * the latest created or resumed instance and is cleared only when that same instance is destroyed.
 * The static census methods read activity together with szImei and curVersion.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.fragment.dialogfragment.LoadingDialogFragment;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.LogUtils;
import com.bradadex.util.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BaseActivity2 extends AppCompatActivity implements
        View.OnClickListener {
    protected Handler handler = new Handler();
    private LinearLayout loadinglayout;
    LinearLayout layout_loading;
    private AnimationDrawable frameAnimation;
    public static String szImei = "";
    public static Activity activity;
    private final int LOGINRESULT = 24;
    static String curVersion = "";
    private String hxToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Lollipop and later the status bar is drawn white with dark icons; any exception
        // raised while doing so is ignored so the activity still starts.
        try {
            // 设置当前Activity的状态栏是亮色还是暗色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(Color.WHITE);
            }
        } catch (Exception e) {

        }
        // The decor view is the window's root FrameLayout; the overlay added to it at the end of
        // onCreate is its last child, so it draws above the child that holds the content
        // subclasses set later.
        FrameLayout mContentView = (FrameLayout) getWindow().getDecorView();
        loadinglayout = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.layout_loading, null, false);
        layout_loading = (LinearLayout) loadinglayout.findViewById(R.id.layout_loading);
        ImageView loading = (ImageView) loadinglayout.findViewById(R.id.loading);
        // frameAnimation stays null when the layout has no loading image, and each use of it
        // checks for that.
        if (loading != null)
            frameAnimation = (AnimationDrawable) loading.getDrawable();
        loadinglayout.setVisibility(View.GONE);
        // The empty listener makes the visible overlay take all taps, so views underneath cannot
        // be pressed while loading.
        loadinglayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });
        // The most recently created or resumed activity, which census uses as its context.
        activity = BaseActivity2.this;
        // curVersion is read only when the stored flag isagree_privocy is true, and only in
        // onCreate; until then census sends an empty version.
        if (SPUtils.getBoolean(getApplicationContext(), "isagree_privocy", false)) {
            try {
                curVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        mContentView.addView(loadinglayout);
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    @Override
    public void onClick(View view) {
    }

    public void applyFont(final Context context, final View root) {

    }

    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // Hiding the keyboard needs the focused view's window token, so with no focused view the
        // method returns without doing anything.
        if (focus == null) {
            return;
        }
        imm.hideSoftInputFromWindow(focus.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        activity = this;
        try {
            MobclickAgent.onResume(this);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        // Clearing only when the field still points here keeps a newer activity that has already
        // resumed, and stops the static field from holding this destroyed one.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        try {
            super.setContentView(layoutResID);

            // The logged name is that of the runtime subclass, for example AssessCarConfigActivity
            // rather than BaseActivity2.
            String activityClassName = getClassName();
            if (!TextUtils.isEmpty(activityClassName)) {
                LogUtils.log("getClassName", activityClassName);
            }
        } catch (Exception e) {

        }
    }

    private String getClassName() {
        return BaseActivity2.this.getClass().getSimpleName();
    }

    public void visiLoading() {
        runOnUiThread(new Runnable() {
            public void run() {
                // isShown is true once the overlay is visible, so repeated calls start the
                // animation only once while it stays shown.
                if (!loadinglayout.isShown()) {
                    loadinglayout.setVisibility(View.VISIBLE);
                    if (frameAnimation != null) {
                        frameAnimation.start();
                    }
                }
            }
        });
    }

    public void invisiLoading() {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    // Hiding waits 50 milliseconds on a Handler created on the UI thread, so a
                    // visiLoading call made within those 50 ms is hidden again when the delay
                    // ends.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (frameAnimation != null && frameAnimation.isRunning())
                                frameAnimation.stop();
                            if (loadinglayout != null)
                                loadinglayout.setVisibility(View.GONE);
                        }
                    }, 50);
                }
            });
        } catch (Exception e) {

        }
    }

    public void showToast(final String message, int type) {
        // Type 0 gives a short toast and every other value a long one; the application context
        // lets the toast stay up after the activity finishes.
        if (type == 0) {
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Reads cc_time as milliseconds since the epoch and formats it as yyyy-MM-dd in the device's
     * default time zone, so "86400000" gives 1970-01-02 in UTC; null, non-numeric or out-of-range
     * text returns "".
     */
    public String getstrTime(String cc_time) {
        String re_StrTime = "";
        try {
            Date date = new Date(Long.parseLong(cc_time));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            re_StrTime = sdf.format(date);
        } catch (Exception e) {

        }
        return re_StrTime;

    }

    public void showProgress(String progresstext) {

        LoadingDialogFragment mFragment = LoadingDialogFragment.newInstance(
                DialogFragment.STYLE_NO_TITLE, R.layout.loading_layout, progresstext);
        // The fragment is tagged "loading" and cannot be cancelled by the user, so it stays up
        // until disMissProgress finds it by that tag.
        mFragment.setCancelable(false);
        mFragment.show(getSupportFragmentManager(), "loading");
    }

    public void disMissProgress() {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    LoadingDialogFragment mFragment = (LoadingDialogFragment) getSupportFragmentManager()
                            .findFragmentByTag("loading");
                    if (mFragment != null) {
                        // dismissAllowingStateLoss still works after the activity's state has been
                        // saved, where a plain dismiss would throw.
                        mFragment.dismissAllowingStateLoss();
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Reports event number type both as an analytics event and as a GET to the statistics endpoint
     * with the device token, mobile and version. The callbacks ignore the outcome and every
     * exception is swallowed, so reporting never interrupts the caller. The static activity is its
     * context, and that is null before any instance is created or after the tracked one is
     * destroyed.
     */
    public static void census(int type) {
        try {
            MobclickAgent.onEvent(activity, "" + type);
            Map<String, String> params = new HashMap<String, String>();
            params.put("devicetoken", szImei);
            params.put("type", "" + type);
            params.put("mobile", BradaDexApplication.appmobile);
            params.put("version", curVersion);
            CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL
                            + "mobile/appdatastatistics.json", params, CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {

                        @Override
                        public void executeSuccess() {
                        }

                        @Override
                        public void execute(String result) {
                        }

                        @Override
                        public void executeFailure(String error) {
                        }
                    }, false);
        } catch (Exception e) {
        }
    }

    /**
     * True when every character is a digit by Character.isDigit, which also accepts non-ASCII
     * digits; "12a" fails at 'a', the empty string passes because the loop never runs, and null
     * returns false through the caught exception.
     */
    public static boolean isNumeric(String str) {
        try {
            int i = str.length();
            while (--i >= 0) {
                if (!Character.isDigit(str.charAt(i))) {
                    return false;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Numeric text is sent as type and anything else, including "" and null, under from, where
     * null becomes the text "null"; unlike census(int) it records no analytics event.
     */
    public static void census(String type) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("devicetoken", szImei);
            if (!TextUtils.isEmpty(type) && isNumeric(type)) {
                params.put("type", "" + type);
            } else {
                params.put("from", "" + type);
            }
            params.put("mobile", BradaDexApplication.appmobile);
            params.put("version", curVersion);
            CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL
                            + "mobile/appdatastatistics.json", params, CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {

                        @Override
                        public void executeSuccess() {
                        }

                        @Override
                        public void execute(String result) {
                        }

                        @Override
                        public void executeFailure(String error) {
                        }
                    }, false);
        } catch (Exception e) {
        }
    }

    public boolean isVip() {
        // Only the exact value "1" counts as VIP; null, empty or any other state returns false.
        if (TextUtils.isEmpty(BradaDexApplication.vipstate)) {
            return false;
        } else if (BradaDexApplication.vipstate.equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens ToolLogin when no mobile is stored but returns nothing, so callers use getLogin to
     * learn whether the user is logged in.
     */
    public void isLogin() {
        if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
            runOnUiThread(new Runnable() {
                public void run() {
                    Intent mIntent = new Intent();
                    mIntent.setClass(BaseActivity2.this, ToolLogin.class);
                    startActivity(mIntent);
                }
            });
        }
    }

    public boolean getLogin() {
        if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
            return false;
        } else {
            return true;
        }
    }

    public void getCertifiedUrl() {
        Intent mIntent = new Intent(this, ShenfengRenzhengActivity.class);
        // The started screen receives the extra renzheng set to "1".
        mIntent.putExtra("renzheng", "1");
        startActivity(mIntent);
    }

}
