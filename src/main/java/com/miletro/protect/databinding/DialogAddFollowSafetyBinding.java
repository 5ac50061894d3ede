/*
 * Inflates the dialog_add_follow_safety layout and puts its two LinearLayout sections and its
 * title TextView into final fields, so callers can use them without their own lookups. Both
 * inflate overloads end in bind. bind needs every child to be present and the root to be a
 * LinearLayout, so a binding object exists only when all three children were found.
 */
package com.miletro.protect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miletro.protect.R;

public final class DialogAddFollowSafetyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final TextView titleText;

    private DialogAddFollowSafetyBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddFollowSafetyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddFollowSafetyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching, so the root is added to parent at most
        // once, in the next step. Passing parent still gives the root its layout params.
        View root = inflater.inflate(R.layout.dialog_add_follow_safety, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddFollowSafetyBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // id is set again before every lookup, so after a break it holds the resource that failed.
        // For example, if secondLayout is absent, id equals R.id.secondLayout and titleText is
        // never searched.
        missingId: {
            id = R.id.firstLayout;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = R.id.secondLayout;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new DialogAddFollowSafetyBinding((LinearLayout) rootView, firstLayout,
                    secondLayout, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
