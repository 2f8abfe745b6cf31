/*
 * Summarises a voucher verification result: the counts of succeeded and failed vouchers, the total
 * face value, the deducted amount, and a list of every voucher with its outcome. initView binds
 * the annotated views against rootView and then calls setViewData. setViewData merges the
 * succeeded, repeated and failed entries into one list, tags each entry's state, and hands the
 * list to VerificationResultsAdapter. Only the close button dismisses from inside, and a null
 * result leaves every view as laid out.
 */
package com.telvotra.app.view.pay.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.framework.common.utils.DataUtil;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.view.pay.adapter.VerificationResultsAdapter;
import com.telvotra.httpservice.model.response.order.OrderPay;

import java.util.ArrayList;
import java.util.List;

/**
 * 核销凭证结果弹框
 */
public class VerificationResultsDialog extends BaseDialog {
    @BindView(R.id.tv_verification_success)
    TextView tvVerificationSuccess;
    @BindView(R.id.tv_verification_fail)
    TextView tvVerificationFail;
    @BindView(R.id.tv_total_par_value)
    TextView tvTotalParValue;
    @BindView(R.id.tv_deduction_money)
    TextView tvDeductionMoney;
    @BindView(R.id.rv_voucher)
    RecyclerView rvVoucher;
    @BindView(R.id.btn_close)
    Button btnClose;
    /**
     * The merged list in display order: succeeded entries, then repeated, then failed. The adapter
     * reads this same list object.
     */
    private List<OrderPay.VerificationVoucherResult.TicketNoInfo> ticketNoInfos = new ArrayList<>();
    private VerificationResultsAdapter resultsAdapter;
    private OrderPay.VerificationVoucherResult data;


    public VerificationResultsDialog(@NonNull Context context, OrderPay.VerificationVoucherResult data) {
        super(context, true);
        this.data = data;
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_verification_results;
    }

    @Override
    protected void initView() {
        super.initView();
        // Binding must come before setViewData, because the fields it fills stay null until bound.
        ButterKnife.bind(this, rootView);
        init();

    }

    private void init() {

        setViewData();
    }

    private void setViewData() {
        if (data != null) {
            // Cleared first so that a repeat call does not append duplicates.
            ticketNoInfos.clear();
            if (data.successedCodes == null || data.successedCodes.isEmpty()) {
                tvVerificationSuccess.setText(getContext().getString(R.string.zhang, String.valueOf(0)));
            } else {
                tvVerificationSuccess.setText(getContext().getString(R.string.zhang, String.valueOf(data.successedCodes.size())));
                // Sets state on the very objects held in data, so the result object itself carries
                // these tags once the dialog is built.
                for (OrderPay.VerificationVoucherResult.TicketNoInfo ticketNoInfo : data.successedCodes) {
                    // 1: 核销成功
                    ticketNoInfo.state = 1;
                    ticketNoInfos.add(ticketNoInfo);
                }
            }
            // Repeated and failed vouchers both count as failures. For example, 3 succeeded, 1
            // repeated and 2 failed show 3 and 3, and the list holds 6 rows with states
            // 1,1,1,3,2,2.
            int fail = 0;
            if (!(data.repeatedCodes == null || data.repeatedCodes.isEmpty())) {
                fail += data.repeatedCodes.size();
                for (OrderPay.VerificationVoucherResult.TicketNoInfo ticketNoInfo : data.repeatedCodes) {
                    // 3: 重复核销
                    ticketNoInfo.state = 3;
                    ticketNoInfos.add(ticketNoInfo);
                }
            }
            if (!(data.failedCodes == null || data.failedCodes.isEmpty())) {
                fail += data.failedCodes.size();
                for (OrderPay.VerificationVoucherResult.TicketNoInfo ticketNoInfo : data.failedCodes) {
                    // 2: 核销失败
                    ticketNoInfo.state = 2;
                    ticketNoInfos.add(ticketNoInfo);
                }
            }
            tvVerificationFail.setText(getContext().getString(R.string.zhang, String.valueOf(fail)));
            // Both amounts are passed through fen2YuanToString, so they are treated as fen and
            // shown as positive yuan values.
            tvTotalParValue.setText(getContext().getString(R.string.pay_positive_format, DataUtil.fen2YuanToString(data.cousumeAmount)));
            tvDeductionMoney.setText(getContext().getString(R.string.pay_positive_format, DataUtil.fen2YuanToString(data.deductibleAmount)));
            // 适配器
            resultsAdapter = new VerificationResultsAdapter(ticketNoInfos);
            rvVoucher.setAdapter(resultsAdapter);
            rvVoucher.setHasFixedSize(true);
            rvVoucher.setLayoutManager(new LinearLayoutManager(getContext()));
            rvVoucher.setItemAnimator(new DefaultItemAnimator());
        }
    }

    @OnClick(R.id.btn_close)
    public void onViewClicked() {
        dismiss();
    }
}
