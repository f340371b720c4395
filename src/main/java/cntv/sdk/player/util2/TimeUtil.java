/*
 * Converts Unix timestamps between seconds and milliseconds, telling them apart by digit count: 10
 * digits mean seconds and 13 digits mean milliseconds. The parse helpers return 0 when the text is
 * not a long.
 */
package cntv.sdk.player.util2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    public static long currentTimeSeconds() {
        long time = System.currentTimeMillis();
        return time / 1000;
    }

    /**
     * Only 10-digit values are scaled, so 1234567890 becomes 1234567890000. Everything else,
     * including 13-digit values, is returned as is.
     */
    public static long normalizeToMillis(long timestamp) {
        if(1000000000L <= timestamp && timestamp <= 9999999999L){
            timestamp *= 1000;
        }
        return timestamp;
    }


    public static long parseToMillis(String timestampStr) {
        try {
            long timestamp = Long.parseLong(timestampStr);
            return normalizeToMillis(timestamp);
        } catch (Exception ignore) {

        }
        return 0;
    }

    public static String formatTimestamp(long timestamp, String format) {
        Date date;
        // A timestamp of any other length, including 0, formats the current time instead.
        if (timestamp > 999999999 && timestamp < 10000000000L) {
            date = new Date(timestamp * 1000L);
        } else if (timestamp > 999999999999L && timestamp < 10000000000000L) {
            date = new Date(timestamp);
        } else {
            date = new Date();
        }
        return formatDate(date, format);
    }

    public static String formatDate(Date date, String format) {
        // A new SimpleDateFormat is built on every call, so calls never share one formatter's
        // mutable state.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

    public static long normalizeToSeconds(long timestamp) {
        if(1000000000L <= timestamp && timestamp <= 9999999999L){
            return timestamp;
        }
        // 13-digit milliseconds are divided with truncation, so 1234567890999 gives 1234567890.
        if(1000000000000L <= timestamp && timestamp <= 9999999999999L){
            return timestamp / 1000L;
        }
        return timestamp;
    }

    public static long parseToSeconds(String timestampStr) {
        try {
            long timestamp = Long.parseLong(timestampStr);
            return normalizeToSeconds(timestamp);
        } catch (Exception ignore) {

        }
        return 0;
    }

    public static boolean isTimestamp(String timestampStr) {
        // Checks length only, 10 or 13 characters, so any such string passes, whether or not it is
        // all digits.
        return timestampStr != null && (timestampStr.length() == "1690490356".length() || timestampStr.length() == "1690490356347".length());
    }
}
