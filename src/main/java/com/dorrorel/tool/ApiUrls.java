package com.dorrorel.tool;

import java.util.Locale;

import android.content.Context;
import android.net.Uri;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * Addresses and params of every server request. The server's base address is the system property
 * "uycnr.server", by default this machine's loopback.
 */
public class ApiUrls {

	private static String base() {
		// Read on every call, so a changed property affects every later URL.
		return System.getProperty("uycnr.server", "http://127.0.0.1:8080/");
	}

	public static HttpMethod getRequestMethod() {
		// Every request goes out as POST, even when all values are in the URL.
		return HttpMethod.POST;
	}

	/**
	 * 1 for ug-CN (Arabic script), 2 for kz-CN (Latin script), 3 for kz-TR (Cyrillic script), 0 for
	 * any other locale.
	 */
	public static int getLanguageType(Context context) {
		return getLanguageType(context.getResources().getConfiguration().locale);
	}

	/**
	 * Matching is exact and case-sensitive on what Locale returns; ug with any country but CN
	 * gives 0.
	 */
	private static int getLanguageType(Locale locale) {
		String lang = locale.getLanguage();
		String country = locale.getCountry();
		if (lang.equals("ug") && country.equals("CN")) {
			return 1;
		} else if (lang.equals("kz") && country.equals("CN")) {
			return 2;
		} else if (lang.equals("kz") && country.equals("TR")) {
			return 3;
		}
		return 0;
	}

	/** Start page data. */
	public static String getAllUrl() {
		return base() + "all";
	}

	/** Channels and novels of one language code ("1", "2" or "3"). */
	public static String getAllUrl(String lang) {
		// Unlike the int overloads, lang is a string here and is appended as given.
		return base() + "all?language=" + lang;
	}

	/** Content of the info popup. */
	public static String getJsonUrl(Context context) {
		return base() + "popup?language=" + getLanguageType(context);
	}

	public static String getNetWordUrl(int lang) {
		return base() + "netword?language=" + lang;
	}

	public static String getVersionUrl(Context context, int lang, int platform) {
		return base() + "version?language=" + lang + "&platform=" + platform;
	}

	public static String getHelpUrl(Context context, int type) {
		return base() + "help?language=" + getLanguageType(context);
	}

	public static String getNewsUrl(Context context, int page, String id) {
		// id is appended unencoded, so it must already be URL-safe.
		return base() + "news?language=" + getLanguageType(context) + "&id=" + id + "&page=" + page;
	}

	public static RequestParams getNewsParams(String id) {
		RequestParams params = new CommonRequestParams();
		params.addBodyParam("id", id);
		return params;
	}

	public static String getSearchUrl(Context context, int channelId, String key, int page, int pageSize) {
		// Only key is encoded; for example "a b" becomes "a%20b".
		return base() + "search?language=" + getLanguageType(context) + "&channel_id=" + channelId
				+ "&key=" + Uri.encode(key) + "&page=" + page + "&pagesize=" + pageSize;
	}

	public static String getHotWordsUrl(int lang) {
		return base() + "hotwords?language=" + lang;
	}

	/** Today's programmes of one language code ("1", "2" or "3"). */
	public static String getLiveListUrl(String lang) {
		return base() + "live?language=" + lang;
	}

	public static String getCategoryUrl(Context context, int index) {
		return base() + "category?language=" + getLanguageType(context);
	}

	public static RequestParams getCategoryParams() {
		return new CommonRequestParams();
	}

	public static String getNewsListUrl(Context context, int newsType, int channelId) {
		return base() + "newslist?language=" + getLanguageType(context) + "&channel_id=" + channelId;
	}

	public static RequestParams getNewsListParams(String categoryId, int page, int pageSize) {
		RequestParams params = new CommonRequestParams();
		params.addBodyParam("category_id", categoryId);
		params.addBodyParam("page", String.valueOf(page));
		params.addBodyParam("pagesize", String.valueOf(pageSize));
		return params;
	}

	/** Novels with their chapters, in the language of the current default locale. */
	public static String getNovelUrl() {
		// Uses the default locale, which can differ from the context configuration the other
		// methods read.
		return base() + "novel?language=" + getLanguageType(Locale.getDefault());
	}

	public static RequestParams getNovelParams() {
		return new CommonRequestParams();
	}

	/**
	 * Stream of a channel's programme on day (yyyyMMdd), or of the novel chapter id when day is
	 * null.
	 */
	public static String getProgramInfoUrl(Context context, int lang, int id, String day) {
		// For lang 1, id 42 and a null day this gives the base followed by
		// "program?language=1&id=42".
		return base() + "program?language=" + lang + "&id=" + id + (day == null ? "" : "&day=" + day);
	}

	public static String getFeedbackUrl() {
		return base() + "feedback";
	}
}
