// Part of the stand-in for the app's server (see StandInServer): the answers. The endpoints of the app's main
// jobs (login code and login, registration and password login, publishing and editing a car, the car lists and
// the car detail, favourites, image upload) are computed from the store in the shapes their screens parse.
// Every other endpoint follows one rule by its name: save/add/... creates a record in the collection named by
// the rest of the name, update/edit/... changes it, del/delete/... removes it, and any other name reads that
// collection (one record by id, or a list filtered by the request's parameters and paged). Payment endpoints
// answer unpaid.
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
	private static final String PASSWORD_SALT = "YOUR_PASSWORD_SALT";
	/** cars a new account may publish without paying */
	private static final int FREE_PUBLISH_COUNT = 10;
	/** add-request type the car detail sends to saverequire.json for a favourite */
	private static final String FAVORITE_TYPE = "14";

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
			if ("getuserinfo".equals(n) || "getappuserinfo".equals(n)) {
				return userInfo(s, p, me);
			}
			if ("editcar".equals(n) && str(p, "picUrls", "money", "memo") == null) {
				return editCar(s, p, me);
			}
			if ("savecar".equals(n) || "editcar".equals(n)) {
				return saveCar(s, base, p, me);
			}
			if ("cardetail".equals(n)) {
				return carDetail(s, p, me);
			}
			if (r.path.contains("cars/app/find")) {
				return findCars(s, p);
			}
			if ("filtedata".equals(n) || "filtedatanew".equals(n) || "search".equals(n) || "lastnewcar".equals(n)) {
				return carList(s, p, null);
			}
			if ("publishcarlist".equals(n)) {
				return myCars(s, p, me);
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
			if ("staffsaveordelete".equals(n)) {
				return saveStaff(s, p, me);
			}
			if ("stafflist".equals(n)) {
				return staffList(s, me);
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
	private static String caller(Store s, JsonObject p) {
		String mobile = str(p, "appmobile");
		if (mobile == null) {
			return null;
		}
		String token = s.tokens.get(mobile);
		return token != null && token.equals(str(p, "apptoken")) ? mobile : null;
	}

	private static JsonElement sendCode(Store s, JsonObject p) {
		String phone = str(p, "phoNum", "mobile", "phone");
		if (phone == null || !phone.matches("1[0-9]{10}")) {
			return error("请正确输入11位手机号码");
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		s.smsCodes.put(phone, code);
		return success();
	}

	/** login with the code sent to the phone; a phone logs in for the first time registers it */
	private static JsonElement codeLogin(Store s, JsonObject p) {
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

	private static JsonObject newUser(Store s, String mobile) {
		JsonObject user = new JsonObject();
		user.addProperty("id", s.newId());
		user.addProperty("mobile", mobile);
		user.addProperty("loginname", mobile);
		user.addProperty("name", mobile);
		user.addProperty("username", mobile);
		user.addProperty("huanxinid", mobile);
		user.addProperty("vipState", "0");
		user.addProperty("verifyState", "0");
		user.addProperty("usertype", 0);
		user.addProperty("createTime", now());
		s.users.put(mobile, user);
		return user;
	}

	private static JsonElement loginAnswer(Store s, JsonObject user) {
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

	private static JsonObject publicUser(JsonObject user) {
		JsonObject u = user.deepCopy();
		u.remove("password");
		return u;
	}

	/** registration with a login name and the MD5 of the password; the account is the caller's phone */
	private static JsonElement register(Store s, JsonObject p) {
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

	private static JsonElement registerCheck(Store s, JsonObject p) {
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
	private static JsonElement passwordLogin(Store s, JsonObject p, String me) {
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

	private static JsonElement userInfo(Store s, JsonObject p, String me) {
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
		return o;
	}

	// ---------------------------------------------------------------- cars

	private static JsonElement freeCount(Store s, String me) {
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
		o.addProperty("paymoney", 0);
		return o;
	}

	/** publish a car, or change it when the request names one of the caller's cars by id */
	private static JsonElement saveCar(Store s, String base, JsonObject p, String me) {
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
			id = s.newId();
			car = new JsonObject();
			car.addProperty("id", id);
			car.addProperty("carId", id);
			car.addProperty("car_id", Integer.parseInt(id));
			car.addProperty("createTime", now());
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
		car.addProperty("modifiedTime", now());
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
		String title = first(str(car, "brandStr"), str(car, "carType"), str(car, "sonSerial"), str(car, "parSerial"));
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
			d.append(d.length() > 0 ? " | " : "").append(str(car, "color"));
		}
		car.addProperty("description", d.toString());
		JsonObject o = success();
		o.addProperty("carid", Long.parseLong(id));
		o.add("appCarVo", car.deepCopy());
		return o;
	}

	/** the caller's car as the publish screen loads it for editing */
	private static JsonElement editCar(Store s, JsonObject p, String me) {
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
		o.addProperty("iscard", orEmpty(str(car, "iscard")));
		o.add("dailyUpdate", new JsonArray());
		return o;
	}

	private static JsonElement carDetail(Store s, JsonObject p, String me) {
		String id = str(p, "id", "carId", "carid");
		JsonObject car = id == null ? null : s.cars.get(id);
		if (car == null) {
			return error("车源不存在");
		}
		JsonObject o = success();
		JsonObject c = car.deepCopy();
		c.addProperty("type", str(car, "bigType") == null ? "" : str(car, "bigType"));
		c.addProperty("areaname", orEmpty(str(car, "areaname")));
		c.addProperty("shortAreaName", orEmpty(str(car, "shortAreaName")));
		c.addProperty("pfPrice", orEmpty(str(car, "tradePrice")));
		c.addProperty("state", "1");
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
	private static JsonElement findCars(Store s, JsonObject p) {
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
			v.addProperty("tradeMoney", orEmpty(str(car, "tradePrice")));
			v.addProperty("credit", "");
			v.addProperty("state", false);
			v.addProperty("videoCar", str(car, "videoId") != null);
			list.add(v);
		}
		JsonObject data = new JsonObject();
		data.add("list", list);
		data.add("page", page(page + 1, size, found.size()));
		JsonObject o = success();
		o.add("data", data);
		return o;
	}

	/** a car list in the CarModel shape, filtered and paged by currPage/pageSize from 1; ids limits it to a set */
	private static JsonElement carList(Store s, JsonObject p, LinkedHashSet<String> ids) {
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
	private static JsonElement myCars(Store s, JsonObject p, String me) {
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
			list.add(found.get(i).deepCopy());
		}
		JsonObject o = success();
		o.add("carList", list);
		o.addProperty("total", found.size());
		o.add("page", page(page, size, found.size()));
		return o;
	}

	private static List<JsonObject> filterCars(Store s, JsonObject p, LinkedHashSet<String> ids) {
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
			if (area != null && !"0".equals(area) && str(car, "areaCode") != null && !str(car, "areaCode").startsWith(area)) {
				continue;
			}
			String serial = str(p, "serial");
			if (serial != null && !serial.equals(str(car, "parSerial")) && !serial.equals(str(car, "sonSerial"))) {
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

	// ---------------------------------------------------------------- favourites

	private static JsonElement addFavorite(Store s, JsonObject p, String me) {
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

	private static JsonElement deleteFavorite(Store s, JsonObject p, String me) {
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

	/** type 1 removes a staff member (staffMobile, else actMobile), any other type adds or changes one by actMobile */
	private static JsonElement saveStaff(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		Map<String, JsonObject> staff = s.collection("staff");
		if ("1".equals(str(p, "type"))) {
			String mobile = str(p, "staffMobile", "actMobile");
			for (Iterator<JsonObject> it = staff.values().iterator(); it.hasNext();) {
				JsonObject rec = it.next();
				if (me.equals(str(rec, "owner")) && mobile != null && mobile.equals(str(rec, "mobile"))) {
					it.remove();
				}
			}
			return success();
		}
		String mobile = str(p, "actMobile");
		if (mobile == null) {
			return error("请填写员工手机号");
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
		copy(p, rec, "job");
		if (str(p, "job") != null) {
			rec.addProperty("post", str(p, "job"));
		}
		rec.addProperty("username", orEmpty(str(rec, "name")));
		return success();
	}

	private static JsonElement staffList(Store s, String me) {
		JsonArray list = new JsonArray();
		for (JsonObject rec : s.collection("staff").values()) {
			if (me != null && me.equals(str(rec, "owner"))) {
				list.add(rec.deepCopy());
			}
		}
		JsonObject o = success();
		o.add("appuserlist", list);
		o.add("list", list.deepCopy());
		o.addProperty("total", list.size());
		return o;
	}

	// ---------------------------------------------------------------- files

	private static JsonElement upload(Store s, String base, StandInServer.Request r) {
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
	private static JsonElement storageAuth(String base, boolean assumeRole) {
		JsonObject cred = new JsonObject();
		cred.addProperty("accessKeyId", "local");
		cred.addProperty("accessKeySecret", "local");
		cred.addProperty("securityToken", "local");
		JsonObject data = new JsonObject();
		data.addProperty("bucket", "hx");
		data.addProperty("url", base + "/hx/");
		data.addProperty("endPoint", base);
		data.add("credentials", cred);
		JsonObject o = success();
		o.add(assumeRole ? "assumeRoleResultVo" : "data", data);
		return o;
	}

	// ---------------------------------------------------------------- everything else

	private static boolean isPayment(String n) {
		return n.equals("apppay") || n.equals("weixin") || n.equals("merchant") || n.endsWith("pay")
				|| n.contains("payorder") || n.contains("wxpay") || n.contains("alipay") || n.contains("recharge")
				|| n.contains("chongzhi");
	}

	private static JsonElement generic(Store s, StandInServer.Request r, String me) {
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
	private static JsonObject findRecord(Map<String, JsonObject> c, JsonObject p) {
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
	private static String related(Store s, String noun) {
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

	private static String suffix(String n, String[] group) {
		for (String g : group) {
			if (n.endsWith(g) && n.length() > g.length()) {
				return g;
			}
		}
		return null;
	}

	private static String prefix(String n, String[] group) {
		for (String g : group) {
			if (n.startsWith(g) && n.length() > g.length()) {
				return g;
			}
		}
		return null;
	}

	private static String noun(String rest) {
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

	private static JsonObject page(int page, int size, int total) {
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

	private static boolean isMeta(String key) {
		for (String m : META) {
			if (m.equals(key)) {
				return true;
			}
		}
		return false;
	}

	private static void copy(JsonObject from, JsonObject to, String... keys) {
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

	private static String first(String... values) {
		for (String v : values) {
			if (v != null && !v.isEmpty()) {
				return v;
			}
		}
		return null;
	}

	private static String orEmpty(String v) {
		return v == null ? "" : v;
	}

	private static Double num(String s) {
		try {
			return s == null ? null : Double.valueOf(s.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static int intOf(String s, int def) {
		Double d = num(s);
		return d == null ? def : d.intValue();
	}

	private static String absolute(String base, String path) {
		if (path.matches("^[a-zA-Z]+://.*")) {
			return path;
		}
		return base + (path.startsWith("/") ? "" : "/") + path;
	}

	private static String now() {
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
