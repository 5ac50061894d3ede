/*
 * Runs the follow tab, where three presenter requests fill three parts of the screen: the list of
 * followed friends with its empty state, the friends' AI report previews, and a badge counting
 * pending follow requests. loadData fires all three requests and is called on create, on
 * pull-to-refresh and on each ADDFOLLOW event. Only the friend-list result or showError ends the
 * refresh animation. Tapping a report preview loads the full report, which opens in a dialog. The
 * RxBus subscription is made in initData and disposed in onDestroyView.
 */
package com.miletro.protect.dhl.fragment;

import event.EventMessage;
import event.RxBus;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.miletro.protect.databinding.FragmentFollowBinding;
import com.miletro.protect.dhl.activity.AddFollowActivity;
import com.miletro.protect.dhl.activity.FollowFriendsDetailsActivity;
import com.miletro.protect.dhl.activity.NewAddFollowMgsActivity;
import com.miletro.protect.dhl.adapter.FollowAIAdapter;
import com.miletro.protect.dhl.adapter.FollowAdapter;
import com.miletro.protect.dhl.data.AiReportDetails;
import com.miletro.protect.dhl.data.FollowFriendData;
import com.miletro.protect.dhl.data.FriendsPreviewsData;
import com.miletro.protect.dhl.dialog.NewAiAnalysisDialog;
import com.miletro.protect.dhl.mvp.component.DaggerFollowComponent;
import com.miletro.protect.dhl.mvp.contract.FollowContract;
import com.miletro.protect.dhl.mvp.presenter.FollowPresenter;
import com.miletro.protect.enums.EventEnum;
import com.common.module.base.BaseFragment;
import com.common.module.di.component.AppComponent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 关注页面：关注的好友、好友的AI报告预览和待处理的关注请求数。
 * The friend list, the report previews and the pending requests are reloaded on create, on
 * pull-to-refresh and on every ADDFOLLOW event.
 */
public class FollowFragment extends BaseFragment<FollowPresenter> implements FollowContract.View, OnRefreshListener {

    private FragmentFollowBinding mBinding;
    private FollowAdapter followAdapter;
    private FollowAIAdapter followAIAdapter;
    /**
     * The ADDFOLLOW subscription. It lives from initData until onDestroyView.
     */
    private Disposable disposable;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerFollowComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentFollowBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        followAdapter = new FollowAdapter();
        mBinding.followList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.followList.setAdapter(followAdapter);
        followAdapter.setOnItemClickListener((adapter, view, position) -> {
            FollowFriendData data = followAdapter.getItem(position);
            // Only an accepted follow has data to show; a sent request still waits for the friend.
            if (data.isFriend() && data.getUserId() != null) {
                // The numeric user id is turned into a string for the details screen.
                FollowFriendsDetailsActivity.startActivity(getContext(), data.getUserId().toString(), data.getUserFace(), data.getAlias());
            }
        });

        followAIAdapter = new FollowAIAdapter();
        mBinding.fansList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.fansList.setAdapter(followAIAdapter);
        followAIAdapter.setOnItemClickListener((adapter, view, position) -> {
            FriendsPreviewsData data = followAIAdapter.getItem(position);
            if (mPresenter != null) {
                // Only the report id is sent. The full report comes back in onShowAiReportDetails.
                mPresenter.doAiReportDetails(data.getReportId());
            }
        });

        // Both the avatar and the empty-state area lead to adding a follow.
        mBinding.avatarImage.setOnClickListener(v -> AddFollowActivity.startActivity(getContext()));
        mBinding.emptyLayout.setOnClickListener(v -> AddFollowActivity.startActivity(getContext()));
        // The header, which holds the pending-request count, opens the list of new follow
        // requests.
        mBinding.headerLayout.setOnClickListener(v -> NewAddFollowMgsActivity.startActivity(getContext()));
        mBinding.refreshLayout.setOnRefreshListener(this);

        // Results are moved to the main thread because loadData and the views it leads to must be
        // touched there. By RxJava rules, after the error handler runs this subscription gets no
        // more events.
        disposable = RxBus.getDefault().toObservable(EventMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventMessage -> {
                    if (eventMessage.getEvent() == EventEnum.ADDFOLLOW) {
                        loadData();
                    }
                }, throwable -> Log.e(">>>>>>>>", ">>>>>>>关注页处理错误：" + throwable.getMessage()));
        loadData();
    }

    private void loadData() {
        // Without a presenter no result will ever come back, so the refresh is ended here to keep
        // the spinner from running forever.
        if (mPresenter == null) {
            mBinding.refreshLayout.finishRefresh();
            return;
        }
        // The three requests are independent, and their results may arrive in any order through
        // their own callbacks.
        mPresenter.getFriendList();
        mPresenter.doFriendFollow();
        mPresenter.getReportPreviews();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void getFriendFollowSuccess(List<FollowFriendData> data) {
        // A null list counts as zero. The badge is hidden at zero and, for example, shows "2" when
        // two requests are pending.
        int count = data == null ? 0 : data.size();
        mBinding.countText.setText(String.valueOf(count));
        mBinding.countText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getFriendListSuccess(List<FollowFriendData> data) {
        // Only this result and showError end a refresh. The preview and count results do not.
        mBinding.refreshLayout.finishRefresh();
        followAdapter.setList(data);
        // A null or empty list shows the empty layout in place of the list.
        boolean empty = data == null || data.isEmpty();
        mBinding.emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        mBinding.followList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getReportPreviewsSuccess(List<FriendsPreviewsData> data) {
        followAIAdapter.setList(data);
    }

    @Override
    public void onShowAiReportDetails(AiReportDetails details) {
        // Shows only the report part of the details in the dialog.
        new NewAiAnalysisDialog(getContext(), details.report).show();
    }

    @Override
    public void showError() {
        // Only ends the refresh, so the lists keep what they showed before.
        mBinding.refreshLayout.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops ADDFOLLOW events from calling loadData after the view binding is gone.
        // The isDisposed check avoids disposing twice.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
