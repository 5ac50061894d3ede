/*
 * Connects CalendarMonthDialog's view fields and click handler to a laid-out view, and later
 * disconnects them. The constructor looks up each id in source and stores the views in the
 * dialog's package-visible fields. It also routes the submit, cancel, previous and next views to
 * the dialog's single onClick through debouncing listeners. unbind clears the same fields and
 * listeners. The constructor must run before the dialog's initView reads those fields, and unbind
 * works only once per binding.
 */
package com.miletro.protect.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletro.protect.R;

public class CalendarMonthDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private CalendarMonthDialog target;

    /**
     * These four views are kept only so that unbind can remove the click listeners set on them.
     */
    private View viewSubmit;
    private View viewCancel;
    private View viewPrevious;
    private View viewNext;

    @UiThread
    public CalendarMonthDialog_ViewBinding(CalendarMonthDialog target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the id is missing or the view has another type. The quoted
        // text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewSubmit = view;
        // The debouncing listener ignores a repeat tap that arrives before the first has been
        // handled. It then forwards to onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The list and the date label get no click handling here; the adapter and
        // onYearMonthChanged drive them.
        target.recyclerYear = Utils.findRequiredViewAsType(source, R.id.recycler_year, "field 'recyclerYear'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onClick'");
        target.ivPrevious = Utils.castView(view, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
        viewPrevious = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvCurrDateTime = Utils.findRequiredViewAsType(source, R.id.tv_curr_date_time, "field 'tvCurrDateTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onClick'");
        target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target and clears it first, so a repeated call fails with IllegalStateException
        // instead of touching nulled views.
        CalendarMonthDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.btnSubmit = null;
        target.btnCancel = null;
        target.recyclerYear = null;
        target.ivPrevious = null;
        target.tvCurrDateTime = null;
        target.ivNext = null;

        // Clearing the listeners stops the views from calling back into a dialog that no longer
        // holds them.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewPrevious.setOnClickListener(null);
        viewPrevious = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
