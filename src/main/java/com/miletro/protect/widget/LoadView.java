/*
 * FrameLayout that inflates a layout holding a Lottie animation view and binds that child to
 * lottieAnimation with ButterKnife. Every constructor calls initView, so the field is set no
 * matter how the view is created.
 */
package com.miletro.protect.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.miletro.protect.R;

public class LoadView extends FrameLayout {

    /**
     * Assigned by ButterKnife.bind in initView.
     */
    @BindView(R.id.lottieAnimation)
    LottieAnimationView lottieAnimation;
    private final String TAG = LoadView.class.getSimpleName();

    public LoadView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_load_view, this);
        // Must come after inflation, because binding looks up the child by id in this view.
        ButterKnife.bind(this);

    }


    public LoadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
