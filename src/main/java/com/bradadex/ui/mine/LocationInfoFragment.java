/*
 * Shows the location address held in BradaDexApplication.locationAddress; when it is null or
 * empty, it shows a dash and the not-collected status.
 */
package com.bradadex.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.ui.BradaDexApplication;

public class LocationInfoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location_info, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        TextView tvLocation = view.findViewById(R.id.tv_location);
        TextView tvLocationStatus = view.findViewById(R.id.tv_location_status);
        String address = BradaDexApplication.locationAddress;
        if (TextUtils.isEmpty(address)) {
            tvLocation.setText("-");
            tvLocationStatus.setText("未收集");
        } else {
            tvLocation.setText(address);
            // The collected count reads one whenever any address is present; it is fixed text and
            // does not count entries.
            tvLocationStatus.setText("用户提供，已收集1条");
        }
    }
}
