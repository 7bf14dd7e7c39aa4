/*
 * Static date helpers built on SimpleDateFormat, Calendar and java.time. They format epoch
 * milliseconds with fixed or caller-given patterns, offset from the current time, give dates
 * relative to today, weekday names, the days of this week, every day in a range, the last day of a
 * month, and current calendar fields. Each call builds its own formatter and calendar, so no state
 * is shared between calls. The day range and the weekday lookup expect yyyy-MM-dd strings, which
 * currentDate and pastHalfYear produce when given that pattern.
 */
package com.example.xinyun.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

public class DateUtil {
    /**
     * The three fixed-pattern formatters all delegate to the pattern overload below.
     */
    public static String getDetailTime(long date) {
        return getDetailTime("yyyy-MM-dd HH:mm:ss", date);
    }

    public static String getDetailYmd(long date) {
        return getDetailTime("yyyy-MM-dd", date);
    }

    public static String getDetailHm(long date) {
        return getDetailTime("HH:mm", date);
    }

    /**
     * Formats in the device's default time zone, so the same milliseconds can give different text
     * on devices set to different zones.
     */
    public static String getDetailTime(String pattern, long date) {
        Date time = new Date(date);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(time);
    }

    public static String getMinuteAndSecond(long date) {
        Date time = new Date(date);
        String str = new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(time);
        // "yyyyMMdd " is 9 characters and the hour plus its colon take 3 more, so index 12 is
        // where the minutes start; a time of 14:05:09 yields "05:09".
        return str.substring(12);
    }

    public static String getReportTime(long date) {
        Date time = new Date(date);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return format.format(time);
    }

    /**
     * Positive when remoteTime lies in the future; a remote stamp 5000 ms ahead of the clock gives
     * 5000.
     */
    public static long getDifferentTime(long remoteTime) {
        long currentTime = System.currentTimeMillis();
        return remoteTime - currentTime;
    }
    /**
     * Adds a duration to now to get a future timestamp; 60000 gives a stamp one minute ahead.
     */
    public static long banMaiTime(long remoteTime) {
        long currentTime = System.currentTimeMillis();
        return currentTime + remoteTime;
    }

    //获取当前日期
    public static String currentDate(String Format) {
        // 声明一个按给定格式格式化日期的对象
        SimpleDateFormat sf = new SimpleDateFormat(Format);
        // 创建一个日历对象，用于获取当前日期
        Calendar c = Calendar.getInstance();
        // 将 Calendar 类型转换为 Date 类型
        Date date = c.getTime();
        // 输出格式化的日期
        String mytime = sf.format(date);
        return mytime;
    }

    //获取过去7天日期
    public static String past7Days(String Format) {
        // Calendar.add carries across month and year boundaries, so seven days back from the 3rd
        // lands in the previous month.
        String mytime="";
        // 声明一个按给定格式格式化日期的对象
        SimpleDateFormat sf = new SimpleDateFormat(Format);
        // 创建一个日期实例，Calendar 类型用于获取当前日期
        Calendar c = Calendar.getInstance();
        // 声明一个 Date 类型的对象
        Date date;
        // 设置 date 的日期为当前系统时间
        date = new Date();
        // 将 calendar 中的时间设置为 date 中的时间
        c.setTime(date);
        // 舍弃 calendar 天数中的 7 天
        c.add(Calendar.DATE, -7);
        // 将舍弃过后的 calendar 中时间再次转换为 date 类型
        date = c.getTime();
        // 输出 7 天前的时间
        mytime = sf.format(date);
        return mytime;
    }

    //获取过去1个月日期
    public static String past1Month(String Format) {
        String mytime="";
        // 声明一个按给定格式格式化日期的对象
        SimpleDateFormat sf = new SimpleDateFormat(Format);
        // 创建一个日期实例，Calendar 类型用于获取当前日期
        Calendar c = Calendar.getInstance();
        // 声明一个 Date 类型的对象
        Date date;
        // 设置 date 的日期为当前系统时间
        date = new Date();
        // 将 calendar 中的时间设置为 date 中的时间
        c.setTime(date);
        // 舍弃 calendar 月份中的 1 个月
        c.add(Calendar.MONTH, -1);
        // 将舍弃过后的 calendar 中时间再次转换为 date 类型
        date = c.getTime();
        // 输出 1 个月前的时间
        mytime = sf.format(date);
        // Calendar.add clamps the day to the target month's length, so running on the 31st of a
        // month whose previous month has 30 days yields the 30th.
        return mytime;
    }

    //获取从今天起到6个月后的日期
    public static String pastHalfYear(String Format) {
        // Moves six months forward from today; DateUtils.showDate uses this as the end of its
        // range of days.
        String mytime="";
        // 声明一个按给定格式格式化日期的对象
        SimpleDateFormat sf = new SimpleDateFormat(Format);
        // 创建一个日期实例，Calendar 类型用于获取当前日期
        Calendar c = Calendar.getInstance();
        // 声明一个 Date 类型的对象
        Date date;
        // 设置 date 的日期为当前系统时间
        date = new Date();
        // 将 calendar 中的时间设置为 date 中的时间
        c.setTime(date);
        // calendar 月份加上 6 个月
        c.add(Calendar.MONTH, 6);
        // 将加过后的 calendar 中时间再次转换为 date 类型
        date = c.getTime();
        // 输出 6 个月后的时间
        mytime = sf.format(date);
        return mytime;
    }


    //计算某天是星期几
    public static String Week(String Time) {
        // Calendar.SUNDAY is 1, so subtracting 1 maps Sunday to index 0 and Saturday (7) to index
        // 6.
        final String dayNames[] = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六",};
        String week=dayNames[getDayofWeek(Time) - 1];
        return week;
    }
    /**
     * An empty string means today; a string that fails to parse as yyyy-MM-dd is printed and
     * leaves the calendar at the current time, so today's weekday comes back.
     */
    private static int getDayofWeek(String time) {
        Calendar calendar = Calendar.getInstance();
        if (time.equals("")) {
            calendar.setTime(new Date(System.currentTimeMillis()));
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = null;
            try {
                date = format.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                calendar.setTime(new Date(date.getTime()));
            }
        }
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
    //返回本周从每周第一天起 7 天的日期列表
    public static List<String> getWeekDay() {
        Calendar calendar = Calendar.getInstance();
        // The first day of the week depends on the default locale, for example Sunday in some
        // regions and Monday in others.
        int minDay = calendar.getFirstDayOfWeek();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        List<String> weekCollection = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Calendar is lenient, so minDay + i past 7 rolls into the next week; the list always
            // holds seven consecutive dates from the first day of this week.
            calendar.set(Calendar.DAY_OF_WEEK, minDay + i);
            weekCollection.add(format.format(calendar.getTime()));
        }
        return weekCollection;
    }
    // 计算两个日期之间的日期
    public static List<String> getBetweenDate(String start, String end) {
        List<String> list = new ArrayList<>();
        // LocalDate.parse accepts only ISO yyyy-MM-dd and throws DateTimeParseException otherwise.
        LocalDate startDate = LocalDate.parse(start);//2018-01-01
       LocalDate endDate = LocalDate.parse(end);//2018-03-10
        long distance = ChronoUnit.DAYS.between(startDate, endDate);
        // Equal dates or an end before the start give an empty list, not a one-day list.
        if (distance < 1) {
            return list;
        }
        // limit(distance + 1) keeps both ends, so a start and end two days apart give three
        // entries.
        Stream.iterate(startDate, d -> {
            return d.plusDays(1);
        }).limit(distance + 1).forEach(f -> {
            list.add(f.toString());
        });
        return list;
    }


    /**
     * 获取指定日期所在月的最后一天：
     * @param mydate  指定日期
     * @return map
     */
    public static Map<String, String> getFirstday_Lastday_Month(Date mydate)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        // Tracing the 31st of January: adding a month clamps to the last day of February, setting
        // the day to 1 gives February 1, and subtracting a day gives January 31.
        Calendar cal = Calendar.getInstance();
        cal.setTime(mydate);
        cal.add(Calendar.MONTH, 1);//月份加一，得到下个月的一号
        cal.set(Calendar.DATE,1);//下个月一号减去一天，即得到当前月最后一天
        cal.add(Calendar.DAY_OF_MONTH, -1);
        String last = formatter.format(cal.getTime());

        // The map holds only the "last" key.
        Map<String, String> map = new HashMap<>();
         map.put("last", last);
         return map;
    }



    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
    public static int getMonth() {
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
        return Calendar.getInstance().get(Calendar.MONTH)+1;
    }
    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
    public static int getHour() {
        // Calendar.HOUR_OF_DAY is the 24-hour field, so this returns 0 to 23; 1 PM gives 13.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }
    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }
}
