/*
 * Binds MedicalHistoryActivity's fields and click handler to views in its layout, using Butter
 * Knife. The constructor looks up each view by id, assigns the eight fields, and routes clicks
 * from four views to target.onClick through debouncing listeners. unbind undoes both steps. The
 * clickable views are kept in their own fields so their listeners can still be removed after the
 * target's fields are set to null.
 */
package com.miletro.protect.dhl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletro.protect.R;

public class MedicalHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses that state to reject a second call.
   */
  private MedicalHistoryActivity target;

  private View viewBtnSubmit;

  private View viewIvBack;

  private View viewBtnAddDisease;

  private View viewBtnAddAllergen;

  @UiThread
  public MedicalHistoryActivity_ViewBinding(MedicalHistoryActivity target) {
    // Uses the window's decor view as the root for lookups, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalHistoryActivity_ViewBinding(final MedicalHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, so a layout change
    // that drops one of these views fails at bind time.
    target.rvCommonDiseases = Utils.findRequiredViewAsType(source, R.id.rv_common_diseases, "field 'rvCommonDiseases'", RecyclerView.class);
    target.rvAddDiseases = Utils.findRequiredViewAsType(source, R.id.rv_add_diseases, "field 'rvAddDiseases'", RecyclerView.class);
    target.rvAllergen = Utils.findRequiredViewAsType(source, R.id.rv_allergen, "field 'rvAllergen'", RecyclerView.class);
    target.llDiseasesNoDta = Utils.findRequiredViewAsType(source, R.id.ll_diseases_no_dta, "field 'llDiseasesNoDta'", LinearLayout.class);
    target.llAllergenNoData = Utils.findRequiredViewAsType(source, R.id.ll_allergen_no_data, "field 'llAllergenNoData'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAllergen = Utils.findRequiredViewAsType(source, R.id.et_allergen, "field 'etAllergen'", EditText.class);
    // The submit button is both a field and a click source, so it is found once, cast for the
    // field, and kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the listener
    // re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_disease, "method 'onClick'");
    viewBtnAddDisease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_allergen, "method 'onClick'");
    viewBtnAddAllergen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalHistoryActivity target = this.target;
    // A second call to unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommonDiseases = null;
    target.rvAddDiseases = null;
    target.rvAllergen = null;
    target.llDiseasesNoDta = null;
    target.llAllergenNoData = null;
    target.etName = null;
    target.etAllergen = null;
    target.btnSubmit = null;

    // Clearing the listeners drops the anonymous classes that hold target, so these views stop
    // referencing the activity.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnAddDisease.setOnClickListener(null);
    viewBtnAddDisease = null;
    viewBtnAddAllergen.setOnClickListener(null);
    viewBtnAddAllergen = null;
  }
}
