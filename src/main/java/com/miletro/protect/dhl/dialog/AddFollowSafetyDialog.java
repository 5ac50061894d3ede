/*
 * A confirm/cancel dialog in the FollowDialog style. Only the confirm button reaches the caller's
 * listener. Cancel just closes the dialog.
 */
package com.miletro.protect.dhl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.miletro.protect.R;
import com.miletro.protect.databinding.DialogAddFollowSafetyBinding;

public class AddFollowSafetyDialog extends Dialog {
    private DialogAddFollowSafetyBinding binding;
    private OnDismissListener dismissListener;

    public AddFollowSafetyDialog(@NonNull Context context) {
        super(context, R.style.FollowDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The buttons are looked up after setContentView because they only exist once this layout
        // is installed.
        binding = DialogAddFollowSafetyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        LinearLayout btnConfirm = findViewById(R.id.btn_confirm);
        LinearLayout btnCancel = findViewById(R.id.btn_cancel);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it sees the dialog still showing. With no
                // listener set, confirm only closes the dialog.
                if (dismissListener != null) {
                    dismissListener.onConfirmAndDismiss();
                }
                dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Overloads Dialog.setOnDismissListener and does not replace it. The nested interface is a
     * separate type, and this listener fires only on confirm, not on every dismissal.
     */
    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public interface OnDismissListener {
        void onConfirmAndDismiss();
    }
}
