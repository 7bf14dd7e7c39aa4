/*
 * Static helpers that check a string against a mobile-number pattern and report the order of two
 * date-time strings.
 */
package com.example.xinyun.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtils {
    // 正则获取输入框内手机号
    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        } else {
            String telRegex = "[1][3456789]" + "\\d{9}";// "[1]"代表第1位为数字1，"[3456789]"代表第二位可以为3、4、5、6、7、8、9，"\\d{9}"代表后面是可以是0～9的数字，有9位。

            // matches needs the whole string to fit, so 13812345678 passes, while a 10-digit
            // string or one with spaces fails.
            return mobiles.matches(telRegex);
        }
    }

    /**
     * Parses both strings as yyyy-MM-dd HH:mm:ss and returns 1 when end is earlier, 2 when equal
     * and 3 when later; a parse failure or null input lands in the catch and yields 0.
     */
    public static int timeCompare(String startTime,String endTime) {
        //实例化 SimpleDateFormat 对象并使用想要的模板
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            //使用format.parse() 将String 类型的数据转化为Date类型数据
            Date dateOne = format.parse(startTime);
            Date dateTwo = format.parse(endTime);
            if(dateTwo.getTime()<dateOne.getTime()){
                //endTime 早于 startTime
                return 1;
            }else if (dateTwo.getTime()==dateOne.getTime()){
                //startTime 和 endTime 相等
                return 2;
            }else{
                //endTime 晚于 startTime
                return 3;
            }
        } catch (Exception e) {
        }
        // 解析失败时返回 0
        return 0;

    }
}
