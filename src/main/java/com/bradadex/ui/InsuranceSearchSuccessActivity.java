/*
 * Shows the insurance search success screen: onCreate sets the layout and binds its three views,
 * and onViewClicked receives clicks from the search-order text and the back layout, but its switch
 * has no cases, so those clicks do nothing.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hx.ui.R;

public class InsuranceSearchSuccessActivity extends BaseActivity2 {

    TextView tvSearchOrder;
    RecyclerView recyclerRecommendCar;
    RelativeLayout rlBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_search_success);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }
}
