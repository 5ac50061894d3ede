/*
 * Empty sub-interface of CachedNetworkDataModel that adds no methods and serves as a separate
 * model type.
 */
package app.contract;

import com.miletro.protect.dhl.model.CachedNetworkDataModel;

public interface CachedSleepModel extends CachedNetworkDataModel {
}
