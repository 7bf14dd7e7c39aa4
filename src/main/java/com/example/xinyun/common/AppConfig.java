package com.example.xinyun.common;

/**
 * Where the server and its web pages live. The base address is the setting "xinyun.baseUrl"
 * (a system property), by default the server stand-in on this machine.
 */
public class AppConfig {

    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    public static String getBaseUrl() {
        return System.getProperty("xinyun.baseUrl", DEFAULT_BASE_URL);
    }

    //用户服务协议 / 隐私保护协议
    public static final String Agreement_url_Yh = getBaseUrl() + "h5/agreement?type=1";
    public static final String Agreement_url_Ys = getBaseUrl() + "h5/agreement?type=2";

    // pages whose query ends where the caller appends the userId
    public static final String Agreement_url_userinfo = getBaseUrl() + "h5/userinfo?userId=";
    public static final String Agreement_url_toLowerCaseList = getBaseUrl() + "h5/visitordetail?userId=";
    public static final String Agreement_url_toLowerCaseAdd = getBaseUrl() + "h5/reportadd?userId=";
    public static final String Agreement_url_toLowerCaseEdit = getBaseUrl() + "h5/reportedit?userId=";
    public static final String Agreement_url_page_getcalendar = getBaseUrl() + "h5/calendar?userId=";
    public static final String Agreement_url_organlist = getBaseUrl() + "h5/organlist?userId=";
    public static final String Agreement_url_consult_authentication = getBaseUrl() + "h5/authentication?userId=";
    public static final String Agreement_url_VisitInfo = getBaseUrl() + "h5/businesscard?userId=";
    public static final String Agreement_url_feedback = getBaseUrl() + "h5/feedback?userId=";
}
