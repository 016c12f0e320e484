/*
 * Each thread gets its own formatter, because SimpleDateFormat holds mutable state.
 */
package com.dorrorel.tool;

import java.text.SimpleDateFormat;

/**
 * Per-thread yyyy-MM-dd HH:mm:ss format for StringUtils.parseDate.
 */
class DateTimeFormatThreadLocal extends ThreadLocal<SimpleDateFormat> {

    @Override
    protected SimpleDateFormat initialValue() {
        // Built on a thread's first get().
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

}
