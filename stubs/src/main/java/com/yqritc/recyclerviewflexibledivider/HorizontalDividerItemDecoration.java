// Stand-in for HorizontalDividerItemDecoration of RecyclerView-FlexibleDivider
// (com.yqritc.recyclerviewflexibledivider), which no registry serves. The project's own
// com.framework.view.widget.recyclerview.HorizontalDividerItemDecoration draws the same line under each row but
// the last, so this Builder hands on to it.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;

public final class HorizontalDividerItemDecoration {

    private HorizontalDividerItemDecoration() {
    }

    public static class Builder {
        private final com.framework.view.widget.recyclerview.HorizontalDividerItemDecoration.Builder builder;

        public Builder(Context context) {
            builder = new com.framework.view.widget.recyclerview.HorizontalDividerItemDecoration.Builder(context);
        }

        public Builder color(@ColorInt int color) {
            builder.color(color);
            return this;
        }

        public Builder sizeResId(@DimenRes int sizeId) {
            builder.sizeResId(sizeId);
            return this;
        }

        public RecyclerView.ItemDecoration build() {
            return builder.build();
        }
    }
}
