/*
 * Empty extension of IView that adds no methods and exists only as a distinct view type.
 */
package app.contract;

import com.common.module.mvp.IView;

public interface AboutView extends IView {
}
