package cyrezo.apk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * A time in milliseconds (as text) shown as "yyyy-MM-dd HH:mm"; empty text gives "", and text
     * that is no number comes back as it is.
     */
    public static String getLongMinuteFromString(String millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    static String format(String millis, String pattern) {
        if (millis == null || millis.trim().isEmpty()) {
            return "";
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(millis.trim())));
        } catch (NumberFormatException e) {
            return millis;
        }
    }
}
