/*
 * Requests an AI health analysis for one device and date range and renders the reply as Markdown
 * in a dialog. The constructor only stores the type and dates; initData shows the Lottie loading
 * animation and sends a HealthReq built from them. The RxJava observer swaps the animation for the
 * text view on success and on error, and keeps its Disposable so that dismiss can cancel a request
 * still in flight.
 */
package com.miletro.protect.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.miletro.protect.R;
import com.miletro.protect.app.AppSession;
import com.miletro.protect.mvp.model.remote.ApiClient;
import com.miletro.protect.mvp.model.remote.req.HealthReq;
import com.miletro.protect.mvp.model.remote.resp.AiAnalysisResp;
import com.miletro.protect.mvp.model.remote.service.BizApiService;

import io.noties.markwon.Markwon;
import io.noties.markwon.core.CorePlugin;
import io.noties.markwon.ext.tables.TablePlugin;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * @Description ：AI智能健康分析Dialog
 */
public class AiAnalysisDialog extends BaseDialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.lottie_animation)
    LottieAnimationView lottieAnimation;
    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Set in onSubscribe; dismiss disposes it so that a reply arriving after close is no longer
     * delivered to the observer.
     */
    private Disposable disposable;
    /**
     * Analysis type and the two dates, passed unchanged into the request.
     */
    private String type;
    private String dateFrom;
    private String dateTo;

    public AiAnalysisDialog(@NonNull Context context, String type, String startDate, String endDate) {
        super(context);
        this.type = type;
        this.dateFrom = startDate;
        this.dateTo = endDate;
    }

    /**
     * Hides and stops the animation and reveals the analysis text; both observer paths call it
     * before writing text.
     */
    private void showResult() {

        lottieAnimation.setVisibility(View.GONE);
        if (lottieAnimation != null) {
            lottieAnimation.cancelAnimation();
        }
        tvAnalysis.setVisibility(View.VISIBLE);

    }

    /**
     * Inverse of showResult: shows and starts the animation and hides the text until a reply
     * arrives.
     */
    private void showLoading() {

        lottieAnimation.setVisibility(View.VISIBLE);
        if (lottieAnimation != null) {
            lottieAnimation.playAnimation();
        }
        tvAnalysis.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ai_analysis;
    }

    @Override
    protected void initView() {
        ivClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    protected void initData() {
        showLoading();
        // The session user id comes with BaseReq; the fourth argument is the device id.
        HealthReq req = new HealthReq(type, dateFrom, dateTo, AppSession.getInstance().getDeviceId());

        // The request runs on the io scheduler, and the observer runs on the main thread, where
        // its view updates must happen.
        ApiClient.getInstance()
                .create(BizApiService.class)
                .doQueryAiAnalysis(req)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AiAnalysisResp>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull AiAnalysisResp result) {
                        showResult();
                        // A null or empty payload falls back to a fixed placeholder; otherwise
                        // Markwon, with TablePlugin for tables, parses the Markdown into
                        // tvAnalysis.
                        if (!TextUtils.isEmpty(result.getData())) {
                            final Markwon markwon = Markwon.builder(context)
                                    .usePlugin(CorePlugin.create()) // 核心 Markdown 功能
                                    .usePlugin(TablePlugin.create(context))
                                    .build();
                            markwon.setMarkdown(tvAnalysis, result.getData());
                        } else {
                            tvAnalysis.setText("暂无分析结果");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An error shows the same placeholder as an empty reply, so the loading
                        // animation does not stay up.
                        showResult();
                        tvAnalysis.setText("暂无分析结果");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void dismiss() {

        // Cancels the pending request before closing; the null check covers a dismiss that happens
        // before onSubscribe has run.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        super.dismiss();
    }

    @Override
    protected void initEvent() {

    }
}
