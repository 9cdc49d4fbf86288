// Stand-in for the app's backend server (the real one can't be had): a small HTTP server on
// 127.0.0.1 that answers the app's calls (/julu/clientapi/<key>.page, /service/...) with the
// {"code","msg","data"} envelope, keeps what is sent in memory and serves uploads, pages and media.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StandInServer {
	/** One backend call: gets the request, returns the reply data (or a {@link Reply}). */
	interface Call {
		Object on(Req r);
	}

	static final class Reply {
		final int code;
		final String msg;
		final Object data;

		Reply(int code, String msg, Object data) {
			this.code = code;
			this.msg = msg;
			this.data = data;
		}
	}

	/** Business failure: answered with code 1, the message and (empty) data. */
	static final class Fail extends RuntimeException {
		final Object data;

		Fail(String msg, Object data) {
			super(msg);
			this.data = data;
		}
	}

	static final String BASE = "{base}";
	/** The picture for every image address with no upload: a plain 96x96 square of one colour. */
	private static final byte[] PNG = square(96, 0x8FD2FF);

	private final HttpServer http;
	final JSONObject seed;
	final Map<String, Call> calls = new HashMap<>();
	final Map<String, byte[]> files = new HashMap<>();
	final Map<String, JSONObject> users = new LinkedHashMap<>();
	final Map<String, String> tokens = new HashMap<>();
	final Map<String, String> codes = new HashMap<>();
	final Map<String, String> salts = new HashMap<>();
	private final Map<String, List<JSONObject>> tables = new HashMap<>();
	final Random random = new Random();
	private long nextId = 10000000; // the app signs with the last eight characters of a user id

	public static void main(String[] args) {
		StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8070);
		System.out.println("listening on " + s.port());
	}

	public static StandInServer start(int port) {
		try {
			return new StandInServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private StandInServer(int port) throws IOException {
		seed = loadSeed();
		AccountCalls.register(this);
		ContentCalls.register(this);
		RecordCalls.register(this);
		SportCalls.register(this);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stand-in-server");
			t.setDaemon(true);
			return t;
		}));
		http.start();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	private static JSONObject loadSeed() throws IOException {
		String prop = System.getProperty("server.seed");
		if (prop != null)
			return JSON.parseObject(new String(Files.readAllBytes(new File(prop).toPath()), StandardCharsets.UTF_8));
		try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
			if (in != null)
				return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		return JSON.parseObject(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()),
				StandardCharsets.UTF_8));
	}

	// ---- state helpers -------------------------------------------------------------------------

	synchronized String newId() {
		return String.valueOf(++nextId);
	}

	/** A stored table; per-user tables are named "name/userId". */
	List<JSONObject> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	/** The caller's rows of a table; empty when nobody is identified. */
	List<JSONObject> mine(Req r, String name) {
		String uid = r.uid();
		return uid == null ? new ArrayList<>() : table(name + "/" + uid);
	}

	static JSONObject find(List<JSONObject> rows, String field, String value) {
		for (JSONObject o : rows)
			if (value != null && value.equals(o.getString(field)))
				return o;
		return null;
	}

	JSONArray seedList(String name) {
		JSONArray a = seed.getJSONArray(name);
		return a == null ? new JSONArray() : a;
	}

	List<JSONObject> seedRows(String name) {
		List<JSONObject> out = new ArrayList<>();
		for (int i = 0; i < seedList(name).size(); i++)
			out.add(seedList(name).getJSONObject(i));
		return out;
	}

	/** Stores an uploaded file and returns its relative path, "upload/<dir>/<yyyyMM>/<id>.<ext>". */
	String store(String dir, String fileName, byte[] data) {
		int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
		String ext = dot < 0 ? ".jpg" : fileName.substring(dot).toLowerCase();
		String path = "upload/" + dir + "/" + new SimpleDateFormat("yyyyMM").format(new Date()) + "/" + newId() + ext;
		files.put(path, data);
		return path;
	}

	// ---- small JSON and paging helpers ---------------------------------------------------------

	static JSONObject obj(Object... kv) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i + 1 < kv.length; i += 2)
			o.put((String) kv[i], kv[i + 1]);
		return o;
	}

	static Reply ok(String msg, Object data) {
		return new Reply(0, msg, data);
	}

	static Fail fail(String msg) {
		return new Fail(msg, new JSONObject());
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/**
	 * One page of rows, page size 10: pullType ("down" = from 0, "up" = from index), or start
	 * (offset) with limit/length, or page (page number), or index (offset).
	 */
	static <T> JSONArray page(List<T> all, Req r) {
		int size = r.i("limit", r.i("length", 10));
		if (size <= 0)
			size = 10;
		int from;
		if (r.has("pullType"))
			from = "down".equals(r.s("pullType")) ? 0 : r.i("index", 0);
		else if (r.has("start"))
			from = r.i("start", 0);
		else if (r.has("page"))
			from = r.i("page", 0) * size;
		else
			from = r.i("index", 0);
		JSONArray out = new JSONArray();
		for (int i = Math.max(0, from); i < all.size() && out.size() < size; i++)
			out.add(all.get(i));
		return out;
	}

	/** Newest first. */
	static <T> List<T> reversed(List<T> rows) {
		List<T> out = new ArrayList<>(rows);
		java.util.Collections.reverse(out);
		return out;
	}

	// ---- the request ----------------------------------------------------------------------------

	static final class Upload {
		final String field, fileName;
		final byte[] data;

		Upload(String field, String fileName, byte[] data) {
			this.field = field;
			this.fileName = fileName;
			this.data = data;
		}
	}

	final class Req {
		final String key, base;
		final Map<String, String> p = new LinkedHashMap<>();
		final List<Upload> uploads = new ArrayList<>();

		Req(String key, String base) {
			this.key = key;
			this.base = base;
		}

		boolean has(String k) {
			return p.get(k) != null && !p.get(k).isEmpty();
		}

		String s(String k) {
			String v = p.get(k);
			return v == null ? "" : v;
		}

		/** First non-empty of the named fields, or "". */
		String any(String... ks) {
			for (String k : ks)
				if (has(k))
					return p.get(k);
			return "";
		}

		int i(String k, int d) {
			try {
				return has(k) ? (int) Double.parseDouble(p.get(k).trim()) : d;
			} catch (NumberFormatException e) {
				return d;
			}
		}

		/** The caller: by token, else usercode/userId/userCode, else phone/loginName. */
		String uid() {
			if (has("token") && tokens.containsKey(s("token")))
				return tokens.get(s("token"));
			for (String k : new String[] { "usercode", "userId", "userCode", "userid" })
				if (has(k) && users.containsKey(s(k)))
					return s(k);
			JSONObject u = byPhone(any("phone", "loginName", "account"));
			return u == null ? null : u.getString("userid");
		}

		JSONObject user() {
			String uid = uid();
			if (uid == null)
				throw fail("请先登录");
			return users.get(uid);
		}
	}

	JSONObject byPhone(String phone) {
		for (JSONObject u : users.values())
			if (!phone.isEmpty() && phone.equals(u.getString("loginname")))
				return u;
		return null;
	}

	// ---- HTTP ------------------------------------------------------------------------------------

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
			String host = ex.getRequestHeaders().getFirst("Host");
			String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
			if (path.endsWith(".page"))
				api(ex, path, base);
			else
				get(ex, path, base);
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private void api(HttpExchange ex, String path, String base) throws IOException {
		String key = path.substring(path.lastIndexOf('/') + 1, path.length() - ".page".length());
		Call call = calls.get(key);
		if (call == null) {
			send(ex, 404, "text/plain", ("unknown call " + key).getBytes(StandardCharsets.UTF_8));
			return;
		}
		Req r = new Req(key, base);
		parseForm(ex.getRequestURI().getRawQuery(), r);
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data"))
			parseMultipart(body, type, r);
		else
			parseForm(new String(body, StandardCharsets.UTF_8), r);
		JSONObject env = new JSONObject(true);
		synchronized (this) {
			try {
				Object out = call.on(r);
				Reply reply = out instanceof Reply ? (Reply) out : ok("操作成功", out);
				env.put("code", reply.code);
				env.put("msg", reply.msg);
				env.put("data", reply.data == null ? new JSONObject() : reply.data);
			} catch (Fail f) {
				env.put("code", 1);
				env.put("msg", f.getMessage());
				env.put("data", f.data);
			}
		}
		String text = JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect).replace(BASE, base);
		send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
	}

	private static void parseForm(String body, Req r) {
		if (body == null || body.isEmpty())
			return;
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq <= 0)
				continue;
			r.p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
					URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	private static void parseMultipart(byte[] body, String type, Req r) {
		String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
		int semi = boundary.indexOf(';');
		if (semi >= 0)
			boundary = boundary.substring(0, semi);
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')
				break;
			start += 2; // CRLF after the boundary
			int next = indexOf(body, delim, start);
			if (next < 0)
				break;
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headEnd < 0 || headEnd > next)
				break;
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
			String name = attr(head, "name");
			String fileName = attr(head, "filename");
			if (name != null) {
				if (fileName != null)
					r.uploads.add(new Upload(name, fileName, data));
				else
					r.p.put(name, new String(data, StandardCharsets.UTF_8));
			}
			pos = next;
		}
	}

	private static String attr(String head, String name) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		outer: for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++)
				if (a[i + j] != b[j])
					continue outer;
			return i;
		}
		return -1;
	}

	/** GET: stored uploads, generated pages, media and the update apk. */
	private void get(HttpExchange ex, String path, String base) throws IOException {
		String rel = path.replaceFirst("^/(julu|files|service)/", "");
		byte[] data;
		synchronized (this) {
			data = files.get(rel);
		}
		String type = "application/octet-stream";
		String ext = rel.contains(".") ? rel.substring(rel.lastIndexOf('.') + 1).toLowerCase() : "";
		if (data == null) {
			if (ext.equals("html") || ext.equals("htm")) {
				data = page(rel).replace(BASE, base).getBytes(StandardCharsets.UTF_8);
			} else if (ext.equals("png") || ext.equals("jpg") || ext.equals("jpeg") || ext.equals("gif")) {
				data = PNG;
			} else if (ext.equals("mp4") || ext.equals("3gp") || ext.equals("avi") || ext.equals("mp3")
					|| ext.equals("amr") || ext.equals("wav") || ext.equals("apk")) {
				data = generated(rel);
			} else {
				send(ex, 404, "text/plain", ("not found " + path).getBytes(StandardCharsets.UTF_8));
				return;
			}
		}
		if (ext.equals("html") || ext.equals("htm"))
			type = "text/html; charset=utf-8";
		else if (data == PNG || ext.equals("png"))
			type = "image/png";
		else if (ext.equals("jpg") || ext.equals("jpeg"))
			type = "image/jpeg";
		else if (ext.equals("mp4"))
			type = "video/mp4";
		else if (ext.equals("mp3"))
			type = "audio/mpeg";
		else if (ext.equals("apk"))
			type = "application/vnd.android.package-archive";
		String range = ex.getRequestHeaders().getFirst("Range");
		if (range != null && range.startsWith("bytes=")) {
			String[] se = range.substring(6).split("-", -1);
			int from = se[0].isEmpty() ? 0 : Integer.parseInt(se[0].trim());
			int to = se.length > 1 && !se[1].trim().isEmpty() ? Math.min(Integer.parseInt(se[1].trim()), data.length - 1)
					: data.length - 1;
			if (from >= data.length) {
				ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
				send(ex, 416, type, new byte[0]);
				return;
			}
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
			send(ex, 206, type, java.util.Arrays.copyOfRange(data, from, to + 1));
			return;
		}
		send(ex, 200, type, data);
	}

	/** A page the app shows in a WebView: seed "pages" text by path, else a page named after it. */
	private String page(String rel) {
		JSONObject pages = seed.getJSONObject("pages");
		String body = pages == null ? null : pages.getString(rel);
		String title = rel.substring(rel.lastIndexOf('/') + 1).replaceFirst("\\.html?$", "");
		for (String list : new String[] { "articles", "knowAsk", "rightMedicine" })
			for (JSONObject a : seedRows(list))
				if (a.toJSONString().contains(rel)) {
					title = a.getString(a.containsKey("title") ? "title" : "medecineTitle");
					body = a.getString(a.containsKey("content") ? "content" : "medecinesubTitle");
				}
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
				+ title + "</h1><p>" + (body == null ? title : body) + "</p></body></html>";
	}

	private static byte[] square(int size, int rgb) {
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < size; y++)
			for (int x = 0; x < size; x++)
				image.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}

	/** Small deterministic bytes for media and the update apk: 4 KB, the size seed.json declares for media. */
	private static byte[] generated(String rel) {
		byte[] out = new byte[4096];
		new Random(rel.hashCode()).nextBytes(out);
		if (rel.endsWith(".apk")) {
			out[0] = 'P';
			out[1] = 'K';
			out[2] = 3;
			out[3] = 4;
		}
		return out;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}
}
