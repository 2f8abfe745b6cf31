/*
 * Serves a fixed list of PayRecordFragment pages to a ViewPager, one page per list entry.
 */
package com.telvotra.app.view.pay.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telvotra.app.view.pay.PayRecordFragment;

import java.util.List;

/**
 * One PayRecordFragment page per payment type, in list order.
 */
public class PayRecordViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held as given; FragmentPagerAdapter calls getItem only for pages the FragmentManager lacks,
     * so a later swap in this list does not replace a page already added.
     */
    private final List<PayRecordFragment> fragments;

    public PayRecordViewPagerAdapter(FragmentManager fm, List<PayRecordFragment> fragments) {
        super(fm);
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
}
