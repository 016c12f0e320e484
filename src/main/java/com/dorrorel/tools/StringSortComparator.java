/*
 * Orders objects as strings by String.compareTo, which compares UTF-16 code units; a null on
 * either side compares as equal.
 */
package com.dorrorel.tools;

import java.util.Comparator;

public final class StringSortComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        String sa = (String) a;
        String sb = (String) b;
        if (sa != null && sb != null) {
            sa = String.valueOf(sa);
            return sa.compareTo(String.valueOf(sb));
        } else {
            return 0;
        }
    }
}
