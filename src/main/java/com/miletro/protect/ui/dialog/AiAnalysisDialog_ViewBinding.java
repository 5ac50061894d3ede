/*
 * Butter Knife binding for AiAnalysisDialog: the constructor looks up the four required views
 * under the given root and assigns them to the dialog's fields, and unbind sets them back to null.
 */
package com.miletro.protect.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.miletro.protect.R;

public class AiAnalysisDialog_ViewBinding implements Unbinder {

    private AiAnalysisDialog target;

    @UiThread
    public AiAnalysisDialog_ViewBinding(AiAnalysisDialog target, View source) {
        this.target = target;
        // Each findRequiredViewAsType call fails at bind time if the id is missing or the view has
        // another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
        target.lottieAnimation = Utils.findRequiredViewAsType(source, R.id.lottie_animation, "field 'lottieAnimation'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Target is taken into a local and the field is nulled first, so a second unbind throws;
        // the dialog's view fields are then released.
        AiAnalysisDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        {
            this.target = null;
        }

        target.tvTitle = null;
        target.ivClose = null;
        target.tvAnalysis = null;
        target.lottieAnimation = null;
    }


}
