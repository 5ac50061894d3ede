/*
 * Butter Knife binding for SleepActivity. The constructor looks up seven views in the root view
 * and assigns them to the activity's fields, each lookup failing if the view is absent or has
 * another type. The back icon also gets a debouncing click listener that forwards to onClick, so
 * rapid repeat taps are ignored. The icon's view is kept in ivBackView so unbind can detach that
 * listener. unbind nulls every bound field and may run once; a second call throws
 * IllegalStateException.
 */
package com.miletro.protect.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletro.protect.R;

public class SleepActivity_ViewBinding implements Unbinder {
    private SleepActivity target;

    private View ivBackView;

    @UiThread
    public SleepActivity_ViewBinding(SleepActivity target, View source) {
        this.target = target;

        View view;
        // The back icon is looked up as a plain View first because the same instance serves both
        // the field and the click listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Forwards to onClick, whose back-icon branch calls killMyself to unregister the page
        // callback and finish.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.dateRadioGroup = Utils.findRequiredViewAsType(source, R.id.dateRadioGroup, "field 'dateRadioGroup'", RadioGroup.class);
        target.radioDay = Utils.findRequiredViewAsType(source, R.id.radioDay, "field 'radioDay'", RadioButton.class);
        target.radioWeek = Utils.findRequiredViewAsType(source, R.id.radioWeek, "field 'radioWeek'", RadioButton.class);
        target.radioMonth = Utils.findRequiredViewAsType(source, R.id.radioMonth, "field 'radioMonth'", RadioButton.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SleepActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind call hits the check above and throws.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.dateRadioGroup = null;
        target.radioDay = null;
        target.radioWeek = null;
        target.radioMonth = null;
        target.viewPager = null;

        // The listener is removed through the stored view, since target.ivBack has already been
        // set to null above.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
