package app.contract;

import com.common.module.mvp.IModel;

/**
 * Unlike HeartRateContract, this extends IModel.
 */
public interface HeartRateContract2 extends IModel {
}
