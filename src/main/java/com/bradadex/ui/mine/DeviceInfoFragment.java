/*
 * Fragment that inflates a device-info layout and fills two labels from android.os.Build: brand
 * and model joined by a hyphen, and the Android release followed by the SDK level.
 */
package com.bradadex.ui.mine;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hx.ui.R;

/**
 * @description 关于系统
 */
public class DeviceInfoFragment extends Fragment {
    private TextView tv_device_type;
    private TextView tv_system_version;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_info, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        tv_device_type = (TextView) view.findViewById(R.id.tv_device_type);
        tv_system_version = (TextView) view.findViewById(R.id.tv_system_version);
        tv_device_type.setText(Build.BRAND + "-" + Build.MODEL);
        // No space follows "Android": release 9 with SDK 28 reads Android9(28).
        tv_system_version.setText("Android" + Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")");
    }
}
