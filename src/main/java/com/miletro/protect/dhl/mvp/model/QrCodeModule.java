/*
 * Dagger module that maps QrCodeContract.Model to QrCodeModel, hiding the concrete class behind
 * the contract.
 */
package com.miletro.protect.dhl.mvp.model;

import com.miletro.protect.dhl.model.QrCodeModel;
import com.miletro.protect.dhl.mvp.contract.QrCodeContract;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class QrCodeModule {

    @Binds
    abstract QrCodeContract.Model bindQrCodeModule(QrCodeModel qrCodeModel);
}
