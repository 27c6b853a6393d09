// Part of the stand-in for the app's server (see StandInServer): the answers of finding cars: the home feed, the channels and VIP lists, search, comparison, the shop page, reports and my cars' tools, computed from the store
// in the shapes their screens parse. An endpoint that is not one of these answers null and Endpoints goes on.
// A car detail looked at by a logged-in user is kept as a footprint (a view) of that car; the footprints list and
// the reports count them. A VIP is one as the server knows it: the account's VIP state, or a date not yet passed
// in the three-car VIP list the operator puts on this server; nothing here makes anyone a VIP.
package com.hx.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import static com.hx.server.Endpoints.copy;
import static com.hx.server.Endpoints.error;
import static com.hx.server.Endpoints.first;
import static com.hx.server.Endpoints.inRange;
import static com.hx.server.Endpoints.intOf;
import static com.hx.server.Endpoints.now;
import static com.hx.server.Endpoints.num;
import static com.hx.server.Endpoints.orEmpty;
import static com.hx.server.Endpoints.page;
import static com.hx.server.Endpoints.serialMatches;
import static com.hx.server.Endpoints.set;
import static com.hx.server.Endpoints.str;
import static com.hx.server.Endpoints.success;

class FindEndpoints {

	/** the operator's three-car VIP list (mobile -> expiry), a file put on this server */
	static final String THREE_CAR_VIP = "/resource/android/threeCarVip.txt";
	/** the home feed's car tab: the address its answer names, answered below */
	static final String HOME_CARS = "v2/homePage/recommendCars.json";
	/** cars the home feed's three-car block shows */
	private static final int AI_CARS = 3;
	/** the service tiles of the home feed: list, title, jump type (ActivityJumpUtil) */
	private static final String[][] HOME_SERVICES = {{"carSeviceList", "找车服务", "8"}, {"carSeviceList", "托运服务", "14"},
			{"userServiceList", "电子合同", "18"}, {"userServiceList", "维保查询", "127"}};
	/** the car-type slots of the home feed: title and price range (万) */
	private static final String[][] HOME_PRICE_TYPES = {{"10万以内", "0-10"}, {"10-20万", "10-20"}, {"20-50万", "20-50"},
			{"50万以上", "50-10000"}};
	/** the auto-update's stock buckets (cars in stock at least so many days) and the times each updates at by default */
	private static final String[][] STOCK_TIERS = {{"7", "08:00,12:00,18:00"}, {"15", "09:00,15:00"}, {"30", "10:00"}};
	/** the brands the 4S record check covers, and what one check costs (元) */
	private static final String[][] FOUR_S_BRANDS = {{"1", "大众", "D", "49"}, {"2", "丰田", "F", "39"},
			{"3", "本田", "B", "39"}, {"4", "宝马", "B", "59"}, {"5", "奔驰", "B", "59"}};
	private static final long DAY = 24L * 3600 * 1000;

	static JsonElement answer(Store s, String base, StandInServer.Request r, String me) {
		JsonObject p = r.params;
		String n = r.name;
		if ("cardetail".equals(n)) {
			view(s, str(p, "id", "carId", "carid"), me);
			return null;
		}
		if (r.path.endsWith("homePage/home.json")) {
			return home(s, base, me);
		}
		if (r.path.endsWith(HOME_CARS)) {
			return homeCars(s, p);
		}
		if ("vipcarlist".equals(n)) {
			return vipCars(s, p, me);
		}
		if ("wholesaleexpressdetail".equals(n)) {
			return vipCarDetail(s, p, me);
		}
		if ("recommendvipcars".equals(n)) {
			return recommendVipCars(s);
		}
		if ("searchsuggest".equals(n)) {
			return suggest(s, p);
		}
		if (r.path.endsWith("acquisition/carList.json")) {
			return myBuyingCars(s, p, me);
		}
		if ("carcontrast".equals(n)) {
			return contrast(s, p, me);
		}
		if ("storeindex".equals(n) || "storefilter".equals(n)) {
			return store(s, p, me, "storeindex".equals(n));
		}
		if ("warreport".equals(n)) {
			return report(s, p, me);
		}
		if ("gettimingupdate".equals(n) || "gettimingrecommenddata".equals(n)) {
			return timingUpdate(s, p, me, "gettimingrecommenddata".equals(n));
		}
		if ("timinglist".equals(n)) {
			return timingJobs(s, p, me);
		}
		if ("deltiming".equals(n)) {
			JsonObject o = success();
			o.addProperty("count", s.collection("timingjob").remove(orEmpty(str(p, "id"))) != null ? 1 : 0);
			return o;
		}
		if ("modifyupdatenew".equals(n) || "savetimingrecommendnew".equals(n)) {
			return saveTiming(s, p, me, "savetimingrecommendnew".equals(n));
		}
		if ("updatecarinfo".equals(n)) {
			return updateCar(s, base, p, me);
		}
		if ("settradeprice".equals(n)) {
			return setTradePrice(s, p, me);
		}
		if ("getwxcarlist".equals(n)) {
			return wxCars(s, p);
		}
		if ("search".equals(n)) {
			return search(s, p);
		}
		if ("getqualitycars".equals(n)) {
			return lowPriceCars(s, p);
		}
		if ("selectivecarlist".equals(n)) {
			return selectiveCars(s, p);
		}
		if ("similarcar".equals(n)) {
			return similarCars(s, p, me);
		}
		if ("mycardetail".equals(n)) {
			return myCarDetail(s, p, me);
		}
		if ("get4sbrands".equals(n)) {
			return fourSBrands(s);
		}
		if (r.path.endsWith("fh/QrScan.json")) {
			return checkIn(s, p, me);
		}
		if ("getcompanycars".equals(n)) {
			return companyCars(s, p, me);
		}
		if ("getdata".equals(n)) {
			return dataCentre(s, p, me);
		}
		if ("yingxiaoshuju".equals(n)) {
			return marketing(s, p, me);
		}
		if ("getcompanyinfo".equals(n)) {
			return companyInfo(s, p);
		}
		if ("hisgarage".equals(n)) {
			return hisGarage(s, p);
		}
		if ("psersonalalbum".equals(n)) {
			return album(s, p);
		}
		if ("deal".equals(n)) {
			// the sale as Endpoints keeps it, and the day it was made, which the report counts
			JsonElement a = Endpoints.changeMyCars(s, n, p, me);
			JsonObject car = s.cars.get(orEmpty(str(p, "ids", "id")).split(",")[0].trim());
			if (car != null && "1".equals(str(car, "saleStatus"))) {
				car.addProperty("dealTime", now());
			}
			return a;
		}
		if ("publishcarlist".equals(n) && "1".equals(str(p, "sale"))) {
			// the sold list shows the price each car was sold for where the list reads it (saleStatus)
			JsonObject o = Endpoints.myCars(s, p, me).getAsJsonObject();
			if (o.has("carList")) {
				for (JsonElement e : o.getAsJsonArray("carList")) {
					JsonObject row = e.getAsJsonObject();
					row.addProperty("saleStatus", orEmpty(str(row, "dealMoney")));
				}
			}
			return o;
		}
		return null;
	}

	// ---------------------------------------------------------------- facts of the store

	/** the caller: its appmobile with its token, else its mobile with the token issued to it (the my-cars tools send those) */
	static String who(Store s, JsonObject p, String me) {
		String mobile = str(p, "mobile");
		String token = mobile == null ? null : s.tokens.get(mobile);
		return me != null ? me : token != null && token.equals(str(p, "apptoken", "token")) ? mobile : null;
	}

	/** a VIP as the server knows it: the account's VIP state, or a date not yet passed in the operator's three-car list */
	static boolean isVip(Store s, String mobile) {
		if (mobile == null || !s.users.containsKey(mobile)) {
			return false;
		}
		if ("1".equals(str(s.users.get(mobile), "vipState"))) {
			return true;
		}
		Store.Upload list = s.uploads.get(THREE_CAR_VIP);
		try {
			String until = list == null ? null
					: str(JsonParser.parseString(new String(list.data, StandardCharsets.UTF_8)).getAsJsonObject(), mobile);
			if (until == null) {
				return false;
			}
			String pattern = until.trim().length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
			return new SimpleDateFormat(pattern).parse(until.trim()).getTime() > System.currentTimeMillis();
		} catch (Exception e) {
			return false;
		}
	}

	/** a field the publish form keeps in the car's memo */
	static String memo(JsonObject car, String key) {
		return car.has("memoInfo") && car.get("memoInfo").isJsonObject() ? str(car.getAsJsonObject("memoInfo"), key) : null;
	}

	/** the car's place: its own, else the licence area the form gave, else its seller's */
	static String areaCode(Store s, JsonObject car) {
		return first(str(car, "areaCode"), memo(car, "licenseArea"), str(orNew(s.users.get(str(car, "mobile"))), "areaCode"));
	}

	static String city(Store s, JsonObject car) {
		JsonObject owner = orNew(s.users.get(str(car, "mobile")));
		return orEmpty(first(str(car, "areaName", "areaname", "shortAreaName"), memo(car, "licenseAreaName"),
				str(owner, "city", "areaName")));
	}

	/** a filter's area code holds the car's: a province's code holds its cities' codes */
	static boolean areaMatches(String wanted, String code) {
		wanted = set(wanted);
		return wanted == null || "100000".equals(wanted)
				|| (code != null && code.startsWith(wanted.replaceAll("0+$", "")));
	}

	/** the name of a code the publish form sends (colour, gearbox, emission standard), as the car detail's labels give it */
	static String label(Store s, String kind, String code) {
		JsonObject label = code == null ? null : s.collection("DetailLabels").get(kind + "." + code);
		return label == null ? code : str(label, "name");
	}

	static String tradePrice(JsonObject car) {
		String t = str(car, "tradePrice");
		return t == null || num(t) == null || num(t) <= 0 ? null : t;
	}

	static boolean onSale(JsonObject car) {
		return str(car, "saleStatus") == null || "0".equals(str(car, "saleStatus"));
	}

	/** the cars on sale, newest first */
	static List<JsonObject> onSale(Store s) {
		List<JsonObject> cars = new ArrayList<JsonObject>();
		for (JsonObject car : s.cars.values()) {
			if (onSale(car)) {
				cars.add(0, car);
			}
		}
		return cars;
	}

	static long created(JsonObject car) {
		JsonElement t = car.get("createTime");
		return t != null && t.isJsonPrimitive() && t.getAsJsonPrimitive().isNumber() ? t.getAsLong() : System.currentTimeMillis();
	}

	static int stockDays(JsonObject car) {
		return (int) ((System.currentTimeMillis() - created(car)) / DAY);
	}

	static String company(JsonObject user) {
		return orEmpty(first(str(user, "nickname", "companyName", "company"), str(user, "name")));
	}

	static JsonObject orNew(JsonObject o) {
		return o == null ? new JsonObject() : o;
	}

	/** what the lists show of a car, under the names their beans read (values as text) */
	static JsonObject row(Store s, JsonObject car) {
		JsonObject v = new JsonObject();
		String id = str(car, "id");
		String pic = orEmpty(str(car, "firstSmallPic"));
		String year = first(str(car, "useYear"));
		String trade = orEmpty(tradePrice(car));
		String mile = str(car, "journey") == null ? "" : str(car, "journey") + "万公里";
		String[][] values = {{"id", id}, {"carId", id}, {"old_id", id}, {"title", str(car, "title")},
				{"seriesBrandCarStyle", str(car, "title")}, {"money", str(car, "money")}, {"price", str(car, "money")},
				{"pifaprice", trade}, {"pfprice", trade}, {"pfPrice", trade}, {"tradePrice", trade},
				{"photoAddress", pic}, {"pic", pic}, {"image", pic}, {"firstSmallPic", pic},
				{"mileAge", str(car, "journey")}, {"journey", str(car, "journey")},
				{"mile", mile}, {"mil", mile},
				{"buyDate", year == null ? "" : year + "年"}, {"useDate", year == null ? "" : year + "年"},
				{"usedate", year == null ? "" : year + "年"}, {"location", city(s, car)}, {"cityName", city(s, car)},
				{"area", city(s, car)}, {"areaName", city(s, car)}, {"areaCode", areaCode(s, car)},
				{"standard", label(s, "standard", memo(car, "standard"))}, {"color", label(s, "color", str(car, "color"))},
				{"gear", label(s, "carAuto", str(car, "carAuto"))}, {"carAuto", label(s, "carAuto", str(car, "carAuto"))},
				{"publishDate", str(car, "publishDate")},
				{"describe", str(car, "describle")}, {"des", str(car, "description")},
				{"information", str(car, "description")}, {"kuCubDay", String.valueOf(stockDays(car))}};
		for (String[] value : values) {
			v.addProperty(value[0], orEmpty(value[1]));
		}
		return v;
	}

	/** a car in the CarModel shape: as stored, with what the CarModel lists show (price in 万 as a number, place, mileage) */
	static JsonObject carModel(Store s, JsonObject car) {
		JsonObject c = car.deepCopy();
		JsonObject v = row(s, car);
		for (String key : new String[] {"price", "location", "mileAge", "standard", "pifaprice", "pfprice", "photoAddress",
				"buyDate", "seriesBrandCarStyle", "color", "carAuto"}) {
			c.add(key, v.get(key));
		}
		c.addProperty("shortAreaName", city(s, car));
		c.addProperty("areaname", city(s, car));
		return c;
	}

	/** the rows of one page (from 1) */
	static JsonArray rows(Store s, List<JsonObject> cars, int page, int size) {
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * size; i >= 0 && i < cars.size() && i < page * size; i++) {
			list.add(row(s, cars.get(i)));
		}
		return list;
	}

	static int pageOf(JsonObject p) {
		return Math.max(1, intOf(str(p, "currPage", "currpage", "pageNum"), 1));
	}

	static int sizeOf(JsonObject p, int def) {
		return intOf(str(p, "pageSize", "pagesize"), def);
	}

	// ---------------------------------------------------------------- footprints

	/** a logged-in user looked at a car: a footprint of the viewer and a view the car's seller counts */
	static void view(Store s, String carId, String me) {
		if (me == null || carId == null || !s.cars.containsKey(carId)) {
			return;
		}
		JsonObject v = new JsonObject();
		v.addProperty("id", s.newId());
		v.addProperty("carId", carId);
		v.addProperty("owner", me);
		v.addProperty("createTime", now());
		s.collection("view").put(str(v, "id"), v);
	}

	/** the cars a user looked at, the latest first, each once, with the time of the latest look */
	static List<JsonObject> footprints(Store s, String me) {
		List<JsonObject> views = new ArrayList<JsonObject>(s.collection("view").values());
		LinkedHashSet<String> seen = new LinkedHashSet<String>();
		List<JsonObject> latest = new ArrayList<JsonObject>();
		for (int i = views.size() - 1; i >= 0; i--) {
			JsonObject v = views.get(i);
			if (me.equals(str(v, "owner")) && s.cars.containsKey(str(v, "carId")) && seen.add(str(v, "carId"))) {
				latest.add(v);
			}
		}
		return latest;
	}

	// ---------------------------------------------------------------- home feed

	/** tab 1: the three newest cars on sale (only when there are three), the car tab, price slots counting the cars on sale, and the service tiles */
	static JsonElement home(Store s, String base, String me) {
		List<JsonObject> cars = onSale(s);
		JsonObject o = success();
		JsonObject ai = new JsonObject();
		JsonArray aiCars = new JsonArray();
		for (int i = 0; cars.size() >= AI_CARS && i < AI_CARS; i++) {
			JsonObject c = new JsonObject();
			c.addProperty("image", orEmpty(str(cars.get(i), "firstSmallPic")));
			c.addProperty("price", orEmpty(str(cars.get(i), "money")));
			c.addProperty("title", orEmpty(str(cars.get(i), "title")));
			aiCars.add(c);
		}
		ai.add("carList", aiCars);
		ai.addProperty("icon", "");
		ai.addProperty("noticeid", "8");
		ai.addProperty("loginSate", "0");
		ai.addProperty("vipSate", "0");
		o.add("aifindCar", ai);
		JsonArray types = new JsonArray();
		for (String[] type : HOME_PRICE_TYPES) {
			int count = 0;
			for (JsonObject car : cars) {
				count += inRange(type[1], num(str(car, "money"))) ? 1 : 0;
			}
			JsonObject t = new JsonObject();
			t.addProperty("title", type[0]);
			t.addProperty("des", count + "辆在售");
			t.addProperty("carIcon", "");
			types.add(t);
		}
		o.add("carTypeFindList", types);
		for (String list : new String[] {"carSeviceList", "userServiceList"}) {
			JsonArray tiles = new JsonArray();
			for (String[] service : HOME_SERVICES) {
				if (service[0].equals(list)) {
					JsonObject t = new JsonObject();
					t.addProperty("title", service[1]);
					t.addProperty("noticeid", service[2]);
					t.addProperty("icon", base + "/resource/home/" + service[2] + ".png");
					t.addProperty("loginSate", "1");
					t.addProperty("vipSate", "0");
					tiles.add(t);
				}
			}
			o.add(list, tiles);
		}
		JsonArray tabs = new JsonArray();
		JsonObject tab = new JsonObject();
		tab.addProperty("title", "推荐");
		tab.addProperty("styleType", "2");
		tab.addProperty("url", HOME_CARS);
		tab.add("parameter", new JsonArray());
		tabs.add(tab);
		o.add("recommendedList", tabs);
		return o;
	}

	/** the home feed's car tab: the cars on sale, newest first, each opening its detail (jump 123) */
	static JsonElement homeCars(Store s, JsonObject p) {
		JsonArray list = rows(s, onSale(s), pageOf(p), sizeOf(p, 20));
		for (JsonElement e : list) {
			JsonObject c = e.getAsJsonObject();
			c.addProperty("price", c.get("money").getAsString().isEmpty() ? "面议" : c.get("money").getAsString() + "万");
			c.addProperty("noticeid", "123");
			c.addProperty("messageid", c.get("id").getAsString());
		}
		JsonObject o = success();
		o.add("carList", list);
		return o;
	}

	// ---------------------------------------------------------------- VIP cars (tab 4)

	/**
	 * the cars on sale with a trade price, filtered as the VIP list's screens send (keyword, brands as serial, area,
	 * priceInterval in 万 on the trade price, year as an age range, mileage, the dealer), ordered by price (order 1
	 * up, 2 down) or newest first; the trade price is shown to a VIP only, others see the retail price
	 */
	static JsonElement vipCars(Store s, JsonObject p, String me) {
		boolean vip = isVip(s, me);
		List<JsonObject> found = new ArrayList<JsonObject>();
		int year = Calendar.getInstance().get(Calendar.YEAR);
		String keyword = set(str(p, "keyword"));
		String serial = set(str(p, "serial"));
		String dealer = set(str(p, "filterMobile"));
		for (JsonObject car : onSale(s)) {
			Double age = num(str(car, "useYear")) == null ? null : year - num(str(car, "useYear"));
			if (tradePrice(car) == null || (keyword != null && !orEmpty(str(car, "title")).contains(keyword))
					|| (serial != null && !serialMatches(serial, car)) || !areaMatches(str(p, "areaCode"), areaCode(s, car))
					|| !inRange(set(str(p, "priceInterval")), num(tradePrice(car))) || !inRange(set(str(p, "year")), age)
					|| !inRange(set(str(p, "mileage")), num(str(car, "journey")))
					|| (dealer != null && !dealer.equals(str(car, "mobile")))) {
				continue;
			}
			found.add(car);
		}
		final int order = intOf(str(p, "order"), 0);
		if (order == 1 || order == 2) {
			Collections.sort(found, new Comparator<JsonObject>() {
				@Override
				public int compare(JsonObject a, JsonObject b) {
					int up = Double.compare(num(tradePrice(a)), num(tradePrice(b)));
					return order == 1 ? up : -up;
				}
			});
		}
		JsonArray list = rows(s, found, pageOf(p), sizeOf(p, 20));
		for (JsonElement e : list) {
			JsonObject c = e.getAsJsonObject();
			if (vip) {
				c.add("price", c.get("pifaprice"));
			} else {
				c.addProperty("pifaprice", "");
			}
			c.addProperty("filteDataType", "99");
			c.addProperty("state", "1");
		}
		JsonObject o = success();
		o.add("carList", list);
		o.addProperty("total", found.size());
		o.add("page", page(pageOf(p), sizeOf(p, 20), found.size()));
		return o;
	}

	/**
	 * a car of the VIP list as its page reads it (PiFaZhengheDetailAct): year, title, mileage, place, photos, the
	 * trade price (to a VIP only), description and seller, and the seller's other cars with a trade price
	 */
	static JsonElement vipCarDetail(Store s, JsonObject p, String me) {
		JsonObject car = s.cars.get(orEmpty(str(p, "id")));
		if (car == null || tradePrice(car) == null) {
			return error("车源不存在");
		}
		JsonObject owner = orNew(s.users.get(str(car, "mobile")));
		JsonObject w = new JsonObject();
		StringBuilder photos = new StringBuilder();
		for (JsonElement pic : car.has("bigPicList") ? car.getAsJsonArray("bigPicList") : new JsonArray()) {
			photos.append(photos.length() > 0 ? "," : "").append(pic.getAsString());
		}
		String[][] values = {{"id", str(car, "id")}, {"useDate", str(car, "useYear")}, {"brandName1", str(car, "title")},
				{"mileage", str(car, "journey")}, {"pfPrice", isVip(s, me) ? tradePrice(car) : null},
				{"carPhoto", photos.toString()}, {"areaName", city(s, car)},
				{"createTime", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(created(car)))},// read by new Date(String)
				{"description", str(car, "describle")}, {"userPhoto", str(owner, "photo")}, {"showPhone", str(car, "mobile")}};
		for (String[] value : values) {
			if (value[1] != null) {
				w.addProperty(value[0], value[1]);
			}
		}
		JsonArray others = new JsonArray();
		for (JsonObject other : onSale(s)) {
			if (other != car && tradePrice(other) != null && str(car, "mobile").equals(str(other, "mobile"))) {
				JsonObject r = new JsonObject();
				copy(row(s, other), r, "id", "title", "money", "firstSmallPic", "areaName");
				others.add(r);
			}
		}
		JsonObject o = success();
		o.add("wholesaleExpress", w);
		o.add("recomendcars", others);
		return o;
	}

	/** what the VIP pages show to make the VIP worth it: the newest cars with a trade price, at their retail price */
	static JsonElement recommendVipCars(Store s) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject car : onSale(s)) {
			if (tradePrice(car) != null) {
				found.add(car);
			}
		}
		JsonObject o = success();
		o.add("carList", rows(s, found, 1, 6));
		return o;
	}

	// ---------------------------------------------------------------- search

	/** the titles of the cars on sale that hold the typed words, each once */
	static JsonElement suggest(Store s, JsonObject p) {
		String keyword = orEmpty(str(p, "keyword")).trim();
		LinkedHashSet<String> titles = new LinkedHashSet<String>();
		for (JsonObject car : onSale(s)) {
			String title = orEmpty(str(car, "title")).replaceAll("[\",]", " ").trim();
			if (!keyword.isEmpty() && !title.isEmpty() && title.toLowerCase().contains(keyword.toLowerCase())) {
				titles.add(title);
			}
		}
		JsonArray list = new JsonArray();
		for (String title : titles) {
			list.add(title);
		}
		JsonObject o = success();
		o.add("resList", list);
		return o;
	}

	// ---------------------------------------------------------------- the buyer's cars (favourites, footprints)

	/**
	 * the caller's cars of interest (NewFinsActivity, the comparison's candidates): type 1 the favourites, 0 the
	 * footprints, 3 the cars asked about (a price-cut notice or a follow, saverequire 8 and 35), 2 the cars of the
	 * subscribed brands, none all favourites and footprints; newest first, paged from 1
	 */
	static JsonElement myBuyingCars(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		String type = orEmpty(str(p, "type"));
		List<String[]> picked = new ArrayList<String[]>();// car id, when
		LinkedHashSet<String> ids = new LinkedHashSet<String>();
		if ("1".equals(type) || type.isEmpty()) {
			List<String> favorites = new ArrayList<String>(s.favoritesOf(me));
			for (int i = favorites.size() - 1; i >= 0; i--) {
				picked.add(new String[] {favorites.get(i), ""});
			}
		}
		if ("0".equals(type) || type.isEmpty()) {
			for (JsonObject v : footprints(s, me)) {
				picked.add(new String[] {str(v, "carId"), str(v, "createTime").substring(0, 10)});
			}
		}
		if ("3".equals(type)) {
			List<JsonObject> asked = new ArrayList<JsonObject>(s.collection("require").values());
			for (int i = asked.size() - 1; i >= 0; i--) {
				JsonObject rec = asked.get(i);
				if (me.equals(str(rec, "owner")) && ("8".equals(str(rec, "type")) || "35".equals(str(rec, "type")))) {
					picked.add(new String[] {str(rec, "carId"), orEmpty(str(rec, "createTime")).replaceAll(" .*", "")});
				}
			}
		}
		if ("2".equals(type)) {
			for (JsonObject sub : s.collection("appsearch").values()) {
				for (JsonObject car : onSale(s)) {
					if (me.equals(str(sub, "owner")) && Endpoints.brandMatches(str(sub, "brand"), car)) {
						picked.add(new String[] {str(car, "id"), orEmpty(str(car, "publishDate")).replaceAll(" .*", "")});
					}
				}
			}
		}
		List<JsonObject> cars = new ArrayList<JsonObject>();
		List<String> times = new ArrayList<String>();
		for (String[] pick : picked) {
			if (pick[0] != null && s.cars.containsKey(pick[0]) && ids.add(pick[0])) {
				cars.add(s.cars.get(pick[0]));
				times.add(pick[1]);
			}
		}
		int page = pageOf(p), size = sizeOf(p, 20);
		JsonArray list = rows(s, cars, page, size);
		for (int i = 0; i < list.size(); i++) {
			JsonObject c = list.get(i).getAsJsonObject();
			c.addProperty("createTime", times.get((page - 1) * size + i));
		}
		JsonObject o = success();
		o.add("carList", list);
		return o;
	}

	// ---------------------------------------------------------------- comparison

	/**
	 * the cars named in carids (one: its configuration page, two: the comparison), each as stored: the header
	 * (carList) and the rows of both, the trade price for a VIP only. carDetailConfs is text holding the
	 * groups: [{"group":[{"row":["car 1","car 2"]}]}]
	 */
	static JsonElement contrast(Store s, JsonObject p, String me) {
		List<JsonObject> cars = new ArrayList<JsonObject>();
		for (String id : orEmpty(str(p, "carids", "carIds", "ids")).split(",")) {
			if (s.cars.containsKey(id.trim())) {
				cars.add(s.cars.get(id.trim()));
			}
		}
		if (cars.isEmpty()) {
			return error("车源不存在");
		}
		boolean vip = isVip(s, me);
		JsonArray header = new JsonArray();
		String[][] names = {{"二手车报价", "price"}, {"批发价", "trade"}, {"上牌时间", "usedate"}, {"表显里程", "mile"},
				{"排放标准", "standard"}, {"车身颜色", "color"}, {"变速箱", "carAuto"}, {"所在地", "location"},
				{"库存天数", "kuCubDay"}};
		JsonArray rows = new JsonArray();
		for (String[] name : names) {
			JsonArray values = new JsonArray();
			for (JsonObject car : cars) {
				JsonObject r = row(s, car);
				String value = "price".equals(name[1]) ? (r.get("money").getAsString().isEmpty() ? "面议" : r.get("money").getAsString() + "万")
						: "trade".equals(name[1]) ? (vip && tradePrice(car) != null ? tradePrice(car) + "万" : "")
						: "kuCubDay".equals(name[1]) ? r.get(name[1]).getAsString() + "天" : r.get(name[1]).getAsString();
				values.add(value.replaceAll("[\"\\\\]", ""));
			}
			JsonObject one = new JsonObject();
			one.add(name[0], values);
			rows.add(one);
		}
		for (JsonObject car : cars) {
			JsonObject h = new JsonObject();
			h.addProperty("title", orEmpty(str(car, "title")));
			h.addProperty("pic", orEmpty(str(car, "firstSmallPic")));
			h.addProperty("userPhone", orEmpty(str(car, "mobile")));
			header.add(h);
		}
		JsonObject group = new JsonObject();
		group.add("基本信息", rows);
		JsonArray groups = new JsonArray();
		groups.add(group);
		JsonObject o = success();
		o.add("carList", header);
		o.addProperty("carDetailConfs", groups.toString());
		return o;
	}

	// ---------------------------------------------------------------- shop page

	/**
	 * a dealer's shop (loginName): storeIndex its header (store, user, followers) and its newest cars on sale,
	 * storeFilter its cars on sale filtered (keyword, serial, priceInterval, year; pifa 1 those with a trade price)
	 */
	static JsonElement store(Store s, JsonObject p, String me, boolean index) {
		String login = set(str(p, "loginName"));
		String dealer = login == null ? null : Endpoints.first(s.loginNames.get(login.toLowerCase()), s.users.containsKey(login) ? login : null);
		JsonObject user = dealer == null ? null : s.users.get(dealer);
		if (user == null) {
			return error("店铺不存在");
		}
		int year = Calendar.getInstance().get(Calendar.YEAR);
		List<JsonObject> cars = new ArrayList<JsonObject>();
		for (JsonObject car : onSale(s)) {
			Double age = num(str(car, "useYear")) == null ? null : year - num(str(car, "useYear"));
			if (dealer.equals(str(car, "mobile")) && (index || ((set(str(p, "keyword")) == null
					|| orEmpty(str(car, "title")).contains(str(p, "keyword")))
					&& (set(str(p, "serial")) == null || serialMatches(str(p, "serial"), car))
					&& inRange(set(str(p, "priceInterval")), num(str(car, "money"))) && inRange(set(str(p, "year")), age)
					&& (!"1".equals(str(p, "pifa")) || tradePrice(car) != null)))) {
				cars.add(car);
			}
		}
		JsonObject o = success();
		o.add("carlist", rows(s, cars, pageOf(p), sizeOf(p, 25)));
		if (index) {
			JsonObject shop = new JsonObject();
			shop.addProperty("oname", str(user, "loginname"));
			JsonArray pics = new JsonArray();
			if (str(user, "companyPic") != null) {
				pics.add(str(user, "companyPic"));
			}
			shop.addProperty("pictures", pics.toString());
			o.add("store", shop);
			JsonObject u = new JsonObject();
			u.addProperty("company", company(user));
			u.addProperty("credit", "0");
			u.addProperty("photo", orEmpty(str(user, "photo")));
			u.addProperty("mobile", dealer);
			o.add("user", u);
			int followers = 0;
			for (LinkedHashSet<String> dealers : s.favoriteDealers.values()) {
				followers += dealers.contains(str(user, "id")) ? 1 : 0;
			}
			o.addProperty("followNum", followers);
			o.addProperty("followState", me != null && s.favoriteDealersOf(me).contains(str(user, "id")) ? "1" : "0");
			o.add("searchCondition", new JsonArray());
		}
		return o;
	}

	// ---------------------------------------------------------------- a dealer's page (NewPersonInfoActivity)

	/**
	 * the company of a dealer (userB: his phone or user id, loginName: his login name or phone, id: his user id): user in
	 * the UserModel keys its readers use, business his main business (主营)
	 */
	static JsonElement companyInfo(Store s, JsonObject p) {
		String who = orEmpty(first(str(p, "userB"), s.loginNames.get(orEmpty(str(p, "loginName")).toLowerCase()),
				str(p, "loginName"), str(p, "id")));
		JsonObject user = s.users.containsKey(who) ? s.users.get(who) : Endpoints.userById(s, who);
		if (user == null) {
			return error("该车商未开通");
		}
		JsonObject u = new JsonObject();
		u.addProperty("id", str(user, "id"));
		u.addProperty("mobliePhone", str(user, "mobile"));
		u.addProperty("tellPhone", first(str(user, "tellPhone"), str(user, "mobile")));
		u.addProperty("userName", first(str(user, "userName"), str(user, "name")));
		u.addProperty("loginname", str(user, "loginname"));
		u.addProperty("companyName", company(user));
		u.addProperty("companyAddress", orEmpty(str(user, "companyAddress")));
		u.addProperty("companyPic", orEmpty(str(user, "companyPic")));
		u.addProperty("headPic", orEmpty(str(user, "photo")));
		u.addProperty("areaName", orEmpty(str(user, "city", "areaName")));
		u.addProperty("creditValue", intOf(str(user, "creditValue"), 0));
		u.addProperty("vipState", orEmpty(str(user, "vipState")));
		u.addProperty("verifyState", orEmpty(str(user, "verifyState")));
		JsonObject o = success();
		o.add("user", u);
		o.addProperty("business", orEmpty(str(user, "mainsalebrand")));
		return o;
	}

	/**
	 * a dealer's cars as his page lists them (appmobile: the dealer), newest first in the CarModel shape: state 0 on
	 * sale, 1 expired (sold or taken off sale), 2 on sale at a trade price (批发), with the three counts as numbers
	 */
	static JsonElement hisGarage(Store s, JsonObject p) {
		String dealer = orEmpty(str(p, "appmobile"));
		List<JsonObject> sale = new ArrayList<JsonObject>(), expired = new ArrayList<JsonObject>(),
				trade = new ArrayList<JsonObject>();
		for (JsonObject car : s.cars.values()) {
			if (dealer.equals(str(car, "mobile"))) {
				(onSale(car) ? sale : expired).add(0, car);
				if (onSale(car) && tradePrice(car) != null) {
					trade.add(0, car);
				}
			}
		}
		List<JsonObject> found = "1".equals(str(p, "state")) ? expired : "2".equals(str(p, "state")) ? trade : sale;
		int page = pageOf(p), size = sizeOf(p, 25);
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
			list.add(carModel(s, found.get(i)));
		}
		JsonObject o = success();
		o.add("carlist", list);
		o.addProperty("carlistsize", sale.size());
		o.addProperty("carlistsize2", expired.size());
		o.addProperty("carlistsize3", trade.size());
		return o;
	}

	/** a user's topics of the car friends' circle, newest first */
	static List<JsonObject> topicsOf(Store s, String mobile) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject rec : s.collection("topic").values()) {
			if (mobile != null && mobile.equals(str(rec, "owner"))) {
				found.add(0, rec);
			}
		}
		return found;
	}

	/**
	 * a user's album (HisCarCircleActivity; appmobile: the user): his name, company and photo, his topics (paged from
	 * 1, createTime in ms, the pictures as one text split by commas) and his wholesale offers (快车道)
	 */
	static JsonElement album(Store s, JsonObject p) {
		JsonObject user = s.users.get(orEmpty(str(p, "appmobile")));
		if (user == null) {
			return error("用户不存在");
		}
		List<JsonObject> topics = topicsOf(s, str(user, "mobile"));
		int page = pageOf(p), size = sizeOf(p, 25);
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * size; i < topics.size() && i < page * size; i++) {
			JsonObject rec = topics.get(i);
			JsonObject t = new JsonObject();
			t.addProperty("id", str(rec, "id"));
			t.addProperty("type", intOf(str(rec, "type"), 0));
			t.addProperty("title", orEmpty(str(rec, "title")));
			t.addProperty("content", orEmpty(str(rec, "content")));
			t.addProperty("pics", orEmpty(str(rec, "pics")));
			t.addProperty("createTime", rec.get("created").getAsLong());
			copy(rec, t, "url");// a shared car (车分享): the link card's address and its car
			t.addProperty("cfxcarid", orEmpty(str(rec, "carId")));
			list.add(t);
		}
		JsonObject offers = new JsonObject();
		offers.addProperty("filterMobile", str(user, "mobile"));
		JsonObject o = success();
		o.addProperty("name", orEmpty(str(user, "name")));
		o.addProperty("companyname", company(user));
		o.addProperty("photo", orEmpty(str(user, "photo")));
		o.addProperty("total", topics.size());
		o.add("topiclist", list);
		o.add("wholesaleExpressCarList", Endpoints.wholesaleList(s, offers).getAsJsonObject().get("resultList"));
		return o;
	}

	// ---------------------------------------------------------------- the dealer's report and tools

	/** the dealer's day (sign today or Yesterday) counted from the store, and how it changed from the day before */
	static JsonElement report(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		Calendar day = Calendar.getInstance();
		if ("Yesterday".equals(str(p, "sign"))) {
			day.add(Calendar.DATE, -1);
		}
		int[] today = dayCounts(s, me, day.getTime());
		day.add(Calendar.DATE, -1);
		int[] before = dayCounts(s, me, day.getTime());
		int onSale = 0;
		for (JsonObject car : s.cars.values()) {
			onSale += me.equals(str(car, "mobile")) && onSale(car) ? 1 : 0;
		}
		JsonObject o = success();
		String[] names = {"newRequire", "requireCount", "soldCar", "newIncreaseCar", "pv", "bgdhb"};
		String[] changes = {"requirehb", null, "soldCarhb", "newIncreaseCarhb", "pvhb", null};
		for (int i = 0; i < names.length; i++) {
			o.addProperty(names[i], String.valueOf(today[i]));
			if (changes[i] != null) {
				o.addProperty(changes[i], String.valueOf(today[i] - before[i]));
			}
		}
		o.addProperty("onSaleCar", String.valueOf(onSale));
		o.addProperty("zhxjCar", "0");// the stand-in takes no car off sale by itself
		o.addProperty("updatetime", now().substring(11, 16));
		JsonObject u = new JsonObject();
		u.addProperty("company", company(s.users.get(me)));
		u.addProperty("photo", orEmpty(str(s.users.get(me), "photo")));
		o.add("user", u);
		return o;
	}

	/** one day of the dealer's: new clues, those not followed up, cars sold, cars published, views, viewers */
	static int[] dayCounts(Store s, String me, Date day) {
		String d = new SimpleDateFormat("yyyy-MM-dd").format(day);
		int[] c = new int[6];
		for (JsonObject rec : s.collection("require").values()) {
			if (Endpoints.clueOf(s, str(rec, "id"), me) != null && orEmpty(str(rec, "createTime")).startsWith(d)) {
				c[0]++;
				c[1] += str(rec, "clstate") == null ? 1 : 0;
			}
		}
		for (JsonObject car : s.cars.values()) {
			if (me.equals(str(car, "mobile"))) {
				c[2] += orEmpty(str(car, "dealTime")).startsWith(d) && "1".equals(str(car, "saleStatus")) ? 1 : 0;
				c[3] += orEmpty(str(car, "publishDate")).startsWith(d) ? 1 : 0;
			}
		}
		LinkedHashSet<String> viewers = new LinkedHashSet<String>();
		for (JsonObject v : s.collection("view").values()) {
			JsonObject car = s.cars.get(str(v, "carId"));
			if (car != null && me.equals(str(car, "mobile")) && !me.equals(str(v, "owner"))
					&& orEmpty(str(v, "createTime")).startsWith(d)) {
				c[4]++;
				viewers.add(str(v, "owner"));
			}
		}
		c[5] = viewers.size();
		return c;
	}

	/** the seeded tiers of the auto-update: stock days and default times (data the server is configured with) */
	static Map<String, JsonObject> stockTiers(Store s) {
		Map<String, JsonObject> tiers = s.collection("stocktier");
		if (tiers.isEmpty()) {
			for (String[] tier : STOCK_TIERS) {
				JsonObject t = new JsonObject();
				t.addProperty("days", tier[0]);
				t.addProperty("times", tier[1]);
				tiers.put(tier[0], t);
			}
		}
		return tiers;
	}

	/**
	 * 自动刷新 (my cars' auto-update, or with recommend its auto-recommendation): the caller's kept settings (list,
	 * a record a time as UpdateModel reads it), its cars on sale by stock bucket
	 * (kcCarCountMap, cars in stock at least so many days) with each bucket's default times (defaultUpdateTime,
	 * in the same order), all its cars on sale (carCount), and whether it is a VIP
	 */
	static JsonElement timingUpdate(Store s, JsonObject p, String me, boolean recommend) {
		String who = who(s, p, me);
		if (who == null) {
			return error("请先登录");
		}
		List<JsonObject> mine = new ArrayList<JsonObject>();
		for (JsonObject car : s.cars.values()) {
			if (who.equals(str(car, "mobile")) && onSale(car)) {
				mine.add(car);
			}
		}
		JsonArray buckets = new JsonArray();
		JsonArray times = new JsonArray();
		for (JsonObject tier : stockTiers(s).values()) {
			int count = 0;
			for (JsonObject car : mine) {
				count += stockDays(car) >= intOf(str(tier, "days"), 0) ? 1 : 0;
			}
			JsonObject b = new JsonObject();
			b.addProperty("days", str(tier, "days"));
			b.addProperty("carNum", String.valueOf(count));
			buckets.add(b);
			JsonObject t = new JsonObject();
			t.addProperty("days", str(tier, "days"));
			t.addProperty("times", str(tier, "times"));
			times.add(t);
		}
		JsonArray saved = new JsonArray();
		for (JsonObject rec : s.collection(recommend ? "timingrecommend" : "timingupdate").values()) {
			if (who.equals(str(rec, "owner"))) {
				saved.add(rec.deepCopy());
			}
		}
		JsonObject o = success();
		o.addProperty("vipstate", isVip(s, who) ? "1" : "0");
		o.add("list", saved);
		o.add("kcCarCountMap", buckets);
		o.add("defaultUpdateTime", times);
		// a VIP's title ends in what the package gives, the last eight characters, which the window colours
		o.addProperty("title", (recommend ? "每天推荐：" : "每天更新：")
				+ (isVip(s, who) ? "VIP免费" + (recommend ? "推荐" : "更新") + "全部车源" : ""));
		o.addProperty("carCount", mine.size());
		return o;
	}

	/**
	 * 定时任务 (NewDefineControlActivity): a page of the caller's timed jobs that addtimingjob kept, newest first,
	 * under carTimingJobs as TimingModel reads them: the cars and the weekdays as bracketed lists ("[12,34]", "[1,3]")
	 */
	static JsonElement timingJobs(Store s, JsonObject p, String me) {
		String who = who(s, p, me);
		if (who == null) {
			return error("请先登录");
		}
		List<JsonObject> mine = new ArrayList<JsonObject>();
		for (JsonObject rec : s.collection("timingjob").values()) {
			if (who.equals(str(rec, "owner"))) {
				JsonObject job = rec.deepCopy();
				job.addProperty("carIds", "[" + orEmpty(str(rec, "carids")).replaceAll(",$", "") + "]");
				job.addProperty("weekDay", "[" + orEmpty(str(rec, "weekDay")) + "]");
				mine.add(0, job);
			}
		}
		int size = intOf(str(p, "pageSize"), 25);
		int page = Math.max(1, intOf(str(p, "currPage"), 1));
		JsonArray jobs = new JsonArray();
		for (int i = (page - 1) * size; i < mine.size() && i < page * size; i++) {
			jobs.add(mine.get(i));
		}
		JsonObject o = success();
		o.add("carTimingJobs", jobs);
		o.addProperty("total", mine.size());
		return o;
	}

	/** 华币 a day of the auto-update costs per car and time, and of the auto-recommendation */
	private static final int TIMING_UPDATE_PRICE = 2, TIMING_RECOMMEND_PRICE = 10;

	/**
	 * the caller's auto-update (or auto-recommendation) settings: the times of a day (updatetime), on 0 or off 1
	 * (updateswitch), the cars (remark 4_days: those in stock so long; else carnum of those on sale, 1000 all).
	 * Switching off and a VIP's settings are kept, a record a time; anyone else pays 华币 a day per car and time,
	 * which the balance only a payment fills (0 here) doesn't cover: the settings wait in an unpaid order
	 */
	static JsonElement saveTiming(Store s, JsonObject p, String me, boolean recommend) {
		String who = who(s, p, me);
		if (who == null) {
			return error("请先登录");
		}
		String[] times = orEmpty(str(p, "updatetime")).split(",");
		String remark = str(p, "remark");
		int days = remark != null && remark.startsWith("4_") ? intOf(remark.substring(2), 0) : -1;
		int onSale = 0, inStock = 0;
		for (JsonObject car : s.cars.values()) {
			if (who.equals(str(car, "mobile")) && onSale(car)) {
				onSale++;
				inStock += stockDays(car) >= days ? 1 : 0;
			}
		}
		int carnum = intOf(str(p, "carnum"), 1000);
		int cars = days >= 0 ? inStock : carnum >= 1000 ? onSale : Math.min(carnum, onSale);
		int cost = cars * times.length * (recommend ? TIMING_RECOMMEND_PRICE : TIMING_UPDATE_PRICE);
		String on = "1".equals(str(p, "updateswitch")) ? "1" : "0";
		if ("0".equals(on) && cost > 0 && !isVip(s, who)) {
			JsonObject order = BillingEndpoints.order(s, who, recommend ? "timingrecommend" : "modifyupdate", cost);
			copy(p, order, "updatetime", "updateswitch", "carnum", "remark", "carids");
			return BillingEndpoints.orderAnswer(order, "recharge");
		}
		Map<String, JsonObject> kept = s.collection(recommend ? "timingrecommend" : "timingupdate");
		for (JsonObject rec : new ArrayList<JsonObject>(kept.values())) {
			if (who.equals(str(rec, "owner"))) {
				kept.remove(str(rec, "id"));
			}
		}
		for (String time : times) {
			JsonObject rec = new JsonObject();
			rec.addProperty("id", s.newId());
			rec.addProperty("owner", who);
			rec.addProperty("updatetime", time.trim());
			rec.addProperty("updateSwitch", on);
			rec.addProperty("carNum", orEmpty(str(p, "carnum")));
			rec.addProperty("carids", orEmpty(str(p, "carids")));
			rec.addProperty("remarks", orEmpty(remark));
			kept.put(str(rec, "id"), rec);
		}
		return success();
	}

	/** a change of one of the caller's cars (prices, vin, pictures, video) kept as the publish form keeps them */
	static JsonElement updateCar(Store s, String base, JsonObject p, String me) {
		JsonObject car = s.cars.get(orEmpty(str(p, "id", "carId", "carid")));
		if (me == null || car == null || !me.equals(str(car, "mobile"))) {
			return error("车源不存在");
		}
		if (p.has("money") && num(str(p, "money")) == null) {
			return error("请输入正确的零售价");
		}
		JsonElement a = Endpoints.saveCar(s, base, p, me);
		if (p.has("tradePrice")) {
			trade(car, str(p, "tradePrice"));
		}
		return a;
	}

	/** the trade price of one of the caller's cars; 0 takes it away */
	static JsonElement setTradePrice(Store s, JsonObject p, String me) {
		JsonObject car = s.cars.get(orEmpty(str(p, "id", "carId", "carid")));
		if (me == null || car == null || !me.equals(str(car, "mobile"))) {
			return error("车源不存在");
		}
		if (num(str(p, "price")) == null) {
			return error("请输入正确的批发价");
		}
		trade(car, str(p, "price"));
		return success();
	}

	static void trade(JsonObject car, String price) {
		String t = num(price) == null || num(price) <= 0 ? "" : price;
		for (String key : new String[] {"tradePrice", "pifaprice"}) {
			car.addProperty(key, t);
		}
		if (car.has("memoInfo") && car.get("memoInfo").isJsonObject()) {
			car.getAsJsonObject("memoInfo").addProperty("tradePrice", t);
		}
	}

	// ---------------------------------------------------------------- channels

	/**
	 * the wholesale cars of the car circle (KuaiCheFragment, PersonalPyqCarListActivity): the wholesale list with its
	 * filters (a dealer by filterMobile or userId), paged by pageDTO from 0, as data.records
	 */
	static JsonElement wxCars(Store s, JsonObject p) {
		JsonObject q = p.deepCopy();
		JsonObject dto = p.has("pageDTO") && p.get("pageDTO").isJsonObject() ? p.getAsJsonObject("pageDTO") : new JsonObject();
		q.addProperty("pageSize", intOf(str(dto, "pageSize"), 25));
		q.addProperty("pageNum", intOf(str(dto, "currentPage"), 0) + 1);
		JsonObject user = str(p, "userId") == null ? null : Endpoints.userById(s, str(p, "userId"));
		if (user != null) {
			q.addProperty("filterMobile", str(user, "mobile"));
		}
		JsonObject list = Endpoints.wholesaleList(s, q).getAsJsonObject();
		for (JsonElement e : list.getAsJsonArray("resultList")) {
			JsonObject rec = e.getAsJsonObject();
			rec.addProperty("areaName", Endpoints.placeName(orEmpty(str(rec, "areaCode"))));
			rec.addProperty("compayName", company(orNew(s.users.get(str(rec, "userId")))));
			int synced = 0;
			for (JsonObject other : s.collection("wholesale").values()) {
				synced += str(rec, "userId").equals(str(other, "owner")) ? 1 : 0;
			}
			rec.addProperty("userWxCarCount", String.valueOf(synced));
		}
		JsonObject data = new JsonObject();
		data.add("records", list.get("resultList"));
		data.add("total", list.get("total"));
		JsonObject o = success();
		o.add("data", data);
		return o;
	}

	/**
	 * the cars on sale in the CarModel shape (carList, page from 1): parameters sameCompany the other cars of the
	 * seller of car id, else the cars the filters of Endpoints.filterCars find
	 */
	static JsonElement search(Store s, JsonObject p) {
		JsonObject of = "sameCompany".equals(str(p, "parameters")) ? s.cars.get(orEmpty(str(p, "id"))) : null;
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject car : of != null ? onSale(s) : Endpoints.filterCars(s, p, null)) {
			if (onSale(car) && (of == null || (str(of, "mobile").equals(str(car, "mobile")) && car != of))) {
				found.add(car);
			}
		}
		int page = pageOf(p), size = sizeOf(p, 25);
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
			list.add(carModel(s, found.get(i)));
		}
		JsonObject o = success();
		o.add("carList", list);
		o.addProperty("total", found.size());
		o.add("page", page(page, size, found.size()));
		return o;
	}

	/**
	 * the low-price channel (DijiacheFragment): the cars on sale with a trade price, in an area (areacode) and a
	 * trade price range (beginPrice, endPrice in 万), cheapest first, paged from 1 (DiJiaCarVO: data is a flag)
	 */
	static JsonElement lowPriceCars(Store s, JsonObject p) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		Double low = num(str(p, "beginPrice")), high = num(str(p, "endPrice"));
		for (JsonObject car : onSale(s)) {
			Double trade = tradePrice(car) == null ? null : num(tradePrice(car));
			if (trade != null && areaMatches(str(p, "areacode", "areaCode"), areaCode(s, car)) && (low == null || trade >= low)
					&& (high == null || high <= 0 || trade <= high)) {
				found.add(car);
			}
		}
		Collections.sort(found, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return Double.compare(num(tradePrice(a)), num(tradePrice(b)));
			}
		});
		int page = pageOf(p), size = sizeOf(p, 20);
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
			JsonObject car = found.get(i);
			JsonObject v = row(s, car);
			for (String key : new String[] {"id", "userid", "clickCount", "inStoreDays"}) {
				v.remove(key);
			}
			v.addProperty("id", Integer.parseInt(str(car, "id")));
			v.addProperty("userid", intOf(str(car, "userId"), 0));
			v.addProperty("createTime", created(car));
			v.addProperty("inStoreDays", stockDays(car));
			v.addProperty("coverpic", orEmpty(str(car, "firstSmallPic")));
			v.add("huanbao", v.get("standard"));
			v.addProperty("shortAreaName", city(s, car));
			v.addProperty("saleStatus", "0");
			list.add(v);
		}
		JsonObject o = success();
		o.addProperty("data", true);
		o.addProperty("carTotal", found.size());
		o.add("simpleCarList", list);
		return o;
	}

	/** 严选 (StrictActivity): the cars on sale that come with an inspection report (the publish form's reportUrl) */
	static JsonElement selectiveCars(Store s, JsonObject p) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject car : onSale(s)) {
			if (memo(car, "reportUrl") != null) {
				found.add(car);
			}
		}
		int page = pageOf(p), size = sizeOf(p, 25);
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
			JsonObject car = carModel(s, found.get(i));// the list strikes through the price as given, the trade price gets 万
			car.addProperty("price", str(car, "money") == null ? "" : str(car, "money") + "万");
			car.addProperty("filteDateRow2", (city(s, found.get(i)) + " " + row(s, found.get(i)).get("mile").getAsString()).trim());
			list.add(car);
		}
		JsonObject o = success();
		o.add("selectiveCarList", list);
		return o;
	}

	/**
	 * the cars like car id on sale (type 0 the same series, 1 a price within a fifth of its, 2 the same area as
	 * areaCode or the car's), paged from 1; des tells how many there are, and a member without VIP is asked to
	 * open it to see them all
	 */
	static JsonElement similarCars(Store s, JsonObject p, String me) {
		JsonObject car = s.cars.get(orEmpty(str(p, "id")));
		if (car == null) {
			return error("车源不存在");
		}
		String type = orEmpty(str(p, "type"));
		Double money = num(str(car, "money"));
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject other : onSale(s)) {
			Double price = num(str(other, "money"));
			boolean like = "1".equals(type) ? money != null && price != null && Math.abs(price - money) <= money / 5
					: "2".equals(type) ? areaMatches(first(str(p, "areaCode"), areaCode(s, car)), areaCode(s, other))
					: str(car, "parSerial") != null && str(car, "parSerial").equals(str(other, "parSerial"));
			if (like && other != car) {
				found.add(other);
			}
		}
		JsonObject o = success();
		o.add("carList", rows(s, found, pageOf(p), sizeOf(p, 25)));
		o.addProperty("des", isVip(s, me) ? "共" + found.size() + "辆相似车源" : "开通VIP查看全部" + found.size() + "辆相似车源");
		return o;
	}

	// ---------------------------------------------------------------- the seller's car page and tools

	/** one of the caller's cars as its page reads it: the car, its clues, views, stock days and completeness */
	static JsonElement myCarDetail(Store s, JsonObject p, String me) {
		JsonObject car = s.cars.get(orEmpty(str(p, "id", "carId", "carid")));
		if (me == null || car == null || !me.equals(str(car, "mobile"))) {
			return error("车源不存在");
		}
		JsonObject v = row(s, car);
		JsonObject c = new JsonObject();
		String[][] names = {{"year", "usedate"}, {"brandFullName", "title"}, {"price", "money"}, {"color", "color"},
				{"firstSmallPic", "firstSmallPic"}, {"journey", "journey"}, {"carAuto", "carAuto"}, {"discharge", "standard"},
				{"shortAreaName", "location"}, {"carId", "id"}};
		for (String[] name : names) {
			c.add(name[0], v.get(name[1]));
		}
		copy(car, c, "oilWear", "transfer", "describle");
		c.addProperty("license", orEmpty(str(car, "vin")));
		for (String key : new String[] {"inspectionYear", "inspectionMonth", "insuranceYear", "insuranceMonth"}) {
			c.addProperty(key, orEmpty(memo(car, key)));
		}
		c.add("bigPicList", car.has("bigPicList") ? car.get("bigPicList").deepCopy() : new JsonArray());
		int clues = 0, views = 0;
		for (JsonObject rec : s.collection("require").values()) {
			clues += Endpoints.clueOf(s, str(rec, "id"), me) != null && str(car, "id").equals(str(rec, "carId")) ? 1 : 0;
		}
		LinkedHashSet<String> viewers = new LinkedHashSet<String>();
		for (JsonObject view : s.collection("view").values()) {
			if (str(car, "id").equals(str(view, "carId")) && !me.equals(str(view, "owner"))) {
				views++;
				viewers.add(str(view, "owner"));
			}
		}
		JsonObject o = success();
		o.add("car", c);
		o.add("thread", keyValue(String.valueOf(clues), "收到的线索", "查看线索"));
		o.add("click", keyValue(String.valueOf(views), "浏览次数", "推广"));
		o.add("stock", keyValue(String.valueOf(stockDays(car)), "库存天数", "更新"));
		o.add("exposure", keyValue(String.valueOf(Math.min(100, viewers.size())), viewers.size() + "人看过", ""));
		JsonObject integrity = new JsonObject();
		boolean vin = str(car, "vin") != null, video = str(car, "videoId") != null, photo = str(car, "picUrls") != null;
		integrity.addProperty("fraction", 40 + (vin ? 20 : 0) + (video ? 20 : 0) + (photo ? 20 : 0));
		integrity.addProperty("carvin", vin);
		integrity.addProperty("carvideo", video);
		integrity.addProperty("carphoto", photo);
		o.add("integrity", integrity);
		o.addProperty("share", "");
		o.addProperty("url", "");
		return o;
	}

	static JsonObject keyValue(String key, String value, String desc) {
		JsonObject o = new JsonObject();
		o.addProperty("key", key);
		o.addProperty("value", value);
		o.addProperty("desc", desc);
		o.addProperty("remark", "0");
		return o;
	}

	/** the caller's company's cars on sale (the chat's car picker), or those of the account userB, CarModel shape */
	static JsonElement companyCars(Store s, JsonObject p, String me) {
		String whose = first(str(p, "userB"), me);
		if (whose == null) {
			return error("请先登录");
		}
		String company = Endpoints.companyOf(s, whose);
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject car : onSale(s)) {
			if (company.equals(Endpoints.companyOf(s, orEmpty(str(car, "mobile"))))) {
				found.add(car);
			}
		}
		int page = pageOf(p), size = sizeOf(p, 25);
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
			list.add(carModel(s, found.get(i)));
		}
		JsonObject o = success();
		o.add("carList", list);
		o.add("page", page(page, size, found.size()));
		return o;
	}

	/** the seeded brands the 4S record check covers, each with its price (data the server is configured with) */
	static JsonElement fourSBrands(Store s) {
		Map<String, JsonObject> brands = s.collection("foursbrand");
		if (brands.isEmpty()) {
			for (String[] b : FOUR_S_BRANDS) {
				JsonObject brand = new JsonObject();
				brand.addProperty("brand_id", b[0]);
				brand.addProperty("brand_name", b[1]);
				brand.addProperty("brand_letter", b[2]);
				brand.addProperty("price", b[3]);
				brand.addProperty("brand_price", b[3]);
				brand.addProperty("sub_list", "[]");
				brands.put(b[0], brand);
			}
		}
		JsonArray list = new JsonArray();
		for (JsonObject b : brands.values()) {
			list.add(b.deepCopy());
		}
		JsonObject o = success();
		o.add("brands", list);
		return o;
	}

	/**
	 * 峰会签到 (QrScan type 1, num the summit day): the caller checks in once a day; the badge number is the order of
	 * arrival. isSuccess 1 checked in, 2 already, 0 refused (numbers, as the scanning screens compare them)
	 */
	static JsonElement checkIn(Store s, JsonObject p, String me) {
		JsonObject o = success();
		String day = orEmpty(str(p, "num"));
		if (me == null) {
			o.addProperty("isSuccess", 0);
			o.addProperty("message", "请先登录再签到");
			return o;
		}
		Map<String, JsonObject> checkIns = s.collection("checkin");
		int badge = 0;
		for (JsonObject c : checkIns.values()) {
			if (day.equals(str(c, "num"))) {
				badge++;
				if (me.equals(str(c, "owner"))) {
					o.addProperty("isSuccess", 2);
					o.addProperty("message", "您已签到，胸卡编号" + str(c, "badge"));
					return o;
				}
			}
		}
		JsonObject c = new JsonObject();
		c.addProperty("id", s.newId());
		c.addProperty("owner", me);
		c.addProperty("num", day);
		c.addProperty("badge", String.valueOf(badge + 1));
		c.addProperty("createTime", now());
		checkIns.put(str(c, "id"), c);
		o.addProperty("isSuccess", 1);
		o.addProperty("message", "签到成功");
		o.addProperty("userName", orEmpty(str(s.users.get(me), "name")));
		o.addProperty("id", str(c, "badge"));
		o.addProperty("roomNumber", "");
		return o;
	}

	/**
	 * the data centre (DataCentreActivity) from startTime to endTime, a row a day: dataType 1 views of the caller's
	 * cars (all in the app), 2 the people who looked, 3 clues (offers, favourites, wholesale, price-cut notices, asks
	 * for the lowest price, calls, all: the store keeps no date of a favourite and no wholesale ask or call), 6 cars
	 * published, 7 华币 spent (payments stay unpaid: none); chartList holds the days and the counts
	 */
	static JsonElement dataCentre(Store s, JsonObject p, String me) {
		String who = who(s, p, me);
		if (who == null) {
			return error("请先登录");
		}
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		Calendar day = Calendar.getInstance(), end = Calendar.getInstance();
		try {
			day.setTime(f.parse(str(p, "startTime")));
			end.setTime(f.parse(str(p, "endTime")));
		} catch (Exception e) {
			return error("请选择正确的时间");
		}
		int type = intOf(str(p, "dataType"), 1), total = 0;
		JsonArray days = new JsonArray(), counts = new JsonArray(), table = new JsonArray();
		for (int n = 0; !day.after(end) && n < 366; n++, day.add(Calendar.DATE, 1)) {
			String d = f.format(day.getTime());
			int[] c = dayCounts(s, who, day.getTime());
			int price = 0, lowest = 0, offers = 0;
			for (JsonObject rec : s.collection("require").values()) {
				if (Endpoints.clueOf(s, str(rec, "id"), who) != null && orEmpty(str(rec, "createTime")).startsWith(d)) {
					offers += "3".equals(str(rec, "type")) ? 1 : 0;
					price += "8".equals(str(rec, "type")) ? 1 : 0;
					lowest += "15".equals(str(rec, "type")) ? 1 : 0;
				}
			}
			int count = type == 1 ? c[4] : type == 2 ? c[5] : type == 3 ? c[0] : type == 6 ? c[3] : 0;
			JsonObject r = new JsonObject();
			r.addProperty("time", d);
			String[] columns = type == 1 ? new String[] {"0", "0", String.valueOf(count), String.valueOf(count)}
					: type == 3 ? new String[] {String.valueOf(offers), "0", "0", String.valueOf(price), String.valueOf(lowest),
							"0", String.valueOf(count)}
					: new String[] {String.valueOf(count), "0", "0", "0", "0", "0", "0", String.valueOf(count)};
			String[] names = {"firstColumn", "secondColumn", "thirdColumn", "fourthColumn", "fifthColumn", "sixthColumn",
					"seventhColumn", "eighthColumn"};
			for (int i = 0; i < columns.length; i++) {
				r.addProperty(names[i], columns[i]);
			}
			table.add(r);
			days.add(d.substring(5));
			counts.add(count);
			total += count;
		}
		JsonObject times = new JsonObject();
		times.add("time", days);
		JsonObject line = new JsonObject();
		line.add("zhexiantu", counts);
		JsonArray chart = new JsonArray();
		chart.add(times);
		chart.add(line);
		JsonObject o = success();
		o.add("chartList", chart);
		o.add("tableList", table);
		o.addProperty("totalnum", total);
		return o;
	}

	/**
	 * the marketing check (评估): a scored item, the tool NewYingXiaoActivity opens for it (its codes), the button,
	 * what it counts, and the points each such record of the dealer's gives (up to 100)
	 */
	private static final String[][] MARKETING = {{"车源", "10", "去发车", "在售车源%d辆", "10"},
			{"成交", "1", "去管理", "已成交%d辆", "20"}, {"流量", "5", "去推广", "车源被浏览%d次", "5"},
			{"线索", "3", "去投放", "收到线索%d条", "10"}, {"认证", "8", "去认证", "公司认证%d/1", "100"}};

	/**
	 * 营销评估 (NewYingXiaoActivity): the dealer's company, the five items scored from its records (xmname, xmshuzhi,
	 * xmvalue grades, out of zongshuzhi), the average (level) with a summary (zj), and the items in two sections
	 * (wzxx: those to raise, those done well), each row with its count and the button to its tool
	 */
	static JsonElement marketing(Store s, JsonObject p, String me) {
		String who = who(s, p, me);
		if (who == null) {
			return error("请先登录");
		}
		int[] counts = new int[MARKETING.length];
		for (JsonObject car : s.cars.values()) {
			if (who.equals(str(car, "mobile"))) {
				counts[0] += onSale(car) ? 1 : 0;
				counts[1] += "1".equals(str(car, "saleStatus")) ? 1 : 0;
			}
		}
		for (JsonObject v : s.collection("view").values()) {
			JsonObject car = s.cars.get(str(v, "carId"));
			counts[2] += car != null && who.equals(str(car, "mobile")) && !who.equals(str(v, "owner")) ? 1 : 0;
		}
		for (String id : s.collection("require").keySet()) {
			counts[3] += Endpoints.clueOf(s, id, who) != null ? 1 : 0;
		}
		counts[4] = "1".equals(str(s.users.get(who), "verifyState")) ? 1 : 0;
		JsonArray names = new JsonArray(), scores = new JsonArray(), grades = new JsonArray();
		List<JsonObject> low = new ArrayList<JsonObject>(), good = new ArrayList<JsonObject>();
		int[] score = new int[MARKETING.length];
		int total = 0, lowest = 0;
		for (int i = 0; i < MARKETING.length; i++) {
			score[i] = Math.min(100, counts[i] * Integer.parseInt(MARKETING[i][4]));
			names.add(MARKETING[i][0]);
			scores.add(String.valueOf(score[i]));
			grades.add(score[i] >= 80 ? "优" : score[i] >= 60 ? "良" : score[i] >= 30 ? "中" : "差");
			total += score[i];
			lowest = score[i] < score[lowest] ? i : lowest;
			JsonObject row = new JsonObject();
			row.addProperty("title", MARKETING[i][0] + " " + score[i] + "分");
			row.addProperty("detail", String.format(MARKETING[i][3], counts[i]));
			row.addProperty("num", MARKETING[i][1]);
			row.addProperty("annue", MARKETING[i][2]);
			(score[i] < 60 ? low : good).add(row);
		}
		JsonArray sections = new JsonArray();
		String[] titles = {"待提升", "表现良好"};
		for (int k = 0; k < 2; k++) {
			List<JsonObject> rows = k == 0 ? low : good;
			if (!rows.isEmpty()) {
				JsonObject section = new JsonObject();
				section.addProperty("title", titles[k]);
				section.addProperty("size", String.valueOf(rows.size()));
				JsonArray detail = new JsonArray();
				for (JsonObject row : rows) {
					detail.add(row);
				}
				section.add("detail", detail);
				sections.add(section);
			}
		}
		JsonObject o = success();
		o.addProperty("company", company(s.users.get(who)));
		o.add("xmname", names);
		o.add("xmshuzhi", scores);
		o.add("xmvalue", grades);
		o.addProperty("zongshuzhi", "100");
		o.addProperty("level", String.valueOf(total / MARKETING.length));
		o.addProperty("zj", "综合得分" + total / MARKETING.length + "分，"
				+ (low.isEmpty() ? "各项表现良好" : MARKETING[lowest][0] + "最需提升"));
		o.add("wzxx", sections);
		return o;
	}
}
