/*
 * Robolectric tests for the app's follow features: adding friends by phone or QR code, handling
 * follow requests, naming and unfollowing friends, and viewing a friend's health and AI reports.
 * Each test logs the app user in, creates other users as Other objects that talk to the backend
 * over HTTP, and seeds follow relations and heart-rate uploads there directly. It then opens
 * screens, taps views and checks two things: what the UI shows and what the friend/follow and
 * friend/list endpoints return. The AppSession singleton carries the acting user and token, and
 * one test switches it to another user partway through.
 */
package com.miletro.protect;

import static com.miletro.protect.AccountTest.call;
import static com.miletro.protect.AccountTest.loginInApp;
import static com.miletro.protect.AccountTest.row;
import static com.miletro.protect.AccountTest.tap;
import static com.miletro.protect.AccountTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.miletro.protect.app.AppSession;
import com.miletro.protect.dhl.activity.AddFollowActivity;
import com.miletro.protect.dhl.activity.AiReportListActivity;
import com.miletro.protect.dhl.activity.FollowFriendSettingsActivity;
import com.miletro.protect.dhl.activity.FollowFriendsDetailsActivity;
import com.miletro.protect.dhl.activity.ModifyTheRemarksActivity;
import com.miletro.protect.dhl.activity.NewAddFollowMgsActivity;
import com.miletro.protect.dhl.activity.QrCodeActivity;
import com.miletro.protect.dhl.activity.QrCodeScanActivity;
import com.miletro.protect.dhl.dialog.AddRequestSentDialog;
import com.miletro.protect.dhl.dialog.NewAiAnalysisDialog;
import com.miletro.protect.dhl.fragment.FollowFragment;
import com.miletro.protect.dhl.javatoproto.DataProto;
import com.miletro.protect.mvp.model.entity.User;
import com.miletro.protect.ui.activity.HeartActivity;
import com.miletro.protect.ui.activity.MainActivity;
import com.miletro.protect.ui.fragment.MineFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Following friends, by phone or QR code, their requests, remarks, health and AI reports. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    /**
     * Runs once per class so the backend is up before any test; heartRate later calls backend()
     * again only to read its baseUrl.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppTestSupport.backend();
    }

    /**
     * Runs freshStore() before every test; the tests assume counts such as zero friends or one
     * pending request, so they depend on starting from this reset.
     */
    @Before
    public void setUp() {
        AppTestSupport.freshStore();
    }

    /** Another user on the server stand-in, acting through HTTP as that user's app would. */
    static final class Other {
        /**
         * Bearer token for this user's calls, used by call and by the protobuf upload in
         * heartRate.
         */
        final String token;
        /**
         * Backend user id from the login response; it appears in friend/follow query strings and
         * QR payloads.
         */
        final long id;
        final String phone;

        Other(String name) {
            // The shared counter hands each Other a different phone number, so two Others in one
            // test never log in as the same account.
            phone = String.valueOf(AccountTest.PHONES.getAndIncrement());
            JsonObject login = AccountTest.loginOnServer(phone);
            token = login.get("token").getAsString();
            id = login.getAsJsonObject("userInfo").get("userId").getAsLong();
            // Sets the display name that the tests later read back from list rows and detail
            // screens.
            call("POST", "user/userInfo", "{\"userName\":\"" + name + "\"}", token);
        }
    }

    /**
     * Reads the id from AppSession, so it follows whoever the session holds; after
     * myQrCodeScannedByAFriendSendsTheFollowRequest swaps the session user, this returns the
     * friend's id, which is why that test stores myId first.
     */
    static long me() {
        return AppSession.getInstance().getUserId();
    }

    /** The app user and other follow each other: a request one way, accepted the other way. */
    static void friends(String myToken, Other other) {
        // The request must exist before the accept below; a POST alone leaves isFriend false, as
        // addByPhoneSendsTheRequestToTheOtherUser checks.
        call("POST", "friend/follow?friendId=" + other.id, null, myToken);
        // action=1 is the accept sent by the other user, which turns the one-way request into a
        // mutual friendship.
        call("PATCH", "friend/follow?friendId=" + me() + "&action=1", null, other.token);
    }

    /** other's watch uploads one heart rate measured now. */
    static void heartRate(Other other, int value) throws Exception {
        // Same upload with a measurement time of now.
        heartRate(other, value, 0);
    }

    static void heartRate(Other other, int value, int minutesAgo) throws Exception {
        // The time is backdated in milliseconds as a long: 10 minutes gives 600,000 ms. The AI
        // report test passes values near 57,600 minutes, which is 3,456,000,000 ms and beyond int
        // range, so the L suffix matters.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() - minutesAgo * 60_000L));
        // One HEART_RATE message holding a single data point at the formatted time.
        DataProto.DataMessages all = DataProto.DataMessages.newBuilder().addDataMessages(DataProto.DataMessage.newBuilder()
                .setType(DataProto.DataType.HEART_RATE).setDeviceId("AA:BB:CC:DD:EE:02")
                .setHeartRateData(DataProto.HeartRateData.newBuilder().addDataPoints(
                        DataProto.DataPoint.newBuilder().setTime(now).setValue(value)))).build();
        // Sent as raw protobuf bytes under the other user's token, so the reading counts as that
        // user's data.
        Request post = new Request.Builder().url(AppTestSupport.backend().baseUrl() + "data/pb")
                .header("Authorization", "Bearer " + other.token)
                .post(RequestBody.create(all.toByteArray(), MediaType.get("application/x-protobuf"))).build();
        // try-with-resources closes the response; anything but 200 fails the test here, before any
        // screen is opened.
        try (Response r = new OkHttpClient().newCall(post).execute()) {
            assertEquals(200, r.code());
        }
    }

    /**
     * Returns the "data" array of a GET; friend/follow yields requests pending for the token's
     * owner and friend/list yields the owner's friends.
     */
    static JsonArray list(String path, String token) {
        return call("GET", path, null, token).getAsJsonArray("data");
    }

    /** A view of a screen's view binding, by the binding's field names. */
    @SuppressWarnings("unchecked")
    static <T extends View> T bound(Activity screen, String bindingField, String viewField) throws Exception {
        // getDeclaredField searches only the activity's own class, so the binding field must be
        // declared there and not in a superclass.
        java.lang.reflect.Field b = screen.getClass().getDeclaredField(bindingField);
        b.setAccessible(true);
        Object binding = b.get(screen);
        // The view is read with getField, so it must be public on the binding class; the unchecked
        // cast means a wrong type only fails as a ClassCastException where the caller assigns it.
        return (T) binding.getClass().getField(viewField).get(binding);
    }

    static FollowFragment followTab(MainActivity main) {
        return AccountTest.fragment(main, FollowFragment.class);
    }

    @Test
    public void followTabShowsFriendsPendingRequestsAndReportPreviews() throws Exception {
        // Afterwards mum is a friend with one reading, and the stranger has a one-way request that
        // has not been answered.
        String token = loginInApp("我");
        Other mum = new Other("妈妈");
        friends(token, mum);
        heartRate(mum, 75);
        Other stranger = new Other("路人");
        call("POST", "friend/follow?friendId=" + me(), null, stranger.token);

        // Tab index 2 is where these tests find FollowFragment.
        MainActivity main = AccountTest.openMainAt(2);
        View tab = followTab(main).getView();
        RecyclerView friends = tab.findViewById(R.id.followList);
        // Only mum is listed; the stranger's unanswered request shows up as countText's "1"
        // instead.
        AppTestSupport.waitFor(() -> friends.getAdapter().getItemCount() == 1);
        assertEquals("妈妈", ((TextView) row(friends, 0).findViewById(R.id.tvName)).getText().toString());
        TextView count = tab.findViewById(R.id.countText);
        AppTestSupport.waitFor(() -> "1".equals(count.getText().toString()));
        RecyclerView previews = tab.findViewById(R.id.fansList);
        AppTestSupport.waitFor(() -> previews.getAdapter().getItemCount() == 1);
        assertEquals("妈妈", ((TextView) row(previews, 0).findViewById(R.id.tv_name)).getText().toString());

        // Tapping the preview opens the AI analysis dialog, and mum's upload gives it data for a
        // weekly report.
        tap(row(previews, 0));
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewAiAnalysisDialog);
        TextView report = ShadowDialog.getLatestDialog().findViewById(R.id.tvAnalysis);
        assertTrue(report.getText().toString().contains("周健康报告"));
    }

    @Test
    public void addByPhoneSendsTheRequestToTheOtherUser() throws Exception {
        String token = loginInApp("小王");
        Other friend = new Other("老李");
        MainActivity main = AccountTest.openMainAt(2);
        // The avatar image on the follow tab is the entry point to AddFollowActivity.
        tap(followTab(main).getView().findViewById(R.id.avatarImage));
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals(AddFollowActivity.class.getName(), next.getComponent().getClassName());
        AddFollowActivity screen = AppTestSupport.open(next);
        EditText phone = bound(screen, "binding", "editText");
        View send = bound(screen, "binding", "firstLayout");

        // The empty-field toast is checked at once because it needs no backend call; the
        // unknown-number toast below comes after a lookup, so it is polled.
        tap(send);
        assertEquals("请输入手机号", toast());
        // No Other logged in with this number, so the lookup finds no user.
        phone.setText("13000000000");
        tap(send);
        AppTestSupport.waitFor(() -> "该用户不存在".equals(toast()));

        phone.setText(friend.phone);
        tap(send);
        // The sent-request dialog appearing means the backend accepted the request, which the
        // friend's pending list confirms.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AddRequestSentDialog);
        JsonArray requests = list("friend/follow", friend.token);
        assertEquals(1, requests.size());
        assertEquals(me(), requests.get(0).getAsJsonObject().get("userId").getAsLong());

        // closing the dialog tells the follow tab, which lists the request sent
        RecyclerView following = followTab(main).getView().findViewById(R.id.followList);
        // Checked before the dialog closes: the list still shows nothing until the confirm tap
        // makes the tab reload.
        assertEquals(0, following.getAdapter().getItemCount());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        AppTestSupport.waitFor(() -> following.getAdapter().getItemCount() == 1);
        assertEquals("老李", ((TextView) row(following, 0).findViewById(R.id.tvName)).getText().toString());
        // The request alone makes the entry listed but not mutual.
        assertTrue(!list("friend/list", token).get(0).getAsJsonObject().get("isFriend").getAsBoolean());
    }

    @Test
    public void myQrCodeScannedByAFriendSendsTheFollowRequest() throws Exception {
        String myToken = loginInApp("二维码");
        // Saved now because the session is switched to the friend further down, and me() would
        // then return the friend's id.
        long myId = me();
        // Tab index 3 holds MineFragment, whose QR icon opens QrCodeActivity.
        MainActivity main = AccountTest.openMainAt(3);
        tap(AccountTest.fragment(main, MineFragment.class).getView().findViewById(R.id.ivQrCode));
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals(QrCodeActivity.class.getName(), next.getComponent().getClassName());
        QrCodeActivity mine = AppTestSupport.open(next);
        ImageView code = bound(mine, "binding", "firstImage");
        // Decodes the rendered bitmap, so the check covers what a camera would read rather than
        // the string the screen meant to encode.
        Result read = QrCodeScanActivity.decodeBitmap(((BitmapDrawable) code.getDrawable()).getBitmap());
        assertEquals(QrCodeActivity.QR_PREFIX + myId, read.getText());

        // secondImage opens a dialog with a save-to-device option, which reports success with a
        // toast.
        tap(bound(mine, "binding", "secondImage"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_save_local));
        AppTestSupport.waitFor(() -> "保存成功".equals(toast()));

        // The friend points the camera of their app's scan screen at the code.
        Other friend = new Other("扫码人");
        // The session now acts as the friend, so the scan screen's request is sent as coming from
        // them.
        User them = new User();
        them.setUserId((int) friend.id);
        AppSession.getInstance().setUser(them);
        AppSession.getInstance().setToken(friend.token);
        // the scan screen's beep: a short sound the host's media player can play
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        QrCodeScanActivity scan = AppTestSupport.open(new Intent(mine, QrCodeScanActivity.class));
        seenByCamera(scan, read);
        // The request ends up in the app user's pending list, sent by the friend.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AddRequestSentDialog);
        JsonArray requests = list("friend/follow", myToken);
        assertEquals(1, requests.size());
        assertEquals(friend.id, requests.get(0).getAsJsonObject().get("userId").getAsLong());
    }

    /** What the camera's decoder hands the scan screen when it reads a code. */
    static void seenByCamera(QrCodeScanActivity scan, Result read) throws Exception {
        // The bound view is the decorated wrapper; the decoder callback lives on the inner
        // BarcodeView it returns.
        DecoratedBarcodeView camera = bound(scan, "binding", "barcodeView");
        // callback is declared on BarcodeView itself, so the lookup goes through that class and
        // not the runtime class of the view.
        java.lang.reflect.Field decoded = BarcodeView.class.getDeclaredField("callback");
        decoded.setAccessible(true);
        ((BarcodeCallback) decoded.get(camera.getBarcodeView())).barcodeResult(new BarcodeResult(read, null));
        // Lets the main looper run work the callback posted, such as toasts and the request.
        AppTestSupport.idle(10);
    }

    @Test
    public void scanningTheCodeOfAFriendShowsWhyAndTheCameraReadsOn() throws Exception {
        String token = loginInApp("再扫码");
        Other friend = new Other("老朋友");
        friends(token, friend);
        // the phone's back camera, which the scan screen opens
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        QrCodeScanActivity scan = AppTestSupport.open(new Intent(AppSession.getInstance().getContext(), QrCodeScanActivity.class));
        seenByCamera(scan, new Result(QrCodeActivity.QR_PREFIX + friend.id, null, null, BarcodeFormat.QR_CODE));
        // The friendship set up earlier makes the scan end in a toast instead of a new request.
        AppTestSupport.waitFor(() -> "已关注该用户".equals(toast()));
        // Leaves time for the screen to resume decoding after the toast before the camera is
        // checked.
        AppTestSupport.idle(500);
        DecoratedBarcodeView camera = bound(scan, "binding", "barcodeView");
        assertTrue("the camera is open again", camera.getBarcodeView().getCameraInstance() != null);
    }

    @Test
    public void scanningMyOwnOrAForeignCodeSendsNoRequest() throws Exception {
        String token = loginInApp("自己");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        QrCodeScanActivity scan = AppTestSupport.open(new Intent(AppSession.getInstance().getContext(), QrCodeScanActivity.class));
        // The payload has the right prefix but the scanner's own id, which the screen rejects.
        seenByCamera(scan, new Result(QrCodeActivity.QR_PREFIX + me(), null, null, BarcodeFormat.QR_CODE));
        // Checked right after seenByCamera's short idle, without polling.
        assertEquals("不能添加自己为好友", toast());
        // A code without QR_PREFIX is rejected as not the app's own.
        seenByCamera(scan, new Result("https://example.org/pay?id=1", null, null, BarcodeFormat.QR_CODE));
        assertEquals("请扫描正确的二维码", toast());
        // Neither scan created a relation.
        assertEquals(0, list("friend/list", token).size());
    }

    @Test
    public void acceptingARequestMakesBothFriendsAndNamesTheFriend() throws Exception {
        String token = loginInApp("我");
        Other dad = new Other("老爸");
        Other spam = new Other("推销");
        // Both requests come from the other users, so the app user has two pending and no friends.
        call("POST", "friend/follow?friendId=" + me(), null, dad.token);
        call("POST", "friend/follow?friendId=" + me(), null, spam.token);

        MainActivity main = AccountTest.openMainAt(2);
        TextView count = followTab(main).getView().findViewById(R.id.countText);
        AppTestSupport.waitFor(() -> "2".equals(count.getText().toString()));
        // The header on the follow tab opens the list of pending requests.
        tap(followTab(main).getView().findViewById(R.id.headerLayout));
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals(NewAddFollowMgsActivity.class.getName(), next.getComponent().getClassName());
        NewAddFollowMgsActivity requests = AppTestSupport.open(next);
        RecyclerView rows = bound(requests, "binding", "recyclerView");
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);

        // newest first: the second request, then dad's
        tap(row(rows, 0).findViewById(R.id.tvCancel));
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("老爸", ((TextView) row(rows, 0).findViewById(R.id.tvUserName)).getText().toString());
        // Accepting asks for confirmation and then moves on to naming the new friend.
        tap(row(rows, 0).findViewById(R.id.tvOk));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // Polled rather than read once, because the remarks screen only starts after the accept
        // reply arrives.
        Intent remarks = started(requests);
        assertEquals(ModifyTheRemarksActivity.class.getName(), remarks.getComponent().getClassName());
        ModifyTheRemarksActivity naming = AppTestSupport.open(remarks);
        // Tapping the first suggested remark fills the text field, as the next assertion shows.
        tap(row(bound(naming, "mBinding", "recyclerList"), 0));
        assertEquals("爸爸", ((EditText) bound(naming, "mBinding", "editText")).getText().toString());
        // sectionLayout1 saves the remark, and the request screen finishes afterwards.
        tap(bound(naming, "mBinding", "sectionLayout1"));
        AppTestSupport.waitFor(requests::isFinishing);

        JsonObject mine = list("friend/list", token).get(0).getAsJsonObject();
        assertEquals(dad.id, mine.get("userId").getAsLong());
        assertEquals("爸爸", mine.get("alias").getAsString());
        assertTrue(mine.get("isFriend").getAsBoolean());
        JsonObject theirs = list("friend/list", dad.token).get(0).getAsJsonObject();
        assertEquals(me(), theirs.get("userId").getAsLong());
        assertTrue(theirs.get("isFriend").getAsBoolean());
        // Accepting removed dad's request and rejecting removed spam's, so none remain.
        assertEquals(0, list("friend/follow", token).size());
        // Rejecting left spam with no relation at all.
        assertEquals(0, list("friend/list", spam.token).size());
    }

    static Intent started(Activity activity) {
        // One-element array so the lambda can store the intent it finds.
        Intent[] next = new Intent[1];
        // Polls until the activity has started something, for starts that wait on a backend reply.
        AppTestSupport.waitFor(() -> (next[0] = AppTestSupport.nextStarted(activity)) != null);
        return next[0];
    }

    /** Opens a friend's health screen from the follow tab's list. */
    static FollowFriendsDetailsActivity openFriend(String name) throws Exception {
        MainActivity main = AccountTest.openMainAt(2);
        RecyclerView friends = followTab(main).getView().findViewById(R.id.followList);
        // Assumes exactly one friend, as each caller sets up.
        AppTestSupport.waitFor(() -> friends.getAdapter().getItemCount() == 1);
        tap(row(friends, 0));
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals(FollowFriendsDetailsActivity.class.getName(), next.getComponent().getClassName());
        FollowFriendsDetailsActivity screen = AppTestSupport.open(next);
        assertEquals(name, ((TextView) bound(screen, "mBinding", "tvName")).getText().toString());
        return screen;
    }

    @Test
    public void friendsHealthShowsTheLatestValuesAndRefreshesOnPull() throws Exception {
        String token = loginInApp("孩子");
        Other mum = new Other("妈妈");
        friends(token, mum);
        // Backdated 10 minutes, so the later upload at now is the newest reading.
        heartRate(mum, 72, 10);
        FollowFriendsDetailsActivity screen = openFriend("妈妈");
        TextView heart = bound(screen, "mBinding", "tvHeartRate");
        AppTestSupport.waitFor(() -> heart.getText().toString().equals("72次/分"));
        TextView unread = bound(screen, "mBinding", "tvUnreadCount");
        // With this setup the unread badge on the details screen settles at 1.
        AppTestSupport.waitFor(() -> "1".equals(unread.getText().toString()));

        heartRate(mum, 88);
        SmartRefreshLayout refresh = bound(screen, "mBinding", "refreshLayout");
        // Pull-to-refresh reloads, replacing 72 with the newer 88.
        refresh.autoRefresh();
        AppTestSupport.waitFor(() -> heart.getText().toString().equals("88次/分"));

        tap(bound(screen, "mBinding", "layoutHeartRate"));
        Intent next = AppTestSupport.nextStarted(screen);
        assertEquals(HeartActivity.class.getName(), next.getComponent().getClassName());
        // Compared as strings so the check passes whether the extra was put as an int or a long.
        assertEquals(String.valueOf(mum.id), String.valueOf(next.getExtras().get("userId")));
    }

    @Test
    public void unfollowingEndsTheFriendshipForBothAndClosesTheFriendsScreen() throws Exception {
        String token = loginInApp("我");
        Other friend = new Other("同事");
        friends(token, friend);
        FollowFriendsDetailsActivity details = openFriend("同事");
        tap(bound(details, "mBinding", "btnSettings"));
        Intent next = AppTestSupport.nextStarted(details);
        assertEquals(FollowFriendSettingsActivity.class.getName(), next.getComponent().getClassName());
        FollowFriendSettingsActivity settings = AppTestSupport.open(next);

        // secondLayout asks for confirmation before unfollowing.
        tap(bound(settings, "binding", "secondLayout"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        AppTestSupport.waitFor(settings::isFinishing);
        // The details screen must close too, because the friend it shows is gone.
        AppTestSupport.waitFor(details::isFinishing);
        assertEquals(0, list("friend/list", token).size());
        // The relation is removed on both sides.
        assertEquals(0, list("friend/list", friend.token).size());
    }

    @Test
    public void aiReportsOfAFriendOpenFromTheTimeline() throws Exception {
        String token = loginInApp("我");
        Other grandpa = new Other("爷爷");
        friends(token, grandpa);
        heartRate(grandpa, 66);
        // two weeks of last month and one of the month before
        LocalDate monday = LocalDate.now().withDayOfMonth(1).minusMonths(1).with(TemporalAdjusters.firstInMonth(DayOfWeek.MONDAY));
        // The uploads fall on that Monday, the Monday a week later and the Monday 28 days earlier;
        // a first Monday is day 1 to 7, so the earlier one always lands in the month before.
        for (LocalDate day : List.of(monday, monday.plusDays(7), monday.minusDays(28))) {
            // Noon of that day, expressed as minutes before now; 40 days back is 57,600 minutes.
            heartRate(grandpa, 70, (int) Duration.between(day.atTime(12, 0), LocalDateTime.now()).toMinutes());
        }
        FollowFriendsDetailsActivity details = openFriend("爷爷");
        tap(bound(details, "mBinding", "layoutAiReport"));
        Intent next = AppTestSupport.nextStarted(details);
        assertEquals(AiReportListActivity.class.getName(), next.getComponent().getClassName());
        AiReportListActivity reports = AppTestSupport.open(next);

        RecyclerView years = reports.findViewById(R.id.rv_ai_report);
        AppTestSupport.waitFor(() -> years.getAdapter().getItemCount() > 0);
        // Gives the nested lists time to lay out before their children are counted.
        AppTestSupport.idle(100);
        // the screen lays out a row for each month of a year and each week of a month
        for (int y = 0; y < years.getChildCount(); y++) {
            RecyclerView monthRows = years.getChildAt(y).findViewById(R.id.rv_months);
            assertEquals(monthRows.getAdapter().getItemCount(), monthRows.getChildCount());
            for (int m = 0; m < monthRows.getChildCount(); m++) {
                RecyclerView weekRows = monthRows.getChildAt(m).findViewById(R.id.rv_week);
                assertEquals(weekRows.getAdapter().getItemCount(), weekRows.getChildCount());
            }
        }
        RecyclerView months = row(years, 0).findViewById(R.id.rv_months);
        RecyclerView weeks = row(months, 0).findViewById(R.id.rv_week);
        // Opens the first week of the first month of the first year listed, which these uploads
        // provide.
        tap(row(weeks, 0));
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewAiAnalysisDialog);
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tvAnalysis);
        assertTrue(text.getText().toString().contains("周健康报告"));
        // The report text refers to the heart-rate data uploaded above.
        assertTrue(text.getText().toString().contains("心率"));
    }
}
