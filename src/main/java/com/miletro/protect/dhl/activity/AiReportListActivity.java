/*
 * Lists a user's AI reports from the past year as a timeline and opens a report's details in a
 * dialog. initData reads the userId extra, computes a start time one year back and asks the
 * presenter for the list. The presenter answers through onShowReportList, which fills the
 * TimelineAdapter and toggles the empty-state tip. Tapping an item sends its id to the presenter,
 * and the reply arrives in onShowAiReportDetails. ButterKnife binds the views from the layout that
 * initView returns.
 */
package com.miletro.protect.dhl.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.protect.R;
import com.miletro.protect.dhl.adapter.TimelineAdapter;
import com.miletro.protect.dhl.data.AiReportData;
import com.miletro.protect.dhl.data.AiReportDetails;
import com.miletro.protect.dhl.dialog.NewAiAnalysisDialog;
import com.miletro.protect.dhl.mvp.component.DaggerAiReportComponent;
import com.miletro.protect.dhl.mvp.contract.AiReportContract;
import com.miletro.protect.dhl.mvp.presenter.AiReportPresenter;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import utils.ComponentFactory;
import dagger.internal.Preconditions;

public class AiReportListActivity extends BaseActivity<AiReportPresenter> implements AiReportContract.View {
  @BindView(R.id.iv_back)
  @SuppressLint("NonConstantResourceId")  ImageView ivBack;
  @BindView(R.id.tv_title)
  @SuppressLint("NonConstantResourceId")  TextView tvTitle;
  @BindView(R.id.tv_tips)
  @SuppressLint("NonConstantResourceId") TextView tvTips;
  @BindView(R.id.rv_ai_report)
  @SuppressLint("NonConstantResourceId") RecyclerView rvAiReport;
  TimelineAdapter adapter;
  String userId;
  /**
   * Callers must pass a userId; without it initData sends no list query.
   */
  public static void startActivity(Context context,String userId){
    Intent intent=new Intent(context, AiReportListActivity.class);
    intent.putExtra("userId",userId);
    context.startActivity(intent);
  }
  @Override
  public void launchActivity(@NonNull Intent intent) {
    // A null intent is rejected with an exception before ComponentFactory starts it.
    Preconditions.checkNotNull(intent);
    ComponentFactory.startActivity(intent);
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    DaggerAiReportComponent
        .builder()
        .appComponent(appComponent)
        .view(this)
        .build()
        .inject(this);
  }

  @OnClick({R.id.iv_back})
  public void onViewClicked(View view) {
    if (view.getId() == R.id.iv_back) {
      killMyself();
    }
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    userId=getIntent().getStringExtra("userId");
    //获取一年前的日期字符串（yyyy-MM-dd HH:mm:ss）
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    Date currentDate = new Date();
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(currentDate);
    calendar.add(Calendar.YEAR, -1);
    Date startDate = calendar.getTime();
    String startTime = format.format(startDate);
    // The query is sent only when both the presenter and userId are non-null; if either is
    // missing, the list stays empty.
    if (mPresenter!=null)
    if (userId != null) {
      mPresenter.doQueryReportList(startTime,userId);
    }
    adapter = new TimelineAdapter();
    rvAiReport.setLayoutManager(new LinearLayoutManager(this));
    rvAiReport.setAdapter(adapter);
    // Each tapped item's id goes to the presenter to fetch that report's details.
    adapter.setOnWeekSelectedListener(timelineItem -> {
      String aiReportId = timelineItem.id;
      if (mPresenter != null) mPresenter.doAiReportDetails(aiReportId);
    });
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_ai_report;
  }

  @Override
  public void killMyself() {
    finish();
  }
  @Override
  public void onShowReportList(AiReportData aiReportData){
    List<AiReportData.YearItem> list=aiReportData.reportIds;
    // The tip is shown when the list is null or empty and hidden otherwise; for example, a single
    // year item hides it.
    if (list!=null&&!list.isEmpty()) tvTips.setVisibility(View.GONE);else  tvTips.setVisibility(View.VISIBLE);
    adapter.setList(aiReportData.reportIds);
  }

  @Override
  public void onShowAiReportDetails(AiReportDetails aiReportDetails) {
    // Each details reply opens a new dialog that shows only the report field.
    new NewAiAnalysisDialog(this,aiReportDetails.report).show();
  }


}
