/*
 * Inflates the activity_ecg_my_main layout and binds four child views found by id, plus the root
 * itself, into public final fields. Both inflate overloads lead into bind, which stops at the
 * first missing id and throws a NullPointerException naming it. contentLayout is not looked up; it
 * is the root view cast to LinearLayoutCompat, so it and getRoot return the same object.
 */
package com.miletro.protect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miletro.protect.R;

public final class ActivityEcgMyMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout chartFrame;

  @NonNull
  public final Button actionButton;

  /**
   * Bound to the view with id iv_back.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  /**
   * Bound to the view with id tv_title.
   */
  @NonNull
  public final TextView labelText;

  private ActivityEcgMyMainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout chartFrame, @NonNull Button actionButton, @NonNull ImageView imageView,
      @NonNull LinearLayoutCompat contentLayout, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.chartFrame = chartFrame;
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEcgMyMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEcgMyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here and the view is added by a separate addView call, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ecg_my_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEcgMyMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ecg_chart_frame;
      FrameLayout chartFrame = ViewBindings.findChildViewById(rootView, id);
      if (chartFrame == null) {
        break missingId;
      }

      id = R.id.btn_start_measure;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast before tv_title is checked, so a root of another type fails with
      // ClassCastException even when tv_title is missing.
      LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

      id = R.id.tv_title;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; both arguments built from rootView refer to
      // the same object.
      return new ActivityEcgMyMainBinding((LinearLayoutCompat) rootView, chartFrame, actionButton,
          imageView, contentLayout, labelText);
    }
    // For example, if ecg_chart_frame is present but btn_start_measure is not, id holds
    // btn_start_measure and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
