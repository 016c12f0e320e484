/*
 * Each thread lazily builds its own day-only formatter, so threads never share one
 * SimpleDateFormat.
 */
package com.dorrorel.tool;

import java.text.SimpleDateFormat;

/**
 * Per-thread yyyy-MM-dd format for StringUtils.isToday.
 */
class DayFormatThreadLocal extends ThreadLocal<SimpleDateFormat> {

    @Override
    protected SimpleDateFormat initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

}
