/*
 * A dialog for editing one goods weight: show fills in the name, unit and current weight, and the
 * buttons report the result through a DialogListener. initView wires the views and applies
 * EditTextUtil's weight rules to the input. Confirm refuses empty input with a toast and keeps the
 * dialog open; otherwise it passes the value parsed as a float and closes. Cancel notifies the
 * listener and closes.
 */
package com.telvotra.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.framework.common.BaseApplication;
import com.framework.common.utils.ScreenUtil;
import com.framework.common.utils.edit.EditTextUtil;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.miniposlizi.R;

public class ModifyGoodsWeightDialog extends BaseDialog {

    private EditText inputWeight;
    private TextView tvUnit;
    private TextView tvName;
    private DialogListener listener;

    public ModifyGoodsWeightDialog(Context context, boolean autoShow) {
        super(context, autoShow);
    }

    @Override
    protected int getWidth() {
        // The dialog is the screen width less 60 raw pixels, not a dimension resource.
        return ScreenUtil.getScreenWidth(getContext()) - 60;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_modify_goods_weight;
    }

    @Override
    protected void initView() {
        super.initView();

        tvUnit = findViewById(R.id.tv_goods_unit);
        tvName = findViewById(R.id.tv_dialog_goods_name);
        inputWeight = findViewById(R.id.et_input_weight);
        EditTextUtil.setWeightRules(inputWeight);

        Button btnCancel = findViewById(R.id.btn_cancel);
        Button btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    String inputData = inputWeight.getText().toString();
                    // Empty input leaves the dialog open; when no listener is set, confirm simply
                    // dismisses without this check.
                    if (TextUtils.isEmpty(inputData)) {
                        BaseApplication.showShortToast(R.string.changed_order_no_input_weight);
                        return;
                    }
                    listener.onConfirm(Float.valueOf(inputData));
                }
                dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });

    }

    /**
     * Calls super.show only when not already showing, so it can also refresh the texts of an open
     * dialog; the views are filled after showing.
     */
    public void show(String goodsName, String unitText, String currentWeight) {
        if (!isShowing()) {
            super.show();
        }
        tvName.setText(goodsName);
        tvUnit.setText(unitText);
        inputWeight.setText(currentWeight);
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        void onConfirm(float weight);

        void onCancel();
    }
}
