/*
 * Builds and holds typed references to the views of the activity_follow_friends_details layout, so
 * callers read fields instead of calling findViewById again and again. Either inflate method
 * inflates the layout and hands its root to bind. bind looks up every required child by ID in a
 * fixed order and throws a NullPointerException naming the first one missing. The private
 * constructor stores each view once under its generic name, and some of them again under a second
 * name such as tvHeartRate, so both fields point at the same view object. The binding keeps no
 * state beyond these final references, which are set once and never reassigned.
 */
package com.miletro.protect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miletro.protect.R;
import com.miletro.protect.widget.SafeSmartRefreshLayout;

import downloader.view.CustomDotChart;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private; every field is final and is filled in that one constructor call.
 */
public final class ActivityFollowFriendsDetailsBinding implements ViewBinding {
    /**
     * Holds the view passed to bind, cast to LinearLayoutCompat; it is returned by getRoot and is
     * not exposed as a public field.
     */
    @NonNull
    private final LinearLayoutCompat rootLayout;

    /**
     * Looked up under R.id.frame_layout1; like every public view field it is non-null once bind
     * returns, because bind throws rather than build a binding with a missing view.
     */
    @NonNull
    public final FrameLayout frameLayout1;

    @NonNull
    public final FrameLayout frameLayout2;

    /**
     * Bound from R.id.image_icon1 and also stored as btnBack, so a listener or image set through
     * either name lands on the same ImageView.
     */
    @NonNull
    public final ImageView imageIcon1;

    /**
     * The same object is also exposed as btnSettings.
     */
    @NonNull
    public final ImageView imageIcon2;

    /**
     * The same object is also exposed as ivAvatar.
     */
    @NonNull
    public final ImageView imageIcon3;

    /**
     * imageIcon4 through imageIcon13 have no second name and can be reached only through these
     * generic fields.
     */
    @NonNull
    public final ImageView imageIcon4;

    @NonNull
    public final ImageView imageIcon5;

    @NonNull
    public final ImageView imageIcon6;

    @NonNull
    public final ImageView imageIcon7;

    @NonNull
    public final ImageView imageIcon8;

    @NonNull
    public final ImageView imageIcon9;

    @NonNull
    public final ImageView imageIcon10;

    @NonNull
    public final ImageView imageIcon11;

    @NonNull
    public final ImageView imageIcon12;

    @NonNull
    public final ImageView imageIcon13;

    /**
     * Bound from R.id.section_layout1; sectionLayout1 through sectionLayout5 double as
     * layoutHeartRate, layoutBloodOxygen, layoutSleep, layoutSport and layoutAiReport, in that
     * order.
     */
    @NonNull
    public final LinearLayout sectionLayout1;

    @NonNull
    public final LinearLayout sectionLayout2;

    @NonNull
    public final LinearLayout sectionLayout3;

    @NonNull
    public final LinearLayout sectionLayout4;

    @NonNull
    public final LinearLayout sectionLayout5;

    /**
     * sectionLayout6 through sectionLayout11 have no second name and are reached only under these
     * generic fields.
     */
    @NonNull
    public final LinearLayout sectionLayout6;

    @NonNull
    public final LinearLayout sectionLayout7;

    @NonNull
    public final LinearLayout sectionLayout8;

    @NonNull
    public final LinearLayout sectionLayout9;

    @NonNull
    public final LinearLayout sectionLayout10;

    @NonNull
    public final LinearLayout sectionLayout11;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final ScrollView scrollView;

    /**
     * bind assigns the lookup result to this project widget type, so the layout must declare a
     * SafeSmartRefreshLayout (or subclass) under R.id.refresh_layout, or the assignment throws
     * ClassCastException.
     */
    @NonNull
    public final SafeSmartRefreshLayout refreshLayout;

    /**
     * Found under R.id.dot_chart and typed as the CustomDotChart class from the downloader.view
     * package, which the layout must declare under that ID.
     */
    @NonNull
    public final CustomDotChart dotChart;

    /**
     * Filled from R.id.title_bar rather than a section_layout ID, so the field name and the
     * resource ID do not match; renaming one leaves the other unchanged.
     */
    @NonNull
    public final LinearLayout sectionLayout12;

    /**
     * Bound from R.id.text_label1 and also exposed as tvName; textLabel2 through textLabel11
     * likewise back the tv* fields below, one for one and in order.
     */
    @NonNull
    public final TextView textLabel1;

    @NonNull
    public final TextView textLabel2;

    @NonNull
    public final TextView textLabel3;

    @NonNull
    public final TextView textLabel4;

    @NonNull
    public final TextView textLabel5;

    @NonNull
    public final TextView textLabel6;

    @NonNull
    public final TextView textLabel7;

    @NonNull
    public final TextView textLabel8;

    @NonNull
    public final TextView textLabel9;

    @NonNull
    public final TextView textLabel10;

    @NonNull
    public final TextView textLabel11;

    /**
     * textLabel12 through textLabel15 get no second name and are reachable only under these
     * generic fields.
     */
    @NonNull
    public final TextView textLabel12;

    @NonNull
    public final TextView textLabel13;

    @NonNull
    public final TextView textLabel14;

    @NonNull
    public final TextView textLabel15;

    // The names the activity uses for the views above, one per view it reads or clicks.

    @NonNull
    public final ImageView btnBack;

    /**
     * The same ImageView as imageIcon2, found under R.id.image_icon2.
     */
    @NonNull
    public final ImageView btnSettings;

    /**
     * The same ImageView as imageIcon3, found under R.id.image_icon3.
     */
    @NonNull
    public final ImageView ivAvatar;

    /**
     * The same TextView as textLabel1, found under R.id.text_label1.
     */
    @NonNull
    public final TextView tvName;

    /**
     * The same LinearLayout as sectionLayout1, found under R.id.section_layout1.
     */
    @NonNull
    public final LinearLayout layoutHeartRate;

    /**
     * The same TextView as textLabel2, found under R.id.text_label2.
     */
    @NonNull
    public final TextView tvHeartRate;

    /**
     * The same TextView as textLabel3, found under R.id.text_label3.
     */
    @NonNull
    public final TextView tvHeartRateTime;

    /**
     * The same LinearLayout as sectionLayout2, found under R.id.section_layout2.
     */
    @NonNull
    public final LinearLayout layoutBloodOxygen;

    /**
     * The same TextView as textLabel4, found under R.id.text_label4.
     */
    @NonNull
    public final TextView tvBloodOxygen;

    /**
     * The same TextView as textLabel5, found under R.id.text_label5.
     */
    @NonNull
    public final TextView tvBloodOxygenTime;

    /**
     * The same LinearLayout as sectionLayout3, found under R.id.section_layout3.
     */
    @NonNull
    public final LinearLayout layoutSleep;

    /**
     * The same TextView as textLabel6, found under R.id.text_label6.
     */
    @NonNull
    public final TextView tvSleepDuration;

    /**
     * The same TextView as textLabel7, found under R.id.text_label7.
     */
    @NonNull
    public final TextView tvSleepTime;

    /**
     * The same LinearLayout as sectionLayout4, found under R.id.section_layout4.
     */
    @NonNull
    public final LinearLayout layoutSport;

    /**
     * The same TextView as textLabel8, found under R.id.text_label8.
     */
    @NonNull
    public final TextView tvSportStep;

    /**
     * The same TextView as textLabel9, found under R.id.text_label9.
     */
    @NonNull
    public final TextView tvSportCalorie;

    /**
     * The same TextView as textLabel10, found under R.id.text_label10.
     */
    @NonNull
    public final TextView tvSportTime;

    /**
     * The same LinearLayout as sectionLayout5, found under R.id.section_layout5.
     */
    @NonNull
    public final LinearLayout layoutAiReport;

    /**
     * The same TextView as textLabel11, found under R.id.text_label11.
     */
    @NonNull
    public final TextView tvUnreadCount;

    /**
     * Takes the root plus 46 child views in exactly the order bind passes them; many neighbours
     * share a type, so swapping two ImageView or TextView arguments would still compile but
     * quietly bind each field to the wrong view.
     */
    private ActivityFollowFriendsDetailsBinding(@NonNull final LinearLayoutCompat rootLayout, @NonNull final FrameLayout frameLayout1, @NonNull final FrameLayout frameLayout2, @NonNull final ImageView imageIcon1, @NonNull final ImageView imageIcon2, @NonNull final ImageView imageIcon3, @NonNull final ImageView imageIcon4, @NonNull final ImageView imageIcon5, @NonNull final ImageView imageIcon6, @NonNull final ImageView imageIcon7, @NonNull final ImageView imageIcon8, @NonNull final ImageView imageIcon9,
            @NonNull final ImageView imageIcon10, @NonNull final ImageView imageIcon11, @NonNull final ImageView imageIcon12, @NonNull final ImageView imageIcon13, @NonNull final LinearLayout sectionLayout1, @NonNull final LinearLayout sectionLayout2, @NonNull final LinearLayout sectionLayout3, @NonNull final LinearLayout sectionLayout4, @NonNull final LinearLayout sectionLayout5, @NonNull final LinearLayout sectionLayout6, @NonNull final LinearLayout sectionLayout7, @NonNull final LinearLayout sectionLayout8, @NonNull final LinearLayout sectionLayout9,
            @NonNull final LinearLayout sectionLayout10, @NonNull final LinearLayout sectionLayout11, @NonNull final RelativeLayout relativeLayout, @NonNull final ScrollView scrollView, @NonNull final SafeSmartRefreshLayout refreshLayout, @NonNull final CustomDotChart dotChart, @NonNull final LinearLayout sectionLayout12, @NonNull final TextView textLabel1, @NonNull final TextView textLabel2, @NonNull final TextView textLabel3, @NonNull final TextView textLabel4, @NonNull final TextView textLabel5, @NonNull final TextView textLabel6, @NonNull final TextView textLabel7, @NonNull final TextView textLabel8, @NonNull final TextView textLabel9,
            @NonNull final TextView textLabel10, @NonNull final TextView textLabel11, @NonNull final TextView textLabel12, @NonNull final TextView textLabel13, @NonNull final TextView textLabel14, @NonNull final TextView textLabel15) {
        this.rootLayout = rootLayout;
        this.frameLayout1 = frameLayout1;
        this.frameLayout2 = frameLayout2;
        this.imageIcon1 = imageIcon1;
        this.imageIcon2 = imageIcon2;
        this.imageIcon3 = imageIcon3;
        this.imageIcon4 = imageIcon4;
        this.imageIcon5 = imageIcon5;
        this.imageIcon6 = imageIcon6;
        this.imageIcon7 = imageIcon7;
        this.imageIcon8 = imageIcon8;
        this.imageIcon9 = imageIcon9;
        this.imageIcon10 = imageIcon10;
        this.imageIcon11 = imageIcon11;
        this.imageIcon12 = imageIcon12;
        this.imageIcon13 = imageIcon13;
        this.sectionLayout1 = sectionLayout1;
        this.sectionLayout2 = sectionLayout2;
        this.sectionLayout3 = sectionLayout3;
        this.sectionLayout4 = sectionLayout4;
        this.sectionLayout5 = sectionLayout5;
        this.sectionLayout6 = sectionLayout6;
        this.sectionLayout7 = sectionLayout7;
        this.sectionLayout8 = sectionLayout8;
        this.sectionLayout9 = sectionLayout9;
        this.sectionLayout10 = sectionLayout10;
        this.sectionLayout11 = sectionLayout11;
        this.relativeLayout = relativeLayout;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.dotChart = dotChart;
        this.sectionLayout12 = sectionLayout12;
        this.textLabel1 = textLabel1;
        this.textLabel2 = textLabel2;
        this.textLabel3 = textLabel3;
        this.textLabel4 = textLabel4;
        this.textLabel5 = textLabel5;
        this.textLabel6 = textLabel6;
        this.textLabel7 = textLabel7;
        this.textLabel8 = textLabel8;
        this.textLabel9 = textLabel9;
        this.textLabel10 = textLabel10;
        this.textLabel11 = textLabel11;
        this.textLabel12 = textLabel12;
        this.textLabel13 = textLabel13;
        this.textLabel14 = textLabel14;
        this.textLabel15 = textLabel15;
        // The second names are copied from the same parameters instead of being looked up again,
        // so btnBack == imageIcon1 holds and no extra IDs are required in the layout; changing
        // which parameter feeds an alias moves that name to a different view.
        this.btnBack = imageIcon1;
        this.btnSettings = imageIcon2;
        this.ivAvatar = imageIcon3;
        this.tvName = textLabel1;
        this.layoutHeartRate = sectionLayout1;
        this.tvHeartRate = textLabel2;
        this.tvHeartRateTime = textLabel3;
        this.layoutBloodOxygen = sectionLayout2;
        this.tvBloodOxygen = textLabel4;
        this.tvBloodOxygenTime = textLabel5;
        this.layoutSleep = sectionLayout3;
        this.tvSleepDuration = textLabel6;
        this.tvSleepTime = textLabel7;
        this.layoutSport = sectionLayout4;
        this.tvSportStep = textLabel8;
        this.tvSportCalorie = textLabel9;
        this.tvSportTime = textLabel10;
        this.layoutAiReport = sectionLayout5;
        this.tvUnreadCount = textLabel11;
    }

    /**
     * Returns the view bind was given, which is the freshly inflated layout root when the binding
     * was built through inflate; the ViewBinding interface requires this method.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so nothing is attached and the root's layout_* attributes get no
     * LayoutParams from a container until some parent adds the view.
     */
    @NonNull
    public static ActivityFollowFriendsDetailsBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, Boolean.FALSE);
    }

    /**
     * Passing parent lets LayoutInflater build LayoutParams for the root from it, while the false
     * flag makes inflate return the new view itself rather than parent; attaching is then done by
     * hand. With attachToParent true, parent must be non-null or addView throws a
     * NullPointerException.
     */
    @NonNull
    public static ActivityFollowFriendsDetailsBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        final View view = layoutInflater.inflate(R.layout.activity_follow_friends_details, parent, Boolean.FALSE);
        if (attachToParent) {
            parent.addView(view);
        }
        // When attachToParent was true the view is already inside parent at this point, so if bind
        // throws for a missing ID the partly set-up view stays attached.
        return bind(view);
    }

    /**
     * Accepts any view whose descendants carry the 46 required IDs, not only one inflated here.
     * Each lookup runs only if the one before it succeeded, so the first missing ID ends the
     * chain. The root must be a LinearLayoutCompat, or the final cast throws ClassCastException
     * after every lookup has passed.
     */
    @NonNull
    public static ActivityFollowFriendsDetailsBinding bind(@NonNull final View view) {
        // i holds the ID of the view being looked up, for the error message
        int i = R.id.frame_layout1;
        // findChildViewById searches only the children of view and their descendants, never view
        // itself, and returns null when view is not a ViewGroup, so a non-group root fails on this
        // first check.
        final FrameLayout frameLayout1 = ViewBindings.findChildViewById(view, R.id.frame_layout1);
        if (frameLayout1 != null) {
            // Each step sets i before its lookup, so when a lookup returns null, control drops out
            // of every enclosing if with i holding exactly that view's ID.
            i = R.id.frame_layout2;
            final FrameLayout frameLayout2 = ViewBindings.findChildViewById(view, R.id.frame_layout2);
            if (frameLayout2 != null) {
                i = R.id.image_icon1;
                final ImageView imageIcon1 = ViewBindings.findChildViewById(view, R.id.image_icon1);
                if (imageIcon1 != null) {
                    i = R.id.image_icon2;
                    final ImageView imageIcon2 = ViewBindings.findChildViewById(view, R.id.image_icon2);
                    if (imageIcon2 != null) {
                        i = R.id.image_icon3;
                        final ImageView imageIcon3 = ViewBindings.findChildViewById(view, R.id.image_icon3);
                        if (imageIcon3 != null) {
                            i = R.id.image_icon4;
                            final ImageView imageIcon4 = ViewBindings.findChildViewById(view, R.id.image_icon4);
                            if (imageIcon4 != null) {
                                i = R.id.image_icon5;
                                final ImageView imageIcon5 = ViewBindings.findChildViewById(view, R.id.image_icon5);
                                if (imageIcon5 != null) {
                                    i = R.id.image_icon6;
                                    final ImageView imageIcon6 = ViewBindings.findChildViewById(view, R.id.image_icon6);
                                    if (imageIcon6 != null) {
                                        i = R.id.image_icon7;
                                        final ImageView imageIcon7 = ViewBindings.findChildViewById(view, R.id.image_icon7);
                                        if (imageIcon7 != null) {
                                            i = R.id.image_icon8;
                                            final ImageView imageIcon8 = ViewBindings.findChildViewById(view, R.id.image_icon8);
                                            if (imageIcon8 != null) {
                                                i = R.id.image_icon9;
                                                final ImageView imageIcon9 = ViewBindings.findChildViewById(view, R.id.image_icon9);
                                                if (imageIcon9 != null) {
                                                i = R.id.image_icon10;
                                                final ImageView imageIcon10 = ViewBindings.findChildViewById(view, R.id.image_icon10);
                                                if (imageIcon10 != null) {
                                                i = R.id.image_icon11;
                                                final ImageView imageIcon11 = ViewBindings.findChildViewById(view, R.id.image_icon11);
                                                if (imageIcon11 != null) {
                                                i = R.id.image_icon12;
                                                final ImageView imageIcon12 = ViewBindings.findChildViewById(view, R.id.image_icon12);
                                                if (imageIcon12 != null) {
                                                i = R.id.image_icon13;
                                                final ImageView imageIcon13 = ViewBindings.findChildViewById(view, R.id.image_icon13);
                                                if (imageIcon13 != null) {
                                                i = R.id.section_layout1;
                                                final LinearLayout sectionLayout1 = ViewBindings.findChildViewById(view, R.id.section_layout1);
                                                if (sectionLayout1 != null) {
                                                i = R.id.section_layout2;
                                                final LinearLayout sectionLayout2 = ViewBindings.findChildViewById(view, R.id.section_layout2);
                                                if (sectionLayout2 != null) {
                                                i = R.id.section_layout3;
                                                final LinearLayout sectionLayout3 = ViewBindings.findChildViewById(view, R.id.section_layout3);
                                                if (sectionLayout3 != null) {
                                                i = R.id.section_layout4;
                                                final LinearLayout sectionLayout4 = ViewBindings.findChildViewById(view, R.id.section_layout4);
                                                if (sectionLayout4 != null) {
                                                i = R.id.section_layout5;
                                                final LinearLayout sectionLayout5 = ViewBindings.findChildViewById(view, R.id.section_layout5);
                                                if (sectionLayout5 != null) {
                                                i = R.id.section_layout6;
                                                final LinearLayout sectionLayout6 = ViewBindings.findChildViewById(view, R.id.section_layout6);
                                                if (sectionLayout6 != null) {
                                                i = R.id.section_layout7;
                                                final LinearLayout sectionLayout7 = ViewBindings.findChildViewById(view, R.id.section_layout7);
                                                if (sectionLayout7 != null) {
                                                i = R.id.section_layout8;
                                                final LinearLayout sectionLayout8 = ViewBindings.findChildViewById(view, R.id.section_layout8);
                                                if (sectionLayout8 != null) {
                                                i = R.id.section_layout9;
                                                final LinearLayout sectionLayout9 = ViewBindings.findChildViewById(view, R.id.section_layout9);
                                                if (sectionLayout9 != null) {
                                                i = R.id.section_layout10;
                                                final LinearLayout sectionLayout10 = ViewBindings.findChildViewById(view, R.id.section_layout10);
                                                if (sectionLayout10 != null) {
                                                i = R.id.section_layout11;
                                                final LinearLayout sectionLayout11 = ViewBindings.findChildViewById(view, R.id.section_layout11);
                                                if (sectionLayout11 != null) {
                                                i = R.id.relative_layout;
                                                final RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.relative_layout);
                                                if (relativeLayout != null) {
                                                i = R.id.scroll_view;
                                                final ScrollView scrollView = ViewBindings.findChildViewById(view, R.id.scroll_view);
                                                if (scrollView != null) {
                                                i = R.id.refresh_layout;
                                                // The result goes into a SafeSmartRefreshLayout
                                                // variable, so a view of another class under
                                                // R.id.refresh_layout throws ClassCastException here
                                                // instead of returning null and reaching the error
                                                // message below.
                                                final SafeSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, R.id.refresh_layout);
                                                if (refreshLayout != null) {
                                                i = R.id.dot_chart;
                                                final CustomDotChart dotChart = ViewBindings.findChildViewById(view, R.id.dot_chart);
                                                if (dotChart != null) {
                                                // title_bar is required inside this layout and is
                                                // checked in the same order as the others.
                                                i = R.id.title_bar;
                                                final LinearLayout sectionLayout12 = ViewBindings.findChildViewById(view, R.id.title_bar);
                                                if (sectionLayout12 != null) {
                                                i = R.id.text_label1;
                                                final TextView textLabel1 = ViewBindings.findChildViewById(view, R.id.text_label1);
                                                if (textLabel1 != null) {
                                                i = R.id.text_label2;
                                                final TextView textLabel2 = ViewBindings.findChildViewById(view, R.id.text_label2);
                                                if (textLabel2 != null) {
                                                i = R.id.text_label3;
                                                final TextView textLabel3 = ViewBindings.findChildViewById(view, R.id.text_label3);
                                                if (textLabel3 != null) {
                                                i = R.id.text_label4;
                                                final TextView textLabel4 = ViewBindings.findChildViewById(view, R.id.text_label4);
                                                if (textLabel4 != null) {
                                                i = R.id.text_label5;
                                                final TextView textLabel5 = ViewBindings.findChildViewById(view, R.id.text_label5);
                                                if (textLabel5 != null) {
                                                i = R.id.text_label6;
                                                final TextView textLabel6 = ViewBindings.findChildViewById(view, R.id.text_label6);
                                                if (textLabel6 != null) {
                                                i = R.id.text_label7;
                                                final TextView textLabel7 = ViewBindings.findChildViewById(view, R.id.text_label7);
                                                if (textLabel7 != null) {
                                                i = R.id.text_label8;
                                                final TextView textLabel8 = ViewBindings.findChildViewById(view, R.id.text_label8);
                                                if (textLabel8 != null) {
                                                i = R.id.text_label9;
                                                final TextView textLabel9 = ViewBindings.findChildViewById(view, R.id.text_label9);
                                                if (textLabel9 != null) {
                                                i = R.id.text_label10;
                                                final TextView textLabel10 = ViewBindings.findChildViewById(view, R.id.text_label10);
                                                if (textLabel10 != null) {
                                                i = R.id.text_label11;
                                                final TextView textLabel11 = ViewBindings.findChildViewById(view, R.id.text_label11);
                                                if (textLabel11 != null) {
                                                i = R.id.text_label12;
                                                final TextView textLabel12 = ViewBindings.findChildViewById(view, R.id.text_label12);
                                                if (textLabel12 != null) {
                                                i = R.id.text_label13;
                                                final TextView textLabel13 = ViewBindings.findChildViewById(view, R.id.text_label13);
                                                if (textLabel13 != null) {
                                                i = R.id.text_label14;
                                                final TextView textLabel14 = ViewBindings.findChildViewById(view, R.id.text_label14);
                                                if (textLabel14 != null) {
                                                i = R.id.text_label15;
                                                final TextView textLabel15 = ViewBindings.findChildViewById(view, R.id.text_label15);
                                                if (textLabel15 != null) {
                                                // Reached only when all 46 lookups are non-null; the
                                                // arguments must line up one for one with the
                                                // constructor's parameter list, including where
                                                // sectionLayout12 sits between dotChart and
                                                // textLabel1.
                                                return new ActivityFollowFriendsDetailsBinding((LinearLayoutCompat) view, frameLayout1, frameLayout2, imageIcon1, imageIcon2, imageIcon3, imageIcon4, imageIcon5, imageIcon6, imageIcon7, imageIcon8, imageIcon9,
            imageIcon10, imageIcon11, imageIcon12, imageIcon13, sectionLayout1, sectionLayout2, sectionLayout3, sectionLayout4, sectionLayout5, sectionLayout6, sectionLayout7, sectionLayout8, sectionLayout9,
            sectionLayout10, sectionLayout11, relativeLayout, scrollView, refreshLayout, dotChart, sectionLayout12, textLabel1, textLabel2, textLabel3, textLabel4, textLabel5, textLabel6, textLabel7, textLabel8, textLabel9,
            textLabel10, textLabel11, textLabel12, textLabel13, textLabel14, textLabel15);
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the layout lacks text_label3, every check before it passes, i is
        // R.id.text_label3 when the chain breaks, and getResourceName turns it into a name of the
        // form package:id/text_label3 for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
