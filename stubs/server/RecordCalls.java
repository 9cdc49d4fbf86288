// Stand-in for the app's backend server: medicines, the COPD diary, attacks, self tests,
// see-doctor visits, vaccines, lung function and the health file built from them.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static server.ContentCalls.list;
import static server.ContentCalls.split;
import static server.StandInServer.fail;
import static server.StandInServer.find;
import static server.StandInServer.obj;
import static server.StandInServer.ok;
import static server.StandInServer.page;
import static server.StandInServer.reversed;
import static server.StandInServer.today;

final class RecordCalls {
	private RecordCalls() {
	}

	private static final String[] DIARY_KEYS = { "symptomrecord", "mood", "oxygencure", "inhospital", "heartrate",
			"bloodpressureheight", "bloodpressurelow", "bloodsugarfasting", "bloodsugaraftereat", "morning", "night" };
	/** Self-test kinds (I16/I17) and the checktype each is sent with: CAT 2, mMRC 3, CLT 6, comprehensive 7. */
	private static final String[] TESTS = { "testcopd", "testbreathe", "testchest", "testsynthesize" };
	private static final int[] CHECKTYPES = { 2, 3, 6, 7 };

	static void register(StandInServer s) {
		Map<String, StandInServer.Call> m = s.calls;
		// H. medicines
		m.put("acute_medicine_url", r -> list(chosen(s, r, "0")));
		m.put("control_medicine_url", r -> list(chosen(s, r, "1")));
		m.put("drug_classify_url", r -> {
			JSONArray out = new JSONArray();
			for (JSONObject c : s.seedRows("drugClassify"))
				if (!r.has("type") || r.s("type").equals(c.getString("type")))
					out.add(obj("name", c.getString("name"), "drugs", c.getJSONArray("drugs"), "items",
							c.getJSONArray("drugs")));
			return obj("drugClassifyList", out, "list", out);
		});
		m.put("drug_save_url", r -> {
			String uid = r.user().getString("userid"), type = r.s("type");
			List<JSONObject> rows = s.table("drugs/" + uid);
			rows.removeIf(d -> type.equals(d.getString("type")));
			for (String code : split(r.any("drugcodes", "drugs", "medicinecodes"), "!spec!"))
				if (find(rows, "medicinecode", code) == null)
					rows.add(obj("type", type, "medicinecode", code, "medicinename", drugName(s, code)));
			return ok("保存成功", obj("count", rows.size()));
		});
		m.put("medicine_warehouse_url", r -> list(s.seedRows("warehouse")));
		m.put("new_control_medicine_demand_url", r -> {
			if (!r.has("medicineName") && !r.has("medicinename"))
				throw fail("请输入药品名称");
			s.table("medicineDemands").add(obj("usercode", r.uid(), "medicinename",
					r.any("medicineName", "medicinename"), "note", r.any("note", "remark"), "createdate",
					StandInServer.now()));
			return ok("提交成功", obj());
		});
		m.put("prescribed_medication_url", r -> {
			List<JSONObject> all = new ArrayList<>();
			for (JSONObject p : s.mine(r, "prescribed"))
				if (!r.has("medicineId") || r.s("medicineId").equals(p.getString("medicineCode")))
					all.add(p);
			return list(all, r);
		});
		m.put("prescribed_medication_detail_url", r -> obj("prscribeMedicationData", prescribed(s, r)));
		m.put("prescribed_medication_save_url", r -> {
			r.user();
			boolean isNew = !r.has("prescribedcode") || "0".equals(r.s("prescribedcode"));
			JSONObject p = isNew ? obj("code", s.newId()) : prescribed(s, r);
			String code = r.has("medicinecode") ? r.s("medicinecode") : "0";
			JSONObject w = find(s.seedRows("warehouse"), "medicinecode", code);
			String name = r.has("medicinename") ? r.s("medicinename") : w != null ? w.getString("medicinename") : "";
			if (name.isEmpty())
				throw fail("请选择药品");
			JSONObject unit = find(s.seedRows("drugUnits"), "drugUnitCode", r.s("drugunitcode"));
			boolean asneed = "1".equals(r.s("asneed"));
			p.put("medicineCode", code);
			p.put("medicineName", name);
			p.put("asneed", asneed ? "1" : "0");
			p.put("notiTime", asneed ? "" : r.s("notitime"));
			p.put("dosage", asneed ? "" : r.s("dosage"));
			p.put("drugUnitCode", asneed ? "" : r.s("drugunitcode"));
			p.put("drugUnitName", unit == null ? "" : unit.getString("drugUnitName"));
			p.put("value", asneed ? "按需" : r.s("dosage") + (unit == null ? "" : unit.getString("drugUnitName")));
			p.put("remind", !asneed && "1".equals(r.s("noti")));
			p.put("effective", true);
			p.put("monitorable", w != null && w.getBooleanValue("isMonitor"));
			if (isNew)
				s.mine(r, "prescribed").add(p);
			return ok("保存成功", p);
		});
		m.put("prescribed_medication_delete_url", r -> {
			s.mine(r, "prescribed").remove(prescribed(s, r));
			return ok("删除成功", obj());
		});
		m.put("prescribed_medication_unit_url", r -> list(s.seedRows("drugUnits")));
		m.put("my_take_medicine_url", r -> {
			List<JSONObject> all = new ArrayList<>();
			List<JSONObject> taken = s.mine(r, "drugRecords");
			for (JSONObject d : chosen(s, r, null))
				all.add(taking(d.getString("medicinecode"), d.getString("medicinename"),
						"0".equals(d.getString("type")) ? "急救用药" : "控制用药", "", "", taken));
			for (JSONObject p : s.mine(r, "prescribed"))
				all.add(taking(p.getString("medicineCode"), p.getString("medicineName"), "处方用药",
						p.getString("value"), p.getString("notiTime"), taken));
			return obj("takeMedicines", all, "list", all, "count", all.size());
		});
		m.put("drug_record_url", r -> {
			List<JSONObject> all = new ArrayList<>();
			for (JSONObject d : reversed(s.mine(r, "drugRecords"))) {
				JSONObject o = new JSONObject(true);
				o.putAll(d);
				o.put("actualtime", d.getString("time"));
				o.put("actualdosage", d.getIntValue("dosage"));
				all.add(o);
			}
			JSONArray page = page(all, r);
			return obj("drugRecords", page, "list", page, "count", all.size());
		});
		m.put("advice_drug_record_url", r -> {
			String date = r.has("recorddate") ? r.s("recorddate").substring(0, 10) : today();
			JSONArray out = new JSONArray();
			for (JSONObject p : s.mine(r, "prescribed")) {
				if ("1".equals(p.getString("asneed")))
					continue;
				JSONObject used = null;
				for (JSONObject d : s.mine(r, "drugRecords"))
					if (p.getString("code").equals(d.getString("drugadviceid"))
							&& d.getString("date").equals(date))
						used = d;
				out.add(obj("drugadviceid", p.getString("code"), "medicinecode", p.getString("medicineCode"),
						"medicinename", p.getString("medicineName"), "plantime", p.getString("notiTime"),
						"plandosage", p.getString("dosage"), "unit", p.getString("drugUnitName"), "actualtime",
						used == null ? "" : used.getString("time"), "actualdosage",
						used == null ? 0 : used.getIntValue("dosage"), "haveused", used != null));
			}
			return obj("adviceDrugs", out, "list", out);
		});
		m.put("save_drug_record_url", r -> {
			r.user();
			String time = r.has("actualtime") ? r.s("actualtime") : StandInServer.now();
			JSONObject d = obj("id", s.newId(), "date", time.length() >= 10 ? time.substring(0, 10) : today(), "time",
					time, "medicinecode", r.s("medicinecode"), "medicinename", r.s("medicinename"), "dosage",
					r.i("actualdosage", 0), "drugadviceid", r.s("drugadviceid"));
			s.mine(r, "drugRecords").add(d);
			return ok("记录成功", d);
		});
		m.put("medicine_use_url", r -> {
			r.user();
			String code = r.any("medicineId", "medicineid", "medicinecode");
			JSONObject p = find(s.mine(r, "prescribed"), "medicineCode", code);
			String now = StandInServer.now();
			JSONObject d = obj("id", s.newId(), "date", today(), "time", now, "medicinecode", code, "medicinename",
					p == null ? drugName(s, code) : p.getString("medicineName"), "dosage",
					p == null ? 1 : Math.max(1, num(p.getString("dosage"))), "recordid",
					r.any("recordId", "recordid"));
			s.mine(r, "drugRecords").add(d);
			return ok("已记录用药", d);
		});

		// I. diary, attacks, tests, records
		m.put("save_diary_url", r -> {
			JSONObject d = diary(s, r, today());
			for (String k : DIARY_KEYS)
				if (r.p.containsKey(k))
					d.put(k, r.s(k));
			return ok("保存成功", d);
		});
		m.put("save_diary_item_url", r -> {
			JSONObject d = diary(s, r, r.has("date") ? r.s("date").substring(0, 10) : today());
			if (r.has("key"))
				d.put(r.s("key"), r.s("value"));
			for (String k : new String[] { "bloodpressureheight", "bloodpressurelow" })
				if (r.has(k))
					d.put(k, r.s(k));
			return ok("保存成功", d);
		});
		m.put("day_diary_url", r -> {
			String date = r.has("date") ? r.s("date").substring(0, 10) : today();
			JSONObject d = find(s.mine(r, "diary"), "date", date);
			JSONObject out = obj("date", date, "haveDate", true);
			for (String k : DIARY_KEYS)
				out.put(k, d == null || d.getString(k) == null ? "" : d.getString(k));
			out.put("inhospital", d == null ? 0 : d.getIntValue("inhospital"));
			out.put("heartrate", d == null ? 0 : d.getIntValue("heartrate"));
			out.put("attacktime", attacksOn(s, r, date).size());
			return obj("copdDirary", out);
		});
		m.put("check_type_url", r -> {
			r.user();
			JSONObject t = obj("id", s.newId(), "checktype", r.i("checktype", 0), "score", r.s("score"), "resulttitle",
					r.s("resulttitle"), "resultdesc", r.s("resultdesc"), "date", today(), "createdate",
					StandInServer.now());
			s.mine(r, "tests").add(t);
			return ok("提交成功", t);
		});
		m.put("record_attack_url", r -> {
			String date = r.has("attacktime") ? r.s("attacktime").substring(0, 10) : today();
			List<JSONObject> day = attacksOn(s, r, date);
			return obj("attacks", day, "list", day, "attackTime", day.size());
		});
		m.put("save_attack_url", r -> {
			r.user();
			JSONObject a = obj("id", s.newId());
			fillAttack(a, r);
			s.mine(r, "attacks").add(a);
			return ok("保存成功", obj("id", a.getString("id"), "attackTime", attacksOn(s, r, a.getString("date")).size()));
		});
		m.put("update_attack_url", r -> {
			r.user();
			JSONObject a = find(s.mine(r, "attacks"), "id", r.any("attackId", "attackid", "id"));
			if (a == null)
				throw fail("记录不存在");
			fillAttack(a, r);
			return ok("修改成功", a);
		});
		m.put("record_pef_url", r -> {
			JSONObject d = find(s.mine(r, "diary"), "date", today());
			return obj("morning", d == null ? 0 : d.getIntValue("morning"), "night",
					d == null ? 0 : d.getIntValue("night"), "attacktime", attacksOn(s, r, today()).size(),
					"symptomrecords", symptoms(d), "mood",
					d == null || d.getString("mood") == null ? "" : d.getString("mood"));
		});
		m.put("save_disease_url", r -> {
			JSONObject d = diary(s, r, today());
			for (String k : new String[] { "morning", "night", "mood", "symptomrecord" })
				if (r.p.containsKey(k))
					d.put(k, r.s(k));
			return ok("保存成功", d);
		});
		m.put("disease_history_url", r -> {
			String date = r.has("date") ? r.s("date").substring(0, 10) : today();
			JSONObject d = find(s.mine(r, "diary"), "date", date);
			JSONArray used = new JSONArray(); // each drug taken that day, as a report row reads it
			for (JSONObject u : on(s.mine(r, "drugRecords"), date))
				used.add(obj("medicineName", u.getString("medicinename"), "time", u.getString("time"), "takenCount",
						u.getIntValue("dosage")));
			return obj("attacks", attacksOn(s, r, date), "morning", d == null ? 0 : d.getIntValue("morning"), "night",
					d == null ? 0 : d.getIntValue("night"), "symptoms",
					symptoms(d), "detections", on(s.mine(r, "tests"), date), "useMedicines", used);
		});
		m.put("main_record_health_file_url", r -> {
			// type 0 全部, else the day's entry of one category: 1 症状, 2 用药, 3 急性加重, 4 峰流速, 5 自测, 6 就诊
			String key = new String[] { null, "symptom", "medicine", "attackrecord", "PEF", "asthmatest",
					"treatment" }[r.i("type", 0)];
			List<JSONObject> all = new ArrayList<>();
			for (String date : dates(s, r).descendingSet()) {
				JSONObject day = healthFile(s, r, date);
				if (key == null ? day.size() > 1 : day.containsKey(key)) // 全部: a day with an entry a row shows
					all.add(key == null ? day : obj("time", date, key, day.get(key)));
			}
			return list(all, r);
		});
		m.put("copd_health_record_list", r -> {
			JSONArray out = new JSONArray();
			Calendar c = calendar(r.has("startDate") ? r.s("startDate") : today());
			for (int i = 0; i < 7; i++, c.add(Calendar.DATE, -1)) {
				String date = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
				JSONObject d = find(s.mine(r, "diary"), "date", date);
				JSONObject st = find(s.mine(r, "steps"), "date", date);
				int steps = st == null ? 0 : st.getIntValue("steps");
				out.add(obj("date", date, "sportheat", st == null ? 0 : st.getIntValue("dailiyActive") / 60,
						"heartrate", d == null ? 0 : d.getIntValue("heartrate"), "sportsteps", steps,
						"sportdistance", st == null ? "0" : st.getString("kilometer"), "symptomrecord",
						d == null || d.getString("symptomrecord") == null ? "" : d.getString("symptomrecord"),
						"usemedicine", on(s.mine(r, "drugRecords"), date).size(), "attacktime",
						attacksOn(s, r, date).size()));
			}
			return obj("list", out, "askAnswers", out, "count", out.size());
		});
		m.put("copd_health_log_url", r -> healthLog(s, r, "0".equals(r.s("type")) ? today() : null)); // 0 今日, 1 全部
		m.put("health_log_page_url", m.get("copd_health_log_url"));
		m.put("health_log_by_date_url", r -> healthLog(s, r, r.any("srartdate", "startdate", "date")));
		m.put("copd_assessment_url", r -> {
			String year = r.has("year") ? r.s("year") : today().substring(0, 4);
			JSONArray out = new JSONArray();
			for (int month = 1; month <= 12; month++) {
				String ym = year + "-" + (month < 10 ? "0" : "") + month;
				JSONObject a = obj("month", ym);
				for (int t = 0; t < TESTS.length; t++) {
					JSONObject last = latest(s.mine(r, "tests"), CHECKTYPES[t], ym);
					a.put(TESTS[t], obj("teststore", last == null ? "" : last.getString("score")));
				}
				out.add(a); // one entry a month, empty where there is no test: the app charts them by position
			}
			return obj("assessments", out, "list", out);
		});
		m.put("test_result_url", r -> {
			JSONObject out = new JSONObject(true);
			JSONObject texts = s.seed.getJSONObject("testTexts");
			for (int t = 0; t < TESTS.length; t++) {
				JSONObject last = latest(s.mine(r, "tests"), CHECKTYPES[t], today().substring(0, 7));
				out.put(TESTS[t], obj("text", last == null ? texts.getString(TESTS[t]) : last.getString("resulttitle"),
						"imagePath", "upload/test/" + TESTS[t] + ".png", "status", last == null ? 0 : 1));
			}
			return out;
		});
		m.put("possible_reason_url", r -> obj("reasons", s.seedRows("reasons"), "list", s.seedRows("reasons")));
		m.put("disease_list_url", r -> {
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject d : s.seedRows("diseases"))
				if (!r.has("diseaseType") || r.s("diseaseType").equals(d.getString("type")))
					out.add(d);
			return obj("diseasesList", out, "list", out);
		});
		m.put("see_doctor_record_url", r -> {
			List<JSONObject> all = reversed(s.mine(r, "treatments"));
			JSONArray page = page(all, r);
			return obj("count", all.size(), "records", page, "list", page);
		});
		m.put("post_see_doctor_record_url", r -> {
			r.user();
			boolean isNew = !r.has("id") || "0".equals(r.s("id"));
			JSONObject t = isNew ? obj("treatmentrecordid", s.newId()) : find(s.mine(r, "treatments"),
					"treatmentrecordid", r.s("id"));
			if (t == null)
				throw fail("记录不存在");
			if (!r.has("hospital") && !r.has("treatmenttime"))
				throw fail("请填写就诊信息");
			t.put("treatmentdate", r.s("treatmenttime"));
			t.put("firstattackdate", r.s("firstattacktime"));
			t.put("firsttreament", r.s("firsttreatment"));
			for (String k : new String[] { "hospital", "doctor", "diagnosis", "inducedcause", "fvc", "fev1",
					"medicalrecord", "doctororder", "checkresult" })
				t.put(k, r.s(k));
			if (isNew)
				s.mine(r, "treatments").add(t);
			return ok("保存成功", t);
		});
		m.put("delete_see_doctor_url", r -> {
			r.user();
			JSONObject t = find(s.mine(r, "treatments"), "treatmentrecordid", r.any("id", "treatmentrecordid"));
			if (t == null)
				throw fail("记录不存在");
			s.mine(r, "treatments").remove(t);
			return ok("删除成功", obj());
		});
		m.put("doctor_record_upload_image", r -> ContentCalls.uploads(s, r, "treatment"));
		m.put("vaccine_url", r -> {
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject v : s.mine(r, "vaccines")) {
				String remind = v.getString("remindhourtime");
				out.add(obj("vaccinetype", v.getIntValue("vaccinetype"), "acceptreminder",
						v.getIntValue("acceptreminder"), "vaccinate", v.getString("vaccinatetime"), "remindhour",
						remind.length() > 16 ? remind.substring(0, 16) : remind));
			}
			return obj("count", out.size(), "vaccineList", out);
		});
		m.put("vaccine_submit_url", r -> {
			r.user();
			JSONObject v = find(s.mine(r, "vaccines"), "vaccinetype", r.s("vaccinetype"));
			if (v == null)
				s.mine(r, "vaccines").add(v = obj("vaccinetype", r.s("vaccinetype")));
			v.put("acceptreminder", r.s("acceptreminder"));
			v.put("vaccinatetime", r.s("vaccinatetime"));
			v.put("remindhourtime", r.s("remindhourtime"));
			return ok("保存成功", v);
		});
		m.put("lung_function_url", r -> {
			List<JSONObject> tests = s.mine(r, "lung");
			JSONObject last = tests.isEmpty() ? null : tests.get(tests.size() - 1);
			JSONObject out = obj("havedata", last != null, "testtime", last == null ? "" : last.getString("testtime"));
			for (String k : new String[] { "measuredpef", "measuredfev1", "measuredfvc", "ratio", "pefpercent",
					"fev1percent", "fvcpercent" })
				out.put(k, last == null ? "" : last.getString(k));
			return out;
		});
		m.put("upload_lung_result_url", r -> {
			r.user();
			JSONObject t = obj("testtime", StandInServer.now());
			for (String k : new String[] { "measuredpef", "measuredfev1", "measuredfvc", "ratio", "pefpercent",
					"fev1percent", "fvcpercent" })
				t.put(k, r.s(k));
			s.mine(r, "lung").add(t);
			return ok("上传成功", t);
		});
		m.put("six_minute_history_url", r -> {
			List<JSONObject> all = new ArrayList<>();
			String from = r.s("starttime"), to = r.s("endtime");
			for (JSONObject d : reversed(s.seedRows("sixMinuteDetections")))
				if ((from.isEmpty() || d.getString("datetime").compareTo(from) >= 0)
						&& (to.isEmpty() || d.getString("datetime").substring(0, Math.min(to.length(), 19)).compareTo(to) <= 0))
					all.add(d);
			JSONArray page = page(all, r);
			return obj("sixDetections", page, "list", page, "count", all.size());
		});
	}

	/** The caller's diary row for a date, created empty when missing. */
	static JSONObject diary(StandInServer s, StandInServer.Req r, String date) {
		List<JSONObject> rows = s.table("diary/" + r.user().getString("userid"));
		JSONObject d = find(rows, "date", date);
		if (d == null) {
			d = obj("date", date);
			rows.add(d);
		}
		return d;
	}

	private static int num(String t) {
		try {
			return t == null ? 0 : (int) Double.parseDouble(t.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String drugName(StandInServer s, String code) {
		for (JSONObject c : s.seedRows("drugClassify"))
			for (Object o : c.getJSONArray("drugs"))
				if (code.equals(((JSONObject) o).getString("code")))
					return ((JSONObject) o).getString("name");
		JSONObject w = find(s.seedRows("warehouse"), "medicinecode", code);
		return w == null ? "" : w.getString("medicinename");
	}

	/** The caller's chosen medicines of a type ("0" acute, "1" controller; null = both). */
	private static List<JSONObject> chosen(StandInServer s, StandInServer.Req r, String type) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject d : s.mine(r, "drugs"))
			if (type == null || type.equals(d.getString("type")))
				out.add(d);
		return out;
	}

	private static JSONObject taking(String code, String name, String kind, String dosage, String time,
			List<JSONObject> taken) {
		int count = 0;
		String last = "";
		for (JSONObject d : taken)
			if (code.equals(d.getString("medicinecode")) || name.equals(d.getString("medicinename"))) {
				count++;
				last = d.getString("time");
			}
		return obj("medicinecode", code, "medicinename", name, "kind", kind, "dosage", dosage, "notiTime", time,
				"usecount", count, "lasttime", last);
	}

	private static JSONObject prescribed(StandInServer s, StandInServer.Req r) {
		JSONObject p = find(s.mine(r, "prescribed"), "code", r.any("prescribedcode", "prescribedCode"));
		if (p == null)
			throw fail("用药记录不存在");
		return p;
	}

	private static void fillAttack(JSONObject a, StandInServer.Req r) {
		String at = r.has("attackdate") ? r.s("attackdate")
				: a.containsKey("attacktime") ? a.getString("attacktime") : StandInServer.now();
		a.put("attacktime", at);
		a.put("date", at.length() >= 10 ? at.substring(0, 10) : today());
		for (String k : new String[] { "inducementname", "inducementcode", "state", "medicinecode", "medicinename" })
			if (r.p.containsKey(k) || !a.containsKey(k))
				a.put(k, r.s(k));
		a.put("inducement", a.getString("inducementname"));
		a.put("usemedicine", r.i("usemedicine", a.getIntValue("usemedicine")));
		a.put("pressnum", r.i("pressnum", a.getIntValue("pressnum")));
		a.put("createtime", r.has("creatdate") ? r.s("creatdate")
				: a.containsKey("createtime") ? a.getString("createtime") : StandInServer.now());
		JSONArray meds = new JSONArray();
		if (!a.getString("medicinename").isEmpty())
			meds.add(obj("medicinename", a.getString("medicinename"), "medicinecode", a.getString("medicinecode"),
					"time", a.getIntValue("pressnum"), "pressnum", a.getIntValue("pressnum")));
		a.put("recordMedicines", meds);
		a.put("sublist", meds);
	}

	private static List<JSONObject> attacksOn(StandInServer s, StandInServer.Req r, String date) {
		return on(s.mine(r, "attacks"), date);
	}

	/** The day's symptoms, saved joined with "/" or, as the diary's 症状 page does, with ",". */
	private static List<String> symptoms(JSONObject day) {
		String text = day == null ? null : day.getString("symptomrecord");
		return split(text == null ? null : text.replace(',', '/'), "/");
	}

	/** Rows whose "date" is the given day. */
	private static List<JSONObject> on(List<JSONObject> rows, String date) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject o : rows)
			if (date.equals(o.getString("date")))
				out.add(o);
		return out;
	}

	private static JSONObject latest(List<JSONObject> tests, int checktype, String month) {
		JSONObject last = null;
		for (JSONObject t : tests)
			if (t.getIntValue("checktype") == checktype && t.getString("date").startsWith(month))
				last = t;
		return last;
	}

	private static Calendar calendar(String date) {
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
		} catch (ParseException e) {
			throw fail("日期格式错误");
		}
		return c;
	}

	/** Every day on which the caller recorded something. */
	private static TreeSet<String> dates(StandInServer s, StandInServer.Req r) {
		TreeSet<String> out = new TreeSet<>();
		for (String t : new String[] { "diary", "attacks", "drugRecords", "tests" })
			for (JSONObject o : s.mine(r, t))
				out.add(o.getString("date"));
		for (JSONObject o : s.mine(r, "treatments"))
			if (o.getString("treatmentdate").length() >= 10)
				out.add(o.getString("treatmentdate").substring(0, 10));
		for (JSONObject o : s.mine(r, "lung"))
			out.add(o.getString("testtime").substring(0, 10));
		return out;
	}

	/** One health-file day: symptoms, PEF, lung test, visit, attacks and medicines of that date. */
	private static JSONObject healthFile(StandInServer s, StandInServer.Req r, String date) {
		JSONObject item = obj("time", date);
		JSONObject d = find(s.mine(r, "diary"), "date", date);
		if (d != null && d.getString("symptomrecord") != null)
			item.put("symptom", d.getString("symptomrecord"));
		if (d != null && (d.containsKey("morning") || d.containsKey("night")))
			item.put("PEF", obj("morning", d.getIntValue("morning"), "night", d.getIntValue("night")));
		for (JSONObject l : s.mine(r, "lung"))
			if (l.getString("testtime").startsWith(date))
				item.put("asthmatest", obj("FEV1", num(l.getString("measuredfev1")), "FVC",
						num(l.getString("measuredfvc"))));
		for (JSONObject t : s.mine(r, "treatments"))
			if (t.getString("treatmentdate").startsWith(date))
				item.put("treatment", t);
		List<JSONObject> attacks = attacksOn(s, r, date);
		if (!attacks.isEmpty()) {
			JSONArray out = new JSONArray();
			for (JSONObject a : attacks)
				out.add(obj("attacktime", a.getString("attacktime"), "createtime", a.getString("createtime"),
						"inducementname", a.getString("inducementname"), "state", a.getString("state"), "usercode",
						r.uid(), "usemedicine", a.getIntValue("usemedicine"), "sublist", a.getJSONArray("sublist")));
			item.put("attackrecord", out);
		}
		List<JSONObject> meds = on(s.mine(r, "drugRecords"), date);
		if (!meds.isEmpty()) {
			JSONArray names = new JSONArray();
			for (JSONObject x : meds)
				if (!names.contains(x.getString("medicinename")))
					names.add(x.getString("medicinename"));
			item.put("medicine", names);
		}
		return item;
	}

	/** Log rows of the days with sessions (newest first), optionally one date only. */
	private static JSONObject healthLog(StandInServer s, StandInServer.Req r, String date) {
		List<JSONObject> all = new ArrayList<>();
		TreeSet<String> days = new TreeSet<>();
		for (JSONObject x : s.mine(r, "sessions"))
			days.add(x.getString("date"));
		for (String day : days.descendingSet()) // newest first
			if (date == null || date.isEmpty() || day.equals(date.substring(0, Math.min(10, date.length())))) {
				JSONObject o = new JSONObject(true);
				JSONObject diary = find(s.mine(r, "diary"), "date", day);
				o.putAll(diary == null ? obj("date", day) : diary);
				o.put("attacktime", attacksOn(s, r, day).size());
				o.put("usemedicine", on(s.mine(r, "drugRecords"), day).size());
				JSONArray sport = new JSONArray();
				for (JSONObject x : on(s.mine(r, "sessions"), day))
					sport.add(obj("sportsubcode", x.getString("sportsubcode"), "sporttype", x.getString("sporttype"),
							"sportname", SportCalls.sportName(s, r, x), "recordlength", x.getIntValue("duration") + "分钟"));
				o.put("sportRecords", sport);
				all.add(o);
			}
		return obj("list", page(all, r), "count", all.size(), "isHis", r.i("ishis", 0));
	}
}
