/*
 * Callbacks the share popup invokes for its font-size and favorites buttons.
 */
package com.dorrorel.dialog;

public interface ShareMenuListener {
	void increaseFontSize();
	
	void decreaseFontSize();

	void addToFavorites();
}
