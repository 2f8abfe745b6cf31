/*
 * Dialog that asks for a custom sign text and passes it to the listener given at construction.
 * ButterKnife binds the views in initView against rootView. Either button closes the dialog first.
 * Only confirm with non-empty input calls onCustomSign, with the text untrimmed, so input of only
 * spaces is still passed on.
 */
package com.dravivan.hdpos.view.ordermeal.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.framework.view.widget.BaseDialog;
import com.telvotra.app.miniposlizi.R;

public class OrderMealCustomSignDialog extends BaseDialog {
    @BindView(R.id.tv_desk_hint)
    TextView tvDeskHint;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_dialog_operation)
    LinearLayout llDialogOperation;
    private OnCustomSignListener onCustomSignListener;

    public OrderMealCustomSignDialog(Context context, OnCustomSignListener onCustomSignListener) {
        super(context);
        this.onCustomSignListener = onCustomSignListener;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getContentView() {
        return R.layout.hd_dialog_order_meal_custom_sign;
    }

    @Override
    protected void initView() {
        super.initView();
        // Fields stay null until this bind has run, so nothing may touch the views before
        // initView.
        ButterKnife.bind(this, rootView);
    }

    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void viewClick(View v) {
        // Dismissing before the switch makes both buttons close the dialog, whether or not a
        // callback follows.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_cancel:
                break;
            case R.id.tv_confirm:
                if (!TextUtils.isEmpty(etInput.getText().toString()) && onCustomSignListener != null) {
                    onCustomSignListener.onCustomSign(etInput.getText().toString());
                }
                break;
        }
    }

    public interface OnCustomSignListener {
        void onCustomSign(String text);
    }
}
