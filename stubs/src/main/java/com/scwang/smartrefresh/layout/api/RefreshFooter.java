// Stand-in for SmartRefreshLayout's RefreshFooter (com.scwang.smartrefresh.layout.api), which no registry
// serves: the view a SmartRefreshLayout shows below its content while it is pulled up or loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshFooter {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** Told when all data has been loaded (true) or more may come again (false). */
    void setLoadmoreFinished(boolean finished);
}
