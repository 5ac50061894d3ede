/*
 * Inflates the fragment_blood_oxygen layout and puts nine child views into final fields:
 * containers, a button, a MyCustomDotChart and four TextViews. The root itself is stored twice, as
 * rootView and as contentLayout. The only factory is the three-argument inflate, which inflates
 * detached, attaches to parent on request and then calls bind. bind looks the children up in
 * declaration order and stops at the first absent one, so a binding is returned only when every
 * field is non-null.
 */
package com.miletro.protect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miletro.protect.R;
import com.miletro.protect.dhl.widget.MyCustomDotChart;

public final class FragmentBloodOxygenBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final MyCustomDotChart dotChart;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    /**
     * This is the same object as rootView, because bind casts the root instead of searching for
     * it. It always equals getRoot().
     */
    @NonNull
    public final LinearLayoutCompat contentLayout;

    /**
     * This field is bound from the oxygenTitleText id, not from an id named titleText. A rename on
     * either side of that pairing must be mirrored in bind.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final TextView timeText;

    private FragmentBloodOxygenBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull FrameLayout frameLayout, @NonNull Button actionButton,
            @NonNull MyCustomDotChart dotChart, @NonNull LinearLayout leftLayout,
            @NonNull LinearLayout rightLayout, @NonNull LinearLayoutCompat contentLayout,
            @NonNull TextView titleText, @NonNull TextView valueText, @NonNull TextView unitText,
            @NonNull TextView timeText) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.actionButton = actionButton;
        this.dotChart = dotChart;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBloodOxygenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_blood_oxygen, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBloodOxygenBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Several field names differ from their ids (frame_layout, dot_chart,
            // oxygenTitleText), so search the layout by the id shown here, not by the field name.
            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.dot_chart;
            MyCustomDotChart dotChart = ViewBindings.findChildViewById(rootView, id);
            if (dotChart == null) {
                break missingId;
            }

            id = R.id.leftLayout;
            LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.rightLayout;
            LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            // This step does no lookup and does not update id, because the root is the content
            // layout itself. A root that is not a LinearLayoutCompat throws ClassCastException
            // here, before the remaining text views are searched.
            LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

            id = R.id.oxygenTitleText;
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

            id = R.id.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // rootView is cast again here. contentLayout already passed the same cast, so this one
            // cannot fail.
            return new FragmentBloodOxygenBinding((LinearLayoutCompat) rootView, frameLayout,
                    actionButton, dotChart, leftLayout, rightLayout, contentLayout, titleText,
                    valueText, unitText, timeText);
        }
        // getResourceName returns the full package:type/entry form. When valueText is the first
        // missing view, the message reads like "Missing required view with ID:
        // <package>:id/valueText".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
