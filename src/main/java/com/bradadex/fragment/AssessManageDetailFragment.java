/*
 * Hosts a React Native screen inside a support Fragment. newInstance stores a record id in the
 * arguments bundle, onCreate reads it back, and onCreateView inflates a layout whose ReactRootView
 * is started with the application-wide ReactInstanceManager and a bundle of session, device and
 * server props. The fragment then forwards its pause, resume and destroy events to that shared
 * manager, passing itself as the back-button handler on resume.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.hx.ui.R;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;

/**
 * 车置管理 - 鉴定详情
 *
 */
public class AssessManageDetailFragment extends Fragment implements DefaultHardwareBackBtnHandler {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private Activity activity;
    private Context context;
    private ReactRootView mReactRootView;
    private ReactInstanceManager mReactInstanceManager;

    private String detailId;

    public AssessManageDetailFragment() {

    }

    /**
     * Only ARG_PARAM1 is filled; a null detailId is stored as-is and later reaches the React side
     * as a null recordId.
     */
    public static AssessManageDetailFragment newInstance(String detailId) {
        AssessManageDetailFragment fragment = new AssessManageDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, detailId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the attaching context is an Activity; any other Context throws
        // ClassCastException here.
        activity = (Activity) context;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, such as after using the public no-arg constructor alone, detailId
        // stays null.
        if (getArguments() != null) {
            detailId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assess_manage_detail, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mReactRootView = new ReactRootView(getContext());
        // The root view is the one declared in the inflated layout, so R.id.react_exact_assess
        // must exist there as a ReactRootView or the cast fails.
        mReactRootView = (ReactRootView) view.findViewById(R.id.react_exact_assess);
        // The manager comes from the application's ReactNativeHost, so it is shared rather than
        // owned by this fragment; the lifecycle callbacks below notify it on this fragment's
        // behalf.
        mReactInstanceManager = BradaDexApplication.mInstance.getReactNativeHost().getReactInstanceManager();

        Bundle passProps = new Bundle();
        passProps.putString("typepage", "1064");// 鉴定详情
        passProps.putString("appmobile",BradaDexApplication.appmobile);
        passProps.putString("apptoken",BradaDexApplication.apptoken);

        // vipstate is concatenated with an empty string, so a null value is passed as the text
        // "null".
        passProps.putString("VipState",BradaDexApplication.vipstate+"");
        // The release flag is added only when the configured service URL differs from the fixed
        // address compared here; otherwise the key is absent from the props.
        if(!SystemConstant.HTTP_SERVICE_URL.equals("http://www.release-server.example/")){
            passProps.putString("release","0");
        }

        //传递设备标识
        passProps.putString("devicetoken",BaseActivity2.szImei);
        passProps.putString("version",BradaDexApplication.mSerial);
        passProps.putString("serverAddress", SystemConstant.HTTP_SERVICE_URL);
        passProps.putString("rnVersion",BradaDexApplication.rnVersion);

        // 隐藏导航栏
        passProps.putBoolean("hideNavigationBar", true);
        // 报告标识
        passProps.putString("recordId", detailId);

        // The component name must match the one registered by the JavaScript bundle; passProps
        // become its initial properties.
        mReactRootView.startReactApplication(mReactInstanceManager, "MyReactNativeApp", passProps);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unmounting detaches this root view from the shared manager before onHostDestroy runs;
        // each step is skipped when its object was never created.
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
        }
        if (mReactInstanceManager != null) {
            if (getActivity() != null) {
                mReactInstanceManager.onHostDestroy(getActivity());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mReactInstanceManager != null && getActivity() != null) {
            mReactInstanceManager.onHostPause(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mReactInstanceManager != null && getActivity()!=null) {
            mReactInstanceManager.onHostResume(getActivity(), this);
        }
    }

    /**
     * React Native calls this when the JavaScript side does not handle a back press; it is empty,
     * so such presses have no effect from here.
     */
    @Override
    public void invokeDefaultOnBackPressed() {

    }
}
