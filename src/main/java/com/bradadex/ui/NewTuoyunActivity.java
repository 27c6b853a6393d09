/*
 * Activity that only runs BaseActivity's onCreate and sets no layout of its own.
 */
package com.bradadex.ui;

import android.os.Bundle;

public class NewTuoyunActivity extends BaseActivity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
