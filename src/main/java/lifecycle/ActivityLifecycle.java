/*
 * Declares the activity callbacks a delegate receives, mirroring the Android activity lifecycle;
 * ActivityDelegate implements it.
 */
package lifecycle;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ActivityLifecycle {
    void onCreate(@Nullable Bundle savedInstanceState);
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onSaveInstanceState(@NonNull Bundle outState);
    void onDestroy();
}
