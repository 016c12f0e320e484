// Replaces xUtils 2 http.ResponseInfo: the result of a request (the body as String).
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
	/**
	 * Only the body is kept, while xUtils also holds the status code.
	 */
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
