// Stand-in for SmartRefreshLayout's RefreshState (com.scwang.smartrefresh.layout.constant), which no registry
// serves: the states a SmartRefreshLayout passes through, told to its header and footer.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}
