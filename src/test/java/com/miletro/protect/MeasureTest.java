/*
 * Measures with the app against a SimulatedWatch: a logged-in user's watch is bound on the server
 * and connected through the device tab. The test then opens the heart-rate, SpO2 or ECG screen and
 * feeds the watch readings by record type. It checks the screen's text, the watch settings the app
 * wrote, the unsynced rows in Room, the records left on the watch and what reached the backend.
 * DeviceTest supplies the login, binding, connection, reading maps and HTTP calls; its setUp runs
 * before each test. ECG runs start from the home card and end once the clock has moved 60 seconds
 * on.
 */
package com.miletro.protect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.miletro.protect.app.AppSession;
import com.miletro.protect.dhl.activity.BloodOxygenMeasurementActivity;
import com.miletro.protect.dhl.activity.ECGMyMainActivity;
import com.miletro.protect.dhl.activity.ECGTestActivity;
import com.miletro.protect.dhl.activity.HeartRateMeasurementActivity;
import com.miletro.protect.dhl.fragment.NewMainFragment;
import com.miletro.protect.dhl.javatoproto.DataProto;
import com.miletro.protect.dhl.room.entity.ECGDataInfo;
import com.miletro.protect.mvp.model.sqlite.AppDataRepository;
import com.miletro.protect.ui.activity.MainActivity;
import com.yucheng.ycbtsdk.sim.SimulatedWatch;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.IntStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Measure now (heart rate, SpO2) and the 60-second ECG with the AI diagnosis. */
@RunWith(RobolectricTestRunner.class)
public class MeasureTest {
    private static final String MAC = "AA:00:00:00:01:01";

    /**
     * Only its setUp and static helpers are used; the instance holds no test of its own here.
     */
    private final DeviceTest device = new DeviceTest();
    private SimulatedWatch watch;

    @BeforeClass
    public static void startBackend() throws IOException {
        DeviceTest.startBackend();
    }

    @Before
    public void setUp() {
        device.setUp();
        // The pulsing heart animates without end; with the choreographer running on its own every
        // idle would run the clock on to the measurement's time-out.
        ShadowChoreographer.setPaused(true);
    }

    /** A logged-in user whose watch the device tab has connected. */
    private MainActivity connectedWatch() throws IOException {
        DeviceTest.login();
        DeviceTest.bindOnServer(MAC, "ANM01-M", true);
        watch = SimulatedWatch.place("ANM01-M", MAC, -40);
        return DeviceTest.connectedTab("ANM01-M");
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // Each screen is built from an explicit intent on the given activity and run through its
        // lifecycle, then given a short idle to load.
        T activity = Robolectric.buildActivity(type, new Intent(from, type)).setup().get();
        AppTestSupport.idle(50);
        return activity;
    }

    private static HashMap<String, Object> reading(String key, Object value) {
        return DeviceTest.map(key, value);
    }

    @Test
    public void heartRateMeasurementShowsTheLastReadingSavesUploadsAndClearsTheWatch() throws Exception {
        MainActivity main = connectedWatch();
        // A record already stored on the watch before measuring; once the result is saved, the
        // test expects no records of that type left on the watch.
        watch.addRecord(1286, DeviceTest.map("heartStartTime", 1L, "heartValue", 60));
        HeartRateMeasurementActivity screen = open(main, HeartRateMeasurementActivity.class);

        screen.findViewById(R.id.fl_submit).performClick();
        AppTestSupport.waitFor(() -> "测量中".equals(((TextView) screen.findViewById(R.id.btn_submit)).getText().toString()));
        // Starting the measurement writes this setting on the watch. Heart rate writes {1, 0} here
        // and SpO2 writes {1, 2} under the same key.
        assertArrayEquals(new byte[]{1, 0}, watch.getSetting(0x032F));
        watch.feed(1537, reading("heartValue", 70));
        watch.feed(1537, reading("heartValue", 76));
        AppTestSupport.idle(100);
        // After the readings are delivered, the clock moves 50 seconds on so the measurement ends
        // and its last value is kept.
        AppTestSupport.idle(50_000);

        // Two readings came in and the screen keeps the later one, 76 and not 70.
        assertEquals("76 BPM", ((TextView) screen.findViewById(R.id.tv_heart_value)).getText().toString());
        AppTestSupport.waitFor(() -> AppDataRepository.getInstance().getUnsyncedHeartRates(MAC).isEmpty()
                && watch.getRecords(1286).isEmpty());
        // Exactly one heart reading, the displayed 76, is stored on the server under the watch's
        // MAC.
        JsonArray heart = DeviceTest.call("GET", "data/heartRate", null).getAsJsonObject().getAsJsonArray("dataList");
        assertEquals(1, heart.size());
        assertEquals(76, heart.get(0).getAsJsonObject().get("value").getAsInt());
        assertEquals(MAC, heart.get(0).getAsJsonObject().get("deviceId").getAsString());

        screen.findViewById(R.id.iv_back).performClick();
        // Leaving through back hands RESULT_OK to the caller.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
    }

    @Test
    public void measuringWithoutAConnectedWatchSaysSo() throws Exception {
        DeviceTest.login();
        HeartRateMeasurementActivity screen = Robolectric.buildActivity(HeartRateMeasurementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HeartRateMeasurementActivity.class)).setup().get();
        // No watch was connected in this test, so the click ends in the toast instead of a
        // measurement.
        screen.findViewById(R.id.fl_submit).performClick();
        AppTestSupport.idle(300);
        assertEquals("请先连接设备", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bloodOxygenMeasurementShowsTheLastReadingSavesUploadsAndClearsTheWatch() throws Exception {
        MainActivity main = connectedWatch();
        watch.addRecord(1289, DeviceTest.map("OOValue", 90, "startTime", 1L));
        BloodOxygenMeasurementActivity screen = open(main, BloodOxygenMeasurementActivity.class);

        screen.findViewById(R.id.fl_submit).performClick();
        AppTestSupport.waitFor(() -> "测量中".equals(((TextView) screen.findViewById(R.id.btn_submit)).getText().toString()));
        assertArrayEquals(new byte[]{1, 2}, watch.getSetting(0x032F));
        watch.feed(1538, reading("bloodOxygenValue", 95));
        watch.feed(1538, reading("bloodOxygenValue", 98));
        AppTestSupport.idle(100);
        AppTestSupport.idle(50_000);

        // As with heart rate, the later of the two readings, 98, is the one shown, saved and
        // uploaded.
        assertEquals("98%", ((TextView) screen.findViewById(R.id.tv_heart_value)).getText().toString());
        AppTestSupport.waitFor(() -> AppDataRepository.getInstance().getUnsyncedBloodOxygens(MAC).isEmpty()
                && watch.getRecords(1289).isEmpty());
        JsonArray spo = DeviceTest.call("GET", "data/spo", null).getAsJsonObject().getAsJsonArray("dataList");
        assertEquals(1, spo.size());
        assertEquals(98, spo.get(0).getAsJsonObject().get("value").getAsInt());
        assertEquals(MAC, spo.get(0).getAsJsonObject().get("deviceId").getAsString());
    }

    // ---- ECG ----

    /**
     * From the home ECG card, a right-hand measurement: the watch streams a made-up trace (1541) with
     * its HRV, R-R, heart rate and blood pressure, until the 60 seconds are up.
     */
    private ECGTestActivity measureEcg(MainActivity main, int samples, int... rrMs) throws ClassNotFoundException {
        MainScreenTest.fragment(main, NewMainFragment.class).getView().findViewById(R.id.linear_layout3).performClick();
        ECGMyMainActivity intro = AppTestSupport.open(AppTestSupport.nextStarted(main));
        intro.findViewById(R.id.btn_start_measure).performClick();
        ECGTestActivity ecg = AppTestSupport.open(AppTestSupport.nextStarted(intro));
        ecg.findViewById(R.id.btn_ecg_start).performClick();
        Dialog hand = ShadowDialog.getLatestDialog();
        hand.findViewById(R.id.rb_right_hand).performClick();
        hand.findViewById(R.id.btn_ecg_ok).performClick();
        AppTestSupport.idle(50);
        // Choosing the right hand and confirming writes {1} into this watch setting before the
        // stream starts.
        assertArrayEquals(new byte[]{1}, watch.getSetting(0x108));

        List<Integer> trace = trace(samples, rrMs);
        // Integer mean of the intervals: 800 gives 60000 / 800 = 75 bpm, while 500, 1000, 600,
        // 900, 550 and 950 sum to 4500, so 4500 / 6 = 750 and 60000 / 750 = 80 bpm.
        int meanRr = IntStream.of(rrMs).sum() / rrMs.length;
        // The trace goes in chunks of 1000 samples, 3000 samples making three chunks and 2000 two.
        // Each chunk comes with the same HRV, mean R-R, heart rate, blood pressure and status
        // records.
        for (int from = 0; from < samples; from += 1000) {
            watch.feed(1541, reading("data", new ArrayList<>(trace.subList(from, Math.min(from + 1000, samples)))));
            watch.feed(1776, reading("data", 42.5F));
            watch.feed(1777, reading("data", (float) meanRr));
            watch.feed(1539, DeviceTest.map("heartValue", 60000 / meanRr, "bloodDBP", 79, "bloodSBP", 121));
            watch.feed(788, DeviceTest.map("EcgStatus", 0, "PPGStatus", 0));
            AppTestSupport.idle(10);
        }
        AppTestSupport.idle(60_000);
        return ecg;
    }

    /** 250 samples a second: a narrow R spike (80 ms, up to 1000) early in each R-R interval, the intervals in turn. */
    private static List<Integer> trace(int samples, int... rrMs) {
        List<Integer> trace = new ArrayList<>();
        for (int beat = 0; trace.size() < samples; beat++) {
            // At 250 samples a second each sample is 4 ms, so an 800 ms interval gives 200
            // samples. The spike 1000 - 100 * |i - 10| peaks at i = 10 and is clamped to 0 from i
            // = 20 onward.
            for (int i = 0; i < rrMs[beat % rrMs.length] / 4; i++) {
                trace.add(Math.max(0, 1000 - 100 * Math.abs(i - 10)));
            }
        }
        // Beats are added until the list reaches the count, then the last beat is cut so exactly
        // that many samples are returned.
        return trace.subList(0, samples);
    }

    private static List<ECGDataInfo> unsyncedEcg() {
        return AppDataRepository.getInstance().getUnsyncedEcgData(DeviceTest.userId(), MAC);
    }

    @Test
    public void ecgDiagnosesARegularAndAnIrregularTraceAndUploadsBothAtTheNextSync() throws Exception {
        MainActivity main = connectedWatch();

        // Finishing the screen after the run ends the measurement, after which one unsynced row is
        // awaited.
        measureEcg(main, 3000, 800).finish();
        AppTestSupport.waitFor(() -> unsyncedEcg().size() == 1);
        ECGDataInfo regular = unsyncedEcg().get(0);
        assertEquals(1, regular.getQrstype());
        assertFalse(regular.isAtrialFibrillation());
        assertEquals(75, regular.getHeartRate());
        assertEquals(121, regular.getSystolicBP());
        assertEquals(79, regular.getDiastolicBP());
        assertEquals(42.5F, regular.getHrv(), 0.001F);
        // The trace is stored as raw ints: 3000 samples at Integer.BYTES (4) give 12000 bytes.
        assertEquals(3000 * Integer.BYTES, regular.getEcgData().length);

        // records are kept to the second, and a measurement takes a minute: the wall clock moves on
        Thread.sleep(1000);
        // Alternating short and long intervals make the irregular run; its mean gives the 80 bpm
        // asserted below.
        measureEcg(main, 3000, 500, 1000, 600, 900, 550, 950).finish();
        AppTestSupport.waitFor(() -> unsyncedEcg().size() == 2);
        ECGDataInfo irregular = unsyncedEcg().get(1);
        assertTrue(irregular.isAtrialFibrillation());
        assertEquals(80, irregular.getHeartRate());

        // the next connect syncs them: the app starts again and reconnects the watch
        Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.waitFor(() -> unsyncedEcg().isEmpty());
        DataProto.ECGData uploaded = ecgOnServer().getEcgData();
        assertEquals(2, uploaded.getDataPointsCount());
        assertEquals(1, uploaded.getDataPoints(0).getQrstype());
        assertFalse(uploaded.getDataPoints(0).getIsAtrialFibrillation());
        assertTrue(uploaded.getDataPoints(1).getIsAtrialFibrillation());
    }

    @Test
    public void tooFewEcgSamplesGiveNoDiagnosisWhateverElseArrives() throws Exception {
        MainActivity main = connectedWatch();

        // Only 2000 samples are fed this time. Even with the extra idle and the other records, no
        // ECG row is saved.
        measureEcg(main, 2000, 800);
        AppTestSupport.idle(1000);

        assertTrue(unsyncedEcg().isEmpty());
    }

    private static DataProto.DataMessage ecgOnServer() throws IOException {
        Request request = new Request.Builder()
                .url(AppTestSupport.backend().baseUrl() + "data/pb?type=ecg")
                .header("Authorization", "Bearer " + AppSession.getInstance().getToken())
                .build();
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            // The server answers with serialized DataMessages; the first message holds the
            // uploaded ECG data.
            return DataProto.DataMessages.parseFrom(r.body().bytes()).getDataMessages(0);
        }
    }
}
