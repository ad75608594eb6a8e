/*
 * Static helpers for integers, null-tolerant equality and empty strings.
 */
package com.evlalio.util;

public final class Utils {

    private Utils() {
    }

    public static int clamp(int min, int max, int value) {
        return value < min ? min : (value > max ? max : value);
    }

    public static int defaultIfZero(int value, int defaultValue) {
        return value == 0 ? defaultValue : value;
    }

    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * The smallest power of two not below n; 1 for n below 2.
     */
    public static int nextPow2(int n) {
        // For example, n=5 gives highestOneBit(4)=4, shifted to 8, and n=8 gives
        // highestOneBit(7)=4, also shifted to 8. For n above 2^30 the shift overflows to
        // Integer.MIN_VALUE.
        return n < 2 ? 1 : Integer.highestOneBit(n - 1) << 1;
    }
}
