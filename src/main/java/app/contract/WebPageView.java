package app.contract;

import com.common.module.mvp.IView;

/**
 * The web page screen's view.
 */
public interface WebPageView extends IView {
}
