// Stand-in for Android-PickerView's OptionsPickerView (not served): a bottom dialog with a title
// bar (cancel, title, confirm) and up to three wheels. Confirm reports the wheels' indexes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Builds a bottom-anchored Dialog with a bar of cancel, title and confirm texts over a row of
 * three equal-width wheels, all hidden until setNPicker gives each its list. A null list keeps its
 * wheel hidden, and every wheel restarts at 0 before the first takes the builder's default.
 * Confirm passes the three current indexes to the select listener and dismisses; a release on any
 * wheel reports all three to the change listener.
 */
public class OptionsPickerView<T> {

    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[3];
    private final OnOptionsSelectChangeListener changeListener;
    private final int defaultOption;

    public OptionsPickerView(Context context, OnOptionsSelectListener selectListener,
                             OnOptionsSelectChangeListener changeListener, String title,
                             boolean outSideCancelable, int defaultOption) {
        this.changeListener = changeListener;
        this.defaultOption = defaultOption;
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setPadding(padding, padding, padding, padding);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheelRow = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new WheelView(context);
            wheels[i].setVisibility(View.GONE);
            wheels[i].setOnItemSelectedListener(index -> notifyChange());
            wheelRow.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheelRow);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            if (selectListener != null) {
                selectListener.onOptionsSelect(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(),
                        wheels[2].getCurrentItem(), v);
            }
            dismiss();
        });
    }

    public WheelView[] getWheels() {
        return wheels;
    }

    private void notifyChange() {
        if (changeListener != null) {
            changeListener.onOptionsSelectChanged(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(),
                    wheels[2].getCurrentItem());
        }
    }

    /** One wheel of options. */
    public void setPicker(List<T> options1) {
        setNPicker(options1, null, null);
    }

    /** Up to three independent wheels; a null list hides its wheel. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        List<?>[] lists = {options1, options2, options3};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setItems(lists[i]);
            wheels[i].setCurrentItem(0);
            wheels[i].setVisibility(lists[i] == null ? View.GONE : View.VISIBLE);
        }
        wheels[0].setCurrentItem(defaultOption);
    }

    public void setSelectOptions(int option1) {
        wheels[0].setCurrentItem(option1);
    }

    public void setSelectOptions(int option1, int option2) {
        wheels[0].setCurrentItem(option1);
        wheels[1].setCurrentItem(option2);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
