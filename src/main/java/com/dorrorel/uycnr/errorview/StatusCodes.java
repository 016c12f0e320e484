package com.dorrorel.uycnr.errorview;

import java.util.HashMap;
import java.util.Map;

/**
 * Texts of the HTTP status codes a load can fail with, for ErrorView.setError.
 */
public class StatusCodes {
	private static final Map<Integer, String> CODES = new HashMap<Integer, String>();

	static {
		CODES.put(400, "Bad Request");
		CODES.put(401, "Unauthorized");
		CODES.put(403, "Forbidden");
		CODES.put(404, "Not Found");
		CODES.put(408, "Request Timeout");
		CODES.put(500, "Internal Server Error");
		CODES.put(502, "Bad Gateway");
		CODES.put(503, "Service Unavailable");
		CODES.put(504, "Gateway Timeout");
	}

	/**
	 * Returns the shared map itself, so a caller's change is seen everywhere; a code not listed
	 * gives null.
	 */
	public static Map<Integer, String> getCodes() {
		return CODES;
	}
}
