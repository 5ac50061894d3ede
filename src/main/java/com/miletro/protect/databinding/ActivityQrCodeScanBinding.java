/*
 * Gives typed access to the activity_qr_code_scan layout: a RelativeLayout root holding two
 * LinearLayouts, two ImageViews, a title bar, two TextViews and a barcode-scanning
 * DecoratedBarcodeView from the journeyapps library. inflate inflates the layout detached,
 * attaches it to the parent only when asked, and passes the root to bind. bind finds all eight
 * children by ID in a fixed order. It returns a fully populated instance or throws a
 * NullPointerException naming the first missing ID.
 */
package com.miletro.protect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miletro.protect.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class ActivityQrCodeScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final DecoratedBarcodeView barcodeView;

  /**
   * Private, and called only by bind once every lookup has succeeded, so none of the eight public
   * fields is null.
   */
  private ActivityQrCodeScanBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout topLayout, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView backImage, @NonNull ImageView secondImage,
      @NonNull LinearLayout titleBar, @NonNull TextView titleText, @NonNull TextView tipText,
      @NonNull DecoratedBarcodeView barcodeView) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.backImage = backImage;
    this.secondImage = secondImage;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.tipText = tipText;
    this.barcodeView = barcodeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the view returned here is the RelativeLayout root itself; with a
    // null parent and attachToParent true, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_qr_code_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeScanBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // topLayout and bottomLayout come from ll_flash and ll_album, and secondImage later from
      // iv_flash; the field names differ from the IDs, so check the ID before changing either.
      id = R.id.ll_flash;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.ll_album;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // titleText is bound to tv_scan_title while tipText is bound to tv_title, so the two
      // TextView names do not match their IDs.
      id = R.id.tv_scan_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.barcode_view;
      DecoratedBarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // throws ClassCastException.
      return new ActivityQrCodeScanBinding((RelativeLayout) rootView, topLayout, bottomLayout,
          backImage, secondImage, titleBar, titleText, tipText, barcodeView);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
