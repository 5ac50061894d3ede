// Stand-in for the picker layout manager of com.widget.module.picker (not served): turns a
// RecyclerView into a wheel. It shows visibleItemCount rows, keeps the selected row in the middle
// (padding lets the first and last rows reach it), snaps to the nearest row, shrinks and fades the
// rows away from the middle, and reports the middle row after each layout or scroll.
package com.widget.module.picker;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class PickerLayoutManager extends LinearLayoutManager {

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, int position);
    }

    private final RecyclerView mRecyclerView;
    private final int mVisibleItemCount;
    private final float mScale;
    private final boolean mAlpha;
    private OnItemSelectedListener mListener;
    private int mSelectedPosition = RecyclerView.NO_POSITION;

    public PickerLayoutManager(Context context, RecyclerView recyclerView, int orientation, boolean reverseLayout,
                               int visibleItemCount, float scale, boolean alpha) {
        super(context, orientation, reverseLayout);
        mRecyclerView = recyclerView;
        mVisibleItemCount = visibleItemCount % 2 == 0 ? visibleItemCount + 1 : visibleItemCount;
        mScale = scale;
        mAlpha = alpha;
        mRecyclerView.setClipToPadding(false);
        new LinearSnapHelper().attachToRecyclerView(mRecyclerView);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        View item = recycler.getViewForPosition(0);
        // the row is measured at the size that this measure pass offers the wheel
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) item.getLayoutParams();
        item.measure(getChildMeasureSpec(View.MeasureSpec.getSize(widthSpec), View.MeasureSpec.getMode(widthSpec),
                        getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width, canScrollHorizontally()),
                getChildMeasureSpec(View.MeasureSpec.getSize(heightSpec), View.MeasureSpec.getMode(heightSpec),
                        getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height, canScrollVertically()));
        int itemWidth = getDecoratedMeasuredWidth(item);
        int itemHeight = getDecoratedMeasuredHeight(item);
        recycler.recycleView(item);
        int half = mVisibleItemCount / 2;
        if (getOrientation() == VERTICAL) {
            if (mRecyclerView.getPaddingTop() != itemHeight * half) {
                mRecyclerView.setPadding(0, itemHeight * half, 0, itemHeight * half);
            }
            setMeasuredDimension(chooseSize(widthSpec, itemWidth, 0), itemHeight * mVisibleItemCount);
        } else {
            if (mRecyclerView.getPaddingLeft() != itemWidth * half) {
                mRecyclerView.setPadding(itemWidth * half, 0, itemWidth * half, 0);
            }
            setMeasuredDimension(itemWidth * mVisibleItemCount, chooseSize(heightSpec, itemHeight, 0));
        }
    }

    /** The padding already brings the row to the middle, so the row is laid out with no offset. */
    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        super.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        transformChildren();
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        notifySelected();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        transformChildren();
        return scrolled;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformChildren();
        return scrolled;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            notifySelected();
        }
    }

    private float center() {
        return getOrientation() == VERTICAL ? getHeight() / 2f : getWidth() / 2f;
    }

    private float childCenter(View child) {
        return getOrientation() == VERTICAL
                ? (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
                : (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
    }

    private void transformChildren() {
        float center = center();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = getOrientation() == VERTICAL ? child.getHeight() : child.getWidth();
            float range = Math.max(1f, size * (mVisibleItemCount / 2 + 1));
            float fraction = Math.min(1f, Math.abs(childCenter(child) - center) / range);
            float scale = 1f - (1f - mScale) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
            if (mAlpha) {
                child.setAlpha(1f - (1f - mScale) * fraction);
            }
        }
    }

    private void notifySelected() {
        float center = center();
        View closest = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs(childCenter(child) - center);
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        if (closest == null) {
            return;
        }
        int position = getPosition(closest);
        if (position != mSelectedPosition) {
            mSelectedPosition = position;
            if (mListener != null) {
                mListener.onItemSelected(mRecyclerView, position);
            }
        }
    }
}
