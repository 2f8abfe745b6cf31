/*
 * Supplies the five pages and their tab views for an indicator-driven ViewPager of takeout orders.
 * The constructor builds the page fragments once, gives each the shared presenter and bind status,
 * and getFragmentForPage then hands them out by position. getViewForTab inflates one tab per
 * position, with titles and icons in the same order as the fragment list. It caches each inflated
 * tab so that callers can fetch it later through getTadViewFromPosition.
 */
package com.telvotra.app.view.takeoutorder.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.telvotra.app.BaseApp;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.takeoutorder.ITakeoutOrderCenterContract;
import com.telvotra.app.view.takeoutorder.CancelTakeoutFragment;
import com.telvotra.app.view.takeoutorder.DistributionTakeoutFragment;
import com.telvotra.app.view.takeoutorder.FinishTakeoutFragment;
import com.telvotra.app.view.takeoutorder.WaitDistributionTakeoutFragment;
import com.telvotra.app.view.takeoutorder.WaitManageTakeoutFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖tab适配器
 */

public class TakeoutOrderIndicatorPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    /**
     * Held in a fixed order: wait-manage, wait-distribution, distribution, finish, cancel. These
     * positions must line up with the cases in getViewForTab.
     */
    private List<Fragment> contentFragments;
    /**
     * The same presenter instance is set on all five fragments.
     */
    private ITakeoutOrderCenterContract.Presenter presenter;
    /**
     * Read only while the fragments are built, and passed to each of them through setBindStatus.
     */
    private boolean status;
    /**
     * Tab views keyed by position; an entry is added only when getViewForTab inflates a new view.
     */
    private ArrayMap<Integer, View> tabViews = new ArrayMap<>();

    public TakeoutOrderIndicatorPagerAdapter(FragmentManager fragmentManager, ITakeoutOrderCenterContract.Presenter presenter, boolean status) {
        super(fragmentManager);
        this.presenter = presenter;
        this.status = status;
        // Must run after presenter and status are assigned, because getContentFragments reads
        // both. Run earlier, it would give the fragments null and false.
        contentFragments = getContentFragments();
    }

    /**
     * Returns the field itself, so any change a caller makes to the list changes the pages.
     */
    public List<Fragment> getFragments() {
        return contentFragments;
    }

    @Override
    public int getCount() {
        // Five once the constructor has run.
        return contentFragments != null ? contentFragments.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        //强制pager在刷新时重新显示数据
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Tab setup runs only when no view is supplied. A recycled convertView is returned
        // unchanged and keeps its earlier title and icon.
        if (convertView == null) {
            // Inflated with the application context and attachToRoot set to false, so the
            // container only supplies layout parameters and the view is returned unattached.
            convertView = LayoutInflater.from(BaseApp.getInstance().getApplicationContext()).inflate(R.layout.view_takeout_order_indicator, container, false);
            TextView countTextView = (TextView) convertView.findViewById(R.id.tv_nav_takeout_count);
            TextView titleTextView = (TextView) convertView.findViewById(R.id.tv_nav_takeout);
            // A position outside 0 to 4 matches no case, so its tab keeps the layout's default
            // text and icon.
            switch (position) {
                case 0:
                    // Only position 0 gets the selected icon and an explicit text colour, so the
                    // first tab looks selected when first shown. The other tabs use their normal
                    // icons.
                    countTextView.setVisibility(View.GONE);
                    titleTextView.setText(R.string.takeout_order_wait_rec);
                    titleTextView.setTextColor(
                            BaseApp.getInstance().getApplicationContext().getResources().getColor(R.color.g393c4d));
                    titleTextView.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            BaseApp.getInstance().getApplicationContext().getResources().getDrawable(R.mipmap.ic_takeout_wait_rec_sel),
                            null,
                            null);
                    break;
                case 1:
                    countTextView.setVisibility(View.GONE);
                    titleTextView.setText(R.string.takeout_order_wait_distribution);
                    titleTextView.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            BaseApp.getInstance().getApplicationContext().getResources().getDrawable(R.mipmap.ic_takeout_wait_distribution_nor),
                            null,
                            null);
                    break;
                case 2:
                    countTextView.setVisibility(View.GONE);
                    titleTextView.setText(R.string.takeout_order_distribution_ing);
                    titleTextView.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            BaseApp.getInstance().getApplicationContext().getResources().getDrawable(R.mipmap.ic_takeout_distributioning_nor),
                            null,
                            null);
                    break;
                case 3:
                    countTextView.setVisibility(View.GONE);
                    titleTextView.setText(R.string.takeout_order_finish);
                    titleTextView.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            BaseApp.getInstance().getApplicationContext().getResources().getDrawable(R.mipmap.ic_takeout_finish_nor),
                            null,
                            null);
                    break;
                case 4:
                    countTextView.setVisibility(View.GONE);
                    titleTextView.setText(R.string.takeout_order_cancel);
                    titleTextView.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            BaseApp.getInstance().getApplicationContext().getResources().getDrawable(R.mipmap.ic_takeout_cancel_nor),
                            null,
                            null);
                    break;
            }
            // Cached so that getTadViewFromPosition can find this tab; a later inflation at the
            // same position overwrites the entry.
            tabViews.put(position, convertView);
        }
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Rebuilds the list only if it is null. Since the constructor always fills it, the same
        // fragment instances are returned each time. A position past the list size throws
        // IndexOutOfBoundsException.
        if (contentFragments == null) {
            contentFragments = getContentFragments();
        }
        return contentFragments.get(position);
    }

    /**
     * Each call creates five new fragments, and each gets the presenter and status before it is
     * added.
     */
    private ArrayList<Fragment> getContentFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        WaitManageTakeoutFragment waitRecTakeoutFragment = new WaitManageTakeoutFragment();
        waitRecTakeoutFragment.setPresenter(presenter);
        waitRecTakeoutFragment.setBindStatus(status);
        fragments.add(waitRecTakeoutFragment);
        WaitDistributionTakeoutFragment waitDistributionFragment = new WaitDistributionTakeoutFragment();
        waitDistributionFragment.setPresenter(presenter);
        waitDistributionFragment.setBindStatus(status);
        fragments.add(waitDistributionFragment);
        DistributionTakeoutFragment distributionFragment = new DistributionTakeoutFragment();
        distributionFragment.setPresenter(presenter);
        distributionFragment.setBindStatus(status);
        fragments.add(distributionFragment);
        FinishTakeoutFragment finishTakeoutFragment = new FinishTakeoutFragment();
        finishTakeoutFragment.setPresenter(presenter);
        finishTakeoutFragment.setBindStatus(status);
        fragments.add(finishTakeoutFragment);
        CancelTakeoutFragment cancelTakeoutFragment = new CancelTakeoutFragment();
        cancelTakeoutFragment.setPresenter(presenter);
        cancelTakeoutFragment.setBindStatus(status);
        fragments.add(cancelTakeoutFragment);
        return fragments;
    }

    /**
     * Returns null for a position whose tab has not been inflated yet.
     */
    public View getTadViewFromPosition(int position) {
        return tabViews.get(position);
    }
}
