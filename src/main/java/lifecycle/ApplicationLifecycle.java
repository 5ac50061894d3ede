/*
 * Declares application-level hooks for creation, base-context attachment and termination.
 */
package lifecycle;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

public interface ApplicationLifecycle {
    void onCreate(@NonNull Application app);
    void attachBaseContext(@NonNull Context base);
    void onTerminate(@NonNull Application app);
}
