/*
 * Shows payment records in five tabs. Each tab is backed by its own PayRecordFragment, and each
 * fragment has its own PayRecordPresenter that loads that fragment's records. initView first
 * builds the fragments, tabs and pager adapter, then wires two listeners that keep the TabLayout
 * and the ViewPager on the same index: a page swipe selects the matching tab, and a tab tap moves
 * the pager. Tabs and pages share one order because both are built from the same list.
 */
package com.telvotra.app.view.pay;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.framework.common.utils.StringFormat;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.pay.IPayRecordContract;
import com.telvotra.app.presenter.pay.PayRecordPresenter;
import com.telvotra.app.view.pay.adapter.PayRecordViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PayRecordActivity extends BasePosActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Pager adapter holding the five record fragments; it is created once in
     * initViewPageAndTabLayout.
     */
    PayRecordViewPagerAdapter adapter;
    @BindView(R.id.tl_indicator)
    TabLayout mTabLayout;
    @BindView(R.id.view_page)
    ViewPager viewPage;

    @Override
    protected IPayRecordContract.Presenter setPresent() {
        return null;
    }

    @Override
    protected IPayRecordContract.View setViewPresent() {
        return null;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        getToolBarView().setTitleText(StringFormat.formatForRes(R.string.pay_record_title));
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_pay_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initViewPageAndTabLayout();
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The index check stops the two listeners from re-triggering each other: after a
                // tab tap moves the pager, this callback finds that tab already selected and does
                // nothing.
                if(mTabLayout.getSelectedTabPosition() != position){
                    mTabLayout.getTabAt(position).select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Registered after the tabs were added, so the selection TabLayout makes when the first
        // tab is added does not reach onTabSelected.
        mTabLayout.addOnTabSelectedListener(this);
    }

    private void initViewPageAndTabLayout() {
        // Each fragment gets a display name and an integer type, and the fragment passes that type
        // to its presenter with every request; the order of this list sets both tab order and page
        // order.
        List<PayRecordFragment> payRecordFragmentList = new ArrayList<>();
        PayRecordFragment all = PayRecordFragment.newInstance("全部", 0);
        PayRecordFragment cash = PayRecordFragment.newInstance("现金", 5);
        PayRecordFragment wx = PayRecordFragment.newInstance("微信", 2);
        PayRecordFragment alipay = PayRecordFragment.newInstance("支付宝", 1);
        PayRecordFragment card = PayRecordFragment.newInstance("刷卡", 4);
        all.setPresenter(new PayRecordPresenter(all));
        cash.setPresenter(new PayRecordPresenter(cash));
        wx.setPresenter(new PayRecordPresenter(wx));
        alipay.setPresenter(new PayRecordPresenter(alipay));
        card.setPresenter(new PayRecordPresenter(card));
        payRecordFragmentList.add(all);
        payRecordFragmentList.add(cash);
        payRecordFragmentList.add(wx);
        payRecordFragmentList.add(alipay);
        payRecordFragmentList.add(card);
        for (PayRecordFragment payRecordFragment : payRecordFragmentList) {
            // The tab label is the name that newInstance stored in the fragment's arguments.
            mTabLayout.addTab(mTabLayout.newTab().setText(payRecordFragment.getArguments().getString(PayRecordFragment.EXTRA_NAME)));
        }
        adapter = new PayRecordViewPagerAdapter(getSupportFragmentManager(),payRecordFragmentList);
        viewPage.setAdapter(adapter);
        // A limit equal to the page count keeps every page's fragment retained, instead of
        // releasing pages that are more than one away from the current one.
        viewPage.setOffscreenPageLimit(payRecordFragmentList.size());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Same guard as the page listener: the pager moves only when it is on another page, which
        // ends the round trip between the two listeners.
        if(viewPage.getCurrentItem() != position){
            viewPage.setCurrentItem(position);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
