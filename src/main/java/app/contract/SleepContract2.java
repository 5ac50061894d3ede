package app.contract;

import com.common.module.mvp.IView;

/**
 * Declares nothing beyond IView.
 */
public interface SleepContract2 extends IView {
}
