/*
 * Shows a full-width dialog that collects a numeric authorizer code through an on-screen number
 * keyboard and hands the result to a caller-supplied listener. Key presses on the keyboard view
 * are forwarded to the bordered input view, which holds the digits and steps back one on delete.
 * Confirm reports the text only once at least six characters are entered, and it passes the result
 * text view so the listener can show an outcome inside the dialog. Neither button closes the
 * dialog here; closing is left to the listener, which receives the dialog for that purpose.
 */
package com.dravivan.hdpos.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.framework.R;
import com.framework.view.widget.BaseDialog;
import com.framework.view.widget.BorderInputView;
import com.telvotra.app.widget.LiZiNumberKeyboardView;

/**
 * 带数字键盘的授权码输入对话框
 */

public class HDInputDialog extends BaseDialog implements View.OnClickListener {

    private LiZiNumberKeyboardView keyboardView;
    private TextView titleTextView, resultTextView;
    private BorderInputView borderInputView;
    private OnInputDialogListener onInputDialogListener;
    private String benefitType;

    public String getBenefitType() {
        return benefitType;
    }

    public void setBenefitType(String benefitType) {
        this.benefitType = benefitType;
    }

    private Context context;

    public HDInputDialog(Context context) {
        super(context, R.style.base_dialog, true);
        this.context = context;
    }

    @Override
    protected float getDimAmount() {
        // Dims the window behind the dialog to 80 percent.
        return 0.8f;
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getContentView() {
        return com.telvotra.app.miniposlizi.R.layout.hd_view_input_border;
    }

    @Override
    protected void initView() {
        keyboardView = (LiZiNumberKeyboardView) findViewById(com.telvotra.app.miniposlizi.R.id.keyboard_view);
        titleTextView = (TextView) findViewById(com.telvotra.app.miniposlizi.R.id.tv_material_title);
        borderInputView = (BorderInputView) findViewById(com.telvotra.app.miniposlizi.R.id.inputView);
        resultTextView = (TextView) findViewById(com.telvotra.app.miniposlizi.R.id.tv_result_tip);
        Button btnCancel = (Button) findViewById(com.telvotra.app.miniposlizi.R.id.btn_cancel);
        Button btnConfirm = (Button) findViewById(com.telvotra.app.miniposlizi.R.id.btn_confirm);

        titleTextView.setText(com.telvotra.app.miniposlizi.R.string.refund_info_authorizer_code);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        // The dimension is read as whole pixels, so the size of the input text follows the px50
        // resource for the current screen.
        borderInputView.setInputTextSize(
                getContext().getResources().getDimensionPixelSize(com.telvotra.app.miniposlizi.R.dimen.px50));

        keyboardView.setContentType(LiZiNumberKeyboardView.CONTENT_TYPE_NORMAL_NUMBER);
        // Each key string the keyboard emits is passed straight to the input view, which holds the
        // typed code.
        keyboardView.setOnKeyboardInputListener(new LiZiNumberKeyboardView.OnKeyboardInputListener() {
            @Override
            public void input(String input) {
                borderInputView.input(input);
            }
        });

        //监听删除按钮
        keyboardView.setOnKeyboardDeleteListener(new LiZiNumberKeyboardView.OnKeyboardDeleteListener() {
            @Override
            public void delete() {
                // Delete steps the input view back, which keeps the displayed code in step with
                // the keyboard.
                borderInputView.goBack();
            }
        });
    }

    /**
     * Returns this dialog so the listener can be chained after construction; a later call replaces
     * the earlier listener, and with none set both buttons do nothing.
     */
    public HDInputDialog setOnInputDialogListener(OnInputDialogListener listener) {
        this.onInputDialogListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.telvotra.app.miniposlizi.R.id.btn_cancel:
                if (onInputDialogListener != null) {
                    onInputDialogListener.cancel(this);
                }
                break;

            case com.telvotra.app.miniposlizi.R.id.btn_confirm:
                // With fewer than six characters, for example five digits, the click is silently
                // ignored; six or more, such as 123456, go to the listener together with the tip
                // view for showing a result.
                if (onInputDialogListener != null && borderInputView.getInputText().length() >= 6) {
                    onInputDialogListener.confirm(this, borderInputView.getInputText(), resultTextView);
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Both callbacks get the dialog itself, so the implementer decides when to dismiss it.
     */
    public interface OnInputDialogListener {
        void confirm(Dialog dialog, String text, TextView resultTextView);

        void cancel(Dialog dialog);
    }

}
