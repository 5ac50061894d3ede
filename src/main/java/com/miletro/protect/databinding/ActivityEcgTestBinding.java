/*
 * Inflates the activity_ecg_test layout and binds ten child views, including a NewECGView,
 * together with the LinearLayoutCompat root, into public final fields. Both inflate overloads call
 * bind, which looks up each id in turn and throws a NullPointerException naming the first one
 * missing. contentLayout is the root itself, cast rather than looked up, so it and getRoot return
 * the same object. Field types must match the views in the layout, since each lookup result is
 * assigned straight to a typed local.
 */
package com.miletro.protect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miletro.protect.R;
import com.miletro.protect.dhl.widget.NewECGView;

public final class ActivityEcgTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout chartContainer;

  @NonNull
  public final Button startButton;

  /**
   * A NewECGView from the app's widget package, bound to id ecg_view.
   */
  @NonNull
  public final NewECGView ecgView;

  /**
   * Bound to the view with id iv_back.
   */
  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final TextView heartRateText;

  @NonNull
  public final TextView hrvText;

  @NonNull
  public final TextView stressText;

  @NonNull
  public final TextView timeText;

  /**
   * Bound to the view with id tv_title.
   */
  @NonNull
  public final TextView hintText;

  private ActivityEcgTestBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout chartContainer, @NonNull Button startButton,
      @NonNull NewECGView ecgView, @NonNull ImageView statusIcon, @NonNull LinearLayout infoLayout,
      @NonNull LinearLayoutCompat contentLayout, @NonNull TextView heartRateText,
      @NonNull TextView hrvText, @NonNull TextView stressText, @NonNull TextView timeText,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.chartContainer = chartContainer;
    this.startButton = startButton;
    this.ecgView = ecgView;
    this.statusIcon = statusIcon;
    this.infoLayout = infoLayout;
    this.contentLayout = contentLayout;
    this.heartRateText = heartRateText;
    this.hrvText = hrvText;
    this.stressText = stressText;
    this.timeText = timeText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEcgTestBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root unattached, with no layout params generated from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEcgTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false and attaching is done by addView instead, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ecg_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEcgTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ecg_chart_frame;
      FrameLayout chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.btn_ecg_start;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.ecg_view;
      // findChildViewById is generic, so the cast to NewECGView happens at this assignment. A view
      // with id ecg_view of another class throws ClassCastException here instead of reaching the
      // null check.
      NewECGView ecgView = ViewBindings.findChildViewById(rootView, id);
      if (ecgView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.ll_ecg_info;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // The root is cast at this point, so a root of another type fails with ClassCastException
      // before the four text view ids after it are checked.
      LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

      id = R.id.tv_ecg_heart_rate;
      TextView heartRateText = ViewBindings.findChildViewById(rootView, id);
      if (heartRateText == null) {
        break missingId;
      }

      id = R.id.tv_ecg_hrv;
      TextView hrvText = ViewBindings.findChildViewById(rootView, id);
      if (hrvText == null) {
        break missingId;
      }

      id = R.id.tv_ecg_stress;
      TextView stressText = ViewBindings.findChildViewById(rootView, id);
      if (stressText == null) {
        break missingId;
      }

      id = R.id.tv_ecg_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed.
      return new ActivityEcgTestBinding((LinearLayoutCompat) rootView, chartContainer, startButton,
          ecgView, statusIcon, infoLayout, contentLayout, heartRateText, hrvText, stressText,
          timeText, hintText);
    }
    // Example: if tv_ecg_hrv is the only missing view, the checks up to tv_ecg_heart_rate pass, id
    // holds tv_ecg_hrv, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
