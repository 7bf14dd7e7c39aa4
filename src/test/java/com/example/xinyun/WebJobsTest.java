/*
 * Robolectric tests that drive the app's web pages, business card, push handling and push alias
 * against a local HTTP backend that AppTestSupport starts once per class. Each test logs in as a
 * new phone number, opens AboutWebActivity on a page URL, and downloads the same HTML itself with
 * the token header. It then pulls link hrefs out by id and hands them to the WebView client's
 * shouldOverrideUrlLoading, checking which activity, dialog, toast or navigation the app produces.
 * Form saves are posted straight to the server, and the redirect Location they return is followed
 * the same way. The order is: server at class start, cleared preferences and a fresh login before
 * each test, and releaseClicks after it.
 */
package com.example.xinyun;

import static com.example.xinyun.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.example.xinyun.activity.MainActivity;
import com.example.xinyun.activity.subscribe.AddAppointmentActivity;
import com.example.xinyun.activity.user.LoginActivity;
import com.example.xinyun.activity.user.PasswordLoginActivity;
import com.example.xinyun.activity.web.AboutWebActivity;
import com.example.xinyun.common.AppConfig;
import com.example.xinyun.jpush.TestActivity;
import com.example.xinyun.utils.AndroidForJs;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Web pages in AboutWebActivity and the emptys/... addresses they lead to, the business
 * card, and push messages, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    /**
     * Source of a distinct phone number per test: getAndIncrement hands out 13977700100, then
     * 13977700101, and so on, so each test logs in as a user that no earlier test in this run has
     * created data for.
     */
    private static final AtomicLong PHONES = new AtomicLong(13977700100L);
    /**
     * Login reply for the current test (token, id, cont_phone); helpers read it on every call, so
     * a test that replaces it or overwrites its token changes what later requests send.
     */
    private JSONObject user;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @After
    public void releaseClicks() {
        AppTestSupport.releaseClicks();
    }

    @Before
    public void loggedIn() throws Exception {
        // Preferences are cleared before logging in so no token, alias or flag from the previous
        // test's session is still in place when this test's activities start.
        SPUtils.getInstance().clear();
        user = AppTestSupport.loginWithCode(String.valueOf(PHONES.getAndIncrement()));
    }

    // ---------------------------------------------------------------- helpers

    private String token() {
        // Read fresh on each call rather than cached, so page() and the API helpers follow any
        // change a test makes to user.
        return user.getString("token");
    }

    private String pageUrl(String agreementUrl, String rest) {
        // The id is appended with no separator, so each Agreement_url constant must end where the
        // user id value goes; for id 7 and rest "&fromtype=1" the result is the constant followed
        // by "7&fromtype=1".
        return agreementUrl + user.getIntValue("id") + rest;
    }

    /** The page as the WebView loads it (GET with the token header). */
    private String page(String url) throws Exception {
        // The token header mirrors what the app sends, which the tests check through
        // getLastAdditionalHttpHeaders; getInputStream throws on a 4xx or 5xx status, so an error
        // page fails the test here.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("token", token());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The href of the page's link with this id. */
    private static String link(String html, String id) {
        // The id attribute must be followed by exactly one space and then href, which is the order
        // the pages write their links in; Pattern.quote keeps ids with regex characters literal.
        Matcher m = Pattern.compile("id=\"" + Pattern.quote(id) + "\" href=\"([^\"]*)\"").matcher(html);
        assertTrue("no link " + id, m.find());
        // Undoes the entities the page writes inside hrefs, handling &amp; last so an encoded
        // "&amp;#39;" becomes the text "&#39;" rather than a quote; a
        // javascript:...('13822223333') href comes back with plain single quotes.
        return m.group(1).replace("&#39;", "'").replace("&quot;", "\"").replace("&amp;", "&");
    }

    /** Posts a page's form and returns where the server sends the WebView next. */
    private String submit(String page, String fields) throws Exception {
        HttpURLConnection c = AppTestSupport.postForm(page, user, fields);
        // Form posts must answer with a 302; its Location is the address the WebView would be sent
        // to, which the tests pass to follow().
        assertEquals(302, c.getResponseCode());
        return c.getHeaderField("Location");
    }

    private int addVisitor(String name, String phone) throws Exception {
        // visitorId=0 creates a new visitor; the name is URL-encoded because the tests use Chinese
        // names.
        submit("userinfo", "visitorId=0"
                + "&user_name=" + URLEncoder.encode(name, "UTF-8") + "&user_phone=" + phone + "&enter_id=0");
        // The visitor's id is found by searching this user's visitor list for the name and taking
        // the first hit, which works because each test has its own user and uses a name only once.
        JSONObject list = AppTestSupport.post("appointment/getuserlist", token(), JSON.parseObject(
                "{\"keyword\":\"" + name + "\",\"idstr\":\"\",\"userId\":\"" + user.getIntValue("id") + "\",\"fromtype\":1}"));
        return list.getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    private ActivityController<AboutWebActivity> openWeb(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutWebActivity.class);
        intent.putExtra("path", url);
        intent.putExtra("name", title);
        // setup() runs create, start and resume, so the page has already been loaded when this
        // returns; "path" and "name" are the same extras the intent from MainActivity carries.
        return Robolectric.buildActivity(AboutWebActivity.class, intent).setup();
    }

    private static WebView webView(Activity act) {
        return act.findViewById(R.id.mWebView);
    }

    private static ShadowWebView shadowWeb(Activity act) {
        return shadowOf(webView(act));
    }

    /** What the WebView does when the page leads to this address. */
    private static boolean follow(Activity act, String url) {
        // Calls the client as the WebView would when the page navigates; true means the app
        // handled the address itself (started an activity, went back, finished) instead of letting
        // it load.
        return shadowWeb(act).getWebViewClient().shouldOverrideUrlLoading(webView(act), url);
    }

    private static Intent nextStarted() {
        // Removes and returns one started intent from the queue each time, so every expected start
        // has to be taken once, and a start a test does not care about must be drained.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // ---------------------------------------------------------------- web pages

    @Test
    public void visitorPageOpensWithTokenAndSavingRefreshesCaseTabAndCloses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The case tab is opened and its list captured before the page is started, so the test can
        // later see the list refill after the page closes.
        main.findViewById(R.id.xyLlGa).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.CRv_Item);
        main.findViewById(R.id.fcTvTj).performClick();
        Intent web = nextStarted();
        assertEquals(AboutWebActivity.class.getName(), web.getComponent().getClassName());
        AboutWebActivity act = Robolectric.buildActivity(AboutWebActivity.class, web).setup().get();

        assertEquals("个人信息", ((TextView) act.findViewById(R.id.mTitle)).getText().toString());
        assertEquals(web.getStringExtra("path"), shadowWeb(act).getLastLoadedUrl());
        assertEquals(token(), shadowWeb(act).getLastAdditionalHttpHeaders().get("token"));

        String html = page(shadowWeb(act).getLastLoadedUrl());
        assertTrue(html.contains("name=\"user_name\""));
        String next = submit("userinfo", "visitorId=0"
                + "&user_name=" + URLEncoder.encode("王小明", "UTF-8") + "&user_phone=13811112222&enter_id=0");
        // Following the redirect that a successful save returns must close the page.
        assertTrue(follow(act, next));
        assertTrue(act.isFinishing());
        // The refreshed list arrives asynchronously, so the main looper is run until the adapter
        // reports rows.
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
    }

    @Test
    public void visitorDetailLinksOpenAppointmentGoBackAndDial() throws Exception {
        int visitorId = addVisitor("李四", "13822223333");
        // The appointment needs an organisation of this user for its enter_id.
        JSONObject organisation = AppTestSupport.post("mine/addConsultorEnterData", token(), JSON.parseObject(
                "{\"enter_name\":\"东区中心\",\"userId\":\"" + user.getIntValue("id") + "\",\"fromtype\":1}")).getJSONObject("data");
        JSONObject booked = AppTestSupport.post("appointment/addappo", token(), JSON.parseObject("{\"id\":\"0\",\"appo_userid\":\""
                + visitorId + "\",\"date\":\"2030-05-06\",\"starttime_id\":\"2\",\"time_long\":\"1\",\"appo_consulttype\":\"1\","
                + "\"appo_aerolabids\":\"\",\"enter_id\":\"" + organisation.getString("enter_id") + "\",\"room_id\":\"0\",\"type\":\"1\","
                + "\"appo_areaid1\":\"1\",\"appo_areaid2\":\"101\",\"appo_mark_app\":\"\",\"userId\":\"" + user.getIntValue("id") + "\",\"fromtype\":1}"));
        // The API reports success in the body's code field, not in the HTTP status.
        assertEquals(200, booked.getIntValue("code"));
        String url = pageUrl(AppConfig.Agreement_url_toLowerCaseList, "&uid=" + visitorId + "&type=1&fromtype=1");
        AboutWebActivity act = openWeb(url, "来访者详情").get();
        String html = page(url);

        // Appointment links carry the id "appo" followed by the appointment id; substring(4) turns
        // "appo17" into "17" for the extra check.
        Matcher appo = Pattern.compile("id=\"(appo\\d+)\"").matcher(html);
        assertTrue(appo.find());
        assertTrue(follow(act, link(html, appo.group(1))));
        Intent detail = nextStarted();
        assertEquals(AddAppointmentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(appo.group(1).substring(4), detail.getStringExtra("id"));
        // The appo_status extra must equal the link's a= query value: an href ending "?id=17&a=2"
        // reduces to "2"; an href without a= is returned whole, so the assertion fails.
        assertEquals(link(html, appo.group(1)).replaceAll(".*[?&]a=(\\d+).*", "$1"), detail.getStringExtra("appo_status"));

        // the page's "拨打" link calls android.phoneCall with the visitor's number
        Object bridge = shadowWeb(act).getJavascriptInterface("android");
        assertTrue(bridge instanceof AndroidForJs);
        String call = link(html, "call");
        ((AndroidForJs) bridge).phoneCall(call.substring(call.indexOf('\'') + 1, call.lastIndexOf('\'')));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13822223333", dial.getDataString());

        // 编辑资料 is loaded once, by the app, with the token header; the page's form saves for this user
        assertTrue(follow(act, link(html, "edit")));
        assertEquals(token(), shadowWeb(act).getLastAdditionalHttpHeaders().get("token"));
        String edit = page(shadowWeb(act).getLastLoadedUrl());
        // The edit page carries the token in a hidden form field; the save below is posted with
        // that value to prove the page's own form is accepted for this user.
        Matcher formToken = Pattern.compile("name=\"token\" value=\"([^\"]*)\"").matcher(edit);
        assertTrue(formToken.find());
        // A copy made by reparsing, so swapping in the form token leaves user's token untouched
        // for the lookup that follows.
        JSONObject asPage = JSON.parseObject(user.toJSONString());
        asPage.put("token", formToken.group(1));
        HttpURLConnection saved = AppTestSupport.postForm("userinfo", asPage, "visitorId=" + visitorId
                + "&user_name=" + URLEncoder.encode("李四", "UTF-8") + "&user_phone=13899990000&enter_id=0");
        assertEquals(302, saved.getResponseCode());
        // A save of an existing visitor redirects to an address ending emptys/success1.
        assertTrue(saved.getHeaderField("Location").endsWith("emptys/success1"));
        assertEquals("13899990000", AppTestSupport.post("appointment/getuserlist", token(), JSON.parseObject("{\"keyword\":\"李四\",\"idstr\":\"\",\"userId\":\""
                + user.getIntValue("id") + "\",\"fromtype\":1}")).getJSONArray("data").getJSONObject(0).getString("user_phone"));

        // While the WebView can go back, the goback link goes back a page and leaves the activity
        // open; once it cannot, the same link closes the activity.
        shadowWeb(act).setCanGoBack(true);
        assertTrue(follow(act, link(html, "goback")));
        assertEquals(1, shadowWeb(act).getGoBackInvocations());
        assertFalse(act.isFinishing());
        shadowWeb(act).setCanGoBack(false);
        assertTrue(follow(act, link(html, "goback")));
        assertTrue(act.isFinishing());
    }

    @Test
    public void yearCalendarMonthMovesTheCalendarAndCloses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Main's startup work is let finish before the calendar icon is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.SIv_nrl).performClick();
        Intent web = nextStarted();
        AboutWebActivity act = Robolectric.buildActivity(AboutWebActivity.class, web).setup().get();
        assertEquals("全年日历", ((TextView) act.findViewById(R.id.mTitle)).getText().toString());
        // The calendar page shows the title bar's right-hand area.
        assertEquals(View.VISIBLE, act.findViewById(R.id.mRightLl).getVisibility());

        String html = page(shadowWeb(act).getLastLoadedUrl());
        // Month links are named "m", the current year, a dash and a two-digit month, so the March
        // link is "m<year>-03".
        int year = java.time.LocalDate.now().getYear();
        assertTrue(follow(act, link(html, "m" + year + "-03")));
        assertTrue(act.isFinishing());
        // Running the looper lets the picked month reach MainActivity, whose header then shows it
        // as year-month.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(year + "-03", ((TextView) main.findViewById(R.id.STv_Ny)).getText().toString());
    }

    @Test
    public void pageOpenedAfterLoginElsewhereLogsOut() throws Exception {
        String stale = token();
        // Logging in again with the same phone gives the user a new token, so the one kept in
        // stale is no longer current.
        user = AppTestSupport.loginWithCode(user.getString("cont_phone"));
        // The stale token goes into preferences, which is where the activity reads the header
        // value it sends.
        SPUtils.getInstance().put("token", stale);
        AboutWebActivity act = openWeb(pageUrl(AppConfig.Agreement_url_feedback, "&fromtype=1"), "意见反馈").get();
        assertEquals(stale, shadowWeb(act).getLastAdditionalHttpHeaders().get("token"));
        // page() sends token(), so the page is fetched with the stale token as the WebView fetched
        // it; such a page offers the loginout link.
        user.put("token", stale);
        String html = page(shadowWeb(act).getLastLoadedUrl());

        assertTrue(follow(act, link(html, "loginout")));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming the dialog must open LoginActivity and clear the saved token.
        dialog.findViewById(R.id.dolTv02).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", SPUtils.getInstance().getString("token", ""));
    }

    @Test
    public void organisationAddSavesAndReloadsThePage() throws Exception {
        AboutWebActivity act = openWeb(pageUrl(AppConfig.Agreement_url_organlist, "&fromtype=1"), "合作机构").get();
        TextView add = act.findViewById(R.id.mRight);
        assertEquals("添加", add.getText().toString());
        add.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Saving with an empty name must show a toast and keep the dialog open.
        dialog.findViewById(R.id.dteTvBc).performClick();
        assertEquals("请编辑合作机构!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.dteEt01)).setText("西城工作室");
        dialog.findViewById(R.id.dteTvBc).performClick();
        assertFalse(dialog.isShowing());
        // The save runs asynchronously; a single reload of the WebView shows it finished, and the
        // reloaded page lists the new name.
        assertTrue(idleUntil(() -> shadowWeb(act).getReloadInvocations() == 1));
        assertTrue(page(shadowWeb(act).getLastLoadedUrl()).contains("西城工作室"));
    }

    @Test
    public void fileChooserHandsThePickedPictureToThePage() throws Exception {
        ActivityController<AboutWebActivity> controller = openWeb(pageUrl(AppConfig.Agreement_url_consult_authentication, "&fromtype=1"), "我的认证");
        AboutWebActivity act = controller.get();
        AtomicReference<Uri[]> chosen = new AtomicReference<>();
        // The callback records the array the page would be handed; an AtomicReference lets the
        // lambda write it.
        ValueCallback<Uri[]> callback = chosen::set;

        File picture = new File(act.getCacheDir(), "cert.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The file only needs to exist and start with the opening bytes of a PNG file.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // Returning true means the app keeps the callback and must answer it later, after the
        // picker result.
        assertTrue(shadowWeb(act).getWebChromeClient().onShowFileChooser(webView(act), callback, null));
        Intent chooser = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The result is delivered with request code 1, which must match the code the activity
        // started the picker with.
        act.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(Uri.fromFile(picture), chosen.get()[0]);

        // a picked file that is not a picture is refused
        File text = new File(act.getCacheDir(), "note.txt");
        new FileOutputStream(text).close();
        // Setting an empty array first means a null afterwards proves the callback was actually
        // called with null, not skipped.
        chosen.set(new Uri[0]);
        shadowWeb(act).getWebChromeClient().onShowFileChooser(webView(act), callback, null);
        act.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        assertNull(chosen.get());
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        // a cancelled pick is answered too, so the page can choose again
        chosen.set(new Uri[0]);
        shadowWeb(act).getWebChromeClient().onShowFileChooser(webView(act), callback, null);
        act.onActivityResult(1, Activity.RESULT_CANCELED, null);
        // A cancelled pick must also call the callback with null; until a WebView's file-chooser
        // callback is answered, the page cannot open the chooser again.
        assertNull(chosen.get());
    }

    // ---------------------------------------------------------------- business card

    @Test
    public void businessCardIsSavedToPicturesAndSharingSaysWeChatIsMissing() throws Exception {
        // Saving the card to the gallery needs storage permissions, which are granted before the
        // page opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AboutWebActivity act = openWeb(pageUrl(AppConfig.Agreement_url_VisitInfo, "&fromtype=1"), "我的名片").get();
        String html = page(shadowWeb(act).getLastLoadedUrl());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        assertTrue(follow(act, link(html, "save")));
        assertTrue(idleUntil(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast())));
        File[] saved = pictures.listFiles();
        // Exactly one file is expected, so this relies on the Pictures folder being empty when the
        // test starts.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        assertEquals("分享", ((TextView) act.findViewById(R.id.mRight)).getText().toString());
        act.findViewById(R.id.mRight).performClick();
        // The share popup appears asynchronously, so the looper runs until it is found.
        assertTrue(idleUntil(() -> shareView(act) != null));
        shareView(act).findViewById(R.id.VmsIv02).performClick();
        // With no sharing app installed, choosing the share target shows this toast and closes the
        // popup.
        assertEquals("手机上微信版本不支持分享到朋友圈", ShadowToast.getTextOfLatestToast());
        assertNull(shareView(act));
    }

    /** The business card share popup while it is shown. */
    private static View shareView(Activity act) {
        // A popup is added to the window manager as its own window, outside the activity's view
        // tree, so it is found by searching the shadow window manager's views for the one holding
        // the share target.
        ShadowWindowManagerImpl windows = Shadow.extract(act.getWindowManager());
        for (View view : windows.getViews()) {
            if (view.findViewById(R.id.VmsIv02) != null) {
                return view;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- push

    @Test
    public void openedNotificationShowsTestActivityOnlyWhileAppIsInFront() {
        Context app = RuntimeEnvironment.getApplication();
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        // setPackage limits the broadcast to the app's own receivers.
        opened.setPackage(app.getPackageName());
        opened.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "预约提醒");
        opened.putExtra("cn.jpush.android.ALERT", "明天10:00有一个预约");

        app.sendBroadcast(opened);
        shadowOf(Looper.getMainLooper()).idle();
        // With no activity of the app in front, opening the notification must start nothing.
        assertNull(nextStarted());

        ActivityController<LoginActivity> front = Robolectric.buildActivity(LoginActivity.class).setup();
        // Drains any activity LoginActivity starts during setup, so the next intent taken is the
        // one the notification causes.
        nextStarted();
        AtomicReference<String> forwarded = new AtomicReference<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                forwarded.set(intent.getStringExtra("message"));
            }
        }, new IntentFilter("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION"));
        Intent received = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").setPackage(app.getPackageName());
        // A received notification's alert text is forwarded by local broadcast as the "message"
        // extra.
        app.sendBroadcast(received.putExtra("cn.jpush.android.ALERT", "新的预约"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新的预约", forwarded.get());

        app.sendBroadcast(opened);
        shadowOf(Looper.getMainLooper()).idle();
        // With LoginActivity resumed, opening the same notification starts TestActivity with the
        // title and alert as extras.
        Intent shown = nextStarted();
        assertEquals(TestActivity.class.getName(), shown.getComponent().getClassName());
        TestActivity test = Robolectric.buildActivity(TestActivity.class, shown).setup().get();
        assertEquals("预约提醒", ((TextView) test.findViewById(R.id.jpushTvTitle)).getText().toString());
        assertEquals("明天10:00有一个预约", ((TextView) test.findViewById(R.id.jpushTvContent)).getText().toString());
        front.pause();
    }

    @Test
    public void loginSetsThePushAlias() throws Exception {
        String phone = user.getString("cont_phone");
        // A password is set first so the user can sign in through the password screen.
        AppTestSupport.post("login/changePassword", token(), JSON.parseObject("{\"password\":\"abc12345\",\"passwords\":\"abc12345\",\"userId\":\""
                + user.getIntValue("id") + "\",\"fromtype\":1}"));
        SPUtils.getInstance().clear();
        // Preferences are cleared so the app is logged out, with isagree set to true before the
        // login screen opens.
        SPUtils.getInstance().put("isagree", true);
        PasswordLoginActivity act = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        ((EditText) act.findViewById(R.id.PlEt_phone)).setText(phone);
        ((EditText) act.findViewById(R.id.PlEt_Password)).setText("abc12345");
        act.findViewById(R.id.PlTv_SignIn).performClick();
        String id = String.valueOf(user.getIntValue("id"));
        // The alias is set asynchronously after sign-in and must equal the user's id.
        assertTrue(idleUntil(() -> id.equals(SPUtils.getInstance().getString("alias", ""))));
        // The same alias must also be written to the "jpush_stand_in" preferences file.
        assertEquals(id, act.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getString("alias", null));
    }
}
