/*
 * Converts between the app's date strings, Date and Calendar values and epoch numbers. Parsing and
 * formatting go through SimpleDateFormat: the four shared static formats serve buildDateRange and
 * parseFlexible, while the other methods build a fresh format on each call. isoToLocalDateTime and
 * parseToMillis pin UTC+8 (Asia/Shanghai) and read a trailing Z as UTC. The other parsing and
 * formatting use the device's default time zone. The week helpers count Monday as the first day:
 * startOfWeek gives the Monday that isInWeek takes as its start.
 */
package com.miletro.protect.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

import logging.Logger;

public class DateUtils {
    /**
     * The four formats use the default locale and default time zone. dateFormat and dateTimeFormat
     * serve buildDateRange, and the Alt and dateOnly pair serve parseFlexible, so each pair shares
     * a pattern but not an instance.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static final SimpleDateFormat dateTimeFormatAlt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static final SimpleDateFormat dateOnlyFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Matches whole strings already in yyyy-MM-dd HH:mm:ss form, which isoToLocalDateTime returns
     * without conversion.
     */
    private static final Pattern dateTimeRegex = Pattern.compile("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}");

    /**
     * ISO 8601 时间字符串转东八区时间字符串（格式：yyyy-MM-dd HH:mm:ss）
     *
     * @param isoTime ISO 8601 格式的时间字符串
     * @return 东八区时间字符串，出错返回原始字符串
     */
    public static String isoToLocalDateTime(String isoTime) {
        if (isoTime == null || isoTime.isEmpty()) {
            return "";
        }
        if (dateTimeRegex.matcher(isoTime).matches()) {
            return isoTime;
        }

        // ISO 8601 带 Z 表示 UTC 时间
        SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC")); // 按 UTC 解析

        // 目标格式
        SimpleDateFormat localFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        localFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));

        // The Z is a quoted literal, so only second-precision UTC text parses. A UTC time of
        // 19:41:00 comes out as 03:41:00 on the next day, while fractional seconds or an offset
        // such as +08:00 throw and the input is returned as is.
        try {
            Date date = isoFormat.parse(isoTime);
            return localFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return isoTime; // 解析失败返回原始字符串
        }
    }

    /**
     * Reads 14 digits with no separators (year, month, day, hour, minute, second) in the default
     * time zone. Empty input gives null at once, and unparseable input is logged and also gives
     * null.
     */
    public static Date parseCompactDateTime(String s) {
        if (TextUtils.isEmpty(s)) return null;
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
        Date d = null;
        try {
            d = fmt.parse(s);
        } catch (ParseException e) {
            Logger.logException(e);
        }
        return d;
    }

    /**
     * Both formats use the same default zone, so the hour and minute are not shifted. Text that
     * cannot be parsed is logged and returned unchanged.
     */
    public static String extractHourMinute(String timeString) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm");

        try {
            Date date = inputFormat.parse(timeString);
            String result = outputFormat.format(date);
            System.out.println("提取的时分: " + result);
            return result; // 输出: 提取的时分: 03:41
        } catch (ParseException e) {
            System.err.println("日期解析失败: " + e.getMessage());
            e.printStackTrace();
            return timeString;
        }
    }

    /**
     * The long is read as epoch milliseconds, since DateFormat.format accepts a Number, and is
     * written in the device's default time zone, not the fixed UTC+8 of isoToLocalDateTime.
     */
    public static String formatTimestamp(long timestamp) {
        String format = "yyyy-MM-dd HH:mm:ss";
        if (TextUtils.isEmpty(format)) {
            return null;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(timestamp);
    }

    public static String formatDateTime(Date dateTime) {
        String format = "yyyy-MM-dd HH:mm:ss";
        if (TextUtils.isEmpty(format)) {
            return null;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(dateTime);
    }

    /**
     * 获取传入时间的当天 00:00:00 的 Calendar 对象
     *
     * @param date 传入的时间
     * @return Calendar 对象，表示传入日期当天的 00:00:00
     */
    public static Calendar startOfDay(Date date) {
        // Midnight is taken in the default time zone. Clearing the milliseconds as well makes
        // results for the same day compare equal.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    /**
     * 构建时间范围，支持按日、周、月查询
     *
     * @param type 0-按天，1-按周，2-按月
     * @param time 时间格式：天为 yyyy-MM-dd，周/月为 yyyy-MM-dd
     * @return Map 包含 startTime、endTime（格式：yyyy-MM-dd HH:mm:ss）、displayTime（用于列表显示）
     */
    public static Map<String, String> buildDateRange(int type, String time) throws ParseException {
        Map<String, String> result = new HashMap<>();
        // parse ignores trailing text, so a full date-time string is also accepted and its time
        // dropped. Text that does not start with a date throws ParseException to the caller.
        Date date = dateFormat.parse(time);
        if (date == null) {
            return result;
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        String startTime, endTime, displayTime;

        switch (type) {
            case 0: // 按日
                // The parsed date already sits at midnight, so the range runs from 00:00:00 to
                // 23:59:59 of that day, and the display shows year, two-digit month and two-digit
                // day.
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH) + 1;
                int day = cal.get(Calendar.DAY_OF_MONTH);
                startTime = dateTimeFormat.format(cal.getTime());

                cal.set(Calendar.HOUR_OF_DAY, 23);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                endTime = dateTimeFormat.format(cal.getTime());

                result.put("startTime", startTime);
                result.put("endTime", endTime);
                displayTime = String.format("%d年%02d月%02d日", year, month, day);
                result.put("displayTime", displayTime);
                break;

            case 1: // 按周
                cal.setFirstDayOfWeek(Calendar.MONDAY);
                int weekDay = cal.get(Calendar.DAY_OF_WEEK);
                // Steps back to Monday. A Wednesday (DAY_OF_WEEK 4) gives 4 − 2 = 2 days back; a
                // Sunday (1) gives −1, which wraps to 6, so Sunday belongs to the week that began
                // six days earlier.
                int daysToMonday = weekDay - Calendar.MONDAY;
                if (daysToMonday < 0) {
                    daysToMonday += 7;
                }
                cal.add(Calendar.DAY_OF_MONTH, -daysToMonday);

                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                int startYear = cal.get(Calendar.YEAR);
                int startMonth = cal.get(Calendar.MONTH) + 1;
                int startDay = cal.get(Calendar.DAY_OF_MONTH);
                startTime = dateTimeFormat.format(cal.getTime());

                // Calendar carries the six added days into the next month or year when needed; the
                // display shows only month and day for both ends.
                cal.add(Calendar.DAY_OF_MONTH, 6);
                cal.set(Calendar.HOUR_OF_DAY, 23);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                int endYear = cal.get(Calendar.YEAR);
                int endMonth = cal.get(Calendar.MONTH) + 1;
                int endDay = cal.get(Calendar.DAY_OF_MONTH);
                endTime = dateTimeFormat.format(cal.getTime());

                result.put("startTime", startTime);
                result.put("endTime", endTime);
                displayTime = String.format("%02d月%02d日 ~ %02d月%02d日", startMonth, startDay, endMonth, endDay);
                result.put("displayTime", displayTime);
                break;

            case 2: // 按月
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                int monthYear = cal.get(Calendar.YEAR);
                int monthVal = cal.get(Calendar.MONTH) + 1;
                int dayVal = cal.get(Calendar.DAY_OF_MONTH);
                startTime = dateTimeFormat.format(cal.getTime());

                // getActualMaximum gives the real month length, e.g. 30 for April or 29 for a
                // leap-year February, so the range ends on the last day at 23:59:59.
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                cal.set(Calendar.HOUR_OF_DAY, 23);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                int monthEndYear = cal.get(Calendar.YEAR);
                int monthEndMonthVal = cal.get(Calendar.MONTH) + 1;
                int monthEndDayVal = cal.get(Calendar.DAY_OF_MONTH);
                endTime = dateTimeFormat.format(cal.getTime());

                result.put("startTime", startTime);
                result.put("endTime", endTime);
                displayTime = String.format("%02d月", monthVal);
                result.put("displayTime", displayTime);
                break;

            default:
                throw new IllegalArgumentException("无效的 type：" + type + "，支持 0（日）、1（周）、2（月）");
        }
        return result;
    }

    public static int weekdayIndex(Calendar cal) {
        int dow = cal.get(Calendar.DAY_OF_WEEK); // 1=周日 ... 7=周六
        // Monday (2) gives 7 % 7 = 0, Saturday (7) gives 12 % 7 = 5, and Sunday (1) gives 6.
        return (dow + 5) % 7; // Monday=0, Tuesday=1, ..., Sunday=6
    }

    public static long toUnixSeconds(Date date) {
        // A null date maps to 0. Integer division drops the milliseconds, so 1500 ms becomes 1.
        return date == null ? 0 : date.getTime() / 1000;
    }

    /**
     * 获取某一天所在周的周一的Calendar
     *
     * @param day 某一天
     * @return 周一的Calendar
     */
    public static Calendar startOfWeek(Calendar day) {
        // Works on a clone so the caller's Calendar is untouched. The time of day is kept, not
        // reset, and a Sunday gives (1 − 2 + 7) % 7 = 6 days back.
        Calendar monday = (Calendar) day.clone();
        int dow = monday.get(Calendar.DAY_OF_WEEK); // 周日=1, 周一=2 ... 周六=7
        int offset = (dow - Calendar.MONDAY + 7) % 7; // 距离本周周一的天数
        monday.add(Calendar.DAY_OF_MONTH, -offset);
        return monday;
    }

    /**
     * 判断当前日期是否在给定周内
     *
     * @param day   待判断的日期
     * @param start 周一的日期
     * @return 如果在本周则返回true，否则false
     */
    public static boolean isInWeek(Calendar day, Calendar start) {
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 6);
        // Both ends are inclusive and compare full instants, so the end is six days after start at
        // start's clock time. With start at Monday 00:00 the end is Sunday 00:00, and a Sunday at
        // 10:00 counts as outside.
        return !day.before(start) && !day.after(end);
    }

    public static Date parseFlexible(String s) {
        Date d = null;
        try {
            // The date-time pattern goes first because the date-only one would also accept a full
            // string and drop its time. Null input fails both attempts and yields null.
            d = dateTimeFormatAlt.parse(s);
        } catch (Exception ignored1) {
            try {
                d = dateOnlyFormat.parse(s);
            } catch (Exception ignored2) {
            }
        }
        return d;
    }

    public static long parseToMillis(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            return 0;
        }

        // Text ending in Z is tried as UTC ISO first. If that fails, or for any other text, it is
        // read as yyyy-MM-dd HH:mm:ss in UTC+8, and 0 is returned when neither pattern fits.
        if (timeStr.endsWith("Z")) {
            SimpleDateFormat sdfUtc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
            sdfUtc.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return sdfUtc.parse(timeStr).getTime();
            } catch (ParseException e) {
                // 不return，继续往下尝试 +8
            }
        }

        SimpleDateFormat sdfLocal = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        sdfLocal.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai")); // +08:00
        try {
            return sdfLocal.parse(timeStr).getTime();
        } catch (ParseException e) {
            Log.e("TimeParse", "无法解析时间: " + timeStr);
            return 0;
        }
    }
}
