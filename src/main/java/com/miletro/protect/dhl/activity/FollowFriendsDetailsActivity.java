/*
 * Shows one followed user's health summary for the current day: heart rate, blood oxygen, sleep,
 * sport and an unread-message badge. startActivity passes the user id, avatar URL and name as
 * intent extras, which initData reads before it wires click handlers and two RxBus subscriptions
 * and calls loadData. loadData builds the day's time windows and fires five presenter queries, and
 * each show* callback fills one card and stops the pull-to-refresh indicator. A pull-to-refresh
 * runs loadData again, and onDestroy disposes both subscriptions.
 */
package com.miletro.protect.dhl.activity;

import event.EventMessage;
import event.RxBus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miletro.protect.R;
import com.miletro.protect.databinding.ActivityFollowFriendsDetailsBinding;
import com.miletro.protect.dhl.data.BasePublicData;
import com.miletro.protect.dhl.data.MsgUnreadData;
import com.miletro.protect.dhl.data.SportRate;
import com.miletro.protect.dhl.mvp.component.DaggerFollowFriendsDetailsComponent;
import com.miletro.protect.dhl.mvp.contract.FollowFriendsDetailsContract;
import com.miletro.protect.dhl.mvp.presenter.FollowFriendsDetailsPresenter;
import com.miletro.protect.enums.EventEnum;
import com.miletro.protect.ui.activity.HeartActivity;
import com.miletro.protect.ui.activity.SleepActivity;
import com.miletro.protect.widget.sleep.SleepSegment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class FollowFriendsDetailsActivity extends BaseActivity<FollowFriendsDetailsPresenter> implements FollowFriendsDetailsContract.View, OnRefreshListener {

    private static final SimpleDateFormat INPUT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static final SimpleDateFormat OUTPUT_FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Parses sport start times in setSportRateText; it is created in the static block without
     * setting a time zone, so it reads times in the device's default zone.
     */
    private static final SimpleDateFormat TIME_FORMAT;

    static {
        // These two formats read and write wall-clock times in the fixed GMT+8 zone, whatever zone
        // the device is in.
        INPUT_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        OUTPUT_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    private ActivityFollowFriendsDetailsBinding mBinding;

    /**
     * Comes from the "userId" intent extra. loadData and most click handlers do nothing when it is
     * empty, and the heart-rate query parses it as a long.
     */
    private String userId;

    /**
     * Kept from the intent so the settings screen receives the same name and avatar URL this
     * screen was opened with.
     */
    String name, imgUrl;

    /**
     * Holds the DELETEFOLLOW subscription; modifFollowDisposable below holds the MODIFYFOLLOWNAME
     * one, and onDestroy disposes both.
     */
    private Disposable disposable;
    private Disposable modifFollowDisposable;


    /**
     * Parses "yyyy-MM-dd HH:mm" in the device's default zone and returns -1 on any exception,
     * including a null argument or text that doesn't match. Callers treat -1 as a reason to skip
     * that reading. DateFormat.parse stops once the pattern is matched, so any trailing text such
     * as seconds is ignored.
     */
    private long parseToMillis(String dateStr) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            Date date = sdf.parse(dateStr);
            return date != null ? date.getTime() : -1;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Appends "%" and splits the text into two spans using value.length(): the number is 20 dip,
     * bold and in the first color, and the unit is 14 dip, normal and grey. For example, "98"
     * gives "98%", with the number covering [0,2) and the unit covering [2,3). The true flag makes
     * AbsoluteSizeSpan sizes density-independent.
     */
    public static void setBloodOxygenText(TextView tv, String value) {
        String unit = "%";
        String text = value + unit;
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        int valEnd = value.length();
        span.setSpan(new AbsoluteSizeSpan(20, true), 0, valEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, valEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#1062ec")), 0, valEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int unitEnd = text.length();
        span.setSpan(new AbsoluteSizeSpan(14, true), valEnd, unitEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), valEnd, unitEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), valEnd, unitEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(span);
    }


    /**
     * Uses the same two-span layout as setBloodOxygenText with a three-character unit. For
     * example, "72" gives a number span of [0,2) and a unit span of [2,5).
     */
    public static void setHeartRateText(TextView tv, String value) {
        String unit = "次/分";
        String text = value + unit;
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        int valEnd = value.length();
        span.setSpan(new AbsoluteSizeSpan(20, true), 0, valEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, valEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#1062ec")), 0, valEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int unitEnd = text.length();
        span.setSpan(new AbsoluteSizeSpan(14, true), valEnd, unitEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), valEnd, unitEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), valEnd, unitEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(span);
    }


    /**
     * Rounds the hours to the nearest minute by adding 0.5 before the int cast, then splits the
     * result into hours and minutes. For example, 7.51 h becomes 450.6 + 0.5 = 451.1, which is 451
     * minutes, or 7 h 31 min. The offsets assume each unit is exactly two characters (hUnitEnd =
     * hEnd + 2), so changing a unit string means changing these offsets too.
     */
    public static void setSleepTimeText(TextView tv, float hours) {
        int totalMinutes = (int)(hours * 60 + 0.5f);
        int h = totalMinutes / 60;
        int m = totalMinutes % 60;
        String hStr = String.valueOf(h);
        String mStr = String.valueOf(m);
        String text = hStr + "小时" + mStr + "分钟";
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        int hEnd = hStr.length();
        span.setSpan(new AbsoluteSizeSpan(20, true), 0, hEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, hEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#1062ec")), 0, hEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int hUnitEnd = hEnd + 2;
        span.setSpan(new AbsoluteSizeSpan(14, true), hEnd, hUnitEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), hEnd, hUnitEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), hEnd, hUnitEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int mEnd = hUnitEnd + mStr.length();
        span.setSpan(new AbsoluteSizeSpan(20, true), hUnitEnd, mEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), hUnitEnd, mEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#1062ec")), hUnitEnd, mEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int mUnitEnd = text.length();
        span.setSpan(new AbsoluteSizeSpan(14, true), mEnd, mUnitEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), mEnd, mUnitEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), mEnd, mUnitEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(span);
    }


    /**
     * The unit starts with a space, so the grey unit span also covers that space. For example, 120
     * gives a number span of [0,3) and a unit span of [3,6).
     */
    public static void setSportCalorieText(TextView tv, int calorie) {
        String value = String.valueOf(calorie);
        String unit = " 千卡";
        String text = value + unit;
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        int valEnd = value.length();
        span.setSpan(new android.text.style.AbsoluteSizeSpan(20, true), 0, valEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, valEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new android.text.style.ForegroundColorSpan(android.graphics.Color.parseColor("#1062ec")), 0, valEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int unitEnd = text.length();
        span.setSpan(new android.text.style.AbsoluteSizeSpan(14, true), valEnd, unitEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new android.text.style.ForegroundColorSpan(android.graphics.Color.parseColor("#999999")), valEnd, unitEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.NORMAL), valEnd, unitEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(span);
    }


    /**
     * Uses the same layout as setSportCalorieText. For example, 4500 steps gives a number span of
     * [0,4), followed by the space and the one-character unit.
     */
    public static void setSportStepText(TextView tv, int step) {
        String value = String.valueOf(step);
        String unit = " 步";
        String text = value + unit;
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        int valEnd = value.length();
        span.setSpan(new android.text.style.AbsoluteSizeSpan(20, true), 0, valEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, valEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new android.text.style.ForegroundColorSpan(android.graphics.Color.parseColor("#1062ec")), 0, valEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int unitEnd = text.length();
        span.setSpan(new android.text.style.AbsoluteSizeSpan(14, true), valEnd, unitEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new android.text.style.ForegroundColorSpan(android.graphics.Color.parseColor("#999999")), valEnd, unitEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.NORMAL), valEnd, unitEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(span);
    }

    /**
     * These extra keys must match the ones initData reads; a key missing from the intent arrives
     * as null there.
     */
    public static void startActivity(Context mContext, String userId, String imgUrl, String name) {
        Intent intent = new Intent(mContext, FollowFriendsDetailsActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("name", name);
        mContext.startActivity(intent);
    }

    /**
     * Builds the Dagger component from the app component and this view, then injects this
     * activity. loadData returns early while mPresenter is still null.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerFollowFriendsDetailsComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Inflates the view binding and sets it as the content view itself, so every later mBinding
     * access depends on this running first. It returns 0 rather than a layout id.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        mBinding = ActivityFollowFriendsDetailsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        return 0;
    }


    /**
     * Fills the header from the extras, wires clicks, refresh and bus events, and then runs the
     * first loadData.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");
        imgUrl = getIntent().getStringExtra("imgUrl");
        name = getIntent().getStringExtra("name");

        mBinding.tvName.setText(name);

        // Shows the default avatar both while loading and when the load fails, and crops the image
        // to a circle.
        Glide.with(this).load(imgUrl).placeholder(R.mipmap.ic_default_avatar).error(R.mipmap.ic_default_avatar).transform(new CircleCrop()).into(mBinding.ivAvatar);

        setOnClickListener();
        // A pull-to-refresh calls onRefresh, which runs loadData again.
        mBinding.refreshLayout.setOnRefreshListener(this);

        //注册用户取消关注事件
        disposable = RxBus.getInstance().toObservable(EventMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    // 处理事件
                    if (message.getType() == EventEnum.DELETEFOLLOW) {
                        // Every EventMessage on the bus reaches this subscriber, and only
                        // DELETEFOLLOW acts. It posts ADDFOLLOW on the same bus and then closes
                        // the screen. ADDFOLLOW is a different type, so the repost does not
                        // trigger this handler again.
                        Log.d(">>>>>>>>", ">>>>>>>接收到取消关注事件");
                        RxBus.getInstance().post(new EventMessage(EventEnum.ADDFOLLOW));
                        killMyself();
                    }
                }, throwable -> {
                    // 错误处理
                    Log.e(">>>>>>>>", ">>>>>>>处理错误：" + throwable.getMessage());
                });

        //注册修改备注事件
        modifFollowDisposable = RxBus.getInstance().toObservable(EventMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    // 处理事件
                    if (message.getType() == EventEnum.MODIFYFOLLOWNAME) {
                        // The event's payload is cast to String, and only the header text changes.
                        String newName = (String) message.getData();
                        mBinding.tvName.setText(newName);
                    }
                });
        loadData();
    }

    /**
     * Disposing stops the bus from calling into the binding of a finished activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        if (modifFollowDisposable != null && !modifFollowDisposable.isDisposed()) {
            modifFollowDisposable.dispose();
        }

    }

    /**
     * Used by the back button and by the DELETEFOLLOW handler.
     */
    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Without a presenter it only stops the refresh indicator. Otherwise it puts today's MM-dd on
     * all four time labels as a default, builds the query windows and starts the five queries. The
     * sleep window runs from yesterday at 12:00:00 to today at 12:00:00, while heart rate, blood
     * oxygen and sport cover today from 00:00:00 to 23:59:59.
     */
    @SuppressLint("DefaultLocale")
    void loadData() {
        if (mPresenter == null) {
            mBinding.refreshLayout.finishRefresh();
            return;
        }

        Calendar calendar = Calendar.getInstance();
        // %tF gives yyyy-MM-dd, so substring(5) drops the four-digit year and its dash and leaves
        // MM-dd.
        String currentDate = String.format("%tF", calendar);

        String currentDateMd = currentDate.substring(5);

        mBinding.tvHeartRateTime.setText(currentDateMd);//心率
        mBinding.tvSportTime.setText(currentDateMd);//运动
        mBinding.tvBloodOxygenTime.setText(currentDateMd);//血氧
        mBinding.tvSleepTime.setText(currentDateMd);//睡眠

        // 当日 00:00:00
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Only the date comes from the calendar and the times are literal text, so these two
        // strings bound the whole current day.
        String sdate = String.format("%tF 00:00:00", calendar);
        String edate = String.format("%tF 23:59:59", calendar);

        // 当日中午 12:00:00
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // %tF consumes the calendar argument, and the three %02d take the hour, minute and second
        // that follow, which gives today's date followed by 12:00:00.
        String sdate12 = String.format("%tF %02d:%02d:%02d", calendar,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND));

        // 昨日 12:00:00
        calendar.add(Calendar.HOUR_OF_DAY, -24);
        // After going back 24 hours, the same pattern gives yesterday's date at 12:00:00. This is
        // the start of the sleep window, which ends at sdate12.
        String ps = String.format("%tF %02d:%02d:%02d", calendar,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND));

        // 恢复 calendar 到当前时间
        calendar.add(Calendar.HOUR_OF_DAY, 24);
        calendar.setTime(new Date());

        // 查询数据
        if (!TextUtils.isEmpty(userId)) {
            // The five queries are not ordered against each other. Each callback calls
            // finishRefresh, so the indicator stops at the first reply.
            mPresenter.doQuerySleepData(userId, currentDate, ps, sdate12);
            // Long.parseLong throws NumberFormatException for a non-numeric id, and that happens
            // before the blood oxygen, sport and message queries are issued.
            mPresenter.doQueryHeartRate(Long.parseLong(userId),0, currentDate, sdate, edate);
            mPresenter.doQueryBloodOxygen(userId,0, sdate, edate);
            mPresenter.doQuerySport(userId, 0, sdate, edate);
            mPresenter.doMsgData(userId);
        }
    }

    /**
     * 点击事件
     */
    void setOnClickListener() {

        // Back only finishes this screen.
        mBinding.btnBack.setOnClickListener(v -> killMyself());

        mBinding.btnSettings.setOnClickListener(v -> {
            // Passes on the name and avatar URL this screen was opened with.
            FollowFriendSettingsActivity.startActivity(this, userId, imgUrl, name);
        });

        // This card and the next three open their detail screens only when userId is non-empty.
        mBinding.layoutBloodOxygen.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(userId)) {
                BloodOxygenActivity.startActivity(this, userId,false);
            }
        });

        mBinding.layoutSleep.setOnClickListener(v -> {
            if(!TextUtils.isEmpty(userId)) {
                SleepActivity.start(this,userId);
            }
        });

        mBinding.layoutHeartRate.setOnClickListener(v -> {
            if(!TextUtils.isEmpty(userId)) {
                HeartActivity.launch(this,userId,false);
            }
        });

        mBinding.layoutAiReport.setOnClickListener(v -> {
            if(!TextUtils.isEmpty(userId)) {
                AiReportListActivity.startActivity(this,userId);
            }
        });

        // Unlike the other cards, this one passes userId on without checking it.
        mBinding.layoutSport.setOnClickListener(v -> {
            SportActivity.startActivity(this, userId,false);
        });
    }

    /**
     * With a null or empty list, it shows zero steps and zero calories and leaves the time label
     * as loadData set it. Otherwise it sums steps and calories across all records and keeps the
     * latest start time that parses. For example, records of 3000 and 1500 steps starting at 08:00
     * and 18:30 show 4500 steps with the 18:30 record's MM-dd HH:mm.
     */
    void setSportRateText(List<SportRate> baseSportRates) {
        if (baseSportRates == null || baseSportRates.isEmpty()) {
            setSportStepText(mBinding.tvSportStep, 0);
            setSportCalorieText(mBinding.tvSportCalorie, 0);
        } else {
            int sumStep = 0;
            int sumCal = 0;
            long lastTime = -1;

            for (SportRate rate : baseSportRates) {
                sumStep += rate.getSportStep();
                sumCal += rate.getSportCalorie();

                String timeStr = rate.getSportStartTime();
                if (timeStr != null) {
                    try {
                        // A start time that fails to parse is skipped for the time label, but its
                        // steps and calories are still added to the sums.
                        Date d = TIME_FORMAT.parse(timeStr);
                        long curTime = d.getTime();
                        if (curTime > lastTime) {
                            lastTime = curTime;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            setSportStepText(mBinding.tvSportStep, sumStep);
            setSportCalorieText(mBinding.tvSportCalorie, sumCal);

            // lastTime starts at -1, so the label changes only if at least one start time parsed.
            if (lastTime > 0) {
                SimpleDateFormat outFmt = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
                String dateStr = outFmt.format(new Date(lastTime));
                mBinding.tvSportTime.setText(dateStr);
            }
        }
    }

    /**
     * Only stops the refresh indicator; every card keeps the values it already shows.
     */
    @Override
    public void showError() {
        mBinding.refreshLayout.finishRefresh();
    }

    /**
     * Total sleep is the sum of the four stage durations. For example, 2.0 + 4.5 + 1.0 + 0.25 =
     * 7.75 h, which is shown as 7 h 45 min.
     */
    @Override
    public void showSleepData(List<SleepSegment> baseSleeps, float totalDeepHours, float totalLightHours, float totalRemHours, float totalWakeHours) {
        Log.d(">>>>>>>", ">>>>睡眠时间进来了>>");
        mBinding.refreshLayout.finishRefresh();
        setSleepTimeText(mBinding.tvSleepDuration, totalDeepHours + totalLightHours + totalRemHours + totalWakeHours);
    }

    /**
     * Picks the reading whose time is nearest to now. Readings with non-positive values, empty
     * labels or labels that don't parse are skipped. If none are left, the label shows today's
     * MM-dd and the value shows 0.
     */
    @Override
    public void showHeartRate(List<BasePublicData> basePublicDataList) {
        mBinding.refreshLayout.finishRefresh();
        long currentTime = System.currentTimeMillis();
        String bestTime = "";
        int bestHeartRate = 0;
        long minDiff = Long.MAX_VALUE;

        if (!basePublicDataList.isEmpty()) {
            // 获取当前日期字符串 yyyy-MM-dd
            String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

            for (BasePublicData data : basePublicDataList) {
                int hr = data.getValue();
                if (hr <= 0) continue;

                // Labels hold only a time, so every reading is treated as belonging to today once
                // the current date is put in front of it.
                String timeStr = data.getxLabel(); // 格式 HH:mm
                if (TextUtils.isEmpty(timeStr)) continue;

                // 拼接成 yyyy-MM-dd HH:mm
                String fullTimeStr = currentDate + " " + timeStr;
                long parsedTime = parseToMillis(fullTimeStr);
                if (parsedTime == -1) continue;

                // The absolute difference lets a reading later than now win as well. For example,
                // at 14:10, a reading at 13:00 (70 minutes away) loses to one at 14:30 (20 minutes
                // away). The strict < keeps the earlier entry when two readings are equally near.
                long diff = Math.abs(currentTime - parsedTime);
                if (diff < minDiff) {
                    minDiff = diff;
                    bestHeartRate = hr;
                    SimpleDateFormat outFmt = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
                    bestTime = outFmt.format(new Date(parsedTime));
                }
            }
        }

        // 设置时间，没数据则显示当前日期 MM-dd
        if (!bestTime.isEmpty()) {
            mBinding.tvHeartRateTime.setText(bestTime);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.getDefault());
            mBinding.tvHeartRateTime.setText(sdf.format(new Date()));
        }

        setHeartRateText(mBinding.tvHeartRate, String.valueOf(bestHeartRate));
    }



    /**
     * Uses the same nearest-to-now selection as showHeartRate but writes to the blood oxygen
     * views. For example, a winning value of 97 is shown as "97%".
     */
    @Override
    public void showBloodOxygenRate(List<BasePublicData> basePublicDataList) {
        mBinding.refreshLayout.finishRefresh();
        long currentTime = System.currentTimeMillis();
        String bestTime = "";
        int bestBloodOxygen = 0;
        long minDiff = Long.MAX_VALUE;

        if (!basePublicDataList.isEmpty()) {
            // 获取当前日期字符串 yyyy-MM-dd
            String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

            for (BasePublicData data : basePublicDataList) {
                int bo = data.getValue();
                if (bo <= 0) continue;

                String timeStr = data.getxLabel(); // 格式 HH:mm
                if (TextUtils.isEmpty(timeStr)) continue;

                // 拼接成 yyyy-MM-dd HH:mm
                String fullTimeStr = currentDate + " " + timeStr;
                long parsedTime = parseToMillis(fullTimeStr);
                if (parsedTime == -1) continue;

                long diff = Math.abs(currentTime - parsedTime);
                if (diff < minDiff) {
                    minDiff = diff;
                    bestBloodOxygen = bo;
                    SimpleDateFormat outFmt = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
                    bestTime = outFmt.format(new Date(parsedTime));
                }
            }
        }

        // 设置时间，没数据则显示当前日期 MM-dd
        if (!bestTime.isEmpty()) {
            mBinding.tvBloodOxygenTime.setText(bestTime);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.getDefault());
            mBinding.tvBloodOxygenTime.setText(sdf.format(new Date()));
        }

        setBloodOxygenText(mBinding.tvBloodOxygen, String.valueOf(bestBloodOxygen));
    }


    /**
     * Runs all five queries again; the indicator stops at the first callback, or at once when
     * there is no presenter.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }


    /**
     * Logs the record count and passes the list on to setSportRateText.
     */
    @Override
    public void showSportRate(List<SportRate> baseSportRates) {
        Log.d(">>>>>>>", ">>>>运动时间进来了>>" + baseSportRates.size());
        mBinding.refreshLayout.finishRefresh();
        setSportRateText(baseSportRates);
    }

    /**
     * The badge is shown only for a positive unread count; a null result or a count of zero or
     * below hides it.
     */
    @Override
    public void showMsgData(MsgUnreadData msgUnreadData) {
        mBinding.refreshLayout.finishRefresh();
        if (msgUnreadData != null) {
            if (msgUnreadData.unreadCount > 0) {
                mBinding.tvUnreadCount.setVisibility(View.VISIBLE);
                mBinding.tvUnreadCount.setText(String.valueOf(msgUnreadData.unreadCount));
            } else {
                mBinding.tvUnreadCount.setVisibility(View.GONE);
            }
        } else {
            mBinding.tvUnreadCount.setVisibility(View.GONE);
        }
    }
}
