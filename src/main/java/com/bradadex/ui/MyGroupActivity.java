/*
 * An activity whose creation does nothing beyond the base class setup.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;

public class MyGroupActivity extends BaseActivity {
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
