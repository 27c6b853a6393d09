package com.hx.ui.jobs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.bradadex.fragment.JinjiaTuiGuangFragment;
import com.bradadex.fragment.TaskManagerStopFragment;
import com.bradadex.fragment.TuiGuangBaoFragment;
import com.bradadex.system.SystemParam;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.ui.MyTuiGuangActivity;
import com.bradadex.ui.NewCarTuiguangFragment;
import com.bradadex.ui.NewCashPayActivity;
import com.bradadex.ui.NewChooseCarActivity;
import com.bradadex.ui.NewDefineControlActivity;
import com.bradadex.ui.NewDefineSaveActivity;
import com.bradadex.ui.NewMyInfoActivity2;
import com.bradadex.ui.NewSellCarActivity;
import com.bradadex.ui.NewTuiguangActivity;
import com.bradadex.ui.TaskManageActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.TouFangGuangGaoActivity;
import com.bradadex.ui.YingXiaoWenZhangFragment;
import com.easemob.chatuidemo.domain.User;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Paid promotion of one's cars on the cars-on-sale screen (NewSellCarActivity, as the tool screen opens it): updating
 * all of them (CarGengxinDialogfragment) spends 华币; with no balance the server refuses and the screen offers a
 * recharge of the sum for the server's unpaid order (NewCashPayActivity), and the cars are not marked updated. Placing
 * a car on top of an area's lists (置顶推广: NewCarTuiguangFragment on TouFangGuangGaoActivity) makes an order at the
 * area's price that only the pay dialog (HxPayPopWindow) could pay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")// the placeholder layouts stack every view: room for the lists
public class PromotionTest {

	private String appmobile, apptoken, apphxid;
	private User userinfo;

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Before
	public void keepSession() {
		appmobile = BradaDexApplication.appmobile;
		apptoken = BradaDexApplication.apptoken;
		apphxid = BradaDexApplication.apphxid;
		userinfo = BradaDexApplication.userinfo;
	}

	@After
	public void restoreSession() {
		BradaDexApplication.appmobile = appmobile;
		BradaDexApplication.apptoken = apptoken;
		BradaDexApplication.apphxid = apphxid;
		BradaDexApplication.userinfo = userinfo;
	}

	@Test
	public void updatingAllCarsWithoutBalanceOffersARecharge() {
		login("13700001501");
		carOf("宝马5系");
		carOf("奔驰C级");
		NewSellCarActivity cars = openCars();
		click(cars, R.id.quanbuxuandinglayout);// 全选
		assertEquals("选中2辆", text(cars, R.id.choosenum));
		click(cars, R.id.pilianggengxinlayout);
		DialogFragment update = (DialogFragment) cars.getSupportFragmentManager().findFragmentByTag("CarGengxinDialogfragment");
		Dialog sheet = update.getDialog();
		sheet.findViewById(R.id.tv_single_update).performClick();
		assertEquals("此次更新将消费4个华币", text(sheet, R.id.tv_cost));// 2 华币 a car, no update packages
		sheet.findViewById(R.id.tv_sure).performClick();
		Screens.idle();

		Screens.await("the refusal", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& collect(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的华币余额不足，需要充4华币"));
		assertTrue("not updated", !"更新成功".equals(ShadowToast.getTextOfLatestToast()));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
		Intent pay = Shadows.shadowOf(cars).getNextStartedActivity();
		assertEquals(NewCashPayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("4", pay.getStringExtra("cost"));
		assertEquals("updateCars", pay.getStringExtra("childType"));
		assertEquals("8", pay.getStringExtra("type"));// a single update (10: daily)
		assertTrue(pay.getStringExtra("typeId"), pay.getStringExtra("typeId").matches("[0-9]+"));
	}

	@Test
	public void placingACarOnTopLeavesAnUnpaidOrderForThePayDialog() {
		login("13700001521");
		String car = carOf("丰田凯美瑞");
		NewCarTuiguangFragment top = openTopPlacement(car);
		pickCity(top);
		Screens.await("the price of 7 days in a city", () -> "70华币".equals(text(top, R.id.zhifutext)));
		Screens.await("the start of the placement", () -> text(top, R.id.miaosutext).startsWith("您的车辆将从"));
		top.getView().findViewById(R.id.goumailayout).performClick();
		Screens.await("the pay dialog", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication())
				.getLatestPopupWindow() instanceof HxPayPopWindow);
		settle();
		assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		assertTrue(!"提交成功".equals(ShadowToast.getTextOfLatestToast()));
		assertNull("nothing placed before paying", Shadows.shadowOf(top.getActivity()).getNextStartedActivity());
	}

	/**
	 * 置顶推广 shows the dealer's newest car with its place in the area's car list: first nationwide, none in a city it is
	 * not in. Its 选择车辆 rows show each car's looks by others and days in stock; the car picked there shows its price.
	 */
	@Test
	public void topPlacementShowsTheCarAndItsRank() {
		login("13700001571");
		NewCarTuiguangFragment top = openTopPlacement(carOf("丰田卡罗拉"));
		Screens.await("the car's rank", () -> "1".equals(text(top, R.id.currentrank)));
		assertTrue(text(top, R.id.brand), text(top, R.id.brand).endsWith(" 丰田卡罗拉"));
		assertEquals("12.5万", text(top, R.id.price));
		pickCity(top);
		Screens.await("no rank in 广州市", () -> "暂无排名".equals(text(top, R.id.currentrank)));

		String car = carOf("丰田汉兰达");
		login("13700001572");
		get("mobile/cardetail.json", "id", car);// another dealer looks at it
		login("13700001571");
		top.getView().findViewById(R.id.cheliangchoose).performClick();
		Screens.idle();
		ShadowActivity.IntentForResult sent = Shadows.shadowOf(top.getActivity()).getNextStartedActivityForResult();
		Activity choose = Robolectric.buildActivity(NewChooseCarActivity.class, sent.intent).setup().get();
		View[] row = new View[1];
		Screens.await("the car's row", () -> {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			ViewGroup list = choose.findViewById(R.id.car_list);
			for (int i = 0; i < list.getChildCount(); i++) {
				row[0] = collect(list.getChildAt(i)).contains("丰田汉兰达") ? list.getChildAt(i) : row[0];
			}
			return row[0] != null;
		});
		assertTrue(collect(row[0]), collect(row[0]).contains("浏览1次|") && collect(row[0]).contains("/库存0天|"));
		row[0].findViewById(R.id.definelayout).performClick();
		Shadows.shadowOf(top.getActivity()).receiveResult(sent.intent, Shadows.shadowOf(choose).getResultCode(),
				Shadows.shadowOf(choose).getResultIntent());
		Screens.await("the picked car", () -> text(top, R.id.brand).endsWith(" 丰田汉兰达"));
		assertEquals("12.5万", text(top, R.id.price));
	}

	/**
	 * Mine's 推广 opens the promotions on their first tab (推广包) for the dealer's newest car: the packages and prices
	 * the server is configured with; buying one leaves an unpaid order of its price that the pay dialog names, and
	 * 我的推广 lists it as waiting for payment.
	 */
	@Test
	public void buyingAPromotionPackageFromMineLeavesAnUnpaidOrder() {
		login("13700001531");
		carOf("本田雅阁");
		Activity mine = Robolectric.buildActivity(NewMyInfoActivity2.class).setup().get();
		Shadows.shadowOf(mine).clearNextStartedActivities();
		click(mine, R.id.ll_tuiguang);
		TouFangGuangGaoActivity ads = Robolectric.buildActivity(TouFangGuangGaoActivity.class,
				Shadows.shadowOf(mine).getNextStartedActivity()).setup().get();
		assertEquals("我的推广", text(ads, R.id.tuiguang));
		TuiGuangBaoFragment packages = (TuiGuangBaoFragment) ads.getSupportFragmentManager().getFragments().get(0);
		Screens.await("the packages of the car", () -> collect(packages.getView()).contains("本田雅阁")
				&& collect(packages.getView()).contains("15天推广包") && "30华币".equals(text(packages, R.id.totalpay)));

		ShadowToast.reset();
		packages.getView().findViewById(R.id.buylayout).performClick();
		Screens.await("the pay dialog", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication())
				.getLatestPopupWindow() instanceof HxPayPopWindow);
		View dialog = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertTrue(collect(dialog), collect(dialog).startsWith("确认支付|¥30|"));
		dialog.findViewById(R.id.hxpay_zhifubao).performClick();
		Screens.await("the payment to fail", () -> ads.getString(R.string.hxpay_failed).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ads.isFinishing());

		click(ads, R.id.mytuiguanglayout);
		Intent my = Shadows.shadowOf(ads).getNextStartedActivity();
		assertEquals(MyTuiGuangActivity.class.getName(), my.getComponent().getClassName());
		Activity mine2 = Robolectric.buildActivity(MyTuiGuangActivity.class, my).setup().get();
		Screens.await("the order among my promotions", () -> shows(mine2, "推广包|", "待支付|", "本田雅阁|", "7天|"));
	}

	/**
	 * bidding (竞价推广, as 推广中心 opens it) runs on 华币: with none, starting it at a price typed from its point (".6")
	 * leaves an unpaid order of the day's budget at that price
	 */
	@Test
	public void startingBiddingWithoutBalanceLeavesAnUnpaidOrder() {
		login("13700001541");
		String car = carOf("日产天籁");
		TouFangGuangGaoActivity ads = Robolectric.buildActivity(TouFangGuangGaoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TouFangGuangGaoActivity.class).putExtra("type", "2")).setup().get();
		assertEquals("竞价规则", text(ads, R.id.tuiguang));
		Screens.await("the car's bidding, off", () -> shows(ads, "日产天籁|", "未开启|", "立即开启|", "华币余额至少需要50.0才能开启竞价|"));
		for (Fragment f : ads.getSupportFragmentManager().getFragments()) {
			if (f instanceof JinjiaTuiGuangFragment) {
				TextView price = f.getView().findViewById(R.id.et_bidding_price);
				price.setText(".");
				price.setText(".6");
				f.getView().findViewById(R.id.rl_buy).performClick();
			}
		}
		Screens.await("the pay dialog", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication())
				.getLatestPopupWindow() instanceof HxPayPopWindow);
		View dialog = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertTrue(collect(dialog), collect(dialog).startsWith("确认支付|¥50|"));
		assertTrue(!"开启成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("0.6", get("bidding/getBiddingCarById.json", "id", car).getAsJsonObject("biddingCar")
				.get("clickPrice").getAsString());
	}

	/** for a chosen car, 竞价 and 短信 show the car and 置顶 its day tiles, each tile its days; none asks to publish a car */
	@Test
	public void thePromotionTabsShowTheChosenCar() {
		login("13700001571");
		String car = carOf("别克君威");
		TouFangGuangGaoActivity ads = Robolectric.buildActivity(TouFangGuangGaoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TouFangGuangGaoActivity.class).putExtra("carId", car)
						.putExtra("type", "2")).setup().get();
		java.util.List<Fragment> tabs = new java.util.ArrayList<>();
		Screens.await("the 置顶, 竞价 and 短信 tabs", () -> {
			tabs.clear();
			for (Fragment f : ads.getSupportFragmentManager().getFragments()) {
				String shown = f.getView() == null ? "" : collect(f.getView());
				if (f instanceof NewCarTuiguangFragment ? shown.contains("7天|")
						: !(f instanceof TuiGuangBaoFragment) && shown.contains("别克君威")) {
					tabs.add(f);
				}
			}
			return tabs.size() == 3;
		});
		settle();
		for (Fragment f : tabs) {
			assertFalse(f.getClass().getSimpleName(), collect(f.getView()).contains("暂无数据"));
			if (f instanceof NewCarTuiguangFragment) {
				android.widget.GridView days = f.getView().findViewById(R.id.gv_tianshu);
				assertEquals("7天|", collect(days.getAdapter().getView(0, null, days)));
			}
		}
	}

	/** 推广中心's 文章 tile (type 1) opens the marketing article at its price; 分享 goes back to the shop placement */
	@Test
	public void theArticleTabShowsTheMarketingArticle() {
		login("13700001551");
		NewTuiguangActivity center = Robolectric.buildActivity(NewTuiguangActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NewTuiguangActivity.class).putExtra("type", "1")).setup().get();
		Screens.await("the article and its price", () -> shows(center, "专员代写另付20华币|", "50|"));
		assertFalse(shows(center, "210华币|"));
		click(center, R.id.myfenxianglayout);
		Screens.await("the shop placement", () -> shows(center, "210华币|"));
		assertFalse(shows(center, "专员代写另付20华币|"));
	}

	/** 推广中心's 文章: taking a photo for the article and cancelling the camera adds no picture */
	@Test
	public void aCancelledPhotoAddsNoPictureToTheArticle() {
		login("13700001552");
		NewTuiguangActivity center = openArticle();
		View article = articleOf(center);
		GridView pictures = article.findViewById(R.id.id_gridView);
		assertEquals(1, pictures.getAdapter().getCount());// the add tile
		pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.id_item_image).performClick();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);// the phone has its storage
		article.findViewById(R.id.paizhaolayout).performClick();
		Screens.idle();
		ShadowActivity.IntentForResult camera = Shadows.shadowOf(center).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Shadows.shadowOf(center).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
		Screens.idle();
		assertEquals(1, pictures.getAdapter().getCount());
	}

	/** 推广中心's 文章 with an album picture, left at the pay dialog and sent again: the second send is answered too */
	@Test
	public void anArticleWithAPictureIsSentAgain() throws Exception {
		login("13700001553");
		NewTuiguangActivity center = openArticle();
		View article = articleOf(center);
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "article1553.jpg");
		Files.write(photo.toPath(), "文章配图".getBytes(StandardCharsets.UTF_8));
		article.findViewById(R.id.xiangcelayout).performClick();
		Screens.idle();
		ShadowActivity.IntentForResult album = Shadows.shadowOf(center).getNextStartedActivityForResult();
		Shadows.shadowOf(center).receiveResult(album.intent, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra("fileurls", new ArrayList<String>(Arrays.asList(photo.getPath()))));
		Screens.idle();
		((TextView) article.findViewById(R.id.ed_title)).setText("收车指南");
		((TextView) article.findViewById(R.id.newscontent)).setText("正文");
		for (int send = 1; send <= 2; send++) {
			article.findViewById(R.id.buylayout).performClick();
			Screens.idle();
			View loading = article.findViewById(R.id.loadinglayout);
			Screens.await("the answer to send " + send, () -> loading.getVisibility() == View.GONE);
		}
	}

	/** 我的推广 lists a marketing article (as the article form saves it); 删除 takes it off the list */
	@Test
	public void deletingAMarketingArticleTakesItOffMyPromotions() {
		login("13700001561");
		assertEquals("success", get("mobile/savemarketingarticle.json", "title", "收车指南", "content", "正文")
				.get("message").getAsString());
		Activity my = Robolectric.buildActivity(MyTuiGuangActivity.class).setup().get();
		Screens.await("the article", () -> shows(my, "营销文章|", "待支付|", "收车指南|"));
		click(my, R.id.tv_delete_article);
		Screens.await("the article gone", () -> !shows(my, "收车指南|"));
	}

	/** with no car chosen, updating, recommending and deleting only ask for a choice */
	@Test
	public void promotingNeedsAChosenCar() {
		login("13700001511");
		carOf("大众帕萨特");
		NewSellCarActivity cars = openCars();
		for (int id : new int[] {R.id.pilianggengxinlayout, R.id.piliangtuijianlayout, R.id.piliangshanchulayout}) {
			ShadowToast.reset();
			click(cars, id);
			assertEquals("请先选择车辆", ShadowToast.getTextOfLatestToast());
		}
		assertNull(cars.getSupportFragmentManager().findFragmentByTag("CarGengxinDialogfragment"));
		assertNull(Shadows.shadowOf(cars).getNextStartedActivity());
	}

	/** 定时操作 with one car chosen, then 定时推荐: the timed-recommend form (row 0 of its list) opens and is checked on submit */
	@Test
	public void timedRecommendingOpensItsForm() {
		login("13700001581");
		carOf("日产天籁");
		NewSellCarActivity cars = openCars();
		click(cars, R.id.dingshicaozuolayout);
		View[] row = new View[1];
		Screens.await("the car's row", () -> {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			ViewGroup list = layOut(cars.findViewById(R.id.car_list));
			for (int i = 0; i < list.getChildCount(); i++) {
				row[0] = collect(list.getChildAt(i)).contains("日产天籁") ? list.getChildAt(i) : row[0];
			}
			return row[0] != null;
		});
		row[0].findViewById(R.id.definelayout).performClick();
		Screens.idle();
		click(cars, R.id.dingshituijianlayout);
		Intent open = Shadows.shadowOf(cars).getNextStartedActivity();
		assertEquals(NewDefineSaveActivity.class.getName(), open.getComponent().getClassName());
		Activity form = Robolectric.buildActivity(NewDefineSaveActivity.class, open).setup().get();
		Screens.idle();
		layOut(form.findViewById(R.id.car_list));// binds row 0, the form
		ShadowToast.reset();
		click(form, R.id.tijiaolayout);
		assertEquals("请先输入开始时间", ShadowToast.getTextOfLatestToast());
		click(form, R.id.tuijianlayout);// the station picker
		assertEquals(View.VISIBLE, form.findViewById(R.id.tuijian_popwindowpiliang).getVisibility());
	}

	/** 任务管理 (as the cars on sale open it) tells a dealer without tasks that there are none, on both its tabs */
	@Test
	public void theTaskManagerShowsThatThereAreNoTasks() {
		login("13700001591");
		NewSellCarActivity cars = openCars();
		Shadows.shadowOf(cars).clearNextStartedActivities();
		click(cars, R.id.rl_task_manager);
		Intent open = Shadows.shadowOf(cars).getNextStartedActivity();
		assertEquals(TaskManageActivity.class.getName(), open.getComponent().getClassName());
		TaskManageActivity tasks = Robolectric.buildActivity(TaskManageActivity.class, open).setup().get();
		Screens.await("no running tasks", () -> showsNoTasks(tasks));
		click(tasks, R.id.host_switch);// 管理: the stopped tasks
		assertEquals("进行中", text(tasks, R.id.host_switch));
		Screens.await("no stopped tasks", () -> showsNoTasks(tasks)
				&& tasks.getSupportFragmentManager().findFragmentById(R.id.host_container) instanceof TaskManagerStopFragment);
		settle();
		assertTrue(showsNoTasks(tasks));
	}

	/**
	 * 定时更新 of a car chosen on the cars on sale opens the task form (NewDefineSaveActivity): dates from Monday to
	 * Wednesday and a time picked there set a task of that car on those three days
	 */
	@Test
	public void aTimedUpdateOfAChosenCarIsSet() {
		login("13700001601");
		String car = carOf("大众途观");
		NewSellCarActivity cars = openCars();
		click(cars, R.id.dingshicaozuolayout);
		ViewGroup list = layOut(cars.findViewById(R.id.car_list));
		for (int i = 0; i < list.getChildCount(); i++) {
			if (collect(list.getChildAt(i)).contains("大众途观")) {
				list.getChildAt(i).findViewById(R.id.definelayout).performClick();
			}
		}
		Screens.idle();
		click(cars, R.id.dingshigengxinlayout);
		Intent open = Shadows.shadowOf(cars).getNextStartedActivity();
		assertEquals(NewDefineSaveActivity.class.getName(), open.getComponent().getClassName());
		NewDefineSaveActivity task = Robolectric.buildActivity(NewDefineSaveActivity.class, open).setup().get();
		Screens.idle();
		View form = task.getFragmentManager().findFragmentById(R.id.id_content).getView();
		pick(form, R.id.starttimelayout, 7);// 2030-01-07, a Monday
		pick(form, R.id.endtimeyoutla, 9);
		form.findViewById(R.id.gengxinlayout).performClick();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(8, 30);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		form.findViewById(R.id.tijiaolayout).performClick();
		Screens.await("the task set", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
		Intent listed = Shadows.shadowOf(task).getNextStartedActivity();
		assertEquals(NewDefineControlActivity.class.getName(), listed.getComponent().getClassName());
		// the stand-in keeps what addtimingjob sent as a timingjob record
		JsonObject set = get("mobile/timingjoblist.json").getAsJsonArray("list").get(0).getAsJsonObject();
		assertEquals(car, set.get("carids").getAsString());
		assertEquals("2030-1-7|2030-1-9|8:30:59|1,2,3", set.get("startDate").getAsString() + "|"
				+ set.get("endDate").getAsString() + "|" + set.get("time").getAsString() + "|" + set.get("weekDay").getAsString());

		// the task list shows the task; tapped, it opens again: the form holds it, the car is listed below it
		NewDefineControlActivity jobs = Robolectric.buildActivity(NewDefineControlActivity.class, listed).setup().get();
		Screens.await("the task listed", () -> collect(layOut(jobs.findViewById(R.id.car_list))).contains("每周一,周二,周三 8:30:59更新"));
		layOut(jobs.findViewById(R.id.car_list)).findViewById(R.id.zuiwaicenglayout).performClick();
		NewDefineSaveActivity edit = Robolectric.buildActivity(NewDefineSaveActivity.class,
				Shadows.shadowOf(jobs).getNextStartedActivity()).setup().get();
		View again = edit.getFragmentManager().findFragmentById(R.id.id_content).getView();
		Screens.await("the task's car", () -> {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return collect(again).contains("大众途观");
		});
		assertTrue(collect(again), collect(again).contains("结束日期|2030-1-9|更新时间|8:30:59|"));
	}

	// ---------------------------------------------------------------- steps

	/** a day of January 2030 picked in the date dialog that the task form's control opens */
	private static void pick(View form, int control, int day) {
		form.findViewById(control).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(2030, 0, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
	}

	/** 推广中心 opened on its 文章 tile (type 1), once the article shows */
	private static NewTuiguangActivity openArticle() {
		NewTuiguangActivity center = Robolectric.buildActivity(NewTuiguangActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NewTuiguangActivity.class).putExtra("type", "1")).setup().get();
		Screens.await("the article", () -> shows(center, "专员代写另付20华币|"));
		return center;
	}

	/** the article form's view in the centre */
	private static View articleOf(NewTuiguangActivity center) {
		View article = null;
		for (android.app.Fragment f : center.getFragmentManager().getFragments()) {
			article = f instanceof YingXiaoWenZhangFragment ? f.getView() : article;
		}
		return article;
	}

	/** the task manager's tab on screen shows its no-data text */
	private static boolean showsNoTasks(TaskManageActivity tasks) {
		Fragment tab = tasks.getSupportFragmentManager().findFragmentById(R.id.host_container);
		return tab != null && tab.getView() != null && tab.getView().findViewById(R.id.nodata).getVisibility() == View.VISIBLE;
	}

	private static void login(String phone) {
		ToolLogin login = Robolectric.buildActivity(ToolLogin.class).setup().get();
		((TextView) login.findViewById(R.id.shoujihaoshuru)).setText(phone);
		click(login, R.id.fasong);
		Screens.await("the login code", () -> StandInServer.sentCode(phone) != null);
		((TextView) login.findViewById(R.id.yanzhengmashuru)).setText(StandInServer.sentCode(phone));
		click(login, R.id.tijiao_layout);
		Screens.await("login", login::isFinishing);
	}

	/** the logged-in dealer publishes a car (the publish request that NewFabuCarActivity sends); its id */
	private static String carOf(String title) {
		JsonObject sent = get("mobile/savecar.json", "brandStr", title, "money", "12.5", "picUrls", "upload/car.jpg");
		assertEquals("success", sent.get("message").getAsString());
		return sent.get("carid").getAsString();
	}

	/** the advert screen for one car (TouFangGuangGaoActivity with its carId), on its 置顶推广 tab */
	private static NewCarTuiguangFragment openTopPlacement(String car) {
		TouFangGuangGaoActivity ads = Robolectric.buildActivity(TouFangGuangGaoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TouFangGuangGaoActivity.class).putExtra("carId", car)).setup().get();
		NewCarTuiguangFragment[] top = new NewCarTuiguangFragment[1];
		Screens.await("the top placement tab", () -> {
			for (Fragment f : ads.getSupportFragmentManager().getFragments()) {
				if (f instanceof NewCarTuiguangFragment && f.getView() != null) {
					top[0] = (NewCarTuiguangFragment) f;
				}
			}
			return top[0] != null;
		});
		settle();
		return top[0];
	}

	/** the area picker (ProvinceActivity) hands back a city */
	private static void pickCity(NewCarTuiguangFragment top) {
		top.getView().findViewById(R.id.tuiguangdiquchoose).performClick();
		Screens.idle();
		ShadowActivity.IntentForResult sent = Shadows.shadowOf(top.getActivity()).getNextStartedActivityForResult();
		Shadows.shadowOf(top.getActivity()).receiveResult(sent.intent, 90001, new Intent().putExtra("arear_level", 2)
				.putExtra("province", new SystemParam("440000", "广东省")).putExtra("city", new SystemParam("440100", "广州市")));
		Shadows.shadowOf(top.getActivity()).getNextStartedActivity();// the picker, answered
		Screens.idle();
		assertEquals("广州市", text(top, R.id.diquchoose));
	}

	/** as the tool screen's "在售车辆" opens it, once its cars are listed */
	private static NewSellCarActivity openCars() {
		NewSellCarActivity cars = Robolectric.buildActivity(NewSellCarActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NewSellCarActivity.class)).setup().get();
		Screens.await("the cars on sale", () -> {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return cars.findViewById(R.id.loadinglayout).getVisibility() != View.VISIBLE;
		});
		settle();
		return cars;
	}

	/** a request as the logged-in account sends it */
	private static JsonObject get(String path, String... params) {
		try {
			StringBuilder q = new StringBuilder("appmobile=" + BradaDexApplication.appmobile + "&apptoken="
					+ BradaDexApplication.apptoken);
			for (int i = 0; i < params.length; i += 2) {
				q.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
			}
			HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(StandInServer.SETTING) + "/" + path + "?" + q)
					.openConnection();
			try (InputStream in = c.getInputStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				for (int n; (n = in.read(b)) > 0;) {
					out.write(b, 0, n);
				}
				return JsonParser.parseString(new String(out.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static void settle() {
		for (int i = 0; i < 20; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** a list laid out at a phone's size (the placeholder layouts give lists no room of their own) */
	private static ViewGroup layOut(ViewGroup list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 4000);
		return list;
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		Screens.idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(Fragment f, int id) {
		return ((TextView) f.getView().findViewById(id)).getText().toString();
	}

	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	private static boolean shows(Activity a, String... parts) {
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		for (String part : parts) {
			if (!collect(a.getWindow().getDecorView()).contains(part)) {
				return false;
			}
		}
		return true;
	}

	private static String collect(View v) {
		StringBuilder sb = new StringBuilder();
		if (v.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append('|');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(collect(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}
}
