/*
 * Declares what a fragment must supply to be driven by FragmentDelegate. The delegate calls
 * useEventBus and setupFragmentComponent in onCreate, then initParams, initEvent and initData in
 * initFragment. initParams, initEvent and setData default to doing nothing.
 */
package lifecycle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cache.MemoryCache;

import com.common.module.di.component.AppComponent;

public interface FragmentView {
    boolean useEventBus();
    View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);
    default void initParams(Bundle bundle){}
    default void initEvent(){}
    void initData(@Nullable Bundle savedInstanceState);
    default void setData(@Nullable Object data){}
    void setupFragmentComponent(@NonNull AppComponent appComponent);
    @NonNull MemoryCache<String, Object> provideCache();
}
