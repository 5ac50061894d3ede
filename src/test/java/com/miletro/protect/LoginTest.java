/*
 * Drives the app's login flows under Robolectric against the shared BackendServer that
 * AppTestSupport starts once per class. Each test opens the real login screen or the WeChat entry
 * activity and lets it call the server over HTTP. It then judges the outcome from AppSession, the
 * latest toast and the intents the application was asked to start. A started intent is opened in
 * turn with AppTestSupport.open to walk on into onboarding and on to MainActivity. Some checks go
 * to the server directly with OkHttp to bind a watch or to read back the saved profile.
 */
package com.miletro.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miletro.protect.app.AppSession;
import com.miletro.protect.dhl.activity.LoginActivity;
import com.miletro.protect.dhl.activity.MedicalHistoryActivity;
import com.miletro.protect.dhl.activity.RegistrationResultActivity;
import com.miletro.protect.dhl.dialog.CustomTipDialog;
import com.miletro.protect.ui.activity.MainActivity;
import com.miletro.protect.ui.activity.UserInfoActivity;
import com.miletro.protect.utils.MmkvStore;
import com.miletro.protect.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** SMS and WeChat login against the backend stand-in, the session they leave and the onboarding after. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Shared by all tests in the class and set once before any of them. Lambdas read it to fetch
     * the code the server sent to a phone, so each test uses its own number (13800000001 to
     * 13800000004) to keep codes and users apart.
     */
    private static BackendServer backend;
    private Application app;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
    }

    @Before
    public void setUp() {
        // A fresh store comes before anything else so that the session starts without a token. The
        // later waits for getToken() != null then wait for this test's login and not a leftover
        // one.
        AppTestSupport.freshStore();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void smsLoginSendsANewUserToOnboardingAndAKnownOneToMain() throws Exception {
        String phone = "13800000001";
        Activity login = smsLogin(phone);
        // The login answer arrives asynchronously, so the token is polled for rather than read
        // straight after the click.
        AppTestSupport.waitFor(() -> AppSession.getInstance().getToken() != null);
        long userId = AppSession.getInstance().getUserId();
        assertTrue(userId > 0);
        // The first login of a number goes to UserInfoActivity. getBooleanExtra defaults to true
        // here, so assertFalse passes only if the extra was put and set to false; without the
        // extra this assertion would fail.
        Intent next = nextStarted();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("isFirstRegistration", true));
        assertTrue(login.isFinishing());

        // The user binds a watch (as the device screen does), logs out and logs in again.
        bindDefaultDevice(AppSession.getInstance().getToken(), "watch-1");
        // Clearing the session drops the token, so the wait after the second login really waits
        // for that login.
        AppSession.getInstance().clear();
        login = smsLogin(phone);
        AppTestSupport.waitFor(() -> AppSession.getInstance().getToken() != null);
        // The same phone must map to the same user id. The watch bound through the API must come
        // back as the session's device and the stored default, and a known user with a device goes
        // to MainActivity instead of onboarding.
        assertEquals(userId, AppSession.getInstance().getUserId());
        assertEquals("watch-1", AppSession.getInstance().getDeviceId());
        assertEquals("watch-1", MmkvStore.getInstance().getString("key_default_device", ""));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongInputGetsTheScreensMessageAndTheServerRefusesAWrongCode() throws Exception {
        Activity login = openLogin();
        TextView phone = login.findViewById(R.id.et_phone);
        TextView code = login.findViewById(R.id.et_password);
        login.findViewById(R.id.checkbox).performClick();

        // With a two-character code the login button stays disabled; the clicks below use a
        // four-character code so the screen's own input checks are what answer.
        code.setText("12");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        code.setText("1234");
        phone.setText("");
        login.findViewById(R.id.btn_login).performClick();
        // Each bad input is answered by a toast holding the screen's string resource, and nothing
        // is sent to the server for these two clicks.
        assertEquals(login.getString(R.string.code_input_error_hint), ShadowToast.getTextOfLatestToast());
        phone.setText("12345");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.phonenum_input_error_hint), ShadowToast.getTextOfLatestToast());

        phone.setText("13800000002");
        login.findViewById(R.id.tv_send_verify_code).performClick();
        AppTestSupport.waitFor(() -> backend.lastCode("13800000002") != null);
        // The wrong code is chosen to differ from the sent one: if the server sent 1234 the test
        // types 4321, otherwise 1234.
        String wrong = "1234".equals(backend.lastCode("13800000002")) ? "4321" : "1234";
        code.setText(wrong);
        login.findViewById(R.id.btn_login).performClick();
        // The server's refusal reaches the user only as a toast, so the test waits for that text.
        // After it there is still no token and the login screen stays open.
        AppTestSupport.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppSession.getInstance().getToken());
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatAnswerLogsInThroughTheEntryActivity() throws Exception {
        // weChatAnswer returns the intent the OpenSDK channel started; opening it must create the
        // app's WXEntryActivity, which then logs in with the code.
        Activity entry = AppTestSupport.open(weChatAnswer(BaseResp.ErrCode.ERR_OK, "wx-code-1"));
        assertTrue(entry instanceof WXEntryActivity);
        AppTestSupport.waitFor(() -> AppSession.getInstance().getToken() != null);
        assertTrue(AppSession.getInstance().getUserId() > 0);
        Intent onboarding = nextStarted();
        assertEquals(UserInfoActivity.class.getName(), onboarding.getComponent().getClassName());
        // The onboarding opens in a cleared task, so the login screen below does not stay.
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags and comparing with both checks that each is set. If only
        // FLAG_ACTIVITY_NEW_TASK were present, the AND would keep just that bit and the equality
        // would fail.
        assertEquals(clearTask, onboarding.getFlags() & clearTask);
        assertTrue(entry.isFinishing());

        AppSession.getInstance().clear();
        // A denied answer carries no code, so no login request can follow.
        entry = AppTestSupport.open(weChatAnswer(BaseResp.ErrCode.ERR_AUTH_DENIED, null));
        // No token is expected here, so a fixed idle takes the place of a wait on the session.
        AppTestSupport.idle(100);
        assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        assertNull(AppSession.getInstance().getToken());
    }

    @Test
    public void onboardingSavesTheProfileAndTheMedicalHistoryThenOpensMain() throws Exception {
        smsLogin("13800000003");
        AppTestSupport.waitFor(() -> AppSession.getInstance().getToken() != null);
        // nextStarted here is the onboarding intent the login started; the assertion pins the
        // submit button's text on this first-registration path.
        Activity info = AppTestSupport.open(nextStarted());
        assertEquals("下一步", ((TextView) info.findViewById(R.id.btn_submit)).getText().toString());
        ((TextView) info.findViewById(R.id.et_name)).setText("张三");
        info.findViewById(R.id.radio_boy).performClick();
        // The birthday field opens a picker dialog; confirming it without changes takes its preset
        // date. The profile check below then needs a birthday with no "null-" part in it.
        tap(info.findViewById(R.id.tv_birthday));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        ((TextView) info.findViewById(R.id.et_height)).setText("175");
        ((TextView) info.findViewById(R.id.et_weight)).setText("70");
        tap(info.findViewById(R.id.btn_submit));

        // The history screen starts only after the profile request has come back, so its intent is
        // waited for rather than taken at once.
        Activity history = AppTestSupport.open(waitForStarted(MedicalHistoryActivity.class));
        RecyclerView common = history.findViewById(R.id.rv_common_diseases);
        // The disease list comes from the server. After it has items, an idle lets the
        // RecyclerView lay out so that findViewHolderForAdapterPosition(0) finds a holder.
        AppTestSupport.waitFor(() -> common.getAdapter().getItemCount() > 0);
        AppTestSupport.idle(100);
        // The first disease's name is kept to compare with the medicalHistory array the server
        // stores.
        String disease = ((BaseQuickAdapter<String, ?>) common.getAdapter()).getItem(0);
        common.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((TextView) history.findViewById(R.id.et_allergen)).setText("青霉素");
        tap(history.findViewById(R.id.btn_add_allergen));
        tap(history.findViewById(R.id.btn_submit));

        Activity result = AppTestSupport.open(waitForStarted(RegistrationResultActivity.class));
        // The history screen finishes as the result screen opens, so back does not return into the
        // form.
        assertTrue(history.isFinishing());
        tap(result.findViewById(R.id.main_view));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The profile is read straight from the server. It is passed as the assertion message so
        // that a failure prints the whole body.
        String profile = get("user/userInfo", AppSession.getInstance().getToken());
        assertTrue(profile, profile.contains("\"userName\":\"张三\"") && profile.contains("\"sex\":1")
                && profile.contains("\"height\":175") && profile.contains("\"weight\":70")
                && profile.contains("\"birthday\":\"") && !profile.contains("null-")
                && profile.contains("\"medicalHistory\":[\"" + disease + "\"]")
                && profile.contains("\"allergens\":[\"青霉素\"]"));
    }

    @Test
    public void closingTheOnboardingAsksBeforeSkippingToMain() throws Exception {
        smsLogin("13800000004");
        AppTestSupport.waitFor(() -> AppSession.getInstance().getToken() != null);
        Activity info = AppTestSupport.open(nextStarted());
        tap(info.findViewById(R.id.iv_close));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Closing the form first asks through a CustomTipDialog and keeps the form open. Only the
        // dialog's confirm button moves on to MainActivity and finishes the form.
        assertTrue(dialog instanceof CustomTipDialog && dialog.isShowing());
        assertFalse(info.isFinishing());
        tap(dialog.findViewById(R.id.btn_update));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(info.isFinishing());
    }

    /** Opens the login screen with the intent the app builds, types the phone, asks for a code and logs in. */
    private Activity smsLogin(String phone) throws Exception {
        Activity login = openLogin();
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_send_verify_code).performClick();
        // The test waits both for the server to hold a code and for the send button to turn
        // disabled, so the screen has handled the send answer before the code is typed.
        AppTestSupport.waitFor(() -> backend.lastCode(phone) != null
                && !login.findViewById(R.id.tv_send_verify_code).isEnabled());
        ((TextView) login.findViewById(R.id.et_password)).setText(backend.lastCode(phone));
        login.findViewById(R.id.checkbox).performClick();
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    private Activity openLogin() throws Exception {
        // The app builds its own login intent on the application context. The shadow records it,
        // and nextStarted takes it from there.
        LoginActivity.startLoginActivity(app);
        return AppTestSupport.open(nextStarted());
    }

    private Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so repeated calls walk through the
        // starts in order. A null means nothing was started and fails the test here.
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** WeChat's answer to SendAuth.Req, sent to the app's WXEntryActivity through the OpenSDK's channel. */
    private Intent weChatAnswer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_login";
        Bundle bundle = new Bundle();
        // The answer's fields go into the Bundle through the SDK's own toBundle, then the token
        // key is added that the channel expects alongside them.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        args.launchMode = 0;
        // send reports whether it could start the target activity; the intent it started is then
        // read back from the application's shadow.
        assertTrue(MMessageActV2.send(app, args));
        return nextStarted();
    }

    /** A click as a user makes it: ButterKnife's listeners take the next click only after the looper ran. */
    private static void tap(View view) {
        view.performClick();
        // The idle after each click lets the looper run, so the next tap is not dropped by the
        // click guard.
        AppTestSupport.idle(50);
    }

    private Intent waitForStarted(Class<? extends Activity> type) {
        // peekNextStartedActivity leaves the intent in place, so polling loses nothing;
        // nextStarted then takes it and checks its class.
        AppTestSupport.waitFor(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Intent next = nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String get(String path, String token) throws Exception {
        Request request = new Request.Builder().url(backend.baseUrl() + path)
                .header("Authorization", "Bearer " + token).build();
        // try-with-resources closes the response after its body has been read as a string.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    private static void bindDefaultDevice(String token, String deviceId) throws Exception {
        Request request = new Request.Builder()
                .url(backend.baseUrl() + "user/userDevice")
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create("{\"deviceId\":\"" + deviceId + "\",\"isDefault\":true}",
                        MediaType.get("application/json")))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The server wraps its answers with a code field, and 200 there means the binding was
            // accepted.
            assertTrue(response.body().string().contains("\"code\":200"));
        }
    }
}
