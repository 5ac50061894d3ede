/*
 * Checks the in-app update from the main screen against a release server that belongs to this
 * class alone. An equal version is published first and must not be offered. Then a newer forced
 * release with a 300,000-byte package must be offered without a later button, download through
 * FileDownloadService, and lead to an install intent for the saved file. The app's base URL system
 * property is switched to the release server in @BeforeClass and set back in @AfterClass, so other
 * test classes keep using the shared server.
 */
package com.miletro.protect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.miletro.protect.app.GlobalApplication;
import com.miletro.protect.dhl.dialog.CustomTipDialog;
import com.miletro.protect.dhl.dialog.UpVersionDialog;
import com.miletro.protect.ui.activity.MainActivity;
import com.miletro.protect.utils.MmkvStore;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import backend.BackendServer;
import downloader.manager.MyDownloadManager;
import downloader.service.FileDownloadService;
import downloader.state.DownloadStateManager;
import model.DownloadState;

/**
 * The in-app update. Releases stay published on a server, so these tests use a backend
 * stand-in of their own and point the app back at the shared one afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    /**
     * A server separate from the shared one, so releases published here are not seen by other test
     * classes in the same run.
     */
    private static BackendServer releases;
    private static String sharedUrl;

    @BeforeClass
    public static void startBackend() throws Exception {
        // backend() writes the base URL property itself, so it runs first; its URL is kept for
        // @AfterClass to restore.
        sharedUrl = AppTestSupport.backend().baseUrl();
        releases = new BackendServer();
        releases.start(0);
        // This override has to come after backend(), which would otherwise set the property back
        // to the shared server.
        System.setProperty(GlobalApplication.BASE_URL_PROPERTY, releases.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        // The shared URL is restored before the release server stops, so later classes in the run
        // point at a live server.
        System.setProperty(GlobalApplication.BASE_URL_PROPERTY, sharedUrl);
        releases.stop();
    }

    @Before
    public void setUp() {
        AppTestSupport.freshStore();
        // Stored consent lets the splash go on without the policy dialog, as AppStartTest shows
        // for a later start.
        MmkvStore.getInstance().putBoolean("agree_policy", true);
    }

    /**
     * ShadowDialog keeps every dialog ever shown, including dismissed ones, so this answers the
     * first one in that list that is of the type and still showing, or null.
     */
    private static Dialog showing(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void anEqualVersionIsNotOfferedAndANewerForcedOneIsDownloadedForInstall() throws Exception {
        MainScreenTest.login(releases);
        // Published as version 1.0.0 with code 1, which the test expects not to be offered.
        releases.publishRelease("1.0.0", 1, "protect.apk", "当前版本", false, new byte[]{1});
        MainScreenTest.openMainFromSplash();
        // A missing dialog cannot be waited for, so the check runs after a fixed 1500 ms of looper
        // time.
        AppTestSupport.idle(1500);
        assertNull(showing(UpVersionDialog.class));

        byte[] apk = new byte[300_000];
        Arrays.fill(apk, (byte) 7);
        releases.publishRelease("1.1.0", 2, "protect.apk", "修复了一些问题", true, apk);
        // Clears the dialogs from the first main screen, so showing() finds only ones from this
        // second start.
        ShadowDialog.reset();
        MainActivity main = MainScreenTest.openMainFromSplash();
        // The update answer arrives on a network thread, so the main looper is polled until the
        // offer appears.
        AppTestSupport.waitFor(() -> showing(UpVersionDialog.class) != null);
        Dialog offer = showing(UpVersionDialog.class);
        assertEquals("版本：1.1.0", ((TextView) offer.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(View.GONE, offer.findViewById(R.id.btn_later).getVisibility());

        // Allows package installs in the shadow package manager before update is clicked.
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        offer.findViewById(R.id.btn_update).performClick();
        Intent start = shadowOf(main).getNextStartedService();
        assertEquals(FileDownloadService.class.getName(), start.getComponent().getClassName());
        // progress as the service reports it on a slow line (this loopback download takes under a second)
        DownloadStateManager.INSTANCE.postState(new DownloadState(start.getStringExtra("download_url"), "protect.apk",
                new MyDownloadManager.DownloadEvent.Progress(42, "1.0 MB/s")));
        // The progress dialog reacts to the state posted to DownloadStateManager before the
        // service has done any work, which is how 42% can be read here.
        AppTestSupport.waitFor(() -> showing(AlertDialog.class) != null);
        TextView progress = showing(AlertDialog.class).findViewById(R.id.text_progress);
        assertEquals("进度: 42%", progress.getText().toString());

        // Creates the service with the recorded intent and runs one start command with flags 0 and
        // start id 1; the download then goes to the release server.
        Robolectric.buildService(FileDownloadService.class, start).create().startCommand(0, 1);

        AppTestSupport.waitFor(() -> showing(CustomTipDialog.class) != null);
        assertNull(showing(AlertDialog.class));
        // The package is expected in files/downloads under the name it was published with.
        File file = new File(new File(main.getFilesDir(), "downloads"), "protect.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        showing(CustomTipDialog.class).findViewById(R.id.btn_update).performClick();
        // Clicking the tip dialog's update button starts a VIEW intent for the package MIME type,
        // with a URI that ends in the file name.
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("protect.apk"));
    }
}
