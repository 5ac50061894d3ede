package com.miletro.protect.dhl.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.miletro.protect.R;

/**
 * Asks the user which hand an ECG measurement uses, with an optional tips image. A radio group
 * records the choice in isLeftRight, where 0 means left and 1 means right, and the confirm button
 * reports it as a boolean and closes the dialog. The listener is dropped when the window detaches,
 * so it must be set again before a later showing.
 */
public class EcgMeasureDialog extends Dialog {

    private ImageView ivTips;
    private Button btnConfirm;
    private OnButtonClickListener onButtonClickListener;
    /**
     * The constructor that takes a flag maps null to false, so this field is never null.
     */
    private Boolean isShowTips = false;
    private RadioGroup radioGroup;

    // 抽象方法，用于处理按钮点击事件
    public interface OnButtonClickListener {
        void onButtonClick(boolean isLeft);
    }

    public EcgMeasureDialog(@NonNull Context context) {
        super(context, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert);
    }

    /**
     * Starts at 0, so confirming without touching the radio group reports the left hand.
     */
    private int isLeftRight = 0;

    public EcgMeasureDialog(@NonNull Context context, @Nullable Boolean isShowTips) {
        super(context, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert);
        this.isShowTips = isShowTips != null ? isShowTips : false;
    }

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载布局文件
        View view = getLayoutInflater().inflate(R.layout.dialog_ecg_measur, null);
        setContentView(view);

        // 初始化视图
        ivTips = view.findViewById(R.id.iv_ecg_tips_img);
        radioGroup = view.findViewById(R.id.rg_ecg_left_right_hand);
        btnConfirm = view.findViewById(R.id.btn_ecg_ok);

        // 是否展示图片提示
        if (isShowTips) {
            // Without the flag, the image view keeps whatever its layout gives it.
            ivTips.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_ecg_tips));
        }

        // 设置单选按钮的选中监听器
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id, such as -1 when the group is cleared, leaves the last choice
                // unchanged.
                if (checkedId == R.id.rb_left_hand) {
                    isLeftRight = 0;
                } else if (checkedId == R.id.rb_right_hand) {
                    isLeftRight = 1;
                }
            }
        });


        // 设置按钮点击监听器
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 执行抽象方法
                if (onButtonClickListener != null) {
                    // Passes true for left (0) and false for right (1), and then closes even when
                    // no listener is set.
                    onButtonClickListener.onButtonClick(isLeftRight == 0);
                }
                dismiss();
            }
        });

        // 设置对话框的宽度和高度
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置对话框的位置
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detaching, confirm would reach no listener until setOnButtonClickListener is
        // called again.
        onButtonClickListener = null;
    }

    // 设置通知按钮点击监听器
    public EcgMeasureDialog setOnButtonClickListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
        return this;
    }


    // 设置默认选中的手
    public EcgMeasureDialog setSelectedHand(boolean isLeft) {
        // radioGroup exists only after onCreate, so calling this earlier neither changes the view
        // nor records the choice.
        if (radioGroup != null) {
            // check() also fires the change listener above, which sets isLeftRight. The next line
            // sets the same value directly.
            radioGroup.check(isLeft ? R.id.rb_left_hand : R.id.rb_right_hand);
            isLeftRight = isLeft ? 0 : 1;
        }
        return this;
    }
}
