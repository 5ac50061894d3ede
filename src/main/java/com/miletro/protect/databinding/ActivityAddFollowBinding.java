/*
 * Inflates the activity_add_follow layout and binds seven of its child views, found by id, into
 * public final fields next to the LinearLayoutCompat root. Both inflate overloads end in bind,
 * which also works on a view that is already inflated. bind throws a NullPointerException naming
 * the first id it cannot find, so a binding it returns has every field set. Several field names
 * differ from their ids, so the ids in bind decide which view each field holds.
 */
package com.miletro.protect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miletro.protect.R;

public final class ActivityAddFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText editText;

  /**
   * Bound to the view with id iv_back.
   */
  @NonNull
  public final ImageView firstImage;

  /**
   * Bound to the view with id iv_qr_code.
   */
  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout firstLayout;

  /**
   * Bound to the view with id ll_scan.
   */
  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout titleBar;

  /**
   * Bound to the view with id tv_title.
   */
  @NonNull
  public final TextView messageText;

  private ActivityAddFollowBinding(@NonNull LinearLayoutCompat rootView, @NonNull EditText editText,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout titleBar, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.editText = editText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.titleBar = titleBar;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout's root is left unattached and gets no layout params
    // generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by a separate addView call, so parent must be
    // non-null whenever attachToParent is true, or that call dereferences null.
    View root = inflater.inflate(R.layout.activity_add_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFollowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.ll_first;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayoutCompat.
      return new ActivityAddFollowBinding((LinearLayoutCompat) rootView, editText, firstImage,
          secondImage, firstLayout, secondLayout, titleBar, messageText);
    }
    // id still holds the lookup that failed. For example, a missing iv_back gives a name of the
    // form package:id/iv_back in the message. The checks stop at the first gap, so if tv_title
    // were also missing, only iv_back would be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
