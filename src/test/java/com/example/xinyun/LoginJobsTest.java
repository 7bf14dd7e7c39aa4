/*
 * Runs the app's login screens under Robolectric against a local server started once per class,
 * covering one-key, SMS-code, password, forgotten-password and first-password flows along with
 * their refusals. Screens are opened with launch, which records each activity so that startedNow
 * can drain their started intents; awaitStarted idles until the wanted screen shows up in that
 * queue. Users are prepared through direct server calls (loginWithCode and the password change)
 * and not through the UI. The agreement preference is set before each test, and the SMS code the
 * server sent is read by reflection from the code screen.
 */
package com.example.xinyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.example.xinyun.activity.MainActivity;
import com.example.xinyun.activity.my.ChangePasswordActivity;
import com.example.xinyun.activity.my.SetUpActivity;
import com.example.xinyun.activity.user.ForgetPasswordActivity;
import com.example.xinyun.activity.user.GetVerificationCodeActivity;
import com.example.xinyun.activity.user.LoginActivity;
import com.example.xinyun.activity.user.OneKeyLoginActivity;
import com.example.xinyun.activity.user.PasswordLoginActivity;
import com.example.xinyun.activity.user.SetPasswordActivity;
import com.example.xinyun.app.ConstantUtils;
import com.example.xinyun.wight.SetPasswordDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in against the server stand-in: one-key, SMS code, password, forgotten password and
 * a new user's first password, then the rules and failure paths they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * New phone numbers are random because the server outlives one class run and a fixed counter
     * could meet numbers already registered.
     */
    private static final Random RANDOM = new Random();

    /**
     * JUnit makes a new instance for each test, so this list holds only the activities of the
     * running test.
     */
    private final List<Activity> launched = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    @After
    public void releaseClicks() {
        AppTestSupport.releaseClicks();
    }

    @Before
    public void setUp() {
        // Set before each test so that screens behave as if the user agreed; userWithPassword sets
        // it again after clearing preferences.
        SPUtils.getInstance().put("isagree", true);
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void oneKeyLoginWithDeviceNumberOpensMain() throws Exception {
        String phone = newPhone();
        // The device line number set here is what one-key login reads.
        setDeviceNumber(phone);
        launch(LoginActivity.class, null);
        // LoginActivity starts the one-key screen on its own, and that started intent is launched
        // for real.
        launch(OneKeyLoginActivity.class, awaitStarted(OneKeyLoginActivity.class));

        Intent main = awaitStarted(MainActivity.class);
        assertEquals(phone, main.getStringExtra("phone"));
        // newuser is 1 because the random number has never logged in.
        assertEquals(1, main.getIntExtra("newuser", 0));
        assertFalse(SPUtils.getInstance().getString("token").isEmpty());
    }

    @Test
    public void smsLoginRefusesWrongCodeAndOpensMainWithRightOne() throws Exception {
        String phone = newPhone();
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.LEt_Phone, phone);
        click(login, R.id.LLl_agreement);
        click(login, R.id.LTv_GetVerificationCode);
        Intent intent = awaitStarted(GetVerificationCodeActivity.class);
        // msg_type 2 is the code request for SMS login; the forgotten-password flow uses 3 and the
        // first-password flow uses 5.
        assertEquals("2", intent.getStringExtra("msg_type"));
        GetVerificationCodeActivity codeScreen;
        // The server holds its reply while the user types: there is no code yet to compare with.
        synchronized (AppTestSupport.serverStore()) {
            // Holding the server store's monitor keeps the server from answering, so 1234 is typed
            // before any code has arrived and must not log in.
            codeScreen = launch(GetVerificationCodeActivity.class, intent);
            typeCode(codeScreen, "1234");
        }
        // After the block ends, the server answers and the screen stores the code it received.
        assertTrue(AppTestSupport.idleUntil(() -> !receivedCode(codeScreen).isEmpty()));
        String code = receivedCode(codeScreen);

        // otherCode changes only the first digit, so the rejected code has the right length and
        // differs only in value.
        typeCode(codeScreen, otherCode(code));
        assertEquals("验证码不正确，请重新输入", latestToast());
        assertNull(startedNow(MainActivity.class));

        typeCode(codeScreen, code);
        assertEquals(phone, awaitStarted(MainActivity.class).getStringExtra("phone"));
    }

    @Test
    public void passwordLoginRefusesWrongPasswordAndOpensMainWithRightOne() throws Exception {
        String phone = newPhone();
        userWithPassword(phone, "abc12345");
        LoginActivity login = launch(LoginActivity.class, null);
        click(login, R.id.LLl_agreement);
        click(login, R.id.LTv_PasswordLogin);
        PasswordLoginActivity screen = launch(PasswordLoginActivity.class, awaitStarted(PasswordLoginActivity.class));

        type(screen, R.id.PlEt_phone, phone);
        // An eight-character password that differs from the real one only at the end, so the
        // button is enabled and the server must refuse it.
        type(screen, R.id.PlEt_Password, "abc12399");
        click(screen, R.id.PlTv_SignIn);
        assertTrue(AppTestSupport.idleUntil(() -> "密码错误".equals(latestToast())));
        assertNull(startedNow(MainActivity.class));

        type(screen, R.id.PlEt_Password, "abc12345");
        click(screen, R.id.PlTv_SignIn);
        Intent main = awaitStarted(MainActivity.class);
        assertEquals(phone, main.getStringExtra("phone"));
        // An existing user logs in with newuser 0; the default of -1 makes a missing extra fail
        // the check.
        assertEquals(0, main.getIntExtra("newuser", -1));
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() throws Exception {
        String phone = newPhone();
        userWithPassword(phone, "old12345");
        PasswordLoginActivity screen = launch(PasswordLoginActivity.class, null);
        type(screen, R.id.PlEt_phone, phone);
        // The phone typed on the password screen travels on to the forgot screen, which needs no
        // input before next step.
        click(screen, R.id.PlTv_ForgetPassword);
        ForgetPasswordActivity forget = launch(ForgetPasswordActivity.class, awaitStarted(ForgetPasswordActivity.class));

        click(forget, R.id.FPTv_NextStep);
        Intent codeIntent = awaitStarted(GetVerificationCodeActivity.class);
        // The code intent carries the code in mCode, so it can be typed without waiting for the
        // SMS reply.
        assertEquals("3", codeIntent.getStringExtra("msg_type"));
        GetVerificationCodeActivity codeScreen = launch(GetVerificationCodeActivity.class, codeIntent);
        typeCode(codeScreen, codeIntent.getStringExtra("mCode"));

        SetPasswordActivity set = launch(SetPasswordActivity.class, awaitStarted(SetPasswordActivity.class));
        type(set, R.id.PsEt_Password01, "new12345");
        type(set, R.id.PsEt_Password02, "new12345");
        click(set, R.id.PsTv_Determine);
        // The set-password screen finishing marks the server accepting the new password.
        assertTrue(AppTestSupport.idleUntil(set::isFinishing));

        // The original password screen is still alive with the phone typed in, so only the
        // password is filled in again.
        type(screen, R.id.PlEt_Password, "new12345");
        click(screen, R.id.PlTv_SignIn);
        assertEquals(phone, awaitStarted(MainActivity.class).getStringExtra("phone"));
        // The old password must now be refused by a direct server login.
        assertNotEquals(200, passwordLogin(phone, "old12345").getIntValue("code"));
    }

    @Test
    public void newUserSetsAPasswordFromTheMainScreenDialog() throws Exception {
        // an earlier user opened the My tab (which keeps their phone) and logged out
        String earlier = newPhone();
        // Logging the earlier user in and opening the My tab stores their phone in
        // ConstantUtils.getCont_phone, which the wait below checks.
        AppTestSupport.loginWithCode(earlier);
        launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class))
                .findViewById(R.id.xyLlWd).performClick();
        assertTrue(AppTestSupport.idleUntil(() -> earlier.equals(ConstantUtils.getCont_phone)));
        launch(SetUpActivity.class, new Intent()).findViewById(R.id.SuTv_LogOut).performClick();
        // The third dialog button confirms logout, ending the earlier session before the new user
        // logs in.
        ShadowDialog.getLatestDialog().findViewById(R.id.dolTv03).performClick();

        String phone = newPhone();
        AppTestSupport.loginWithCode(phone);
        Intent mainIntent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("newuser", 1).putExtra("phone", phone);
        // newuser 1 in the intent makes the main screen offer a password dialog.
        launch(MainActivity.class, mainIntent);
        Dialog dialog = null;
        // The last SetPasswordDialog among the shown dialogs is kept, since other dialogs may also
        // be showing.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = shown instanceof SetPasswordDialog ? shown : dialog;
        }
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dolTv03).performClick();

        Intent changeIntent = awaitStarted(ChangePasswordActivity.class);
        assertEquals("5", changeIntent.getStringExtra("msg_type"));
        ChangePasswordActivity change = launch(ChangePasswordActivity.class, changeIntent);
        // For example 13912345678 becomes 139****5678: the first three digits and the last four
        // are kept.
        String masked = phone.substring(0, 3) + "****" + phone.substring(7);
        assertTrue(((TextView) change.findViewById(R.id.CPTv_Phone)).getText().toString().endsWith(masked));
        click(change, R.id.CPTv_NextStep);

        Intent codeIntent = awaitStarted(GetVerificationCodeActivity.class);
        GetVerificationCodeActivity codeScreen = launch(GetVerificationCodeActivity.class, codeIntent);
        typeCode(codeScreen, codeIntent.getStringExtra("mCode"));

        // The code screen leads to the same set-password screen that the forgotten flow uses.
        SetPasswordActivity set = launch(SetPasswordActivity.class, awaitStarted(SetPasswordActivity.class));
        type(set, R.id.PsEt_Password01, "first123");
        type(set, R.id.PsEt_Password02, "first123");
        click(set, R.id.PsTv_Determine);
        assertTrue(AppTestSupport.idleUntil(set::isFinishing));

        JSONObject login = passwordLogin(phone, "first123");
        assertEquals(200, login.getIntValue("code"));
        // Once a password is set, the server no longer reports this user as new.
        assertEquals(0, login.getJSONObject("data").getIntValue("newuser"));
    }

    // ------------------------------------------------------------------ rules and failure paths

    @Test
    public void oneKeyFallsBackToTheLoginScreenWhenNoNumberIsAccepted() throws Exception {
        // No number on the device: the token request fails.
        setDeviceNumber(null);
        // With no line number the token request fails and the screen finishes itself.
        OneKeyLoginActivity noNumber = launch(OneKeyLoginActivity.class, null);
        assertTrue(AppTestSupport.idleUntil(noNumber::isFinishing));

        // A number the server does not take as a phone: getmobile fails.
        setDeviceNumber("+86" + newPhone());
        // A number with a +86 prefix is not taken as a phone by getmobile, so the screen also
        // finishes, and no main screen opens in either case.
        OneKeyLoginActivity refused = launch(OneKeyLoginActivity.class, null);
        assertTrue(AppTestSupport.idleUntil(refused::isFinishing));
        assertNull(startedNow(MainActivity.class));
    }

    @Test
    public void passwordLoginFailuresShowTheirWayOut() throws Exception {
        PasswordLoginActivity screen = launch(PasswordLoginActivity.class, null);
        // The go-to-login row is fetched once and checked after each attempt below.
        View toLogin = screen.findViewById(R.id.PlLl_ToLogin);
        // A user who logged in with codes only has no password yet: no "go to login" row.
        String codeOnly = newPhone();
        AppTestSupport.loginWithCode(codeOnly);
        type(screen, R.id.PlEt_phone, codeOnly);
        type(screen, R.id.PlEt_Password, "abc12345");
        click(screen, R.id.PlTv_SignIn);
        assertTrue(AppTestSupport.idleUntil(() -> latestToast() != null && latestToast().contains("未设置密码")));
        // A code-only user gets the no-password toast, and the row stays hidden because the
        // account exists.
        assertEquals(View.GONE, toLogin.getVisibility());

        // Unknown phone: the row shows and leads back to the login screen.
        type(screen, R.id.PlEt_phone, newPhone());
        // The phone changes while the password stays; an unknown number makes the row appear.
        click(screen, R.id.PlTv_SignIn);
        assertTrue(AppTestSupport.idleUntil(() -> toLogin.getVisibility() == View.VISIBLE));
        // The row's button closes this screen, returning to the login screen under it.
        click(screen, R.id.PlTv_ToLogin);
        assertTrue(screen.isFinishing());

        // Too short a password keeps the button off.
        PasswordLoginActivity second = launch(PasswordLoginActivity.class, null);
        type(second, R.id.PlEt_phone, codeOnly);
        // Six characters is below the minimum; the other test shows 7 also fails and 8 is
        // accepted.
        type(second, R.id.PlEt_Password, "abc123");
        assertFalse(second.findViewById(R.id.PlTv_SignIn).isClickable());
    }

    @Test
    public void forgottenPasswordForUnknownPhoneShowsTheGoToLoginRow() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class)
                .putExtra("msg_type", "3").putExtra("msg_phone", newPhone());
        // The forgot screen is opened straight from an intent with an unregistered phone.
        ForgetPasswordActivity forget = launch(ForgetPasswordActivity.class, intent);
        click(forget, R.id.FPTv_NextStep);
        assertTrue(AppTestSupport.idleUntil(() -> forget.findViewById(R.id.PlLl_ToLogin).getVisibility() == View.VISIBLE));
        // The server refuses the unknown phone, so no code screen is started.
        assertNull(startedNow(GetVerificationCodeActivity.class));
    }

    @Test
    public void newPasswordMustMatchAndNotBeDigitsOnly() throws Exception {
        String phone = newPhone();
        userWithPassword(phone, "keep1234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class)
                .putExtra("msg_type", "3").putExtra("mPhone", phone);
        SetPasswordActivity set = launch(SetPasswordActivity.class, intent);

        // Seven characters, even when both entries match, leave the button unclickable.
        type(set, R.id.PsEt_Password01, "abc1234");
        type(set, R.id.PsEt_Password02, "abc1234");
        // The click helper asserts clickability, which is why this check reads isClickable
        // directly.
        assertFalse(set.findViewById(R.id.PsTv_Determine).isClickable());

        type(set, R.id.PsEt_Password01, "abcd1234");
        type(set, R.id.PsEt_Password02, "abcd1235");
        // Eight characters enable the button, and the mismatch is caught on click with a toast.
        click(set, R.id.PsTv_Determine);
        assertEquals("两次输入的密码不同", latestToast());

        // Digits only, at a valid length, breaks the character rule checked by the toast below.
        type(set, R.id.PsEt_Password01, "12345678");
        type(set, R.id.PsEt_Password02, "12345678");
        click(set, R.id.PsTv_Determine);
        assertTrue(latestToast().startsWith("密码必须是8-16位"));
        // The screen stays open after a refused password.
        assertFalse(set.isFinishing());
        // The old password still logging in shows that nothing was sent to the server.
        assertEquals(200, passwordLogin(phone, "keep1234").getIntValue("code"));
    }

    @Test
    public void codeCanBeSentAgainOnlyAfterTheCountdown() throws Exception {
        String phone = newPhone();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetVerificationCodeActivity.class)
                .putExtra("Phone", phone).putExtra("msg_type", "2");
        GetVerificationCodeActivity codeScreen = launch(GetVerificationCodeActivity.class, intent);
        assertTrue(AppTestSupport.idleUntil(() -> !receivedCode(codeScreen).isEmpty()));
        TextView resend = codeScreen.findViewById(R.id.GvcTv_GetVerificationCode);
        // The countdown starts at 60 seconds as soon as the first code arrives.
        assertEquals("60 秒后重新获取验证码", resend.getText().toString());
        Dialog loading = ShadowDialog.getLatestDialog();

        // While counting down a tap sends nothing.
        resend.performClick();
        // A tap during the countdown shows no loading dialog, so no request is sent.
        assertFalse(loading.isShowing());
        // Halfway through, the text still shows a seconds count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(resend.getText().toString().matches("\\d+ 秒后重新获取验证码"));

        // 30 plus 31 seconds passes the 60-second mark, so the text resets.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("重新获取验证码", resend.getText().toString());
        resend.performClick();
        // Now the tap sends a request, shown by the loading dialog.
        assertTrue(loading.isShowing());
        assertTrue(AppTestSupport.idleUntil(() -> !loading.isShowing()));
        // The second reply restarts the countdown at 60 seconds.
        assertEquals("60 秒后重新获取验证码", resend.getText().toString());
        typeCode(codeScreen, receivedCode(codeScreen));
        assertEquals(phone, awaitStarted(MainActivity.class).getStringExtra("phone"));
    }

    // ------------------------------------------------------------------ helpers

    private static String newPhone() {
        // Draws from 0 to 99,999,999 and pads to eight digits, for example 42 becomes 13900000042.
        return "139" + String.format("%08d", RANDOM.nextInt(100_000_000));
    }

    private static void setDeviceNumber(String number) {
        Context app = RuntimeEnvironment.getApplication();
        // The Robolectric shadow sets the line number the app reads; null leaves the device with
        // none.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(number);
    }

    /** Makes a user through the server and gives it a password, as the set-password job does. */
    private static void userWithPassword(String phone, String password) throws Exception {
        JSONObject user = AppTestSupport.loginWithCode(phone);
        JSONObject body = new JSONObject();
        body.put("password", password);
        // The password goes in both password fields, like the two entries on the set screen, and
        // fromtype 1 is sent with it.
        body.put("passwords", password);
        body.put("userId", String.valueOf(user.getIntValue("id")));
        body.put("fromtype", 1);
        assertEquals(200, AppTestSupport.post("login/changePassword", user.getString("token"), body).getIntValue("code"));
        // Clearing the preferences drops the session loginWithCode left behind, so the screens
        // start logged out; clear also removes the agreement flag, so it is put back.
        SPUtils.getInstance().clear();
        SPUtils.getInstance().put("isagree", true);
    }

    private static JSONObject passwordLogin(String phone, String password) throws Exception {
        // A direct server password login, type 2 with an empty code and userId 0, used to check
        // passwords outside the UI.
        return AppTestSupport.post("login/dologin", null, JSON.parseObject(
                "{\"type\":\"2\",\"phone\":\"" + phone + "\",\"password\":\"" + password + "\",\"code\":\"\",\"userId\":\"0\",\"fromtype\":1}"));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks as a user can: only a clickable view; then lets the click's debounce reset. */
    private static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Asserting clickability first makes a disabled button fail the test in place of a click
        // the user could not make.
        assertTrue("clickable", view.isClickable());
        view.performClick();
        // Idling runs the click's queued work and lets the click debounce reset before the next
        // click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void typeCode(GetVerificationCodeActivity activity, String code) {
        ViewGroup codeView = activity.findViewById(R.id.verify_code_view);
        // The first EditText child of the code view takes the whole code at once.
        for (int i = 0; i < codeView.getChildCount(); i++) {
            if (codeView.getChildAt(i) instanceof EditText) {
                ((EditText) codeView.getChildAt(i)).setText(code);
                return;
            }
        }
        throw new AssertionError("no code field");
    }

    /** The code the screen got back from login/sendSms (what the user reads in the SMS). */
    private static String receivedCode(GetVerificationCodeActivity activity) {
        try {
            Field field = GetVerificationCodeActivity.class.getDeclaredField("smsCode");
            field.setAccessible(true);
            Object value = field.get(activity);
            // Before a reply arrives the field is null, which is reported as empty so callers can
            // wait on isEmpty.
            return value == null ? "" : (String) value;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String otherCode(String code) {
        // The first digit goes up by one and wraps 9 to 0, so 4821 becomes 5821 and 9821 becomes
        // 0821; the result always differs from the input.
        return String.valueOf((Integer.parseInt(code.substring(0, 1)) + 1) % 10) + code.substring(1);
    }

    private <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        // Recording each activity lets startedNow look for intents started from any screen of this
        // test.
        launched.add(activity);
        return activity;
    }

    /** The newest start of the given screen from any screen this test launched, if any. */
    private Intent startedNow(Class<?> activityClass) {
        Intent found = null;
        for (Activity activity : launched) {
            Intent intent;
            // Each activity's queue is drained fully, so intents of other screens are consumed
            // too, and the same start is never found twice.
            while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
                // An intent without a component, such as one set up by action only, is skipped; of
                // several matches, the last one seen is kept.
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(activityClass.getName())) {
                    found = intent;
                }
            }
        }
        return found;
    }

    private Intent awaitStarted(Class<?> activityClass) throws InterruptedException {
        Intent[] found = new Intent[1];
        // The one-element array lets the lambda store the match, and once it is set the
        // short-circuit stops any further draining.
        AppTestSupport.idleUntil(() -> found[0] != null || (found[0] = startedNow(activityClass)) != null);
        assertNotNull(activityClass.getSimpleName() + " not started", found[0]);
        return found[0];
    }

    /** Text of the newest toast, from ToastUtil (plain toast) or blankj ToastUtils (custom view). */
    private static String latestToast() {
        // No toast shown yet gives null, which callers test for before comparing.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast with a custom view carries its text in android.R.id.message; otherwise the
        // shadow's recorded text is used.
        if (toast.getView() != null) {
            TextView message = toast.getView().findViewById(android.R.id.message);
            if (message != null) {
                return message.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
