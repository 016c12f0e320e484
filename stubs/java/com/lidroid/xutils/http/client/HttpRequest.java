// Replaces xUtils 2 http.client.HttpRequest: only its HttpMethod enum is used.
package com.lidroid.xutils.http.client;

public class HttpRequest {
	public enum HttpMethod {
		/**
		 * Only GET and POST exist here, while xUtils also has PUT, DELETE and HEAD.
		 */
		GET, POST
	}
}
