// Stand-in for the app's backend server: app start (version, clock, feedback, pages) and account
// calls (SMS codes, register, salt, login, passwords, profile, prescription sync).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import static server.StandInServer.BASE;
import static server.StandInServer.fail;
import static server.StandInServer.find;
import static server.StandInServer.obj;
import static server.StandInServer.ok;

final class AccountCalls {
	private AccountCalls() {
	}

	static void register(StandInServer s) {
		Map<String, StandInServer.Call> m = s.calls;
		// A. app start, time, misc
		m.put("app_version_url", r -> {
			String current = s.seed.getString("appVersion");
			String sent = r.s("appVersion");
			String need = compare(sent, current) >= 0 ? "0"
					: compare(sent, s.seed.getString("minAppVersion")) < 0 ? "2" : "1";
			return obj("needupdate", need, "updateurl", BASE + "/julu/upload/apk/copd-" + current + ".apk");
		});
		m.put("service_time_url", r -> obj("timestamps", System.currentTimeMillis()));
		m.put("crash_upload_url", r -> log(s, r, "crash"));
		m.put("feedback_url", r -> log(s, r, "feedback"));
		m.put("mood_url", r -> {
			log(s, r, "mood");
			RecordCalls.diary(s, r, StandInServer.today()).put("mood", r.s("content"));
			return ok("发送成功", obj());
		});
		m.put("store_url", r -> obj("url", BASE + s.seed.getString("storePage")));
		m.put("breathe_out_url", r -> obj("url", BASE + s.seed.getString("breatheOutPage")));

		// B. account
		m.put("regist_get_maskcode_url", r -> {
			String phone = r.s("phone");
			if (phone.isEmpty())
				throw fail("请输入手机号");
			if (s.byPhone(phone) != null)
				throw new StandInServer.Fail("该手机号已注册", obj("identifycode", "", "hasregist", false));
			return ok("验证码已发送", obj("identifycode", issueCode(s, phone), "hasregist", true));
		});
		m.put("find_pwd_get_maskcode_verfiy_url", r -> {
			String phone = r.s("phone");
			if (s.byPhone(phone) == null)
				throw fail("该手机号未注册");
			return ok("验证码已发送", obj("identifycode", issueCode(s, phone)));
		});
		m.put("regist_get_maskcode_verfiy_url", r -> {
			String code = s.codes.get(r.s("phone"));
			if (code == null || !code.equals(r.any("verifyCode", "maskCode")))
				throw fail("验证码错误");
			if (find(s.table("verified"), "phone", r.s("phone")) == null)
				s.table("verified").add(obj("phone", r.s("phone")));
			return ok("验证成功", obj());
		});
		m.put("regist_url", r -> {
			String phone = r.s("loginName");
			if (s.byPhone(phone) != null)
				throw fail("该手机号已注册");
			JSONObject verified = find(s.table("verified"), "phone", phone);
			if (verified == null)
				throw fail("请先验证手机号");
			if (!r.has("password"))
				throw fail("请输入密码");
			s.codes.remove(phone);
			s.table("verified").remove(verified);
			String id = "1000" + s.newId(); // the app signs with the id's last eight characters
			JSONObject u = obj("userid", id, "usercode", id, "loginname", phone, "phone", phone,
					"password", r.s("password"), "nickname", r.s("nickname"), "realname", "", "sex", "男",
					"height", "", "weight", "", "birthday", "", "pimageurl", "", "diseasename", "",
					"invitationcode", r.s("invitationcode"), "diseasedetails", new JSONArray(),
					"familydiseasecondition", new JSONArray(), "createdate", StandInServer.now());
			s.users.put(id, u);
			ContentCalls.welcome(s, id);
			return ok("注册成功", obj("userid", id, "usercode", id));
		});
		m.put("account_check_url", r -> {
			String account = r.any("account", "loginName", "phone");
			if (s.byPhone(account) == null)
				throw fail("账号不存在");
			String salt = Long.toHexString(s.random.nextLong() & 0xffffffffL);
			s.salts.put(account, salt);
			return obj("salt1", salt);
		});
		m.put("login_url", r -> {
			JSONObject u = s.byPhone(r.s("loginName"));
			String salt = s.salts.get(r.s("loginName"));
			if (u == null)
				throw fail("账号不存在");
			if (salt == null || !r.s("password").equals(u.getString("password") + salt))
				throw fail("密码错误");
			String token = java.util.UUID.randomUUID().toString().replace("-", "");
			s.tokens.put(token, u.getString("userid"));
			JSONObject d = profile(u);
			d.put("token", token);
			d.put("salt1", salt);
			return ok("登录成功", d);
		});
		m.put("find_pwd_reset_url", r -> {
			String phone = r.s("loginName");
			JSONObject u = s.byPhone(phone);
			String code = s.codes.get(phone);
			if (u == null)
				throw fail("账号不存在");
			if (code == null || (r.has("maskCode") && !code.equals(r.s("maskCode"))))
				throw fail("验证码错误");
			s.codes.remove(phone);
			u.put("password", unsalt(r.s("password"), s.salts.get(phone)));
			return ok("密码重置成功", obj());
		});
		m.put("edit_pwd_url", r -> {
			JSONObject u = r.user();
			String salt = s.salts.get(u.getString("loginname"));
			if (!r.s("oldPassword").equals(u.getString("password") + (salt == null ? "" : salt)))
				throw fail("原密码错误");
			u.put("password", unsalt(r.s("newPassword"), salt));
			return ok("密码修改成功", obj());
		});
		m.put("user_info_url", r -> {
			JSONObject u = r.user();
			String uid = u.getString("userid");
			int msgs = 0, asks = 0;
			for (JSONObject msg : s.table("messages/" + uid))
				if (msg.getBooleanValue("isNew"))
					msgs++;
			for (JSONObject q : s.table("questions"))
				if (uid.equals(q.getString("usercode")) && !q.getBooleanValue("isRead"))
					asks++;
			return obj("msgNewNum", msgs, "askNewNum", asks, "userName", name(u), "sex", u.getString("sex"),
					"userPhotoUrl", photo(u), "diseaseName", u.getString("diseasename"));
		});
		m.put("user_info_query_url", r -> profile(r.user()));
		m.put("user_info_save_url", r -> {
			JSONObject u = r.user();
			for (String k : new String[] { "birthday", "sex", "height", "weight", "area", "email", "realname",
					"pefstandard", "pefchange", "fev1", "pimageurl" })
				if (r.p.containsKey(k))
					u.put(k, r.s(k));
			if (r.p.containsKey("nickName"))
				u.put("nickname", r.s("nickName"));
			if (r.p.containsKey("diseaseName"))
				u.put("diseasename", r.s("diseaseName"));
			for (String k : new String[] { "diseasedetails", "familydiseasecondition" })
				if (r.has(k))
					u.put(k, JSON.parseArray(r.s(k)));
			// the hospital's record follows what the patient corrects in the profile
			String[][] toPatient = { { "birthday", "birthday" }, { "sex", "sex" }, { "realname", "patientname" } };
			for (String[] k : toPatient)
				if (r.has(k[0]))
					patient(u).put(k[1], r.s(k[0]));
			return ok("保存成功", profile(u));
		});
		m.put("nickname_url", r -> {
			if (!r.has("nickname"))
				throw fail("保存失败");
			r.user().put("nickname", r.s("nickname"));
			return ok("保存成功", obj());
		});
		m.put("main_me_upload_photo_url", r -> {
			if (r.uploads.isEmpty())
				throw fail("没有图片");
			return obj("pimageurl", s.store("photo", r.uploads.get(0).fileName, r.uploads.get(0).data));
		});
		m.put("main_me_url", r -> {
			JSONObject u = r.user();
			JSONArray diseases = new JSONArray();
			String saved = u.getString("diseasename"); // the disease 个人资料 saves
			if (saved != null && !saved.isEmpty())
				diseases.add(obj("diseasestring", saved));
			for (Object d : u.getJSONArray("diseasedetails"))
				diseases.add(obj("diseasestring", ((JSONObject) d).getString("diseasestring")));
			List<JSONObject> tests = s.mine(r, "tests");
			return obj("userPhotoUrl", photo(u), "userName", name(u), "diseaseList", diseases, "resultTitle",
					tests.isEmpty() ? "" : tests.get(tests.size() - 1).getString("resulttitle"));
		});
		m.put("correct_patient_data_url", r -> {
			JSONObject p = patient(r.user());
			p.put("patientname", r.s("patientName"));
			p.put("sex", r.s("sex"));
			p.put("birthday", r.s("birthday"));
			p.put("identitynumber", r.s("identityNumber"));
			return ok("提交成功", obj());
		});
		m.put("sync_scheme_url", r -> {
			JSONObject u = r.user();
			JSONObject pre = SportCalls.offered(s, u);
			String notice = "active".equals(pre.getString("state")) ? "您的康复方案已是最新，无需同步" : "医生尚未为您开具康复处方";
			if (!"offered".equals(pre.getString("state")))
				pre = null; // only a prescription still offered is sent to be checked
			if (r.i("isSync", 0) == 1 && pre != null)
				SportCalls.accept(s, u, pre);
			JSONObject d = obj("info", patient(u), "prescription",
					pre == null ? obj("preId", "") : SportCalls.scheme(pre, false), "notice", pre == null ? notice : "");
			return d;
		});
	}

	/** Version strings compared part by part ("1.10" > "1.9"). */
	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int c = Integer.compare(num(i < x.length ? x[i] : "0"), num(i < y.length ? y[i] : "0"));
			if (c != 0)
				return c;
		}
		return 0;
	}

	private static int num(String t) {
		try {
			return Integer.parseInt(t.replaceAll("\\D", "").isEmpty() ? "0" : t.replaceAll("\\D", ""));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static Object log(StandInServer s, StandInServer.Req r, String kind) {
		s.table(kind).add(obj("usercode", r.uid(), "type", r.s("type"), "content", r.s("content"), "createdate",
				StandInServer.now()));
		return ok("提交成功", obj());
	}

	/** The phone's code, kept until it is used up; a new one only when none is open. */
	private static String issueCode(StandInServer s, String phone) {
		return s.codes.computeIfAbsent(phone, p -> String.format("%06d", s.random.nextInt(1000000)));
	}

	private static String unsalt(String password, String salt) {
		return salt != null && !salt.isEmpty() && password.endsWith(salt)
				? password.substring(0, password.length() - salt.length()) : password;
	}

	static String name(JSONObject u) {
		String n = u.getString("nickname");
		return n == null || n.isEmpty() ? u.getString("loginname") : n;
	}

	static String photo(JSONObject u) {
		String p = u.getString("pimageurl");
		return p == null ? "" : p;
	}

	static JSONObject profile(JSONObject u) {
		JSONObject d = new JSONObject(true);
		for (Map.Entry<String, Object> e : u.entrySet())
			if (!e.getKey().equals("password") && !e.getKey().equals("patient"))
				d.put(e.getKey(), e.getValue());
		d.put("userId", u.getString("userid"));
		d.put("nickName", u.getString("nickname"));
		d.put("agenew", age(u.getString("birthday")));
		return d;
	}

	private static String age(String birthday) {
		if (birthday == null || birthday.length() < 4)
			return "";
		return String.valueOf(Integer.parseInt(StandInServer.today().substring(0, 4))
				- Integer.parseInt(birthday.substring(0, 4)));
	}

	/** The hospital's patient record for this user (made from the profile the first time). */
	static JSONObject patient(JSONObject u) {
		JSONObject p = u.getJSONObject("patient");
		if (p == null) {
			// the hospital has the birthday and ID number even when the profile lacks them
			String birthday = u.getString("birthday").isEmpty() ? "1956-03-12" : u.getString("birthday");
			String id = "110101" + birthday.replace("-", "") + String.format("%04d", u.getLongValue("userid") % 10000);
			p = obj("patientname", u.getString("realname").isEmpty() ? name(u) : u.getString("realname"), "sex",
					u.getString("sex"), "birthday", birthday, "height", u.getString("height"),
					"identitynumber", id, "hypertension", 0, "hyperglycaemia", 0);
			u.put("patient", p);
		}
		return p;
	}
}
