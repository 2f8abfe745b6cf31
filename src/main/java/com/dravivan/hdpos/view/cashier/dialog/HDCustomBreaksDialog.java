/*
 * Lets the cashier type a custom amount against the receivable total passed in, showing the typed
 * amount and the remainder each time the keyboard reports a change, and hands the amount to an
 * OnCommitListener on confirm. initView caps the keyboard at the total, registers this dialog as
 * its price listener and wires cancel and confirm. confirm accepts only amounts above zero and
 * below the total, then notifies the listener and dismisses.
 */
package com.dravivan.hdpos.view.cashier.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.R;
import com.framework.common.utils.DataUtil;
import com.framework.view.widget.BaseDialog;
import com.dravivan.hdpos.widget.HDCustomKeyboard;
import com.telvotra.app.BaseApp;

/**
 * 自定义优惠
 */
public class HDCustomBreaksDialog extends BaseDialog implements View.OnClickListener, HDCustomKeyboard.OnPriceChangeListener {
    private Context mContext;
    ImageView dismiss_iv;
    HDCustomKeyboard keyboardView;
    TextView tv_receivable,tv_wiping,tv_custom_remission_value,tv_cancel, tv_confirm;
    /**
     * maxMoney is the receivable total fixed at construction, and currentMoney is the latest
     * keyboard value, 0 until the first change, compared and subtracted directly against maxMoney.
     */
    long maxMoney,currentMoney;
    public HDCustomBreaksDialog(Context context, long maxMoney) {
        super(context, R.style.base_dialog, true);
        mContext = context;
        this.maxMoney = maxMoney;
        setCanceledOnTouchOutside(true);
    }

    public interface OnCommitListener {
        void onCommit(long money);
    }

    OnCommitListener onCommitListener;

    public void setOnCommitListener(OnCommitListener listener) {
        onCommitListener = listener;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onCommit() {

    }

    @Override
    protected float getDimAmount() {
        return 0.5f;
    }

    @Override
    protected int getWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getContentView() {
        return com.telvotra.app.miniposlizi.R.layout.hd_dialog_custom_remission;
    }

    @Override
    protected void initView() {
        keyboardView = (HDCustomKeyboard) findViewById(com.telvotra.app.miniposlizi.R.id.keyboard_view);
        tv_receivable = (TextView) findViewById(com.telvotra.app.miniposlizi.R.id.tv_receivable);
        tv_wiping = (TextView) findViewById(com.telvotra.app.miniposlizi.R.id.tv_wiping);
        tv_custom_remission_value = (TextView) findViewById(com.telvotra.app.miniposlizi.R.id.tv_custom_remission_value);
        tv_cancel = (TextView) findViewById(com.telvotra.app.miniposlizi.R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(com.telvotra.app.miniposlizi.R.id.tv_confirm);

        tv_receivable.setText(getContext().getString(com.telvotra.app.miniposlizi.R.string.current_accounts_receivable, DataUtil.fen2YuanToString(maxMoney)));
        // Before any input the remainder equals the whole total, matching a currentMoney of 0.
        tv_custom_remission_value.setText(DataUtil.fen2YuanToString(maxMoney));
        // The keyboard takes its limit as fen2Yuan of the total but reports changes as a long that
        // is compared directly with maxMoney.
        keyboardView.setMax_price(DataUtil.fen2Yuan(maxMoney));
        keyboardView.setOnPriceChangeListener(this);
        initListener();
    }

    private void initListener() {
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    private void confirm() {
        // Valid amounts run from 1 to maxMoney - 1. With a total of 1000, inputs of 0 and 1000
        // both show a toast and keep the dialog open, while 999 is committed.
        if(0==currentMoney){
            BaseApp.showLongToast(com.telvotra.app.miniposlizi.R.string.the_input_amount_is_0);
            return;
        }
        if(currentMoney>=maxMoney){
            BaseApp.showLongToast(com.telvotra.app.miniposlizi.R.string.not_beyond_the_amount_receivable);
            return;
        }
        if (onCommitListener != null) {
           onCommitListener.onCommit(currentMoney);
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.telvotra.app.miniposlizi.R.id.tv_cancel://取消
                dismiss();
                break;
            case com.telvotra.app.miniposlizi.R.id.tv_confirm://确定
                confirm();
                break;
        }
    }

    @Override
    public void onPriceChange(long price) {
        currentMoney = price;
        tv_wiping.setText(DataUtil.fen2YuanToString(currentMoney));
        // Recomputed on every change, so with a total of 1000 and an input of 250 the remainder
        // shows the string for 750.
        tv_custom_remission_value.setText(DataUtil.fen2YuanToString(maxMoney-currentMoney));
    }

}
