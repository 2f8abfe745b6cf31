// Stand-in for CustomTabEntity of FlycoTabLayout (com.flyco.tablayout.listener), which no registry serves: the
// title and icons of one tab of a CommonTabLayout (an icon of 0 means none).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
