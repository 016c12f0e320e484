package com.dorrorel.tool;

/**
 * The xUtils request params under the app's own short names.
 */
public class RequestParams extends com.lidroid.xutils.http.RequestParams
{
	/**
	 * Query parameters go in the URL, body parameters in the request body.
	 */
	public void addQueryParam(String name, String value) {
		addQueryStringParameter(name, value);
	}

	public void addBodyParam(String name, String value) {
		addBodyParameter(name, value);
	}
}
