// Replaces xUtils 2 exception.HttpException: a failed request (error status or I/O error).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
	public HttpException(String message, Throwable cause) {
		// No status code is kept, unlike xUtils, which carries an exception code.
		super(message, cause);
	}
}
