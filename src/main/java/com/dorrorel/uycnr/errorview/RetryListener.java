/*
 * Callback that ErrorView runs when its retry button is tapped.
 */
package com.dorrorel.uycnr.errorview;

public interface RetryListener {
	public void onRetry();
}
