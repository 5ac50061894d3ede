/*
 * Gives a fragment typed, non-null references to the views of the fragment_my_sport layout: two
 * CustomBarChart views, four LinearLayouts, eight TextViews, a FrameLayout and a Button. inflate
 * creates the layout unattached, optionally adds it to the given parent, then calls bind. bind
 * resolves each child by id in a fixed order and remembers the current id, so the first missing
 * view aborts with a NullPointerException naming it. The root must be a LinearLayoutCompat, since
 * bind casts it both for rootView and for headerLayout.
 */
package com.miletro.protect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miletro.protect.R;
import com.miletro.protect.dhl.widget.CustomBarChart;

public final class FragmentMySportBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final CustomBarChart barChartWeek;

  @NonNull
  public final CustomBarChart barChartMonth;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final LinearLayout chartLayout;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Not found by id: bind stores the root view here, so headerLayout and getRoot return the same
   * object.
   */
  @NonNull
  public final LinearLayoutCompat headerLayout;

  @NonNull
  public final TextView stepsText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView caloriesText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView averageText;

  @NonNull
  public final TextView maximumText;

  @NonNull
  public final TextView minimumText;

  @NonNull
  public final TextView totalText;

  private FragmentMySportBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout frameContainer, @NonNull Button actionButton,
      @NonNull CustomBarChart barChartWeek, @NonNull CustomBarChart barChartMonth,
      @NonNull LinearLayout summaryLayout, @NonNull LinearLayout detailLayout,
      @NonNull LinearLayout chartLayout, @NonNull LinearLayout footerLayout,
      @NonNull LinearLayoutCompat headerLayout, @NonNull TextView stepsText,
      @NonNull TextView distanceText, @NonNull TextView caloriesText,
      @NonNull TextView durationText, @NonNull TextView averageText, @NonNull TextView maximumText,
      @NonNull TextView minimumText, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.actionButton = actionButton;
    this.barChartWeek = barChartWeek;
    this.barChartMonth = barChartMonth;
    this.summaryLayout = summaryLayout;
    this.detailLayout = detailLayout;
    this.chartLayout = chartLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.stepsText = stepsText;
    this.distanceText = distanceText;
    this.caloriesText = caloriesText;
    this.durationText = durationText;
    this.averageText = averageText;
    this.maximumText = maximumText;
    this.minimumText = minimumText;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls addView on
   * it.
   */
  @NonNull
  public static FragmentMySportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent for layout params, but leaves adding
    // the view to the explicit step below.
    View root = inflater.inflate(R.layout.fragment_my_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a tree whose root is a LinearLayoutCompat containing every required id; otherwise it
   * throws rather than returning a partial binding.
   */
  @NonNull
  public static FragmentMySportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out of this block past the return, leaving id set to the id
    // that was not found for the error below.
    missingId: {
      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.barChartWeek;
      CustomBarChart barChartWeek = ViewBindings.findChildViewById(rootView, id);
      if (barChartWeek == null) {
        break missingId;
      }

      id = R.id.barChartMonth;
      CustomBarChart barChartMonth = ViewBindings.findChildViewById(rootView, id);
      if (barChartMonth == null) {
        break missingId;
      }

      id = R.id.summaryLayout;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.chartLayout;
      LinearLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Cast after eight successful lookups, so a root of the wrong type surfaces as
      // ClassCastException here rather than as a missing-view error.
      LinearLayoutCompat headerLayout = (LinearLayoutCompat) rootView;

      id = R.id.stepsText;
      TextView stepsText = ViewBindings.findChildViewById(rootView, id);
      if (stepsText == null) {
        break missingId;
      }

      id = R.id.distanceText;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.caloriesText;
      TextView caloriesText = ViewBindings.findChildViewById(rootView, id);
      if (caloriesText == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.averageText;
      TextView averageText = ViewBindings.findChildViewById(rootView, id);
      if (averageText == null) {
        break missingId;
      }

      id = R.id.maximumText;
      TextView maximumText = ViewBindings.findChildViewById(rootView, id);
      if (maximumText == null) {
        break missingId;
      }

      id = R.id.minimumText;
      TextView minimumText = ViewBindings.findChildViewById(rootView, id);
      if (minimumText == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // Reached only when all sixteen id lookups succeeded; the root is cast once more for the
      // rootView argument.
      return new FragmentMySportBinding((LinearLayoutCompat) rootView, frameContainer, actionButton,
          barChartWeek, barChartMonth, summaryLayout, detailLayout, chartLayout, footerLayout,
          headerLayout, stepsText, distanceText, caloriesText, durationText, averageText,
          maximumText, minimumText, totalText);
    }
    // Resolves the failing numeric id to its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, for example "Missing required view
    // with ID: " plus the name of totalText's id when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
