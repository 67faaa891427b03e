/*
 * Provides static text helpers for joining, splitting, counting, clamping and picking out parts of
 * strings. The helpers keep no state, and each returns a new value built from its arguments.
 * DeviceInfo uses capitalize for model text, and nullToEmpty undoes the literal "null" fallback
 * that DeviceInfo returns.
 */
package com.garnorio.utils;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {
    public static final String HEX_CHARS = "0123456789ABCDEF";
    public static final String ENCODING_UTF8 = "utf8";

    public static String join(List<String> list, char separator, boolean emptyIfNull) {
        // A null list gives "" or null depending on emptyIfNull. Otherwise the separator goes only
        // between items, so ["a","b","c"] with ',' gives "a,b,c" and an empty list gives "".
        if (list == null && emptyIfNull) return "";
        if (list == null && !emptyIfNull) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            if (i < list.size() - 1)
                sb.append(separator);
        }
        return sb.toString();
    }

    public static int countOccurrences(String str, String sep) {
        if (sep == null || sep.length() == 0)
            return 0;
        int count = 0;
        while (true) {
            int found = str.indexOf(sep);
            if (found == -1)
                return count;
            count++;
            // Cutting past the whole match makes the count non-overlapping: "aaaa" with "aa"
            // counts 2.
            str = str.substring(found + sep.length());
        }
    }

    public static String stripScheme(String url) {
        if (url.startsWith("http://"))
            url = url.substring(7);
        else if (url.startsWith("https://"))
            url = url.substring(8);
        for (int i = 0; i < url.length(); i++) {
            if (url.charAt(i) == '/') {
                url = url.substring(i);
                break;
            }
        }
        return url;
    }

    public static List<String> split(String str, String separator, boolean keepEmpty) {
        List<String> list = new ArrayList<>();
        int i = 0;
        while (i < str.length()) {
            int found = str.indexOf(separator, i);
            if (found == -1) {
                list.add(str.substring(i));
                break;
            }
            // With ",", the text "a,,b," gives [a, "", b] when keepEmpty is true and [a, b] when
            // it is false. A trailing separator never adds an empty last item, because the loop
            // stops at the string's length. The separator must be non-empty, since an empty one
            // never moves i forward.
            if (keepEmpty || found > i)
                list.add(str.substring(i, found));
            i = found + separator.length();
        }
        return list;
    }

    public static String getOuterName(String className) {
        // 去掉最后一个'.'及其后的部分
        int index = className.lastIndexOf('.');
        if (index < 0)
            return className;
        // "a.b.C" gives "a.b"; a name without dots is returned as it is.
        return className.substring(0, index);
    }

    public static String safeSubstring(String str, int start, int end) {
        if (start < 0)
            start = 0;
        if (end > str.length())
            end = str.length();
        // Only the bounds are clamped: ("hello", -2, 10) gives "hello", but a start past end or
        // past the length still throws from substring.
        return str.substring(start, end);
    }

    public static String extractDigits(String s) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= '0' && c <= '9') {
                result.append(c);
            }
        }
        return result.toString();
    }

    public static List<String> splitByAny(String str, String separators, boolean keepEmpty) {
        List<String> list = new ArrayList<>();
        int start = 0;
        while (start < str.length()) {
            int nextSeparator = start;
            // 找到下一个分隔符
            while (nextSeparator < str.length() && separators.indexOf(str.charAt(nextSeparator)) == -1) {
                nextSeparator++;
            }
            if (keepEmpty || nextSeparator > start) {
                list.add(str.substring(start, nextSeparator));
            }
            // Every single separator character ends a piece, so "a;b,,c" with ";," gives [a, b,
            // c], or [a, b, "", c] when keepEmpty is true.
            start = nextSeparator + 1;
        }
        return list;
    }

    public static String firstWord(String str) {
        str = str.trim();
        // Only the space character splits here; tabs and newlines inside the trimmed text stay in
        // the first word.
        int space = str.indexOf(' ');
        if (space == -1)
            return str;
        return str.substring(0, space);
    }

    public static String substringBeforeAny(String str, String separators) {
        for (int i = 0; i < str.length(); i++) {
            // 从头开始遍历字符串，找到第一个分隔符
            if (separators.indexOf(str.charAt(i)) != -1) {
                return str.substring(0, i);
            }
        }
        return str;
    }

    public static boolean isWhitespace(char c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '\r';
    }

    public static int skipWhitespaceFrom(String str, int offset) {
        while (offset < str.length() && isWhitespace(str.charAt(offset)))
            offset++;
        // Returns str.length() when the rest is all whitespace, and an offset already past the end
        // comes back unchanged.
        return offset;
    }

    public static String removeCarriageReturns(String str) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // 仅去除回车符
            if (c != '\r') {
                sb.append(c);
            }
        }
        // The final trim also strips leading and trailing spaces, tabs and newlines, not just
        // carriage returns.
        return sb.toString().trim();
    }

    public static String capitalize(String str) {
        if (str == null || str.length() == 0)
            return "";
        char c = str.charAt(0);
        if (Character.isUpperCase(c))
            return str;
        // Only the first character changes; the rest keeps its case.
        return Character.toUpperCase(c) + str.substring(1);
    }

    public static int skipWhitespace(String str) {
        return skipWhitespaceFrom(str, 0);
    }

    public static String nullToEmpty(String s) {
        // Only the exact text "null" is mapped; a real null reference passes through as null.
        return "null".equals(s) ? "" : s;
    }
}
