/*
 * Stateless helpers for URLs, numbers, hashing and string checks. Several of them catch errors and
 * return a fallback value instead of throwing.
 */
package cntv.sdk.player.util2;

import android.text.TextUtils;

import cntv.sdk.player.config.CNPlayer;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * Prepares a URL for one more parameter: "a" becomes "a?", "a?x=1" becomes "a?x=1&", and URLs
     * already ending in ? or & stay as they are.
     */
    public static String appendQuerySeparator(String url) {
        if (!url.contains("?")) {
            url += "?";
        } else if (url.contains("?") && !url.endsWith("&") && !url.endsWith("?")) {
            url += "&";
        }
        return url;
    }


    /**
     * Keeps at most the first truncateLength characters, so ("abcdef", 3) gives "abc". Null or
     * empty input gives "".
     */
    public static String truncate(String content, int truncateLength) {
        if (content == null || content.length() == 0) {
            return "";
        }
        int beginIndex = 0;
        int endIndex = Math.min(content.length(), truncateLength);
        return content.substring(beginIndex, endIndex);
    }

    /**
     * If value contains "=", only the part after the first "=" is used, so "k=5" and "5" act the
     * same. The first "key=" has its value replaced up to the next &, so ("a?k=1&m=2", "k", "9")
     * gives "a?k=9&m=2". With no match, or on any exception such as a null argument, the URL comes
     * back unchanged.
     */
    public static String replaceQueryParam(String url, String key, String value) {
        try {
            int start = value.indexOf("=");
            if (start != -1 && ++start <= value.length()) {
                value = value.substring(start);
            }
            int index = url.indexOf(key + "=");
            StringBuilder builder;
            if (index != -1) {
                builder = new StringBuilder();
                builder.append(url.substring(0, index));
                builder.append(key + "=");
                builder.append(value);
                int lastIndex = url.indexOf("&", index);
                if (lastIndex != -1) {
                    builder.append(url.substring(lastIndex));
                }
                url = builder.toString();
            }
        } catch (Exception ignore) {

        }
        return url;
    }

    public static boolean isEmpty(CharSequence str) {
        return (str == null || str.length() == 0);
    }

    public static boolean matchesRegex(String input, String regex) {
        Pattern compile = Pattern.compile(regex);
        return compile.matcher(input).matches();
    }

    public static String extractHostKey(String url) {
        try {
            if (url != null && !url.isEmpty()) {
                String protocolAgnosticUrl = url.replaceAll("^https?://", "");
                int slashIndex = protocolAgnosticUrl.indexOf("/");
                String key = protocolAgnosticUrl.substring(0, slashIndex);
                return key + "_";
            }
        } catch (Exception ignore) {
        }
        return "";
    }


    /**
     * Returns the 32-character lowercase hex MD5 of the string's default-charset bytes. It returns
     * "" for null or empty input, or when MD5 is unavailable.
     */
    public static String md5Hex(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        byte[] inputBytes = str.getBytes();
        final char[] DIGITS_LOWER = {'0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9', 'a', 'b',
                'c', 'd', 'e', 'f'};
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(inputBytes);
            byte[] digest = messageDigest.digest();
            char[] mHexDigits = new char[32];
            int j = 0;
            for (int i = 0; i < 16; i++) {
                byte byte0 = digest[i];
                // Each byte gives two digits, high nibble first. Masking with 0xf undoes the sign
                // extension from >>>, so byte 0xAB gives "ab".
                mHexDigits[j++] = DIGITS_LOWER[byte0 >>> 4 & 0xf];
                mHexDigits[j++] = DIGITS_LOWER[byte0 & 0xf];
            }
            return new String(mHexDigits);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error("Error", e.toString());
        }
        return "";
    }

    public static boolean isNumeric(String content) {
        if (isEmpty(content)) {
            return false;
        }
        String regex = "^[0-9]+$";
        return matchesRegex(content, regex);
    }

    /**
     * Each failure kind has its own value: -1 for null, -2 for empty, and -3 for text that is not
     * an int.
     */
    public static int parseIntOrDefault(String content) {
        if (content == null) {
            return -1;
        }
        if (TextUtils.isEmpty(content)) {
            return -2;
        }
        try {
            return Integer.parseInt(content);
        } catch (NumberFormatException e) {
            LogUtil.error("Error", e.toString());
        }
        return -3;
    }

    /**
     * A non-empty test address set on CNPlayer replaces whatever URL is passed in.
     */
    public static String resolveVdnUrl(String url) {
        CNPlayer player = CNPlayer.INSTANCE;
        if (!TextUtils.isEmpty(player.getTestVdnUlr())) {
            return player.getTestVdnUlr();
        }
        return url;
    }
}
