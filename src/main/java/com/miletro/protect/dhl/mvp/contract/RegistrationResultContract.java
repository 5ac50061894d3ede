/*
 * Declares the registration result screen's model and view roles; neither adds a method beyond the
 * ones it inherits.
 */
package com.miletro.protect.dhl.mvp.contract;

import com.common.module.mvp.IModel;
import com.common.module.mvp.IView;

public interface RegistrationResultContract {

    interface Model extends IModel {

        @Override
        void onDestroy();
    }

    interface View extends IView {
    }
}
