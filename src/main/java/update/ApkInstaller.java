/*
 * Single shared instance whose install turns the APK file into a content URI under the authority
 * formed from the package name plus ".fileprovider", so that provider must be declared for the
 * app, then starts a view intent typed as an Android package archive.
 */
package update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands a downloaded APK to the system installer through the app's FileProvider.
 */
public final class ApkInstaller {
    public static final ApkInstaller INSTANCE = new ApkInstaller();

    private ApkInstaller() {
    }

    public void install(Activity activity, File apkFile) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, and NEW_TASK lets the installer
        // run in its own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
