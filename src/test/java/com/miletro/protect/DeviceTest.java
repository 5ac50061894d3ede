/*
 * Drives the device tab against the shared backend and simulated watches from the watch SDK's sim
 * package. The helpers log in a new user with a phone code, send authorised JSON calls that must
 * answer code 200, and find tab rows by name after forcing a RecyclerView layout. Each test places
 * watches, binds them on the server or in the local repository, and opens MainActivity on the
 * device tab. It then waits for a row's status text before checking the row, AppSession, the Room
 * repository and the server. login must come before bindOnServer or call, because they send the
 * session token it stores.
 */
package com.miletro.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.miletro.protect.app.AppSession;
import com.miletro.protect.mvp.model.entity.User;
import com.miletro.protect.dhl.activity.DeviceSettingActivity;
import com.miletro.protect.mvp.model.entity.BindDevice;
import com.miletro.protect.mvp.model.entity.HeartRate;
import com.miletro.protect.mvp.model.sqlite.AppDataRepository;
import com.miletro.protect.ui.activity.MainActivity;
import com.miletro.protect.ui.dialog.NearDeviceDialog;
import com.miletro.protect.utils.DateUtils;
import com.miletro.protect.utils.MmkvStore;
import com.contrarywind.view.WheelView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.yucheng.ycbtsdk.core.WatchClient;
import com.yucheng.ycbtsdk.sim.SimulatedWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The device tab, scan and bind, switch, settings, unbind and the background sync. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    /**
     * Seeded from nanoTime modulo 10,000,000 and bumped on each login, so every login in one run
     * uses a new number; a seed of 1234567 gives the first phone 13901234568.
     */
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 10_000_000));
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        // backend() also points the app's base URL at the shared server, so it has to run before
        // any screen starts.
        backend = AppTestSupport.backend();
        backend.addDeviceModel("ANM01", "ANM01 watch", 1);
    }

    @Before
    public void setUp() {
        AppTestSupport.freshStore();
        // Watches and the client connection are reset before each test, because the watch client
        // is a single instance that lives across tests.
        SimulatedWatch.removeAll();
        WatchClient.getInstance().disconnectBle();
        Application app = RuntimeEnvironment.getApplication();
        // Grants the Bluetooth scan and connect permissions and fine location to the application,
        // so scanning and connecting are not held back by permission checks.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        // Stored consent keeps the policy dialog out of the way of the main screen.
        MmkvStore.getInstance().putBoolean("agree_policy", true);
    }

    @After
    public void tearDown() {
        // Watches are also removed after each test, so none stay in range for whatever runs next.
        SimulatedWatch.removeAll();
    }

    // ---- session and server ----

    /** Logs a new user in against the backend stand-in and keeps the session as the login screen does. */
    static void login() throws IOException {
        // "139" plus eight zero-padded digits gives an 11-digit number.
        String phone = "139" + String.format("%08d", PHONES.incrementAndGet());
        // Asks the server to issue a code; lastCode reads that code back from the server object
        // for the login call.
        call("GET", "user/phoneCode?phoneNum=" + phone, null);
        JsonObject body = new JsonObject();
        body.addProperty("phoneNum", phone);
        body.addProperty("phoneCode", backend.lastCode(phone));
        JsonObject data = call("POST", "user/loginOrRegister", body).getAsJsonObject();
        AppSession.getInstance().setToken(data.get("token").getAsString());
        AppSession.getInstance().setUser(new Gson().fromJson(data.get("userInfo"), User.class));
    }

    /** One call as the logged-in user; answers the envelope's data. */
    static JsonElement call(String method, String path, JsonObject body) throws IOException {
        Request.Builder b = new Request.Builder().url(backend.baseUrl() + path);
        String token = AppSession.getInstance().getToken();
        // Calls made before login go out without an Authorization header.
        if (token != null) {
            b.header("Authorization", "Bearer " + token);
        }
        // GET calls get a null body, since OkHttp rejects a body on GET.
        RequestBody rb = body == null ? null
                : RequestBody.create(body.toString(), MediaType.get("application/json"));
        b.method(method, rb);
        // try-with-resources closes the response once its body has been read.
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            JsonObject o = JsonParser.parseString(r.body().string()).getAsJsonObject();
            // The code checked is the envelope's own field, not the HTTP status, and the whole
            // envelope is the failure message, so a server error shows what it said.
            assertEquals(o.toString(), 200, o.get("code").getAsInt());
            return o.get("data");
        }
    }

    /**
     * Binds through the API, not the UI; the one bound with isDefault true is the one the tab
     * connects, as the first test shows.
     */
    static void bindOnServer(String mac, String name, boolean isDefault) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("deviceId", mac);
        body.addProperty("deviceName", name);
        body.addProperty("isDefault", isDefault);
        call("POST", "user/userDevice", body);
    }

    static JsonArray serverDevices() throws IOException {
        return call("GET", "user/deviceList", null).getAsJsonArray();
    }

    // ---- screens ----

    static MainActivity openDeviceTab() {
        // Each call builds a new MainActivity; child 1 of the tab bar is clicked to switch to the
        // device tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle(100);
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(1).performClick();
        AppTestSupport.idle(200);
        return main;
    }

    /** The device tab's view (the home tab has views with the same ids). */
    static View tab(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("navigate_tab_1").requireView();
    }

    static RecyclerView list(MainActivity main) {
        return tab(main).findViewById(R.id.recycler_view);
    }

    static View row(MainActivity main, String name) {
        RecyclerView rv = list(main);
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create its child views;
        // without this, getChildCount is 0 and no row is found.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            TextView tv = child.findViewById(R.id.tv_device_name);
            // Names must match exactly; when no row matches, null is answered, which the unbind
            // test waits for.
            if (name.equals(tv.getText().toString())) {
                return child;
            }
        }
        return null;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static MainActivity connectedTab(String name) {
        MainActivity main = openDeviceTab();
        // Each poll lays the list out again and re-reads the row, until it shows the connected
        // status text.
        AppTestSupport.waitFor(() -> row(main, name) != null && "已连接".equals(text(row(main, name), R.id.tv_device_status)));
        return main;
    }

    static JsonObject serverDevice(String mac) throws IOException {
        for (JsonElement e : serverDevices()) {
            // Searches the server's list by deviceId and answers null when the watch is not bound,
            // which the unbind test checks.
            if (mac.equals(e.getAsJsonObject().get("deviceId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static long userId() {
        return AppSession.getInstance().getUserId();
    }

    // ---- jobs ----

    @Test
    public void deviceTabListsTheBoundWatchesAndConnectsTheDefaultOne() throws Exception {
        login();
        bindOnServer("AA:00:00:00:00:01", "ANM01-A", false);
        bindOnServer("AA:00:00:00:00:02", "ANM01-B", true);
        // Only B, the default, is placed in range, with a signal of -50, so A can only show as
        // waiting.
        SimulatedWatch watch = SimulatedWatch.place("ANM01-B", "AA:00:00:00:00:02", -50);
        watch.setBatteryValue(87);
        watch.setVersion("2.1");

        MainActivity main = connectedTab("ANM01-B");

        assertEquals("87%", text(row(main, "ANM01-B"), R.id.tv_device_battery));
        assertEquals("待连接", text(row(main, "ANM01-A"), R.id.tv_device_status));
        assertEquals("AA:00:00:00:00:02", AppSession.getInstance().getDeviceMac());
        // Both server bindings are expected to be copied into the local repository for this user.
        assertEquals(2, AppDataRepository.getInstance().getBindDevices(userId()).size());
    }

    @Test
    public void withTheServerUnreachableTheListComesFromRoomAndDataWaitsForTheNextUpload() throws Exception {
        login();
        // The binding goes only into the local repository, not to the server, so the listed row
        // can only come from there.
        AppDataRepository.getInstance().addBindDevice(true, userId(), "AA:00:00:00:00:11", 0, "ANM01-R",
                true, true, 60, 50, true, true, 60, 80, 8);
        SimulatedWatch watch = SimulatedWatch.place("ANM01-R", "AA:00:00:00:00:11", -50);
        watch.setBatteryValue(40);
        // A record timestamped an hour ago under 1286, with the keys heartStartTime and
        // heartValue.
        watch.addRecord(1286, map("heartStartTime", System.currentTimeMillis() - HOUR, "heartValue", 66));
        // The token is replaced after login, so the app's server calls no longer pass.
        AppSession.getInstance().setToken("expired");

        MainActivity main = connectedTab("ANM01-R");
        assertEquals("40%", text(row(main, "ANM01-R"), R.id.tv_device_battery));
        // saved, so cleared on the watch; the upload fails, so the row stays to be sent again
        AppTestSupport.waitFor(() -> watch.getRecords(1286).isEmpty());
        // The idle lets the failed upload finish before the unsynced row is counted.
        AppTestSupport.idle(500);
        assertEquals(1, AppDataRepository.getInstance().getUnsyncedHeartRates("AA:00:00:00:00:11").size());
    }

    @Test
    public void addDeviceScansListsEachWatchOnceAndBindsTheChosenOne() throws Exception {
        login();
        // Two watches at different signal strengths, C at -40 with battery 66 and D at -70, and no
        // bindings for this user.
        SimulatedWatch.place("ANM01-C", "AA:00:00:00:00:21", -40).setBatteryValue(66);
        SimulatedWatch.place("ANM01-D", "AA:00:00:00:00:22", -70);
        MainActivity main = openDeviceTab();
        // With no bindings the tab shows tv_default; waiting for it means the first load is done
        // before scanning.
        AppTestSupport.waitFor(() -> tab(main).findViewById(R.id.tv_default).getVisibility() == View.VISIBLE);

        tab(main).findViewById(R.id.btn_add_device).performClick();
        AppTestSupport.idle(100);
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof NearDeviceDialog && dialog.isShowing());
        // The refresh button starts the scan that fills the dialog's list.
        dialog.findViewById(R.id.btn_refresh).performClick();
        AppTestSupport.idle(100);
        RecyclerView found = dialog.findViewById(R.id.recycler_device);
        found.measure(0, 0);
        found.layout(0, 0, 1080, 1920);
        // Exactly two rows, one for each placed watch.
        assertEquals(2, found.getChildCount());
        View second = found.getChildAt(1);
        assertEquals("AA:00:00:00:00:22", ((TextView) second.findViewById(R.id.tv_mac)).getText().toString());
        // Clicking a found row selects it and puts its name in the dialog's name field, which bind
        // then uses.
        second.performClick();
        assertEquals("ANM01-D", ((TextView) dialog.findViewById(R.id.tv_device_name)).getText().toString());
        dialog.findViewById(R.id.btn_bind).performClick();

        // Binding goes on to connect D, so the tab row is polled until D shows as connected.
        AppTestSupport.waitFor(() -> row(main, "ANM01-D") != null && "已连接".equals(text(row(main, "ANM01-D"), R.id.tv_device_status)));
        JsonObject bound = serverDevice("AA:00:00:00:00:22");
        assertNotNull(bound);
        assertEquals("ANM01-D", bound.get("deviceName").getAsString());
        assertEquals(1, bound.get("deviceType").getAsInt());
        BindDevice local = AppDataRepository.getInstance().getBindDevice(userId(), "AA:00:00:00:00:22");
        assertEquals("ANM01-D", local.getDeviceName());
        // The dialog is expected to close once the bind has gone through.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aScanWhileConnectedStillFindsOtherWatches() throws Exception {
        login();
        bindOnServer("AA:00:00:00:00:31", "ANM01-E", true);
        SimulatedWatch.place("ANM01-E", "AA:00:00:00:00:31", -40);
        SimulatedWatch.place("ANM01-F", "AA:00:00:00:00:32", -60);
        MainActivity main = connectedTab("ANM01-E");

        tab(main).findViewById(R.id.btn_add_device).performClick();
        AppTestSupport.idle(100);
        RecyclerView found = latestDialog().findViewById(R.id.recycler_device);
        found.measure(0, 0);
        found.layout(0, 0, 1080, 1920);
        // Only F is listed: the watch that is already connected is not among the scan results.
        assertEquals(1, found.getChildCount());
        assertEquals("AA:00:00:00:00:32", ((TextView) found.getChildAt(0).findViewById(R.id.tv_mac)).getText().toString());
    }

    @Test
    public void connectOnAnotherRowSwitchesTheWatch() throws Exception {
        login();
        bindOnServer("AA:00:00:00:00:41", "ANM01-G", true);
        bindOnServer("AA:00:00:00:00:42", "ANM01-H", false);
        SimulatedWatch.place("ANM01-G", "AA:00:00:00:00:41", -40);
        SimulatedWatch.place("ANM01-H", "AA:00:00:00:00:42", -40).setBatteryValue(55);
        MainActivity main = connectedTab("ANM01-G");

        // On a row that is not connected, the setting icon reveals the connect button rather than
        // opening settings, as it does for a connected row in openSettings.
        row(main, "ANM01-H").findViewById(R.id.iv_device_setting).performClick();
        View connect = row(main, "ANM01-H").findViewById(R.id.btn_connect_device);
        assertEquals(View.VISIBLE, connect.getVisibility());
        connect.performClick();

        AppTestSupport.waitFor(() -> "已连接".equals(text(row(main, "ANM01-H"), R.id.tv_device_status)));
        assertEquals("待连接", text(row(main, "ANM01-G"), R.id.tv_device_status));
        assertEquals("55%", text(row(main, "ANM01-H"), R.id.tv_device_battery));
        assertEquals("AA:00:00:00:00:42", AppSession.getInstance().getDeviceMac());
        // The server's default flag changes later than the tab, so it is polled; the IOException
        // is wrapped because a BooleanSupplier cannot throw it.
        AppTestSupport.waitFor(() -> {
            try {
                return serverDevice("AA:00:00:00:00:42").get("isDefault").getAsBoolean();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Turns the picker's first wheel to an index and confirms, as a user does. */
    static void choose(Dialog picker, int index) {
        // Walks the picker's view tree by position: content's first child is the root, its child 1
        // holds the wheels with the first wheel at 0, and child 2 of the root's child 0 is the
        // confirm control; any change to that layout breaks this.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((WheelView) ((ViewGroup) root.getChildAt(1)).getChildAt(0)).setCurrentItem(index);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
    }

    /**
     * Static so that the unbind test can hand the settings result back to main with the request
     * intent from the latest openSettings call.
     */
    private static Intent settingsIntent;

    /** Opens the settings of the connected row as the device tab does, and answers the screen. */
    static DeviceSettingActivity openSettings(MainActivity main, String name) {
        row(main, name).findViewById(R.id.iv_device_setting).performClick();
        AppTestSupport.idle(50);
        Intent intent = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        settingsIntent = intent;
        assertEquals(DeviceSettingActivity.class.getName(), intent.getComponent().getClassName());
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, intent).setup().get();
        AppTestSupport.idle(50);
        return settings;
    }

    @Test
    public void deviceSettingsGoToTheWatchRoomAndServer() throws Exception {
        login();
        bindOnServer("AA:00:00:00:00:51", "ANM01-I", true);
        SimulatedWatch watch = SimulatedWatch.place("ANM01-I", "AA:00:00:00:00:51", -40);
        MainActivity main = connectedTab("ANM01-I");
        DeviceSettingActivity settings = openSettings(main, "ANM01-I");

        settings.findViewById(R.id.heart_rate).performClick();
        AppTestSupport.idle(50);
        // Toggling heart rate writes {1, 0} under 0x010C; picking index 2 then writes {1, 30},
        // whose second byte matches the 30 shown next to the interval.
        assertArrayEquals(new byte[]{1, 0}, watch.getSetting(0x010C));
        settings.findViewById(R.id.heart_rate_interval).performClick();
        choose(latestDialog(), 2);
        AppTestSupport.idle(50);
        assertArrayEquals(new byte[]{1, 30}, watch.getSetting(0x010C));
        assertEquals("30 分钟", ((TextView) settings.findViewById(R.id.heart_rate_interval_text)).getText().toString());
        BindDevice local = AppDataRepository.getInstance().getBindDevice(userId(), "AA:00:00:00:00:51");
        assertTrue(local.isHeartRateOnOff());
        assertEquals(30, local.getHeartRateValue());

        // Back finishes the screen; the server copy of the settings arrives later, so it is
        // polled.
        settings.findViewById(R.id.iv_back).performClick();
        assertTrue(settings.isFinishing());
        AppTestSupport.waitFor(() -> {
            try {
                JsonObject d = serverDevice("AA:00:00:00:00:51");
                return d.get("heartRateOnOff").getAsBoolean() && d.get("heartRateValue").getAsInt() == 30;
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void unbindRemovesTheWatchAndDisconnectsIt() throws Exception {
        login();
        bindOnServer("AA:00:00:00:00:61", "ANM01-J", true);
        SimulatedWatch.place("ANM01-J", "AA:00:00:00:00:61", -40);
        MainActivity main = connectedTab("ANM01-J");
        DeviceSettingActivity settings = openSettings(main, "ANM01-J");

        // Clicking the view with id blood_oxygen_un_bind removes the binding; the screen finishes
        // once the server and local copies are gone.
        settings.findViewById(R.id.blood_oxygen_un_bind).performClick();
        AppTestSupport.waitFor(settings::isFinishing);
        assertNull(serverDevice("AA:00:00:00:00:61"));
        assertNull(AppDataRepository.getInstance().getBindDevice(userId(), "AA:00:00:00:00:61"));

        ShadowActivity shadow = Shadows.shadowOf(settings);
        RefreshLayout refresh = tab(main).findViewById(R.id.smartRefreshLayout);
        // The tab's refresh must be idle before the result is delivered.
        AppTestSupport.waitFor(() -> refresh.getState() == RefreshState.None);
        // Robolectric does not return results by itself, so the settings screen's result code and
        // intent are passed to main by hand.
        Shadows.shadowOf(main).receiveResult(settingsIntent, shadow.getResultCode(), shadow.getResultIntent());
        AppTestSupport.waitFor(() -> row(main, "ANM01-J") == null);
        assertEquals(WatchClient.STATE_DISCONNECT, WatchClient.getInstance().connectState());
        // With the only binding gone, the watch is disconnected and the tab shows tv_default
        // again.
        assertEquals(View.VISIBLE, tab(main).findViewById(R.id.tv_default).getVisibility());
    }

    // ---- background sync ----

    static final long HOUR = 3_600_000L;

    /**
     * Pairs alternating key and value arguments, so map("a", 1, "b", 2) gives {a=1, b=2}; an odd
     * count throws at kv[i + 1], and a key that is not a String throws ClassCastException.
     */
    static HashMap<String, Object> map(Object... kv) {
        HashMap<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    @Test
    public void connectingSyncsTheWatchHistoryToRoomAndTheServerAndClearsTheWatch() throws Exception {
        login();
        bindOnServer("AA:00:00:00:00:71", "ANM01-K", true);
        SimulatedWatch watch = SimulatedWatch.place("ANM01-K", "AA:00:00:00:00:71", -40);
        long now = System.currentTimeMillis() / 1000 * 1000;
        long t1 = now - 3 * HOUR;
        long t2 = now - 2 * HOUR;
        watch.addRecord(1286, map("heartStartTime", t1, "heartValue", 61));
        watch.addRecord(1286, map("heartStartTime", t2, "heartValue", 72));
        watch.addRecord(1289, map("OOValue", 97, "startTime", t2));
        watch.addRecord(1282, map("sportStartTime", t1, "sportEndTime", t2, "sportStep", 1200, "sportCalorie", 50, "sportDistance", 800));
        watch.addRecord(1284, map("startTime", t1, "endTime", t2, "deepSleepCount", 1, "deepSleepTotal", 30,
                "lightSleepCount", 1, "lightSleepTotal", 20, "rapidEyeMovementTotal", 0, "remTimes", 10, "wakeCount", 0,
                "wakeDuration", 0, "sleepData", new ArrayList<>(List.of(
                        map("sleepStartTime", t1, "sleepLen", 1800, "sleepType", 0xF1),
                        map("sleepStartTime", t1 + 1_800_000, "sleepLen", 600, "sleepType", 0xF3)))));
        // The last heart time is set to t1, so the heart record at t1 (61) is expected to be
        // dropped and only the one at t2 (72) kept; afterwards the value moves on to t2.
        MmkvStore.getInstance().putLong("key_heart_last_time", t1);

        MainActivity main = connectedTab("ANM01-K");
        // The watch is cleared only after its records are saved, so all four record lists have to
        // be empty.
        AppTestSupport.waitFor(() -> watch.getRecords(1286).isEmpty() && watch.getRecords(1284).isEmpty()
                && watch.getRecords(1282).isEmpty() && watch.getRecords(1289).isEmpty());
        // Empty unsynced lists mean the heart and sleep rows were uploaded and marked as sent.
        AppTestSupport.waitFor(() -> AppDataRepository.getInstance().getUnsyncedHeartRates("AA:00:00:00:00:71").isEmpty()
                && AppDataRepository.getInstance().getUnsyncedSleeps("AA:00:00:00:00:71").isEmpty());

        // The range from t1 minus an hour up to now takes in both heart records, so a count of 1
        // shows that the t1 record was left out.
        List<HeartRate> stored = AppDataRepository.getInstance().getHeartRates(DateUtils.formatTimestamp(t1 - HOUR), DateUtils.formatTimestamp(now));
        assertEquals(1, stored.size());
        assertEquals(72, stored.get(0).getValue());
        assertEquals(t2, MmkvStore.getInstance().getLong("key_heart_last_time"));
        // The server holds the same single heart value of 72, one blood-oxygen entry and one sleep
        // entry.
        JsonArray heart = call("GET", "data/heartRate", null).getAsJsonObject().getAsJsonArray("dataList");
        assertEquals(1, heart.size());
        assertEquals(72, heart.get(0).getAsJsonObject().get("value").getAsInt());
        assertEquals(1, call("GET", "data/spo", null).getAsJsonObject().getAsJsonArray("dataList").size());
        JsonArray sleep = call("GET", "data/sleep", null).getAsJsonObject().getAsJsonArray("dataList");
        assertEquals(1, sleep.size());
        assertEquals(600, sleep.get(0).getAsJsonObject().get("rapidEyeMovementTotal").getAsInt());
    }
}
