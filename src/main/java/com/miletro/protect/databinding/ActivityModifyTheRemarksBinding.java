/*
 * Binds the activity_modify_the_remarks layout, whose LinearLayoutCompat root holds an edit field,
 * images, a RecyclerView, a title bar and labels. The inflate methods inflate the layout and pass
 * its root to bind, which checks eight IDs in a fixed order and throws a NullPointerException
 * naming the first one that is absent. Field names are numbered from one and do not follow the
 * resource IDs; for example, imageIcon2 comes from R.id.image_icon14.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miletro.protect.R;

public final class ActivityModifyTheRemarksBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootLayout;

    @NonNull
    public final EditText editText;

    /**
     * Bound from R.id.image_icon11, while imageIcon2 comes from R.id.image_icon14, so these fields
     * are not tied to the IDs their names suggest.
     */
    @NonNull
    public final ImageView imageIcon1;

    @NonNull
    public final ImageView imageIcon2;

    /**
     * Found under R.id.section_layout13, not section_layout1.
     */
    @NonNull
    public final LinearLayout sectionLayout1;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final LinearLayout titleBar;

    /**
     * textLabel1 comes from R.id.text_label16 and textLabel2 from R.id.text_label15, and bind
     * looks up text_label16 first.
     */
    @NonNull
    public final TextView textLabel1;

    @NonNull
    public final TextView textLabel2;

    private ActivityModifyTheRemarksBinding(@NonNull final LinearLayoutCompat rootLayout, @NonNull final EditText editText, @NonNull final ImageView imageIcon1, @NonNull final ImageView imageIcon2, @NonNull final LinearLayout sectionLayout1,
            @NonNull final RecyclerView recyclerList, @NonNull final LinearLayout titleBar, @NonNull final TextView textLabel1, @NonNull final TextView textLabel2) {
        this.rootLayout = rootLayout;
        this.editText = editText;
        this.imageIcon1 = imageIcon1;
        this.imageIcon2 = imageIcon2;
        this.sectionLayout1 = sectionLayout1;
        this.recyclerList = recyclerList;
        this.titleBar = titleBar;
        this.textLabel1 = textLabel1;
        this.textLabel2 = textLabel2;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityModifyTheRemarksBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, Boolean.FALSE);
    }

    @NonNull
    public static ActivityModifyTheRemarksBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // parent, when given, only supplies LayoutParams here; attaching is done below so that
        // inflate returns the new view, and attachToParent true with a null parent throws at
        // addView.
        final View view = layoutInflater.inflate(R.layout.activity_modify_the_remarks, parent, Boolean.FALSE);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityModifyTheRemarksBinding bind(@NonNull final View view) {
        // i holds the ID of the view being looked up, for the error message
        int i = R.id.edit_text;
        // Only descendants of view are searched, and a view that is not a ViewGroup yields null,
        // so bind then throws naming edit_text.
        final EditText editText = ViewBindings.findChildViewById(view, R.id.edit_text);
        if (editText != null) {
            i = R.id.image_icon11;
            final ImageView imageIcon1 = ViewBindings.findChildViewById(view, R.id.image_icon11);
            if (imageIcon1 != null) {
                i = R.id.image_icon14;
                final ImageView imageIcon2 = ViewBindings.findChildViewById(view, R.id.image_icon14);
                if (imageIcon2 != null) {
                    i = R.id.section_layout13;
                    final LinearLayout sectionLayout1 = ViewBindings.findChildViewById(view, R.id.section_layout13);
                    if (sectionLayout1 != null) {
                        i = R.id.recycler_list;
                        final RecyclerView recyclerList = ViewBindings.findChildViewById(view, R.id.recycler_list);
                        if (recyclerList != null) {
                            i = R.id.title_bar;
                            final LinearLayout titleBar = ViewBindings.findChildViewById(view, R.id.title_bar);
                            if (titleBar != null) {
                                i = R.id.text_label16;
                                final TextView textLabel1 = ViewBindings.findChildViewById(view, R.id.text_label16);
                                if (textLabel1 != null) {
                                    i = R.id.text_label15;
                                    final TextView textLabel2 = ViewBindings.findChildViewById(view, R.id.text_label15);
                                    if (textLabel2 != null) {
                                        // The cast throws ClassCastException if view is not a
                                        // LinearLayoutCompat, even after all eight lookups have
                                        // succeeded.
                                        return new ActivityModifyTheRemarksBinding((LinearLayoutCompat) view, editText, imageIcon1, imageIcon2, sectionLayout1, recyclerList, titleBar, textLabel1, textLabel2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the layout lacks recycler_list, i was set to R.id.recycler_list just before
        // that lookup, so the message ends with that entry's resource name in
        // package:id/recycler_list form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
