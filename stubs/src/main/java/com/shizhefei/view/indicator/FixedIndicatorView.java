// Stand-in for FixedIndicatorView of shizhefei's ViewPagerIndicator (com.shizhefei.view.indicator), which no
// registry serves: a LinearLayout that shares its length equally among the tab views of its adapter, marks the
// current one selected (View.setSelected) and reports taps.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class FixedIndicatorView extends LinearLayout implements Indicator {

    private IndicatorAdapter mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;
    private OnTransitionListener mOnTransitionListener;
    private int mSelectedTabIndex = -1;
    private final List<View> mTabViews = new ArrayList<>();

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildTabs();
        }
    };

    public FixedIndicatorView(Context context) {
        super(context);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mTabViews.clear();
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        buildTabs();
    }

    private void buildTabs() {
        removeAllViews();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        List<View> views = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View convertView = i < mTabViews.size() ? mTabViews.get(i) : null;
            View view = mAdapter.getView(i, convertView, this);
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            LayoutParams lp = getOrientation() == HORIZONTAL
                    ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
            addView(view, lp);
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemSelected(v, position, mSelectedTabIndex);
                    } else {
                        setCurrentItem(position, false);
                    }
                }
            });
            views.add(view);
        }
        mTabViews.clear();
        mTabViews.addAll(views);
        if (count == 0) {
            mSelectedTabIndex = -1;
        } else if (mSelectedTabIndex < 0 || mSelectedTabIndex >= count) {
            mSelectedTabIndex = 0;
        }
        updateSelection();
    }

    private void updateSelection() {
        for (int i = 0; i < mTabViews.size(); i++) {
            View view = mTabViews.get(i);
            boolean selected = i == mSelectedTabIndex;
            view.setSelected(selected);
            if (mOnTransitionListener != null) {
                // This stub passes only whole values, 1 or 0, to the listener, while the library
                // also passes fractions between them as a page is dragged.
                mOnTransitionListener.onTransition(view, i, selected ? 1f : 0f);
            }
        }
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        mOnTransitionListener = listener;
        updateSelection();
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        if (item < 0 || item >= mTabViews.size()) {
            return;
        }
        mSelectedTabIndex = item;
        updateSelection();
    }

    @Override
    public int getCurrentItem() {
        return mSelectedTabIndex;
    }

}
