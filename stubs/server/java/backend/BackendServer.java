package backend;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Replaces the app's own backend, which cannot be had: answers every URL that
 * com.dorrorel.tool.ApiUrls builds, computing each answer from the JSON files in stubs/server/data,
 * where "{base}" stands for this server's own address. Languages: 1 Arabic script, 2 Latin script,
 * 3 Cyrillic script. A request it cannot answer gets status 404.
 */
public class BackendServer {

	private final HttpServer server;
	private final String url;
	private final JsonObject data = new JsonObject();
	/** Posted feedback, the params of each post. */
	public final List<Map<String, String>> feedback = new ArrayList<>();

	private BackendServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		File dir = new File("stubs/server/data");
		for (File f : dir.listFiles((d, name) -> name.endsWith(".json"))) {
			String text = new String(Files.readAllBytes(f.toPath()), UTF_8).replace("{base}", url);
			for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet())
				data.add(e.getKey(), e.getValue());
		}
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts a server on the loopback port, 0 for a free one. */
	public static BackendServer start(int port) throws IOException {
		return new BackendServer(port);
	}

	public String url() {
		return url;
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
	}

	private void handle(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<>();
		parse(ex.getRequestURI().getRawQuery(), p);
		parse(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
		String path = ex.getRequestURI().getPath().substring(1);
		String type = "application/json; charset=utf-8";
		byte[] body;
		int status = 200;
		try {
			if (path.startsWith("img/")) {
				type = "image/png";
				body = png(path);
			} else if (path.equals("words")) {
				type = "text/plain; charset=utf-8";
				List<String> words = new ArrayList<>();
				perLang("words", p).getAsJsonArray().forEach(w -> words.add(w.getAsString()));
				body = String.join(",", words).getBytes(UTF_8);
			} else {
				body = answer(path, p).toString().getBytes(UTF_8);
			}
		} catch (RuntimeException e) {
			status = 404;
			JsonObject r = new JsonObject();
			r.addProperty("respCode", 1);
			r.addProperty("respMsg", String.valueOf(e));
			body = r.toString().getBytes(UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private JsonElement answer(String path, Map<String, String> p) {
		JsonObject r = new JsonObject();
		switch (path) {
		case "all":
			// without a language: the start page; with one: its channels and novels as well
			r.addProperty("time", System.currentTimeMillis());
			r.add("url", data.get("start"));
			if (p.containsKey("language")) {
				r.add("channel_item", byLang("channels", p));
				r.add("novel_item", byLang("novels", p));
			}
			return r;
		case "popup":
			return perLang("popup", p);
		case "netword":
			r.add("ver", data.get("wordsVer"));
			r.addProperty("url", url + "words?language=" + lang(p));
			return r;
		case "hotwords":
			r.add("keys", perLang("hotwords", p));
			return r;
		case "help":
			r.add("content", perLang("help", p));
			return r;
		case "version":
			JsonObject v = data.getAsJsonObject("version").deepCopy();
			if (v.get("platform").getAsInt() != num(p, "platform"))
				throw new IllegalArgumentException("platform");
			v.add("description", v.getAsJsonObject("description").get(lang(p)));
			return v;
		case "category":
			r.add("category", byLang("categories", p));
			return ok(r);
		case "newslist": {
			// channel_id and category_id both name the category the news belong to
			int channel = num(p, "channel_id"), category = num(p, "category_id");
			List<JsonObject> found = new ArrayList<>();
			JsonArray adv = new JsonArray();
			for (JsonElement e : byLang("news", p)) {
				int c = e.getAsJsonObject().get("channel_id").getAsInt();
				if ((channel == 0 || c == channel) && (category == 0 || c == category)) {
					found.add(e.getAsJsonObject());
					if (e.getAsJsonObject().has("adv"))
						adv.add(e);
				}
			}
			r.add("adv", adv);
			r.add("news", page(found, p));
			return ok(r);
		}
		case "search": {
			int channel = num(p, "channel_id");
			String key = p.get("key").toLowerCase(Locale.ROOT);
			List<JsonObject> found = new ArrayList<>();
			for (JsonElement e : byLang("news", p)) {
				JsonObject n = e.getAsJsonObject();
				if ((channel == 0 || n.get("channel_id").getAsInt() == channel)
						&& n.get("title").getAsString().toLowerCase(Locale.ROOT).contains(key))
					found.add(n);
			}
			r.add("news", page(found, p));
			return ok(r);
		}
		case "news":
			r.add("detail", find(data.getAsJsonArray("news"), num(p, "id")));
			return ok(r);
		case "live":
			return live(lang(p));
		case "novel":
			r.add("novel", byLang("novels", p));
			return r;
		case "program": {
			// a channel's programme of one day, or a novel chapter when no day is given
			int id = num(p, "id");
			String day = p.get("day"), stream;
			if (day == null) {
				JsonArray chapters = new JsonArray();
				data.getAsJsonArray("novels").forEach(n -> chapters.addAll(n.getAsJsonObject().getAsJsonArray("chapter")));
				find(chapters, id);
				stream = url + "stream/chapter/" + id + ".mp3";
			} else {
				// a channel's day, or a day of one of the radio's programmes (as its live list streams it)
				JsonArray programmes = new JsonArray();
				data.getAsJsonObject("live").entrySet().forEach(l -> programmes.addAll(l.getValue().getAsJsonArray()));
				String kind = "replay";
				try {
					find(programmes, id);
				} catch (IllegalArgumentException e) {
					find(data.getAsJsonArray("channels"), id);
					kind = "channel";
				}
				if (!day.matches("\\d{8}") || day.compareTo(today()) > 0)
					throw new IllegalArgumentException("day " + day);
				stream = url + "stream/" + kind + "/" + id + "/" + day + ".mp3";
			}
			r.addProperty("id", id);
			r.addProperty("url", stream);
			r.addProperty("share_url", stream);
			return r;
		}
		case "feedback": {
			String content = p.get("content");
			boolean empty = content == null || content.trim().isEmpty();
			if (!empty)
				feedback.add(p);
			r.addProperty("respMsg", empty ? "empty" : "ok");
			r.addProperty("respCode", empty ? 1 : 0);
			return r;
		}
		}
		throw new IllegalArgumentException("no route " + path);
	}

	/** Today's programmes: the one on air now is live (2), earlier ones replay (1), later ones wait (0). */
	private JsonObject live(String lang) {
		Calendar now = Calendar.getInstance();
		int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
		String liveUrl = url + "stream/live/" + lang + ".mp3";
		JsonArray items = data.getAsJsonObject("live").getAsJsonArray(lang), out = new JsonArray();
		for (int i = 0; i < items.size(); i++) {
			JsonObject it = items.get(i).getAsJsonObject().deepCopy();
			int start = minutes(it), end = i + 1 < items.size() ? minutes(items.get(i + 1).getAsJsonObject()) : 24 * 60;
			int status = minute >= end ? 1 : minute >= start ? 2 : 0;
			it.addProperty("start", it.get("start").getAsString() + ":00");
			it.addProperty("duration", (end - start) * 60);
			it.addProperty("status", status);
			if (status != 0) {
				String stream = status == 2 ? liveUrl : url + "stream/replay/" + it.get("id") + "/" + today() + ".mp3";
				it.addProperty("url", stream);
				it.addProperty("share_url", stream);
			}
			out.add(it);
		}
		JsonObject r = new JsonObject();
		r.addProperty("live_url", liveUrl);
		r.add("live_item", out);
		r.addProperty("time", now.getTimeInMillis());
		return r;
	}

	private static int minutes(JsonObject item) {
		String start = item.get("start").getAsString();
		return Integer.parseInt(start.substring(0, 2)) * 60 + Integer.parseInt(start.substring(3, 5));
	}

	private static String today() {
		return new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime());
	}

	/** The given language, "1", "2" or "3"; any other cannot be answered. */
	private static String lang(Map<String, String> p) {
		String lang = p.get("language");
		if (!"1".equals(lang) && !"2".equals(lang) && !"3".equals(lang))
			throw new IllegalArgumentException("language " + lang);
		return lang;
	}

	private JsonElement perLang(String key, Map<String, String> p) {
		return data.getAsJsonObject(key).get(lang(p));
	}

	private JsonArray byLang(String key, Map<String, String> p) {
		String lang = lang(p);
		JsonArray r = new JsonArray();
		for (JsonElement e : data.getAsJsonArray(key))
			if (e.getAsJsonObject().get("lang").getAsString().equals(lang))
				r.add(e);
		return r;
	}

	private static JsonObject find(JsonArray items, int id) {
		for (JsonElement e : items)
			if (e.getAsJsonObject().get("id").getAsInt() == id)
				return e.getAsJsonObject();
		throw new IllegalArgumentException("no id " + id);
	}

	/** One page (from 1, of "pagesize" rows) of the news, newest first; a row's time in seconds. */
	private static JsonArray page(List<JsonObject> news, Map<String, String> p) {
		news.sort(Comparator.comparing((JsonObject n) -> n.get("time").getAsString()).reversed());
		int size = num(p, "pagesize") > 0 ? num(p, "pagesize") : 15, from = (Math.max(num(p, "page"), 1) - 1) * size;
		JsonArray r = new JsonArray();
		for (JsonObject n : news.subList(Math.min(from, news.size()), Math.min(from + size, news.size()))) {
			JsonObject row = new JsonObject();
			for (String k : new String[] { "id", "title", "img", "channel_id" })
				row.add(k, n.get(k));
			try {
				row.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(n.get("time").getAsString()).getTime() / 1000);
			} catch (ParseException e) {
				throw new IllegalStateException(e);
			}
			r.add(row);
		}
		return r;
	}

	private static JsonObject ok(JsonObject r) {
		r.addProperty("time", System.currentTimeMillis());
		r.addProperty("respCode", 0);
		r.addProperty("respMsg", "ok");
		return r;
	}

	/** The number in the param, 0 when it is missing or no number. */
	private static int num(Map<String, String> p, String key) {
		try {
			return Integer.parseInt(p.get(key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static void parse(String query, Map<String, String> p) {
		if (query == null || query.isEmpty())
			return;
		for (String pair : query.split("&")) {
			String[] kv = pair.split("=", 2);
			p.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
		}
	}

	/** A small one-colour picture, its colour taken from the name. */
	private static byte[] png(String name) {
		BufferedImage img = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 96; x++)
			for (int y = 0; y < 64; y++)
				img.setRGB(x, y, name.hashCode() & 0xffffff);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}
}
