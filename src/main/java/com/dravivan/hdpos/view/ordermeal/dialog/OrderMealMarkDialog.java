/*
 * Dialog for editing an order remark. It opens with the original mark pre-filled when that mark is
 * non-empty, and confirm returns whatever the box holds. Unlike the custom sign dialog, confirm
 * calls onMark even when the box is empty, so a caller receives "" when the mark has been cleared.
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

public class OrderMealMarkDialog extends BaseDialog {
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
    private OnMarkListener onMarkListener;
    private String orginMark;


    public OrderMealMarkDialog(Context context, String orginMark, OnMarkListener onMarkListener) {
        super(context);
        this.orginMark = orginMark;
        this.onMarkListener = onMarkListener;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getContentView() {
        return R.layout.hd_dialog_order_meal_mark;
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this, rootView);
        // A null or empty original mark leaves the input as the layout defines it.
        if (!TextUtils.isEmpty(orginMark)) {
            etInput.setText(orginMark);
        }
    }

    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void viewClick(View v) {
        // Both buttons close the dialog before any callback, so cancel simply discards edits.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_cancel:
                break;
            case R.id.tv_confirm:
                if (onMarkListener != null) {
                    // The text is passed untrimmed, and the listener check is the only condition.
                    onMarkListener.onMark(etInput.getText().toString());
                }
                break;
        }
    }

    public interface OnMarkListener {
        void onMark(String mark);
    }
}
