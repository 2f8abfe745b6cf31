package com.telvotra.app.view.food.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telvotra.app.view.food.FoodFragment;

import java.util.List;

/**
 * One FoodFragment page per category; page i is titled titles[i].
 */
public class FoodManagerPagerAdapter extends FragmentPagerAdapter {

    private final List<String> titles;
    private final List<FoodFragment> fragments;

    public FoodManagerPagerAdapter(FragmentManager fm, List<String> titles, List<FoodFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
