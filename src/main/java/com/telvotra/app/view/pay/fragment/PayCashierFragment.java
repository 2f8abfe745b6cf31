/*
 * Hosts a PaymentView set up for payments that have an order, and passes an item-click listener
 * and per-type enable flags on to it. setOnItemClickListener only stores the listener, and
 * initView hands it to the view, so the listener must be set before the fragment's view is built.
 */
package com.telvotra.app.view.pay.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.framework.view.BaseFragment;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.view.pay.widget.PaymentView;
import com.telvotra.httpservice.constant.PayEnum;
import com.telvotra.httpservice.constant.intent.BundleValue;

public class PayCashierFragment extends BaseFragment<IBasePresenter, IBaseView> implements IBaseView {

    @BindView(R.id.view_payment)
    PaymentView viewPayment;

    PaymentView.OnItemClickListener listener;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_pay_cashier;
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        super.initView(view, saveInstanceState);
        viewPayment.init(BundleValue.TypePay.TYPE_HAS_ORDER);
        viewPayment.setOnItemClickListener(listener);
    }

    public void setOnItemClickListener(PaymentView.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void refreshEnable(PayEnum.PaymentTypeEnum type, final boolean enable) {
        // viewPayment is null before binding, so an early call is dropped, not queued.
        if (viewPayment != null) {
            viewPayment.refreshEnable(type, enable);
        }
    }
}
