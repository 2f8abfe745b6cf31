// Stand-in for BaseRecyclerViewAdapterHelper's OnItemSwipeListener (com.chad.library.adapter.base.listener),
// which no registry serves: told by a BaseItemDraggableAdapter as a row is swiped away.
package com.chad.library.adapter.base.listener;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

public interface OnItemSwipeListener {
    /** A swipe of the row at this data position begins. */
    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    /** The swipe ended and the row's view is back at rest. */
    void clearView(RecyclerView.ViewHolder viewHolder, int pos);

    /** The row was swiped away; it is still in the data while this runs and is removed right after. */
    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}
