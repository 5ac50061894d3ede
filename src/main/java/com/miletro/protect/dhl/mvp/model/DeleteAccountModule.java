/*
 * Dagger module binding DeleteAccountContract.Model to DeleteAccountModel, so code injecting the
 * contract model gets the delete account implementation.
 */
package com.miletro.protect.dhl.mvp.model;

import com.miletro.protect.dhl.model.DeleteAccountModel;
import com.miletro.protect.dhl.mvp.contract.DeleteAccountContract;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class DeleteAccountModule {

    @Binds
    abstract DeleteAccountContract.Model bindDeleteAccountModule(DeleteAccountModel deleteAccountModel);
}
