// Part of the stand-in for the app's server (see StandInServer): the answers of promotion, clues, VIP and coins, coupons, car services and red packets: packages and prices, kept as data, and unpaid orders, computed from the store
// in the shapes their screens parse. An endpoint that is not one of these answers null and Endpoints goes on.
// The server's configuration (promotion packages and prices, clue and VIP packages, the car service catalogue, the
// new-user gifts, the labels of the promotion kinds) is put into the store once, in the collection CONFIG, and the
// rules read it from there. Every purchase is an order of the package's amount in "payorder" that stays unpaid: no
// payment ever reaches this server, the 华币 and cash balances only a payment fills stay 0, and nothing grants VIP.
package com.hx.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import static com.hx.server.Endpoints.*;

class BillingEndpoints {

	/** the collection of the configuration, by kind; upper case, so no endpoint's name (lower case) reads it */
	private static final String CONFIG = "BILLING";

	/** the configuration the server starts with */
	private static final String SEED = "{"
			+ "\"promotion\":{\"12\":\"推广包\",\"0\":\"置顶推广\",\"1\":\"店铺推广\",\"3\":\"营销文章\",\"5\":\"竞价推广\","
			+ "\"6\":\"短信推广\"},\"extension\":{\"desc\":\"推广包在所选天数内把车源排在找车列表前列\","
			+ "\"list\":[{\"childType\":\"extension1\",\"title\":\"7天推广包\",\"des\":\"列表前列展示7天\","
			+ "\"moeny\":\"30\",\"originMoney\":\"50\",\"days\":\"7\"},{\"childType\":\"extension2\","
			+ "\"title\":\"15天推广包\",\"des\":\"列表前列展示15天\",\"moeny\":\"60\",\"originMoney\":\"100\","
			+ "\"days\":\"15\"},{\"childType\":\"extension3\",\"title\":\"30天推广包\","
			+ "\"des\":\"列表前列展示30天\",\"moeny\":\"100\",\"originMoney\":\"200\",\"days\":\"30\"}]},"
			+ "\"bidding\":{\"clickPrice\":\"0.5\",\"moneyTotal\":\"50\"},\"sms\":{\"unitPrice\":\"2\","
			+ "\"step\":100},\"article\":{\"money\":\"50\","
			+ "\"commissionerwritingmoney\":\"专员代写另付20华币\"},\"clue\":{\"tips\":\"开通商家套餐，线索不限量\","
			+ "\"list\":[{\"childType\":\"cluepackage1\",\"time\":\"1个月\",\"money\":\"99\","
			+ "\"price\":\"元\",\"original\":\"199\",\"rechargeType\":\"1\",\"des\":\"1个月内查看全部线索\"},"
			+ "{\"childType\":\"cluepackage3\",\"time\":\"3个月\",\"money\":\"269\",\"price\":\"元\","
			+ "\"original\":\"597\",\"rechargeType\":\"1\",\"des\":\"3个月内查看全部线索\",\"lable\":\"超值\"}]},"
			+ "\"cellnum\":{\"list\":[{\"id\":\"1\",\"typeId\":\"31\",\"num\":\"20\",\"price\":\"99\","
			+ "\"original\":\"199\"},{\"id\":\"2\",\"typeId\":\"32\",\"num\":\"50\",\"price\":\"199\","
			+ "\"original\":\"499\"}]},\"vip\":{\"list\":[{\"id\":\"41\",\"level\":1,\"title\":\"月度会员\","
			+ "\"des\":\"30天\",\"money\":\"298\",\"price\":\"398\",\"currMoney\":\"298\","
			+ "\"couponMoney\":\"0\"},{\"id\":\"42\",\"level\":2,\"title\":\"年度会员\",\"des\":\"365天\","
			+ "\"money\":\"1998\",\"price\":\"3576\",\"currMoney\":\"1998\",\"couponMoney\":\"0\"}]},"
			+ "\"carservice\":{\"list\":[{\"goodsNo\":\"51\",\"title\":\"全车保养\",\"content\":\"机油机滤更换\","
			+ "\"money\":\"199\",\"saleCount\":\"0\",\"pic\":\"\"},{\"goodsNo\":\"52\",\"title\":\"精致洗车\","
			+ "\"content\":\"内外精洗一次\",\"money\":\"39\",\"saleCount\":\"0\",\"pic\":\"\"}]},"
			+ "\"cxjstore\":{\"list\":[{\"province\":\"江苏省\",\"letter\":\"J\",\"city\":\"南京市\",\"area\":\"玄武区\","
			+ "\"store_name\":\"车享家玄武店\",\"address\":\"中山路1号\",\"tel\":\"02500000001\"},{\"province\":\"上海市\","
			+ "\"letter\":\"S\",\"city\":\"上海市\",\"area\":\"浦东新区\",\"store_name\":\"车享家浦东店\","
			+ "\"address\":\"世纪大道2号\",\"tel\":\"02100000002\"}]},"
			+ "\"novice\":{\"recommendDes\":\"会员推荐车源\",\"pfDes\":\"新用户专享\",\"buttonDes\":\"立即领取\","
			+ "\"redlist\":[{\"title\":\"发车福利\",\"content\":\"免费发布10辆车\",\"type\":\"1\","
			+ "\"clickType\":\"\",\"bgi\":\"\"}]}}";

	/** the state a wanted-car request moves to (its list: 1 未联系, 2 已联系, 3 有效, 4 无效) by the code the edit sends */
	private static final String[][] REQUIRE_STATES = {{"1", "3"}, {"2", "4"}, {"3", "2"}, {"4", "1"}};

	static JsonElement answer(Store s, String base, StandInServer.Request r, String me) {
		JsonObject p = r.params;
		String n = r.name;
		if ("carextension".equals(n)) {
			JsonObject o = success();
			o.addProperty("desc", str(config(s, "extension"), "desc"));
			o.add("carExtensions", config(s, "extension").get("list").deepCopy());
			return o;
		}
		if ("buyextension".equals(n)) {
			return buyExtension(s, p, me);
		}
		if ("getbiddingcarbyid".equals(n) || "addbiddingcar".equals(n)) {
			return bidding(s, p, me, "addbiddingcar".equals(n));
		}
		if ("viewrankings".equals(n)) {
			JsonObject car = s.cars.get(orEmpty(str(p, "iscard")));
			List<JsonObject> listed = new ArrayList<JsonObject>();// the area's car list, newest first
			for (JsonObject other : FindEndpoints.onSale(s)) {
				if (FindEndpoints.areaMatches(str(p, "areacode"), FindEndpoints.areaCode(s, other))) {
					listed.add(other);
				}
			}
			JsonObject o = success();
			o.addProperty("ranking", String.valueOf(listed.indexOf(car) + 1));// 0: not in the list
			o.addProperty("smsPromotionCount", String.valueOf(interested(s, car)));
			o.addProperty("smsPromotionUnitPrice", str(config(s, "sms"), "unitPrice"));
			return o;
		}
		if ("smspromotionpay".equals(n)) {
			return smsPromotion(s, p, me);
		}
		if ("getsmspromotion".equals(n)) {
			JsonObject order = s.collection("payorder").get(orEmpty(str(p, "id")));
			if (order == null || me == null || !me.equals(str(order, "owner"))
					|| !"6".equals(str(order, "placement"))) {
				return error("推广不存在");
			}
			JsonObject sent = new JsonObject();
			sent.add("key", new JsonArray());// no message goes out before the order is paid
			sent.addProperty("value", String.valueOf(millis(str(order, "createTime"))));
			JsonObject o = success();
			o.add("resultKVobj", sent);
			return o;
		}
		if ("myadlist".equals(n)) {
			return myPromotions(s, p, me);
		}
		if ("offshelfmarketingarticle".equals(n)) {
			JsonObject order = s.collection("payorder").get(orEmpty(str(p, "id")));
			if (order == null || me == null || !me.equals(str(order, "owner")) || !"3".equals(str(order, "placement"))) {
				return error("文章不存在");
			}
			order.addProperty("offShelf", "1");// my promotions list it no more
			return success();
		}
		if ("resultmarketingarticlemoney".equals(n)) {
			JsonObject o = success();
			copy(config(s, "article"), o, "money", "commissionerwritingmoney");
			return o;
		}
		if ("savemarketingarticle".equals(n)) {
			if (me == null) {
				return error("请先登录");
			}
			JsonObject order = placement(s, me, "3", null, intOf(str(config(s, "article"), "money"), 0));
			for (String key : new String[] {"title", "content", "pics"}) {
				copy(p, order, key);
			}
			return orderAnswer(order, "success");
		}
		if (r.path.endsWith("salesleads/cluePackage.json")) {
			return cluePackages(s, me);
		}
		if ("carrequirepackagepay".equals(n)) {
			JsonObject pkg = find(config(s, "clue"), "childType", str(p, "childType"));
			if (me == null) {
				return error("请先登录");
			}
			if (pkg == null || !str(pkg, "money").equals(str(p, "money"))) {
				return error("请选择套餐");
			}
			JsonObject order = order(s, me, str(pkg, "childType"), Integer.parseInt(str(pkg, "money")));
			return orderAnswer(order, "recharge");
		}
		if ("cellnumpackage".equals(n)) {
			JsonObject o = success();
			o.add("packageX", config(s, "cellnum").get("list").deepCopy());
			o.addProperty("cellNum", "0");// the calls a paid package gives; none is paid here
			return o;
		}
		if (r.path.endsWith("mobile/requirelist.json")) {
			return wantedByCustomers(s, p, me);
		}
		if ("requirerestate".equals(n)) {
			JsonObject rec = clueOf(s, str(p, "id"), me);
			String state = label(REQUIRE_STATES, 1, orEmpty(str(p, "clstate")));
			if (rec == null || state == null) {
				return error("需求不存在");
			}
			rec.addProperty("requireState", state);
			rec.addProperty("remark", orEmpty(str(p, "context")));
			return success();
		}
		if ("getviptypenew".equals(n)) {
			return vipTypes(s, me);
		}
		if ("resultvippackage".equals(n)) {
			// the VIP packages as the package grid (HxmemberChongzhiActivity) reads them: "duration,money,id,notice"
			JsonArray packages = new JsonArray();
			for (JsonElement e : config(s, "vip").getAsJsonArray("list")) {
				JsonObject pkg = e.getAsJsonObject();
				packages.add(str(pkg, "des") + "," + str(pkg, "currMoney") + "," + str(pkg, "id") + "," + str(pkg, "title"));
			}
			JsonObject o = success();
			o.add("resultlsit", packages);
			return o;
		}
		if ("getmydata".equals(n)) {
			JsonObject o = success();
			o.add("packageX", config(s, "vip").get("list").deepCopy());
			String who = first(me, str(p, "appmobile"));
			if (who != null && s.users.containsKey(who)) {
				o.add("appUser", publicUser(s.users.get(who)));
			}
			o.addProperty("xjBalance", 0);// the cash balance: only a payment fills it
			return o;
		}
		if ("xjcost".equals(n)) {
			// buying a package from the cash balance, which only a payment fills and which is 0 here
			if (me == null) {
				return error("请先登录");
			}
			if (find(config(s, "vip"), "id", str(p, "id")) == null) {
				return error("请选择套餐");
			}
			return error("余额不足，请先充值");
		}
		if ("hbrechargelist".equals(n) || "hbcostlist".equals(n)) {
			return coinRecords(s, p, me, "hbrechargelist".equals(n));
		}
		if ("mycoupon".equals(n)) {
			return coupons(s, p, me);
		}
		if ("couponlist".equals(n)) {
			// the coupon picker (ChooseYouhuiQuanActivity): the caller's usable coupons of every group, under "coupons"
			JsonElement groups = coupons(s, p, me);
			if (!groups.getAsJsonObject().has("personalcoupons")) {
				return groups;
			}
			JsonArray all = new JsonArray();
			for (Map.Entry<String, JsonElement> group : groups.getAsJsonObject().entrySet()) {
				if (group.getValue().isJsonArray()) {
					all.addAll(group.getValue().getAsJsonArray());
				}
			}
			JsonObject o = success();
			o.add("coupons", all);
			return o;
		}
		if ("cxjcouponinfolist".equals(n)) {
			List<JsonObject> goods = new ArrayList<JsonObject>();
			for (JsonElement e : config(s, "carservice").getAsJsonArray("list")) {
				goods.add(e.getAsJsonObject());
			}
			JsonObject o = success();
			o.add("couponInfoList", paged(goods, p));
			o.addProperty("toatl", goods.size());
			return o;
		}
		if ("getcxjstore".equals(n)) {
			return stores(s, p);
		}
		if ("cxjcouponinfo".equals(n)) {
			return carService(s, p);
		}
		if ("paycxjcoupon".equals(n)) {
			JsonObject goods = find(config(s, "carservice"), "goodsNo", orEmpty(str(p, "goodsNo")));
			int count = intOf(str(p, "count"), 0);
			if (me == null) {
				return error("请先登录");
			}
			if (goods == null || count < 1) {
				return error("请选择购买数量");
			}
			JsonObject order = order(s, me, "cxj_coupon", count * Integer.parseInt(str(goods, "money")));
			order.addProperty("goodsNo", str(goods, "goodsNo"));
			order.addProperty("count", count);
			return orderAnswer(order, "recharge");
		}
		if ("payhongbao".equals(n)) {
			return redPacket(s, p, me);
		}
		if ("novicebenefits".equals(n)) {
			JsonObject o = success();
			for (Map.Entry<String, JsonElement> e : config(s, "novice").entrySet()) {
				o.add(e.getKey(), e.getValue().deepCopy());
			}
			return o;
		}
		return null;
	}

	/** one kind of the configuration, put into the store the first time it is asked for */
	static JsonObject config(Store s, String kind) {
		Map<String, JsonObject> c = s.collection(CONFIG);
		if (c.isEmpty()) {
			for (Map.Entry<String, JsonElement> e : JsonParser.parseString(SEED).getAsJsonObject().entrySet()) {
				c.put(e.getKey(), e.getValue().getAsJsonObject());
			}
		}
		return c.get(kind);
	}

	/** the entry of a configured list whose key has this value */
	static JsonObject find(JsonObject kind, String key, String value) {
		for (JsonElement e : kind.getAsJsonArray("list")) {
			if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** an order of the caller for the amount, unpaid */
	static JsonObject order(Store s, String me, String childType, int money) {
		JsonObject order = new JsonObject();
		String id = s.newId();
		order.addProperty("id", id);
		order.addProperty("owner", me);
		order.addProperty("childType", childType);
		order.addProperty("money", money);
		order.addProperty("payState", "0");
		order.addProperty("createTime", now());
		s.collection("payorder").put(id, order);
		return order;
	}

	/** the order of a promotion (placement: its kind, by the code my promotions list it under) of one's car or shop */
	static JsonObject placement(Store s, String me, String kind, String carId, int money) {
		JsonObject order = order(s, me, kind, money);
		order.addProperty("placement", kind);
		if (carId != null) {
			order.addProperty("carId", carId);
		}
		return order;
	}

	/** an unpaid order as the buying screens read it: the sum to pay and the order's id under each name they use */
	static JsonObject orderAnswer(JsonObject order, String message) {
		JsonObject o = envelope(message);
		o.addProperty("success", "success".equals(message));
		long id = Long.parseLong(str(order, "id"));
		o.addProperty("id", id);
		o.addProperty("orderId", id);
		o.addProperty("typeId", id);
		o.addProperty("recharge", order.get("money").getAsInt());
		return o;
	}

	static boolean mine(Store s, String me, String carId) {
		JsonObject car = carId == null ? null : s.cars.get(carId);
		return car != null && me != null && me.equals(str(car, "mobile"));
	}

	// ---------------------------------------------------------------- promotion

	/** a promotion package (推广包) for one of the caller's cars: an order at the package's price */
	static JsonElement buyExtension(Store s, JsonObject p, String me) {
		if (!mine(s, me, str(p, "carids"))) {
			return error("只能推广自己的车辆");
		}
		JsonObject pkg = find(config(s, "extension"), "childType", str(p, "typeStr"));
		if (pkg == null) {
			return error("请选择推广包");
		}
		JsonObject order = placement(s, me, "12", str(p, "carids"), Integer.parseInt(str(pkg, "moeny")));
		order.addProperty("days", str(pkg, "days"));
		order.addProperty("package", str(pkg, "childType"));
		return orderAnswer(order, "recharge");
	}

	/**
	 * the bidding of one of the caller's cars (its settings, else the configured least ones) and the 华币 balance; to
	 * start it the balance must cover the day's budget, so starting keeps the settings in an unpaid order of the budget
	 */
	static JsonElement bidding(Store s, JsonObject p, String me, boolean start) {
		String carId = str(p, start ? "carId" : "id");
		if (!mine(s, me, carId)) {
			return error("只能推广自己的车辆");
		}
		JsonObject least = config(s, "bidding");
		JsonObject order = null;
		for (JsonObject o : s.collection("payorder").values()) {
			if ("5".equals(str(o, "placement")) && carId.equals(str(o, "carId"))) {
				order = o;
			}
		}
		if (!start) {
			JsonObject car = new JsonObject();
			car.addProperty("switchflag", "0");// bidding runs only once paid
			car.addProperty("clickPrice", str(order == null ? least : order, "clickPrice"));
			car.addProperty("moneyTotal", str(order == null ? least : order, "moneyTotal"));
			car.addProperty("desc", "");
			JsonObject o = success();
			o.add("biddingCar", car);
			o.addProperty("money", "0");
			return o;
		}
		Double click = num(str(p, "clickPrice"));
		Double budget = num(str(p, "moneyTotal"));
		if (click == null || budget == null || click < num(str(least, "clickPrice")) || budget < click) {
			return error("竞价单价不能低于" + str(least, "clickPrice") + "华币，每日预算不能低于竞价单价");
		}
		if (order == null) {
			order = placement(s, me, "5", carId, 0);
		}
		order.addProperty("money", (int) Math.ceil(budget));
		order.addProperty("clickPrice", str(p, "clickPrice"));
		order.addProperty("moneyTotal", str(p, "moneyTotal"));
		JsonObject o = error("华币余额不足，请先充值");
		o.addProperty("money", order.get("money").getAsInt());
		return o;
	}

	/** the people an SMS promotion of the car reaches: the other users who asked for a car (求购) */
	static int interested(Store s, JsonObject car) {
		LinkedHashSet<String> people = new LinkedHashSet<String>();
		for (JsonObject topic : s.collection("topic").values()) {
			if (car != null && "2".equals(str(topic, "type")) && !str(car, "mobile").equals(str(topic, "owner"))) {
				people.add(str(topic, "owner"));
			}
		}
		return people.size();
	}

	/** an SMS promotion to a number of the interested people, in the configured steps: an order at the unit price */
	static JsonElement smsPromotion(Store s, JsonObject p, String me) {
		String carId = str(p, "car_id");
		if (!mine(s, me, carId)) {
			return error("只能推广自己的车辆");
		}
		JsonObject sms = config(s, "sms");
		int people = intOf(str(p, "currPage"), 0);
		int step = sms.get("step").getAsInt();
		if (people < step || people % step != 0 || people > interested(s, s.cars.get(carId))) {
			return error("感兴趣的人数不足" + people + "人");
		}
		JsonObject order = placement(s, me, "6", carId, (int) Math.ceil(people * num(str(sms, "unitPrice"))));
		order.addProperty("people", people);
		return orderAnswer(order, "recharge");
	}

	/** the caller's promotions (top placements and the orders of the other kinds): 1 the running ones, 2 the ended */
	static JsonElement myPromotions(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		boolean ended = "2".equals(str(p, "type"));
		JsonObject kinds = config(s, "promotion");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		List<JsonObject> all = new ArrayList<JsonObject>(s.collection("carad").values());
		all.addAll(s.collection("payorder").values());
		for (JsonObject rec : all) {
			boolean top = rec.has("pay_state");// a top placement of a car (type 0) or of the shop (type 1)
			String kind = top ? ("1".equals(str(rec, "type")) ? "1" : "0") : str(rec, "placement");
			if (kind == null || !me.equals(str(rec, "owner")) || rec.has("offShelf")) {
				continue;
			}
			String days = first(str(rec, "day"), str(rec, "days"));
			long end = top ? rec.get("end").getAsLong()
					: days == null ? Long.MAX_VALUE : millis(str(rec, "createTime")) + Long.parseLong(days) * 86400000L;
			if (ended != (end < System.currentTimeMillis())) {
				continue;
			}
			JsonObject row = new JsonObject();
			row.addProperty("id", str(rec, "id"));
			row.addProperty("type", kind);
			row.addProperty("adName", str(kinds, kind));
			row.addProperty("state", "1".equals(first(str(rec, "pay_state"), str(rec, "payState"))) ? "推广中" : "待支付");
			row.addProperty("adTime", days == null ? "下单" + str(rec, "createTime") : days + "天");
			row.addProperty("update", "0");
			JsonObject car = s.cars.get(orEmpty(first(str(rec, "car_id"), str(rec, "carId"))));
			if (car != null) {
				row.addProperty("adContentTitle", orEmpty(str(car, "title")));
				row.addProperty("adContentMoney", orEmpty(str(car, "price")));
				row.addProperty("adContentPic", orEmpty(str(car, "firstSmallPic")));
				row.addProperty("salestatus", orEmpty(str(car, "saleStatus")));
			}
			JsonObject user = s.users.get(me);
			row.addProperty("adContent", orEmpty(first(str(rec, "title"), str(user, "nickname"), str(user, "name"))));
			row.addProperty("des", orEmpty(str(rec, "explain")));
			rows.add(row);
		}
		Collections.sort(rows, new Comparator<JsonObject>() {// newest first
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return Long.compare(Long.parseLong(str(b, "id")), Long.parseLong(str(a, "id")));
			}
		});
		JsonArray list = new JsonArray();
		for (JsonObject row : rows) {
			list.add(row);
		}
		JsonObject o = success();
		o.add("resultList", list);
		return o;
	}

	/** a stored time ("yyyy-MM-dd HH:mm:ss") in milliseconds */
	static long millis(String time) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ---------------------------------------------------------------- clues

	static JsonElement cluePackages(Store s, String me) {
		JsonObject user = me == null ? null : s.users.get(me);
		if (user == null) {
			return error("请先登录");
		}
		JsonObject clue = config(s, "clue");
		JsonObject o = success();
		o.add("cluePackage", clue.get("list").deepCopy());
		o.addProperty("tips", str(clue, "tips"));
		o.addProperty("verifyCompany", orEmpty(str(user, "verifyCompany")));
		o.addProperty("vipLevel", orEmpty(str(user, "vipLevel")));
		JsonObject u = new JsonObject();
		u.addProperty("company", orEmpty(first(str(user, "nickname"), str(user, "name"))));
		u.addProperty("phone", orEmpty(str(user, "photo")));
		o.add("user", u);
		return o;
	}

	/** the requests customers left on the caller's cars (出价, 订车, 看车, 降价通知 ...) in one state of their follow-up */
	static JsonElement wantedByCustomers(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		String state = first(str(p, "state"), "1");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject rec : s.collection("require").values()) {
			if (clueOf(s, str(rec, "id"), me) == null || !state.equals(first(str(rec, "requireState"), "1"))) {
				continue;
			}
			JsonObject car = s.cars.get(str(rec, "carId"));
			JsonObject row = new JsonObject();
			row.addProperty("id", str(rec, "id"));
			row.addProperty("carId", str(car, "id"));
			row.addProperty("brand", orEmpty(str(car, "title")));
			row.addProperty("year", orEmpty(str(car, "useYear")));
			row.addProperty("buyDate", orEmpty(str(car, "buyDate")));
			row.addProperty("seriesBrandCarStyle", orEmpty(str(car, "title")));
			row.addProperty("photoAddress", orEmpty(str(car, "firstSmallPic")));
			row.addProperty("mobile", str(rec, "owner"));
			row.addProperty("type", orEmpty(str(rec, "type")));
			row.addProperty("willPrice", orEmpty(str(rec, "willPrice", "money")));
			row.addProperty("beizhu", orEmpty(str(rec, "remark")));
			row.addProperty("createTime", millis(str(rec, "createTime")));
			rows.add(0, row);
		}
		JsonObject o = success();
		o.add("requireList", paged(rows, p));
		o.addProperty("total", rows.size());
		return o;
	}

	// ---------------------------------------------------------------- VIP, coins and coupons

	/** the VIP packages as the package screens read them (vipListNew: the list as JSON text), and the caller */
	static JsonElement vipTypes(Store s, String me) {
		JsonArray types = new JsonArray();
		for (JsonElement e : config(s, "vip").getAsJsonArray("list")) {
			JsonObject pkg = e.getAsJsonObject();
			JsonObject des = new JsonObject();
			des.addProperty("title", str(pkg, "title"));
			des.addProperty("content", str(pkg, "des"));
			JsonObject type = new JsonObject();
			type.add("level", pkg.get("level"));
			type.addProperty("title", str(pkg, "title"));
			type.addProperty("money", str(pkg, "currMoney"));
			type.add("des", new JsonArray());
			type.getAsJsonArray("des").add(des);
			types.add(type);
		}
		JsonObject o = success();
		o.addProperty("vipListNew", types.toString());
		JsonObject user = me == null ? null : s.users.get(me);
		if (user != null) {
			o.addProperty("photo", orEmpty(str(user, "photo")));
			o.addProperty("company", orEmpty(first(str(user, "nickname"), str(user, "name"))));
		}
		return o;
	}

	/** 华币 recharged (the caller's paid orders) or spent (only from that balance); payments here stay unpaid */
	static JsonElement coinRecords(Store s, JsonObject p, String me, boolean recharges) {
		if (me == null) {
			return error("请先登录");
		}
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject order : s.collection("payorder").values()) {
			if (recharges && me.equals(str(order, "owner")) && "1".equals(str(order, "payState"))) {
				JsonObject row = new JsonObject();
				row.addProperty("id", str(order, "id"));
				row.addProperty("actNo", str(order, "id"));
				row.addProperty("actTime", str(order, "createTime"));
				row.addProperty("money", str(order, "money"));
				row.addProperty("detail", orEmpty(str(order, "childType")));
				rows.add(0, row);
			}
		}
		JsonObject o = success();
		o.addProperty("total", rows.size());
		o.add(recharges ? "rechargelist" : "costlist", paged(rows, p));
		return o;
	}

	/** the coupons the store holds for the caller (mobile with the token) in the asked state, by group */
	static JsonElement coupons(Store s, JsonObject p, String me) {
		String mobile = str(p, "mobile");
		String who = me != null ? me
				: mobile != null && mobile.equals(caller(s, withMobile(p, mobile))) ? mobile : null;
		if (who == null) {
			return error("请先登录");
		}
		return couponGroups(success(), s, who, first(str(p, "state"), "0"));
	}

	/** one's coupons in a state (0 unused, 1 used, 2 void), added to o by the group each belongs to */
	static JsonObject couponGroups(JsonObject o, Store s, String who, String state) {
		for (String group : new String[] {"personalcoupons", "examinecoupons", "tuoyuncoupons", "companyvipcoupons",
				"conpanycoupons"}) {
			o.add(group, new JsonArray());
		}
		for (String name : new String[] {"coupon", "coupon4s"}) {
			Map<String, JsonObject> c = s.collections.get(name);
			for (JsonObject coupon : c == null ? new ArrayList<JsonObject>() : c.values()) {
				String group = "coupon4s".equals(name) ? "examinecoupons" : str(coupon, "group");
				String its = "1".equals(str(coupon, "used")) ? "1" : first(str(coupon, "state"), "0");
				if (who.equals(str(coupon, "owner")) && state.equals(its) && o.has(orEmpty(group))) {
					o.getAsJsonArray(group).add(coupon.deepCopy());
				}
			}
		}
		return o;
	}

	// ---------------------------------------------------------------- car services and red packets

	/** a car service (车享家) by its goodsNo, with the configured stores' count and the first of them recommended */
	static JsonElement carService(Store s, JsonObject p) {
		JsonObject goods = find(config(s, "carservice"), "goodsNo", orEmpty(str(p, "goodsNo")));
		if (goods == null) {
			return error("服务不存在");
		}
		JsonArray stores = config(s, "cxjstore").getAsJsonArray("list");
		JsonObject o = success();
		o.add("couponInfo", goods.deepCopy());
		o.add("recommendStore", stores.get(0).deepCopy());
		o.addProperty("storeCount", String.valueOf(stores.size()));
		o.addProperty("juli", "");
		o.add("tips", new JsonArray());
		return o;
	}

	/**
	 * the 车享家 stores as the store picker asks for them: one row per province, then per city of the province, per area
	 * of the city, and the stores of the area
	 */
	static JsonElement stores(Store s, JsonObject p) {
		String[] levels = {"province", "city", "area"};
		int level = 0;
		while (level < levels.length && !orEmpty(str(p, levels[level])).isEmpty()) {
			level++;
		}
		JsonArray rows = new JsonArray();
		List<String> seen = new ArrayList<String>();
		for (JsonElement e : config(s, "cxjstore").getAsJsonArray("list")) {
			JsonObject store = e.getAsJsonObject();
			boolean in = true;
			for (int i = 0; i < level; i++) {
				in &= str(store, levels[i]).equals(str(p, levels[i]));
			}
			if (in && (level == levels.length || !seen.contains(str(store, levels[level])))) {
				seen.add(level == levels.length ? "" : str(store, levels[level]));
				rows.add(store.deepCopy());
			}
		}
		JsonObject o = success();
		o.add("cxjStoreList", rows);
		return o;
	}

	/** a red packet to send in a chat: its sum in num shares, kept unpaid; the chat's pay step is to pay it */
	static JsonElement redPacket(Store s, JsonObject p, String me) {
		Double money = num(str(p, "money"));
		int count = intOf(str(p, "num"), 0);
		if (me == null) {
			return error("请先登录");
		}
		if (money == null || money <= 0 || count < 1) {
			return error("请输入红包金额和个数");
		}
		JsonObject packet = TradeEndpoints.record(s, "hongbao", "owner", me, "money", str(p, "money"), "num",
				String.valueOf(count), "payState", "0", "createTime", now());
		copy(p, packet, "des", "type");
		JsonObject o = success();
		o.addProperty("hbid", Long.parseLong(str(packet, "id")));// a number: the screen keeps its text as the packet's id
		o.addProperty("payState", "0");
		return o;
	}
}
