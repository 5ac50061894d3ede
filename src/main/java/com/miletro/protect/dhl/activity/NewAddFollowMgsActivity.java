/*
 * Shows the list of pending follow requests and lets the user accept or reject each one. Row
 * buttons call the presenter's doFollowFriend with a "1" or "0" flag; accepting first needs
 * confirmation in AddFollowSafetyDialog. On success, doFollowFriendSuccess reloads the list, and
 * getFriendFollowListSuccess fills the adapter. After a confirmed accept, the isShow and
 * followFriendData pair makes that reload open ModifyTheRemarksActivity for the accepted user. An
 * RxBus subscription closes the page when an ADDFOLLOWANDMODIFYNAME event arrives, and it is
 * disposed in onDestroy.
 */
package com.miletro.protect.dhl.activity;

import event.EventMessage;
import event.RxBus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.miletro.protect.databinding.ActivityNewAddFollowMsgBinding;
import com.miletro.protect.dhl.adapter.NewAddMsgAdapter;
import com.miletro.protect.dhl.data.FollowFriendData;
import com.miletro.protect.dhl.dialog.AddFollowSafetyDialog;
import com.miletro.protect.dhl.mvp.component.DaggerNewAddFollowMgsComponent;
import com.miletro.protect.dhl.mvp.contract.NewAddFollowMgsContract;
import com.miletro.protect.dhl.mvp.presenter.NewAddFollowMgsPresenter;
import com.miletro.protect.enums.EventEnum;
import com.miletro.protect.utils.ToastUtils;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 新关注信息页面
 */
public class NewAddFollowMgsActivity extends BaseActivity<NewAddFollowMgsPresenter> implements NewAddFollowMgsContract.View {

    /**
     * Starts the page with an Intent that carries no extras, so the page loads its whole list
     * itself through the presenter.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, NewAddFollowMgsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Set in initView. initData and setOnClickListener both dereference it, so it must be assigned
     * before they run.
     */
    private ActivityNewAddFollowMsgBinding binding;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        binding = ActivityNewAddFollowMsgBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        return 0;
    }

    /**
     * Created in initData. getFriendFollowListSuccess writes into it without a null check, so a
     * list result must not arrive before initData has run.
     */
    NewAddMsgAdapter newAddMsgAdapter;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        newAddMsgAdapter = new NewAddMsgAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(NewAddFollowMgsActivity.this));
        binding.recyclerView.setAdapter(newAddMsgAdapter);
        newAddMsgAdapter.setOnItemClickListener(new NewAddMsgAdapter.OnItemClickListener() {
            @Override
            public void onItemOkClick(final FollowFriendData data) {
                if (data != null) {
                    AddFollowSafetyDialog dialog = new AddFollowSafetyDialog(NewAddFollowMgsActivity.this);
                    dialog.setOnDismissListener(new AddFollowSafetyDialog.OnDismissListener() {
                        @Override
                        public void onConfirmAndDismiss() {
                            if (mPresenter != null) {
                                // The user and the flag are stored before the request goes out, so
                                // the list reload that follows a successful accept knows to open
                                // the remarks page.
                                followFriendData = data;
                                isShow = true;
                                mPresenter.doFollowFriend(data.getUserId().toString(), "1");
                            }
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onItemCancelClick(final FollowFriendData data) {
                if (data != null && mPresenter != null) {
                    isShow = false;
                    mPresenter.doFollowFriend(data.getUserId().toString(), "0");
                }
            }
        });
        setOnClickListener();
        if (mPresenter != null) {
            // First load of the list. The result comes back through getFriendFollowListSuccess.
            mPresenter.doFriendFollow();
        }
        // Results are observed on the main thread because killMyself finishes the activity. Every
        // other event type is ignored.
        disposable = RxBus.getDefault().toObservable(EventMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventMessage -> {
                    if (eventMessage.getEvent() == EventEnum.ADDFOLLOWANDMODIFYNAME) {
                        Log.d(">>>>>>>>", ">>>>>>>接收到第一次改名事件");
                        killMyself();
                    }
                }, throwable -> {
                    Log.e(">>>>>>>>", ">>>>>>>处理错误：" + throwable.getMessage());
                });
    }

    private Disposable disposable;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerNewAddFollowMgsComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    void setOnClickListener() {
        binding.imageView.setOnClickListener(v -> {
            killMyself();
        });
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops a later event from calling finish on an activity that has already
        // been destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void doFollowFriendSuccess() {
        ToastUtils.showToast("操作成功");
        RxBus.getDefault().post(new EventMessage(EventEnum.ADDFOLLOW));
        if (mPresenter != null) {
            mPresenter.doFriendFollow();
        }
    }

    /**
     * isShow is true only between a confirmed accept and the next list result. Reject and a
     * completed hand-off both set it back to false.
     */
    boolean isShow = false;

    FollowFriendData followFriendData;

    @Override
    public void getFriendFollowListSuccess(List<FollowFriendData> followFriendDataList) {
        // Clearing and then setting replaces the rows instead of adding to them, so a reload never
        // shows duplicates.
        newAddMsgAdapter.getData().clear();
        newAddMsgAdapter.setList(followFriendDataList);
        // Example: the user accepts user 7, so isShow becomes true and followFriendData holds user
        // 7. The reload then opens the remarks page for 7 and clears both fields, so later reloads
        // open nothing.
        if (isShow && followFriendData != null) {
            ModifyTheRemarksActivity.startActivity(this, followFriendData.getUserId().toString(), followFriendData.getUserFace(), followFriendData.getUserName());
            isShow = false;
            followFriendData = null;
        }
    }
}
