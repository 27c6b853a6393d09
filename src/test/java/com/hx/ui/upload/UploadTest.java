package com.hx.ui.upload;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewPhotoSelectActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.TradeUploadActivity;
import com.bradadex.ui.tool.UploadFileActivity;
import com.easemob.chatuidemo.domain.User;
import com.hx.server.StandInServer;
import com.hx.ui.R;
import com.hx.ui.Screens;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Uploading a deal's documents (TradeUploadActivity, as the deal detail opens it): each picked file goes to the
 * object storage stand-in with the credentials the server hands out (AliyunUploadUtil), the server serves it back
 * at the address the upload answers, and the three addresses are submitted together. A file that can't be read
 * fails and leaves its slot empty. A contract PDF picked as a document is uploaded the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

	private String appmobile, apptoken, vipstate;
	private User userinfo;

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Before
	public void keepSession() {
		appmobile = BradaDexApplication.appmobile;
		apptoken = BradaDexApplication.apptoken;
		vipstate = BradaDexApplication.vipstate;
		userinfo = BradaDexApplication.userinfo;
	}

	@After
	public void restoreSession() {
		BradaDexApplication.appmobile = appmobile;
		BradaDexApplication.apptoken = apptoken;
		BradaDexApplication.vipstate = vipstate;
		BradaDexApplication.userinfo = userinfo;
		BradaDexApplication.remove();
	}

	@Test
	public void dealDocumentsAreUploadedAndSubmitted() throws Exception {
		login("13900000611");
		TradeUploadActivity upload = uploadScreen("HT611");
		byte[][] files = new byte[3][];
		int[] slots = {R.id.tradelayout, R.id.zhengshulayout, R.id.linshipaizhaolayout};
		for (int i = 0; i < 3; i++) {
			files[i] = ("document " + i + " of HT611").getBytes(StandardCharsets.UTF_8);
			pick(upload, slots[i], write("doc" + i + ".jpg", files[i]).getPath());
			View loading = upload.findViewById(R.id.loadinglayout);
			Screens.await("upload " + i, () -> loading.getVisibility() == View.GONE);
		}
		upload.findViewById(R.id.tijiaolayout).performClick();
		Screens.await("the submit to finish", upload::isFinishing);
		assertEquals(101, Shadows.shadowOf(upload).getResultCode());

		// the server holds the deal's three addresses, in slot order, and each serves its file back
		JSONObject deals = new JSONObject(new String(get(System.getProperty(StandInServer.SETTING)
				+ "/mobile/barginfo.json?idNumber=HT611"), StandardCharsets.UTF_8));
		JSONArray list = deals.getJSONArray("list");
		assertEquals(1, list.length());
		String[] urls = list.getJSONObject(0).getString("barginfo").split(",");
		assertEquals(Arrays.toString(urls), 3, urls.length);
		for (int i = 0; i < 3; i++) {
			assertArrayEquals(urls[i], files[i], get(urls[i]));
		}
	}

	@Test
	public void aMissingFileFailsAndTheDealIsNotSubmitted() throws Exception {
		login("13900000612");
		TradeUploadActivity upload = uploadScreen("HT612");
		File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg");
		pick(upload, R.id.tradelayout, missing.getPath());
		Screens.await("the upload failure", () -> ShadowToast.getTextOfLatestToast() != null
				&& ShadowToast.getTextOfLatestToast().contains("gone.jpg"));

		upload.findViewById(R.id.tijiaolayout).performClick();
		Screens.idle();
		assertEquals("请先上传交易发票", ShadowToast.getTextOfLatestToast());
		assertFalse(upload.isFinishing());
	}

	@Test
	public void aContractPdfIsUploadedFromThePickedDocument() throws Exception {
		// the user has allowed the app to read the files (settings and the permission prompt)
		Application app = RuntimeEnvironment.getApplication();
		// the device has shared storage (Environment.isExternalStorageManager asks about it)
		ShadowEnvironment.addExternalDir("emulated");
		Shadows.shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
				app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
		Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		// opened from the car publish screen's report upload
		UploadFileActivity upload = Robolectric.buildActivity(UploadFileActivity.class,
				new Intent(app, UploadFileActivity.class)).setup().get();
		ShadowActivity.IntentForResult picker = Shadows.shadowOf(upload).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
		awaitCredentials(upload);

		byte[] pdf = "%PDF-1.4 contract".getBytes(StandardCharsets.UTF_8);
		Uri document = Uri.parse("content://com.android.externalstorage.documents/document/primary%3Acontract.pdf");
		Shadows.shadowOf(app.getContentResolver()).registerInputStream(document, new ByteArrayInputStream(pdf));
		Shadows.shadowOf(upload).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(document));
		Screens.await("the upload", upload::isFinishing);

		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(upload).getResultCode());
		String url = Shadows.shadowOf(upload).getResultIntent().getStringExtra("pdfUrl");
		assertTrue(url, url.endsWith(".pdf"));
		// the address is the bucket's own domain, which the server setting brings to this machine
		assertArrayEquals(url, pdf, get(SystemConstant.toServer(url)));
	}

	// ---------------------------------------------------------------- steps

	/** the screen as the deal detail opens it, once it holds the storage credentials */
	private static TradeUploadActivity uploadScreen(String contractId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeUploadActivity.class);
		intent.putExtra("contractid", contractId);
		TradeUploadActivity upload = Robolectric.buildActivity(TradeUploadActivity.class, intent).setup().get();
		awaitCredentials(upload);
		return upload;
	}

	/** the screens upload nothing until the server's storage credentials have come */
	private static void awaitCredentials(Activity screen) throws Exception {
		Field util = screen.getClass().getDeclaredField("aliyunUploadUtil");
		util.setAccessible(true);
		Screens.await("the storage credentials", () -> {
			try {
				return util.get(screen) != null;
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		});
	}

	/** taps the slot, then the album, and the album hands back the file */
	private static void pick(TradeUploadActivity upload, int slot, String path) {
		ShadowToast.reset();
		upload.findViewById(slot).performClick();
		assertEquals(View.VISIBLE, upload.findViewById(R.id.paizhaoshangchuanlayout).getVisibility());
		upload.findViewById(R.id.xiangcelayout).performClick();
		ShadowActivity.IntentForResult album = Shadows.shadowOf(upload).getNextStartedActivityForResult();
		assertEquals(NewPhotoSelectActivity.class.getName(), album.intent.getComponent().getClassName());
		Intent picked = new Intent();
		picked.putStringArrayListExtra("fileurls", new ArrayList<String>(Arrays.asList(path)));
		Shadows.shadowOf(upload).receiveResult(album.intent, Activity.RESULT_OK, picked);
		Screens.idle();
	}

	private static File write(String name, byte[] data) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(data);
		}
		return f;
	}

	private static byte[] get(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		assertEquals(url, 200, c.getResponseCode());
		try (InputStream in = c.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		}
	}

	/** SMS code login on ToolLogin */
	private static void login(String phone) {
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class).setup().get();
		((TextView) login.findViewById(R.id.shoujihaoshuru)).setText(phone);
		login.findViewById(R.id.fasong).performClick();
		Screens.await("the login code", () -> StandInServer.sentCode(phone) != null);
		((TextView) login.findViewById(R.id.yanzhengmashuru)).setText(StandInServer.sentCode(phone));
		login.findViewById(R.id.tijiao_layout).performClick();
		Screens.await("login to finish", login::isFinishing);
		assertEquals(phone, BradaDexApplication.appmobile);
	}
}
