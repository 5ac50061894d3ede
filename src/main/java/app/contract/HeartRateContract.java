package app.contract;

import com.common.module.mvp.IView;

/**
 * This extends IView, not IModel, unlike HeartRateContract2.
 */
public interface HeartRateContract extends IView {
}
