/*
 * Replaces null with a fallback: the given default for Integer, and an empty string for String.
 */
package com.base.utils;

public class TypeUtils {

    public static int getValue(Integer value, int def) {
        return value == null ? def : value;
    }

    public static String getValue(String value) {
        return value == null ? "" : value;
    }
}
