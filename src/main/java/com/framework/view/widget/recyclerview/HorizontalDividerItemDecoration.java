/*
 * Reserves space under each item that hasDivider accepts (getItemOffsets) and fills it with a bar
 * of size pixels in the paint's colour (onDraw).
 */
package com.framework.view.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Horizontal lines between the rows of a list or grid: each item except those of the last row
 * (all of them with drawAnyway) gets the divider below it.
 */
public class HorizontalDividerItemDecoration extends DividerItemDecoration {

    private HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(parent, view) ? size : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Bottom margin and translation place the bar right under the item as drawn, so it
            // follows the item while it animates; the bar spans the item's width including its
            // side margins.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(child.getLeft() - params.leftMargin, top, child.getRight() + params.rightMargin, top + size, paint);
        }
    }

    private boolean hasDivider(RecyclerView parent, View child) {
        // isLastRow returns false for a view with no adapter position, so such a view keeps its
        // divider; in a grid every item of the last row goes without.
        return drawAnyway || !isLastRow(parent, child);
    }

    public static class Builder extends DividerItemDecoration.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
