/*
 * Hosts a React Native screen inside a fragment: the inflated layout supplies a ReactRootView,
 * which is started with the application's shared ReactInstanceManager and a bundle of session and
 * server values. onDestroy unmounts that React application if the view had been set up.
 */
package com.bradadex.ui.clue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.hx.ui.R;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;

import org.greenrobot.eventbus.EventBus;

public class DirectClueFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ReactRootView mReactRootView;
    private ReactInstanceManager mReactInstanceManager;

    public DirectClueFragment() {
        // Required empty public constructor
    }


    /**
     * Takes no arguments, so nothing is put in the fragment's arguments bundle.
     */
    public static DirectClueFragment newInstance() {
        DirectClueFragment fragment = new DirectClueFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_direct_clue, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mReactRootView = new ReactRootView(getContext());
        mReactRootView = (ReactRootView)view.findViewById(R.id.react_clue);
        // Taken from the application's React Native host, so this fragment reuses the app-wide
        // instance manager.
        mReactInstanceManager = BradaDexApplication.mInstance.getReactNativeHost().getReactInstanceManager();
        // 传递一些额外的参数
        Bundle bundles = new Bundle();
        // Every value goes in as a string, including VipState and the page code, and the
        // JavaScript side receives them as initial props.
        bundles.putString("typepage", "1030");
        bundles.putString("appmobile", BradaDexApplication.appmobile);
        bundles.putString("apptoken", BradaDexApplication.apptoken);
        bundles.putString("VipState", BradaDexApplication.vipstate+"");
        // The release key is added only when the server address differs from the fixed release
        // address; otherwise it is simply absent.
        if (!SystemConstant.HTTP_SERVICE_URL.equals("http://www.release-server.example/")) {
            bundles.putString("release", "0");
        }
        bundles.putString("devicetoken", BaseActivity2.szImei);
        bundles.putString("version", BradaDexApplication.mSerial);//手机序列号
        bundles.putString("serverAddress",  SystemConstant.HTTP_SERVICE_URL);
        bundles.putString("rnVersion",  BradaDexApplication.rnVersion);//RN的版本号
        // The module name must match the component registered by the JavaScript bundle.
        mReactRootView.startReactApplication(mReactInstanceManager, "MyReactNativeApp", bundles);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // mReactRootView is set only in onCreateView, which may not have run, hence the null check
        // before unmounting.
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
        }
    }
}
