package com.hx.ui.car;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradadex.fragment.NewFabuCarFragment;
import com.bradadex.httpservice.ImageFileUpService;
import com.bradadex.model.AreaChooseModel;
import com.bradadex.model.CarDetailModel;
import com.bradadex.model.CarPicShowInfoBean;
import com.bradadex.model.CarSells;
import com.bradadex.model.CarSerial;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.AreaSelectActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.BusinessEvaluateActivity;
import com.bradadex.ui.CarBrandSelectActivity;
import com.bradadex.ui.CarDetailPicShowActivity;
import com.bradadex.ui.CarMainActivity;
import com.bradadex.ui.CarSerialActivity;
import com.bradadex.ui.CarSonSerialActivity;
import com.bradadex.ui.FilterConditionActivity;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.ui.InsuranceSearchActivity;
import com.bradadex.ui.MainTabActivity;
import com.bradadex.ui.MyCarListActivity;
import com.bradadex.ui.NewCarDetailActivity2;
import com.bradadex.ui.NewCarTypeActivity;
import com.bradadex.ui.NewFabuCarActivity;
import com.bradadex.ui.NewShouchangActivity;
import com.bradadex.ui.OfferPriceActivity;
import com.bradadex.ui.OfferPriceSuccessActivity;
import com.bradadex.ui.PublishEvaluateActivity;
import com.bradadex.ui.SellCaInputActivityNew;
import com.bradadex.ui.SellCarActivity;
import com.bradadex.ui.ShareCarPicsActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.VipCarDetailActivity;
import com.bradadex.ui.home.AdShowActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hx.server.StandInServer;
import com.hx.ui.R;
import com.hx.ui.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.time.Duration;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Publishing a car (NewFabuCarActivity, its photo upload and the list it opens), finding it in the car list of
 * tab 2 (CarMainActivity) and its detail (NewCarDetailActivity2), narrowing that list by a brand and a city chosen
 * in its pickers (CarBrandSelectActivity, AreaSelectActivity), and adding, listing and removing a favourite
 * (NewShouchangActivity), logged in through ToolLogin against the stand-in server; then the rules they rest on:
 * the form's required fields, the price interval, province and brand alternatives of the car list, and payment
 * once the free cars are used.
 */
@RunWith(RobolectricTestRunner.class)
public class CarJobsTest {

	private static int phones;
	private String appmobile, apptoken, apphxid;
	private AreaChooseModel location;

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Before
	public void login() {
		appmobile = BradaDexApplication.appmobile;
		apptoken = BradaDexApplication.apptoken;
		apphxid = BradaDexApplication.apphxid;
		location = MainTabActivity.locationModel;
		signIn();
	}

	/** logs in as a new account (the SMS code login of ToolLogin) and returns its phone */
	private static String signIn() {
		String phone = String.format("1370%07d", (System.nanoTime() / 1000 + ++phones) % 10000000);
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class).setup().get();
		type(login, R.id.shoujihaoshuru, phone);
		click(login, R.id.fasong);
		Screens.await("the login code", () -> StandInServer.sentCode(phone) != null);
		type(login, R.id.yanzhengmashuru, StandInServer.sentCode(phone));
		click(login, R.id.tijiao_layout);
		Screens.await("login to finish", login::isFinishing);
		assertEquals(phone, BradaDexApplication.appmobile);
		return phone;
	}

	/** the session lives in statics that outlast the test: put them back */
	@After
	public void logout() {
		BradaDexApplication.appmobile = appmobile;
		BradaDexApplication.apptoken = apptoken;
		BradaDexApplication.apphxid = apphxid;
		MainTabActivity.locationModel = location; // a city chosen in tab 2 is kept there
		context().getSharedPreferences("cheyouquan", Context.MODE_PRIVATE).edit().clear().commit();
	}

	// ---------------------------------------------------------------- the jobs

	@Test
	public void publishedCarOpensInMyCarList() throws IOException {
		NewFabuCarActivity form = openForm();
		String me = BradaDexApplication.appmobile; // 销售代表: the account's name and phone
		Screens.await("the sales representative", () -> (me + "(" + me + ")").equals(text(form, R.id.xiaoshoudaibiao)));
		addPhoto(form);
		fillForm(form, "发布测试车", "12.5");
		click(form, R.id.tijiao);
		Intent next = Screens.awaitStarted(form);

		assertEquals(MyCarListActivity.class.getName(), next.getComponent().getClassName());
		String carId = next.getStringExtra("publishCarId");
		assertTrue("publishCarId " + carId, carId.matches("[0-9]+"));
		assertTrue(form.isFinishing());
		MyCarListActivity list = Robolectric.buildActivity(MyCarListActivity.class, next).setup().get();
		Screens.await("the list to show the car", () -> texts(list).contains("发布测试车"));
	}

	@Test
	public void carPublishedOnTheMinePageFormIsStored() throws IOException {
		// the mine page's 发布车辆 (NewMyInfoActivity) opens the older form with no extras
		ActivityController<SellCaInputActivityNew> opened = Robolectric.buildActivity(SellCaInputActivityNew.class,
				new Intent(context(), SellCaInputActivityNew.class)).setup();
		SellCaInputActivityNew form = opened.get();
		Screens.idle();
		File image = new File(form.getFilesDir(), "car" + System.nanoTime() + ".jpg");
		try (FileOutputStream out = new FileOutputStream(image)) {
			out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
		}
		click(form, R.id.xiangcelayout);
		ShadowActivity.IntentForResult album = started(form);
		Shadows.shadowOf(form).receiveResult(album.intent, Activity.RESULT_OK, picked(image));
		Screens.await("the photo upload", () -> SellCaInputActivityNew.urlmap.size() == 1);
		String brand = "老表单测试车" + phones;
		click(form, R.id.pinpaichexing);
		ShadowActivity.IntentForResult picker = started(form);
		assertEquals(CarSerialActivity.class.getName(), picker.intent.getComponent().getClassName());
		Shadows.shadowOf(form).receiveResult(picker.intent, 10088, new Intent().putExtra("pingpai", brand)); // its own entry
		Screens.idle();
		click(form, R.id.shangpaishijian);
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(2019, 4, 1);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
		assertEquals("2019年5月", text(form, R.id.licenseplateyears));
		type(form, R.id.mileage, "3.5");
		click(form, R.id.submit);
		assertEquals("请先输入预售价格", ShadowToast.getTextOfLatestToast());

		type(form, R.id.price, "6.8");
		click(form, R.id.submit);
		Intent next = Screens.awaitStarted(form);
		assertEquals(SellCarActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		JsonObject car = get("mobile/publishCarList.json", "appmobile", BradaDexApplication.appmobile, "apptoken",
				BradaDexApplication.apptoken).getAsJsonArray("carList").get(0).getAsJsonObject();
		assertEquals(brand, car.get("brandStr").getAsString());
		assertEquals("6.8", car.get("money").getAsString());
		assertEquals("2019-5", car.get("year").getAsString());
		assertEquals(SellCaInputActivityNew.urlmap.get(0), car.get("picUrls").getAsString());
		opened.destroy(); // the form's photo list is shared by every form: it is emptied at destroy
	}

	@Test
	public void publishedCarIsInTheCarListAndItsDetail() throws IOException {
		String brand = "列表测试车" + phones;
		String carId = publish(brand, "8.8");
		String seller = BradaDexApplication.appmobile;
		signIn(); // a buyer

		CarMainActivity cars = Robolectric.buildActivity(CarMainActivity.class,
				new Intent(context(), CarMainActivity.class)).setup().get(); // tab 2's Intent (MainTabActivity)
		Screens.await("the car list to show the car", () -> textView(cars.getWindow().getDecorView(), brand) != null);
		View row = textView(cars.getWindow().getDecorView(), brand);
		assertEquals(R.id.car_list_item_title, row.getId());
		while (!(row.getParent() instanceof RecyclerView)) {
			row = (View) row.getParent();
		}
		assertNotNull(textView(row, "2019年 | 3.5万公里 | 白色")); // the colour by name
		row.findViewById(R.id.normalcarlayout).performClick();
		Screens.idle();
		Intent open = Shadows.shadowOf(cars).getNextStartedActivity();
		assertEquals(NewCarDetailActivity2.class.getName(), open.getComponent().getClassName());
		assertEquals(carId, open.getStringExtra("carid"));

		NewCarDetailActivity2 detail = Robolectric.buildActivity(NewCarDetailActivity2.class, open).setup().get();
		Screens.await("the detail to show the car", () -> rows(detail).contains(brand));
		String shown = rows(detail);
		assertTrue(shown, shown.contains("8.8万") && shown.contains("3.5万公里") && shown.contains(seller));
		assertTrue(shown, shown.contains("轿车") && shown.contains("汽油")); // the form's type and fuel by name
		assertEquals("1/1", text(detail, R.id.picnumber)); // the photo pager holds the car's one photo

		RecyclerView list = detail.findViewById(R.id.recycle);
		list.scrollToPosition(0);
		Screens.idle();
		list.scrollBy(0, 2000);
		Screens.idle();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.maintitle).getVisibility()); // the title bar past the photos

		click(detail, R.id.tv_call);
		Intent call = Screens.awaitStarted(detail);
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:" + seller, call.getDataString());

		click(detail, R.id.iv_share); // the share text reads the colour and gearbox the form stored, the photo share the mileage
		assertEquals("2019-5" + brand + "白色自动", text(detail, R.id.ed_shareinfo));
		click(detail, R.id.weixinzhaopianlayout);
		assertTrue(Screens.awaitStarted(detail).getStringExtra("miaosu").contains("【行驶里程】:3.5万公里"));
	}

	/** the detail's 微信照片 share of a car whose photos can't be fetched: the picture page ends with its message */
	@Test
	public void photoShareWhosePhotosFailEndsWithItsMessage() throws IOException {
		String brand = "照片分享车" + phones;
		String carId = get("mobile/savecar.json", "appmobile", BradaDexApplication.appmobile, "apptoken",
				BradaDexApplication.apptoken, "brandStr", brand, "money", "9.9", "picUrls", "upload/gone1.jpg,upload/gone2.jpg")
				.get("carid").getAsString();
		NewCarDetailActivity2 detail = openDetail(carId, brand);
		click(detail, R.id.iv_share);
		click(detail, R.id.weixinzhaopianlayout);
		Intent open = Screens.awaitStarted(detail);
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE); // granted before
		ShareCarPicsActivity share = Robolectric.buildActivity(ShareCarPicsActivity.class, open).setup().get();
		Fragment pictures = share.getSupportFragmentManager().findFragmentById(R.id.fl_container);
		Screens.await("the pictures' end", () -> "图片生成失败".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(pictures.getChildFragmentManager().findFragmentByTag("loading")); // the progress gone
	}

	@Test
	public void favouriteIsAddedListedAndRemoved() throws IOException {
		String brand = "收藏测试车" + phones;
		String carId = publish(brand, "6.6");
		NewCarDetailActivity2 detail = Robolectric.buildActivity(NewCarDetailActivity2.class,
				new Intent(context(), NewCarDetailActivity2.class).putExtra("carid", carId)).setup().get();
		TextView state = detail.findViewById(R.id.tv_shoucang);
		Screens.await("the detail to load", () -> joined(detail).contains(brand));
		assertEquals("收藏", state.getText().toString());

		click(detail, R.id.shoucang);
		Screens.await("the favourite to be added", () -> "已收藏".equals(state.getText().toString()));
		NewShouchangActivity favourites = openFavourites();
		Screens.await("the favourites to list the car", () -> joined(favourites).contains(brand));

		click(detail, R.id.shoucang);
		Screens.await("the favourite to be removed", () -> "收藏".equals(state.getText().toString()));
		NewShouchangActivity after = openFavourites();
		Screens.await("the empty favourites", () -> after.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
		assertFalse(joined(after).contains(brand));
	}

	/** a brand, then a city, chosen in tab 2's pickers narrow its list (its chip taken off widens it again); the filter screen counts what the city finds */
	@Test
	public void brandAndCityChosenInThePickersNarrowTheCarList() throws IOException {
		String audi = "奥迪A4L" + phones, bmw = "宝马3系" + phones;
		publish(audi, "20", "广东省", "广州市");
		publish(bmw, "25", "江苏省", "南京市");

		Intent tab = startAtCarTab();
		CarMainActivity cars = openCarList(tab);
		RecyclerView list = cars.findViewById(R.id.car_list);
		Screens.await("the whole list first", () -> row(list, audi) != null && row(list, bmw) != null);
		Activity brands = openPicker(cars, R.id.pinpailayout, CarBrandSelectActivity.class);
		tapRow(brands, R.id.recycler_brand, "奥迪", 0);
		awaitDrawer(brands); // the brand's series
		click(brands, R.id.tv_no_limit_car_type);
		answer(cars, brands);
		Screens.await("the brand's car alone", () -> row(list, audi) != null && row(list, bmw) == null);
		assertEquals("奥迪", text(cars, R.id.filter_buy_car_price));
		cars.findViewById(R.id.id_gallery).findViewWithTag("serial").performClick(); // the brand's chip removed
		Screens.await("every brand again", () -> row(list, audi) != null && row(list, bmw) != null);

		CarMainActivity cities = openCarList(tab);
		RecyclerView cityList = cities.findViewById(R.id.car_list);
		Screens.await("the whole list first", () -> row(cityList, audi) != null && row(cityList, bmw) != null);
		Activity areas = openPicker(cities, R.id.city_choose, AreaSelectActivity.class);
		tapRow(areas, R.id.recycler_brand, "江苏省", R.id.ll_brand);
		awaitDrawer(areas); // the province's cities
		tapRow(areas, R.id.recycler_second_brand, "南京市", R.id.waicenglayout);
		tapRow(areas, R.id.recycler_third_brand, "不限", R.id.waichenglayout); // the whole city, not one district
		answer(cities, areas);
		Screens.await("the city's car alone", () -> row(cityList, bmw) != null && row(cityList, audi) == null);
		assertEquals("南京市", text(cities, R.id.txt_title));

		click(cities, R.id.shaixuanlayout);
		Intent filter = Shadows.shadowOf(cities).getNextStartedActivity();
		assertEquals(FilterConditionActivity.class.getName(), filter.getComponent().getClassName());
		FilterConditionActivity count = Robolectric.buildActivity(FilterConditionActivity.class, filter).setup().get();
		int shown = carRows(cityList); // the city's cars, fewer than a page (other tests publish many of the brand)
		Screens.await("the count of the city's cars", () -> ("查看" + shown + "条车源").equals(text(count, R.id.tv_search_car)));
	}

	/** a series chosen in tab 2's brand picker (奥迪 → 奥迪Q5L) narrows its list to that series; the filter screen counts it */
	@Test
	public void seriesChosenInThePickerNarrowsTheCarList() throws IOException {
		String q5 = "奥迪Q5L" + phones, a4 = "奥迪A4L" + phones;
		publish(q5, "30");
		publish(a4, "20");

		CarMainActivity cars = openCarList(startAtCarTab());
		RecyclerView list = cars.findViewById(R.id.car_list);
		Screens.await("the whole list first", () -> row(list, q5) != null && row(list, a4) != null);
		Activity brands = openPicker(cars, R.id.pinpailayout, CarBrandSelectActivity.class);
		tapRow(brands, R.id.recycler_brand, "奥迪", 0);
		awaitDrawer(brands); // the brand's series under their maker
		assertNotNull(row(brands.findViewById(R.id.recycler_second_brand), "一汽-大众奥迪"));
		tapRow(brands, R.id.recycler_second_brand, "奥迪Q5L", 0);
		answer(cars, brands);
		Screens.await("the series' car alone", () -> row(list, q5) != null && row(list, a4) == null);
		assertEquals("奥迪 奥迪Q5L", text(cars, R.id.filter_buy_car_price));

		click(cars, R.id.shaixuanlayout);
		FilterConditionActivity count = Robolectric.buildActivity(FilterConditionActivity.class,
				Shadows.shadowOf(cars).getNextStartedActivity()).setup().get();
		int shown = carRows(list);
		Screens.await("the count of the series' cars", () -> ("查看" + shown + "条车源").equals(text(count, R.id.tv_search_car)));
	}

	/** 品牌车型 picked down to a model and year (奥迪 → 奥迪A4L → 4门5座三厢车 → 2019款): the form shows it and publishes it */
	@Test
	public void modelPickedInTheBrandPickerIsPublished() throws IOException {
		NewFabuCarActivity form = openForm();
		addPhoto(form);
		fillForm(form, "未选车型", "21");
		click(form, R.id.carseriallayout);
		ShadowActivity.IntentForResult started = started(form);
		Activity picker = Robolectric.buildActivity(CarBrandSelectActivity.class, started.intent).setup().get();
		tapRow(picker, R.id.recycler_brand, "奥迪", 0);
		awaitDrawer(picker);
		tapRow(picker, R.id.recycler_second_brand, "奥迪A4L", R.id.tv_second_brand_cartype);
		tapRow(picker, R.id.recycler_third_brand, "4门5座三厢车", 0);
		tapRow(picker, R.id.recycler_last_brand, "2019款 40 TFSI 进取型", 0);
		answer(form, picker);
		String model = "奥迪 奥迪A4L 2019款 40 TFSI 进取型";
		assertEquals(model, text(form, R.id.tv_car_brand));

		click(form, R.id.tijiao);
		Intent next = Screens.awaitStarted(form);
		assertEquals(MyCarListActivity.class.getName(), next.getComponent().getClassName());
		JsonObject car = get("mobile/editcar.json", "appmobile", BradaDexApplication.appmobile, "apptoken",
				BradaDexApplication.apptoken, "id", next.getStringExtra("publishCarId")); // as the form loads it to edit
		assertEquals("1 101 10102", car.getAsJsonObject("parSerial").get("id").getAsString() + " "
				+ car.getAsJsonObject("sonSerial").get("id").getAsString() + " "
				+ car.get("carType").getAsString());
		assertEquals(model, car.get("title").getAsString()); // the server names the car from the brand table
	}

	/** 保险计算's brand picker (CarSerialActivity → CarSonSerialActivity): a brand's series show under their maker */
	@Test
	public void seriesPickerListsTheBrandsSeriesUnderTheirMaker() {
		Intent in = new Intent(context(), CarSerialActivity.class).putExtra("select_level", 3).putExtra("select_type", 1)
				.putExtra("show_all", false); // as NewBaoxianActivity opens it
		CarSerialActivity brands = Robolectric.buildActivity(CarSerialActivity.class, in).setup().get();
		ListView list = brands.findViewById(R.id.list_view);
		int bmw = 0;
		while (!"宝马".equals(((CarSerial) list.getAdapter().getItem(bmw)).getTitle())) {
			bmw++;
		}
		list.performItemClick(null, bmw, bmw);
		CarSonSerialActivity series = Robolectric.buildActivity(CarSonSerialActivity.class,
				Shadows.shadowOf(brands).getNextStartedActivity()).setup().get();
		Screens.await("the series under their maker", () -> joined(series).contains("华晨宝马\n宝马3系\n宝马X3"));
	}

	/** 出价 on a car's detail: the offer is kept among the seller's clues and the seller gets the car and the price as messages */
	@Test
	public void offerIsStoredAndSentToTheSeller() throws IOException {
		String brand = "出价测试车" + phones;
		String carId = publish(brand, "9.9");
		String seller = BradaDexApplication.appmobile, sellerToken = BradaDexApplication.apptoken;
		signIn();
		NewCarDetailActivity2 detail = openDetail(carId, brand);
		click(detail, R.id.tv_buy);
		Intent open = Screens.awaitStarted(detail);
		assertEquals(OfferPriceActivity.class.getName(), open.getComponent().getClassName());
		OfferPriceActivity offer = Robolectric.buildActivity(OfferPriceActivity.class, open).setup().get();
		click(offer, R.id.tv_confirm_price);
		assertEquals("请输入您的心理价位", ShadowToast.getTextOfLatestToast());

		type(offer, R.id.et_offer_price, "9");
		click(offer, R.id.tv_confirm_price);
		assertEquals(OfferPriceSuccessActivity.class.getName(), Screens.awaitStarted(offer).getComponent().getClassName());
		EMMessage price = EMClient.getInstance().chatManager().getConversation(seller).getLastMessage();
		assertEquals("我出价9万元向你收购此车辆", ((EMTextMessageBody) price.getBody()).getMessage());
		assertEquals(EMMessage.Status.SUCCESS, price.status());
		JsonObject clue = get("v1/require/requirelist.json", "appmobile", seller, "apptoken", sellerToken, "from", "1001")
				.getAsJsonArray("result").get(0).getAsJsonObject();
		assertEquals(BradaDexApplication.appmobile, clue.get("userName").getAsString());
		assertEquals("出价9万", clue.getAsJsonArray("cars").get(0).getAsJsonObject().get("message").getAsString());
	}

	/**
	 * 我要询价 on the picture viewer after its 发消息 panel was opened, for a dealer whose salesman is not the phone the car
	 * lists: the inquiry goes to the salesman, not to a blank row of the panel
	 */
	@Test
	public void priceInquiryAfterTheChatPanelGoesToTheSalesman() {
		CarSells salesman = new CarSells();
		salesman.setName("销售小王");
		salesman.setMobile("13700000002");
		salesman.setHuanxinid("13700000002");
		ArrayList<CarSells> sellers = new ArrayList<CarSells>();
		sellers.add(salesman);
		CarPicShowInfoBean car = new CarPicShowInfoBean();
		car.setCarId("1");
		car.setPhoneNumber("13700000001");
		car.setCarDetailModel(new CarDetailModel());
		Bundle extras = new Bundle();
		extras.putSerializable("sellList", sellers);
		extras.putSerializable("carInfo", car);
		CarDetailPicShowActivity viewer = openViewer(viewerIntent("0").putExtras(extras));
		click(viewer, R.id.rl_send_msg);
		click(viewer, R.id.tv_quote_price);
		Intent open = Screens.awaitStarted(viewer);
		assertEquals(OfferPriceActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("13700000002", ((CarSells) open.getSerializableExtra("carsell")).getMobile());
	}

	/** the picture viewer opened on the video alone (flag 1) loads the video and, on a mobile network, plays it once allowed */
	@Test
	public void videoOnlyViewerPlaysTheVideo() {
		String video = StandInServer.start() + "/upload/car.mp4";
		CarDetailPicShowActivity viewer = openViewer(viewerIntent("1").putExtra("videoUrl", video).putExtra("videoSize", "3"));
		ViewGroup screen = viewer.findViewById(R.id.video_view);
		VideoView player = (VideoView) screen.getChildAt(0);
		assertEquals(video, Shadows.shadowOf(player).getVideoURIString());
		assertNotNull(textView(screen, "当前非WiFi环境，继续播放将花费3M流量"));
		click(textView(screen, "继续播放"));
		assertTrue(player.isPlaying());
	}

	/**
	 * 强险 and 年审 chosen on the form show as months on the car's detail and its wholesale detail, with the seller's 信誉值
	 * and the 4S record check's price for the brand; the VIN typed on the form offers 查保险 on the detail at its price,
	 * which the insurance query shows as 实际消费
	 */
	@Test
	public void insuranceAndInspectionMonthsShowOnBothDetails() throws IOException {
		String brand = "大众年检测试车" + phones;
		NewFabuCarActivity form = openForm();
		addPhoto(form);
		fillForm(form, brand, "6.8");
		chooseDate(form, R.id.qiangxianlayout, 2027, 2);
		chooseDate(form, R.id.nianshenlayout, 2028, 5);
		type(form, R.id.vinmatext, "LSVAM4187C2184847");
		click(form, R.id.tijiao);
		String carId = Screens.awaitStarted(form).getStringExtra("publishCarId");
		signIn();
		NewCarDetailActivity2 detail = openDetail(carId, brand);
		assertEquals("2028年6月", ((TextView) inRows(detail, R.id.tv_year_check)).getText().toString());
		assertEquals("2027年3月", ((TextView) inRows(detail, R.id.tv_insurance_time)).getText().toString());
		assertEquals("30", ((TextView) inRows(detail, R.id.tv_claim_price)).getText().toString());
		assertEquals("49", ((TextView) inRows(detail, R.id.tv_4s_price)).getText().toString()); // 大众's in the 维保查询 list
		inRows(detail, R.id.rl_insurance_search).performClick();
		Intent query = Shadows.shadowOf(detail).getNextStartedActivity();
		assertEquals(InsuranceSearchActivity.class.getName(), query.getComponent().getClassName());
		InsuranceSearchActivity insurance = Robolectric.buildActivity(InsuranceSearchActivity.class, query).setup().get();
		Screens.await("the insurance query's price", () -> "30元".equals(text(insurance, R.id.tv_pay_price)));
		assertEquals("30元", text(insurance, R.id.tv_order_price));

		// as a wholesale row opens it (jump 129), drawn before its answer comes as on a phone: the answer reads the lines drawn
		VipCarDetailActivity wholesale = openWholesaleDetail(carId);
		Screens.await("the wholesale detail", () -> "2028年6月".equals(text(wholesale, R.id.tv_year_check)));
		assertEquals("2027年3月", text(wholesale, R.id.tv_insurance_time));
		assertEquals("信誉值: 0", text(wholesale, R.id.tv_xingyu));
		assertEquals("49", text(wholesale, R.id.tv_4s_price));
	}

	/** 降价通知 on the wholesale detail: the first tap of the switch asks the seller's server for the notice */
	@Test
	public void firstPriceCutSwitchOnTheWholesaleDetailAddsTheNotice() throws IOException {
		String carId = publish("降价通知测试车" + phones, "7.2");
		signIn();
		VipCarDetailActivity wholesale = openWholesaleDetail(carId);
		Screens.await("the wholesale detail", () -> "信誉值: 0".equals(text(wholesale, R.id.tv_xingyu)));
		click(wholesale, R.id.sb_down_price);
		Screens.await("the notice to be added", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** 评价商家 on a car's detail: a rating needs a tag, is listed on the dealer's ratings and counted on the detail */
	@Test
	public void ratingWithATagIsListedAndCounted() throws IOException {
		String brand = "评价测试车" + phones;
		String carId = publish(brand, "7.7");
		signIn();
		NewCarDetailActivity2 detail = openDetail(carId, brand);
		click(inRows(detail, R.id.ll_evaluate));
		Intent open = Screens.awaitStarted(detail);
		PublishEvaluateActivity form = Robolectric.buildActivity(PublishEvaluateActivity.class, open).setup().get();
		ViewGroup tags = form.findViewById(R.id.flowlayout);
		Screens.await("the tags of a 5 point rating", () -> textView(tags, "车况属实") != null);
		click(form, R.id.tv_submit);
		assertEquals("请至少选择一个标签", ShadowToast.getTextOfLatestToast());

		click((View) textView(tags, "车况属实").getParent());
		type(form, R.id.et_input_evaluate, "车况和描述一样");
		click(form, R.id.tv_submit);
		Intent list = Screens.awaitStarted(form);
		assertEquals(BusinessEvaluateActivity.class.getName(), list.getComponent().getClassName());
		BusinessEvaluateActivity ratings = Robolectric.buildActivity(BusinessEvaluateActivity.class, list).setup().get();
		Screens.await("the rating listed", () -> joined(ratings).contains("车况和描述一样"));
		assertTrue(joined(ratings).contains("车况属实1"));

		NewCarDetailActivity2 again = openDetail(carId, brand);
		String shown = rows(again);
		assertTrue(shown, shown.contains("查看1条评价") && shown.contains("车况和描述一样") && shown.contains("5.0分"));
	}

	// ---------------------------------------------------------------- the rules the jobs rest on

	/** 评价商家's photos: 8 photos fill the grid with its add tile; deleting one leaves 7 photos and one add tile */
	@Test
	public void photoDeletedFromAFullRatingGridLeavesOneAddTile() throws IOException {
		String brand = "评价图片测试车" + phones;
		String carId = publish(brand, "7.6");
		signIn();
		NewCarDetailActivity2 detail = openDetail(carId, brand);
		click(inRows(detail, R.id.ll_evaluate));
		PublishEvaluateActivity form = Robolectric.buildActivity(PublishEvaluateActivity.class,
				Screens.awaitStarted(detail)).setup().get();
		RecyclerView grid = form.findViewById(R.id.rv_upload_pic);
		layOutWhole(grid);
		click(grid.getChildAt(0)); // the add tile opens the picker
		ArrayList<String> photos = new ArrayList<>();
		for (int i = 1; i <= 8; i++) {
			photos.add("newimg/e" + i + ".jpg");
		}
		Shadows.shadowOf(form).receiveResult(started(form).intent, 1200, new Intent().putStringArrayListExtra("address", photos));
		Screens.idle();
		layOutWhole(grid);
		assertEquals(9, grid.getChildCount());
		click(grid.getChildAt(0).findViewById(R.id.iv_delete_pic));
		layOutWhole(grid);
		assertEquals(8, grid.getChildCount());
		assertEquals("8/9", ((TextView) grid.getChildAt(7).findViewById(R.id.tv_pic_des)).getText().toString());
	}

	/** a car is on sale until its seller takes it off sale: then its detail calls it expired and dials no one */
	@Test
	public void carTakenOffSaleIsExpiredOnItsDetail() throws IOException {
		String brand = "下架测试车" + phones;
		String carId = publish(brand, "5.5");
		get("mobile/undercarriage.json", "appmobile", BradaDexApplication.appmobile, "apptoken", BradaDexApplication.apptoken,
				"ids", carId);
		signIn();
		NewCarDetailActivity2 detail = openDetail(carId, brand);
		click(detail, R.id.tv_call);
		assertEquals("此车辆已过期", ShadowToast.getTextOfLatestToast());
		assertNull(Shadows.shadowOf(detail).getNextStartedActivity());
	}

	/** every required field is asked for in the form's order, and nothing is sent before it is complete */
	@Test
	public void formNamesTheFirstMissingField() throws IOException {
		NewFabuCarActivity form = openForm();
		click(form, R.id.tijiao);
		assertEquals("请先选择品牌型号", ShadowToast.getTextOfLatestToast());
		chooseBrand(form, "规则测试车");
		click(form, R.id.tijiao);
		assertEquals("请先选择车辆类型", ShadowToast.getTextOfLatestToast());
		pick(form, R.id.cartypelayout, 0);
		click(form, R.id.tijiao);
		assertEquals("请先选择变速器类型", ShadowToast.getTextOfLatestToast());
		pick(form, R.id.biansuqilayout, 0);
		click(form, R.id.tijiao);
		assertEquals("请先选择燃油类型", ShadowToast.getTextOfLatestToast());
		pick(form, R.id.ranyoulayout, 0);
		click(form, R.id.tijiao);
		assertEquals("请先选择排放标准", ShadowToast.getTextOfLatestToast());
		pick(form, R.id.paifanglayout, 6);
		click(form, R.id.tijiao);
		assertEquals("请先选择初次上牌时间", ShadowToast.getTextOfLatestToast());
		chooseDate(form);
		click(form, R.id.tijiao);
		assertEquals("请先输入行驶里程", ShadowToast.getTextOfLatestToast());
		type(form, R.id.lichengshuru, "3");
		click(form, R.id.tijiao);
		assertEquals("请先选择车身颜色", ShadowToast.getTextOfLatestToast());
		chooseColour(form);
		click(form, R.id.tijiao);
		assertEquals("请先输入零售价格", ShadowToast.getTextOfLatestToast());
		type(form, R.id.yushouprice, "0");
		click(form, R.id.tijiao);
		assertEquals("车辆价格不能为0，请重新输入！", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(form, R.id.yushouprice));

		// all fields but no photo: the server is asked for the free count, then the form refuses
		type(form, R.id.yushouprice, "9");
		click(form, R.id.tijiao);
		Screens.await("the photo refusal", () -> "请上传车辆图片".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(Shadows.shadowOf(form).getNextStartedActivity());
		assertFalse(form.isFinishing());
	}

	/** a price interval handed to tab 2 (as MainTabActivity passes "params") becomes pst/ped and limits the list */
	@Test
	public void carListKeepsToThePriceInterval() throws IOException {
		String cheap = "区间内车" + phones, dear = "区间外车" + phones;
		publish(cheap, "7");
		publish(dear, "35");
		HashMap<String, String> filter = new HashMap<String, String>();
		filter.put("priceInterval", "5-10");
		HashMap<String, String> shown = new HashMap<String, String>();
		shown.put("priceInterval", "5-10万");
		ArrayList<Serializable> params = new ArrayList<Serializable>();
		params.add(filter);
		params.add(shown);
		Intent tab = new Intent(context(), CarMainActivity.class);
		tab.putExtra("params", params);
		CarMainActivity cars = Robolectric.buildActivity(CarMainActivity.class, tab).setup().get();
		Screens.await("the filtered list", () -> textView(cars.getWindow().getDecorView(), cheap) != null);
		assertNull(textView(cars.getWindow().getDecorView(), dear));
	}

	/** a province's code holds its cities' cars, and brands joined by " or " are alternatives, as tab 2 sends them */
	@Test
	public void carListTakesAProvinceAndSeveralBrands() throws IOException {
		String audi = "奥迪Q5L" + phones, bmw = "宝马X3" + phones, away = "宝马3系" + phones;
		publish(audi, "30", "广东省", "深圳市");
		publish(bmw, "35", "广东省", "广州市");
		publish(away, "28", "江苏省", "苏州市");
		HashMap<String, String> filter = new HashMap<String, String>();
		filter.put("areaCode", "440000");
		filter.put("serial", "奥迪 or 宝马");
		HashMap<String, String> shown = new HashMap<String, String>();
		shown.put("areaCode", "广东省");
		shown.put("serial", "奥迪,宝马");
		ArrayList<Serializable> params = new ArrayList<Serializable>();
		params.add(filter);
		params.add(shown);
		CarMainActivity cars = Robolectric.buildActivity(CarMainActivity.class,
				new Intent(context(), CarMainActivity.class).putExtra("params", params)).setup().get();
		RecyclerView list = cars.findViewById(R.id.car_list);
		Screens.await("the province's cars of both brands", () -> row(list, audi) != null && row(list, bmw) != null);
		assertNull(row(list, away));
	}

	/** the free cars used, the next one is sent only to be paid for: the pay window opens and no list follows */
	@Test
	public void carAfterTheFreeOnesAsksForPayment() throws IOException {
		for (int i = 0; i < 10; i++) {
			HashMap<String, String> car = new HashMap<String, String>();
			car.put("picUrls", "upload/free" + i + ".jpg");
			car.put("brandStr", "免费车" + i);
			car.put("money", "5");
			final boolean[] done = {false};
			CarService.saveCar(car, new CustomerHttpClient.HttpConnectionCallback() {
				@Override
				public void execute(String result) {
					done[0] = true;
				}

				@Override
				public String fail(String error) {
					done[0] = true;
					return null;
				}
			});
			Screens.await("free car " + i, () -> done[0]);
		}
		NewFabuCarActivity form = openForm();
		addPhoto(form);
		fillForm(form, "付费车", "9");
		click(form, R.id.tijiao);
		Screens.await("the pay window", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication())
				.getLatestPopupWindow() instanceof HxPayPopWindow);
		assertNull(Shadows.shadowOf(form).getNextStartedActivity());
		assertFalse(form.isFinishing());
	}

	/** 重置 on the car list's filter screen clears a fuel type picked there, on the screen as in the count it asks for */
	@Test
	public void resetClearsThePickedFuelType() {
		CarMainActivity cars = openCarList(startAtCarTab());
		click(cars, R.id.shaixuanlayout);
		FilterConditionActivity filter = Robolectric.buildActivity(FilterConditionActivity.class,
				Shadows.shadowOf(cars).getNextStartedActivity()).setup().get();
		Screens.idle();
		RecyclerView conditions = filter.findViewById(R.id.recycler_right);
		click((View) textView(row(conditions, "燃油类型"), "汽油").getParent());
		assertTrue(textView(row(conditions, "燃油类型"), "汽油").isSelected());
		click(filter, R.id.tv_reset);
		assertFalse(textView(row(conditions, "燃油类型"), "汽油").isSelected());
	}

	// ---------------------------------------------------------------- steps

	/** publishes a car through the form and returns its id */
	private String publish(String brand, String price) throws IOException {
		return publish(brand, price, null, null);
	}

	/** publishes a car, its licence area chosen in the form's area picker when a province is given */
	private String publish(String brand, String price, String province, String city) throws IOException {
		NewFabuCarActivity form = openForm();
		addPhoto(form);
		fillForm(form, brand, price);
		if (province != null) {
			click(form, R.id.ll_card_area);
			ShadowActivity.IntentForResult picker = started(form);
			Activity areas = Robolectric.buildActivity(AreaSelectActivity.class, picker.intent).setup().get();
			tapRow(areas, R.id.recycler_brand, province, R.id.ll_brand);
			awaitDrawer(areas);
			tapRow(areas, R.id.recycler_second_brand, city, R.id.waicenglayout);
			answer(form, areas);
			assertEquals(city, text(form, R.id.tv_card_area));
		}
		click(form, R.id.tijiao);
		Intent next = Screens.awaitStarted(form);
		assertEquals(MyCarListActivity.class.getName(), next.getComponent().getClassName());
		return next.getStringExtra("publishCarId");
	}

	/** from the launcher to the main tabs; returns the Intent of tab 2's content, as its tab holds it */
	private static Intent startAtCarTab() {
		Activity splash = Robolectric.buildActivity(AdShowActivity.class).setup().get();
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, Screens.awaitStarted(splash)).setup().get();
		Screens.idle();
		click(main, R.id.gongjulayout);
		ShadowTabHost host = Shadow.extract(main.getTabHost());
		ShadowTabHost.ShadowTabSpec tab = Shadow.extract(host.getCurrentTabSpec());
		return tab.getContentAsIntent();
	}

	private static CarMainActivity openCarList(Intent tab) {
		CarMainActivity cars = Robolectric.buildActivity(CarMainActivity.class, tab).setup().get();
		Screens.idle();
		return cars;
	}

	/** taps the control that opens a picker and builds the picker from the Intent it started */
	private static Activity openPicker(Activity from, int control, Class<? extends Activity> picker) {
		click(from, control);
		Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
		assertEquals(picker.getName(), intent.getComponent().getClassName());
		Activity shown = Robolectric.buildActivity(picker, intent).setup().get();
		assertFalse(shown.isFinishing());
		return shown;
	}

	/** lays the list out whole, as if scrolled through, so each of its rows is bound */
	private static void layOutWhole(RecyclerView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, 1080, list.getMeasuredHeight());
	}

	/** the row of the list that shows the text */
	private static View row(RecyclerView list, String text) {
		layOutWhole(list);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (textView(list.getChildAt(i), text) != null) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	/** how many cars the list shows */
	private static int carRows(RecyclerView list) {
		layOutWhole(list);
		int cars = 0;
		for (int i = 0; i < list.getChildCount(); i++) {
			View title = list.getChildAt(i).findViewById(R.id.car_list_item_title);
			cars += title != null && title.isShown() ? 1 : 0;
		}
		return cars;
	}

	/** taps the row of a picker's list that shows the text, on the control that listens (0: the row itself) */
	private static void tapRow(Activity picker, int list, String text, int control) {
		RecyclerView rows = picker.findViewById(list);
		Screens.await("the row " + text, () -> row(rows, text) != null);
		View row = row(rows, text);
		(control == 0 ? row : row.findViewById(control)).performClick();
		Screens.idle();
	}

	/** waits for the picker's side drawer (the next level) to slide open; each frame steps it as drawing would */
	private static void awaitDrawer(Activity picker) {
		DrawerLayout drawer = picker.findViewById(R.id.draw_layout);
		Screens.await("the drawer to open", () -> {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			drawer.computeScroll();
			return drawer.isDrawerOpen(picker.findViewById(R.id.fl_right));
		});
	}

	/** hands the finished picker's result back to the screen that opened it */
	private static void answer(Activity opener, Activity picker) {
		assertTrue(picker.isFinishing());
		ShadowActivity result = Shadows.shadowOf(picker);
		Shadows.shadowOf(opener).receiveResult(picker.getIntent(), result.getResultCode(), result.getResultIntent());
		Screens.idle();
	}

	/** the wholesale detail as a wholesale row opens it (jump 129), drawn before its answer comes as on a phone */
	private static VipCarDetailActivity openWholesaleDetail(String carId) {
		ActivityController<VipCarDetailActivity> opened = Robolectric.buildActivity(VipCarDetailActivity.class, new Intent(
				context(), VipCarDetailActivity.class).putExtra("carid", carId)).create().start().postCreate(null).resume();
		View screen = opened.get().getWindow().getDecorView();
		screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 1080, 1920);
		return opened.visible().get();
	}

	/** the car's detail as a car list row opens it (carid), once it shows the car */
	private static NewCarDetailActivity2 openDetail(String carId, String brand) {
		NewCarDetailActivity2 detail = Robolectric.buildActivity(NewCarDetailActivity2.class,
				new Intent(context(), NewCarDetailActivity2.class).putExtra("carid", carId)).setup().get();
		Screens.await("the detail to show the car", () -> rows(detail).contains(brand));
		return detail;
	}

	/** the picture viewer's Intent as a car detail builds it (NewCarDetailActivity2), in the mode of the flag */
	private static Intent viewerIntent(String flag) {
		ArrayList<String> pictures = new ArrayList<String>();
		pictures.add(StandInServer.start() + "/upload/cover.jpg");
		return new Intent(context(), CarDetailPicShowActivity.class).putExtra("flag", flag).putExtra("currentPosition", 0)
				.putStringArrayListExtra("picList", pictures);
	}

	private static CarDetailPicShowActivity openViewer(Intent intent) {
		CarDetailPicShowActivity viewer = Robolectric.buildActivity(CarDetailPicShowActivity.class, intent).setup().get();
		Screens.idle();
		return viewer;
	}

	/** a request to the stand-in server */
	private static JsonObject get(String path, String... params) throws IOException {
		StringBuilder q = new StringBuilder();
		for (int i = 0; i < params.length; i += 2) {
			q.append(i == 0 ? "?" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.start() + "/" + path + q).openConnection();
		try (InputStream in = c.getInputStream()) {
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	/** the Intent the home page's 卖车 button builds (MainPageFragment) */
	private static NewFabuCarActivity openForm() {
		Intent intent = new Intent(context(), NewFabuCarActivity.class).putExtra("from", "383");
		NewFabuCarActivity form = Robolectric.buildActivity(NewFabuCarActivity.class, intent).setup().get();
		Screens.idle();
		return form;
	}

	/** picks an image the way the album returns it, lets the upload service send it and waits for its result */
	private static void addPhoto(NewFabuCarActivity form) throws IOException {
		File image = new File(form.getFilesDir(), "car" + System.nanoTime() + ".jpg");
		try (FileOutputStream out = new FileOutputStream(image)) {
			out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
		}
		NewFabuCarFragment photos = (NewFabuCarFragment) form.getSupportFragmentManager().findFragmentById(R.id.picuplayout);
		photos.XiangCe(); // what the add tile does
		Screens.idle();
		ShadowActivity.IntentForResult album = started(form);
		assertNotNull("the add tile opened no album", album);
		Shadows.shadowOf(form).receiveResult(album.intent, 3021, picked(image));
		Screens.idle();
		Intent upload = Shadows.shadowOf(form).getNextStartedService();
		assertEquals(ImageFileUpService.class.getName(), upload.getComponent().getClassName());
		Robolectric.buildService(ImageFileUpService.class, upload).create().startCommand(0, 1);
		Screens.await("the photo upload", () -> photos.isFinishUpload() && photos.getUploadImages().size() == 1);
		String url = photos.getUploadImages().get(0);
		assertTrue("uploaded image address " + url, url.matches("[\\w/.]+\\.jpg"));
	}

	private static void fillForm(NewFabuCarActivity form, String brand, String price) {
		chooseBrand(form, brand);
		pick(form, R.id.cartypelayout, 0); // 轿车
		pick(form, R.id.biansuqilayout, 0); // 自动
		pick(form, R.id.ranyoulayout, 0); // 汽油
		pick(form, R.id.paifanglayout, 6); // 国五
		chooseDate(form);
		type(form, R.id.lichengshuru, "3.5");
		chooseColour(form);
		type(form, R.id.yushouprice, price);
		type(form, R.id.cardescribe, "一手车，车况好");
	}

	/** the brand picker's own entry: it returns the typed name under "keyword" with result -2 */
	private static void chooseBrand(NewFabuCarActivity form, String brand) {
		click(form, R.id.carseriallayout);
		ShadowActivity.IntentForResult picker = started(form);
		assertEquals(CarBrandSelectActivity.class.getName(), picker.intent.getComponent().getClassName());
		assertTrue(picker.intent.getBooleanExtra("zidingyi", false));
		Shadows.shadowOf(form).receiveResult(picker.intent, -2, new Intent().putExtra("keyword", brand));
		Screens.idle();
	}

	/** opens the choice list the row starts, taps a row there and hands its result back */
	private static void pick(NewFabuCarActivity form, int row, int position) {
		click(form, row);
		ShadowActivity.IntentForResult started = started(form);
		assertEquals(NewCarTypeActivity.class.getName(), started.intent.getComponent().getClassName());
		NewCarTypeActivity picker = Robolectric.buildActivity(NewCarTypeActivity.class, started.intent).setup().get();
		ListView list = picker.findViewById(R.id.list);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
		Screens.idle();
		assertTrue(picker.isFinishing());
		ShadowActivity result = Shadows.shadowOf(picker);
		Shadows.shadowOf(form).receiveResult(started.intent, result.getResultCode(), result.getResultIntent());
		Screens.idle();
	}

	/** the photo album's answer: the path of the one picture picked */
	private static Intent picked(File image) {
		Bundle b = new Bundle();
		ArrayList<String> files = new ArrayList<String>();
		files.add(image.getAbsolutePath());
		b.putStringArrayList("fileurls", files);
		return new Intent().putExtras(b);
	}

	/** the screen the form started for a result (taken off both lists of started screens) */
	private static ShadowActivity.IntentForResult started(Activity form) {
		Shadows.shadowOf(form).getNextStartedActivity();
		return Shadows.shadowOf(form).getNextStartedActivityForResult();
	}

	private static void chooseDate(NewFabuCarActivity form) {
		chooseDate(form, R.id.shangpaitimelayout, 2019, 4);
		assertEquals("2019年5月", text(form, R.id.shangpaitime));
	}

	/** the month picker the row opens, set to the year and month (from 0) */
	private static void chooseDate(NewFabuCarActivity form, int row, int year, int month) {
		click(form, row);
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month, 1);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
	}

	private static void chooseColour(NewFabuCarActivity form) {
		RecyclerView colours = form.findViewById(R.id.rv_colors);
		if (colours.findViewHolderForAdapterPosition(1) == null) {
			colours.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			colours.layout(0, 0, 1080, colours.getMeasuredHeight());
		}
		colours.findViewHolderForAdapterPosition(1).itemView.performClick();
		Screens.idle();
	}

	private static NewShouchangActivity openFavourites() {
		// as the mine page opens it (NewMyInfoActivity)
		Intent intent = new Intent(context(), NewShouchangActivity.class).putExtra("choosefragment", 1);
		return Robolectric.buildActivity(NewShouchangActivity.class, intent).setup().get();
	}

	private static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void click(Activity a, int id) {
		click(a.findViewById(id));
	}

	private static void click(View v) {
		v.performClick();
		Screens.idle();
	}

	private static List<String> texts(Activity a) {
		List<String> texts = new ArrayList<String>();
		collect(a.getWindow().getDecorView(), texts);
		return texts;
	}

	/** the view of the id in the detail's rows, its row scrolled into sight */
	private static View inRows(NewCarDetailActivity2 detail, int id) {
		RecyclerView list = detail.findViewById(R.id.recycle);
		for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
			list.scrollToPosition(i);
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			View row = list.getLayoutManager().findViewByPosition(i);
			if (row != null && row.findViewById(id) != null) {
				return row.findViewById(id);
			}
		}
		throw new AssertionError("no row of the detail holds the view");
	}

	/** the texts of the detail's rows, each scrolled into sight in turn */
	private static String rows(NewCarDetailActivity2 detail) {
		RecyclerView list = detail.findViewById(R.id.recycle);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
			list.scrollToPosition(i);
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			View row = list.getLayoutManager().findViewByPosition(i);
			if (row != null) {
				collect(row, texts);
			}
		}
		return String.join("\n", texts);
	}

	private static String joined(Activity a) {
		return String.join("\n", texts(a));
	}

	private static void collect(View v, List<String> texts) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			texts.add(((TextView) v).getText().toString().trim());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), texts);
			}
		}
	}

	/** the shown text view whose text is exactly this */
	private static TextView textView(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
			return (TextView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView found = textView(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
