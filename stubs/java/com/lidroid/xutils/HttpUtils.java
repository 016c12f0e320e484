// Replaces xUtils 2 HttpUtils: send() runs the request with HttpURLConnection on a worker thread
// and calls the RequestCallBack (onStart, onLoading, onSuccess or onFailure) on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
		Thread t = new Thread(r, "HttpUtils");
		t.setDaemon(true);
		return t;
	});

	/**
	 * Returns nothing, unlike xUtils 2, whose send returns an HttpHandler through which the caller
	 * can cancel the request.
	 */
	public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
		send(method, url, null, callBack);
	}

	public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params,
			RequestCallBack<T> callBack) {
		String query = params == null ? "" : params.getQueryString();
		String form = params == null ? null : params.getBodyString();
		String fullUrl = query.isEmpty() ? url : url + (url.indexOf('?') < 0 ? '?' : '&') + query;
		Handler main = new Handler(Looper.getMainLooper());
		main.post(callBack::onStart);
		EXECUTOR.execute(() -> run(main, method, fullUrl, form, callBack));
	}

	@SuppressWarnings("unchecked")
	private static <T> void run(Handler main, HttpRequest.HttpMethod method, String url, String form,
			RequestCallBack<T> callBack) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(method.name());
			if (form != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				try (OutputStream out = conn.getOutputStream()) {
					out.write(form.getBytes("UTF-8"));
				}
			}
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				String msg = conn.getResponseMessage();
				HttpException error = new HttpException(code + " " + msg, null);
				main.post(() -> callBack.onFailure(error, msg));
				return;
			}
			long total = conn.getContentLengthLong();
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			try (InputStream in = conn.getInputStream()) {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					data.write(buf, 0, n);
					long current = data.size();
					// onLoading is posted after every chunk read, whereas xUtils 2 throttles these
					// calls to the callback's rate, once a second by default.
					main.post(() -> callBack.onLoading(total, current, false));
				}
			}
			ResponseInfo<T> info = new ResponseInfo<T>((T) data.toString("UTF-8"));
			main.post(() -> callBack.onSuccess(info));
		} catch (IOException e) {
			main.post(() -> callBack.onFailure(new HttpException(e.getMessage(), e), e.getMessage()));
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
}
