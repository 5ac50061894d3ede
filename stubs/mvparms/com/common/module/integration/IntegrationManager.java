// Stand-in for the MVPArms framework (not served): the app manager; one object with the
// repository manager, it also knows the activity in the foreground.
package com.common.module.integration;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IntegrationManager extends IRepositoryManager {
    @Nullable
    Activity getCurrentActivity();

    void startActivity(@NonNull Intent intent);
}
