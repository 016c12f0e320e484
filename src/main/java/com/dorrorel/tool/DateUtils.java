package com.dorrorel.tool;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * Now as yyyy-MM-dd HH:mm, for "last refreshed" texts.
     */
    public static String getCurrentTime() {
        // A new formatter per call, so concurrent callers share no state.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

}
