/*
 * Gives typed access to the activity_new_add_follow_msg layout: a LinearLayoutCompat root holding
 * a title bar LinearLayout, a title TextView, an ImageView and a RecyclerView. inflate inflates
 * the layout detached, optionally adds it to the given parent, and passes the root to bind. bind
 * finds each of the four children by ID and throws a NullPointerException naming the first one not
 * found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miletro.protect.R;

public final class ActivityNewAddFollowMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView titleText;

  /**
   * Reached only through bind, after all four lookups have returned non-null views.
   */
  private ActivityNewAddFollowMsgBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull LinearLayout titleBar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewAddFollowMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewAddFollowMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root that bind
    // expects; the parent, if any, only supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.activity_new_add_follow_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewAddFollowMsgBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // Checks run in the order iv_back, recycler_view, title_bar, tv_title; if several are missing,
    // the message names only the earliest.
    missingId: {
      id = R.id.iv_back;
      // The iv_back ID is bound to the field named imageView.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      return new ActivityNewAddFollowMsgBinding((LinearLayoutCompat) rootView, imageView,
          recyclerView, titleBar, titleText);
    }
    // id still holds the failed lookup's ID here, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
