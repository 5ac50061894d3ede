/*
 * Gives a fragment typed, non-null references to the views of the fragment_heart layout. inflate
 * builds the layout from its resource, adds it to the parent when asked, and hands the root to
 * bind. bind fetches each required child by id in a fixed order and passes them all to the private
 * constructor. The first id with no matching view stops bind with a NullPointerException carrying
 * that id's resource name, so a binding only exists when every view was found. The root must be a
 * LinearLayout, because bind casts it both for getRoot and for contentLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miletro.protect.R;
import com.miletro.protect.widget.heart.HeartRateWaveView;

public final class FragmentHeartBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind also stores this same object in
   * contentLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final HeartRateWaveView waveView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout statusLayout;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this and rootView are one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView hintText;

  private FragmentHeartBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameContainer,
      @NonNull ImageView imageView, @NonNull Button actionButton,
      @NonNull HeartRateWaveView waveView, @NonNull LinearLayout infoLayout,
      @NonNull LinearLayout statusLayout, @NonNull LinearLayout contentLayout,
      @NonNull TextView titleText, @NonNull TextView valueText, @NonNull TextView unitText,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.imageView = imageView;
    this.actionButton = actionButton;
    this.waveView = waveView;
    this.infoLayout = infoLayout;
    this.statusLayout = statusLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it directly
   * before binding.
   */
  @NonNull
  public static FragmentHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps the view
    // unattached so the addView below controls attachment.
    View root = inflater.inflate(R.layout.fragment_heart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-built tree whose root is a LinearLayout holding every required id; a
   * wrong root type fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static FragmentHeartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block, skipping the return, so control reaches the
    // throw with id still set to the view that was not found.
    missingId: {
      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.waveView;
      HeartRateWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // The cast happens after six successful lookups, so a root of another type is only detected
      // once those ids have been found.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.unitText;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the root is cast again for the
      // rootView argument.
      return new FragmentHeartBinding((LinearLayout) rootView, frameContainer, imageView,
          actionButton, waveView, infoLayout, statusLayout, contentLayout, titleText, valueText,
          unitText, hintText);
    }
    // Turns the numeric id into its full resource name, so the message names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
