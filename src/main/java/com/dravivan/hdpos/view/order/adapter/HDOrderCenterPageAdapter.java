package com.dravivan.hdpos.view.order.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.framework.view.BaseFragment;
import com.dravivan.hdpos.presenter.order.IHDOrderCenterContract;
import com.dravivan.hdpos.view.order.fragment.HDCancelOrderFragment;
import com.dravivan.hdpos.view.order.fragment.HDFinishedOrderFragment;
import com.dravivan.hdpos.view.order.fragment.HDRefundOrderFragment;
import com.dravivan.hdpos.view.order.fragment.HDWaitingPayOrderFragment;
import com.dravivan.hdpos.view.order.fragment.HDWaitingRecOrderFragment;

import java.util.List;

/**
 * Holds five order tabs in a fixed order. Each position must line up with the same index in the
 * titles list.
 */
public class HDOrderCenterPageAdapter extends FragmentPagerAdapter{

    private List<String> mTitles;
    private BaseFragment[] fragments;
    private IHDOrderCenterContract.Presenter mPresenter;

    /**
     * All five fragments are handed the same presenter.
     */
    public HDOrderCenterPageAdapter(FragmentManager fm,List<String> titles,@NonNull IHDOrderCenterContract.Presenter presenter) {
        super(fm);
        mTitles = titles;
        mPresenter = presenter;

        // This array length is what getCount returns, so titles needs at least five entries or
        // getPageTitle throws.
        fragments = new BaseFragment[5];

        //  待接单
        HDWaitingRecOrderFragment waitingOrderFragment = HDWaitingRecOrderFragment.newInstance();
        waitingOrderFragment.setPresenter(presenter);
        fragments[0] = waitingOrderFragment;

        //待付款
        HDWaitingPayOrderFragment mWaitingPaymentFragment = HDWaitingPayOrderFragment.newInstance();
        mWaitingPaymentFragment.setPresenter(presenter);
        fragments[1] = mWaitingPaymentFragment;

        //已完成
        HDFinishedOrderFragment finishOrderFragment = HDFinishedOrderFragment.newInstance();
        finishOrderFragment.setPresenter(presenter);
        fragments[2] = finishOrderFragment;

        //已退款
        HDRefundOrderFragment refundOrderFragment = HDRefundOrderFragment.newInstance();
        refundOrderFragment.setPresenter(presenter);
        fragments[3] = refundOrderFragment;

        //已取消
        HDCancelOrderFragment cancelOrderFragment = HDCancelOrderFragment.newInstance();
        cancelOrderFragment.setPresenter(presenter);
        fragments[4] = cancelOrderFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance created in the constructor, or the restored one that replaced it.
        // FragmentPagerAdapter only asks for it when the manager has no fragment for that position.
        return  fragments[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The manager may hand back a fragment it restored itself. That one is given the presenter
        // and takes the built one's place, so getItem returns the fragment on screen.
        BaseFragment item = (BaseFragment) super.instantiateItem(container, position);
        item.setPresenter(mPresenter);
        fragments[position] = item;
        return item;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
