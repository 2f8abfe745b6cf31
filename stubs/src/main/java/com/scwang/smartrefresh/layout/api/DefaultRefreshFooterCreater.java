// Stand-in for SmartRefreshLayout's DefaultRefreshFooterCreater (com.scwang.smartrefresh.layout.api), which no
// registry serves: makes the footer of each SmartRefreshLayout that was given none.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
