/*
 * Shows one user's sleep data as three pages (day, week and month) in a ViewPager2, with a radio
 * group kept in step both ways. start passes the user id as an extra; initData reads it and builds
 * one fragment per period, each given that id. Checking a radio button moves the pager, and a
 * selected page checks its radio button, which fires the group's listener again with the page
 * already showing. killMyself unregisters the page callback before finishing.
 */
package com.miletro.protect.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import app.contract.SleepView;

import com.miletro.protect.R;
import com.miletro.protect.di.component.DaggerSleepComponent;
import com.miletro.protect.enums.MomentTabEnum;
import com.miletro.protect.mvp.model.entity.MomentTab;
import com.miletro.protect.mvp.presenter.SleepPresenter;
import com.miletro.protect.ui.fragment.SleepDayFragment;
import com.miletro.protect.ui.fragment.SleepMonthFragment;
import com.miletro.protect.ui.fragment.SleepWeekFragment;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import utils.ComponentFactory;

public class SleepActivity extends BaseActivity<SleepPresenter> implements SleepView {
    /**
     * The order of this list fixes the page indices (0 day, 1 week, 2 month) that both listeners
     * hard-code.
     */
    private List<MomentTab> momentTabs = new ArrayList<>();

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.dateRadioGroup)
    RadioGroup dateRadioGroup;
    @BindView(R.id.radioDay)
    RadioButton radioDay;
    @BindView(R.id.radioWeek)
    RadioButton radioWeek;
    @BindView(R.id.radioMonth)
    RadioButton radioMonth;

    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    private MomentTabAdapter pagerAdapter;

    /**
     * Null if the activity was started without the extra; it is passed unchanged to all three
     * fragments.
     */
    private String userId;

    /**
     * Puts the id under the key "userId", which initData reads back.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, SleepActivity.class);
        intent.putExtra("userId", userId);
        ComponentFactory.startActivity(intent);
    }

    @Override
    public void initParams(Bundle savedInstanceState) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");
        initMagicIndicator();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_sleep;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSleepComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    @OnClick(R.id.iv_back)
    public void onClick(View view) {

        // The back icon goes through killMyself so the page callback is unregistered before
        // finishing.
        if (view.getId() == R.id.iv_back) {
            killMyself();
        }
    }

    @Override
    public void killMyself() {
        unRegisterViewPager();
        finish();
    }

    /**
     * Set to the selected page index on every page change.
     */
    private int currentPage;


    private void initMagicIndicator() {
        // A limit of 1 keeps one page on each side alive; from the middle week page, both the day
        // and month pages stay created.
        viewPager.setOffscreenPageLimit(1);

        //按日
        SleepDayFragment dayFragment = SleepDayFragment.newInstance(userId);
        MomentTab dayTab = new MomentTab(MomentTabEnum.DAY.getLabel(), dayFragment);
        momentTabs.add(dayTab);

        //按周
        SleepWeekFragment weekFragment = SleepWeekFragment.newInstance(userId);
        MomentTab weekTab = new MomentTab(MomentTabEnum.WEEK.getLabel(), weekFragment);
        momentTabs.add(weekTab);
        //按月
        SleepMonthFragment monthFragment = SleepMonthFragment.newInstance(userId);
        MomentTab monthTab = new MomentTab(MomentTabEnum.MONTH.getLabel(), monthFragment);
        momentTabs.add(monthTab);

        // Built with the activity's own fragment manager and lifecycle, so the pages live as long
        // as the activity.
        pagerAdapter = new MomentTabAdapter(getSupportFragmentManager(), getLifecycle(), momentTabs);
        viewPager.setAdapter(pagerAdapter);

        // Maps each radio id to its page index; an id not listed leaves the pager where it is.
        dateRadioGroup.setOnCheckedChangeListener((radiogroup, i) -> {
            switch (i) {
                case R.id.radioDay:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.radioWeek:
                    viewPager.setCurrentItem(1);
                    break;
                case R.id.radioMonth:
                    viewPager.setCurrentItem(2);
                    break;
            }
        });
        //绑定viewpager事件
        registerViewPager();
    }


    private void registerViewPager() {
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    /**
     * Created with the activity, so register and unregister always receive this same instance.
     */
    ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int i) {
            currentPage = i;
            // Checking the button also fires the radio group's listener, which calls
            // setCurrentItem with the page already showing.
            switch (i) {
                case 0:
                    radioDay.setChecked(true);
                    break;
                case 1:
                    radioWeek.setChecked(true);
                    break;
                case 2:
                    radioMonth.setChecked(true);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    private void unRegisterViewPager() {
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    /**
     * Serves the prebuilt fragments from the list rather than creating new ones, so createFragment
     * returns the same instance for a position each time. Item ids come from the base class, which
     * keys pages by position.
     */
    private class MomentTabAdapter extends FragmentStateAdapter {

        private List<MomentTab> tabs;

        public MomentTabAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<MomentTab> tabs) {
            super(fragmentManager, lifecycle);
            this.tabs = tabs;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return tabs.get(position).getFragment();
        }

        @Override
        public int getItemCount() {

            return tabs.size();
        }

        @Override
        public long getItemId(int position) {


            return super.getItemId(position);
        }
    }

}
