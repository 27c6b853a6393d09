// Part of the stand-in for the app's server (see StandInServer): the answers of accounts: password, phone, profile, avatar, verification, settings, account removal and complaints, computed from the store
// in the shapes their screens parse. A verification's review is not rebuilt: a submission stays under review. An endpoint that is not one of these answers null and Endpoints goes on.
// Image recognition (getPicAnalysis) can't be rebuilt: like the location stand-in, which has no fix unless one is
// set, it recognises nothing in an uploaded image unless what the image reads was set with recognise().
package com.hx.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccountEndpoints {

	/** what an ID card or licence photo reads, by the MD5 of the image's bytes */
	private static final Map<String, JsonObject> RECOGNISED = new ConcurrentHashMap<String, JsonObject>();
	/** the memo keys of the main-business choices (GoucheModel) */
	private static final String[] MAIN_SALE_MEMO = {"mainSaleGrade", "mainSaleType", "mainSaleLevel", "mainSaleCountry"};

	/**
	 * What recognition reads from this image from now on, as key and value pairs: "nums" and "name" for an ID
	 * card, "regNum" and "companyName" for a business licence.
	 */
	public static void recognise(byte[] image, String... keysAndValues) {
		JsonObject read = new JsonObject();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			read.addProperty(keysAndValues[i], keysAndValues[i + 1]);
		}
		RECOGNISED.put(imageKey(image), read);
	}

	static String imageKey(byte[] image) {
		return Endpoints.md5(new String(image, StandardCharsets.ISO_8859_1));
	}

	static JsonElement answer(Store s, String base, StandInServer.Request r, String me) {
		JsonObject p = r.params;
		String n = r.name;
		String who = account(s, p, me);
		if ("getcode".equals(n)) {
			return resetCode(s, p);
		}
		if ("savepasswords".equals(n)) {
			return resetPassword(s, p);
		}
		if ("appbind".equals(n)) {
			return bind(s, p, who);
		}
		if ("getappuserinfo".equals(n)) {
			return userInfo(s, base, p, me);
		}
		if ("getpicanalysis".equals(n)) {
			return recognition(s, p);
		}
		if (who == null && ("updateuserpwd".equals(n) || "saveappusername".equals(n) || "updateappuser".equals(n)
				|| "managebind".equals(n) || "setapppushswitch".equals(n) || "applogout".equals(n)
				|| "complaints".equals(n) || "verifycompany".equals(n) || "verifyperson".equals(n)
				|| "saveapphead".equals(n))) {
			return Endpoints.error("请先登录");
		}
		JsonObject user = who == null ? null : s.users.get(who);
		if ("updateuserpwd".equals(n)) {
			String old = Endpoints.str(p, "oldPassword");
			if (!user.has("password") || !user.get("password").getAsString().equalsIgnoreCase(old)) {
				return Endpoints.error("原密码错误");
			}
			return setPassword(user, Endpoints.str(p, "newPassword"));
		}
		if ("updateuserinfo".equals(n) && Endpoints.str(p, "phone") != null) {
			// the other phone of the company page, proved by the code sent to it
			if (!codeMatches(s, Endpoints.str(p, "phone"), Endpoints.str(p, "verifyCode"))) {
				return Endpoints.error("验证码错误");
			}
			s.smsCodes.remove(Endpoints.str(p, "phone"));
			return Endpoints.updateCompanyInfo(s, p, me);
		}
		if ("saveappusername".equals(n)) {
			String name = Endpoints.str(p, "username");
			if (name == null || name.trim().isEmpty()) {
				return Endpoints.error("昵称不能为空");
			}
			user.addProperty("name", name.trim());
			return Endpoints.success();
		}
		if ("updateappuser".equals(n)) {
			return mainBusiness(user, p);
		}
		if ("verifycompany".equals(n) || "verifyperson".equals(n)) {
			return verification(s, p, who, user, "verifycompany".equals(n));
		}
		if ("saveapphead".equals(n)) {
			// the avatar uploaded to the storage, at filePath
			String photo = Endpoints.str(p, "filePath");
			if (photo == null) {
				return Endpoints.error("请上传头像");
			}
			user.addProperty("photo", photo);
			return Endpoints.success();
		}
		if ("managebind".equals(n)) {
			return bindings(s, p, who);
		}
		if ("setapppushswitch".equals(n)) {
			String state = Endpoints.str(p, "pushSwitch");
			if (!"on".equals(state) && !"off".equals(state)) {
				return Endpoints.error("参数错误");
			}
			user.addProperty("pushSwitch", state);
			return Endpoints.success();
		}
		if ("applogout".equals(n)) {
			if (!codeMatches(s, who, Endpoints.str(p, "code"))) {
				return Endpoints.error("验证码错误");
			}
			s.smsCodes.remove(who);
			s.users.remove(who);
			s.tokens.remove(who);
			s.loginNames.values().removeIf(who::equals);
			return Endpoints.success();
		}
		if ("complaints".equals(n)) {
			return complaint(s, p, who);
		}
		return null;
	}

	/** the account a request acts for: its appmobile, or its mobile when the token is the one issued to it */
	static String account(Store s, JsonObject p, String me) {
		String mobile = Endpoints.str(p, "mobile");
		if (me != null || mobile == null) {
			return me;
		}
		String token = s.tokens.get(mobile);
		return token != null && token.equals(Endpoints.str(p, "apptoken")) ? mobile : null;
	}

	/** the phone of the account a login name (or the phone itself) names */
	static String phoneOf(Store s, String loginName) {
		if (loginName == null) {
			return null;
		}
		String mobile = s.loginNames.get(loginName.toLowerCase());
		return mobile != null ? mobile : s.users.containsKey(loginName) ? loginName : null;
	}

	static boolean codeMatches(Store s, String phone, String code) {
		return phone != null && code != null && code.equals(s.smsCodes.get(phone));
	}

	/** flag 0 sends a code to the phone of the account, flag 1 checks the code the user typed */
	static JsonElement resetCode(Store s, JsonObject p) {
		String phone = phoneOf(s, Endpoints.str(p, "loginName"));
		if (phone == null) {
			return Endpoints.error("账号不存在");
		}
		if ("1".equals(Endpoints.str(p, "flag"))) {
			return codeMatches(s, phone, Endpoints.str(p, "checkcode")) ? Endpoints.success() : Endpoints.error("验证码错误");
		}
		JsonObject to = new JsonObject();
		to.addProperty("phone", phone);
		Endpoints.sendCode(s, to);
		JsonObject o = Endpoints.success();
		o.addProperty("message", "短信发送成功，验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7));
		return o;
	}

	/** the new password (MD5) of the account, with the code sent to its phone */
	static JsonElement resetPassword(Store s, JsonObject p) {
		String phone = phoneOf(s, Endpoints.str(p, "loginName"));
		if (phone == null || !codeMatches(s, phone, Endpoints.str(p, "checkcode"))) {
			return Endpoints.error("验证码错误");
		}
		s.smsCodes.remove(phone);
		return setPassword(s.users.get(phone), Endpoints.str(p, "newpassword"));
	}

	static JsonElement setPassword(JsonObject user, String md5) {
		if (md5 == null) {
			return Endpoints.error("请输入新密码");
		}
		user.addProperty("password", md5);
		return Endpoints.success();
	}

	/**
	 * The phone binds to an account by its login name and password (sent as MD5(MD5(password) + salt)); another
	 * phone's binding waits for the account's approval (managebind)
	 */
	static JsonElement bind(Store s, JsonObject p, String who) {
		String account = phoneOf(s, Endpoints.str(p, "loginName"));
		JsonObject user = account == null ? null : s.users.get(account);
		String sent = Endpoints.str(p, "password");
		if (user == null || sent == null || !user.has("password") || !Endpoints.md5(
				user.get("password").getAsString() + Endpoints.PASSWORD_SALT).equalsIgnoreCase(sent)) {
			return Endpoints.error("用户名或密码错误");
		}
		if (who != null && !who.equals(account)) {
			Map<String, JsonObject> all = s.collection("bindings");
			boolean bound = false;
			for (JsonObject b : all.values()) {
				bound |= account.equals(Endpoints.str(b, "account")) && who.equals(Endpoints.str(b, "mobile"));
			}
			if (!bound) {
				JsonObject b = new JsonObject();
				String id = s.newId();
				b.addProperty("id", id);
				b.addProperty("account", account);
				b.addProperty("mobile", who);
				b.addProperty("bind", "0");
				all.put(id, b);
			}
		}
		// as the password login answers (LoginActivity keeps them), a repeated binding too: the account's login name, the caller's token
		JsonObject o = Endpoints.success();
		JsonObject news = new JsonObject();
		news.addProperty("loginName", user.get("loginname").getAsString());
		o.add("appNewsVo", news);
		o.addProperty("hxToken", Endpoints.orEmpty(who == null ? null : s.tokens.get(who)));
		return o;
	}

	/** type 1 approves a phone bound to the caller's account, type 2 removes it; otherwise the list */
	static JsonElement bindings(Store s, JsonObject p, String who) {
		Map<String, JsonObject> all = s.collection("bindings");
		String type = Endpoints.str(p, "type");
		if ("1".equals(type) || "2".equals(type)) {
			JsonObject b = all.get(Endpoints.orEmpty(Endpoints.str(p, "id")));
			if (b == null || !who.equals(Endpoints.str(b, "account"))) {
				return Endpoints.error("业务员不存在");
			}
			if ("1".equals(type)) {
				b.addProperty("bind", "1");
			} else {
				all.remove(Endpoints.str(b, "id"));
			}
			return Endpoints.success();
		}
		JsonArray list = new JsonArray();
		for (JsonObject b : all.values()) {
			JsonObject user = s.users.get(Endpoints.str(b, "mobile"));
			if (who.equals(Endpoints.str(b, "account")) && user != null) {
				JsonObject row = b.deepCopy();
				row.addProperty("name", Endpoints.orEmpty(Endpoints.str(user, "name")));
				row.addProperty("photo", Endpoints.orEmpty(Endpoints.str(user, "photo")));
				list.add(row);
			}
		}
		JsonObject o = Endpoints.success();
		o.add("bindlist", list);
		return o;
	}

	/** the user's answer with the counts of its cars by state and its personal verification state */
	static JsonElement userInfo(Store s, String base, JsonObject p, String me) {
		JsonElement answer = Endpoints.userInfo(s, p, me);
		JsonObject o = answer.getAsJsonObject();
		if (!o.get("success").getAsBoolean()) {
			return o;
		}
		String who = Endpoints.first(Endpoints.str(p, "mobile", "number"), me);
		int forsale = 0, deal = 0, soldout = 0, wholesale = 0;
		for (JsonObject car : s.cars.values()) {
			if (who.equals(Endpoints.str(car, "mobile"))) {
				String state = Endpoints.orEmpty(Endpoints.str(car, "saleStatus"));
				forsale += "0".equals(state) ? 1 : 0;
				deal += "1".equals(state) ? 1 : 0;
				soldout += "2".equals(state) ? 1 : 0;
				wholesale += Endpoints.str(car, "tradePrice") != null ? 1 : 0;
			}
		}
		JsonObject count = new JsonObject();
		count.addProperty("forsaleCount", forsale);
		count.addProperty("carDealCount", deal);
		count.addProperty("soldoutCount", soldout);
		count.addProperty("carPfCount", wholesale);
		o.add("countInfo", count);
		// personverify and companyverify are read as numbers, and left out (empty: not verified) until a verification
		// was sent; appUser's verifyState is the personal one beside it on the screens, user's the company's
		String person = Endpoints.str(s.users.get(who), "personverify");
		String company = Endpoints.str(s.users.get(who), "verifyState");
		if (person != null) {
			o.addProperty("personverify", Integer.valueOf(person));
		}
		o.getAsJsonObject("appUser").addProperty("verifyState", Endpoints.orEmpty(person));
		if (company != null) {
			o.addProperty("companyverify", Integer.valueOf(company));
		}
		// the company name the share caption reads, empty when none was given; the phone the share link carries and the
		// name the publish form's 销售代表 row reads: the company form's, else the account's
		o.getAsJsonObject("user").addProperty("companyName", Endpoints.orEmpty(Endpoints.str(s.users.get(who), "companyName")));
		o.getAsJsonObject("user").addProperty("mobliePhone", Endpoints.first(Endpoints.str(s.users.get(who), "mobliePhone"), who));
		o.getAsJsonObject("user").addProperty("userName", Endpoints.orEmpty(Endpoints.str(s.users.get(who), "userName", "name")));
		// the share texts' 看车地点 (the company form's address, empty when none) and 最新车源: the page link the 车友圈
		// share builds from this user's id and phone
		JsonObject user = o.getAsJsonObject("user");
		user.addProperty("companyAddress", Endpoints.orEmpty(Endpoints.str(s.users.get(who), "companyAddress")));
		o.addProperty("url", Endpoints.absolute(base, "profile/" + Endpoints.str(user, "id") + "?actMobile=" + Endpoints.str(user, "mobliePhone")));
		return o;
	}

	/** a company (or personal) verification as its screens send it, stored; the user's state is then under review (0) */
	static JsonElement verification(Store s, JsonObject p, String who, JsonObject user, boolean company) {
		String[] keys = company ? new String[] {"legalPerson", "idcode", "idcodePica", "idcodePicb", "companyName",
				"companyPic", "licenceCode", "licencePic", "address"} : new String[] {"name", "idcode", "idcodePica", "idcodePicb"};
		for (String k : keys) {
			if (Endpoints.str(p, k) == null) {
				return Endpoints.error("请填写完整的认证信息");
			}
		}
		JsonObject rec = TradeEndpoints.record(s, company ? "verifycompany" : "verifyperson", "owner", who, "state", "0",
				"createTime", Endpoints.now());
		Endpoints.copy(p, rec, keys);
		user.addProperty(company ? "verifyState" : "personverify", "0");
		return Endpoints.success();
	}

	/** the main business: brand names, price and car age on the user, grade, type, level and country in its memo */
	static JsonElement mainBusiness(JsonObject user, JsonObject p) {
		String brands = Endpoints.str(p, "mainsalebrandstr");
		if (brands != null) {
			user.addProperty("mainsalebrand", brands);
			user.addProperty("mainsalebrandid", Endpoints.orEmpty(Endpoints.str(p, "mainsalebrand")));
		}
		Endpoints.copy(p, user, "mainsaleprice", "mainsalecarage");
		String memoText = Endpoints.str(user, "memo");
		JsonObject memo = memoText == null || !memoText.startsWith("{") ? new JsonObject()
				: JsonParser.parseString(memoText).getAsJsonObject();
		Endpoints.copy(p, memo, MAIN_SALE_MEMO);
		user.addProperty("memo", memo.toString());
		return Endpoints.success();
	}

	/** what the ID card (type idcard) or licence (type yyzz) photo at idcodePica reads, where it is known */
	static JsonElement recognition(Store s, JsonObject p) {
		String url = Endpoints.str(p, "idcodePica");
		Store.Upload image = null;
		try {
			String path = url == null ? null : new URI(url).getPath();
			image = path == null ? null : s.uploads.get(path);
			if (image == null && path != null) {
				image = s.uploads.get("/" + Endpoints.BUCKET + path);
			}
		} catch (Exception e) {
			// not an address of this server's images
		}
		JsonObject read = image == null ? null : RECOGNISED.get(imageKey(image.data));
		String[] keys = "yyzz".equals(Endpoints.str(p, "type")) ? new String[] {"regNum", "companyName"}
				: new String[] {"nums", "name"};
		if (read == null || Endpoints.str(read, keys) == null) {
			return Endpoints.error("无法识别，请上传清晰的证件照片");
		}
		JsonObject o = Endpoints.success();
		Endpoints.copy(read, o, keys);
		return o;
	}

	static JsonElement complaint(Store s, JsonObject p, String who) {
		String content = Endpoints.str(p, "content");
		if (content == null) {
			return Endpoints.error("请输入投诉或举报理由");
		}
		JsonObject rec = new JsonObject();
		String id = s.newId();
		rec.addProperty("id", id);
		rec.addProperty("owner", who);
		rec.addProperty("content", content);
		Endpoints.copy(p, rec, "picUrl", "managerId", "carId");
		rec.addProperty("createTime", Endpoints.now());
		s.collection("complaints").put(id, rec);
		return Endpoints.success();
	}
}
