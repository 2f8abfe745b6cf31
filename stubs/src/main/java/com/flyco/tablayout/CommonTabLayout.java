// Stand-in for CommonTabLayout of FlycoTabLayout (com.flyco.tablayout), which no registry serves: a row of
// equally wide tabs made from CustomTabEntity items; the current tab shows its text in the accent colour with a
// line under it, and taps are reported to an OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class CommonTabLayout extends FrameLayout {

    private static final int SELECTED_COLOR = Color.parseColor("#e03434");
    private static final int UNSELECTED_COLOR = Color.parseColor("#2c2c2c");

    private final LinearLayout mTabsContainer;
    private final List<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private int mCurrentTab = 0;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        // The attributes reach only FrameLayout, so the colours, underline and text size stay
        // fixed here; the library reads these from its own XML attributes.
        super(context, attrs);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        mTabEntitys.clear();
        // A null list leaves the row empty in this stub, while the library's setTabData throws
        // IllegalStateException for null or empty data.
        if (tabEntitys != null) {
            mTabEntitys.addAll(tabEntitys);
        }
        if (mCurrentTab >= mTabEntitys.size()) {
            mCurrentTab = 0;
        }
        mTabsContainer.removeAllViews();
        int lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        for (int i = 0; i < mTabEntitys.size(); i++) {
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            View line = new View(getContext());
            line.setBackgroundColor(SELECTED_COLOR);
            tab.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, lineHeight, Gravity.BOTTOM));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentTab != position) {
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            FrameLayout tab = (FrameLayout) mTabsContainer.getChildAt(i);
            TextView title = (TextView) tab.getChildAt(0);
            View line = tab.getChildAt(1);
            CustomTabEntity entity = mTabEntitys.get(i);
            boolean selected = i == mCurrentTab;
            title.setText(entity.getTabTitle());
            title.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            title.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            tab.setSelected(selected);
        }
    }

    public void setCurrentTab(int currentTab) {
        if (currentTab < 0 || currentTab >= mTabEntitys.size()) {
            return;
        }
        mCurrentTab = currentTab;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }
}
