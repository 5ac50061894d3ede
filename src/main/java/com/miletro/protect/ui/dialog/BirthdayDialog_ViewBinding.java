/*
 * Butter Knife binding for BirthdayDialog: the constructor resolves the dialog's required views
 * under the layout root into its fields and wires iv_back and tv_confirm to onClick through
 * debouncing listeners. It keeps those two clickable views in its own fields, so unbind can remove
 * their listeners after nulling the dialog's fields. A second unbind throws, because target is
 * already null.
 */
package com.miletro.protect.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletro.protect.R;

public class BirthdayDialog_ViewBinding implements Unbinder {

    private BirthdayDialog target;

    /**
     * Kept only so that unbind can detach the click listeners; the dialog's own fields are nulled
     * separately.
     */
    private View ivBackView;
    private View tvConfirmView;

    @UiThread
    public BirthdayDialog_ViewBinding(BirthdayDialog target, View source) {
        this.target = target;
        View view;
        // Each lookup fails at bind time if the id is missing from source or the view does not
        // have the requested type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCurrYear = Utils.findRequiredViewAsType(source, R.id.tv_curr_year, "field 'tvCurrYear'", TextView.class);
        target.recyclerYear = Utils.findRequiredViewAsType(source, R.id.recycler_year, "field 'recyclerYear'", RecyclerView.class);
        target.tvYearUnit = Utils.findRequiredViewAsType(source, R.id.tv_year_unit, "field 'tvYearUnit'", TextView.class);
        target.llSelectorYear = Utils.findRequiredViewAsType(source, R.id.ll_selector_year, "field 'llSelectorYear'", LinearLayout.class);
        target.recyclerMonth = Utils.findRequiredViewAsType(source, R.id.recycler_month, "field 'recyclerMonth'", RecyclerView.class);
        target.tvMonthUnit = Utils.findRequiredViewAsType(source, R.id.tv_month_unit, "field 'tvMonthUnit'", TextView.class);
        target.llSelectorMonth = Utils.findRequiredViewAsType(source, R.id.ll_selector_month, "field 'llSelectorMonth'", LinearLayout.class);
        target.recyclerDay = Utils.findRequiredViewAsType(source, R.id.recycler_day, "field 'recyclerDay'", RecyclerView.class);
        target.tvDayUnit = Utils.findRequiredViewAsType(source, R.id.tv_day_unit, "field 'tvDayUnit'", TextView.class);
        target.llSelectorDay = Utils.findRequiredViewAsType(source, R.id.ll_selector_day, "field 'llSelectorDay'", LinearLayout.class);
        target.llSelector = Utils.findRequiredViewAsType(source, R.id.ll_selector, "field 'llSelector'", LinearLayout.class);
        // The same view fills ivBack and also carries the click listener, so it is found with
        // findRequiredView and then cast rather than looked up once by type.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener filters out repeated clicks that come in quick succession, so
        // a fast double tap on back or confirm reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Confirm is wired the same way; both listeners end in BirthdayDialog.onClick, which
        // branches on the view id.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local and nulls the field before clearing anything, so a repeated
        // call hits the IllegalStateException.
        BirthdayDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        {
            this.target = null;
        }

        target.ivBack = null;
        target.tvTitle = null;
        target.tvCurrYear = null;
        target.recyclerYear = null;
        target.tvYearUnit = null;
        target.llSelectorYear = null;
        target.recyclerMonth = null;
        target.tvMonthUnit = null;
        target.llSelectorMonth = null;
        target.recyclerDay = null;
        target.tvDayUnit = null;
        target.llSelectorDay = null;
        target.llSelector = null;
        target.tvConfirm = null;

        // Removing the listeners drops the anonymous classes' references to the dialog; nulling
        // the fields then releases the two views.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;}
    }
