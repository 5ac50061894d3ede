package com.miletro.protect;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command (not part of the test run; pom.xml excludes it): starts the app from the
 * manifest's launcher activity with the backend stand-in running, follows the screens it opens, prints
 * the screen it reaches and saves a PNG of it (system property start.png, else target/start-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.out.println("[start] backend stand-in at " + AppTestSupport.backend().baseUrl());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = AppTestSupport.open(launch);
        System.out.println("[start] launcher: " + screen.getClass().getName());
        // Each round lets the screen's timers and network answers run; a started activity is opened next.
        for (int quiet = 0; quiet < 5; ) {
            Thread.sleep(100);
            AppTestSupport.idle(1000);
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                quiet++;
                continue;
            }
            screen = AppTestSupport.open(next);
            System.out.println("[start] opened: " + screen.getClass().getName());
            quiet = 0;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        String reached = screen.getClass().getName()
                + (dialog != null && dialog.isShowing() ? " showing " + dialog.getClass().getName() : "");
        System.out.println("[start] reached: " + reached);

        Bitmap shot = InstrumentationRegistry.getInstrumentation().getUiAutomation().takeScreenshot();
        File png = new File(System.getProperty("start.png", "target/start-screen.png"));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen saved: " + png.getAbsolutePath()
                + " (" + shot.getWidth() + "x" + shot.getHeight() + ")");
    }
}
