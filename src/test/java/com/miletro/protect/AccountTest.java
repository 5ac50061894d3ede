/*
 * Robolectric tests that drive the account screens end to end against a local BackendServer:
 * helpers log a fresh user in over HTTP, copy the session into AppSession, open screens, tap
 * views, then check both the UI and what the server stored. setUp resets the store and the picture
 * picker's click clock before each test, and each test starts from loginInApp, so no two tests
 * share a user. Server state is read back through the HTTP API, or for feedback by reflection into
 * BackendServer's private fields.
 */
package com.miletro.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.miletro.protect.app.AppSession;
import com.miletro.protect.dhl.activity.DeleteAccountActivity;
import com.miletro.protect.dhl.activity.FeedbackActivity;
import com.miletro.protect.dhl.activity.LoginActivity;
import com.miletro.protect.dhl.activity.MedicalHistoryActivity;
import com.miletro.protect.dhl.activity.SettingsActivity;
import com.miletro.protect.mvp.model.entity.User;
import com.miletro.protect.ui.activity.AboutActivity;
import com.miletro.protect.ui.activity.MainActivity;
import com.miletro.protect.ui.activity.UserInfoActivity;
import com.miletro.protect.ui.activity.WebViewActivity;
import com.miletro.protect.ui.dialog.BirthdayDialog;
import com.miletro.protect.ui.fragment.MineFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The Mine tab, profile, medical history, about, web pages, settings, account deletion, feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Each loginInApp call takes the next number, so every test registers a distinct account;
     * being static, the count carries across the test instances of this class.
     */
    static final AtomicLong PHONES = new AtomicLong(13650000100L);

    /**
     * Calling backend once before any test makes a start-up IOException surface there rather than
     * inside a test.
     */
    @BeforeClass
    public static void startBackend() throws IOException {
        AppTestSupport.backend();
    }

    static BackendServer server() {
        try {
            return AppTestSupport.backend();
        } catch (IOException e) {
            // Wrapped as unchecked so lambdas and helpers without throws clauses can call
            // server().
            throw new java.io.UncheckedIOException(e);
        }
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStore();
        pickerEnabled();
    }

    /**
     * PictureSelector ignores an open that comes within 600 ms of the last one on the clock, which
     * starts afresh in every test: the last one belongs to an earlier test.
     */
    static void pickerEnabled() throws Exception {
        java.lang.reflect.Field lastClick = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // -1000 places the last open more than 600 ms before any clock value from 0 upward, so the
        // first open in a test is accepted.
        lastClick.setLong(null, -1000);
    }

    /** A user's tap: the click, then the main looper runs what it posted (ButterKnife's re-enable). */
    static void tap(View view) {
        assertTrue(view.performClick());
        AppTestSupport.idle(10);
    }

    /** A user logged in with an SMS code through the backend stand-in: {token, userInfo}. */
    static JsonObject loginOnServer(String phone) {
        // Asking for a code first makes the server record one, which lastCode then reads back to
        // sign in as the SMS flow would.
        call("GET", "user/phoneCode?phoneNum=" + phone, null, null);
        String body = "{\"phoneNum\":\"" + phone + "\",\"phoneCode\":\"" + server().lastCode(phone) + "\"}";
        // The data object of the envelope carries the token, the user info and the isRegister flag
        // that tests read.
        return call("POST", "user/loginOrRegister", body, null).getAsJsonObject("data");
    }

    /** Logs a new user in and keeps the session as the login screen does; answers the token. */
    static String loginInApp(String name) {
        JsonObject login = loginOnServer(String.valueOf(PHONES.getAndIncrement()));
        String token = login.get("token").getAsString();
        // The profile is filled in on the server before being read back, so the User kept in the
        // session has name, height, weight and birthday set.
        call("POST", "user/userInfo", "{\"userName\":\"" + name + "\",\"height\":170,\"weight\":60,\"birthday\":\"1990-01-01\"}", token);
        User user = new com.google.gson.Gson().fromJson(call("GET", "user/userInfo", null, token)
                .getAsJsonObject("data").get("userInfo"), User.class);
        // Setting user and token directly skips the login screen while leaving AppSession as a
        // real login would.
        AppSession.getInstance().setUser(user);
        AppSession.getInstance().setToken(token);
        return token;
    }

    /** One request to the backend stand-in as a user's app sends it; answers the envelope. */
    static JsonObject call(String method, String path, String json, String token) {
        Request.Builder b = new Request.Builder().url(server().baseUrl() + path);
        // With a null token the request goes out without an Authorization header, as the code and
        // login calls do.
        if (token != null) {
            b.header("Authorization", "Bearer " + token);
        }
        RequestBody body = json == null ? null : RequestBody.create(json, MediaType.get("application/json"));
        // OkHttp rejects a non-GET method with a null body, so such calls get an empty body; a GET
        // keeps null.
        b.method(method, body == null && !"GET".equals(method) ? RequestBody.create(new byte[0]) : body);
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            // Every answer is parsed as a JSON object, so a reply that is not one fails the test
            // here.
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    static MainActivity openMainAt(int tab) {
        // setup() takes the activity through create, start and resume before the tab bar is read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle(100);
        ViewGroup bar = main.findViewById(R.id.main_tab_bar);
        // Tabs are chosen by child index in the bar; index 3 is the one the tests use to reach
        // MineFragment.
        tap(bar.getChildAt(tab));
        AppTestSupport.idle(100);
        return main;
    }

    static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        // Scans the attached fragments in order and returns the first instance of the class; none
        // fails the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void mineTabShowsTheProfileAndOpensItsScreens() throws IOException {
        loginInApp("小明");
        MainActivity main = openMainAt(3);
        MineFragment mine = fragment(main, MineFragment.class);
        TextView name = mine.getView().findViewById(R.id.tvUserName);
        // The name arrives asynchronously, so the test waits for it instead of reading it at once.
        AppTestSupport.waitFor(() -> "小明".equals(name.getText().toString()));
        assertEquals("ID：" + AppSession.getInstance().getUserId(),
                ((TextView) mine.getView().findViewById(R.id.tvUserId)).getText().toString());

        // The avatar tap must start the profile screen with isFirstRegistration set to true.
        tap(mine.getView().findViewById(R.id.ivAvatar));
        Intent next = AppTestSupport.nextStarted(main);
        assertNotNull(next);
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFirstRegistration", false));
    }

    /** A small PNG picture in the app's cache, as the gallery would hand it over. */
    static File picture(String name) throws IOException {
        File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The decoded bytes are written as they are; the same bytes are later compared with what
        // the server serves back.
        Files.write(file.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
        return file;
    }

    /**
     * Does what PictureSelector does after the user picks the file in its gallery: runs the screen's
     * compress engine (if it set one), then hands the result to the screen's result callback.
     */
    static void pickInGallery(File file) {
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setRealPath(file.getAbsolutePath());
        media.setMimeType("image/png");
        ArrayList<Uri> source = new ArrayList<>();
        source.add(Uri.fromFile(file));
        // With no compress engine the media goes straight to the callback without a compressed
        // path.
        if (config.compressFileEngine != null) {
            config.compressFileEngine.onStartCompress(org.robolectric.RuntimeEnvironment.getApplication(), source,
                    (src, compressed) -> {
                        // Marked compressed only when the engine returned a path, and that path is
                        // stored as the compressed one.
                        media.setCompressed(compressed != null);
                        media.setCompressPath(compressed);
                    });
            // The engine may answer later, so the result is not handed over until the compressed
            // flag is set.
            AppTestSupport.waitFor(media::isCompressed);
        }
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // This is the listener the screen registered when it opened the picker, so pickInGallery
        // works only after the screen's pick view was tapped.
        config.onResultCallListener.onResult(result);
    }

    static JsonObject profileOnServer(String token) {
        return call("GET", "user/userInfo", null, token).getAsJsonObject("data").getAsJsonObject("userInfo");
    }

    static String toast() {
        // Latest toast text, or null when none has been shown since the last ShadowToast.reset.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void editProfileUploadsTheAvatarAndSavesBirthdayHeightWeightAndName() throws Exception {
        String token = loginInApp("小红");
        UserInfoActivity screen = AppTestSupport.open(new Intent(AppSession.getInstance().getContext(), UserInfoActivity.class)
                .putExtra("isFirstRegistration", true));
        EditText name = screen.findViewById(R.id.et_name);
        AppTestSupport.waitFor(() -> "小红".equals(name.getText().toString()));

        name.setText("");
        // Submitting with an empty name must be refused with the name-required toast.
        tap(screen.findViewById(R.id.btn_submit));
        assertEquals("请输入姓名", toast());

        tap(screen.findViewById(R.id.iv_cover));
        File avatar = picture("avatar.png");
        pickInGallery(avatar);
        // The upload is checked on the server, by waiting until the profile gains a userFace
        // field.
        AppTestSupport.waitFor(() -> profileOnServer(token).has("userFace"));

        tap(screen.findViewById(R.id.tv_birthday));
        AppTestSupport.idle(100);
        Dialog birthday = ShadowDialog.getLatestDialog();
        assertTrue(birthday instanceof BirthdayDialog);
        // Confirming without scrolling keeps the dialog's starting date; the assertion below
        // requires it to be year 1970 with today's month and day.
        tap(birthday.findViewById(R.id.tv_confirm));
        Calendar today = Calendar.getInstance();
        // For example on 5 March the expected label is 1970年03月05日.
        String shown = String.format("1970年%02d月%02d日", today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        assertEquals(shown, ((TextView) screen.findViewById(R.id.tv_birthday)).getText().toString());

        name.setText("小红红");
        ((EditText) screen.findViewById(R.id.et_height)).setText("165");
        ((EditText) screen.findViewById(R.id.et_weight)).setText("52");
        tap(screen.findViewById(R.id.btn_submit));
        AppTestSupport.waitFor(() -> "更新用户信息成功".equals(toast()));

        JsonObject saved = profileOnServer(token);
        assertEquals("小红红", saved.get("userName").getAsString());
        assertEquals(165, saved.get("height").getAsInt());
        assertEquals(52, saved.get("weight").getAsInt());
        // The shown date becomes the stored form by turning the year and month markers into
        // hyphens and dropping the day marker, e.g. 1970-03-05.
        assertEquals(shown.replace("年", "-").replace("月", "-").replace("日", ""), saved.get("birthday").getAsString());
        String face = saved.get("userFace").getAsString();
        // Fetching the saved face URL and comparing bytes passes only if the upload carried the
        // picked file's bytes unchanged.
        Request get = new Request.Builder().url(face).build();
        try (Response r = new OkHttpClient().newCall(get).execute()) {
            assertTrue(java.util.Arrays.equals(Files.readAllBytes(avatar.toPath()), r.body().bytes()));
        }
    }

    /** Lays a list out so that its rows exist as views, as the screen's first frame does. */
    static View row(RecyclerView list, int position) {
        // A fixed 1080-wide, up to 1920-high measure and layout makes RecyclerView bind its rows;
        // before layout the view holder lookup finds nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    @Test
    public void medicalHistoryAndAllergiesAreSavedToTheProfile() throws Exception {
        String token = loginInApp("老张");
        UserInfoActivity profile = AppTestSupport.open(new Intent(AppSession.getInstance().getContext(), UserInfoActivity.class)
                .putExtra("isFirstRegistration", true));
        AppTestSupport.waitFor(() -> "老张".equals(((EditText) profile.findViewById(R.id.et_name)).getText().toString()));
        tap(profile.findViewById(R.id.ll_historical_diseases));
        Intent next = AppTestSupport.nextStarted(profile);
        assertEquals(MedicalHistoryActivity.class.getName(), next.getComponent().getClassName());
        MedicalHistoryActivity screen = AppTestSupport.open(next);

        RecyclerView common = screen.findViewById(R.id.rv_common_diseases);
        // The common list is filled asynchronously, so the test waits for items before tapping row
        // 0.
        AppTestSupport.waitFor(() -> common.getAdapter().getItemCount() > 0);
        tap(row(common, 0));
        ((EditText) screen.findViewById(R.id.et_name)).setText("痛风");
        tap(screen.findViewById(R.id.btn_add_disease));
        ((EditText) screen.findViewById(R.id.et_allergen)).setText("花粉");
        tap(screen.findViewById(R.id.btn_add_allergen));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_allergen_no_data).getVisibility());
        tap(screen.findViewById(R.id.btn_submit));
        AppTestSupport.waitFor(() -> "保存成功".equals(toast()));

        JsonObject saved = profileOnServer(token);
        // The stored list keeps the order of actions: row 0 picked first, then the typed disease.
        assertEquals("[\"高血压\",\"痛风\"]", saved.get("medicalHistory").toString());
        assertEquals("[\"花粉\"]", saved.get("allergens").toString());
        // Saving the history must leave other profile fields such as the name as they were.
        assertEquals("老张", saved.get("userName").getAsString());
    }

    static <T extends Activity> T fromMineRow(int rowId, Class<T> expected) throws Exception {
        MainActivity main = openMainAt(3);
        // rowId is a view inside MineFragment; its tap must start exactly the expected activity,
        // which is then opened and returned.
        tap(fragment(main, MineFragment.class).getView().findViewById(rowId));
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return AppTestSupport.open(next);
    }

    @Test
    public void aboutShowsTheVersionTheChannelAfterFiveTapsAndTheAgreements() throws Exception {
        loginInApp("关于");
        AboutActivity about = fromMineRow(R.id.llAbout, AboutActivity.class);
        assertEquals("当前版本号：1.0.0", ((TextView) about.findViewById(R.id.tv_current_version)).getText().toString());
        View slogan = about.findViewById(R.id.tv_slogan);
        // Toasts are cleared so the null check below sees only toasts caused by these taps.
        ShadowToast.reset();
        // Four taps must show no toast; only the fifth shows the channel name.
        for (int i = 0; i < 4; i++) {
            tap(slogan);
        }
        assertNull(toast());
        tap(slogan);
        assertEquals("official", toast());

        tap(about.findViewById(R.id.tv_privacy));
        Intent privacy = AppTestSupport.nextStarted(about);
        assertEquals("隐私政策", privacy.getStringExtra("web_title"));
        assertTrue(privacy.getStringExtra("web_url").contains("/PrivacyPolicy"));
        assertTrue(privacy.getStringExtra("web_url").startsWith("https://"));
        tap(about.findViewById(R.id.tv_privacy_policy));
        Intent agreement = AppTestSupport.nextStarted(about);
        assertEquals("用户服务协议", agreement.getStringExtra("web_title"));
        assertTrue(agreement.getStringExtra("web_url").contains("/UserAgreement"));
        assertTrue(agreement.getStringExtra("web_url").startsWith("https://"));
    }

    @Test
    public void settingsOpensTheAgreementInTheWebPage() throws Exception {
        loginInApp("网页");
        SettingsActivity settings = fromMineRow(R.id.llSettings, SettingsActivity.class);
        tap(settings.findViewById(R.id.user_agreement_view));
        Intent next = AppTestSupport.nextStarted(settings);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity page = AppTestSupport.open(next);
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = page.findViewById(R.id.webView);
        // The page must load exactly the URL passed in the intent extra.
        assertEquals(next.getStringExtra("web_url"), Shadows.shadowOf(web).getLastLoadedUrl());
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().contains("/UserAgreement"));
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().startsWith("https://"));
    }

    @Test
    public void logoutEndsTheSessionOnTheServerAndInTheAppAndOpensLogin() throws Exception {
        String token = loginInApp("退出");
        SettingsActivity settings = fromMineRow(R.id.llSettings, SettingsActivity.class);
        // The push alias is read from this preferences file; it must hold the user id while logged
        // in and be gone after logout.
        android.content.SharedPreferences push = settings.getSharedPreferences("jpush_stand_in", 0);
        assertEquals(String.valueOf(AppSession.getInstance().getUserId()), push.getString("alias", null));
        tap(settings.findViewById(R.id.logout_view));
        AppTestSupport.idle(100);
        // This button confirms the logout in the dialog; the token then clears asynchronously,
        // hence the wait.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_open));
        AppTestSupport.waitFor(() -> AppSession.getInstance().getToken() == null);
        AppTestSupport.idle(100);
        Intent next = AppTestSupport.nextStarted(settings);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(AppSession.getInstance().getUser());
        assertNull(push.getString("alias", null));
        // The old token must now be refused with code 401, showing the server ended the session
        // too.
        assertEquals(401, call("GET", "user/userInfo", null, token).get("code").getAsInt());
    }

    @Test
    public void deletingTheAccountShowsTheTermsAndMakesTheServerForgetTheUser() throws Exception {
        String token = loginInApp("注销");
        String phone = profileOnServer(token).get("phoneNum").getAsString();
        SettingsActivity settings = fromMineRow(R.id.llSettings, SettingsActivity.class);
        tap(settings.findViewById(R.id.delete_account_view));
        Intent next = AppTestSupport.nextStarted(settings);
        assertEquals(DeleteAccountActivity.class.getName(), next.getComponent().getClassName());
        DeleteAccountActivity screen = AppTestSupport.open(next);
        TextView tips = screen.findViewById(R.id.tv_tips);
        AppTestSupport.waitFor(() -> tips.getText().toString().startsWith("注销账号后"));

        tap(screen.findViewById(R.id.btn_submit));
        AppTestSupport.idle(100);
        // Confirming the dialog deletes the account; the screen finishing marks that the request
        // completed.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_update));
        AppTestSupport.waitFor(screen::isFinishing);
        assertNull(AppSession.getInstance().getToken());
        // The login intent is taken from the application's queue of started activities.
        Intent login = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(401, call("GET", "user/userInfo", null, token).get("code").getAsInt());
        // the same phone signs up afresh
        assertFalse(loginOnServer(phone).get("isRegister").getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> feedbackOnServer() throws Exception {
        // The list is read by reflection, first BackendServer's private accounts field, then that
        // object's private feedback field; renaming either field breaks this helper.
        java.lang.reflect.Field accounts = BackendServer.class.getDeclaredField("accounts");
        accounts.setAccessible(true);
        Object api = accounts.get(server());
        java.lang.reflect.Field feedback = api.getClass().getDeclaredField("feedback");
        feedback.setAccessible(true);
        return (List<Map<String, Object>>) feedback.get(api);
    }

    @Test
    public void feedbackSendsTheDeviceTheTextAndThePictures() throws Exception {
        String token = loginInApp("反馈");
        // A bound device is registered first so the feedback screen's spinner has an entry to
        // pick.
        call("POST", "user/userDevice", "{\"deviceId\":\"AA:BB:CC:DD:EE:01\",\"deviceName\":\"M1 手表\",\"deviceType\":1}", token);
        SettingsActivity settings = fromMineRow(R.id.llSettings, SettingsActivity.class);
        tap(settings.findViewById(R.id.feedback_view));
        Intent next = AppTestSupport.nextStarted(settings);
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        FeedbackActivity screen = AppTestSupport.open(next);

        // Submitting with no text must be refused with the content-required toast.
        tap(screen.findViewById(R.id.btn_submit));
        assertEquals("请输入反馈内容", toast());

        com.miletro.protect.dhl.widget.CustomSpinnerView spinner = screen.findViewById(R.id.spinner_device);
        tap(spinner);
        // The spinner shows its choices in a popup window, found through the application shadow
        // once it is shown.
        AppTestSupport.waitFor(() -> Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        android.widget.PopupWindow popup = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(row(popup.getContentView().findViewById(R.id.spinner_recycler_view), 0));
        assertEquals("M1 手表", spinner.getSelectedItem());

        RecyclerView images = screen.findViewById(R.id.rv_image);
        // Before any picture is chosen, row 0 of the image list holds the add cell.
        tap(row(images, 0).findViewById(R.id.llAdd));
        pickInGallery(picture("screen.png"));
        // After one pick the list holds two items: the picture and the add cell.
        assertEquals(2, images.getAdapter().getItemCount());
        ((EditText) screen.findViewById(R.id.et_content)).setText("心率偶尔不显示");
        tap(screen.findViewById(R.id.btn_submit));
        AppTestSupport.waitFor(screen::isFinishing);

        // The last stored entry is used, since earlier tests may have left feedback on the same
        // server.
        Map<String, Object> sent = feedbackOnServer().get(feedbackOnServer().size() - 1);
        assertEquals(AppSession.getInstance().getUserId(), ((Number) sent.get("userId")).longValue());
        assertEquals("M1 手表", sent.get("deviceModel"));
        assertEquals("心率偶尔不显示", sent.get("feedbackContent"));
        // One picture was picked, so exactly one file reference must reach the server.
        assertEquals(1, ((List<?>) sent.get("files")).size());
    }
}
