/*
 * Medical-history component: the chained builder collects a MedicalHistoryContract view and the
 * AppComponent, and build yields the component whose inject takes a MedicalHistoryActivity.
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.activity.MedicalHistoryActivity;
import com.miletro.protect.dhl.mvp.contract.MedicalHistoryContract;
import com.common.module.di.component.AppComponent;

/**
 * 描述: 病史
 */
public interface MedicalHistoryComponent {
    void inject(MedicalHistoryActivity activity);

    interface Builder {
        MedicalHistoryComponent.Builder view(MedicalHistoryContract.View view);
        MedicalHistoryComponent.Builder appComponent(AppComponent appComponent);
        MedicalHistoryComponent build();
    }
}
