/*
 * Takes a coupon voucher number typed on an on-screen number keyboard and hands it to a
 * caller-supplied listener, or asks that listener to scan a voucher instead. The keyboard writes
 * each key into the input text view, and on confirmation it calls onOk. onOk then either shows a
 * toast or passes the text to confirm and dismisses. The listener must be set through
 * setDialogListener before the user acts, because every callback is skipped while it is null.
 */
package com.telvotra.app.view.pay.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.LiZiNumberKeyboardView;

public class InputVoucherNoDialog extends BaseDialog implements View.OnClickListener, LiZiNumberKeyboardView.OnNumberKeyboardListener {

    /**
     * Receiver of scan and confirm; while it is null, close, scan and a non-empty OK still dismiss
     * but report nothing.
     */
    private OnClickListener listener;

    private TextView tv_input_value;
    private ImageView iv_close;
    private ImageView iv_scan;
    LiZiNumberKeyboardView keyboardView;

    public interface OnClickListener {

        void scan();

        void confirm(String voucherNo);

    }

    public InputVoucherNoDialog(@NonNull Context context) {
        super(context, true);
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_input_voucher_no;
    }

    @Override
    protected void initView() {
        super.initView();

        init();
    }

    private void init() {

        tv_input_value = findViewById(R.id.tv_input_value);
        iv_close = findViewById(R.id.iv_close);
        iv_scan = findViewById(R.id.iv_scan);
        keyboardView = findViewById(R.id.view_keyboard);

        // 设置按钮监听事件
        iv_close.setOnClickListener(this);
        iv_scan.setOnClickListener(this);

        //设置键盘输出的结果显示在控件上
        keyboardView.setInputTv(tv_input_value,LiZiNumberKeyboardView.CONTENT_TYPE_NUMBER_CONTENT);
        keyboardView.setOnNumberKeyboardListener(this);

        setViewData();

    }

    private void setViewData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // Scan tells the listener first and then closes, so the listener runs while this
            // dialog is still showing.
            case R.id.iv_scan:
                if (listener != null) {
                    listener.scan();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setDialogListener(InputVoucherNoDialog.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOk() {
        // Empty input keeps the dialog open and shows a toast. Only non-empty text reaches
        // confirm, passed as the exact string shown, with no trimming or format check.
        if (TextUtils.isEmpty(tv_input_value.getText())){
            ToastUtils.showLong(R.string.please_enter_the_coupon_voucher_number);
        }else {
            if (listener != null) {
                listener.confirm(tv_input_value.getText().toString());
            }
            dismiss();
        }
    }

}
