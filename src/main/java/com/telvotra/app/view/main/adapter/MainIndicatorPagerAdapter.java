/*
 * Supplies the main screen's indicator pager with four fragment pages in a fixed order: table,
 * home, shop settings and schedule queue. Only the home page receives the main presenter. The
 * fragment list is built in the constructor and shared by getCount, getFragmentForPage and
 * getFragments. Tab views are inflated from one indicator layout and reused when the indicator
 * passes one back.
 */
package com.telvotra.app.view.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.telvotra.app.BaseApp;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.main.IMainContract;
import com.telvotra.app.view.main.fragment.HomeFragment;
import com.telvotra.app.view.main.fragment.ShopSettingFragment;
import com.telvotra.app.view.schedulequeue.ScheduleQueueFragment;
import com.telvotra.app.view.table.TableFragment;

import java.util.ArrayList;
import java.util.List;

public class MainIndicatorPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    /**
     * Order fixes the tab positions: index 0 is the table page, 1 home, 2 shop settings and 3
     * schedule queue.
     */
    private List<Fragment> contentFragments;

    private IMainContract.Presenter presenter;

    public MainIndicatorPagerAdapter(FragmentManager fragmentManager, IMainContract.Presenter presenter) {
        super(fragmentManager);
        this.presenter = presenter;
        // Runs after the presenter is stored, so HomeFragment receives the presenter passed in
        // rather than null.
        contentFragments = getContentFragments();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made by callers change the pages
     * served.
     */
    public List<Fragment> getFragments() {
        return contentFragments;
    }


    @Override
    public int getCount() {
        // Reports 0 pages while the list is null.
        return null != contentFragments ? contentFragments.size() : 0;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null){
            // Inflated with the application context and attachToRoot false, so the indicator adds
            // the view to the container itself.
            return LayoutInflater.from(BaseApp.getInstance().getApplicationContext()).inflate(R.layout.view_indicator, container, false);
        }
        return convertView;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so each
        // page is set up again instead of kept in place.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Rebuilds the list if it is null, then indexes it. Any position outside 0 to 3 throws
        // from List.get.
        if (contentFragments == null) {
            contentFragments = getContentFragments();
        }
        return contentFragments.get(position);
    }

    private ArrayList<Fragment> getContentFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new TableFragment());
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setPresenter(presenter);
        fragments.add(homeFragment);
        ShopSettingFragment shopSettingFragment = new ShopSettingFragment();
        fragments.add(shopSettingFragment);
        ScheduleQueueFragment scheduleQueueFragment = new ScheduleQueueFragment();
        fragments.add(scheduleQueueFragment);
        return fragments;
    }

}
