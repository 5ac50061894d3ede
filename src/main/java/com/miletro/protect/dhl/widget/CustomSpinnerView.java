/*
 * Shows a tap-to-open drop-down picker: the text view shows the chosen string, and a tap toggles a
 * popup list just below it. The popup and its RecyclerView are built on the first open and then
 * reused over the same dataList, which setData refills in place. Picking a row stores the index,
 * shows its text, notifies the listener and closes the popup. Each close, including one from an
 * outside tap, restores the down arrow.
 */
package com.miletro.protect.dhl.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miletro.protect.R;
import com.miletro.protect.dhl.adapter.DeviceSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomSpinnerView extends AppCompatTextView {

    private PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private List<String> dataList;
    private String hintText = "请选择";
    /**
     * -1 means nothing is chosen. Any other value indexes dataList and is checked against the
     * list's current size before use, because setData keeps the old index.
     */
    private int selectedIndex = -1;
    private OnItemSelectedListener listener;
    private Context context;

    // 监听器接口
    public interface OnItemSelectedListener {
        void onItemSelected(int position, String selectedItem);
    }

    public CustomSpinnerView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CustomSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
        // 设置提示文本
        if (hintText != null) {
            setHint(hintText);
        } else {
            setHint("请选择");
        }
    }

    private void init() {
        // 设置基本样式
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(dp2px(16), dp2px(12), dp2px(16), dp2px(12));
        setBackgroundResource(R.drawable.bg_gradient_corners);
        setCompoundDrawablePadding(dp2px(8));

        // 设置右侧图标（向下箭头）
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_black, 0);

        // 初始化数据列表
        dataList = new ArrayList<>();

        // 设置点击事件
        setOnClickListener(v -> {
            // With no items a tap does nothing, so an empty popup is never shown.
            if (dataList.isEmpty()) {
                return;
            }
            // A null popup has never been built, so the first tap always takes the open branch.
            if (popupWindow == null || !popupWindow.isShowing()) {
                showPopup();
            } else {
                dismissPopup();
            }
        });
    }

    private void createPopupWindow() {
        // 加载PopupWindow布局
        View popupView = LayoutInflater.from(context).inflate(R.layout.item_spinner_popup, null);
        recyclerView = popupView.findViewById(R.id.spinner_recycler_view);

        // 设置RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // dataList is handed over as the same list object that setData later clears and refills,
        // so notifyDataSetChanged there refreshes rows that are already built.
        DeviceSpinnerAdapter adapter = new DeviceSpinnerAdapter(dataList, (position, item) -> {
            selectedIndex = position;
            setText(item);
            if (listener != null) {
                listener.onItemSelected(position, item);
            }
            dismissPopup();
        });
        recyclerView.setAdapter(adapter);

        // 创建PopupWindow
        popupWindow = new PopupWindow(
                popupView,
                LayoutParams.MATCH_PARENT,
                dp2px(200),
                true
        );

        // 设置PopupWindow属性
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);

        // 设置消失监听
        popupWindow.setOnDismissListener(this::dismissPopup);
    }

    private void showPopup() {
        if (popupWindow == null) {
            createPopupWindow();
        }

        // 更新右侧图标为向上箭头
        Drawable arrowUp = ContextCompat.getDrawable(context, R.drawable.ic_dropdown_black_rotate);
        // Both the absolute and the relative end drawables are cleared first. The up arrow is then
        // set in a posted runnable, which runs after the current click handling has returned.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        post(() -> setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_black_rotate, 0));

        // 显示PopupWindow（紧贴在控件下方）
        popupWindow.showAsDropDown(this, 0, 0);
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // 恢复向下箭头
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_black, 0);
    }

    // 公共方法
    public void setData(List<String> data) {
        // The selection index survives new data: with index 2, a new three-item list shows its
        // third item, while a two-item list leaves the text empty.
        dataList.clear();
        dataList.addAll(data);
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        refreshText();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setHintText(String hint) {
        this.hintText = hint;
        setHint(hint);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Returns null when nothing is chosen or the old index is past the end of newer, shorter data.
     */
    public String getSelectedItem() {
        if (selectedIndex >= 0 && selectedIndex < dataList.size()) {
            return dataList.get(selectedIndex);
        }
        return null;
    }

    public void clearSelection() {
        selectedIndex = -1;
        refreshText();
    }

    private void refreshText() {
        if (selectedIndex >= 0 && selectedIndex < dataList.size()) {
            setText(dataList.get(selectedIndex));
        } else {
            setText("");
        }
    }

    /**
     * The int cast truncates: 16dp at density 2.75 gives 44px, and 3dp at 2.75 gives 8px, not
     * 8.25.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
