/*
 * Pull-to-refresh header that shows an arrow, a progress indicator, a title and a last-update
 * time, with every visual setting and text taken from XML attributes, then static defaults, then
 * string resources. The refresh layout drives it through onStateChanged, which swaps the title
 * text and the arrow's rotation and visibility for each state, and onFinish, which shows finish or
 * failure text and on success stamps the current time. setLastUpdateTime formats the time with
 * mFormat and, when mShared is set, stores it under a key suffixed with the host context's class
 * name, so each host class keeps its own time. The constructor builds mFormat before its first
 * setLastUpdateTime call, and that call needs it.
 */
package com.miletro.protect.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.miletro.protect.R;
import com.scwang.smart.drawable.ArrowDrawable;
import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 经典下拉头
 */
public class ClassicsHeader extends ClassicsAbstract<com.miletro.protect.widget.ClassicsHeader> implements RefreshHeader {

    /**
     * Process-wide fallbacks read by every header constructed afterwards, but only when the
     * matching XML attribute is absent; null means use the string resource. defaultDateFormat ends
     * up as a SimpleDateFormat pattern, not display text.
     */
    public static String defaultPullDownText = null;
    public static String defaultRefreshingText = null;
    public static String defaultLoadingText = null;
    public static String defaultReleaseText = null;
    public static String defaultFinishText = null;
    public static String defaultFailedText = null;
    public static String defaultDateFormat = null;
    public static String defaultTwoLevelText = null;

    /**
     * Read by onFinish, which refreshes the time on success only when this is non-null.
     */
    protected Date mLastTime;
    /**
     * Stays null when the constructor returns early in the fragment branch, and then
     * setLastUpdateTime never persists anything for this instance.
     */
    protected SharedPreferences mShared;
    protected TextView mLastUpdateText;
    /**
     * Base of the preference key; the constructor appends the context's class name before reading
     * the stored time.
     */
    protected String mKeyLastUpdateTime = "LAST_UPDATE_TIME";

    protected String mTextPulling;
    protected String mTextLoading;
    protected String mTextRelease;
    protected String mTextFinish;
    protected String mTextFailed;
    protected String mTextSecondary;
    protected String mTextRefreshing;
    /**
     * Used as the date pattern for mFormat, so it must be a valid SimpleDateFormat pattern.
     */
    protected String mTextUpdate;
    protected DateFormat mFormat;
    protected boolean mEnableLastTime = true;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflates the children into this view; the findViewById calls below depend on it.
        View.inflate(context, R.layout.srl_classics_header, this);

        final ImageView arrowView = findViewById(R.id.srl_classics_arrow);
        mArrowView = arrowView;
        TextView timeText = mLastUpdateText = findViewById(R.id.srl_classics_update);
        final ImageView progressView = findViewById(R.id.srl_classics_progress);
        mProgressView = progressView;
        final TextView titleText = mTitleText = findViewById(R.id.srl_classics_title);

        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsHeader);
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        ViewGroup.MarginLayoutParams lpTime = (ViewGroup.MarginLayoutParams) timeText.getLayoutParams();
        // Top margin of the time label; 0 when the attribute is not set.
        lpTime.topMargin = ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlTextTimeMarginTop, SmartUtil.dp2px(0));

        // The arrow and the progress view share one right margin, which is 10dp when the attribute
        // is not set.
        lpArrow.rightMargin = lpProgress.rightMargin = ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlDrawableMarginRight, SmartUtil.dp2px(10));
        // Passing the current size as the default keeps the layout's own size when the attribute
        // is absent.
        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableArrowSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableArrowSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableProgressSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableProgressSize, lpProgress.height);
        // srlDrawableSize is read after the arrow and progress sizes, so when it is set it overrides
        // both.
        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpProgress.height);

        mFinishDuration = ta.getInt(R.styleable.ClassicsHeader_srlFinishDuration, mFinishDuration);
        mEnableLastTime = ta.getBoolean(R.styleable.ClassicsHeader_srlEnableLastTime, mEnableLastTime);
        // The attribute holds an index into SpinnerStyle.values; without it the current style's
        // ordinal is looked up again and nothing changes.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(R.styleable.ClassicsHeader_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal)];
        // A drawable from XML wins; otherwise a built-in arrow is created only if the layout gave
        // none, so mArrowDrawable stays null in both other cases.
        if (ta.hasValue(R.styleable.ClassicsHeader_srlDrawableArrow)) {
            arrowView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsHeader_srlDrawableArrow));
        } else if (arrowView.getDrawable() == null) {
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xFF666666);
            arrowView.setImageDrawable(mArrowDrawable);
        }
        // Same choice as for the arrow, applied to the progress view and mProgressDrawable.
        if (ta.hasValue(R.styleable.ClassicsHeader_srlDrawableProgress)) {
            progressView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsHeader_srlDrawableProgress));
        } else if (progressView.getDrawable() == null) {
            mProgressDrawable = new ProgressDrawable();
            mProgressDrawable.setColor(0xFF666666);
            progressView.setImageDrawable(mProgressDrawable);
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextSizeTitle)) {
            // Sizes are applied in pixels because getDimensionPixelSize already converted the
            // dimension.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlTextSizeTitle, SmartUtil.dp2px(16)));
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextSizeTime)) {
            mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlTextSizeTime, SmartUtil.dp2px(12)));
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlPrimaryColor)) {
            // Calls the base class directly, so only the base class's primary-color handling runs.
            super.setPrimaryColor(ta.getColor(R.styleable.ClassicsHeader_srlPrimaryColor, 0));
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlAccentColor)) {
            // Goes through the override below, so the time label is tinted as well.
            setAccentColor(ta.getColor(R.styleable.ClassicsHeader_srlAccentColor, 0));
        }
        // Each text is resolved in three steps: XML attribute, then the static default, then the
        // string resource.
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextPulling)) {
            mTextPulling = ta.getString(R.styleable.ClassicsHeader_srlTextPulling);
        } else {
            if (defaultPullDownText != null) {
                mTextPulling = defaultPullDownText;
            } else {
                mTextPulling = context.getString(R.string.srl_header_pulling);
            }
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextLoading)) {
            mTextLoading = ta.getString(R.styleable.ClassicsHeader_srlTextLoading);
        } else {
            if (defaultLoadingText != null) {
                mTextLoading = defaultLoadingText;
            } else {
                mTextLoading = context.getString(R.string.srl_header_loading);
            }
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextRelease)) {
            mTextRelease = ta.getString(R.styleable.ClassicsHeader_srlTextRelease);
        } else {
            if (defaultReleaseText != null) {
                mTextRelease = defaultReleaseText;
            } else {
                mTextRelease = context.getString(R.string.srl_header_release);
            }
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextFinish)) {
            mTextFinish = ta.getString(R.styleable.ClassicsHeader_srlTextFinish);
        } else {
            if (defaultFinishText != null) {
                mTextFinish = defaultFinishText;
            } else {
                mTextFinish = context.getString(R.string.srl_header_finish);
            }
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextFailed)) {
            mTextFailed = ta.getString(R.styleable.ClassicsHeader_srlTextFailed);
        } else {
            if (defaultFailedText != null) {
                mTextFailed = defaultFailedText;
            } else {
                mTextFailed = context.getString(R.string.srl_header_failed);
            }
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextSecondary)) {
            mTextSecondary = ta.getString(R.styleable.ClassicsHeader_srlTextSecondary);
        } else {
            if (defaultTwoLevelText != null) {
                mTextSecondary = defaultTwoLevelText;
            } else {
                mTextSecondary = context.getString(R.string.srl_header_secondary);
            }
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextRefreshing)) {
            mTextRefreshing = ta.getString(R.styleable.ClassicsHeader_srlTextRefreshing);
        } else {
            if (defaultRefreshingText != null) {
                mTextRefreshing = defaultRefreshingText;
            } else {
                mTextRefreshing = context.getString(R.string.srl_header_refreshing);
            }
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextUpdate)) {
            mTextUpdate = ta.getString(R.styleable.ClassicsHeader_srlTextUpdate);
        } else {
            if (defaultDateFormat != null) {
                mTextUpdate = defaultDateFormat;
            } else {
                mTextUpdate = context.getString(R.string.srl_header_update);
            }
        }
        // Built only after mTextUpdate is resolved and before any setLastUpdateTime call; an
        // invalid pattern makes this constructor throw IllegalArgumentException.
        mFormat = new SimpleDateFormat(mTextUpdate, Locale.getDefault());
        // Recycled only after the last attribute read above.
        ta.recycle();

        progressView.animate().setInterpolator(null);
        timeText.setVisibility(mEnableLastTime ? VISIBLE : GONE);
        // In the layout editor the preview shows the refreshing state: refreshing title, hidden
        // arrow, visible progress; at runtime the progress view starts hidden.
        titleText.setText(isInEditMode() ? mTextRefreshing : mTextPulling);
        if (isInEditMode()) arrowView.setVisibility(GONE);
        else progressView.setVisibility(GONE);
        // Returning here skips the assignment of mShared, so times shown by this header are never
        // saved; any error in the lookup is printed and falls through to the stored-time path.
        try {
            // 已有 Fragment 时直接显示当前时间，不读取保存的时间
            if (context instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) context;
                FragmentManager fm = fragmentActivity.getSupportFragmentManager();
                if (fm != null && fm.getFragments().size() > 0) {
                    setLastUpdateTime(new Date());
                    return;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Gives each host class its own stored time, because the key is the base key followed by
        // the context's class name.
        mKeyLastUpdateTime += context.getClass().getName();
        mShared = context.getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
        // With nothing stored the current time is used, and setLastUpdateTime writes it back at
        // once.
        setLastUpdateTime(new Date(mShared.getLong(mKeyLastUpdateTime, System.currentTimeMillis())));
    }

    @Override
    public ClassicsHeader setAccentColor(@ColorInt int accentColor) {
        // 添加透明度
        int color = 0xCC000000 | (0x00FFFFFF & accentColor);
        mLastUpdateText.setTextColor(color);
        return super.setAccentColor(accentColor);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        View arrowView = mArrowView;
        View lastUpdateText = mLastUpdateText;
        // Any state not listed falls to default and leaves the views as they are.
        switch (newState) {
            // There is no break here, so None falls through to PullDownToRefresh: the time label's
            // visibility is restored, then the pulling text and upright arrow are applied.
            case None:
                lastUpdateText.setVisibility(mEnableLastTime ? VISIBLE : GONE);
            case PullDownToRefresh:
                mTitleText.setText(mTextPulling);
                arrowView.setVisibility(VISIBLE);
                arrowView.animate().rotation(0);
                break;
            case Refreshing:
            case RefreshReleased:
                mTitleText.setText(mTextRefreshing);
                arrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(mTextRelease);
                // Half a turn flips the arrow to signal that releasing will refresh;
                // PullDownToRefresh and ReleaseToTwoLevel turn it back to 0.
                arrowView.animate().rotation(180);
                break;
            case ReleaseToTwoLevel:
                mTitleText.setText(mTextSecondary);
                arrowView.animate().rotation(0);
                break;
            case Loading:
                arrowView.setVisibility(GONE);
                // INVISIBLE rather than GONE keeps the label's space in the layout while loading.
                lastUpdateText.setVisibility(mEnableLastTime ? INVISIBLE : GONE);
                mTitleText.setText(mTextLoading);
                break;
            default:
                break;
        }
    }

    /**
     * time must not be null, since both the format and getTime dereference it. The text is updated
     * at once; the write uses apply, so it finishes in the background, and it is skipped in the
     * layout editor.
     */
    public ClassicsHeader setLastUpdateTime(Date time) {
        mLastTime = time;
        mLastUpdateText.setText(mFormat.format(time));
        if (mShared != null && !isInEditMode()) {
            mShared.edit().putLong(mKeyLastUpdateTime, time.getTime()).apply();
        }
        return this;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Only success updates the time; a failure leaves the previous time on screen. The return
        // value is whatever the base class's onFinish returns.
        if (success) {
            mTitleText.setText(mTextFinish);
            if (mLastTime != null) {
                setLastUpdateTime(new Date());
            }
        } else mTitleText.setText(mTextFailed);
        return super.onFinish(refreshLayout, success);
    }

}
