/*
 * Exercises MainActivity and its home dashboard against the backend from AppTestSupport. Users are
 * logged in through the app's own Retrofit BizApiService, and readings are uploaded as protobuf
 * DataMessages built with DataProtoConverter. The app is then started from SplashActivity so the
 * home fragment loads those readings from Room and the network. Tests read the dashboard's
 * TextViews, the tab bar, the dialogs and the intents each card starts. Each test begins on a
 * fresh store with the policy flag set. The base URL is pinned once per class through a system
 * property. MeasureTest reuses fragment.
 */
package com.miletro.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miletro.protect.app.AppSession;
import com.miletro.protect.app.GlobalApplication;
import com.miletro.protect.dhl.activity.AiReportListActivity;
import com.miletro.protect.dhl.activity.BloodOxygenActivity;
import com.miletro.protect.dhl.activity.ECGMyMainActivity;
import com.miletro.protect.dhl.activity.SportActivity;
import com.miletro.protect.dhl.dialog.CompleteUserInfoDialog;
import com.miletro.protect.dhl.fragment.FollowFragment;
import com.miletro.protect.dhl.fragment.NewMainFragment;
import com.miletro.protect.dhl.javatoproto.DataProto;
import com.miletro.protect.dhl.javatoproto.DataProtoConverter;
import com.miletro.protect.dhl.room.entity.BloodOxygenInfo;
import com.miletro.protect.dhl.data.SportRate;
import com.miletro.protect.enums.EventEnum;
import com.miletro.protect.mvp.model.entity.HeartRate;
import com.miletro.protect.mvp.model.entity.Sleep;
import com.miletro.protect.mvp.model.entity.SleepItem;
import com.miletro.protect.mvp.model.remote.req.SmsReq;
import com.miletro.protect.mvp.model.remote.resp.LoginResp;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.miletro.protect.mvp.model.sqlite.AppDataRepository;
import com.miletro.protect.ui.activity.HeartActivity;
import com.miletro.protect.ui.activity.MainActivity;
import com.miletro.protect.ui.activity.SleepActivity;
import com.miletro.protect.ui.activity.SplashActivity;
import com.miletro.protect.utils.MmkvStore;


import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;
import event.EventMessage;
import event.RxBus;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The main screen with its tabs, and the home dashboard. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Counts logins in this JVM. With nanoTime it keeps phone numbers apart: the third login with
     * nanoTime % 5000 equal to 1234 gives 3 + 1234 = 1237 and the phone 13700001237.
     */
    private static int phones = 0;

    @BeforeClass
    public static void startBackend() throws Exception {
        // a test run in another sandbox (e.g. native graphics) has its own backend and may have repointed the app
        System.setProperty(GlobalApplication.BASE_URL_PROPERTY, AppTestSupport.backend().baseUrl());
    }

    @Before
    public void setUp() {
        AppTestSupport.freshStore();
        // freshStore drops everything, so the agreed policy flag is written again after it, before
        // any activity opens.
        MmkvStore.getInstance().putBoolean("agree_policy", true);
    }

    static BizApiService api() {
        // The app's own Retrofit service is used, so requests go through the same base URL and
        // client the screens use.
        return GlobalApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(BizApiService.class);
    }

    static final String WATCH = "AA:BB:CC:DD:EE:05";

    static long login() throws Exception {
        return login(AppTestSupport.backend());
    }

    /** Logs a new user in on a backend stand-in and keeps the session as the login screen does, with a bound watch. */
    static long login(BackendServer server) throws Exception {
        String phone = "1370000" + String.format("%04d", ++phones + (int) (System.nanoTime() % 5000));
        // blockingFirst waits until the server has answered the send, so lastCode already holds
        // the code for the login that follows.
        api().doSendVerifyCode(phone).blockingFirst();
        LoginResp resp = api().doLoginOrRegister(new SmsReq(phone, server.lastCode(phone))).blockingFirst();
        // The user, token and default watch are put into AppSession as the login screen leaves
        // them; the splash then finds a logged-in user.
        AppSession.getInstance().setUser(resp.getData().getUser());
        AppSession.getInstance().setToken(resp.getData().getToken());
        AppSession.getInstance().setDefaultDeviceId(WATCH);
        return AppSession.getInstance().getUserId();
    }

    /** The app's start: the splash routes a logged-in user to MainActivity, which opens as the system would. */
    static MainActivity openMainFromSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the clock three seconds on so the splash's delayed routing runs before its started
        // intent is read.
        AppTestSupport.idle(3000);
        Intent next = AppTestSupport.nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return AppTestSupport.open(next);
    }

    static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        // Returns the first attached fragment of the given type, or null when the activity holds
        // none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static void upload(DataProto.DataMessage... messages) {
        // All messages go up in one DataMessages request. blockingFirst waits for the answer, so
        // the data is on the server before the app is opened.
        DataProto.DataMessages all = DataProto.DataMessages.newBuilder().addAllDataMessages(List.of(messages)).build();
        api().doSubmitPB(RequestBody.create(all.toByteArray(), MediaType.parse("application/x-protobuf"))).blockingFirst();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String at(long millis) {
        // Formats in the default time zone, the same one the uploaded readings and the date
        // strings below are built in.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * SpO2 readings go up as device-local times and come back read as China time
     * (DateUtils.parseToMillis), so they are placed at noon, where that shift keeps them on the day.
     */
    private static long noon(String day) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(day + " 12:00:00").getTime();
    }

    private static HeartRate heart(String time, int value) {
        HeartRate hr = new HeartRate();
        hr.setTime(time);
        hr.setValue(value);
        return hr;
    }

    @Test
    public void mainOpensItsTabsAndOffersToCompleteTheProfileOnceAWeek() throws Exception {
        login();
        MainActivity main = openMainFromSplash();
        ViewGroup bar = main.findViewById(R.id.main_tab_bar);
        // The tab bar holds four tabs; the child at index 2 shows FollowFragment and hides the
        // home fragment.
        assertEquals(4, bar.getChildCount());
        NewMainFragment home = fragment(main, NewMainFragment.class);
        assertNotNull(home);
        assertTrue(home.isVisible());

        bar.getChildAt(2).performClick();
        AppTestSupport.idle(100);
        FollowFragment follow = fragment(main, FollowFragment.class);
        assertNotNull(follow);
        assertTrue(follow.isVisible());
        assertFalse(home.isVisible());

        // The complete-profile dialog appears only some time after MainActivity opens, so it is
        // waited for; "later" dismisses it.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CompleteUserInfoDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_later).performClick();
        assertFalse(dialog.isShowing());

        // Resetting the dialogs means getLatestDialog sees only the second MainActivity's dialogs.
        // That second screen, on the same store, must not offer the profile again.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.idle(1500);
        assertFalse(ShadowDialog.getLatestDialog() instanceof CompleteUserInfoDialog);
    }

    @Test
    public void homeCardsShowTheUploadedDataNearestToNowAndTheUnreadReports() throws Exception {
        login();
        String device = WATCH;
        long now = System.currentTimeMillis();
        // The first ten characters of yyyy-MM-dd HH:mm:ss are the date, as in "2024-05-01".
        String today = at(now).substring(0, 10);
        String yesterday = at(now - 24 * 3600_000L).substring(0, 10);
        List<HeartRate> hearts = new ArrayList<>();
        // Two readings for today: 61 just after midnight and 77 a minute ago. The heart card must
        // show 77, the one nearest to now.
        hearts.add(heart(today + " 00:00:10", 61));
        hearts.add(heart(at(now - 60_000L), 77));
        List<BloodOxygenInfo> spo = new ArrayList<>();
        spo.add(new BloodOxygenInfo(0, noon(today), device, 97));
        Sleep sleep = new Sleep();
        sleep.setStartTime(yesterday + " 23:00:00");
        sleep.setEndTime(today + " 06:30:00");
        // Deep 7200 s, light 14400 s and the 1800 s REM segment add up to 23400 s, that is 6 hours
        // 30 minutes. That is what the sleep card shows; the 23:00 to 06:30 window alone would
        // give 7 hours 30 minutes.
        sleep.setDeepSleepTotal(2 * 3600);
        sleep.setLightSleepTotal(4 * 3600);
        SleepItem rem = new SleepItem();
        rem.setSleepStartTime(today + " 03:00:00");
        rem.setSleepLen(1800);
        rem.setSleepType("rem");
        sleep.setSleepData(new ArrayList<>(List.of(rem)));
        List<Sleep> sleeps = new ArrayList<>();
        sleeps.add(sleep);
        List<SportRate> sports = new ArrayList<>();
        // Two minutes of activity: steps 1000 + 1234 = 2234 and calories 40 + 45 = 85, which the
        // step and calorie cards show as sums.
        for (int i = 0; i < 2; i++) {
            SportRate s = new SportRate();
            s.setSportStartTime(today + " 00:0" + i + ":00");
            s.setSportEndTime(today + " 00:0" + i + ":59");
            s.setSportStep(1000 + i * 234);
            s.setSportCalorie(40 + i * 5);
            sports.add(s);
        }
        upload(DataProtoConverter.convertHeartRate(device, hearts),
                DataProtoConverter.convertBloodOxygen(device, spo),
                DataProtoConverter.convertSleep(device, sleeps),
                DataProtoConverter.convertActivity(device, sports));

        MainActivity main = openMainFromSplash();
        View home = fragment(main, NewMainFragment.class).getView();
        // Each card fills asynchronously, so the test waits for its value before asserting the
        // exact text.
        AppTestSupport.waitFor(() -> text(home, R.id.text_view12).startsWith("2234"));
        AppTestSupport.waitFor(() -> text(home, R.id.text_view6).startsWith("77"));
        AppTestSupport.waitFor(() -> text(home, R.id.text_view1).startsWith("97"));
        assertEquals("97%", text(home, R.id.text_view1));
        assertEquals("77次/分", text(home, R.id.text_view6));
        assertEquals("2234 步", text(home, R.id.text_view12));
        assertEquals("85 千卡", text(home, R.id.text_view11));
        AppTestSupport.waitFor(() -> text(home, R.id.text_view10).startsWith("6小时"));
        assertEquals("6小时30分钟", text(home, R.id.text_view10));
        // The unread-report badge is hidden until the reports answer comes; then it is shown with
        // a count of 1.
        AppTestSupport.waitFor(() -> home.findViewById(R.id.text_view8).getVisibility() == View.VISIBLE);
        assertEquals("1", text(home, R.id.text_view8));
        // what came from the network is kept in Room for the next open
        assertEquals(2, AppDataRepository.getInstance().getHeartRates(today + " 00:00:00", today + " 23:59:59").size());

        // each card opens its detail screen
        int[] cards = {R.id.linear_layout2, R.id.linear_layout4, R.id.linear_layout5, R.id.frame_layout2,
                R.id.linear_layout3, R.id.linear_layout1};
        Class<?>[] screens = {BloodOxygenActivity.class, HeartActivity.class, SleepActivity.class,
                AiReportListActivity.class, ECGMyMainActivity.class, SportActivity.class};
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), AppTestSupport.nextStarted(main).getComponent().getClassName());
        }
    }

    @Test
    public void homeShowsRoomBeforeTheNetworkAndReloadsOnMainData() throws Exception {
        login();
        long now = System.currentTimeMillis();
        String today = at(now).substring(0, 10);
        List<HeartRate> cached = new ArrayList<>();
        // Room holds 66 from 30 seconds ago and the server holds 88 from 90 seconds ago. The card
        // keeps 66 both before and after the network load, because it is the newer reading.
        HeartRate local = heart(at(now - 30_000L), 66);
        local.setUserId(AppSession.getInstance().getUserId());
        local.setDeviceId(WATCH);
        cached.add(local);
        AppDataRepository.getInstance().saveHeartRates(cached);
        List<HeartRate> remote = new ArrayList<>();
        remote.add(heart(at(now - 90_000L), 88));
        upload(DataProtoConverter.convertHeartRate(WATCH, remote));

        MainActivity main = openMainFromSplash();
        View home = fragment(main, NewMainFragment.class).getView();
        // The SpO2 text is set on the first render from Room; with no oxygen reading there it
        // reads 0%.
        AppTestSupport.waitFor(() -> !text(home, R.id.text_view1).isEmpty());
        assertEquals("66次/分", text(home, R.id.text_view6));
        assertEquals("0%", text(home, R.id.text_view1));

        SportRate walk = new SportRate();
        walk.setSportStartTime(today + " 00:00:00");
        walk.setSportStep(321);
        walk.setSportCalorie(12);
        upload(DataProtoConverter.convertActivity(WATCH, new ArrayList<>(List.of(walk))));
        // a pull on the refresh layout reaches the fragment's refresh listener
        fragment(main, NewMainFragment.class).onRefresh(home.findViewById(R.id.refresh_layout));
        AppTestSupport.waitFor(() -> text(home, R.id.text_view12).equals("321 步"));

        List<BloodOxygenInfo> spo = new ArrayList<>();
        spo.add(new BloodOxygenInfo(0, noon(today), WATCH, 95));
        upload(DataProtoConverter.convertBloodOxygen(WATCH, spo));
        // The MAINDATA event on RxBus makes the home fragment reload. The new SpO2 shows up while
        // heart rate stays on the newer local 66.
        RxBus.getDefault().post(new EventMessage(EventEnum.MAINDATA));
        AppTestSupport.waitFor(() -> text(home, R.id.text_view1).equals("95%"));
        assertEquals("66次/分", text(home, R.id.text_view6));
    }
}
