/*
 * Reserves size pixels on the right of each item that hasDivider accepts and paints a bar there in
 * onDraw; unlike the horizontal divider, a view with no adapter position, or a list with no
 * adapter, gets none.
 */
package com.framework.view.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical lines between the columns of a grid (or the items of a horizontal list): each item
 * except those of the last column (all of them with drawAnyway) gets the divider on its right.
 */
public class VerticalDividerItemDecoration extends DividerItemDecoration {

    private VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, hasDivider(parent, view) ? size : 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Right margin and translation keep the bar against the item as drawn; it spans the
            // item's height including its top and bottom margins.
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            c.drawRect(left, child.getTop() - params.topMargin, left + size, child.getBottom() + params.bottomMargin, paint);
        }
    }

    private boolean hasDivider(RecyclerView parent, View child) {
        if (drawAnyway) {
            return true;
        }
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return false;
        }
        int spanCount = spanCount(parent);
        if (spanCount > 1) {
            // An item has a divider when it ends before the grid's last span: with 3 spans, an
            // item at column 1 of span size 1 gives 1 + 1 = 2 < 3, a divider; at column 2, or at
            // column 1 with span size 2, the sum is 3 and it gets none.
            return column(parent, position) + spanSize(parent, position) < spanCount;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // With a single span only a horizontally scrolling list gets lines, between its items and
        // none after the last; a vertical list gets none.
        boolean horizontalList = manager != null && manager.canScrollHorizontally();
        return horizontalList && position < adapter.getItemCount() - 1;
    }

    private int spanSize(RecyclerView parent, int position) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).getSpanSizeLookup().getSpanSize(position);
        }
        return 1;
    }

    public static class Builder extends DividerItemDecoration.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
