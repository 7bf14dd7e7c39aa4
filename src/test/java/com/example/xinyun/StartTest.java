/*
 * Checks what the launcher LoginActivity does on start, under the application class that
 * Robolectric takes from the manifest. With no stored consent, a dialog is shown and nothing
 * starts until it is answered. Agreeing stores isagree and moves on to OneKeyLoginActivity;
 * declining kills the process without storing anything. When consent is already stored, no dialog
 * appears and OneKeyLoginActivity starts at once.
 */
package com.example.xinyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.example.xinyun.activity.user.LoginActivity;
import com.example.xinyun.activity.user.OneKeyLoginActivity;
import com.example.xinyun.app.MyApplication;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/**
 * The app's start: MyApplication and the launcher LoginActivity as the manifest declares them, and
 * the consent asked on first start.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() {
        // Runs once, before any test of this class.
        AppTestSupport.startServer();
    }

    @Before
    public void firstStart() {
        // blankj's SPUtils keeps its preferences across tests
        SPUtils.getInstance().clear();
    }

    @Test
    public void firstStartAsksConsentAndAgreeingGoesOn() {
        // Confirms that Robolectric created the application class named in the manifest.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        LoginActivity act = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = act.findViewById(R.id.LEt_Phone);
        assertNotNull(phone);

        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // Nothing is started while the consent dialog is still unanswered.
        assertEquals(null, shadowOf(act).getNextStartedActivity());

        // pdlTvTy is the agree button: it closes the dialog, stores the flag and starts one-key
        // login.
        consent.findViewById(R.id.pdlTvTy).performClick();
        assertFalse(consent.isShowing());
        assertTrue(SPUtils.getInstance().getBoolean("isagree", false));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(OneKeyLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void decliningConsentQuits() {
        LoginActivity act = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // pdlTvZbsy declines; ShadowProcess records the kill instead of ending the test run.
        ShadowDialog.getLatestDialog().findViewById(R.id.pdlTvZbsy).performClick();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(SPUtils.getInstance().getBoolean("isagree", false));
        assertEquals(null, shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void laterStartsGoStraightToOneKeyLogin() {
        // Consent stored from an earlier start skips the dialog entirely.
        SPUtils.getInstance().put("isagree", true);
        LoginActivity act = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(null, ShadowDialog.getLatestDialog());
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(OneKeyLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
