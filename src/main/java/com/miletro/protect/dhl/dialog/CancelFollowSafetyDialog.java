/*
 * A confirm/cancel dialog in the FollowDialog style. Confirm notifies an optional listener and
 * then closes. Cancel closes without any callback.
 */
package com.miletro.protect.dhl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.miletro.protect.R;
import com.miletro.protect.databinding.DialogCancelFollowBinding;

public class CancelFollowSafetyDialog extends Dialog {
    private DialogCancelFollowBinding binding;
    private OnDismissListener dismissListener;

    public CancelFollowSafetyDialog(@NonNull Context context) {
        super(context, R.style.FollowDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogCancelFollowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // These lookups must follow setContentView. Before it, findViewById finds nothing and the
        // setOnClickListener calls below would fail.
        LinearLayout btnConfirm = findViewById(R.id.btn_confirm);
        LinearLayout btnCancel = findViewById(R.id.btn_cancel);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed, and then confirm behaves like cancel.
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
     * This is the only way to set the confirm callback.
     */
    public void setOnDismissListener(OnDismissListener listener) {
        // The listener can be set before or after onCreate, because the click handlers read this
        // field only when a button is pressed.
        this.dismissListener = listener;
    }

    public interface OnDismissListener {
        void onConfirmAndDismiss();
    }
}
