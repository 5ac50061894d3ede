/*
 * Builds its tab views in code, one per addTab call. It keeps four parallel lists indexed by tab
 * position: fragment class, config, icon and title. Fragments are looked up by tag rather than
 * held in fields, so ones the FragmentManager restores are reused. A switch is one transaction: it
 * hides every prefixed fragment but the target, then shows or creates the target. Tabs must be
 * added in display order while the context is a FragmentActivity.
 */
package com.miletro.protect.widget.navigate;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.miletro.protect.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom navigation of the main screen: one tab (icon and title) per fragment. The fragment of the
 * selected tab is shown in the activity's main_container; the others are kept and hidden. The first
 * tab added is selected.
 */
public class NavigateTabBar extends LinearLayout {

    /**
     * Each tab fragment's tag is this prefix followed by its index, for example navigate_tab_2 for
     * the third tab.
     */
    private static final String TAG_PREFIX = "navigate_tab_";
    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    private final List<Class<? extends Fragment>> fragmentClasses = new ArrayList<>();
    private final List<TabConfig> configs = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    /**
     * Fixed to main_container, so the activity's layout must contain a view with this id.
     */
    private int containerId = R.id.main_container;
    /**
     * -1 means nothing is selected yet, so the first selection has no previous tab to reset.
     */
    private int currentIndex = -1;

    public NavigateTabBar(Context context) {
        this(context, null);
    }

    public NavigateTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTab(Class<? extends Fragment> fragmentClass, TabConfig config) {
        // The index is the list size before adding, and the click listener captures this value.
        final int index = fragmentClasses.size();
        fragmentClasses.add(fragmentClass);
        configs.add(config);

        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        // dp rounds down after scaling, so dp(6) is 12 px at density 2.0 and 9 px at density 1.5.
        int padding = dp(6);
        tab.setPadding(0, padding, 0, padding);

        ImageView icon = new ImageView(getContext());
        tab.addView(icon, new LayoutParams(dp(24), dp(24)));
        TextView title = new TextView(getContext());
        title.setText(config.titleRes);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        title.setGravity(Gravity.CENTER);
        tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        icons.add(icon);
        titles.add(title);

        tab.setOnClickListener(v -> setCurrentTab(index));
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        // Adding the first tab selects it at once, which already starts a fragment transaction.
        if (index == 0) {
            setCurrentTab(0);
        } else {
            showTabState(index, false);
        }
    }

    private void setCurrentTab(int index) {
        // Out-of-range indexes and a click on the already selected tab do nothing.
        if (index < 0 || index >= fragmentClasses.size() || index == currentIndex) {
            return;
        }
        // Throws ClassCastException unless the view's context is a FragmentActivity.
        FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Every other tab's fragment is hidden, including ones restored after a recreation.
        for (Fragment other : fm.getFragments()) {
            String tag = other.getTag();
            if (tag != null && tag.startsWith(TAG_PREFIX) && !tag.equals(TAG_PREFIX + index)) {
                transaction.hide(other);
            }
        }
        if (currentIndex >= 0) {
            showTabState(currentIndex, false);
        }
        Fragment target = fm.findFragmentByTag(TAG_PREFIX + index);
        if (target == null) {
            // The default FragmentFactory creates fragments by class name and needs a public
            // no-argument constructor.
            target = fm.getFragmentFactory().instantiate(getContext().getClassLoader(), fragmentClasses.get(index).getName());
            transaction.add(containerId, target, TAG_PREFIX + index);
        } else {
            transaction.show(target);
        }
        // Allowing state loss lets the switch commit even after the activity saved its state, at
        // the cost that the change may be lost on recreation.
        transaction.commitAllowingStateLoss();
        // currentIndex and the highlight change right away, while the committed transaction runs
        // later on the main thread.
        currentIndex = index;
        showTabState(index, true);
    }

    private void showTabState(int index, boolean selected) {
        TabConfig config = configs.get(index);
        icons.get(index).setImageResource(selected ? config.selectedIcon : config.normalIcon);
        titles.get(index).setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Icons of the selected and normal state and the title of one tab.
     */
    public static class TabConfig {
        final int selectedIcon;
        final int normalIcon;
        final int titleRes;

        public TabConfig(@DrawableRes int selectedIcon, @DrawableRes int normalIcon, @StringRes int titleRes) {
            this.selectedIcon = selectedIcon;
            this.normalIcon = normalIcon;
            this.titleRes = titleRes;
        }
    }
}
