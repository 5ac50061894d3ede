package app.contract;

import com.common.module.mvp.IModel;

/**
 * The splash screen's model.
 */
public interface SplashDataModel extends IModel {
}
