/*
 * Shows blood oxygen data on three pages (day, week and month), each a BloodOxygenFragment hosted
 * in a ViewPager2 and mirrored by a radio group. initData stores the userId and isSelf extras in
 * static fields before building the adapter, whose constructor copies them, so that order must
 * hold. Checking a radio moves the pager. The page callback checks the matching radio and
 * refreshes that page's fragment if the adapter has already created it. killMyself unregisters the
 * callback before finishing.
 */
package com.miletro.protect.dhl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.protect.R;
import com.miletro.protect.dhl.fragment.BloodOxygenFragment;
import com.miletro.protect.dhl.mvp.component.DaggerBloodOxygenComponent;
import com.miletro.protect.dhl.mvp.contract.BloodOxygenContract;
import com.miletro.protect.dhl.mvp.presenter.BloodOxygenPresenter;
import com.miletro.protect.enums.MomentTabEnum;
import com.miletro.protect.mvp.model.entity.MomentTab;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import utils.ComponentFactory;

public class BloodOxygenActivity extends BaseActivity<BloodOxygenPresenter> implements BloodOxygenContract.View {

  /**
   * Static, so every instance shares it and each initData rewrites it; MyPagerAdapter reads it
   * when constructed.
   */
  private static boolean isSelf;

  @BindView(R.id.iv_back)
  View ivBack;

  @BindView(R.id.tv_title)
  AppCompatTextView tvTitle;
  @BindView(R.id.date_radio_group)
  RadioGroup dateRadioGroup;
  @BindView(R.id.radio_day)
  RadioButton radioDay;
  @BindView(R.id.radio_week)
  RadioButton radioWeek;
  @BindView(R.id.radio_month)
  RadioButton radioMonth;
  @BindView(R.id.viewPager)
  ViewPager2 viewPager;

  private MyPagerAdapter myPagerAdapter;
  private List<MomentTab> momentTabs = new ArrayList<>();

  /**
   * Index of the last selected page, written in onPageSelected.
   */
  private int tabIndex;

  private static String userId;

  /**
   * Defaults isSelf to true.
   */
  public static void startActivity(Context context, String userId) {
    startActivity(context, userId, true);
  }

  public static void startActivity(Context context, String userId, boolean isSelf) {
    Intent intent = new Intent(context, BloodOxygenActivity.class);
    intent.putExtra("userId", userId);
    intent.putExtra("isSelf", isSelf);
    ComponentFactory.startActivity(intent);
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    DaggerBloodOxygenComponent
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
  }

  @OnClick({R.id.iv_back})
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.iv_back) {
      killMyself();
    }
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    userId = getIntent().getStringExtra("userId");
    // A missing isSelf extra counts as true, matching the two-argument startActivity.
    isSelf = getIntent().getBooleanExtra("isSelf", true);
    initMagicIndicator();
  }

  private void initMagicIndicator() {
    viewPager.setOffscreenPageLimit(1);
    // Three tabs in the order day, week, month. Their count sets the adapter's page count, so
    // positions 0 to 2 map to these labels.
    momentTabs.clear();
    momentTabs.add(new MomentTab(MomentTabEnum.DAY.getLabel(), null));
    momentTabs.add(new MomentTab(MomentTabEnum.WEEK.getLabel(), null));
    momentTabs.add(new MomentTab(MomentTabEnum.MONTH.getLabel(), null));
    // Built only after initData has set the static userId and isSelf that the adapter copies.
    myPagerAdapter = new MyPagerAdapter(this, momentTabs);
    viewPager.setAdapter(myPagerAdapter);
    registerViewPager(); // 注册一个回调函数
    // Maps the checked radio to a page: week gives 1, month gives 2, and any other id, including
    // day, gives 0.
    dateRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
      int index = 0;
      if (checkedId == R.id.radio_week) {
        index = 1;
      } else if (checkedId == R.id.radio_month) {
        index = 2;
      }
      viewPager.setCurrentItem(index);
    });
  }

  /**
   * 页面切换回调：同步RadioGroup选中项并刷新当前Fragment
   */
  private final ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
    @Override
    public void onPageSelected(int position) {
      //将选中item改为当前的下标
      tabIndex = position;

      //手动将RadioGroup切换布局
      switch (position) {
        //0表示当前选择的是1天选项
        case 0:
          radioDay.setChecked(true);
          break;
        case 1:
          radioWeek.setChecked(true); //这个是周的选项
          break;
        case 2:
          radioMonth.setChecked(true);
          break;
      }

      //刷新已创建的Fragment数据
      BloodOxygenFragment fragment = myPagerAdapter.getFragment(position);
      if (fragment != null && fragment.isAdded()) {
        fragment.refreshData();  //使用已经存在的Fragment刷新数据
      }
    }
  };

  private void registerViewPager() {
    viewPager.registerOnPageChangeCallback(onPageChangeCallback);

    //直接刷新第一页的数据
    BloodOxygenFragment fragment = myPagerAdapter.getFragment(0);
    if (fragment != null) {
      fragment.refreshData();
    }

  }

  private void unRegisterViewPager() {
    viewPager.unregisterOnPageChangeCallback(onPageChangeCallback);
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_blood_oxygen;
  }

  @Override
  public void killMyself() {
    // Removes the callback before finish so it stops driving the radios and fragments.
    unRegisterViewPager();
    finish();
  }


  /**
   * 创建Adapter
   */
  private static class MyPagerAdapter extends FragmentStateAdapter {

    private final List<MomentTab> tabs;

    private final String userId;
    private final boolean isSelf;

    /**
     * Keyed by page position; put replaces the older fragment when the same position is created
     * again.
     */
    private final SparseArray<BloodOxygenFragment> fragmentArray = new SparseArray<>();

    public MyPagerAdapter(FragmentActivity fragmentActivity, List<MomentTab> tabs) {
      super(fragmentActivity);
      this.tabs = tabs;
      this.userId = BloodOxygenActivity.userId;
      this.isSelf = BloodOxygenActivity.isSelf;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
      //每个页面创建一个Fragment
      BloodOxygenFragment fragment = BloodOxygenFragment.newInstance(position, userId, isSelf);
      fragmentArray.put(position, fragment);
      return fragment;
    }

    //通过下标获取这个当前的这个fragment用作刷新
    public BloodOxygenFragment getFragment(int position) {
      return fragmentArray.get(position);
    }

    @Override
    public int getItemCount() {
      // The page count equals the tab list size, which is three here.
      return tabs.size();
    }

  }
}
