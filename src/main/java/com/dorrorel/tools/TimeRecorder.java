/*
 * Keeps a static map from each recorded text to the wall-clock millisecond time of its latest
 * record call; recording the same key again overwrites the earlier time.
 */
package com.dorrorel.tools;

import java.util.HashMap;
import java.util.Map;

public final class TimeRecorder {
    private static final Map timestamps = new HashMap();
    
    public static void record(CharSequence text) {
        timestamps.put(text, System.currentTimeMillis());
    }
}
