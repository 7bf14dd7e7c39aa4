package com.example.xinyun;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import backend.BackendServer;
import backend.ServerStore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.example.xinyun.network.APISercive;
import com.example.xinyun.network.ApiManager;
import com.example.xinyun.network.CustomConverterFactory;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.function.ThrowingRunnable;
import org.robolectric.shadows.ShadowLog;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Shared by the job tests: the server stand-in on a free loopback port that the app's base-URL
 * setting points at, a logged-in user made through the server's own requests, and waiting for
 * replies that RxJava posts to the main looper.
 */
public final class AppTestSupport {

    private static BackendServer server;

    private AppTestSupport() {
    }

    /**
     * Starts the server once per Robolectric sandbox and points the app at it; call before the app
     * makes requests. The setting is written on every call, since another sandbox may have moved it.
     */
    public static synchronized String startServer() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        String url = "http://127.0.0.1:" + server.getPort() + "/";
        System.setProperty("xinyun.baseUrl", url);
        return url;
    }

    /**
     * The server's records: while a test holds them (synchronized), what the app asks meanwhile
     * waits. The test must not send requests itself then.
     */
    public static Object serverStore() {
        return ServerStore.of(server);
    }

    /** The server's requests make only own (type 2) organisations; this sets another type. */
    public static void serverOrganisationType(int enterId, int type) {
        ServerStore.organisationType(server, enterId, type);
    }

    /** The server books only times to come; this moves a booked appointment to another day. */
    public static void serverAppointmentDate(int id, LocalDate date) {
        ServerStore.appointmentDate(server, id, date);
    }

    /**
     * Runs action with the app's requests sent to another address, through the app's own
     * converter; returns the errors that reached RxJava's handler meanwhile (on a phone these end
     * the app).
     */
    public static List<Throwable> whileServiceAt(String baseUrl, ThrowingRunnable action) throws Throwable {
        APISercive service = ApiManager.getInstance().getApiSercive();
        List<Throwable> uncaught = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(uncaught::add);
        ApiManager.getInstance().setApiSercive(new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(CustomConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(APISercive.class));
        try {
            action.run();
        } finally {
            ApiManager.getInstance().setApiSercive(service);
            RxJavaPlugins.setErrorHandler(null);
        }
        return uncaught;
    }

    /** Sends the refresh other screens send; returns how many tabs logged it under logTag. */
    public static int tabsRefreshed(Context context, String logTag) {
        ShadowLog.clear();
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("android.intent.action.CART_BROADCAST").putExtra("data", "刷新数据"));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag(logTag).size();
    }

    /** Sends one request to the server as the app would (JSON body, token header); returns the reply. */
    public static JSONObject post(String path, String token, Object body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(startServer() + "api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Posts a web page's form as the page would (url-encoded, the user's id and token first, then
     * fields); redirects are not followed, so the reply says where the page would go next.
     */
    public static HttpURLConnection postForm(String page, JSONObject user, String fields) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(startServer() + "h5/" + page).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        String body = "userId=" + user.getIntValue("id") + "&token=" + user.getString("token") + "&" + fields;
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }

    /**
     * Logs a user in with an SMS code through the server (creating it on first use) and stores
     * what the app's login screens store: token, userId, phone, and the consent flag.
     */
    public static JSONObject loginWithCode(String phone) throws Exception {
        JSONObject sms = post("login/sendSms", null, JSON.parseObject("{\"phone\":\"" + phone + "\",\"msg_type\":\"2\",\"userId\":\"0\",\"fromtype\":1}"));
        String code = sms.getString("data");
        JSONObject login = post("login/dologin", null, JSON.parseObject("{\"phone\":\"" + phone + "\",\"code\":\"" + code + "\",\"type\":\"1\",\"userId\":\"0\",\"fromtype\":1}"));
        JSONObject user = login.getJSONObject("data");
        SPUtils.getInstance().put("isagree", true);
        SPUtils.getInstance().put("token", user.getString("token"));
        SPUtils.getInstance().put("userId", user.getIntValue("id"));
        SPUtils.getInstance().put("phone", user.getString("cont_phone"));
        return user;
    }

    /**
     * ButterKnife re-enables clicks from a main-looper post; Robolectric drops what is still queued
     * when a test ends, which would leave the next test's clicks ignored. Every job test runs this
     * after each test.
     */
    public static void releaseClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds or ten seconds pass; returns the condition. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }
}
