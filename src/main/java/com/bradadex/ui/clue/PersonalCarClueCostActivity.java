/*
 * Displays the activity_personal_car_clue_cost layout as its content view and adds nothing beyond
 * what BaseActivity2 provides.
 */
package com.bradadex.ui.clue;

import android.os.Bundle;

import com.hx.ui.R;
import com.bradadex.ui.BaseActivity2;

public class PersonalCarClueCostActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_car_clue_cost);
    }
}
