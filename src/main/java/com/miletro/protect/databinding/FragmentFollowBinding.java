/*
 * Inflates the fragment_follow layout and binds an avatar ImageView, two LinearLayout sections,
 * two RecyclerViews, a SafeSmartRefreshLayout and a count TextView into final fields. The root is
 * also exposed as contentLayout. inflate creates the view tree detached, adds it to parent if
 * asked and passes it to bind. bind resolves the seven children in a fixed order and throws on the
 * first one it cannot find.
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
import com.miletro.protect.widget.SafeSmartRefreshLayout;

public final class FragmentFollowBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final LinearLayout headerLayout;

    /**
     * followList and fansList are two separate RecyclerView instances found under different ids,
     * so setting up one does not affect the other.
     */
    @NonNull
    public final RecyclerView followList;

    @NonNull
    public final RecyclerView fansList;

    /**
     * This is not a child view: bind assigns the root itself here, so contentLayout and getRoot()
     * return the same object.
     */
    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final SafeSmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView countText;

    private FragmentFollowBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ImageView avatarImage, @NonNull LinearLayout emptyLayout,
            @NonNull LinearLayout headerLayout, @NonNull RecyclerView followList,
            @NonNull RecyclerView fansList, @NonNull LinearLayoutCompat contentLayout,
            @NonNull SafeSmartRefreshLayout refreshLayout, @NonNull TextView countText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.emptyLayout = emptyLayout;
        this.headerLayout = headerLayout;
        this.followList = followList;
        this.fansList = fansList;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.countText = countText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_follow, parent, false);
        if (attachToParent) {
            // A non-null parent is required when attachToParent is true; otherwise addView throws
            // a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFollowBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Each failed check breaks out with id left at the view just searched. For example, if
        // followList exists but fansList does not, id is R.id.fansList, and refreshLayout and
        // countText are never looked up.
        missingId: {
            id = R.id.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.emptyLayout;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.followList;
            RecyclerView followList = ViewBindings.findChildViewById(rootView, id);
            if (followList == null) {
                break missingId;
            }

            id = R.id.fansList;
            RecyclerView fansList = ViewBindings.findChildViewById(rootView, id);
            if (fansList == null) {
                break missingId;
            }

            // The root cast sits between lookups and changes no id. A root that is not a
            // LinearLayoutCompat throws ClassCastException rather than the missing-view error,
            // after the five earlier children were already found.
            LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

            id = R.id.refreshLayout;
            // The result of findChildViewById is cast to SafeSmartRefreshLayout on assignment, so
            // a view with this id but a different class throws ClassCastException.
            SafeSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            return new FragmentFollowBinding((LinearLayoutCompat) rootView, avatarImage, emptyLayout,
                    headerLayout, followList, fansList, contentLayout, refreshLayout, countText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
