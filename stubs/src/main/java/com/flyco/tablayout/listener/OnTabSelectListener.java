// Stand-in for OnTabSelectListener of FlycoTabLayout (com.flyco.tablayout.listener), which no registry serves:
// told when a tab of a CommonTabLayout is tapped.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** Another tab than the current one was tapped; it is already the current one. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
