/*
 * Static helpers for converting between date strings, epoch millis and Calendars, computing day,
 * week and month bounds relative to now, checking IPv4 text, reading the package version,
 * formatting money, rounding with BigDecimal and reading numbers from views. Each date method
 * builds its own SimpleDateFormat, so no formatter is shared, and all work in the default time
 * zone. Many methods catch failures and return a fallback (empty string, 1, 0, -1 or the current
 * time) instead of throwing.
 */
package cyrezo.apk.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("SimpleDateFormat")
public class ToolUtil {

    /*************************************时间***********************************/
    /**
     * 小票打印格式转换
     *
     * @param dateString 要转换的时间字符串
     * @param dateMode   要转换的模式 yyyy-MM-dd HH:mm:ss //yy/MM/dd
     * @return 格式化后的时间
     */

    public static String FormatDate(String dateString, String dateMode) {
        String END = "";
        try {
            // Input must be yyyy-MM-dd HH:mm:ss; a null dateMode gives a two-digit year with
            // 年/月/日, otherwise dateMode is the output pattern. Any failure yields "".
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dt = formatter.parse(dateString);
            if (dateMode == null) {
                END = new SimpleDateFormat("yy年MM月dd日").format(dt);
            } else {
                END = new SimpleDateFormat(dateMode).format(dt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return END;
    }

    /**
     * 长整形转换成时间字符串
     *
     * @param dateLong 要转换的时间
     * @return 转换后的时间字符串
     */
    public static String LongDateTOString(Long dateLong) {
        // Null and 0 both mean no date and give "".
        if (dateLong == null || dateLong == 0) {
            return "";
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(new Date(dateLong));
    }

    /**
     * 长整形转换成时间字符串
     *
     * @param dateLong   要转换的时间
     * @param dateFormat 为null时只取日期，否则带上时分秒
     * @return 转换后的时间字符串
     */
    public static String LongDateTOString(Long dateLong, String dateFormat) {
        if (dateLong == null || dateLong == 0) {
            return "";
        }
        // dateFormat only selects: null gives the date alone, any non-null string, even "", adds
        // HH:mm:ss; its text is never used as a pattern.
        SimpleDateFormat df = dateFormat == null ? new SimpleDateFormat("yyyy-MM-dd") : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(new Date(dateLong));
    }

    /**
     * 封装时间转换成周期类型
     *
     * @param date a = 开始
     * @return 周期类型
     */
    public static long StringTOLongDate(String date, int a) {
        // Empty input gives 1 as a start bound (a == 0) or now as an end bound; a null date throws
        // NullPointerException.
        if (date.equals("")) {
            if (a == 0) {
                return 1;
            }
            return new Date().getTime();
        }
        long result = 1;
        try {
            Date dt = new SimpleDateFormat("yyyy-MM-dd").parse(date);
            if (a == 0) {
                result = dt.getTime();
            } else {
                // Any a other than 0 gives the day's last millisecond, midnight plus 86,400,000 -
                // 1 = 86,399,999 ms. An unparsable date returns 1.
                result = dt.getTime() + 24 * 60 * 60 * 1000 - 1;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 封装时间转换成周期类型(MM-dd格式)
     *
     * @param date a = 开始
     * @return 周期类型
     */
    public static long StringTOLongDate2(String date, int a) {
        if (date.equals("")) {
            if (a == 0) {
                return 1;
            }
            return new Date().getTime();
        }
        long result = 1;
        try {
            // Same bounds as StringTOLongDate, but the year is absent from the pattern, so
            // SimpleDateFormat's default year is used, not the current one.
            Date dt = new SimpleDateFormat("MM-dd").parse(date);
            if (a == 0) {
                result = dt.getTime();
            } else {
                result = dt.getTime() + 24 * 60 * 60 * 1000 - 1;
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static boolean isCorrectInitDate(TextView one, TextView two) {
        // Compares the first view's day start with the second's day end, so the same day in both
        // gives true; an empty first view counts as 1, an empty second as now.
        long oneTime = ToolUtil.StringTOLongDate(one.getText().toString(), 0);
        long twoTime = ToolUtil.StringTOLongDate(two.getText().toString(), 1);
        if (oneTime < twoTime)
            return true;
        else
            return false;
    }

    public static Calendar StringTOCalendar(String datetime, String mode) {
        Calendar c = Calendar.getInstance();
        // Null or empty input and any parse failure leave the Calendar at now; an empty mode
        // parses as yyyy-MM-dd.
        if (datetime == null || datetime.equals("")) {
            return c;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//小写的mm表示的是分钟
        try {
            Date dateTmp = (mode == null || mode.equals("")) ? new SimpleDateFormat("yyyy-MM-dd").parse(datetime) : new SimpleDateFormat(mode).parse(datetime);
            c.setTime(dateTmp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    public static String[] StringOfLateSevenDate() {
        String[] result = new String[2];
        Calendar rightNow = Calendar.getInstance();
        java.util.Date date = new Date();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        result[1] = df.format(date);

        // result[1] is today and result[0] seven days earlier; one Date object is reset and
        // reused.
        rightNow.add(Calendar.DATE, -7);
        date.setTime(rightNow.getTimeInMillis());

        result[0] = df.format(date);
        return result;
    }

    public static String beginOfMonth() {
        //获取当月的第一天
        Calendar calendar = Calendar.getInstance();
        // Moves to day 1 of this month, keeping the time of day; only the date part is formatted.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(calendar.getTimeInMillis());
        return df.format(date);

    }

    public static String currentYear() {
        //当前年份
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) + "";
    }

    public static String currentMonth() {
        //当前月份
        Calendar calendar = Calendar.getInstance();
        return (calendar.get(Calendar.MONTH) + 1) + "";
    }

    public static String currentOfMonth() {
        //今天
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        return sdf.format(date);

    }

    public static String currentOfMonth2() {
        //今天
        SimpleDateFormat df = new SimpleDateFormat("MM-dd");
        Date date = new Date();
        return df.format(date);

    }

    public static String preOfMonth() {
        //一个月前的今天
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar pre = Calendar.getInstance();
        // Calendar.add clamps the day, so on the 31st, when the previous month has 30 days, the
        // result is the 30th.
        pre.add(Calendar.MONTH, -1);
        Date date = new Date(pre.getTimeInMillis());
        return df.format(date);

    }

    public static String preOfMonth2() {
        //一个月前的今天
        DateFormat df = new SimpleDateFormat("MM-dd");
        Calendar pre = Calendar.getInstance();
        pre.add(Calendar.MONTH, -1);
        Date date = new Date(pre.getTimeInMillis());
        return df.format(date);
    }

    /********获取日期或月份的起止时间************/
    public static long[] spaceDate(String stringDate) {
        long result[] = new long[2];
        try {
            // Text shaped like y-m-d gives that day's start and the next day's start; anything
            // else parses as yyyy-MM and gives the month's start and the next month's. The end is
            // exclusive. Any failure, null input included, gives [0, now].
            Pattern p = Pattern.compile("\\d{2,4}-\\d{1,2}-\\d{1,2}");
            Matcher m = p.matcher(stringDate);
            if (m.matches()) {
                Date dt = new SimpleDateFormat("yyyy-MM-dd").parse(stringDate);
                Calendar c = Calendar.getInstance();
                c.setTime(dt);
                result[0] = c.getTimeInMillis();
                c.add(Calendar.DATE, 1);
                result[1] = c.getTimeInMillis();
            } else {
                Date dt = new SimpleDateFormat("yyyy-MM").parse(stringDate);
                Calendar c = Calendar.getInstance();
                c.setTime(dt);
                result[0] = c.getTimeInMillis();
                c.add(Calendar.MONTH, 1);
                result[1] = c.getTimeInMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result[0] = 0;
            result[1] = Calendar.getInstance().getTimeInMillis();
        }
        return result;
    }

    /*************************************正则表达式***********************************/

    public static boolean IPisCorrect(String IP) {
        String regex = "^(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])\\.(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])\\.(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])\\.(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(IP);
        return m.matches();
    }

    //获取版本号
    public static int getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    //获取版本文本信息
    public static String getVersionText(Context context) {

        String localVersionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            localVersionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localVersionName;
    }

    /**
     * 格式化金钱，使数字变成金钱格式
     *
     * @param amount 金钱数字
     * @return 金钱格式字符串
     */
    public static String moneyToStr(double amount) {
        // Rounds to two places, then strips trailing zeros and a bare dot: 12.50 gives "12.5" and
        // 10.00 gives "10". If the default locale writes a comma, no '.' is found and both
        // decimals stay.
        String str = String.format("%.2f", amount);
        if (str.indexOf(".") > 0) {
            str = str.replaceAll("0+?$", "");//去掉后面无用的零
            str = str.replaceAll("[.]$", "");//如小数点后面全是零则去掉小数点
        }
        return str;
    }

    //获取设备IMEI
    public static String getIMEI(Context context) {
        // Without READ_PHONE_STATE granted, "" is returned before getDeviceId is reached.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    public static double getDecimalValue(double number, int point) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675, stored slightly below,
        // rounds half-up to 2.67.
        BigDecimal bigDecimal = new BigDecimal(number);
        BigDecimal result = bigDecimal.setScale(point, BigDecimal.ROUND_HALF_UP);

        return result.doubleValue();
    }

    public static float getDecimalValue(float number, int point) {
        // The float widens exactly to double, so rounding likewise acts on its binary value, not
        // its printed digits.
        BigDecimal bigDecimal = new BigDecimal(number);
        BigDecimal result = bigDecimal.setScale(point, BigDecimal.ROUND_HALF_UP);
        return result.floatValue();
    }

    public static double getDoubleFromView(Object object) {
        double result = 0;
        String text = "";

        try {
            // Any TextView, EditText included, is read as trimmed text; other objects leave text
            // empty and give 0.
            if (object instanceof TextView) {
                text = ((TextView) object).getText().toString().trim();

            } else if (object instanceof EditText) {
                text = ((EditText) object).getText().toString().trim();
            }

            // Empty text or a lone dot count as 0, other unparsable text ends as 0 through the
            // catch, and "1.5" gives 1.5.
            if (text.equals("") || text.equals(".")) {
                result = 0;
            } else {
                result = Double.parseDouble(text);
            }
        } catch (Exception e) {

        }

        return result;
    }
}
