/*
 * Runs SplashActivity under Robolectric through three start paths: a first start with the policy
 * dialog and consent, a refusal that closes the app, and a later start with consent and a user
 * already stored. Each test starts from the per-test store set up in setUp, so stored consent and
 * session never carry over from another test. The splash works on delays, so each test advances
 * the main looper by fixed amounts between its steps. The screen the splash opens next is then
 * read from the activity's queue of started intents.
 */
package com.miletro.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.miletro.protect.app.AppSession;
import com.miletro.protect.dhl.activity.LoginActivity;
import com.miletro.protect.mvp.model.entity.User;
import com.miletro.protect.ui.activity.MainActivity;
import com.miletro.protect.ui.activity.SplashActivity;
import com.miletro.protect.ui.activity.WebViewActivity;
import com.miletro.protect.ui.dialog.PolicyDialog;
import com.miletro.protect.utils.MmkvStore;
import com.miletro.protect.widget.WebLinkSpan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The launcher screen, the privacy consent and the routing after it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        // This must run before any activity is built, so the consent flag and the user read at
        // start are this test's own.
        AppTestSupport.freshStore();
    }

    @Test
    public void firstStartShowsThePolicyAndAgreeingGoesOnToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Right after setup no dialog exists yet, so the policy dialog is posted with a delay
        // rather than shown during create.
        assertNull(ShadowDialog.getLatestDialog());
        // 500 ms of looper time is enough for the delayed dialog here; if the delay grows past
        // that, getLatestDialog stays null and the instanceof check fails.
        AppTestSupport.idle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PolicyDialog);
        assertTrue(dialog.isShowing());

        // a policy link opens its page over https
        TextView policy = dialog.findViewById(R.id.tvPrivacy);
        ((Spanned) policy.getText()).getSpans(0, policy.length(), WebLinkSpan.class)[0].onClick(policy);
        Intent page = AppTestSupport.nextStarted(splash);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Only the scheme is checked, not the page address.
        assertTrue(page.getStringExtra("web_url").startsWith("https://"));

        dialog.findViewById(R.id.btnAgree).performClick();
        // A longer idle covers the wait between agreeing and routing on.
        AppTestSupport.idle(3000);

        assertTrue(MmkvStore.getInstance().getBoolean("agree_policy", false));
        // the push service is set up on the first start too
        assertNotNull(splash.getSharedPreferences("jpush_stand_in", 0).getString("registration_id", null));
        // freshStore left no user in the session, so agreeing routes to login.
        Intent next = AppTestSupport.nextStarted(splash);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingThePolicyClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.idle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View exit = dialog.findViewById(R.id.btnExit);
        // Reject does not close the app itself; it reveals the exit button, whose view was looked
        // up before this click.
        dialog.findViewById(R.id.btnReject).performClick();
        AppTestSupport.idle(100);
        assertEquals(View.VISIBLE, exit.getVisibility());
        exit.performClick();
        AppTestSupport.idle(100);
        // The flag read with default false proves that refusing never stored consent.
        assertFalse(MmkvStore.getInstance().getBoolean("agree_policy", false));
        assertTrue(splash.isFinishing());
        // A null intent means nothing at all was started, not even the login screen.
        assertNull(AppTestSupport.nextStarted(splash));
    }

    @Test
    public void laterStartWithAStoredUserOpensMain() {
        // Consent and a session user with only an id of 10001 are stored before the splash is
        // built, as a previous start would leave them.
        MmkvStore.getInstance().putBoolean("agree_policy", true);
        User user = new User();
        user.setUserId(10001);
        AppSession.getInstance().setUser(user);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.idle(3000);
        // With consent already stored, the whole 3000 ms passes without any policy dialog.
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = AppTestSupport.nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
