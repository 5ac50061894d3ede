/*
 * Hosts a three-page pager of SportFragment pages labelled day, week and month, each built for the
 * user id and isSelf flag read from the launching intent. The radio group and the pager follow
 * each other both ways: checking a button moves the pager, and selecting a page checks the
 * matching button and asks that page's fragment to refresh. initView creates the binding that
 * initData then uses to build the tabs, adapter and listeners. killMyself removes the page
 * callback before finishing.
 */
package com.miletro.protect.dhl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.miletro.protect.R;
import com.miletro.protect.databinding.ActivityMySportBinding;
import com.miletro.protect.dhl.fragment.SportFragment;
import com.miletro.protect.dhl.mvp.component.DaggerSportComponent;
import com.miletro.protect.dhl.mvp.contract.SportContract;
import com.miletro.protect.dhl.mvp.presenter.SportPresenter;
import com.miletro.protect.enums.MomentTabEnum;
import com.miletro.protect.mvp.model.entity.MomentTab;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import utils.ComponentFactory;

public class SportActivity extends BaseActivity<SportPresenter> implements SportContract.View{
    /**
     * Static so the pager adapter can read them in its constructor; initData writes both from the
     * intent before it builds the adapter, and every instance of this screen shares them.
     */
    private static String userId;
    private static boolean isSelf;
    /**
     * Tab list handed to the adapter; its size is the page count, three after initMagicIndicator.
     */
    private List<MomentTab> momentTabs = new ArrayList<>();
    private MyPagerAdapter myPagerAdapter;
    private ActivityMySportBinding mySportBinding;
    /**
     * Index of the most recently selected page, written in onPageSelected.
     */
    private int tabIndex;

    /**
     * Creates one SportFragment per tab and remembers each created fragment by position so the
     * activity can ask it to refresh.
     */
    private static class MyPagerAdapter extends FragmentStateAdapter {

        private final List<MomentTab> tabs;

        private final String userId;
        private final boolean isSelf;

        /**
         * Filled only when createFragment runs, so a position the pager has not created yet looks
         * up as null.
         */
        private final SparseArray<SportFragment> fragmentArray = new SparseArray<>();

        public MyPagerAdapter(FragmentActivity fragmentActivity, List<MomentTab> tabs) {
            super(fragmentActivity);
            this.tabs = tabs;
            this.userId = SportActivity.userId;
            this.isSelf = SportActivity.isSelf;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Uses the values taken when the adapter was built, so a later screen cannot change them.
            SportFragment fragment = SportFragment.newInstance(position,userId,isSelf);
            fragmentArray.put(position, fragment);
            return fragment;
        }

        /**
         * Returns null for a page not yet created; both callers check for that.
         */
        public SportFragment getFragment(int position) {
            return fragmentArray.get(position);
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }
    }

    /**
     * Keeps the radio buttons in step with swipes: page 0 checks button one, page 1 checks button
     * three and page 2 checks button two. This is the reverse of the group listener's mapping, so
     * checking a button here leads back to the same page.
     */
    private final ViewPager2.OnPageChangeCallback onPageChangeCallback =
            new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    tabIndex = position;
                    switch (position){
                        case 0:{
                            mySportBinding.tabButtonOne.setChecked(true);
                            break;
                        }
                        case 1:{
                            mySportBinding.tabButtonThree.setChecked(true);
                            break;
                        }
                        case 2:{
                            mySportBinding.tabButtonTwo.setChecked(true);

                            break;
                        }
                    }


                    // 刷新当前页数据
                    SportFragment fragment = myPagerAdapter.getFragment(position);
                    // Only a fragment already attached is refreshed; a page still being created is
                    // skipped.
                    if (fragment != null && fragment.isAdded()) {
                        fragment.refreshData();
                    }
                }
            };

    /**
     * Builds the three tabs, attaches the adapter and wires the radio group to the pager; the
     * adapter must exist before registerViewPager asks it for page 0.
     */
    private void initMagicIndicator() {
        // Keeps one page on each side of the current one alive.
        mySportBinding.viewPager.setOffscreenPageLimit(1);
        momentTabs.clear();
        momentTabs.add(new MomentTab(MomentTabEnum.DAY.getLabel(), null));
        momentTabs.add(new MomentTab(MomentTabEnum.WEEK.getLabel(), null));
        momentTabs.add(new MomentTab(MomentTabEnum.MONTH.getLabel(), null));
        myPagerAdapter = new MyPagerAdapter(this, momentTabs);
        mySportBinding.viewPager.setAdapter(myPagerAdapter);

        registerViewPager();

        // 设置 RadioGroup 的监听器
        mySportBinding.tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Any id other than buttons three and two falls to page 0, so button one maps to the
            // first page.
            int position = 0;
            if (checkedId == R.id.tab_button_three) {
                position = 1;
            } else if (checkedId == R.id.tab_button_two) {
                position = 2;
            }
            mySportBinding.viewPager.setCurrentItem(position);

        });
    }

    private void registerViewPager() {
        mySportBinding.viewPager.registerOnPageChangeCallback(onPageChangeCallback);
        // Page 0 may not be created yet right after setAdapter, so the null check decides whether
        // a refresh happens here.
        SportFragment fragment = myPagerAdapter.getFragment(0);
        if (fragment != null) {
            fragment.refreshData();
        }
    }

    private void unRegisterViewPager() {
        mySportBinding.viewPager.unregisterOnPageChangeCallback(onPageChangeCallback);

    }

    /**
     * Builds the Dagger component from the app component and this view, then injects the presenter
     * into this activity.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSportComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The default of true matches the one-argument startActivity, which also passes true.
        userId = getIntent().getStringExtra("userId");
        isSelf = getIntent().getBooleanExtra("isSelf",true);

        initMagicIndicator();

        // The icon closes the screen through killMyself, which also unregisters the page callback.
        mySportBinding.icon.setOnClickListener((view)->{
            killMyself();
        });

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // initData depends on this binding, so it has to run after this method.
        mySportBinding = ActivityMySportBinding.inflate(getLayoutInflater());
        setContentView(mySportBinding.getRoot());

        return 0;// 已自行调用 setContentView
    }

    @Override
    public void submitFriendFollowSuccess() {

    }


    /**
     * 跳转
     * @param context 上下文，用于启动 Activity
     * @param  userId  用户id
     */
    public static void startActivity(Context context, String userId) {
        // Shortcut that opens the screen with isSelf set to true.
        startActivity(context, userId, true);
    }


    /**
     * 跳转
     * @param context 上下文，用于启动 Activity
     */
    public static void startActivity(Context context, String userId, boolean isSelf) {
        Intent intent = new Intent(context, SportActivity.class);
        // These extra keys must match the ones read back in initData.
        intent.putExtra("userId", userId);
        intent.putExtra("isSelf",isSelf);
        ComponentFactory.startActivity(intent);
    }

    @Override
    public void killMyself() {
        // The callback is removed before finish so page changes no longer reach this activity.
        unRegisterViewPager();
        finish();
    }






}
