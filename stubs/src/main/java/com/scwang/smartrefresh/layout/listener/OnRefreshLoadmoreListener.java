// Stand-in for SmartRefreshLayout's OnRefreshLoadmoreListener (com.scwang.smartrefresh.layout.listener), which
// no registry serves: both listeners in one.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
