/*
 * Finds the dialog's four views by ID and assigns them to its fields, then sets those fields back
 * to null on unbind.
 */
package com.miletro.protect.dhl.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.miletro.protect.R;

public class NewAiAnalysisDialog_ViewBinding implements Unbinder {
  private NewAiAnalysisDialog target;

  @UiThread
  public NewAiAnalysisDialog_ViewBinding(NewAiAnalysisDialog target) {
    // Searches from the dialog window's decor view, so the dialog's content must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAiAnalysisDialog_ViewBinding(NewAiAnalysisDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the ID is missing or the view has a
    // different type, with the field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tvAnalysis, "field 'tvAnalysis'", TextView.class);
    target.lottieAnimation = Utils.findRequiredViewAsType(source, R.id.lottieAnimation, "field 'lottieAnimation'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAiAnalysisDialog target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivClose = null;
    target.tvAnalysis = null;
    target.lottieAnimation = null;
  }
}
