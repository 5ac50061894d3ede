/*
 * Empty extension of IModel that declares no methods, serving only as a distinct model type.
 */
package app.contract;

import com.common.module.mvp.IModel;

public interface AboutDataModel extends IModel {
}
