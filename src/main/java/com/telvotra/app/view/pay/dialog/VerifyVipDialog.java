/*
 * Asks for a mobile number for member verification, pre-filling the field from the stored mobile
 * value. On confirm a non-empty entry is passed to the listener, otherwise a toast asks for the
 * number; cancel dismisses. A successful confirm does not dismiss, which leaves closing the dialog
 * to the caller.
 */
package com.telvotra.app.view.pay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.common.utils.ScreenUtil;
import com.framework.common.utils.TextViewUtil;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.miniposlizi.R;

/**
 * @description: 会员验证弹出框，输入手机号码
 **/
public class VerifyVipDialog extends BaseDialog {
    private DialogListener listener;
    private EditText etLabel;
    private TextView tipTv;
    private String mobile;

    public VerifyVipDialog(Context context) {
        super(context, true);
    }

    public VerifyVipDialog(Context context, String mobile) {
        super(context, true);
        this.mobile = mobile;
    }

    /**
     * Stores the number and, once initView has created etLabel, shows it at once; before that the
     * stored value is applied when the views are built.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
        if (etLabel != null) {
            etLabel.setText(TextViewUtil.valueOf(mobile));
        }
    }

    @Override
    protected int getWidth() {
        return ScreenUtil.getScreenWidth(getContext()) - 60;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_verify_vip;
    }

    @Override
    protected void initView() {
        super.initView();
        etLabel = findViewById(R.id.et_label_name);
        Button btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputLabel = etLabel.getText().toString();
                // The text is not trimmed, so an entry of only spaces counts as non-empty and is
                // forwarded.
                if (!TextUtils.isEmpty(inputLabel)) {
                    if (listener != null) {
                        listener.onConfirm(inputLabel);
                    }
                } else {
                    Toast.makeText(getContext(), "请输入手机号码", Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tipTv = findViewById(R.id.tv_dialog_tip);
        // Fills the field from mobile, which may have come from the constructor or from setMobile
        // before the view existed.
        etLabel.setText(TextViewUtil.valueOf(mobile));
    }

    /**
     * tipTv is only assigned in initView, so callers must set the tip after the dialog's view has
     * been built.
     */
    public void setTip(String tip) {
        tipTv.setText(tip);
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        void onConfirm(String label);
    }
}
