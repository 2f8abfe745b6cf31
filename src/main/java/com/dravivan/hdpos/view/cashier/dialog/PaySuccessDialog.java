/*
 * Shows a full-screen summary after a payment succeeds. During initView it reads the current
 * PayModel from PayOrderCache and turns it into five label/value rows in a RecyclerView. The rows
 * are payment type, amount, gathering type, trade number and trade time. The print-again button
 * calls a listener registered through setClickListener, and the return-home button only dismisses
 * the dialog. The model is read once, so later changes to the cache do not update the rows.
 */
package com.dravivan.hdpos.view.cashier.dialog;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DateUtil;
import com.framework.view.widget.BaseDialog;
import com.dravivan.hdpos.view.cashier.adapter.PaySuccessListAdapter;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.view.pay.CashierActivity2;
import com.telvotra.app.view.pay.PayMemberActivity;
import com.telvotra.httpservice.cache.PayOrderCache;
import com.telvotra.httpservice.model.custom.PayModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 类/接口描述: 支付成功后提示弹窗操作
 */

public class PaySuccessDialog extends BaseDialog {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.btn_print_again)
    Button btnPrintAgain;
    @BindView(R.id.btn_return_home)
    Button btnReturnHome;

    private PaySuccessListAdapter adapter;
    private PayModel mPayModel;
    private PaySuccessClickListener clickListener;

    public PaySuccessDialog(Context context) {
        super(context, true);
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_pay_success;
    }

    @Override
    protected void initView() {
        super.initView();
        // Binding must come before init, because setViewData uses rvContent and would fail on an
        // unbound field.
        ButterKnife.bind(this, rootView);
        init();
    }

    private void init() {
        // A current pay model must already be cached, because setViewData reads its fields without
        // checking for null.
        mPayModel = PayOrderCache.getInstance().getCurrentPayModel();
        setViewData();
    }

    /**
     * Builds the rows in a fixed display order, and the adapter shows them in the order they are
     * added.
     */
    private void setViewData() {
        List<PaySuccessListAdapter.PaySuccessInfo> list = new ArrayList<>();
        PaySuccessListAdapter.PaySuccessInfo paymentWay = new PaySuccessListAdapter.PaySuccessInfo(CompatUtil.getString(getContext(), R.string.trade_payment_type),
                PayMemberActivity.getPaymentTypeText(mPayModel.paymentType));
        list.add(paymentWay);

        PaySuccessListAdapter.PaySuccessInfo realPrice = new PaySuccessListAdapter.PaySuccessInfo(CompatUtil.getString(getContext(), R.string.trade_real_amount),
                getContext().getString(R.string.food_price_format, DataUtil.fen2YuanToString(mPayModel.getRemainingMoney())));
        list.add(realPrice);

        // This row always shows the fixed quick-payment text and is not taken from the model.
        PaySuccessListAdapter.PaySuccessInfo paySuccessInfo = new PaySuccessListAdapter.PaySuccessInfo(CompatUtil.getString(getContext(), R.string.trade_gathering_type), getContext().getString(R.string.trade_detail_payment_quick));
        list.add(paySuccessInfo);

        PaySuccessListAdapter.PaySuccessInfo tradeNoInfo = new PaySuccessListAdapter.PaySuccessInfo(getContext().getString(R.string.trade_flow_num),
                TextUtils.isEmpty(mPayModel.tradeNo) ? "" : mPayModel.tradeNo);
        list.add(tradeNoInfo);
        PaySuccessListAdapter.PaySuccessInfo tradeTime = new PaySuccessListAdapter.PaySuccessInfo(getContext().getString(R.string.trade_time),
                DateUtil.getStringTime(0 == mPayModel.time ? CashierActivity2.getCurrentTime() : mPayModel.time, "yyyy-MM-dd HH:mm"));
        list.add(tradeTime);
        adapter = new PaySuccessListAdapter(list);
        rvContent.setAdapter(adapter);
        // The list is built once and never changes size, which is why a fixed size can be
        // declared.
        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setItemAnimator(new DefaultItemAnimator());
    }

    @OnClick({R.id.btn_print_again, R.id.btn_return_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_print_again://再次打印
                // With no listener set, the print button does nothing and the dialog stays open.
                if (clickListener != null) {
                    clickListener.printAgain();
                }
                break;
            case R.id.btn_return_home://返回首页
                dismiss();
                break;
        }
    }

    public void setClickListener(PaySuccessClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Callback for the print-again button. The dialog does not dismiss itself after calling it.
     */
    public interface PaySuccessClickListener {
        void printAgain();
    }

}
