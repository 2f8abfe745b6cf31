/*
 * Shows the amount to be deducted and collects a verification code through an on-screen number
 * keyboard that types into the EditText inside an IdentifyingCodeView. The initView override finds
 * the views, wires the keyboard and buttons, then fills the amount text, so every other method
 * that touches a view depends on it having run. Confirm hands a code of four or more characters to
 * the registered listener without closing the dialog, and cancel only dismisses.
 */
package com.telvotra.app.view.pay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.DataUtil;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.LiZiNumberKeyboardView;
import com.telvotra.app.widget.OnLiZiKeyboardViewEditTouchListener;
import com.telvotra.app.widget.OnLiZiKeyboardViewFunctionListener;
import com.telvotra.app.widget.order.IdentifyingCodeView;

/**
 * @description: 输入验证码的弹出框
 **/
public class VerifyPayCodeDialog extends BaseDialog implements View.OnClickListener, IdentifyingCodeView.InputCompleteListener {
    private Button btn_cancel, btn_confirm;
    private TextView tv_deduction;
    /**
     * Passed through DataUtil.fen2YuanToString into the deduction text; the one-argument
     * constructor leaves it at 0.
     */
    private long amount=0l;
    IdentifyingCodeView inputView;
    LiZiNumberKeyboardView keyboardView;
    public VerifyPayCodeDialog(Context context) {
        super(context, true);
    }

    public VerifyPayCodeDialog(Context context, long amount) {
        super(context, true);
        this.amount = amount;
    }

    @Override
    protected int getWidth() {
        // -1 is the value Android uses for MATCH_PARENT.
        return -1;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_verify_pay_code;
    }

    @Override
    protected void initView() {
        super.initView();
        init();
    }

    private void init(){

        tv_deduction = (TextView) findViewById(R.id.tv_deduction);
        inputView = findViewById(R.id.icv);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_confirm = findViewById(R.id.btn_confirm);
        keyboardView = findViewById(R.id.keyboard_view);
        // The keyboard writes into the code view's inner EditText, looked up by id inside
        // inputView rather than in the dialog layout.
        EditText editText  = inputView.findViewById(R.id.et);
        btn_cancel.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        keyboardView.setInputTv(editText, LiZiNumberKeyboardView.CONTENT_TYPE_CONTENT);
        keyboardView.setOnKeyboardDeleteListener(new LiZiNumberKeyboardView.OnKeyboardDeleteListener() {
            @Override
            public void delete() {
                inputView.onKeyDelete();
            }
        });
        editText.setOnTouchListener(new OnLiZiKeyboardViewEditTouchListener(new OnLiZiKeyboardViewFunctionListener() {
            @Override
            public   void showKeyboard(EditText editText) {

            }
        }));
        // Taps outside the dialog do not close it, so the entered code is kept until the dialog is
        // dismissed.
        setCanceledOnTouchOutside(false);
        inputView.setInputCompleteListener(this);
        setViewData();
    }

    private void setViewData() {
        tv_deduction.setText(getContext().getString(R.string.deduction, DataUtil.fen2YuanToString(amount)));
    }

    /**
     * Null until setDialogListener is called; with no listener a valid code goes nowhere.
     */
    private OnClickListener listener;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                String textContent = inputView.getTextContent();
                // TextUtils.isEmpty also covers null. For example "123" fails the length check and
                // shows the toast, while "1234" reaches the listener; the dialog stays open either
                // way, so the caller decides when to dismiss.
                if (!TextUtils.isEmpty(textContent) && textContent.length() >= 4) {
                    if (listener != null) {
                        listener.confirm(textContent);
                    }
                } else {
                    ToastUtils.showLong(R.string.please_input_the_authentication_code);
                }
                break;
        }
    }

    public void setDialogListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void inputComplete() {
    }

    @Override
    public void deleteContent() {

    }

    /**
     * Lets a caller wipe the entered code while the dialog stays open; inputView is only set in
     * initView, so this must not run before the view is built.
     */
    public void clearInputText(){
        inputView.clearAllText();
    }

    public interface OnClickListener {
        void confirm(String code);
    }
}
