/*
 * Inflates the activity_ecg_result layout and binds nine child views, two images and seven text
 * views, under a RelativeLayout root. The inflate overloads delegate to bind, which checks the ids
 * in a fixed order. It throws a NullPointerException naming the first id that is absent, so any
 * binding it returns has every field filled. The order of the lookups decides which id is reported
 * when several are missing.
 */
package com.miletro.protect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miletro.protect.R;

public final class ActivityEcgResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to the view with id iv_back.
   */
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView heartRateText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView unitText;

  /**
   * Bound to the view with id tv_title; the other result texts use tv_result_ ids.
   */
  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView adviceText;

  private ActivityEcgResultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logoImage,
      @NonNull ImageView statusImage, @NonNull TextView appNameText, @NonNull TextView timeText,
      @NonNull TextView heartRateText, @NonNull TextView valueText, @NonNull TextView unitText,
      @NonNull TextView resultText, @NonNull TextView adviceText) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.statusImage = statusImage;
    this.appNameText = appNameText;
    this.timeText = timeText;
    this.heartRateText = heartRateText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.resultText = resultText;
    this.adviceText = adviceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEcgResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view is created unattached and without layout params generated from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEcgResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params for it.
    // Attaching is then done by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_ecg_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEcgResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.iv_result_status;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView appNameText = ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.tv_result_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_result_heart_rate;
      TextView heartRateText = ViewBindings.findChildViewById(rootView, id);
      if (heartRateText == null) {
        break missingId;
      }

      id = R.id.tv_result_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.tv_result_unit;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.tv_result_advice;
      TextView adviceText = ViewBindings.findChildViewById(rootView, id);
      if (adviceText == null) {
        break missingId;
      }

      // Runs only after all nine lookups pass; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityEcgResultBinding((RelativeLayout) rootView, logoImage, statusImage,
          appNameText, timeText, heartRateText, valueText, unitText, resultText, adviceText);
    }
    // Example: with iv_back and iv_result_status found but tv_app_name missing, the checks stop
    // there and the message names tv_app_name. Any later missing ids go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
