/*
 * Builds the five order-center pages once in the constructor, each given the same presenter and
 * desk, and serves them to a ViewPager by index. The array order is the tab order: waiting,
 * waiting payment, finished, refund, cancelled. getItem hands back these prebuilt instances and
 * does not create new fragments.
 */
package com.telvotra.app.view.ordercenter.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.framework.view.BaseFragment;
import com.telvotra.app.presenter.ordercenter.IOrderCenterContract;
import com.telvotra.app.view.ordercenter.FinishOrderFragment;
import com.telvotra.app.view.ordercenter.RefundOrderFragment;
import com.telvotra.app.view.ordercenter.WaitingOrderFragment;
import com.telvotra.app.view.ordercenter.WaitingPaymentFragment;
import com.telvotra.httpservice.model.response.desk.ShopDesk;

/**
 * 订单中心ViewPageAdapter
 */

public class OrderCenterPageAdapter extends FragmentPagerAdapter {

    private BaseFragment[] mFragments;

    public OrderCenterPageAdapter(FragmentManager fm, @NonNull IOrderCenterContract.Presenter presenter, ShopDesk deskInfo) {
        super(fm);
        // Each fragment gets its desk and presenter before the pager can show it, since a fragment
        // such as CancelOrderFragment calls getPresent when it loads data.
        mFragments = new BaseFragment[5];
        WaitingOrderFragment waitingOrderFragment = new WaitingOrderFragment();
        waitingOrderFragment.setDeskInfo(deskInfo);
        waitingOrderFragment.setPresenter(presenter);
        mFragments[0] = waitingOrderFragment;

        WaitingPaymentFragment waitingPaymentFragment = new WaitingPaymentFragment();
        waitingPaymentFragment.setDeskInfo(deskInfo);
        waitingPaymentFragment.setPresenter(presenter);
        mFragments[1] = waitingPaymentFragment;

        FinishOrderFragment finishOrderFragment = new FinishOrderFragment();
        finishOrderFragment.setDeskInfo(deskInfo);
        finishOrderFragment.setPresenter(presenter);
        mFragments[2] = finishOrderFragment;

        RefundOrderFragment refundOrderFragment = new RefundOrderFragment();
        refundOrderFragment.setDeskInfo(deskInfo);
        refundOrderFragment.setPresenter(presenter);
        mFragments[3] = refundOrderFragment;

        CancelOrderFragment cancelOrderFragment = new CancelOrderFragment();
        cancelOrderFragment.setDeskInfo(deskInfo);
        cancelOrderFragment.setPresenter(presenter);
        mFragments[4] = cancelOrderFragment;
    }

    @Override
    public BaseFragment getItem(int position) {
        // Valid positions are 0 to 4; getCount keeps the pager inside that range.
        return mFragments[position];
    }

    @Override
    public int getCount() {
        // Always 5, the array's fixed length.
        return mFragments.length;
    }
}
