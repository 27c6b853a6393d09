// Part of the stand-in for the app's server (see StandInServer): the answers of trading, services and social: contracts, escrow, arbitration, wallet, directory, news, contacts, cards and service orders, computed from the store
// in the shapes their screens parse. An endpoint that is not one of these answers null and Endpoints goes on.
// The server's own data (banks and card types of the escrow account, inspection places and fees, the news
// articles, the fees of the insurance query and the car archive report) is seeded once into the store
// (Store.configured) and read from there.
// Escrow payments, inspection, find-car and insurance orders stay unpaid: no balance grows.
package com.hx.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.hx.server.Endpoints.error;
import static com.hx.server.Endpoints.first;
import static com.hx.server.Endpoints.intOf;
import static com.hx.server.Endpoints.now;
import static com.hx.server.Endpoints.num;
import static com.hx.server.Endpoints.orEmpty;
import static com.hx.server.Endpoints.paged;
import static com.hx.server.Endpoints.publicUser;
import static com.hx.server.Endpoints.str;
import static com.hx.server.Endpoints.success;

class TradeEndpoints {

	private static final String[] BANKS = {"中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "招商银行"};
	private static final String[] CARD_TYPES = {"借记卡"};
	/** inspection places: province, city, area code, fee (元), inspection station */
	private static final String[][] INSPECTION_PLACES = {{"北京", "北京市", "110100", "368", "北京旧机动车交易市场"},
			{"上海", "上海市", "310100", "368", "上海二手车交易市场"}, {"广东", "深圳市", "440300", "398", "深圳二手车交易市场"}};
	/** news articles: id, title, the group (one lead article with its sub-articles) */
	private static final String[][] ARTICLES = {{"1", "本周二手车行情：中高端车型成交回暖", "1"},
			{"2", "收车前必看的五处事故痕迹", "1"}, {"3", "异地过户需要准备哪些材料", "1"}};
	/** what an insurance record query costs (元) */
	private static final String INSURANCE_QUERY_PRICE = "30";
	/** what one car archive report (档案查询) costs (元) */
	private static final String ARCHIVE_PRICE = "20";

	static JsonElement answer(Store s, String base, StandInServer.Request r, String me) {
		seed(s);
		JsonObject p = r.params;
		String n = r.name;
		if ("contractdet".equals(n)) {
			return contractDetail(s, p, me);
		} else if ("contractsign".equals(n)) {
			return signContract(s, p, me);
		} else if ("getbarguserinfo".equals(n)) {
			return escrowAccount(s, me);
		} else if ("savebarguserinfo".equals(n)) {
			return openEscrowAccount(s, p, me);
		} else if ("getuserinfobymobile".equals(n)) {
			return counterpart(s, p, me);
		} else if ("savetransactionorder".equals(n)) {
			return saveEscrowOrder(s, p, me);
		} else if ("transactionorderlist".equals(n)) {
			JsonObject o = success();
			o.add("transactionOrderList", paged(mine(s, "transactionorder", me, "mobileA", "mobileB"), p));
			return o;
		} else if ("jyjdata".equals(n)) {
			JsonObject o = success();
			o.add("banks", names(s, "bank"));
			o.add("cardType", names(s, "cardtype"));
			return o;
		} else if ("bargdetail".equals(n)) {
			return escrowDetail(s, p, me);
		} else if ("savedealarbitration".equals(n)) {
			return saveArbitration(s, p, me);
		} else if ("mydealarbitration".equals(n)) {
			return arbitrations(s, p, me);
		} else if ("xjtakeout".equals(n)) {
			return withdraw(s, p, me);
		} else if ("appuserfilter".equals(n) || "hxuserfilter".equals(n)) {
			return directory(s, p, me);
		} else if ("userfavorites".equals(n)) {
			return favoriteDealer(s, p, me);
		} else if ("userfavoriteslist".equals(n)) {
			return favoriteDealers(s, p, me);
		} else if ("creditsearch".equals(n)) {
			return creditSearch(s, p, me);
		} else if ("lodearticle".equals(n)) {
			return articles(s, p);
		} else if ("getcontactslist".equals(n)) {
			return contacts(s, me);
		} else if ("getbusinesscard".equals(n)) {
			return card(s, str(p, "appmobile"));
		} else if ("savecarmanage".equals(n)) {
			// a car share (车分享) is a topic of type 1 of the car friends' circle, listed by topiclist
			p.addProperty("type", "1");
			if (str(p, "title") == null) {
				p.addProperty("title", first(str(p, "brandStr"), "车分享"));
			}
			return Endpoints.saveTopic(s, p, me);
		} else if ("mycars".equals(n)) {
			return carShares(s, p, me);
		} else if ("carmanageactive".equals(n)) {
			return unlockShare(s, p, me);
		} else if ("findcarorderscommit".equals(n)) {
			return saveFindCarOrder(s, p, me);
		} else if ("findcarorderslist".equals(n)) {
			JsonObject o = success();
			o.add("orders", paged(mine(s, "findcarorder", me, "mobile"), p));
			return o;
		} else if ("examineordereresultdata".equals(n)) {
			return inspectionPlaces(s);
		} else if ("getjiancedian".equals(n)) {
			return inspectionStations(s, p);
		} else if ("examineordercommit".equals(n)) {
			return saveInspectionOrder(s, p, me);
		} else if ("examineorderlist".equals(n)) {
			JsonObject o = success();
			List<JsonObject> orders = mine(s, "examineorder", me, "userPhone");
			o.addProperty("total", orders.size());
			o.add("examineOrderList", paged(orders, p));
			return o;
		} else if ("tydetail".equals(n)) {
			JsonObject rec = s.collection("tycar").get(orEmpty(str(p, "id")));
			if (rec == null || me == null || !me.equals(str(rec, "mobile"))) {
				return error("托运单不存在");
			}
			JsonObject o = success();
			o.add("ty", rec.deepCopy());
			return o;
		} else if (r.path.endsWith("claim/insurancePolicy.json")) {
			return insuranceQuery(s, p, me);
		} else if (r.path.endsWith("claim/getPayInfo.json")) {
			// the insurance query's price, no discount: what claim/insurancePolicy.json charges
			JsonObject info = new JsonObject();
			info.addProperty("price", servicePrice(s, "insurance"));
			info.addProperty("originalPrice", servicePrice(s, "insurance"));
			info.addProperty("lable", "");
			info.addProperty("des", "");
			info.addProperty("discount", "0");
			JsonObject o = success();
			o.add("payInfo", info);
			return o;
		} else if ("delorder".equals(n)) {
			return deleteVinOrder(s, p, me);
		} else if (r.path.endsWith("carArchives/staticInfo.json")) {
			// the report's price, no discount: what carArchives/submit.json charges
			JsonObject o = success();
			o.addProperty("money", servicePrice(s, "carArchives"));
			o.addProperty("carArchivesMoney", servicePrice(s, "carArchives"));
			o.add("discountList", new JsonArray());
			return o;
		} else if (r.path.endsWith("carArchives/getAreaAbbreviation.json")) {
			return plateLetters(str(p, "areaName"));
		}
		return null;
	}

	static void seed(Store s) {
		if (!s.configured.isEmpty()) {
			return;
		}
		for (String b : BANKS) {
			configure(s, "bank", "name", b);
		}
		for (String c : CARD_TYPES) {
			configure(s, "cardtype", "name", c);
		}
		for (String[] a : INSPECTION_PLACES) {
			configure(s, "inspectionplace", "province", a[0], "cityName", a[1], "areaCode", a[2], "money", a[3], "marketname", a[4]);
		}
		for (String[] a : ARTICLES) {
			configure(s, "article", "articleId", a[0], "title", a[1], "group", a[2], "pic", "", "createTime",
					String.valueOf(System.currentTimeMillis()));
		}
		configure(s, "serviceprice", "type", "insurance", "money", INSURANCE_QUERY_PRICE);
		configure(s, "serviceprice", "type", "carArchives", "money", ARCHIVE_PRICE);
	}

	static void configure(Store s, String kind, String... pairs) {
		JsonObject rec = new JsonObject();
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			rec.addProperty(pairs[i], pairs[i + 1]);
		}
		configured(s, kind).add(rec);
	}

	static List<JsonObject> configured(Store s, String kind) {
		if (!s.configured.containsKey(kind)) {
			s.configured.put(kind, new ArrayList<JsonObject>());
		}
		return s.configured.get(kind);
	}

	/** what the server charges for a service of the type */
	static String servicePrice(Store s, String type) {
		String price = null;
		for (JsonObject rec : configured(s, "serviceprice")) {
			price = type.equals(str(rec, "type")) ? str(rec, "money") : price;
		}
		return price;
	}

	/** the plate's province character and city letter of a city (areaName, "杭州市") the violation query knows */
	static JsonElement plateLetters(String areaName) {
		for (String[] c : Endpoints.VIOLATION_CITIES) {
			if (c[3].equals(orEmpty(areaName).replaceAll("市$", ""))) {
				JsonObject o = success();
				o.addProperty("areaAbbreviation1", c[4].substring(0, 1));
				o.addProperty("areaAbbreviation2", c[4].substring(1));
				return o;
			}
		}
		return error("暂无该城市的车牌简称");
	}

	static JsonObject record(Store s, String collection, String... pairs) {
		JsonObject rec = new JsonObject();
		String id = s.newId();
		rec.addProperty("id", id);
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			rec.addProperty(pairs[i], pairs[i + 1]);
		}
		s.collection(collection).put(id, rec);
		return rec;
	}

	static JsonArray names(Store s, String kind) {
		JsonArray a = new JsonArray();
		for (JsonObject rec : configured(s, kind)) {
			a.add(str(rec, "name"));
		}
		return a;
	}

	/**
	 * A dealer's car shares (savecarmanage's topics of type 1: the dealer given as mobile, else the caller; state 1 alone
	 * when asked), newest first, paged from 1, under appCarmanages as HisCarShareActivity and the 车纷享 lists read them,
	 * with the dealer's shares shown (totalPublic), their looks (totalVisit) and income (totalMoney: none, nothing is paid).
	 */
	static JsonElement carShares(Store s, JsonObject p, String me) {
		String owner = first(str(p, "mobile"), me);
		if (owner == null) {
			return error("请先登录");
		}
		JsonObject author = s.users.get(owner);
		List<JsonObject> found = new ArrayList<JsonObject>();
		int shown = 0;
		int looks = 0;
		for (JsonObject rec : s.collection("topic").values()) {
			if (!"1".equals(str(rec, "type")) || !owner.equals(str(rec, "owner"))) {
				continue;
			}
			shown += "1".equals(str(rec, "state")) ? 1 : 0;
			looks += intOf(str(rec, "click"), 0);
			if (str(p, "state") == null || str(p, "state").equals(str(rec, "state"))) {
				found.add(0, rec);
			}
		}
		JsonArray list = new JsonArray();
		for (JsonElement e : paged(found, p)) {
			JsonObject rec = e.getAsJsonObject();
			JsonObject car = new JsonObject();
			car.addProperty("id", Long.parseLong(str(rec, "id")));
			for (String k : new String[] {"title", "sale_price", "journey", "area_code", "code", "completion_date",
					"usedate", "produce_date", "sale_type", "beizhu", "mobile"}) {
				car.addProperty(k, orEmpty(str(rec, k)));
			}
			car.addProperty("state", intOf(str(rec, "state"), 0));
			if (num(str(rec, "money")) != null) {
				car.addProperty("money", num(str(rec, "money")));
			}
			car.addProperty("visits", intOf(str(rec, "click"), 0));
			car.addProperty("pay_num", 0);// nothing is paid: a look at the price stays unpaid
			car.addProperty("moneyState", owner.equals(me) ? "1" : "0");// the dealer sees his own prices
			for (String k : new String[] {"name", "photo", "vipState"}) {
				car.addProperty(k, author == null ? "" : orEmpty(str(author, k)));
			}
			car.addProperty("company", author == null ? "" : orEmpty(str(author, "companyName")));
			car.addProperty("credit", author == null ? "0" : first(str(author, "creditValue"), "0"));
			list.add(car);
		}
		JsonObject o = success();
		o.add("appCarmanages", list);
		o.addProperty("total", found.size());
		o.addProperty("totalPublic", shown);
		o.addProperty("totalVisit", looks);
		o.addProperty("totalMoney", 0);
		return o;
	}

	/**
	 * a look at a car share's price (carmanageactive, TopicDetailShareActivity and HisCarShareActivity): free when the
	 * share asks nothing; else an unpaid order of its price (id), which the payment screen takes and nothing here pays
	 */
	static JsonElement unlockShare(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		JsonObject share = s.collection("topic").get(orEmpty(str(p, "id")));
		if (share == null) {
			return error("车分享不存在");
		}
		Double price = num(str(share, "money"));
		if (price == null || price <= 0) {
			return success();
		}
		JsonObject order = BillingEndpoints.order(s, me, "carmanageactive", (int) Math.ceil(price));
		return BillingEndpoints.orderAnswer(order, "recharge");
	}

	/** the caller's records of a collection (where one of the keys holds the caller's phone), newest first */
	static List<JsonObject> mine(Store s, String collection, String me, String... keys) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject rec : s.collection(collection).values()) {
			for (String k : keys) {
				if (me != null && me.equals(str(rec, k))) {
					found.add(0, rec);
					break;
				}
			}
		}
		return found;
	}

	static boolean isPhone(String v) {
		return v != null && v.matches("1[0-9]{10}");
	}

	// ---------------------------------------------------------------- contracts

	/** a contract or escrow order one of whose parties is the caller, by id, with how the caller stands in it */
	static JsonObject partyRecord(Store s, String collection, String id, String me) {
		JsonObject c = s.collection(collection).get(orEmpty(id));
		if (c == null || me == null || !(me.equals(str(c, "mobileA")) || me.equals(str(c, "mobileB")))) {
			return null;
		}
		JsonObject row = c.deepCopy();
		row.addProperty("strId", str(c, "id"));
		row.addProperty("tradeType", me.equals(str(c, "mobileA")) ? "0" : "1");
		return row;
	}

	static JsonElement contractDetail(Store s, JsonObject p, String me) {
		JsonObject c = partyRecord(s, "contract", str(p, "flag", "id"), me);
		if (c == null) {
			return error("合同不存在");
		}
		JsonObject o = success();
		o.add("contract", c);
		return o;
	}

	/** the buyer's signature (picUrl) on a contract waiting for it: the contract is signed (state 2) */
	static JsonElement signContract(Store s, JsonObject p, String me) {
		JsonObject c = s.collection("contract").get(orEmpty(str(p, "id")));
		if (c == null || me == null || !me.equals(str(c, "mobileB"))) {
			return error("合同不存在");
		}
		if ("2".equals(str(c, "state"))) {
			return error("合同已签署");
		}
		if (str(p, "picUrl") == null) {
			return error("请先签名");
		}
		c.addProperty("spicb", str(p, "picUrl"));
		c.addProperty("signBTime", String.valueOf(System.currentTimeMillis()));
		c.addProperty("tel", me);
		c.addProperty("state", "2");
		c.addProperty("contractstate", "已签署");
		String money = str(JsonParser.parseString(str(c, "memo")).getAsJsonObject(), "money");
		c.addProperty("describe", "车款" + orEmpty(money) + "万元");
		c.addProperty("barg_state", "0");
		c.addProperty("moneystate", "0");
		JsonObject seller = s.users.get(str(c, "mobileA"));
		JsonObject o = success();
		o.addProperty("contractId", Long.valueOf(str(c, "id")));
		o.addProperty("desId", seller == null ? str(c, "mobileA") : str(seller, "huanxinid"));
		return o;
	}

	// ---------------------------------------------------------------- escrow (交易金账户)

	/** the caller's escrow account: its balance (only payments fill it, and they stay unpaid) and the account opened */
	static JsonElement escrowAccount(Store s, String me) {
		if (me == null) {
			return error("请先登录");
		}
		JsonObject account = new JsonObject();
		account.addProperty("amt", "0.00");
		account.addProperty("amtUse", "0.00");
		account.addProperty("amtBlocked", "0.00");
		JsonObject info = new JsonObject();
		info.addProperty("state", "");
		for (JsonObject rec : s.collection("barguserinfo").values()) {
			if (me.equals(str(rec, "owner"))) {
				// the bank's review is not rebuilt: an account opened with a complete form is open (1)
				info = new JsonObject();
				info.addProperty("state", "1");
				info.addProperty("relaAcct", orEmpty(str(rec, "relaAcct")));
				info.addProperty("relaAcctName", orEmpty(str(rec, "relaAcctName")));
				info.addProperty("relaAcctBank", orEmpty(str(rec, "bank")));
				info.addProperty("lawNo", orEmpty(str(rec, "lawNo")));
				info.addProperty("stateMsg", "");
			}
		}
		JsonObject o = success();
		o.add("bargAccount", account);
		o.add("bargUserInfo", info);
		return o;
	}

	/** the escrow account's opening (CreateAccountActivity): the holder, ID, card, bank, phone with the code sent to it, and payment password */
	static JsonElement openEscrowAccount(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		for (String k : new String[] {"relaAcctName", "lawNo", "relaAcct", "bank", "notePhone", "token"}) {
			if (str(p, k) == null) {
				return error("请填写完整的开户信息");
			}
		}
		// the code "sent by SMS" to the reserved phone (loginCode.json) proves it
		if (!AccountEndpoints.codeMatches(s, str(p, "notePhone"), str(p, "checkcode"))) {
			return error("验证码错误");
		}
		s.smsCodes.remove(str(p, "notePhone"));
		s.collection("barguserinfo").values().removeIf(rec -> me.equals(str(rec, "owner")));
		record(s, "barguserinfo", "owner", me, "relaAcctName", str(p, "relaAcctName"), "lawNo", str(p, "lawNo"),
				"relaAcct", str(p, "relaAcct"), "bank", str(p, "bank"), "cardType", orEmpty(str(p, "cardType")),
				"notePhone", str(p, "notePhone"), "token", str(p, "token"));
		return success();
	}

	/** the other party of an escrow order: not registered (appUserState), without an escrow account (bargUserState), or its name and ID */
	static JsonElement counterpart(Store s, JsonObject p, String me) {
		String mobile = str(p, "mobile");
		if (me == null) {
			return error("请先登录");
		}
		JsonObject o = success();
		if (mobile == null || !s.users.containsKey(mobile)) {
			o.addProperty("appUserState", "0");
			return o;
		}
		JsonObject account = null;
		for (JsonObject rec : s.collection("barguserinfo").values()) {
			account = mobile.equals(str(rec, "owner")) ? rec : account;
		}
		if (account == null) {
			o.addProperty("bargUserState", "0");
		} else {
			o.addProperty("name", orEmpty(str(account, "relaAcctName")));
			o.addProperty("lawNo", orEmpty(str(account, "lawNo")));
		}
		return o;
	}

	/** an escrow order between a seller (mobile) and a buyer (mobileB), one of them the caller; the buyer has not paid */
	static JsonElement saveEscrowOrder(Store s, JsonObject p, String me) {
		String seller = str(p, "mobile");
		String buyer = str(p, "mobileB");
		if (me == null) {
			return error("请先登录");
		}
		if (!isPhone(seller) || !isPhone(buyer) || seller.equals(buyer)) {
			return error("请正确输入买卖双方的手机号");
		}
		if (!me.equals(seller) && !me.equals(buyer)) {
			return error("只能创建本人参与的交易");
		}
		JsonObject memo;
		try {
			memo = JsonParser.parseString(orEmpty(str(p, "memo"))).getAsJsonObject();
		} catch (Exception e) {
			return error("订单内容有误");
		}
		Double money = num(str(memo, "money"));
		if (money == null || money <= 0) {
			return error("请正确输入车款金额");
		}
		JsonObject rec = record(s, "transactionorder", "mobileA", seller, "mobileB", buyer, "memo", memo.toString(),
				"title", orEmpty(str(memo, "title")), "money", str(memo, "money"), "paymoney", "0.0", "barg_state", "0",
				"moneystate", "0", "describe", "车款" + str(memo, "money") + "元", "contractstate", "待买家支付车款",
				"createTime", String.valueOf(System.currentTimeMillis()));
		rec.addProperty("strId", str(rec, "id"));
		JsonObject o = success();
		o.addProperty("encryptid", str(rec, "id"));
		return o;
	}

	/** an escrow order, or a signed contract, by its id (idNumber), for one of its parties */
	static JsonElement escrowDetail(Store s, JsonObject p, String me) {
		String id = str(p, "idNumber", "id");
		JsonObject c = partyRecord(s, "transactionorder", id, me);
		if (c == null) {
			c = partyRecord(s, "contract", id, me);
		}
		if (c == null) {
			return error("订单不存在");
		}
		JsonObject o = success();
		o.addProperty("idNumber", id);
		o.add("contract", c);
		return o;
	}

	// ---------------------------------------------------------------- arbitration

	/** a request for arbitration of a deal between a buyer (A) and a seller (B), described, with its pictures */
	static JsonElement saveArbitration(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		String[] need = {"nameA", "mobileA", "nameB", "mobileB", "describe"};
		for (String k : need) {
			if (str(p, k) == null) {
				return error("请填写完整的仲裁信息");
			}
		}
		if (!isPhone(str(p, "mobileA")) || !isPhone(str(p, "mobileB"))) {
			return error("请正确输入手机号");
		}
		record(s, "dealarbitration", "owner", me, "nameA", str(p, "nameA"), "mobileA", str(p, "mobileA"), "nameB",
				str(p, "nameB"), "mobileB", str(p, "mobileB"), "describe", str(p, "describe"), "pic", orEmpty(str(p, "pic")),
				"statestr", "已受理", "createTime", String.valueOf(System.currentTimeMillis()));
		return success();
	}

	/** the cases the caller brought or is a party of, newest first, rows start to limit */
	static JsonElement arbitrations(Store s, JsonObject p, String me) {
		List<JsonObject> found = mine(s, "dealarbitration", me, "owner", "mobileA", "mobileB");
		int start = Math.max(0, intOf(str(p, "start"), 0));
		int end = Math.min(found.size(), Math.max(start, intOf(str(p, "limit"), start + 25)));
		JsonArray list = new JsonArray();
		for (int i = start; i < end; i++) {
			list.add(found.get(i).deepCopy());
		}
		JsonObject o = success();
		o.addProperty("allCount", found.size());
		o.add("dealarbitrationlist", list);
		return o;
	}

	// ---------------------------------------------------------------- wallet

	/** a withdrawal of cash to a bank card: no more than the caller's balance, which it reserves */
	static JsonElement withdraw(Store s, JsonObject p, String me) {
		JsonObject user = me == null ? null : s.users.get(me);
		if (user == null) {
			return error("请先登录");
		}
		Double money = num(str(p, "money"));
		if (money == null || money <= 0) {
			return error("请输入正确的提现金额");
		}
		if (str(p, "number") == null || str(p, "bank") == null) {
			return error("请填写银行卡信息");
		}
		double balance = num(first(str(user, "money"), "0"));
		if (money > balance) {
			return error("您的账户余额只有" + new DecimalFormat("0.##").format(balance) + "元");
		}
		user.addProperty("money", String.valueOf(balance - money));
		record(s, "xjtakeout", "owner", me, "name", orEmpty(str(p, "name")), "number", str(p, "number"), "bank",
				str(p, "bank"), "money", str(p, "money"), "state", "0", "createTime", now());
		return success();
	}

	// ---------------------------------------------------------------- directory and credit

	/** a user as the directory and search lists read it: the profile, the company (or the dealer's own name) and its cars */
	static JsonObject listed(Store s, JsonObject user, String me) {
		JsonObject u = publicUser(user);
		u.addProperty("company", orEmpty(str(user, "nickname")));
		u.addProperty("companyName", first(str(user, "nickname"), str(user, "name")));
		u.addProperty("noSaleCount", String.valueOf(onSale(s, user)));
		u.addProperty("isAd", "0");
		u.addProperty("isFavorites", me != null && s.favoriteDealersOf(me).contains(str(user, "id")) ? "1" : "0");
		return u;
	}

	/** how many of the dealer's cars are on sale (his page's 在售) */
	static int onSale(Store s, JsonObject user) {
		int cars = 0;
		for (JsonObject car : s.cars.values()) {
			if (str(user, "mobile").equals(str(car, "mobile")) && FindEndpoints.onSale(car)) {
				cars++;
			}
		}
		return cars;
	}

	/** the caller's favourite dealers (收藏商家, 关注; id his user id): type 1 adds, 2 removes; state 1 if he is one */
	static JsonElement favoriteDealer(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		String id = orEmpty(str(p, "id"));
		if (Endpoints.userById(s, id) == null) {
			return error("该车商未开通");
		}
		if ("1".equals(str(p, "type"))) {
			s.favoriteDealersOf(me).add(id);
		} else if ("2".equals(str(p, "type"))) {
			s.favoriteDealersOf(me).remove(id);
		}
		JsonObject o = success();
		o.addProperty("state", s.favoriteDealersOf(me).contains(id) ? 1 : 0);
		return o;
	}

	/** the caller's favourite dealers, newest first, in the keys of ShouChangShangjiaFragment's rows (CarModel) */
	static JsonElement favoriteDealers(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (String id : s.favoriteDealersOf(me)) {
			JsonObject user = Endpoints.userById(s, id);
			JsonObject row = new JsonObject();
			row.addProperty("id", id);
			row.addProperty("userId", id);
			row.addProperty("loginName", str(user, "loginname"));
			row.addProperty("company", FindEndpoints.company(user));
			row.addProperty("photo", orEmpty(str(user, "photo")));
			row.addProperty("credit", intOf(str(user, "creditValue"), 0));
			row.addProperty("vip", orEmpty(str(user, "vipLevel")));
			row.addProperty("verifyCompany", orEmpty(str(user, "verifyCompany")));
			row.addProperty("carCount", String.valueOf(onSale(s, user)));
			found.add(0, row);
		}
		JsonObject o = success();
		o.addProperty("total", found.size());
		o.add("favoritesList", paged(found, p));
		return o;
	}

	static boolean keyMatches(String key, JsonObject user) {
		if (key == null) {
			return true;
		}
		for (String k : new String[] {"name", "nickname", "mobile", "username", "loginname"}) {
			if (orEmpty(str(user, k)).contains(key)) {
				return true;
			}
		}
		return false;
	}

	/** the registered dealers other than the caller, newest first, found by key and area; the summit (isFengHui) lists VIP members */
	static JsonElement directory(Store s, JsonObject p, String me) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		String area = str(p, "areaCode");
		for (JsonObject user : s.users.values()) {
			if (str(user, "mobile").equals(me) || !keyMatches(str(p, "key"), user)
					|| (area != null && !area.equals(str(user, "areaCode")))
					|| ("1".equals(str(p, "isFengHui")) && !"1".equals(str(user, "vipState")))) {
				continue;
			}
			found.add(0, listed(s, user, me));
		}
		JsonObject o = success();
		o.addProperty("total", found.size());
		o.add("userInfos", paged(found, p));
		return o;
	}

	/** the registered users whose name, company or phone holds the words: one is shown at once, several are listed */
	static JsonElement creditSearch(Store s, JsonObject p, String me) {
		String key = str(p, "name");
		if (me == null || key == null) {
			return error("请输入搜索内容");
		}
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject user : s.users.values()) {
			if (keyMatches(key, user)) {
				found.add(listed(s, user, me));
			}
		}
		if (found.isEmpty()) {
			return error("抱歉搜索不到该用户");
		}
		JsonObject o = success();
		if (found.size() == 1) {
			JsonObject user = found.get(0);
			user.addProperty("credit", str(user, "creditValue"));
			o.add("resUser", user);
			o.addProperty("creditScore", intOf(str(user, "creditScore"), 300));// 信用分 the server keeps, none given yet: the scale's floor
		} else {
			JsonArray list = new JsonArray();
			for (JsonObject u : found) {
				list.add(u);
			}
			o.add("resList", list);
		}
		return o;
	}

	// ---------------------------------------------------------------- news and contacts

	/** the articles by group: each row a lead article with the others of its group as sub-articles, rows start..start+limit */
	static JsonElement articles(Store s, JsonObject p) {
		Map<String, List<JsonObject>> groups = new LinkedHashMap<String, List<JsonObject>>();
		for (JsonObject a : configured(s, "article")) {
			if (!groups.containsKey(str(a, "group"))) {
				groups.put(str(a, "group"), new ArrayList<JsonObject>());
			}
			groups.get(str(a, "group")).add(a);
		}
		List<List<JsonObject>> rows = new ArrayList<List<JsonObject>>(groups.values());
		int start = Math.max(0, intOf(str(p, "start"), 0));
		int end = Math.min(rows.size(), start + Math.max(1, intOf(str(p, "limit"), 10)));
		JsonArray list = new JsonArray();
		for (int i = start; i < end; i++) {
			List<JsonObject> g = rows.get(i);
			JsonObject lead = new JsonObject();
			lead.addProperty("articleId", str(g.get(0), "articleId"));
			lead.addProperty("title", str(g.get(0), "title"));
			lead.addProperty("pic", orEmpty(str(g.get(0), "pic")));
			JsonArray subs = new JsonArray();
			for (JsonObject a : g.subList(1, g.size())) {
				JsonObject sub = new JsonObject();
				sub.addProperty("article_id", str(a, "articleId"));
				sub.addProperty("title", str(a, "title"));
				sub.addProperty("pic", orEmpty(str(a, "pic")));
				subs.add(sub);
			}
			lead.addProperty("subarticle", subs.toString());
			JsonObject row = new JsonObject();
			row.addProperty("createTime", str(g.get(0), "createTime"));
			JsonArray one = new JsonArray();
			one.add(lead);
			row.add("list", one);
			list.add(row);
		}
		JsonObject o = success();
		o.add("resultlist", list);
		return o;
	}

	/** the users the caller added as friends (addcontacts: userB by phone or chat id, remark), each once */
	static JsonElement contacts(Store s, String me) {
		if (me == null) {
			return error("请先登录");
		}
		Map<String, JsonObject> friends = new LinkedHashMap<String, JsonObject>();
		for (JsonObject rec : s.collection("contact").values()) {
			if (!me.equals(str(rec, "owner")) || str(rec, "userB") == null) {
				continue;
			}
			for (JsonObject user : s.users.values()) {
				if (str(rec, "userB").equals(str(user, "mobile")) || str(rec, "userB").equals(str(user, "huanxinid"))) {
					JsonObject f = publicUser(user);
					f.addProperty("beizhu", orEmpty(str(rec, "remark")));
					friends.put(str(user, "mobile"), f);
				}
			}
		}
		JsonArray list = new JsonArray();
		for (JsonObject f : friends.values()) {
			list.add(f);
		}
		JsonObject o = success();
		o.add("resList", list);
		return o;
	}

	/**
	 * a user's card (名片), by phone: the profile a card message carries, bound to a company account (its own login,
	 * or once the account approved the binding: managebind), and its cars on sale (nosale), those with a trade price (pfcount)
	 */
	static JsonElement card(Store s, String mobile) {
		JsonObject user = mobile == null ? null : s.users.get(mobile);
		if (user == null) {
			return error("该用户不存在");
		}
		String bind = user.has("loginname") ? "1" : "0";
		for (JsonObject b : s.collection("bindings").values()) {
			bind = mobile.equals(str(b, "mobile")) ? str(b, "bind") : bind;
		}
		JsonObject u = new JsonObject();
		u.addProperty("name", orEmpty(str(user, "name")));
		u.addProperty("huanxinid", str(user, "huanxinid"));
		u.addProperty("companyName", FindEndpoints.company(user));
		u.addProperty("photo", orEmpty(str(user, "photo")));
		u.addProperty("mobile", mobile);
		u.addProperty("bind", bind);
		int onSale = 0, trade = 0;
		for (JsonObject car : s.cars.values()) {
			if (mobile.equals(str(car, "mobile")) && FindEndpoints.onSale(car)) {
				onSale++;
				trade += FindEndpoints.tradePrice(car) != null ? 1 : 0;
			}
		}
		JsonObject o = success();
		o.add("appuser", u);
		o.addProperty("nosale", String.valueOf(onSale));
		o.addProperty("pfcount", String.valueOf(trade));
		return o;
	}

	// ---------------------------------------------------------------- service orders

	/** a find-car order (brands, car age, budget); it waits for its payment (type 1) */
	static JsonElement saveFindCarOrder(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		if (str(p, "brands") == null || str(p, "caryear") == null || num(str(p, "carmoney")) == null) {
			return error("请填写完整的找车需求");
		}
		JsonObject rec = record(s, "findcarorder", "mobile", me, "brands", str(p, "brands"), "caryear",
				str(p, "caryear"), "carmoney", str(p, "carmoney"), "carxins", orEmpty(str(p, "carxins")), "type", "1");
		rec.addProperty("createtime", System.currentTimeMillis());
		JsonObject o = success();
		o.addProperty("orderId", str(rec, "id"));
		o.addProperty("type", "1");
		return o;
	}

	/** the inspection places: provinces with their cities and fees (eaMap), the cities (yidi), the local fee */
	static JsonElement inspectionPlaces(Store s) {
		JsonObject byProvince = new JsonObject();
		JsonArray cities = new JsonArray();
		String fee = null;
		for (JsonObject place : configured(s, "inspectionplace")) {
			if (!byProvince.has(str(place, "province"))) {
				byProvince.add(str(place, "province"), new JsonArray());
			}
			JsonObject city = new JsonObject();
			city.addProperty("cityName", str(place, "cityName"));
			city.addProperty("money", str(place, "money"));
			byProvince.getAsJsonArray(str(place, "province")).add(city);
			JsonObject c = new JsonObject();
			c.addProperty("area_name", str(place, "cityName"));
			c.addProperty("area_code", str(place, "areaCode"));
			cities.add(c);
			fee = first(fee, str(place, "money"));
		}
		JsonObject o = success();
		o.add("eaMap", byProvince);
		o.add("yidi", cities);
		o.addProperty("money", orEmpty(fee));
		return o;
	}

	/** the inspection stations of an area (all of them when none is named) */
	static JsonElement inspectionStations(Store s, JsonObject p) {
		JsonArray list = new JsonArray();
		for (JsonObject place : configured(s, "inspectionplace")) {
			if (str(p, "areacode") == null || str(p, "areacode").equals(str(place, "areaCode"))) {
				JsonObject station = new JsonObject();
				station.addProperty("marketname", str(place, "marketname"));
				list.add(station);
			}
		}
		JsonObject o = success();
		o.add("jiancedianlist", list);
		return o;
	}

	/** an inspection order for a car (series, place, owner, who orders it); it waits for its payment (orderState 0) */
	static JsonElement saveInspectionOrder(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		if (str(p, "carserial") == null || str(p, "caraddress") == null || str(p, "orderman") == null) {
			return error("请填写完整的检测信息");
		}
		JsonObject rec = record(s, "examineorder", "userPhone", me, "carSerial", str(p, "carserial"), "caraddress",
				str(p, "caraddress"), "carMan", orEmpty(str(p, "carman")), "carPhone", orEmpty(str(p, "carphone")),
				"examineAdd", orEmpty(str(p, "examineadd")), "orderMan", str(p, "orderman"), "orderPhone",
				first(str(p, "orderphone"), me), "orderMoney", orEmpty(str(p, "ordermoney")), "bendioryidi",
				orEmpty(str(p, "bendioryidi")), "sendsmsCarman", orEmpty(str(p, "sendsmsCarman")), "orderState", "0");
		rec.addProperty("createTime", System.currentTimeMillis());
		JsonObject o = success();
		o.addProperty("id", Long.valueOf(str(rec, "id")));
		return o;
	}

	/** an insurance record query of a VIN: its order, to be paid (recharge) before the report */
	static JsonElement insuranceQuery(Store s, JsonObject p, String me) {
		if (me == null) {
			return error("请先登录");
		}
		String vin = str(p, "vin");
		if (vin == null || !vin.toUpperCase().matches("[A-HJ-NPR-Z0-9]{17}")) {
			return error("请输入正确的17位VIN码");
		}
		String price = servicePrice(s, "insurance");
		JsonObject rec = record(s, "insurancepolicy", "owner", me, "vin", vin, "carId", orEmpty(str(p, "carId")),
				"money", price, "payState", "0", "createTime", now());
		JsonObject o = success();
		o.addProperty("id", str(rec, "id"));
		o.addProperty("recharge", price);
		return o;
	}

	/**
	 * 删除 of a VIN lookup in the history: the caller's own order with that id
	 */
	static JsonElement deleteVinOrder(Store s, JsonObject p, String me) {
		JsonObject order = s.collection("vinorder").get(orEmpty(str(p, "id")));
		if (me == null || order == null || !me.equals(str(order, "owner"))) {
			return error("订单不存在");
		}
		s.collection("vinorder").remove(str(order, "id"));
		return success();
	}
}
