/*
 * Connects AiReportListActivity's ButterKnife fields to views found under a source view and routes
 * back-button taps to onViewClicked. The one-argument constructor uses the window's decor view as
 * the source. Each lookup fails if the id is missing or the view has the wrong type. unbind clears
 * the fields and the back listener, and a second call throws.
 */
package com.miletro.protect.dhl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletro.protect.R;

public class AiReportListActivity_ViewBinding implements Unbinder {
  private AiReportListActivity target;

  /**
   * Held so that unbind can detach the back button's click listener.
   */
  private View view2131296938;

  @UiThread
  public AiReportListActivity_ViewBinding(AiReportListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiReportListActivity_ViewBinding(final AiReportListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296938 = view;
    // DebouncingOnClickListener filters repeated rapid clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.rvAiReport = Utils.findRequiredViewAsType(source, R.id.rv_ai_report, "field 'rvAiReport'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiReportListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the exception above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTips = null;
    target.rvAiReport = null;

    view2131296938.setOnClickListener(null);
    view2131296938 = null;
  }
}
