/*
 * Shows a full-width dialog, dimmed at 0.8, that collects a six-digit verification code through a
 * custom number keyboard. The keyboard writes into the EditText inside the code view. Each time
 * the code view reports input, a six-character code is parsed to an int and sent to both the
 * result listener and the presenter, if each is set. Callers report the outcome through
 * verifyStatus: a failure clears the input and shows the tip, and the tip hides again when the
 * first digit of a new code is typed. Closing through the dismiss icon clears the input and calls
 * onCancel.
 */
package com.telvotra.app.view.orderdetail.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.R;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.presenter.orderdetail.IOrderDetailContract;
import com.telvotra.app.widget.LiZiNumberKeyboardView;
import com.telvotra.app.widget.OnLiZiKeyboardViewEditTouchListener;
import com.telvotra.app.widget.OnLiZiKeyboardViewFunctionListener;
import com.telvotra.app.widget.order.IdentifyingCodeView;

/**
 * @className: AuthCodeDialog
 * @packageName: com.telvotra.app.view.orderdetail.dialog
 * @description: 验证码弹出框
 */
public class AuthCodeDialog extends BaseDialog {

    IdentifyingCodeView inputView;
    LiZiNumberKeyboardView keyboardView;
    TextView tvTips;
    ImageView dismiss_iv;
    LinearLayout ll_content;
    private VerifyAuthCodeListener listener;
    private Context mContext;
    private LayoutInflater inflater;
    private IOrderDetailContract.Presenter presenter;
    /**
     * Passed only to the result listener; the presenter call always sends -1 as the code type.
     */
    private int verifyCodeType;
    /**
     * Forwarded unchanged to both the listener and the presenter; it stays null when the
     * one-argument constructor is used.
     */
    private IOrderDetailContract.VerifyCallBack verifyCallBack;

    public AuthCodeDialog(Context context){
        super(context, R.style.base_dialog, false);
        this.mContext = context;
    }

    public AuthCodeDialog(Context context, IOrderDetailContract.VerifyCallBack verifyCallBack) {
        super(context, R.style.base_dialog, false);
        this.mContext = context;
        this.verifyCallBack = verifyCallBack;
    }

    public void setPresenter(IOrderDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setVerifyCodeType(int verifyCodeType) {
        this.verifyCodeType = verifyCodeType;
    }

    @Override
    protected float getDimAmount() {
        return 0.8f;
    }

    @Override
    protected int getWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getContentView() {
        return com.telvotra.app.miniposlizi.R.layout.dialog_view_auth_code;
    }

    @Override
    protected void initView() {
        // The lookups must come before initData, because its click and input listeners use
        // inputView and dismiss_iv.
        inputView = (IdentifyingCodeView) findViewById(com.telvotra.app.miniposlizi.R.id.icv);
        EditText editText = (EditText) inputView.findViewById(com.telvotra.app.miniposlizi.R.id.et);
        keyboardView = (LiZiNumberKeyboardView) findViewById(com.telvotra.app.miniposlizi.R.id.keyboard_view);
        tvTips = (TextView) findViewById(com.telvotra.app.miniposlizi.R.id.tv_tips);
        // The tip starts hidden and is shown only by verifyStatus(false).
        tvTips.setVisibility(View.INVISIBLE);
        dismiss_iv = (ImageView) findViewById(com.telvotra.app.miniposlizi.R.id.dismiss_iv);
        ll_content = (LinearLayout) findViewById(com.telvotra.app.miniposlizi.R.id.ll_content);

        // The keyboard targets the code view's inner EditText, not the code view itself, so typed
        // digits reach the code view through that field.
        keyboardView.setInputTv(editText, LiZiNumberKeyboardView.CONTENT_TYPE_CONTENT);
        // The keyboard's delete key is routed to the code view's onKeyDelete to remove a digit.
        keyboardView.setOnKeyboardDeleteListener(new LiZiNumberKeyboardView.OnKeyboardDeleteListener() {
            @Override
            public void delete() {
                inputView.onKeyDelete();
            }
        });
        editText.setOnTouchListener(new OnLiZiKeyboardViewEditTouchListener(new OnLiZiKeyboardViewFunctionListener() {
            @Override
            public void showKeyboard(EditText editText) {

            }
        }));

        // A view holds one touch listener, so this one replaces the listener set just above; its
        // showKeyboard does nothing.
        editText.setOnTouchListener(new OnLiZiKeyboardViewEditTouchListener(new OnLiZiKeyboardViewFunctionListener() {
            @Override
            public void showKeyboard(EditText editText) {

            }
        }));

        // Touching outside does not close the dialog, so the dismiss icon is the only close path
        // set up here.
        this.setCanceledOnTouchOutside(false);

        initData();
    }

    private void initData() {
        dismiss_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is cleared before dismissing, so the dialog starts empty if it is
                // shown again.
                inputView.clearAllText();
                dismiss();
                if(listener != null) {
                    listener.onCancel();
                }
            }
        });

        inputView.setInputCompleteListener(new IdentifyingCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                String inputText = inputView.getTextContent();

                // A length of 1 means the user has started a new code after a failed attempt, so
                // the failure tip is hidden.
                if(tvTips.getVisibility() == View.VISIBLE) {
                    if(inputText.length() == 1) {
                        tvTips.setVisibility(View.INVISIBLE);
                    }
                }

                // Only a complete code is sent. For example, "123456" reaches the listener as
                // 123456 together with verifyCodeType.
                if (listener != null && inputText.length() == 6) {
                    listener.verifyAuthCodeResult(Integer.parseInt(inputText), verifyCodeType, verifyCallBack);
                }

                if(presenter != null && inputText.length() == 6) {
                    presenter.verifyAuthCode(Integer.parseInt(inputText), -1, verifyCallBack);
                }
            }

            @Override
            public void deleteContent() {

            }
        });
    }

    /**
     * Only failure changes the view. It clears the digits and shows the tip. Success leaves both
     * as they are.
     */
    public void verifyStatus(boolean isSuccess) {
        if(!isSuccess) {
            if(inputView != null) {
                inputView.clearAllText();
            }
            tvTips.setVisibility(View.VISIBLE);
        }
    }

    public void clearInputText() {
        // Requires initView to have run, because inputView is assigned there.
        inputView.clearAllText();
    }

    public void setVerifyAuthCodeResultListener(VerifyAuthCodeListener listener) {
        this.listener = listener;
    }

    public interface VerifyAuthCodeListener {
        void verifyAuthCodeResult(int verifyCode, int codeType, IOrderDetailContract.VerifyCallBack verifyCallBack);

        void onCancel();
    }
}
