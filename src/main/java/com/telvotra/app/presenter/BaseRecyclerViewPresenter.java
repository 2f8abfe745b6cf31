/*
 * Sets up a RecyclerView with a layout manager, an optional horizontal divider drawn with a
 * one-pixel stroke in a resource color, and an adapter. The grid and list helpers differ only in
 * the layout manager they install.
 */
package com.telvotra.app.presenter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.framework.common.utils.CompatUtil;
import com.framework.presenter.IBaseView;
import com.framework.view.widget.recyclerview.HorizontalDividerItemDecoration;

public class BaseRecyclerViewPresenter implements IBaseView {

    /**
     * Each row holds spanCount cells. The context for the layout manager and for the color lookup
     * comes from the RecyclerView itself.
     */
    public void setupGridView(RecyclerView recyclerView, RecyclerView.Adapter adapter, int spanCount,
                              @ColorRes int colorRes, boolean paintDivider) {
        Context context = recyclerView.getContext();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);

        // colorRes is resolved only when paintDivider is true. Each call adds a new item
        // decoration instead of replacing one, so setting up the same view twice stacks two
        // dividers.
        if (paintDivider) {
            Paint paint = new Paint();
            paint.setStrokeWidth(1F);
            paint.setColor(CompatUtil.getColor(context, colorRes));
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).paint(paint).build());
        }

        recyclerView.setAdapter(adapter);
    }

    /**
     * Same steps as setupGridView, but with a vertical LinearLayoutManager, so rows are single
     * items.
     */
    public void setupListView(RecyclerView recyclerView, RecyclerView.Adapter adapter,
                              @ColorRes int colorRes, boolean paintDivider) {
        Context context = recyclerView.getContext();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);

        if (paintDivider) {
            Paint paint = new Paint();
            paint.setStrokeWidth(1F);
            paint.setColor(CompatUtil.getColor(context, colorRes));
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                    .paint(paint).build());
        }

        recyclerView.setAdapter(adapter);
    }
}
