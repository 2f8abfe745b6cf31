package com.telvotra.app.widget;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A text-only tab of a CommonTabLayout. The title can be changed later, e.g. to show a count.
 */
public class TagModel implements CustomTabEntity {

    private String title;

    public TagModel(String title) {
        this.title = title;
    }

    public void updateTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
