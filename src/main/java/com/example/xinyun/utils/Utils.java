/*
 * Static helpers for an Android app: input checks for phone, email, ID number and password;
 * reformatting of compact yyyyMMddHHmmss time strings into relative or dashed forms; card number
 * masking and spacing; device and package queries; age and star-sign calculation; and Unicode
 * escaping. The date formatters follow one pattern. They return any input that is not exactly 14
 * characters unchanged, then slice fixed positions. The today/yesterday variants call
 * isTodayOrYesterday on the first eight characters to choose a label. Two static fields are shared
 * across calls: a lazily cached application Context and the timestamp used to detect rapid repeat
 * clicks.
 */
package com.example.xinyun.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.blankj.utilcode.util.LogUtils;
import com.example.xinyun.app.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static members; the private constructor throws, so even a reflective instantiation
 * fails.
 */
public class Utils {
    /**
     * Cache that stays null until the first getContext call fills it.
     */
    private static Context context;
    private Utils(){
        /* cannot be instantiated */
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化工具类
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        MyApplication.getInstance();
    }

    /**
     * 获取ApplicationContext
     *
     * @return ApplicationContext
     */
    public static Context getContext() {
        // Lazy fill: the application instance is fetched once and reused afterwards; if
        // getInstance returns null, the field stays null and the next call tries again.
        if (context == null) {
            context = MyApplication.getInstance();
        }
        return context;
    }


    /**
     * 网络是否可用
     *
     * @param context context
     * @return true 可用 false 不可用
     */
    public static boolean networkIsAvailable(Context context) {
        // Gives false when the connectivity service is missing, when no network is active, or when
        // the active one is not connected; true needs both isConnected() and the CONNECTED state.
        final ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean networkAvailable = false;
        if (connectivity != null) {
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            if ((networkInfo != null) && networkInfo.isConnected()) {
                networkAvailable = networkInfo.getState() == NetworkInfo.State.CONNECTED;
            }
        }
        return networkAvailable;
    }


    /**
     * 隐藏软键盘
     *
     * @param context context
     */
    public static void hiddenInputSoft(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only an Activity has a window whose decor-view token can be handed to the input manager,
        // so for any other Context nothing happens. HIDE_NOT_ALWAYS leaves open a keyboard that
        // was shown with the forced flag.
        if (context instanceof Activity) {
            inputMethodManager.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param activity
     * @param view
     */
    public static void hiddenInputMethod(Activity activity, View view) {
        ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view
                .getWindowToken(), 0);
    }

    /**
     * 判断手机号格式
     *
     * @param strPhone 手机号
     * @return false 不是 true 是
     */
    public static boolean isPhoneNumber(String strPhone) {
        boolean isValid = false;
        // Null input, or any length other than 11, is rejected before the regex runs. The pattern
        // then needs a leading 1 followed by ten ASCII digits, so 13800000000 passes while
        // 23800000000 fails.
        if (strPhone != null && strPhone.length() == 11) {
            String expression = "^(1)\\d{10}$";
            CharSequence inputStr = strPhone;
            Pattern pattern = Pattern.compile(expression);
            Matcher matcher = pattern.matcher(inputStr);
            if (matcher.matches()) {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * 邮箱地址格式校验
     *
     * @param email 邮箱地址
     * @return false 不合法 true 合法
     */
    public static boolean isEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        String RULE_EMAIL = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        //正则表达式的模式 编译正则表达式
        Pattern p = Pattern.compile(RULE_EMAIL);
        //正则表达式的匹配器
        Matcher m = p.matcher(email);
        //进行正则匹配
        return m.matches();
    }

    /**
     * 身份证
     *
     * @param personId
     * @return
     */
    public static boolean isPersonIdValidation(String personId) {
        // String.matches needs the whole string to match one of three shapes: 15 digits, 18
        // digits, or 17 digits followed by a lowercase x. No checksum or date check is made, so
        // any 18-digit string passes.
        if (personId.matches("[0-9]{17}x") || personId.matches("[0-9]{15}")
                || personId.matches("[0-9]{18}")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否是快速点击（两次点击间隔小于500毫秒）
     */
    private static long lastClickTime;

    /**
     * Reads and writes the shared static lastClickTime, so all callers share one 500 ms window.
     * The timestamp only advances on a click that is not fast. With clicks at 0, 300 and 600 ms,
     * the second returns true and the third, 600 ms after the last accepted one, returns false. A
     * zero or negative gap, such as after the wall clock moves back, counts as not fast.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 信用卡每隔4位加空格
     *
     * @param bankCardNo
     */
    public static String splitCardWithSpace(String bankCardNo) {
        // Null or empty input is returned as it is.
        if (TextUtils.isEmpty(bankCardNo)) {
            return bankCardNo;
        }
        StringBuilder builder = new StringBuilder(bankCardNo);
        // Each insert shifts the rest right by one, so the next gap lands five positions later.
        // The bound length-1 stops a space from being added at the very end. Example: 16 digits
        // get spaces at 4, 9 and 14, giving 6222 0212 3456 7890, while 8 digits give 1234 5678
        // with no trailing space.
        for (int i = 4; i <= builder.length() - 1; i = i + 5) {
            builder.insert(i, ' ');
        }
        return builder.toString();
    }

    /**
     * 判断要转化的日期是否是今天或昨天 单位为天
     *
     * @param inputJudgeTime
     * @return
     */
    public static int isTodayOrYesterday(String inputJudgeTime) {
        // Returns 1 for today, 2 for yesterday, 3 for tomorrow and 0 for anything else, including
        // null, a wrong length or unparsable text.
        if (inputJudgeTime == null || inputJudgeTime.length() != 8) {
            return 0;
        }
        Calendar nowCal = Calendar.getInstance();
        Date nowtime = new Date(System.currentTimeMillis());
        Calendar judgeCal = Calendar.getInstance();
        // Parsing uses the default time zone and a lenient SimpleDateFormat, so out-of-range
        // fields roll over instead of failing: 20240132 is read as 1 February.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date judgeTime = null;
        try {
            judgeTime = sdf.parse(inputJudgeTime);
        } catch (ParseException e) {
            return 0;
        }
        judgeCal.setTime(judgeTime);
        // Dates are only compared within the current calendar year, by their DAY_OF_YEAR
        // difference; a date in any other year gives 0. Example: on 15 March 2024 (day 75),
        // 20240314 (day 74) gives -1 and so returns 2.
        if (judgeCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR)) {
            int diffDay = judgeCal.get(Calendar.DAY_OF_YEAR)
                    - nowCal.get(Calendar.DAY_OF_YEAR);
            if (diffDay == 0) {
                return 1;
            } else if (diffDay == -1) {
                return 2;
            } else if (diffDay == 1) {
                return 3;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * 格式化时间 与今天一致则为今天 与昨天一致则为昨天 否则则按yyyyMMddHHmmss的时间格式
     *
     * @param time
     * @return
     */
    public static String formatDateTodayYesterday(String time) {
        // Anything empty or not exactly 14 characters comes back unchanged.
        if (TextUtils.isEmpty(time) || time.length() != 14) {
            return time;
        }

        // The first eight characters are the yyyyMMdd date part; characters 8-9 and 10-11 give the
        // hour and minute used in the labels.
        int nDay = isTodayOrYesterday(time.subSequence(0, 8).toString());
        String strTime;
        if (nDay == 1) {
            strTime = "今天 " + time.subSequence(8, 10) + ":"
                    + time.subSequence(10, 12);
        } else if (nDay == 2) {
            strTime = "昨天 " + time.subSequence(8, 10) + ":"
                    + time.subSequence(10, 12);
        } else {
            // Handles tomorrow (3) and every other day. The time is dropped and only the y-M-d
            // date is returned, for example 2024-1-5.
            strTime = formatDateOnleyDate(time);
        }
        return strTime;
    }

    /**
     * 格式化时间 与今天一致则为今天 与昨天一致则为昨天 否则则按yyyyMMddHHmmss的时间格式
     *
     * @param time
     * @return
     */
    public static String formatDateTodayYesterdayWithTime(String time) {
        if (TextUtils.isEmpty(time) || time.length() != 14) {
            return time;
        }
        // Same relative labels as formatDateTodayYesterday; only the fallback for other days
        // differs.
        int nDay = isTodayOrYesterday(time.subSequence(0, 8).toString());
        String strTime;
        if (nDay == 1) {
            strTime = "今天 " + time.subSequence(8, 10) + ":"
                    + time.subSequence(10, 12);
        } else if (nDay == 2) {
            strTime = "昨天 " + time.subSequence(8, 10) + ":"
                    + time.subSequence(10, 12);
        } else {
            // Character 4 is the tens digit of the month and character 6 the tens digit of the
            // day; a 0 in either place is dropped. Example: 20240105083000 on a day that is
            // neither today nor yesterday becomes 2024-1-5 08:30.
            if ("0".equals(time.subSequence(4, 5).toString())) {
                if ("0".equals(time.subSequence(6, 7).toString())) {
                    strTime = time.subSequence(0, 4) + "-" + time.subSequence(5, 6) + "-" + time.subSequence(7, 8);
                } else {
                    strTime = time.subSequence(0, 4) + "-" + time.subSequence(5, 6) + "-" + time.subSequence(6, 8);
                }
            } else {
                if ("0".equals(time.subSequence(6, 7).toString())) {
                    strTime = time.subSequence(0, 4) + "-" + time.subSequence(4, 6) + "-" + time.subSequence(7, 8);
                } else {
                    strTime = time.subSequence(0, 4) + "-" + time.subSequence(4, 6) + "-" + time.subSequence(6, 8);
                }
            }
            // Hour and minute keep their leading zeros; seconds are not shown.
            strTime = strTime + " " + time.subSequence(8, 10) + ":"
                    + time.subSequence(10, 12);
        }
        return strTime;
    }

    /**
     * 格式化时间 与今天一致则为今天 与昨天一致则为昨天 否则则按yyyyMMddHHmmss的时间格式
     *
     * @param time
     * @return
     */
    public static String formatDateTodayYesterdayNoTime(String time) {
        if (TextUtils.isEmpty(time) || time.length() != 14) {
            return time;
        }

        // Today and yesterday get a bare label with no time; any other day falls to
        // formatDateOnlyDate.
        int nDay = isTodayOrYesterday(time.subSequence(0, 8).toString());
        String strTime;
        if (nDay == 1) {
            strTime = "今天";
        } else if (nDay == 2) {
            strTime = "昨天";
        } else {
            strTime = formatDateOnlyDate(time);
        }
        return strTime;
    }

    /**
     * 格式化时间yyyyMMddHHmmss的时间格式为y-M-d
     *
     * @param time
     * @return
     */
    public static String formatDateOnleyDate(String time) {
        if (TextUtils.isEmpty(time) || time.length() != 14) {
            return time;
        }
        String strTime;
        // Same slicing and output as formatDateOnlyDate: 20150102160530 gives 2015-1-2, while
        // 20151020000000 keeps both digits and gives 2015-10-20.
        if ("0".equals(time.subSequence(4, 5).toString())) {
            if ("0".equals(time.subSequence(6, 7).toString())) {
                strTime = time.subSequence(0, 4) + "-" + time.subSequence(5, 6) + "-" + time.subSequence(7, 8);
            } else {
                strTime = time.subSequence(0, 4) + "-" + time.subSequence(5, 6) + "-" + time.subSequence(6, 8);
            }
        } else {
            if ("0".equals(time.subSequence(6, 7).toString())) {
                strTime = time.subSequence(0, 4) + "-" + time.subSequence(4, 6) + "-" + time.subSequence(7, 8);
            } else {
                strTime = time.subSequence(0, 4) + "-" + time.subSequence(4, 6) + "-" + time.subSequence(6, 8);
            }
        }
        return strTime;

    }

    /**
     * yyyyMMddHHmmss 20150102160530 的时间格式为2015-1-2 16:05:30
     *
     * @param time 20150102160530
     * @return
     */
    public static String formatDateWithYear(String time) {
        if (TextUtils.isEmpty(time) || time.length() != 14) {
            return time;
        }
        String strTime;
        if ("0".equals(time.subSequence(4, 5).toString())) {
            if ("0".equals(time.subSequence(6, 7).toString())) {
                strTime = time.subSequence(0, 4) + "-" + time.subSequence(5, 6) + "-" + time.subSequence(7, 8);
            } else {
                strTime = time.subSequence(0, 4) + "-" + time.subSequence(5, 6) + "-" + time.subSequence(6, 8);
            }
        } else {
            if ("0".equals(time.subSequence(6, 7).toString())) {
                strTime = time.subSequence(0, 4) + "-" + time.subSequence(4, 6) + "-" + time.subSequence(7, 8);
            } else {
                strTime = time.subSequence(0, 4) + "-" + time.subSequence(4, 6) + "-" + time.subSequence(6, 8);
            }
        }
        // Hour, minute and second keep their leading zeros, so only month and day lose them:
        // 20150102160530 gives 2015-1-2 16:05:30.
        strTime += " " + time.subSequence(8, 10) + ":" + time.subSequence(10, 12) + ":" + time.subSequence(12, 14);
        return strTime;

    }

    /**
     * 格式化时间yyyyMMddHHmmss的时间格式为yyyy-M-d
     *
     * @param time
     * @return
     */
    public static String formatDateOnlyDate(String time) {
        if (TextUtils.isEmpty(time) || time.length() != 14) {
            return time;
        }
        String strTime;
        // A month or day of 10 or more has a nonzero tens digit and keeps both digits; only 01-09
        // lose the 0.
        if ("0".equals(time.subSequence(4, 5).toString())) {
            if ("0".equals(time.subSequence(6, 7).toString())) {
                strTime = time.subSequence(0, 4) + "-" + time.subSequence(5, 6) + "-" + time.subSequence(7, 8);
            } else {
                strTime = time.subSequence(0, 4) + "-" + time.subSequence(5, 6) + "-" + time.subSequence(6, 8);
            }
        } else {
            if ("0".equals(time.subSequence(6, 7).toString())) {
                strTime = time.subSequence(0, 4) + "-" + time.subSequence(4, 6) + "-" + time.subSequence(7, 8);
            } else {
                strTime = time.subSequence(0, 4) + "-" + time.subSequence(4, 6) + "-" + time.subSequence(6, 8);
            }
        }
        return strTime;
    }

    /**
     * 格式化时间yyyyMMddHHmmss的时间格式M-d
     *
     * @param time
     * @return
     */
    public static String formatDateNoYear(String time) {
        if (TextUtils.isEmpty(time) || time.length() != 14) {
            return time;
        }
        String strTime;
        // No year is emitted; month and day lose their leading zeros as in formatDateOnlyDate.
        if ("0".equals(time.subSequence(4, 5).toString())) {
            if ("0".equals(time.subSequence(6, 7).toString())) {
                strTime = time.subSequence(5, 6) + "-" + time.subSequence(7, 8);
            } else {
                strTime = time.subSequence(5, 6) + "-" + time.subSequence(6, 8);
            }
        } else {
            if ("0".equals(time.subSequence(6, 7).toString())) {
                strTime = time.subSequence(4, 6) + "-" + time.subSequence(7, 8);
            } else {
                strTime = time.subSequence(4, 6) + "-" + time.subSequence(6, 8);
            }
        }
        // The result also carries the time: 20150102160530 gives 1-2 16:05:30.
        strTime += " " + time.subSequence(8, 10) + ":" + time.subSequence(10, 12) + ":" + time.subSequence(12, 14);
        return strTime;
    }


    /**
     * Accepts 8 to 18 characters that include at least one digit and at least one letter. Other
     * characters such as symbols or spaces are allowed and play no part in the count.
     * Character.isLetter also counts non-Latin letters, so a Chinese character meets the letter
     * rule. Examples: abcdefg1 passes; abcdefgh and 12345678 fail.
     */
    public static boolean isValidPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        // 密码为8至18个字符，须同时包含字母和数字
        if (password.length() < 8 || password.length() > 18) {
            return false;
        }
        boolean hasNumber = false, hasLetter = false;
        int typeCount = 0;
        for (int i = 0; i < password.length(); i++) {
            if (Character.isDigit(password.charAt(i))) {
                if (!hasNumber) {
                    hasNumber = true;
                }
            } else if (Character.isLetter(password.charAt(i))) {
                if (!hasLetter) {
                    hasLetter = true;
                }
            }
        }
        // typeCount can reach at most 2, so the final check is true exactly when both kinds were
        // seen.
        if (hasNumber) {
            typeCount++;
        }
        if (hasLetter) {
            typeCount++;
        }

        if (typeCount >= 2) {
            return true;
        }
        return false;
    }


    /**
     * 银行卡展示拼接****
     *
     * @param cardno
     * @return
     */
    public static String formatCard(String cardno) {
        // Input of six or more characters becomes three masked groups plus its last four
        // characters: 6222021234567890 becomes **** **** **** 7890. Shorter, empty or null input
        // is returned unchanged.
        if (!TextUtils.isEmpty(cardno) && cardno.length() >= 6) {
            String s = "**** **** ****";
            String last4 = cardno.substring(cardno.length() - 4);
            s += " " + last4;
            return s;
        }
        return cardno;
    }

    /**
     * 判断应用是否安装
     *
     * @param context
     * @param pkgName
     * @return
     */
    public static boolean isInstalled(Context context, String pkgName) {
        PackageManager mPackageManager = context.getPackageManager();
        // Walks the whole installed-package list and compares names exactly, with case mattering;
        // a null list gives false.
        List<PackageInfo> list = mPackageManager.getInstalledPackages(0);
        if (list != null) {
            for (PackageInfo info : list) {
                if (info.packageName.equals(pkgName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断日期是否在本月
     *
     * @param date yyyyMMddHHmmss
     * @return true 在本月 false不在本月
     */
    public static boolean isThisMonth(String date) {
        // With the yyyyMMdd pattern, the first six characters of the current time are yyyyMM, so
        // this checks year and month. On 15 March 2024, 20240301120000 gives true and
        // 20240201120000 gives false.
        return isThisTime(date, "yyyyMMdd");
    }

    /**
     * 判断形为yyyyMMddHHmmss的时间字符串前6位是否与按pattern格式化的当前时间前6位一致
     *
     * @param time
     * @param pattern
     * @return true 在pattern时间内 false不在
     */
    public static boolean isThisTime(String time, String pattern) {
        // Null input or input shorter than six characters gives false. The pattern must format to
        // at least six characters, or the substring call on param throws.
        if (time == null || time.length() < 6) {
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String param = sdf.format(new Date(System.currentTimeMillis()));//参数时间
        if (time.substring(0, 6).equals(param.substring(0, 6))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when the given Date and now fall on the same calendar day in the default time zone,
     * compared as yyyyMMdd strings.
     */
    public static boolean isThisTime(Date time) {
        String pattern = "yyyyMMdd";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String param = sdf.format(time);//参数时间
        String now = sdf.format(new Date());
        if (param.equals(now)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 效验两个日期的大小
     *
     * @param date1 yyyy-MM-dd
     * @param date2 yyyy-MM-dd
     * @return true date1 > date2 false相反
     */
    public static boolean compareDate(String date1, String date2) {

        /** 日期格式 */
        String DATE_FORMAT = "yyyy-MM-dd";
        // Only a strictly later date gives true: equal dates give false. If either string fails to
        // parse, the stack trace is printed and the result is false. Example: 2024-03-02 against
        // 2024-03-01 gives true. parse reads from the start of the string, so text after a valid
        // date is ignored.
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
        try {
            Date dateA = dateFormat.parse(date1);
            Date dateB = dateFormat.parse(date2);
            return dateA.after(dateB);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 进程是否存活
     *
     * @param context
     * @param processName
     * @return
     */
    public static boolean isProessRunning(Context context, String processName) {
        // Looks for an exact match among the processes that the ActivityManager reports as
        // running.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : lists) {
            if (info.processName.equals(processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * unicode转中文
     *
     * @param str
     * @return
     */
    public static String unicode2String(String str) {
        StringBuffer sb = new StringBuffer();
        String[] output = str.split("\\\\u");
        for (int i = 1; i < output.length; i++) {
            sb.append((char) Integer.parseInt(output[i], 16));
        }
        return sb.toString();
    }

    /**
     * 字符串转unicode
     *
     * @param str
     * @return
     */
    public static String string2Unicode(String str) {
        StringBuffer unicode = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {

            // 取出每一个字符
            char c = str.charAt(i);

            // 转换为unicode
            if (c < 256) {
                unicode.append("\\u00");
            } else {
                unicode.append("\\u");

            }
            unicode.append(String.format(c < 256 ? "%02x" : "%04x", (int) c));
        }
        return unicode.toString();
    }

    /**
     * birthTime is in seconds since the epoch and is scaled to milliseconds. Zero gives 0, and any
     * exception from getAge, such as a birth time later than now, is also turned into 0.
     */
    public static int getAgeValue(long birthTime) {//带秒
        if (birthTime == 0l) {
            return 0;
        }
        int ageValue = 0;
        Date birthDay = new Date(birthTime * 1000l);
        try {
            ageValue = getAge(birthDay);
        } catch (Exception e) {
            ageValue = 0;
        }
        return ageValue;
    }

    public static int getAge(Date birthDay) throws Exception {
        Calendar cal = Calendar.getInstance();

        // A birthday later than the current instant throws IllegalArgumentException; getAgeValue
        // relies on this to return 0.
        if (cal.getTime().before(birthDay)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }

        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        // Starts from the year difference and subtracts one if this year's birthday has not yet
        // come: an earlier month, or the same month with an earlier day. Example: on 15 March
        // 2024, a birth date of 16 March 2000 gives 24-1 = 23, while 1 February 2000 gives 24.
        // Calendar.MONTH is zero-based, which does not matter because only the two months are
        // compared with each other.
        int age = yearNow - yearBirth;

        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth)
                    age--;
            } else {
                age--;
            }
        }
        return age;
    }

    /**
     * 判断qq是否可用
     *
     * @param context
     * @return
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // Matches either of two package names, ignoring case, while scanning all installed
                // packages; a null list gives false.
                if ("com.tencent.qqlite".equalsIgnoreCase(pn)
                        || "com.tencent.mobileqq".equalsIgnoreCase(pn)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the total height needed to show every adapter item without scrolling. Each item view
     * is created fresh with a null convertView and measured with measure(0, 0), which is an
     * UNSPECIFIED spec in both directions. The heights are summed and the list's top and bottom
     * padding are added. Every item is inflated, so the cost grows with the item count.
     */
    public static int getAbsListViewHeightBasedOnChildren(AbsListView listView) {
        // A null list or a null adapter gives 0.
        if (listView == null) {
            return 0;
        }
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int listViewHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            // Only ViewGroup items get WRAP_CONTENT layout params before measuring; other views
            // keep the params they already had.
            if (listItem instanceof ViewGroup) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                listItem.setLayoutParams(params);
            }
            listItem.measure(0, 0);
            listViewHeight += listItem.getMeasuredHeight();
        }
        int height = listViewHeight + listView.getPaddingTop()
                + listView.getPaddingBottom();
        return height;
    }

    /**
     * 获取app版本
     */
    public static String getAppVersion(Context context) {
        // Returns this app's versionName, or null if the package lookup fails.
        String str = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            str = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return str;

    }

    /**
     * 生成uuid
     *
     * @return
     */
    public static String getUniquePsuedoID() {
        // 由设备信息各字段长度的个位数拼出伪ID，再结合序列号生成UUID
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10)
                + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10)
                + (Build.TYPE.length() % 10) + (Build.USER.length() % 10); // 13
        String serial = null;
        try {
            // Build.SERIAL is read by reflection. Any exception, including one from calling
            // toString on a null field value, jumps to the fallback below.
            serial = android.os.Build.class.getField("SERIAL").get(null)
                    .toString();

            // UUID(long, long) receives the two int hash codes widened to long, so each 64-bit
            // half is sign-extended and its top 32 bits are all zeros or all ones. The bits are
            // used as they are, so the version and variant fields come from the hashes. The same
            // device gives the same result on every call.
            String uuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode())
                    .toString();
            LogUtils.d("uuid", uuid);
            return uuid;
        } catch (Exception e) {
            // 取不到序列号时使用固定值代替
            String uuid = new UUID(m_szDevIDShort.hashCode(), "cherry".hashCode())
                    .toString();
            LogUtils.d("uuid", uuid);
            return uuid;
        }
    }

    /**
     * 判断是否安装支付宝
     *
     * @param context
     * @return
     */
    public static boolean isAliPayInstalled(Context context) {
        // Asks the package manager whether any activity handles a VIEW intent for this scheme URI,
        // rather than looking up a package name; a null component means nothing handles it.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * 获取app版本号
     *
     * @param mContext
     * @return
     */
    public static String getAppVersionCode(Context mContext) {
        // Returns the version code as a decimal string; on any failure the default 0 gives the
        // string 0.
        int versionC = 0;
        try {
            PackageInfo packageInfo = mContext
                    .getPackageManager()
                    .getPackageInfo(mContext.getPackageName(),
                            0);
            versionC = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionC + "";
    }

    /**
     * 获取app版本名
     */
    public static String getAppVersionName(Context mContext) {
        // Same lookup as getAppVersion but catches any Exception; returns null on failure.
        String versionName = null;
        try {
            PackageInfo packageInfo = mContext
                    .getPackageManager()
                    .getPackageInfo(mContext.getPackageName(),
                            0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 根据月、日获取星座
     *
     * @param month
     * @param day
     * @return
     */

    public static String getAstro(int month, int day) {
        String con = "";
        // Each month has one cutoff day: days before it belong to the sign that ends in that
        // month, and the rest belong to the next sign. Example: month 3, day 20 gives 双鱼座, and day
        // 21 gives 白羊座. A month outside 1-12 matches no case and returns the empty string. Any day
        // value is accepted, so month 3, day 40 gives 白羊座.
        switch (month) {
            case 1:
                if (day < 20) {
                    con = "摩羯座";
                } else {
                    con = "水瓶座";
                }
                break;
            case 2:
                if (day < 19) {
                    con = "水瓶座";
                } else {
                    con = "双鱼座";
                }
                break;
            case 3:
                if (day < 21) {
                    con = "双鱼座";
                } else {
                    con = "白羊座";
                }
                break;
            case 4:
                if (day < 20) {
                    con = "白羊座";
                } else {
                    con = "金牛座";
                }
                break;
            case 5:
                if (day < 21) {
                    con = "金牛座";
                } else {
                    con = "双子座";
                }
                break;
            case 6:
                if (day < 22) {
                    con = "双子座";
                } else {
                    con = "巨蟹座";
                }
                break;
            case 7:
                if (day < 23) {
                    con = "巨蟹座";
                } else {
                    con = "狮子座";
                }
                break;
            case 8:
                if (day < 23) {
                    con = "狮子座";
                } else {
                    con = "处女座";
                }
                break;
            case 9:
                if (day < 23) {
                    con = "处女座";
                } else {
                    con = "天秤座";
                }
                break;
            case 10:
                if (day < 24) {
                    con = "天秤座";
                } else {
                    con = "天蝎座";
                }
                break;
            case 11:
                if (day < 23) {
                    con = "天蝎座";
                } else {
                    con = "射手座";
                }
                break;
            case 12:
                if (day < 22) {
                    con = "射手座";
                } else {
                    con = "摩羯座";
                }
                break;
        }
        return con;
    }


}
