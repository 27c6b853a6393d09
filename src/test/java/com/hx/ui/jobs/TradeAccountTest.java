/*
 * Drives the trade account form under Robolectric. With the name, ID number, card number and phone
 * filled but no bank chosen, a submit only shows a toast and opens no dialog. Once the bank
 * chooser's answer has been fed back, the same submit opens the payment password dialog.
 */
package com.hx.ui.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bradadex.ui.AccountChooseBankActivity;
import com.bradadex.ui.CreateAccountActivity;
import com.hx.ui.R;
import com.hx.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The trade account form (CreateAccountActivity, as the trade screens open it for a user without one): it asks for
 * the bank the card belongs to before it goes on to the payment password.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeAccountTest {

	@Test
	public void formRefusesAnUnchosenBank() {
		CreateAccountActivity form = Robolectric.buildActivity(CreateAccountActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CreateAccountActivity.class)).setup().get();
		type(form, R.id.nameshuru, "张三");
		type(form, R.id.idcardshuru, "110101199001011234");
		type(form, R.id.idbankshuru, "6222020200112233445");
		type(form, R.id.shoujihaoshuru, "13700000261");
		// Clearing the recorded dialogs first means the null check below can only see a dialog
		// that this submit opened.
		ShadowDialog.reset();
		form.findViewById(R.id.tijiaolayout).performClick();
		Screens.idle();
		assertEquals("请先输入归属行", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());

		// the bank as its chooser hands it back
		form.findViewById(R.id.guishuhanglayout).performClick();
		ShadowActivity.IntentForResult chooser = Shadows.shadowOf(form).getNextStartedActivityForResult();
		assertEquals(AccountChooseBankActivity.class.getName(), chooser.intent.getComponent().getClassName());
		// The chooser's reply goes back through the shadow with result code 101 and the bank name
		// and card type as extras.
		Shadows.shadowOf(form).receiveResult(chooser.intent, 101,
				new Intent().putExtra("bankname", "招商银行").putExtra("cardtype", "借记卡"));
		form.findViewById(R.id.tijiaolayout).performClick();
		Screens.idle();
		Dialog password = ShadowDialog.getLatestDialog();
		assertTrue("the payment password is asked for", password != null && password.isShowing());
	}

	/**
	 * Sets the text directly on the view with this id. It throws a ClassCastException if that view
	 * is not a TextView.
	 */
	private static void type(CreateAccountActivity form, int id, String text) {
		((TextView) form.findViewById(id)).setText(text);
	}
}
