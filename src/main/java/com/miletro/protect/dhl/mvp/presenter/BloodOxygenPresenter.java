/*
 * Presenter for the blood oxygen screen that adds nothing to BasePresenter; it only passes the
 * model and view to its constructor.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.mvp.contract.BloodOxygenContract;
import com.common.module.mvp.BasePresenter;

public class BloodOxygenPresenter extends BasePresenter<BloodOxygenContract.Model,
    BloodOxygenContract.View> {

  public BloodOxygenPresenter(BloodOxygenContract.Model model,
      BloodOxygenContract.View rootView) {
    super(model, rootView);
  }
}
