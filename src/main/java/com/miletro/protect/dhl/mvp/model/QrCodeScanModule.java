/*
 * Dagger module binding QrCodeScanContract.Model, the friend follow model, to QrCodeScanModel for
 * injection by interface.
 */
package com.miletro.protect.dhl.mvp.model;

import com.miletro.protect.dhl.model.QrCodeScanModel;
import com.miletro.protect.dhl.mvp.contract.QrCodeScanContract;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class QrCodeScanModule {

    @Binds
    abstract QrCodeScanContract.Model bindQrCodeScanModule(QrCodeScanModel qrCodeScanModel);
}
