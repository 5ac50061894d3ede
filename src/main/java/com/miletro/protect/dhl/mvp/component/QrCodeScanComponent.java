/*
 * Component for the QR scan screen: the chained builder gathers a QrCodeScanContract view and the
 * AppComponent, and build returns the component whose inject takes a QrCodeScanActivity.
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.activity.QrCodeScanActivity;
import com.miletro.protect.dhl.mvp.contract.QrCodeScanContract;
import com.common.module.di.component.AppComponent;

/**
 * 描述: 扫码测心率
 */
public interface QrCodeScanComponent {
    void inject(QrCodeScanActivity activity);

    interface Builder {
        QrCodeScanComponent.Builder view(QrCodeScanContract.View view);
        QrCodeScanComponent.Builder appComponent(AppComponent appComponent);
        QrCodeScanComponent build();
    }
}
