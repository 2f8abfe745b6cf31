package com.framework.view.widget.recyclerview;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.DimenRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Shared part of the list dividers: the paint they draw with, and where an item sits in its list
 * or grid. The divider's thickness is the paint's stroke width (at least 1px).
 */
abstract class DividerItemDecoration extends RecyclerView.ItemDecoration {

    protected final Paint paint;
    protected final int size;
    protected final boolean drawAnyway;

    DividerItemDecoration(Builder<?> builder) {
        if (builder.paint != null) {
            paint = builder.paint;
        } else {
            paint = new Paint();
            paint.setColor(builder.color);
            paint.setStrokeWidth(builder.size);
        }
        paint.setStyle(Paint.Style.FILL);
        size = Math.max(1, (int) Math.ceil(paint.getStrokeWidth()));
        drawAnyway = builder.drawAnyway;
    }

    static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    /** Column of the item at position (0 in a plain list). */
    static int column(RecyclerView parent, int position) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            return grid.getSpanSizeLookup().getSpanIndex(position, grid.getSpanCount());
        }
        return 0;
    }

    /** Row of the item at position. */
    static int row(RecyclerView parent, int position) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            return grid.getSpanSizeLookup().getSpanGroupIndex(position, grid.getSpanCount());
        }
        return position;
    }

    static boolean isLastRow(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return false;
        }
        return row(parent, position) == row(parent, adapter.getItemCount() - 1);
    }

    /** Builder of a divider; color and sizeResId apply unless a paint is given. */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<T extends Builder<T>> {
        private final Context context;
        private Paint paint;
        private int color = 0xFFDDDDDD;
        private int size = 1;
        private boolean drawAnyway;

        protected Builder(Context context) {
            this.context = context;
        }

        public T paint(Paint paint) {
            this.paint = paint;
            return (T) this;
        }

        public T color(@ColorInt int color) {
            this.color = color;
            return (T) this;
        }

        public T sizeResId(@DimenRes int sizeResId) {
            this.size = context.getResources().getDimensionPixelSize(sizeResId);
            return (T) this;
        }

        /** Also draws the divider after the last row (or last column). */
        public T drawAnyway(boolean drawAnyway) {
            this.drawAnyway = drawAnyway;
            return (T) this;
        }
    }
}
