/*
 * Drives the My tab and the screens behind it through Robolectric, against a server that
 * AppTestSupport starts once per class. Each result is checked twice: on the views and by querying
 * the server directly. Before each test the SPUtils preferences are cleared and a new login is
 * made with a phone number taken from the clock, so successive tests log in under different
 * numbers. Server-side data such as appointments and certifications is set up through post and
 * form, and the UI is driven with clicks, drags and activity results. AppTestSupport.idleUntil
 * runs the main looper until the asynchronous answers arrive.
 */
package com.example.xinyun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.example.xinyun.activity.MainActivity;
import com.example.xinyun.activity.my.AboutActivity;
import com.example.xinyun.activity.my.Cancellation02Activity;
import com.example.xinyun.activity.my.CancellationActivity;
import com.example.xinyun.activity.my.SetUpActivity;
import com.example.xinyun.activity.my.SystemMessageActivity;
import com.example.xinyun.activity.subscribe.AddAppointmentActivity;
import com.example.xinyun.activity.user.LoginActivity;
import com.example.xinyun.fragemnt.MyFragemnt;
import com.example.xinyun.utils.FileUtil;
import com.example.xinyun.wight.OutLoginDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The My tab against the server stand-in: profile, avatar, nickname, system messages,
 * about/update, deleting the account and logging out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyJobsTest {

    /**
     * The logged-in user's JSON from loginWithCode. post reads its id and falls back to its token,
     * and the login-elsewhere test reuses its cont_phone.
     */
    private JSONObject user;

    @BeforeClass
    public static void server() {
        // Runs once, before any test of this class.
        AppTestSupport.startServer();
    }

    @Before
    public void login() throws Exception {
        // Drops the stored token and every other preference, so no login from an earlier test
        // carries over.
        SPUtils.getInstance().clear();
        // The number is "137" followed by eight zero-padded digits: microseconds modulo
        // 100,000,000. For example, nanoTime 123,456,789,012,345 gives 123,456,789,012 µs, whose
        // remainder is 56,789,012, so the number is "13756789012".
        user = AppTestSupport.loginWithCode(String.format("137%08d", System.nanoTime() / 1000 % 100_000_000));
    }

    @After
    public void settle() {
        AppTestSupport.releaseClicks();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void profileShowsNameStatsBadgeAndCertification() throws Exception {
        // Each appointment yields one system message, as the messages test shows, so the badge is
        // expected to read 2.
        makeAppointments(2);
        // Approves the "cert" certification through the web form before the tab loads, so its name
        // appears under the nickname.
        certify("cert", "心理咨询师");
        View my = openMyTab().getView();
        // The profile arrives asynchronously, so the test waits for the badge text before checking
        // its visibility.
        waitText(my, R.id.MyTv_Quantity, "2");
        assertEquals(View.VISIBLE, my.findViewById(R.id.MyTv_Quantity).getVisibility());
        // Compared with the server's cont_name rather than a literal, because the nickname is
        // whatever the login assigned.
        assertEquals(info().getString("cont_name"), text(my, R.id.MyTv_Nickname));
        assertEquals("心理咨询师", text(my, R.id.MyTv_Authentication));
    }

    @Test
    public void pickedAvatarIsCompressedShownAndUploaded() throws Exception {
        MyFragemnt fragment = openMyTab();
        Activity act = fragment.requireActivity();
        // The avatar tap opens a choice dialog, and its gallery option starts a picker for a
        // result. The test takes that intent so it can answer it.
        fragment.getView().findViewById(R.id.MyIv_HeadPortrait).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // 1600×1200 random pixels at JPEG quality 95 exceed 100 KB, so the app's compression has
        // to make the file noticeably smaller.
        File picture = noisyJpeg(1600, 1200);
        assertTrue(picture.length() > 100 * 1024);
        // Hands the file URI back as the picker's answer, which starts compression and upload.
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload counts as finished only when the server's user info holds a non-empty
        // cont_photo.
        assertTrue(AppTestSupport.idleUntil(() -> !info().getString("cont_photo").isEmpty()));

        // The compressed copy is expected to be the only .jpg in the app path.
        File[] compressed = new File(FileUtil.getAppPath()).listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, compressed.length);
        assertTrue(compressed[0].length() < picture.length());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the image dimensions, without decoding the pixels.
        bounds.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(compressed[0])) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // The 1600-pixel-wide source comes out 800 pixels wide.
        assertEquals(800, bounds.outWidth);
        // The bytes served at the photo URL must equal the compressed file, which shows that the
        // compressed copy, not the original, was uploaded.
        assertArrayEquals(Files.readAllBytes(compressed[0].toPath()), get(info().getString("cont_photo")));
    }

    @Test
    public void nicknameIsSavedAndShownAndAnEmptyOneRefused() throws Exception {
        View my = openMyTab().getView();
        my.findViewById(R.id.MyTv_Edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.dteEt01);
        // A name of only spaces counts as empty: saving shows a toast and keeps the dialog open.
        name.setText("   ");
        dialog.findViewById(R.id.dteTvBc).performClick();
        assertEquals("请编辑昵称!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        name.setText("王老师");
        dialog.findViewById(R.id.dteTvBc).performClick();
        // A real name closes the dialog. The tab and the server must then both hold it.
        assertFalse(dialog.isShowing());
        waitText(my, R.id.MyTv_Nickname, "王老师");
        assertEquals("王老师", info().getString("cont_name"));
    }

    @Test
    public void messagesListRefreshLoadMoreOpenAndClear() throws Exception {
        // Twelve appointments give twelve messages, two more than the first page of ten.
        List<Integer> appointments = makeAppointments(12);
        SystemMessageActivity act = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.asmRv01);
        View refresh = act.findViewById(R.id.refreshLayout);
        assertTrue(AppTestSupport.idleUntil(() -> count(list) == 10));

        // Scrolls to the last row and waits until the list cannot scroll further down. Only then
        // is the upward drag from 300 to 100 taken as a load-more pull, which adds the remaining
        // 2.
        list.scrollToPosition(9);
        AppTestSupport.idleUntil(() -> !list.canScrollVertically(1));
        drag(refresh, 300, 100);
        assertTrue(AppTestSupport.idleUntil(() -> count(list) == 12));

        // Back at the top, a downward drag refreshes and leaves only the first page of 10.
        list.scrollToPosition(0);
        AppTestSupport.idleUntil(() -> !list.canScrollVertically(-1));
        drag(refresh, 100, 300);
        assertTrue(AppTestSupport.idleUntil(() -> count(list) == 10));

        // the newest message is about the last appointment made; the tap opens that appointment
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ismTv01).performClick();
        // The row tap starts AddAppointmentActivity with the appointment id as a string extra.
        // Index 11 is the twelfth and last appointment made.
        Intent open = shadowOf(act).getNextStartedActivity();
        assertEquals(AddAppointmentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("" + appointments.get(11), open.getStringExtra("id"));

        // The right-hand title button asks for confirmation; dolTv03 confirms clearing all
        // messages.
        act.findViewById(R.id.mRight).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dolTv03).performClick();
        // The empty text appears once the clear succeeds; after that the list is empty and the
        // server's news_num is 0.
        assertTrue(AppTestSupport.idleUntil(() -> act.findViewById(R.id.asmTvZwxx).getVisibility() == View.VISIBLE));
        assertEquals(0, count(list));
        assertEquals(0, info().getIntValue("news_num"));
    }

    @Test
    public void aboutFindsTheNewerVersionAndDownloadsIt() throws Exception {
        AboutActivity act = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The server reports a version newer than the app's, so the label shows the new-version
        // text.
        waitText(act, R.id.AaTvjcxbb, "有新版本");
        act.findViewById(R.id.AaLlJcxbb).performClick();
        // The update prompt is a PopupWindow, so it is found through the application's shadow
        // rather than as a dialog.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Fetches the server's version record for type 2 to build the expected prompt and to learn
        // the download URL.
        JSONObject version = post("news/version", "{\"type\":2}").getJSONObject("data");
        assertEquals("检测到新版本v" + version.getString("versionno") + "是否更新？", text(popup.getContentView(), R.id.vpauTvMs));
        // The update-now button starts the download.
        popup.getContentView().findViewById(R.id.vpauTvLjsj).performClick();

        // The install intent follows the download, so the test waits for it before checking the
        // saved file.
        assertTrue(AppTestSupport.idleUntil(() -> shadowOf(act).peekNextStartedActivity() != null));
        Intent install = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is offered through the app's FileProvider authority.
        assertEquals("com.example.xinyun.fileprovider", install.getData().getAuthority());
        // The download is saved under the app path as the app name plus ".apk", and its bytes must
        // match what down_url serves.
        File apk = new File(FileUtil.getAppPath(), act.getString(R.string.app_name) + ".apk");
        assertArrayEquals(get(version.getString("down_url")), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void deletingTheAccountLandsOnLoginKeepingConsent() throws Exception {
        CancellationActivity first = Robolectric.buildActivity(CancellationActivity.class).setup().get();
        // Waits for the notice text to load before going on.
        assertTrue(AppTestSupport.idleUntil(() -> text(first, R.id.ACTvMs).contains("注销账号后")));
        first.findViewById(R.id.ACTvXyb).performClick();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(Cancellation02Activity.class.getName(), next.getComponent().getClassName());

        // Built from the intent the first screen sent, so the second screen gets whatever extras
        // it passed.
        Cancellation02Activity second = Robolectric.buildActivity(Cancellation02Activity.class, next).setup().get();
        second.findViewById(R.id.AC02TvQrzx).performClick();
        // Confirming the cancellation starts login asynchronously, so the test waits for a started
        // activity.
        assertTrue(AppTestSupport.idleUntil(() -> shadowOf(second).peekNextStartedActivity() != null));
        assertLoginWithConsentKept();
        // After the cancellation, user info requested through post must no longer return code 200.
        assertTrue(post("user/info", "{}").getIntValue("code") != 200);
    }

    @Test
    public void loggingOutLandsOnLoginKeepingConsent() throws Exception {
        SetUpActivity act = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        act.findViewById(R.id.SuTv_LogOut).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message is looked up under the dialog's content view; dolTv03 then confirms the
        // logout.
        assertEquals("确认是否退出当前登录？", text(dialog.findViewById(android.R.id.content), R.id.dolTv01));
        dialog.findViewById(R.id.dolTv03).performClick();
        assertLoginWithConsentKept();
    }

    /** Once the main screen is closed, the refresh sent after an appointment is saved reaches no My tab. */
    @Test
    public void refreshAfterTheMainScreenIsClosedReachesNoMyTab() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Opens the My tab, then idles so the tab is attached before any counting.
        main.get().findViewById(R.id.xyLlWd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // My tabs of earlier tests are still open and take the refresh too.
        int listening = AppTestSupport.tabsRefreshed(main.get(), "返回需要刷新数据MyF= ");
        main.pause().stop().destroy();
        assertEquals(listening - 1, AppTestSupport.tabsRefreshed(main.get(), "返回需要刷新数据MyF= "));
    }

    // ------------------------------------------------------------------ rules and error paths

    /** The version check compares dotted versions part by part, not as numbers with the dots removed. */
    @Test
    public void versionsAreComparedPartByPart() throws Exception {
        // server 1.0.1: newer than 0.9.10 ("0910" > "101" without dots), older than 1.1 ("11" < "101")
        setLocalVersion("0.9.10");
        // A new AboutActivity is built so the check runs again against the version just installed.
        AboutActivity older = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Waits for any label text, then asserts which text it is.
        assertTrue(AppTestSupport.idleUntil(() -> !text(older, R.id.AaTvjcxbb).isEmpty()));
        assertEquals("有新版本", text(older, R.id.AaTvjcxbb));

        setLocalVersion("1.1");
        AboutActivity newer = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(AppTestSupport.idleUntil(() -> !text(newer, R.id.AaTvjcxbb).isEmpty()));
        assertEquals("当前为最新版本", text(newer, R.id.AaTvjcxbb));
        // When already up to date, tapping the check only shows a toast.
        newer.findViewById(R.id.AaLlJcxbb).performClick();
        assertEquals("当前为最新版本", ShadowToast.getTextOfLatestToast());
    }

    /** No messages: the empty text shows, the badge hides, and clearing only says there is nothing. */
    @Test
    public void noMessagesShowTheEmptyTextAndHideTheBadge() throws Exception {
        // A fresh user has no certification and no messages, so the label reads the
        // no-certification text and the badge is GONE.
        View my = openMyTab().getView();
        waitText(my, R.id.MyTv_Authentication, "暂无认证");
        assertEquals(View.GONE, my.findViewById(R.id.MyTv_Quantity).getVisibility());

        SystemMessageActivity act = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        assertTrue(AppTestSupport.idleUntil(() -> act.findViewById(R.id.asmTvZwxx).getVisibility() == View.VISIBLE));
        // With no messages the refresh layout is hidden along with the list.
        assertEquals(View.GONE, act.findViewById(R.id.refreshLayout).getVisibility());
        act.findViewById(R.id.mRight).performClick();
        // The text is read from the toast's own view; it ends with a space.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("当前无消息 ", toast.getText().toString());
    }

    /**
     * A pull to refresh, and a clear, empty the messages before the reload answers: the rows go
     * with them, so no row is left to tap for a message that is gone.
     */
    @Test
    public void rowsGoWithTheMessagesWhileAReloadIsPending() throws Exception {
        makeAppointments(3);
        SystemMessageActivity act = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.asmRv01);
        assertTrue(AppTestSupport.idleUntil(() -> list.getChildCount() == 3));
        // Holding the server store's monitor holds back the reload's answer, so the rows are
        // checked while the reload is pending. After the block, the reload restores all 3 rows.
        synchronized (AppTestSupport.serverStore()) {
            drag(act.findViewById(R.id.refreshLayout), 100, 300);
            // Advances 100 ms of looper time so the refresh started by the drag can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(0, list.getChildCount());
        }
        assertTrue(AppTestSupport.idleUntil(() -> list.getChildCount() == 3));
        synchronized (AppTestSupport.serverStore()) {
            // Calls the clear-success handler directly, as a successful clear would.
            act.deleteSuccess();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(0, list.getChildCount());
        }
        assertTrue(AppTestSupport.idleUntil(() -> list.getChildCount() == 3));
    }

    /** Both certifications approved show both names; a login elsewhere sends the tab to login. */
    @Test
    public void bothCertificationsThenLoginElsewhereLogsOut() throws Exception {
        certify("cert", "心理咨询师");
        certify("ne", "婚姻家庭咨询师");
        View my = openMyTab().getView();
        // Both names appear in one label, joined by " | ".
        waitText(my, R.id.MyTv_Authentication, "心理咨询师 | 婚姻家庭咨询师");

        // Logs in again with the same phone and then puts the app's earlier token back. The app
        // now talks with a session that another login has superseded.
        String appToken = SPUtils.getInstance().getString("token");
        AppTestSupport.loginWithCode(user.getString("cont_phone"));
        SPUtils.getInstance().put("token", appToken);
        Activity main = (Activity) my.getContext();
        // Switching to the appointment tab and back makes the My tab reload, and that reload meets
        // the rejected token.
        main.findViewById(R.id.xyLlYy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.xyLlWd).performClick();
        assertTrue(AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof OutLoginDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        // dolTv02 on the logout dialog leads to the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dolTv02).performClick();
        assertLoginWithConsentKept();
    }

    // ------------------------------------------------------------------ helpers

    private MyFragemnt openMyTab() throws Exception {
        // Builds a new MainActivity on every call. Earlier ones stay alive, which the refresh test
        // accounts for.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.xyLlWd).performClick();
        // The fragment is attached after the tab tap, so the test waits for both the fragment and
        // its view.
        assertTrue(AppTestSupport.idleUntil(() -> myFragment(main) != null && myFragment(main).getView() != null));
        MyFragemnt fragment = myFragment(main);
        // Waits for a nickname without asserting it; callers check the exact values themselves.
        AppTestSupport.idleUntil(() -> text(fragment.getView(), R.id.MyTv_Nickname).length() > 0);
        return fragment;
    }

    /**
     * Returns the first MyFragemnt in the manager, or null if the tab has not been added yet.
     */
    private static MyFragemnt myFragment(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyFragemnt) {
                return (MyFragemnt) fragment;
            }
        }
        return null;
    }

    /** The screen started last (from an activity or the application) is login; only consent is kept. */
    private static void assertLoginWithConsentKept() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The consent flag must survive, while the token is left as an empty string.
        assertTrue(SPUtils.getInstance().getBoolean("isagree", false));
        assertEquals("", SPUtils.getInstance().getString("token", ""));
    }

    /** Pulls the refresh layout from one height to another, as a finger would. */
    private static void drag(View view, float fromY, float toY) throws InterruptedException {
        // Every event shares one down time, and the ten MOVE events are 16 ms apart. For example,
        // from 300 to 100, step 3 sits at 300 + (−200)·3/10 = 240. The UP comes at 200 ms.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            float y = fromY + (toY - fromY) * step / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /**
     * The result of idleUntil is ignored. The assertion afterwards reports the expected and actual
     * text if the wait timed out.
     */
    private static void waitText(Object root, int id, String expected) throws InterruptedException {
        AppTestSupport.idleUntil(() -> text(root, id).equals(expected));
        assertEquals(expected, text(root, id));
    }

    /**
     * root may be an Activity or a View; anything else fails the cast.
     */
    private static String text(Object root, int id) {
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /**
     * Counts adapter items, not laid-out rows. The pending-reload test uses getChildCount instead.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /**
     * Reinstalls the app's package info under a new versionName, so AboutActivity reads that
     * version.
     */
    private static void setLocalVersion(String versionName) throws Exception {
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
        info.versionName = versionName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** A JPEG that does not compress well: random pixels. */
    private static File noisyJpeg(int width, int height) throws Exception {
        // A fixed seed gives the same image on every run.
        Random random = new Random(1);
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // Alpha is forced to opaque, and nextInt gives colours 0 to 0xFFFFFE.
            pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        // Written to the external cache directory; the picker result points at this file.
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "photo.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /**
     * Adds userId and fromtype 1 to every body. The token comes from SPUtils and falls back to the
     * user's own token when none is stored.
     */
    private JSONObject post(String path, String body) throws Exception {
        JSONObject json = JSON.parseObject(body);
        json.put("userId", user.getString("id"));
        json.put("fromtype", 1);
        return AppTestSupport.post(path, SPUtils.getInstance().getString("token", user.getString("token")), json);
    }

    /**
     * Wraps failures in AssertionError, so the call fits in the lambdas passed to idleUntil.
     */
    private JSONObject info() {
        try {
            return post("user/info", "{}").getJSONObject("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Makes appointments from the day after tomorrow on, one a day; returns their ids in order. */
    private List<Integer> makeAppointments(int number) throws Exception {
        // Creates a consultation centre, registers a visitor in it through the web form, and takes
        // the visitor's id as the first entry of the user list.
        int enterId = post("mine/addConsultorEnterData", "{\"enter_name\":\"心理中心\"}").getJSONObject("data").getIntValue("enter_id");
        form("userinfo", "user_name=" + URLEncoder.encode("李四", "UTF-8") + "&user_phone=13900000001&enter_id=" + enterId + "&visitorId=0");
        int visitorId = post("appointment/getuserlist", "{\"keyword\":\"\",\"idstr\":\"\"}").getJSONArray("data").getJSONObject(0).getIntValue("id");
        List<Integer> ids = new ArrayList<>();
        for (int day = 0; day < number; day++) {
            // Day 0 is two days from today, and each later appointment is one day further on.
            LocalDate date = LocalDate.now().plusDays(2 + day);
            JSONObject add = post("appointment/addappo", "{\"id\":\"0\",\"appo_userid\":\"" + visitorId + "\",\"date\":\""
                    + date + "\",\"starttime_id\":2,\"time_long\":1,\"appo_consulttype\":1,"
                    + "\"appo_aerolabids\":1,\"enter_id\":" + enterId + ",\"room_id\":0,\"type\":1,\"appo_areaid1\":1,"
                    + "\"appo_areaid2\":101,\"appo_mark_app\":\"\"}");
            // The response itself is the failure message, so a refused appointment shows the
            // server's answer.
            assertEquals(add.toString(), 200, add.getIntValue("code"));
            // Reads that date's slots in the order m, n, a and collects the id of every
            // appointment listed, so the ids follow the order of the dates.
            JSONObject slots = post("appointment/getdateapponum", "{\"date\":\"" + date + "\"}").getJSONObject("data").getJSONObject("list");
            for (String part : new String[]{"m", "n", "a"}) {
                for (Object slot : slots.getJSONArray(part)) {
                    ((JSONObject) slot).getJSONArray("list").forEach(a -> ids.add(((JSONObject) a).getIntValue("id")));
                }
            }
        }
        return ids;
    }

    private void certify(String kind, String name) throws Exception {
        // kind selects which certification is approved; name is the title shown on the My tab.
        form("authentication", "kind=" + kind + "&name=" + URLEncoder.encode(name, "UTF-8"));
    }

    /** Posts a web page's form, as the page in AboutWebActivity would. */
    private void form(String page, String fields) throws Exception {
        // Any HTTP status below 400 counts as success.
        assertTrue(AppTestSupport.postForm(page, user, fields).getResponseCode() < 400);
    }

    /**
     * A plain GET that reads the whole response body into memory.
     */
    private static byte[] get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}
