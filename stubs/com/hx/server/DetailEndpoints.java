// Part of the stand-in for the app's server (see StandInServer): the answers of the car detail: its dealer, offers and ratings, computed from the store
// in the shapes their screens parse. An endpoint that is not one of these answers null and Endpoints goes on.
package com.hx.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

class DetailEndpoints {

	/** the labels the server is configured with: kind.code -> {kind, code, name}; a rating tag also names the scores it fits */
	static final String LABELS = "DetailLabels";
	/** the ratings of dealers (PublishEvaluateActivity), newest last */
	static final String EVALUATIONS = "evaluation";

	/** kind, code, name (and for a rating tag the scores it is offered for), seeded into the store once */
	private static final String[][] SEED = {
			{"color", "1", "黑色"}, {"color", "2", "红色"}, {"color", "3", "蓝色"}, {"color", "4", "白色"},
			{"color", "5", "绿色"}, {"color", "6", "黄色"}, {"color", "7", "银灰"}, {"color", "8", "灰色"},
			{"color", "9", "橙色"}, {"color", "10", "其他"}, {"color", "11", "香槟色"},
			{"carAuto", "1", "自动"}, {"carAuto", "2", "手动"}, {"carAuto", "3", "手自一体"},
			{"standard", "1", "国一"}, {"standard", "2", "国二"}, {"standard", "3", "国三"},
			{"standard", "4", "国三+OBD"}, {"standard", "5", "国四"}, {"standard", "6", "国五"}, {"standard", "7", "国六"},
			{"bigType", "1", "轿车"}, {"bigType", "2", "客车"}, {"bigType", "3", "货车"}, {"bigType", "4", "皮卡"},
			{"bigType", "5", "摩托车"}, {"bigType", "6", "工程车"}, {"bigType", "7", "SUV 越野车"}, {"bigType", "8", "跑车"},
			{"bigType", "9", "商务车"}, {"bigType", "10", "面包车"},
			{"oilWear", "1", "汽油"}, {"oilWear", "2", "柴油"}, {"oilWear", "3", "电力"}, {"oilWear", "4", "混合动力"}, {"oilWear", "5", "燃气"},
			{"evaluate", "1", "车况属实", "4,5"}, {"evaluate", "2", "价格公道", "4,5"}, {"evaluate", "3", "手续齐全", "4,5"},
			{"evaluate", "4", "服务热情", "3,4,5"}, {"evaluate", "5", "回复及时", "3,4,5"},
			{"evaluate", "6", "车况与描述不符", "1,2,3"}, {"evaluate", "7", "态度冷淡", "1,2"}, {"evaluate", "8", "回复不及时", "1,2"}};

	static JsonElement answer(Store s, String base, StandInServer.Request r, String me) {
		if (s.collection(LABELS).isEmpty()) {
			for (String[] row : SEED) {
				JsonObject label = new JsonObject();
				label.addProperty("kind", row[0]);
				label.addProperty("code", row[1]);
				label.addProperty("name", row[2]);
				if (row.length > 3) {
					label.addProperty("scores", row[3]);
				}
				s.collection(LABELS).put(row[0] + "." + row[1], label);
			}
		}
		JsonObject p = r.params;
		String n = r.name;
		if ("cardetail".equals(n)) {
			return carDetail(s, p, me);
		}
		if ("cardealernumber".equals(n)) {
			JsonObject car = s.cars.get(Endpoints.orEmpty(Endpoints.str(p, "id", "carId")));
			if (car == null) {
				return Endpoints.error("车源不存在");
			}
			JsonObject o = Endpoints.success();
			o.addProperty("mobile", Endpoints.str(car, "mobile"));
			o.addProperty("phone", Endpoints.str(car, "mobile")); // the lists' 联系 (footprints, favourites) read it here
			return o;
		}
		if ("saverequire".equals(n) && ("3".equals(Endpoints.str(p, "type")) || "15".equals(Endpoints.str(p, "type")))) {
			return saveOffer(s, p, me);
		}
		if ("getevaluatelable".equals(n)) {
			return evaluateLabels(s, p);
		}
		if ("saveevaluate".equals(n)) {
			return saveEvaluation(s, p, me);
		}
		if ("evaluationdetail".equals(n)) {
			return evaluations(s, p);
		}
		return null;
	}

	/**
	 * An offer (OfferPriceActivity: the buyer's mobile and token, the price in 万 and the car with the similar cars
	 * ticked, ids joined by commas) or an ask for the lowest price (type 15, no price): one request per car, kept with
	 * the car's other requests, which its seller follows up as clues
	 */
	static JsonElement saveOffer(Store s, JsonObject p, String me) {
		String buyer = Endpoints.first(me, Endpoints.caller(s, Endpoints.withMobile(p, Endpoints.str(p, "mobile"))));
		if (buyer == null) {
			return Endpoints.error("请先登录");
		}
		Double price = Endpoints.num(Endpoints.str(p, "price"));
		boolean offered = "3".equals(Endpoints.str(p, "type")); // 15 asks for the lowest price: it names none
		if (offered && (price == null || price <= 0)) {
			return Endpoints.error("请输入您的心理价位");
		}
		int count = 0;
		for (String id : Endpoints.orEmpty(Endpoints.str(p, "carId")).split(",")) {
			if (s.cars.containsKey(id.trim())) {
				JsonObject offer = new JsonObject();
				offer.addProperty("id", s.newId());
				offer.addProperty("createTime", Endpoints.now());
				offer.addProperty("owner", buyer);
				offer.addProperty("mobile", buyer);
				offer.addProperty("carId", id.trim());
				offer.addProperty("type", Endpoints.str(p, "type"));
				if (offered) {
					offer.addProperty("price", Endpoints.str(p, "price"));
				}
				offer.addProperty("beizhu", offered ? "出价" + Endpoints.str(p, "price") + "万" : "咨询底价");
				s.collection("require").put(offer.get("id").getAsString(), offer);
				count++;
			}
		}
		if (count == 0) {
			return Endpoints.error("车源不存在");
		}
		JsonObject o = Endpoints.success();
		o.addProperty("count", count);
		return o;
	}

	/** the name a label has, or the value itself when it is none of that kind's codes */
	static String labelName(Store s, String kind, String code) {
		JsonObject label = code == null ? null : s.collection(LABELS).get(kind + "." + code);
		return label == null ? code : Endpoints.str(label, "name");
	}

	/**
	 * Endpoints' car detail with what the screens read by name (colour, gearbox, emission standard, type, fuel; empty
	 * when the car has none) and its VIN as the licence the insurance search takes at its price, the 4S record check's
	 * price for its brand, the seller:
	 * the owner as the one to consult and offer to (managerList, contacts) and the ratings the owner got
	 */
	static JsonElement carDetail(Store s, JsonObject p, String me) {
		JsonObject o = (JsonObject) Endpoints.carDetail(s, p, me);
		JsonObject c = o.getAsJsonObject("car");
		if (c == null) {
			return o;
		}
		JsonObject memo = c.has("memoInfo") ? c.getAsJsonObject("memoInfo") : new JsonObject();
		for (String[] field : new String[][] {{"color", "color"}, {"carAuto", "carAuto"}, {"discharge", "standard"},
				{"type", "bigType"}, {"oilWear", "oilWear"}}) {
			String code = Endpoints.first(Endpoints.str(c, field[1]), Endpoints.str(memo, field[1]));
			c.addProperty(field[0], code == null ? "" : labelName(s, field[1], code));
		}
		Endpoints.copy(memo, c, "inspectionYear", "inspectionMonth", "insuranceYear", "insuranceMonth"); // 年检, 保险到期
		c.addProperty("license", Endpoints.orEmpty(Endpoints.str(c, "vin")));
		o.addProperty("claimPrice", TradeEndpoints.servicePrice(s, "insurance")); // what claim/insurancePolicy.json charges
		for (JsonElement b : ((JsonObject) FindEndpoints.fourSBrands(s)).getAsJsonArray("brands")) {
			if (Endpoints.brandMatches(Endpoints.str(b.getAsJsonObject(), "brand_name"), c)) {
				o.addProperty("_$4sPrice", Endpoints.str(b.getAsJsonObject(), "price")); // what the 维保查询 brand list charges
				break;
			}
		}
		JsonObject owner = s.users.get(Endpoints.str(c, "mobile"));
		if (owner == null) {
			return o;
		}
		JsonObject seller = new JsonObject();
		seller.addProperty("id", Integer.parseInt(Endpoints.str(owner, "id")));
		Endpoints.copy(owner, seller, "mobile", "huanxinid", "name", "photo", "loginname");
		JsonArray managers = new JsonArray();
		managers.add(seller);
		o.add("managerList", managers);
		JsonObject contacts = new JsonObject();
		Endpoints.copy(owner, contacts, "name", "mobile", "photo", "verifyState");
		o.add("contacts", contacts);
		o.getAsJsonObject("user").addProperty("userType", Endpoints.orEmpty(Endpoints.str(owner, "usertype")));
		List<JsonObject> ratings = ratingsOf(s, Endpoints.str(owner, "id"));
		o.addProperty("storeEvaluateCount", String.valueOf(ratings.size()));
		o.addProperty("evaluateScore", meanScore(ratings));
		if (!ratings.isEmpty()) {
			JsonObject last = ratings.get(0).deepCopy();
			last.addProperty("login_name", Endpoints.str(owner, "loginname"));
			o.add("storeEvaluate", last);
		}
		return o;
	}

	/** the ratings a dealer (user id) got, newest first */
	static List<JsonObject> ratingsOf(Store s, String userId) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject rating : s.collection(EVALUATIONS).values()) {
			if (userId != null && userId.equals(Endpoints.str(rating, "userId"))) {
				found.add(0, rating);
			}
		}
		return found;
	}

	static float meanScore(List<JsonObject> ratings) {
		float sum = 0;
		for (JsonObject rating : ratings) {
			sum += rating.get("score").getAsFloat();
		}
		return ratings.isEmpty() ? 0 : sum / ratings.size();
	}

	/** the dealer (by user id) as the rating screens head them */
	static JsonObject dealerAnswer(Store s, String userId, List<JsonObject> ratings) {
		JsonObject dealer = Endpoints.userById(s, userId);
		JsonObject o = Endpoints.success();
		o.addProperty("company", dealer == null ? "" : Endpoints.first(Endpoints.str(dealer, "companyName"), Endpoints.str(dealer, "name")));
		o.addProperty("userPhoto", dealer == null ? "" : Endpoints.orEmpty(Endpoints.str(dealer, "photo")));
		o.addProperty("verifycompany", dealer == null ? "" : Endpoints.orEmpty(Endpoints.str(dealer, "verifyState")));
		o.addProperty("evaluateScore", meanScore(ratings));
		return o;
	}

	/** the rating tags: every tag (lableMap) and those offered for each score (scoreLableMap score1..score5) */
	static JsonElement evaluateLabels(Store s, JsonObject p) {
		String userId = Endpoints.orEmpty(Endpoints.str(p, "id"));
		JsonObject o = dealerAnswer(s, userId, ratingsOf(s, userId));
		JsonObject all = new JsonObject();
		JsonObject byScore = new JsonObject();
		for (int score = 1; score <= 5; score++) {
			byScore.add("score" + score, new JsonObject());
		}
		for (JsonObject label : s.collection(LABELS).values()) {
			if ("evaluate".equals(Endpoints.str(label, "kind"))) {
				all.addProperty(Endpoints.str(label, "code"), Endpoints.str(label, "name"));
				for (String score : Endpoints.str(label, "scores").split(",")) {
					byScore.getAsJsonObject("score" + score).addProperty(Endpoints.str(label, "code"), Endpoints.str(label, "name"));
				}
			}
		}
		o.add("lableMap", all);
		o.add("scoreLableMap", byScore);
		return o;
	}

	/** a rating of a dealer (id: the dealer's user id) by the caller: a score of 1 to 5 and tags offered for that score */
	static JsonElement saveEvaluation(Store s, JsonObject p, String me) {
		if (me == null) {
			return Endpoints.error("请先登录");
		}
		JsonObject dealer = Endpoints.userById(s, Endpoints.orEmpty(Endpoints.str(p, "id")));
		if (dealer == null) {
			return Endpoints.error("商家不存在");
		}
		int score = Endpoints.intOf(Endpoints.str(p, "score"), 0);
		if (score < 1 || score > 5) {
			return Endpoints.error("请给商家打分");
		}
		String labels = Endpoints.str(p, "labels");
		for (String code : labels == null ? new String[] {""} : labels.split(",")) {
			JsonObject label = s.collection(LABELS).get("evaluate." + code.trim());
			if (label == null || !Arrays.asList(Endpoints.str(label, "scores").split(",")).contains(String.valueOf(score))) {
				return Endpoints.error("请选择" + score + "分的评价标签");
			}
		}
		JsonObject author = s.users.get(me);
		JsonObject rating = new JsonObject();
		String id = s.newId();
		rating.addProperty("id", id);
		rating.addProperty("userId", Endpoints.str(dealer, "id"));
		rating.addProperty("mobile", me);
		rating.addProperty("name", Endpoints.str(author, "name"));
		rating.addProperty("photo", Endpoints.orEmpty(Endpoints.str(author, "photo")));
		rating.addProperty("score", score);
		rating.addProperty("labels", labels);
		rating.addProperty("comment", Endpoints.orEmpty(Endpoints.str(p, "comment")));
		rating.addProperty("pics", Endpoints.orEmpty(Endpoints.str(p, "pics")));
		JsonObject car = s.cars.get(Endpoints.orEmpty(Endpoints.str(p, "carid")));
		if (car != null) {
			rating.addProperty("carid", Endpoints.str(car, "id"));
			rating.addProperty("carTitle", Endpoints.str(car, "title"));
		}
		rating.addProperty("create_time", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));// the screens read it with new Date(String)
		rating.addProperty("isFalse", "0");
		s.collection(EVALUATIONS).put(id, rating);
		JsonObject o = Endpoints.success();
		o.addProperty("id", id);
		return o;
	}

	/** a dealer's ratings (id: the dealer's user id), paged from 1, with how often each tag was given */
	static JsonElement evaluations(Store s, JsonObject p) {
		String userId = Endpoints.orEmpty(Endpoints.str(p, "id"));
		List<JsonObject> ratings = ratingsOf(s, userId);
		JsonObject o = dealerAnswer(s, userId, ratings);
		JsonObject dealer = Endpoints.userById(s, userId);
		JsonObject user = new JsonObject();
		user.addProperty("mobile", dealer == null ? "" : Endpoints.str(dealer, "mobile"));
		o.add("user", user);
		JsonArray tags = new JsonArray();
		for (JsonObject label : s.collection(LABELS).values()) {
			int count = 0;
			for (JsonObject rating : ratings) {
				count += "evaluate".equals(Endpoints.str(label, "kind"))
						&& Arrays.asList(Endpoints.str(rating, "labels").split(",")).contains(Endpoints.str(label, "code")) ? 1 : 0;
			}
			if (count > 0) {
				JsonObject tag = new JsonObject();
				tag.addProperty("title", Endpoints.str(label, "name"));
				tag.addProperty("count", String.valueOf(count));
				tags.add(tag);
			}
		}
		o.add("lableMap", tags);
		o.add("evaluationList", Endpoints.paged(ratings, p));
		o.addProperty("evaluationCount", ratings.size());
		return o;
	}
}
