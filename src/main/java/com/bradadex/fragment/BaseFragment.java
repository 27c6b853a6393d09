/*
 * Base class for fragments that wraps each subclass's content in a shared layout holding a loading
 * overlay, a frame animation and a no-data panel, then drives a fixed startup order: onCreateView
 * inflates the base layout and caches the version name, and onActivityCreated calls initView and
 * then getData. Helpers for toasts, progress dialogs, the loading bar, the no-data panel and login
 * checks post their UI work through the statically held activity, so they can be called from
 * background threads. The activity reference, version name and device token are static and shared
 * by every instance, which lets the static census method report events without an instance.
 */
package com.bradadex.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.fragment.dialogfragment.LoadingDialogFragment;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.GuanlianZhanghaoActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.ToolLogin;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * 活动对象
     */
    public static Activity activity;

    /**
     * Request code passed to startActivityForResult when isLogin opens the login screen;
     * subclasses can match it in onActivityResult.
     */
    private final int LOGINRESULT = 24;

    private AnimationDrawable frameAnimation;

    private String hxToken = "";
    public FrameLayout layout_loading;
    private RelativeLayout rlNodata;
    private LinearLayout loadinglayout;
    /**
     * Static and package-private, so shared by all instances; census sends curVersion as version
     * and szImei as devicetoken.
     */
    static String curVersion = "";
    static String szImei = "";

    /**
     * 初始化
     */
    @Override
    public void onAttach(Activity activity) {
        // Set before calling super so every helper can post through it; because the field is
        // static, the most recently attached fragment's activity is used by all instances.
        BaseFragment.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // getContainer lets a subclass supply its own parent; by default it returns null and the
        // base layout goes into the fragment container.
        ViewGroup viewParent = getContainer(container);
        // With attachToRoot true, inflate returns the parent passed in, so view is that parent and
        // the findViewById calls below search its whole tree.
        View view = inflater.inflate(R.layout.fragment_base,
                viewParent != null ? viewParent : container, true);
        layout_loading = (FrameLayout) view.findViewById(R.id.layout_loading);
        loadinglayout = (LinearLayout) view.findViewById(R.id.loadinglayout);
        ImageView loading = (ImageView) view.findViewById(R.id.loading);
        if (loading != null) {
            // The loading ImageView's drawable must be an AnimationDrawable; frameAnimation stays
            // null if the view is absent, which visiLoading and invisiLoading check for.
            frameAnimation = (AnimationDrawable) loading.getDrawable();
        }

        // Falls back to getActivity() when the static field was not set through
        // onAttach(Activity).
        if (activity == null) {
            activity = getActivity();
        }
        // A failed lookup leaves curVersion at its previous value, empty on first use.
        try {
            /* 当前版本名称 */
            curVersion = activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // When a subclass supplied a parent, the fragment's view becomes the original container;
        // otherwise it is what inflate returned.
        return viewParent == null ? view : container;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Subclasses build their views in initView before getData runs, and rlNodata is looked up
        // only here, so the no-data helpers must not be used before onActivityCreated.
        initView(this.getView());
        rlNodata = (RelativeLayout) getView().findViewById(R.id.rl_nodata);
        getData();
    }

    /**
     * 显示无数据图
     */
    public void visiableNodata() {
        // Posting to the UI thread lets network callbacks call this directly.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                rlNodata.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 隐藏无数据图
     */
    public void invisiableNodata() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                rlNodata.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Toast
     */
    public void showToast(final String msg, final int type) {

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // A type of 1 gives a long toast; any other value gives a short one.
                if (type == 1) {
                    Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * 显示进度框
     */
    public void showProgress(final String msg) {
        final LoadingDialogFragment loading = LoadingDialogFragment
                .newInstance(DialogFragment.STYLE_NO_TITLE,
                        R.layout.loading_layout, msg);
        FragmentManager fm = getChildFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        // The transaction goes on the child back stack, then show commits it under the tag
        // "loading", which dismissProgress searches for.
        ft.addToBackStack("");
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                loading.show(ft, "loading");
            }
        });
    }

    /**
     * 将毫秒转换成时间
     *
     * @param lo
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public String getstrTime(long lo) {
        // Only the date part is kept; lo is epoch milliseconds, read in the device's default time
        // zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(lo);
        String str = dateFormat.format(date);
        return str;
    }

    /**
     * Sends event number i to MobclickAgent and as a GET to the statistics endpoint, along with
     * the device token, mobile number and version from static fields; results and any exception
     * are ignored. new Handler() binds to the calling thread's Looper, so census must be called
     * from a thread that has one.
     */
    public static void census(final int i) {
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                try {
                    MobclickAgent.onEvent(activity, "" + i);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("devicetoken", szImei);
                    map.put("type", "" + i);
                    map.put("mobile", BradaDexApplication.appmobile);
                    map.put("version", curVersion);
                    CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/appdatastatistics.json", map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                        @Override
                        public void execute(String paramString) {
                        }

                        @Override
                        public void executeSuccess() {

                        }

                        @Override
                        public void executeFailure(String paramString) {
                        }
                    }, false);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 取消进度框
     */
    public void dismissProgress() {
        try {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // executePendingTransactions applies a showProgress commit that may still
                        // be queued, so the tag lookup can find the dialog;
                        // dismissAllowingStateLoss allows dismissal even after state has been
                        // saved.
                        FragmentManager fm = getChildFragmentManager();
                        fm.executePendingTransactions();
                        LoadingDialogFragment loading = (LoadingDialogFragment) fm
                                .findFragmentByTag("loading");
                        if (loading != null) {
                            loading.dismissAllowingStateLoss();
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    // 显示加载条
    public void visiLoading() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // isShown skips the work when the bar is already visible on screen, so repeated
                // calls don't restart the animation.
                if (!loadinglayout.isShown()) {
                    loadinglayout.setVisibility(View.VISIBLE);
                    if (frameAnimation != null) {
                        frameAnimation.start();
                    }
                }
            }
        });

    }

    // 隐藏加载条
    public void invisiLoading() {

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Hiding waits 500 ms after the UI-thread post, so a quick show/hide pair still
                // displays the bar briefly, and a visiLoading made inside that window is undone
                // when the delayed hide runs.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (frameAnimation != null && frameAnimation.isRunning()) {
                            frameAnimation.stop();
                        }
                        if (loadinglayout != null) {
                            loadinglayout.setVisibility(View.GONE);
                        }
                    }
                }, 500);
            }
        });
    }

    // 判断用户是否为会员
    public boolean isVip() {
        // Only the exact string "1" counts as VIP; null, empty or any other value returns false.
        if (!TextUtils.isEmpty(BradaDexApplication.vipstate)) {
            if (BradaDexApplication.vipstate.equals("1")) {
                return true;
            }
            return false;
        }
        return false;
    }

    // 判断用户是否登录
    public void isLogin() {
        // Only an empty mobile number counts as logged out; equals is called on appmobile, so it
        // must not be null.
        if (BradaDexApplication.appmobile.equals("")) {
            // 注册登录页面
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setClass(activity, ToolLogin.class);
                    startActivityForResult(intent, LOGINRESULT);
                }
            });
        }
    }

    // 判断企业用户是否登录
    public void isCompanyLogin() {
        if (TextUtils.isEmpty(hxToken)) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Intent intent = new Intent(activity,
                            GuanlianZhanghaoActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Called from onActivityCreated with the fragment's view, before getData.
     */
    protected abstract void initView(View view);

    /**
     * Called right after initView, once per onActivityCreated.
     */
    protected abstract void getData();

    /**
     * Override to return the ViewGroup the base layout should be inflated into; the argument is
     * the fragment container.
     */
    protected ViewGroup getContainer(View view) {
        return null;
    }

    /**
     * Default handler for views that use this fragment as their click listener; subclasses
     * override it.
     */
    @Override
    public void onClick(View v) {

    }

}
