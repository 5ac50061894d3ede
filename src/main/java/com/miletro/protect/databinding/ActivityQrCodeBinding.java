/*
 * Gives typed access to the activity_qr_code layout: a LinearLayoutCompat root with three
 * ImageViews, a title bar LinearLayout and a title TextView. inflate inflates the layout without
 * attaching it, adds it to the parent only when asked, and hands the root to bind. bind resolves
 * the five children by ID in a fixed order, and the instance exists only if all are found.
 * Otherwise it throws a NullPointerException carrying the missing ID's resource name.
 */
package com.miletro.protect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miletro.protect.R;

public final class ActivityQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView titleText;

  private ActivityQrCodeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView backImage, @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull LinearLayout titleBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than the parent, which
    // bind needs for its lookups and its cast.
    View root = inflater.inflate(R.layout.activity_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // Lookups follow the order iv_back, iv_qr_code, iv_share, title_bar, tv_title; the first one
    // not found decides the ID in the message.
    missingId: {
      id = R.id.iv_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      // firstImage is bound to the iv_qr_code ID and secondImage to the iv_share ID; the field
      // names do not follow the IDs.
      id = R.id.iv_qr_code;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayoutCompat; any other root
      // type throws ClassCastException.
      return new ActivityQrCodeBinding((LinearLayoutCompat) rootView, backImage, firstImage,
          secondImage, titleBar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
