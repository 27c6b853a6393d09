/*
 * Declares an activity that adds nothing to BaseActivity's inherited behavior.
 */
package com.bradadex.ui;

public class XiangCeActivity extends BaseActivity {

}
