/*
 * Process-wide mutable static values shared between screens. They live only in memory and return
 * to their initial values whenever the process restarts.
 */
package com.example.xinyun.app;

public class ConstantUtils {


    //微信 APP ID
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Reset to empty by MyApplication.clearData along with getCont_phone.
     */
    public static String userId = "" ;

    //极光注册的 ID
    public static String APP_registrationID = "" ;


    public static String getCont_photo = "" ;

    //积累成长金额
    public static String getCont_total_grow = "" ;

    //累计服务时间
    public static String getCont_total_time = "" ;

    //证书认证名称
    public static String getCont_certappr_name = "" ;

    //手机号
    public static String getCont_phone = "" ;

    //姓名
    public static String getCont_name = "" ;

    public static String getNews_num = "" ;//未读消息

}
