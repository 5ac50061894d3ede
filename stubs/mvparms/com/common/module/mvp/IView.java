// Stand-in for the MVPArms framework (not served): the view side of an MVP screen.
package com.common.module.mvp;

import android.content.Intent;

import androidx.annotation.NonNull;

import utils.ComponentFactory;

public interface IView {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showMessage(@NonNull String message) {
        ComponentFactory.displayMessage(message);
    }

    default void launchActivity(@NonNull Intent intent) {
        ComponentFactory.startActivity(intent);
    }

    default void killMyself() {
    }

    default void showError() {
    }
}
