/*
 * QR-code screen component: view and appComponent each return the builder so the calls chain, and
 * build returns the component that injects a QrCodeActivity.
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.activity.QrCodeActivity;
import com.miletro.protect.dhl.mvp.contract.QrCodeContract;
import com.common.module.di.component.AppComponent;

/**
 * <p> @描述: 测心率
 */
public interface QrCodeComponent {
    void inject(QrCodeActivity activity);

    interface Builder {
        QrCodeComponent.Builder view(QrCodeContract.View view);
        QrCodeComponent.Builder appComponent(AppComponent appComponent);
        QrCodeComponent build();

    }
}
