/*
 * Shows heart data on three pages, day, week and month, each a HeartTimeFragment for the same
 * user, in a ViewPager2 kept in step with a RadioGroup both ways. launch passes userId and isSelf
 * as extras. initData reads them before initMagicIndicator builds the fragments, the adapter and
 * both sync listeners. The page callback registered there is unregistered in killMyself.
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

import app.contract.HeartView;

import com.miletro.protect.R;
import com.miletro.protect.di.component.DaggerHeartComponent;
import com.miletro.protect.enums.MomentTabEnum;
import com.miletro.protect.mvp.model.entity.MomentTab;
import com.miletro.protect.mvp.presenter.HeartPresenter;
import com.miletro.protect.ui.fragment.HeartTimeFragment;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import utils.ComponentFactory;

public class HeartActivity extends BaseActivity<HeartPresenter> implements HeartView {

    /*********************************
     * 初始化 start
     *********************************/
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.radio_day)
    RadioButton radioDay;
    @BindView(R.id.radio_week)
    RadioButton radioWeek;
    @BindView(R.id.radio_month)
    RadioButton radioMonth;
    @BindView(R.id.date_radio_group)
    RadioGroup dateRadioGroup;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;

    private HeartDatePagerAdapter pagerAdapter;
    /**
     * The adapter holds this same list, so adding tabs after the adapter is set would change its
     * count without notifying it.
     */
    private List<MomentTab> tabs = new ArrayList<>();
    /**
     * Only written on page change and not read in this class.
     */
    private int currentPage;

    public static void launch(Context context, String userId, boolean isSelf) {
        Intent intent = new Intent(context, HeartActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("isSelf", isSelf);
        // context is used only to build the intent, and the start itself goes through
        // ComponentFactory.
        ComponentFactory.startActivity(intent);
    }

    private String userId;
    private boolean isSelf;

    /**
     * Left empty because the extras are read in initData instead.
     */
    @Override
    public void initParams(Bundle bundle) {

    }
    private void initMagicIndicator() {
        //预加载

        viewPager.setOffscreenPageLimit(1);
        // The indexes 0, 1 and 2 match the pager positions used by the radio listener and
        // onPageSelected. userId and isSelf must already be read, as initData does before calling
        // this.
        HeartTimeFragment fragment01 = HeartTimeFragment.newInstance(0, userId, isSelf);
        MomentTab tab01 = new MomentTab(MomentTabEnum.DAY.getLabel(), fragment01);
        tabs.add(tab01);

        HeartTimeFragment fragment02 = HeartTimeFragment.newInstance(1, userId, isSelf);
        MomentTab tab02 = new MomentTab(MomentTabEnum.WEEK.getLabel(), fragment02);
        tabs.add(tab02);

        HeartTimeFragment fragment03 = HeartTimeFragment.newInstance(2, userId, isSelf);
        MomentTab tab03 = new MomentTab(MomentTabEnum.MONTH.getLabel(), fragment03);
        tabs.add(tab03);

        // Built only after all three tabs are in the list, so the adapter reports three pages from
        // the start.
        pagerAdapter = new HeartDatePagerAdapter(getSupportFragmentManager(), getLifecycle(), tabs);
        viewPager.setAdapter(pagerAdapter);


        // Example: tapping week calls setCurrentItem(1), onPageSelected(1) then checks radioWeek,
        // which is already checked, so the group listener is not called again.
        dateRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_day: {
                    viewPager.setCurrentItem(0);
                    break;
                }
                case R.id.radio_week: {
                    viewPager.setCurrentItem(1);
                    break;
                }
                case R.id.radio_month: {
                    viewPager.setCurrentItem(2);
                    break;
                }
            }

        });

        // Registered after the adapter is set so page changes move the radio buttons.
        registerViewPager();
    }

    private void registerViewPager() {
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    private void unRegisterViewPager() {
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);

    }

    /**
     * Created as an instance field, so it exists before initData registers it and is the same
     * object that killMyself unregisters.
     */
    ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            // Example: swiping to page 2 checks radioMonth, whose group listener calls
            // setCurrentItem(2) for the page already selected.
            switch (position) {
                case 0: {
                    radioDay.setChecked(true);
                    break;
                }
                case 1: {
                    radioWeek.setChecked(true);
                    break;
                }
                case 2: {
                    radioMonth.setChecked(true);
                    break;
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Serves the fragments already built in initMagicIndicator by position instead of creating new
     * ones. Positions run 0 to tabs.size() - 1.
     */
    private class HeartDatePagerAdapter extends FragmentStateAdapter {
        private List<MomentTab> tabs;

        public HeartDatePagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<MomentTab> tabs) {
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
            // Keeps the default position-based id, which matches a list that does not change after
            // setup.
            return super.getItemId(position);
        }
    }

    public static void launchSelf(Context context, String userId) {
        // Opens the screen for the given user with isSelf set to true.
        launch(context, userId, true);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_heart;

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");
        // isSelf defaults to true when the extra is missing, and userId is null when it is absent.
        isSelf = getIntent().getBooleanExtra("isSelf", true);
        initMagicIndicator();
    }

    /*********************************
     * 初始化 end
     *********************************/

    /*********************************
     * 点击事件 start
     *********************************/

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                killMyself();
                break;
        }
    }

    /*********************************
     * 点击事件 end
     *********************************/

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the heart component with this activity as the view and injects the presenter.
        DaggerHeartComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);

    }

    @Override
    public void killMyself() {
        // The page callback is removed before finishing, so later page events do not reach radio
        // buttons the binding may have cleared.
        unRegisterViewPager();
        finish();
    }
}
