// Part of the stand-in for the app's server (see StandInServer): the answers. The endpoints of the app's main
// jobs (login code and login, registration and password login, publishing and editing a car, the car lists and
// the car detail, favourites, image upload) are computed from the store in the shapes their screens parse.
// Every other endpoint follows one rule by its name: save/add/... creates a record in the collection named by
// the rest of the name, update/edit/... changes it, del/delete/... removes it, and any other name reads that
// collection (one record by id, or a list filtered by the request's parameters and paged). Payment endpoints
// answer unpaid: the pay orders (apppay, weixin) are made for the payment apps and stay unpaid; so do the orders
// of paid promotions (recommending, updating, placing cars on top), which no balance covers. So do the paid
// queries: a VIN lookup past the day's free one, a car archive report; a 4S check finds no coupon and no balance.
package com.hx.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Endpoints {

	/** the salt the app's password login adds to the registered password hash (RegeditActivity, LoginActivity) */
	static final String PASSWORD_SALT = "YOUR_PASSWORD_SALT";
	/** cars a new account may publish without paying */
	private static final int FREE_PUBLISH_COUNT = 10;
	/** what one more car costs (华币) once the free ones are used; the stand-in keeps no balance, so it is unpaid */
	private static final int PUBLISH_PRICE = 10;
	/** add-request type the car detail sends to saverequire.json for a favourite */
	private static final String FAVORITE_TYPE = "14";

	/** the object storage bucket the upload credentials name; its objects are put at /<bucket>/<key> */
	static final String BUCKET = "hx";

	private static final SecureRandom RANDOM = new SecureRandom();

	private static final String[] CREATE = {"batchadd", "save", "add", "new", "insert", "create", "publish",
			"submit", "apply", "fabu", "send", "bind", "upload", "set"};
	private static final String[] UPDATE = {"batchedit", "update", "edit", "modify", "change", "xiugai", "renew"};
	private static final String[] DELETE = {"batchdel", "delete", "del", "remove", "cancel"};
	private static final String[] READ = {"get", "list", "find", "query", "search", "my", "load", "select",
			"show", "count", "user", "app"};
	private static final String[] DELETE_AT_END = {"ordelete", "delete", "del", "remove", "cancel"};
	private static final String[] UPDATE_AT_END = {"edit", "update", "modify"};
	private static final String[] CREATE_AT_END = {"commit", "save", "add", "submit", "sign"};
	private static final String[] SUFFIX = {"new", "list", "detail", "details", "det", "info", "byid", "bymobile",
			"data", "s"};
	/** parameters that say who and how, never what */
	private static final String[] META = {"appmobile", "apptoken", "devicetoken", "deviceToken", "token", "secret",
			"phoneType", "equipment", "version", "origin", "currPage", "currpage", "currentPage", "page", "pageNo",
			"pageNum", "pageIndex", "pageSize", "pagesize", "rows", "pageDTO", "from", "position", "census"};

	static JsonElement answer(Store s, String base, StandInServer.Request r) {
		synchronized (s) {
			JsonObject p = r.params;
			String me = caller(s, p);
			String n = r.name;
			if (r.file != null) {
				return upload(s, base, r);
			}
			// every part sees each request (FindEndpoints keeps a car detail's view), then the first answer counts
			for (JsonElement a : new JsonElement[] {AccountEndpoints.answer(s, base, r, me),
					DetailEndpoints.answer(s, base, r, me), FindEndpoints.answer(s, base, r, me),
					BillingEndpoints.answer(s, base, r, me), TradeEndpoints.answer(s, base, r, me)}) {
				if (a != null) {
					return a;
				}
			}
			if ("logincode".equals(n) || "sendfeigevoicecode".equals(n)) {
				return sendCode(s, p);
			}
			if ("applogin".equals(n)) {
				return codeLogin(s, p);
			}
			if ("apphxzc".equals(n) || "register".equals(n)) {
				return register(s, p);
			}
			if ("registercheck".equals(n)) {
				return registerCheck(s, p);
			}
			if ("login".equals(n) || "appbind".equals(n)) {
				return passwordLogin(s, p, me);
			}
			if ("getcontacts".equals(n)) {
				return contact(s, p);
			}
			if ("getuserinfo".equals(n) || "getappuserinfo".equals(n)) {
				return userInfo(s, p, me);
			}
			if ("updateuserinfo".equals(n)) {
				return updateCompanyInfo(s, p, me);
			}
			if ("appversionstate".equals(n)) {
				// the state of this app version as the server keeps it (1: its every feature shows: Home's tool row and car
				// tags, the mine page's company tile); MainTabActivity, HomeActivity and the mine page read it
				JsonObject o = success();
				o.addProperty("state", 1);
				return o;
			}
			if ("editcar".equals(n) && str(p, "picUrls", "money", "memo") == null) {
				return editCar(s, p, me);
			}
			if ("savecar".equals(n) || "editcar".equals(n)) {
				return saveCar(s, base, p, me);
			}
			if ("addcar".equals(n)) {
				// the publish form's tips (NewFabuCarActivity.addCar): no recommending or updating is given with a car
				JsonObject o = success();
				o.addProperty("giveRecommend", "");
				o.addProperty("giveUpdate", "");
				return o;
			}
			if ("cardetail".equals(n)) {
				return carDetail(s, p, me);
			}
			if (r.path.contains("cars/app/find")) {
				return findCars(s, p);
			}
			if ("comprehensivequerypayinfo".equals(n)) {
				return comprehensiveQueryPrice(p);
			}
			if ("comprehensivequery".equals(n)) {
				return comprehensiveQuery(s, p, me);
			}
			if ("lastnewcar".equals(n)) {
				return lastNewCars(s, p);
			}
			if ("filtedata".equals(n) || "filtedatanew".equals(n) || "search".equals(n)) {
				return carList(s, p, null);
			}
			if ("publishcarlist".equals(n)) {
				return myCars(s, p, me);
			}
			if ("undercarriage".equals(n) || "deal".equals(n) || "republishcar".equals(n) || "delbatch".equals(n)) {
				return changeMyCars(s, n, p, me);
			}
			if ("getfreecount".equals(n)) {
				return freeCount(s, me);
			}
			if (("saverequire".equals(n) && FAVORITE_TYPE.equals(str(p, "type"))) || "addfavorites".equals(n)
					|| "batchaddfavorites".equals(n)) {
				return addFavorite(s, p, me);
			}
			if ("delfavorites".equals(n) || "deletefavorites".equals(n)) {
				return deleteFavorite(s, p, me);
			}
			if ("favoritelist".equals(n) || "listfavorites".equals(n)) {
				String who = first(str(p, "number", "mobile"), me);
				return carList(s, p, who == null ? new LinkedHashSet<String>() : s.favoritesOf(who));
			}
			if ("isaddfavorites".equals(n)) {
				String who = first(str(p, "number", "mobile"), me);
				JsonObject o = success();
				o.addProperty("isfavorite", who != null && s.favoritesOf(who).contains(str(p, "carId", "id")) ? "1" : "0");
				return o;
			}
			if (r.path.contains("img/authorization")) {
				return storageAuth(base, false);
			}
			if (r.path.endsWith("car/authorization.json")) {
				return storageAuth(base, true);
			}
			if (r.path.contains("v1/require/requirelist")) {
				return clueList(s, p, me);
			}
			if (r.path.contains("salesleads/staticdata")) {
				return clueStates();
			}
			if (r.path.contains("salesleads/detail")) {
				return clueDetail(s, p, me);
			}
			if (r.path.contains("salesleads/handle")) {
				return addFollow(s, p, me);
			}
			if ("savecontract".equals(n) || "savecontract2".equals(n)) {
				return saveContract(s, p, me);
			}
			if ("contractlistnew".equals(n)) {
				return contractList(s, p, me);
			}
			if ("staffsaveordelete".equals(n) || "addstaff".equals(n)) {
				return saveStaff(s, p, me);
			}
			if ("stafflist".equals(n)) {
				return staffList(s, me);
			}
			if ("apppay".equals(n) || "weixin".equals(n)) {
				return payOrder(s, p, me, "weixin".equals(n));
			}
			if ("assess".equals(n)) {
				return assess(s, p);
			}
			if ("saveappsearch".equals(n) || "saveappsearchnew".equals(n)) {
				return saveSubscription(s, p, me);
			}
			if ("getappsearch".equals(n)) {
				return subscriptions(s, me);
			}
			if ("requirecarlist".equals(n)) {
				return subscriptionCars(s, p, me);
			}
			if ("adderrand".equals(n) || "errandupdate".equals(n)) {
				return saveErrand(s, p, me);
			}
			if ("myerrand".equals(n)) {
				return myErrands(s, p, me);
			}
			if ("savetopic".equals(n)) {
				return saveTopic(s, p, me);
			}
			if ("seekcarrequirelist".equals(n)) {
				return wantedCars(s, p);
			}
			if ("topiclist".equals(n)) {
				return topicList(s, p, null);
			}
			if ("mytopiclist".equals(n)) {
				// one's own topics (MyTopicFragment), in the topic list's rows
				return topicList(s, p, me);
			}
			if ("topicdetail".equals(n)) {
				return topicDetail(s, p, me);
			}
			if ("savecomment".equals(n)) {
				return saveComment(s, p, me);
			}
			if ("commentlike".equals(n)) {
				return likeComment(s, p, me);
			}
			if ("savawholesaleexpress".equals(n)) {
				return saveWholesale(s, p, me);
			}
			if ("wholesaleexpressfilter".equals(n)) {
				return wholesaleList(s, p);
			}
			if ("whetherthisdaysearchcartype".equals(n)) {
				return vinQueryPrice(s, me);
			}
			if ("searchcartype".equals(n)) {
				return vinQuery(s, p, me);
			}
			if ("getcartypefilter".equals(n)) {
				return vinModels(s, p, me);
			}
			if ("cartypesearchorderlist".equals(n)) {
				return vinOrders(s, me);
			}
			if ("getcartypedetail".equals(n)) {
				return vinModelDetail(s, p, me);
			}
			if ("detailfromvin".equals(n)) {
				return vinRecord(s, p, me);
			}
			if ("couponuse".equals(n)) {
				return fourSCoupon(s, p, me);
			}
			if (r.path.endsWith("carArchives/submit.json")) {
				return archiveQuery(s, p, me);
			}
			if (r.path.endsWith("carArchives/myList.json")) {
				return archiveQueries(s, me);
			}
			if ("getwzprovince".equals(n)) {
				return violationProvinces();
			}
			if ("getwzcity".equals(n)) {
				return violationCities(p);
			}
			if ("getwzres".equals(n)) {
				return violations(s, p, me);
			}
			if ("violationrecordlist".equals(n)) {
				return violationQueries(s, p, me);
			}
			if ("savetycar".equals(n)) {
				return saveTransport(s, p, me);
			}
			if ("getmttylist".equals(n) || "getdemoty".equals(n)) {
				return transports(s, p, me, "getdemoty".equals(n));
			}
			if ("tydelete".equals(n)) {
				return deleteTransport(s, p, me);
			}
			if ("gettyroute".equals(n)) {
				// the transport routes (NewWuLiuActivity) read their rows as routeList
				JsonObject o = generic(s, r, me).getAsJsonObject();
				o.add("routeList", o.get("list"));
				return o;
			}
			if ("leftmoney".equals(n) || "leftmoney.json".equals(n)) {
				// the cash balance: only a payment fills it, and payments here stay unpaid
				JsonObject o = success();
				o.addProperty("money", 0);
				return o;
			}
			if (r.path.endsWith("v1/video.json")) {
				return publishVideo(s, p, me);
			}
			if (r.path.endsWith("v1/videos.json")) {
				return videoList(s, p, me);
			}
			if (r.path.endsWith("v1/videos/filters.json")) {
				return videoTabs();
			}
			if (r.path.endsWith("v1/video/detail.json")) {
				return videoDetail(s, p, me);
			}
			if (r.path.endsWith("v1/video/comment.json") || r.path.endsWith("v1/video/unlike.json")) {
				return videoComment(s, p, me, r.path.endsWith("unlike.json"));
			}
			if (r.path.endsWith("v1/video/comments.json")) {
				return videoComments(s, p);
			}
			if ("getstsassumerole".equals(n)) {
				// the video upload's credentials, wrapped as text in "res" as the upload fragment reads them
				JsonObject o = success();
				o.addProperty("res", storageAuth("", true).getAsJsonObject().get("assumeRoleResultVo").toString());
				return o;
			}
			if ("returnhuabibyad".equals(n)) {
				JsonObject o = success();
				o.add("huabimap", adPrices(intOf(str(p, "type"), 0)));
				return o;
			}
			if ("getad".equals(n)) {
				return adSlot(s, p);
			}
			if ("savecarad".equals(n)) {
				return saveCarAd(s, p, me);
			}
			if ("recommendnew".equals(n) || "updatecarsnew".equals(n)) {
				return promoteCars(s, p, me, "recommendnew".equals(n));
			}
			if (isPayment(n)) {
				JsonObject o = envelope("unpaid");
				o.addProperty("success", false);
				o.addProperty("errMsg", "未支付");
				o.addProperty("payState", "0");
				return o;
			}
			return generic(s, r, me);
		}
	}

	// ---------------------------------------------------------------- accounts

	/** the account a request acts for: its appmobile, when the token is the one issued to it */
	static String caller(Store s, JsonObject p) {
		String mobile = str(p, "appmobile");
		if (mobile == null) {
			return null;
		}
		String token = s.tokens.get(mobile);
		return token != null && token.equals(str(p, "apptoken")) ? mobile : null;
	}

	static JsonElement sendCode(Store s, JsonObject p) {
		String phone = str(p, "phoNum", "mobile", "phone");
		if (phone == null || !phone.matches("1[0-9]{10}")) {
			return error("请正确输入11位手机号码");
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		s.smsCodes.put(phone, code);
		return success();
	}

	/** login with the code sent to the phone; a phone logs in for the first time registers it */
	static JsonElement codeLogin(Store s, JsonObject p) {
		String phone = str(p, "phoNum");
		String code = str(p, "code");
		if (phone == null || code == null || !code.equals(s.smsCodes.get(phone))) {
			return error("验证码错误");
		}
		s.smsCodes.remove(phone);
		JsonObject user = s.users.get(phone);
		if (user == null) {
			user = newUser(s, phone);
		}
		return loginAnswer(s, user);
	}

	static JsonObject newUser(Store s, String mobile) {
		JsonObject user = new JsonObject();
		user.addProperty("id", s.newId());
		user.addProperty("mobile", mobile);
		user.addProperty("loginname", mobile);
		user.addProperty("name", mobile);
		user.addProperty("username", mobile);
		user.addProperty("huanxinid", mobile);
		user.addProperty("photo", "");
		user.addProperty("vipState", "0");
		user.addProperty("verifyState", ""); // not verified yet (MyRenzhengActivity: 尚未认证)
		user.addProperty("usertype", 0);
		user.addProperty("createTime", now());
		s.users.put(mobile, user);
		return user;
	}

	static JsonElement loginAnswer(Store s, JsonObject user) {
		String mobile = user.get("mobile").getAsString();
		String token = UUID.randomUUID().toString().replace("-", "");
		s.tokens.put(mobile, token);
		JsonObject o = success();
		JsonObject vo = new JsonObject();
		vo.addProperty("apptoken", token);
		vo.addProperty("token", token);
		vo.addProperty("loginName", user.get("loginname").getAsString());
		vo.addProperty("mobile", mobile);
		o.add("loginVo", vo);
		o.add("appuser", publicUser(user));
		o.addProperty("huanxinid", user.get("huanxinid").getAsString());
		o.addProperty("hxToken", token);
		return o;
	}

	static JsonObject publicUser(JsonObject user) {
		JsonObject u = user.deepCopy();
		u.remove("password");
		u.addProperty("creditValue", first(str(user, "creditValue"), "0")); // 信誉值: what the server keeps, none given yet
		return u;
	}

	/** registration with a login name and the MD5 of the password; the account is the caller's phone */
	static JsonElement register(Store s, JsonObject p) {
		String name = str(p, "loginname", "loginName");
		String password = str(p, "password");
		if (name == null || password == null) {
			return error("请填写用户名和密码");
		}
		name = name.toLowerCase();
		if (s.loginNames.containsKey(name)) {
			return error("用户名已存在");
		}
		String mobile = first(str(p, "appmobile", "mobile"), name);
		JsonObject user = s.users.get(mobile);
		if (user == null) {
			user = newUser(s, mobile);
		}
		user.addProperty("loginname", name);
		user.addProperty("password", password);
		copy(p, user, "username", "province", "city", "areaCode", "motorCode");
		if (str(p, "username") != null) {
			user.addProperty("name", str(p, "username"));
		}
		s.loginNames.put(name, mobile);
		return success();
	}

	static JsonElement registerCheck(Store s, JsonObject p) {
		String name = str(p, "loginname", "loginName");
		boolean taken = name != null && s.loginNames.containsKey(name.toLowerCase());
		JsonObject o = success();
		JsonObject vo = new JsonObject();
		vo.addProperty("isCheckPass", taken ? 0 : 1);
		vo.addProperty("checkMessage", taken ? "用户名已存在" : "可以使用");
		o.add("registerVo", vo);
		return o;
	}

	/** password login: the app sends MD5(MD5(password) + salt); the store keeps MD5(password) */
	static JsonElement passwordLogin(Store s, JsonObject p, String me) {
		String name = str(p, "loginName", "loginname");
		String sent = str(p, "password");
		String mobile = name == null ? null : s.loginNames.get(name.toLowerCase());
		JsonObject user = mobile == null ? null : s.users.get(mobile);
		if (user == null || sent == null || !user.has("password")
				|| !md5(user.get("password").getAsString() + PASSWORD_SALT).equalsIgnoreCase(sent)) {
			JsonObject o = error("用户名或密码错误");
			o.addProperty("errMsg", "用户名或密码错误");
			return o;
		}
		JsonElement o = loginAnswer(s, user);
		JsonObject news = new JsonObject();
		news.addProperty("loginName", user.get("loginname").getAsString());
		o.getAsJsonObject().add("appNewsVo", news);
		return o;
	}

	/**
	 * a user looked up by phone, IM id or user id (userB), as the chat screen, the friend search and a dealer's page
	 * read it: his credit (credit beside creditValue), his card's bind, and whether he posted topics (topicflag) with
	 * their pictures (topicpiclist)
	 */
	static JsonElement contact(Store s, JsonObject p) {
		String who = str(p, "userB");
		JsonObject user = who == null ? null : s.users.get(who);
		for (JsonObject u : s.users.values()) {
			if (user == null && who != null && who.equals(str(u, "huanxinid"))) {
				user = u;
			}
		}
		if (user == null && who != null) {
			user = userById(s, who);
		}
		if (user == null) {
			return error("用户不存在");
		}
		JsonObject o = success();
		JsonObject u = publicUser(user);
		u.addProperty("credit", str(u, "creditValue"));
		u.addProperty("number", str(user, "mobile")); // the phone a profile keeps its friend under (User.number)
		u.add("bind", TradeEndpoints.card(s, str(user, "mobile")).getAsJsonObject().getAsJsonObject("appuser").get("bind"));
		o.add("appUser", u);
		List<JsonObject> topics = FindEndpoints.topicsOf(s, str(user, "mobile"));
		JsonArray pics = new JsonArray();
		for (JsonObject topic : topics) {
			for (String pic : orEmpty(str(topic, "pics")).split(",")) {
				if (!pic.isEmpty()) {
					pics.add(pic);
				}
			}
		}
		if (!topics.isEmpty()) {
			o.addProperty("topicflag", "1");
		}
		if (pics.size() > 0) {
			o.add("topicpiclist", pics);// sent only with pictures: an empty list hides the page's 车友圈 entry
		}
		return o;
	}

	static JsonElement userInfo(Store s, JsonObject p, String me) {
		String who = first(str(p, "mobile", "number"), me);
		JsonObject user = who == null ? null : s.users.get(who);
		if (user == null) {
			return error("用户不存在");
		}
		JsonObject o = success();
		JsonObject u = publicUser(user);
		o.add("appuser", u);
		o.add("appUser", u.deepCopy());
		o.add("user", u.deepCopy());
		o.add("data", u.deepCopy());
		// the "open VIP" banner of the mine screen (the server's text; the state itself is appUser.vipState)
		JsonObject openVip = new JsonObject();
		openVip.addProperty("title", "开通VIP会员，查看更多车源");
		openVip.addProperty("vipDesc", "VIP会员");
		o.add("openVipInfo", openVip);
		// state 1: the caller manages the company (no one's staff); the company page unlocks its edits by it
		if (who.equals(me)) {
			o.addProperty("state", me.equals(companyOf(s, me)) ? "1" : "0");
			// the mine page's counts: the caller's clues and unused coupons
			int clues = 0;
			for (String id : s.collection("require").keySet()) {
				clues += clueOf(s, id, me) == null ? 0 : 1;
			}
			int coupons = 0;
			for (Map.Entry<String, JsonElement> g : BillingEndpoints.couponGroups(new JsonObject(), s, me, "0").entrySet()) {
				coupons += g.getValue().getAsJsonArray().size();
			}
			o.addProperty("requireCount", String.valueOf(clues));
			o.addProperty("couponCount", coupons);
		}
		return o;
	}

	/**
	 * The company page's save (NewCompanyInfoActivity.baocun, and its other phone once AccountEndpoints checked the
	 * code): the profile fields under the names the page reads back (MyUserInfo); only the company's manager may
	 * change them.
	 */
	static JsonElement updateCompanyInfo(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		if (!me.equals(companyOf(s, me))) {
			return error("只有管理员才能进行此操作");
		}
		JsonObject user = s.users.get(me);
		String[][] names = {{"username", "userName"}, {"mobile", "mobliePhone"}, {"address", "companyAddress"},
				{"shotintroduction", "shotintroduction"}, {"company", "nickname"}, {"areaCode", "areaCode"},
				{"companyPic", "companyPic"}, {"phone", "tellPhone"}};
		for (String[] name : names) {
			String value = str(p, name[0]);
			if (value != null) {
				user.addProperty(name[1], value);
			}
		}
		return success();
	}

	// ---------------------------------------------------------------- cars

	static JsonElement freeCount(Store s, String me) {
		if (me == null) {
			return error("请先登录");
		}
		int published = 0;
		for (JsonObject car : s.cars.values()) {
			if (me.equals(str(car, "mobile"))) {
				published++;
			}
		}
		JsonObject o = success();
		o.addProperty("freeCount", Math.max(0, FREE_PUBLISH_COUNT - published));
		o.addProperty("money", 0);
		o.addProperty("paymoney", PUBLISH_PRICE);
		return o;
	}

	/** publish a car, or change it when the request names one of the caller's cars by id */
	static JsonElement saveCar(Store s, String base, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		String id = str(p, "id", "carId", "carid");
		JsonObject car = id == null ? null : s.cars.get(id);
		if (car != null && !me.equals(str(car, "mobile"))) {
			return error("不能修改别人的车源");
		}
		if (car == null) {
			if (str(p, "picUrls") == null) {
				return error("请上传车辆图片");
			}
			int published = 0;
			for (JsonObject other : s.cars.values()) {
				if (me.equals(str(other, "mobile"))) {
					published++;
				}
			}
			if (published >= FREE_PUBLISH_COUNT) {
				// the free cars are used: the publish screen asks for payment (HxPayPopWindow), which stays unpaid
				JsonObject o = envelope("recharge");
				o.addProperty("success", false);
				o.addProperty("recharge", PUBLISH_PRICE);
				return o;
			}
			id = s.newId();
			car = new JsonObject();
			car.addProperty("id", id);
			car.addProperty("carId", id);
			car.addProperty("car_id", Integer.parseInt(id));
			car.addProperty("createTime", System.currentTimeMillis()); // the car beans read times as long
			car.addProperty("publishDate", now());
			car.addProperty("mobile", me);
			car.addProperty("userId", s.users.get(me).get("id").getAsString());
			car.addProperty("loginName", s.users.get(me).get("loginname").getAsString());
			car.addProperty("userName", s.users.get(me).get("name").getAsString());
			car.addProperty("saleStatus", "0");
			s.cars.put(id, car);
		}
		for (Map.Entry<String, JsonElement> e : p.entrySet()) {
			if (!isMeta(e.getKey()) && !"id".equals(e.getKey()) && e.getValue().isJsonPrimitive()) {
				car.add(e.getKey(), e.getValue());
			}
		}
		car.addProperty("modifiedTime", System.currentTimeMillis());
		car.addProperty("modified_time", System.currentTimeMillis());
		String memo = str(p, "memo");
		if (memo != null) {
			try {
				JsonObject m = JsonParser.parseString(memo).getAsJsonObject();
				car.add("memoInfo", m);
				if (m.has("desc")) {
					car.addProperty("describle", m.get("desc").getAsString());
					car.addProperty("beizhu", m.get("desc").getAsString());
				}
				if (m.has("tradePrice")) {
					car.addProperty("tradePrice", m.get("tradePrice").getAsString());
					car.addProperty("pifaprice", m.get("tradePrice").getAsString());
				}
			} catch (Exception e) {
				car.addProperty("describle", memo);
			}
		}
		JsonArray pics = new JsonArray();
		String picUrls = str(car, "picUrls");
		if (picUrls != null) {
			for (String pic : picUrls.split(",")) {
				if (!pic.trim().isEmpty()) {
					pics.add(absolute(base, pic.trim()));
				}
			}
		}
		car.add("bigPicList", pics);
		car.add("biggerpiclist", pics.deepCopy());
		String firstPic = pics.size() > 0 ? pics.get(0).getAsString() : "";
		car.addProperty("firstSmallPic", firstPic);
		car.addProperty("pic", firstPic);
		car.addProperty("picAddress", firstPic);
		car.addProperty("image", firstPic);
		String title = first(str(car, "brandStr"), modelName(str(car, "parSerial"), str(car, "sonSerial"), str(car, "carType")));
		car.addProperty("title", title == null ? "" : title);
		car.addProperty("brandFullName", title == null ? "" : title);
		String money = str(car, "money");
		car.addProperty("price", money == null ? "" : money + "万");
		String journey = str(car, "journey");
		car.addProperty("mileage", journey == null ? "" : journey);
		car.addProperty("mileAge", journey == null ? "" : journey);
		String useYear = str(car, "useYear");
		String useMonth = str(car, "useMonth");
		car.addProperty("year", useYear == null ? "" : useYear + (useMonth == null ? "" : "-" + useMonth));
		car.addProperty("buyDate", str(car, "year"));
		car.addProperty("usedate", useYear == null ? "" : useYear + "年");
		car.addProperty("seriesBrandCarStyle", title == null ? "" : title);
		car.addProperty("carSerial", orEmpty(str(car, "parSerial")));
		car.addProperty("photoAddress", firstPic);
		StringBuilder d = new StringBuilder();
		if (useYear != null) {
			d.append(useYear).append("年");
		}
		if (journey != null) {
			d.append(d.length() > 0 ? " | " : "").append(journey).append("万公里");
		}
		if (str(car, "color") != null) {
			d.append(d.length() > 0 ? " | " : "").append(DetailEndpoints.labelName(s, "color", str(car, "color")));
		}
		car.addProperty("description", d.toString());
		JsonObject o = success();
		o.addProperty("carid", Long.parseLong(id));
		o.add("appCarVo", car.deepCopy());
		return o;
	}

	/** the caller's car as the publish screen loads it for editing */
	static JsonElement editCar(Store s, JsonObject p, String me) {
		String id = str(p, "id", "carId", "carid");
		JsonObject car = id == null ? null : s.cars.get(id);
		if (car == null || me == null || !me.equals(str(car, "mobile"))) {
			return error("车源不存在");
		}
		JsonObject o = success();
		for (Map.Entry<String, JsonElement> e : car.entrySet()) {
			o.add(e.getKey(), e.getValue().deepCopy());
		}
		o.add("car", car.deepCopy());
		// the forms read iscard as a number and the brand and series as objects with their id
		if (str(car, "iscard") != null && !str(car, "iscard").isEmpty()) {
			o.addProperty("iscard", intOf(str(car, "iscard"), 0));
		}
		for (String serial : new String[] {"parSerial", "sonSerial"}) {
			JsonObject named = new JsonObject();
			named.addProperty("id", orEmpty(str(car, serial)));
			o.add(serial, named);
		}
		o.add("dailyUpdate", new JsonArray());
		return o;
	}

	static JsonElement carDetail(Store s, JsonObject p, String me) {
		String id = str(p, "id", "carId", "carid");
		JsonObject car = id == null ? null : s.cars.get(id);
		if (car == null) {
			return error("车源不存在");
		}
		JsonObject o = success();
		JsonObject c = car.deepCopy();
		c.addProperty("type", str(car, "bigType") == null ? "" : str(car, "bigType"));
		c.addProperty("areaname", orEmpty(str(car, "areaname")));
		c.addProperty("shortAreaName", FindEndpoints.city(s, car));
		c.addProperty("pfPrice", orEmpty(str(car, "tradePrice")));
		c.addProperty("price", orEmpty(str(car, "money"))); // the detail reads a number and adds 万 itself
		c.addProperty("state", "0".equals(str(car, "saleStatus")) ? "0" : "1"); // 1: 已过期, sold or taken off sale
		o.add("car", c);
		JsonObject owner = s.users.get(str(car, "mobile"));
		JsonObject u = new JsonObject();
		if (owner != null) {
			u.addProperty("id", str(owner, "id"));
			u.addProperty("userName", str(owner, "name"));
			u.addProperty("nickname", str(owner, "name"));
			u.addProperty("loginname", str(owner, "loginname"));
			u.addProperty("mobliePhone", str(owner, "mobile"));
			u.addProperty("tellPhone", str(owner, "mobile"));
			u.addProperty("vipState", str(owner, "vipState"));
			u.addProperty("verifyState", str(owner, "verifyState"));
			u.addProperty("companyName", orEmpty(str(owner, "companyName")));
			u.addProperty("areaName", orEmpty(str(owner, "areaName")));
			u.addProperty("creditValue", first(str(owner, "creditValue"), "0")); // 信誉值, as publicUser sends it
		}
		o.add("user", u);
		String who = first(me, str(p, "appmobile"));
		o.addProperty("isfavorite", who != null && s.favoritesOf(who).contains(id) ? "1" : "0");
		for (String list : new String[] {"spotshow", "carConditionList", "managerList", "recomendcars",
				"updateInfoList", "car4SList", "personCarList", "pfCarList", "samebrandlist", "samepricelist"}) {
			o.add(list, new JsonArray());
		}
		int count = 0;
		for (JsonObject other : s.cars.values()) {
			if (str(car, "mobile") != null && str(car, "mobile").equals(str(other, "mobile"))) {
				count++;
			}
		}
		o.addProperty("userCarNum", String.valueOf(count));
		return o;
	}

	/** the car list of tab 2 (postJson): filters of CarMainActivity, pageDTO paging from 0 */
	static JsonElement findCars(Store s, JsonObject p) {
		List<JsonObject> found = filterCars(s, p, null);
		JsonObject dto = p.has("pageDTO") && p.get("pageDTO").isJsonObject() ? p.getAsJsonObject("pageDTO") : new JsonObject();
		int size = intOf(str(dto, "pageSize"), 25);
		int page = intOf(str(dto, "currentPage"), 0);
		JsonArray list = new JsonArray();
		for (int i = page * size; i < found.size() && i < (page + 1) * size; i++) {
			JsonObject car = found.get(i);
			JsonObject v = new JsonObject();
			v.addProperty("filterDataType", "99");
			v.addProperty("id", str(car, "id"));
			v.addProperty("title", str(car, "title"));
			v.addProperty("description", str(car, "description"));
			v.addProperty("image", str(car, "image"));
			v.addProperty("money", str(car, "price"));
			v.addProperty("tradeMoney", str(car, "tradePrice") == null ? "" : "批发价" + str(car, "tradePrice") + "万"); // shown as it is (FindCarListAdapter2)
			v.addProperty("credit", "");
			v.addProperty("state", false);
			v.addProperty("videoCar", str(car, "videoId") != null);
			list.add(v);
		}
		JsonObject data = new JsonObject();
		data.add("list", list);
		data.addProperty("totalSize", found.size()); // FilterConditionActivity shows it as the count
		data.add("page", page(page + 1, size, found.size()));
		JsonObject o = success();
		o.add("data", data);
		return o;
	}

	/** a car list in the CarModel shape, filtered and paged by currPage/pageSize from 1; ids limits it to a set */
	static JsonElement carList(Store s, JsonObject p, LinkedHashSet<String> ids) {
		List<JsonObject> found = filterCars(s, p, ids);
		int size = intOf(str(p, "pageSize", "pagesize", "rows"), 25);
		int page = Math.max(1, intOf(str(p, "currPage", "currpage", "page", "pageNo", "pageNum"), 1));
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
			list.add(found.get(i).deepCopy());
		}
		JsonObject o = success();
		o.add("list", list);
		o.addProperty("total", found.size());
		o.add("page", page(page, size, found.size()));
		return o;
	}

	/** the caller's published cars (sale 0: on sale, 3: those with a trade price), newest first, paged from 1 */
	static JsonElement myCars(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		String sale = str(p, "sale");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject car : s.cars.values()) {
			if (!me.equals(str(car, "mobile"))) {
				continue;
			}
			if ("3".equals(sale) && str(car, "tradePrice") == null) {
				continue;
			}
			if (sale != null && !"3".equals(sale) && !sale.equals(str(car, "saleStatus"))) {
				continue;
			}
			found.add(0, car);
		}
		int size = intOf(str(p, "pageSize"), 25);
		int page = Math.max(1, intOf(str(p, "currPage"), 1));
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
			JsonObject car = found.get(i).deepCopy();
			for (String k : new String[] {"carSerial", "carType", "bigType"}) {// numbers, as SelectShareCarListBean reads them
				Double v = num(str(car, k));
				car.remove(k);
				if (v != null) {
					car.addProperty(k, v.intValue());
				}
			}
			if ("0".equals(str(car, "saleStatus"))) {
				car.add("buttonList", onSaleButtons());
			}
			int views = 0;// others' looks at the car, as its own page counts them
			for (JsonObject view : s.collection("view").values()) {
				views += str(car, "id").equals(str(view, "carId")) && !me.equals(str(view, "owner")) ? 1 : 0;
			}
			car.addProperty("clickCount", views);
			car.addProperty("inStoreDays", FindEndpoints.stockDays(car));
			list.add(car);
		}
		// the ids of every car the filter finds, as the text of an array: the list's "select all" acts on them
		// (NewSellCarActivity cuts the brackets off), SelectShareCarListBean keeps the text
		JsonArray carids = new JsonArray();
		for (JsonObject car : found) {
			carids.add(Long.parseLong(str(car, "id")));
		}
		JsonObject o = success();
		o.add("carList", list);
		o.addProperty("carids", carids.toString());
		o.addProperty("total", found.size());
		o.add("page", page(page, size, found.size()));
		return o;
	}

	/**
	 * The seller's own cars changing list (saleStatus 0 on sale, 1 sold, 2 off sale): undercarriage takes them off
	 * sale, deal marks them sold at the price given, republishcar puts them on sale again as just refreshed, delBatch
	 * deletes them. Only the caller's cars named in ids (deal: id) change; naming none of them is refused.
	 */
	static JsonElement changeMyCars(Store s, String n, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		List<String> mine = new ArrayList<String>();
		String ids = str(p, "ids", "id");
		for (String id : ids == null ? new String[0] : ids.split(",")) {
			JsonObject car = s.cars.get(id.trim());
			if (car != null && me.equals(str(car, "mobile"))) {
				mine.add(id.trim());
			}
		}
		if (mine.isEmpty()) {
			return error("车源不存在");
		}
		for (String id : mine) {
			JsonObject car = s.cars.get(id);
			if ("delbatch".equals(n)) {
				s.cars.remove(id);
				for (LinkedHashSet<String> favorites : s.favorites.values()) {
					favorites.remove(id);
				}
			} else if ("undercarriage".equals(n)) {
				car.addProperty("saleStatus", "2");
			} else if ("deal".equals(n)) {
				car.addProperty("saleStatus", "1");
				car.addProperty("dealMoney", orEmpty(str(p, "money")));
				car.addProperty("dealPhone", orEmpty(str(p, "dealPhone")));
			} else {
				car.addProperty("saleStatus", "0");
				car.addProperty("modifiedTime", System.currentTimeMillis());
				car.addProperty("modified_time", System.currentTimeMillis());
			}
		}
		JsonObject o = success();
		o.addProperty("count", mine.size());
		if ("republishcar".equals(n)) {
			// a number: the off-sale list hands on the element's text as the car to show first
			o.addProperty("republishId", Long.parseLong(mine.get(0)));
		}
		return o;
	}

	/** the buttons of a row of the seller's on-sale list (NewCarSellAdapter: 3 edit, 9 off sale or sold, 5 delete) */
	static JsonArray onSaleButtons() {
		JsonArray buttons = new JsonArray();
		String[][] rows = {{"编辑", "3"}, {"下架", "9"}, {"删除", "5"}};
		for (String[] row : rows) {
			JsonObject b = new JsonObject();
			b.addProperty("title", row[0]);
			b.addProperty("type", row[1]);
			buttons.add(b);
		}
		return buttons;
	}

	static List<JsonObject> filterCars(Store s, JsonObject p, LinkedHashSet<String> ids) {
		List<JsonObject> cars = new ArrayList<JsonObject>();
		if (ids != null) {
			List<String> order = new ArrayList<String>(ids);
			for (int i = order.size() - 1; i >= 0; i--) {
				JsonObject car = s.cars.get(order.get(i));
				if (car != null) {
					cars.add(car);
				}
			}
			return cars;
		}
		List<JsonObject> all = new ArrayList<JsonObject>(s.cars.values());
		String keyword = str(p, "keyword", "key", "searchKey");
		Double pst = num(str(p, "pst")), ped = num(str(p, "ped"));
		Double yst = num(str(p, "yst")), yed = num(str(p, "yed"));
		Double jst = num(str(p, "jst")), jed = num(str(p, "jed"));
		String area = str(p, "areaCode");
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		for (int i = all.size() - 1; i >= 0; i--) {// 最新的在前
			JsonObject car = all.get(i);
			if (keyword != null && !(str(car, "title") + " " + str(car, "describle")).contains(keyword)) {
				continue;
			}
			Double money = num(str(car, "money"));
			if ((pst != null || ped != null) && (money == null || (pst != null && money < pst) || (ped != null && money > ped))) {
				continue;
			}
			Double year = num(str(car, "useYear"));
			Double age = year == null ? null : thisYear - year;
			if ((yst != null || yed != null) && (age == null || (yst != null && age < yst) || (yed != null && age > yed))) {
				continue;
			}
			Double journey = num(str(car, "journey"));
			if ((jst != null || jed != null) && (journey == null || (jst != null && journey < jst) || (jed != null && journey > jed))) {
				continue;
			}
			if (area != null && !"0".equals(area) && !areaMatches(area, car)) {
				continue;
			}
			// the brand as tab 2 sends it: serial its names, brandids its ids (alternatives joined by " or "); the ids
			// count only beside the names, as removing the brand chip removes serial alone
			String serial = str(p, "serial"), brandids = str(p, "brandids");
			if (serial != null && !serialMatches(serial, car) && !(brandids != null && idMatches(brandids, car))) {
				continue;
			}
			String mobile = str(p, "mobile", "userMobile");
			if (mobile != null && !mobile.equals(str(car, "mobile"))) {
				continue;
			}
			cars.add(car);
		}
		return cars;
	}

	/**
	 * the searched car list (CarService.filterData3 from NewCarFragment, HotCarFragment): keyword, serial as the brand
	 * panel builds it ("brand series", alternatives joined by " or "), priceInterval in 万 and year as an age range
	 * ("a-b"); rows in the HotcarModel shape under hotCarList, newest first, paged by currPage/pageSize from 1
	 */
	static JsonElement lastNewCars(Store s, JsonObject p) {
		JsonObject q = new JsonObject();
		copy(p, q, "keyword", "mobile");
		String[] price = range(str(p, "priceInterval"));
		if (price != null) {
			q.addProperty("pst", price[0]);
			q.addProperty("ped", price[1]);
		}
		String[] age = range(str(p, "year"));
		if (age != null) {
			q.addProperty("yst", age[0]);
			q.addProperty("yed", age[1]);
		}
		String serial = str(p, "serial");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject car : filterCars(s, q, null)) {
			if (serial == null || "get_all_car".equals(serial) || serialMatches(serial, car)) {
				found.add(car);
			}
		}
		int size = intOf(str(p, "pageSize"), 25);
		int page = Math.max(1, intOf(str(p, "currPage"), 1));
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
			JsonObject car = found.get(i);
			JsonObject v = new JsonObject();
			copy(car, v, "id", "title", "money", "createTime", "firstSmallPic", "journey");
			v.addProperty("shortAreaName", FindEndpoints.city(s, car));
			v.addProperty("creditNum", "0");
			list.add(v);
		}
		JsonObject o = success();
		o.add("hotCarList", list);
		o.addProperty("total", found.size());
		o.add("page", page(page, size, found.size()));
		return o;
	}

	/** what one item of the combined vehicle query costs (元); the stand-in keeps no balance, so a query is unpaid */
	private static final int QUERY_ITEM_PRICE = 5;

	/** the price of the combined query (ComprehensiveSearchActivity): its items ("type", e.g. "0,1,2,5") each cost the same */
	static JsonElement comprehensiveQueryPrice(JsonObject p) {
		String type = str(p, "type");
		int money = type == null ? 0 : type.split(",").length * QUERY_ITEM_PRICE;
		JsonObject o = success();
		o.addProperty("money", String.valueOf(money));
		o.addProperty("payMoney", String.valueOf(money));
		o.addProperty("orderMoney", String.valueOf(money));
		o.addProperty("originalPrice", String.valueOf(money));
		o.addProperty("brandName", orEmpty(str(p, "brandStr"))); // no VIN decoder here: only a brand the app sent
		o.add("discountInfoList", new JsonArray());
		o.add("vipList", new JsonArray());
		return o;
	}

	/** a combined query becomes the caller's unpaid order: the reply names it and what is to be paid (recharge) */
	static JsonElement comprehensiveQuery(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		JsonObject order = new JsonObject();
		order.addProperty("id", s.newId());
		order.addProperty("owner", me);
		copy(p, order, "type", "vin", "carCode", "engineNum", "oname", "brandStr");
		String type = str(p, "type");
		order.addProperty("money", String.valueOf(type == null ? 0 : type.split(",").length * QUERY_ITEM_PRICE));
		order.addProperty("state", "0");
		order.addProperty("createTime", now());
		s.collection("comprehensivequery").put(str(order, "id"), order);
		JsonObject o = envelope("unpaid");
		o.addProperty("success", false);
		o.addProperty("id", str(order, "id"));
		o.addProperty("recharge", str(order, "money"));
		return o;
	}

	/** "a-b" as its two ends, or null */
	static String[] range(String v) {
		String[] ends = v == null ? null : v.split("-");
		return ends != null && ends.length == 2 && num(ends[0]) != null && num(ends[1]) != null ? ends : null;
	}

	/** one of the alternatives ("A or B") whose every word is in the car's title */
	static boolean serialMatches(String serial, JsonObject car) {
		String title = orEmpty(str(car, "title"));
		for (String alt : serial.split(" or |,")) {
			boolean all = !alt.trim().isEmpty();
			for (String word : alt.trim().split("\\s+")) {
				all &= title.contains(word);
			}
			if (all) {
				return true;
			}
		}
		return false;
	}

	/** one of the ids ("1 or 2") is the brand, series or model the car was published with */
	static boolean idMatches(String brandids, JsonObject car) {
		for (String id : brandids.split(" or |,")) {
			String t = id.trim();
			if (!t.isEmpty() && (t.equals(str(car, "parSerial")) || t.equals(str(car, "sonSerial")) || t.equals(str(car, "carType")))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * one of the area codes ("440100", several joined by ",") holds the car's area: its own areaCode or the licence
	 * area of the publish form; a province code (440000) holds its cities (4401xx)
	 */
	static boolean areaMatches(String codes, JsonObject car) {
		JsonObject memo = car.has("memoInfo") && car.get("memoInfo").isJsonObject() ? car.getAsJsonObject("memoInfo") : new JsonObject();
		String at = first(str(car, "areaCode"), str(memo, "licenseArea"));
		for (String code : codes.split(",")) {
			String prefix = code.trim().replaceAll("(00)+$", "");
			if (at != null && !prefix.isEmpty() && at.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}

	// ---------------------------------------------------------------- favourites

	static JsonElement addFavorite(Store s, JsonObject p, String me) {
		String who = first(me, str(p, "mobile", "number"));
		if (who == null || !s.users.containsKey(who)) {
			return error("请先登录");
		}
		String ids = str(p, "carId", "carIds", "id");
		if (ids == null) {
			return error("缺少车源");
		}
		for (String id : ids.split(",")) {
			if (!s.cars.containsKey(id.trim())) {
				return error("车源不存在");
			}
		}
		for (String id : ids.split(",")) {
			s.favoritesOf(who).add(id.trim());
		}
		return success();
	}

	static JsonElement deleteFavorite(Store s, JsonObject p, String me) {
		String who = first(me, str(p, "number", "mobile"));
		String ids = str(p, "carIds", "carId", "id");
		if (who == null || ids == null) {
			return error("缺少参数");
		}
		for (String id : ids.split(",")) {
			s.favoritesOf(who).remove(id.trim());
		}
		return success();
	}

	// ---------------------------------------------------------------- staff

	/** the posts a staff member may hold (the app's own list when the server sends no jobmap) */
	private static final String[][] JOBS = {{"10", "信息员"}, {"11", "财务"}, {"13", "评估师"}, {"14", "整备"}, {"12", "销售"}};

	/** the company an account manages or works for: the owner who added it as staff, else the account itself */
	static String companyOf(Store s, String mobile) {
		for (JsonObject rec : s.collection("staff").values()) {
			if (mobile.equals(str(rec, "mobile"))) {
				return str(rec, "owner");
			}
		}
		return mobile;
	}

	/**
	 * type 1 removes a staff member (staffMobile, else actMobile), any other type adds or changes one by actMobile
	 * (addstaff sends the post as flag); only the company's owner manages its staff
	 */
	static JsonElement saveStaff(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		Map<String, JsonObject> staff = s.collection("staff");
		if ("1".equals(str(p, "type"))) {// 管理员删除员工, 或员工自己退出
			String mobile = str(p, "staffMobile", "actMobile");
			for (Iterator<JsonObject> it = staff.values().iterator(); it.hasNext();) {
				JsonObject rec = it.next();
				if ((me.equals(str(rec, "owner")) || me.equals(mobile)) && mobile != null && mobile.equals(str(rec, "mobile"))) {
					it.remove();
				}
			}
			return success();
		}
		if (!me.equals(companyOf(s, me))) {
			return error("只有管理员可以管理员工");
		}
		String mobile = str(p, "actMobile");
		if (mobile == null || !mobile.matches("1[0-9]{10}")) {
			return error("请正确输入员工手机号");
		}
		if (mobile.equals(me) || !mobile.equals(companyOf(s, mobile)) && !me.equals(companyOf(s, mobile))) {
			return error("该用户已是其他公司的员工");
		}
		JsonObject rec = null;
		for (JsonObject r : staff.values()) {
			if (me.equals(str(r, "owner")) && mobile.equals(str(r, "mobile"))) {
				rec = r;
			}
		}
		if (rec == null) {
			rec = new JsonObject();
			rec.addProperty("id", s.newId());
			rec.addProperty("owner", me);
			rec.addProperty("mobile", mobile);
			staff.put(rec.get("id").getAsString(), rec);
		}
		copy(p, rec, "name", "photo", "signature", "mainsaleprice", "mainsalebrand", "mainsalebrandstr", "wechatId");
		String job = str(p, "job", "flag");
		if (job != null) {
			rec.addProperty("job", job);
			String post = "";
			for (String[] j : JOBS) {
				post = j[0].equals(job) ? j[1] : post;
			}
			rec.addProperty("post", job + "," + post);// 岗位 id,名称
		}
		rec.addProperty("username", orEmpty(str(rec, "name")));
		return success();
	}

	/** the caller's company: its owner first (admin "1"), then its staff; ishandle "1" when the caller owns it */
	static JsonElement staffList(Store s, String me) {
		if (me == null) {
			return error("请先登录");
		}
		String company = companyOf(s, me);
		JsonArray list = new JsonArray();
		JsonObject owner = s.users.get(company);
		JsonObject admin = new JsonObject();
		admin.addProperty("mobile", company);
		admin.addProperty("name", owner == null ? company : str(owner, "name"));
		admin.addProperty("username", owner == null ? company : str(owner, "name"));
		admin.addProperty("admin", "1");
		list.add(admin);
		for (JsonObject rec : s.collection("staff").values()) {
			if (company.equals(str(rec, "owner"))) {
				list.add(rec.deepCopy());
			}
		}
		JsonObject jobs = new JsonObject();
		for (String[] j : JOBS) {
			jobs.addProperty(j[0], j[1]);
		}
		JsonObject o = success();
		o.addProperty("ishandle", me.equals(company) ? "1" : "0");
		o.add("jobmap", jobs);
		o.add("appuserlist", list);
		o.add("list", list.deepCopy());
		o.addProperty("total", list.size());
		return o;
	}

	// ---------------------------------------------------------------- car assessment

	/**
	 * the price of a model as the cars of that model (carType) on sale here ask, those of the asked registration
	 * year when there are any: retail prices are their highest, mean and lowest
	 * asking price, dealer buy prices the same less DEALER_MARGIN; plus the mean price by registration year and
	 * the number on sale by area
	 */
	static JsonElement assess(Store s, JsonObject p) {
		List<JsonObject> model = new ArrayList<JsonObject>();
		String carType = str(p, "carType");
		for (JsonObject car : s.cars.values()) {
			if (carType != null && carType.equals(str(car, "carType")) && num(str(car, "money")) != null) {
				model.add(car);
			}
		}
		String usedate = str(p, "usedate");
		String year = usedate != null && usedate.length() >= 4 ? usedate.substring(0, 4) : null;
		List<JsonObject> sameYear = new ArrayList<JsonObject>();
		for (JsonObject car : model) {
			if (year != null && year.equals(str(car, "useYear"))) {
				sameYear.add(car);
			}
		}
		List<JsonObject> basis = sameYear.isEmpty() ? model : sameYear;
		JsonObject o = success();
		o.addProperty("brandName", (orEmpty(str(p, "firstbrand")) + " " + orEmpty(str(p, "secondbrand"))).trim());
		o.addProperty("xinchejiage", "");
		o.addProperty("mile", orEmpty(str(p, "mile")));
		o.addProperty("serialId", basis.isEmpty() ? "" : orEmpty(str(basis.get(0), "sonSerial")));
		JsonArray pg = new JsonArray();
		if (!basis.isEmpty()) {
			double min = Double.MAX_VALUE, max = 0, sum = 0;
			for (JsonObject car : basis) {
				double m = num(str(car, "money"));
				min = Math.min(min, m);
				max = Math.max(max, m);
				sum += m;
			}
			double[] prices = {max, sum / basis.size(), min};
			pg.add(priceGroup("1", prices, 1 - DEALER_MARGIN, basis.size()));
			pg.add(priceGroup("2", prices, 1, basis.size()));
			o.addProperty("single_price", money(sum / basis.size()));
			o.addProperty("buy_price", money(sum / basis.size() * (1 - DEALER_MARGIN)));
		}
		o.add("pgPrice", pg);
		java.util.TreeMap<String, double[]> byYear = new java.util.TreeMap<String, double[]>();
		Map<String, Integer> byArea = new java.util.LinkedHashMap<String, Integer>();
		for (JsonObject car : model) {
			String y = str(car, "useYear");
			if (y != null) {
				double[] acc = byYear.containsKey(y) ? byYear.get(y) : new double[2];
				acc[0] += num(str(car, "money"));
				acc[1]++;
				byYear.put(y, acc);
			}
			String area = str(car, "areaName", "areaname", "shortAreaName");
			if (area != null) {
				byArea.put(area, byArea.containsKey(area) ? byArea.get(area) + 1 : 1);
			}
		}
		JsonArray years = new JsonArray();
		for (Map.Entry<String, double[]> e : byYear.entrySet()) {
			JsonObject y = new JsonObject();
			y.addProperty("year", e.getKey());
			y.addProperty("price", Double.parseDouble(money(e.getValue()[0] / e.getValue()[1])));
			years.add(y);
		}
		o.add("carYearPrice", years);
		JsonArray stock = new JsonArray();
		for (Map.Entry<String, Integer> e : byArea.entrySet()) {
			JsonObject a = new JsonObject();
			a.addProperty("areaName", e.getKey());
			a.addProperty("kcSum", e.getValue());
			stock.add(a);
		}
		o.add("areaCodeCarStock", stock);
		o.add("pingGuAdjacentarea", new JsonArray());
		return o;
	}

	/** dealers buy below what the cars ask */
	private static final double DEALER_MARGIN = 0.08;

	static JsonObject priceGroup(String type, double[] prices, double factor, int count) {
		String[] titles = {"车况优秀", "车况良好", "车况一般"};
		JsonArray data = new JsonArray();
		for (int i = 0; i < titles.length; i++) {
			JsonObject d = new JsonObject();
			d.addProperty("title", titles[i]);
			d.addProperty("price", money(prices[i] * factor));
			d.addProperty("dsc", "依据" + count + "辆在售同款车源");
			data.add(d);
		}
		JsonObject g = new JsonObject();
		g.addProperty("type", type);
		g.add("data", data);
		return g;
	}

	static String money(double wan) {
		return String.format(java.util.Locale.ROOT, "%.2f", wan);
	}

	// ---------------------------------------------------------------- subscriptions

	/** subscriptions a member without the buyer VIP may keep, and a VIP */
	private static final int SUBSCRIPTIONS_FREE = 5, SUBSCRIPTIONS_VIP = 10;
	/** the filter names of saveAppsearchNew (CarService.filterData) and the names the list gives back (CarXuqiu) */
	private static final String[][] FILTER_NAMES = {{"serial", "brand"}, {"priceInterval", "price"}, {"year", "usedate"},
			{"areaCode", "area"}, {"dayInterval", "storeDays"}, {"colors", "color"}, {"standards", "standard"}};

	/** adds a subscription (or changes the caller's one named by id), within the caller's limit */
	static JsonElement saveSubscription(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		Map<String, JsonObject> c = s.collection("appsearch");
		JsonObject rec = str(p, "id") == null ? null : c.get(str(p, "id"));
		if (rec != null && !me.equals(str(rec, "owner"))) {
			return error("订阅不存在");
		}
		if (rec == null) {
			int mine = 0;
			for (JsonObject r : c.values()) {
				if (me.equals(str(r, "owner"))) {
					mine++;
				}
			}
			boolean vip = "1".equals(str(s.users.get(me), "vipState"));
			if (mine >= (vip ? SUBSCRIPTIONS_VIP : SUBSCRIPTIONS_FREE)) {
				return error(vip ? "最多可添加" + SUBSCRIPTIONS_VIP + "条订阅" : "非会员最多可添加" + SUBSCRIPTIONS_FREE + "条订阅");
			}
			rec = new JsonObject();
			rec.addProperty("id", s.newId());
			rec.addProperty("owner", me);
			rec.addProperty("phone", me);
			rec.addProperty("createTime", now());
			c.put(str(rec, "id"), rec);
		}
		for (Map.Entry<String, JsonElement> e : p.entrySet()) {
			if (!isMeta(e.getKey()) && !"id".equals(e.getKey()) && e.getValue().isJsonPrimitive()) {
				rec.add(e.getKey(), e.getValue());
			}
		}
		for (String[] names : FILTER_NAMES) {
			if (p.has(names[0])) {
				rec.add(names[1], p.get(names[0]));
			}
		}
		JsonObject o = success();
		o.addProperty("id", str(rec, "id"));
		return o;
	}

	/** the caller's subscriptions, newest first, each with the number of its cars (subscriptionMatches) */
	static JsonElement subscriptions(Store s, String me) {
		if (me == null) {
			return error("请先登录");
		}
		JsonArray list = new JsonArray();
		int all = 0;
		for (JsonObject rec : s.collection("appsearch").values()) {
			if (!me.equals(str(rec, "owner"))) {
				continue;
			}
			int updated = 0;
			for (JsonObject car : s.cars.values()) {
				if (subscriptionMatches(rec, car)) {
					updated++;
				}
			}
			JsonObject r = rec.deepCopy();
			r.addProperty("updataCount", String.valueOf(updated));
			list.add(r);
			all += updated;
		}
		JsonArray newest = new JsonArray();
		for (int i = list.size() - 1; i >= 0; i--) {
			newest.add(list.get(i));
		}
		JsonObject o = success();
		o.add("searchList", newest);
		o.addProperty("novipcount", SUBSCRIPTIONS_FREE);
		o.addProperty("vipcount", SUBSCRIPTIONS_VIP);
		o.addProperty("allcount", all);
		return o;
	}

	/**
	 * a car of a subscription: on sale, of its brands, published since it and inside the conditions the car list
	 * (filterCars) applies to the same names: price in 万, age in years, mileage, area
	 */
	static boolean subscriptionMatches(JsonObject rec, JsonObject car) {
		Double year = num(str(car, "useYear"));
		String area = str(rec, "area");
		return FindEndpoints.onSale(car) && Long.parseLong(str(car, "id")) > Long.parseLong(str(rec, "id"))
				&& brandMatches(str(rec, "brand"), car) && inRange(set(str(rec, "price")), num(str(car, "money")))
				&& inRange(set(str(rec, "usedate")), year == null ? null : Calendar.getInstance().get(Calendar.YEAR) - year)
				&& inRange(set(str(rec, "mileage")), num(str(car, "journey")))
				&& (area == null || "0".equals(area) || areaMatches(area, car));
	}

	/**
	 * the cars of the caller's subscription named by id (NewCarPublish), or of any of the caller's subscriptions,
	 * newest first, paged from 1, as NewCarPublicModel rows under carlist with the day each was published
	 */
	static JsonElement subscriptionCars(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		JsonObject one = str(p, "id") == null ? null : s.collection("appsearch").get(str(p, "id"));
		if (str(p, "id") != null && (one == null || !me.equals(str(one, "owner")))) {
			return error("订阅不存在");
		}
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject car : s.cars.values()) {
			for (JsonObject rec : s.collection("appsearch").values()) {
				if ((one == null ? me.equals(str(rec, "owner")) : rec == one) && subscriptionMatches(rec, car)) {
					found.add(0, car);
					break;
				}
			}
		}
		JsonArray list = FindEndpoints.rows(s, found, FindEndpoints.pageOf(p), FindEndpoints.sizeOf(p, 25));
		for (JsonElement row : list) {
			int days = FindEndpoints.stockDays(s.cars.get(str(row.getAsJsonObject(), "id")));
			row.getAsJsonObject().addProperty("distancetime", days == 0 ? "今天" : days == 1 ? "昨天" : days + "天前");
		}
		JsonObject o = success();
		o.add("carlist", list);
		o.addProperty("total", found.size());
		return o;
	}

	/** brands as the filter gives them ("A or B"), matched in the car's title; none matches every car */
	static boolean brandMatches(String brands, JsonObject car) {
		if (brands == null) {
			return true;
		}
		for (String b : brands.split(" or |,")) {
			if (!b.trim().isEmpty() && orEmpty(str(car, "title")).contains(b.trim())) {
				return true;
			}
		}
		return false;
	}

	// ---------------------------------------------------------------- errands (需求)

	/** publishes a need (state 1: open, unpaid; times in epoch milliseconds), or changes the caller's one named by id */
	static JsonElement saveErrand(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		Map<String, JsonObject> c = s.collection("errand");
		JsonObject rec = str(p, "id") == null ? null : c.get(str(p, "id"));
		if (str(p, "id") != null && (rec == null || !me.equals(str(rec, "mobile")))) {
			return error("需求不存在");
		}
		if (rec == null) {
			JsonObject user = s.users.get(me);
			rec = new JsonObject();
			rec.addProperty("id", s.newId());
			rec.addProperty("mobile", me);
			rec.addProperty("name", str(user, "name"));
			rec.addProperty("photo", orEmpty(str(user, "photo")));
			rec.addProperty("vipState", orEmpty(str(user, "vipState")));
			rec.addProperty("state", "1");
			rec.addProperty("payState", "0");
			rec.addProperty("bidCount", "0");
			rec.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
			c.put(str(rec, "id"), rec);
		}
		copy(p, rec, "title", "money", "address", "des", "pic", "type");
		Double seconds = num(str(p, "time"));// 有效时长(秒): 截止时间是发布时间加上它 (毫秒)
		if (seconds != null) {
			rec.addProperty("endTime", String.valueOf(Long.parseLong(str(rec, "createTime")) + seconds.longValue() * 1000));
		}
		JsonObject o = success();
		o.addProperty("errandId", Long.parseLong(str(rec, "id")));
		return o;
	}

	/** the caller's needs in one state (the list's tab), of one type unless type is 0, newest first, paged from 1 */
	static JsonElement myErrands(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		String state = str(p, "state");
		String type = str(p, "type");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject rec : s.collection("errand").values()) {
			if (me.equals(str(rec, "mobile")) && (state == null || state.equals(str(rec, "state")))
					&& (type == null || "0".equals(type) || type.equals(str(rec, "type")))) {
				found.add(0, rec);
			}
		}
		int size = intOf(str(p, "pageSize"), 25);
		int page = Math.max(1, intOf(str(p, "currPage"), 1));
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
			list.add(found.get(i).deepCopy());
		}
		JsonObject o = success();
		o.add("aeList", list);
		o.addProperty("total", found.size());
		return o;
	}

	// ---------------------------------------------------------------- clues

	/** what a customer did on a car (saverequire's type), as the clue shows it */
	private static final String[][] CLUE_TYPES = {{"8", "降价通知"}, {"24", "商家联系我"}, {"35", "关注车辆"}};
	/** follow states of a private (type 1) and a business (type 2) customer: label, value */
	private static final String[][] PERSON_STATES = {{"有购车意向", "1"}, {"暂无购车意向", "2"}, {"已购车", "3"}};
	private static final String[][] COMPANY_STATES = {{"有合作意向", "11"}, {"暂无合作意向", "12"}, {"已合作", "13"}};

	static String label(String[][] pairs, int key, String value) {
		for (String[] pair : pairs) {
			if (pair[1 - key].equals(value)) {
				return pair[key];
			}
		}
		return null;
	}

	static JsonObject states(String[][] pairs) {
		JsonObject o = new JsonObject();
		for (String[] pair : pairs) {
			o.addProperty(pair[0], pair[1]);
		}
		return o;
	}

	static JsonElement clueStates() {
		JsonObject o = success();
		o.add("personmap", states(PERSON_STATES));
		o.add("companymap", states(COMPANY_STATES));
		JsonObject all = states(PERSON_STATES);
		for (Map.Entry<String, JsonElement> e : states(COMPANY_STATES).entrySet()) {
			all.add(e.getKey(), e.getValue());
		}
		o.add("newresultmap", all);
		return o;
	}

	/** a clue of the caller: a customer's request (saverequire) on one of the caller's cars */
	static JsonObject clueOf(Store s, String id, String me) {
		JsonObject rec = id == null ? null : s.collection("require").get(id);
		JsonObject car = rec == null ? null : s.cars.get(orEmpty(str(rec, "carId")));
		return car != null && me != null && me.equals(str(car, "mobile")) && !me.equals(str(rec, "owner")) ? rec : null;
	}

	/** the caller's clues by customer; from 1001 the ones not yet followed up, else the followed ones (by state) */
	static JsonElement clueList(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		boolean untreated = "1001".equals(str(p, "from"));
		String state = str(p, "state");
		Map<String, JsonObject> byCustomer = new java.util.LinkedHashMap<String, JsonObject>();
		List<JsonObject> clues = new ArrayList<JsonObject>(s.collection("require").values());
		for (int i = clues.size() - 1; i >= 0; i--) {// 最新的在前
			JsonObject rec = clues.get(i);
			String id = str(rec, "id");
			String clstate = str(rec, "clstate");
			if (clueOf(s, id, me) == null || untreated != (clstate == null) || (state != null && !state.equals(clstate))) {
				continue;
			}
			String customer = orEmpty(str(rec, "owner"));
			JsonObject row = byCustomer.get(customer);
			if (row == null) {
				JsonObject user = s.users.get(customer);
				row = new JsonObject();
				row.addProperty("userName", user == null ? customer : str(user, "name"));
				row.addProperty("area", user == null ? "" : orEmpty(str(user, "city")));
				row.addProperty("clue", orEmpty(label(PERSON_STATES, 0, clstate)));
				row.addProperty("saleLeads", orEmpty(str(s.users.get(me), "name")));
				row.add("cars", new JsonArray());
				byCustomer.put(customer, row);
			}
			JsonObject car = s.cars.get(str(rec, "carId"));
			JsonObject item = new JsonObject();
			item.addProperty("requireId", id);
			String type = label(CLUE_TYPES, 1, orEmpty(str(rec, "type")));
			item.addProperty("message", orEmpty(first(str(rec, "beizhu"), type)));
			item.addProperty("title", orEmpty(str(car, "title")));
			item.addProperty("createTime", orEmpty(str(rec, "createTime")));
			row.getAsJsonArray("cars").add(item);
			row.addProperty("count", String.valueOf(row.getAsJsonArray("cars").size()));
		}
		JsonArray result = new JsonArray();
		for (JsonObject row : byCustomer.values()) {
			result.add(row);
		}
		JsonObject o = success();
		o.add("result", result);
		o.addProperty("state", "1");
		return o;
	}

	static JsonElement clueDetail(Store s, JsonObject p, String me) {
		JsonObject rec = clueOf(s, str(p, "id"), me);
		if (rec == null) {
			return error("线索不存在");
		}
		String customer = orEmpty(str(rec, "owner"));
		JsonObject user = s.users.get(customer);
		JsonObject info = new JsonObject();
		info.addProperty("name", user == null ? customer : str(user, "name"));
		info.addProperty("mobile", customer);
		info.addProperty("address", user == null ? "" : orEmpty(str(user, "city")));
		info.addProperty("clstate", orEmpty(str(rec, "clstate")));
		info.addProperty("intention", orEmpty(str(rec, "followType")));
		info.addProperty("saleName", orEmpty(str(s.users.get(me), "name")));
		JsonObject car = s.cars.get(str(rec, "carId"));
		JsonObject shown = new JsonObject();
		shown.addProperty("id", str(car, "id"));
		shown.addProperty("carTitle", orEmpty(str(car, "title")));
		shown.addProperty("pic", orEmpty(str(car, "firstSmallPic")));
		shown.addProperty("money", orEmpty(str(car, "money")));
		shown.addProperty("createTime", orEmpty(str(rec, "createTime")));
		JsonArray ours = new JsonArray();
		ours.add(shown);
		JsonObject o = success();
		o.add("customerInfo", info);
		o.add("ourShopCar", ours);
		o.add("allCar", new JsonArray());
		o.add("followRecord", rec.has("followRecord") ? rec.get("followRecord").deepCopy() : new JsonArray());
		o.addProperty("callstate", "0");
		return o;
	}

	/** a follow-up of one of the caller's clues: customer type (1 private, 2 business), its state and a remark */
	static JsonElement addFollow(Store s, JsonObject p, String me) {
		JsonObject rec = clueOf(s, str(p, "id"), me);
		if (rec == null) {
			return error("线索不存在");
		}
		String type = str(p, "type");
		String followType = label("2".equals(type) ? COMPANY_STATES : PERSON_STATES, 0, orEmpty(str(p, "clstate")));
		if (!"1".equals(type) && !"2".equals(type) || followType == null) {
			return error("请选择客户类型和购车意向");
		}
		JsonObject follow = new JsonObject();
		follow.addProperty("createTime", now());
		follow.addProperty("followType", followType);
		follow.addProperty("remark", orEmpty(str(p, "remark")));
		follow.addProperty("type", type);
		JsonArray records = rec.has("followRecord") ? rec.getAsJsonArray("followRecord") : new JsonArray();
		JsonArray newest = new JsonArray();
		newest.add(follow);
		newest.addAll(records);
		rec.add("followRecord", newest);
		rec.addProperty("clstate", str(p, "clstate"));
		rec.addProperty("followType", followType);
		copy(p, rec, "money", "year", "brands");
		return success();
	}

	// ---------------------------------------------------------------- contracts

	/**
	 * a contract drawn up and signed by the seller (the caller) for a buyer (tel): memo holds its terms, picUrl the
	 * seller's signature, id the car when there is one; it waits for the buyer's signature
	 */
	static JsonElement saveContract(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		String buyer = str(p, "tel");
		if (buyer == null || !buyer.matches("1[0-9]{10}") || buyer.equals(me)) {
			return error("请正确输入乙方手机号");
		}
		JsonObject memo;
		try {
			memo = JsonParser.parseString(orEmpty(str(p, "memo"))).getAsJsonObject();
		} catch (Exception e) {
			return error("合同内容有误");
		}
		String id = s.newId();
		JsonObject c = new JsonObject();
		c.addProperty("id", id);
		c.addProperty("carId", orEmpty(str(p, "id")));
		c.addProperty("memo", memo.toString());
		c.addProperty("mobileA", me);
		c.addProperty("mobileB", buyer);
		c.addProperty("signA", orEmpty(str(p, "picUrl")));
		c.addProperty("spica", orEmpty(str(p, "picUrl")));
		c.addProperty("signATime", String.valueOf(System.currentTimeMillis()));
		c.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
		JsonObject car = s.cars.get(orEmpty(str(p, "id")));
		c.addProperty("title", car != null ? orEmpty(str(car, "title")) : orEmpty(first(str(memo, "title"), str(memo, "brandStr"))));
		c.addProperty("state", "1");
		c.addProperty("contractstate", "待乙方签署");
		s.collection("contract").put(id, c);
		JsonObject user = s.users.get(buyer);
		JsonObject o = success();
		o.addProperty("contractId", Long.valueOf(id));
		o.addProperty("desId", user == null ? buyer : str(user, "huanxinid"));
		o.addProperty("buyManHxid", user == null ? buyer : str(user, "huanxinid"));
		o.addProperty("buyManName", first(str(memo, "nameB"), user == null ? buyer : str(user, "name")));
		o.addProperty("buyManPhoto", user == null ? "" : orEmpty(str(user, "photo")));
		o.addProperty("time", c.get("createTime").getAsString());
		return o;
	}

	/**
	 * the caller's contracts as either party, newest first: type 0 those still being signed, type 1 the signed ones;
	 * strId names the contract to contractdet, tradeType 0 when the caller is the seller (A), 1 the buyer
	 */
	static JsonElement contractList(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		boolean signed = "1".equals(str(p, "type"));
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject c : s.collection("contract").values()) {
			if ((me.equals(str(c, "mobileA")) || me.equals(str(c, "mobileB"))) && signed == "2".equals(str(c, "state"))) {
				found.add(0, c);
			}
		}
		int size = intOf(str(p, "pageSize"), 25);
		int page = Math.max(1, intOf(str(p, "currPage"), 1));
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
			JsonObject row = found.get(i).deepCopy();
			row.addProperty("strId", str(row, "id"));
			row.addProperty("tradeType", me.equals(str(row, "mobileA")) ? "0" : "1");
			list.add(row);
		}
		JsonObject o = success();
		o.add("contractList", list);
		o.addProperty("total", found.size());
		return o;
	}

	// ---------------------------------------------------------------- topics and wanted cars (求购)

	/** a post of the car friends' circle; type 2 is a wanted car (求购), titled by the brand it asks for */
	static JsonElement saveTopic(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		JsonObject rec = new JsonObject();
		String id = s.newId();
		rec.addProperty("id", id);
		rec.addProperty("owner", me);
		rec.addProperty("mobile", me);
		rec.addProperty("createTime", now());
		rec.addProperty("created", System.currentTimeMillis());
		rec.addProperty("click", "0");
		for (Map.Entry<String, JsonElement> e : p.entrySet()) {
			if (!isMeta(e.getKey()) && !"id".equals(e.getKey()) && e.getValue().isJsonPrimitive()) {
				rec.add(e.getKey(), e.getValue());
			}
		}
		if (str(rec, "title") == null && "2".equals(str(p, "type"))) {
			rec.addProperty("title", "求购" + orEmpty(str(p, "brandStr")));
		}
		s.collection("topic").put(id, rec);
		JsonObject o = success();
		o.addProperty("topicid", Long.parseLong(id));
		return o;
	}

	/** everyone's wanted cars, newest first, paged from 1 (createTime as java.util.Date(String) reads it) */
	static JsonElement wantedCars(Store s, JsonObject p) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject rec : s.collection("topic").values()) {
			if ("2".equals(str(rec, "type"))) {
				found.add(0, rec);
			}
		}
		int size = intOf(str(p, "pageSize"), 25);
		int page = Math.max(1, intOf(str(p, "currPage"), 1));
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
			JsonObject rec = found.get(i);
			JsonObject r = new JsonObject();
			r.addProperty("topicId", str(rec, "id"));
			r.addProperty("title", str(rec, "title"));
			r.addProperty("click", orEmpty(str(rec, "click")));
			r.addProperty("createTime", new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", java.util.Locale.ROOT)
					.format(new Date(rec.get("created").getAsLong())));
			list.add(r);
		}
		JsonObject o = success();
		o.add("requireList", list);
		o.addProperty("total", found.size());
		return o;
	}

	// ---------------------------------------------------------------- car friends' topics

	/** the topics (all kinds, or the one type asked for; one owner's alone when given), newest first, as the topic lists read them */
	static JsonElement topicList(Store s, JsonObject p, String owner) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject rec : s.collection("topic").values()) {
			if ((str(p, "type") == null || str(p, "type").equals(str(rec, "type")))
					&& (owner == null || owner.equals(str(rec, "owner")))) {
				found.add(0, rec);
			}
		}
		int size = intOf(str(p, "pageSize"), 25);
		int page = Math.max(1, intOf(str(p, "currPage"), 1));
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
			JsonObject rec = found.get(i);
			JsonObject author = s.users.get(str(rec, "owner"));
			JsonObject r = new JsonObject();
			r.addProperty("id", str(rec, "id"));
			r.addProperty("type", orEmpty(str(rec, "type")));
			r.addProperty("title", orEmpty(str(rec, "title")));
			r.addProperty("money", orEmpty(str(rec, "money")));
			r.addProperty("firstpic", orEmpty(str(rec, "pics")));
			r.addProperty("click", intOf(str(rec, "click"), 0));
			r.addProperty("state", 0);
			r.addProperty("commentcount", String.valueOf(comments(s, str(rec, "id")).size()));
			r.addProperty("createTime", new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", java.util.Locale.ROOT)
					.format(new Date(rec.get("created").getAsLong())));
			r.addProperty("appmobile", str(rec, "owner"));
			authorOf(author, r, "name", "photo", "vipState", "verifyState");
			list.add(r);
		}
		JsonObject o = success();
		o.add("resultlist", list);
		o.addProperty("total", found.size());
		return o;
	}

	/** the comments (type 1 of savecomment) on a topic, oldest first; likes of the topic are type 0 */
	static List<JsonObject> comments(Store s, String topic) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject c : s.collection("topiccomment").values()) {
			if (topic != null && topic.equals(str(c, "topicid")) && "1".equals(str(c, "type"))) {
				found.add(c);
			}
		}
		return found;
	}

	/** who liked a topic (savecomment type 0), in the order they did */
	static List<String> topicLikers(Store s, String topic) {
		List<String> who = new ArrayList<String>();
		for (JsonObject c : s.collection("topiccomment").values()) {
			if (topic != null && topic.equals(str(c, "topicid")) && "0".equals(str(c, "type"))) {
				who.add(str(c, "owner"));
			}
		}
		return who;
	}

	static void authorOf(JsonObject user, JsonObject to, String... keys) {
		for (String k : keys) {
			to.addProperty(k, user == null ? "" : orEmpty(str(user, k)));
		}
	}

	/**
	 * a topic with its page of comments: the first entry of commentlist is the post itself (its text and pictures),
	 * total counts the comments, likecount and likeuser the topic's likes, like whether the caller liked it
	 */
	static JsonElement topicDetail(Store s, JsonObject p, String me) {
		JsonObject rec = s.collection("topic").get(orEmpty(str(p, "id")));
		if (rec == null) {
			return error("话题不存在");
		}
		rec.addProperty("click", String.valueOf(intOf(str(rec, "click"), 0) + 1));
		JsonObject author = s.users.get(str(rec, "owner"));
		JsonObject topic = new JsonObject();
		topic.addProperty("id", str(rec, "id"));
		topic.addProperty("title", orEmpty(str(rec, "title")));
		topic.addProperty("content", orEmpty(str(rec, "content")));
		topic.addProperty("appmobile", str(rec, "owner"));
		topic.addProperty("createTime", String.valueOf(rec.get("created").getAsLong()));
		topic.addProperty("click", str(rec, "click"));
		copy(rec, topic, "url", "carId", "pics");// a shared car: the link card's address, car and picture
		JsonObject post = postOf(s, rec, author, str(rec, "content"), me);
		topic.add("company", post.get("company"));
		List<JsonObject> all = comments(s, str(rec, "id"));
		int size = intOf(str(p, "pageSize"), 25);
		int page = Math.max(1, intOf(str(p, "currPage"), 1));
		JsonArray list = new JsonArray();
		if (page == 1) {
			list.add(post);
		}
		for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
			JsonObject c = postOf(s, all.get(i), s.users.get(str(all.get(i), "owner")), str(all.get(i), "comment"), me);
			c.addProperty("floor", String.valueOf(i + 1));
			list.add(c);
		}
		List<String> likers = topicLikers(s, str(rec, "id"));
		JsonArray likeuser = new JsonArray();
		for (String who : likers) {
			JsonObject u = new JsonObject();
			u.addProperty("appmobile", who);
			u.addProperty("photo", s.users.get(who) == null ? "" : orEmpty(str(s.users.get(who), "photo")));
			likeuser.add(u);
		}
		JsonObject o = success();
		o.add("topic", topic);
		o.add("commentlist", list);
		o.addProperty("total", all.size());
		o.addProperty("likecount", likers.size());
		o.addProperty("like", me != null && likers.contains(me) ? "1" : "0");
		o.add("likeuser", likeuser);
		o.addProperty("verifyperson", author == null ? "0" : orEmpty(str(author, "verifyState")));
		o.addProperty("verifycompany", "0");
		if ("1".equals(str(rec, "type"))) {// a car share (savecarmanage): its car and dealer, as TopicDetailShareActivity reads them
			JsonObject carmanage = rec.deepCopy();
			carmanage.remove("likers");
			authorOf(author, carmanage, "name", "photo", "vipState");
			carmanage.addProperty("company", author == null ? "" : orEmpty(str(author, "companyName")));
			carmanage.addProperty("credit", author == null ? "0" : first(str(author, "creditValue"), "0"));
			o.add("carmanage", carmanage);
		}
		return o;
	}

	/** one entry of a topic's comment list: its text, pictures, author, likes and whether the caller liked it */
	static JsonObject postOf(Store s, JsonObject rec, JsonObject author, String text, String me) {
		JsonObject c = new JsonObject();
		c.addProperty("id", str(rec, "id"));
		c.addProperty("comment", orEmpty(text));
		c.addProperty("pics", orEmpty(str(rec, "pics")));
		copy(rec, c, "carId");
		c.addProperty("appmobile", str(rec, "owner"));
		c.addProperty("name", author == null ? "" : orEmpty(str(author, "name")));
		c.addProperty("photo", author == null ? "" : orEmpty(str(author, "photo")));
		c.addProperty("vipstate", author == null ? "0" : orEmpty(str(author, "vipState")));
		c.addProperty("company", author == null ? null : str(author, "companyName"));
		c.addProperty("credit", "0");
		c.addProperty("createTime", String.valueOf(rec.get("created").getAsLong()));
		JsonArray likers = rec.has("likers") ? rec.getAsJsonArray("likers") : new JsonArray();
		c.addProperty("likes", String.valueOf(likers.size()));
		c.addProperty("dianzan", me != null && likers.contains(new com.google.gson.JsonPrimitive(me)) ? "1" : "0");
		return c;
	}

	/** savecomment: type 1 comments on a topic (text or pictures), type 0 likes it, once per account */
	static JsonElement saveComment(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		String topic = str(p, "topicid");
		if (topic == null || !s.collection("topic").containsKey(topic)) {
			return error("话题不存在");
		}
		String type = str(p, "type");
		String text = decoded(str(p, "comment"));
		if ("1".equals(type) && text == null && str(p, "pics") == null) {
			return error("请先输入回复内容");
		}
		if (!"1".equals(type) && !"0".equals(type)) {
			return error("类型错误");
		}
		if ("0".equals(type) && topicLikers(s, topic).contains(me)) {
			return error("已经点过赞了");
		}
		JsonObject rec = new JsonObject();
		String id = s.newId();
		rec.addProperty("id", id);
		rec.addProperty("topicid", topic);
		rec.addProperty("type", type);
		rec.addProperty("owner", me);
		rec.addProperty("comment", orEmpty(text));
		rec.addProperty("pics", orEmpty(str(p, "pics")));
		rec.addProperty("created", System.currentTimeMillis());
		s.collection("topiccomment").put(id, rec);
		JsonObject o = success();
		o.addProperty("id", id);
		return o;
	}

	/** commentlike: the caller likes one comment, once */
	static JsonElement likeComment(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		JsonObject c = s.collection("topiccomment").get(orEmpty(str(p, "id")));
		if (c == null || !"1".equals(str(c, "type"))) {
			return error("评论不存在");
		}
		JsonArray likers = c.has("likers") ? c.getAsJsonArray("likers") : new JsonArray();
		if (likers.contains(new com.google.gson.JsonPrimitive(me))) {
			return error("已经点过赞了");
		}
		likers.add(me);
		c.add("likers", likers);
		return success();
	}

	/** the app URL-encodes comment text before sending it (BaseActivity.toUtf8): the text as typed */
	static String decoded(String v) {
		try {
			return v == null ? null : java.net.URLDecoder.decode(v, "UTF-8");
		} catch (Exception e) {
			return v;
		}
	}

	// ---------------------------------------------------------------- wholesale express cars

	/** savaWholesaleExpress (PublishKuaicheActivity): a car offered at a wholesale price, every field required */
	static JsonElement saveWholesale(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		for (String k : new String[] {"carPhoto", "brandName1", "brandName2", "useDate", "areaCode", "mileage",
				"description"}) {
			if (str(p, k) == null) {
				return error("请填写完整的车辆信息");
			}
		}
		if (num(str(p, "pfPrice")) == null || num(str(p, "pfPrice")) <= 0) {
			return error("请输入正确的批发价");
		}
		JsonObject rec = new JsonObject();
		String id = s.newId();
		rec.addProperty("id", id);
		rec.addProperty("owner", me);
		rec.addProperty("created", System.currentTimeMillis());
		copy(p, rec, "carPhoto", "brandName1", "brandName2", "description", "mileage", "pfPrice", "areaCode", "useDate",
				"carType");
		s.collection("wholesale").put(id, rec);
		JsonObject o = success();
		o.addProperty("id", id);
		return o;
	}

	/**
	 * wholesaleExpressFilter (PifaKuaicheFragment): the wholesale cars, newest first, filtered by brand, area (a
	 * province code holds its cities' codes), price range "a-b" (万), age range "a-b" (years) and dealer (filterMobile);
	 * an unset filter comes as "" or "null"
	 */
	static JsonElement wholesaleList(Store s, JsonObject p) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		int year = Calendar.getInstance().get(Calendar.YEAR);
		for (JsonObject rec : s.collection("wholesale").values()) {
			String area = set(str(p, "areaCode"));
			if (!matches(set(str(p, "brandName1")), str(rec, "brandName1"))
					|| !matches(set(str(p, "brandName2")), str(rec, "brandName2"))
					|| !matches(set(str(p, "filterMobile")), str(rec, "owner"))
					|| (area != null && !orEmpty(str(rec, "areaCode")).startsWith(area.replaceAll("0+$", "")))
					|| !inRange(set(str(p, "pfPrice")), num(str(rec, "pfPrice")))
					|| !inRange(set(str(p, "carAge")), yearOf(str(rec, "useDate")) == null ? null
							: (double) (year - yearOf(str(rec, "useDate"))))) {
				continue;
			}
			found.add(0, rec);
		}
		int size = intOf(str(p, "pageSize"), 25);
		int page = Math.max(1, intOf(str(p, "pageNum"), 1));
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
			JsonObject rec = found.get(i);
			JsonObject owner = s.users.get(str(rec, "owner"));
			JsonObject r = new JsonObject();
			copy(rec, r, "id", "pfPrice", "brandName1", "brandName2", "mileage", "useDate", "description", "areaCode");
			r.addProperty("title", str(rec, "brandName1") + " " + str(rec, "brandName2"));
			r.addProperty("createTime", String.valueOf(rec.get("created").getAsLong()));
			JsonArray pics = new JsonArray();
			for (String pic : orEmpty(str(rec, "carPhoto")).split(",")) {
				if (!pic.isEmpty()) {
					pics.add(pic);
				}
			}
			r.add("pics", pics);
			r.add("bigpics", pics.deepCopy());
			r.add("bigPics", pics.deepCopy());
			r.addProperty("showPic", true);
			r.addProperty("userId", str(rec, "owner"));
			r.addProperty("showName", owner == null ? "" : orEmpty(str(owner, "name")));
			r.addProperty("userPhoto", owner == null ? "" : orEmpty(str(owner, "photo")));
			r.addProperty("hasMobile", "1");
			list.add(r);
		}
		JsonObject o = success();
		o.add("resultList", list);
		o.addProperty("total", found.size());
		return o;
	}

	/** a filter value the list screens send: "" and "null" mean unset */
	static String set(String v) {
		return v == null || "null".equals(v) ? null : v;
	}

	static boolean matches(String wanted, String value) {
		return wanted == null || wanted.equals(value);
	}

	/** whether a value lies in the range "a-b" (an unset range holds everything, an unknown value nothing) */
	static boolean inRange(String range, Double value) {
		if (range == null) {
			return true;
		}
		String[] ends = range.split("-");
		Double low = num(ends[0]);
		Double high = ends.length > 1 ? num(ends[1]) : null;
		return value != null && (low == null || value >= low) && (high == null || value <= high);
	}

	static Integer yearOf(String date) {
		return date != null && date.matches("^[0-9]{4}.*") ? Integer.valueOf(date.substring(0, 4)) : null;
	}

	// ---------------------------------------------------------------- traffic violations (违章) and car transport (托运)

	/**
	 * the cities violations can be queried in: province id and name, city id and name, the plate prefix, and how much
	 * of the frame and engine numbers the city's traffic office needs (0: none, 99: all of it, n: the last n)
	 */
	static final String[][] VIOLATION_CITIES = {
			{"BJ", "北京", "BJ_BJ", "北京", "京A", "0", "6"},
			{"JS", "江苏", "JS_NJ", "南京", "苏A", "6", "0"},
			{"JS", "江苏", "JS_SZ", "苏州", "苏E", "99", "99"},
			{"ZJ", "浙江", "ZJ_HZ", "杭州", "浙A", "6", "6"}};
	/** the names of the area codes the app's address table holds (start and destination of a transport order) */
	private static final String[][] AREAS = {{"110000", "北京市"}, {"110100", "北京市"}, {"310000", "上海市"},
			{"310100", "上海市"}, {"440100", "广州市"}, {"440300", "深圳市"}, {"320100", "南京市"}, {"320500", "苏州市"},
			{"330100", "杭州市"}, {"130100", "石家庄市"}};

	static JsonElement violationProvinces() {
		JsonArray list = new JsonArray();
		LinkedHashSet<String> seen = new LinkedHashSet<String>();
		for (String[] c : VIOLATION_CITIES) {
			if (seen.add(c[0])) {
				JsonObject p = new JsonObject();
				p.addProperty("provinceid", c[0]);
				p.addProperty("name", c[1]);
				list.add(p);
			}
		}
		JsonObject o = success();
		o.add("province", list);
		return o;
	}

	static JsonElement violationCities(JsonObject p) {
		JsonArray list = new JsonArray();
		for (String[] c : VIOLATION_CITIES) {
			if (c[0].equals(str(p, "province"))) {
				JsonObject city = new JsonObject();
				city.addProperty("cityID", c[2]);
				city.addProperty("cityName", c[3]);
				city.addProperty("abbr", c[4]);
				city.addProperty("carCodeLen", c[5]);
				city.addProperty("carEngineLen", c[6]);
				list.add(city);
			}
		}
		JsonObject o = success();
		o.add("citys", list);
		return o;
	}

	/**
	 * a plate's violations in a city: the plate and the frame and engine numbers the city needs are checked, the query
	 * is kept in the caller's query history, and the violations the store holds for the plate are summed up
	 */
	static JsonElement violations(Store s, JsonObject p, String me) {
		String plate = orEmpty(str(p, "hphm")).toUpperCase();
		String province = str(p, "province");
		String cityId = str(p, "city");
		JsonObject earlier = null;
		for (JsonObject rec : s.collection("violationrecord").values()) {
			if (me != null && me.equals(str(rec, "owner")) && plate.equals(str(rec, "plate"))) {
				earlier = rec;
			}
		}
		if (cityId == null && earlier != null) {
			// asked again from the query history, which sends no city: the city of the plate's last query
			province = str(earlier, "province");
			cityId = str(earlier, "city");
		}
		String[] city = null;
		for (String[] c : VIOLATION_CITIES) {
			if (c[0].equals(province) && c[2].equals(cityId)) {
				city = c;
			}
		}
		String reason = city == null ? "请选择查询城市"
				: !plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5}") ? "车牌号码不正确"
				: !enough(str(p, "classno"), city[5], true) ? "车架号不正确"
				: !enough(str(p, "engineno"), city[6], false) ? "发动机号不正确" : null;
		JsonObject o = success();
		o.add("listMap", new JsonArray());
		if (reason != null) {
			o.addProperty("reason", reason);
			return o;
		}
		int fine = 0;
		int points = 0;
		for (JsonObject v : s.collection("violation").values()) {
			if (plate.equals(str(v, "hphm"))) {
				o.getAsJsonArray("listMap").add(v.deepCopy());
				fine += intOf(str(v, "count"), 0);
				points += intOf(str(v, "degree"), 0);
			}
		}
		int times = o.getAsJsonArray("listMap").size();
		JsonObject car = new JsonObject();
		car.addProperty("carNumber", plate);
		car.addProperty("queryTime", now());
		car.addProperty("times", String.valueOf(times));
		car.addProperty("fine", String.valueOf(fine));
		car.addProperty("integral", String.valueOf(points));
		o.add("carMap", car);
		if (times == 0) {
			o.addProperty("reason", "未查询到违章记录");
		}
		if (me != null) {
			JsonObject rec = earlier == null ? new JsonObject() : earlier;
			String id = earlier == null ? s.newId() : str(earlier, "id");
			rec.addProperty("id", id);
			rec.addProperty("owner", me);
			rec.addProperty("plate", plate);
			rec.addProperty("province", city[0]);
			rec.addProperty("city", city[2]);
			rec.addProperty("vin", orEmpty(str(p, "classno")));
			rec.addProperty("allVin", orEmpty(str(p, "classno")));
			rec.addProperty("engine", orEmpty(str(p, "engineno")));
			rec.addProperty("times", String.valueOf(times));
			rec.addProperty("fine", String.valueOf(fine));
			rec.addProperty("integral", String.valueOf(points));
			if (earlier == null) {
				rec.addProperty("createTime", System.currentTimeMillis());
			}
			rec.addProperty("modifyTime", System.currentTimeMillis());
			s.collection("violationrecord").put(id, rec);
		}
		return o;
	}

	/** a frame or engine number as a city needs it: "0" none, n its last n characters, "99" all of it (a frame number is a 17-character VIN) */
	static boolean enough(String value, String need, boolean frame) {
		int n = intOf(need, 0);
		int length = value == null ? 0 : value.trim().length();
		if (n == 99) {
			return frame ? length == 17 : length >= 6;
		}
		return length >= n;
	}

	/** the caller's violation queries, newest first */
	static JsonElement violationQueries(Store s, JsonObject p, String me) {
		List<JsonObject> mine = new ArrayList<JsonObject>();
		for (JsonObject rec : s.collection("violationrecord").values()) {
			if (me != null && me.equals(str(rec, "owner"))) {
				mine.add(0, rec);
			}
		}
		JsonObject o = success();
		o.add("recordsList", paged(mine, p));
		return o;
	}

	/** a transport order: start and destination (area codes), the brands and the number of cars; it starts accepted (1) and unpaid */
	static JsonElement saveTransport(Store s, JsonObject p, String me) {
		String from = str(p, "areacodeS");
		String to = str(p, "areacodeE");
		String reason = me == null ? "请先登录" : from == null ? "请选择出发地" : to == null ? "请选择目的地"
				: from.equals(to) ? "出发地和目的地不能相同" : str(p, "carBrands") == null ? "请选择车辆品牌"
				: intOf(str(p, "carNum"), 0) < 1 ? "至少托运一辆车" : null;
		if (reason != null) {
			return error(reason);
		}
		JsonObject rec = new JsonObject();
		String id = s.newId();
		rec.addProperty("id", id);
		rec.addProperty("mobile", me);
		rec.addProperty("areacodeS", from);
		rec.addProperty("areacodeE", to);
		rec.addProperty("cityS", placeName(from));
		rec.addProperty("cityE", placeName(to));
		rec.addProperty("carBrands", str(p, "carBrands"));
		rec.addProperty("carNum", String.valueOf(intOf(str(p, "carNum"), 1)));
		rec.addProperty("success", "1");
		rec.addProperty("state", "0");
		rec.addProperty("payState", "0");
		rec.addProperty("flag", "0");
		rec.addProperty("createTime", now());
		rec.addProperty("modifyTime", String.valueOf(System.currentTimeMillis()));
		s.collection("tycar").put(id, rec);
		JsonObject o = success();
		o.addProperty("id", id);
		return o;
	}

	/** the caller's transport orders, newest first, of one state when "success" is sent; getdemoty shows the newest */
	static JsonElement transports(Store s, JsonObject p, String me, boolean newestOnly) {
		List<JsonObject> mine = new ArrayList<JsonObject>();
		for (JsonObject rec : s.collection("tycar").values()) {
			if (me != null && me.equals(str(rec, "mobile"))
					&& (str(p, "success") == null || str(p, "success").equals(str(rec, "success")))) {
				mine.add(0, rec);
			}
		}
		JsonObject o = success();
		o.addProperty("hide", 0);
		if (!newestOnly) {
			o.addProperty("total", mine.size());
			o.add("tycarList", paged(mine, p));
		} else if (!mine.isEmpty()) {
			o.add("demoty", mine.get(0).deepCopy());
		}
		return o;
	}

	/** only a finished order (state 4) of the caller's may be deleted */
	static JsonElement deleteTransport(Store s, JsonObject p, String me) {
		JsonObject rec = s.collection("tycar").get(orEmpty(str(p, "id")));
		if (rec == null || me == null || !me.equals(str(rec, "mobile")) || !"4".equals(str(rec, "success"))) {
			return error("只能删除已完成的订单");
		}
		s.collection("tycar").remove(str(p, "id"));
		return success();
	}

	static String placeName(String code) {
		for (String[] a : AREAS) {
			if (a[0].equals(code)) {
				return a[1];
			}
		}
		return code;
	}

	static JsonArray paged(List<JsonObject> found, JsonObject p) {
		int size = intOf(str(p, "pageSize", "pagesize", "rows"), 20);
		int page = Math.max(1, intOf(str(p, "currPage", "currpage", "page"), 1));
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
			list.add(found.get(i).deepCopy());
		}
		return list;
	}

	// ---------------------------------------------------------------- files

	static JsonElement upload(Store s, String base, StandInServer.Request r) {
		String name = r.fileName == null ? "file" : r.fileName;
		String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')).toLowerCase() : "";
		String relative = "upload/" + s.newId() + ext;
		String type = ".png".equals(ext) ? "image/png" : ".jpg".equals(ext) || ".jpeg".equals(ext) ? "image/jpeg"
				: "application/octet-stream";
		s.uploads.put("/" + relative, new Store.Upload(type, r.file));
		JsonObject o = success();
		o.addProperty("relativePath", relative);
		o.addProperty("url", base + "/" + relative);
		o.addProperty("imgUrl", base + "/" + relative);
		return o;
	}

	/**
	 * upload credentials for the object storage: they name this server as the storage (endPoint), the bucket,
	 * and the address the stored objects are read from (url + object key, which a PUT to that path fills)
	 */
	static JsonElement storageAuth(String base, boolean assumeRole) {
		JsonObject cred = new JsonObject();
		cred.addProperty("accessKeyId", "local");
		cred.addProperty("accessKeySecret", "local");
		cred.addProperty("securityToken", "local");
		JsonObject data = new JsonObject();
		data.addProperty("bucket", BUCKET);
		data.addProperty("url", base + "/" + BUCKET + "/");
		data.addProperty("endPoint", base);
		data.add("credentials", cred);
		JsonObject o = success();
		o.add(assumeRole ? "assumeRoleResultVo" : "data", data);
		return o;
	}

	// ---------------------------------------------------------------- short videos

	/** the answer shape of the video screens: everything under "commonResult" */
	static JsonObject videoAnswer(JsonObject result) {
		JsonObject o = new JsonObject();
		o.add("commonResult", result);
		return o;
	}

	static JsonObject videoError(String reason) {
		JsonObject r = new JsonObject();
		r.addProperty("message", reason);
		return videoAnswer(r);
	}

	/** a car video published with the id of its uploaded video; it lists back at once (no review here) */
	static JsonElement publishVideo(Store s, JsonObject p, String me) {
		if (me == null) {
			return videoError("请先登录");
		}
		if (str(p, "videoId") == null) {
			return videoError("请先上传视频");
		}
		JsonObject user = s.users.get(me);
		JsonObject v = new JsonObject();
		String id = s.newId();
		v.addProperty("id", id);
		v.addProperty("owner", me);
		v.addProperty("appUserId", str(user, "id"));
		v.addProperty("userName", str(user, "name"));
		v.addProperty("userPhoto", orEmpty(str(user, "photo")));
		copy(p, v, "videoId", "isNew", "useDate", "carSerial", "carType", "money", "areaCode");
		v.addProperty("describe", orEmpty(str(p, "describe")));
		v.addProperty("des", orEmpty(str(p, "describe")));
		v.addProperty("brandAndType", orEmpty(str(p, "brandStr")));
		v.addProperty("listType", "1");
		v.addProperty("videoType", "0");
		v.addProperty("state", "1");
		v.addProperty("createTime", now());
		s.collection("video").put(id, v);
		JsonObject r = new JsonObject();
		r.addProperty("message", "success");
		r.addProperty("id", id);
		return videoAnswer(r);
	}

	/** the videos, newest first: the caller's own (type 3), one user's (appUserId), or all matching the keyword */
	static JsonElement videoList(Store s, JsonObject p, String me) {
		String user = str(p, "appUserId");
		boolean mine = "3".equals(str(p, "type"));
		if (mine && me == null) {
			return videoError("请先登录");
		}
		String keyword = str(p, "keyword");
		String isNew = str(p, "isNew");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject v : s.collection("video").values()) {
			if ((mine && !me.equals(str(v, "owner"))) || (user != null && !user.equals(str(v, "appUserId")))
					|| (isNew != null && !isNew.equals(str(v, "isNew")))
					|| (keyword != null && !(orEmpty(str(v, "describe")) + orEmpty(str(v, "brandAndType"))).contains(keyword))) {
				continue;
			}
			found.add(0, v);
		}
		int size = intOf(str(p, "pageSize"), 20);
		int page = Math.max(1, intOf(str(p, "currPage"), 1));
		JsonArray models = new JsonArray();
		for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
			models.add(found.get(i).deepCopy());
		}
		JsonObject r = new JsonObject();
		r.addProperty("message", "success");
		r.add("models", models);
		r.addProperty("total", found.size());
		JsonObject owner = user == null ? null : userById(s, user);
		if (owner != null) {
			JsonObject data = new JsonObject();
			data.addProperty("userName", str(owner, "name"));
			data.addProperty("userPhoto", orEmpty(str(owner, "photo")));
			r.add("data", data);
		}
		return videoAnswer(r);
	}

	/** the feed's tabs: each names the parameter (and value) its list sends to the video list; 推荐 is the default */
	private static final String[][] VIDEO_TABS = {{"推荐", "type", "0"}, {"新车", "isNew", "1"}, {"二手车", "isNew", "0"}};

	static JsonElement videoTabs() {
		JsonArray tabs = new JsonArray();
		for (int i = 0; i < VIDEO_TABS.length; i++) {
			JsonObject tab = new JsonObject();
			tab.addProperty("title", VIDEO_TABS[i][0]);
			tab.addProperty("paramName", VIDEO_TABS[i][1]);
			tab.addProperty("paramValue", VIDEO_TABS[i][2]);
			tab.addProperty("listType", "0");
			tab.addProperty("login", "0");
			tab.addProperty("selection", i == 0 ? "1" : "0");
			tabs.add(tab);
		}
		JsonObject r = new JsonObject();
		r.addProperty("message", "success");
		r.add("data", tabs);
		return videoAnswer(r);
	}

	static JsonObject userById(Store s, String id) {
		for (JsonObject u : s.users.values()) {
			if (id.equals(str(u, "id"))) {
				return u;
			}
		}
		return null;
	}

	/** one video with its comment and like counts, and whether the caller liked it */
	static JsonElement videoDetail(Store s, JsonObject p, String me) {
		JsonObject v = s.collection("video").get(orEmpty(str(p, "id")));
		if (v == null) {
			return videoError("视频不存在");
		}
		int comments = 0;
		for (JsonObject c : s.collection("videocomment").values()) {
			if (v.get("id").getAsString().equals(str(c, "videoId"))) {
				comments++;
			}
		}
		int likes = 0;
		boolean liked = false;
		for (JsonObject l : s.collection("videolike").values()) {
			if (v.get("id").getAsString().equals(str(l, "videoId"))) {
				likes++;
				liked |= me != null && me.equals(str(l, "owner"));
			}
		}
		JsonObject r = new JsonObject();
		r.addProperty("message", "success");
		r.add("carVideoModel", v.deepCopy());
		r.addProperty("commentNum", comments);
		r.addProperty("likeNum", likes);
		r.addProperty("isLike", liked ? "1" : "0");
		r.addProperty("isConcern", "0");
		return videoAnswer(r);
	}

	/** type 0 likes the video (once per account), another type comments on it; unlike takes the like back */
	static JsonElement videoComment(Store s, JsonObject p, String me, boolean unlike) {
		if (me == null) {
			return videoError("请先登录");
		}
		String videoId = orEmpty(str(p, "videoId"));
		if (!s.collection("video").containsKey(videoId)) {
			return videoError("视频不存在");
		}
		Map<String, JsonObject> likes = s.collection("videolike");
		String likeKey = videoId + "/" + me;
		if (unlike) {
			if (likes.remove(likeKey) == null) {
				return videoError("还没有点赞");
			}
		} else if ("0".equals(str(p, "type"))) {
			if (likes.containsKey(likeKey)) {
				return videoError("已经点过赞了");
			}
			JsonObject like = new JsonObject();
			like.addProperty("videoId", videoId);
			like.addProperty("owner", me);
			likes.put(likeKey, like);
		} else {
			if (str(p, "comment") == null) {
				return videoError("请输入留言内容");
			}
			JsonObject user = s.users.get(me);
			JsonObject c = new JsonObject();
			c.addProperty("videoId", videoId);
			c.addProperty("owner", me);
			c.addProperty("comment", str(p, "comment"));
			c.addProperty("userName", str(user, "name"));
			c.addProperty("userPhoto", orEmpty(str(user, "photo")));
			s.collection("videocomment").put(s.newId(), c);
		}
		JsonObject r = new JsonObject();
		r.addProperty("message", "success");
		return videoAnswer(r);
	}

	/** the comments under one video, newest first */
	static JsonElement videoComments(Store s, JsonObject p) {
		String videoId = orEmpty(str(p, "id", "videoId"));
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject c : s.collection("videocomment").values()) {
			if (videoId.equals(str(c, "videoId"))) {
				found.add(0, c);
			}
		}
		int size = intOf(str(p, "pageSize"), 20);
		int page = Math.max(1, intOf(str(p, "currPage"), 1));
		JsonArray comments = new JsonArray();
		for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
			comments.add(found.get(i).deepCopy());
		}
		JsonObject data = new JsonObject();
		data.addProperty("total", found.size());
		data.add("comments", comments);
		JsonObject r = new JsonObject();
		r.addProperty("message", "success");
		r.add("data", data);
		return videoAnswer(r);
	}

	// ---------------------------------------------------------------- promotion

	/** 华币 a recommendation costs per car and store, and an update per car */
	private static final int RECOMMEND_PRICE = 10, UPDATE_PRICE = 2;

	/**
	 * recommending cars to stores or updating them spends 华币; the balance only a payment fills stays 0 here and
	 * the account holds no packages, so the server makes an unpaid order for the sum and asks for a recharge
	 */
	static JsonElement promoteCars(Store s, JsonObject p, String me, boolean recommend) {
		if (me == null) {
			return error("请先登录");
		}
		String ids = str(p, recommend ? "carIds" : "ids");
		if (ids == null) {
			return error("请先选择车辆");
		}
		for (String id : ids.split(",")) {
			JsonObject car = s.cars.get(id.trim());
			if (car == null || !me.equals(str(car, "mobile"))) {
				return error("只能推广自己的车辆");
			}
		}
		int cars = ids.split(",").length;
		int cost = recommend ? cars * RECOMMEND_PRICE * Math.max(1, orEmpty(str(p, "ids")).split(",").length)
				: cars * UPDATE_PRICE;
		JsonObject order = new JsonObject();
		String id = s.newId();
		order.addProperty("id", id);
		order.addProperty("owner", me);
		order.addProperty("childType", recommend ? "recommend" : "updateCars");
		order.addProperty("carIds", ids);
		order.addProperty("money", cost);
		order.addProperty("payState", "0");
		order.addProperty("createTime", now());
		s.collection("payorder").put(id, order);
		JsonObject o = envelope("recharge");
		o.addProperty("success", false);
		o.addProperty("recharge", cost);
		o.addProperty("orderId", id);
		return o;
	}

	// ---------------------------------------------------------------- VIN lookup and the 4S check

	/** VIN lookups an account makes free each day; every further one is an order to pay */
	private static final int VIN_FREE_PER_DAY = 1;
	/** what a further VIN lookup costs (元) */
	private static final int VIN_QUERY_PRICE = 5;
	/** a VIN: 17 letters and digits, without I, O and Q */
	private static final String VIN_PATTERN = "[A-HJ-NPR-Z0-9]{17}";

	static int freeVinQueriesToday(Store s, String me) {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		int used = 0;
		for (JsonObject o : s.collection("vinorder").values()) {
			if (me.equals(str(o, "owner")) && "1".equals(str(o, "free"))
					&& today.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(str(o, "createTime")))))) {
				used++;
			}
		}
		return Math.max(0, VIN_FREE_PER_DAY - used);
	}

	/** the VIN screen's price line: today's free lookups left, and the price of one more */
	static JsonElement vinQueryPrice(Store s, String me) {
		if (me == null) {
			return error("请先登录");
		}
		int free = freeVinQueriesToday(s, me);
		JsonObject o = success();
		o.addProperty("money", String.valueOf(VIN_QUERY_PRICE));
		o.addProperty("searchCarTypeMoeny", VIN_QUERY_PRICE + "元/次");
		o.addProperty("des", free > 0 ? "今日还可免费查询" + free + "次" : "本次查询将花费" + VIN_QUERY_PRICE + "元");
		o.addProperty("moneyDes", "每天免费查询" + VIN_FREE_PER_DAY + "次，之后每次" + VIN_QUERY_PRICE + "元");
		o.add("discountList", new JsonArray());
		return o;
	}

	/**
	 * a VIN lookup is an order: free while the day's free lookups last (answered success, the result is readable),
	 * else made unpaid (state 1) for the pay window; no payment here ever marks it paid
	 */
	static JsonElement vinQuery(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		String vin = orEmpty(str(p, "vin")).trim().toUpperCase();
		if (!vin.matches(VIN_PATTERN)) {
			return error("VIN码不正确");
		}
		boolean free = freeVinQueriesToday(s, me) > 0;
		JsonObject order = new JsonObject();
		String id = s.newId();
		order.addProperty("id", id);
		order.addProperty("owner", me);
		order.addProperty("vin", vin);
		order.addProperty("free", free ? "1" : "0");
		order.addProperty("state", free ? "0" : "1");
		order.addProperty("money", free ? "0" : String.valueOf(VIN_QUERY_PRICE));
		order.addProperty("vehicleId", "");
		order.addProperty("title", vin.substring(0, 3) + " " + vin.substring(9, 10));
		order.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
		s.collection("vinorder").put(id, order);
		JsonObject o = free ? success() : envelope("unpaid");
		if (!free) {
			o.addProperty("success", false);
		}
		o.addProperty("orderId", id);
		return o;
	}

	/**
	 * the models a paid or free lookup finds: the cars on sale whose VIN shares the lookup's maker and model
	 * part (characters 1-8) and model year (character 10); as the result screen parses it, a JSON string
	 */
	static JsonElement vinModels(Store s, JsonObject p, String me) {
		JsonObject order = s.collection("vinorder").get(orEmpty(str(p, "orderId")));
		if (me == null || order == null || !me.equals(str(order, "owner"))) {
			return error("订单不存在");
		}
		if (!"0".equals(str(order, "state"))) {
			return error("订单未支付");
		}
		String vin = str(order, "vin");
		JsonArray vehicles = new JsonArray();
		LinkedHashSet<String> names = new LinkedHashSet<String>();
		for (JsonObject car : s.cars.values()) {
			String name = str(car, "title");
			if (sameModel(car, vin) && name != null && names.add(name)) {
				JsonObject v = new JsonObject();
				v.addProperty("vehicleId", str(car, "carType") != null ? str(car, "carType") : str(car, "id"));
				v.addProperty("vehicleName", name);
				v.addProperty("groupName", orEmpty(str(car, "parSerial")));
				vehicles.add(v);
			}
		}
		JsonObject filter = new JsonObject();
		filter.add("questionList", new JsonArray());
		filter.add("vehicleList", vehicles);
		JsonObject o = success();
		o.addProperty("carTypeFilter", filter.toString());
		return o;
	}

	/** whether a car's VIN shares the maker and model part (characters 1-8) and model year (character 10) */
	static boolean sameModel(JsonObject car, String vin) {
		String other = orEmpty(str(car, "vin")).toUpperCase();
		return other.matches(VIN_PATTERN) && other.substring(0, 8).equals(vin.substring(0, 8))
				&& other.charAt(9) == vin.charAt(9);
	}

	/**
	 * the detail of a model a lookup found (its vehicleId as vinModels lists it): what the VIN and the model's cars
	 * on sale tell, as groups of name/value rows in a JSON string, and those cars; opening it marks the lookup done
	 */
	static JsonElement vinModelDetail(Store s, JsonObject p, String me) {
		JsonObject order = s.collection("vinorder").get(orEmpty(str(p, "orderId")));
		if (me == null || order == null || !me.equals(str(order, "owner"))) {
			return error("订单不存在");
		}
		if (!"0".equals(str(order, "state"))) {
			return error("订单未支付");
		}
		String vin = str(order, "vin");
		String vehicleId = orEmpty(str(p, "vehicleId"));
		List<JsonObject> cars = new ArrayList<JsonObject>();
		for (JsonObject car : s.cars.values()) {
			if (sameModel(car, vin) && str(car, "title") != null
					&& vehicleId.equals(first(str(car, "carType"), str(car, "id")))) {
				cars.add(car);
			}
		}
		if (cars.isEmpty()) {
			return error("车型不存在");
		}
		String title = str(cars.get(0), "title");
		order.addProperty("vehicleId", vehicleId);
		order.addProperty("title", title);
		double min = Double.MAX_VALUE, max = 0;
		JsonArray similar = new JsonArray();
		for (JsonObject car : cars) {
			Double m = num(str(car, "money"));
			min = m == null ? min : Math.min(min, m);
			max = m == null ? max : Math.max(max, m);
			JsonObject c = new JsonObject();
			copy(car, c, "id", "title", "money", "firstSmallPic");
			c.addProperty("shortAreaName", FindEndpoints.city(s, car));
			similar.add(c);
		}
		JsonArray groups = new JsonArray();
		groups.add(detailGroup("车型信息", "车型", title, "VIN码", vin, "厂商识别代码", vin.substring(0, 3),
				"车型代码", vin.substring(3, 8), "年款代码", vin.substring(9, 10)));
		groups.add(detailGroup("在售行情", "在售车源", cars.size() + "辆", "价格区间",
				max == 0 ? "暂无报价" : money(min) + "万至" + money(max) + "万"));
		JsonObject o = success();
		o.addProperty("carTitle", title);
		o.addProperty("vin", vin);
		o.addProperty("carTypeDetail", groups.toString());
		o.add("recomendcars", similar);
		return o;
	}

	/** {name: [{row: value}, ...]} from name, then row and value pairs */
	static JsonObject detailGroup(String name, String... rows) {
		JsonArray list = new JsonArray();
		for (int i = 0; i < rows.length; i += 2) {
			JsonObject row = new JsonObject();
			row.addProperty(rows[i], rows[i + 1]);
			list.add(row);
		}
		JsonObject group = new JsonObject();
		group.add(name, list);
		return group;
	}

	/**
	 * the evaluation record the lookup screen saved for a looked-up VIN (saveFromOrder, which the generic rule keeps
	 * in "fromorder"): its id, the caller's newest; none, when the VIN was never looked up
	 */
	static JsonElement vinRecord(Store s, JsonObject p, String me) {
		String vin = orEmpty(str(p, "vin")).trim().toUpperCase();
		String id = null;
		for (JsonObject rec : s.collection("fromorder").values()) {
			if (me != null && me.equals(str(rec, "owner")) && vin.equals(orEmpty(str(rec, "vin")).trim().toUpperCase())) {
				id = str(rec, "id");
			}
		}
		if (id == null) {
			return error("暂无评估记录");
		}
		JsonObject o = success();
		o.addProperty("data", Long.parseLong(id));
		return o;
	}

	/** the caller's VIN lookups, newest first, paid (state 0) or waiting for payment (state 1) */
	static JsonElement vinOrders(Store s, String me) {
		if (me == null) {
			return error("请先登录");
		}
		List<JsonObject> mine = new ArrayList<JsonObject>();
		for (JsonObject order : s.collection("vinorder").values()) {
			if (me.equals(str(order, "owner"))) {
				mine.add(0, order.deepCopy());
			}
		}
		JsonArray list = new JsonArray();
		for (JsonObject order : mine) {
			list.add(order);
		}
		JsonObject o = success();
		o.add("orderList", list);
		return o;
	}

	/**
	 * whether the caller holds an unused 4S check coupon (the check screens then submit without paying): coupons
	 * are bought through the payment stand-in, which stays unpaid, so one exists only in the coupon4s collection
	 */
	static JsonElement fourSCoupon(Store s, JsonObject p, String me) {
		String mobile = str(p, "mobile");
		String who = me != null ? me : mobile != null && mobile.equals(caller(s, withMobile(p, mobile))) ? mobile : null;
		for (JsonObject c : s.collection("coupon4s").values()) {
			if (who != null && who.equals(str(c, "owner")) && !"1".equals(str(c, "used"))) {
				return success();
			}
		}
		return error("没有可用的优惠券");
	}

	/**
	 * a car archive query is a paid report: it is kept as an order waiting for payment and answered with the sum
	 * to pay (recharge), which the screen takes to the pay window; no payment here marks it paid
	 */
	static JsonElement archiveQuery(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		String plate = orEmpty(str(p, "plateNum")).trim().toUpperCase();
		if (plate.length() < 7) {
			return error("请输入正确车牌号码");
		}
		JsonObject order = new JsonObject();
		String id = s.newId();
		order.addProperty("id", id);
		order.addProperty("owner", me);
		order.addProperty("plateNum", plate);
		order.addProperty("carType", orEmpty(str(p, "carType")));
		order.addProperty("state", "待支付");
		order.addProperty("money", TradeEndpoints.servicePrice(s, "carArchives"));
		order.addProperty("createTime", now());
		s.collection("cararchives").put(id, order);
		JsonObject o = envelope("unpaid");
		o.addProperty("success", false);
		o.addProperty("id", id);
		o.addProperty("recharge", str(order, "money"));
		return o;
	}

	/** the caller's archive queries, newest first */
	static JsonElement archiveQueries(Store s, String me) {
		if (me == null) {
			return error("请先登录");
		}
		List<JsonObject> mine = new ArrayList<JsonObject>();
		for (JsonObject order : s.collection("cararchives").values()) {
			if (me.equals(str(order, "owner"))) {
				JsonObject row = order.deepCopy();
				row.remove("owner");
				mine.add(0, row);
			}
		}
		JsonArray list = new JsonArray();
		for (JsonObject order : mine) {
			list.add(order);
		}
		JsonObject o = new JsonObject();
		o.add("list", list);
		o.addProperty("message", "success");
		return o;
	}

	static JsonObject withMobile(JsonObject p, String mobile) {
		JsonObject q = p.deepCopy();
		q.addProperty("appmobile", mobile);
		return q;
	}

	/** 华币 a day of top placement costs nationwide, in a province and in a city (area type 0, 1, 2) */
	private static final int[] AD_DAY_PRICE = {30, 20, 10};
	private static final int[] AD_DAYS = {7, 15, 30};

	/** the top placement's price by number of days for an area type */
	static JsonObject adPrices(int type) {
		JsonObject prices = new JsonObject();
		for (int days : AD_DAYS) {
			prices.addProperty(String.valueOf(days), String.valueOf(days * AD_DAY_PRICE[Math.max(0, Math.min(2, type))]));
		}
		return prices;
	}

	/** the area type of an area code: 100000 is the whole country, a code ending in 0000 a province */
	static int areaType(String areaCode) {
		return "100000".equals(areaCode) ? 0 : areaCode.endsWith("0000") ? 1 : 2;
	}

	/** the top placement of an area: taken (state 1) until the last paid placement there ends, else free from now */
	static JsonElement adSlot(Store s, JsonObject p) {
		String area = orEmpty(str(p, "area_code"));
		long until = System.currentTimeMillis();
		String taker = null;
		for (JsonObject ad : s.collection("carad").values()) {
			if (area.equals(str(ad, "area_code")) && "1".equals(str(ad, "pay_state"))) {
				long end = ad.get("end").getAsLong();
				if (end > until) {
					until = end;
					taker = str(ad, "owner");
				}
			}
		}
		JsonObject o = success();
		o.addProperty("overDate", until);
		o.addProperty("state", taker == null ? 0 : 1);
		if (taker != null) {
			o.addProperty("codeName", str(s.users.get(taker), "name"));
			o.addProperty("overDay", Math.max(0, 90 - (int) ((until - System.currentTimeMillis()) / 86400000L)));
		}
		return o;
	}

	/**
	 * a top placement of one's car, or (type 1) of one's shop: an order at the price of its area and days, unpaid
	 * until a payment comes
	 */
	static JsonElement saveCarAd(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		JsonObject car = s.cars.get(orEmpty(str(p, "car_id")));
		if (!"1".equals(str(p, "type")) && (car == null || !me.equals(str(car, "mobile")))) {
			return error("只能推广自己的车辆");
		}
		String area = str(p, "area_code");
		String days = str(p, "day");
		JsonElement price = area == null || days == null ? null : adPrices(areaType(area)).get(days);
		if (price == null || !price.getAsString().equals(str(p, "money"))) {
			return error("推广价格有误");
		}
		JsonObject ad = new JsonObject();
		String id = s.newId();
		ad.addProperty("id", id);
		ad.addProperty("owner", me);
		copy(p, ad, "car_id", "area_code", "day", "money", "start_time", "type", "explain");
		ad.addProperty("pay_state", "0");
		ad.addProperty("end", System.currentTimeMillis() + Long.parseLong(days) * 86400000L);
		s.collection("carad").put(id, ad);
		JsonObject o = success();
		o.addProperty("pay_state", 0);
		o.addProperty("id", Long.parseLong(id));
		return o;
	}

	// ---------------------------------------------------------------- everything else

	/**
	 * an order for the payment app (Alipay: its order string in "data"; WeChat: the prepay order as xml): the
	 * order is kept unpaid, because no payment service ever tells this server that it was paid
	 */
	static JsonElement payOrder(Store s, JsonObject p, String me, boolean weixin) {
		if (me == null) {
			return error("请先登录");
		}
		String money = str(p, "money", "total_fee");
		if (num(money) == null || num(money) <= 0) {
			return error("金额错误");
		}
		JsonObject order = new JsonObject();
		String id = s.newId();
		order.addProperty("id", id);
		order.addProperty("owner", me);
		order.addProperty("createTime", now());
		for (Map.Entry<String, JsonElement> e : p.entrySet()) {
			if (!isMeta(e.getKey()) && e.getValue().isJsonPrimitive()) {
				order.add(e.getKey(), e.getValue());
			}
		}
		order.addProperty("payState", "0");
		s.collection("payorder").put(id, order);
		JsonObject o = success();
		if (weixin) {
			o.addProperty("data", "<xml><appid>local</appid><partnerid>local</partnerid><prepay_id>" + id
					+ "</prepay_id><noncestr>" + UUID.randomUUID().toString().replace("-", "") + "</noncestr><timestamp>"
					+ System.currentTimeMillis() / 1000 + "</timestamp><sign>local</sign></xml>");
		} else {
			o.addProperty("data", "out_trade_no=\"" + id + "\"&subject=\"" + orEmpty(str(p, "type", "childType"))
					+ "\"&total_fee=\"" + money + "\"");
		}
		return o;
	}

	static boolean isPayment(String n) {
		return !n.endsWith("list") && (n.equals("apppay") || n.equals("weixin") || n.equals("merchant") || n.endsWith("pay")
				|| n.contains("payorder") || n.contains("wxpay") || n.contains("alipay") || n.contains("recharge")
				|| n.contains("chongzhi")); // a list of records (hbrechargelist) is none
	}

	static JsonElement generic(Store s, StandInServer.Request r, String me) {
		JsonObject p = r.params;
		String n = r.name;
		String verb = null;
		String rest = n;
		for (String[] group : new String[][] {DELETE, UPDATE, CREATE}) {
			String prefix = prefix(n, group);
			if (prefix != null) {
				verb = group == DELETE ? "delete" : group == UPDATE ? "update" : "create";
				rest = n.substring(prefix.length());
				break;
			}
		}
		if (verb == null) {
			verb = "read";
			String prefix = prefix(n, READ);
			while (prefix != null && prefix.length() < rest.length()) {
				rest = rest.substring(prefix.length());
				prefix = prefix(rest, READ);
			}
		}
		if ("read".equals(verb)) {
			for (String[] group : new String[][] {DELETE_AT_END, UPDATE_AT_END, CREATE_AT_END}) {
				String suffix = suffix(rest, group);
				if (suffix != null) {
					verb = group == DELETE_AT_END ? "delete" : group == UPDATE_AT_END ? "update" : "create";
					rest = rest.substring(0, rest.length() - suffix.length());
					break;
				}
			}
		}
		String noun = noun(rest.isEmpty() ? n : rest);
		Map<String, JsonObject> c = s.collection("create".equals(verb) ? noun : related(s, noun));
		String owner = first(me, str(p, "appmobile"));
		if ("create".equals(verb) || "update".equals(verb)) {
			JsonObject rec = findRecord(c, p);
			if (rec == null) {
				rec = new JsonObject();
				String id = s.newId();
				rec.addProperty("id", id);
				rec.addProperty("createTime", now());
				if (owner != null) {
					rec.addProperty("owner", owner);
				}
				c.put(id, rec);
			}
			for (Map.Entry<String, JsonElement> e : p.entrySet()) {
				if (!isMeta(e.getKey()) && !"id".equals(e.getKey())) {
					rec.add(e.getKey(), e.getValue());
				}
			}
			rec.addProperty("modifiedTime", now());
			JsonObject o = success();
			o.addProperty("id", rec.get("id").getAsString());
			o.add("data", rec.deepCopy());
			return o;
		}
		if ("delete".equals(verb)) {
			int removed = 0;
			for (Map.Entry<String, JsonElement> e : p.entrySet()) {
				String k = e.getKey().toLowerCase();
				if (!isMeta(e.getKey()) && (k.equals("id") || k.equals("ids") || k.endsWith("id") || k.endsWith("ids"))
						&& e.getValue().isJsonPrimitive()) {
					for (String id : e.getValue().getAsString().split(",")) {
						if (c.remove(id.trim()) != null) {
							removed++;
						}
					}
				}
			}
			JsonObject o = success();
			o.addProperty("count", removed);
			return o;
		}
		JsonObject one = findRecord(c, p);
		if (one != null && str(p, "id") != null) {
			JsonObject o = success();
			o.add("data", one.deepCopy());
			for (Map.Entry<String, JsonElement> e : one.entrySet()) {
				if (!o.has(e.getKey())) {
					o.add(e.getKey(), e.getValue().deepCopy());
				}
			}
			return o;
		}
		List<JsonObject> found = new ArrayList<JsonObject>();
		boolean mine = n.startsWith("my") || n.contains("mine");
		for (JsonObject rec : c.values()) {
			if (mine && owner != null && !owner.equals(str(rec, "owner"))) {
				continue;
			}
			boolean ok = true;
			for (Map.Entry<String, JsonElement> e : p.entrySet()) {
				if (!isMeta(e.getKey()) && rec.has(e.getKey()) && e.getValue().isJsonPrimitive()
						&& !e.getValue().getAsString().isEmpty()
						&& !e.getValue().getAsString().equals(str(rec, e.getKey()))) {
					ok = false;
					break;
				}
			}
			if (ok) {
				found.add(0, rec);
			}
		}
		int size = intOf(str(p, "pageSize", "pagesize", "rows"), 20);
		int page = Math.max(1, intOf(str(p, "currPage", "currpage", "page", "pageNo", "pageNum", "pageIndex"), 1));
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
			list.add(found.get(i).deepCopy());
		}
		JsonObject o = success();
		o.add("list", list);
		o.addProperty("total", found.size());
		o.add("page", page(page, size, found.size()));
		JsonObject data = new JsonObject();
		data.add("list", list.deepCopy());
		data.addProperty("total", found.size());
		o.add("data", data);
		return o;
	}

	/** the record a request names: its id, or the first parameter ending in "id" whose value is a record's id */
	static JsonObject findRecord(Map<String, JsonObject> c, JsonObject p) {
		String id = str(p, "id");
		if (id != null && c.containsKey(id)) {
			return c.get(id);
		}
		for (Map.Entry<String, JsonElement> e : p.entrySet()) {
			if (e.getKey().toLowerCase().endsWith("id") && !isMeta(e.getKey()) && e.getValue().isJsonPrimitive()
					&& c.containsKey(e.getValue().getAsString())) {
				return c.get(e.getValue().getAsString());
			}
		}
		return null;
	}

	/** the collection a read, change or delete names: its own, else the longest one whose name holds or is held by it */
	static String related(Store s, String noun) {
		if (s.collections.containsKey(noun)) {
			return noun;
		}
		String best = noun;
		int bestLength = 0;
		for (String name : s.collections.keySet()) {
			if (name.length() > bestLength && name.length() > 2 && (noun.contains(name) || name.contains(noun))) {
				best = name;
				bestLength = name.length();
			}
		}
		return best;
	}

	static String suffix(String n, String[] group) {
		for (String g : group) {
			if (n.endsWith(g) && n.length() > g.length()) {
				return g;
			}
		}
		return null;
	}

	static String prefix(String n, String[] group) {
		for (String g : group) {
			if (n.startsWith(g) && n.length() > g.length()) {
				return g;
			}
		}
		return null;
	}

	static String noun(String rest) {
		String noun = rest.replaceAll("[0-9]+$", "");
		for (String suffix : SUFFIX) {
			if (noun.endsWith(suffix) && noun.length() > suffix.length() + 2) {
				noun = noun.substring(0, noun.length() - suffix.length());
			}
		}
		return noun;
	}

	// ---------------------------------------------------------------- helpers

	static JsonObject envelope(String message) {
		JsonObject o = new JsonObject();
		o.addProperty("message", message);
		return o;
	}

	static JsonObject success() {
		JsonObject o = envelope("success");
		o.addProperty("success", true);
		o.addProperty("code", 0);
		return o;
	}

	/** a refusal: message is the reason, loginVo/baseVo carry errMsg as the login and publish screens read it */
	static JsonObject error(String reason) {
		JsonObject o = envelope(reason);
		o.addProperty("success", false);
		o.addProperty("code", 1);
		o.addProperty("errMsg", reason);
		JsonObject vo = new JsonObject();
		vo.addProperty("errMsg", reason);
		o.add("loginVo", vo);
		return o;
	}

	static JsonObject page(int page, int size, int total) {
		JsonObject o = new JsonObject();
		int pages = size <= 0 ? 1 : Math.max(1, (total + size - 1) / size);
		o.addProperty("currpage", page);
		o.addProperty("total", total);
		o.addProperty("pagesize", String.valueOf(size));
		o.addProperty("pagetotal", String.valueOf(pages));
		o.addProperty("lastpage", pages);
		o.addProperty("nextpage", Math.min(page + 1, pages));
		return o;
	}

	static boolean isMeta(String key) {
		for (String m : META) {
			if (m.equals(key)) {
				return true;
			}
		}
		return false;
	}

	static void copy(JsonObject from, JsonObject to, String... keys) {
		for (String k : keys) {
			if (str(from, k) != null) {
				to.addProperty(k, str(from, k));
			}
		}
	}

	/** the first non-empty string value among the keys */
	static String str(JsonObject o, String... keys) {
		for (String k : keys) {
			JsonElement e = o.get(k);
			if (e != null && e.isJsonPrimitive()) {
				String v = e.getAsString();
				if (!v.isEmpty()) {
					return v;
				}
			}
		}
		return null;
	}

	/** brand, series and model named from the app's brand table (hxcar1.db), as a car published by ids is titled */
	static String modelName(String parSerial, String sonSerial, String carType) {
		java.io.File file = new java.io.File("src/main/assets/hxcar1.db");
		if (carType == null || !file.isFile()) {
			return null;
		}
		try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(file.getPath(), null,
				android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
				android.database.Cursor c = db.rawQuery("select b.title, s.title, t.subject from car_serial b, car_serial s, car_type t"
						+ " where b.id=? and s.id=? and t.id=?", new String[] {parSerial, sonSerial, carType})) {
			return c.moveToFirst() ? c.getString(0) + " " + c.getString(1) + " " + c.getString(2) : null;
		}
	}

	static String first(String... values) {
		for (String v : values) {
			if (v != null && !v.isEmpty()) {
				return v;
			}
		}
		return null;
	}

	static String orEmpty(String v) {
		return v == null ? "" : v;
	}

	static Double num(String s) {
		try {
			return s == null ? null : Double.valueOf(s.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static int intOf(String s, int def) {
		Double d = num(s);
		return d == null ? def : d.intValue();
	}

	static String absolute(String base, String path) {
		if (path.matches("^[a-zA-Z]+://.*")) {
			return path;
		}
		return base + (path.startsWith("/") ? "" : "/") + path;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, d));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
