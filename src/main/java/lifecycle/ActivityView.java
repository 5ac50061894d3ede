/*
 * Declares what an activity must supply to be driven by ActivityDelegate. Of these methods, that
 * delegate calls only useEventBus and setupActivityComponent, both in onCreate.
 */
package lifecycle;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cache.MemoryCache;

import com.common.module.di.component.AppComponent;

public interface ActivityView {
    boolean useFragment();
    boolean useEventBus();
    @NonNull MemoryCache<String, Object> provideCache();
    int initView(@Nullable Bundle savedInstanceState);
    void initData(@Nullable Bundle savedInstanceState);
    void setupActivityComponent(@NonNull AppComponent appComponent);
}
