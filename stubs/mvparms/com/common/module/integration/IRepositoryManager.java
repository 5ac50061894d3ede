// Stand-in for the MVPArms framework (not served): hands out the Retrofit service proxies. The
// three lookups are one cached lookup under the names the models use.
package com.common.module.integration;

import androidx.annotation.NonNull;

public interface IRepositoryManager {
    @NonNull
    <T> T obtainRetrofitService(@NonNull Class<T> service);

    @NonNull
    default <T> T getService(@NonNull Class<T> service) {
        return obtainRetrofitService(service);
    }

    @NonNull
    default <T> T obtainService(@NonNull Class<T> service) {
        return obtainRetrofitService(service);
    }
}
