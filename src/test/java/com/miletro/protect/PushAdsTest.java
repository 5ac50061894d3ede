/*
 * Robolectric tests that drive the app through a tapped push notification and through the splash
 * and home-banner ad flows when no ad ever loads. Before the class runs, the app is pointed at the
 * test backend. Before each test, the store is reset and the policy agreement is set. The first
 * test checks that the push alias tracks the session and that a tapped follow request routes by
 * app state and login state. The second test checks that the splash moves on exactly once and that
 * the home banner stays empty.
 */
package com.miletro.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.miletro.protect.app.AppSession;
import com.miletro.protect.app.GlobalApplication;
import com.miletro.protect.dhl.activity.LoginActivity;
import com.miletro.protect.dhl.activity.NewAddFollowMgsActivity;
import com.miletro.protect.dhl.activity.SettingsActivity;
import com.miletro.protect.dhl.fragment.NewMainFragment;
import com.miletro.protect.ui.activity.MainActivity;
import com.miletro.protect.ui.activity.SplashActivity;
import com.miletro.protect.utils.MmkvStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import cn.jpush.android.service.JPushMessageReceiver;

/** The push alias and a tapped notification, and the ad flows that never fill. */
@RunWith(RobolectricTestRunner.class)
public class PushAdsTest {

    /**
     * This runs once, before any test or activity in the class. It sets the backend base URL under
     * GlobalApplication.BASE_URL_PROPERTY.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        // a test run in another sandbox (e.g. native graphics) has its own backend and may have repointed the app
        System.setProperty(GlobalApplication.BASE_URL_PROPERTY, AppTestSupport.backend().baseUrl());
    }

    @Before
    public void setUp() {
        AppTestSupport.freshStore();
        // This has to follow the store reset, or the reset would clear it again.
        MmkvStore.getInstance().putBoolean("agree_policy", true);
    }

    private static String alias() {
        // Returns null when no alias key is stored, and the logout check relies on that.
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE)
                .getString("alias", null);
    }

    /** What the push service hands the app when the user taps a notification. */
    private static void tapNotification(String extras) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to the app itself. The extras JSON carries the "type"
        // the app routes on, and the title is a fixed text.
        app.sendBroadcast(new Intent(JPushMessageReceiver.ACTION).setPackage(app.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_OP, JPushMessageReceiver.OP_NOTIFICATION_OPENED)
                .putExtra(JPushMessageReceiver.EXTRA_TITLE, "新的关注请求")
                .putExtra(JPushMessageReceiver.EXTRA_EXTRAS, extras));
        // Idles so the receiver runs and any started activity is recorded before the caller looks
        // for it.
        AppTestSupport.idle(100);
    }

    @Test
    public void theAliasFollowsTheSessionAndATappedFollowRequestOpensTheRequests() throws Exception {
        long uid = MainScreenTest.login();
        MainActivity main = MainScreenTest.openMainFromSplash();
        // The alias is the user id as text, so uid 42 must give the alias "42".
        assertEquals(String.valueOf(uid), alias());

        // in front: the requests open at once
        tapNotification("{\"type\":\"newFollowFriend\"}");
        assertEquals(NewAddFollowMgsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // in the background: the splash opens, checks the login and routes to the requests
        ActivityManager am = (ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE);
        // With an empty process list, the next tap takes the background path.
        shadowOf(am).setProcesses(Collections.emptyList());
        tapNotification("{\"type\":\"newFollowFriend\"}");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        // The payload's type is copied onto the splash intent as a plain extra, so the splash can
        // route after its login check.
        assertEquals("newFollowFriend", opened.getStringExtra("type"));
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, opened).setup();
        // This gives the splash time for its delay and login check before the next started
        // activity is read.
        AppTestSupport.idle(3000);
        assertEquals(NewAddFollowMgsActivity.class.getName(),
                AppTestSupport.nextStarted(splash.get()).getComponent().getClassName());

        // logging out in the settings deletes the alias
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(3).performClick();
        AppTestSupport.idle(100);
        main.findViewById(R.id.llSettings).performClick();
        SettingsActivity settings = AppTestSupport.open(AppTestSupport.nextStarted(main));
        settings.findViewById(R.id.logout_view).performClick();
        AppTestSupport.idle(100);
        // Confirms the logout dialog that the logout view opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_open).performClick();
        // Logout finishes asynchronously, so this waits for the user to clear before checking the
        // alias.
        AppTestSupport.waitFor(() -> AppSession.getInstance().getUser() == null);
        assertNull(alias());
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted(settings).getComponent().getClassName());

        // logged out, the same tap ends at the login screen
        tapNotification("{\"type\":\"newFollowFriend\"}");
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // With no session left, this splash must route to the login screen instead of the
        // requests.
        SplashActivity splash2 = Robolectric.buildActivity(SplashActivity.class, again).setup().get();
        AppTestSupport.idle(3000);
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted(splash2).getComponent().getClassName());
    }

    @Test
    public void withoutAnAdTheSplashGoesOnOnceAndTheHomeBannerStaysEmpty() throws Exception {
        MainScreenTest.login();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // This covers the failed ad load plus the splash's own wait before checking where it went.
        AppTestSupport.idle(5000);
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.splash_ad_container)).getChildCount());
        Intent next = AppTestSupport.nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A second empty read proves MainActivity was started only once after the failed ad.
        assertNull(AppTestSupport.nextStarted(splash));

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        AppTestSupport.idle(1000);
        NewMainFragment home = MainScreenTest.fragment(main.get(), NewMainFragment.class);
        ViewGroup container = home.getView().findViewById(R.id.frame_layout1);
        // The frame holds exactly one banner view, and that view has no children because the ad
        // never fills.
        assertEquals(1, container.getChildCount());
        assertEquals(0, ((ViewGroup) container.getChildAt(0)).getChildCount());
        main.pause().stop().destroy();
        // Destroying the main screen removes the banner view from its frame.
        assertEquals(0, container.getChildCount());
    }
}
