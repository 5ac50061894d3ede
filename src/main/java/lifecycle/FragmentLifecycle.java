/*
 * Declares the fragment callbacks FragmentDelegate receives: the Android fragment lifecycle plus
 * bindViews to bind a created view, initFragment to run the fragment's own setup, and isAdded to
 * report whether it is still added.
 */
package lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface FragmentLifecycle {
    void onAttach(@NonNull Context context);
    void onCreate(@Nullable Bundle savedInstanceState);
    void bindViews(@Nullable View view, @Nullable Bundle savedInstanceState);
    void initFragment(@Nullable Bundle savedInstanceState);
    boolean isAdded();
    void onResume();
    void onPause();
    void onStart();
    void onStop();
    void onSaveInstanceState(@NonNull Bundle outState);
    void onDetach();
    void onDestroy();
    void onDestroyView();
}
