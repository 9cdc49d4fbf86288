// Stand-in for the app's backend server: home content and collections, the circle, questions to
// doctors, my doctors and messages.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StandInServer.fail;
import static server.StandInServer.find;
import static server.StandInServer.obj;
import static server.StandInServer.ok;
import static server.StandInServer.page;
import static server.StandInServer.reversed;
import static server.SportCalls.rows;

final class ContentCalls {
	private ContentCalls() {
	}

	/** Collect kinds ("iscms"): 3 article, 4 right medication, 5 know-ask. */
	private static final String[] KIND_LISTS = { "articles", "rightMedicine", "knowAsk" };
	private static final String[] KIND_TYPES = { "article", "RightMedication", "KnowAskAnswer" };
	/** inttype of the collect replies: 1 right medication, 2 article, 3 know-ask. */
	private static final int[] KIND_INTTYPE = { 2, 1, 3 };

	static void register(StandInServer s) {
		Map<String, StandInServer.Call> m = s.calls;
		// C. home, articles, collections
		m.put("main_carouse_url", r -> list(s.seedRows("carousel")));
		m.put("standard_treatment_banner_url", r -> list(s.seedRows("treatmentBanner")));
		m.put("main_article_url", r -> {
			List<JSONObject> all = new ArrayList<>();
			for (JSONObject a : s.seedRows("articles"))
				all.add(item(s, r, a, 0));
			return list(all, r);
		});
		m.put("medicine_list_url", r -> {
			int kind = "2".equals(r.s("type")) ? 2 : 1;
			List<JSONObject> all = new ArrayList<>();
			for (JSONObject a : s.seedRows(KIND_LISTS[kind]))
				all.add(item(s, r, a, kind));
			return list(all, r);
		});
		m.put("main_article_read_url", r -> {
			String id = r.any("articleId", "cmsid");
			JSONObject row = find(s.table("reads"), "id", id);
			if (row == null)
				s.table("reads").add(row = obj("id", id, "count", 0));
			row.put("count", row.getIntValue("count") + 1);
			return obj("readCount", row.getIntValue("count"));
		});
		m.put("collect_article_url", r -> {
			int kind = kind(r);
			String id = r.any("collectDataId", "cmsid");
			boolean now = !collected(s, r, id);
			setCollected(s, r, id, kind, now);
			return obj("type", KIND_TYPES[kind], "cmsid", id, "toDelete", now ? 1 : 0);
		});
		m.put("collect_url", r -> collectReply(s, r, true));
		m.put("cancel_collect_url", r -> collectReply(s, r, false));
		m.put("my_collect_url", r -> {
			List<JSONObject> all = new ArrayList<>();
			for (JSONObject c : reversed(s.mine(r, "collects"))) {
				int kind = c.getIntValue("iscms") - 3;
				JSONObject a = item(s, r, content(s, kind, c.getString("cmsid")), kind);
				all.add(obj("cmsid", c.getString("cmsid"), "informationId", c.getString("cmsid"), "title",
						kind == 0 ? a.getString("title") : a.getString("medecineTitle"), "subTitle",
						kind == 0 ? a.getString("content") : a.getString("medecinesubTitle"), "imageUrl",
						kind == 0 ? a.getString("imageUrl") : a.getString("medecineImageUrl"), "dateTime",
						c.getString("createdate"), "readCount", a.getIntValue("readCount"), "iscms",
						c.getString("iscms"), "contentUrl",
						kind == 0 ? a.getString("contentUrl") : a.getString("medecinecontentUrl")));
			}
			return list(all, r);
		});
		m.put("my_collect_delete_url", r -> {
			JSONObject c = find(s.mine(r, "collects"), "cmsid", r.any("cmsid", "collectDataId"));
			if (c == null)
				throw fail("该收藏不存在");
			s.mine(r, "collects").remove(c);
			s.table("collects").remove(c);
			return ok("删除成功", obj("cmsid", c.getString("cmsid")));
		});

		// D. circle
		m.put("circle_found_list_url", r -> {
			List<JSONObject> all = new ArrayList<>();
			for (JSONObject p : reversed(s.table("posts")))
				if (!r.has("userCode") || r.s("userCode").equals(p.getString("userId")))
					all.add(post(p, r.uid()));
			return list(all, r);
		});
		m.put("sport_dynamic_url", r -> {
			List<JSONObject> all = new ArrayList<>();
			for (JSONObject p : reversed(s.table("posts")))
				if (!p.getString("tag").isEmpty())
					all.add(post(p, r.uid()));
			return obj("founds", page(all, r), "count", all.size());
		});
		m.put("save", r -> {
			JSONObject u = r.user();
			if (!r.has("content") && !r.has("imgNames"))
				throw fail("请输入内容");
			JSONObject p = obj("id", s.newId(), "content", r.s("content"), "dateTime",
					r.has("createdate") ? r.s("createdate") : StandInServer.now(), "imageUrls",
					String.join(",", split(r.s("imgNames"), ";")), "userId", u.getString("userid"), "userName",
					AccountCalls.name(u), "userPhotoUrl", AccountCalls.photo(u), "sex", u.getString("sex"), "tag",
					r.s("tag"), "diseasename", r.s("diseasename"), "praises", new JSONArray(), "comments",
					new JSONArray());
			s.table("posts").add(p);
			return ok("发布成功", obj("id", p.getString("id")));
		});
		m.put("main_circle_upload_url", r -> uploads(s, r, "circle"));
		m.put("main_circle_found_delete_url", r -> {
			JSONObject p = own(s, r, "posts", "userId");
			s.table("posts").remove(p);
			return ok("删除成功", obj("id", p.getString("id")));
		});
		m.put("circle_comment_url", r -> {
			JSONObject u = r.user();
			JSONObject p = byId(s, "posts", r.s("infoid"));
			if (!r.has("content"))
				throw fail("请输入评论内容");
			String to = r.s("tousername");
			JSONObject ref = find(comments(p), "id", r.s("refid"));
			if (to.isEmpty() && ref != null)
				to = ref.getString("userName");
			JSONObject c = obj("id", s.newId(), "publishId", p.getString("id"), "userId", u.getString("userid"),
					"userName", AccountCalls.name(u), "toUsername", to, "content", r.s("content"), "createdate",
					r.has("createdate") ? r.s("createdate") : StandInServer.now());
			p.getJSONArray("comments").add(c);
			return ok("评论成功", c);
		});
		m.put("circle_praise_url", r -> {
			JSONObject u = r.user();
			JSONObject p = byId(s, "posts", r.s("infoid"));
			JSONArray praises = p.getJSONArray("praises");
			JSONObject mine = find(rows(praises), "userId", u.getString("userid"));
			if (r.i("type", 0) == 0 && mine == null)
				praises.add(obj("userId", u.getString("userid"), "userName", AccountCalls.name(u)));
			else if (r.i("type", 0) == 1 && mine != null)
				praises.remove(mine);
			return ok(r.i("type", 0) == 0 ? "点赞成功" : "已取消", obj("praiseCount", praises.size()));
		});
		m.put("circle_comment_delete_url", r -> {
			String uid = r.user().getString("userid");
			for (JSONObject p : s.table("posts")) {
				JSONObject c = find(comments(p), "id", r.any("commentid", "id"));
				if (c != null) {
					if (!uid.equals(c.getString("userId")))
						throw fail("只能删除自己的评论");
					p.getJSONArray("comments").remove(c);
					return ok("删除成功", c);
				}
			}
			throw fail("评论不存在");
		});

		// E. questions to doctors
		m.put("askanswer_list_url", r -> {
			List<JSONObject> all = new ArrayList<>();
			String kw = r.s("keywords");
			for (JSONObject q : reversed(s.table("questions")))
				if ((!r.has("usercode") || r.s("usercode").equals(q.getString("usercode")))
						&& (kw.isEmpty() || q.getString("title").contains(kw) || q.getString("content").contains(kw)))
					all.add(question(s, q));
			JSONArray page = page(all, r);
			return obj("items", page, "answers", page, "list", page, "count", all.size());
		});
		m.put("askanswer_publish_url", r -> {
			JSONObject u = r.user();
			if (!r.has("content"))
				throw fail("请输入问题内容");
			JSONArray doctors = new JSONArray();
			for (String code : split(r.s("doctorCodes"), ";")) {
				JSONObject d = find(s.seedRows("doctors"), "usercode", code);
				if (d != null)
					doctors.add(obj("id", d.getString("id"), "username", d.getString("name"), "userPhoto",
							d.getString("pimageurl"), "usercode", code));
			}
			String date = r.has("createdate") ? r.s("createdate") : StandInServer.now();
			JSONObject q = obj("id", s.newId(), "year", date.substring(0, 4), "title", r.s("title"), "content",
					r.s("content"), "dateTime", date, "imageUrls", String.join(",", split(r.s("imgNames"), ";")),
					"username", AccountCalls.name(u), "userPhoto", AccountCalls.photo(u), "sex", u.getString("sex"),
					"usercode", u.getString("userid"), "isRead", true, "answerDoctoryList", doctors);
			s.table("questions").add(q);
			return ok("提问成功", question(s, q));
		});
		m.put("main_circle_askanswer_upload_url", r -> uploads(s, r, "ask"));
		m.put("main_circle_askanswer_delete_url", r -> {
			JSONObject q = own(s, r, "questions", "usercode");
			s.table("questions").remove(q);
			s.table("replies").removeIf(x -> q.getString("id").equals(x.getString("infoid")));
			return ok("删除成功", obj("id", q.getString("id")));
		});
		m.put("main_circle_askanswer_reply_url", r -> {
			JSONObject q = byId(s, "questions", r.s("infoid"));
			if (q.getString("usercode").equals(r.uid()))
				q.put("isRead", true);
			JSONArray doctors = new JSONArray();
			for (Object o : q.getJSONArray("answerDoctoryList")) {
				JSONObject d = (JSONObject) o;
				doctors.add(obj("id", d.getString("id"), "username", d.getString("username"), "photo",
						d.getString("userPhoto"), "usercode", d.getString("usercode")));
			}
			List<JSONObject> replies = new ArrayList<>();
			for (JSONObject x : s.table("replies"))
				if (q.getString("id").equals(x.getString("infoid")))
					replies.add(x);
			return obj("id", q.getString("id"), "year", q.getString("year"), "title", q.getString("title"),
					"pImageUrl", q.getString("userPhoto"), "username", q.getString("username"), "createtime",
					q.getString("dateTime"), "content", q.getString("content"), "images",
					split(q.getString("imageUrls"), ","), "doctors", doctors, "list", replies);
		});
		m.put("main_circle_askanswer_reply_save_url", r -> {
			JSONObject u = r.user();
			JSONObject q = byId(s, "questions", r.s("infoid"));
			if (!r.has("content"))
				throw fail("请输入回复内容");
			String toName = "";
			if (r.has("refid") && !"0".equals(r.s("refid"))) {
				JSONObject ref = find(s.table("replies"), "id", r.s("refid"));
				JSONObject doc = find(q.getJSONArray("answerDoctoryList").toJavaList(JSONObject.class), "usercode",
						r.s("refid"));
				toName = ref != null ? ref.getString("userName") : doc != null ? doc.getString("username") : "";
			}
			String photo = AccountCalls.photo(u);
			JSONObject x = obj("id", s.newId(), "infoid", q.getString("id"), "refid", r.s("refid"), "userId",
					u.getString("userid"), "userName", AccountCalls.name(u), "userType", "患者", "role", "患者",
					"gender", u.getString("sex"), "photoPath", photo, "avatarUrl", photo, "replyToName", toName,
					"content", r.s("content"), "createtime",
					r.has("createdate") ? r.s("createdate") : StandInServer.now());
			s.table("replies").add(x);
			if (!q.getString("usercode").equals(u.getString("userid")))
				q.put("isRead", false);
			return ok("回复成功", x);
		});
		m.put("main_circle_askanswer_reply_delete_url", r -> {
			JSONObject x = find(s.table("replies"), "id", r.s("replyid"));
			if (x == null)
				throw fail("回复不存在");
			if (!x.getString("userId").equals(r.user().getString("userid")))
				throw fail("只能删除自己的回复");
			s.table("replies").remove(x);
			return ok("删除成功", obj("id", x.getString("id")));
		});
		m.put("doctor_positional_url", r -> {
			JSONArray titles = new JSONArray();
			for (JSONObject d : s.seedRows("doctors"))
				if (!titles.contains(d.getString("title")))
					titles.add(d.getString("title"));
			return obj("positionals", titles, "list", titles);
		});
		m.put("main_circle_askanswer_doctor_url", r -> {
			JSONArray out = new JSONArray();
			for (JSONObject d : s.seedRows("doctors"))
				if (!r.has("zhicheng") || r.s("zhicheng").equals(d.getString("title")))
					out.add(d);
			return obj("doctorlist", out);
		});

		// F. my doctors
		m.put("my_doctor_url", r -> {
			List<JSONObject> mine = s.mine(r, "mydoctors");
			JSONArray page = page(mine, r);
			return obj("count", mine.size(), "myDoctors", page, "list", page);
		});
		m.put("my_doctor_detail_url", r -> {
			JSONObject link = find(s.mine(r, "mydoctors"), "doctoruserid", r.s("doctoruserid"));
			List<JSONObject> advices = link == null || link.getIntValue("connectstate") != 2 ? new ArrayList<>()
					: advices(s, r.s("doctoruserid"));
			JSONArray page = page(advices, r);
			return obj("count", advices.size(), "doctoradvices", page, "list", page);
		});
		m.put("connect_doctor_url", r -> {
			JSONObject link = link(s, r);
			if (r.i("Isconnect", r.i("isconnect", 0)) == 1)
				link.put("connectstate", 2);
			else
				s.mine(r, "mydoctors").remove(link);
			return ok("操作成功", link);
		});
		m.put("delete_doctor_url", r -> {
			s.mine(r, "mydoctors").remove(link(s, r));
			return ok("删除成功", obj());
		});

		// G. messages
		m.put("my_msg_url", r -> {
			List<JSONObject> all = reversed(s.mine(r, "messages"));
			JSONArray page = page(all, r);
			return obj("myMessages", page, "list", page, "count", all.size());
		});
		m.put("delete_msg_url", r -> {
			JSONObject msg = message(s, r);
			s.mine(r, "messages").remove(msg);
			return ok("删除成功", obj("id", msg.getString("id")));
		});
		m.put("msg_status_url", r -> {
			JSONObject msg = message(s, r);
			msg.put("isNew", r.i("status", 1) != 1);
			return obj("id", msg.getString("id"));
		});
		m.put("pure_text_notice_url", r -> {
			JSONObject msg = message(s, r);
			return obj("title", msg.getString("title"), "content", msg.getString("content"));
		});
	}

	/** A new user's inbox starts with the welcome notices, and seed doctors ask to link. */
	static void welcome(StandInServer s, String uid) {
		for (JSONObject m : s.seedRows("welcomeMessages"))
			s.table("messages/" + uid).add(obj("id", s.newId(), "cmsid", s.newId(), "title", m.getString("title"),
					"content", m.getString("content"), "createTime", StandInServer.now(), "isNew", true,
					"contentUrl", m.getString("contentUrl"), "isTextSender", m.getBooleanValue("isTextSender")));
		for (JSONObject d : s.seedRows("doctors"))
			if (d.getBooleanValue("linkRequest"))
				s.table("mydoctors/" + uid).add(obj("doctoruserid", d.getString("usercode"), "doctorname",
						d.getString("name"), "faceImageurl", d.getString("pimageurl"), "position",
						d.getString("title"), "unit", d.getString("hospital"), "department",
						d.getString("department"), "expert", d.getString("introduction"), "connectstate", 1,
						"haveadvice", advices(s, d.getString("usercode")).isEmpty() ? 0 : 1));
	}

	static JSONObject list(List<JSONObject> all) {
		return obj("list", all, "count", all.size());
	}

	static JSONObject list(List<JSONObject> all, StandInServer.Req r) {
		return obj("list", page(all, r), "count", all.size());
	}

	static List<String> split(String text, String sep) {
		List<String> out = new ArrayList<>();
		if (text != null)
			for (String t : text.split(java.util.regex.Pattern.quote(sep)))
				if (!t.trim().isEmpty())
					out.add(t.trim());
		return out;
	}

	static JSONArray uploads(StandInServer s, StandInServer.Req r, String dir) {
		JSONArray paths = new JSONArray(); // an upload with no file stores nothing
		for (StandInServer.Upload up : r.uploads)
			paths.add(s.store(dir, up.fileName, up.data));
		return paths;
	}

	private static List<JSONObject> comments(JSONObject p) {
		return rows(p.getJSONArray("comments"));
	}

	static JSONObject byId(StandInServer s, String table, String id) {
		JSONObject o = find(s.table(table), "id", id);
		if (o == null)
			throw fail("内容不存在或已删除");
		return o;
	}

	/** A row of a global table that must belong to the caller ("infoid"). */
	private static JSONObject own(StandInServer s, StandInServer.Req r, String table, String ownerField) {
		JSONObject o = byId(s, table, r.s("infoid"));
		if (!o.getString(ownerField).equals(r.user().getString("userid")))
			throw fail("只能删除自己发布的内容");
		return o;
	}

	private static JSONObject post(JSONObject p, String uid) {
		JSONObject o = new JSONObject(true);
		o.putAll(p);
		o.remove("praises");
		o.remove("comments");
		o.put("gender", p.getString("sex"));
		o.put("myZan", uid != null && find(rows(p.getJSONArray("praises")), "userId", uid) != null);
		o.put("circlePraiseList", p.getJSONArray("praises"));
		o.put("myPublishedPraiseList", p.getJSONArray("praises"));
		o.put("circleCommentList", p.getJSONArray("comments"));
		o.put("myPublishedCommentList", p.getJSONArray("comments"));
		return o;
	}

	private static JSONObject question(StandInServer s, JSONObject q) {
		JSONObject o = new JSONObject(true);
		o.putAll(q);
		int n = 0;
		for (JSONObject x : s.table("replies"))
			if (q.getString("id").equals(x.getString("infoid")))
				n++;
		o.put("replycounts", n);
		return o;
	}

	private static int kind(StandInServer.Req r) {
		int k = r.i("iscms", 3) - 3;
		return k < 0 || k > 2 ? 0 : k;
	}

	private static JSONObject content(StandInServer s, int kind, String id) {
		JSONObject a = find(s.seedRows(KIND_LISTS[kind]), kind == 0 ? "cmsid" : "useMedecineId", id);
		if (a == null)
			throw fail("内容不存在");
		return a;
	}

	private static boolean collected(StandInServer s, StandInServer.Req r, String id) {
		return find(s.mine(r, "collects"), "cmsid", id) != null;
	}

	private static void setCollected(StandInServer s, StandInServer.Req r, String id, int kind, boolean on) {
		String uid = r.user().getString("userid");
		content(s, kind, id);
		JSONObject c = find(s.mine(r, "collects"), "cmsid", id);
		if (on && c == null) {
			c = obj("usercode", uid, "cmsid", id, "iscms", String.valueOf(kind + 3), "createdate", StandInServer.now());
			s.mine(r, "collects").add(c);
			s.table("collects").add(c);
		} else if (!on && c != null) {
			s.mine(r, "collects").remove(c);
			s.table("collects").remove(c);
		}
	}

	private static Object collectReply(StandInServer s, StandInServer.Req r, boolean on) {
		int kind = kind(r);
		String id = r.any("collectDataId", "cmsid");
		setCollected(s, r, id, kind, on);
		JSONObject item = item(s, r, content(s, kind, id), kind);
		return ok(on ? "收藏成功" : "已取消收藏", obj("inttype", KIND_INTTYPE[kind], kind == 0 ? "mainArticle1"
				: kind == 1 ? "mainArticle" : "knowAskAnswer", item));
	}

	/** An article / medicine item with its read count and collect state for the caller. */
	private static JSONObject item(StandInServer s, StandInServer.Req r, JSONObject a, int kind) {
		JSONObject o = new JSONObject(true);
		o.putAll(a);
		String id = a.getString(kind == 0 ? "cmsid" : "useMedecineId");
		JSONObject read = find(s.table("reads"), "id", id);
		int amount = 0;
		for (JSONObject c : s.table("collects"))
			if (id.equals(c.getString("cmsid")))
				amount++;
		boolean mine = collected(s, r, id);
		o.put("type", kind);
		o.put("readCount", read == null ? 0 : read.getIntValue("count"));
		o.put("isCollection", kind == 0 ? (Object) (mine ? 1 : 0) : (Object) mine);
		o.put("collectAmount", amount);
		o.put("collectAmout", amount);
		return o;
	}

	private static List<JSONObject> advices(StandInServer s, String doctor) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject a : s.seedRows("doctorAdvices"))
			if (doctor.equals(a.getString("doctoruserid")))
				out.add(obj("content", a.getString("content"), "type", a.getString("type"), "date",
						a.getString("date")));
		return out;
	}

	private static JSONObject link(StandInServer s, StandInServer.Req r) {
		r.user();
		JSONObject link = find(s.mine(r, "mydoctors"), "doctoruserid", r.s("doctoruserid"));
		if (link == null)
			throw fail("医生不存在");
		return link;
	}

	private static JSONObject message(StandInServer s, StandInServer.Req r) {
		r.user();
		String id = r.any("id", "msgid", "messageid");
		JSONObject msg = id.isEmpty() ? find(s.mine(r, "messages"), "cmsid", r.s("cmsid"))
				: find(s.mine(r, "messages"), "id", id);
		if (msg == null)
			throw fail("消息不存在");
		return msg;
	}
}
