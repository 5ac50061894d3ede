/*
 * Drives the health history screens end to end under Robolectric against a test backend. Each test
 * registers a user by SMS code and uploads heart-rate, sleep, blood-oxygen or sport records as one
 * protobuf message. It then starts a screen through its public launcher and waits for the day,
 * week or month page to show the expected averages and ranges. The helpers share static state:
 * phones counts logins and feeds both the phone number and the watch address, and AppSession holds
 * the last user passed to use. Dates are chosen relative to today, so each record lands just
 * inside or just outside the window under test.
 */
package com.miletro.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.miletro.protect.app.AppSession;
import com.miletro.protect.app.GlobalApplication;
import com.miletro.protect.dhl.activity.BloodOxygenActivity;
import com.miletro.protect.dhl.activity.SportActivity;
import com.miletro.protect.dhl.data.SportRate;
import com.miletro.protect.dhl.javatoproto.DataProto;
import com.miletro.protect.dhl.javatoproto.DataProtoConverter;
import com.miletro.protect.dhl.room.entity.BloodOxygenInfo;
import com.miletro.protect.mvp.model.entity.HeartRate;
import com.miletro.protect.mvp.model.entity.Sleep;
import com.miletro.protect.mvp.model.entity.SleepItem;
import com.miletro.protect.mvp.model.entity.User;
import com.miletro.protect.mvp.model.remote.req.SmsReq;
import com.miletro.protect.mvp.model.remote.resp.LoginResp;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.miletro.protect.mvp.model.sqlite.AppDataRepository;
import com.miletro.protect.ui.activity.HeartActivity;
import com.miletro.protect.ui.activity.SleepActivity;
import com.miletro.protect.ui.dialog.AiAnalysisDialog;
import com.miletro.protect.ui.dialog.CalendarSelectorDialog;
import com.miletro.protect.widget.sleep.SleepSegment;
import com.widget.module.calendar.BaseView;
import com.widget.module.calendar.CalendarModel;

import io.noties.markwon.ext.tables.TableRowSpan;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import utils.ComponentFactory;

/** Heart-rate, sleep, blood-oxygen and sport history, opened from the home cards. */
@RunWith(RobolectricTestRunner.class)
public class HealthTest {
    /**
     * Counts logins across all tests of the class. Each login bumps it before building both its
     * phone number and its watch address, so two logins in one test never share either.
     */
    private static int phones;
    /** The watch of the user logged in last: each user has their own. */
    private static String watch;

    /**
     * What one login leaves behind: enough to restore that user's session later through use.
     */
    private static final class Login {
        User user;
        String token;
        String watch;
    }

    /**
     * Starts the shared test backend once for the whole class; login reads verification codes back
     * from it.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppTestSupport.backend();
    }

    @Before
    public void setUp() {
        // Every test begins with an empty local store, so repository assertions only see rows
        // written by that test.
        AppTestSupport.freshStore();
        // as the first screen's set-up does, so the launchers can start activities
        ComponentFactory.create(RuntimeEnvironment.getApplication());
    }

    /**
     * The pages of a screen load more than a test waits for; an answer still on its way would reach
     * the main looper of the next test, before that test's app exists.
     */
    @After
    public void letTheLastAnswersArrive() {
        // The condition only turns true once 300 ms of wall-clock time have passed, so waitFor
        // keeps the test alive for that long.
        long end = System.currentTimeMillis() + 300;
        AppTestSupport.waitFor(() -> System.currentTimeMillis() > end);
    }

    // ---- session, upload and screens ----

    private static BizApiService api() {
        // Fetches the service from the application's component on each call rather than caching
        // it, so it always belongs to the current test's application.
        return GlobalApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(BizApiService.class);
    }

    /** Registers a new user by SMS code and keeps the session as the login screen does. */
    private static Login login() throws Exception {
        // The number is "139" plus eight digits: the microsecond clock plus the incremented
        // counter, modulo 100,000,000 and zero-padded. A remainder of 42 gives "13900000042". This
        // makes a number already registered on the backend unlikely.
        String phone = String.format("139%08d", (System.nanoTime() / 1000 + ++phones) % 100_000_000L);
        api().doSendVerifyCode(phone).blockingFirst();
        // The code comes straight from the test backend's record of what it sent to this number;
        // the same call registers the number when it is new.
        LoginResp resp = api().doLoginOrRegister(new SmsReq(phone, AppTestSupport.backend().lastCode(phone))).blockingFirst();
        Login login = new Login();
        // The last two address bytes are the counter in hex. For example, phones = 300 gives
        // 300/256 = 1 and 300%256 = 44, so the address is "AA:BB:CC:DD:01:2C".
        login.watch = String.format("AA:BB:CC:DD:%02X:%02X", phones / 256 % 256, phones % 256);
        // Tests upload to this static field, so after a second login their uploads go to the
        // second user's watch.
        watch = login.watch;
        login.user = resp.getData().getUser();
        login.token = resp.getData().getToken();
        use(login);
        return login;
    }

    /**
     * Switches user, token and default device together, so the screens and requests that follow
     * act as this user.
     */
    private static void use(Login login) {
        AppSession.getInstance().setUser(login.user);
        AppSession.getInstance().setToken(login.token);
        AppSession.getInstance().setDefaultDeviceId(login.watch);
    }

    /** viewer follows owner and owner accepts; the session stays with viewer. */
    private static void befriend(Login owner, Login viewer) {
        // The session is switched before each call: the follow is sent as the viewer and the
        // acceptance as the owner with "1". Ending on the viewer means screens opened afterwards
        // look at the owner from the viewer's side.
        use(viewer);
        api().doFriendFollow(String.valueOf(owner.user.getId()), null).blockingFirst();
        use(owner);
        api().doFollowFriend(String.valueOf(viewer.user.getId()), "1").blockingFirst();
        use(viewer);
    }

    /** One protobuf POST /data/pb, as the watch sync sends it. */
    private static void upload(DataProto.DataMessage... messages) {
        // All messages travel in one DataMessages container with the protobuf media type.
        // blockingFirst waits for the server's answer, so the data is stored before any screen
        // opens.
        DataProto.DataMessages all = DataProto.DataMessages.newBuilder().addAllDataMessages(List.of(messages)).build();
        api().doSubmitPB(RequestBody.create(all.toByteArray(), MediaType.parse("application/x-protobuf"))).blockingFirst();
    }

    /** Opens the screen that a launcher (e.g. the home card's click) started. */
    private static FragmentActivity openStarted() throws Exception {
        // Robolectric records started intents instead of launching them. This takes the oldest one
        // not yet consumed, which is the one from the launcher called just before.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return AppTestSupport.open(intent);
    }

    private static View page(FragmentActivity activity, int index) {
        // Pages are tagged "f" plus their index: 0 for day, 1 for week, 2 for month. The result
        // stays null until that fragment exists and has created its view, which is why callers
        // poll through await.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("f" + index);
        return f == null ? null : f.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until the page's text view shows what the predicate wants, then returns that text. */
    private static String await(FragmentActivity activity, int index, int id, Predicate<String> ok) {
        // The page is looked up again on every poll because its fragment may appear only while
        // waiting. The empty check skips the moment before binding, and the predicate skips
        // placeholder values such as a leading "0" shown before the server answers.
        AppTestSupport.waitFor(() -> page(activity, index) != null && !text(page(activity, index), id).isEmpty()
                && ok.test(text(page(activity, index), id)));
        return text(page(activity, index), id);
    }

    /**
     * A LocalDate prints as yyyy-MM-dd, so this yields the yyyy-MM-dd HH:mm:ss form that millis
     * parses.
     */
    private static String day(LocalDate d, String hms) {
        return d + " " + hms;
    }

    private static HeartRate heart(String time, int value) {
        HeartRate hr = new HeartRate();
        hr.setTime(time);
        hr.setValue(value);
        return hr;
    }

    private static long millis(String time) throws Exception {
        // Parses in the JVM's default time zone, so the epoch value matches the local wall-clock
        // time written in the test.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
    }

    /** A night with its stage periods in order, lengths in seconds: deep, light, REM, wake. */
    private static Sleep night(String start, int deep, int light, int rem, int wake) throws Exception {
        Sleep s = new Sleep();
        s.setStartTime(start);
        s.setDeepSleepTotal(deep);
        s.setLightSleepTotal(light);
        s.setRapidEyeMovementTotal(rem);
        s.setWakeDuration(wake);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        long t = millis(start);
        List<SleepItem> items = new ArrayList<>();
        String[] types = {"deep", "light", "rem", "wake"};
        int[] lens = {deep, light, rem, wake};
        // Stages are laid end to end, each starting where the previous one ended. A night at
        // 23:00:00 with 7200, 14400, 3600 and 1800 gives deep at 23:00, light at 01:00, REM at
        // 05:00, wake at 06:00 and an end at 06:30.
        for (int i = 0; i < 4; i++) {
            SleepItem item = new SleepItem();
            item.setSleepType(types[i]);
            item.setSleepStartTime(f.format(new Date(t)));
            item.setSleepLen(lens[i]);
            items.add(item);
            t += lens[i] * 1000L;
        }
        // The end is the start plus all four lengths, so the night's span equals the sum of its
        // stage totals.
        s.setEndTime(f.format(new Date(t)));
        s.setSleepData(items);
        return s;
    }

    private static SportRate sport(String start, int steps, int metres, int kcal) throws Exception {
        SportRate r = new SportRate();
        r.setSportStartTime(start);
        // Each session lasts 30 minutes (1,800,000 ms), so it stays on the day it starts unless it
        // begins after 23:30.
        r.setSportEndTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis(start) + 1_800_000)));
        r.setSportStep(steps);
        r.setSportDistance(metres);
        r.setSportCalorie(kcal);
        return r;
    }

    /** Two days of this week (Mon–Sun) other than today, so the day page caches none of their data. */
    private static LocalDate[] weekDays() {
        // Monday of the current week, which is today itself when today is a Monday.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        List<LocalDate> days = new ArrayList<>();
        // Only one of the seven days is today, so two days are always found. On a Monday they are
        // Tuesday and Wednesday; on a Wednesday, Monday and Tuesday.
        for (int i = 0; i < 7 && days.size() < 2; i++) {
            if (!monday.plusDays(i).equals(LocalDate.now())) {
                days.add(monday.plusDays(i));
            }
        }
        return days.toArray(new LocalDate[0]);
    }

    /** The cells of each markdown table row that Markwon drew, joined by '|'. */
    private static List<String> tableRows(Spanned text) throws Exception {
        List<String> rows = new ArrayList<>();
        // The row span keeps its cells in a private field named "cells", read by reflection from
        // the Markwon tables extension.
        Field cells = TableRowSpan.class.getDeclaredField("cells");
        cells.setAccessible(true);
        for (TableRowSpan span : text.getSpans(0, text.length(), TableRowSpan.class)) {
            StringBuilder row = new StringBuilder();
            for (Object cell : (List<?>) cells.get(span)) {
                // A separator goes before every cell but the first, so cells "a" and "b" become
                // "a|b".
                row.append(row.length() > 0 ? "|" : "").append(((TableRowSpan.Cell) cell).text());
            }
            rows.add(row.toString());
        }
        return rows;
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a day on the month grid of the calendar in the dialog, going back a month if it is not shown. */
    @SuppressWarnings("unchecked")
    private static void tapDay(Dialog dialog, LocalDate date) throws Exception {
        // The last BaseView child of the calendar is taken as the month grid that receives the
        // tap.
        ViewGroup calendar = dialog.findViewById(R.id.calendarView);
        BaseView grid = null;
        for (int i = 0; i < calendar.getChildCount(); i++) {
            if (calendar.getChildAt(i) instanceof BaseView) {
                grid = (BaseView) calendar.getChildAt(i);
            }
        }
        // The position of a day in mItems is treated as its cell position, seven cells to a row.
        Field items = BaseView.class.getDeclaredField("mItems");
        items.setAccessible(true);
        List<CalendarModel> days = null;
        int index = -1;
        // The first pass searches the month on show. If the date is absent, the second pass steps
        // back one month with the previous arrow and searches again, so dates more than one month
        // back cannot be reached.
        for (int tries = 0; tries < 2 && index < 0; tries++) {
            if (tries > 0) {
                dialog.findViewById(R.id.iv_previous).performClick();
            }
            days = (List<CalendarModel>) items.get(grid);
            for (int i = 0; i < days.size(); i++) {
                CalendarModel m = days.get(i);
                if (m.getYear() == date.getYear() && m.getMonth() == date.getMonthValue() && m.getDay() == date.getDayOfMonth()) {
                    index = i;
                }
            }
        }
        assertTrue("day on the grid", index >= 0);
        // The grid is laid out 700 px wide, which gives each of the seven columns 100 px; its
        // height is left to the view.
        grid.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 700, grid.getMeasuredHeight());
        // The row count is the item count rounded up to whole weeks. For example, 42 items give 6
        // rows, so a 600 px grid has 100 px rows.
        float cellH = grid.getMeasuredHeight() / (float) ((days.size() + 6) / 7);
        // The touch lands on the cell's centre. Index 10 sits in column 3, row 1, so x = 350 and y
        // = 1.5 cell heights.
        float x = (index % 7 + 0.5f) * 100;
        float y = (index / 7 + 0.5f) * cellH;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a tap on that day.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    // ---- heart rate ----

    @Test
    public void heartDayShowsRangeAndAverageFromTheServerAndStoresThem() throws Exception {
        Login me = login();
        LocalDate today = LocalDate.now();
        // Only today's three readings count: 60, 90 and 75 average 75 and span 60 to 90.
        // Yesterday's 150 at 23:00 tests the day's lower edge.
        upload(DataProtoConverter.convertHeartRate(watch, List.of(heart(day(today, "01:00:00"), 60),
                heart(day(today, "02:00:00"), 90), heart(day(today, "03:00:00"), 75),
                heart(day(today.minusDays(1), "23:00:00"), 150))));

        HeartActivity.launchSelf(RuntimeEnvironment.getApplication(), String.valueOf(me.user.getId()));
        FragmentActivity activity = openStarted();

        assertEquals("75次/分\n平均心率", await(activity, 0, R.id.valueText, t -> t.startsWith("75")));
        assertTrue("the day page has a height", page(activity, 0).getHeight() > 0);
        assertEquals("60~90次/分\n心率范围", text(page(activity, 0), R.id.unitText));
        // The measure button shows because the screen belongs to the logged-in user.
        assertEquals(View.VISIBLE, page(activity, 0).findViewById(R.id.action_button).getVisibility());
        // Opening one's own day also stores its readings locally: three rows for today, without
        // yesterday's.
        assertEquals(3, AppDataRepository.getInstance().getHeartRates(day(today, "00:00:00"), day(today, "23:59:59")).size());
    }

    @Test
    public void heartDayPickerReloadsTheChosenDay() throws Exception {
        Login me = login();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        upload(DataProtoConverter.convertHeartRate(watch, List.of(heart(day(yesterday, "08:00:00"), 50),
                heart(day(yesterday, "09:00:00"), 70))));
        HeartActivity.launchSelf(RuntimeEnvironment.getApplication(), String.valueOf(me.user.getId()));
        FragmentActivity activity = openStarted();
        // There are no readings today, so the day page first settles on a zero average.
        assertEquals("0次/分\n平均心率", await(activity, 0, R.id.valueText, t -> t.startsWith("0")));

        // Tapping the title opens the calendar picker dialog.
        page(activity, 0).findViewById(R.id.titleText).performClick();
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof CalendarSelectorDialog);
        tapDay(dialog, yesterday);
        // The tap gets 400 ms to be handled before the test waits for the reloaded values.
        AppTestSupport.idle(400);

        // Yesterday's 50 and 70 average 60 and span 50 to 70. The title switches to the chosen
        // date, and the picker closes itself.
        assertEquals("60次/分\n平均心率", await(activity, 0, R.id.valueText, t -> t.startsWith("60")));
        assertEquals("50~70次/分\n心率范围", text(page(activity, 0), R.id.unitText));
        assertEquals(yesterday.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")), text(page(activity, 0), R.id.titleText));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void heartWeekAveragesTheDailyAveragesFromMondayToSunday() throws Exception {
        Login me = login();
        LocalDate[] week = weekDays();
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        // The mean of the three readings would be 80, so the expected 85 shows that each day is
        // reduced to its average first. The 40 at Sunday 23:59 and the 200 at next Monday 00:00:01
        // sit one minute and one second outside the week.
        upload(DataProtoConverter.convertHeartRate(watch, List.of(heart(day(week[0], "08:00:00"), 60),
                heart(day(week[0], "09:00:00"), 80), heart(day(week[1], "10:00:00"), 100),
                heart(day(monday.minusDays(1), "23:59:00"), 40), heart(day(monday.plusDays(7), "00:00:01"), 200))));
        HeartActivity.launchSelf(RuntimeEnvironment.getApplication(), String.valueOf(me.user.getId()));
        FragmentActivity activity = openStarted();

        // The week button brings up page 1.
        activity.findViewById(R.id.radio_week).performClick();
        // days 70 and 100 average to 85; Sunday before and Monday after stay out
        assertEquals("85次/分\n平均心率", await(activity, 1, R.id.valueText, t -> !t.startsWith("0")));
        assertEquals("60~100次/分\n心率范围", text(page(activity, 1), R.id.unitText));
        assertEquals("本周概览", text(page(activity, 1), R.id.hintText));
    }

    @Test
    public void heartMonthPickerReloadsThePreviousMonthByDay() throws Exception {
        Login me = login();
        LocalDate first = LocalDate.now().withDayOfMonth(1).minusMonths(1);
        // The mean of the three readings would be 75, so the expected 80 again shows that days are
        // averaged first.
        upload(DataProtoConverter.convertHeartRate(watch, List.of(heart(day(first, "08:00:00"), 60),
                heart(day(first, "20:00:00"), 70), heart(day(first.plusDays(9), "10:00:00"), 95),
                heart(day(first.minusDays(1), "10:00:00"), 150))));
        HeartActivity.launchSelf(RuntimeEnvironment.getApplication(), String.valueOf(me.user.getId()));
        FragmentActivity activity = openStarted();
        activity.findViewById(R.id.radio_month).performClick();
        await(activity, 2, R.id.hintText, t -> t.equals("本月概览"));

        // The picker opens on the current month. Its previous arrow alone selects the month
        // before, with no day tapped.
        page(activity, 2).findViewById(R.id.titleText).performClick();
        latestDialog().findViewById(R.id.iv_previous).performClick();
        AppTestSupport.idle(400);

        // the 1st averages 65 and the 10th 95; the last day of the month before stays out
        assertEquals("80次/分\n平均心率", await(activity, 2, R.id.valueText, t -> !t.startsWith("0")));
        assertEquals("60~95次/分\n心率范围", text(page(activity, 2), R.id.unitText));
        assertEquals(first.format(DateTimeFormatter.ofPattern("MM月")), text(page(activity, 2), R.id.titleText));
    }

    @Test
    public void heartAiAnalysisPostsTheRangeAndRendersTheMarkdown() throws Exception {
        Login me = login();
        LocalDate today = LocalDate.now();
        // Today's 64 and 66 average 65. Yesterday's 120 must stay out of both the average and the
        // range sent for analysis.
        upload(DataProtoConverter.convertHeartRate(watch, List.of(heart(day(today, "01:00:00"), 64),
                heart(day(today, "02:00:00"), 66), heart(day(today.minusDays(1), "12:00:00"), 120))));
        HeartActivity.launchSelf(RuntimeEnvironment.getApplication(), String.valueOf(me.user.getId()));
        FragmentActivity activity = openStarted();
        await(activity, 0, R.id.valueText, t -> t.startsWith("65"));

        // The icon on the day page opens the analysis dialog for the range on screen.
        page(activity, 0).findViewById(R.id.imageView).performClick();
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof AiAnalysisDialog);
        TextView answer = dialog.findViewById(R.id.tv_analysis);
        AppTestSupport.waitFor(() -> answer.getVisibility() == View.VISIBLE && answer.getText().length() > 0);
        String shown = answer.getText().toString();
        // The answer has to name the whole of today, from 00:00:00 to 23:59:59, as its time range.
        assertTrue(shown, shown.contains("时间范围：" + day(today, "00:00:00") + " 至 " + day(today, "23:59:59")));
        // Rendered markdown leaves no raw heading marks or table separator rows in the text.
        assertFalse(shown, shown.contains("##") || shown.contains("| ---"));
        List<String> rows = tableRows((Spanned) answer.getText());
        assertTrue(rows.toString(), rows.contains("平均心率|65 次/分") && rows.contains("最低 / 最高|64 / 66 次/分"));
        // The loading animation is hidden once the answer is shown.
        assertEquals(View.GONE, dialog.findViewById(R.id.lottie_animation).getVisibility());
    }

    @Test
    public void friendsHeartIsQueriedByTheirIdWithoutMeasureAndNotStored() throws Exception {
        Login friend = login();
        LocalDate today = LocalDate.now();
        // The friend's readings sit under a device address unlike any session watch, so the screen
        // can only find them by the friend's user id.
        upload(DataProtoConverter.convertHeartRate("FF:FF:FF:FF:FF:02", List.of(heart(day(today, "01:00:00"), 55),
                heart(day(today, "02:00:00"), 65))));
        Login me = login();
        befriend(friend, me);

        // The friend's screen opens through launch with false, whereas one's own opens through
        // launchSelf.
        HeartActivity.launch(RuntimeEnvironment.getApplication(), String.valueOf(friend.user.getId()), false);
        FragmentActivity activity = openStarted();

        // 55 and 65 average 60. The measure button is hidden, and none of the friend's readings
        // reach the local store.
        assertEquals("60次/分\n平均心率", await(activity, 0, R.id.valueText, t -> t.startsWith("60")));
        assertEquals(View.GONE, page(activity, 0).findViewById(R.id.action_button).getVisibility());
        assertTrue(AppDataRepository.getInstance().getHeartRates(day(today, "00:00:00"), day(today, "23:59:59")).isEmpty());
    }

    // ---- sleep ----

    @Test
    public void sleepDayShowsTheNightFromNoonToNoonAndPickerReloads() throws Exception {
        Login me = login();
        LocalDate today = LocalDate.now();
        // Windows run from noon to noon. The night starting yesterday at 23:00 ends this morning,
        // inside the window ending today at noon. The one starting yesterday at 09:00 belongs to
        // the window ending yesterday at noon.
        upload(DataProtoConverter.convertSleep(watch, List.of(
                night(day(today.minusDays(1), "23:00:00"), 7200, 14400, 3600, 1800),
                night(day(today.minusDays(1), "09:00:00"), 3600, 3600, 600, 600))));

        SleepActivity.start(RuntimeEnvironment.getApplication(), String.valueOf(me.user.getId()));
        FragmentActivity activity = openStarted();

        // Stage seconds appear as hours and minutes: 7200 is 2h0m, 14400 is 4h0m, 3600 is 1h0m and
        // 1800 is 30m, with the hour omitted when it is zero.
        assertEquals("深睡时长： 2时0分", await(activity, 0, R.id.tv_sleep_longtime, t -> t.contains("时")));
        assertTrue("the day page has a height", page(activity, 0).getHeight() > 0);
        assertEquals("浅睡时长： 4时0分", text(page(activity, 0), R.id.tv_sleep_short_time));
        assertEquals("快速动眼： 1时0分", text(page(activity, 0), R.id.tv_sleep_rem));
        assertEquals("清醒时长： 30分", text(page(activity, 0), R.id.tv_sleep_awake));
        // Both nights are stored locally, across the two noon-to-noon windows.
        assertEquals(2, AppDataRepository.getInstance().getSleeps(day(today.minusDays(2), "12:00:00"), day(today, "12:00:00")).size());

        // picking yesterday shows the sleep from the day before yesterday noon to yesterday noon
        page(activity, 0).findViewById(R.id.tv_range_time).performClick();
        tapDay(latestDialog(), today.minusDays(1));
        AppTestSupport.idle(400);
        // The earlier night shows after the pick: deep 3600 s is 1h0m and REM 600 s is 10m.
        assertEquals("深睡时长： 1时0分", await(activity, 0, R.id.tv_sleep_longtime, t -> t.contains("1时0分")));
        assertEquals("快速动眼： 10分", text(page(activity, 0), R.id.tv_sleep_rem));
        assertEquals(today.minusDays(1).format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")), text(page(activity, 0), R.id.tv_range_time));
    }

    @Test
    public void sleepWeekAveragesTheNightsOfMondayToSundayWithPickerPopupAndAi() throws Exception {
        Login me = login();
        // Monday of last week. The current week has no nights, so its page shows 0 until the
        // picker moves to last week.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(1);
        // last week: Sunday 23:00 counts for Monday, Tuesday 22:00 for Wednesday; Sunday 11:00 is the week before
        upload(DataProtoConverter.convertSleep(watch, List.of(
                night(day(monday.minusDays(1), "23:00:00"), 7200, 14400, 3600, 1800),
                night(day(monday.plusDays(1), "22:00:00"), 3600, 7200, 1800, 600),
                night(day(monday.minusDays(1), "11:00:00"), 36000, 36000, 0, 0))));

        SleepActivity.start(RuntimeEnvironment.getApplication(), String.valueOf(me.user.getId()));
        FragmentActivity activity = openStarted();
        activity.findViewById(R.id.radioWeek).performClick();
        assertEquals("0分", await(activity, 1, R.id.tv_avg_deep_time, t -> !t.isEmpty()));
        page(activity, 1).findViewById(R.id.tv_range_time).performClick();
        // Tapping last week's Wednesday selects that whole week.
        tapDay(latestDialog(), monday.plusDays(2));
        AppTestSupport.idle(400);

        // Two nights count. Deep averages (7200+3600)/2 = 5400 s, or 1h30m. Light averages
        // (14400+7200)/2 = 10800 s, shown as 3.00 hours.
        assertEquals("1时30分", await(activity, 1, R.id.tv_avg_deep_time, t -> t.contains("时")));
        assertEquals("3.00", text(page(activity, 1), R.id.tv_avg_light_time));

        // a tap on Monday's bar shows that night's stages
        View week = page(activity, 1);
        View chart = week.findViewById(R.id.sleepBarChartView);
        chart.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 1000, 600);
        // Touch-downs scan left to right in 2 px steps, 2 px above the bottom edge, until the
        // stage popup appears; the first bar hit is Monday's.
        for (int x = 0; x < 1000 && week.findViewById(R.id.ll_sleep_pop).getVisibility() != View.VISIBLE; x += 2) {
            long now = SystemClock.uptimeMillis();
            chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 598, 0));
        }
        // The popup shows that night's stages in hours: 7200, 14400, 1800 and 3600 seconds.
        assertEquals("深睡  2.00小时", text(week, R.id.tv_deepSleep));
        assertEquals("浅睡  4.00小时", text(week, R.id.tv_lightSleep));
        assertEquals("清醒  0.50小时", text(week, R.id.tv_awakeSleep));
        assertEquals("快速眼动期 1.00小时", text(week, R.id.tv_remSleep));
        // and every bar ends inside the chart
        float[] lowest = {0};
        // This canvas draws nothing and only records path bounds, keeping the lowest bottom edge
        // of any path in lowest.
        chart.draw(new Canvas(Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);
                lowest[0] = Math.max(lowest[0], bounds.bottom);
            }
        });
        // A bottom between 500 and 600 px means the bars reach near the base without passing the
        // 600 px view.
        assertTrue(String.valueOf(lowest[0]), lowest[0] > 500 && lowest[0] <= 600);

        // the AI analysis asks for the week on screen
        week.findViewById(R.id.btn_ai_analyze).performClick();
        TextView answer = latestDialog().findViewById(R.id.tv_analysis);
        AppTestSupport.waitFor(() -> answer.getVisibility() == View.VISIBLE);
        assertTrue(answer.getText().toString(), answer.getText().toString().contains(
                "时间范围：" + day(monday, "00:00:00") + " 至 " + day(monday.plusDays(6), "23:59:59")));
    }

    @Test
    public void sleepMonthPickerAveragesOverTheDaysWithSleep() throws Exception {
        Login me = login();
        // two months back, out of the day page's 31 days: nights ending on the 1st and the 3rd; the
        // one starting before noon of the month before's last day stays out
        LocalDate first = LocalDate.now().withDayOfMonth(1).minusMonths(2);
        // The two counted nights average to deep (5400+1800)/2 = 3600 s, or 1h0m, and light
        // (10800+3600)/2 = 7200 s, or 2.00 hours. Dividing by the 2 days with sleep, not by the
        // days in the month, gives these numbers.
        upload(DataProtoConverter.convertSleep(watch, List.of(
                night(day(first.minusDays(1), "23:00:00"), 5400, 10800, 3600, 1800),
                night(day(first.plusDays(1), "23:00:00"), 1800, 3600, 1800, 600),
                night(day(first.minusDays(1), "10:00:00"), 36000, 36000, 0, 0))));

        SleepActivity.start(RuntimeEnvironment.getApplication(), String.valueOf(me.user.getId()));
        FragmentActivity activity = openStarted();
        activity.findViewById(R.id.radioMonth).performClick();
        // Each pass opens the picker, steps back one month and waits for the title to name that
        // month. The first pass lands on last month and the second on the month of first.
        for (int back = 1; back <= 2; back++) {
            String month = first.plusMonths(2 - back).format(DateTimeFormatter.ofPattern("MM月"));
            await(activity, 2, R.id.tv_range_time, t -> !t.isEmpty());
            page(activity, 2).findViewById(R.id.tv_range_time).performClick();
            latestDialog().findViewById(R.id.iv_previous).performClick();
            AppTestSupport.idle(400);
            await(activity, 2, R.id.tv_range_time, month::equals);
        }

        assertEquals("1时0分", await(activity, 2, R.id.tv_avg_deep_time, t -> t.contains("时")));
        assertEquals("2.00", text(page(activity, 2), R.id.tv_avg_light_time));

        page(activity, 2).findViewById(R.id.btn_ai_analyze).performClick();
        TextView answer = latestDialog().findViewById(R.id.tv_analysis);
        AppTestSupport.waitFor(() -> answer.getVisibility() == View.VISIBLE);
        // The analysis range covers the chosen month from its first day to its last day.
        assertTrue(answer.getText().toString(), answer.getText().toString().contains("时间范围：" + day(first, "00:00:00")
                + " 至 " + day(first.plusMonths(1).minusDays(1), "23:59:59")));
    }

    @Test
    public void friendsSleepShowsOnlyTheirNightInTheWindow() throws Exception {
        Login friend = login();
        LocalDate today = LocalDate.now();
        // Only the night starting yesterday at 23:00 falls in today's window; the one starting
        // three days back is outside it.
        upload(DataProtoConverter.convertSleep("FF:FF:FF:FF:FF:02", List.of(
                night(day(today.minusDays(1), "23:00:00"), 5400, 10800, 1800, 900),
                night(day(today.minusDays(3), "23:00:00"), 7200, 7200, 7200, 7200))));
        Login me = login();
        befriend(friend, me);

        SleepActivity.start(RuntimeEnvironment.getApplication(), String.valueOf(friend.user.getId()));
        FragmentActivity activity = openStarted();

        // 5400 s deep is 1h30m, 10800 s light is 3h0m and 900 s wake is 15m. None of it is stored
        // locally.
        assertEquals("深睡时长： 1时30分", await(activity, 0, R.id.tv_sleep_longtime, t -> t.contains("时")));
        assertEquals("浅睡时长： 3时0分", text(page(activity, 0), R.id.tv_sleep_short_time));
        assertEquals("清醒时长： 15分", text(page(activity, 0), R.id.tv_sleep_awake));
        assertTrue(AppDataRepository.getInstance().getSleeps(day(today.minusDays(5), "12:00:00"), day(today, "12:00:00")).isEmpty());
    }

    @Test
    public void nightSyncedFromRoomReachesAFriendWithItsStages() throws Exception {
        Login owner = login();
        LocalDate today = LocalDate.now();
        // the watch sync keeps the night unsynced in Room, then sends all unsynced nights in one upload
        Sleep kept = night(day(today.minusDays(1), "23:00:00"), 7200, 3600, 1800, 600);
        // The user and device are set so that getUnsyncedSleeps finds this night for the owner's
        // watch.
        kept.setUserId(owner.user.getId());
        kept.setDeviceId(owner.watch);
        AppDataRepository.getInstance().saveSleeps(List.of(kept));
        upload(DataProtoConverter.convertSleep(owner.watch, AppDataRepository.getInstance().getUnsyncedSleeps(owner.watch)));
        Login me = login();
        befriend(owner, me);

        SleepActivity.start(RuntimeEnvironment.getApplication(), String.valueOf(owner.user.getId()));
        FragmentActivity activity = openStarted();

        // The wait lasts until REM leaves zero: 1800 s is 30m.
        assertEquals("快速动眼： 30分", await(activity, 0, R.id.tv_sleep_rem, t -> !t.endsWith(" 0分")));
        View hypnogram = page(activity, 0).findViewById(R.id.sleep_status_view);
        // The hypnogram keeps deep stages in a private list. The single 7200 s deep stage must
        // come back as one 120-minute segment, so stage items survive the sync and the friend
        // query.
        Field deep = hypnogram.getClass().getDeclaredField("deepSleepSegments");
        deep.setAccessible(true);
        List<?> segments = (List<?>) deep.get(hypnogram);
        assertEquals(1, segments.size());
        assertEquals(120, ((SleepSegment) segments.get(0)).durationMinutes);
    }

    // ---- blood oxygen and sport ----

    @Test
    public void bloodOxygenDayShowsRangeAndAverage() throws Exception {
        Login me = login();
        LocalDate today = LocalDate.now();
        // the app reads downloaded SpO2 times as Beijing time: midday readings stay on their day in UTC-4 to UTC+8
        upload(DataProtoConverter.convertBloodOxygen(watch, List.of(
                new BloodOxygenInfo(me.user.getId(), millis(day(today, "12:00:00")), watch, 95),
                new BloodOxygenInfo(me.user.getId(), millis(day(today, "13:00:00")), watch, 99),
                new BloodOxygenInfo(me.user.getId(), millis(day(today.minusDays(1), "23:00:00")), watch, 80))));

        // 95 and 99 average 97. Yesterday's 80 at 23:00 stays out.
        BloodOxygenActivity.startActivity(RuntimeEnvironment.getApplication(), String.valueOf(me.user.getId()));
        FragmentActivity activity = openStarted();

        assertEquals("97%\n平均血氧", await(activity, 0, R.id.valueText, t -> t.startsWith("97")));
        assertEquals("95~99%\n血氧范围", text(page(activity, 0), R.id.unitText));
        // The measure button shows on one's own screen.
        assertEquals(View.VISIBLE, page(activity, 0).findViewById(R.id.actionButton).getVisibility());
    }

    @Test
    public void bloodOxygenWeekPickerReloadsTheChosenWeek() throws Exception {
        Login me = login();
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        // Monday minus six days is Tuesday of last week. The current week holds only this Monday's
        // 80, which the week page shows first.
        LocalDate lastTuesday = monday.minusDays(6);
        upload(DataProtoConverter.convertBloodOxygen(watch, List.of(
                new BloodOxygenInfo(me.user.getId(), millis(day(lastTuesday, "12:00:00")), watch, 90),
                new BloodOxygenInfo(me.user.getId(), millis(day(lastTuesday, "13:00:00")), watch, 92),
                new BloodOxygenInfo(me.user.getId(), millis(day(lastTuesday.plusDays(2), "12:00:00")), watch, 96),
                new BloodOxygenInfo(me.user.getId(), millis(day(monday, "12:00:00")), watch, 80))));
        BloodOxygenActivity.startActivity(RuntimeEnvironment.getApplication(), String.valueOf(me.user.getId()));
        FragmentActivity activity = openStarted();
        activity.findViewById(R.id.radio_week).performClick();
        assertEquals("80%\n平均血氧", await(activity, 1, R.id.valueText, t -> t.startsWith("80")));

        page(activity, 1).findViewById(R.id.oxygenTitleText).performClick();
        // Tapping last week's Wednesday selects that week.
        tapDay(latestDialog(), lastTuesday.plusDays(1));
        AppTestSupport.idle(400);

        // Tuesday averages 91 and Thursday 96; this Monday's 80 is another week
        assertEquals("93%\n平均血氧", await(activity, 1, R.id.valueText, t -> !t.startsWith("80") && !t.startsWith("0%")));
        // Day averages of 91 and 96 give 93.5, and 93 is expected. The range spans the raw
        // readings, 90 to 96.
        assertEquals("90~96%\n血氧范围", text(page(activity, 1), R.id.unitText));
    }

    @Test
    public void aFriendsBloodOxygenStaysTheirsAfterMineOpenedOnTop() throws Exception {
        Login friend = login();
        LocalDate today = LocalDate.now();
        // The friend's 92 and 94 average 93 on every page.
        upload(DataProtoConverter.convertBloodOxygen("FF:FF:FF:FF:FF:03", List.of(
                new BloodOxygenInfo(friend.user.getId(), millis(day(today, "12:00:00")), "FF", 92),
                new BloodOxygenInfo(friend.user.getId(), millis(day(today, "13:00:00")), "FF", 94))));
        Login me = login();
        befriend(friend, me);
        BloodOxygenActivity.startActivity(RuntimeEnvironment.getApplication(), String.valueOf(friend.user.getId()), false);
        FragmentActivity theirs = openStarted();
        await(theirs, 0, R.id.valueText, t -> t.startsWith("93"));

        // One's own screen opens and finishes between the two steps, so the friend's screen must
        // keep loading the friend's data afterwards.
        BloodOxygenActivity.startActivity(RuntimeEnvironment.getApplication(), String.valueOf(me.user.getId()));
        openStarted().finish();

        // the month page is made only now, for the screen it belongs to
        theirs.findViewById(R.id.radio_month).performClick();
        assertEquals("93%\n平均血氧", await(theirs, 2, R.id.valueText, t -> !t.startsWith("0%")));
        // The measure button stays hidden on the friend's month page as well.
        assertEquals(View.GONE, page(theirs, 2).findViewById(R.id.actionButton).getVisibility());
    }

    @Test
    public void friendsBloodOxygenIsQueriedByTheirId() throws Exception {
        Login friend = login();
        LocalDate today = LocalDate.now();
        upload(DataProtoConverter.convertBloodOxygen("FF:FF:FF:FF:FF:02", List.of(
                new BloodOxygenInfo(friend.user.getId(), millis(day(today, "12:00:00")), "FF", 92),
                new BloodOxygenInfo(friend.user.getId(), millis(day(today, "13:00:00")), "FF", 94))));
        Login me = login();
        befriend(friend, me);

        // Opened with false, the screen queries the friend's id. It shows 93 from 92 and 94 and
        // hides the measure button.
        BloodOxygenActivity.startActivity(RuntimeEnvironment.getApplication(), String.valueOf(friend.user.getId()), false);
        FragmentActivity activity = openStarted();

        assertEquals("93%\n平均血氧", await(activity, 0, R.id.valueText, t -> t.startsWith("93")));
        assertEquals(View.GONE, page(activity, 0).findViewById(R.id.actionButton).getVisibility());
    }

    @Test
    public void sportWeekShowsTotalsAndDailyAverages() throws Exception {
        Login me = login();
        LocalDate[] week = weekDays();
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        // The two sessions this week sum to 7000 steps, 5000 m and 300 kcal. Last Sunday's large
        // session stays out of the week.
        upload(DataProtoConverter.convertActivity(watch, List.of(sport(day(week[0], "08:00:00"), 3000, 2000, 100),
                sport(day(week[1], "18:00:00"), 4000, 3000, 200),
                sport(day(monday.minusDays(1), "18:00:00"), 9000, 9000, 900))));

        SportActivity.startActivity(RuntimeEnvironment.getApplication(), String.valueOf(me.user.getId()));
        FragmentActivity activity = openStarted();
        // The third tab button brings up page 1, the week.
        activity.findViewById(R.id.tab_button_three).performClick();

        assertEquals("7000步", await(activity, 1, R.id.totalText, t -> !t.startsWith("0")));
        assertEquals("5.00公里", text(page(activity, 1), R.id.minimumText));
        assertEquals("300千卡", text(page(activity, 1), R.id.maximumText));
        // Daily averages divide by all seven days: 7000/7 = 1000 steps, 5000/7 ≈ 714 m shown as
        // 0.71 km, and 300/7 ≈ 42.86 shown as 42.
        assertEquals("1000步", text(page(activity, 1), R.id.caloriesText));
        assertEquals("0.71公里", text(page(activity, 1), R.id.distanceText));
        assertEquals("42千卡", text(page(activity, 1), R.id.stepsText));
    }
}
