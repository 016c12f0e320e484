/*
 * Keyboard key whose label text moves into spacedLabel with one space appended, e.g. "A" becomes
 * "A ", leaving label null; a key without a label keeps spacedLabel null.
 */
package com.dorrorel.keyboard;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;

public final class SpacedKey extends Keyboard.Key {
	public CharSequence spacedLabel;
    
    
    public SpacedKey(Resources res, Keyboard.Row row, int x, int y, XmlResourceParser parser) {
        super(res, row, x, y, parser);
		spacedLabel = label;
		if(spacedLabel!=null) spacedLabel = spacedLabel+" ";
		label = null;
	}
}
