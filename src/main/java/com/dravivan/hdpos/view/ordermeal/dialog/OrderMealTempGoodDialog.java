/*
 * Dialog for adding a temporary dish with a name and a price. Confirm validates in order: a name
 * that is non-empty after trimming, then a price that parses as a number above zero. A failure
 * shows a long toast and leaves the dialog open. Only when both checks pass and a listener is set
 * does it dismiss and call onAdd with the name and the price converted by DataUtil.yuan2Fen.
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

import com.framework.common.BaseApplication;
import com.framework.common.utils.DataUtil;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.miniposlizi.R;

public class OrderMealTempGoodDialog extends BaseDialog {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_dialog_operation)
    LinearLayout llDialogOperation;
    private OnAddTempGoodListener onAddTempGoodListener;

    public OrderMealTempGoodDialog(Context context, OnAddTempGoodListener listener) {
        super(context);
        this.onAddTempGoodListener = listener;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getContentView() {
        return R.layout.hd_dialog_order_meal_temp_good;
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this, rootView);
    }

    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void viewClick(View v) {
        // Unlike the other order-meal dialogs, dismiss is not called before the switch, so a
        // failed check keeps the entered text on screen.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    BaseApplication.showLongToast("请填写菜名！");
                    break;
                } else if (TextUtils.isEmpty(etPrice.getText()) || isInvalidPrice(etPrice.getText().toString())) {
                    BaseApplication.showLongToast("请输入价格！");
                    break;
                }
                if (onAddTempGoodListener != null) {
                    dismiss();
                    // For example, "12.5" is trimmed and parsed to 12.5 before yuan2Fen turns it
                    // into the int handed to onAdd.
                    onAddTempGoodListener.onAdd(name, TextUtils.isEmpty(etPrice.getText().toString().trim())
                            ? 0 : DataUtil.yuan2Fen(Double.parseDouble(etPrice.getText().toString().trim())));
                }
                break;
        }
    }


    /**
     * Inputs "0", "-3" and "abc" all count as invalid, while "0.01" is valid.
     */
    private static boolean isInvalidPrice(String text) {
        try {
            return Double.valueOf(text) <= 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    public interface OnAddTempGoodListener {
        void onAdd(String name, int price);
    }

}
