// Replaces xUtils 2 http.RequestParams: URL-encoded query parameters (put in the URL) and body
// parameters (the form that HttpUtils.send posts).
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RequestParams {
	private final StringBuilder query = new StringBuilder();
	private final StringBuilder body = new StringBuilder();

	public void addQueryStringParameter(String name, String value) {
		add(query, name, value);
	}

	public void addBodyParameter(String name, String value) {
		add(body, name, value);
	}

	public String getQueryString() {
		return query.toString();
	}

	public String getBodyString() {
		return body.toString();
	}

	// A null value is written as the bare name, as HttpClient's URLEncodedUtils does.
	private static void add(StringBuilder sb, String name, String value) {
		try {
			if (sb.length() > 0)
				sb.append('&');
			sb.append(URLEncoder.encode(name, "UTF-8"));
			if (value != null)
				sb.append('=').append(URLEncoder.encode(value, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
