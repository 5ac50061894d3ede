/*
 * Gives typed access to the activity_my_sport layout: a LinearLayoutCompat root holding a
 * RadioGroup with three RadioButtons, an ImageView, a title TextView and a ViewPager2. Both
 * inflate overloads inflate the layout detached, optionally add it to the parent, and pass the
 * root to bind. bind looks up each required child by ID and builds the instance. If any child is
 * missing, it throws a NullPointerException that names the ID, so dropping or renaming one of
 * these IDs in the layout fails at bind time.
 */
package com.miletro.protect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.miletro.protect.R;

public final class ActivityMySportBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RadioGroup tabGroup;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RadioButton tabButtonOne;

  @NonNull
  public final RadioButton tabButtonTwo;

  @NonNull
  public final RadioButton tabButtonThree;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which supplies a found view for every field;
   * callers can use each public field without a null check.
   */
  private ActivityMySportBinding(@NonNull LinearLayoutCompat rootView, @NonNull RadioGroup tabGroup,
      @NonNull ImageView icon, @NonNull RadioButton tabButtonOne,
      @NonNull RadioButton tabButtonTwo, @NonNull RadioButton tabButtonThree,
      @NonNull TextView titleText, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabGroup = tabGroup;
    this.icon = icon;
    this.tabButtonOne = tabButtonOne;
    this.tabButtonTwo = tabButtonTwo;
    this.tabButtonThree = tabButtonThree;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because with true inflate would
    // return the parent and bind would search the wrong view; parent still supplies layout params,
    // and a true flag with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySportBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID that failed;
    // lookups run in field order and only the first missing one is reported.
    missingId: {
      id = R.id.tab_group;
      RadioGroup tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      // The iv_back ID is bound to the field named icon.
      id = R.id.iv_back;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tab_button_one;
      RadioButton tabButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonOne == null) {
        break missingId;
      }

      id = R.id.tab_button_two;
      RadioButton tabButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonTwo == null) {
        break missingId;
      }

      id = R.id.tab_button_three;
      RadioButton tabButtonThree = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonThree == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayoutCompat; any other root
      // type throws ClassCastException here.
      return new ActivityMySportBinding((LinearLayoutCompat) rootView, tabGroup, icon,
          tabButtonOne, tabButtonTwo, tabButtonThree, titleText, viewPager);
    }
    // getResourceName turns the int ID into its full package:type/entry name, so a missing
    // tab_group yields a message ending in id/tab_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
