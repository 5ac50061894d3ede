package com.miletro.protect.mvp.model.entity;

import androidx.fragment.app.Fragment;

/**
 * One page of a day/week/month pager: its tab label and the fragment shown.
 */
public class MomentTab {
    private final String label;
    private final Fragment fragment;

    public MomentTab(String label, Fragment fragment) {
        this.label = label;
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
