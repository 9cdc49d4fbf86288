// Stand-in for the app's backend server: the rehab prescription and home, exercise sessions and
// their reports, steps, tasks, exercise videos and devices.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.ContentCalls.list;
import static server.ContentCalls.split;
import static server.StandInServer.BASE;
import static server.StandInServer.fail;
import static server.StandInServer.find;
import static server.StandInServer.obj;
import static server.StandInServer.ok;
import static server.StandInServer.page;
import static server.StandInServer.reversed;
import static server.StandInServer.today;

final class SportCalls {
	private SportCalls() {
	}

	private static final long DAY = 24L * 3600 * 1000;

	static void register(StandInServer s) {
		Map<String, StandInServer.Call> m = s.calls;
		// J. rehab plan and sport
		m.put("velrenex_home_url", r -> {
			JSONObject u = r.user();
			JSONObject pre = active(s, u);
			List<JSONObject> sessions = s.mine(r, "sessions");
			JSONObject d = obj("systemtime", System.currentTimeMillis(), "isHavePr", pre != null);
			int doneDays = days(sessions).size();
			String cup = BASE + "/julu/upload/cup/" + cupLevel(s, sessions.size()) + ".png";
			if (pre != null) {
				int total = Math.max(1, pre.getIntValue("duration") * 7);
				long started = pre.getLongValue("acceptedat");
				int current = (int) Math.min(total, (System.currentTimeMillis() - started) / DAY + 1);
				d.put("hasexpireid", System.currentTimeMillis() > started + total * DAY ? pre.getString("id") : "");
				JSONArray plans = new JSONArray();
				for (JSONObject sp : rows(pre.getJSONArray("sportlist"))) {
					String type = sp.getString("sporttype");
					int n = 0, week = 0, minutes = 0, perWeek = 0;
					boolean todayDone = false;
					for (JSONObject x : sessions)
						if (type.equals(x.getString("sporttype")) && pre.getString("id").equals(x.getString("prescriptionid"))) {
							n++;
							week += (x.getLongValue("timestamp") - started) / DAY / 7 == (current - 1) / 7 ? 1 : 0;
							minutes += x.getIntValue("duration");
							todayDone |= today().equals(x.getString("date"));
						}
					// the weekly 频率 of the item: "次/周" as given, "次/天" seven times over
					for (JSONObject f : rows(sp.getJSONArray("sports")))
						if ("频率".equals(f.getString("key")))
							perWeek = f.getIntValue("value") * ("次/天".equals(f.getString("unit")) ? 7 : 1);
					perWeek = Math.max(1, perWeek);
					plans.add(obj("name", sp.getString("sportname"), "imageUrl", BASE + "/julu/" + sp.getString("imageUrl"),
							"interval", type, "progress", Math.min(100f, week * 100f / perWeek), "progressText",
							week + "/" + perWeek, "state", "1", "todayCompleted", todayDone, "records",
							new JSONArray(List.of(obj("label", "累计完成", "value", n + "次"),
									obj("label", "累计时长", "value", minutes + "分钟")))));
				}
				d.put("haveVelreNex", obj("prescription", obj("id", pre.getString("id"), "progress",
						Math.round(current * 100f / total), "current", current, "total", total, "weekText",
						"第" + ((current - 1) / 7 + 1) + "周", "plans", plans), "achievement",
						obj("cupImage", cup, "times", sessions.size(), "complete", doneDays, "days", current)));
			} else {
				d.put("hasexpireid", "");
				int joined = 0;
				for (JSONObject other : s.users.values())
					if (active(s, other) != null)
						joined++;
				d.put("noVelreNex", obj("banner", obj("introduction", BASE + s.seed.getString("introPage"), "imageUrl",
						BASE + "/julu/upload/banner/velrenex.png", "times", joined), "achievement",
						obj("cupiamge", cup, "times", sessions.size(), "complate", doneDays, "days", doneDays)));
			}
			return d;
		});
		m.put("specific_video_url", r -> {
			List<JSONObject> all = new ArrayList<>();
			for (JSONObject h : s.seedRows("hospitals")) {
				JSONObject o = new JSONObject(true);
				o.putAll(h);
				o.put("hospitalurl", BASE + "/julu/" + h.getString("hospitalurl"));
				all.add(o);
			}
			JSONArray page = page(all, r);
			return obj("type", r.s("type"), "supportHospitals", page, "list", page, "count", all.size());
		});
		m.put("sport_data_url", r -> {
			List<JSONObject> all = new ArrayList<>();
			for (JSONObject v : s.seedRows("specificVideos"))
				all.add(obj("videoTitle", v.getString("videoTitle"), "videoBanner", v.getString("videoBanner"),
						"videoUrl", BASE + "/julu/" + v.getString("videoUrl")));
			JSONArray page = page(all, r);
			return obj("type", r.s("type"), "videos", page, "list", page, "count", all.size());
		});
		m.put("lskffa", r -> {
			List<JSONObject> all = new ArrayList<>();
			String needupdate = "0";
			for (JSONObject p : reversed(s.mine(r, "prescriptions")))
				if ("offered".equals(p.getString("state")))
					needupdate = "1";
				else
					all.add(scheme(p, true));
			return obj("needupdate", needupdate, "list", page(all, r), "count", all.size());
		});
		m.put("recovery_grade_url", r -> {
			int done = s.mine(r, "sessions").size();
			List<JSONObject> grades = s.seedRows("grades");
			JSONObject level = grades.get(0);
			for (JSONObject g : grades)
				if (done >= g.getIntValue("mintimes"))
					level = g;
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject g : grades) {
				JSONObject o = new JSONObject(true);
				o.putAll(g);
				o.put("imageurl", BASE + "/julu/" + g.getString("imageurl"));
				o.put("reached", done >= g.getIntValue("mintimes"));
				out.add(o);
			}
			return obj("currentkfurl", BASE + "/julu/" + level.getString("imageurl"), "patientlevel",
					level.getIntValue("level"), "times", done, "list", out);
		});
		m.put("medal_list_url", r -> {
			List<JSONObject> sessions = s.mine(r, "sessions");
			List<String> days = new ArrayList<>(days(sessions));
			JSONArray byDays = new JSONArray(), byTimes = new JSONArray();
			for (JSONObject md : s.seedRows("medals"))
				if (!r.has("medalCode") || r.s("medalCode").equals(md.getString("medalcode"))) {
					int need = md.getIntValue("times");
					String reached = "";
					if ("days".equals(md.getString("kind")) ? days.size() >= need : sessions.size() >= need)
						reached = "days".equals(md.getString("kind")) ? days.get(need - 1)
								: sessions.get(need - 1).getString("date");
					("days".equals(md.getString("kind")) ? byDays : byTimes).add(obj("medalcode",
							md.getString("medalcode"), "medalimageurl", BASE + "/julu/" + md.getString("medalimageurl"),
							"reachcondition", md.getString("reachcondition"), "reachtime", reached, "isreach",
							!reached.isEmpty()));
				}
			return obj("medaldays", byDays, "medaltimes", byTimes);
		});
		m.put("sport_detail_url", r -> {
			JSONObject u = r.user();
			String type = r.any("sporttype", "sportType", "interval");
			JSONObject pre = prescriptionOf(s, r);
			JSONObject sp = pre == null ? null : find(rows(pre.getJSONArray("sportlist")), "sporttype", type);
			if (sp == null)
				throw fail("没有该运动项目");
			JSONObject d = new JSONObject(true);
			d.putAll(sp);
			d.put("bannerimageurl", BASE + "/julu/" + sp.getString("imageUrl"));
			int mineDone = 0;
			Set<String> others = new LinkedHashSet<>();
			for (Map.Entry<String, JSONObject> e : s.users.entrySet())
				for (JSONObject x : s.table("sessions/" + e.getKey()))
					if (type.equals(x.getString("sporttype"))) {
						if (e.getKey().equals(u.getString("userid")))
							mineDone++;
						else
							others.add(e.getKey());
					}
			d.put("complatetimes", mineDone);
			d.put("othercomplate", others.size());
			d.put("otherusers", String.join(",", others));
			d.put("sportsubcode", type);
			d.put("surplustime", sp.getIntValue("duration"));
			return d;
		});
		m.put("sport_record_url", r -> {
			JSONObject media = s.seed.getJSONObject("sportMedia");
			JSONObject forType = media.getJSONObject(r.any("sporttype", "sportType", "interval"));
			JSONObject sections = media.getJSONObject("default").clone(); // a type's own sections, else the default's
			if (forType != null)
				sections.putAll(forType);
			return absolute(sections);
		});
		m.put("other_users_url", r -> {
			List<String> photos = new ArrayList<>();
			for (String id : split(r.any("otherusers", "userids"), ","))
				if (s.users.containsKey(id))
					photos.add(AccountCalls.photo(s.users.get(id)).isEmpty() ? BASE + "/julu/upload/photo/default.png"
							: BASE + "/julu/" + AccountCalls.photo(s.users.get(id)));
			return obj("patientImages", String.join(",", photos));
		});
		m.put("sport_commit_url", r -> {
			JSONObject u = r.user();
			JSONObject pre = active(s, u);
			long time = r.has("sporttime") ? Long.parseLong(r.s("sporttime")) : System.currentTimeMillis();
			JSONObject x = obj("sportsubcode", s.newId(), "sporttype", r.any("sporttype", "interval", "type"),
					"prescriptionid", pre == null ? "" : pre.getString("id"), "timestamp", time, "date",
					new SimpleDateFormat("yyyy-MM-dd").format(new Date(time)), "time",
					new SimpleDateFormat("HH:mm").format(new Date(time)), "duration", r.i("duration", 0), "effecttime",
					r.i("effecttime", 0), "averageheart", r.i("averageheart", 0), "appraised",
					r.any("sporttype", "interval", "type").matches("[5-9]")); // nothing to rate for types 5-9
			s.mine(r, "sessions").add(x);
			return ok("提交成功", obj("sportsubcode", x.getString("sportsubcode")));
		});
		m.put("sport_info_url", r -> {
			JSONObject x = session(s, r);
			int count = 0;
			for (JSONObject o : s.mine(r, "sessions"))
				if (o.getString("sporttype").equals(x.getString("sporttype")))
					count++;
			int cuptype = 4;
			for (JSONObject c : s.seedRows("cups"))
				if (count == c.getIntValue("count"))
					cuptype = c.getIntValue("cuptype");
			JSONObject sp = sportItem(s, r, x);
			return obj("cupimage", BASE + "/julu/upload/cup/cup" + cuptype + ".png", "cuptype", cuptype, "sporttype",
					x.getString("sporttype"), "sportsubcode", x.getString("sportsubcode"), "completecount", count,
					"anhelationstandard", sp == null ? "" : sp.getString("anhelation"), "spo2",
					sp == null ? "" : sp.getString("spo2"));
		});
		m.put("appraise_sport_url", r -> {
			JSONObject x = session(s, r);
			for (String k : new String[] { "anhelation", "exhaustion", "patientspo2" })
				x.put(k, r.s(k));
			x.put("appraised", true);
			return ok("评价成功", obj("sportsubcode", x.getString("sportsubcode")));
		});
		m.put("sport_report_url", r -> {
			JSONObject x = session(s, r);
			JSONObject sp = sportItem(s, r, x);
			return obj("realDuration", x.getLongValue("duration"), "duration",
					sp == null ? "" : sp.getString("duration"), "anhelation", x.getString("anhelation"), "exhaustion",
					x.getString("exhaustion"), "averageHeartRate", x.getIntValue("averageheart"),
					"heartRateEnableTime", x.getIntValue("effecttime"), "bxlf", sp == null ? "" : sp.getString("bxlf"),
					"anhelationstandard", sp == null ? "" : sp.getString("anhelation"), "exhaustionstandard",
					sp == null ? "" : sp.getString("exhaustion"));
		});
		m.put("sport_history_url", r -> {
			int n = r.i("days", r.i("count", 7));
			Calendar c = calendar(r.any("startDate", "startdate"));
			JSONArray out = new JSONArray();
			for (int i = 0; i < n; i++, c.add(Calendar.DATE, -1)) {
				String date = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
				JSONArray recs = new JSONArray();
				for (JSONObject x : s.mine(r, "sessions"))
					if (date.equals(x.getString("date"))) {
						recs.add(obj("sportName", sportName(s, r, x),
								"sportTime", x.getString("time"), "costTime", x.getIntValue("duration"), "sportType",
								x.getIntValue("sporttype"), "useTime", x.getIntValue("duration") + "分钟",
								"appraiseState", x.getBooleanValue("appraised") ? 1 : 0, "sportsubcode",
								x.getString("sportsubcode")));
					}
				out.add(obj("recorddate", date, "records", recs));
			}
			return obj("requestType", r.i("type", 2), "sportHistoryRecords", out, "list", out);
		});
		m.put("sport_after_assessment_url", r -> list(s.seedRows("afterAssessment")));
		m.put("assessment_submit_url", r -> {
			r.user();
			List<String> items = split(r.any("items", "names", "result", "symptoms"), ",");
			boolean severe = false;
			for (JSONObject a : s.seedRows("afterAssessment"))
				severe |= a.getIntValue("severe") == 1 && items.contains(a.getString("name"));
			s.mine(r, "assessments").add(obj("prescriptionid", r.any("prescriptionid", "sessionId"), "sporttype",
					r.any("sporttype", "interval"), "items", items, "severe", severe, "createdate",
					StandInServer.now()));
			return ok(severe ? "请暂停运动并咨询医生" : "提交成功", obj("pause", severe));
		});
		m.put("daily_report_url", r -> {
			JSONArray steps = new JSONArray();
			int total = 0;
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DATE, -6);
			for (int i = 0; i < 7; i++, c.add(Calendar.DATE, 1)) {
				String date = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
				JSONObject st = find(s.mine(r, "steps"), "date", date);
				int n = st == null ? 0 : st.getIntValue("steps");
				total += n;
				steps.add(obj("date", date, "stepCount", n));
			}
			return obj("averageSteps", total / 7, "totalSteps", total, "steps", steps);
		});
		m.put("main_dailysport_submit_url", r -> {
			r.user();
			JSONObject st = find(s.mine(r, "steps"), "date", today());
			if (st == null)
				s.mine(r, "steps").add(st = obj("date", today()));
			st.put("steps", r.i("steps", 0));
			st.put("dailiyActive", r.i("dailiyActive", 0));
			st.put("kilometer", r.s("kilometer"));
			return ok("上传成功", st);
		});

		// K. tasks and task videos
		m.put("my_all_task_url", r -> {
			JSONArray projects = new JSONArray(), tasks = new JSONArray();
			for (JSONObject t : s.seedRows("tasks")) {
				JSONObject started = find(s.mine(r, "projects"), "taskid", t.getString("taskid"));
				projects.add(obj("taskid", t.getString("taskid"), "taskname", t.getString("taskname"), "taskdes",
						t.getString("taskdes"), "iscoustom", started == null ? t.getIntValue("iscoustom") : 0, "startdate",
						started == null ? "" : started.getString("startdate"), "sumdays",
						started == null ? t.getIntValue("sumdays") : started.getIntValue("sumdays")));
				if (started != null)
					for (JSONObject d : rows(t.getJSONArray("details"))) {
						JSONObject o = new JSONObject(true);
						o.putAll(d);
						o.put("taskid", t.getString("taskid"));
						if (d.getString("content").endsWith(".html"))
							o.put("content", BASE + "/julu/" + d.getString("content"));
						o.put("done", find(s.mine(r, "taskResults"), "taskdetailid", d.getString("taskdetailid")) != null);
						tasks.add(o);
					}
			}
			return obj("myTasks", projects, "projects", projects, "tasks", tasks);
		});
		m.put("start_project_url", r -> {
			r.user();
			JSONObject t = find(s.seedRows("tasks"), "taskid", r.s("taskid"));
			if (t == null)
				throw fail("项目不存在");
			JSONObject p = find(s.mine(r, "projects"), "taskid", r.s("taskid"));
			if (p == null)
				s.mine(r, "projects").add(p = obj("taskid", r.s("taskid")));
			p.put("startdate", r.has("starttime") ? r.s("starttime") : today());
			p.put("sumdays", r.i("sumday", t.getIntValue("sumdays")));
			return ok("项目已开始", p);
		});
		m.put("my_task_test_url", r -> {
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject q : s.seedRows("taskTests"))
				if (q.getString("taskdetailid").equals(r.any("taskdetailid", "taskDetailId")))
					out.add(q);
			return obj("myTaskTests", out, "list", out);
		});
		m.put("task_result_url", r -> {
			r.user();
			if (!r.has("taskdetailid"))
				throw fail("任务不存在");
			JSONObject x = find(s.mine(r, "taskResults"), "taskdetailid", r.s("taskdetailid"));
			if (x == null)
				s.mine(r, "taskResults").add(x = obj("taskdetailid", r.s("taskdetailid")));
			x.put("startDate", r.s("startDate"));
			x.put("result", r.s("result"));
			x.put("createdate", StandInServer.now());
			return ok("任务完成", x);
		});
		m.put("task_video_url", r -> {
			List<JSONObject> all = s.mine(r, "videos");
			JSONArray page = page(all, r);
			return obj("taskVideos", page, "list", page, "count", all.size());
		});
		m.put("video_uploade_url", r -> {
			JSONObject u = r.user();
			StandInServer.Upload video = null, image = null;
			for (StandInServer.Upload up : r.uploads)
				if (up.field.equals("form"))
					video = up;
				else if (up.field.equals("imageform"))
					image = up;
			if (video == null)
				throw fail("没有视频文件");
			String path = s.store("video", video.fileName, video.data);
			String thumb = image == null ? "" : s.store("video", image.fileName, image.data);
			JSONObject v = obj("videoid", s.newId(), "videoname", r.s("videoname"), "videodes", r.s("videodes"),
					"videoimage", thumb.isEmpty() ? "" : BASE + "/julu/" + thumb, "videourl", BASE + "/julu/" + path,
					"iscorrect", 0, "doctorname", "", "doctordes", "", "doctorFace", "", "date", StandInServer.now(),
					"usercode", u.getString("userid"));
			s.mine(r, "videos").add(v);
			return ok("上传成功", obj("video", v.getString("videourl"), "videoid", v.getString("videoid")));
		});
		m.put("delete_video_url", r -> {
			r.user();
			JSONObject v = find(s.mine(r, "videos"), "videoid", r.s("videoid"));
			if (v == null)
				throw fail("视频不存在");
			s.mine(r, "videos").remove(v);
			return ok("删除成功", obj());
		});

		// L. devices
		m.put("monitor_equipment_url", r -> {
			String type = r.has("type") ? r.s("type") : "0";
			List<JSONObject> all = new ArrayList<>();
			for (JSONObject d : s.seedRows("devices"))
				if ("0".equals(type) || type.equals(d.getString("category"))) {
					JSONObject o = absolute(d);
					JSONObject bound = find(s.mine(r, "devices"), "monitorcode", d.getString("monitorcode"));
					o.put("bind", bound != null);
					o.put("devicecode", bound == null ? "" : bound.getString("devicecode"));
					all.add(o);
				}
			return ok(all.isEmpty() ? "暂无设备" : "操作成功", list(all, r));
		});
		m.put("bind_device_url", r -> {
			r.user();
			if (!r.has("devicecode"))
				throw fail("设备编号为空");
			JSONObject kind = find(s.seedRows("devices"), "monitorcode", r.s("monitorcode"));
			JSONObject b = find(s.mine(r, "devices"), "devicecode", r.s("devicecode"));
			if (b == null)
				s.mine(r, "devices").add(b = obj("devicecode", r.s("devicecode"), "used", new JSONArray()));
			b.put("monitorcode", r.s("monitorcode"));
			b.put("bluetoothname", r.s("bluetoothname"));
			b.put("devicename", kind == null ? r.s("bluetoothname") : kind.getString("devicename"));
			b.put("devicetype", kind == null ? r.s("monitorcode") : kind.getString("devicetype"));
			b.put("medicinename", kind == null ? r.s("medicinename") : kind.getString("medicinename"));
			b.put("drugcount", r.i("drugcount", b.getIntValue("drugcount")));
			b.put("uploadnoti", r.s("uploadnoti"));
			return ok("绑定成功", b);
		});
		m.put("unbind_device_url", r -> {
			r.user();
			JSONObject b = find(s.mine(r, "devices"), "devicecode", r.any("devicecode", "deviceCode", "machineid"));
			if (b == null)
				throw fail("设备未绑定");
			s.mine(r, "devices").remove(b);
			return ok("解绑成功", obj("devicecode", b.getString("devicecode")));
		});
		m.put("my_device_url", r -> {
			JSONArray out = new JSONArray();
			for (JSONObject b : s.mine(r, "devices"))
				out.add(obj("deviceName", b.getString("devicename"), "deviceType", b.getString("devicetype"),
						"deviceCode", b.getString("devicecode")));
			return obj("myDevices", out, "list", out);
		});
		m.put("sync_device_info_url", r -> {
			r.user();
			JSONObject b = find(s.mine(r, "devices"), "devicecode", r.s("devicecode"));
			if (b == null)
				throw fail("设备未绑定");
			List<String> times = split(r.s("usetime"), ",");
			int count = Math.max(r.i("usecount", 0), times.size());
			JSONArray used = b.getJSONArray("used");
			for (int i = 0; i < count; i++) {
				String time = i < times.size() ? times.get(i) : StandInServer.now();
				used.add(time);
				s.mine(r, "drugRecords").add(obj("id", s.newId(), "date",
						time.length() >= 10 ? time.substring(0, 10) : today(), "time", time, "medicinename",
						r.has("medicinename") ? r.s("medicinename") : b.getString("medicinename"), "dosage", 1));
			}
			int month = 0;
			for (Object t : used)
				if (String.valueOf(t).startsWith(today().substring(0, 7)))
					month++;
			return obj("time", used.isEmpty() ? "" : used.getString(used.size() - 1), "surpluscount",
					Math.max(0, b.getIntValue("drugcount") - used.size()), "monthusecount", month);
		});
	}

	static List<JSONObject> rows(JSONArray a) {
		return a == null ? new ArrayList<>() : a.toJavaList(JSONObject.class);
	}

	/** The prescription the hospital offers this user (made from the seed scheme the first time). */
	static JSONObject offered(StandInServer s, JSONObject u) {
		List<JSONObject> list = s.table("prescriptions/" + u.getString("userid"));
		if (list.isEmpty()) {
			JSONObject p = s.seed.getJSONObject("prescription").clone();
			p.put("id", s.newId());
			p.put("createtime", StandInServer.now());
			p.put("state", "offered");
			list.add(p);
		}
		return list.get(list.size() - 1);
	}

	/** isSync=1: the offered prescription becomes the active plan, the former one history. */
	static void accept(StandInServer s, JSONObject u, JSONObject pre) {
		if (!"offered".equals(pre.getString("state")))
			return;
		for (JSONObject p : s.table("prescriptions/" + u.getString("userid")))
			if ("active".equals(p.getString("state")))
				p.put("state", "history");
		pre.put("state", "active");
		pre.put("acceptedat", System.currentTimeMillis());
	}

	private static JSONObject active(StandInServer s, JSONObject u) {
		return find(s.table("prescriptions/" + u.getString("userid")), "state", "active");
	}

	/** The prescription as B16 (history=false) or the scheme history (J4) show it. */
	static JSONObject scheme(JSONObject pre, boolean history) {
		JSONObject doc = pre.getJSONObject("doctor");
		if (history)
			return obj("id", pre.getString("id"), "ishistory", "history".equals(pre.getString("state")) ? 1 : 0,
					"duration", pre.getString("duration"), "createtime", pre.getString("createtime"), "oxygentherapy",
					pre.getJSONObject("oxygentherapy"), "doctor", doc, "sportlist", pre.getJSONArray("sportlist"));
		return obj("preId", pre.getString("id"), "createtime", pre.getString("createtime"), "duration",
				pre.getString("duration"), "doctor", doc, "oxygenTherapy", pre.getJSONObject("oxygentherapy"),
				"sportLists", pre.getJSONArray("sportlist"));
	}

	private static JSONObject prescriptionOf(StandInServer s, StandInServer.Req r) {
		String id = r.any("prescriptionid", "sessionId", "sessionid", "perId", "perid");
		JSONObject u = r.user();
		return id.isEmpty() ? active(s, u) : find(s.table("prescriptions/" + u.getString("userid")), "id", id);
	}

	private static JSONObject session(StandInServer s, StandInServer.Req r) {
		r.user();
		JSONObject x = find(s.mine(r, "sessions"), "sportsubcode", r.s("sportsubcode"));
		if (x == null)
			throw fail("运动记录不存在");
		return x;
	}

	static String sportName(StandInServer s, StandInServer.Req r, JSONObject session) {
		JSONObject sp = sportItem(s, r, session);
		return sp == null ? session.getString("sporttype") : sp.getString("sportname");
	}

	private static JSONObject sportItem(StandInServer s, StandInServer.Req r, JSONObject session) {
		JSONObject pre = find(s.mine(r, "prescriptions"), "id", session.getString("prescriptionid"));
		JSONObject sp = pre == null ? null : find(rows(pre.getJSONArray("sportlist")), "sporttype",
				session.getString("sporttype"));
		return sp;
	}

	private static Set<String> days(List<JSONObject> sessions) {
		Set<String> out = new LinkedHashSet<>();
		for (JSONObject x : sessions)
			out.add(x.getString("date"));
		return out;
	}

	private static String cupLevel(StandInServer s, int times) {
		String cup = "cup4";
		for (JSONObject c : s.seedRows("cups"))
			if (times >= c.getIntValue("count"))
				cup = "cup" + c.getIntValue("cuptype");
		return cup;
	}

	/** A copy with every "upload/..." string made an absolute URL. */
	private static JSONObject absolute(JSONObject o) {
		String text = o.toJSONString().replace("\"upload/", "\"" + BASE + "/julu/upload/");
		return com.alibaba.fastjson.JSON.parseObject(text, com.alibaba.fastjson.parser.Feature.OrderedField);
	}

	private static Calendar calendar(String date) {
		Calendar c = Calendar.getInstance();
		if (date.length() >= 10)
			try {
				c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date.substring(0, 10)));
			} catch (java.text.ParseException e) {
				throw fail("日期格式错误");
			}
		return c;
	}
}
