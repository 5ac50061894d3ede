/*
 * A one-button dialog in the FollowDialog style. Pressing its confirm button tells an optional
 * listener and then closes the dialog.
 */
package com.miletro.protect.dhl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.miletro.protect.R;
import com.miletro.protect.databinding.DialogAddFollowBinding;

public class AddRequestSentDialog extends Dialog {
    private DialogAddFollowBinding binding;
    private OnDismissListener dismissListener;

    public AddRequestSentDialog(@NonNull Context context) {
        super(context, R.style.FollowDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogAddFollowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        LinearLayout buttonConfirm = findViewById(R.id.btn_confirm);

        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback comes first and dismiss second, so the listener runs while the
                // dialog is still attached.
                if (dismissListener != null) {
                    dismissListener.onConfirmAndDismiss();
                }
                dismiss();
            }
        });
    }

    /**
     * Overloads the Dialog method of the same name. Because the nested interface type differs, a
     * plain Dialog dismissal never calls it.
     */
    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public interface OnDismissListener {
        void onConfirmAndDismiss();
    }
}
