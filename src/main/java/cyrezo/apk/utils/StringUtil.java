/*
 * Static, null-tolerant string helpers for emptiness checks, comparison, first-letter case,
 * reversal, width conversion and GBK encoding. No state is shared; isEmpty and length let other
 * methods treat null like "", and most transforms hand back null or empty input unchanged.
 */
package cyrezo.apk.utils;

import java.io.UnsupportedEncodingException;

/**
 * 说明：操作String的工具类
 */
public class StringUtil {

    private StringUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 判断字符串是否为null或长度为0
     *
     * @param s 待校验字符串
     * @return {@code true}: 空<br> {@code false}: 不为空
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isSpace(String s) {
        // Unlike isEmpty, a string made only of chars that trim removes (space and below) also
        // counts, so "  " gives true.
        return (s == null || s.trim().length() == 0);
    }

    /**
     * 判断两字符串是否相等
     *
     * @param a 待校验字符串a
     * @param b 待校验字符串b
     * @return {@code true}: 相等<br>{@code false}: 不相等
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        // The same reference, including both null, is equal; exactly one null falls through to
        // false.
        if (a == b) return true;
        int length;
        if (a != null && b != null && (length = a.length()) == b.length()) {
            // Two Strings use String.equals; any other pair of equal length is compared char by
            // char, so a StringBuilder holding "ab" equals the String "ab".
            if (a instanceof String && b instanceof String) {
                return a.equals(b);
            } else {
                for (int i = 0; i < length; i++) {
                    if (a.charAt(i) != b.charAt(i)) return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 判断两字符串忽略大小写是否相等
     *
     * @param a 待校验字符串a
     * @param b 待校验字符串b
     * @return {@code true}: 相等<br> {@code false}: 不相等
     */
    public static boolean equalsIgnoreCase(String a, String b) {
        // The length check first means regionMatches covers the whole of both strings, ignoring
        // case per char, so "Abc" matches "aBC".
        return (a == b) || (a != null) && (b != null) && (a.length() == b.length()) && a.regionMatches(true, 0, b, 0, b.length());
    }

    /**
     * 获取长度
     *
     * @param s 字符串
     * @return 字符串长度
     */
    public static int length(CharSequence s) {
        return s == null ? 0 : s.length();
    }

    /**
     * 首字母大写
     *
     * @param s 待转字符串
     * @return 首字母大写字符串
     */
    public static String upperFirstLetter(String s) {
        // Only a leading lowercase letter changes: "abc" gives "Abc", while "1ab" comes back as
        // the same instance.
        if (isEmpty(s) || !Character.isLowerCase(s.charAt(0))) return s;
        return String.valueOf(Character.toUpperCase(s.charAt(0))) + s.substring(1);
    }

    /**
     * 首字母小写
     *
     * @param s 待转字符串
     * @return 首字母小写字符串
     */
    public static String lowerFirstLetter(String s) {
        if (isEmpty(s) || !Character.isUpperCase(s.charAt(0))) return s;
        return String.valueOf(Character.toLowerCase(s.charAt(0))) + s.substring(1);
    }

    /**
     * 反转字符串
     *
     * @param s 待反转字符串
     * @return 反转字符串
     */
    public static String reverse(String s) {
        int len = length(s);
        if (len <= 1) return s;
        // Swaps pairs from both ends up to the midpoint. For length 5, mid is 2, so 0↔4 and 1↔3
        // swap and index 2 stays.
        int mid = len >> 1;
        char[] chars = s.toCharArray();
        char c;
        for (int i = 0; i < mid; ++i) {
            c = chars[i];
            chars[i] = chars[len - i - 1];
            chars[len - i - 1] = c;
        }
        return new String(chars);
    }

    /**
     * 转化为半角字符
     *
     * @param s 待转字符串
     * @return 半角字符串
     */
    public static String toDBC(String s) {
        if (isEmpty(s)) return s;
        char[] chars = s.toCharArray();
        int len = chars.length;
        for (int i = 0; i < len; i++) {
            // 12288 becomes a plain space, and 65281..65374 shift down by 65248, so 65281 becomes
            // 33 ('!'); every other char is copied as is.
            if (chars[i] == 12288) {
                chars[i] = ' ';
            } else if (65281 <= chars[i] && chars[i] <= 65374) {
                chars[i] = (char) (chars[i] - 65248);
            } else {
                chars[i] = chars[i];
            }
        }
        return new String(chars);
    }

    /**
     * 转化为全角字符
     *
     * @param s 待转字符串
     * @return 全角字符串
     */
    public static String toSBC(String s) {
        if (isEmpty(s)) return s;
        char[] chars = s.toCharArray();
        int len = chars.length;
        for (int i = 0; i < len; i++) {
            // Reverse of toDBC: a space becomes 12288 and 33..126 shift up by 65248, so 'A' (65)
            // becomes 65313.
            if (chars[i] == ' ') {
                chars[i] = (char) 12288;
            } else if (33 <= chars[i] && chars[i] <= 126) {
                chars[i] = (char) (chars[i] + 65248);
            } else {
                chars[i] = chars[i];
            }
        }
        return new String(chars);
    }

    /**
     * 字符串转GBK
     */
    public static byte[] strTobytes(String str) {
        byte[] b = null;
        try {
            // Returns null only when a charset is unsupported; a null str throws
            // NullPointerException from getBytes.
            byte[] utf8 = str.getBytes("utf-8");
            String decoded = new String(utf8, "utf-8");
            b = decoded.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return b;
    }

    public static String null2Length0(String s) {
        return s == null ? "" : s;
    }
}
